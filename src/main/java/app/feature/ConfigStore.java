/*
 * Gives lazy, process-wide access to the "meri_config" preference store, which is looked up
 * through ServiceLocator, and adds typed getters and putters for long and int values.
 */
package app.feature;

import android.content.Context;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.storage.PrefsEditor;
import app.api.sdk.service.storage.PrefsProvider;
import base.common.AppContextProvider;

public class ConfigStore {
  /**
   * Volatile is needed for the double-checked locking in getInstance, so that a thread that sees a
   * non-null value also sees a fully built object.
   */
  public volatile static ConfigStore instance;
  public PrefsProvider store;

  public ConfigStore(Context context) {
    store = ServiceLocator.getService(PrefsProvider.class);
  }

  public static ConfigStore getInstance() {
    if (instance == null) {
      synchronized (ConfigStore.class) {
        // The second null check stops a second instance from being built when two threads both
        // pass the outer check.
        if (instance == null) {
          instance = new ConfigStore(AppContextProvider.context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  /**
   * Each call fetches the editor again by name from the provider, so every getter and putter goes
   * through this lookup.
   */
  public PrefsEditor getPrefs() {
    return store.getPrefs("meri_config");
  }

  public long getLong2(String key, long defaultValue) {
    return this.getPrefs().getLong(key, defaultValue);
  }

  public int getInt2(String key, int defaultValue) {
    return this.getPrefs().getInt(key, defaultValue);
  }

  public boolean putLong3(String key, long value) {
    return this.getPrefs().putLong(key, value);
  }

  public boolean putInt3(String key, int value) {
    return this.getPrefs().putInt(key, value);
  }
}
