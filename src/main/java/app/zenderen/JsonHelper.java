/*
 * Reads typed values from an org.json JSONObject without throwing. Each three-argument getter
 * returns the default for a null object, an empty key, or any failure of the strict get call, such
 * as a missing key or a value that cannot be converted. The two-argument forms pass "", 0 or false
 * as that default. getStringList differs: it returns null on failure and the list otherwise.
 */
package app.zenderen;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonHelper {
    /**
     * getString的safe实现
     */
    public static String getString(JSONObject jsonObject, String key, String defValue) {
        if (jsonObject == null) {
            return defValue;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the JSONObject
        // lookup.
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        String result = defValue;
        try {
            // getString converts non-string values such as numbers to text; a missing key throws
            // and leaves defValue.
            result = jsonObject.getString(key);
        } catch (Throwable e) {
            // ignore
        }

        return result;
    }

    /**
     * getString的safe实现
     */
    public static String getString(JSONObject jsonObject, String key) {
        return getString(jsonObject, key, "");
    }

    /**
     * getInt的safe实现
     */
    public static int getInt(JSONObject jsonObject, String key, int defValue) {
        if (jsonObject == null) {
            return defValue;
        }

        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        int result = defValue;
        try {
            // getInt accepts numbers and numeric strings and truncates fractions, so 3.9 gives 3;
            // a value that cannot be read as a number throws and leaves defValue.
            result = jsonObject.getInt(key);
        } catch (Throwable e) {
            // ignore
        }

        return result;
    }

    /**
     * getInt的safe实现
     */
    public static int getInt(JSONObject jsonObject, String key) {
        return getInt(jsonObject, key, 0);
    }

    /**
     * getBoolean的safe实现
     */
    public static boolean getBoolean(JSONObject jsonObject, String key, boolean defValue) {
        if (jsonObject == null) {
            return defValue;
        }

        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        boolean result = defValue;
        try {
            // getBoolean accepts true or false and the strings "true" or "false" in any case; any
            // other value throws and leaves defValue.
            result = jsonObject.getBoolean(key);
        } catch (Throwable e) {
            // ignore
        }

        return result;
    }

    /**
     * getBoolean的safe实现
     */
    public static boolean getBoolean(JSONObject jsonObject, String key) {
        return getBoolean(jsonObject, key, false);
    }

    /**
     * getLong的safe实现
     */
    public static long getLong(JSONObject jsonObject, String key, long defValue) {
        if (jsonObject == null) {
            return defValue;
        }

        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        long result = defValue;
        try {
            result = jsonObject.getLong(key);
        } catch (Throwable e) {
            // ignore
        }

        return result;
    }

    /**
     * getLong的safe实现
     */
    public static long getLong(JSONObject jsonObject, String key) {
        return getLong(jsonObject, key, 0);
    }

    /**
     * Returns null when jsonObject is null, the key is missing, or the value is not an array;
     * otherwise the list has one entry per element.
     */
    public static ArrayList<String> getStringList(JSONObject jsonObject, String key) {
        ArrayList<String> list = null;
        try {
            list = new ArrayList<>();
            JSONArray array = jsonObject.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                // Non-string elements such as numbers are converted to text rather than skipped,
                // so the list keeps the array's length.
                String s = array.optString(i, "");
                list.add(s);
            }
        } catch (Throwable e) {
            return null;
        }
        return list;
    }

}
