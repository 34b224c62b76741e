package wifi.core.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** What the channel report says of the device; no hardware ids are read. */
public class DeviceInfo {
    public static String getImei(Context context) {
        return "";
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The app-scoped Android id. */
    public static String getDeviceKey(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceExtra(Context context) {
        return Build.VERSION.RELEASE;
    }
}
