/*
 * Static logging facade: the a, d, e, i and w methods take a tag, a string or object and an
 * optional throwable, and every one of them ends in print with a fixed level. Nothing is written
 * unless setDebugLoggerBridge has installed a bridge and that bridge's isLogEnable returns true.
 * Object arguments are first turned into text by toStringSmart.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.util.log;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Log {

	/**
	 * One backend shared by all callers; while it is null, every log and toast call does nothing.
	 */
	public static ILoggerBridge sBridge;

	public static void setDebugLoggerBridge(final ILoggerBridge bridge) {
		sBridge = bridge;
	}

	/**
	 * Each Object overload converts its argument to text first and then calls the String overload
	 * of the same level, so each level reaches print in one place only.
	 */
	public static void a(final String tag, final Object object) {
		a(tag, toStringSmart(object));
	}

	public static void a(final String tag, final Object object, final Throwable th) {
		a(tag, toStringSmart(object), th);
	}

	public static void a(final String tag, final String text) {
		a(tag, text, null);
	}

	public static void a(final String tag, final String text, final Throwable th) {
		print(Const.LOG_LEVEL_ASSERT, tag, text, th);
	}

	public static void d(final String tag, final Object object) {
		d(tag, toStringSmart(object));
	}

	public static void d(final String tag, final Object object, final Throwable th) {
		d(tag, toStringSmart(object), th);
	}

	public static void d(final String tag, final String text) {
		d(tag, text, null);
	}

	public static void d(final String tag, final String text, final Throwable th) {
		print(Const.LOG_LEVEL_DEBUG, tag, text, th);
	}

	public static void e(final String tag, final Object object) {
		e(tag, toStringSmart(object));
	}

	public static void e(final String tag, final Object object, final Throwable th) {
		e(tag, toStringSmart(object), th);
	}

	public static void e(final String tag, final String text) {
		e(tag, text, null);
	}

	public static void e(final String tag, final String text, final Throwable th) {
		print(Const.LOG_LEVEL_ERROR, tag, text, th);
	}

	/**
	 * Prints the throwable's full stack trace into a StringWriter and returns the text. A null
	 * throwable returns a fixed placeholder instead of throwing.
	 */
	public static String getStackTraceString(final Throwable th) {
		if (th == null) {
			return "(Null stack trace)";
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		th.printStackTrace(pw);
		// Flushing before toString moves any text still buffered in the PrintWriter into the
		// StringWriter, so the trace is complete.
		pw.flush();
		String sStackTrace = sw.toString();
		pw.close();
		return sStackTrace;
	}

	public static void i(final String tag, final Object object) {
		i(tag, toStringSmart(object));
	}

	public static void i(final String tag, final Object object, final Throwable th) {
		i(tag, toStringSmart(object), th);
	}

	public static void i(final String tag, final String text) {
		i(tag, text, null);
	}

	public static void i(final String tag, final String text, final Throwable th) {
		print(Const.LOG_LEVEL_INFO, tag, text, th);
	}

	/**
	 * True only when a bridge is set and it reports enabled; isEnable returns the same value.
	 */
	public static boolean logEnable() {
		return sBridge != null && sBridge.isLogEnable();
	}

	/** Whether the host's debug logger prints; read by that logger's isLogEnable. */
	public static boolean sLogEnable = false;

	/**
	 * This only stores the flag. print and logEnable in this class ask the bridge's isLogEnable
	 * and do not read this field.
	 */
	public static void setLogEnable(boolean enable) {
		sLogEnable = enable;
	}

	public static boolean isEnable() {
		return logEnable();
	}

	/**
	 * Checks for the bridge and its switch on every call. The four-argument log is used only when
	 * a throwable is given, and plain messages go to the three-argument form.
	 */
	public static void print(final int level, final String tag, final String text, final Throwable th) {
		if (sBridge != null) {
			if (sBridge.isLogEnable()) {
				if (th == null) {
					sBridge.log(level, tag, text);
				} else {
					sBridge.log(level, tag, text, th);
				}
			}
		}
	}

	/**
	 * Unlike print, this does not check isLogEnable and leaves that to the bridge; QDebugToast
	 * performs the logEnable check itself before calling here.
	 */
	public static void showDebugToast(final Context context, final String text) {
		if (sBridge != null) {
			sBridge.showDebugToast(context, text);
		}
	}

	/**
	 * Null stays null, strings pass through unchanged, throwables become their stack trace text,
	 * and anything else uses toString. For example, passing an IllegalStateException to d(tag,
	 * object) logs its whole trace rather than just its message.
	 */
	public static String toStringSmart(final Object object) {
		if (object == null) {
			return null;
		} else if (object instanceof String) {
			return (String) object;
		} else if (object instanceof Throwable) {
			return getStackTraceString((Throwable) object);
		} else {
			return object.toString();
		}
	}

	public static void w(final String tag, final Object object) {
		w(tag, toStringSmart(object));
	}

	public static void w(final String tag, final Object object, final Throwable th) {
		w(tag, toStringSmart(object), th);
	}

	public static void w(final String tag, final String text) {
		w(tag, text, null);
	}

	public static void w(final String tag, final String text, final Throwable th) {
		print(Const.LOG_LEVEL_WARN, tag, text, th);
	}

	/**
	 * Priority numbers passed to the bridge; 3 to 7 match the DEBUG through ASSERT values of
	 * android.util.Log, and no verbose level is defined.
	 */
	private interface Const {

		public int LOG_LEVEL_DEBUG = 3;
		public int LOG_LEVEL_INFO = 4;
		public int LOG_LEVEL_WARN = 5;
		public int LOG_LEVEL_ERROR = 6;
		public int LOG_LEVEL_ASSERT = 7;

	}
}
