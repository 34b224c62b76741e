package com.tencent.qqpimsecure.wificore.common;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Wifi helpers. Security values: 0 open, 1 WEP, 2 PSK, 3 EAP.
 */
public class WifiUtil {
    public static final int INVALID_NETWORK_ID = WifiConstants.INVALID_NETWORK_ID;

    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;

    public static boolean isLegalSsid(String ssid) {
        return !TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid) && !"0x".equals(ssid);
    }

    public static boolean isLegalBssid(String bssid) {
        return !TextUtils.isEmpty(bssid) && !"00:00:00:00:00:00".equals(bssid) && !"02:00:00:00:00:00".equals(bssid)
                && bssidStr2Binary(bssid) != null;
    }

    public static String removeDoubleQuotes(String string) {
        if (string == null) {
            return null;
        }
        int length = string.length();
        if (length > 1 && string.charAt(0) == '"' && string.charAt(length - 1) == '"') {
            return string.substring(1, length - 1);
        }
        return string;
    }

    public static boolean isSsidEque(String ssid1, String ssid2) {
        return TextUtils.equals(removeDoubleQuotes(ssid1), removeDoubleQuotes(ssid2));
    }

    public static boolean compareSsidAndSecurity(String ssid1, String ssid2, int security1, int security2) {
        return security1 == security2 && isSsidEque(ssid1, ssid2);
    }

    public static int getSecurity(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) || config.preSharedKey != null) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys != null && config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }

    public static int getSecurity(ScanResult result) {
        String cap = result.capabilities;
        if (cap == null) {
            return SECURITY_NONE;
        }
        if (cap.contains("WEP")) {
            return SECURITY_WEP;
        } else if (cap.contains("PSK") || cap.contains("SAE")) {
            return SECURITY_PSK;
        } else if (cap.contains("EAP")) {
            return SECURITY_EAP;
        }
        return SECURITY_NONE;
    }

    /** The id of a network: the same ssid and security give the same id. */
    public static int genWifiHashCode(String ssid, int security) {
        return ((ssid == null ? "" : removeDoubleQuotes(ssid)) + security).hashCode();
    }

    /** The security as the server's structs number it (0 open, 1 WEP, 2 PSK, 3 EAP). */
    public static int getJceSafeTypeFromSecurity(int security) {
        return security >= SECURITY_NONE && security <= SECURITY_EAP ? security : SECURITY_NONE;
    }

    public static int getSecurityFromJceType(int jceType) {
        return jceType >= SECURITY_NONE && jceType <= SECURITY_EAP ? jceType : SECURITY_NONE;
    }

    public static byte[] bssidStr2Binary(String bssid) {
        if (bssid == null) {
            return null;
        }
        String[] parts = bssid.split(":");
        if (parts.length != 6) {
            return null;
        }
        byte[] binary = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                binary[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return binary;
    }

    public static String bssidBinary2Str(byte[] bssid) {
        if (bssid == null || bssid.length != 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bssid.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", bssid[i] & 0xff));
        }
        return sb.toString();
    }

    public static int convBool2Int(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean convInt2Bool(int value) {
        return value != 0;
    }

    public static WifiConfig createWiFiConfig(String ssid, int security, int wifiType, int wifiSubType) {
        WifiConfig config = new WifiConfig();
        config.mSsid = ssid;
        config.mSecurity = security;
        config.mWifiType = wifiType;
        config.mWifiSubType = wifiSubType;
        return config;
    }

    public static boolean isWifiActive() {
        return WifiManagerWrapper.isWifiConnected();
    }

    public static void sortScanResultByLevel(List<ScanResult> results) {
        if (results == null) {
            return;
        }
        Collections.sort(results, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult a, ScanResult b) {
                return Integer.compare(b.level, a.level);
            }
        });
    }

    /** The number of hosts a netmask leaves room for. */
    public static int hostcount(int netmask) {
        long mask = Integer.reverseBytes(netmask) & 0xffffffffL;
        return (int) ((~mask & 0xffffffffL) - 1);
    }

    /** The next ip after the given one (both in the little-endian form DhcpInfo gives). */
    public static int ipinc(int ip) {
        return Integer.reverseBytes(Integer.reverseBytes(ip) + 1);
    }

    public static String long2ip(long ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }
}
