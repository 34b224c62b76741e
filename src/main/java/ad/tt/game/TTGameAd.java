/*
 * Runs the ads for one H5 game screen. It takes ad unit IDs from the game's info, falling back to
 * the global AdIds values, and reads per-game settings. It then loads and shows reward video,
 * full-screen, interaction and banner ads in the given activity and containers. A show method
 * plays an ad only if one is already held; otherwise it starts a load and returns false, so
 * callers load first (loadRewardAd, loadAdsByProbability, loadBannerAd) and show later. The reward
 * listener built in init forwards events to the callback passed to showRewardAd and loads a new
 * reward ad on each close. release nulls the activity and destroys the held ads, after which the
 * activity checks make the guarded methods return early.
 */
package ad.tt.game;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.ad.RewardCallback;
import app.banner.ExpressBannerAd;
import cmgame.sdk.config.AdIds;
import log.LogHelper;
import app.stats.AdActionReport;
import app.stats.H5GameErrorReport;
import app.util.PrefUtil;
import app.util.RandomUtils;
import app.util.X5WebViewManager;

public class TTGameAd {
    private static final String TAG = "gamesdk_TTGameAd";

    /**
     * The host screen, set only in init and nulled by release. Load and show paths check that it
     * is non-null, not finishing and not destroyed before touching any ad.
     */
    private Activity activity;

    /**
     * True only when init finds the X5 web view ready and the per-game pref is true. It gates the
     * express interaction path and can force the first branch of loadBannerAd.
     */
    private boolean adEnabled = false;
    private String rewardVideoId;
    /**
     * Built once, lazily, in loadRewardAd from the rewardVideoId current at that time, and reused
     * for every later reward load until release clears it.
     */
    private AdSlot adSlot;
    private TTAdNative ttAdNative;
    /**
     * The callback from the most recent showRewardAd call. The reward listener and the replacement
     * full-screen callback both forward to whatever is stored here when an event fires.
     */
    private RewardCallback gameAdListener;
    /**
     * A loaded reward ad waiting to be played. It is set in onRewardVideoAdLoad and cleared on
     * close and in release. While it is non-null, showRewardAd plays at once and returns true.
     */
    private TTRewardVideoAd rewardVideoAd;
    private FullScreenAd fullScreenAd;
    private String fullScreenId;

    /**
     * Per-game percentage, default 0. At 100 or more only interaction ads are used, at 0 or less
     * only full-screen ads, and in between both are loaded and one is picked at random when
     * showing.
     */
    private int interactionProbability;
    private String gameName;
    private String gameId;
    private NativeInteractionAd nativeInteractionAd;
    private ExpressInteractionAd expressInteractionAd;
    private ViewGroup interactionContainer;
    private NativeBannerAd nativeBannerAd;
    private ViewGroup bannerContainer;
    private ExpressBannerAd expressBannerAd;
    /**
     * Banner switches read per game with default 1; loadBannerAd only compares them with 1.
     */
    private int showNativeBanner;
    private int showExpressBanner;

