package app.storage.impl;

import android.content.Context;

import epstg.EncryptStorageDB;
import epstg.StorageDB;

/**
 * The storage layer's root: preference files by name and the databases by authority, with the two
 * default providers opened at init.
 */
public class PrefsFactory extends ProviderManager {
    private static volatile PrefsFactory instance;

    public final Context context;

    private PrefsFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context, DbInitConfig config) {
        if (instance != null) {
            return;
        }
        instance = new PrefsFactory(context);
        instance.registerDb("DefaultDBProvider", new StorageDB(config.defaultDbName, 1, null));
        instance.registerDb("EncryptDefaultDBProvider", new EncryptStorageDB(config.encryptDefaultDbName, 1, null));
    }

    public static PrefsFactory getInstance() {
        return instance;
    }

    public PrefsStore getPrefs(String fileName) {
        return new PrefsStore(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }
}
