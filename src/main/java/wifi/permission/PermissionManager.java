package wifi.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wifi.connect.RaltaRaConfig;

/** The SDK's pending permission requests: the callbacks waiting, by permission, for the user's answer. */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    private final Map<String, List<RaltaRaConfig.WifiConnectCallback>> pending = new HashMap<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addRequest(RaltaRaConfig.WifiConnectCallback callback, String permission) {
        List<RaltaRaConfig.WifiConnectCallback> list = pending.get(permission);
        if (list == null) {
            list = new ArrayList<>();
            pending.put(permission, list);
        }
        list.add(callback);
    }

    /** The user answered: hands back the callbacks that waited for the permission. */
    public synchronized List<RaltaRaConfig.WifiConnectCallback> takeRequests(String permission) {
        List<RaltaRaConfig.WifiConnectCallback> list = pending.remove(permission);
        return list != null ? list : new ArrayList<RaltaRaConfig.WifiConnectCallback>();
    }
}
