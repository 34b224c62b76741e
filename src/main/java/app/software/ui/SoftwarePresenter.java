/*
 * Drives the software detail page. It reads a download task and flags from the launching intent,
 * fetches remote detail on a background task, and renders the model into the view. loadRemoteData
 * posts message 19 to start the rotation, then runs SoftwareDataLoader, whose callback forwards
 * its code and the model to a main-looper handler. Code 24 refreshes the description, tags, page
 * fields and auto-download; code 25 refreshes page fields only. data is null until initByIntent
 * runs, so calls that read data.appInfo depend on it. Images come from one loader, released in
 * onDestroy.
 */
package app.software.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;

import com.tencent.ep.feeds.R;

import app.download.DownloadTask;
import app.software.contract.PresenterContract;
import app.software.contract.SoftwareView;
import app.market.core.BitmapUtils;
import app.market.core.UiUtils;
import app.software.data.SoftwareDataLoader;
import app.software.detail.SoftwareDetailModel;
import app.zenderen.AppLog;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import base.common.support.helper.SizeFormatter;
import base.common.support.helper.StringResources;
import app.imageloader.ImageLoader;
import app.dispatch.ImageLoaderFactory;
import app.imageloader.RequestBuilder;
import app.dispatch.ImageTarget;
import app.util3.DensityUtils;

public class SoftwarePresenter implements PresenterContract {

    public SoftwareView view;
    public Context context;
    /**
     * The same model object is mutated by the loader on a worker thread and read here on the main
     * thread.
     */
    public SoftwareDetailModel data;
    public ImageLoader imageLoader;

    public SoftwarePresenter(SoftwareView view, Context context) {
        this.view = view;
        this.context = context;
        // The loader for type 11 and this context is kept for the presenter's lifetime and
        // released in onDestroy.
        imageLoader = ImageLoaderFactory.getInstance().getLoader(11, this.context);
    }

    @Override
    public void onDestroy() {
        imageLoader.release();
    }

