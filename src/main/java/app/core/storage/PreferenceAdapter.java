/*
 * Adapts a PrefsStore to the PrefsEditor interface, forwarding each get and put with its default
 * or value and returning the store's result. The store for fileName is looked up once, in the
 * constructor, from PrefsFactory.getInstance(), and that factory is set up by DbManagerImpl.init.
 * Each adapter then keeps using that same store for its whole lifetime.
 */
package app.core.storage;

import app.api.sdk.service.storage.PrefsEditor;
import app.storage.impl.PrefsStore;
import app.storage.impl.PrefsFactory;

public class PreferenceAdapter implements PrefsEditor {

    public PrefsStore preferences;

    public PreferenceAdapter(String fileName) {
        preferences = PrefsFactory.getInstance().getPrefs(fileName);
    }

    @Override
    public boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }

    @Override
    public int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    @Override
    public long getLong(String key, long defVal) {
        return preferences.getLong(key, defVal);
    }

    @Override
    public boolean putBoolean(String key, boolean val) {
        return preferences.putBoolean(key, val);
    }

    @Override
    public boolean putInt(String key, int val) {
        return preferences.putInt(key, val);
    }

    @Override
    public boolean putLong(String key, long val) {
        return preferences.putLong(key, val);
    }

}
