package com.tencent.qqpimsecure.wificore.common;

/**
 * The cloud's wifi types: 0 ordinary; 1-3 public free networks (carrier, city, venue);
 * 4 WeChat auth; 9 forwarded auth; 14 free to join, result reported only; 18 passive;
 * 19 cooperating app (exclusive); 20 password known to the cloud.
 */
public class FreeWifiUtil {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_WEIXIN = 4;
    public static final int TYPE_FORWARD = 9;
    public static final int TYPE_REPORT_ONLY = 14;
    public static final int TYPE_PASSIVE = 18;
    public static final int TYPE_COOPERATION_V2 = 19;
    public static final int TYPE_CLOUD_PASSWORD = 20;

    public static boolean isPublicFreeWifi(int wifiType) {
        return wifiType >= 1 && wifiType <= 3;
    }

    public static boolean isExclusiveWiFi(int wifiType) {
        return wifiType == TYPE_COOPERATION_V2;
    }

    public static boolean isCooperationV2Wifi(int wifiType) {
        return wifiType == TYPE_COOPERATION_V2;
    }

    public static boolean isSupportedWifi(int wifiType) {
        return wifiType == TYPE_NORMAL || isPublicFreeWifi(wifiType) || wifiType == TYPE_WEIXIN || wifiType == TYPE_FORWARD
                || wifiType == TYPE_REPORT_ONLY || wifiType == TYPE_PASSIVE || wifiType == TYPE_COOPERATION_V2
                || wifiType == TYPE_CLOUD_PASSWORD;
    }

    /** A type the cloud marks free for a network of this security: public ones are open, a known password is PSK. */
    public static boolean isFreeWifi(int wifiType, int security) {
        if (wifiType == TYPE_NORMAL || !isSupportedWifi(wifiType)) {
            return false;
        }
        if (wifiType == TYPE_CLOUD_PASSWORD) {
            return security == WifiUtil.SECURITY_PSK || security == WifiUtil.SECURITY_WEP;
        }
        return true;
    }

    /** A free network the SDK may join without the user: no login page or app in the way. */
    public static boolean isCanAutoWiFiType(int wifiType, int security) {
        return isPublicFreeWifi(wifiType) || wifiType == TYPE_REPORT_ONLY
                || (wifiType == TYPE_CLOUD_PASSWORD && isFreeWifi(wifiType, security));
    }
}
