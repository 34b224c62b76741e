package com.tencent.qqpimsecure.wificore.api.event;

public interface IWifiSwitchEventCallback {
    void onEnabling();

    void onEnabled();

    void onDisabling();

    void onDisabled();
}
