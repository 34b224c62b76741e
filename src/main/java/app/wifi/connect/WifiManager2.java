/*
 * Singleton facade over the WifiUpdateManager core: it forwards scan, update, connect and cancel
 * requests to the core and fans the core's callbacks out to registered app listeners. The
 * constructor registers two inner adapters with the core. WifiScanEvents turns access-point
 * results into WifiListListener calls, filtering free networks into TMSDKFreeWifiInfo objects, and
 * WifiConnectionEvents turns core events into WifiConnectionListener calls. Listeners live in
 * copy-on-write sets, so adding or removing one during a callback is allowed. The static init
 * bootstraps SyroVanBootstrap and fixes the shared config; getInstance does not call it.
 */
package app.wifi.connect;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.raltara.TMSDKFreeWifiInfo;

import app.wifi.connect.core.state.WifiConnectionState;
import app.wifi.connect.util.AccessPointListUtil;
import app.wifi.connect.util.WifiApHelper;
import wifi.conch.ApListListener;
import wifi.conch.SyroVanBootstrap;
import wifi.conch.WifiEventListener;
import wifi.conch.WifiUpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class WifiManager2 {
    private static final String TAG = "TMSDKWifiManager";

    public static String sdkKey = "tmsdk_k101";

    // 核心
    public WifiUpdateManager core;

    // run control
    public static boolean initialized = false;

    // events
    public class WifiScanEvents implements ApListListener {

        @Override
        public void onScanFinished() {
            // The core's scan-finished callback is reported to list listeners as the start of an
            // update.
            Log.i(TAG, "WFUPDATE onUpdateStart");
            for (WifiListListener listener : listListeners) {
                listener.onUpdateStart();
            }
        }

        @Override
        public void onApsChanged(@NonNull List<AccessPoint> accessPoints) {
            Log.i(TAG, "WFUPDATE onScanResult size: " + accessPoints.size());
            for (WifiListListener listener : listListeners) {
                listener.onScanResult(accessPoints);
            }
        }

        @Override
        public void onApsUpdated(int errorCode, @Nullable List<AccessPoint> accessPoints) {
            Log.i(TAG, "WFUPDATE onUpdateFinish err: " + errorCode + " size: " + AccessPointListUtil.sizeOf(accessPoints));
            // infos is never null; it stays empty on a non-zero errorCode or an empty result. For
            // example, errorCode 0 with three points, one null and one free, delivers a list of
            // one.
            List<TMSDKFreeWifiInfo> infos = new ArrayList<>();
            if (errorCode == 0) {
                // parse wifi list
                if (AccessPointListUtil.isNotEmpty(accessPoints)) {
                    for (AccessPoint ap : accessPoints) {
                        if (ap == null) continue;
                        if (WifiApHelper.isFreeWifi(ap)) {
                            // found free wifi
                            infos.add(WifiApHelper.toFreeWifiInfo(ap));
                        }
                    }
                }
            }
            for (WifiListListener listener : listListeners) {
                listener.onUpdateFinish(errorCode, infos);
            }
        }
    }

    /**
     * Listeners receive core events under these names: onWifiReady as onConnectionCancel,
     * onWifiDisabled as onGpsEnabled, onScanFinished as onWifiEnabled, onConnecting as
     * onWifiDisabled and onDisconnected as onGpsDisabled. The log tags name the listener method,
     * not the core event.
     */
    public class WifiConnectionEvents implements WifiEventListener {
        @Override
        public void onWifiReady() {
            Log.i(TAG, "WFCONN onConnectionCancel");
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onConnectionCancel();
            }
        }

        @Override
        public void onWifiDisabled() {
            Log.i(TAG, "WFCONN onGPSEnabled");
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onGpsEnabled();
            }
        }

        @Override
        public void onScanFinished() {
            Log.i(TAG, "WFUPDATE onWifiEnabled");
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onWifiEnabled();
            }
        }

        @Override
        public void onConnecting() {
            Log.i(TAG, "WFCONN onWifiDisabled");
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onWifiDisabled();
            }
        }

        @Override
        public void onDisconnected() {
            Log.i(TAG, "WFCONN onGPSDisabled");
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onGpsDisabled();
            }
        }

        @Override
        public void onAccessPointFound(AccessPoint accessPoint) {
            Log.i(TAG, "WFCONN onConnectionStart: " + accessPoint);
            // The access point is converted once, and the same info object goes to every listener
            // as a connection start.
            TMSDKFreeWifiInfo info = WifiApHelper.toFreeWifiInfo(accessPoint);
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onConnectionStart(info);
            }
        }

        @Override
        public void onSessionChanged(CurrentSessionItem sessionItem) {
            Log.i(TAG, "WFCONN onConnectionSuccess: " + sessionItem);
            // Each session change is reported as a connection success, with info built from the
            // session item.
            TMSDKFreeWifiInfo info = WifiApHelper.sessionToFreeWifiInfo(sessionItem);
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onConnectionSuccess(info);
            }
        }

        @Override
        public void onSessionUpdate(int session, CurrentSessionItem sessionItem) {
            Log.i(TAG, "WFCONN onConnectionStateChanged state: " + session + " sessionItem: " + sessionItem);
            AccessPoint ap = WifiApHelper.sessionToAccessPoint(sessionItem);
            // info is null when the session item maps to no access point, which the listener
            // contract allows.
            TMSDKFreeWifiInfo info = ap != null ? WifiApHelper.toFreeWifiInfo(ap) : null;
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onConnectionStateChanged(session, info);
            }
        }

        @Override
        public void onFreeWifiUpdate(int errorCode, TMSDKFreeWifiInfo info) {
            Log.i(TAG, "WFCONN onConnectionFailed err: " + errorCode);
            // Every free-wifi update, whatever its error code, is delivered as onConnectionFailed,
            // with info passed through unchanged.
            for (WifiConnectionListener listener : connectionListeners) {
                listener.onConnectionFailed(errorCode, info);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so these adapters and both listener sets
     * already exist when the constructor registers them with the core.
     */
    public ApListListener scanEvents = new WifiScanEvents();
    public WifiEventListener connectionEvents = new WifiConnectionEvents();

    // singletons
    public static RaltaRaConfig config;
    public static WifiManager2 instance;


    // Connection state listeners
    public Set<WifiConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();

    // Updates list listeners
    public Set<WifiListListener> listListeners = new CopyOnWriteArraySet<>();


    /**
     * Registers both adapters with the shared core. Nothing here unregisters them, so
     * unregisterAll only empties the local listener sets.
     */
    public WifiManager2() {
        core = WifiUpdateManager.getInstance();
        this.core.registerEventListener(connectionEvents);
        this.core.registerUpdateListener(scanEvents);
    }

    public static void setCoreDebug(boolean enabled) {
        SyroVanBootstrap.setLogEnable(enabled);
    }

    /**
     * Double-checked lazy creation; the first call constructs the instance, which registers with
     * the core.
     */
    public static WifiManager2 getInstance() {
        if (instance == null) {
            synchronized (WifiManager2.class) {
                if (instance == null) {
                    instance = new WifiManager2();
                }
            }
        }
        return instance;
    }

    public static synchronized boolean init(@NonNull Context context, RaltaRaConfig cfg) {
        // Once init has succeeded, later calls return true at once; a different cfg passed then is
        // ignored.
        if (initialized) return true;
        Log.i(TAG, "TMSDK init begin");

        long t = 0;
        try {
            if (Log.isEnable()) t = System.currentTimeMillis();
            // A null cfg is replaced by an empty RaltaRaConfig whose callbacks are all unset.
            config = cfg == null ? new RaltaRaConfig() : cfg;
            SyroVanBootstrap.init(context);
            if (Log.isEnable()) Log.i(TAG, "TMSDK init end: " + (System.currentTimeMillis() - t) + "ms");
        } catch (Throwable e) {
            Log.e(TAG, "TMSDK init failed!", e);
            return false;
        }

        initialized = true;
        return true;
    }


    @NonNull
    public static synchronized RaltaRaConfig getConfig() {
        if (config == null) {
            config = new RaltaRaConfig();
        }
        return config;
    }

    /**
     * 停止Wi-Fi列表更新任务
     */
    public void stopUpdate(boolean needCallback) {
        Log.i(TAG, "[IFACE] stopUpdateTask fg: " + needCallback);
        // needCallback is passed to the core unchanged; what it does to list-listener callbacks is
        // decided there.
        this.core.requestStopUpdate(needCallback);
    }

    /**
     * 反注册一个Wi-Fi连接状态监听器
     *
     * @param listener 要删除的回调监听器
     */
    public void unregisterConnectionListener(WifiConnectionListener listener) {
        Log.i(TAG, "[IFACE] unregisterWifiEventListener: " + listener);
        // Null is ignored, and removing a listener that was never registered changes nothing.
        if (listener == null) return;
        connectionListeners.remove(listener);
    }

    /**
     * 反注册所有的监听器
     */
    public void unregisterAll() {
        Log.i(TAG, "[IFACE] unregisterAll");
        // Core callbacks keep arriving after this and are logged, but they reach no listener until
        // new ones register.
        connectionListeners.clear();
        listListeners.clear();
    }

    /**
     * 连接Wi-Fi网络，连接前会检查wifi信息的合法性
     *
     * @param freeWifiInfo wifi信息
     * @param extra        连接所需的额外信息
     */
    public void connectWifi(@NonNull TMSDKFreeWifiInfo freeWifiInfo, @Nullable String extra) {
        Log.i(TAG, "[IFACE] connectWifi: " + freeWifiInfo);
        // freeWifiInfo.a must pass isValidSsid, and a and b then select the AccessPoint from the
        // provider. An invalid info or an unknown access point is only logged; no connection is
        // attempted and no listener is told.
        if (freeWifiInfo != null && WifiConnectionState.isValidSsid(freeWifiInfo.a)) {
            // parse object
            AccessPoint accessPoint = WifiApHelper.getApProvider().getAccessPoint(freeWifiInfo.a, freeWifiInfo.b);
            if (accessPoint == null) {
                // ap not found
                Log.e(TAG, "failed to get ap for " + freeWifiInfo);
                return;
            }
            this.core.connectWifi(accessPoint, extra);
        } else {
            Log.e(TAG, "invalid wifi info: " + freeWifiInfo);
        }
    }

    /**
     * 取消正在进行的连接
     */
    public void cancelWifi() {
        Log.i(TAG, "[IFACE] cancelWifi");
        this.core.cancelWifi();
    }

    /**
     * 开始更新Wi-Fi列表
     */
    public void startUpdate(boolean needCallback) {
        Log.i(TAG, "[IFACE] startUpdateTask fg: " + needCallback);
        this.core.startUpdateTask(needCallback);
    }

    /**
     * 注册一个Wi-Fi连接状态监听器
     *
     * @param listener 要注册的回调监听器
     */
    public void registerConnectionListener(WifiConnectionListener listener) {
        Log.i(TAG, "[IFACE] registerWifiEventListener: " + listener);
        // Null is ignored. Since the set holds each listener once, registering the same listener
        // twice still delivers each event once.
        if (listener != null) {
            if (!connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    /**
     * 注册一个Wi-Fi列表变化监听器
     *
     * @param listener 要注册的回调监听器
     */
    public void registerListListener(WifiListListener listener) {
        Log.i(TAG, "[IFACE] registerListUpdateListener: " + listener);
        // Same rules as registerConnectionListener: null is ignored and each listener is held
        // once.
        if (listener != null) {
            if (!listListeners.contains(listener)) {
                listListeners.add(listener);
            }
        }
    }

}
