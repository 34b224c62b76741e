/*
 * Renders a DownloadTask's numeric state onto a FeedsButton and an optional
 * FeedsProgressTextBarView. An installed package takes priority and gets the
 * tmps_feed_download_open text. Otherwise states 6 and 7 drop to 5, and states 8 and unknown
 * states reset to 0, so binding also writes task.state. Those rewrites keep the stored state in
 * line with what DownloadManager2.handleClick will do on the next click. States 1 to 4 hide the
 * button and show the progress bar, whose percentage is downloadedSize * 100 / totalSize.
 */
package app.feeds.download.ui;

import android.view.View;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsButton;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsProgressTextBarView;

import feeds.sdk.core.feed.api.download.DownloadTask;
import app.zenderen.AppInstallChecker;

public class ButtonStateBinder {

    /**
     * Returns at once on a null task or button; progressTextBar may be null only in the branches
     * that check for it.
     */
    public static void bindDownloadState(DownloadTask task, FeedsButton button, FeedsProgressTextBarView progressTextBar) {
        if (task == null || button == null) {
            return;
        }

        // Every bind re-enables the button, whatever a previous bind left behind.
        button.setEnabled(true);

        if (AppInstallChecker.isInstalled(button.getContext(), task.packageName)) {
            // State 0 is kept as it is; any other state becomes 7, so a click reaches
            // handleClick's launch branch instead of restarting the download.
            if (task.state != 0) {
                task.state = 7;
            }
            button.setText(button.getContext().getString(R.string.tmps_feed_download_open));
            button.setVisibility(View.VISIBLE);
            if (progressTextBar != null) {
                progressTextBar.setVisibility(View.GONE);
            }
            button.setButtonByType(3);
            return;
        }

        // the app is not installed, so states 6 and 7 fall back to 5
        if (task.state == 6) {
            task.state = 5;
        } else if (task.state == 7) {
            task.state = 5;
        }

        switch (task.state) {
            case 0:
            // State 8 is folded into 0 the same way saveTask does, so the button and the stored
            // task agree.
            case 8:
                task.state = 0;
                button.setText(button.getContext().getString(R.string.tmps_feed_download_download));
                button.setVisibility(View.VISIBLE);
                button.setButtonByType(3);
                if (progressTextBar != null) {
                    progressTextBar.setVisibility(View.GONE);
                }
                break;
            case 7:
                button.setText(button.getContext().getString(R.string.tmps_feed_download_open));
                button.setVisibility(View.VISIBLE);
                if (progressTextBar != null) {
                    progressTextBar.setVisibility(View.GONE);
                }
                button.setButtonByType(3);
                break;
            case 5:
                button.setText(button.getContext().getString(R.string.tmps_feed_download_install));
                button.setVisibility(View.VISIBLE);
                if (progressTextBar != null) {
                    progressTextBar.setVisibility(View.GONE);
                }
                button.setButtonByType(3);
                break;
            case 6:
                button.setText(button.getContext().getString(R.string.tmps_feed_download_install));
                button.setVisibility(View.VISIBLE);
                progressTextBar.setVisibility(View.GONE);
                button.setButtonByType(3);
                break;
            case 3:
            case 4: {
                long totalSize = task.downloadedSize;
                long totalLength = task.totalSize;
                // Worked example: 25 of 200 bytes gives 2500 / 200 = 12; a total of 0 yields 0
                // instead of dividing by zero.
                int totalProgress = totalLength == 0 ? 0 : (int) (totalSize * 100 / totalLength);
                progressTextBar.setProgressText(button.getContext().getString(R.string.tmps_feed_download_continue));
                progressTextBar.setProgress(totalProgress);
                button.setVisibility(View.GONE);
                progressTextBar.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                long totalSize = task.downloadedSize;
                long totalLength = task.totalSize;

                // With an unknown total, states 1 and 2 leave both views exactly as the last bind
                // left them.
                if (totalLength != 0) {
                    int totalProgress = (int) (totalSize * 100 / totalLength);
                    progressTextBar.setProgressText(button.getContext().getString(R.string.tmps_feed_download_wait));
                    progressTextBar.setProgress(totalProgress);
                    button.setVisibility(View.GONE);
                    progressTextBar.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                long totalSize = task.downloadedSize;
                long totalLength = task.totalSize;

                if (totalLength != 0) {
                    int totalProgress = (int) (totalSize * 100 / totalLength);
                    // The bar shows the bare percentage, for example "45%".
                    progressTextBar.setProgressText(totalProgress + "%");
                    progressTextBar.setProgress(totalProgress);
                    button.setVisibility(View.GONE);
                    progressTextBar.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                // Unknown states are reset to 0 so the task is treated as not started from here
                // on.
                task.state = 0;
                button.setVisibility(View.VISIBLE);
                if (progressTextBar != null) {
                    progressTextBar.setVisibility(View.GONE);
                }
                button.setText(button.getContext().getString(R.string.tmps_feed_download_download));
                button.setButtonByType(3);
                break;
        }
    }

}