    /**
     * Created once in init and attached to every reward ad loaded afterwards, so its per-show
     * state has to be reset on each onAdShow.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    public TTGameAd(Activity activity, GameInfo gameInfo,
                    ViewGroup bannerAdContainer,
                    ViewGroup interactionAdContainer) {
        init(activity, gameInfo, bannerAdContainer, interactionAdContainer);
    }

    private void init(Activity activity, GameInfo gameInfo,
                      ViewGroup bannerAdContainer,
                      ViewGroup interactionAdContainer) {
        // These fields are assigned before the activity check, so they are set even when init
        // stops early. In that case no settings are read, adEnabled stays false and ttAdNative
        // stays null.
        this.activity = activity;
        this.gameName = gameInfo.getName();
        this.gameId = gameInfo.getGameId();
        loadAdIds(gameInfo);

        bannerContainer = bannerAdContainer;
        interactionContainer = interactionAdContainer;

        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "initAd error activity is null");
            return;
        }

        // All settings are keyed by gameId, so each game can have its own probability and banner
        // switches.
        interactionProbability = PrefUtil.get(gameId, "interaction_ad_probability", 0, int.class);
        showNativeBanner = PrefUtil.get(gameId, "show_native_banner", 1, int.class);
        showExpressBanner = PrefUtil.get(gameId, "show_express_banner", 1, int.class);
        adEnabled = X5WebViewManager.getX5Ready() ? PrefUtil.get(gameId, "", true, boolean.class) : false;
        LogHelper.info(TAG, "initAd gameId: " + gameId + " mInteractionAdProbability: "
                + interactionProbability + " mShowNativeBanner: " + showNativeBanner + " mShowExpressBanner: "
                + showExpressBanner + "" + adEnabled);
        // If creating the loader throws, the error is reported and ttAdNative stays null.
        // loadRewardAd then logs and skips the load rather than crashing.
        try {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        } catch (Exception e) {
            e.printStackTrace();
            H5GameErrorReport.report("", 0, e.getMessage());
        }

        // A second try at the global reward ID in case loadAdIds left the field empty.
        if (TextUtils.isEmpty(rewardVideoId)) {
            rewardVideoId = AdIds.getRewardVideoAdId();
        }

        // The listener is built only when there is a reward ID and none exists yet. With no ID
        // there is no listener, and loadRewardAd reports and returns before any load, so the
        // missing listener is never needed.
        if (!TextUtils.isEmpty(rewardVideoId) && rewardListener == null) {
            rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                // Per-show flags. They are reset in onAdShow because this single listener serves
                // each reward ad in turn.
                private boolean barClicked = false;
                private boolean rewarded = false;

                @Override
                public void onAdShow() {
                    rewarded = false;
                    barClicked = false;
                    LogHelper.debug(TAG, "rewardVideoAd show mRewardVideoADId: " + rewardVideoId);
                    reportAdEvent((byte) 1);
                    if (gameAdListener != null) {
                        gameAdListener.onAdShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    LogHelper.debug(TAG, "rewardVideoAd onAdVideoBarClick");
                    // The first bar click after a show reports one extra event. Every click,
                    // including the first, reports the normal click event and notifies the
                    // callback.
                    if (!barClicked) {
                        reportAdEvent((byte) 5);
                    }
                    barClicked = true;
                    reportAdEvent((byte) 2);
                    if (gameAdListener != null) {
                        gameAdListener.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    // 判断更换广告的标识，才可以获得奖励
                    boolean clearTTRewardFlag = false;
                    // The host's flag can only be read when the host is an H5GameActivity; for any
                    // other host the flag stays false.
                    if (TTGameAd.this.activity instanceof H5GameActivity) {
                        H5GameActivity gameActivity = (H5GameActivity) TTGameAd.this.activity;
                        clearTTRewardFlag = gameActivity.getClearTTRewardFlag();
                    }
                    LogHelper.debug(TAG, "rewardVideoAd onAdClose clearTTRewardFlag: " + clearTTRewardFlag);

                    // When the flag is set it is cleared first, so it affects only this one close.
                    // The close then goes out under its own event, skipping the unrewarded branch
                    // below.
                    if (clearTTRewardFlag) {
                        ((H5GameActivity) TTGameAd.this.activity).setClearTTRewardFlag(false);
                        reportAdEvent((byte) 29);
                        if (gameAdListener != null) {
                            gameAdListener.onAdClose();
                        }
                    } else {
                        reportAdEvent((byte) 20);
                        if (gameAdListener != null) {
                            gameAdListener.onAdClose();
                        }
                        // If neither onVideoComplete nor onRewardVerify fired during this showing,
                        // a separate event is reported and the callback's onVideoComplete is
                        // called after onAdClose.
                        if (!rewarded) {
                            reportAdEvent((byte) 27);
                            if (gameAdListener != null) {
                                gameAdListener.onVideoComplete();
                            }
                        }
                    }

                    // The finished ad is detached and dropped so it cannot be played twice.
                    // loadRewardAd then fetches the next one, and rewardVideoAd stays null until
                    // its load callback arrives.
                    if (rewardVideoAd != null) {
                        rewardVideoAd.setRewardAdInteractionListener(null);
                        rewardVideoAd = null;
                    }

                    loadRewardAd();
                }

                @Override
                public void onVideoComplete() {
                    // Marks the showing as rewarded so onAdClose skips its unrewarded branch.
                    rewarded = true;
                    LogHelper.debug(TAG, "rewardVideoAd onVideoComplete");
                    reportAdEvent((byte) 22);
                    if (gameAdListener != null) {
                        gameAdListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError() {
                    LogHelper.debug(TAG, "rewardVideoAd onVideoError");
                    reportAdEvent((byte) 26);
                    if (gameAdListener != null) {
                        gameAdListener.onVideoError();
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // Sets rewarded whatever rewardVerify says; the verify value is only logged.
                    rewarded = true;
                    LogHelper.debug(TAG, "rewardVideoAd onRewardVerify verify: "
                            + rewardVerify + " amount: " + rewardAmount + " name: " + rewardName);
                    reportAdEvent((byte) 23);
                }

                @Override
                public void onSkippedVideo() {
                    LogHelper.debug(TAG, "rewardVideoAd has onSkippedVideo");
                    reportAdEvent((byte) 25);
                    if (gameAdListener != null) {
                        gameAdListener.onSkippedVideo();
                    }
                }
            };
        }
    }

    /**
     * Works out the three ad unit IDs. Each ID from the game's H5 extension wins when it is
     * non-empty; otherwise the matching AdIds value is used. With a null gameInfo, all three come
     * from AdIds.
     */
    private void loadAdIds(final GameInfo gameInfo) {
        if (gameInfo == null) {
            rewardVideoId = AdIds.getRewardVideoAdId();
            fullScreenId = AdIds.getFullVideoAdId();
            interactionId = AdIds.getExpressInteractionAdId();

        } else {
            // A missing H5 extension gives null here, and TextUtils.isEmpty treats that as empty,
            // so the fallback applies.
            String rewardVideoID = gameInfo.getH5Extend() != null ? gameInfo.getH5Extend().getRewardVideoID() : null;
            rewardVideoId = TextUtils.isEmpty(rewardVideoID) ? AdIds.getRewardVideoAdId() : rewardVideoID;

            String fullVideoID = gameInfo.getH5Extend() != null ? gameInfo.getH5Extend().getFullVideoID() : null;
            fullScreenId = TextUtils.isEmpty(fullVideoID) ? AdIds.getFullVideoAdId() : fullVideoID;

            String expressInteractionID = gameInfo.getH5Extend() != null ? gameInfo.getH5Extend().getExpressInteractionID() : null;
            interactionId = TextUtils.isEmpty(expressInteractionID) ? AdIds.getExpressInteractionAdId() : expressInteractionID;
        }
    }

