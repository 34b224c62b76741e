/* Stand-in for the game SDK's stat channel reporter.StatReporter (its app/stats reports), which can't be had: answers plainly. */
package reporter;

import android.content.ContentValues;
import android.util.Log;

/** Reports go to the log while reporting is enabled; nothing is sent anywhere. */
public class StatReporter {
    private static volatile boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void report(String name, ContentValues values, boolean immediate) {
        if (enabled) {
            Log.d("StatReporter", name + " " + values);
        }
    }

    public static void reportData(String name, String url, boolean immediate) {
        if (enabled) {
            Log.d("StatReporter", name + " -> " + url);
        }
    }
}
