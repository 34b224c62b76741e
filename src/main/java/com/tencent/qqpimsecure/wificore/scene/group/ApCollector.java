/*
 * Collector contract: a type id, a way to offer scanned access points, and a way to read back the
 * points kept so far.
 */
package com.tencent.qqpimsecure.wificore.scene.group;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import java.util.ArrayList;

public interface ApCollector {
    int getType();

    void addPoint(AccessPoint point);

    ArrayList<AccessPoint> getPoints();
}
