/*
 * Single no-argument callback, stored in AdListenerHolder for other code to invoke.
 */
package app.ad.callback;

public interface AdSkipListener {
    void onAdSkip();
}
