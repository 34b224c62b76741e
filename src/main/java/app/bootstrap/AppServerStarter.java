/*
 * Boots the app-side services and the feeds SDK in a fixed order. It initialises the base SDK,
 * starts AladdinAppServer and sets up networking. Then it registers the push, report and dislike
 * adapters with ServiceLocator. Next it builds the download manager and player factory and passes
 * them to FeedsApi.initWithProviders with auto-play options. Finally it adds a page listener that
 * only logs, and sends a ping through whichever ReportService is registered by then.
 */
package app.bootstrap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.adapters.ConchPushAdapter;
import app.impl.adapters.DislikeAdapter;
import app.adapters.StatsAdapter;
import app.download.DownloadServiceWrapper;
import app.download.VideoViewFactory;
import com.cmcm.cmgame.net.NetworkUtils;
import app.util.DeviceInfo;

import feeds.market.service.AladdinAppServer;

import sdk.common.base.init.SdkInitializer;
import app.zenderen.AppLog;
import app.conch.push.ConchPushSender;
import feeds.sdk.core.feed.api.FeedsApi;
import feeds.sdk.core.feed.api.callback.FeedsCallback;
import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.sdk.core.feed.api.listener.FeedsPageListener;
import feeds.ui.navigation.Navigator;
import feeds.sdk.core.feed.api.options.FeedsOptions;
import feeds.ui.player.PlayerFactory;
import feeds.ui.share.ShareLauncher;
import feeds.ui.vip.VipStatus;
import app.module.core.service.api.ServiceLocator;
import com.feeds.sdk.core.service.api.DislikeService;
import sdk.core.feeds.service.registry.api.ReportService;
import app.api.sdk.service.push.ArticleService;
import sdk.core.feeds.service.registry.api.push.PushManager;

public class AppServerStarter {

    @SuppressLint("NewApi")
    public static void start(Context context, ConfigHolder config) {
        //insert logic start
        SdkInitializer.init(context);
        // From Android O on, a background start must use startForegroundService. The extra is set
        // only in that branch, so the service can tell which way it was started.
        Intent service = new Intent(context.getApplicationContext(), AladdinAppServer.class);
        if (DeviceInfo.getSdkInt() >= Build.VERSION_CODES.O) {
            service.putExtra("IS_START_FOREGROUND", true);
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }

        NetworkUtils.init(context);
        //insert logic end
        //init fsdk start
        ServiceLocator.register(PushManager.class, new ConchPushAdapter(new ConchPushSender()));
        ServiceLocator.register(ReportService.class, new StatsAdapter());
        ServiceLocator.register(DislikeService.class, new DislikeAdapter(context));

        // ArticleService is registered elsewhere. Its getVersion result is dereferenced without a
        // null check, so it must be present before start is called.
        ArticleService articleService = ServiceLocator.get(ArticleService.class);
        final DownloadManager2 downloadManager = new DownloadServiceWrapper(context, articleService.getVersion());
        final PlayerFactory playerFactory = new VideoViewFactory();

        FeedsOptions.Builder builder = new FeedsOptions.Builder();
        builder.setRatio(1f, 0.5f);
        builder.enableAutoPlay();
        FeedsOptions options = builder.build();
        // The anonymous FeedsModules answers the SDK's provider queries. Download and detail
        // return the objects built above, video returns the ConfigHolder's launcher, and the other
        // three return null.
        FeedsApi.initWithProviders(
                context, new FeedsApi.FeedsModules() {
                    @Override
                    public DownloadManager2 getDownloadModule() {
                        return downloadManager;
                    }

                    @Override
                    public ShareLauncher getVideoModule() {
                        // A null config simply yields no video module rather than failing.
                        if (config != null) {
                            return config.getSettings();
                        }
                        return null;
                    }

                    @Override
                    public PlayerFactory getDetailModule() {
                        return playerFactory;
                    }

                    @Override
                    public Navigator getCardModule() {
                        return null;
                    }

                    @Override
                    public FeedsCallback getListModule() {
                        return null;
                    }

                    @Override
                    public VipStatus getPageModule() {
                        return null;
                    }
                }, options
        );
        FeedsApi.setDebug(false);
        // Both callbacks only write a log line with the page id and the ordinal of the FeedsPage
        // value.
        FeedsApi.registerListener(
                new FeedsPageListener() {
                    @Override
                    public void onPageOpened(int feedPid, FeedsPage source) {
                        AppLog.log("GoldBallEvent", "onIdleDetected, feedPid：" + feedPid + ", source：" + source.ordinal());
                    }

                    @Override
                    public void onPageClosed(int feedPid, FeedsPage source) {
                        AppLog.log("GoldBallEvent", "onTouchScrollDetected, feedPid：" + feedPid + ", source：" + source.ordinal());
                    }
                }
        );
        ReportService reportService = ServiceLocator.get(ReportService.class);
        // The ping is skipped if no ReportService is registered.
        if (reportService != null) {
            reportService.reportPing();
        }
        //init fsdk end
    }
}
