package com.cmcm.cmgame.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.zenderen.AppLog;
import base.common.AppContextProvider;

/**
 * Writes a log line to logcat and/or to the log file (log/sdk.log in the app's external files
 * folder). Which of the two is decided by the installed logger's settings.
 */
public class LogManager {
    public static volatile boolean fileLogEnabled = false;
    public static volatile boolean debugEnabled = false;

    public interface LogSink {
        enum LogLevel {
            CORE, DEBUG, INFO, WARN, ERROR
        }

        boolean isLoggable(LogLevel priority, String tag);

        boolean isFileLoggable(LogLevel priority, String tag);
    }

    public static void writeLog(LogSink.LogLevel level, String tag, String msg, boolean toLogcat, boolean toFile) {
        if (toLogcat) {
            switch (level) {
                case ERROR:
                    Log.e(tag, msg);
                    break;
                case WARN:
                    Log.w(tag, msg);
                    break;
                case INFO:
                case CORE:
                    Log.i(tag, msg);
                    break;
                default:
                    Log.d(tag, msg);
                    break;
            }
        }
        if (toFile) {
            File file = logFile();
            if (file != null) {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                AppLog.writeFile(file, time + " " + level + "/" + tag + ": " + msg);
            }
        }
    }

    public static File logFile() {
        Context context = AppContextProvider.getContext();
        File dir = context == null ? null : context.getExternalFilesDir("log");
        return dir == null ? null : new File(dir, "sdk.log");
    }
}
