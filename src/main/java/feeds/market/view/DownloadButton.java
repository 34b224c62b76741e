/*
 * Shows an app's download button with a progress view laid over it and drives the download through
 * the shared DownloadManager2. mTask holds the current state as resultCode, and mDownloadData is
 * the descriptor passed to the manager. resultCode is set from three places: syncTaskState reads
 * the manager's task list, downloadListener maps state events, and installListener and
 * getIsInstalled set -3 for an installed app. Each path ends in refreshButton, which lets
 * DownloadButtonHelper redraw on the main thread. Clicks run performAction, which picks a manager
 * call from resultCode, while activate registers both listeners and detach removes them.
 */
package feeds.market.view;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ep.feeds.feed.transfer.activity.BaseFeedsActivity;

import feeds.market.model.AppDownloadTask;

import app.zenderen.AppLog;
import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.sdk.core.feed.api.download.DownloadTask;

import g.r.a.g.context.ServiceContext;

import app.market.core.DownloadButtonHelper;
import app.software.detail.SoftwareDetailModel;
import app.software.ui.ProgressTracker;
import app.info.AppInfoManager;
import app.info.PackageChangeListener;
import app.data.DataBundle;
import app.support.DeepLinkHelper;
import app.zenderen.AppInstallChecker;

import uilib.components.QButton;
import uilib.components.QProgressTextBarView;

public class DownloadButton extends FrameLayout {

    public Context context = null;

    public SoftwareDetailModel itemInfo;

    /**
     * State read by performAction and DownloadButtonHelper; its resultCode selects both the click
     * action and the drawn state.
     */
    public AppDownloadTask mTask = null;
    /**
     * Descriptor handed to every DownloadManager2 call; its packageName decides in bind whether a
     * different app is now shown.
     */
    public DownloadTask mDownloadData = null;
    public DownloadButtonHelper mAppStatusUpdater;
    public QButton mButton = null;
    public ProgressTracker progressView = null;

    /**
     * While false, refreshButton returns without redrawing, though mTask can still change.
     */
    public boolean mIsActive = true;

    public OnClickListener mClickListener = null;
    public String mInitButtonText = null;
    /**
     * Set at the end of initViews; bind does full setup until it is true.
     */
    public boolean mReady = false;
    /**
     * Mapped to a QButton style by updateButtonType: 2 gives style 1, 1 gives style 3, and other
     * values leave the style unchanged.
     */
    public int mBtnType = 1;

    public boolean isReady() {
        return mReady;
    }

    /**
     * Lets the Runnable posted by refreshButton reach the helper of the outer instance.
     */
    public static DownloadButtonHelper getStatusUpdater(DownloadButton downloadButton) {
        return downloadButton.mAppStatusUpdater;
    }

