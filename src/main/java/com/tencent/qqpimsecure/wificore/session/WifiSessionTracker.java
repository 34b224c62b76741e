/*
 * Base for a single connection session. It holds the target SSID, network id, pinned BSSID and the
 * furthest connecting state, and it makes a session start at most once and finish at most once.
 * start() arms a timeout on a main-looper handler and reports the start; finish() disarms it and
 * reports the result along with whether the session had started. If the timeout fires first, the
 * session finishes with a timeout reason derived from the furthest connecting state reached.
 * Subclasses supply the event handlers.
 */
package com.tencent.qqpimsecure.wificore.session;

import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqpimsecure.wificore.connect.manager.ConnectSessionCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.common.BaseHandler;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class WifiSessionTracker {
    public final String ssid;
    public int networkId;
    public long startTime;
    public SessionListener listener;
    public Handler handler = new BaseHandler(Looper.getMainLooper());

    public WifiConfiguration configuration;
    public StateTracker stateTracker = new StateTracker();
    public Runnable timeoutTask;
    /**
     * Only a fallback; the constructor replaces it with the configured connect timeout, used as
     * milliseconds by postDelayed.
     */
    public int timeout = 30 * 1000;
    public String bssid;
    public boolean started = false;
    public boolean finished = false;

    public WifiSessionTracker(WifiConfiguration config, SessionListener listener, boolean start) {
        // Stored with surrounding double quotes removed.
        ssid = WifiUtil.removeDoubleQuotes(config.SSID);
        this.networkId = config.networkId;
        this.configuration = config;
        this.listener = listener;
        timeout = ConnectSessionCenter.getInstance().getConfig().getConnectTimeout();
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                NetworkInfo.DetailedState state = stateTracker.getState();
                ConnectResult result = new ConnectResult(ConnectResult.FinalState.TIMEOUT);
                result.mReason = ConnectResult.TimeoutReason.convertByDetailedState(state).toInt();
                finish(result);
            }
        };
        // Starting here means onSessionStart fires during construction, before the owner has
        // stored the tracker anywhere.
        if (start) {
            start();
        }
    }

    /**
     * Synchronized and guarded by started, so repeated connecting events arm the timer only once;
     * removing before posting leaves a single pending timeout.
     */
    public synchronized void start() {
        if (this.started) {
            return;
        }
        Log.showDebugToast(SyroVanContext.getInstance().getPiApplicationContext(), "开始记录连接事件:" + ssid);
        this.started = true;
        this.startTime = System.currentTimeMillis();
        this.handler.removeCallbacks(timeoutTask);
        this.handler.postDelayed(timeoutTask, timeout);
        listener.onSessionStart(this);
    }

    public abstract void onWifiStateChanged(int state);

    public abstract void onSupplicantStateChanged(SupplicantState state, boolean hasError, int error);

    public abstract void onConfigStatusChanged(WifiConfiguration conf);

    /**
     * Only the first result is reported, and later calls, including a late timeout, return early.
     * Cancelling the pending timeout keeps it from firing after another result; started tells the
     * listener whether the timer was ever armed.
     */
    public synchronized void finish(ConnectResult result) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeoutTask);
        if (listener != null) {
            listener.onSessionFinish(this, started, result);
        }
    }

    public abstract void onNetworkStateChanged(String bssid, NetworkInfo networkInfo);

    public String getSsid() {
        return ssid;
    }

    public abstract void onConfigurationUpdated(WifiConfiguration configuration);

    public WifiConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public String toString() {
        return "AbsWifiSessionTracker{" +
                "mSsid='" + ssid + '\'' +
                ", mNetworkId=" + networkId +
                ", mStartTime=" + startTime +
                '}';
    }

    public static class StateTracker {

        /**
         * Starts at IDLE, which is not a connecting state, so a timeout with no recorded progress
         * converts from IDLE.
         */
        public NetworkInfo.DetailedState state = NetworkInfo.DetailedState.IDLE;

        public static List<String> connectingStates = new ArrayList<String>();

        static {
            connectingStates.add("CONNECTING");
            connectingStates.add("AUTHENTICATING");
            connectingStates.add("OBTAINING_IPADDR");
            connectingStates.add("VERIFYING_POOR_LINK");
            connectingStates.add("CAPTIVE_PORTAL_CHECK");
        }

        public static boolean isConnectingState(NetworkInfo.DetailedState state) {
            return connectingStates.contains(state.name());
        }

        public NetworkInfo.DetailedState getState() {
            return state;
        }

        /**
         * Keeps only forward movement among the listed connecting states, by enum ordinal.
         * Example: after OBTAINING_IPADDR, a later CONNECTING or AUTHENTICATING update is ignored,
         * and CONNECTED or DISCONNECTED is never stored.
         */
        public void updateState(NetworkInfo.DetailedState state) {
            if (!isConnectingState(state)) {
                return;
            }
            if (this.state == null || state.ordinal() > this.state.ordinal()) {
                this.state = state;
            }
        }
    }

}
