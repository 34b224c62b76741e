package com.tencent.qqpimsecure.wificore.connect.manager;

import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionManager;
import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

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

    @Override
    public void startWork() {
        new ConnectionReporter().registerListeners();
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