    /**
     * Leaves itemInfo null; views are built by the first bind, which must receive a model with
     * appInfo set.
     */
    public DownloadButton(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stores the model and text only; initButton must be called to build the views.
     */
    public DownloadButton(Context context,
                          SoftwareDetailModel itemInfo,
                          String mInitButtonText,
                          int mBtnType) {
        super(context);
        this.context = context;
        this.itemInfo = itemInfo;
        this.mInitButtonText = mInitButtonText;
        this.mBtnType = mBtnType;
    }

    /**
     * Also unregisters both listeners, so only activate brings the button back to live updates.
     */
    public void detach() {
        this.mIsActive = false;
        ServiceContext.getInstance().getReportManager().removeListener(downloadListener);
        AppInfoManager.getInstance().removeListener(installListener);
    }

    /**
     * Unlike detach, keeps the listeners registered, so mTask still follows download and install
     * events while nothing is redrawn.
     */
    public void deactivate() {
        mIsActive = false;
    }

    /**
     * Re-registers the listeners and re-reads the manager's task and the install state before
     * redrawing, so changes made while inactive are shown. Requires bind to have run, because
     * syncTaskState reads mTask.
     */
    public void activate() {
        mIsActive = true;

        AppInfoManager.getInstance().addListener(installListener);
        ServiceContext.getInstance().getReportManager().addListener(downloadListener);
        syncTaskState();
        getIsInstalled();
        refreshButton();
    }

    public void updateButtonType() {
        switch (mBtnType) {
            case 2:
                mButton.setButtonByType(1);
                break;
            case 1:
                mButton.setButtonByType(3);
                break;
            default:
                break;
        }
    }

    /**
     * Requires initViews to have run, since mAppStatusUpdater is created there.
     */
    public void setInitButtonText(String mInitButtonText) {
        this.mInitButtonText = mInitButtonText;
        mAppStatusUpdater.btnText = mInitButtonText;
    }

    public void performAction(boolean nagleOverride) {
        if (itemInfo.appInfo == null) {
            AppLog.error("DownloadButton", "mAppInfo = null");
            return;
        }

        if (progressView != null) {
            progressView.reset();
        }
        // The task is built lazily when none exists yet; t and mTask then refer to the same
        // object, so the switch below reads its resultCode.
        AppDownloadTask t = mTask;
        if (t == null) {
            t = mTask = itemInfo.appInfo.createDownloadTask(itemInfo.categoryId, false);
        }

        // Action by resultCode: -4, -2, 2 and 4 start a download and update the task; -1 calls the
        // manager's pauseTask; 0 calls pauseTask and 3 calls finishTask, both only when the task
        // is not resumable; 1 calls startTask; -3 opens the installed app. Other codes, including
        // -5, do nothing.
        switch (mTask.resultCode) {
            case -4:
            case -2:
            case 2:
            case 4:
                startDownloadTask(itemInfo.appInfo);
                updateTask(t, nagleOverride);
                break;
            case -1:
                startDownload();
                break;
            case 0:
                if (t.resumable) {
                    return;
                } else {
                    startDownload();
                }
                break;
            case 3:
                if (t.resumable) {
                    return;
                } else {
                    t.applyApkName();
                    pauseDownload();
                }
                break;
            case 1:
                installApp();
                break;
            case -3:
                // Launches by package name unless both jumpUrl and extra field 8 are non-empty, in
                // which case jumpUrl is opened as a deep link.
                if (TextUtils.isEmpty(itemInfo.appInfo.jumpUrl) || TextUtils
                        .isEmpty(itemInfo.appInfo.getExtraField(8))) {
                    AppInstallChecker.launchApp(context, itemInfo.appInfo.getPackageName());
                } else {
                    DeepLinkHelper.openDeepLink(context, itemInfo.appInfo.jumpUrl);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Passes mDownloadData to the manager's pauseTask; performAction reaches it for code -1 and
     * for a non-resumable 0.
     */
    public final void startDownload() {
        DownloadManager2 reportManager = ServiceContext.getInstance().getReportManager();
        reportManager.pauseTask(mDownloadData);
    }

    /**
     * Passes mDownloadData to the manager's finishTask; used for a non-resumable code 3.
     */
    public final void pauseDownload() {
        DownloadManager2 reportManager = ServiceContext.getInstance().getReportManager();
        reportManager.finishTask(mDownloadData);
    }

    /**
     * Passes mDownloadData to the manager's startTask; used for code 1.
     */
    public final void installApp() {
        DownloadManager2 reportManager = ServiceContext.getInstance().getReportManager();
        reportManager.startTask(mDownloadData);
    }

    public void refreshButton() {
        final long t = System.currentTimeMillis();
        if (!mIsActive) {
            AppLog.debug("DownloadButton", "refreshButtonStatus::mIsActive=" + mIsActive);
            return;
        }
        AppLog.debug("DownloadButton", "refreshButtonStatus::cost=" + (System.currentTimeMillis() - t));
        // The helper changes views, so off the main thread the call is posted to this view's
        // queue. The Runnable reads mTask and the other fields when it runs, not when it is
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mAppStatusUpdater.refreshButton(mTask, mButton, progressView);
            AppLog.debug("DownloadButton",
                    "refreshButtonStatus::cost=" + (System.currentTimeMillis() - t));
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    getStatusUpdater(DownloadButton.this)
                            .refreshButton(mTask, mButton, progressView);
                    AppLog.debug("DownloadButton",
                            "refreshButtonStatus::cost=" + (System.currentTimeMillis() - t));
                }
            });
        }
    }

