/* Stand-in for the TuiA/Fox ad SDK (com.lechuan.midunovel), which no registry serves: plain placeholder ads. */
package com.lechuan.midunovel.nativead;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import adstub.PlaceholderAd;

/**
 * The TuiA interstitial: loadAd answers onReceiveAd (or onFailedToReceiveAd when a test asked for load
 * errors) and shows a placeholder screen (onActivityShow); Close, or Back while it shows, gives onActivityClose.
 */
public class Ad {
    private Activity activity;
    private AdCallBack callBack;
    private Dialog screen;

    public Ad(String appKey, String slotId, String userId, String deviceId) {
    }

    public void init(Activity activity, Object container, int type, AdCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void loadAd(final Activity activity, boolean isVertical) {
        PlaceholderAd.post(() -> {
            if (callBack == null || activity.isFinishing()) {
                return;
            }
            if (PlaceholderAd.failing()) {
                callBack.onFailedToReceiveAd();
                return;
            }
            callBack.onReceiveAd();
            screen = PlaceholderAd.screen(activity, null, null, () -> {
                screen = null;
                if (callBack != null) {
                    callBack.onActivityClose();
                }
            });
            callBack.onActivityShow();
        });
    }

    /** True when Back closed the ad screen. */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screen != null) {
            screen.dismiss();
            return true;
        }
        return false;
    }

    public void destroy() {
        callBack = null;
        if (screen != null) {
            screen.dismiss();
        }
        activity = null;
    }
}
