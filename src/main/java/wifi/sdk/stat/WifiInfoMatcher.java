/*
 * Treats two free Wi-Fi infos as the same network when both are non-null and field a or field c
 * matches via TextUtils.equals.
 */
package wifi.sdk.stat;

import android.text.TextUtils;

import com.tencent.raltara.TMSDKFreeWifiInfo;

public class WifiInfoMatcher {

    public static boolean isSameWifi(TMSDKFreeWifiInfo info1, TMSDKFreeWifiInfo info2) {
        boolean flag = false;
        if (info1 != null && info2 != null) {
            if (TextUtils.equals(info1.a, info2.a) || TextUtils.equals(info1.c, info2.c)) {
                flag = true;
            }
        }
        return flag;
    }
}