    /**
     * The first bind does full setup through initButton. Later binds reuse the views and keep the
     * task and download data for the same app; another app gets its own.
     */
    public void bind(SoftwareDetailModel itemInfo, String mInitButtonText) {
        this.itemInfo = itemInfo;
        if (isReady()) {
            this.mInitButtonText = mInitButtonText;
            updateButtonType();
            mAppStatusUpdater.btnText = this.mInitButtonText;
            // Example: mDownloadData for package a and a new model for package b make otherApp
            // true, so both objects are rebuilt. A null mDownloadData gives false here but is
            // built by the null check below.
            boolean otherApp = mDownloadData != null
                    && !TextUtils.equals(mDownloadData.packageName, this.itemInfo.appInfo.getPackageName());
            if (mTask == null || otherApp) {
                mTask = mAppStatusUpdater.createTask(this.itemInfo.appInfo, this.itemInfo.categoryId);
            }
            if (mDownloadData == null || otherApp) {
                mDownloadData = new DownloadTask();
                mDownloadData.id = this.itemInfo.appInfo.id;
                mDownloadData.url = this.itemInfo.appInfo.getDownloadUrl();
                mDownloadData.name = this.itemInfo.appInfo.getName();
                mDownloadData.packageName = this.itemInfo.appInfo.getPackageName();
                mDownloadData.state = 0;
                mDownloadData.extra = this.itemInfo.appInfo.getDownloadExtra();
            }
            // getIsInstalled runs after syncTaskState, so an installed app ends at -3 whatever the
            // manager's task says.
            syncTaskState();
            getIsInstalled();
            refreshButton();
        } else {
            initButton(itemInfo.categoryId, itemInfo.appInfo, mInitButtonText);
        }
    }

    /**
     * Treats a non-null bundle from AppInfoManager for the package as installed and sets
     * resultCode to -3; when not installed it leaves resultCode unchanged. mTask must exist
     * whenever appInfo is set.
     */
    private boolean getIsInstalled() {
        DataBundle appInfo = null;
        if (itemInfo.appInfo == null) {
            return false;
        }
        appInfo = AppInfoManager.getInstance()
                .buildAppInfoBundle(itemInfo.appInfo.getPackageName(), 512);
        if (appInfo == null) {
            return false;
        }
        mTask.resultCode = -3;
        return true;
    }

    /**
     * Full setup, reached through initButton; itemInfo and its appInfo must be set.
     */
    public final void initViews() {
        mButton = new QButton(context);
        updateButtonType();
        // A subclass can install its own tracker before this runs; the default one is made only
        // when none is set.
        if (progressView == null) {
            progressView = new ProgressTracker(context, new QProgressTextBarView(context));
        }
        mAppStatusUpdater = new DownloadButtonHelper();
        mAppStatusUpdater.btnText = mInitButtonText;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The progress view is added after the button, so it is drawn above it at the same size.
        addView(mButton, layoutParams);
        addView(progressView.getView(), layoutParams);
        progressView.getView().setVisibility(View.INVISIBLE);
        mTask = mAppStatusUpdater.createTask(itemInfo.appInfo, itemInfo.categoryId);
        if (mDownloadData == null) {
            mDownloadData = new DownloadTask();
            mDownloadData.id = itemInfo.appInfo.id;
            mDownloadData.url = itemInfo.appInfo.getDownloadUrl();
            mDownloadData.name = itemInfo.appInfo.getName();
            mDownloadData.packageName = itemInfo.appInfo.getPackageName();
            mDownloadData.state = 0;
            mDownloadData.extra = itemInfo.appInfo.getDownloadExtra();
        }
        // The same listener on both views means a click reaches performAction whether the button
        // or the progress view is showing.
        mClickListener = new ActionClickListener();
        mButton.setOnClickListener(mClickListener);
        progressView.getView().setOnClickListener(mClickListener);

        syncTaskState();
        refreshButton();
        // Set last, so bind keeps taking the setup path until everything above is in place.
        mReady = true;
    }

