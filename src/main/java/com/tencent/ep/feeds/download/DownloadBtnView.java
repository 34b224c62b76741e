/*
 * Shows a download button for a feed ad and reflects its download task through a button and a
 * progress bar. bind attaches the ad to the download manager, creates the progress bar once and
 * draws the task state into both child views. While attached, the view is registered for download
 * and package-change callbacks. Those callbacks post to the view's queue: they redraw at once if
 * the view is shown, or set needsUpdate so the next dispatchDraw redraws. Clicks on either child
 * go to one handler, which either leaves the action to the listener or hands the task to the
 * download manager.
 */
package com.tencent.ep.feeds.download;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsButton;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsProgressTextBarView;
import app.feeds.download.ui.ButtonStateBinder;
import app.feeds.download.ui.DownloadManager2;
import feeds.download.callback.DownloadCallback;
import feeds.download.callback.PkgChangeCallback;
import feed.model.FeedAdInfo;
import g.r.a.g.s.view.ViewUtils;
import app.zenderen.AppInstallChecker;
import app.registry.ReporterRegistry;
import feeds.sdk.core.feed.api.download.DownloadTask;

public class DownloadBtnView extends FrameLayout implements DownloadCallback, PkgChangeCallback {

    public OnClickListener clickListener;
    public FeedsButton button;
    public FeedsProgressTextBarView progressBar;

    public DownloadTask task;
    public FeedAdInfo adInfo;
    public ActionListener listener;
    /**
     * True when a callback arrived while the view was not shown; cleared by the next draw pass or
     * by a shown callback.
     */
    public boolean needsUpdate = false;

    public DownloadBtnView(int pos, final Context context) {
        super(context);

        button = new FeedsButton(context);
        button.setButtonByType(3);
        button.setPadding(0, 0, 0, 0);
        button.setText(context.getString(R.string.tmps_feed_download_look));

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        addView(button, params);

        // Kept in a field so the progress bar created later in bind gets the same handler.
        clickListener = new ClickHandler();
        button.setOnClickListener(clickListener);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after the children are drawn, so a deferred refresh happens on the first draw after
        // a missed callback; the flag is cleared first so it is consumed once.
        if (needsUpdate) {
            needsUpdate = false;
            refreshView();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a detached view stops receiving updates;
        // onDetachedFromWindow removes both registrations.
        DownloadManager2.getInstance().addDownloadCallback(this);
        DownloadManager2.getInstance().addProgressListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadManager2.getInstance().removeDownloadCallback(this);
        DownloadManager2.getInstance().removeProgressListener(this);
    }

    public void bind(FeedAdInfo adInfo, ActionListener listener) {
        this.adInfo = adInfo;
        this.listener = listener;
        // The task returned here replaces any earlier one, and later callbacks are matched against
        // its packageName.
        task = DownloadManager2.getInstance().attachFeedAd(adInfo);
        // The bar is created only on the first bind, so rebinding reuses it; it starts INVISIBLE.
        if (progressBar == null) {
            progressBar = new FeedsProgressTextBarView(getContext());
            progressBar.setVisibility(INVISIBLE);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            addView(progressBar, params);

            progressBar.setOnClickListener(clickListener);
        }
        refreshView();
    }

    public final void refreshView() {
        ButtonStateBinder.bindDownloadState(task, button, progressBar);
    }

    @Override
    public void onDownloadCallback(DownloadTask task, boolean completed) {
        // Only callbacks for this view's package are taken, and none while no task is bound; the
        // incoming task object replaces the held one.
        if (this.task != null && TextUtils.equals(this.task.packageName, task.packageName)) {
            this.task = task;
            // View.post runs the update on the UI thread whatever thread the callback came from.
            post(new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.isViewShown(DownloadBtnView.this)) {
                        needsUpdate = false;
                        // A full rebind rather than refreshView, so attachFeedAd runs again and
                        // task becomes whatever the manager now returns.
                        bind(adInfo, listener);
                    } else {
                        needsUpdate = true;
                    }
                }
            });
        }
    }

    @Override
    public void onPkgChange(int state, String pkgName) {
        // Empty names are ignored, as are all changes while the task has no package name; unlike
        // onDownloadCallback, this keeps the task and only redraws.
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (task != null && !TextUtils.isEmpty(task.packageName)) {
            if (!pkgName.equals(task.packageName)) {
                return;
            }

            post(new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.isViewShown(DownloadBtnView.this)) {
                        needsUpdate = false;
                        refreshView();
                    } else {
                        needsUpdate = true;
                    }
                }
            });
        }
    }

    public class ClickHandler implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Clicks before bind, or while no task exists, do nothing and notify no one.
            if (adInfo == null || task == null) {
                return;
            }
            if (listener != null) {
                // onClick is called for every accepted click, before the branch below is chosen.
                listener.onClick();
            }
            // An installed app is left to the listener's onAction, with no manager call and no
            // click report; with no listener, the click falls through to the manager.
            boolean isInstalled = AppInstallChecker.isInstalled(getContext(), task.packageName);
            if (listener != null && isInstalled) {
                listener.onAction();
                return;
            }
            // A task in state 7 is also left to onAction. Every other case passes the task to the
            // manager and reports an ad click through the reporter for the ad's feedPid.
            if (listener != null && (task.state == 7)) {
                listener.onAction();
            } else {
                DownloadManager2.getInstance().handleClick(getContext(), task);
                ReporterRegistry.getReporter(adInfo.feedPid).reportAdClick();
            }
        }

    }

    public interface ActionListener {
        void onAction();

        void onClick();
    }
}
