/*
 * Logger2 implementation routing each message to logcat, the log file, both or neither through
 * LogManager.writeLog. levelFlags builds a bit mask from a preference, the global file switch and
 * LogSettings, and emit maps that mask to a write call.
 */
package log;

import android.util.Log;

import com.cmcm.cmgame.log.LogManager;
import com.cmcm.cmgame.log.LogManager.LogSink.LogLevel;

import app.util.PreferenceHelper;

public class LogcatLogger extends Logger2 {

  /**
   * Created once at class load, so the settings file is read a single time per process.
   */
  private static LogManager.LogSink settings = new LogSettings();

  /**
   * log时对应的type
   */
  private static final int LOG_TYPE_ALL = 6;
  /**
   * Bits combine as LOGCAT 2 | FILE 4 = ALL 6.
   */
  private static final int LOG_TYPE_LOGCAT = 2;
  private static final int LOG_TYPE_FILE = 4;

  public static void install() {
    Logger2.setInstance(new LogcatLogger());
  }

  @Override
  public void debug(String tag, String log) {
    log(LogLevel.DEBUG, tag, log);
  }

  @Override
  public void warn(String tag, String log) {
    log(LogLevel.WARN, tag, log);
  }

  @Override
  public void info(String tag, String log) {
    log(LogLevel.INFO, tag, log);
  }

  @Override
  public void error(String tag, String log) {
    log(LogLevel.ERROR, tag, log);
  }

  @Override
  public void debug(String tag, String log, Throwable e) {
    info(tag, log + "\n" + Log.getStackTraceString(e));
  }

  @Override
  public void warn(String tag, String log, Throwable e) {
    error(tag, log + "\n" + Log.getStackTraceString(e));
  }

  private void log(LogLevel priority, String tag, String msg) {
    emit(priority, tag, msg, levelFlags(priority, tag));
  }

  /**
   * 根据priority和tag来判断是否需要将log输出至console和文件。
   */
  private int levelFlags(LogManager.LogSink.LogLevel priority, String tag) {
    // When PreferenceHelper.isWriteLogEnabled returns true, both outputs are used regardless of
    // settings.
    if (isLogDisabled()) {
      return LOG_TYPE_ALL;
    }

    int flags = 0;
    // With file logging off globally nothing is written, not even to logcat.
    if (!LogManager.fileLogEnabled) {
      return flags;
    }
    if (settings.isFileLoggable(priority, tag)) {
      flags |= LOG_TYPE_FILE;
    }
    if (settings.isLoggable(priority, tag)) {
      flags |= LOG_TYPE_LOGCAT;
    }
    return flags;
  }

  private boolean isLogDisabled() {
    return PreferenceHelper.isWriteLogEnabled();
  }

  /**
   * 将log根据priority, tag 输出到console 或者 file。
   */
  private void emit(LogLevel priority, String tag, String msg, int flags) {
    // ALL is tested first because 6 contains both single bits; flags 4 writes only to file, 0
    // writes nothing.
    if ((flags & LOG_TYPE_ALL) == LOG_TYPE_ALL) {
      LogManager.writeLog(priority, tag, msg, true, true);
    } else if ((flags & LOG_TYPE_LOGCAT) == LOG_TYPE_LOGCAT) {
      LogManager.writeLog(priority, tag, msg, true, false);
    } else if ((flags & LOG_TYPE_FILE) == LOG_TYPE_FILE) {
      LogManager.writeLog(priority, tag, msg, false, true);
    }
  }
}
