/*
 * Holds at most one access point: the first one FreeWifiRecord reports as first-matchable.
 */
package com.tencent.qqpimsecure.wificore.scene.group;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import java.util.ArrayList;

/**
 * 只收集第一个满足条件的热点
 */
public class FirstMatchCollector implements ApCollector {
    public final ArrayList<AccessPoint> points = new ArrayList<>();
    public AccessPoint firstPoint = null;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void addPoint(AccessPoint point) {
        // Once firstPoint is set, every later call returns without checking, so points never grows
        // beyond one entry.
        if (firstPoint == null) {
            if (com.tencent.qqpimsecure.wificore.recognize.FreeWifiRecord.getInstance().isFirstMatchable(point)) {
                points.add(point);
                firstPoint = point;
            }
        }
    }

    @Override
    public ArrayList<AccessPoint> getPoints() {
        return points;
    }
}
