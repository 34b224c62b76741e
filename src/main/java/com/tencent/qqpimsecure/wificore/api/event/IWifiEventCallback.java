package com.tencent.qqpimsecure.wificore.api.event;

public interface IWifiEventCallback {
    void handleWifiEvent(CurrentSessionItem item);
}
