package wifi.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.tencent.ep.feeds.R;

import g.r.a.g.context.ServiceContext;
import feeds.sdk.core.feed.api.download.DownloadTask;

/**
 * The prompt shown before a feed download starts off WiFi: use the mobile network (the download
 * starts now) or wait for WiFi (nothing starts; the button stays as it was).
 */
public class CollectionUtils {

    public static void showWaitWifiDialog(Activity activity, final DownloadTask task) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tmps_fd_notify_wifi_dialog_title)
                .setMessage(R.string.tmps_fd_notify_wifi_dialog_content)
                .setPositiveButton(R.string.tmps_fd_notify_wifi_dialog_use_mobile_network,
                        (dialog, which) -> ServiceContext.getInstance().getReportManager().startTask(task))
                .setNegativeButton(R.string.tmps_fd_notify_wifi_dialog_wait_wifi, null)
                .show();
    }
}
