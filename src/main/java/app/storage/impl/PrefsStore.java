package app.storage.impl;

import android.content.SharedPreferences;

/**
 * One preference file; every put is committed at once and returns whether it was written.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defVal) {
        return prefs.getBoolean(key, defVal);
    }

    public int getInt(String key, int defVal) {
        return prefs.getInt(key, defVal);
    }

    public long getLong(String key, long defVal) {
        return prefs.getLong(key, defVal);
    }

    public boolean putBoolean(String key, boolean val) {
        return prefs.edit().putBoolean(key, val).commit();
    }

    public boolean putInt(String key, int val) {
        return prefs.edit().putInt(key, val).commit();
    }

    public boolean putLong(String key, long val) {
        return prefs.edit().putLong(key, val).commit();
    }
}
