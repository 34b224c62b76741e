package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;

/** A network joined on the system's own terms (type 18): joined like an open one, with the internet check. */
public class PassiveState extends NetCheckState {
    public PassiveState(AccessPoint ap, ConnectConfig timeouts) {
        super(ap, timeouts);
    }
}
