/*
 * Turns WiFi connection progress into log lines and reports. registerListeners hooks one WiFi
 * event callback and two connection listeners. Connection start and finish produce connecting,
 * connected, canceled or failed reports. The event callback uses the shared connectingPoint field
 * to decide when a tracked access point counts as disconnected, and reports that with the traffic
 * used. Traffic counters are refreshed before the connected and disconnected reports, so those
 * carry current byte counts.
 */
package com.tencent.qqpimsecure.wificore.connect.manager;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionManager;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventCallback;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.FreeWifiUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.traffic.TrafficDataBean;
import com.tencent.qqpimsecure.wificore.common.traffic.TrafficsUtil;
import com.tencent.qqpimsecure.wificore.report.ConnectProcessReport;
import com.tencent.qqpimsecure.wificore.report.ConnectReport;
import com.tencent.qqpimsecure.wificore.report.ScanResultReport;

public class ConnectionReporter {
    public static String TAG = "ConnectionResultReporter";
    /**
     * The access point that the event callback currently treats as connected, or null. It is
     * replaced on state 1 events and cleared after a disconnect report.
     */
    public AccessPoint connectingPoint;

    public ConnectionReporter() {
    }

    private void reportConnecting(AccessPoint apInfo) {
        ColorLg.i(TAG, "[开始连接WiFi] " + apInfo.toString() + " , sessionKey=" + apInfo.getConnectSession().getSessionKey() + ", connectSource=" + apInfo.getConnectSession().getConnectSource());
        // Stage 0 marks the start of a connect. The other process stages used here are 1 for
        // connected, 2 for disconnected and 3 for canceled.
        new ConnectProcessReport(apInfo, 0).report(new String[0]);
    }

    private void reportConnected(final AccessPoint apInfo) {
        ColorLg.i(TAG, "[连接WiFi成功] " + apInfo.toString() + " , sessionKey=" + apInfo.getConnectSession().getSessionKey() + ", connectSource=" + apInfo.getConnectSession().getConnectSource());
        // Traffic is refreshed first so that the reports built next read up-to-date counters from
        // the session.
        this.updateTraffic(apInfo);
        // A success is sent as error code 0 with reason and other reason both -1.
        new ConnectReport(apInfo).report(String.valueOf(0), String.valueOf(-1), String.valueOf(-1));
        new ConnectProcessReport(apInfo, 1).report(new String[0]);
        new ScanResultReport(apInfo, WifiManagerWrapper.getScanResults()).report(new String[0]);
        // Only exclusive WiFi types record the "27_" plus sub-type string.
        if (FreeWifiUtil.isExclusiveWiFi(apInfo.getWifiCloudInfo().getWifiType())) {
            SyroVanActionManager.saveString(500370, "27_" + apInfo.getWifiCloudInfo().getSubWifiType());
        }

    }

    private void reportCanceled(AccessPoint apInfo, ConnectResult result) {
        ColorLg.e(TAG, "[取消连接WiFi] " + apInfo.toString() + " , sessionKey=" + apInfo.getConnectSession().getSessionKey() + ", connectSource=" + apInfo.getConnectSession().getConnectSource() + ", connectResult=" + result.toString());
        int reason = result.mReason;
        // A cancel is sent as error code 5 and reason 1, with the connect result's own reason as
        // the third value.
        new ConnectReport(apInfo).report(String.valueOf(5), String.valueOf(1), String.valueOf(reason));
        new ConnectProcessReport(apInfo, 3).report(new String[0]);
    }

