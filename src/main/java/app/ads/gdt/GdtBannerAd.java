/*
 * Loads a template banner through the GDT BannerView and attaches it to a host container on
 * demand. loadAd stores the ids, replaces any previous BannerView and starts a request; its
 * listener sets state to LOADED or FAILED and reports events. A show during loading is parked as
 * SHOW_PENDING and replayed when the ad arrives, while hide and a show after failure both reload
 * with the ids last given to loadAd, so loadAd must run first.
 */
package app.ads.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import app.stats.AdActionReport;
import app.util3.DensityUtils;

public class GdtBannerAd {

    //ad state
    private int state;
    /**
     * state starts at 0, which matches none of these constants, so a show before any load skips
     * both early returns and goes straight to the attach block.
     */
    private static final int LOADED = 0x002;
    private static final int LOADING = 0x001;
    private static final int FAILED = 0x003;

    private static final int SHOW = 1;
    private static final int SHOW_PENDING = 2;
    private static final int HIDE = 3;
    /**
     * Records what the caller last asked for; only SHOW_PENDING is read elsewhere, by the receive
     * callback.
     */
    private int showStatus = HIDE;

    private Activity activity;
    private ViewGroup container;
    private BannerView bannerView;
    private String appId;
    private String codeId;
    private String gameName;
    private String gameId;

    public GdtBannerAd(Activity mActivity, ViewGroup container) {
        this.activity = mActivity;
        this.container = container;
    }

    /**
     * Emptying the container drops the shown BannerView, and the reload destroys it and builds a
     * new one so the next show has a fresh ad.
     */
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
            reloadAd();
            showStatus = HIDE;
        }
    }

    private void reloadAd() {
        loadAd(appId, codeId, gameName, gameId);
    }

    public boolean show() {
        if (container == null) {
            showStatus = HIDE;
            return false;
        } else {
            // Returns true without displaying anything; onADReceiv calls show again once the ad
            // lands.
            if (state == LOADING) {
                showStatus = SHOW_PENDING;
                return true;
            } else if (state == FAILED) {
                showStatus = HIDE;
                reloadAd();
                return false;
            }
            try {
                showStatus = SHOW;
                container.removeAllViews();
                // A failed cast, a null bannerView or any other exception in this block lands in
                // the catch, and show returns false.
                FrameLayout.LayoutParams adLayoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
                // The box is a fixed 320 by 80 dp, while the top margin of 90 is passed as raw
                // pixels.
                adLayoutParams.height = DensityUtils.dpToPx(activity, 80);
                adLayoutParams.width = DensityUtils.dpToPx(activity, 320);
                adLayoutParams.setMargins(0, 90, 0, 0);
                bannerView.setLayoutParams(adLayoutParams);
                container.addView(bannerView);
                container.setVisibility(View.VISIBLE);
                reportEvent(1);
                Log.i("gamesdk_gdtBanner", "showAd success");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public void loadAd(String appId, String codeId, String gameName, String gameId) {
        Log.i("gamesdk_gdtBanner", "loadAd");
        this.appId = appId;
        this.codeId = codeId;
        this.gameName = gameName;
        this.gameId = gameId;
        // The ids are stored before this check so reloadAd can reuse them; with an empty id, state
        // is left unchanged and no request is made.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(this.codeId)) {
            Log.i("gamesdk_gdtBanner", "loadAd param error and mAppId: " + appId + " mCodeId: " + this.codeId);
            return;
        }
        state = LOADING;

        // Destroying the old view first keeps at most one live BannerView per instance.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new BannerView(activity, ADSize.BANNER, appId, this.codeId);
        bannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i("gamesdk_gdtBanner", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                        error.getErrorMsg()));
                state = FAILED;
                reportEvent(21);
            }

            @Override
            public void onADReceiv() {
                Log.i("gamesdk_gdtBanner", "onADReceiv");
                state = LOADED;
                // Replays a show that came in while loading.
                if (showStatus == SHOW_PENDING) {
                    show();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                Log.i("gamesdk_gdtBanner", "onADClicked");
                reportEvent(2);
            }
        });

        bannerView.loadAD();

    }

    public void release() {
        activity = null;
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    private void reportEvent(int eventType) {
        AdActionReport actionReport = new AdActionReport();
        // The int code is cast to byte; every code used here (1, 2, 21) fits.
        actionReport.report(gameName, codeId, "", (byte) eventType, "模板banner", gameName,
                "模板banner", "优量汇");
    }
}
