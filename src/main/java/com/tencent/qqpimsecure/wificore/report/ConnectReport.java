/*
 * Connection-result report for an AccessPoint. The base fields come from the constructor, while
 * the numeric result and its detail text are passed to addReportData as the first two extras.
 */
package com.tencent.qqpimsecure.wificore.report;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.report.base.BaseWifiReportBean;

public class ConnectReport extends BaseWifiReportBean {
    public ConnectReport(AccessPoint ap) {
        super(ap);
    }

    @Override
    public boolean isRealtime() {
        return false;
    }

    @Override
    public void addReportData(String... extra) {
        // extra must hold at least two entries and the first must parse as an int, otherwise this
        // throws. For example, extras {"3","timeout"} write 3 under key 7 and the text under key
        // 8.
        int result = Integer.valueOf(extra[0]);
        String detail = extra[1];
        addReportData(1, 6);
        addReportData(2, this.timestamp);
        addReportData(3, this.bssid);
        addReportData(4, this.ssid);
        addReportData(5, this.reportVersion);
        addReportData(6, this.securityType);
        addReportData(7, result);
        addReportData(8, detail);
        addReportData(12, this.sessionKey);
        addReportData(13, this.wifiType);
        addReportData(15, this.freeWifiBssid);
    }

    @Override
    public int getReportId() {
        return 31;
    }
}
