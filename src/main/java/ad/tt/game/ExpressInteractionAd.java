package ad.tt.game;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.stats.AdActionReport;
import app.stats.H5GameErrorReport;
import log.LogHelper;

/**
 * TT express interstitial of a game: loadAd loads and renders one, showAd shows the rendered one
 * (or loads one when none is ready), destroy releases it. A dismissed interstitial loads the next one.
 */
public class ExpressInteractionAd {
    private static final String TAG = "gamesdk_ExpressInterAd";

    private Activity activity;
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;
    private boolean rendered;
    private String codeId;
    private String gameName;
    private String gameId;

    public ExpressInteractionAd(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String codeId, String gameName, String gameId) {
        this.codeId = codeId;
        this.gameName = gameName;
        this.gameId = gameId;
        if (activity == null || TextUtils.isEmpty(codeId) || expressAd != null) {
            return;
        }
        if (adNative == null && (adNative = GameAdNative.create(activity)) == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(300, 0)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.error(TAG, "loadInteraction onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                H5GameErrorReport.report("", code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                expressAd = ads.get(0);
                rendered = false;
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        release();
                        loadAd(ExpressInteractionAd.this.codeId, ExpressInteractionAd.this.gameName,
                                ExpressInteractionAd.this.gameId);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        reportEvent((byte) 2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        reportEvent((byte) 1);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogHelper.debug(TAG, "onRenderFail: " + code + ":" + msg);
                        reportEvent((byte) 40);
                        release();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        rendered = true;
                    }
                });
                expressAd.render();
            }
        });
    }

    public void showAd() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (expressAd != null && rendered) {
            expressAd.showInteractionExpressAd(activity);
        } else {
            reportEvent((byte) 4);
            loadAd(codeId, gameName, gameId);
        }
    }

    public void destroy() {
        release();
        activity = null;
        adNative = null;
    }

    private void release() {
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        rendered = false;
    }

    private void reportEvent(byte adActionType) {
        AdActionReport report = new AdActionReport();
        report.report(gameName, codeId, "", adActionType, "游戏内插屏", gameName, "模板插屏", "穿山甲");
    }
}
