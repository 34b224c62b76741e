/*
 * Answers ad slot ID and ad tuning queries for the rest of the SDK. Most ID getters first try the
 * AdInfo from getAdInfo, which comes from the cached SDK info or else is loaded through
 * GameDataLoader. When that AdInfo is absent or its value is empty, they fall back to the matching
 * TtInfo field in CmGameSdk.getAppConfig(). The Gdt getters, list flags, probabilities and express
 * feed configs read the app config directly, with no override.
 */
package cmgame.sdk.config;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.AdInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;

import brilefen.CmGameSdk;
import app.ad.GameDataCache;

public class AdIds {

    /**
     * 获取激励视频广告位 ID
     *
     */
    public static String getRewardVideoAdId() {
        // getAdInfo runs on each of the up to three calls in this getter. When the cache holds
        // nothing, each run goes through GameDataLoader, which reads and parses the saved or asset
        // file again.
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getRewardVideoId())) {
            return getAdInfo().getRewardVideoId();
        }
        // Reached when AdInfo is null or its reward video ID is null or empty, since
        // TextUtils.isEmpty tests for both. The TtInfo value is returned even if it is empty too.
        return CmGameSdk.getAppConfig().getTtInfo().getRewardVideoId();
    }

    /**
     * 获取插屏广告位 ID
     *
     */
    public static String getInterAdId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getInterId())) {
            return getAdInfo().getInterId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getInterId();
    }

    /**
     * 获取 banner 广告位 ID
     *
     */
    public static String getGdtBannerId() {
        // Unlike the Tt getters, the Gdt IDs have no AdInfo override and come only from the app
        // config.
        return CmGameSdk.getAppConfig().getGdtInfo().getBannerId();
    }

    public static String getGdtRewardVideoId() {
        return CmGameSdk.getAppConfig().getGdtInfo().getRewardVideoId();
    }

    public static String getGdtInterId() {
        return CmGameSdk.getAppConfig().getGdtInfo().getInterId();
    }

    /**
     * 获取全屏视频广告位 ID
     *
     */
    public static String getFullVideoAdId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getFullVideoId())) {
            return getAdInfo().getFullVideoId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getFullVideoId();
    }

    /**
     * 获取游戏结束信息流广告位 ID
     *
     */
    public static String getGameEndFeedAdId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getGameEndFeedAdId())) {
            return getAdInfo().getGameEndFeedAdId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getGameEndFeedAdId();
    }

    /**
     * 获取游戏结束信息流模板广告位 ID
     *
     */
    public static String getGameEndExpressFeedAdId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getGameEndExpressFeedAdId())) {
            return getAdInfo().getGameEndExpressFeedAdId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getGameEndExpressFeedAdId();
    }

    /**
     * 获取 EXAD 信息流模板广告位 ID
     *
     */
    public static String getGameLoadExadId() {
        // The AdInfo accessor and the TtInfo accessor spell this slot differently:
        // getGameLoad_EXADId and getGameloadExadid.
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getGameLoad_EXADId())) {
            return getAdInfo().getGameLoad_EXADId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getGameloadExadid();
    }

    /**
     * 获取 loading 原生 广告位 ID
     *
     */
    public static String getLoadingNativeAdId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getLoading_native_id())) {
            return getAdInfo().getLoading_native_id();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getLoadingNativeId();
    }

    /**
     * 获取 banner 原生 广告位 ID
     *
     */
    public static String getNativeBannerAdId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getNative_banner_id())) {
            return getAdInfo().getNative_banner_id();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getNativeBannerId();
    }

    /**
     * 获取 信息流广告位 ID
     *
     */
    public static String getGamelistFeedId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getGameListFeedId())) {
            return getAdInfo().getGameListFeedId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getGamelistFeedId();
    }

    /**
     * 获取游戏列表插屏模板广告位 ID
     *
     */
    public static String getGamelistExpressInteractionId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getGamelistExpressInteractionId())) {
            return getAdInfo().getGamelistExpressInteractionId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getGamelistExpressInteractionId();
    }

    /**
     * 获取游戏列表信息流模板广告位 ID
     *
     */
    public static String getGamelistExpressFeedId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getGameListExpressFeedId())) {
            return getAdInfo().getGameListExpressFeedId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getGamelistExpressFeedId();
    }

    /**
     * 获取插屏模板广告位 ID
     *
     */
    public static String getExpressInteractionAdId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getExpressInteractionId())) {
            return getAdInfo().getExpressInteractionId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getExpressInteractionId();
    }

    /**
     * 获取 banner 模板广告位 ID
     *
     */
    public static String getExpressBannerAdId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(getAdInfo().getExpressBannerId())) {
            return getAdInfo().getExpressBannerId();
        }
        return CmGameSdk.getAppConfig().getTtInfo().getExpressBannerId();
    }

    /**
     * Comes straight from GameListAdConfig, where it is 3 when the JSON omits
     * more_game_list_ad_internal.
     */
    public static int getMoreGameListAdInternal() {
        return CmGameSdk.getAppConfig().getGameListAd().getMoreGameListAdInternal();
    }

    public static boolean isHotGameListAdShow() {
        return CmGameSdk.getAppConfig().getGameListAd().isHotGameListAdShow();
    }

    public static boolean isNewGameListAdShow() {
        return CmGameSdk.getAppConfig().getGameListAd().isNewGameListAdShow();
    }

    public static boolean isMoreGameListAdShow() {
        return CmGameSdk.getAppConfig().getGameListAd().isMoreGameListAdShow();
    }

    /**
     * The AppConfig field starts at -1. Gson keeps that value when rv_ad_p is absent, because the
     * class has a no-arg constructor, so callers see -1 unless the config sets it.
     */
    public static int getRewardAdProbability() {
        return CmGameSdk.getAppConfig().getRvAdP();
    }

    public static int getBannerAdProbability() {
        return CmGameSdk.getAppConfig().getBnAdP();
    }

    /**
     * May return null, because TtInfo gives its ExpressFeedConfig fields no initializer; they stay
     * null unless the JSON supplies them.
     */
    public static AppConfig.ExpressFeedConfig getExpressInteractionConfig() {
        return CmGameSdk.getAppConfig().getTtInfo().getExpressInteractionConfig();
    }

    public static AppConfig.ExpressFeedConfig getExpressBannerConfig() {
        return CmGameSdk.getAppConfig().getTtInfo().getExpressBannerConfig();
    }

    public static AppConfig.ExpressFeedConfig getGameQuitExpressFeedConfig() {
        return CmGameSdk.getAppConfig().getTtInfo().getGameQuitExpressFeedConfig();
    }

    public static AppConfig.ExpressFeedConfig getGameListExpressFeedConfig() {
        return CmGameSdk.getAppConfig().getTtInfo().getGameListExpressFeedConfig();
    }

    /**
     * Checks GameDataCache first. Only when it has no SDK info, or that info has no AdInfo, does
     * it go to GameDataLoader.getGameSdkInfo, which reads the saved file and then the asset on
     * every call. Returns null when neither yields an AdInfo.
     */
    public static AdInfo getAdInfo() {
        // 优先读取缓存数据
        CmGameSdkInfo info = GameDataCache.getSdkInfo();
        if (info != null && info.getAdInfo() != null) {
            return info.getAdInfo();
        }

        info = GameDataLoader.getGameSdkInfo();
        if (info != null && info.getAdInfo() != null) {
            return info.getAdInfo();
        }
        return null;
    }

    /**
     * Backed by exiAdP, which, like rvAdP and bnAdP, starts at -1.
     */
    public static int getInterAdProbability() {
        return CmGameSdk.getAppConfig().getExiAdP();
    }
}
