package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;

/** A network the cloud knows the password of (type 20): joins with the cloud's keys. */
public class CloudPasswordState extends PskRetryState {
    public CloudPasswordState(AccessPoint ap, ConnectConfig timeouts) {
        super(ap, true, null, timeouts);
    }
}
