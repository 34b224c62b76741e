/*
 * Builds the Wi‑Fi list on the looper it is given: refreshWifiList loads the scanned networks,
 * drops duplicate and empty SSIDs, and sorts them. The result is staged in tempList before being
 * copied into wifiList. Callers then read a copy through getWifiList, or take one network out of
 * the shared list with removeFromUsingData.
 */
package app.wifi.list;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.raltara.TMSDKFreeWifiInfo;

import app.wifi.item.WifiApItem;
import app.wifi.item.WifiListItem;
import app.wifi.connect.util.AccessPointListUtil;
import app.wifi.connect.util.WifiApHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class WifiListHandler extends Handler {

    public static final String TAG = WifiListHandler.class.getSimpleName();

    // 数据相关
    public List<WifiListItem> tempList;
    /**
     * Both lists are synchronized because they are filled on the handler thread but read from
     * other threads through getWifiList.
     */
    public List<WifiListItem> wifiList;

    public WifiListHandler(Looper looper, WifiManager wifiManager) {
        super(looper);
        tempList = Collections.synchronizedList(new ArrayList<WifiListItem>());
        wifiList = Collections.synchronizedList(new ArrayList<WifiListItem>());
    }

    /** 从在用列表中删除与该 WiFi 同名的项，并把该项的信号等级写入该 WiFi */
    public void removeFromUsingData(TMSDKFreeWifiInfo tmsdkFreeWifiInfo) {
        // Only the first item with a matching SSID is removed, and the break is required because
        // continuing the for-each after remove would throw ConcurrentModificationException.
        for (WifiListItem wifiListItem : wifiList) {
            if (wifiListItem == null) {
                continue;
            }

            WifiApItem model = (WifiApItem) wifiListItem;
            if (TextUtils.equals(model.ssid, tmsdkFreeWifiInfo.a)) {
                // The item's signal score is scaled to four levels and stored in d on the given
                // network.
                int signal = WifiApHelper.scaleLevel(model.signalScore, 4);
                tmsdkFreeWifiInfo.d = signal;
                wifiList.remove(wifiListItem);
                Log.i(TAG, "deleteOneModelFromUsingData, delete ssid: " + model.ssid);
                break;
            }
        }
    }

    /** 去重 */
    public void removeDuplicates(LinkedList<WifiApItem> list) {
        // Keeps the first item for each SSID in its original order; items with empty SSIDs are
        // dropped, so [A, B, A, ""] becomes [A, B].
        LinkedList<WifiApItem> temp = new LinkedList<>();
        for (WifiApItem model : list) {
            if (!containsSsid(model.ssid, temp)) {
                temp.add(model);
            }
        }
        list.clear();
        list.addAll(temp);
    }

    // ssid 为空时也视为已包含，从而被丢弃
    public final boolean containsSsid(String ssid, LinkedList<WifiApItem> list) {
        if (TextUtils.isEmpty(ssid)) {
            return true;
        }

        for (WifiApItem model : list) {
            if (TextUtils.isEmpty(model.ssid)) {
                continue;
            }
            if (model.ssid.equals(ssid)) {
                return true;
            }
        }
        return false;
    }

    /** 刷新列表 */
    public void refreshWifiList(int type, int defFilterThreshold) {
        // Only type 2 loads anything; for any other type both lists end up empty.
        tempList.clear();

        if (type == 2) {
            // Type 2 takes the all-scanned branch of loadWifiList, where the score filter is not
            // consulted.
            LinkedList<WifiApItem> list = loadWifiList(type, new ScoreFilter() {
                @Override
                public int getThreshold() {
                    return 0;
                }
            });
            if (AccessPointListUtil.isNotEmpty(list)) {
                removeDuplicates(list);
                sortWifiList(list);
                tempList.addAll(list); //更新临时列表
            }
        }

        //刷新
        wifiList.clear();
        wifiList.addAll(tempList);
    }

    /**
     * 按类型加载 WiFi 列表
     *
     * @param type         1 :免费 WiFi 列表(可按评分过滤)
     *                     其它 :全部扫描到的 WiFi
     */
    public static LinkedList<WifiApItem> loadWifiList(int type, ScoreFilter filter) {
        // Type 1 keeps free networks whose review score is at least the filter's threshold, or all
        // of them when the filter is null; any other type wraps every access point from
        // fetchAccessPointList(true).
        LinkedList<WifiApItem> wifiList = new LinkedList<>();

        // 免费 WiFi
        if (type == 1) {
            List<AccessPoint> list = WifiApHelper.getFreeWifiList();
            if (AccessPointListUtil.isNotEmpty(list)) {
                for (AccessPoint ap : list) {
                    WifiApItem model = new WifiApItem(ap);
                    if (filter != null) {
                        if (model.reviewScore >= filter.getThreshold()) {
                            wifiList.add(model);
                        }
                        continue;
                    }
                    wifiList.add(model);
                }
            }
        } else {
            List<AccessPoint> listWifi = WifiApHelper.getListManager().fetchAccessPointList(true);
            for (AccessPoint accessPoint : listWifi) {
                wifiList.add(new WifiApItem(accessPoint));
            }
        }

        return wifiList;
    }

    /** 排序 */
    public final void sortWifiList(LinkedList<WifiApItem> list) {
        // Splits items into kind 1 and the rest, dropping items already present by equals, sorts
        // each part, and puts kind 1 first.
        LinkedList<WifiApItem> firstList = new LinkedList<>();
        LinkedList<WifiApItem> otherList = new LinkedList<>();

        for (WifiApItem m : list) {
            if (m.wifiKind == 1) { // 首选免费 WiFi
                if (!firstList.contains(m)) {
                    firstList.add(m);
                }
            } else {
                if (!otherList.contains(m)) { // 各种各样的 wifi
                    otherList.add(m);
                }
            }
        }

        Comparator comparator = new Comparator() {
            public int compareItems(WifiApItem lhs, WifiApItem rhs) {
                // Each side is ranked by 0.6 × signal + 0.4 × review, highest first: signal 80 and
                // review 50 give 68, signal 60 and review 90 give 72, so the second comes first.
                double lfactor = lhs.signalScore * 0.6 + lhs.reviewScore * 0.4;
                double rfactor = rhs.signalScore * 0.6 + rhs.reviewScore * 0.4;

                if (lhs.wifiKind == 1) {
                    if (rhs.wifiKind == 1) {
                        return Double.compare(rfactor, lfactor);
                    } else {
                        return 1;
                    }
                } else {
                    if (rhs.wifiKind == 1) {
                        return -1;
                    } else {
                        return Double.compare(rfactor, lfactor);
                    }
                }
            }

            @Override
            public int compare(Object object1, Object object2) {
                return this.compareItems((WifiApItem) object1, (WifiApItem) object2);
            }
        };
        // Each part holds one kind only, so only the score branches apply; Collections.sort is
        // stable, and equal scores keep their deduplicated order.
        Collections.sort(firstList, comparator);
        Collections.sort(otherList, comparator);

        list.clear();
        list.addAll(firstList);
        list.addAll(otherList);
    }

    /** 返回当前列表的副本 */
    public List<WifiListItem> getWifiList() {
        // Returns a copy so callers such as removeConnectedWifi can remove items without changing
        // the shared list.
        List<WifiListItem> list = new ArrayList<>(wifiList);
        return list;
    }

    public interface ScoreFilter {
        int getThreshold();
    }
}
