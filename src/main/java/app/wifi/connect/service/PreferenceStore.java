package app.wifi.connect.service;

import com.tencent.qqpimsecure.wificore.api.proxy.service.IPreferenceService;

import app.wifi.connect.base.storage.PrefStorage;
import app.wifi.core.sdk.api.contract.CommonPrefs;

/** A preference file of the SDK, lent to the core and to the cloud config client. */
public class PreferenceStore implements IPreferenceService, CommonPrefs {
    public final PrefStorage storage;

    public PreferenceStore(PrefStorage storage) {
        this.storage = storage;
    }

    @Override
    public String getString(String key) {
        return storage.prefs.getString(key, null);
    }

    @Override
    public void putString(String key, String value) {
        storage.prefs.edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return storage.prefs.getBoolean(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        storage.prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public String getString(String key, String defValue) {
        return storage.prefs.getString(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return storage.prefs.getLong(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        storage.prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void remove(String key) {
        storage.prefs.edit().remove(key).apply();
    }

    public int getInt(String key, int defValue) {
        return storage.prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        storage.prefs.edit().putInt(key, value).apply();
    }
}
