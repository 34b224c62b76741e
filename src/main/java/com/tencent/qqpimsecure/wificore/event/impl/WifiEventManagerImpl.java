/*
 * Tracks the current Wi-Fi session and passes session, raw and on/off switch events to registered
 * listeners. onCreate builds a WifiSessionTracker, registers it with the raw event dispatcher and
 * attaches sessionCallback, which stamps each session item with the next sequence number before
 * passing it to every event callback. startWork syncs the session, starts raw dispatching and
 * subscribes wifiStateReceiver to internal message 1034. Wi-Fi state-change intents are posted to
 * the work handler, persisted, and turned into switch callbacks. resetFailSessionItem reads
 * currentSession without a null check, so it needs onCreate to have run first.
 */
package com.tencent.qqpimsecure.wificore.event.impl;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventCallback;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiRawEventCallback;
import com.tencent.qqpimsecure.wificore.api.event.IWifiSwitchEventCallback;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.network.MessageDispatcher;
import com.tencent.qqpimsecure.wificore.network.WorkStateStore;

import java.util.ArrayList;
import java.util.List;

public class WifiEventManagerImpl implements IWifiEventManager {
    public final Object seqLock = new Object();
    public long seqNum = 0L;
    public WifiSessionTracker currentSession;
    public final List<IWifiEventCallback> eventCallbacks = new ArrayList<>();
    /**
     * Gives each item from the tracker its own increasing sequence number, then fans it out to all
     * event callbacks.
     */
    public final IWifiEventCallback sessionCallback = new IWifiEventCallback() {
        @Override
        public void handleWifiEvent(CurrentSessionItem item) {
            item.mSeqNum = nextSeqNum();
            notifyWifiEventCallbacks(item);
        }
    };
    public final WifiRawEventDispatcher rawEventDispatcher = new WifiRawEventDispatcher();
    public List<IWifiSwitchEventCallback> switchCallbacks = new ArrayList<>();

    private void notifyWifiSwitchEvent(int event) {
        ColorLg.i("WifiEventManagerImpl", "notifyWifiSwitchEvent " + event);
        int switchWorkState = WorkStateStore.getWorkState(12);
        boolean wifiSwitchEnabled = isWifiSwitchEnabled();
        // The stored value 1 means enabled. For example, stored 2 with Wi-Fi on gives false !=
        // true, so the state is treated as changed.
        boolean stateChanged = (switchWorkState == 1) != wifiSwitchEnabled;
        // persist the switch state when it differs from the stored one
        if (stateChanged || switchWorkState == 12) {
            // Enabled stores work state 1 and saves 1 under key 501096. Disabled stores 2 and
            // saves -1. The next call then compares against this value.
            if (wifiSwitchEnabled) {
                SyroVanActionManager.saveIntDefault(501096, 1);
                WorkStateStore.setWorkState(12, 1);
            } else {
                SyroVanActionManager.saveIntDefault(501096, -1);
                WorkStateStore.setWorkState(12, 2);
            }
        }

        // Copies the list under its lock and notifies outside it. This keeps the lock free during
        // callbacks, so a listener may add or remove callbacks while being notified.
        List<IWifiSwitchEventCallback> tempSwitchCallbacks = new ArrayList<>();
        synchronized (switchCallbacks) {
            tempSwitchCallbacks.addAll(switchCallbacks);
        }

        for (IWifiSwitchEventCallback item : tempSwitchCallbacks) {
            // Codes 0 to 3 follow WifiManager's DISABLING, DISABLED, ENABLING and ENABLED states.
            // Any other code, such as the -1 default or UNKNOWN, fires no callback but still goes
            // through the persistence step above.
            switch (event) {
                case 0:
                    item.onDisabling();
                    break;
                case 1:
                    item.onDisabled();
                    break;
                case 2:
                    item.onEnabling();
                    break;
                case 3:
                    item.onEnabled();
                    break;
            }
        }
    }

    private void notifyWifiEventCallbacks(CurrentSessionItem currentSession) {
        List<IWifiEventCallback> tempCallbacks = new ArrayList<>();
        synchronized (eventCallbacks) {
            tempCallbacks.addAll(eventCallbacks);
        }

        for (IWifiEventCallback item : tempCallbacks) {
            item.handleWifiEvent(currentSession);
        }
    }

    private long nextSeqNum() {
        synchronized (seqLock) {
            // Post-increment under seqLock, so the first item gets 0 and concurrent callers never
            // share a number.
            return seqNum++;
        }
    }

    @Override
    public void addWifiEventCallback(IWifiEventCallback callback) {
        synchronized (eventCallbacks) {
            eventCallbacks.add(callback);
        }
    }

    @Override
    public void addWifiRawEventCallback(IWifiRawEventCallback callback) {
        rawEventDispatcher.addCallback(callback);
    }

    @Override
    public void addWifiSwitchEventCallback(IWifiSwitchEventCallback callback) {
        synchronized (switchCallbacks) {
            switchCallbacks.add(callback);
        }
    }

