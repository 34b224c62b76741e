package app.reward.home.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the trial tasks (per package: the last play date and count).
 */
public class AdHelper {
    private static AdHelper instance;
    private final SharedPreferences prefs;

    private AdHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("dk_task_play", Context.MODE_PRIVATE);
    }

    public static synchronized AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper(context);
        }
        return instance;
    }

    public String get(String key) {
        return prefs.getString(key, "");
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
