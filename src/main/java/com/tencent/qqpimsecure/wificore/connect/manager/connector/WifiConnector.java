package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Handler;

import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.WifiConstants;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectSessionCenter;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectSessionData;
import com.tencent.qqpimsecure.wificore.connect.strategy.ConnectStrategyManager;
import com.tencent.qqpimsecure.wificore.connection.guard.ConnectorCallback;
import com.tencent.qqpimsecure.wificore.connection.guard.WifiConnectionGuarder;
import com.tencent.qqpimsecure.wificore.network.NetworkStateUtil;

/**
 * One attempt to join one access point: saves its configuration with the key to try, asks the
 * system to join, lets a WifiConnectionGuarder watch the system's events and ends once with a
 * ConnectResult (success, cancel, stop or timeout). Runs on the wifi work thread.
 * Subclasses choose the keys and what follows the join.
 */
public class WifiConnector implements ConnectorCallback {
    private static final String TAG = "WifiConnector";
    private static final ConnectStrategyManager sStrategyManager = new ConnectStrategyManager();

    /** The cloud wifi type and sub type of the target (set by the manager). */
    public int failCode;
    public int pendingCount;

    public final AccessPoint accessPoint;
    public final ConnectConfig timeouts;
    public IWifiConnectionListener listener;
    public WifiConnectionGuarder guarder;
    public final Handler handler = SyroVanContext.getInstance().getWifiWorkHandler();
    public int connectTimeout;
    public int networkId = WifiConstants.INVALID_NETWORK_ID;
    /** The configuration was added by this attempt (and is removed again if it fails). */
    public boolean addedConfig;
    /** No other network will be tried after this one. */
    public boolean lastWifi = true;
    public boolean wrongPasswordSeen;
    public boolean finished;
    public boolean connected;
    public NetworkInfo.DetailedState detailedState = NetworkInfo.DetailedState.IDLE;

    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            ConnectResult result = new ConnectResult(ConnectResult.FinalState.TIMEOUT);
            result.mReason = ConnectResult.TimeoutReason.convertByDetailedState(detailedState).toInt();
            finish(result);
        }
    };

    public WifiConnector(AccessPoint ap, ConnectConfig timeouts) {
        this.accessPoint = ap;
        this.timeouts = timeouts;
        this.connectTimeout = timeouts.connectTimeout;
    }

    public void setConnectListener(IWifiConnectionListener listener) {
        this.listener = listener;
    }

    /** A batch round uses the shorter batch time limit. */
    public void applyTimeouts(boolean batchMode, int count) {
        connectTimeout = batchMode && count > 1 ? timeouts.batchTimeout : timeouts.connectTimeout;
    }

    public void setCanceled(boolean lastWifi) {
        this.lastWifi = lastWifi;
    }

    public AccessPoint getAccessPoint2() {
        return accessPoint;
    }

    public boolean isSameAccessPoint(AccessPoint ap) {
        return accessPoint.isSameNetwork(ap);
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isConnected() {
        return connected;
    }

    public void startWifiConnect() {
        ColorLg.i(TAG, "startWifiConnect " + accessPoint + " by " + getClass().getSimpleName());
        if (listener != null) {
            listener.onStart(accessPoint);
        }
        if (!WifiManagerWrapper.isWifiEnabled()) {
            cancelConnect(ConnectResult.CancelReason.CANCEL_BY_CLOSE_WIFI_SWITCH);
            return;
        }
        ConnectSessionCenter.getInstance().setSdkConnectingSsid(accessPoint.getSsid());
        guarder = new WifiConnectionGuarder(accessPoint.getSsid(), accessPoint.getSecurity(), this);
        guarder.reset();
        guarder.resetFlags();
        handler.postDelayed(timeoutTask, connectTimeout);
        connectWithKey(nextKey());
    }

    /** The key to join with next; null for an open network or to keep the saved configuration. */
    public String nextKey() {
        return null;
    }

    /** Whether another key is left to try after a wrong one. */
    public boolean hasNextKey() {
        return false;
    }

    /** Saves the configuration (with the key, if any) and asks the system to join it. */
    public void connectWithKey(String key) {
        WifiConfigurationManager configManager = WifiConfigurationManager.getInstance();
        WifiConfiguration config = configManager.getWifiConfiguration(accessPoint.getSsid(), accessPoint.getSecurity());
        if (config != null && key != null) {
            // a new key replaces the saved one
            WifiConfigurationManager.getInstance().forgotWifi(config.networkId);
            config = null;
        }
        if (config == null) {
            if (accessPoint.getSecurity() != WifiUtil.SECURITY_NONE && key == null) {
                stop(ConnectResult.StopReason.DISABLED_HAS_INVALID_CONFIG);
                return;
            }
            config = configManager.createWifiConfig(accessPoint.getSsid(), accessPoint.getSecurity(), key == null ? "" : key);
            if (config == null || configManager.tryAddConfig2System(config) == WifiConstants.INVALID_NETWORK_ID) {
                stop(ConnectResult.StopReason.DISABLED_HAS_INVALID_CONFIG);
                return;
            }
            WifiManagerWrapper.saveConfiguration();
            addedConfig = true;
            ConnectSessionData session = ConnectSessionCenter.getSessionData(accessPoint);
            if (session != ConnectSessionData.EMPTY) {
                session.getData().setIsNewWiFiConfig(true);
            }
        }
        networkId = config.networkId;
        wrongPasswordSeen = false;
        updateDetailedState(NetworkInfo.DetailedState.CONNECTING);
        if (!sStrategyManager.connectWifi(config, false)) {
            stop(ConnectResult.StopReason.DISABLED_EXCEPTION);
        }
    }

    public void updateDetailedState(NetworkInfo.DetailedState state) {
        if (state == null || state == detailedState) {
            return;
        }
        detailedState = state;
        if (listener != null) {
            listener.onConnectingWifi(accessPoint, state.ordinal());
        }
    }

    public void stop(ConnectResult.StopReason reason) {
        ConnectResult result = new ConnectResult(ConnectResult.FinalState.STOP);
        result.mReason = reason.toInt();
        finish(result);
    }

    public void cancelConnect(ConnectResult.CancelReason reason) {
        ConnectResult result = new ConnectResult(ConnectResult.FinalState.CANCEL);
        result.mReason = reason.toInt();
        finish(result);
    }

    /** Ends the attempt once: a failed one takes back the configuration it added. */
    public void finish(ConnectResult result) {
        if (finished) {
            return;
        }
        finished = true;
        connected = result.mState == ConnectResult.FinalState.SUCCESS;
        handler.removeCallbacks(timeoutTask);
        if (guarder != null) {
            guarder.destroy();
        }
        if (!connected && accessPoint.getSsid() != null
                && accessPoint.getSsid().equals(ConnectSessionCenter.getInstance().getSdkConnectingSsid())) {
            ConnectSessionCenter.getInstance().setSdkConnectingSsid(null);
        }
        if (!connected && addedConfig && networkId != WifiConstants.INVALID_NETWORK_ID) {
            WifiConfigurationManager.getInstance().forgotWifi(networkId);
        }
        ConnectSessionData session = ConnectSessionCenter.getSessionData(accessPoint);
        if (session != ConnectSessionData.EMPTY) {
            if (connected) {
                session.getData().setConnectedTime(System.currentTimeMillis());
            }
            session.getData().setConnectResult(result);
        }
        ColorLg.i(TAG, "finish " + accessPoint + " " + result);
        if (listener != null) {
            listener.onConnectWifiResult(accessPoint, result);
            listener.onFinish(accessPoint, result);
        }
    }

    /** Joined: subclasses may check the network before the attempt counts as a success. */
    public void onJoined() {
        finish(new ConnectResult(ConnectResult.FinalState.SUCCESS));
    }

    private void onConnectedToUs() {
        if (finished || detailedState == NetworkInfo.DetailedState.CONNECTED) {
            return;
        }
        updateDetailedState(NetworkInfo.DetailedState.CONNECTED);
        handler.removeCallbacks(timeoutTask);
        if (guarder != null) {
            guarder.removeTimeoutMessages();
        }
        sStrategyManager.onConnectStrategySuccess();
        onJoined();
    }

    @Override
    public void cancel(ConnectResult.CancelReason reason) {
        cancelConnect(reason);
    }

    @Override
    public void checkWifiState(int type) {
        if (finished) {
            return;
        }
        if (!WifiManagerWrapper.isWifiEnabled()) {
            cancelConnect(ConnectResult.CancelReason.CANCEL_BY_CLOSE_WIFI_SWITCH);
        } else if (type == 2 || type == 3) {
            // the system dropped the attempt: ask again with the saved configuration
            WifiConfiguration config = WifiConfigurationManager.getWifiConfiguration(networkId,
                    WifiManagerWrapper.getConfiguredNetworks());
            if (config != null) {
                sStrategyManager.connectWifi(config, type == 3);
            }
        }
    }

    @Override
    public WifiInfo getWifiInfo() {
        WifiInfo info = WifiManagerWrapper.getConnectionInfo();
        if (info == null) {
            return null;
        }
        String ssid = NetworkStateUtil.getSsid(info);
        boolean ours = (WifiUtil.isLegalSsid(ssid) && WifiUtil.isSsidEque(ssid, accessPoint.getSsid()))
                || (networkId != WifiConstants.INVALID_NETWORK_ID && info.getNetworkId() == networkId);
        return ours ? info : null;
    }

    @Override
    public boolean isLastWifi() {
        return lastWifi;
    }

    @Override
    public void markAsWrongPassword(int type) {
        if (finished) {
            return;
        }
        if (hasNextKey()) {
            if (networkId != WifiConstants.INVALID_NETWORK_ID && addedConfig) {
                WifiConfigurationManager.getInstance().forgotWifi(networkId);
                networkId = WifiConstants.INVALID_NETWORK_ID;
                addedConfig = false;
            }
            if (guarder != null) {
                guarder.resetFlags();
            }
            connectWithKey(nextKey());
        } else {
            stop(ConnectResult.StopReason.DISABLED_AUTH_FAILURE);
        }
    }

    @Override
    public void onWrongPasswordDetected() {
        wrongPasswordSeen = true;
    }

    @Override
    public void onAuthenticateTimeout() {
        if (finished) {
            return;
        }
        if (accessPoint.getSecurity() != WifiUtil.SECURITY_NONE && hasNextKey()) {
            markAsWrongPassword(0);
            return;
        }
        ConnectResult result = new ConnectResult(ConnectResult.FinalState.TIMEOUT);
        result.mReason = ConnectResult.TimeoutReason.AUTHENTICATING.toInt();
        finish(result);
    }

    @Override
    public void onObtainIpTimeout() {
        ConnectResult result = new ConnectResult(ConnectResult.FinalState.TIMEOUT);
        result.mReason = ConnectResult.TimeoutReason.OBTAINING_IPADDR.toInt();
        finish(result);
    }

    @Override
    public void onNetworkStateChange(NetworkInfo networkInfo, WifiInfo wifiInfo) {
        if (finished || networkInfo == null) {
            return;
        }
        if (networkInfo.isConnected()) {
            onConnectedToUs();
        } else {
            updateDetailedState(NetworkStateUtil.getDetailedStateFromNetworkInfo(networkInfo, wifiInfo));
        }
    }

    @Override
    public void onSupplicantStateChange(SupplicantState state) {
        if (finished || state == null) {
            return;
        }
        updateDetailedState(WifiInfo.getDetailedStateOf(state));
        if (state == SupplicantState.ASSOCIATED || state == SupplicantState.FOUR_WAY_HANDSHAKE) {
            guarder.sendAuthenticateTimeout(timeouts.authTimeout);
        } else if (state == SupplicantState.COMPLETED) {
            guarder.sendObtainIpTimeout(timeouts.ipTimeout);
        }
    }

    @Override
    public void onWifiConnected(int code) {
        onConnectedToUs();
    }

    @Override
    public void onWifiFound() {
    }

    /** The session of this attempt (DEFAULT when none). */
    public ConnectSession getSession() {
        return accessPoint.getConnectSession();
    }
}
