/* Stand-in for the GDT ad SDK com.qq.e, which no registry serves: plain placeholder ads. */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstub.PlaceholderAd;

/** A placeholder banner: loadAD gives onADReceiv; on screen onADExposure; a tap onADClicked; its close button removes it (onADClosed). */
public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(PlaceholderAd.view(activity, v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        }, v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (listener != null) {
                listener.onADClosed();
            }
        }));
        PlaceholderAd.whenShown(this, () -> {
            if (listener != null) {
                listener.onADExposure();
            }
        });
    }

    public void setADListener(AbstractBannerADListener listener) {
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
            listener.onADReceiv();
        });
    }

    public void destroy() {
        listener = null;
    }
}
