package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionHelper {
    /** The app's version code, or 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