    /**
     * Bound to the main looper, so messages posted from worker threads are handled on the UI
     * thread. Code 23 is forwarded by the callback but has no case here, so it is ignored.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Full refresh after a remote load: stop the rotation, then set the description,
                // tags and page fields, and run the auto-download checks last.
                case 24:
                    AppLog.info("WiFiSoftwarePresenter", "mHandler MSG_REFRESH_REMOTE_DATA_INFO");
                    view.stopRotation();
                    setSoftwareDescription();
                    refreshRollBanner();
                    refreshPageUI();
                    autoDownload();
                    break;
                // The local-cache refresh skips the description, tags and auto-download steps.
                case 25:
                    AppLog.info("WiFiSoftwarePresenter", "mHandler MSG_REFRESH_LOCAL_CAHCHE_DATA");
                    view.stopRotation();
                    refreshPageUI();
                    break;

                case 19:
                    AppLog.info("WiFiSoftwarePresenter", "mHandler MSG_START_ROTATION");
                    view.startRotation();
                    break;

            }
        }
    };


    @Override
    public void initByIntent(Intent intent) {
        AppLog.debug("WiFiSoftwarePresenter", "initDefaultDataByIntent");
        // A null intent leaves data untouched, so it may still be null.
        if (intent == null) {
            return ;
        }
        // An existing model is reused, so a second call overwrites its fields in place.
        if (data == null) {
            data = new SoftwareDetailModel();
        }

        DownloadTask task = null;
        // A wrong extra type or a failed read is logged and treated as no task.
        try {
            task = (DownloadTask)intent.getSerializableExtra("EB3ILA");
        } catch (Exception e){
            AppLog.error("WiFiSoftwarePresenter", e.getMessage());
        }

        // Without a task the page shows its failure state, and appInfo keeps any earlier value.
        if (task != null) {
            data.appInfo = task;
        } else {
            // 无数据，无法展示页面
            view.showLoadFailed();
        }
        // Missing extras fall back to 0 or false. The category id is also copied onto the task
        // below.
        data.categoryId = intent.getIntExtra("VK+MQg", 0);

        data.autoDownload = intent.getBooleanExtra("5BsJGA", false);
        data.autoOpen = intent.getBooleanExtra("Ct422g", false);
        data.notUseYyb = intent.getBooleanExtra("fhGfCg", false);
        data.appType = intent.getIntExtra("l2zeJw", 0);
        data.appInfo.setCategoryId(data.categoryId);
        data.hidden = intent.getBooleanExtra("key_is_ad_btn_slide_jump", false);

    }

    @Override
    public void loadRemoteData() {
        AppLog.debug("WiFiSoftwarePresenter", "loadRemoteData");
        // Both the rotation message and the load run on the worker; the handler moves the rotation
        // start onto the main thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(19);
                SoftwareDataLoader.getInstance().loadSoftware(data, callback);
            }
        };
        // The work is queued as an urgent task on the exposure thread service.
        ServiceLocator.get(ExposureThreadType.class).addUrgentTask(runnable, "loadRemoteData");
    }

    /**
     * May be called from any thread, so it never touches the view directly. It forwards codes 23,
     * 24 and 25 to the handler as messages carrying the model and drops any other code.
     */
    public SoftwareDataLoader.LoadCallback callback = new SoftwareDataLoader.LoadCallback() {
        @Override
        public void onResult(int msgContent, SoftwareDetailModel data) {

            switch (msgContent) {
                case 23:
                    AppLog.debug("WiFiSoftwarePresenter", "PageLoadDataControllerListerner MSG_RECOMMEND_DATA_READY");
                    Message msg = new Message();
                    msg.obj = data;
                    msg.what = 23;
                    uiHandler.sendMessage(msg);
                    break;

                case 24:
                    AppLog.debug("WiFiSoftwarePresenter", "PageLoadDataControllerListerner MSG_REFRESH_REMOTE_DATA_INFO");
                    Message createMsg = new Message();
                    createMsg.obj = data;
                    createMsg.what = 24;
                    uiHandler.sendMessage(createMsg);
                    break;

                case 25:
                    AppLog.debug("WiFiSoftwarePresenter", "PageLoadDataControllerListerner MSG_REFRESH_LOCAL_CAHCHE_DATA");
                    Message msgLocalCache = new Message();
                    msgLocalCache.obj = data;
                    msgLocalCache.what = 25;
                    uiHandler.sendMessage(msgLocalCache);
                    break;
            }
        }
    };

    /**
     * True when appInfo has an ad pair whose key or value is non-empty. It needs data and
     * data.appInfo to be non-null.
     */
    public final boolean hasAdInfo() {
        return data.appInfo.adInfo != null
                && (!TextUtils.isEmpty(data.appInfo.adInfo.key) || !TextUtils.isEmpty(data.appInfo.adInfo.value));
    }

    /**
     * autoDownload only takes effect when a download URL is present. autoOpen starts the download
     * whatever the URL or the autoDownload flag.
     */
    public final void autoDownload() {
        AppLog.debug("WiFiSoftwarePresenter", "opAutoDownload");
        if (data.autoDownload) {
            if (!TextUtils.isEmpty(data.appInfo.getDownloadUrl())) {
                view.setAutoDownload(true);
            }
        }


        if (data.autoOpen) {
            view.startAutoDownload(true);
        }

    }

    public final void setSoftwareDescription() {
        AppLog.debug("WiFiSoftwarePresenter", "setSoftwareDescription");

        // The summary, the attributes and a developer line built from label are joined with blank
        // lines, and any part that is empty is left out.
        if (data.softInfo != null) {
            CharSequence description = data.softInfo.description;
            String longDescription = data.softInfo.attributes;
            if (longDescription != null && longDescription.length() > 0) {
                description = description + "\n\n" + longDescription;
            }
            String developer = data.softInfo.label;
            if (developer != null && !developer.equals("")) {
                description = description + "\n\n"
                        + StringResources.getInstance().getString(R.string.tmps_developer) + (CharSequence) data.softInfo.label;
            }
            // As a side effect, a non-empty snapshot host replaces appInfo's icon URL.
            if(!TextUtils.isEmpty(data.softInfo.host)) {
                data.appInfo.setIconUrl(data.softInfo.host);
            }
            view.showDescription(description, data.softInfo.errorMessage);
        }
    }


