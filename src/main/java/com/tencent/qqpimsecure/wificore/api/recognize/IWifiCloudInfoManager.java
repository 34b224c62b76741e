/*
 * Service contract for cloud recognition of nearby Wi-Fi. It starts async recognition, answers
 * free-Wi-Fi queries that take a minimum base level, and gives per-access-point WifiCloudInfo,
 * keys, network id, context and score. Callers can reset a BSSID to normal or low quality with a
 * reason, register free-Wi-Fi monitors and cache observers in add/remove pairs, refresh the cache,
 * and plug in an IOfflineRecognizer.
 */
package com.tencent.qqpimsecure.wificore.api.recognize;

import app.model.ItemEntry;
import app.model.SettingsConfig;

import com.tencent.qqpimsecure.wificore.api.IWifiService;
import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.IWatchDogWalker;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IAccessPointsTraverCallback;

import java.util.ArrayList;
import java.util.List;

public interface IWifiCloudInfoManager extends IWifiService {

    String getFreeWifiStat();

    void removeFreeWifiMonitor(IFreeWifiMonitor freeWiFiMonitor);

    void updateFreeWifiList(ArrayList<SettingsConfig> freeWifiSettings);

    void setOfflineRecognizer(IOfflineRecognizer offlineRecognizer);

    public void startRecognizeAsync(long recognizeOp, int type, ICloudRecognizeCallback callback);

    AccessPoint getBestFreeWifi(int minLevelBase);

    List<AccessPoint> getFreeWifi(int minLevelBase);

    /**
     * The previous passwords use ItemEntry, the same type that WifiCloudInfo.getKeyList reads from
     * a SettingsConfig's entries.
     */
    void replacePsw(AccessPoint ap, ArrayList<ItemEntry> previousPsw);

    IWatchDogWalker getWatchDogWalker();

    int getNetId(AccessPoint ap);

    public void resetFreeWifi2Normal(String bssid, int reason);

    public void resetFreeWifi2LowQ(String bssid, int reason);

    String getWifiContext(AccessPoint dst);

    List<WifiConfig.Psk> getWifiKeys(AccessPoint dst);

    public boolean hasFreeWifiNow();

    public void addFreeWifiMonitor(IFreeWifiMonitor freeWiFiMonitor);

    public void refreshWiFiCloudInfoCache();

    public void traversalFreeWifiSync(int timeout, IAccessPointsTraverCallback callback);

    void addCacheObserver(ICacheObserver cacheObserver);

    void removeCacheObserver(ICacheObserver cacheObserver);

    WifiCloudInfoManagerConfig getConfig();

    boolean isFreeWifi(AccessPoint dst);

    /**
     * Overload of getBestFreeWifi that also takes a type besides the minimum base level.
     */
    AccessPoint getBestFreeWifi(int minLevelBase, int type);

    int getWifiRecognizeScore(AccessPoint accessPoint);

    // 根据AP获取云端识别信息
    WifiCloudInfo getWifiCloudInfo(AccessPoint accessPoint);
}
