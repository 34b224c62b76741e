package app.data;

import android.content.pm.Signature;

import java.util.HashMap;

/**
 * Named values describing one app (package name, version, size...) plus its signatures.
 */
public class DataBundle {
    private final HashMap<String, Object> values = new HashMap<>();
    public Signature[] signatures;

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** The installed version's name (filled by a query with flag 0x8, 0x100 or 0x200). */
    public String getVersionKey() {
        return (String) values.get("version");
    }

    public void setOnExternalStorage(Boolean onExternalStorage) {
        put("onExternalStorage", onExternalStorage);
    }

    public void setSignatures(Signature[] signatures) {
        this.signatures = signatures;
    }
}
