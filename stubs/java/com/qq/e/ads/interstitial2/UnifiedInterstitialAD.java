/* Stand-in for the GDT ad SDK com.qq.e, which no registry serves: plain placeholder ads. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import adstub.PlaceholderAd;

/** loadAD/loadFullScreenAD give onADReceive, onVideoCached; show/showFullScreenAD a placeholder screen: onADOpened, onADExposure; a tap onADClicked; Close onADClosed. */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private UnifiedInterstitialADListener listener;
    private boolean loaded;
    private Dialog screen;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (listener == null) {
                return;
            }
            if (PlaceholderAd.failing()) {
                listener.onNoAD(new AdError(PlaceholderAd.errorCode(), PlaceholderAd.errorMsg()));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void show(Activity activity) {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        screen = PlaceholderAd.screen(activity, null, v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        }, () -> {
            screen = null;
            if (listener != null) {
                listener.onADClosed();
            }
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (screen != null) {
            screen.dismiss();
        }
    }

    public void destroy() {
        listener = null;
        close();
    }
}
