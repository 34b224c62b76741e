package vallavel.com.novel.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.support.DownloadUtils;
import vallavel.com.novel.NovelAllFragment;

/**
 * When the ad's APK download (app.support.DownloadUtils) finishes: tells its listener and starts the
 * install.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        NovelAllFragment.DownloadBridge.DownloadListener listener = NovelAllFragment.DownloadBridge.listener;
        if (id == -1 || id != DownloadUtils.getInstance().downloadId || listener == null) {
            return;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri apk = dm.getUriForDownloadedFile(id);
        listener.onDownloadComplete(apk == null ? null : apk.toString());
        if (apk != null) {
            app.ad.support.DownloadUtils.installApk(context, apk);
            listener.onInstallStart();
        }
    }
}
