/*
 * A DownloadButton whose progress view wraps a DoubleProgressTextBarView and which, after each
 * updateTask, shows two speed figures on a SoftwareView for a while. speedHandler runs on the main
 * looper. Message 1 splits the tracker's speed by the bar's ratio, passes both strings to
 * showExtraInfo and repeats every 500 ms; message 2 removes pending messages and resets the
 * SoftwareView. Polling stops 5 seconds after it starts or as soon as a refresh sees code -5, and
 * detach cancels both.
 */
package feeds.market.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import feeds.market.model.AppDownloadTask;

import base.common.support.helper.SizeFormatter;

import app.download.DownloadTask;

import app.software.contract.SoftwareView;
import app.software.detail.SoftwareDetailModel;
import app.software.ui.ProgressTracker;

public class WiFiSWDownloadButton extends DownloadButton {

    public SoftwareView speedListener = null;
    public DoubleProgressTextBarView progressView2;
    public Context context3;

    public Handler speedHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (speedListener != null) {
                        if (progressView != null
                                && progressView.getView() != null &&
                                progressView.getView() instanceof DoubleProgressTextBarView) {
                            double speed = progressView.getSpeed();
                            // Example: speed 1000 with ratio 0.75 gives a base part of 250 and a
                            // boost part of 750. Each is formatted with a /s suffix, and the boost
                            // one also gets a fixed prefix.
                            if (speed > 0) {
                                double ratio = ((DoubleProgressTextBarView) progressView.getView())
                                        .getRatio();
                                String baseSpeed = SizeFormatter.format((long) (speed * (1 - ratio)),
                                        false) + "/s";
                                String boostSpeed = "极速下载" + SizeFormatter.format(
                                        (long) (speed * (ratio)),
                                        false) + "/s";
                                speedListener.showExtraInfo(boostSpeed, baseSpeed);
                            }
                            // Rescheduled even when speed is 0; the chain stops only when message
                            // 2 removes it or the guards above fail.
                            sendEmptyMessageDelayed(1, 500);
                        }

                    }
                }
                break;
                case 2: {
                    removeMessages(1);
                    removeMessages(2);
                    if (speedListener != null) {
                        speedListener.resetView();
                    }
                }
                break;
            }
        }
    };

    /**
     * Views are not built here; the first bind calls the overridden initButton, which uses
     * progressView2.
     */
    public WiFiSWDownloadButton(Context context, SoftwareView view) {
        super(context);
        context3 = context;
        speedListener = view;
        if (progressView2 == null) {
            progressView2 = new DoubleProgressTextBarView(context);
        }
    }

    public WiFiSWDownloadButton(Context context,
                                SoftwareView speedListener,
                                SoftwareDetailModel itemInfo,
                                String initText) {
        super(context, itemInfo, initText, 1);
        this.context3 = context;
        this.speedListener = speedListener;
        // Builds the views right away, so itemInfo must carry appInfo.
        initButton(itemInfo.categoryId, itemInfo.appInfo, initText);
    }

    public static SoftwareView getSpeedListener(WiFiSWDownloadButton button) {
        return button.speedListener;
    }

    @Override
    public void updateTask(AppDownloadTask task, boolean nagleOverride) {
        super.updateTask(task, nagleOverride);
        startSpeedPolling();
    }

    @Override
    public void detach() {
        super.detach();
        speedHandler.removeMessages(1);
        speedHandler.removeMessages(2);
    }

    @Override
    public void initButton(int categoryId, DownloadTask data, String buttonDesc) {
        // progressView must be set before super.initButton, because the base initViews only
        // creates its default tracker when progressView is null.
        if (progressView2 == null) {
            progressView2 = new DoubleProgressTextBarView(context3);
        }
        progressView = new ProgressTracker(context3, progressView2);
        super.initButton(categoryId, data, buttonDesc);
    }

    @Override
    public void refreshButton() {
        super.refreshButton();
        // Runs even when the base returned early for an inactive button.
        if (mTask != null && mTask.resultCode == -5) {
            speedHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Each call starts another message-1 chain, but the first message 2 to arrive removes all
     * pending 1s and 2s. Polling therefore ends 5000 ms after the earliest call whose stop message
     * is still pending.
     */
    public final void startSpeedPolling() {
        speedHandler.sendEmptyMessage(1);
        speedHandler.sendEmptyMessageDelayed(2, 5000);
    }

}
