/*
 * Uploads a scan result list in chunks. report splits the list into slices of at most 20. For each
 * slice it creates a new ScanResultReport on the same AccessPoint, serializes the slice into that
 * instance's batchJson and sends it through the base report path. addReportData writes only the
 * constant under key 1, the timestamp, the batch JSON and the session key, so each upload carries
 * one slice.
 */
package com.tencent.qqpimsecure.wificore.report;

import android.net.wifi.ScanResult;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.report.base.BaseWifiReportBean;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultReport extends BaseWifiReportBean {
    public String batchJson;
    public AccessPoint accessPoint;
    public List<ScanResult> results;

    public ScanResultReport(AccessPoint ap, List<ScanResult> results) {
        super(ap);
        this.accessPoint = ap;
        this.results = results;
    }

    /**
     * Null or empty slices send nothing. The slice goes into a fresh instance, so this instance's
     * own batchJson stays null. A JSON error on one result leaves that object partly filled, but
     * it is still added.
     */
    private void reportBatch(List<ScanResult> batchResults) {
        if (batchResults != null && !batchResults.isEmpty()) {
            ScanResultReport batchReport = new ScanResultReport(this.accessPoint, batchResults);
            JSONArray jsonArray = new JSONArray();
            for (ScanResult result : batchResults) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.putOpt("bssid", result.BSSID);
                    jsonObject.putOpt("ssid", result.SSID);
                    jsonObject.putOpt("secureType", WifiUtil.getSecurity(result));
                    jsonObject.putOpt("signal", WifiManagerWrapper.calculateSignalLevel(result.level, 100));
                    jsonObject.putOpt("rssi", result.level);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            batchReport.batchJson = jsonArray.toString();
            batchReport.uploadReport();
        }
    }

    private void uploadReport() {
        // Calls the base report directly, skipping this class's override so a batch is not split
        // again.
        super.report(new String[0]);
    }

    // Splits the scan results into batches of 20 and reports each separately.
    @Override
    public void report(String... extra) {
        List<ScanResult> results = this.results;
        if (results != null && !results.isEmpty()) {
            Log.isEnable();
            try {
                // Example: 45 results give batchCount 2, sending [0,20) and [20,40), then the tail
                // [40,45) below; exactly 40 results give no tail.
                int batchCount = this.results.size() / 20;
                int i = 0;
                while (i < batchCount) {
                    int start = i * 20;
                    i++;
                    Log.isEnable();
                    reportBatch(this.results.subList(start, i * 20));
                }
                int last = batchCount * 20;
                if (last < this.results.size()) {
                    int size = this.results.size();
                    Log.isEnable();
                    reportBatch(this.results.subList(last, size));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.isEnable();
            }
        }
    }

    @Override
    public boolean isRealtime() {
        return false;
    }

    @Override
    public void addReportData(String... extra) {
        addReportData(1, 7);
        addReportData(2, this.timestamp);
        addReportData(3, this.batchJson);
        addReportData(9, this.sessionKey);
    }

    @Override
    public int getReportId() {
        return 35;
    }
}
