/*
 * Wraps a GDT InterstitialAD in a small load and show state machine. loadAd stores the ids,
 * destroys any previous ad and starts a request whose listener sets state, reports events and,
 * after the ad closes, restores immersive full screen and loads the next one. show parks a request
 * as SHOW_PENDING during loading, displays an ad that has not failed, or reloads when nothing
 * usable exists.
 */
package app.ads.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import app.stats.AdActionReport;
import app.util.DeviceInfo;

/**
 * AD_EXPOSURE_TYPE = 1;//广告曝光数据
 * AD_CLICKED_TYPE = 2;//广告点击数据
 * AD_REQ_FAILED = 21;//广告请求失败数据
 */

public class GdtInterstitialAd {

    //ad state
    private int state;
    /**
     * state starts at 0, matching none of these, so a show before any load reaches the reload
     * branch because interstitialAD is still null.
     */
    private static final int LOADED = 0x002;
    private static final int LOADING = 0x001;
    private static final int FAILED = 0x003;

    private static final int SHOW = 1;
    private static final int SHOW_PENDING = 2;
    private static final int HIDE = 3;
    private int showStatus = HIDE;

    private String adPostId;
    private Activity activity;
    private InterstitialAD interstitialAD;

    private String appId; // 优量汇的媒体 ID
    private String gameName;
    private String gameId;

    public GdtInterstitialAd(Activity mActivity) {
        this.activity = mActivity;
    }

    private void reloadAd() {
        loadAd(appId, adPostId, gameName, gameId);
    }

    public boolean show() {
        if (state == LOADING) {
            showStatus = SHOW_PENDING;
            return true;
        }
        // Covers LOADED and the initial state with an ad present; a null ad or a failed load falls
        // to the else branch.
        if (interstitialAD != null && state != FAILED) {
            try {
                showStatus = SHOW;
                interstitialAD.show();
                reportEvent(1);
                Log.i("gamesdk_gdtInter", "showAd success");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showStatus = HIDE;
            // Reuses the ids from the last loadAd; if those were empty it only logs and returns.
            reloadAd();
        }
        return false;
    }

    /**
     * @param appId 优量汇的媒体 ID
     * @param codeId 广告位ID
     * @param gameName 游戏名称
     * @param gameId 游戏id
     */
    public void loadAd(String appId, String codeId, String gameName, String gameId) {
        Log.i("gamesdk_gdtInter", "loadAd");
        this.appId = appId;
        this.adPostId = codeId;
        this.gameName = gameName;
        this.gameId = gameId;
        // Empty ids stop here after being stored, leaving state and any previous ad untouched.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(adPostId)) {
            Log.i("gamesdk_gdtInter", "loadAd param error and mAppId: " + appId + " mCodeId: " + adPostId);
            return;
        }
        state = LOADING;
        // Destroying and nulling first keeps a single live InterstitialAD per instance.
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
        interstitialAD = new InterstitialAD(activity, this.appId, adPostId);
        interstitialAD.setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onADReceive() {
                Log.i("gamesdk_gdtInter", "onADReceive");
                state = LOADED;
                // Completes a show requested while the load was in flight; show now sees LOADED
                // and displays the ad.
                if (showStatus == SHOW_PENDING) {
                    show();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i("gamesdk_gdtInter",
                        String.format("Inter onNoAD，adPostId = %s, eCode = %d, eMsg = %s", adPostId,
                                error.getErrorCode(), error.getErrorMsg()));
                state = FAILED;
                reportEvent(21);
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                Log.i("gamesdk_gdtInter", "onADClicked");
                reportEvent(2);
            }

            @Override
            public void onADClosed() {
                Log.i("gamesdk_gdtInter", "onADClosed");
                // Full screen and immersive mode are reapplied to the host activity, then a fresh
                // ad is requested so the next show has one ready.
                DeviceInfo.setFullScreen(activity);
                DeviceInfo.setFullScreenImmersive(activity);
                reloadAd();
            }
        });
        interstitialAD.loadAD();
    }

    public void release() {
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        activity = null;
    }

    private void reportEvent(int eventType) {
        AdActionReport actionReport = new AdActionReport();
        // Codes 1, 2 and 21 cover show, click and no-fill; each fits the byte cast.
        actionReport.report(gameName, adPostId, "", (byte) eventType, "游戏内插屏", gameName,
                "模板插屏", "优量汇");
    }
}
