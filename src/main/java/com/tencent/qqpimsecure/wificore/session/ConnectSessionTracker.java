/*
 * Follows one attempt to join a saved network, matched by SSID, and turns platform wifi events
 * into a single ConnectResult. The manager forwards wifi switch, supplicant, network-state and
 * configuration events to every live tracker. Each handler first checks that the event concerns
 * this tracker's SSID or network id, feeds the detailed state to the inherited stateTracker, calls
 * start() when a connection attempt is seen, and calls finish() with success, cancel or stop. The
 * ssid, networkId, bssid and stateTracker fields from the base class are the state shared between
 * handlers, and the base finish() lets only the first outcome count.
 */
package com.tencent.qqpimsecure.wificore.session;

import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.connect.manager.ConnectSessionCenter;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectSessionData;
import com.tencent.qqpimsecure.wificore.network.NetworkStateUtil;
import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.WifiConstants;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

public class ConnectSessionTracker extends WifiSessionTracker {

    public ConnectSessionTracker(WifiConfiguration config, SessionListener listener, boolean start) {
        super(config, listener, start);
    }

    @Override
    public void onWifiStateChanged(int state) {
        // Only the switch being turned off ends the session; every other wifi state is ignored
        // here.
        if (state == WifiManager.WIFI_STATE_DISABLED) {
            ConnectResult result = new ConnectResult(ConnectResult.FinalState.CANCEL);
            result.mReason = ConnectResult.CancelReason.CANCEL_BY_CLOSE_WIFI_SWITCH.toInt();
            finish(result);
        }
    }

