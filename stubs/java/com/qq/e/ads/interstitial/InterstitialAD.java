/* Stand-in for the GDT ad SDK com.qq.e, which no registry serves: plain placeholder ads. */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.AdError;

import adstub.PlaceholderAd;

/** loadAD gives onADReceive; show a placeholder screen: onADOpened, onADExposure; a tap onADClicked; Close onADClosed. */
public class InterstitialAD {
    private final Activity activity;
    private AbstractInterstitialADListener listener;
    private boolean loaded;
    private Dialog screen;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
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
        });
    }

    public void show() {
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

    public void destroy() {
        listener = null;
        if (screen != null) {
            screen.dismiss();
        }
    }
}
