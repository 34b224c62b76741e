/* Stand-in for the GDT ad SDK com.qq.e, which no registry serves: plain placeholder ads. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import adstub.PlaceholderAd;

/** loadAD gives onADLoad, onVideoCached; showAD a placeholder screen: onADShow, onADExpose, then onReward and onVideoComplete; Close gives onADClose. */
public class RewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (PlaceholderAd.failing()) {
                listener.onError(new AdError(PlaceholderAd.errorCode(), PlaceholderAd.errorMsg()));
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        if (!loaded || shown) {
            listener.onError(new AdError(4014, "no ad loaded or already shown"));
            return;
        }
        shown = true;
        PlaceholderAd.screen(PlaceholderAd.activityOf(context), null, v -> listener.onADClick(), listener::onADClose);
        listener.onADShow();
        listener.onADExpose();
        PlaceholderAd.post(() -> {
            listener.onReward();
            listener.onVideoComplete();
        });
    }
}
