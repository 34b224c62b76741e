/*
 * Measures Wi-Fi and mobile byte counts in two ways: by parsing the kernel per-interface stats
 * file, and by reflective calls into android.net.TrafficStats. The static block fills the Wi-Fi
 * and mobile interface name lists and looks up the four reflected methods. parseTrafficFile reads
 * the stats file through readLinesFromMemoryFile and sorts each line with isWiFiField or
 * isMobileField. getRxBytes and getTxBytes sum per-interface counters over the Wi-Fi list.
 * Failures come back as null or -1 rather than as exceptions.
 */
package com.tencent.qqpimsecure.wificore.common.traffic;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.PatternSyntaxException;

public class TrafficsUtil {
    public static final String PROC_XT_ALL = "/proc/net/xt_qtaguid/iface_stat_all";
    public static final String TAG = "TrafficsUtil";
    public static Method sGetRxBytesMethod;
    public static Method sGetTxBytesMethod;
    public static Method sGetMobileRxBytesMethod;
    public static Method sGetMobileTxBytesMethod;
    public static String[] sWifiPortFields;
    public static String[] sMobilePortFields;

    static {
        try {
            // The interface lists come first, so a missing reflected method leaves them set.
            sWifiPortFields = new String[]{"mlan0", "ip6tnl0", "athwlan0", "tiwlan0", "wlan0", "eth0"};
            sMobilePortFields = new String[]{"gsm_rmnet", "veth", "qmi", "spdp_ip", "vsnet", "ccinet", "ccmni", "ppp", "pdp", "td_rmnet", "rmnet", "netts", "cc2mni"};
            Class cls = Class.forName("android.net.TrafficStats");
            sGetRxBytesMethod = cls.getDeclaredMethod("getRxBytes", String.class);
            sGetTxBytesMethod = cls.getDeclaredMethod("getTxBytes", String.class);
            sGetMobileRxBytesMethod = cls.getDeclaredMethod("getMobileRxBytes");
            sGetMobileTxBytesMethod = cls.getDeclaredMethod("getMobileTxBytes");
            sGetRxBytesMethod.setAccessible(true);
            sGetTxBytesMethod.setAccessible(true);
            sGetMobileRxBytesMethod.setAccessible(true);
            sGetMobileTxBytesMethod.setAccessible(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefix match against the mobile list, so "rmnet0" and "ccmni1" count as mobile; null or
     * empty input gives false.
     */
    public static boolean isMobileField(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (String prefix : sMobilePortFields) {
            if (str.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match only, so "wlan1" is not Wi-Fi; the list is lowercase, which is why
     * parseTrafficFile lowercases names before calling this.
     */
    public static boolean isWiFiField(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (String field : sWifiPortFields) {
            if (TextUtils.equals(field, str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the whole file into memory in 1 KB chunks, decodes it with the platform default
     * charset and splits it on newlines; any failure, including a missing file, gives null.
     */
    public static String[] readLinesFromMemoryFile(File file) {
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            // A trailing newline adds no empty last element, because String.split drops trailing
            // empty strings.
            String[] lines = new String(byteArrayOutputStream.toByteArray()).split("\\n");
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                    return lines;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return lines;
                }
            }
            return lines;
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        } catch (PatternSyntaxException e5) {
            e5.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Sums received and sent bytes for Wi-Fi and mobile interfaces into a TrafficDataBean. It
     * returns null when the file can't be read, or when any matching line fails to parse, so a
     * partial total is never returned.
     */
    public static TrafficDataBean parseTrafficFile() {
        String[] lines = readLinesFromMemoryFile(new File(PROC_XT_ALL));
        if (lines == null || lines.length == 0) {
            return null;
        }
        // Only the token count of the first line is checked, after splitting on colons and
        // whitespace; unless that count is exactly 10, no line is added and every total stays 0.
        int length = lines[0].trim().split("[:\\s]+").length;
        TrafficDataBean trafficDataBean = new TrafficDataBean();
        // Slots in order: Wi-Fi received, Wi-Fi sent, mobile received, mobile sent.
        long[] totals = new long[]{0, 0, 0, 0};
        for (String line : lines) {
            String[] parts = line.trim().split("[:\\s]+");
            String iface = parts[0].trim();
            try {
                iface = iface.toLowerCase();
                // Fields 6 and 8 are added; e.g. two Wi-Fi lines whose field 6 is 1000 and 500
                // give a Wi-Fi received total of 1500. Lines whose name matches neither list are
                // skipped without parsing.
                if (isWiFiField(iface) && length == 10) {
                    totals[0] = totals[0] + Long.parseLong(parts[6]);
                    totals[1] = totals[1] + Long.parseLong(parts[8]);
                } else if (isMobileField(iface) && length == 10) {
                    totals[2] = totals[2] + Long.parseLong(parts[6]);
                    totals[3] = totals[3] + Long.parseLong(parts[8]);
                }
            } catch (Throwable e) {
                // A short line or a non-numeric field on a matching line discards the whole
                // result.
                return null;
            }
        }
        trafficDataBean.mWiFiReceiver = totals[0];
        trafficDataBean.mWiFiTranslate = totals[1];
        trafficDataBean.mMobileReceiver = totals[2];
        trafficDataBean.mMobileTranslate = totals[3];
        return trafficDataBean;
    }

    /**
     * Returns -1 when the reflected method was not found or the call throws.
     */
    public static long getMobileRxBytes() {
        try {
            return ((Long) sGetMobileRxBytesMethod.invoke(null, new Object[0])).longValue();
        } catch (Throwable e) {
            return -1;
        }
    }

    public static long getMobileTxBytes() {
        try {
            return ((Long) sGetMobileTxBytesMethod.invoke(null, new Object[0])).longValue();
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Adds TrafficStats.getRxBytes for every Wi-Fi interface name. It returns 0 when the method
     * was not found and -1 as soon as any call throws.
     */
    public static long getRxBytes() {
        long total = 0;
        String[] fields = sWifiPortFields;
        int length = fields.length;
        int i = 0;
        while (i < length) {
            String iface = fields[i];
            if (sGetRxBytesMethod == null) {
                break;
            }
            try {
                total += ((Long) sGetRxBytesMethod.invoke(null, new Object[]{iface})).longValue();
                i++;
            } catch (Throwable e) {
                e.printStackTrace();
                return -1;
            }
        }
        return total;
    }

    /**
     * Same as getRxBytes, but sums sent bytes through getTxBytes.
     */
    public static long getTxBytes() {
        long total = 0;
        String[] fields = sWifiPortFields;
        int length = fields.length;
        int i = 0;
        while (i < length) {
            String iface = fields[i];
            if (sGetTxBytesMethod == null) {
                break;
            }
            try {
                total += ((Long) sGetTxBytesMethod.invoke(null, new Object[]{iface})).longValue();
                i++;
            } catch (Throwable e) {
                e.printStackTrace();
                return -1;
            }
        }
        return total;
    }
}
