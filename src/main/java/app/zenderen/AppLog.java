/*
 * Gates logcat output behind one static switch, sISDebug, which starts false, so nothing reaches
 * logcat until setDebugEnabled or setDebug turns it on. The short-name and alias methods forward
 * to info, warn, debug or error, and those check the switch before calling android.util.Log. The
 * varargs forms build a tag and a message from their arguments through tagOf and messageOf.
 * writeFile appends to a file whatever the switch says, but it reports its own failure through
 * error, which the switch can silence.
 */
package app.zenderen;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class AppLog {
    /**
     * Read by isDebugEnabled and isLoggingEnabled; it can be set directly or through
     * setDebugEnabled.
     */
    public static boolean sISDebug = false;

    private static final String TAG = "AppLog";
    /**
     * Returned by getInstance; every logging method is static and uses no instance state.
     */
    private static final AppLog INSTANCE = new AppLog();

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void setDebugEnabled(boolean isDebug) {
        sISDebug = isDebug;
    }

    public static void setDebug(boolean isDebug) {
        setDebugEnabled(isDebug);
    }

    public static boolean isLoggingEnabled() {
        return sISDebug;
    }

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

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        if (isDebugEnabled()) {
            Log.e(tag, msg, e);
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * The Object forms take a tag first when more than one part is given; the other parts are joined
     * by spaces into the message.
     */
    public static void log(Object... parts) {
        if (isDebugEnabled()) {
            Log.d(tagOf(parts), messageOf(parts));
        }
    }

    public static void logDebug(Object... parts) {
        log(parts);
    }

    public static void logWarn(Object... parts) {
        if (isDebugEnabled()) {
            Log.w(tagOf(parts), messageOf(parts));
        }
    }

    public static void logError(Object... parts) {
        if (isDebugEnabled()) {
            Log.e(tagOf(parts), messageOf(parts));
        }
    }

    private static String tagOf(Object[] parts) {
        // Uses parts[0] as the tag only when there are at least two parts and the first is a
        // String. For example, ("Net", "fail", 3) gives tag "Net", while a lone "fail" gives tag
        // AppLog with message "fail".
        return parts != null && parts.length > 1 && parts[0] instanceof String ? (String) parts[0] : TAG;
    }

    private static String messageOf(Object[] parts) {
        if (parts == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        // Starts at index 1 under the same rule as tagOf, so the tag is not repeated in the
        // message; ("Net", "fail", 3) gives "fail 3".
        for (int i = parts.length > 1 && parts[0] instanceof String ? 1 : 0; i < parts.length; i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            Object part = parts[i];
            // Throwables become their full stack trace; other values, null included, go through
            // String.valueOf, so null prints as "null".
            sb.append(part instanceof Throwable ? getStackTrace((Throwable) part) : String.valueOf(part));
        }
        return sb.toString();
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /**
     * Appends the content as one line to the file, creating its folder when needed.
     */
    public static void writeFile(File file, String content) {
        // A null file or null content writes nothing.
        if (file == null || content == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, opening the
            // FileWriter fails and the failure is logged below.
            dir.mkdirs();
        }
        // The true argument opens the file in append mode, so earlier lines are kept;
        // try-with-resources closes the writer even when a write fails.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
            writer.write('\n');
        } catch (IOException e) {
            // Reported through error, so the failure stays silent while debug logging is off.
            error(TAG, "writeFile failed: " + file, e);
        }
    }

    public static boolean isDebugEnabled() {
        return sISDebug;
    }
}
