package com.tencent.qqpimsecure.wificore.api.wifilist;

import com.tencent.qqpimsecure.wificore.api.IWifiService;

import java.util.List;

public interface IWifiListManager extends IWifiService {
    AccessPoint getAccessPoint(String ssid, int security);

    AccessPoint getAccessPoint(String ssid, String bssid);

    AccessPoint getAccessPoint(android.net.wifi.WifiInfo wifiInfo);

    AccessPoint getAccessPoint(int networkId);

    WifiInfo getWifiInfo(AccessPoint accessPoint);

    List<AccessPoint> fetchAccessPointList(boolean ifRescanNeeded);

    List<AccessPoint> fetchAccessPointList(boolean ifRescanNeeded, boolean includeCachedIfNecessary);

    List<AccessPoint> getSignalBestAccessPoint(int count);

    void traversalAccessPointsSync(IAccessPointsTraverCallback callback);

    void traversalAccessPointsSync(IAccessPointsTraverCallback callback, boolean includeCachedIfNecessary);

    void startScanWiFi();

    void stopScanWiFi();

    void addCallback(IWifiDataMonitorCallback callback);

    void removeCallback(IWifiDataMonitorCallback callback);

    void addScanFinishCallback(IScanFinishCallback callback);

    void removeScanFinishCallback(IScanFinishCallback callback);

    void addWiFiListTrustStateListener(IWiFiListTrustStateListener listener);

    void removeWiFiListTrustStateListener(IWiFiListTrustStateListener listener);

    boolean isTrustedWiFiList();
}
