package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;

/** A public free network (cloud types 1-3): joined like an open one, with the internet check. */
public class FreeWifiState extends NetCheckState {
    public FreeWifiState(AccessPoint ap, ConnectConfig timeouts) {
        super(ap, timeouts);
    }
}
