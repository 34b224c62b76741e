/*
 * Loads one interaction express ad for an activity through the ad SDK and shows it as soon as it
 * has rendered. loadAd picks the slot id, builds or reuses the AdSlot, creates the TTAdNative on
 * first use and sends an asynchronous request. The first returned ad is bound to a shared listener
 * and rendered. onRenderSuccess then calls showAd, and onAdShow reports the show and fires the
 * completion callback, so setCallback must be called before the ad renders to be notified.
 */
package ad.tt.game;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.CompletionCallback;
import cmgame.sdk.config.AdIds;
import cmgame.sdk.config.AppConfig;
import log.LogHelper;
import app.stats.AdActionReport;
import app.stats.H5GameErrorReport;
import app.util.PrefUtil;

import java.util.List;

public class ExpressAdController {
    /**
     * Created on the first loadAd and reused by later loads until release clears it.
     */
    private TTAdNative adNative;
    /**
     * Id of the most recently requested slot, sent with every report; null until the first loadAd.
     */
    private String codeId;
    /**
     * Most recently loaded ad; showAd displays this one, so a newer load replaces what gets shown.
     */
    private TTNativeExpressAd expressAd;
    private Activity activity;
    private AdSlot adSlot;
    private String gameName = "";
    private String posId = "";
    /**
     * Built once on the first bind and shared by every later ad.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    private CompletionCallback callback;

    public ExpressAdController(Activity activity) {
        this.activity = activity;
    }

    private void createInteractionListener() {
        interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Each click sends report event 2 and records action 2 for posId under type 10.
                reportEvent((byte) 2);
                PrefUtil.recordAdAction(posId, 10, 2);
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent((byte) 1);
                PrefUtil.recordAdAction(posId, 10, 1);

                // The callback fires only after the show has been reported, and only when one was
                // set.
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure reports event 40 and logs; nothing is shown and the callback is
                // not fired.
                reportEvent((byte) 40);
                LogHelper.debug("", "express onRenderFail:" + code + ":" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // This is the only path to showAd, so an ad is displayed only after render() in
                // loadAd succeeds.
                showAd();
            }
        };
    }

    public void setCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    /**
     * An empty or null id aborts before any request; otherwise a configured id overrides it, e.g.
     * given "a" with a configured "b", the request uses "b".
     */
    public void loadAd(String adId) {
        if (TextUtils.isEmpty(adId)) {
            LogHelper.debug("", "loadInteraction codeId is empty");
            return;
        }
        LogHelper.debug("", "loadInteraction ADId:" + adId);

        // A configured express interaction slot takes the place of the given id
        AppConfig.ExpressFeedConfig config = AdIds.getExpressInteractionConfig();
        if (config != null && !TextUtils.isEmpty(config.getAdId())) {
            adId = config.getAdId();
        }

        // On the first call adSlot is null, so codeId.equals is never reached while codeId is
        // still null; later calls rebuild the slot only when the resolved id changes.
        if (adSlot == null || !codeId.equals(adId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setExpressViewAcceptedSize(320, 0)
                    .setImageAcceptedSize(640, 320)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .build();
        }

        codeId = adId;

        // If creation throws, the error is reported and the method returns with no request; the
        // next loadAd tries creation again.
        if (adNative == null) {
            try {

                adNative = TTAdSdk.getAdManager().createAdNative(activity);

            } catch (Exception e) {
                e.printStackTrace();

                H5GameErrorReport.report("", 0, e.getMessage());
            }

            if (adNative == null) {
                return;
            }

        }

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.debug("", "loadInteraction  onError - code: " + code + " message: " + message);
                reportEvent((byte) 21);
                H5GameErrorReport.report("", code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is ignored, and only the first ad is used.
                if (!ads.isEmpty()) {
                    LogHelper.debug("", "loadInteraction load success express : " + ads.size());
                    expressAd = ads.get(0);
                    bindExpressAd(expressAd);
                    expressAd.render();
                    // Clearing the list leaves expressAd pointing at the chosen ad.
                    ads.clear();
                }
            }
        });
    }

    private void bindExpressAd(TTNativeExpressAd ad) {
        if (ad == null) {
            return;
        }

        if (interactionListener == null) {
            this.createInteractionListener();
        }

        ad.setExpressInteractionListener(interactionListener);
    }

    /**
     * expressAd and callback are kept; a later loadAd creates a new TTAdNative because adNative is
     * null.
     */
    public void release() {
        activity = null;
        interactionListener = null;
        adNative = null;
    }

    /**
     * 上报
     */
    private void reportEvent(byte eventID) {
        // A new reporter is made per event and uses the resolved codeId as the slot id.
        AdActionReport reporter = new AdActionReport();
        reporter.report(gameName, codeId, "", eventID, "", gameName, "", "");
    }

    /**
     * Returns false when no ad is loaded or showing throws; onRenderSuccess ignores the result.
     */
    private boolean showAd() {
        LogHelper.debug("", "bindAd");
        if (this.expressAd == null) {
            return false;
        }

        try {
            this.expressAd.showInteractionExpressAd(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
