/*
 * Resolves a downloaded file's Uri to a filesystem path and hands that APK to the system
 * installer. Both install methods run the same chain: reject a null Uri, resolve the path with
 * getPathFromUri, confirm the file exists, then start an ACTION_VIEW intent typed as a package
 * archive. Each step logs and returns when it fails. getDownloadPath separately builds a path
 * under the external Download folder.
 */
package app.ad.support;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Download utils
 */
public class DownloadUtils {

    /**
     * 根据 SDCard 的Uri路径 , 获取文件在SDCard中的绝对路径
     *
     * @return : 返回 Uri对应文件在SDCard中的绝对路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // Only Uris that are schemeless, file or content resolve; any other scheme returns null.
        if (uri == null) return null;

        String path = null;
        String scheme = uri.getScheme();

        if (scheme == null) {
            // 没有 scheme 时直接取路径
            path = uri.getPath();
        } else if ("file".equals(scheme)) {
            // scheme 为 文件形式 ( file:///mnt/sdcard/... )
            path = uri.getPath();  // 返回文件的绝对路径
        } else if ("content".equals(scheme)) {
            // scheme为 内容提供者形式 ( content://media/external/images/media/... )

            // 解析 Uri路径 所需的字段数组
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // 利用ContentResolver获取数据库游标
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);

            // A null cursor, an empty result or a missing DATA column all leave path null.
            if (cursor != null) {
                // 游标移至首位
                if (cursor.moveToFirst()) {
                    // 获取索引
                    int columIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columIndex > -1) {
                        // 根据索引值获取对应的数据 ,
                        path = cursor.getString(columIndex);
                    }
                }
                // 关闭游标
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 安装apk文件
     *
     * @param context 上下文
     * @param apkUri  下载完成的apk文件的Uri
     */
    public static void installApk(Context context, Uri apkUri) {

        if (apkUri == null) {
            Log.e("DownloadUtils", "Download apk failed,empty apk uri");
            return;
        }

        Log.e("DownloadUtils", "Download apk finish ,apkUri:" + apkUri.toString());

        // A content Uri that MediaStore can't map to a DATA path stops here.
        String path = getPathFromUri(context, apkUri);
        if (path == null) {
            Log.e("DownloadUtils", "Apk file is not exist.");
            return;
        }

        File apkFile = new File(path);

        if (!apkFile.exists()) {
            Log.e("DownloadUtils", "Apk file is not exist.");
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // NEW_TASK lets a non-Activity context start the installer activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 生成文件提供者的 authority ( 包名.fileprovider )
            String authority = AdCommonUtils.getAppPackageName(context) + ".fileprovider";
            Log.d("DownloadUtils", authority);
            // From Android 7.0, file Uris can't be shared with other apps, so a content Uri is
            // built instead. The authority, package name plus .fileprovider, must match a
            // FileProvider declared in the manifest, and a file outside its configured paths makes
            // getUriForFile throw.
            data = FileProvider.getUriForFile(context, authority, apkFile);
            // Grants the installer temporary read access to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // 之前版本直接将apk文件转化成Uri路径
            data = Uri.fromFile(apkFile);
        }

        // 设置数据类型
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        Log.d("DownloadUtils", "Install apk,\ndata:" + data);
        try {
            // A missing installer activity or any other launch failure is only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("DownloadUtils", "Start system install activity exception: %s" + e.getLocalizedMessage());
        }
    }

    public static String getDownloadPath(String adFileName) {
        // Joins the external storage root with /Download/ and the name, e.g. a.apk gives
        // <root>/Download/a.apk; nothing checks whether the file exists.
        String _Url = Environment.getExternalStorageDirectory() + "/Download/" + adFileName;
        return _Url;
    }

    /**
     * 安装apk文件
     *
     * @param context 上下文
     * @param apkUri  下载完成的apk文件的Uri
     */
    public static void installApkFromUri(Uri apkUri, Context context) {

        // Same flow as installApk, with the arguments in the other order and info-level logging.
        if (apkUri == null) {
            Log.e("DownloadUtils", "Download apk failed,empty apk uri");
            return;
        }

        Log.i("DownloadUtils", "Download apk finish ,apkUri:%s" + apkUri.toString());

        String path = getPathFromUri(context, apkUri);
        if (path == null) {
            Log.e("DownloadUtils", "Apk file is not exist.-->" + path);
            return;
        }

        File apkFile = new File(path);

        // Existence is checked on the absolute form of the path.
        if (!apkFile.getAbsoluteFile().exists()) {
            Log.e("DownloadUtils", "Apk file is not exist.-->" + apkFile.getAbsolutePath());
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, AdCommonUtils.getAppPackageName(context) + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Each branch sets the archive type on its own Uri before launch.
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            Log.i("DownloadUtils", "Install apk,\ndata: %s" + data);
        } else {
            // 之前版本直接将apk文件转化成Uri路径
            data = Uri.fromFile(apkFile);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            Log.i("DownloadUtils", "Install apk,\ndata: %s" + data);
        }

        // 执行意图进行安装
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.i("DownloadUtils", "Start system install activity exception: %s" + e.getLocalizedMessage());
        }
    }
}
