package app.wifi.connect.service;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ILoggerBridge;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;

import app.zenderen.AppLog;

/** The core's debug log, written through the app's logger while debug logging is on. */
public class DebugLogger implements ILoggerBridge {
    @Override
    public void log(int level, String tag, String text) {
        log(level, tag, text, null);
    }

    @Override
    public void log(int level, String tag, String text, Throwable th) {
        if (level >= android.util.Log.ERROR) {
            AppLog.error(tag, text, th);
        } else if (level == android.util.Log.WARN) {
            AppLog.w(tag, text);
        } else if (level == android.util.Log.INFO) {
            AppLog.i(tag, text);
        } else {
            AppLog.d(tag, text);
        }
    }

    @Override
    public boolean isLogEnable() {
        return Log.sLogEnable;
    }

    @Override
    public void showDebugToast(Context context, String text) {
        if (Log.sLogEnable && context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
