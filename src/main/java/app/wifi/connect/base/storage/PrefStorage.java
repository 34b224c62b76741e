package app.wifi.connect.base.storage;

import android.content.SharedPreferences;

/** One named preference file of the WiFi SDK. */
public class PrefStorage {
    public final SharedPreferences prefs;

    public PrefStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
