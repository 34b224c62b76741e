package app.wifi.connect.base.storage;

import android.content.Context;

public class StorageFactory {
    public static PrefStorage create(Context context, String name) {
        return new PrefStorage(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
