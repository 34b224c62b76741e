package brilefen;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.network.AdSdkHelper;
import log.LogHelper;

/**
 * The quit dialog's bottom ad: one TT express ad loaded into the given container, released with
 * the dialog. Nothing is shown without an ad slot id.
 */
public class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public TTNativeExpressAd expressAd;
    public ViewGroup container;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void show(final ViewGroup adContainer, String gameId, String adId) {
        release();
        if (adContainer == null || adId == null || adId.isEmpty()) {
            return;
        }
        container = adContainer;
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setAdCount(1)
                .setExpressViewAcceptedSize(300, 0).build();
        AdSdkHelper.getAdManager().createAdNative(adContainer.getContext()).loadNativeExpressAd(slot,
                new com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogHelper.info("gamesdk_AdManager", "quit ad error " + code + " " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.isEmpty() || container != adContainer) {
                            return;
                        }
                        expressAd = ads.get(0);
                        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                if (container == adContainer && view.getParent() == null) {
                                    adContainer.removeAllViews();
                                    adContainer.addView(view);
                                }
                            }
                        });
                        expressAd.render();
                    }
                });
    }

    public void release() {
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
