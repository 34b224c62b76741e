package com.app.core.net.wifi;

/**
 * Posted on app.bus.EventBus when WiFi is switched on or off (state: WifiManager.WIFI_STATE_*).
 */
public class WifiStateEvent {
    public int state;

    public WifiStateEvent(int state) {
        this.state = state;
    }
}
