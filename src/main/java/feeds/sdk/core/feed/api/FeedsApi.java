/*
 * Static entry points through which a host app sets up the feeds SDK and obtains its screens.
 * initWithDependencies sets the app context, registers the host services in ServiceLocator, and
 * initializes the shared ServiceContext with modules and options. initWithProviders runs the same
 * path with no dependencies, so only modules and options are applied. The list entry points all
 * use the fixed id 58100001, and the view factories hand back card, list or pager views for the
 * caller to embed.
 */
package feeds.sdk.core.feed.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.tencent.ep.feeds.feed.transfer.activity.FeedsListActivity;

import app.module.core.service.api.ServiceLocator;
import com.feeds.sdk.core.service.api.DislikeService;
import app.api.sdk.service.ExposureThreadType;
import sdk.core.feeds.service.registry.api.ReportService;
import sdk.core.feeds.service.registry.api.push.PushManager;
import app.api.sdk.service.push.ArticleService;
import app.module.core.service.api.image.loader.ExposableItem;
import app.api.sdk.service.storage.PrefsProvider;
import base.common.AppContextProvider;
import app.feed.ui.FeedPageView;
import g.r.a.g.context.ServiceContext;
import app.feeds.conch.FeedsConchAdapter;
import feeds.sdk.core.feed.ext.view.host.PagerHostFactory;
import feeds.sdk.core.feed.api.options.FeedsOptions;
import feeds.sdk.core.feed.api.callback.FeedsCallback;
import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.sdk.core.feed.api.listener.FeedsPageListener;
import feeds.ui.page.BasePage;
import feeds.ui.player.PlayerFactory;
import feeds.ui.refresh.RefreshView;
import feeds.ui.refresh.RefreshViewImpl;
import feeds.ui.share.ShareLauncher;
import feeds.ui.pager.PagerHost;
import feeds.ui.vip.VipStatus;
import feeds.ui.navigation.Navigator;
import g.r.a.g.events.EventDispatcher;
import app.zenderen.AppLog;

public class FeedsApi {


    /**************************************************** 列表相关 *******************************************************/


    /**
     * 以信息流形式展示列表页
     */
    public static void startFeedsList(Activity context) {
        // Starts the list activity with the same fixed id that createListView uses.
        FeedsListActivity.start(context, 58100001);
    }


    /**
     * 创建卡片形式列表页
     */
    public static RefreshView createCardView(Activity activity, int width) {
        // The constructor takes width first, then the activity.
        return new RefreshViewImpl(width, activity);
    }


    /**
     * Unlike startFeedsList, returns the page view for the caller to place in its own layout.
     */
    public static BasePage createListView(Activity context) {
        return new FeedPageView(context, 58100001);
    }

    /**
     * 使用提供的依赖初始化SDK
     */
    public static void initWithDependencies(Context context, FeedsDependencies deps, FeedsModules modules, FeedsOptions options) {
        // With null deps, nothing is registered and the app context is left unset. Each getter's
        // result is registered under the class key on its own line, so later lookups must use that
        // same key.
        if (deps != null) {
            AppContextProvider.appContext = context;
            ServiceLocator.register(ExposureThreadType.class, deps.getAppService()); // 注册应用依赖
            ServiceLocator.register(ArticleService.class, deps.getEventService()); // 注册事件服务
            ServiceLocator.register(PushManager.class, deps.getImageService()); // 注册图片加载服务
            ServiceLocator.register(PrefsProvider.class, deps.getNetService()); // 注册网络请求服务
            ServiceLocator.register(ReportService.class, deps.getReportService()); // 注册上报服务
            ServiceLocator.register(ExposableItem.class, deps.getAdLogger()); // 注册广告日志
            ServiceLocator.register(DislikeService.class, deps.getConfigService()); // 注册配置服务
        }

        // A null options object becomes the defaults: a 2 by 1.5 ratio with no custom ratio, and
        // autoplay and controls off.
        if (options == null) {
            options = new FeedsOptions.Builder().build();
        }

        // options is never null here because of the default above.
        ServiceContext.getInstance().init(context, modules, options);
        // The conch switches 2128/2129/2131 stay registered: their pull and later pushes set FeedsPrefs.
        FeedsConchAdapter.registerConchPushes();
    }

    public static void initWithProviders(Context context, FeedsModules modules, FeedsOptions options) {
        initWithDependencies(context, null, modules, options);
    }

    public static void registerListener(FeedsPageListener listener) {
        EventDispatcher.getInstance().addListener(listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PagerHost createView(Activity activity, int width) {
        return PagerHostFactory.create(activity, width);
    }

    public static void setDebug(boolean debug) {
        AppLog.setDebug(debug);
    }

    /**
     * Host-provided services. initWithDependencies registers each one under a fixed ServiceLocator
     * key.
     */
    public interface FeedsDependencies {


        DislikeService getConfigService();

        ArticleService getEventService();

        ReportService getReportService();

        ExposureThreadType getAppService();

        PushManager getImageService();

        PrefsProvider getNetService();

        ExposableItem getAdLogger();
    }

    /**
     * 内部回调外部处理接口
     */
    public interface FeedsModules {

        DownloadManager2 getDownloadModule();

        FeedsCallback getListModule();

        VipStatus getPageModule();
        PlayerFactory getDetailModule(); // 播放器
        ShareLauncher getVideoModule();
        Navigator getCardModule(); // 卡片跳转
    }


}
