/*
 * Chooses a directory for temporary downloads, always ending in a TmpsDownload folder. The order
 * of preference is the app's external cache, then its internal cache, then shared external
 * storage, then the app's files directory. Shared storage is used only when it is mounted and
 * hasStoragePermission reports the write permission as granted.
 */
package app.download;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class DownloadDirUtil {

    public static boolean hasStoragePermission(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Below API 23, permissions are granted at install time, so no runtime check is made and
        // the result is true.
        if (sdkVersion < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            PackageManager pm = context.getPackageManager();
            //permission权限是否已经 授权
            boolean sdCardWritePermission = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

            return sdCardWritePermission;
        } catch (Throwable ex) {
        }
        // Reached only when the permission lookup throws; any such failure counts as not granted.
        return false;
    }

    /**
     * 获取下载缓存目录
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static String getTempDownloadDir(Context context) {
        File cacheFile;

        // Both caches are read up front, but the internal cache is used only when the external one
        // is null.
        File externalCache = context.getExternalCacheDir();
        File internalCache = context.getCacheDir();

        if (externalCache != null) {
            String path = externalCache.getPath() + File.separator + "TmpsDownload";
            cacheFile = new File(path);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
            return path;
        }

        // Unlike the external branches, this path is returned without creating the folder.
        if (internalCache != null) {
            String path = internalCache.getAbsolutePath() + File.separator + "TmpsDownload";
            return path;
        }

        if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            && hasStoragePermission(context)) {
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "TmpsDownload";
            cacheFile = new File(path);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
            return path;
        }

        // The last fallback also does not create the folder, so callers must create it before
        // writing.
        String path = context.getFilesDir().getAbsolutePath() + File.separator + "TmpsDownload";
        return path;
    }
}
