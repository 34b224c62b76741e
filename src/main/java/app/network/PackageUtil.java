/*
 * Returns the app's package name from the BaseApp instance, or a fixed placeholder if that lookup
 * throws.
 */
package app.network;

import com.elrodex.freewifi.base.BaseApp;

public final class PackageUtil {
    public static String getPackageName2() {
        try {
            return BaseApp.getInstance().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "pkg_unknown";
    }
}
