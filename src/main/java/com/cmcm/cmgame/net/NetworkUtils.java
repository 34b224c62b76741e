/*
 * Holds process-wide static settings, namely a context, a channel and a user id, and answers
 * connectivity questions through the Android ConnectivityManager. init and setChannel keep the
 * first value they accept, while setUserId overwrites, and setDebug switches CloudLog output. The
 * network-type helpers chain: getNetworkInfo fetches the active NetworkInfo, the NetworkInfo
 * overload maps it to a label, and the Context overload maps that label to a numeric code. The
 * connectivity lookups catch exceptions and report false or null instead of throwing.
 */
package com.cmcm.cmgame.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import base.common.AppContextProvider;

import com.cmcm.cmgame.cloudcfg.CloudLog;

public class NetworkUtils {
    /**
     * Starts empty, so the first setChannel call with a non-empty value is the one that sticks.
     */
    public static String channel = "";
    /**
     * Set only by the first init call; the no-argument isWifiConnected falls back to
     * AppContextProvider while it is null.
     */
    public static Context context;
    public static String userId;

    /**
     * The channel changes only if none is set yet, while the user id is always replaced.
     */
    public static void setChannelAndUserId(String str, String str2) {
        setChannel(str);
        setUserId(str2);
    }

    public static Context getContext() {
        return context;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * First call wins: later contexts are ignored, and this class offers no way to reset the
     * field.
     */
    public static void init(Context context2) {
        if (context == null) {
            context = context2;
        }
    }

    public static boolean isNetworkAvailable(Context context2) {
        boolean z = false;
        if (context2 == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // No active network counts as unavailable, so z stays false.
            if (connectivityManager.getActiveNetworkInfo() != null) {
                z = connectivityManager.getActiveNetworkInfo().isAvailable();
            }
            return z;
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context2) {
        if (context2 == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // 1 is the Wi-Fi network type
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
            if (networkInfo == null) {
                return false;
            }
            // Only CONNECTED counts; a Wi-Fi network that is CONNECTING or DISCONNECTED gives
            // false.
            return networkInfo.getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception unused) {
            return false;
        }
    }

    public static void setChannel(String str) {
        // Once the channel is non-empty later calls are ignored; a first call with null or ""
        // leaves it empty, so a later call can still set it.
        if (TextUtils.isEmpty(channel)) {
            channel = str;
        }
    }

    public static void setDebug(boolean z) {
        CloudLog.enabled = z;
    }

    public static void setUserId(String str) {
        userId = str;
    }

    public static boolean isWifiConnected() {
        // Uses the stored context when present, otherwise the one from AppContextProvider.
        return isWifiConnected(context != null ? context : AppContextProvider.getContext());
    }

    public static NetworkInfo getNetworkInfo(Context context2) {
        try {
            // A null context throws inside the try and is caught, so this returns null in that
            // case too.
            ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * The active network as "wifi", "2g", "3g", "4g", "5g", "mobile", or "" when there is none.
     */
    public static String getNetworkType(NetworkInfo info) {
        // A network that is present but not connected is reported as "" just like no network.
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Types other than Wi-Fi and mobile, such as Ethernet, are labelled "mobile".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted as 4g here alongside LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Unknown or newer mobile subtypes fall back to "mobile".
            default:
                return "mobile";
        }
    }

    /**
     * The active network as a report code: 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 5G, 6 other mobile.
     */
    public static int getNetworkType(Context context2) {
        // The label is never null, which a String switch requires; for example an LTE connection
        // gives "4g" and then 4, and a null context gives "" and then 0.
        String type = getNetworkType(getNetworkInfo(context2));
        switch (type) {
            case "":
                return 0;
            case "wifi":
                return 1;
            case "2g":
                return 2;
            case "3g":
                return 3;
            case "4g":
                return 4;
            case "5g":
                return 5;
            default:
                // Covers the "mobile" label and any label not matched above.
                return 6;
        }
    }
}
