package app.util;

import android.app.Application;
import android.content.Context;

import com.cmcm.cmgame.net.NetworkUtils;

import base.common.AppContextProvider;
import cmgame.sdk.config.AppConfig;

/**
 * The game SDK's global settings: the application, the host's AppConfig (app id, server host and
 * switches), the signed-in user and the member state. The SDK's start sets them through init.
 */
public class ContextUtils {
    private static Application application;
    private static AppConfig appConfig = new AppConfig();
    private static boolean testEnv;
    private static boolean reportEnabled = true;
    private static boolean godsVisionDefault;
    private static long parentUid;

    public static boolean memberMix;
    public static boolean hasMemberIcon;
    public static int memberExpires;
    public static long memberTipsExpiredMills;

    public static void init(Application app, AppConfig config, boolean isTestEnv) {
        application = app;
        if (config != null) {
            appConfig = config;
        }
        testEnv = isTestEnv;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static Application getApplication() {
        if (application == null) {
            Context context = AppContextProvider.getContext();
            if (context instanceof Application) {
                application = (Application) context;
            }
        }
        return application;
    }

    public static Context getContext() {
        return application != null ? application : AppContextProvider.getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static String getAppId() {
        return appConfig.getAppId();
    }

    public static String getBaseUrl() {
        return appConfig.getAppHost();
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    /** The signed-in game user, 0 before the first login (stored by UserAccountManager). */
    public static long getUid() {
        return PreferenceHelper.getLong("key_user_id_cache", 0);
    }

    public static long getUserId() {
        return getUid();
    }

    public static long getParentUid() {
        return parentUid;
    }

    /** This install's id: the device's Android id. */
    public static String getClientIid() {
        return DeviceInfo.getAndroidId(getContext());
    }

    public static String getChannel() {
        return NetworkUtils.getChannel();
    }

    public static String getAppDirPath() {
        return getContext().getFilesDir().getPath();
    }

    public static String getExitTip() {
        return appConfig.getQuitGameConfirmTip();
    }

    public static boolean isIapSupported() {
        return appConfig.isH5Pay();
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static boolean isGodsVisionDefault() {
        return godsVisionDefault;
    }

    public static boolean isShareEnabled() {
        return appConfig.isShowGameMenu();
    }

    public static boolean isKeepScreenOn() {
        return appConfig.isScreenOn();
    }

    public static boolean isLoginEnabled() {
        return appConfig.isShowLogin();
    }

    public static boolean isNeedLogin() {
        return appConfig.isShowLogin();
    }

    public static boolean isMembershipEnabled() {
        return appConfig.isShowVip();
    }

    public static boolean isRecommendEnabled() {
        return appConfig.isQuitGameConfirmRecommand();
    }

    public static void updateMemberInfo(boolean mix, boolean hasIcon, int expires, long tipsExpiredMills) {
        memberMix = mix;
        hasMemberIcon = hasIcon;
        memberExpires = expires;
        memberTipsExpiredMills = tipsExpiredMills;
    }
}
