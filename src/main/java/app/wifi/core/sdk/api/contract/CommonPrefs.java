package app.wifi.core.sdk.api.contract;

/** A preference store of the WiFi SDK. */
public interface CommonPrefs {

    String getString(String key);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    String getString(String key, String defValue);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    void remove(String key);
}
