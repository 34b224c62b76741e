/*
 * Shows a one-line gold-reward prompt under a feed ad and keeps it in step with the ad's download
 * and install progress. bindGuide attaches the item's download task, and download, package and
 * GoldController callbacks post applyTask back to the UI thread. applyTask derives a state from 0
 * to 3 from the task and the shared GuideFlags, then renders that state's text and visibility.
 * Show reports go out only after requestRefresh has armed pendingRefresh. If the view is not on
 * screen, the report waits until the next dispatchDraw. The two click listeners act on the current
 * state.
 */
package com.tencent.ep.feeds.gold;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

import ads.jump.AdJumper;
import feeds.sdk.core.feed.api.download.DownloadTask;
import app.feeds.download.ui.DownloadManager2;
import feeds.download.callback.DownloadCallback;
import feeds.download.callback.DownloadReportMarker;
import feeds.download.callback.PkgChangeCallback;
import app.feed.item.NewsItem;
import g.r.a.g.s.view.ViewUtils;
import feeds.gold.GoldController;
import feeds.gold.GoldTextLayouts;
import feeds.gold.report.GoldReportManager;
import feeds.gold.report.GoldStateReporter;
import app.registry.ReporterRegistry;
import app.zenderen.AppInstallChecker;

import java.util.concurrent.atomic.AtomicBoolean;

public class GoldGuideView extends LinearLayout implements DownloadCallback, PkgChangeCallback, DownloadReportMarker, GoldController.StateListener {

    /**
     * Taken from the bound item's viewType and used as the key for every GoldController and
     * ReporterRegistry lookup.
     */
    public int sceneId;
    public DownloadTask currentTask;
    public NewsItem guideInfo;
    public StaticTextView textView;
    /**
     * Stays false until requestRefresh runs, so state changes made before that produce no show
     * report.
     */
    public AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    /**
     * Set when a state change could not be reported because the view was hidden; dispatchDraw
     * consumes it.
     */
    public AtomicBoolean needsRedraw = new AtomicBoolean(false);
    /**
     * 0 means hidden; 1, 2 and 3 are visible states whose text comes from getText(0), getText(1)
     * and getText(2).
     */
    public int state = 0;
    /**
     * Starts with count 0 and allowed true, and either one forces state 0 until onChanged supplies
     * new values.
     */
    public GuideFlags flags   = new GuideFlags(0, true, false);

    public GoldGuideView(Context context) {
        super(context);
        initView(context);
    }

    public GoldGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Resets both reporting flags so a recycled view does not carry over the previous item's
     * pending report.
     */
    public void bindGuide(NewsItem NewsItem) {
        pendingRefresh.set(false);
        needsRedraw.set(false);
        sceneId = NewsItem.viewType;
        guideInfo = NewsItem;
        int jumpType = NewsItem.extra.destType;
        // Destination types 1 and 3 have no download task, so any listeners held for an earlier
        // task are dropped.
        if (jumpType == 1
                || jumpType == 3) {
            if (currentTask != null) {
                DownloadManager2.getInstance().removeDownloadCallback(this);
                DownloadManager2.getInstance().removeProgressListener(this);
                DownloadManager2.getInstance().removeCompleteListener(this);
            }
            currentTask = null;
        } else {
            boolean wasUnbound = currentTask == null;
            currentTask = DownloadManager2.getInstance().attachFeedAd(NewsItem.extra);
            // Listeners are added here only when the view is already attached and had no task;
            // otherwise onAttachedToWindow adds them.
            if (wasUnbound && currentTask != null && getWindowToken() != null) {
                DownloadManager2.getInstance().addDownloadCallback(this);
                DownloadManager2.getInstance().addProgressListener(this);
                DownloadManager2.getInstance().addCompleteListener(this);
            }
        }

        applyTask(getContext(), currentTask);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Sends a show report that was deferred while the view was off screen, now that the view
        // is being drawn.
        if (needsRedraw.get()) {
            needsRedraw.set(false);
            if (currentTask != null) {
                reportAction(state, currentTask.packageName);
            }
        }
    }

