/*
 * Prefixes every log tag with TAG_PREFIX, then prints through AppLog.
 */
package app.core;

import app.zenderen.AppLog;

public class Logger {
    public static String TAG_PREFIX = "Impl_";

    public static void log(String subTag, String msg) {
        AppLog.print(TAG_PREFIX + subTag, msg);
    }
}
