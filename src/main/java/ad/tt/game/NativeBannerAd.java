package ad.tt.game;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.stats.AdActionReport;
import app.stats.H5GameErrorReport;
import log.LogHelper;

/**
 * TT express banner of a game, shown in the container that setContainer gives: loadAd loads and
 * renders one, showAd puts it into the container, hideAd hides it and loads the next, destroy
 * releases it. Closing the banner (its dislike) hides it.
 */
public class NativeBannerAd {
    private static final String TAG = "gamesdk_BannerAd";

    private Activity activity;
    private ViewGroup container;
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;
    private boolean rendered;
    private String codeId;
    private String gameName;
    private String gameId;

    public NativeBannerAd(Activity activity) {
        this.activity = activity;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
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
                .setExpressViewAcceptedSize(320, 50)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.error(TAG, "loadBannerAd onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                H5GameErrorReport.report("", code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty() || activity == null) {
                    return;
                }
                expressAd = ads.get(0);
                rendered = false;
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        hideAd();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                expressAd.render();
            }
        });
    }

    /**
     * @return false when no rendered banner is ready (a load is started instead)
     */
    public boolean showAd() {
        if (container == null) {
            return false;
        }
        if (expressAd == null || !rendered) {
            loadAd(codeId, gameName, gameId);
            return false;
        }
        View view = expressAd.getExpressAdView();
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            // as wide as the box: the ad fills its slot's accepted width
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.setVisibility(View.VISIBLE);
        return true;
    }

    public void hideAd() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        release();
        loadAd(codeId, gameName, gameId);
    }

    public void destroy() {
        release();
        if (container != null) {
            container.removeAllViews();
        }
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
        report.report(gameName, codeId, "", adActionType, "游戏banner", gameName, "模板banner", "穿山甲");
    }
}
