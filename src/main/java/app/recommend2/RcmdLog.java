/*
 * A static on/off switch for Android info logs under the tag RECOMMEND_SDK, off by default. After
 * setEnabled(true), logInfo("db", "save", "ok") prints "[db][save] ok".
 */
package app.recommend2;

import android.util.Log;

public class RcmdLog {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        RcmdLog.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }


    public static void logInfo(String module, String act, String msg) {
        if (!isEnabled()) {
            return;
        }
        Log.i("RECOMMEND_SDK", "[" + module + "][" + act + "] " + msg);
    }


}
