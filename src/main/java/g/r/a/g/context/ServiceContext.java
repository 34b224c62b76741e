/*
 * Holds the feed SDK modules and options in one shared instance. init copies six modules out of
 * FeedsModules, keeps the application context and stores the options. The getters then return
 * those references, so every getter yields null until init has run. Each field receives the module
 * assigned in init, not the one its name suggests: for example, reportManager holds the download
 * module and imageLoader the video module.
 */
package g.r.a.g.context;

import android.content.Context;

import feeds.sdk.core.feed.api.FeedsApi;
import feeds.sdk.core.feed.api.callback.FeedsCallback;
import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.ui.navigation.Navigator;
import feeds.sdk.core.feed.api.options.FeedsOptions;
import feeds.ui.player.PlayerFactory;
import feeds.ui.share.ShareLauncher;
import feeds.ui.vip.VipStatus;

public class ServiceContext {

    /**
     * These references stay null until init is called, and a later init call replaces all of them.
     */
    public FeedsOptions config;
    public DownloadManager2 reportManager;
    public Navigator statsManager;
    public PlayerFactory trackerManager;
    public Context appContext;
    public FeedsCallback networkManager;
    public ShareLauncher imageLoader;
    public VipStatus logManager;

    public ServiceContext() {
    }

    /**
     * The instance is created when Holder is first loaded, which the JVM does once and under its
     * class-initialization lock.
     */
    public static ServiceContext getInstance() {
        return Holder.getInstance();
    }

    /**
     * 获取配置
     *
     * @return 配置
     */
    public FeedsOptions getConfig() {
        return config;
    }

    /**
     * 获取上报工具
     *
     * @return 上报工具
     */
    public DownloadManager2 getReportManager() {
        return reportManager;
    }

    /**
     * 获取网络数据工具
     *
     * @return 网络数据工具
     */
    public FeedsCallback getNetworkManager() {
        return networkManager;
    }

    /**
     * 获取网络图像加载工具
     *
     * @return 网络图像加载工具
     */
    public ShareLauncher getImageLoader() {
        return imageLoader;
    }

    /**
     * 获取日志工具
     *
     * @return 日志工具
     */
    public VipStatus getLogManager() {
        return logManager;
    }

    /**
     * 获取统计工具
     *
     * @return 统计工具
     */
    public PlayerFactory getTrackerManager() {
        return trackerManager;
    }

    /**
     * 获取埋点工具
     *
     * @return 埋点工具
     */
    public Navigator getStatsManager() {
        return statsManager;
    }

    /**
     * 获取应用上下文
     *
     * @return 上下文
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * Must run before any getter is used. Only the application context is kept, so a passed
     * Activity context is not held by this long-lived instance.
     */
    public void init(Context context, FeedsApi.FeedsModules feedsModules, FeedsOptions config) {
        //保存ApplicationContext
        this.appContext = context.getApplicationContext();
        //初始化上报模块
        reportManager = feedsModules.getDownloadModule();
        //初始化埋点模块
        statsManager = feedsModules.getCardModule();
        //初始化网络模块
        networkManager = feedsModules.getListModule();
        //初始化Tracker模块
        trackerManager = feedsModules.getDetailModule();
        //初始化图片加载模块
        imageLoader = feedsModules.getVideoModule();
        //初始化日志打印模块
        logManager = feedsModules.getPageModule();
        // The options object is stored as passed, without copying.
        this.config = config;
    }

    public static final class Holder {
        public static final ServiceContext INSTANCE = new ServiceContext();

        public static ServiceContext getInstance() {
            return INSTANCE;
        }
    }
}
