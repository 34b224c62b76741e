/*
 * Reads values from a Bundle that may be null, returning the caller's default for a null bundle or
 * on any exception instead of failing.
 */
package app.zenderen;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

public class BundleUtils {
    public static int getInt(Bundle bundle, String key, int defValue) {
        if (bundle == null) {
            return defValue;
        }
        try {
            return bundle.getInt(key, defValue);
        } catch (Throwable e) {
            return defValue;
        }
    }

    @TargetApi(12)
    public static String getString(Bundle bundle, String key, String defValue) {
        if (bundle == null) {
            return defValue;
        }
        // Bundle.getString with a default value exists from API 12; below that level the default
        // is returned without reading the bundle.
        if (Build.VERSION.SDK_INT >= 12) {
            try {
                return bundle.getString(key, defValue);
            } catch (Throwable e) {
                return defValue;
            }
        }
        return defValue;
    }


}
