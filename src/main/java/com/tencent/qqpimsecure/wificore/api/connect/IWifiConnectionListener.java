package com.tencent.qqpimsecure.wificore.api.connect;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

public interface IWifiConnectionListener {
    void onStart(AccessPoint ap);

    void onConnectingWifi(AccessPoint ap, int detailedState);

    void onConnectWifiResult(AccessPoint ap, ConnectResult result);

    void onFinish(AccessPoint ap, ConnectResult result);
}