    @Override
    public AccessPoint getActiveWifiAp() {
        CurrentSessionItem item = getCurrentSessionItem();
        // Returns null both before onCreate and whenever the session is not connected.
        if (item == null || !item.isConnected()) {
            return null;
        }

        IWifiListManager manager = (IWifiListManager) WifiServiceCenter.getInstance()
                .getService(1);
        // Looks up the access point by SSID and security type through service 1 of the service
        // center.
        return manager.getAccessPoint(item.mSsid, item.mSecurityType);
    }

    @Override
    public CurrentSessionItem getCurrentSessionItem() {
        return currentSession != null ? currentSession.getCurrentSessionItem() : null;
    }

    @Override
    public boolean isCurrentWifiConnected() {
        CurrentSessionItem item = getCurrentSessionItem();
        return item != null && item.isConnected();
    }

    @Override
    public boolean isCurrentWifiDisconnected() {
        CurrentSessionItem item = getCurrentSessionItem();
        // Only states 0 and 1 count as not disconnected, so any other state, such as 3, reports
        // disconnected. Having no session at all also reports disconnected.
        return (item == null) || !(
                item.mCurrentStat == 1 ||
                item.mCurrentStat == 0);
    }

    @Override
    public boolean isWifiSwitchEnabled() {
        return WifiManagerWrapper.isWifiEnabled();
    }

    @Override
    public void onCreate() {
        // The tracker is registered as a raw-event callback so it can build session items from raw
        // events. Once sessionCallback is attached, its items are numbered and broadcast.
        currentSession = new WifiSessionTracker();
        rawEventDispatcher.addCallback(currentSession);
        currentSession.init();
        currentSession.setCallback(sessionCallback);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void removeWifiEventCallback(IWifiEventCallback callback) {
        synchronized (eventCallbacks) {
            eventCallbacks.remove(callback);
        }
    }

    @Override
    public void removeWifiRawEventCallback(IWifiRawEventCallback callback) {
        rawEventDispatcher.removeCallback(callback);
    }

    @Override
    public void removeWifiSwitchEventCallback(IWifiSwitchEventCallback callback) {
        synchronized (switchCallbacks) {
            switchCallbacks.remove(callback);
        }
    }

    @Override
    public void resetFailSessionItem() {
        CurrentSessionItem item = currentSession.getCurrentSessionItem();
        // Only a session in state 3 is reset. The reset item is sent directly to the event
        // callbacks, bypassing sessionCallback, so it gets no new sequence number.
        if (item != null && item.mCurrentStat == 3) {
            item.resetSession();
            notifyWifiEventCallbacks(item);
        }
    }

    @Override
    public void setCurrentSessionItem(final CurrentSessionItem item) {
        ColorLg.d("WifiEventManagerImpl", "setCurrentSessionItem | "
                + item.toString());
        // Runs on the Wi-Fi work handler. The update is applied only when the tracked session and
        // the new item have the same SSID and both are in state 1; otherwise it is dropped
        // silently.
        SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                CurrentSessionItem tempItem = getCurrentSessionItem();
                if (tempItem != null &&
                        TextUtils.equals(tempItem.mSsid, item.mSsid) &&
                        tempItem.mCurrentStat == 1 &&
                        item.mCurrentStat == 1 &&
                        currentSession != null) {
                    currentSession.updateSessionItem(item);
                }
            }
        });
    }

    @Override
    public void startWork() {
        // Syncs the session before raw events start flowing, so callbacks begin from a fresh
        // state.
        syncCurrentSession();
        rawEventDispatcher.start();
        // Message 1034 is delivered to wifiStateReceiver, which handles only Wi-Fi state-change
        // intents. stopWork unregisters the same receiver object.
        MessageDispatcher.getInstance().regInternalMsg(1034, wifiStateReceiver);
    }

    @Override
    public void stopWork() {
        rawEventDispatcher.stop();
        MessageDispatcher.getInstance().unregInternalMsg(wifiStateReceiver);
    }

    @Override
    public void syncCurrentSession() {
        ColorLg.d("WifiEventManagerImpl", "syncCurrentSession");
        if (currentSession != null) {
            currentSession.syncSession();
        }
    }

    public static final WifiEventManagerImpl getInstance() {
        return WifiEventManagerImpl.SingletonHolder.INSTANCE;
    }

    public interface SingletonHolder {
        /**
         * Interface fields are implicitly static and final, so the instance is created once, when
         * the holder is first loaded by getInstance.
         */
        WifiEventManagerImpl INSTANCE = new WifiEventManagerImpl();
    }

    public IMessageService.IInternalMessageReceiver wifiStateReceiver =
            new IMessageService.IInternalMessageReceiver() {
        @Override
        public void onReceive(int msgId, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // Defaults to -1 when the extra is missing. Posting to the work handler makes the
                // switch handling run on the same thread as session updates from
                // setCurrentSessionItem.
                final int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyWifiSwitchEvent(state);
                    }
                });
            }
        }
    };
}
