package app.api.sdk.service.storage;

import android.util.Pair;

import java.util.List;

/**
 * The storage service: preference files by name, databases registered by authority, and table
 * configs bound to the default providers.
 */
public interface PrefsProvider {

    PrefsEditor getPrefs(String fileName);

    void registerProviders(List<Pair<DbConfig, Integer>> configs);

    void registerDb(boolean isEncrypt, String authority, String name, int version, DbListener listener);

    DbProvider getProvider(String authority);
}
