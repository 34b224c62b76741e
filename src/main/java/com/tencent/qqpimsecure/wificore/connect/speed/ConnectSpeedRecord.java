/*
 * Keeps, for one connection attempt to an access point, how many milliseconds after a start time
 * each known connection stage was first reached. The constructor zeroes every non-empty tag,
 * recordStage stores elapsed times, and report sends them as an array ordered like the tag list
 * once the foreground-broadcast stage has a positive time.
 */
package com.tencent.qqpimsecure.wificore.connect.speed;

import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.report.ExtraInfoReport;
import com.tencent.qqpimsecure.wificore.api.connect.monitor.ConnectProcessTag;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录一次连接中各阶段相对起始时间的耗时
 */
public class ConnectSpeedRecord {


    public String dogKey = "";
    public long startTime;
    public AccessPoint accessPoint;
    public Map<String, Long> stageTimes = new HashMap<>();

    public ConnectSpeedRecord(AccessPoint accessPoint, long startTime) {
        this.accessPoint = accessPoint;
        this.dogKey = ConnectProcessTag.getDogKey(accessPoint);
        this.startTime = startTime;
        initStages();
    }

    /**
     * Zero means "not reached yet"; recordStage relies on it so that only a stage's first time is
     * kept.
     */
    private void initStages() {
        for (String stage : ConnectProcessTag.PORCESS_TAG_ARRAYS) {
            if (!TextUtils.isEmpty(stage)) {

                stageTimes.put(stage, 0l);
            }
        }
    }

    public void recordStage(String stage, long time) {
        Long stageTime = stageTimes.get(stage);
        if (stageTime == null) {
            return;
        }

        // A stage already timed is kept, except the start-connect tag, which begins a new attempt:
        // all stages are zeroed and timing restarts. For example, with startTime 1000,
        // recordStage(X, 1350) stores 350, and a later X at 1600 is ignored.
        if (stageTime > 0) {
            if (!TextUtils.equals(ConnectProcessTag.START_CONNECT_WIFI_PROCESS_TAG, stage)) {
                return;
            } else {
                initStages();
            }
        }

        // A time before the start would give a negative span, so the current clock is used
        // instead.
        if (time < startTime) {
            time = System.currentTimeMillis();
        }
        stageTime = time - startTime;

        stageTimes.put(stage, stageTime);
    }

    public void report() {
        if (accessPoint == null) {
            return;
        }

        int foregroundIndex = -1;
        StringBuilder sb = new StringBuilder();
        // Slots for tags missing from the map stay null, so each stage keeps its tag's index.
        String[] report_result = new String[ConnectProcessTag.PORCESS_TAG_ARRAYS.length];
        for (int i = 0; i < ConnectProcessTag.PORCESS_TAG_ARRAYS.length; i++){
            if (TextUtils.equals(ConnectProcessTag.PORCESS_TAG_ARRAYS[i], ConnectProcessTag.CONNECTED_BROADCAST_RECEIVE_BY_FG_PROCESS_TAG)){
                foregroundIndex = i;
            }

            Long item = stageTimes.get(ConnectProcessTag.PORCESS_TAG_ARRAYS[i]);
            if (item != null) {
                report_result[i] = item + "";
                sb.append(ConnectProcessTag.PORCESS_TAG_ARRAYS[i]).append(" = ").append(report_result[i]).append("  \n");

            }
        }

        String foregroundTime = report_result[foregroundIndex];
        if (!TextUtils.isEmpty(foregroundTime)) {
            if (Long.parseLong(foregroundTime) > 0) {
                ExtraInfoReport infoReport = new ExtraInfoReport(accessPoint);
                infoReport.report(report_result);
            }
        }
    }
}
