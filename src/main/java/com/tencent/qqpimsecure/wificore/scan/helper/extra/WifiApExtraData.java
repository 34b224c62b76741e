package com.tencent.qqpimsecure.wificore.scan.helper.extra;

import android.net.wifi.WifiConfiguration;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.SimpleScanResult;
import com.tencent.qqpimsecure.wificore.api.wifilist.WifiInfo;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;

/**
 * The wifi list's data on an access point: its WifiInfo, filled from each scan and from the saved
 * configurations.
 */
public class WifiApExtraData extends AccessPoint.AbsExtraData<WifiInfo> {
    /** When the access point went into the list's secondary cache. */
    public long secondaryCacheTime;
    private int lastSignalLevel = -1;

    public WifiApExtraData(AccessPoint accessPoint) {
        super(new WifiInfo());
        this.mAccessPoint = accessPoint;
    }

    public SimpleScanResult getScanResult() {
        return mData.mScanResult;
    }

    /** Takes the scan result as the network's: its name, security and the strongest signal. */
    public void updateScanResult(SimpleScanResult scanResult) {
        mData.mScanResult = scanResult;
        if (mAccessPoint != null) {
            mAccessPoint.setSsid(scanResult.mSsid);
            mAccessPoint.setSecurity(scanResult.mSecurity);
        }
        if (mData.mAppearTime <= 0) {
            mData.mAppearTime = System.currentTimeMillis();
        }
        mData.mLastSeen = System.currentTimeMillis();
        refreshLevel();
    }

    private void refreshLevel() {
        SimpleScanResult scanResult = mData.mScanResult;
        if (scanResult != null && !scanResult.isApListEmpty()) {
            mData.mLevel = scanResult.mRssi;
        }
    }

    /**
     * Whether the signal bars changed since the last look (called while a scan is folded in,
     * after the network's scan result took its new rssi).
     */
    public boolean isSignalChanged() {
        refreshLevel();
        int level = WifiManagerWrapper.calculateSignalLevel(mData.mLevel, 5);
        boolean changed = lastSignalLevel >= 0 && level != lastSignalLevel;
        if (lastSignalLevel < 0 || changed) {
            mData.addSignalRecord(mData.mLevel);
        }
        lastSignalLevel = level;
        return changed;
    }

    /**
     * The saved configuration of the network (null: none). On the first configuration seen as the
     * network appears, it counts as one it already had.
     */
    public void setWifiConfig(WifiConfiguration config, boolean fromScan) {
        if (fromScan && mData.mConfig == null && config != null && mData.mLastSeen == mData.mAppearTime) {
            mData.mHaveConfSinceAppear = true;
        }
        mData.mConfig = config;
    }

    public void setConfigured(boolean configured) {
        mData.mConfigured = configured;
    }

    /** Marks the configuration as new (just saved), also for the tracking of outer connections. */
    public void setNew(boolean isNew) {
        mData.mNewWifiConfig = isNew;
        mData.mNewWiFiConfigFlagForOuterTracking = isNew;
    }

    public void resetLastSeen() {
        mData.mAppearTime = System.currentTimeMillis();
        mData.mLastSeen = mData.mAppearTime;
    }

    public boolean isSecondaryCacheExpired(long timeout) {
        return System.currentTimeMillis() - secondaryCacheTime > timeout;
    }
}
