package com.cmcm.cmgame.cloudcfg;

import android.util.Log;

/**
 * Every method is a no-op unless enabled is true, and all output goes under the tag "cloudcfg".
 */
public class CloudLog {
    public static boolean enabled;

    public static void debug(String str) {
        if (enabled) {
            Log.d("cloudcfg", str);
        }
    }

    public static void error(String str) {
        if (enabled) {
            Log.e("cloudcfg", str);
        }
    }

    public static void info(String str) {
        if (enabled) {
            Log.i("cloudcfg", str);
        }
    }

    public static void error(Throwable th) {
        if (enabled) {
            Log.e("cloudcfg", th.getMessage(), th);
        }
    }

    public static void error(String str, Throwable th) {
        if (enabled) {
            Log.e("cloudcfg", str, th);
        }
    }
}
