package app.wifi.connect.service;

import com.tencent.qqpimsecure.wificore.api.proxy.service.report.AbsUnifiedReportBean;
import com.tencent.qqpimsecure.wificore.api.proxy.service.report.IReportService;

import java.util.ArrayList;
import java.util.HashMap;

import app.wifi.connect.base.report.ReportChannelHub;

/** The core's report service: actions, states and unified reports kept by the report channel hub. */
public class ReportManager implements IReportService {
    public final ReportChannelHub hub;
    public boolean started;

    public ReportManager(ReportChannelHub hub) {
        this.hub = hub;
    }

    /** The channel is set up: reports may go out from now on. */
    public void start() {
        started = true;
    }

    @Override
    public void clearState(int stateId) {
        hub.clearValue(stateId);
    }

    @Override
    public void reportRQDEventData(String eventName, HashMap<String, String> params) {
        hub.saveValue(eventName.hashCode(), String.valueOf(params));
    }

    @Override
    public void saveAction(int actionId) {
        hub.countAction(actionId);
    }

    @Override
    public void saveAction(int actionId, boolean immediate) {
        hub.countAction(actionId);
    }

    @Override
    public void saveInt(int key, int value) {
        hub.saveValue(key, String.valueOf(value));
    }

    @Override
    public void saveState(int stateId, int value) {
        hub.saveValue(stateId, String.valueOf(value));
    }

    @Override
    public void saveString(int key, String value) {
        hub.saveValue(key, value);
    }

    @Override
    public void saveString(int key, String value, boolean immediate) {
        hub.saveValue(key, value);
    }

    @Override
    public void saveString(int key, ArrayList<String> values) {
        hub.saveValue(key, String.valueOf(values));
    }

    @Override
    public void saveString(int key, ArrayList<String> values, boolean immediate) {
        hub.saveValue(key, String.valueOf(values));
    }

    @Override
    public void unifiedReport(AbsUnifiedReportBean reportBean, boolean immediate, String... params) {
        reportBean.addReportData(params);
        AbsUnifiedReportBean.ReportRecord record = reportBean.getReportRecord();
        hub.saveRecord(reportBean.getReportId(), record != null ? record.mapRecord : null);
    }
}
