package com.tencent.qqpimsecure.wificore.api.wifilist;

public interface IAccessPointsTraverCallback {
    /** @return false to stop the walk */
    boolean onAccessPoint(AccessPoint accessPoint);
}
