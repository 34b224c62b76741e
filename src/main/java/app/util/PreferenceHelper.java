/*
 * Static access to the app's key-value store through the PreferenceManager singleton, plus three
 * boolean switches that default to false and can be flipped in place. Each toggle reads the
 * current value and writes back its negation under the same key.
 */
package app.util;

public final class PreferenceHelper {

    // ***********************************通用***********************************
    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getInstance().getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        PreferenceManager.getInstance().putBoolean(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return PreferenceManager.getInstance().getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        PreferenceManager.getInstance().putString(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return PreferenceManager.getInstance().getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        PreferenceManager.getInstance().putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return PreferenceManager.getInstance().getLong(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        PreferenceManager.getInstance().putLong(key, value);
    }

    // ***********************************字段定义***********************************
    // FIRST_PACKAGE_SWITCH：一键控制字段是否命中
    public static boolean isFirstPackageEnabled() {
        // Read by the FirstPacketLoader constructor together with the "fpack" value, so a change
        // applies from the next loader that is constructed.
        return getBoolean("sp_sdk_first_package_switch", false);
    }

    // CONSOLE_SWITCH：一键控制字段是否命中
    public static boolean isConsoleEnabled() {
        return getBoolean("sp_sdk_console_switch", false);
    }

    // WRITE_LOG_SWITCH：一键控制字段是否命中
    public static boolean isWriteLogEnabled() {

        return getBoolean("sp_sdk_write_log_switch", false);

    }

    // ***********************************操作方法***********************************
    public static void toggleFirstPackageSwitch() {
        // Persists the inverse of the current value; with nothing stored yet, the false default
        // makes the first toggle store true.
        setBoolean("sp_sdk_first_package_switch", !isFirstPackageEnabled());

    }

    public static void toggleConsoleSwitch() {
        setBoolean("sp_sdk_console_switch", !isConsoleEnabled());

    }

    public static void toggleWriteLogSwitch() {
        setBoolean("sp_sdk_write_log_switch", !isWriteLogEnabled());

    }
}
