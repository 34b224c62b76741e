package app.market.core;

import android.view.View;

import com.tencent.ep.feeds.R;

import app.download.DownloadTask;
import app.software.ui.ProgressTracker;
import base.common.support.helper.StringResources;
import feeds.market.model.AppDownloadTask;
import uilib.components.QButton;

/**
 * Shows a download task on its button: the button with the action the task's result code offers
 * (-2/-4/4 download, 2 retry, 3 install, -5 installing, -3 open), or the progress bar while it
 * downloads (0), waits (-1) or is paused (1).
 */
public class DownloadButtonHelper {

    /** The button's text before anything was downloaded. */
    public String btnText;

    public AppDownloadTask createTask(DownloadTask appInfo, int categoryId) {
        return appInfo.createDownloadTask(categoryId, false);
    }

    /** A click queued the task: it waits until the download manager tells its state. */
    public void updateTask(AppDownloadTask task, boolean nagleOverride) {
        int code = task.resultCode;
        if (code == -2 || code == -4 || code == 2 || code == 4) {
            task.resultCode = -1;
        }
    }

    public void refreshButton(AppDownloadTask task, QButton button, ProgressTracker progress) {
        int code = task == null ? -2 : task.resultCode;
        if (code == 0 || code == -1 || code == 1) {
            progress.update(task.elapsedMillis, System.currentTimeMillis());
            progress.setProgress((int) task.progress);
            progress.setProgressText(code == 0 ? (int) task.progress + "%" : text(code == -1
                    ? R.string.tmps_market_btn_waiting : R.string.tmps_market_btn_continue));
            progress.getView().setVisibility(View.VISIBLE);
            button.setVisibility(View.INVISIBLE);
            return;
        }
        String label;
        switch (code) {
            case 2:
                label = text(R.string.tmps_market_btn_retry);
                break;
            case 3:
                label = text(R.string.tmps_market_btn_install);
                break;
            case -5:
                label = text(R.string.tmps_market_btn_installing);
                break;
            case -3:
                label = text(R.string.tmps_market_btn_open);
                break;
            default:
                label = btnText;
                break;
        }
        button.setText(label);
        button.setVisibility(View.VISIBLE);
        progress.getView().setVisibility(View.INVISIBLE);
    }

    private static String text(int id) {
        return StringResources.getInstance().getString(id);
    }
}
