/*
 * Implements GameAdProvider by routing banner, interstitial and reward calls to lazily created GDT
 * wrappers that share one Activity. init must run first: it stores the activity, reads the game's
 * name and id plus the configured app and slot ids, and keeps the banner container. Until then
 * activity is null, so every load and show returns early. Each load builds its wrapper on first
 * use and reloads it afterwards, each show delegates and returns false when no wrapper exists, and
 * destroy releases and drops all three wrappers and clears the activity.
 */
package app.ads.gdt;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import brilefen.CmGameSdk;
import cmgame.sdk.config.AdIds;
import app.ad.GameAdProvider;
import app.ad.RewardCallback;

public class GdtGameAd implements GameAdProvider {

    private Activity activity;
    private GdtRewardAd rewardAd;
    private GdtBannerAd bannerAd;
    private GdtInterstitialAd interstitialAd;





    private ViewGroup container;
    private String codeId;
    private String bannerCodeId;
    private String interstitialCodeId;
    private String appId;
    private String gameName;
    private String gameId;



    @Override
    public void init(Activity activity, GameInfo gameInfo, ViewGroup container, ViewGroup mViewGroup){
        Log.i("gamesdk_GDTGameAd", "initAd");
        this.activity = activity;

        // The destroyed check runs before gameInfo is read, so a finishing or destroyed activity
        // leaves every id field unset.
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "initAd error activity is null");
            return;
        }
        gameName = gameInfo.getName();
        gameId = gameInfo.getGameId();
        appId = CmGameSdk.getAppConfig().getGdtInfo().getAppId();
        // codeId is the reward video slot; the banner and interstitial each use their own slot id.
        codeId = AdIds.getGdtRewardVideoId();
        bannerCodeId = AdIds.getGdtBannerId();
        interstitialCodeId = AdIds.getGdtInterId();
        this.container = container;
    }

    @Override
    public void loadBanner(){
        Log.i("gamesdk_GDTGameAd", "loadBannerAd");
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "loadBannerAd activity destroyed");
            return;
        }
        // The container from init is bound only when the banner wrapper is first built; a later
        // init with another container does not reach an existing wrapper.
        if (bannerAd == null) {
            bannerAd = new GdtBannerAd(activity, container);
        }
        bannerAd.loadAd(appId, bannerCodeId, gameName, gameId);
    }

    @Override
    public boolean showBanner(){
        Log.i("gamesdk_GDTGameAd", "showBannerAd");
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "loadBannerAd activity destroyed");
            // Clears the container when the activity is gone so no banner stays attached; hide
            // also starts a reload inside the wrapper.
            hideBanner();
            return false;
        }
        boolean showRes = false;
        if (null != bannerAd) {
            showRes = bannerAd.show();
        }
        Log.i("gamesdk_GDTGameAd", "showBannerAd and showRes: " + showRes);
        return showRes;
    }

    @Override
    public void hideBanner(){
        Log.i("gamesdk_GDTGameAd", "hideBannerAd");
        if (null != bannerAd) {
            bannerAd.hide();
        }
    }

    @Override
    public void loadReward(){
        Log.i("gamesdk_GDTGameAd", "loadRewardAd");
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "loadRewardAd activity destroyed");
            return;
        }
        if (rewardAd == null) {
            rewardAd = new GdtRewardAd(activity);
        }
        rewardAd.loadAd(appId, codeId, gameName, gameId);
    }

    @Override
    public void destroy(){
        Log.i("gamesdk_GDTGameAd", "destroyAd");
        // Nulling the activity makes isActivityDestroyed true, so loads after destroy do not
        // rebuild the wrappers.
        activity = null;
        if (rewardAd != null) {
            rewardAd.release();
            rewardAd = null;
        }
        if (bannerAd != null) {
            bannerAd.release();
            bannerAd = null;
        }
        if(interstitialAd != null){
            interstitialAd.release();
            interstitialAd = null;
        }
    }

    @Override
    public void loadInteraction(){
        Log.i("gamesdk_GDTGameAd", "loadInteractionAd");
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "loadInteractionAd activity destroyed");
            return;
        }
        if (interstitialAd == null) {
            interstitialAd = new GdtInterstitialAd(activity);
        }
        interstitialAd.loadAd(appId, interstitialCodeId, gameName, gameId);
    }

    private boolean isActivityDestroyed() {
        boolean isDestroyed = true;
        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone; a null activity counts as destroyed on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = (activity == null || activity.isDestroyed() || activity.isFinishing());
        } else {
            isDestroyed = (activity == null || activity.isFinishing());
        }
        return isDestroyed;
    }

    @Override
    public boolean showReward(RewardCallback listener) {
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "showRewardAd activity destroyed");
            return false;
        }
        boolean showRes = false;
        // False when no reward wrapper has been loaded yet; otherwise the wrapper's own result,
        // whose failure path also starts a reload.
        if (null != rewardAd) {
            showRes = rewardAd.show(listener);
        }
        Log.i("gamesdk_GDTGameAd", "showRewardAd and showRes: " + showRes);
        return showRes;
    }

    @Override
    public boolean showInteraction() {
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "showInteractionAd activity destroyed");
            hideBanner();
            return false;
        }
        boolean showRes = false;
        if (interstitialAd != null) {
            showRes = interstitialAd.show();
        }
        Log.i("gamesdk_GDTGameAd", "showInteractionAd and showRes: " + showRes);
        return showRes;
    }
}
