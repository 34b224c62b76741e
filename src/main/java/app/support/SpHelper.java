/*
 * Wraps SharedPreferences files in instances cached by file name, with a blank name mapped to a
 * default file. Strings are written with apply or commit. A null context leaves prefs null: writes
 * are then ignored and reads return the empty string.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class SpHelper {
    /**
     * Keyed by the resolved file name. The mode of the first request for a name wins, because
     * later requests reuse the cached instance.
     */
    public static final Map<String, SpHelper> cache = new HashMap<>();
    public SharedPreferences prefs;

    public SpHelper(Context context, String spName, int mode) {
        if (context != null) {
            prefs = context.getSharedPreferences(spName, mode);
        }
    }

    public static SpHelper getInstance(Context context) {
        return getInstance(context, "", Context.MODE_PRIVATE);
    }

    public void putString(@NonNull String key, String value) {
        putStringInternal(key, value, false);
    }

    public static SpHelper getInstance(Context context, String spName, int mode) {
        if (isBlank(spName))
            spName = "novel_sp";
        // The first lookup avoids locking once an instance is cached. The second lookup, under the
        // lock, stops two callers from both creating one.
        SpHelper spHelper = cache.get(spName);
        if (spHelper == null) {
            synchronized (SpHelper.class) {
                spHelper = cache.get(spName);
                if (spHelper == null) {
                    spHelper = new SpHelper(context, spName, mode);
                    cache.put(spName, spHelper);
                }
            }
        }
        return spHelper;
    }

    /**
     * Null, empty and all-whitespace strings are blank, for example "  " returns true.
     */
    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        int length = s.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public void putStringInternal(@NonNull String key, String value, boolean commit) {
        if (prefs == null) return;
        if (commit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getString(@NonNull String key) {
        return getString(key, "");
    }

    public String getString(@NonNull String key, String defVal) {
        // With null prefs this returns the empty string, not defVal.
        return prefs != null ? prefs.getString(key, defVal) : "";
    }
}
