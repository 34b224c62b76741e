package app.zenderen;

import android.util.Log;

/**
 * Logging stays off until setDebugEnabled(true). isLoggingEnabled and isDebugEnabled read the same
 * flag.
 */
public class AppLog {
    public static boolean sISDebug = false;

    public static void setDebugEnabled(boolean isDebug) {
        sISDebug = isDebug;
    }

    public static boolean isLoggingEnabled() {
        return sISDebug;
    }

    /**
     * Messages are dropped silently when debug is off.
     */
    public static void info(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.w(tag, msg);
        }
    }

    public static boolean isDebugEnabled() {
        return sISDebug;
    }
}
