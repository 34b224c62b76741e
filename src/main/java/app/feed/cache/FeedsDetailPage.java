/*
 * Shows a native article detail page inside an Activity. Its container is set only by getView, so
 * getView must run before restoreState, which adds the title bar and the article view into it.
 * restoreState finds the article's FeedInfo in FeedsDetailCache by the URL taken from the launch
 * arguments, and closes the page when none is cached. Lifecycle callbacks broadcast numbered
 * events to the app's own package: 1 on restore, 2 on resume, 3 on pause with the read percent,
 * and 5 on destroy. An item action sets stopped, which mutes all later events.
 */
package app.feed.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.webview.FeedsDetailTitleLayout;

import feeds.ui.page.BasePage;
import feed.ad.card.BaseFeedItemView;
import app.feed.detail.article.ArticleDetailView;
import app.feed.detail.article.DetailView;
import app.feed.item.NewsItem;
import app.feed.stay.PageStayTracker;
import app.feed.stay.PageStayTrackers;
import app.registry.ReporterRegistry;
import g.r.a.g.context.ServiceContext;
import app.zenderen.BundleUtils;
import app.module.core.service.api.ServiceLocator;
import sdk.core.feeds.service.registry.api.ReportService;

/**
 * 原生详情页
 */
public class FeedsDetailPage extends BasePage {
    /**
     * 页面传递的跳转参数
     */
    public Bundle args;

    /**
     * Detail data cached under url; its type selects the reporter for share and page-show reports,
     * and it stays null when nothing was cached.
     */
    public FeedInfo info;

    /**
     * 上层容器
     */
    public LinearLayout container;

    /**
     * 详情持有
     */
    public DetailView pageView;

    /**
     * 是否已关闭
     */
    public boolean stopped = false;

    /**
     * 文章的详情地址
     */
    public String url;

    /**
     * The bundle kept here is only a fallback, used by getArgs when the Activity intent carries no
     * extras.
     */
    public FeedsDetailPage(Activity activity, Bundle args) {
        super(activity);
        this.args = args;
    }

    /**
     * 获取传递过来的参数
     */
    public final Bundle getArgs() {
        // Lookup order is intent extras, then the constructor bundle, then a new empty Bundle, so
        // the result is never null; any error reading the intent counts as no extras.
        Bundle arguments = null;

        try {
            Activity activity = getActivity();
            if(activity != null) {
                arguments = activity.getIntent().getExtras();
            }
        } catch (Throwable ignored) {
        }

        if(arguments == null) {
            arguments = args;
        }

        if(arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    public final void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar(final Bundle args) {
        // The slot is looked up in container, so getView must already have inflated it.
        final LinearLayout titleBarContainer = (LinearLayout) container.findViewById(R.id.title_bar_container);
        FeedsDetailTitleLayout titleLayout = new FeedsDetailTitleLayout(getActivity());
        titleBarContainer.addView(titleLayout, new LinearLayout.LayoutParams(-1, -1));
        // The share option is shown only when an image loader is registered, which is the same
        // loader onOptionClick calls.
        titleLayout.setOptionVisible(ServiceContext.getInstance().getImageLoader() != null);
        titleLayout.setOnTitleEventListener(new FeedsDetailTitleLayout.FeedsDetailTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onOptionClick() {
                // Missing keys fall back to empty strings, but the shared link is the url field
                // set in restoreState, not a value from args.
                String title = BundleUtils.getString(args, "feed_extra_title", "");
                String desc = BundleUtils.getString(args, "feed_extra_dec", "");
                String imageUrl = BundleUtils.getString(args, "feed_extra_image_url", "");
                ServiceContext.getInstance().getImageLoader().share(getActivity(), title, desc, url, imageUrl);
                ReporterRegistry.getReporter(info.type).reportShareClick();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Event 5 is sent before the article view is destroyed, and it is dropped if an item
        // action already set stopped.
        sendLifecycleEvent(5);
        if (pageView != null) {
            pageView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendLifecycleEvent(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the pause event carries the read percent, which sendLifecycleEvent takes from
        // pageView.
        sendLifecycleEvent(3);
        // The ping is sent only when a ReportService is registered.
        ReportService reportService = ServiceLocator.get(ReportService.class);
        if (reportService != null) {
            reportService.reportPing();
        }
    }


    @Override
    public View getView() {
        // Inflated with no parent; the field is what initTitleBar and restoreState add their views
        // into.
        container = (LinearLayout) LayoutInflater
                .from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_native_detail_page, null);
        return container;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void restoreState(Bundle data) {
        super.restoreState(data);
        Bundle args = getArgs();
        url = BundleUtils.getString(args, "feed_extra_url", null);
        info = FeedsDetailCache.getInstance().getDetail(url);
        // With no cached data the page closes at once: event 1 is not sent and pageView stays
        // null, which is why onDestroy checks it.
        if (info == null) {
            Log.e("FeedsDetailPage", "onCreate, empty web page data");
            finish();
            return;
        }
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        sendLifecycleEvent(1);
        initTitleBar(args);
        BaseFeedItemView.OnItemActionListener listener = new BaseFeedItemView.OnItemActionListener() {
            @Override
            public void onAction(NewsItem itemRecord) {
                // Setting stopped before finish makes sendLifecycleEvent ignore the pause and
                // destroy events that the closing page still triggers.
                stopped = true;
                // The tracker for the item's view type is given the current read percent before
                // the page closes.
                PageStayTracker tracker = (PageStayTracker) PageStayTrackers.getTracker(itemRecord.viewType);
                tracker.onProgress(pageView.getReadPercent());
                finish();
            }
        };
        // The article view gets the cached info and the action listener, and its view fills the
        // container below the title bar.
        pageView = new ArticleDetailView(getActivity(), info, listener);
        container.addView(pageView.getView(), new FrameLayout.LayoutParams(-1, -1));
        ReporterRegistry.getReporter(info.type).reportPageShow();
    }

    @Override
    public Activity getActivity() {
        // Callers get null instead of an exception when the base page cannot supply an Activity.
        try {
            return super.getActivity();
        } catch (Throwable e) {
            return null;
        }
    }

    public final void sendLifecycleEvent(int event) {
        if (stopped) {
            return;
        }
        try {
            // The URL is read again from the arguments with an empty default, not from the url
            // field, so the events work before restoreState has set it.
            String url = BundleUtils.getString(getArgs(), "feed_extra_url", "");
            Intent intent = new Intent("qqpimsecure.action.webview_lifecycle_event");
            // Limiting the intent to the app's own package keeps the broadcast inside this app.
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("feed_extra_web_view_lifecycle_event", event);
            intent.putExtra("feed_extra_url", url);
            if (event == 3) {
                intent.putExtra("feed_extra_progress", pageView.getReadPercent());
            }
            // Any failure, such as a null Activity or pageView, is swallowed so that a lifecycle
            // callback never throws.
            getActivity().sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }
}
