package app.util;

import base.common.AppContextProvider;

/**
 * Holds the one preference store of the game SDK, opened on first use with the app context.
 */
public class PreferenceManager {
    private static volatile KeyValueStore instance;

    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new SharedPrefs(AppContextProvider.getContext());
                }
            }
        }
        return instance;
    }
}
