/*
 * Implements KeyValueStore on one app-private SharedPreferences file, each getter returning the
 * caller's default when the key is missing.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs implements KeyValueStore {

    private static final String CMGAME_SDK_SHARED_PREFERENCES_NAME = "cmgame_sdk";
    public SharedPreferences prefs;

    public SharedPrefs(Context context) {
        prefs = context.getSharedPreferences(CMGAME_SDK_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // later get sees the value but a process kill before the write may lose it.
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // Reading a key that was stored with a different type makes SharedPreferences throw
        // ClassCastException.
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

}
