package app.storage.impl;

import android.util.Pair;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Databases by authority. A table config registered on a provider with a table version is
 * created, upgraded or downgraded against the table version saved for it.
 */
public class ProviderManager {
    protected final ConcurrentHashMap<String, SqlProvider> providers = new ConcurrentHashMap<>();

    public void registerDb(String authority, SqlProvider db) {
        providers.put(authority, db);
    }

    public SqlProvider getProvider(String authority) {
        return providers.get(authority);
    }

    public void registerProviders(List<Pair<DbProviderConfig, Integer>> configs, SqlProvider provider) {
        if (provider == null) {
            return;
        }
        PrefsStore versions = PrefsFactory.getInstance().getPrefs("ep_db_versions");
        for (Pair<DbProviderConfig, Integer> pair : configs) {
            DbProviderConfig config = pair.first;
            String key = config.getName() + "/" + config.getVersion();
            int old = versions.getInt(key, 0);
            int now = pair.second;
            if (old == 0) {
                config.onCreate(provider);
            } else if (old < now) {
                config.onUpgrade(provider, old, now);
            } else if (old > now) {
                config.onDowngrade(provider, old, now);
            }
            versions.putInt(key, now);
        }
    }
}
