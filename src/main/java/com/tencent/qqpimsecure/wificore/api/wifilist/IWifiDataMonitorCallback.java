package com.tencent.qqpimsecure.wificore.api.wifilist;

import android.net.wifi.ScanResult;

import java.util.List;

public interface IWifiDataMonitorCallback {
    void handleScanResults(List<ScanResult> scanResults);

    void onNewWifi(List<AccessPoint> list);

    void onWifiGone(List<AccessPoint> list);

    void onWifiSignalChange(List<AccessPoint> list);

    void onWifiConfChange(List<AccessPoint> newConfList, List<AccessPoint> forgotConfList);
}
