/*
 * Builds an android.content.pm.PackageParser by reflection and calls its parsePackage method. The
 * constructor and the argument list are chosen by SDK level. Every reflection failure is logged
 * with its trace and turns into a null return, so callers must check for null.
 */
package app.dispatch;

import android.os.Build;
import android.util.DisplayMetrics;

import app.ui.list.Logger2;

import java.io.File;
import app.imageloader.ReflectionUtils;

public class PackageUtil {
    public static Object newPackageParser(String archivePath) {
        Object parser = null;
        try {
            // From API 21 the parser has a no-argument constructor; earlier levels take the
            // archive path.
            if (Build.VERSION.SDK_INT >= 21) {
                parser = ReflectionUtils.newInstance2("android.content.pm.PackageParser",
                        (Object[]) null);
            } else {
                parser = ReflectionUtils.newInstance2("android.content.pm.PackageParser",
                        new Object[] { archivePath });
            }
        } catch (Exception e) {
            Logger2.logErrorWithTrace(
                    "--PackageUtil--", e.getMessage(), e);
        }

        return parser;
    }

    public static Object parsePackage(Object parser,
                                      File file, String path, DisplayMetrics metrics, int flags) {
        Object result = null;
        try {
            // On API 21 and above only file and flags are passed; path and metrics are used only
            // below 21.
            if (Build.VERSION.SDK_INT >= 21) {
                result = ReflectionUtils.invokeMethod(parser,
                        "parsePackage",
                        new Object[] { file, Integer.valueOf(flags) });
            } else {
                result = ReflectionUtils.invokeMethod(parser,
                        "parsePackage", new Object[] { file, path,
                                metrics, Integer.valueOf(flags) });
            }


        } catch (Exception e) {
            Logger2.logErrorWithTrace(
                    "--PackageUtil--", e.getMessage(), e);
        }

        // Null when the invocation threw, including when parser itself was null.
        return result;
    }

}
