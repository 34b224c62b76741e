/*
 * Thin wrappers over android.util.Log; the error-with-trace variant appends the throwable's
 * printed stack trace to the message.
 */
package app.ui.list;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger2 {

    public static void logError(String tag, Object message) {
        // Concatenating with "" turns a null message into the text "null" rather than handing null
        // to Log.
        Log.e(tag, "" + message);
    }

    public static void logInfo(String tag, Object message) {
        Log.i(tag, "" + message);
    }

    public static void logErrorWithTrace(String tag, String message, Throwable t) {
        String stackTrace = stackTraceToString(t);
        logError(tag, message + "\n" + stackTrace);
    }

    public static String stackTraceToString(Throwable throwable) {
        // A null throwable yields an empty trace, so logErrorWithTrace then logs the message
        // followed by a bare newline.
        String stackTrace = "";
        if (throwable != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stackTrace = stringWriter.toString();
            printWriter.close();
        }
        return stackTrace;
    }
}
