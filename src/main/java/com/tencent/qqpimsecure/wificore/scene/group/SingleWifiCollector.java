/*
 * Keeps single-Wi-Fi points, preferring those whose category is not 24. Category-24 points are
 * kept only until the first point of another category arrives, which clears them.
 */
package com.tencent.qqpimsecure.wificore.scene.group;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.recognize.ApRecognizeItem;
import com.tencent.qqpimsecure.wificore.recognize.FreeWifiRecord;
import com.tencent.qqpimsecure.wificore.recognize.WifiCloudInfoManagerImpl;

import java.util.ArrayList;

public class SingleWifiCollector implements ApCollector {
    public final ArrayList<AccessPoint> points = new ArrayList<>();
    /**
     * 是否已收集过类别不为24的热点
     */
    public boolean finished;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void addPoint(AccessPoint point) {
        // For example, A(24), B(24), C(7), D(24), E(9) leaves [C, E]: C clears A and B and sets
        // finished, so D is skipped.
        if (FreeWifiRecord.getInstance().isSingleWifi(point)) {
            int s = ((ApRecognizeItem) WifiCloudInfoManagerImpl.getInstance().getOrCreateExtraData(point)).getCategory();
            if (s == 24) {
                if (finished) {
                    return;
                }
            } else {
                if (!finished) {
                    finished = true;
                    points.clear();
                }
            }
            points.add(point);
        }
    }

    @Override
    public ArrayList<AccessPoint> getPoints() {
        return points;
    }
}
