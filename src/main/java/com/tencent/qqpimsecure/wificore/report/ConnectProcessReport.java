/*
 * Builds the real-time report of one connection step. One of two constructors fills the fields,
 * either from an AccessPoint with its WifiInfo, cloud info and ConnectSession, or from a bare
 * ConnectSession; the action code decides which duration and failure fields are set. addReportData
 * then writes every field under fixed numeric keys. It also adds a JSON list of nearby access
 * points from WifiReportHelper.collectTopApRecords and phone-side readings such as operator, LAC,
 * cell signal and location, and shows a debug toast naming the action. setStage can be chained
 * before reporting; a negative stage leaves the default -1.
 */
package com.tencent.qqpimsecure.wificore.report;

import app.model.RecordData;

import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.proxy.util.QDebugToast;
import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.WifiInfo;
import com.tencent.qqpimsecure.wificore.common.TelephonyUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.common.wifiposition.PhoneStateTracker;
import com.tencent.qqpimsecure.wificore.common.wifiposition.WiFiLocationTracker;
import com.tencent.qqpimsecure.wificore.report.base.BaseWifiReportBean;
import com.tencent.qqpimsecure.wificore.report.scan.WifiReportHelper;
import android.util.Base64;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectProcessReport extends BaseWifiReportBean {
    public int actionType;
    public int appearSeconds = 0;
    public int cloudFlag = 0;
    public int detailSource = -1;
    public long durationMs;
    public int failReason = -1;
    public int stage = -1;
    public String wifiInfoSummary;

    /**
     * Maps action codes 0–3 to the Chinese labels for start, success, disconnect and cancel, which
     * are used only in the debug toast; any other code gives an empty string.
     */
    public static String describeAction(int action) {
        switch (action) {
            case 0:
                return "开始连接";
            case 1:
                return "连接成功";
            case 2:
                return "断开连接";
            case 3:
                return "取消连接";
            default:
                return "";
        }
    }

    /**
     * The action decides what is measured: 1 is the time since sessionId, 2 is the time since the
     * session's connected time plus the failure reason, 0 is how long the network was visible, and
     * 3 is only the failure reason.
     */
    public ConnectProcessReport(AccessPoint ap, int action) {
        super(ap);
        // Stays -1 unless the disconnect branch finds a positive connected time.
        long duration = -1;
        WifiInfo wifiInfo = ap.getWifiInfo();
        WifiCloudInfo cloudInfo = ap.getWifiCloudInfo();
        ConnectSession session = ap.getConnectSession();
        this.actionType = action;
        this.wifiType = session.getWifiType();
        if (action == 1) {
            // sessionId is treated as a start time in milliseconds; a zero or negative value gives
            // -1 instead of a meaningless difference.
            if (this.sessionId > 0) {
                this.durationMs = System.currentTimeMillis() - this.sessionId;
            } else {
                this.durationMs = -1;
            }
        } else if (action == 2) {
            // Without a recorded connect time the duration stays -1; for example, a connection
            // made 90,000 ms ago gives durationMs 90000.
            long cTime = session.getConnectedTime();
            if (cTime > 0) {
                duration = System.currentTimeMillis() - cTime;
            }
            this.durationMs = duration;
            ConnectResult result = session.getConnectResult();
            // A missing ConnectResult reports -1 instead of throwing.
            this.failReason = result == null ? -1 : result.mReason;
        } else if (action == 0) {
            // seconds the network was visible before any configuration existed
            if (!wifiInfo.isHaveConfSinceAppera()) {
                long first = wifiInfo.getAppearTime();
                if (first > 0) {
                    long now = System.currentTimeMillis() - first;
                    // Guards against a clock change making the elapsed time negative; for example,
                    // 4,500 ms elapsed truncates to appearSeconds 4.
                    if (now > 0) {
                        this.appearSeconds = (int) (now / 1000);
                    }
                }
            }
        } else if (action == 3) {
            ConnectResult connectResult = session.getConnectResult();
            this.failReason = connectResult == null ? -1 : connectResult.mReason;
        }
        // cloudFlag ends up 0 when there is no cloud info or the cloud has not recognized the
        // network, and 2 when it has.
        if (cloudInfo == null || !cloudInfo.haveRecognizeByCloud()) {
            this.cloudFlag = 0;
        } else {
            this.cloudFlag = !cloudInfo.haveRecognizeByCloud() ? 1 : 2;
        }
        this.wifiInfoSummary = WifiReportHelper.buildSignalHistory(wifiInfo);
        this.detailSource = ap.getConnectSession().getConnectDetailSource();
    }

    /**
     * Used when only a session is available. There is no AccessPoint, so the fields normally taken
     * from it are filled from the session or set to -1, and recovered is set true to set these
     * reports apart from the AccessPoint constructor.
     */
    public ConnectProcessReport(ConnectSession session, int action) {
        super(null);
        long duration = -1;
        this.timestamp = System.currentTimeMillis();
        this.sessionKey = session.getSessionKey();
        this.sessionId = -1;
        this.ssid = session.getSsid();
        this.pkgName = session.getPkgName();
        this.virgin = session.isVirgin() ? 1 : 0;
        this.securityType = BaseWifiReportBean.convertSecurity(session.getSecurityType());
        // Only success and disconnect set durationMs here. Success always gives -1, and any other
        // action keeps the field's default of 0.
        if (action == 1) {
            this.durationMs = -1;
        } else if (action == 2) {
            long conTime = session.getConnectedTime();
            if (conTime > 0) {
                duration = System.currentTimeMillis() - conTime;
            }
            this.durationMs = duration;
        }
        this.reportVersion = -1;
        this.wifiType = -1;
        this.actionType = action;
        this.recovered = true;
        this.failReason = -1;
    }

    /**
     * Each record becomes one object holding a Base64 SSID, the BSSID as text, the signal and the
     * frequency. Flag 2 is NO_WRAP, so the SSID has no line breaks. A failure while filling an
     * item is printed and the partly filled object is still added, so the array has one entry per
     * record.
     */
    private String buildApJson() {
        ArrayList<RecordData> records = WifiReportHelper.collectTopApRecords();
        JSONArray jsonArray = new JSONArray();
        for (RecordData r : records) {
            JSONObject item = new JSONObject();
            try {
                item.putOpt("ssid", new String(Base64.encode(r.name.getBytes("utf-8"), 2), "utf-8"));
                item.putOpt("bssid", WifiUtil.bssidBinary2Str(r.data));
                item.putOpt("signal", r.caption);
                item.putOpt("frequency", r.slot);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            jsonArray.put(item);
        }
        return jsonArray.toString();
    }

    /**
     * Negative values are ignored, so stage stays -1 unless a non-negative stage is given; returns
     * this so the call can be chained.
     */
    public ConnectProcessReport setStage(int newStage) {
        if (newStage >= 0) {
            this.stage = newStage;
        }
        return this;
    }

    @Override
    public boolean isRealtime() {
        return true;
    }

    @Override
    public void addReportData(String... extra) {
        // Key 1 carries the constant 1, and keys 2 and 8 both carry timestamp. Keys 11–13, 15, 22
        // and 24 are not written.
        addReportData(1, 1);
        addReportData(2, this.timestamp);
        addReportData(3, this.bssid);
        addReportData(4, this.ssid);
        addReportData(5, this.reportVersion);
        addReportData(6, this.securityType);
        addReportData(7, this.actionType);
        addReportData(8, this.timestamp);
        addReportData(9, this.signalLevel);
        addReportData(10, this.durationMs);
        addReportData(14, this.sessionKey);
        addReportData(16, this.connectSource);
        addReportData(17, this.cellId);
        addReportData(18, this.virgin);
        addReportData(19, this.pkgName);
        addReportData(20, this.freeWifiBssid);
        addReportData(21, this.wifiType);
        addReportData(23, this.stage);
        addReportData(25, this.wifiInfoSummary);
        addReportData(26, this.subWifiType);
        addReportData(27, this.appearSeconds);
        addReportData(28, this.cloudFlag);
        addReportData(29, this.recovered);
        addReportData(30, this.failReason);
        addReportData(31, this.detailSource);
        // These readings are taken when addReportData runs, not when the report was constructed.
        String apJson = buildApJson();
        String networkOperator = TelephonyUtil.getNetworkOperator(SyroVanContext.getInstance().getPi());
        int lac = TelephonyUtil.getLac(SyroVanContext.getInstance().getPi());
        int signalStrength = PhoneStateTracker.getInstance().registerAndGetSignalStrength(this.ssid);
        double latitude = WiFiLocationTracker.getInstance().getLatitude(this.ssid);
        double longitude = WiFiLocationTracker.getInstance().getLongitude(this.ssid);
        int is5Ghz = WifiManagerWrapper.isSupport5G();
        addReportData(32, apJson);
        // Key 33 is always written as 0.
        addReportData(33, 0);
        addReportData(34, networkOperator);
        addReportData(35, lac);
        addReportData(36, signalStrength);
        addReportData(37, latitude);
        addReportData(38, longitude);
        addReportData(39, is5Ghz);
        addReportData(40, SyroVanContext.getInstance().getSyroVanBridge().getSyroVanExtender().getAppBuildNo());
        // Debug toast with the action label, the SSID and the session key.
        QDebugToast.ShowShortToast(SyroVanContext.getInstance().getPiApplicationContext(), "上报连接过程|" + describeAction(this.actionType) + "|" + this.ssid + "|" + this.sessionKey);
    }

    @Override
    public int getReportId() {
        return 27;
    }
}
