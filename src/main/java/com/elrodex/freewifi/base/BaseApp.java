package com.elrodex.freewifi.base;

import android.app.Application;
import android.graphics.drawable.Drawable;

import app.network.AdSdkHelper;

/**
 * The application: holds the instance that static code reads resources through, and starts each part of
 * the app as it joins the build.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    public static String strOfRes(int resId) {
        return instance.getString(resId);
    }

    public static Drawable drawableOfRes(int resId) {
        return instance.getResources().getDrawable(resId, instance.getTheme());
    }

    public static int intOfRes(int resId) {
        return instance.getResources().getInteger(resId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // each part of the app is started here as it joins the build
        app.page.UiUtils.init(new UiHost(this), true);
        base.common.AppContextProvider.init(this);
        log.LogcatLogger.install();
        AdSdkHelper.initSdk(this); // the TT ad SDK, before any getAdManager()
        vallavel.com.novel.manager.NovelSdk.init(this);
        com.app.core.net.wifi.WifiEventReceiver.register(this);
        app.bootstrap.CoreStarter.start(this);
        com.liulishuo.okdownload.OkDownloadProvider.context = this; // what okdownload's provider does on a phone
        app.bootstrap.ConfigHolder feedsConfig = new app.bootstrap.ConfigHolder();
        feedsConfig.settings = new app.bootstrap.SystemShareLauncher();
        app.bootstrap.AppServerStarter.start(this, feedsConfig); // the feeds SDK: AladdinAppServer, host downloader, player, share
        app.module.core.service.api.ServiceLocator.register(app.service.data.report.AdTracker.class, new app.service.data.report.AdTrackerImpl()); // trial-play reward tasks
        wifi.options.RaltaRaLauncher.start(this, null); // the WiFi SDK (after the core services)
        brilefen.CmGameSdk.initFromSettings(this); // the mini-game SDK, at the game server of R.string.cmgame_base_url
    }
}
