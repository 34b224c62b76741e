package com.tencent.qqpimsecure.wificore.api.wifilist;

public interface IWiFiListTrustStateListener {
    void onStateChanged(boolean trusted);
}