    /**
     * Prefers the snapshot's timestamp when it is positive (the loader sets it to the download
     * size), else the file size. Without a snapshot it returns null unless the file size is
     * positive.
     */
    public final String getDisplaySize() {
        String retVal = null;
        if (data.softInfo != null) {
            if (data.softInfo.timestamp > 0) {
                retVal = SizeFormatter.format(data.softInfo.timestamp, true);
            } else {
                retVal = SizeFormatter.format(data.appInfo.getFileSize(), true);
            }
        } else {
            if (data.appInfo.getFileSize() > 0) {
                retVal = SizeFormatter.format(data.appInfo.getFileSize(), true);
            }
        }
        return retVal;
    }

    /**
     * Gives an empty string, not null, for a size of 0 or less.
     */
    public final String getFileSizeText() {
        long fileSize = data.appInfo.getFileSize();
        return fileSize > 0 ? SizeFormatter.format(fileSize, true) : "";
    }
    /**
     * The snapshot's aliases list is passed to the view as is, even when null.
     */
    public final void refreshRollBanner() {
        AppLog.debug("WiFiSoftwarePresenter", "refreshRollBanner:");

        if (data.softInfo == null) {
            return;
        }
        ArrayList<String> slices = data.softInfo.aliases;

        view.showTags(slices);

    }

    /**
     * The snapshot host wins over appInfo's icon URL, and nothing loads when the chosen URL is
     * empty. The raw bitmap goes to showBackground, and load failures are ignored.
     */
    public final void loadBanner() {
        String iconUrl = null;
        if (data.softInfo != null) {
            iconUrl = data.softInfo.host;
        } else if (data.appInfo != null) {
            iconUrl = data.appInfo.getIconUrl();
        }
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }

