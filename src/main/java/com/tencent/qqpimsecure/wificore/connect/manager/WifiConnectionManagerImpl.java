package com.tencent.qqpimsecure.wificore.connect.manager;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionManager;
import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.session.SessionListener;
import com.tencent.qqpimsecure.wificore.session.SessionTrackerManager;
import com.tencent.qqpimsecure.wificore.session.WifiSessionTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection service (id 4): runs the connections through one WifiConnectorManager on the
 * wifi work thread and tells every registered listener, and the caller's own listener, of each.
 */
public class WifiConnectionManagerImpl implements IWifiConnectionManager {
    public WifiConnectorManager connectorManager;
    public final List<IWifiConnectionListener> listeners = new ArrayList<>();
    /** The listener of the caller of the connection in progress. */
    public IWifiConnectionListener callerListener;

    public final IWifiConnectionListener fanOut = new IWifiConnectionListener() {
        @Override
        public void onStart(AccessPoint ap) {
            for (IWifiConnectionListener l : snapshot()) {
                l.onStart(ap);
            }
        }

        @Override
        public void onConnectingWifi(AccessPoint ap, int detailedState) {
            for (IWifiConnectionListener l : snapshot()) {
                l.onConnectingWifi(ap, detailedState);
            }
        }

        @Override
        public void onConnectWifiResult(AccessPoint ap, ConnectResult result) {
            for (IWifiConnectionListener l : snapshot()) {
                l.onConnectWifiResult(ap, result);
            }
        }

        @Override
        public void onFinish(AccessPoint ap, ConnectResult result) {
            List<IWifiConnectionListener> targets = snapshot();
            callerListener = null;
            for (IWifiConnectionListener l : targets) {
                l.onFinish(ap, result);
            }
        }
    };

    private List<IWifiConnectionListener> snapshot() {
        List<IWifiConnectionListener> list;
        synchronized (listeners) {
            list = new ArrayList<>(listeners);
        }
        if (callerListener != null) {
            list.add(callerListener);
        }
        return list;
    }

    @Override
    public void onCreate() {
        connectorManager = new WifiConnectorManager();
        ConnectSessionCenter.getInstance().setConfig(connectorManager.timeouts);
        connectorManager.setConnectionListener(fanOut);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Connections another app makes: each gets an OUTER session on its access point and is told
     * to the listeners like the SDK's own.
     */
    public final SessionListener outerSessions = new SessionListener() {
        private AccessPoint accessPointOf(WifiSessionTracker tracker) {
            IWifiListManager list = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
            return list.getAccessPoint(tracker.getSsid(), WifiUtil.getSecurity(tracker.getConfiguration()));
        }

        @Override
        public void onSessionStart(WifiSessionTracker tracker) {
            AccessPoint ap = accessPointOf(tracker);
            if (ap == null) {
                return;
            }
            ConnectAppBean.getInstance().createSessionData(ConnectSession.ConnectSource.OUTER, 0, null, ap, null);
            fanOut.onStart(ap);
        }

        @Override
        public void onSessionFinish(WifiSessionTracker tracker, boolean started, ConnectResult result) {
            AccessPoint ap = accessPointOf(tracker);
            ConnectSessionData session = ConnectSessionCenter.getSessionData(ap);
            if (ap == null || !started || session == ConnectSessionData.EMPTY) {
                return;
            }
            if (result.mState == ConnectResult.FinalState.SUCCESS) {
                session.getData().setConnectedTime(System.currentTimeMillis());
            }
            session.getData().setConnectResult(result);
            List<IWifiConnectionListener> targets;
            synchronized (listeners) {
                targets = new ArrayList<>(listeners);
            }
            for (IWifiConnectionListener l : targets) {
                l.onConnectWifiResult(ap, result);
                l.onFinish(ap, result);
            }
        }
    };

    @Override
    public void startWork() {
        new ConnectionReporter().registerListeners();
        SessionTrackerManager.getInstance().register(outerSessions);
    }

    @Override
    public void stopWork() {
        stopAllConnection();
    }

    @Override
    public void connectWifi(int source, final WifiConfig config, final IWifiConnectionListener listener) {
        SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                if (connectorManager.isConnecting()) {
                    connectorManager.cancelConnect(ConnectResult.CancelReason.CANCEL_BY_MANUAL_CHANGE_WIFI);
                }
                callerListener = listener;
                ArrayList<WifiConfig> configs = new ArrayList<>();
                configs.add(config);
                connectorManager.connectAll(configs, false, 1, config.mSessionKey);
            }
        });
    }

    @Override
    public void stopAllConnection() {
        SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                connectorManager.cancelConnect(ConnectResult.CancelReason.CANCEL_BY_MANUAL_CANCEL);
            }
        });
    }

    @Override
    public void addWifiConnectionListener(IWifiConnectionListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeWifiConnectionListener(IWifiConnectionListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
