/*
 * Loads an interaction express ad for an H5 game activity and shows it over the game once it
 * renders, unless the activity's quit dialog is open. loadAd resolves the slot id, reusing or
 * rebuilding the AdSlot, creates the TTAdNative when missing and sends an asynchronous request.
 * The first returned ad gets the shared interaction listener and is rendered. onRenderSuccess
 * calls showAd, and onAdShow reports the show and fires the completion callback. Clicks, shows and
 * dismissals are each recorded with PrefUtil under type 11.
 */
package ad.tt.game;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.activity.BaseH5GameActivity;

import app.ad.CompletionCallback;
import cmgame.sdk.config.AdIds;
import cmgame.sdk.config.AppConfig;
import log.LogHelper;
import app.stats.AdActionReport;
import app.stats.H5GameErrorReport;
import app.util.PrefUtil;

import java.util.List;

public class GameInteractionAdController {
    /**
     * Created on first use and reused for every later request.
     */
    private TTAdNative adNative;
    /**
     * Resolved slot id of the last request; also sent with every report.
     */
    private String codeId;
    private TTNativeExpressAd expressAd;
    private BaseH5GameActivity gameActivity;
    private AdSlot adSlot;
    private String gameName = "";
    private String posId = "";
    /**
     * Built on the first bind and then shared by all ads this controller loads.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    private CompletionCallback callback;

    public GameInteractionAdController(BaseH5GameActivity activity) {
        this.gameActivity = activity;
    }

    private void createInteractionListener() {
        interactionListener = new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                // A click reports event 2 and records action 2 for posId under type 11.
                reportEvent((byte) 2);
                PrefUtil.recordAdAction(posId, 11, 2);
            }

            @Override
            public void onAdShow(View view, int i) {
                reportEvent((byte) 1);
                PrefUtil.recordAdAction(posId, 11, 1);

                // Fires after the show is reported, so a caller waiting on the callback knows the
                // ad is on screen.
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onAdDismiss() {
                LogHelper.debug("gamesdk_gload_AD", "onAdDismiss");
                // Only a dismissal records action 3; no report event is sent for it.
                PrefUtil.recordAdAction(posId, 11, 3);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // On render failure nothing is shown and the callback is not fired.
                reportEvent((byte) 40);
                LogHelper.debug("gamesdk_gload_AD", "express onRenderFail:" + code + ":" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Rendering is started in onNativeExpressAdLoad, so every show goes through this
                // callback.
                showAd();
            }
        };
    }

    public void setCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    /**
     * A null or empty id stops here with no request; otherwise a configured interaction id
     * replaces it.
     */
    public void loadAd(String adId) {
        if (TextUtils.isEmpty(adId)) {
            LogHelper.debug("gamesdk_gload_AD", "loadInteraction codeId is empty");
            return;
        }

        LogHelper.debug("gamesdk_gload_AD", "loadInteraction ADId:" + adId);

        // A configured express interaction slot takes the place of the given id
        AppConfig.ExpressFeedConfig config = AdIds.getExpressInteractionConfig();
        if (config != null && !TextUtils.isEmpty(config.getAdId())) {
            adId = config.getAdId();
        }

        // adSlot is null on the first call, so codeId is never compared while null; later the slot
        // is rebuilt only when the resolved id differs from the last one.
        if (adSlot == null || !codeId.equals(adId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setExpressViewAcceptedSize(320, 0)
                    .setImageAcceptedSize(640, 320)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .build();
        }

        // Stored after the comparison so the next call compares against this request.
        codeId = adId;

        // A thrown creation error is reported with code 0 and leaves adNative null.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(gameActivity);

            } catch (Exception e) {
                e.printStackTrace();

                H5GameErrorReport.report("", 0, e.getMessage());
            }
        }

        // Without a TTAdNative no request is sent; the next loadAd tries creation again.
        if (adNative == null) {
            return;
        }

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.debug("gamesdk_gload_AD", "loadInteraction  onError - code: " + code + " message: " + message);
                reportEvent((byte) 21);
                H5GameErrorReport.report("", code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of a non-empty list is kept; an empty list changes nothing.
                if (!ads.isEmpty()) {
                    LogHelper.debug("gamesdk_gload_AD", "loadInteraction load success express : " + ads.size());
                    expressAd = ads.get(0);
                    bindAd(expressAd);
                    expressAd.render();
                    ads.clear();
                }
            }
        });
    }

    /**
     * Returns false only when no ad is loaded or showing throws; a show skipped for the quit
     * dialog still returns true.
     */
    private boolean showAd() {
        LogHelper.debug("gamesdk_gload_AD", "bindAd");
        if (this.expressAd == null) {
            return false;
        }

        try {
            // Skip showing while the quit dialog is open
            if (gameActivity.quitDialog != null && gameActivity.quitDialog.isShowing()) {
                LogHelper.debug("gamesdk_gload_AD", "isQuitDialogIsShowing");
            } else {
                LogHelper.debug("gamesdk_gload_AD", "showGameLooading_EIAD");
                this.expressAd.showInteractionExpressAd(gameActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A null ad is ignored; otherwise the listener is created on first need and attached before
     * render() is called.
     */
    private void bindAd(TTNativeExpressAd ad) {
        if (ad == null) {
            return;
        }

        if (interactionListener == null) {
            this.createInteractionListener();
        }
        ad.setExpressInteractionListener(interactionListener);
    }

    /**
     * 上报
     */
    private void reportEvent(byte eventID) {
        // The slot id reported is the resolved codeId, not the id passed to loadAd.
        AdActionReport reporter = new AdActionReport();
        reporter.report(gameName, codeId, "", eventID, "", gameName, "", "");
    }
}
