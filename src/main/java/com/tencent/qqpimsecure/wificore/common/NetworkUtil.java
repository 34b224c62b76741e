package com.tencent.qqpimsecure.wificore.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** What kind of network the phone is on. Network classes: 2 = 2G, 3 = 3G/CDMA, 4 = LTE, 0 unknown. */
public class NetworkUtil {

    public static NetworkInfo getNetworkInfo() {
        return WifiManagerWrapper.getActiveNetworkInfo();
    }

    public static int getNetworkType() {
        NetworkInfo info = getNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static boolean isNetworkAvaliable() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiActive() {
        return getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected() {
        return WifiManagerWrapper.isWifiConnected();
    }

    public static int getNetworkClass(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 0;
        }
    }

    /** The class of the network in use: 1 wifi, else the mobile data class. */
    public static int getNetworkClass() {
        return isWifiActive() ? 1 : getDataNetworkClass();
    }

    public static int getDataNetworkClass() {
        try {
            Context context = SyroVanContext.getInstance().getPiApplicationContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return getNetworkClass(tm.getDataNetworkType());
        } catch (Throwable e) {
            return 0;
        }
    }
}
