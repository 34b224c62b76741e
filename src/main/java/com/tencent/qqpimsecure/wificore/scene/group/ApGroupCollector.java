/*
 * Sorts each offered access point into one of four groups by the first rule it matches, and
 * returns all grouped points with the highest group first. The rules are sorted by descending
 * type, so a point is tried against 4, 3, 2 and then 1. Because rule 1 accepts any non-null point,
 * every point FreeWifiRecord deems valid lands in exactly one group. groups is read and written
 * under its own lock; getPoints copies the keys first, then concatenates the groups in descending
 * key order, sorting group 1 by signal.
 */
package com.tencent.qqpimsecure.wificore.scene.group;

import android.util.SparseArray;

import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.scene.NearFieldData;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.recognize.FreeWifiRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ApGroupCollector implements ApCollector {
    /**
     * Maps rule type to the points that rule accepted, in arrival order.
     */
    public final SparseArray<ArrayList<AccessPoint>> groups = new SparseArray<>();

    /**
     * One rule set per collector, so the stateful type-4 rule below takes the first matchable
     * point of each refresh.
     */
    public final List<Rule> rules = new ArrayList<>();

    {
        // Catch-all rule for any non-null point.
        rules.add(new Rule() {
            @Override
            public int getType() {
                return 1;
            }

            @Override
            public boolean matches(AccessPoint point) {
                return point != null;
            }
        });

        // Matches points with non-empty near-field data flagged as in a shop; any exception counts
        // as no match.
        rules.add(new Rule() {
            @Override
            public int getType() {
                return 2;
            }

            @Override
            public boolean matches(AccessPoint point) {
                if (point == null) {
                    return false;
                }
                try {
                    NearFieldData nearFieldData = point.getNearFieldData();
                    return !nearFieldData.isEmpty() && nearFieldData.mIsInShop;
                } catch (Throwable t) {
                    return false;
                }
            }
        });

        // Matches points whose local Wi-Fi info has scene type 2; missing cloud or local info, or
        // an exception, counts as no match.
        rules.add(new Rule() {
            @Override
            public int getType() {
                return 3;
            }

            @Override
            public boolean matches(AccessPoint point) {
                if (point == null) {
                    return false;
                }
                try {
                    WifiCloudInfo cloudInfo = point.getWifiCloudInfo();
                    if (cloudInfo == null) {
                        return false;
                    }
                    WifiCloudInfo.LocalWifiInfo localWifiInfo = cloudInfo.getLocalWifiInfo();
                    if (null != localWifiInfo && localWifiInfo.mCommonlyWiFiScenesType == 2) {
                        return true;
                    }
                    return false;
                } catch (Throwable t) {
                    return false;
                }
            }
        });

        rules.add(new Rule() {
            // Holds the first point accepted; once set, this rule never matches again for this
            // collector.
            public AccessPoint matched;

            @Override
            public int getType() {
                return 4;
            }

            @Override
            public boolean matches(AccessPoint point) {
                if (point == null) {
                    return false;
                }

                WifiCloudInfo cloudInfo = point.getWifiCloudInfo();
                // Needs cloud info and the first-match check. With two qualifying points A then B,
                // A goes to group 4 and B falls through to the lower rules.
                if (matched == null && cloudInfo != null && FreeWifiRecord.getInstance().isFirstMatchable(point)) {
                    matched = point;
                    return true;
                }
                return false;
            }
        });

        // Descending order by type makes higher types win over the catch-all; for example, a shop
        // point matching rules 2 and 1 goes to group 2.
        Collections.sort(rules, new Comparator<Rule>() {
            @Override
            public int compare(Rule rule1, Rule rule2) {
                return Integer.valueOf(rule2.getType()).compareTo(rule1.getType());
            }
        });
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void addPoint(AccessPoint point) {
        for (Rule rule : rules) {
            // Validity is checked before each rule, so an invalid point matches none and is
            // dropped.
            if (FreeWifiRecord.getInstance().isValidPoint(point) && rule.matches(point)) {
                synchronized (groups) {
                    ArrayList<AccessPoint> points = groups.get(rule.getType());
                    if (points == null) {
                        points = new ArrayList<>();
                        groups.put(rule.getType(), points);
                    }
                    points.add(point);
                }
                // Stops at the first match so each point is stored in one group only.
                return;
            }
        }
    }

    @Override
    public ArrayList<AccessPoint> getPoints() {
        ArrayList<Integer> ids = new ArrayList<>();
        synchronized (groups) {
            for (int i = 0; i < groups.size(); i++) {
                ids.add(groups.keyAt(i));
            }
        }

        try {
            // Descending keys put group 4 first and group 1 last in the result. A sort failure is
            // only logged and leaves the ascending key order.
            Collections.sort(ids, new Comparator<Integer>() {
                @Override
                public int compare(Integer i1, Integer i2) {
                    return i2.compareTo(i1);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        ArrayList<AccessPoint> results = new ArrayList<>();
        synchronized (groups) {
            for (Integer id : ids) {
                ArrayList<AccessPoint> points = groups.get(id);
                if (points == null || points.isEmpty()) {
                    continue;
                }
                // The catch-all group is reordered in place with the signal comparator, so its
                // stored list also stays sorted afterwards.
                if (id == 1) {
                    try {
                        Collections.sort(points, new AccessPoint.SignalComparator());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                results.addAll(points);
            }
        }
        return results;
    }

    public interface Rule {
        int getType();

        boolean matches(AccessPoint point);
    }
}