    /**
     * Uses the same thresholds as showInteractionAd so the right ads are loaded beforehand. For
     * example, 100 loads only the interaction ad, 0 only the full-screen ad, and 30 loads both so
     * either can be picked later.
     */
    public void loadAdsByProbability() {
        if (interactionProbability >= 100) {
            loadInteractionAd();
        } else if (interactionProbability <= 0) {
            loadFullScreenAd();
        } else {
            loadInteractionAd();
            loadFullScreenAd();
        }
    }

    /**
     * A held native banner is tried before an express one. With neither held, a load starts and
     * false is returned, so the first call usually shows nothing and a later call shows the loaded
     * banner.
     */
    public boolean showBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "showBannerAd activity destroyed");
            return false;
        }
        if (nativeBannerAd != null) {
            return nativeBannerAd.showAd();
        }

        if (expressBannerAd != null) {
            return expressBannerAd.showAd();
        }

        loadBannerAd();
        return false;
    }

    /**
     * Same thresholds as loadAdsByProbability, so each branch shows the kind of ad that was loaded
     * for it.
     */
    public boolean showInteractionAd() {
        return interactionProbability >= 100 ? showTrulyInteractionAd()
                : interactionProbability <= 0 ? showFullScreenAdDefault()
                : showInteractionAdByProbability();
    }

    private boolean showTrulyInteractionAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "showRealInteractionAd activity destroyed");
            return false;
        }
        // The express ad takes priority over the native one. Its showAd result is not checked, so
        // this returns true whenever the express object exists.
        if (expressInteractionAd != null) {
            expressInteractionAd.showAd();
            return true;
        } else if (nativeInteractionAd != null) {
            return nativeInteractionAd.showAd(activity);
        } else {
            LogHelper.info(TAG, "showTrulyInteractionAd fail to reload InteractionAd");
            loadInteractionAd();
            return false;
        }
    }

    private boolean showFullScreenAdDefault() {
        return showFullScreenAd(false, null);
    }

    private String interactionId;

    /**
     * The express path runs when interactionId is non-empty and adEnabled is true. Otherwise the
     * native path needs both the interaction container and a global inter ID. It returns true once
     * a load has started; an exception from setupAd is only printed and true is still returned.
     */
    private boolean loadInteractionAd() {
        LogHelper.debug(TAG, "loadInteractionAd");
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "loadRealInteractionAd activity destroyed");
            return false;
        }
        if (!TextUtils.isEmpty(interactionId) && adEnabled) {
            if (expressInteractionAd == null) {
                expressInteractionAd = new ExpressInteractionAd(activity);
            }

            expressInteractionAd.loadAd(interactionId, gameName, gameId);
            return true;
        }

        if (interactionContainer == null) {
            LogHelper.info(TAG, "loadInteractionAd error mInteractionAdContainer is null");
            return false;
        }

        String interAdId = AdIds.getInterAdId();
        if (TextUtils.isEmpty(interAdId)) {
            return false;
        }
        if (nativeInteractionAd == null) {
            nativeInteractionAd = new NativeInteractionAd(interactionContainer);
        }
        try {
            nativeInteractionAd.setupAd(interAdId, gameName, gameId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Looks only at the native interaction ad; an express interaction ad never makes this true.
     */
    public boolean isInteractionReady(){
        return nativeInteractionAd != null && nativeInteractionAd.hasAdPriorities();
    }


    /**
     * A draw not above interactionProbability tries the interaction ad first, and anything higher
     * tries the full-screen ad first. Each falls back to the other. For example, with 30 a draw of
     * 12 tries the interaction ad and, if it fails, the full-screen ad; a draw of 75 does the
     * reverse.
     */
    private boolean showInteractionAdByProbability() {
        if (RandomUtils.randomBelow(100) <= interactionProbability) {
            if (!showTrulyInteractionAd()) {
                return showFullScreenAdDefault();
            }
            return true;
        } else {
            if (!showFullScreenAdDefault()) {
                return showTrulyInteractionAd();
            }
            return true;
        }
    }

    /**
     * The listener is stored before anything is shown, so the reward listener reports this showing
     * to it. With no loaded ad, an optional full-screen replacement is tried, the miss is reported
     * and a reload starts. False is returned even when the replacement was shown.
     */
    public boolean showRewardAd(RewardCallback listener) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "showTTRewardAd activity destroyed");
            return false;
        }

        gameAdListener = listener;
        if (listener != null) {
            listener.onAdError("");
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
            return true;
        } else {
            // A global switch, not keyed by game, that allows a full-screen ad in place of a
            // missing reward video.
            boolean replaceRewardADSwitch = PrefUtil.get("", "replace_rewardvideo", false, boolean.class);
            boolean showFullScreenAdRes = false;
            if (replaceRewardADSwitch) {
                // The replacement callback forwards only onAdClose to the stored listener; every
                // other event is dropped.
                showFullScreenAdRes = showFullScreenAd(true, new RewardCallback() {
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onAdClose() {
                        if (gameAdListener != null) {
                            gameAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onAdError(String message) {

                    }

                    @Override
                    public void onRewardEarned() {

                    }
                });
            }
            if (!showFullScreenAdRes) {
                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
            }
            LogHelper.info(TAG, "showTTRewardAd replaceRewardADSwitch: "
                    + replaceRewardADSwitch + " showFullScreenAdRes: " + showFullScreenAdRes);
            reportAdEvent((byte) 4);
            // Starts the next reward load so a later call can play at once.
            loadRewardAd();
            return false;
        }
    }

    /**
     * Passes autoPlay and the callback through to the held full-screen ad. With none held it
     * starts a load and returns false, so only a later call can succeed.
     */
    private boolean showFullScreenAd(boolean autoPlay, RewardCallback callBack) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "showFullScreenAD activity destroyed");
            return false;
        }
        if (fullScreenAd != null) {
            boolean showRes = fullScreenAd.showAd(autoPlay, callBack);
            LogHelper.info(TAG, "showFullScreenAD showRes: " + showRes);
            return showRes;
        } else {
            LogHelper.info(TAG, "showFullScreenAD fail to reload fullScreeAd");
            loadFullScreenAd();
            return false;
        }
    }

    /**
     * One FullScreenAd object is reused. Each call starts a new load with fullScreenId and the
     * game's name and ID.
     */
    private void loadFullScreenAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "loadFullScreenAD activity destroyed");
            return;
        }
        if (TextUtils.isEmpty(fullScreenId)) {
            LogHelper.info(TAG, "loadFullScreenAD fullScreenAdID is null");
            return;
        }
        if (fullScreenAd == null) {
            fullScreenAd = new FullScreenAd(activity);
        }
        fullScreenAd.loadAd(fullScreenId, gameName, gameId);
    }

    /**
     * The first branch runs when the express banner ID is non-empty and either showExpressBanner
     * is 1 or adEnabled is true; the second runs only if the first did not. Each banner object is
     * created once, bound to bannerContainer, and reused for later loads.
     */
    public void loadBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "loadBannerAd activity destroyed");
            return;
        }

        String expressBannerId = AdIds.getExpressBannerAdId();
        if (!TextUtils.isEmpty(expressBannerId) && (showExpressBanner == 1 || adEnabled)) {
            if (nativeBannerAd == null) {
                nativeBannerAd = new NativeBannerAd(activity);
                nativeBannerAd.setContainer(bannerContainer);
            }
            nativeBannerAd.loadAd(expressBannerId, gameName, gameId);
            return;
        }

        String nativeBannerId = AdIds.getNativeBannerAdId();
        if (!TextUtils.isEmpty(nativeBannerId) && showNativeBanner == 1) {
            if (expressBannerAd == null) {
                expressBannerAd = new ExpressBannerAd();
                expressBannerAd.setContainer(bannerContainer);
            }
            expressBannerAd.loadAd(nativeBannerId, gameName, gameId);
        }
    }

    /**
     * Hides whichever banner object exists, in the same order as showBannerAd. With none held, it
     * hides the container itself.
     */
    public void hideBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "hideBannerAd activity destroyed");
            return;
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.hideAd();
            return;
        }

        if (expressBannerAd != null) {
            expressBannerAd.hideAd();
            return;
        }

        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Loads asynchronously: the ad only becomes showable once onRewardVideoAdLoad stores it. An
     * empty ID is reported as an event instead of loading.
     */
    public void loadRewardAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogHelper.info(TAG, "loadRewardAd activity destroyed");
            return;
        }

        LogHelper.debug(TAG, "loadRewardAd mRewardVideoADId: " + rewardVideoId);
        if (TextUtils.isEmpty(rewardVideoId)) {
            reportAdEvent((byte) 28);
            return;
        }

        if (adSlot == null) {
            LogHelper.debug(TAG, "loadRewardAd init ad slot and mRewardVideoADId: " + rewardVideoId);
            adSlot = new AdSlot.Builder()
                    .setCodeId(rewardVideoId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("") //奖励的名称
                    .setRewardAmount(1) //奖励的数量
                    .setUserID("")//用户id
                    .setMediaExtra("") //附加参数
                    .setOrientation(1) //期望视频的播放方向
                    .build();
        }

        // Null when creation failed in init or when init stopped early because the activity was
        // already gone.
        if (ttAdNative == null) {
            LogHelper.error(TAG, "loadRewardAd init mTTAdNative is null");
            return;
        }
        //load ad
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.error(TAG, "loadRewardAd onError code: " + code + " message: " + message);
                reportAdEvent((byte) 21);
                H5GameErrorReport.report("", code, message);
                try {
                    boolean replaceRewardADSwitch = PrefUtil.get("", "replace_rewardvideo", false, boolean.class);
                    if (replaceRewardADSwitch) {
                        loadFullScreenAd();
                    }
                } catch (Exception e) {
                    LogHelper.error(TAG, "loadRewardAd onError exception: " + e.getMessage());
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogHelper.debug(TAG, "loadRewardAd onRewardVideoAdLoad");
                // Attaching the shared listener here is what routes show, click and close events
                // of this ad to gameAdListener.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            }

            /**
             * 视频广告的缓存成功回调
             */
            @Override
            public void onRewardVideoCached() {
                LogHelper.debug(TAG, "loadRewardAd onRewardVideoCached");
            }

        });

    }

    /**
     * Only init sets the activity, so after this the object stays inert and every guarded load or
     * show returns early. Each held ad is torn down before its reference is dropped.
     */
    public void release() {
        activity = null;
        adSlot = null;
        ttAdNative = null;
        rewardListener = null;
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(null);
            rewardVideoAd = null;
        }
        if (fullScreenAd != null) {
            fullScreenAd.destroy();
            fullScreenAd = null;
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
            nativeBannerAd = null;
        }

        if (expressInteractionAd != null) {
            expressInteractionAd.destroy();
            expressInteractionAd = null;
        }

        if (expressBannerAd != null) {
            expressBannerAd.destroy();
            expressBannerAd = null;
        }

        if (nativeInteractionAd != null) {
            nativeInteractionAd.release();
            nativeInteractionAd = null;
        }
    }

    /**
     * Every event is reported with gameName and rewardVideoId, even when a different kind of ad
     * triggered it.
     */
    private void reportAdEvent(byte adActionType) {
        AdActionReport report = new AdActionReport();
        report.report(gameName, rewardVideoId, "", adActionType, "", gameName, "", "");
    }
}
