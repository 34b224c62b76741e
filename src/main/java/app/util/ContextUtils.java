package app.util;

import android.app.Application;
import android.content.Context;

import app.net.UserAccountManager;
import brilefen.GameClickCallback;
import brilefen.ImageLoader;
import brilefen.RestorePayloadListener;
import cmgame.sdk.config.AppConfig;
import game.sdk.core.membership.MemberView;

/**
 * The game SDK's global state: the application, the app config it was started with (app id, server
 * host), the signed-in user and the host app's hooks. Filled by brilefen.CmGameSdk.initCmGameSdk.
 */
public class ContextUtils {
    public static Application application;
    public static AppConfig appConfig = new AppConfig();
    public static ImageLoader imageLoader;
    public static GameClickCallback clickCallback;
    public static RestorePayloadListener restorePayloadListener;
    public static MemberView memberView;
    public static String parentUid = "";
    public static String exitTip = "";
    public static boolean testEnv;
    // member state from the membership server (see MemberInfoLoader)
    public static boolean memberMix;
    public static boolean memberIcon;
    public static int memberExpires;
    public static long memberTipsExpiredMills;

    public static void init(Application app, AppConfig config, ImageLoader loader) {
        application = app;
        if (config != null) {
            appConfig = config;
        }
        imageLoader = loader;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getAppDirPath() {
        return application == null ? "" : application.getFilesDir().getPath();
    }

    /** The game server's address: the app config's host. */
    public static String getBaseUrl() {
        return appConfig.getAppHost();
    }

    public static String getAppId() {
        return appConfig.getAppId();
    }

    /** The signed-in user's uid (0 before the first login). */
    public static long getUid() {
        return UserAccountManager.getInstance().getUserId();
    }

    public static long getUserId() {
        return getUid();
    }

    public static String getParentUid() {
        return parentUid;
    }

    public static String getClientIid() {
        return Md5Utils.md5Hex(getAppId() + DeviceInfo.getAndroidId(application));
    }

    public static String getChannel() {
        return appConfig.getAppId();
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    public static boolean isIapSupported() {
        return false;
    }

    public static boolean isReportEnabled() {
        return true;
    }

    public static boolean isGodsVisionDefault() {
        return false;
    }

    public static boolean isKeepScreenOn() {
        return appConfig.isScreenOn();
    }

    public static boolean isLoginEnabled() {
        return appConfig.isShowLogin();
    }

    public static boolean isNeedLogin() {
        return false;
    }

    public static boolean isShareEnabled() {
        return false;
    }

    public static boolean isRecommendEnabled() {
        return appConfig.isQuitGameConfirmRecommand();
    }

    public static boolean isMembershipEnabled() {
        return appConfig.isShowVip();
    }

    public static String getExitTip() {
        return exitTip != null && !exitTip.isEmpty() ? exitTip : appConfig.getQuitGameConfirmTip();
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static GameClickCallback getClickCallback() {
        return clickCallback;
    }

    public static RestorePayloadListener getRestorePayloadListener() {
        return restorePayloadListener;
    }

    public static MemberView getMemberView() {
        return memberView;
    }

    public static void updateMemberInfo(boolean mix, boolean hasMemberIcon, int expires, long tipsExpiredMills) {
        memberMix = mix;
        memberIcon = hasMemberIcon;
        memberExpires = expires;
        memberTipsExpiredMills = tipsExpiredMills;
    }
}
