/* Stand-in for the TuiA/Fox ad SDK (com.lechuan.midunovel), which no registry serves: plain placeholder ads. */
package com.lechuan.midunovel.view;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import adstub.PlaceholderAd;

/**
 * loadAd answers onReceiveAd with the ad's data as JSON (its activityUrl is a local placeholder page), or
 * onFailedToReceiveAd when a test asked for load errors; openFoxActivity shows a placeholder screen and
 * its Close gives onAdActivityClose.
 */
public class FoxCustomerTm {
    private final Context context;
    private FoxNsTmListener listener;
    private int exposed;
    private int clicked;

    public FoxCustomerTm(Context context) {
        this.context = context;
    }

    public void setAdListener(FoxNsTmListener listener) {
        this.listener = listener;
    }

    public void loadAd(final int slotId, final String userId) {
        PlaceholderAd.post(() -> {
            if (listener == null) {
                return;
            }
            if (PlaceholderAd.failing()) {
                listener.onFailedToReceiveAd();
                return;
            }
            try {
                JSONObject data = new JSONObject();
                data.put("activityUrl", "about:blank#fox-" + slotId);
                data.put("imageUrl", "");
                listener.onReceiveAd(data.toString());
            } catch (JSONException e) {
                listener.onFailedToReceiveAd();
            }
        });
    }

    public void adExposed() {
        exposed++;
    }

    public void adClicked() {
        clicked++;
    }

    public void openFoxActivity(String url) {
        PlaceholderAd.screen(PlaceholderAd.activityOf(context), null, null, () -> {
            if (listener != null) {
                listener.onAdActivityClose("");
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
