/*
 * Resolves the external storage root once, at class load, and a fixed file under it.
 */
package app.feature;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static String externalDir =
            Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final File packageFile = new File(externalDir, "ProductAdapter.APP_PACKAGE_NAME");
}
