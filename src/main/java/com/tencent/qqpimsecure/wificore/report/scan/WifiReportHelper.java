/*
 * Static helpers shared by the report classes. They keep a process-wide tally of result codes that
 * can be dumped and reset, and build a compact signal-history string for a WifiInfo. Further
 * methods start an ARP host scan or a ping test, and collect per-BSSID records for the strongest
 * networks, which ConnectProcessReport turns into JSON. The code tally is the only state kept
 * between calls.
 */
package com.tencent.qqpimsecure.wificore.report.scan;

import app.model.RecordData;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.api.wifilist.SimpleScanResult;
import com.tencent.qqpimsecure.wificore.api.wifilist.WifiInfo;
import com.tencent.qqpimsecure.wificore.common.PingMeasurer;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class WifiReportHelper {
    /**
     * Static map from result code to count; countCode adds to it and dumpAndClearCounts reads and
     * empties it.
     */
    public static final SparseIntArray codeCounts = new SparseIntArray();

    /**
     * SparseIntArray keeps its keys sorted, so the output is in ascending code order. For example,
     * code 3 counted twice and code 7 once give "3,2;7,1"; an empty tally gives an empty string.
     */
    public static String dumpAndClearCounts() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeCounts.size(); i++) {
            int code = codeCounts.keyAt(i);
            int count = codeCounts.valueAt(i);
            if (!TextUtils.isEmpty(sb)) {
                sb.append(";");
            }
            sb.append(code + "," + count);
        }
        codeCounts.clear();
        return sb.toString();
    }

    // Joins at most five signal records, the current level appended last.
    public static String buildSignalHistory(WifiInfo info) {
        int n = 0;
        Queue<WifiInfo.SignalRecord> queue = new LinkedList<>(info.getSignalRecords());
        WifiInfo.SignalRecord currentRecord = new WifiInfo.SignalRecord();
        currentRecord.signal_level = info.getLevel();
        // Each time is truncated to whole seconds before subtracting; for example, now 10,999 ms
        // and start 9,001 ms give 1.
        currentRecord.time_offset = (int) ((System.currentTimeMillis() / 1000) - (info.getSignalStartTime() / 1000));
        queue.add(currentRecord);
        StringBuilder sb = new StringBuilder();
        // With five or more stored records, only the first five stored are taken and the current
        // record is left out.
        while (queue.size() > 0 && n < 5) {
            WifiInfo.SignalRecord record = queue.poll();
            if (record == null) {
                break;
            }
            sb.append(record.toString());
            n++;
        }
        return sb.toString();
    }

    public static void countCode(int result) {
        // A code not seen before starts from 0, so its first call stores 1.
        codeCounts.put(result, codeCounts.get(result, 0) + 1);
    }

    public static void runArpScan(ArpHostScanner.ResultListener callBack) {
        new ArpHostScanner(callBack).startScan();
    }

    public static void startPingTest(WeakReference<PingMeasurer.IPingResultCallback> callBack) {
        new PingMeasurer(SyroVanContext.getInstance().getPi()).startPing("ping-target.example", 1, 10, callBack);
    }

    // Takes the two strongest APs of each of the ten best access points.
    public static ArrayList<RecordData> collectTopApRecords() {
        // Service id 1 is cast to IWifiListManager; any other service type there would throw
        // ClassCastException.
        IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        ArrayList<RecordData> datas = new ArrayList<>();
        for (AccessPoint ap : wifiListManager.getSignalBestAccessPoint(10)) {
            List<SimpleScanResult.Ap> apList = ap.getWifiInfo().getScanResult().getApList();
            // Sorts the list from getApList by SimpleScanResult.Ap's natural order, then keeps the
            // first two entries, or fewer when the list is shorter. Each kept entry becomes its
            // own RecordData carrying the network's SSID.
            Collections.sort(apList);
            for (SimpleScanResult.Ap item : apList.subList(0, apList.size() > 2 ? 2 : apList.size())) {
                // buildApJson reads name, data, caption and slot from these records; caption holds
                // the RSSI as text.
                RecordData data = new RecordData();
                data.name = ap.getSsid();
                data.count = WifiUtil.getJceSafeTypeFromSecurity(ap.getSecurity());
                data.data = item.mBssid;
                data.hidden = ap.getWifiInfo().getConfig() != null;
                data.caption = "" + item.mRssi;
                data.slot = item.mFrequency;
                datas.add(data);
            }
        }
        return datas;
    }
}
