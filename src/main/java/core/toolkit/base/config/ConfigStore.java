package core.toolkit.base.config;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.wifi.connect.core.state.WifiConnectionState;

/**
 * The connection the phone holds per ssid, as the connect page polls it after a connect success:
 * load(ssid) records the phone's current connection when it is that network, get(ssid) answers it.
 */
public class ConfigStore {
    public static final ConfigStore instance = new ConfigStore();
    public final Map<String, WifiInfo> entries = new ConcurrentHashMap<>();

    public static ConfigStore getInstance() {
        return instance;
    }

    public WifiInfo get(String ssid) {
        return ssid == null ? null : entries.get(ssid);
    }

    public void load(String ssid) {
        if (ssid == null) {
            return;
        }
        if (TextUtils.equals(ssid, WifiConnectionState.getConnectedSsid())) {
            WifiInfo info = WifiConnectionState.getConnectionInfo();
            if (info != null) {
                entries.put(ssid, info);
            }
        } else {
            entries.remove(ssid);
        }
    }
}
