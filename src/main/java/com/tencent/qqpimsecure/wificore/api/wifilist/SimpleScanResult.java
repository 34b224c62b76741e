package com.tencent.qqpimsecure.wificore.api.wifilist;

import android.net.wifi.ScanResult;

import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan results of one network (ssid + security) folded together: one Ap per BSSID heard.
 */
public class SimpleScanResult {
    public String mSsid;
    public int mSecurity;
    public int mRssi = Integer.MIN_VALUE;
    private final List<Ap> apList = new ArrayList<>();

    public SimpleScanResult(ScanResult result) {
        mSsid = WifiUtil.removeDoubleQuotes(result.SSID);
        mSecurity = WifiUtil.getSecurity(result);
        addScanResultInfo(result.BSSID, result.level, result.frequency);
    }

    public int wifiId() {
        return WifiUtil.genWifiHashCode(mSsid, mSecurity);
    }

    public synchronized void addScanResultInfo(String bssid, int level, int frequency) {
        byte[] binary = WifiUtil.bssidStr2Binary(bssid);
        for (Ap ap : apList) {
            if (java.util.Arrays.equals(ap.mBssid, binary)) {
                ap.mRssi = level;
                ap.mFrequency = frequency;
                mRssi = Math.max(mRssi, level);
                return;
            }
        }
        apList.add(new Ap(binary, level, frequency));
        mRssi = Math.max(mRssi, level);
    }

    public synchronized boolean isApListEmpty() {
        return apList.isEmpty();
    }

    public synchronized boolean isBssidIncluded(byte[] binary) {
        for (Ap ap : apList) {
            if (java.util.Arrays.equals(ap.mBssid, binary)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void resetApList() {
        apList.clear();
    }

    public synchronized void resetRssi() {
        mRssi = Integer.MIN_VALUE;
    }

    public synchronized List<Ap> getApList() {
        return new ArrayList<>(apList);
    }

    public synchronized List<Integer> getFrequencies() {
        List<Integer> list = new ArrayList<>();
        for (Ap ap : apList) {
            list.add(ap.mFrequency);
        }
        return list;
    }

    /** The BSSID heard strongest, as text. */
    public synchronized String getBestBssid() {
        Ap best = null;
        for (Ap ap : apList) {
            if (best == null || ap.mRssi > best.mRssi) {
                best = ap;
            }
        }
        return best != null ? WifiUtil.bssidBinary2Str(best.mBssid) : null;
    }

    @Override
    public String toString() {
        return "SimpleScanResult{" + mSsid + ", " + mSecurity + ", rssi=" + mRssi + ", aps=" + apList.size() + '}';
    }

    /** One BSSID of the network; strongest first. */
    public static class Ap implements Comparable<Ap> {
        public byte[] mBssid;
        public int mRssi;
        public int mFrequency;

        public Ap(byte[] bssid, int rssi, int frequency) {
            this.mBssid = bssid;
            this.mRssi = rssi;
            this.mFrequency = frequency;
        }

        @Override
        public int compareTo(Ap other) {
            return Integer.compare(other.mRssi, mRssi);
        }
    }
}