    @Override
    public void onSupplicantStateChanged(SupplicantState state, boolean hasError, int error) {

        // Stays invalid if reading the connection info throws, so the early return below then
        // drops the event.
        int connectNetworkId = WifiConstants.INVALID_NETWORK_ID;
        String currentSsid = null;
        try {
            WifiInfo info = WifiManagerWrapper.getConnectionInfo();
            connectNetworkId = info.getNetworkId();
            currentSsid = WifiManagerWrapper.getConnectionInfo().getSSID();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (connectNetworkId == WifiConstants.INVALID_NETWORK_ID)
            return;
        // Adopts the live network id whenever the connected SSID is ours, so a tracker built with
        // a stale or invalid id picks up the real one before the comparisons below.
        if (WifiUtil.isSsidEque(currentSsid, this.ssid))
            this.networkId = connectNetworkId;
        // Supplicant events for other networks must not move this session's progress; the state
        // tracker itself keeps only forward connecting steps.
        if (this.networkId == connectNetworkId)
            this.stateTracker.updateState(WifiInfo.getDetailedStateOf(state));
        if (NetworkStateUtil.isHandshaking(state)) {
            // By the supplicant enum order this admits ASSOCIATED and later states, so app
            // attribution runs only after association has succeeded.
            if (state.ordinal() > SupplicantState.ASSOCIATING.ordinal()) {
                // service 1 is the wifi list manager
                IWifiListManager wifiManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
                AccessPoint accessPoint = wifiManager.getAccessPoint(ssid, WifiUtil.getSecurity(configuration));
                if (accessPoint != null) {
                    ConnectSessionData sessionData = ConnectSessionCenter.getSessionData(accessPoint);
                    // EMPTY is a sentinel instance compared by identity, meaning no session data
                    // is held for this access point.
                    if (sessionData != ConnectSessionData.EMPTY) {
                        WifiConfigurationManager.ConnectAppBean connectApp = sessionData.resolveConnectApp();
                        // Only sessions started from outside get their package name replaced with
                        // the app resolved as the current connector.
                        if (sessionData.getData().getConnectSource() == ConnectSession.ConnectSource.OUTER)
                            sessionData.getData().setPkgName(connectApp.mCurPkgName);
                    }
                }

            }

            // Example: a tracker with networkId 5 while the device handshakes on id 7 of another
            // SSID ends as a cancel by network change. If the SSID had matched, the adoption step
            // above would already have set networkId to 7, and the session would start instead. An
            // invalid networkId also goes to start().
            if (this.networkId != WifiConstants.INVALID_NETWORK_ID && this.networkId != connectNetworkId) {
                ConnectResult result = new ConnectResult(ConnectResult.FinalState.CANCEL);
                result.mReason = ConnectResult.CancelReason.CANCEL_BY_CHANGE_WIFI.toInt();
                finish(result);
            } else {
                start();
            }
        }
    }

    @Override
    public void onConfigStatusChanged(WifiConfiguration conf) {

        // Keeps networkId in step with the saved configuration, then ends the session with a stop
        // only when that configuration is disabled.
        if (WifiUtil.isSsidEque(conf.SSID, ssid)) {
            if (conf.networkId != this.networkId) {
                this.networkId = conf.networkId;
            }
            int status = conf.status;
            if (status == WifiConfiguration.Status.DISABLED) {
                ConnectResult result = new ConnectResult(ConnectResult.FinalState.STOP);
                ConnectResult.StopReason reason = null;
                int disableReason = WifiConfigurationManager.getDisableReason(conf);
                // Codes 1 to 4 map to DNS, DHCP, authentication and association-reject stops; any
                // other value is logged and reported as an unknown disable reason.
                switch (disableReason) {
                    case 3:
                        reason = ConnectResult.StopReason.DISABLED_AUTH_FAILURE;
                        break;
                    case 2:
                        reason = ConnectResult.StopReason.DISABLED_DHCP_FAILURE;
                        break;
                    case 1:
                        reason = ConnectResult.StopReason.DISABLED_DNS_FAILURE;
                        break;
                    case 4:
                        reason = ConnectResult.StopReason.DISABLED_ASSOCIATION_REJECT;
                        break;
                    default:
                        ColorLg.e("AbsWifiSessionTracker", "stop connecting when disableReason unknown");
                        reason = ConnectResult.StopReason.DISABLED_UNKNOWN_REASON;
                        break;
                }
                result.mReason = reason.toInt();
                finish(result);
            }
        }
    }

    @Override
    public void onNetworkStateChanged(String bssid, NetworkInfo networkInfo) {
        // The SSID comes from the network info extra first, and from the current connection only
        // when that extra is empty. If that lookup throws, the extra value is kept.
        String connectingSsid = networkInfo.getExtraInfo();
        try {
            if (TextUtils.isEmpty(connectingSsid)) {
                connectingSsid = WifiManagerWrapper.getConnectionInfo().getSSID();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (!WifiUtil.isSsidEque(ssid, connectingSsid)) {
            return;
        }

        // Only intermediate steps are recorded; CONNECTED is not a tracked state, so a later
        // timeout reason reflects the furthest step reached before connecting.
        stateTracker.updateState(networkInfo.getDetailedState());

        if (networkInfo.getState() == NetworkInfo.State.CONNECTING) {
            start();
        }
        // The first legal BSSID seen is pinned. Example: with AA pinned on CONNECTING, a CONNECTED
        // event carrying BB does not finish the session, while a CONNECTED event carrying AA
        // finishes it with success.
        if (!WifiUtil.isLegalBssid(this.bssid)) {
            this.bssid = bssid;
        }
        if (WifiUtil.isLegalBssid(this.bssid) && this.bssid.equals(bssid) && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            ConnectResult result = new ConnectResult(ConnectResult.FinalState.SUCCESS);
            finish(result);
        }
    }

    @Override
    public void onConfigurationUpdated(WifiConfiguration configuration) {
        // A null configuration counts as a match; the manager passes null when an access point
        // with this SSID enters the active configuration list.
        boolean ssidMatches = configuration == null || WifiUtil.isSsidEque(configuration.SSID, this.ssid);
        if (ssidMatches) {
            // service 3 is the wifi event manager
            final CurrentSessionItem sessionItem = ((IWifiEventManager)WifiServiceCenter
                    .getInstance().getService(3))
                    .getCurrentSessionItem();
            // After 800 ms on the wifi work handler the session is cancelled. Because finish()
            // ignores repeat calls, a session that has already ended keeps its earlier result, but
            // the check below still runs.
            SyroVanContext.getInstance().getWifiWorkHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                ConnectResult result = new ConnectResult(ConnectResult.FinalState.CANCEL);
                result.mReason = ConnectResult.CancelReason.CANCEL_BY_OTHER_CANCEL.toInt();
                finish(result);
                try {

                    String extergException = "";
                    // A report is sent only when the current session item names the same legal
                    // SSID. It is labelled as an inner connection if the wifi manager made it,
                    // otherwise as an already-connected network if it is connected.
                    boolean sameSsid = sessionItem != null && WifiUtil.isLegalSsid(sessionItem.mSsid)
                            && WifiUtil.isLegalSsid(ssid) && sessionItem.mSsid.equals(ssid);
                    if (sameSsid) {
                        if (sessionItem.mConnectByWifiManager) {
                            extergException = "TrackerError_InnerConnection";
                        } else if (sessionItem.isConnected()){
                            extergException = "TrackerError_ConnectedWiFi";
                        }
                    }

                    if (! TextUtils.isEmpty(extergException)) {
                        SyroVanContext.getInstance().getSyroVanBridge().getCrashUploadService()
                                .handleCatchException(new Thread(), new Exception(extergException), "", null);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                }
            }, 800);
        }
    }
}
