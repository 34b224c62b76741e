package app.support;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import vallavel.com.novel.NovelAllFragment;

/**
 * Downloads an ad's APK with the system download manager. The listener hears the steps through the
 * novel's receivers (vallavel.com.novel.receiver): download complete, install start, installed, opened.
 */
public class DownloadUtils {
    private static final DownloadUtils instance = new DownloadUtils();

    public long downloadId = -1;

    public static DownloadUtils getInstance() {
        return instance;
    }

    public void downloadApk(Context context, String url, NovelAllFragment.DownloadBridge.DownloadListener listener) {
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment() == null ? "download.apk" : uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        NovelAllFragment.DownloadBridge.listener = listener;
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = dm.enqueue(request);
    }
}
