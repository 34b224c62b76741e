/*
 * Runs the Wi-Fi software detail screen: it builds the views, then hands control to a
 * SoftwarePresenter, which is driven through the SoftwareView callbacks. Most callbacks wrap their
 * view updates in runOnMainThread, so they can be called from any thread; setAutoDownload,
 * startAutoDownload, showExtraInfo and resetView touch views directly and need a main-thread
 * caller. The download button follows the activity lifecycle through activate, deactivate and
 * detach. Two callbacks delegate to DownloadButtonRunnable and RollBannerRunnable, which reach the
 * views through the static accessors and hold the activity in a WeakActivityRunnable.
 */
package feeds.market;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.activity.BaseFeedsActivity;

import app.software.contract.PresenterContract;
import app.software.contract.SoftwareView;
import app.market.core.BitmapUtils;
import app.market.core.SoftwareUtils;
import app.software.detail.SoftwareDetailModel;
import app.software.ui.SoftwarePresenter;
import app.page.UiUtils;
import app.util3.DensityUtils;

import feeds.market.view.AutoAdapterBanner;
import feeds.market.view.CollapsibleTextViewButtonLayout;
import feeds.market.view.WiFiSWDownloadButton;
import feeds.market.view.WiFiSoftWareScollChangedTitleView;
import feeds.market.view.WiFiSoftWareTagView;
import feeds.market.view.WiFiSoftwareDownloadToastView;

import base.common.support.helper.StringResources;
import app.module.core.service.api.ServiceLocator;
import sdk.core.feeds.service.registry.api.ReportService;
import app.zenderen.AppLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uilib.components.QImageView;
import uilib.components.QLoadingView;
import uilib.components.QRelativeLayout;
import uilib.components.QScrollView;

/**
 * feeds wifi app 详情页
 */
public class WiFiSoftwareDetailActivity extends BaseFeedsActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SoftwareView, QScrollView.OnScrollChangedListener {
    /**
     * Log tag, also used by the two runnables in this package.
     */
    public static final String TAG = WiFiSoftwareDetailActivity.class.getSimpleName();
    public QScrollView scrollView;
    public QImageView titleBackImage;
    public QRelativeLayout titleLayout;

    public ImageView iconView;
    public TextView appNameView;
    public TextView describeView;
    public WiFiSoftWareTagView tagView;

    public AutoAdapterBanner bannerView;

    public TextView sizeView;
    public TextView downloadTimesView;
    public CollapsibleTextViewButtonLayout descCollapseView;

    public QLoadingView loadingView;

    //滑动标题
    public WiFiSoftWareScollChangedTitleView scrollTitleView;
    public WiFiSWDownloadButton downloadButton;
    public RelativeLayout buttonView;

    /**
     * Captured in the constructor. isMainThread compares against it by identity.
     */
    public Thread mainThread;

    /**
     * Bound to the main looper, so posted runnables execute on the UI thread in the order they are
     * posted.
     */
    public Handler mainHandler;

    public WiFiSoftwareDownloadToastView toastView;

