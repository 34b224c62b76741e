package com.tencent.qqpimsecure.wificore.common.exclusivewifi;

import java.util.ArrayList;
import java.util.List;

/** The exclusive-network configs the host registered; none unless a cooperating app adds one. */
public class ExclusiveWiFiConfigManager {
    private static final ExclusiveWiFiConfigManager INSTANCE = new ExclusiveWiFiConfigManager();
    private final List<ExclusiveWiFiConfig> configs = new ArrayList<>();

    public static ExclusiveWiFiConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addConfig(ExclusiveWiFiConfig config) {
        configs.add(config);
    }

    public synchronized ExclusiveWiFiConfig getConfigByType(int exclusiveType) {
        for (ExclusiveWiFiConfig config : configs) {
            if (config.mExclusiveType == exclusiveType) {
                return config;
            }
        }
        return null;
    }

    public synchronized ExclusiveWiFiConfig getConfigByWifi(String ssid, String bssid, int security) {
        for (ExclusiveWiFiConfig config : configs) {
            if (ssid != null && config.mSsidPrefix != null && ssid.startsWith(config.mSsidPrefix) && config.mSecurity == security) {
                return config;
            }
        }
        return null;
    }
}
