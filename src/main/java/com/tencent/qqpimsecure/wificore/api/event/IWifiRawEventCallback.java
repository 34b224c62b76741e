package com.tencent.qqpimsecure.wificore.api.event;

import android.content.Intent;

/** The system's wifi broadcasts as they come. */
public interface IWifiRawEventCallback {
    void handleConnectivityChange(Intent intent);

    void handleNetworkStateChange(Intent intent);

    void handleSupplicantStateChange(Intent intent);
}
