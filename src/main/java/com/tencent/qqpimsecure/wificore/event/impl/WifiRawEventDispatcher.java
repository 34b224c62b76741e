package com.tencent.qqpimsecure.wificore.event.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.tencent.qqpimsecure.wificore.api.event.IWifiRawEventCallback;
import com.tencent.qqpimsecure.wificore.api.proxy.service.receiver.BaseReceiver;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the system's network state, supplicant state and connectivity broadcasts and hands
 * each, on the wifi work thread, to the raw event callbacks in the order they were added.
 */
public class WifiRawEventDispatcher {
    private final List<IWifiRawEventCallback> callbacks = new ArrayList<>();
    private BaseReceiver receiver;

    public void addCallback(IWifiRawEventCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(IWifiRawEventCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public synchronized void start() {
        if (receiver != null) {
            return;
        }
        receiver = new BaseReceiver() {
            @Override
            public void doOnRecv(Context context, final Intent intent) {
                SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(intent);
                    }
                });
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        SyroVanContext.getInstance().getPiApplicationContext().registerReceiver(receiver, filter);
    }

    public synchronized void stop() {
        if (receiver == null) {
            return;
        }
        try {
            SyroVanContext.getInstance().getPiApplicationContext().unregisterReceiver(receiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        receiver = null;
    }

    private void dispatch(Intent intent) {
        String action = intent.getAction();
        List<IWifiRawEventCallback> targets;
        synchronized (callbacks) {
            targets = new ArrayList<>(callbacks);
        }
        for (IWifiRawEventCallback callback : targets) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                callback.handleNetworkStateChange(intent);
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                callback.handleSupplicantStateChange(intent);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                callback.handleConnectivityChange(intent);
            }
        }
    }
}