    /**
     * Both fields come from Looper.getMainLooper(), so they are valid whichever thread constructs
     * the activity.
     */
    public WiFiSoftwareDetailActivity() {
        mainThread = Looper.getMainLooper().getThread();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The static accessors take the activity as an argument and let the package's runnables read
     * the view fields assigned by initViews. Before initViews they return null.
     */
    public static TextView getAppNameView(WiFiSoftwareDetailActivity activity) {
        return activity.appNameView;
    }

    public static WiFiSoftWareScollChangedTitleView getScrollTitleView(WiFiSoftwareDetailActivity activity) {
        return activity.scrollTitleView;
    }

    public static TextView getDescribeView(WiFiSoftwareDetailActivity activity) {
        return activity.describeView;
    }

    public static ImageView getIconView(WiFiSoftwareDetailActivity activity) {
        return activity.iconView;
    }

    public static WiFiSoftWareTagView getTagView(WiFiSoftwareDetailActivity activity) {
        return activity.tagView;
    }

    public static AutoAdapterBanner getBannerView(WiFiSoftwareDetailActivity activity) {
        return activity.bannerView;
    }

    public static TextView getSizeView(WiFiSoftwareDetailActivity activity) {
        return activity.sizeView;
    }

    public static TextView getDownloadTimesView(WiFiSoftwareDetailActivity activity) {
        return activity.downloadTimesView;
    }

    public static CollapsibleTextViewButtonLayout getDescCollapseView(WiFiSoftwareDetailActivity activity) {
        return activity.descCollapseView;
    }

    public static QLoadingView getLoadingView(WiFiSoftwareDetailActivity activity) {
        return activity.loadingView;
    }

    public static QImageView getTitleBackImage(WiFiSoftwareDetailActivity activity) {
        return activity.titleBackImage;
    }

    public static QRelativeLayout getTitleLayout(WiFiSoftwareDetailActivity activity) {
        return activity.titleLayout;
    }

    public static WiFiSWDownloadButton getDownloadButton(WiFiSoftwareDetailActivity activity) {
        return activity.downloadButton;
    }

    /**
     * Returns the same button it stores, so callers can chain the assignment.
     */
    public static WiFiSWDownloadButton setDownloadButton(WiFiSoftwareDetailActivity activity, WiFiSWDownloadButton downloadButton) {
        activity.downloadButton = downloadButton;
        return downloadButton;
    }


    /**
     * Assigned in onCreate; onDestroy calls its onDestroy, so it must be non-null by then.
     */
    public PresenterContract presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmps_layout_software_detail_view_for_wifi);
        // The window background is first cleared with a zero-color drawable, and after initViews
        // it is replaced with the white resource.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The translucent status bar flag is added only when UiUtils.sdkAtLeast19 is true.
        if (UiUtils.sdkAtLeast19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        initViews();
        getWindow().setBackgroundDrawableResource(R.color.tmps_feeds_white);

        presenter = new SoftwarePresenter(this, this);
        // The presenter gets the view and the intent before it fills default data and starts the
        // remote load.
        presenter.bindView(this);
        presenter.initByIntent(getIntent());
        presenter.setDefaultPageData();
        presenter.loadRemoteData();
    }

