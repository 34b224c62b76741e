/*
 * Sends Android log messages under the "cloudcfg" tag, but only while the shared static flag
 * enabled is true, so every method writes nothing by default. The flag is process-wide and is
 * switched through NetworkUtils.setDebug.
 */
package com.cmcm.cmgame.cloudcfg;

import android.util.Log;

public class CloudLog {
    /**
     * Starts false, so logging stays off until a caller sets it; the flag is not volatile or
     * synchronized.
     */
    public static boolean enabled;

    public static void debug(String message) {
        if (enabled) {
            Log.d("cloudcfg", message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e("cloudcfg", message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i("cloudcfg", message);
        }
    }

    public static void error(Throwable throwable) {
        if (enabled) {
            Log.e("cloudcfg", throwable.getMessage(), throwable);
        }
    }

    public static void error(String message, Throwable throwable) {
        if (enabled) {
            Log.e("cloudcfg", message, throwable);
        }
    }
}
