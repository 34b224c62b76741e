package app.api.sdk.service.storage;

public interface PrefsEditor {

    boolean getBoolean(String key, boolean defVal);

    int getInt(String key, int defVal);

    long getLong(String key, long defVal);

    boolean putBoolean(String key, boolean val);

    boolean putInt(String key, int val);

    boolean putLong(String key, long val);
}
