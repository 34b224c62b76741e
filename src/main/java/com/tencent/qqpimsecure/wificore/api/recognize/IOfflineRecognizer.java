/*
 * Offline recognition contract: reports the offline package state, looks up preset passwords by
 * raw SSID, BSSID and security, merges local and cloud records into settings, maps an access point
 * to an offline uid, and adds entries to or removes them from a local cache.
 */
package com.tencent.qqpimsecure.wificore.api.recognize;

import app.model.RecordData;
import app.model.SettingsConfig;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import java.util.List;

public interface IOfflineRecognizer {

    public int getOfflinePkgState();

    public SettingsConfig searchPresetPassword(String ssidRaw, String bssidRaw, int security);

    /**
     * 返回是否添加成功
     */
    public boolean appendLocalCache(String ssidRaw, String bssidRaw, String wifikey);

    List<SettingsConfig> doOfflineRecognize(List<RecordData> localRecords, List<RecordData> cloudRecords);

    public String getWifiOfflineUid(AccessPoint ap);

    public boolean removeOfflineWifi(String ssidRaw, String bssidRaw, int security);

}
