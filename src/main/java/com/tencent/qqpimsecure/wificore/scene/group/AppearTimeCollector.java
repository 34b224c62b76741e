/*
 * Keeps appearance candidates that have been visible longer than the configured minimum time.
 */
package com.tencent.qqpimsecure.wificore.scene.group;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.recognize.FreeWifiRecord;
import com.tencent.qqpimsecure.wificore.recognize.WifiCloudInfoManagerImpl;

import java.util.ArrayList;

public class AppearTimeCollector implements ApCollector {
    public final ArrayList<AccessPoint> points = new ArrayList<>();

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void addPoint(AccessPoint point) {
        if (FreeWifiRecord.getInstance().isAppearCandidate(point)) {
            long surviveTime = System.currentTimeMillis() - point.getWifiInfo().getAppearTime();
            // The config value is in seconds and is turned into milliseconds. For example, 30
            // becomes 30000 ms, so a point that appeared 45 s ago is kept and one at exactly 30 s
            // is not.
            long minSurviveTime = WifiCloudInfoManagerImpl.getInstance().getConfig().mMinimalWifiAppearTime * 1000;
            if (surviveTime > minSurviveTime) {
                points.add(point);
            }
        }
    }

    @Override
    public ArrayList<AccessPoint> getPoints() {
        return points;
    }
}
