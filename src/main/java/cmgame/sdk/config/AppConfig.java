/*
 * Holds the SDK's app configuration as a Gson-mapped bean. Each field's @SerializedName gives its
 * JSON key, and its initializer gives the value kept when that key is absent, because Gson builds
 * the object through the public no-arg constructor. Nested types group related keys: TtInfo and
 * GdtInfo hold ad slot IDs, GameListAdConfig holds game list ad flags and spacing, and
 * ExpressFeedConfig holds one feed's ad ID. AdIds reads most of these through the getters, and the
 * setters let code overwrite some values after parsing.
 */
package cmgame.sdk.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    /**
     * appId and appHost start as empty strings, not null, and setAppId and setAppHost can fill
     * them after parsing.
     */
    @SerializedName("appid")
    public String appId = "";

    @SerializedName("apphost")
    public String appHost = "";

    @SerializedName("defaultGameList")
    public boolean defaultGameList = true;

    /**
     * quitGameConfirmFlag, quitGameConfirmRecommand and rewarded all default to true when their
     * keys are absent.
     */
    @SerializedName("quitGameConfirmFlag")
    public boolean quitGameConfirmFlag = true;

    /**
     * The nested objects start as empty instances, so getTtInfo, getGdtInfo and getGameListAd
     * return non-null unless the JSON sets the key to an explicit null or a setter passes null.
     * AdIds dereferences them without checks.
     */
    @SerializedName("tt_info")
    public TtInfo ttInfo = new TtInfo();

    @SerializedName("gdt_info")
    public GdtInfo gdtInfo = new GdtInfo();

    @SerializedName("game_list_ad")
    public GameListAdConfig gameListAd = new GameListAdConfig();

    /**
     * mute and screenOn default to false, so with no key in the JSON, isMute and isScreenOn report
     * false.
     */
    @SerializedName("mute")
    public boolean mute = false;

    @SerializedName("screenOn")
    public boolean screenOn = false;

    @SerializedName("quitGameConfirmRecommand")
    public boolean quitGameConfirmRecommand = true;

    /**
     * An empty string by default, not null.
     */
    @SerializedName("quitGameConfirmTip")
    public String quitGameConfirmTip = "";

    @SerializedName("rewarded")
    public boolean rewarded = true;

    @SerializedName("showVip")
    public boolean showVip = false;

    /**
     * -1 is the value when rv_ad_p is missing, and the same holds for bn_ad_p and exi_ad_p below.
     * AdIds returns these values unchanged.
     */
    @SerializedName("rv_ad_p")
    public int rvAdP = -1;

    @SerializedName("bn_ad_p")
    public int bnAdP = -1;

    @SerializedName("exi_ad_p")
    public int exiAdP = -1;

    /**
     * This flag and the three after it default to true.
     */
    @SerializedName("showBaoQuLogo")
    public boolean showBaoQuLogo = true;

    @SerializedName("showGameMenu")
    public boolean showGameMenu = true;

    @SerializedName("h5_pay")
    public boolean h5Pay = true;

    @SerializedName("show_login")
    public boolean showLogin = true;

    /**
     * The JSON key is the single letter u. With no initializer, debugMode is false unless the JSON
     * sets it.
     */
    @SerializedName("u")
    public boolean debugMode;

    public AppConfig() {
        // 创建的占位对象不被使用
        new EmptyPlaceholder();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppHost() {
        return appHost;
    }

    /**
     * Setters replace the parsed value without checking the argument, so null can be stored.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppHost(String s) {
        this.appHost = s;
    }

    public TtInfo getTtInfo() {
        return ttInfo;
    }

    public GdtInfo getGdtInfo() {
        return gdtInfo;
    }

    public void setTtInfo(TtInfo ttInfo) {
        this.ttInfo = ttInfo;
    }

    public void setGdtInfo(GdtInfo gdtInfo) {
        this.gdtInfo = gdtInfo;
    }

    public boolean isDefaultGameList() {
        return defaultGameList;
    }

    public GameListAdConfig getGameListAd() {
        return gameListAd;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public boolean isQuitGameConfirmRecommand() {
        return quitGameConfirmRecommand;
    }

    public String getQuitGameConfirmTip() {
        return quitGameConfirmTip;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public boolean isShowVip() {
        return showVip;
    }

    public boolean isQuitGameConfirmFlag() {
        return quitGameConfirmFlag;
    }

    /**
     * rvAdP has a setter but bnAdP and exiAdP do not, so only this probability can be changed
     * after parsing.
     */
    public void setRvAdP(int rvAdP) {
        this.rvAdP = rvAdP;
    }

    public int getRvAdP() {
        return rvAdP;
    }

    public int getBnAdP() {
        return bnAdP;
    }

    public int getExiAdP() {
        return exiAdP;
    }

    public boolean isShowBaoQuLogo() {
        return showBaoQuLogo;
    }

    public boolean isShowGameMenu() {
        return showGameMenu;
    }

    public boolean isH5Pay() {
        return h5Pay;
    }

    public boolean isShowLogin() {
        return showLogin;
    }

    /**
     * Slot IDs grouped under the tt_info key. Each string starts empty, and AdIds returns these
     * values as the fallback even when they are empty.
     */
    public static final class TtInfo {

        @SerializedName("reward_video_id")
        public String rewardVideoId = "";

        @SerializedName("inter_id")
        public String interId = "";

        @SerializedName("full_video_id")
        public String fullVideoId = "";

        @SerializedName("native_banner_id")
        public String nativeBannerId = "";

        @SerializedName("loading_native_id")
        public String loadingNativeId = "";

        @SerializedName("express_banner_id")
        public String expressBannerId = "";

        @SerializedName("express_interaction_id")
        public String expressInteractionId = "";

        @SerializedName("gamelist_express_interaction_id")
        public String gamelistExpressInteractionId = "";

        @SerializedName("gamelist_feed_id")
        public String gamelistFeedId = "";

        @SerializedName("gamelist_express_feed_id")
        public String gamelistExpressFeedId = "";

        @SerializedName("gameload_exadid")
        public String gameloadExadid = "";

        @SerializedName("game_end_feed_ad_id")
        public String gameEndFeedAdId = "";

        @SerializedName("game_end_express_feed_ad_id")
        public String gameEndExpressFeedAdId = "";


        /**
         * These four feed configs have no initializer and stay null unless their keys appear in
         * the JSON.
         */
        @SerializedName("express_banner_config")
        public ExpressFeedConfig expressBannerConfig;
        @SerializedName("express_interaction_config")
        public ExpressFeedConfig expressInteractionConfig;
        @SerializedName("game_list_express_feed_config")
        public ExpressFeedConfig gameListExpressFeedConfig;
        @SerializedName("game_quit_express_feed_config")
        public ExpressFeedConfig gameQuitExpressFeedConfig;

        public String getGameEndExpressFeedAdId() {
            return gameEndExpressFeedAdId;
        }

        public void setGameEndExpressFeedAdId(String gameEndExpressFeedAdId) {
            this.gameEndExpressFeedAdId = gameEndExpressFeedAdId;
        }

        public String getGameEndFeedAdId() {
            return gameEndFeedAdId;
        }

        public ExpressFeedConfig getGameQuitExpressFeedConfig() {
            return gameQuitExpressFeedConfig;
        }

        public String getNativeBannerId() {
            return nativeBannerId;
        }

        public String getGameloadExadid() {
            return gameloadExadid;
        }

        public String getLoadingNativeId() {
            return loadingNativeId;
        }

        public String getExpressInteractionId() {
            return expressInteractionId;
        }

        public String getGamelistExpressFeedId() {
            return gamelistExpressFeedId;
        }

        public void setGamelistExpressFeedId(String gamelistExpressFeedId) {
            this.gamelistExpressFeedId = gamelistExpressFeedId;
        }

        public void setExpressInteractionId(String expressInteractionId) {
            this.expressInteractionId = expressInteractionId;
        }

        public String getGamelistFeedId() {
            return gamelistFeedId;
        }

        public String getInterId() {
            return interId;
        }

        public String getExpressBannerId() {
            return expressBannerId;
        }

        public void setExpressBannerId(String expressBannerId) {
            this.expressBannerId = expressBannerId;
        }

        public void setFullVideoId(String fullVideoId) {
            this.fullVideoId = fullVideoId;
        }

        public String getFullVideoId() {
            return fullVideoId;
        }

        public void setGameloadExadid(String s) {
            this.gameloadExadid = s;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }

        public ExpressFeedConfig getExpressInteractionConfig() {
            return expressInteractionConfig;
        }

        public ExpressFeedConfig getExpressBannerConfig() {
            return expressBannerConfig;
        }

        public ExpressFeedConfig getGameListExpressFeedConfig() {
            return gameListExpressFeedConfig;
        }

        public String getGamelistExpressInteractionId() {
            return gamelistExpressInteractionId;
        }

        public void setGamelistExpressInteractionId(String id) {
            this.gamelistExpressInteractionId = id;
        }
    }

    /**
     * Slot IDs under gdt_info. AdIds reads bannerId, rewardVideoId and interId directly, and only
     * rewardVideoId and appId have setters.
     */
    public static final class GdtInfo {

        @SerializedName("app_id")
        public String appId = "";

        @SerializedName("reward_video_id")
        public String rewardVideoId = "";

        @SerializedName("banner_id")
        public String bannerId = "";

        @SerializedName("inter_id")
        public String interId = "";

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }

        public String getInterId() {
            return interId;
        }

        public String getBannerId() {
            return bannerId;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }
    }

    /**
     * Holds flags for showing ads in the hot, new and more game lists, all true by default. Also
     * holds moreGameListAdInternal, which defaults to 3 and is returned as is by
     * AdIds.getMoreGameListAdInternal.
     */
    public static final class GameListAdConfig {
        @SerializedName("hot_game_list_ad_show")
        public boolean hotGameListAdShow = true;

        @SerializedName("new_game_list_ad_show")
        public boolean newGameListAdShow = true;

        @SerializedName("more_game_list_ad_show")
        public boolean moreGameListAdShow = true;

        @SerializedName("more_game_list_ad_internal")
        public int moreGameListAdInternal = 3;

        public boolean isHotGameListAdShow() {
            return hotGameListAdShow;
        }

        public boolean isNewGameListAdShow() {
            return newGameListAdShow;
        }

        public boolean isMoreGameListAdShow() {
            return moreGameListAdShow;
        }

        public int getMoreGameListAdInternal() {
            return moreGameListAdInternal;
        }
    }

    /**
     * Wraps the ad_id key for one express feed slot; adId is its only field read from JSON.
     */
    public static final class ExpressFeedConfig {
        @SerializedName("ad_id")
        public String adId = "";

        /**
         * Returns an empty string, not null, when ad_id is missing.
         */
        public String getAdId() {
            return adId;
        }

        // 始终抛出 NullPointerException
        public int getHeight() {
            throw null;
        }

        // 始终抛出 NullPointerException
        public int getWidth() {
            throw null;
        }
    }

    public static final class EmptyPlaceholder {
    }

    public void setMarker(EmptyPlaceholder marker) {
    }
}