    /**
     * WiFiSWDownloadButton overrides this to start its speed polling after the helper update.
     */
    public void updateTask(AppDownloadTask task, boolean nagleOverride) {
        mAppStatusUpdater.updateTask(task, nagleOverride);
    }


    /**
     * initViews reads the model from itemInfo, so itemInfo must be assigned before this call; only
     * buttonDesc is taken from the arguments.
     */
    public void initButton(int categoryId, app.download.DownloadTask data, String buttonDesc) {
        mInitButtonText = buttonDesc;
        initViews();
    }

    /**
     * On add or reinstall, the reported package counts as this app only if its name plus the
     * bundle's version key equals appInfo's package name plus version tag. For example, identity
     * "a" with key "2" matches only package "a" with tag "2". A match sets -3 and redraws.
     */
    public PackageChangeListener installListener = new PackageChangeListener() {
        @Override
        public void onPackageAdded(String identity) {
            if (itemInfo.appInfo == null || TextUtils.isEmpty(identity)) {
                return;
            }

            DataBundle bundle =
                    AppInfoManager.getInstance().buildAppInfoBundle(identity, 512);
            if (bundle == null) {
                return;
            }

            final String key = identity + bundle.getVersionKey();
            final String currentKey = itemInfo.appInfo.getPackageName() + itemInfo.appInfo.getVersionTag();
            if (!currentKey.equals(key)) {
                return;
            }

            mTask.resultCode = -3;
            refreshButton();
        }


        @Override
        public void onPackageReinstalled(String identity) {
            if (itemInfo.appInfo == null || TextUtils.isEmpty(identity)) {
                return;
            }

            DataBundle bundle =
                    AppInfoManager.getInstance().buildAppInfoBundle(identity, 512);
            if (bundle == null) {
                return;
            }

            final String key = identity + bundle.getVersionKey();
            final String currentKey = itemInfo.appInfo.getPackageName() + itemInfo.appInfo.getVersionTag();
            if (!currentKey.equals(key)) {
                return;
            }

            mTask.resultCode = -3;
            refreshButton();
        }

        // Leaves mTask unchanged, so the code stays -3 until syncTaskState or another event sets
        // it.
        @Override
        public void onPackageRemoved(String identity) {

        }
    };

    public boolean isInstalled(){
        if(mTask==null){
            return false;
        }
        return mTask.resultCode == -3;
    }

    /**
     * Codes 0 and -1 both count; they come from manager states 2 and 1 in the state mapping.
     */
    public boolean isDownloading() {
        if (mTask == null) {
            return false;
        }
        int resultCode = mTask.resultCode;
        return resultCode == 0 || resultCode == -1;
    }

