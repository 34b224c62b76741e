/*
 * Forwards file writes and logging to AppLog and prefixes every log tag with "ep-featurereport_".
 */
package app.feature;

import app.zenderen.AppLog;

import java.io.File;

public final class FeatureLog {

    private static final String TAG = "featurereport_";

    public static void writeFile(File file, String content) {
        AppLog.writeFile(file, content);
    }

    public static void logError(String tag, Object error) {
        // For example, the tag "FeatureTunnelDB" is logged as "ep-featurereport_FeatureTunnelDB".
        AppLog.logError("ep-" + TAG + tag, error);
    }

    public static void logWarn(String tag, Object error) {
        AppLog.logWarn("ep-" + TAG + tag, error);
    }

    public static void logDebug(String tag, Object error) {
        AppLog.logDebug("ep-" + TAG + tag, error);
    }

    public static String getStackTrace(Throwable throwable) {
        return AppLog.getStackTrace(throwable);
    }

}
