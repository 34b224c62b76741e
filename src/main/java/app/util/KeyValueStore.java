package app.util;

/**
 * Declares typed put and get operations on string keys, where each get takes a fallback default
 * value.
 */
public interface KeyValueStore {
   void putInt(String key, int value);

   void putLong(String key, long value);

   void putString(String key, String value);

   void putBoolean(String key, boolean value);

   int getInt(String key, int defaultValue);

   long getLong(String key, long defaultValue);

   boolean getBoolean(String key, boolean defaultValue);

   String getString(String key, String defaultValue);
}
