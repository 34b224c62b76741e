package com.app.core.net.wifi;

/**
 * Posted on app.bus.EventBus when the WiFi connection changes.
 */
public class WifiConnectEvent {
    public boolean connected;

    public WifiConnectEvent(boolean connected) {
        this.connected = connected;
    }
}
