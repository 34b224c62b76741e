package wifi.config;

import wifi.conch.SyroVanBootstrap;
import app.wifi.connect.base.storage.StorageFactory;
import app.wifi.core.sdk.api.contract.CommonPrefs;

/**
 * 这个类弃用。
 */
@Deprecated
public class LegacyConfig {
    /**
     * Double-checked lazy init without volatile on instance.
     */
    public static LegacyConfig instance;

    public static LegacyConfig getInstance() {
        if (instance == null) {
            synchronized (LegacyConfig.class) {
                if (instance == null) {
                    instance = new LegacyConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the value has never been stored.
     */
    public String getCloudKey() {
        return getPrefs().getString("keycld", null);
    }

    public String getDlWifiUrl() {
        return getPrefs().getString("keydlwfmrl", null);
    }

    public long getLastUpdateTime() {
        // -1 means no update time has been recorded yet, including after clearLastUpdateTime.
        return getPrefs().getLong("kliimt", -1);
    }

    public boolean isPasswordSecure() {
        return getPrefs().getBoolean("kwmipss", false);
    }

    /**
     * Looked up on every call, so it needs SyroVanBootstrap's context to be available at the time
     * of the call.
     */
    public CommonPrefs getPrefs() {
        return StorageFactory.getPrefs(SyroVanBootstrap.getAppContext(), "ConfigInfo");
    }

    public void clearLastUpdateTime() {
        getPrefs().remove("kliimt");
    }

    public void setLastUpdateTime(long updateTime) {
        getPrefs().putLong("kliimt", updateTime);
    }
}
