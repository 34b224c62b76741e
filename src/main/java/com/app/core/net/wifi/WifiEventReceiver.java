package com.app.core.net.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import app.bus.EventBus;

/**
 * Turns the system's WiFi broadcasts into WifiConnectEvent and WifiStateEvent on app.bus.EventBus.
 */
public class WifiEventReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(new WifiEventReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            EventBus.getInstance().post(new WifiStateEvent(
                    intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)));
        } else {
            EventBus.getInstance().post(new WifiConnectEvent(WifiUtils.isWifiConnected(context)));
        }
    }
}
