/*
 * Keeps the single set of live connection trackers and fans platform wifi events out to them.
 * register() stores the outer listener and subscribes to raw network and supplicant events from
 * service 3, to configuration changes from service 1, and to switch and saved-network broadcasts.
 * Each dispatch copies the tracker list under its lock and calls trackers outside it, because a
 * finishing tracker calls back onSessionFinish, which removes it from that same list. addSession()
 * keeps at most one live tracker per SSID. Trackers created through onConfigurationChanged report
 * to this manager, which drops them when finished before passing results to the outer listener.
 */
package com.tencent.qqpimsecure.wificore.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiRawEventCallback;
import com.tencent.qqpimsecure.wificore.api.proxy.service.receiver.BaseReceiver;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiDataMonitorCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.util.ArrayList;
import java.util.List;

public class SessionTrackerManager implements SessionListener {

    /**
     * Created lazily, and only once, under the class lock by getInstance().
     */
    public static SessionTrackerManager instance;
    /**
     * Guarded by synchronizing on the list itself; dispatchers take a copy before calling any
     * tracker.
     */
    public final List<WifiSessionTracker> sessions = new ArrayList<WifiSessionTracker>();
    /**
     * Read once when the singleton is built; used here only to register the broadcast receiver.
     */
    public Context context = SyroVanContext.getInstance().getPiApplicationContext();
    /**
     * Single outer listener; register() replaces any earlier one, and while it is null, start and
     * finish are handled internally only.
     */
    public SessionListener listener;
    public BroadcastReceiver receiver;

    public static synchronized SessionTrackerManager getInstance() {
        if (instance == null) {
            instance = new SessionTrackerManager();
        }
        return instance;
    }

    /**
     * Entry point used by the saved-networks broadcast; it rechecks each tracker against the
     * current saved configurations.
     */
    public static void refreshSessions(final SessionTrackerManager manager) {

        manager.applyConfigs();

    }