        RequestBuilder request = imageLoader.load(Uri.parse(iconUrl));
        request.resize(-1, -1);
        request.into(new ImageTarget() {
            @Override
            public void onBitmapLoaded(Bitmap arg0) {
                view.showBackground(arg0);
            }

            @Override
            public void onBitmapFailed(Drawable arg0) {

            }

            @Override
            public void onPrepareLoad(Drawable arg0) {

            }
        }, true);
    }

    /**
     * The name falls back from appInfo to the snapshot signature, then to the version's secret. It
     * is written back to appInfo so the title below and later calls see it.
     */
    public final void bindPageDetail() {
        boolean hasAd = hasAdInfo();
        String appName = data.appInfo.getAppName();


        if (TextUtils.isEmpty(appName)) {
            if (data.softInfo != null) {
                appName = data.softInfo.signature;
                if (TextUtils.isEmpty(appName)) {
                    appName = data.softInfo.version.secret;
                }
                data.appInfo.setAppName(appName);
            }
        }
        view.showButtonText(appName, hasAd);

        // The developer likewise prefers appInfo over the snapshot's name.
        if (!TextUtils.isEmpty(data.appInfo.getDeveloper())) {
            view.showDeveloper(data.appInfo.getDeveloper());
        } else if (data.softInfo != null) {
            view.showDeveloper(data.softInfo.name);
        }
        view.showTitle(data.appInfo.getAppName());

        // Both image loads use the same URL choice. loadBanner passes the raw bitmap to
        // showBackground. loadBackground passes a blurred copy to showIcon, or passes null when
        // there is an ad.
        loadBanner();

        // 加载背景图
        loadBackground(hasAd);
        view.showContent();
    }

    public final void refreshPageUI() {
        AppLog.debug("WiFiSoftwarePresenter", "refreshPageUI");
        // Does nothing until a snapshot exists, so a failed remote load leaves the page as
        // setDefaultPageData drew it.
        if (data.softInfo != null) {
            bindPageDetail();
            view.showSoftwareInfo(data);
            view.showSize(getFileSizeText());
            view.showDownloadCount(UiUtils.formatCount(context, data.softInfo.retries));

            // A promoted app whose promote type is not 1 gets a red button.
            if (data.appInfo.isPromoted() && data.appInfo.getPromoteType() != 1) {
                view.setButtonColor(Color.RED);
            }

            // Stores the display size on the model, while the view was given the plain file size
            // text above.
            data.softSize = getDisplaySize();

            view.showVersion(String.format(StringResources.getInstance().getString(
                    R.string.tmps_version),
                    data.softInfo.version.userAgent));
            // The snapshot path is used only when the app info has no publish time and the path
            // is non-empty.
            if (TextUtils.isEmpty(data.appInfo.getPublishTime()) && !TextUtils.isEmpty(data.softInfo.path)) {
                view.setPublishTime(String.format(StringResources.getInstance().getString(
                        R.string.tmps_time),
                        data.softInfo.path));
            } else {
                // Otherwise appInfo's publish time is used, even when it is empty because the
                // snapshot path is empty too.
                view.setPublishTime(String.format(StringResources.getInstance().getString(
                        R.string.tmps_time),
                        data.appInfo.getPublishTime()));
            }

        }
    }

    @Override
    public void setDefaultPageData() {
        AppLog.debug("WiFiSoftwarePresenter", "setDefaultPageData");
        // A missing view is only logged. data must already be set, since bindPageDetail reads
        // data.appInfo.
        if (view == null) {
            AppLog.debug("WiFiSoftwarePresenter", "setDefaultPageData mSoftwareView==null");
            return ;
        }

        // Shows the intent-provided model before any remote detail arrives. With softInfo still
        // null, bindPageDetail fills the name, developer, title and images from appInfo alone.
        view.showSoftwareInfo(this.data);

        bindPageDetail();

    }

    @Override
    public void bindView(SoftwareView view) {
        AppLog.debug("WiFiSoftwarePresenter", "setSoftwareView");
        // Replaces the view given to the constructor, and later handler messages render into the
        // new one.
        this.view = view;
    }

    public final void loadBackground(boolean hasAd) {
        String iconUrl = null;
        // With an ad the icon is cleared and no image is requested.
        if (hasAd) {
            view.showIcon(null);
            return;
        } else {
            if (data.softInfo != null) {
                iconUrl = data.softInfo.host;
            } else if (data.appInfo != null) {
                iconUrl = data.appInfo.getIconUrl();
            }
        }
        // Only a null URL stops the load here.
        if (iconUrl == null) {
            return;
        }

        RequestBuilder request = imageLoader.load(Uri.parse(iconUrl));
        request.resize(-1, -1);
        request.into(new ImageTarget() {
            @Override
            public void onBitmapLoaded(final Bitmap source) {
                // Scaling, blurring and the overlay run as a worker task. The source is scaled by
                // 0.1, then blurred with half the scaled width; for example, a scaled width of 40
                // gives 20. Finally it is darkened by a semi-transparent black layer of the same
                // size.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap temp1 = BitmapUtils.scale(source, 0.1F);
                            Bitmap temp2 = BitmapUtils.blur(temp1, temp1.getWidth()/2, true);
                            Bitmap temp3 = Bitmap.createBitmap(temp2.getWidth(), temp2.getHeight(), Bitmap.Config.ARGB_8888);
                            temp3.eraseColor(Color.parseColor("#66000000"));
                            Bitmap result = BitmapUtils.overlay(temp2, temp3);
                            view.showIcon(DensityUtils.toDrawable(result));
                        } catch (Throwable throwable) {
                            // Any failure, including errors such as running out of memory, is
                            // printed and the icon is left unchanged.
                            throwable.printStackTrace();
                        }
                    }
                };
                ServiceLocator.get(ExposureThreadType.class).addUrgentTask(runnable, "onBitmapLoaded");
            }

            @Override
            public void onBitmapFailed(Drawable arg0) {

            }

            @Override
            public void onPrepareLoad(Drawable arg0) {

            }
        }, true);
    }
}
