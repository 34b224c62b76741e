package vallavel.com.novel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.support.DeepLinkHelper;
import vallavel.com.novel.NovelAllFragment;

/**
 * When the ad's app is installed: tells the download listener, opens the app and tells that too.
 */
public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NovelAllFragment.DownloadBridge.DownloadListener listener = NovelAllFragment.DownloadBridge.listener;
        if (listener == null) {
            return;
        }
        NovelAllFragment.DownloadBridge.listener = null;
        listener.onInstallComplete();
        String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (pkg != null && DeepLinkHelper.openApp(context, pkg)) {
            listener.onAppOpened();
        }
    }
}