    private void registerReceiver() {
        // A non-null receiver means registration was already attempted. Since the field is set
        // before the system call, a failed registration is not retried by a later register().
        if (receiver != null) {
            return;
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        // Highest priority, so that where broadcasts are ordered this receiver is placed ahead of
        // lower-priority ones.
        intentFilter.setPriority(Integer.MAX_VALUE);
        receiver = new BaseReceiver() {
            @Override
            public void doOnRecv(Context context, final Intent intent) {
                final SyroVanContext syroVanContext = SyroVanContext.getInstance();
                final SessionTrackerManager manager = SessionTrackerManager.this;
                // Posted to the wifi work handler so tracker handlers run on that thread rather
                // than in the broadcast callback.
                syroVanContext.getWifiWorkHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        String action = intent.getAction();
                        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                            // WIFI_STATE_UNKNOWN is the fallback when the extra is absent, and
                            // ConnectSessionTracker ignores it.
                            manager.onWifiStateChanged(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
                        } else if ("android.net.wifi.CONFIGURED_NETWORKS_CHANGE".equals(action)) {
                            refreshSessions(manager);
                        }
                    }
                });
            }
        };
        try {
            context.registerReceiver(receiver, intentFilter);
        } catch (Throwable throwable) {
        }
    }


    private void removeSession(WifiSessionTracker session) {
        synchronized (sessions) {
            sessions.remove(session);
        }
    }

    private void applyConfigs() {
        List<WifiConfiguration> configs = WifiConfigurationManager.getInstance().getCurrentConfigList();
        // Without a configuration list no tracker is checked.
        if (configs == null) {
            return;
        }
        List<WifiSessionTracker> sessionTrackerList = new ArrayList<WifiSessionTracker>();
        synchronized (sessions) {
            sessionTrackerList.addAll(sessions);
        }
        // Each tracker receives only the first saved configuration whose SSID matches; trackers
        // without a match get no call.
        for (WifiSessionTracker tracker : sessionTrackerList) {
            for (WifiConfiguration config : configs) {
                boolean sameSsid = WifiUtil.isSsidEque(tracker.getSsid(), config.SSID);
                if (sameSsid) {
                    tracker.onConfigStatusChanged(config);
                    break;
                }
            }
        }
    }

    /**
     * Snapshot, then dispatch, so a tracker that finishes inside its handler can remove itself
     * without breaking the iteration.
     */
    public void onWifiStateChanged(int state) {
        List<WifiSessionTracker> sessionTrackerList = new ArrayList<WifiSessionTracker>();
        synchronized (sessions) {
            sessionTrackerList.addAll(sessions);
        }
        for (WifiSessionTracker tracker : sessionTrackerList) {
            tracker.onWifiStateChanged(state);
        }
    }

    public void onSupplicantStateChanged(SupplicantState state, boolean hasError, int error) {
        List<WifiSessionTracker> sessionTrackerList = new ArrayList<WifiSessionTracker>();
        synchronized (sessions) {
            sessionTrackerList.addAll(sessions);
        }
        for (WifiSessionTracker tracker : sessionTrackerList) {
            tracker.onSupplicantStateChanged(state, hasError, error);
        }
    }

    /**
     * Passes this manager as listener and start as true, so the timeout is armed at once and the
     * tracker is removed from the list when it finishes.
     */
    public void onConfigurationChanged(WifiConfiguration config) {
        addSession(config, this, true);
    }

    public void addSession(WifiConfiguration config, SessionListener listener, boolean start) {
        // service 3 is the wifi event manager
        CurrentSessionItem sessionItem = ((IWifiEventManager) (WifiServiceCenter.getInstance().getService(3))).getCurrentSessionItem();
        // When the current session was started through the system wifi manager, no tracker is
        // created.
        if (sessionItem != null) {
            if (sessionItem.mConnectByWifiManager) {
                return;
            }
        }
        synchronized (sessions) {
            // Duplicate SSIDs are rejected: an existing live tracker for the same SSID keeps the
            // session, and the new configuration is dropped.
            for (WifiSessionTracker tracker : sessions) {
                boolean sameSsid = WifiUtil.isSsidEque(config.SSID, tracker.getSsid());
                if (sameSsid) {
                    return;
                }
            }

            // With start true, the constructor fires onSessionStart before the tracker is added to
            // the list below.
            ConnectSessionTracker sessionTracker = new ConnectSessionTracker(config, listener, start);
            sessions.add(sessionTracker);
        }

    }

    @Override
    public void onSessionStart(WifiSessionTracker tracker) {
        if (listener != null) {
            listener.onSessionStart(tracker);
        }
    }

    @Override
    public void onSessionFinish(WifiSessionTracker tracker, boolean started, ConnectResult result) {
        // Removal comes first, so the list no longer holds the tracker by the time the outer
        // listener sees the result.
        removeSession(tracker);
        if (listener != null) {
            listener.onSessionFinish(tracker, started, result);
        }
    }


    /**
     * Must be called before any events reach trackers; each call replaces the stored listener.
     */
    public void register(SessionListener listener) {
        this.listener = listener;

        IWifiEventManager eventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
        eventManager.addWifiRawEventCallback(new IWifiRawEventCallback() {

            @Override
            public void handleConnectivityChange(Intent intent) {
            }

            @Override
            public void handleNetworkStateChange(Intent intent) {
                String bssid = intent.getStringExtra("bssid");
                NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
                onNetworkStateChanged(bssid, networkInfo);
            }

            @Override
            public void handleSupplicantStateChange(Intent intent) {
                SupplicantState state = null;
                int supplicantError = -1;
                try {
                    state = intent.getParcelableExtra("newState");
                    supplicantError = intent.getIntExtra("supplicantError", -1);
                } catch (Exception e) {
                }

                // Example: an error extra of 0, or the default -1, gives hasError false, while 3
                // gives true. If reading the extras throws, state stays null and is still
                // dispatched.
                onSupplicantStateChanged(state, supplicantError > 0, supplicantError);
            }
        });

        // service 1 is the wifi list manager
        IWifiListManager wifiManager = (IWifiListManager) WifiServiceCenter.getInstance()
                .getService(1);
        wifiManager.addCallback(new IWifiDataMonitorCallback() {

            @Override
            public void onWifiGone(List<AccessPoint> list) {
            }

            @Override
            public void onNewWifi(List<AccessPoint> list) {
            }

            @Override
            public void onWifiSignalChange(List<AccessPoint> list) {
            }

            @Override
            public void onWifiConfChange(List<AccessPoint> oldApsInActiveConf, List<AccessPoint> newApsInActiveConf) {
                // Each tracker whose SSID appears among the access points now in the active
                // configuration gets onConfigurationUpdated(null). The connect tracker treats null
                // as a match and schedules its delayed cancel.
                if (newApsInActiveConf != null) {
                    List<WifiSessionTracker> sessionTrackerList = new ArrayList<WifiSessionTracker>();
                    synchronized (sessions) {
                        sessionTrackerList.addAll(sessions);
                    }
                    for (WifiSessionTracker tracker : sessionTrackerList) {
                        for (AccessPoint ap : newApsInActiveConf) {
                            boolean sameSsid = WifiUtil.isSsidEque(tracker.getSsid(), ap.getSsid());
                            if (sameSsid) {
                                tracker.onConfigurationUpdated(null);
                                break;
                            }
                        }
                    }
                }


            }

            @Override
            public void handleScanResults(List<ScanResult> scanResults) {

            }
        });

        registerReceiver();
    }

    /**
     * Same snapshot-then-dispatch pattern; every tracker sees the event and filters by its own
     * SSID.
     */
    public void onNetworkStateChanged(String bssid, NetworkInfo networkInfo) {
        List<WifiSessionTracker> sessionTrackerList = new ArrayList<WifiSessionTracker>();
        synchronized (sessions) {
            sessionTrackerList.addAll(sessions);
        }
        for (WifiSessionTracker tracker : sessionTrackerList) {
            tracker.onNetworkStateChanged(bssid, networkInfo);
        }
    }

}
