package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;

/** A free network whose connection is only reported (type 14): joined with the internet check. */
public class ReportOnlyState extends NetCheckState {
    public ReportOnlyState(AccessPoint ap, ConnectConfig timeouts) {
        super(ap, timeouts);
    }
}
