package wifi.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import base.common.AppContextProvider;

/** Counters of the Wi-Fi screens kept across runs. */
public class SdkPrefs {
    public static final String NAME = "wifi_sdk_ui";
    public static final String KEY_LAUNCH_COUNT = "launch_count";

    public static SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Counts the times the network the user picked was found connected. */
    public static int incrementLaunchCount() {
        int count = prefs().getInt(KEY_LAUNCH_COUNT, 0) + 1;
        prefs().edit().putInt(KEY_LAUNCH_COUNT, count).apply();
        return count;
    }
}
