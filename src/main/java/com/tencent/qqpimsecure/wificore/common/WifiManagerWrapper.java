package com.tencent.qqpimsecure.wificore.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The system's WifiManager and ConnectivityManager behind one set of static calls that never
 * throw: a failing call answers as if nothing were there.
 */
public class WifiManagerWrapper {

    public static WifiManager getWifiManager() {
        Context context = SyroVanContext.getInstance().getPiApplicationContext();
        return context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    private static ConnectivityManager getConnectivityManager() {
        Context context = SyroVanContext.getInstance().getPiApplicationContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isWifiEnabled() {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.isWifiEnabled();
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /** 1 when the radio can use the 5 GHz band, else 0. */
    public static int isSupport5G() {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.is5GHzBandSupported() ? 1 : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static boolean startScan() {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.startScan();
        } catch (Throwable e) {
            return false;
        }
    }

    public static List<ScanResult> getScanResults() {
        try {
            WifiManager wm = getWifiManager();
            return wm == null ? null : wm.getScanResults();
        } catch (Throwable e) {
            return null;
        }
    }

    public static List<WifiConfiguration> getConfiguredNetworks() {
        try {
            WifiManager wm = getWifiManager();
            return wm == null ? null : wm.getConfiguredNetworks();
        } catch (Throwable e) {
            return null;
        }
    }

    public static WifiInfo getConnectionInfo() {
        try {
            WifiManager wm = getWifiManager();
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static DhcpInfo getDhcpInfo() {
        try {
            WifiManager wm = getWifiManager();
            return wm == null ? null : wm.getDhcpInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static NetworkInfo getActiveNetworkInfo() {
        try {
            ConnectivityManager cm = getConnectivityManager();
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static int addNetwork(WifiConfiguration config) {
        try {
            WifiManager wm = getWifiManager();
            return wm == null ? WifiConstants.INVALID_NETWORK_ID : wm.addNetwork(config);
        } catch (Throwable e) {
            return WifiConstants.INVALID_NETWORK_ID;
        }
    }

    public static int updateNetwork(WifiConfiguration config) {
        try {
            WifiManager wm = getWifiManager();
            return wm == null ? WifiConstants.INVALID_NETWORK_ID : wm.updateNetwork(config);
        } catch (Throwable e) {
            return WifiConstants.INVALID_NETWORK_ID;
        }
    }

    public static boolean enableNetwork(int netId, boolean disableOthers) {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.enableNetwork(netId, disableOthers);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean disableNetwork(int netId) {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.disableNetwork(netId);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean removeNetwork(int netId) {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.removeNetwork(netId);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean saveConfiguration() {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.saveConfiguration();
        } catch (Throwable e) {
            return false;
        }
    }

    /** Leaves the current network; with reconnect, joins again at once. */
    public static boolean disconnect(boolean reconnect) {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.disconnect() && (!reconnect || wm.reconnect());
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean reconnect() {
        try {
            WifiManager wm = getWifiManager();
            return wm != null && wm.reconnect();
        } catch (Throwable e) {
            return false;
        }
    }

    public static int calculateSignalLevel(int rssi, int numLevels) {
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }
}