    /**
     * Events without a package name are dropped. Otherwise the event is taken when its url matches
     * the app's download url or its package name matches the task's download key. States not
     * mapped below leave resultCode as it was.
     */
    public DownloadManager2.DownloadListener2 downloadListener = new DownloadManager2.DownloadListener2() {
        @Override
        public void onStateChanged(DownloadTask data) {
            String packageName = data.packageName;
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            if (!TextUtils.equals(data.url, itemInfo.appInfo.getDownloadUrl()) &&
                    !packageName.equals(mTask.resourceInfo.getDownloadKey())) {
                return;
            }
            // Progress is a percentage: for example, 30 of 120 downloaded gives 25. A zero
            // totalSize leaves it at 0 and avoids dividing by zero.
            mTask.progress = 0;
            if (data.totalSize != 0) {
                mTask.progress = (int) (data.downloadedSize * 100 / data.totalSize);
            }
            mTask.elapsedMillis = data.downloadedSize;
            // Map the download manager's state to the task's result code
            if (data.state == 2) {
                mTask.resultCode = 0;
            } else if (data.state == 1) {
                mTask.resultCode = -1;
            } else if (data.state == 3) {
                mTask.resultCode = 1;
            } else if (data.state == 5) {
                mTask.resultCode = 3;
                // Only this state records the file path into the task.
                mTask.localPath = data.filePath;
            } else if (data.state == 4) {
                mTask.resultCode = 2;
            } else if (data.state == 8) {
                mTask.resultCode = 4;
            } else if (data.state == 6) {
                mTask.resultCode = -5;
            } else if (data.state == 7) {
                mTask.resultCode = -3;
            }
            refreshButton();
        }
    };


    /**
     * Looks up the manager's task by the task's download key. With no match the code becomes -2,
     * which performAction treats as a request to start downloading. States are mapped as in
     * downloadListener.
     */
    public final void syncTaskState() {
        String url = mTask.resourceInfo.getDownloadKey();
        DownloadTask data = findTaskInfo(url);
        if (data == null) {
            mTask.resultCode = -2;
            return;
        }

        if (data.state == 5) {
            mTask.resultCode = 3;
        } else if (data.state == 8) {
            mTask.resultCode = 4;
        } else if (data.state == 3) {
            mTask.resultCode = 1;
        } else if (data.state == 2) {
            mTask.resultCode = 0;
        } else if (data.state == 4) {
            mTask.resultCode = 2;
        } else if (data.state == 1) {
            mTask.resultCode = -1;
        } else if (data.state == 6) {
            mTask.resultCode = -5;
        } else if (data.state == 7) {
            mTask.resultCode = -3;
        }

        // Fills in the file path only when mDownloadData has none, so a path already set is kept.
        if (TextUtils.isEmpty(mDownloadData.filePath)) {
            mDownloadData.filePath = data.filePath;
        }

        // Take over the stored progress only while none is known yet
        if (mTask.progress == 0) {
            mTask.elapsedMillis = data.downloadedSize;
            mTask.progress = 0;
            if (data.totalSize != 0) {
                mTask.progress = (int) (data.downloadedSize * 100 / data.totalSize);
            }
        }
    }

    /**
     * Linear scan returning the first task whose packageName equals the key; every listed task
     * needs a non-null packageName, or equals throws.
     */
    public final DownloadTask findTaskInfo(String url) {
        for (DownloadTask data : ServiceContext.getInstance().getReportManager().getTasks()) {
            if (data.packageName.equals(url)) {
                return data;
            }
        }
        return null;
    }


    public class ActionClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            performAction(false);
        }
    }

    /**
     * An installed app only gets a redraw, and an empty download url does nothing. The context
     * must be a BaseFeedsActivity or the cast throws. When checkWaitWiFi returns true, the
     * download call is skipped.
     */
    public final void startDownloadTask(app.download.DownloadTask appInfo) {
        if (getIsInstalled()) {
            refreshButton();
            return;
        }
        if (TextUtils.isEmpty(appInfo.getDownloadUrl())) {
        } else {
            DownloadManager2 downloadManager =
                    ServiceContext.getInstance().getReportManager();
            BaseFeedsActivity activity = (BaseFeedsActivity) this.context;
            boolean isShowWaitState = false;
            if (activity.checkWaitWiFi(activity, mDownloadData)) {
                isShowWaitState = true;
            }
            if (!isShowWaitState) {
                downloadManager.download(mDownloadData);
            }
        }
    }
}
