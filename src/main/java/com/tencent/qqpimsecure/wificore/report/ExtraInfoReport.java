/*
 * Pairs an AccessPoint's base fields with eleven caller-supplied strings, which addReportData
 * writes by position; isRealtime returns false.
 */
package com.tencent.qqpimsecure.wificore.report;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.report.base.BaseWifiReportBean;

public class ExtraInfoReport extends BaseWifiReportBean {
    public ExtraInfoReport(AccessPoint ap) {
        super(ap);
    }

    @Override
    public boolean isRealtime() {
        return false;
    }

    @Override
    public void addReportData(String... extra) {
        // extra needs at least eleven entries or indexing throws. extra[0]–extra[5] go to keys
        // 7–12 and extra[6]–extra[10] to keys 15–19, leaving keys 13 and 14 unwritten.
        addReportData(1, this.timestamp);
        addReportData(2, this.bssid);
        addReportData(3, this.ssid);
        addReportData(4, this.securityType);
        addReportData(5, this.wifiType);
        addReportData(6, this.signalLevel);
        addReportData(7, extra[0]);
        addReportData(8, extra[1]);
        addReportData(9, extra[2]);
        addReportData(10, extra[3]);
        addReportData(11, extra[4]);
        addReportData(12, extra[5]);
        addReportData(15, extra[6]);
        addReportData(16, extra[7]);
        addReportData(17, extra[8]);
        addReportData(18, extra[9]);
        addReportData(19, extra[10]);
    }

    @Override
    public int getReportId() {
        return 235;
    }
}
