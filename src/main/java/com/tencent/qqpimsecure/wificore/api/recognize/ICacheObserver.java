/*
 * Listener that receives the list of access points when cloud info arrives.
 */
package com.tencent.qqpimsecure.wificore.api.recognize;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import java.util.List;

public interface ICacheObserver {
    public void onCloudInfoRecv(List<AccessPoint> list);
}
