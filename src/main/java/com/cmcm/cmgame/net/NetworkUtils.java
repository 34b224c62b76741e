package com.cmcm.cmgame.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.cmcm.cmgame.cloudcfg.CloudLog;

/**
 * Holds process-wide network settings in static fields, so every caller shares one channel, user
 * id and context.
 */
public class NetworkUtils {
    public static String channel = "";
    public static Context context;
    public static String userId;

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
     * Only the first non-null context is kept; later calls leave it unchanged, and a null argument
     * leaves it unset.
     */
    public static void init(Context context2) {
        if (context == null) {
            context = context2;
        }
    }

    /**
     * Returns false on a null context, a missing ConnectivityManager, no active network or any
     * exception.
     */
    public static boolean isNetworkAvailable(Context context2) {
        boolean z = false;
        if (context2 == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            if (connectivityManager.getActiveNetworkInfo() != null) {
                z = connectivityManager.getActiveNetworkInfo().isAvailable();
            }
            return z;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Checks only the Wi-Fi network's state, not whether another network is active.
     */
    public static boolean isWifiConnected(Context context2) {
        if (context2 == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            // 1 is the Wi-Fi network type
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
            if (networkInfo == null) {
                return false;
            }
            return networkInfo.getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Write-once: once channel is non-empty, later values are ignored, while a null or empty value
     * leaves it open to be set.
     */
    public static void setChannel(String str) {
        if (TextUtils.isEmpty(channel)) {
            channel = str;
        }
    }

    /**
     * Turns on or off all cloudcfg logging through CloudLog.
     */
    public static void setDebug(boolean z) {
        CloudLog.enabled = z;
    }

    /**
     * Unlike setChannel, this always overwrites, including with null.
     */
    public static void setUserId(String str) {
        userId = str;
    }
}
