/*
 * Wraps PackageManager lookups and activity starts for other packages so that each returns a plain
 * result instead of throwing. Any failure is printed and turned into null or false. isInstalled
 * builds on getPackageInfo3, and getApkPath builds on getApplicationInfo2, so a missing package
 * shows up as null from those lookups. openUri checks that an activity resolves before starting
 * it, while launchApp starts whatever launch intent the package manager returns and relies on the
 * catch for any failure.
 */
package app.zenderen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 检查app安装是否正常
 */


public class AppInstallChecker {

    /**
     * Returns true only when an activity in pkgName resolves for a VIEW intent carrying data and
     * startActivity does not throw. FLAG_ACTIVITY_NEW_TASK lets the call work from a context that
     * is not an activity.
     */
    public static boolean openUri(Context context, String pkgName, Uri data) {
        boolean success = false;
        try {
            Intent intent = new Intent();
            intent.setPackage(pkgName);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Resolving first avoids starting an intent that no activity in the package can
            // handle; a null result leaves success false.
            ComponentName cn = intent.resolveActivity(context.getPackageManager());
            if (cn != null) {
                context.startActivity(intent);
                success = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return success;
    }

    public static ApplicationInfo getApplicationInfo2(Context context, String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 request no extra data; a package that is not installed throws
            // NameNotFoundException, which the catch turns into null.
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return applicationInfo;
    }

    public static String getApkPath(Context context, String packageName) {
        ApplicationInfo appInfo = getApplicationInfo2(context, packageName);
        // sourceDir is the path of the package's base APK; null means the lookup failed.
        return appInfo == null ? null : appInfo.sourceDir;
    }

    public static PackageInfo getPackageInfo3(Context context, String packageName) {
        PackageInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            appInfo = pm.getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * True when getPackageInfo3 finds the package; any lookup failure counts as not installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo3(context, packageName) != null;
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any Throwable from the launch-intent lookup or from startActivity is caught and
            // gives false.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
