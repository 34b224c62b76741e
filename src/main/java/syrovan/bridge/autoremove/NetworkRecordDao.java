package syrovan.bridge.autoremove;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The networks the SDK joined and will forget again, kept across restarts with the time each was
 * joined ("auto_remove_networks" preferences; key: security + ":" + ssid).
 */
public class NetworkRecordDao {
    private static final NetworkRecordDao INSTANCE = new NetworkRecordDao();

    public static NetworkRecordDao getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return SyroVanContext.getInstance().getPiApplicationContext()
                .getSharedPreferences("auto_remove_networks", Context.MODE_PRIVATE);
    }

    private static String key(String ssid, int security) {
        return security + ":" + ssid;
    }

    public synchronized boolean addItem(String ssid, int security) {
        if (!WifiUtil.isLegalSsid(ssid)) {
            return false;
        }
        return prefs().edit().putLong(key(ssid, security), System.currentTimeMillis()).commit();
    }

    public synchronized void removeItem(String ssid, int security) {
        prefs().edit().remove(key(ssid, security)).apply();
    }

    /** When the network was joined, or -1 when it is not recorded. */
    public synchronized long getAddTime(String ssid, int security) {
        return prefs().getLong(key(ssid, security), -1L);
    }

    public synchronized List<Pair<String, Integer>> getAllItems() {
        List<Pair<String, Integer>> items = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            String k = e.getKey();
            int sep = k.indexOf(':');
            if (sep > 0) {
                try {
                    items.add(new Pair<>(k.substring(sep + 1), Integer.parseInt(k.substring(0, sep))));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return items;
    }
}
