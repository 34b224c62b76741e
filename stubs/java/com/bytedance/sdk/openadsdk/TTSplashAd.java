/* Stand-in for the TT (Pangle) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: plain placeholder ads. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import adstub.PlaceholderAd;

/** A splash: the placeholder view with its own skip ("X"); shown, it runs 5 s and then reports onAdTimeOver. */
public class TTSplashAd {
    private static final long SHOW_MS = 5000;
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        view = PlaceholderAd.view(context, v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        }, v -> end(true));
        PlaceholderAd.whenShown(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, 0);
            }
            handler.postDelayed(() -> end(false), SHOW_MS);
        });
    }

    private void end(boolean skipped) {
        if (ended || listener == null) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