    private void reportDisconnected(AccessPoint apInfo) {
        ColorLg.i(TAG, "[断开WiFi] " + apInfo.toString() + " , sessionKey=" + apInfo.getConnectSession().getSessionKey() + ", connectSource=" + apInfo.getConnectSession().getConnectSource());
        int costRxKb = (int) apInfo.getConnectSession().getCostRxTraffic() / 1024;
        this.updateTraffic(apInfo);
        // The received bytes are counted after the refresh and converted to whole KB by integer
        // division. For example, 3,145,728 bytes gives 3072, and anything under 1024 bytes gives
        // 0.
        int costKb = (int) (apInfo.getConnectSession().getCostRxTraffic() / 1024);
        new ConnectProcessReport(apInfo, 2).setStage(costKb).report(new String[0]);
    }

    /**
     * Values from the parsed traffic backup file take priority over the live counters. A value of
     * -1 means no reading, and that counter is left unchanged. Any exception is printed and
     * ignored, so a report still goes out with the old traffic.
     */
    private void updateTraffic(AccessPoint apInfo) {
        try {
            TrafficDataBean trafficsBackup = TrafficsUtil.parseTrafficFile();
            long rx = trafficsBackup != null ? trafficsBackup.mWiFiReceiver : TrafficsUtil.getRxBytes();
            if (rx != -1L) {
                apInfo.getConnectSession().refreshRxTraffic(rx);
            }

            long tx = trafficsBackup != null ? trafficsBackup.mWiFiTranslate : TrafficsUtil.getTxBytes();
            if (tx != -1L) {
                apInfo.getConnectSession().refreshTxTraffic(tx);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Must be called once for any of these reports to happen. Calling it again registers duplicate
     * callbacks, so each event would then be reported twice.
     */
    public void registerListeners() {
        IWifiEventManager eventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
        final IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        eventManager.addWifiEventCallback(new IWifiEventCallback() {
            @Override
            public void handleWifiEvent(CurrentSessionItem currentSessionItem) {
                AccessPoint apInfo = wifiListManager.getAccessPoint(currentSessionItem.mSsid, currentSessionItem.mSecurityType);
                // When the event's network is not in the WiFi list, whatever is being tracked is
                // reported as disconnected and tracking stops.
                if (apInfo == null) {
                    if (ConnectionReporter.this.connectingPoint != null) {
                        ConnectionReporter.this.reportDisconnected(ConnectionReporter.this.connectingPoint);
                        ConnectionReporter.this.connectingPoint = null;
                    }

                } else {
                    // State 1 starts tracking a point; states 4 and 0 end the tracked one as described below
                    if (currentSessionItem.mCurrentStat == 4) {
                        // A state 4 event for the tracked point falls through to the disconnect
                        // report below. For any other point it is ignored.
                        if (ConnectionReporter.this.connectingPoint == null || ConnectionReporter.this.connectingPoint.wifiId() != apInfo.wifiId()) {
                            return;
                        }
                    } else if (currentSessionItem.mCurrentStat == 1) {
                        // Switching to a different point first closes out the old one.
                        // Reconnecting to the same wifiId only replaces the reference, with no
                        // report.
                        if (ConnectionReporter.this.connectingPoint != null && ConnectionReporter.this.connectingPoint.wifiId() != apInfo.wifiId()) {
                            ConnectionReporter.this.reportDisconnected(ConnectionReporter.this.connectingPoint);
                        }

                        ConnectionReporter.this.connectingPoint = apInfo;
                        return;
                    } else if (currentSessionItem.mCurrentStat != 0 || ConnectionReporter.this.connectingPoint == null || apInfo.wifiId() == ConnectionReporter.this.connectingPoint.wifiId()) {
                        return;
                    }

                    ConnectionReporter.this.reportDisconnected(ConnectionReporter.this.connectingPoint);
                    ConnectionReporter.this.connectingPoint = null;
                }
            }
        });
        IWifiConnectionManager connectionManager = (IWifiConnectionManager) WifiServiceCenter.getInstance().getService(4);
        // ConnectResultReporter is registered before the anonymous listener, alongside it.
        connectionManager.addWifiConnectionListener(new ConnectResultReporter());
        connectionManager.addWifiConnectionListener(new IWifiConnectionListener() {
            @Override
            public void onStart(AccessPoint ap) {
                ConnectionReporter.this.reportConnecting(ap);
            }

            @Override
            public void onFinish(AccessPoint ap, ConnectResult result) {
                // Only TIMEOUT, STOP, SUCCESS and CANCEL produce reports. Any other state is
                // ignored.
                switch (result.mState) {
                    case TIMEOUT:
                    case STOP:
                        ConnectionReporter.this.reportFailed(ap, result);
                        break;
                    case SUCCESS:
                        ConnectionReporter.this.reportConnected(ap);
                        break;
                    case CANCEL:
                        ConnectionReporter.this.reportCanceled(ap, result);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onConnectingWifi(AccessPoint ap, int reason) {
            }

            @Override
            public void onConnectWifiResult(AccessPoint ap, ConnectResult result) {
            }
        });
    }

    /**
     * Sends a ConnectReport whose three values are error code, reason and other reason. TIMEOUT
     * sets reason 3 and STOP sets reason 2, and both pass the raw result reason as other reason.
     * The error code starts at 1 and changes only for the listed causes. For example, a TIMEOUT
     * while AUTHENTICATING gives 2, 3 and that reason. A STOP for DHCP failure gives 3, 2 and that
     * reason. A STOP for any unlisted reason keeps error code 1.
     */
    public void reportFailed(AccessPoint apInfo, ConnectResult result) {
        ColorLg.e(TAG, "[连接WiFi失败] " + apInfo.toString() + " , sessionKey=" + apInfo.getConnectSession().getSessionKey() + ", connectSource=" + apInfo.getConnectSession().getConnectSource() + ", connectResult=" + result.toString());
        ColorLg.d(TAG, "connectResult = " + (result != null ? result.toString() : "null"));
        int reason = -1;
        int errorCode = 1;
        int otherReason = -1;
        if (result != null) {
            // States other than TIMEOUT and STOP keep the defaults 1, -1 and -1.
            switch (result.mState) {
                case TIMEOUT:
                    if (result.mReason == ConnectResult.TimeoutReason.IDLE.toInt() || result.mReason == ConnectResult.TimeoutReason.CONNECTING.toInt()) {
                        errorCode = 4;
                        ColorLg.e(TAG, "onFail 路由器异常");
                    } else if (result.mReason == ConnectResult.TimeoutReason.AUTHENTICATING.toInt()) {
                        errorCode = 2;
                        ColorLg.e(TAG, "onFail wifi密码错误（只影响连接结果，不会删除密码）");
                    } else if (result.mReason == ConnectResult.TimeoutReason.OBTAINING_IPADDR.toInt()) {
                        errorCode = 3;
                        ColorLg.e(TAG, "onFail 路由器IP过载");
                    }

                    otherReason = result.mReason;
                    reason = 3;
                    break;
                case STOP:
                    if (result.mReason == ConnectResult.StopReason.DISABLED_ASSOCIATION_REJECT.toInt()) {
                        errorCode = 4;
                        ColorLg.e(TAG, "onFail 路由器异常");
                    } else if (result.mReason != ConnectResult.StopReason.DISABLED_AUTH_FAILURE.toInt() && result.mReason != ConnectResult.StopReason.DISABLED_HAS_INVALID_CONFIG.toInt()) {
                        if (result.mReason == ConnectResult.StopReason.DISABLED_DHCP_FAILURE.toInt()) {
                            errorCode = 3;
                            ColorLg.e(TAG, "onFail 路由器IP过载");
                        }
                    } else {
                        errorCode = 2;
                        ColorLg.e(TAG, "onFail wifi密码错误（只影响连接结果，不会删除密码）");
                    }

                    otherReason = result.mReason;
                    reason = 2;
                    break;
                default:
                    break;
            }
        }

        (new ConnectReport(apInfo)).report(errorCode + "", reason + "", otherReason + "");
    }
}
