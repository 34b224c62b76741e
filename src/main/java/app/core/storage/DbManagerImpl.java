/*
 * Implements PrefsProvider as a lazily created singleton over the storage library's
 * ProviderManager. init must succeed first: it sets up PrefsFactory and takes its ProviderManager.
 * registerDb, getProvider and registerProviders all dereference that manager. Databases registered
 * by authority are wrapped in ExtendableDbHolder. Provider lookups return a DbProviderAdapter.
 * Bulk configs are split by encryption type and bound to the matching default provider. getPrefs
 * is separate and builds a PreferenceAdapter over PrefsFactory.
 */
package app.core.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.api.sdk.service.storage.DbConfig;
import app.api.sdk.service.storage.DbListener;
import app.api.sdk.service.storage.DbProvider;
import app.api.sdk.service.storage.PrefsEditor;
import app.api.sdk.service.storage.PrefsProvider;
import app.storage.impl.DbInitConfig;
import app.storage.impl.DbProviderConfig;
import app.storage.impl.PrefsFactory;
import app.storage.impl.ProviderManager;
import app.storage.impl.SqlProvider;

import java.util.ArrayList;
import java.util.List;

public class DbManagerImpl implements PrefsProvider {
    public static DbManagerImpl instance;

    public static Object lock = new Object();

    /**
     * Null until init succeeds.
     */
    public ProviderManager providerManager = null;

    public DbManagerImpl() {

    }

    public static DbManagerImpl getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new DbManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public PrefsEditor getPrefs(String fileName) {
        return new PreferenceAdapter(fileName);
    }

    /**
     * A null context or config returns false and leaves providerManager null. PrefsFactory.init
     * runs before PrefsFactory.getInstance is read.
     */
    public boolean init(Context context, DbInitConfig config) {
        if (null == context || null == config) {
            return false;
        }
        PrefsFactory.init(context, config);
        providerManager = PrefsFactory.getInstance();
        return true;
    }

    @Override
    public void registerProviders(List<Pair<DbConfig, Integer>>configs) {
        // Two passes over the same list: each pass keeps only configs whose encrypt type equals
        // its type, so a config of any other type is registered by neither pass.
        registerProviders(configs, DbConfig.EncryptType.DB_DEFAULT);
        registerProviders(configs, DbConfig.EncryptType.DB_ENCRYPT_DEFAULT);
    }

    @Override
    public void registerDb(boolean isEncrypt, String authority, String name, int version, DbListener listener) {
        // A null or empty authority throws RuntimeException instead of reaching the manager.
        if (TextUtils.isEmpty(authority)) {
            throw new RuntimeException("authority isEmpty");
        }
        ExtendableDbHolder db = new ExtendableDbHolder(isEncrypt, name, version, listener);
        // The holder builds only the database matching isEncrypt, so the matching getter is the
        // one that returns a non-null value.
        if (isEncrypt) {
            providerManager.registerDb(authority, db.getEncryptedDb());
        } else {
            providerManager.registerDb(authority, db.getDb());
        }
    }

    @Override
    public DbProvider getProvider(String authority) {
        if (TextUtils.isEmpty(authority)) {
            throw new RuntimeException("authority isEmpty");
        }
        SqlProvider further = null;
        // The two default authorities match case-insensitively and are looked up by their
        // canonical spelling, e.g. "defaultdbprovider" looks up "DefaultDBProvider". Any other
        // authority is passed through unchanged.
        if (0 == authority.compareToIgnoreCase("DefaultDBProvider")) {
            further = providerManager.getProvider("DefaultDBProvider");
        } else if (0 == authority.compareToIgnoreCase("EncryptDefaultDBProvider")) {
            further = providerManager.getProvider("EncryptDefaultDBProvider");
        } else {
            further = providerManager.getProvider(authority);
        }
        return new DbProviderAdapter(further);
    }

    // registers the configs of the given type, each bound to the matching default provider
    public final void registerProviders(List<Pair<DbConfig, Integer>> configs, DbConfig.EncryptType type) {
        SqlProvider further;
        // Types other than the two defaults leave further null, and that null is wrapped and
        // registered as is.
        if(type == DbConfig.EncryptType.DB_DEFAULT) {
            further = providerManager.getProvider("DefaultDBProvider");
        } else if(type == DbConfig.EncryptType.DB_ENCRYPT_DEFAULT) {
            further = providerManager.getProvider("EncryptDefaultDBProvider");
        } else {
            further = null;
        }
        // One adapter is shared by every config in this pass. The lifecycle hooks hand it to
        // DbConfig instead of the library's Callback argument.
        DbProvider provider = new DbProviderAdapter(further);
        List<Pair<DbProviderConfig, Integer>> finalConfigs = new ArrayList<>();
        for (Pair<DbConfig, Integer> pair : configs) {
            final DbConfig config = pair.first;
            if (config.getEncryptType() != type) {
                continue;
            }
            // Name and version are read from the captured DbConfig on each call. The Callback
            // parameter of every hook is ignored.
            DbProviderConfig dbProviderConfig = new DbProviderConfig() {
                @Override
                public String getName() {
                    return config.getDbName();
                }

                @Override
                public int getVersion() {
                    return config.getDbVersion();
                }

                @Override
                public void onCreate(Callback callback) {
                    config.onCreate(provider);
                }

                @Override
                public void onUpgrade(Callback callback, int oldVersion, int newVersion) {
                    config.onUpgrade(provider, oldVersion, newVersion);
                }

                @Override
                public void onDowngrade(Callback callback, int oldVersion, int newVersion) {
                    config.onDowngrade(provider, oldVersion, newVersion);
                }
            };
            // The Integer from the input pair is carried over unchanged beside the wrapped config.
            finalConfigs.add(new Pair(dbProviderConfig, pair.second));
        }
        // Called even when no config matched the type, in which case the list is empty.
        providerManager.registerProviders(finalConfigs, further);
    }
}
