/*
 * Static facade forwarding each call to the Logger2 instance installed at call time, so logging
 * does nothing until a subclass such as LogcatLogger is installed.
 */
package log;

public class LogHelper {
  public static void debug(String tag, String log) {
    Logger2.getInstance().debug(tag, log);
  }

  public static void warn(String tag, String log) {
    Logger2.getInstance().warn(tag, log);
  }

  public static void info(String tag, String log) {
    Logger2.getInstance().info(tag, log);
  }

  public static void error(String tag, String log) {
    Logger2.getInstance().error(tag, log);
  }

  public static void debug(String tag, String log, Throwable e) {
    Logger2.getInstance().debug(tag, log, e);
  }

  public static void warn(String tag, String log, Throwable e) {
    Logger2.getInstance().warn(tag, log, e);
  }
}
