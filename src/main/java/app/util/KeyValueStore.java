package app.util;

/**
 * Typed get and put by key. Each getter returns its second argument when the key has no value.
 */
public interface KeyValueStore {
   void putInt(String str, int defaultValue);

   void putLong(String str, long sDefault);

   void putString(String str, String sDefault);

   void putBoolean(String str, boolean sDefault);

   int getInt(String str, int defaultValue);

   long getLong(String str, long sDefault);

   boolean getBoolean(String str, boolean sDefault);

   String getString(String str, String defaultValue);
}
