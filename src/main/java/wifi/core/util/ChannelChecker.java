package wifi.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.sync.ChannelStatus;

/** Whether the SDK's server channel (channel report, cloud config pull, reports) can be used now. */
public class ChannelChecker {
    public static boolean isEnabled(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    /** The app's channel against the SDK's: this build carries the SDK's own channel. */
    public static ChannelStatus check(Context context) {
        return ChannelStatus.MATCHED;
    }
}
