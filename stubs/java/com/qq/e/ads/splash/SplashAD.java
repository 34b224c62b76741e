/* Stand-in for the GDT ad SDK com.qq.e, which no registry serves: plain placeholder ads. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adstub.PlaceholderAd;

/**
 * fetchAndShowIn puts the placeholder ad in the container (onADPresent, onADExposure), ticks once a second for 5 s
 * (onADTick) and then dismisses; the app's skip view dismisses it at once (onADDismissed, once).
 */
public class SplashAD {
    private static final long SHOW_MS = 5000;
    private final Activity activity;
    private final View skipContainer;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long left = SHOW_MS;
    private boolean dismissed;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        PlaceholderAd.post(() -> {
            if (PlaceholderAd.failing()) {
                listener.onNoAD(new AdError(PlaceholderAd.errorCode(), PlaceholderAd.errorMsg()));
                return;
            }
            View ad = PlaceholderAd.view(activity, v -> listener.onADClicked(), v -> dismiss());
            ad.findViewWithTag(PlaceholderAd.CLOSE).setVisibility(View.GONE);
            container.addView(ad, 0);
            if (skipContainer != null) {
                skipContainer.setOnClickListener(v -> dismiss());
            }
            listener.onADPresent();
            listener.onADExposure();
            tick();
        });
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        left -= 1000;
        handler.postDelayed(this::tick, 1000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
