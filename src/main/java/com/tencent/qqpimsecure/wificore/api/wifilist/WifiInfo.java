package com.tencent.qqpimsecure.wificore.api.wifilist;

import android.net.wifi.WifiConfiguration;

import com.tencent.qqpimsecure.wificore.common.WifiConstants;

import java.util.LinkedList;
import java.util.List;

/**
 * What the scans tell of one network: its folded scan result, its saved configuration, when it
 * appeared and how its signal went.
 */
public class WifiInfo {
    private static final int MAX_SIGNAL_RECORDS = 5;

    public SimpleScanResult mScanResult;
    public WifiConfiguration mConfig;
    public long mAppearTime;
    public long mLastSeen;
    public boolean mOnList;
    public boolean mConfigured;
    public boolean mNewWifiConfig;
    public boolean mNewWiFiConfigFlagForOuterTracking;
    public boolean mHaveConfSinceAppear;
    public long mSignalStartTime;
    public int mLevel = -127;
    private final LinkedList<SignalRecord> signalRecords = new LinkedList<>();

    public WifiConfiguration getConfig() {
        return mConfig;
    }

    public SimpleScanResult getScanResult() {
        return mScanResult;
    }

    /** The strongest rssi (dBm) heard of the network in the last scan. */
    public int getLevel() {
        return mLevel;
    }

    public String getBssid() {
        return mScanResult != null ? mScanResult.getBestBssid() : null;
    }

    public long getAppearTime() {
        return mAppearTime;
    }

    public int getNetworkId() {
        return mConfig != null ? mConfig.networkId : WifiConstants.INVALID_NETWORK_ID;
    }

    public boolean isOnList() {
        return mOnList;
    }

    public void setOnList(boolean onList) {
        this.mOnList = onList;
    }

    public boolean isNewWifiConfig() {
        return mNewWifiConfig;
    }

    public boolean getNewWiFiConfigFlagForOuterTracking() {
        return mNewWiFiConfigFlagForOuterTracking;
    }

    public void setNewWiFiConfigFlagForOuterTracking(boolean flag) {
        this.mNewWiFiConfigFlagForOuterTracking = flag;
    }

    /** Whether the network already had a saved configuration when it appeared. */
    public boolean isHaveConfSinceAppera() {
        return mHaveConfSinceAppear;
    }

    public List<SignalRecord> getSignalRecords() {
        synchronized (signalRecords) {
            return new LinkedList<>(signalRecords);
        }
    }

    public void addSignalRecord(int level) {
        SignalRecord record = new SignalRecord();
        record.signal_level = level;
        record.time_offset = (int) ((System.currentTimeMillis() - mSignalStartTime) / 1000);
        synchronized (signalRecords) {
            signalRecords.add(record);
            while (signalRecords.size() > MAX_SIGNAL_RECORDS) {
                signalRecords.removeFirst();
            }
        }
    }

    public long getSignalStartTime() {
        return mSignalStartTime;
    }

    public void setSignalStartTime(long time) {
        this.mSignalStartTime = time;
    }

    @Override
    public String toString() {
        return "WifiInfo{level=" + mLevel + ", onList=" + mOnList + ", netId=" + getNetworkId() + '}';
    }

    /** A signal level heard, with its time in seconds since the signal start. */
    public static class SignalRecord {
        public int signal_level;
        public int time_offset;
    }
}
