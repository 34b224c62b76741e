package app.wifi.connect.base.storage;

import android.content.Context;

import app.wifi.connect.service.PreferenceStore;

public class StorageFactory {
    public static PrefStorage create(Context context, String name) {
        return new PrefStorage(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** The named store as preferences. */
    public static PreferenceStore getPrefs(Context context, String name) {
        return new PreferenceStore(create(context, name));
    }
}
