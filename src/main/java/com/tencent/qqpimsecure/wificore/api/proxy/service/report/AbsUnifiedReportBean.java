/*
 * Abstract holder for one unified report, named by getReportId, that collects values keyed by
 * report data id into a ReportRecord created on first use. Each typed overload turns its value
 * into a string and passes it to the String overload, while subclasses implement the varargs form.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.service.report;

import java.util.HashMap;
import java.util.Map;

/**
 * 特定统一上报数据上报抽象类
 */

public abstract class AbsUnifiedReportBean {
    public abstract int getReportId();
    public abstract void addReportData(String... params);

    public void addReportData(final int reportDataId, final int value) {
        addReportData(reportDataId, String.valueOf(value));
    }

    public void addReportData(final int reportDataId, final long value) {
        addReportData(reportDataId, String.valueOf(value));
    }

    public void addReportData(final int reportDataId, final float value) {
        addReportData(reportDataId, String.valueOf(value));
    }

    public void addReportData(final int reportDataId, final double value) {
        addReportData(reportDataId, String.valueOf(value));
    }

    /**
     * Booleans are stored as "1" for true and "0" for false.
     */
    public void addReportData(final int reportDataId, final boolean value) {
        addReportData(reportDataId, value ? "1" : "0");
    }

    /**
     * Creates the record and its HashMap on the first call, so getReportRecord returns null until
     * a value is added. A repeated id replaces the earlier value, and a null value is stored as an
     * empty string.
     */
    public void addReportData(final int reportDataId, final String value) {
        if (reportRecord == null) {
            reportRecord = new ReportRecord();
            reportRecord.mapRecord = new HashMap<Integer, String>();
        }
        reportRecord.mapRecord.put(reportDataId, value == null ? "" : value);
    }

    public ReportRecord getReportRecord() {
        return reportRecord;
    }

    public ReportRecord reportRecord;

    public final class ReportRecord {
        public Map<Integer, String> mapRecord = null;
    }
}
