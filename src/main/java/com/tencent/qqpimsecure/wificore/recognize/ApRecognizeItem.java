package com.tencent.qqpimsecure.wificore.recognize;

import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.AppInfo2;
import app.model.RecordData;
import app.model.SettingsConfig;

/**
 * The cloud's answer for one access point: the settings it sent (type, passwords, score) and the
 * BSSIDs it has already been asked about, kept as the access point's WifiCloudInfo.
 */
public class ApRecognizeItem extends AccessPoint.AbsExtraData<WifiCloudInfo> {
    public long recognizeTime;
    /** When the cache last stored this item. */
    public long lastUpdateTime;
    public boolean removed;
    public boolean needsLocalRecognize;
    private SettingsConfig settings;
    private final ArrayList<byte[]> cloudBssids = new ArrayList<>();
    private final ArrayList<byte[]> offlineBssids = new ArrayList<>();

    public ApRecognizeItem(AccessPoint accessPoint) {
        super(new WifiCloudInfo());
        this.mAccessPoint = accessPoint;
        this.recognizeTime = System.currentTimeMillis();
    }

    public SettingsConfig getSettings() {
        return settings;
    }

    public void setSettings(SettingsConfig settings) {
        setConfig(settings);
    }

    public SettingsConfig getConfig() {
        return settings;
    }

    /** Takes the cloud's settings: its wifi type and sub type and the free wifi info. */
    public void setConfig(SettingsConfig config) {
        this.settings = config;
        mData.setFreeWifiInfo(config);
        mData.setWifiType(config != null ? config.mode : 0);
        mData.setSubWifiType(config != null ? config.level : 0);
    }

    /** The cloud's wifi type of the access point (0 ordinary). */
    public int getCategory() {
        return settings != null ? settings.mode : 0;
    }

    public void setHint(String hint) {
        mData.setPoiDesc(hint);
    }

    public void setAppInfo(AppInfo2 appInfo) {
        mData.setCooperateV2WiFi(appInfo);
    }

    public void setBssid(byte[] bssid, boolean offline) {
        if (bssid == null || isBssidRecognized(bssid, offline)) {
            return;
        }
        synchronized (cloudBssids) {
            (offline ? offlineBssids : cloudBssids).add(bssid);
        }
    }

    public boolean isBssidRecognized(byte[] bssid, boolean offline) {
        synchronized (cloudBssids) {
            for (byte[] b : offline ? offlineBssids : cloudBssids) {
                if (Arrays.equals(b, bssid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a request record names this access point (same ssid and security). */
    public boolean matches(RecordData record) {
        AccessPoint ap = getAccessPoint();
        return ap != null && record != null
                && WifiUtil.compareSsidAndSecurity(ap.getSsid(), record.name, ap.getSecurity(),
                WifiUtil.getSecurityFromJceType(record.count));
    }

    public void markNeedsLocalRecognize() {
        needsLocalRecognize = true;
    }

    public void markRemoved() {
        removed = true;
    }

    public boolean isExpired(long timeout) {
        return System.currentTimeMillis() - recognizeTime > timeout;
    }

    /** Drops the free-wifi verdict: the access point counts as an ordinary one again. */
    public void resetToNormal() {
        mData.setFreeWifiLevel(WifiCloudInfo.FREE_WIFI_NONE);
        if (settings != null) {
            settings.mode = 0;
        }
        mData.setWifiType(0);
    }

    @Override
    public String toString() {
        return "ApRecognizeItem{" + mAccessPoint + ", " + mData + '}';
    }
}