    public OnClickListener getInstalledClickListener() {
        return actionClickListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are kept only while attached, mirroring the removal in onDetachedFromWindow.
        if (currentTask != null) {
            DownloadManager2.getInstance().addDownloadCallback(this);
            DownloadManager2.getInstance().addProgressListener(this);
            DownloadManager2.getInstance().addCompleteListener(this);
        }

        GoldController.getInstance(sceneId).addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (currentTask != null) {
            DownloadManager2.getInstance().removeDownloadCallback(this);
            DownloadManager2.getInstance().removeProgressListener(this);
            DownloadManager2.getInstance().removeCompleteListener(this);
        }

        GoldController.getInstance(sceneId).removeListener(this);
    }

    /**
     * Arms reporting for later state changes and reports the current state straight away.
     */
    public void requestRefresh() {
        pendingRefresh.set(true);
        if (currentTask != null) {
            reportAction(state, currentTask.packageName);
        }
    }

    @Override
    public void onDownloadCallback(DownloadTask task, boolean isNewTask) {
        if (!TextUtils.equals(task.packageName, currentTask.packageName)) {
            return;
        }

        // A status-0 callback for a task that already exists is ignored, so the prompt does not
        // fall back to its initial state.
        if (task.status == 0 && !isNewTask) {
            Log.i("FeedGoldGuideView", "onCallback pre state but it isn't new task, ignore");
            return;
        }

        currentTask = task;
        // The callback may arrive off the UI thread, so rendering is posted to the view.
        post(new Runnable() {
            @Override
            public void run() {
                applyTask(getContext(), currentTask);
            }
        });
    }

