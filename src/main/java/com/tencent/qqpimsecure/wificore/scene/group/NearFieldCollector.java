/*
 * Keeps, in arrival order, every offered access point that FreeWifiRecord classifies as
 * near-field; nothing is ever removed.
 */
package com.tencent.qqpimsecure.wificore.scene.group;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.recognize.FreeWifiRecord;

import java.util.ArrayList;

public class NearFieldCollector implements ApCollector {
    public final ArrayList<AccessPoint> points = new ArrayList<>();

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void addPoint(AccessPoint point) {
        if (FreeWifiRecord.getInstance().isNearField(point)) {
            points.add(point);
        }
    }

    @Override
    public ArrayList<AccessPoint> getPoints() {
        return points;
    }
}