    @Override
    public void onDestroy() {
        AppLog.i(TAG, "onDestory");
        // The button may be null only if initViews did not run; detach is called before presenter
        // teardown.
        if (downloadButton != null) {
            downloadButton.detach();
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AppLog.d(TAG, "onPause");
        super.onPause();

        if (downloadButton != null) {
            downloadButton.deactivate();
        }

        // The service lookup can return null, and in that case the ping is skipped instead of
        // throwing.
        ReportService analytics = ServiceLocator.getService(ReportService.class);
        if (analytics != null) {
            analytics.reportPing();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        AppLog.d(TAG, "onResume");
        super.onResume();
        // Paired with deactivate in onPause, so the button is active only while the screen is
        // resumed.
        if (downloadButton != null) {
            downloadButton.activate();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

    }

    /**
     * Identity check against the main looper's thread; true only on the UI thread.
     */
    public final boolean isMainThread() {
        return mainThread == Thread.currentThread();
    }

    /**
     * On the UI thread the runnable runs at once, before this method returns. From any other
     * thread it is queued on mainHandler and runs later, so callers cannot assume the view has
     * already changed.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Assigns every view field from the inflated layout, then builds the download button in code
     * and adds it to buttonView. It also registers this activity as the scroll listener, which
     * feeds onVerticalScroll on the title view.
     */
    public final void initViews() {
        scrollView = (QScrollView) findViewById(R.id.scrollview);
        titleBackImage = (QImageView) findViewById(R.id.title_back_img);

        titleLayout = (QRelativeLayout) findViewById(R.id.soft_title_view);
        iconView = (ImageView) findViewById(R.id.soft_icon);

        appNameView = (TextView) findViewById(R.id.soft_name);

        describeView = (TextView) findViewById(R.id.soft_describe);

        tagView = (WiFiSoftWareTagView) findViewById(R.id.soft_tag);

        bannerView = (AutoAdapterBanner) findViewById(R.id.soft_detail_img_view);

        sizeView = (TextView) findViewById(R.id.soft_size);
        downloadTimesView = (TextView) findViewById(R.id.soft_downlaod_times);
        descCollapseView = (CollapsibleTextViewButtonLayout) findViewById(R.id.desc_collapse_tv);

        loadingView = (QLoadingView) findViewById(R.id.loadding);

        scrollTitleView = (WiFiSoftWareScollChangedTitleView) findViewById(R.id.title_view);
        toastView = (WiFiSoftwareDownloadToastView) findViewById(R.id.download_toast);
        // The cast selects the SoftwareView type for the back listener.
        scrollTitleView.setBackListener((SoftwareView) this);

        buttonView = (RelativeLayout) findViewById(R.id.button_view);
        //构造下载button
        downloadButton = new WiFiSWDownloadButton(this, this);
        // Full width and a fixed height of 37.5 passed through dip2px, with 15 from the same
        // conversion on each side and centered in buttonView. A different density changes the
        // pixel values but not the dp sizes.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this, 37.5f));
        layoutParams.leftMargin = DensityUtils.dip2px(this, 15);
        layoutParams.rightMargin = DensityUtils.dip2px(this, 15);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonView.addView(downloadButton, layoutParams);
        scrollView.setOnScrollChangedListener(this);
    }

    @Override
    public void showTitle(final String title) {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                AppLog.d(TAG, "refreshAppTitle title=" + title);
                // An empty or null title leaves the scroll title untouched and hidden. Otherwise
                // the title is truncated with a limit of 10 before being shown.
                if (!TextUtils.isEmpty(title)) {
                    scrollTitleView.showViews();
                    String result = SoftwareUtils.truncate(title, 10);
                    scrollTitleView.setTitleText(result);
                    scrollTitleView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void showButtonText(final String buttonText, final boolean isDarkTheme) {
        // Empty text returns before anything is posted, so appNameView keeps its earlier state.
        if (TextUtils.isEmpty(buttonText)) {
            return;
        }
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                AppLog.d(TAG, "refreshAppName title=" + buttonText);
                appNameView.setText(buttonText);
                appNameView.setVisibility(View.VISIBLE);
                // The dark theme picks the black title color and otherwise white; showIcon(null)
                // can later override this with black.
                if (isDarkTheme) {
                    appNameView.setTextColor(StringResources.getInstance().getColor(R.color.tmps_wifi_software_view_title_black));
                } else {
                    appNameView.setTextColor(StringResources.getInstance().getColor(R.color.tmps_feeds_white));
                }
            }
        });
    }

    @Override
    public void showDeveloper(final String developer) {
        // Empty developer text returns early, so the else branch inside the runnable is reached
        // only if the value changes, which a final String cannot.
        if (TextUtils.isEmpty(developer)) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppLog.i(TAG, "refreshSlogan sologanName=" + developer);
                if (!TextUtils.isEmpty(developer)) {
                    describeView.setText(developer);
                    describeView.setVisibility(View.VISIBLE);
                    describeView.setTextColor(StringResources.getInstance().getColor(R.color.tmps_feeds_white));
                } else {
                    describeView.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    public void showIcon(final Drawable icon) {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // A non-null drawable becomes the stretched header background. With null the
                // header image is hidden, and the name and description are switched to black and
                // gray instead of the white they get from showButtonText and showDeveloper.
                if (icon != null) {
                    titleBackImage.setBackgroundDrawable(icon);
                    titleBackImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    titleBackImage.setVisibility(View.VISIBLE);

                } else {
                    titleBackImage.setVisibility(View.GONE);
                    appNameView.setTextColor(StringResources.getInstance().getColor(R.color.tmps_wifi_software_view_title_black));
                    describeView.setTextColor(StringResources.getInstance().getColor(R.color.tmps_wifi_software_view_text_gray));
                }
            }
        });
    }

    @Override
    public void showBackground(final Bitmap background) {
        AppLog.i(TAG, "refreshIcon logoUrl");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The bitmap passes through BitmapUtils.toIconBitmap before being set, so the icon
                // view shows the converted bitmap, not the raw input.
                Bitmap rbitmap = BitmapUtils.toIconBitmap(background);
                iconView.setImageBitmap(rbitmap);
                iconView.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void showTags(final ArrayList<String> keys) {
        // Delegates to RollBannerRunnable, which loads these strings into the banner view as
        // picture URLs and shows the banner.
        runOnMainThread(new RollBannerRunnable(this, this, keys));
    }

    /**
     * Not part of SoftwareView; refreshes the tag view and makes it visible on the main thread.
     */
    public void showTagView() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                getTagView(WiFiSoftwareDetailActivity.this).refresh();
                getTagView(WiFiSoftwareDetailActivity.this).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showContent() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The casts assume both views sit in a LinearLayout. A ClassCastException or null
                // params is caught and printed, and then neither margin changes.
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getTitleLayout(WiFiSoftwareDetailActivity.this).getLayoutParams();
                    LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) getBannerView(WiFiSoftwareDetailActivity.this).getLayoutParams();
                    // getDimension returns pixels as a float, and the int cast truncates it; for
                    // example, 12.9 px becomes 12.
                    layoutParams.topMargin = (int) (StringResources.getInstance().getResources().getDimension(R.dimen.tmps_wifi_software_detail_app_icon_no_video));
                    bannerLayoutParams.topMargin = (int) (StringResources.getInstance().getResources().getDimension(R.dimen.tmps_wifi_software_detail_banner_no_video));
                    // The modified params are reassigned through setLayoutParams so the new
                    // margins take effect on the next layout.
                    getTitleLayout(WiFiSoftwareDetailActivity.this).setLayoutParams(layoutParams);
                    getBannerView(WiFiSoftwareDetailActivity.this).setLayoutParams(bannerLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showSize(final String size) {

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppLog.i(TAG, "refreshApkSize size=" + size);
                sizeView.setText(size);
                sizeView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void showDescription(final CharSequence description, final String mode) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppLog.i(TAG, "refreshDescCollapse");
                // Empty description leaves the collapse view in its previous visibility; mode is
                // passed through unchanged to setContent.
                if (!TextUtils.isEmpty(description)) {
                    descCollapseView.setContent(description, mode);
                    descCollapseView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showSoftwareInfo(final SoftwareDetailModel detailModel) {
        // Delegates to DownloadButtonRunnable, which binds this model to the existing download
        // button or creates one if none exists.
        runOnMainThread(new DownloadButtonRunnable(this, this, detailModel));
    }

    @Override
    public void setButtonColor(final int color) {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                AppLog.i(TAG, "refreshDescCollapseColor");
                // The color goes to the description collapse view's text, not to the download
                // button, and the view is also made visible.
                descCollapseView.setVisibility(View.VISIBLE);
                descCollapseView.setTextColor(color);
            }
        });
    }

    @Override
    public void showDownloadCount(final String times) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppLog.i(TAG, "refreshDownloadTimes times=" + times);
                downloadTimesView.setVisibility(View.VISIBLE);
                downloadTimesView.setText(times);
            }
        });
    }

    @Override
    public void startRotation() {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                AppLog.i(TAG, "startRotation");
                // The loading view is shown before startLoading; stopRotation reverses both steps
                // and sets it to GONE so it takes no layout space.
                if (getLoadingView(WiFiSoftwareDetailActivity.this).getVisibility() != View.VISIBLE) {
                    getLoadingView(WiFiSoftwareDetailActivity.this).setVisibility(View.VISIBLE);
                }
                getLoadingView(WiFiSoftwareDetailActivity.this).startLoading();
            }
        });
    }

    @Override
    public void stopRotation() {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                AppLog.i(TAG, "stopRotation");
                getLoadingView(WiFiSoftwareDetailActivity.this).stopLoading();
                getLoadingView(WiFiSoftwareDetailActivity.this).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showVersion(final String baseSpeed) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Forwards the value unchanged to the collapse view as its version text.
                descCollapseView.setVersion(baseSpeed);
            }
        });
    }

    @Override
    public void setPublishTime(final String time) {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                descCollapseView.setPublishTime(time);
            }
        });
    }


    @Override
    public void setAutoDownload(boolean autoDownload) {
        AppLog.i(TAG, "download");
        if (downloadButton != null) {
            if (!downloadButton.isDownloading() && !downloadButton.isInstalled()) {
                downloadButton.performAction(autoDownload);
            }
        }
    }

    @Override
    public void startAutoDownload(boolean autoStartDownload) {
        AppLog.i(TAG, "open");
        if (downloadButton != null) {
            if (downloadButton.isInstalled()) {
                downloadButton.performAction(autoStartDownload);
            }
        }
    }

    @Override
    public void showExtraInfo(String baseSpeed, String enhanceSpeed) {
        toastView.setVisibility(View.VISIBLE);
        toastView.setBaseSpeed(baseSpeed);
        toastView.setEnhanceSpeed(enhanceSpeed);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, showLoadFailed calls finish.
        super.onBackPressed();
        showLoadFailed();
    }

    @Override
    public void resetView() {
        toastView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFailed() {
        finish();
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if (scrollTitleView != null) {
            int scrollY;
            scrollY = DensityUtils.px2dip(this, top);
            scrollTitleView.onVerticalScroll(scrollY);
        }
    }


    /**
     * Non-static inner class, so subclasses must supply an enclosing activity with qualified super
     * calls. It keeps its own target activity only weakly, and get() returns null after
     * collection.
     */
    public abstract class WeakActivityRunnable implements Runnable {

        public WeakReference<WiFiSoftwareDetailActivity> activityRef;

        public WeakActivityRunnable(WiFiSoftwareDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