    @Override
    public void onPkgChange(int change_type, String changePkgName) {
        if (TextUtils.isEmpty(changePkgName)) {
            return;
        }
        if (currentTask == null || TextUtils.isEmpty(currentTask.packageName)) {
            return;
        }

        if (!changePkgName.equals(currentTask.packageName)) {
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                applyTask(getContext(), currentTask);
            }
        });
    }

    /**
     * Stores the controller's latest reward count and display switches, then re-derives the state
     * with them.
     */
    @Override
    public void onChanged(int count, boolean allowed, boolean forceShown) {
        flags.count = count;
        flags.allowed = allowed;
        flags.forced = forceShown;
        post(new Runnable() {
            @Override
            public void run() {
                applyTask(getContext(), currentTask);
            }
        });

    }

    public final void initView(Context context) {
        textView = new StaticTextView(context);
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setVisibility(GONE);
        setGravity(Gravity.CENTER);
        setClickable(false);
        // Clicks have an effect only in states 2 and 3, because renderState turns clickability on
        // only there.
        setOnClickListener(viewClickListener);
    }

    /**
     * Called from bindGuide and from every posted callback; it always re-renders, but it reports
     * only when the state changes.
     */
    public final void applyTask(Context context, DownloadTask task) {
        int newState = getGoldState(context, task);
        updateState(newState);
        renderState(context, newState, flags.count);
        // Text is rendered on every call; reporting runs only on a real change of state.
        if (state == newState) {
            return;
        }

        this.state = newState;
        if (!pendingRefresh.get()) {
            return;
        }
        // Example: with pendingRefresh armed and the state going from 1 to 2 while the view is
        // hidden, needsRedraw is set and reportAction(2) runs on the next draw.
        if (ViewUtils.isViewShown(this)) {
            needsRedraw.set(false);
            if (currentTask != null) {
                reportAction(newState, currentTask.packageName);
            }
        } else {
            needsRedraw.set(true);

        }
    }

    /**
     * States 1 to 3 each add a record for the current package; state 0 adds nothing.
     */
    public final void updateState(int state) {
        if (state == 1) {
            reportTaskShown();
        } else if (state == 2) {
            reportTaskShown();
        } else if (state == 3) {
            reportTaskShown();
        }
    }

    public final void reportTaskShown() {
        if (currentTask == null) {
            return;
        }
        if (TextUtils.isEmpty(currentTask.packageName)) {
            return;
        }
        GoldReportManager.getInstance().addRecord(sceneId, currentTask.packageName);
    }

    /**
     * count is passed into each layout helper together with the scene's text; a state outside 0 to
     * 3 leaves the view as it was.
     */
    public final void renderState(Context context, int state, int count) {
        System.currentTimeMillis();
        if (state == 1) {
            setVisibility(VISIBLE);
            setClickable(false);
            textView.setText(GoldTextLayouts.getAlternateLayout(context, GoldController.getInstance(sceneId).getText(0), count));
        } else if (state == 2) {
            setVisibility(VISIBLE);
            setClickable(true);
            textView.setText(GoldTextLayouts.getCurrentLayout(context, GoldController.getInstance(sceneId).getText(1), count));
        } else if (state == 3) {
            setVisibility(VISIBLE);
            setClickable(true);
            textView.setText(GoldTextLayouts.getLastLayout(context, GoldController.getInstance(sceneId).getText(2), count));
        } else if (state == 0) {
            setVisibility(GONE);
            setClickable(false);
            textView.setText(null);
        }
    }

    /**
     * Checks run in order: no task or a zero count gives 0, forced gives 3, allowed gives 0, and
     * then download and install status decide. Example: count 2, not forced, not allowed, status 7
     * gives state 2.
     */
    private int getGoldState(Context context, DownloadTask task) {
        if (task == null || flags.count <= 0) {
            return 0;
        }

        if (flags.forced) {
            return 3;
        }

        if (flags.allowed) {
            return 0;
        }

        final boolean isAPPInstalled = AppInstallChecker.isInstalled(context, task.packageName);
        final boolean isTaskFinished = task.status == 7;
        // The app is neither downloaded to the finished status 7 nor installed, so the prompt asks
        // for the download.
        if (!isTaskFinished && !isAPPInstalled) {
            return 1;
        } else if (isTaskFinished) {
            return 2;
        } else if (isAPPInstalled && (task.status != 0)) {
            // 已安装
            GoldStateReporter.getInstance(sceneId).reportClick(task.packageName);
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Maps states 1, 2 and 3 to show indices 0, 1 and 2; state 0 reports nothing.
     */
    public final void reportAction(int state, String pkg) {
        if (state == 1) {
            ReporterRegistry.getReporter(sceneId).reportShow(0);
        } else if (state == 2) {
            ReporterRegistry.getReporter(sceneId).reportShow(1);
        } else if (state == 3) {
            ReporterRegistry.getReporter(sceneId).reportShow(2);
        }
    }

    /**
     * Click indices 1 and 2 correspond to states 2 and 3; states 0 and 1 send no click report.
     */
    public final void reportStatus(int state) {
        if (state == 2) {
            ReporterRegistry.getReporter(sceneId).reportClick(1);
        } else if (state == 3) {
            ReporterRegistry.getReporter(sceneId).reportClick(2);
        }
    }

    // Click handler for the action shown in the installed state
    public OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (state == 2) {
                GoldController.getInstance(sceneId).startSync();
                if (currentTask != null && !TextUtils.isEmpty(currentTask.packageName)) {
                    GoldStateReporter.getInstance(sceneId).reportImpression(currentTask.packageName);
                }
                ReporterRegistry.getReporter(sceneId).reportClick(3);
            }
        }
    };

    // Click handler for the whole guide view
    public OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (guideInfo == null) {
                return;
            }

            // State 3 passes the context to the controller; state 2 opens the ad destination and
            // then starts a sync.
            if (state == 3) {
                GoldController.getInstance(sceneId).attachContext(getContext());
            } else if (state == 2) {
                AdJumper.jump(getContext(), guideInfo.extra);
                GoldController.getInstance(sceneId).startSync();
                if (currentTask != null && !TextUtils.isEmpty(currentTask.packageName)) {
                    GoldStateReporter.getInstance(sceneId).reportImpression(currentTask.packageName);
                }
            }
            reportStatus(state);

        }
    };


    /**
     * Holds the values last received through onChanged; getGoldState reads all three fields.
     */
    public class GuideFlags {

        public int count;
        public boolean allowed;
        public boolean forced;

        public GuideFlags(int count, boolean allowed, boolean forced) {
            this.count = count;
            this.allowed = allowed;
            this.forced = forced;
        }
    }
}
