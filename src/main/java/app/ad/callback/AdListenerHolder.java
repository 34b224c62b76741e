/*
 * Eagerly created shared holder whose public field carries one skip listener, set and read
 * directly.
 */
package app.ad.callback;

public class AdListenerHolder {

    public static AdListenerHolder Instance = new AdListenerHolder();

    public static AdListenerHolder getInstance() {
        return Instance;
    }

    public AdSkipListener listener;
}
