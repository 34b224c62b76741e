package com.tencent.qqpimsecure.wificore.common.configdao;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

/** The core's own settings ("wifi_core_config" preferences). */
public class WifiCoreConfigDao {
    private static final WifiCoreConfigDao INSTANCE = new WifiCoreConfigDao();

    public static WifiCoreConfigDao getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return SyroVanContext.getInstance().getPiApplicationContext()
                .getSharedPreferences("wifi_core_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
