/*
 * Base logger whose methods do nothing; one shared static instance can be swapped by setInstance,
 * which ignores null so getInstance never returns null.
 */
package log;

public class Logger2 {
  private static Logger2 instance = new Logger2();

  public static void setInstance(Logger2 logger) {
    if (logger != null) {
      instance = logger;
    }
  }

  public static Logger2 getInstance() {
    return instance;
  }

  public void debug(String tag, String log) {
  }

  public void warn(String tag, String log) {
  }

  public void info(String tag, String log) {
  }

  public void error(String tag, String log) {
  }

  public void debug(String tag, String log, Throwable e) {
  }

  public void warn(String tag, String log, Throwable e) {
  }
}
