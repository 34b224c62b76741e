/*
 * Initializes the ad SDK behind a static flag so repeated calls skip it, then hands out its ad
 * manager. initSdk or ensureInit must run before getAdManager, which throws otherwise. buildConfig
 * supplies the SDK settings, taking the app id and name from ResourceUtil string constants.
 */
package app.network;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHelper {

    public static boolean initialized;

    public static void initSdk(Context ctx) {
        if (!initialized) {
            TTAdSdk.init(ctx, buildConfig(ctx));
            initialized = true;
        }
    }

    public static void ensureInit(Context ctx) {
        initSdk(ctx);
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static TTAdConfig buildConfig(Context ctx) {
        // Reading ResourceUtil.UiStrings and AppLabels here initializes those interfaces, which
        // runs all of their resource lookups on the first call.
        return new TTAdConfig.Builder()
                .appId(ResourceUtil.UiStrings.menuTitle)
                .useTextureView(false) //不使用TextureView控件播放视频
                .appName(ResourceUtil.AppLabels.appNameText)
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //开启调试日志
                .directDownloadNetworkType(4, 5)//允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build();
    }

}
