package com.tencent.qqpimsecure.wificore.api.connect;

import com.tencent.qqpimsecure.wificore.api.IWifiService;

public interface IWifiConnectionManager extends IWifiService {
    /** Connects to the network the config names; the listener hears only this attempt. */
    void connectWifi(int source, WifiConfig config, IWifiConnectionListener listener);

    void stopAllConnection();

    void addWifiConnectionListener(IWifiConnectionListener listener);

    void removeWifiConnectionListener(IWifiConnectionListener listener);
}
