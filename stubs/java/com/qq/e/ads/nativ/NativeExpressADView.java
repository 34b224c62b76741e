/* Stand-in for the GDT ad SDK com.qq.e, which no registry serves: plain placeholder ads. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;

/** A placeholder express ad view: render() gives onRenderSuccess, on screen onADExposure, a tap onADClicked, its close button onADClosed. */
public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener l) {
        super(context);
        this.listener = l;
        addView(PlaceholderAd.view(context, v -> {
            if (listener != null) {
                listener.onADClicked(this);
            }
        }, v -> {
            if (listener != null) {
                listener.onADClosed(this);
            }
        }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        PlaceholderAd.whenShown(this, () -> {
            if (listener != null) {
                listener.onADExposure(this);
            }
        });
    }

    public void render() {
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
