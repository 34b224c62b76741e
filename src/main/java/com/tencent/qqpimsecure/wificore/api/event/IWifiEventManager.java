package com.tencent.qqpimsecure.wificore.api.event;

import com.tencent.qqpimsecure.wificore.api.IWifiService;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

public interface IWifiEventManager extends IWifiService {
    void addWifiEventCallback(IWifiEventCallback callback);

    void removeWifiEventCallback(IWifiEventCallback callback);

    void addWifiRawEventCallback(IWifiRawEventCallback callback);

    void removeWifiRawEventCallback(IWifiRawEventCallback callback);

    void addWifiSwitchEventCallback(IWifiSwitchEventCallback callback);

    void removeWifiSwitchEventCallback(IWifiSwitchEventCallback callback);

    AccessPoint getActiveWifiAp();

    CurrentSessionItem getCurrentSessionItem();

    void setCurrentSessionItem(CurrentSessionItem item);

    boolean isCurrentWifiConnected();

    boolean isCurrentWifiDisconnected();

    boolean isWifiSwitchEnabled();

    void resetFailSessionItem();

    void syncCurrentSession();
}
