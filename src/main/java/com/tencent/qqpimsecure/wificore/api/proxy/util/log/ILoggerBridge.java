/*
 * Logging backend supplied by the host to Log: leveled output with an optional throwable, an
 * on/off switch and debug toasts.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.util.log;

import android.content.Context;

public interface ILoggerBridge {

    void log(int level, String tag, String text);

    void log(int level, String tag, String text, Throwable th);

    boolean isLogEnable();

    void showDebugToast(Context context, String text);
}
