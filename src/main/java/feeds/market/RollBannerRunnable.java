/*
 * Loads a list of picture URLs into the activity's banner view, makes the activity its item click
 * listener, and shows the banner. showTags runs it through runOnMainThread, passing the tag list
 * it receives as these URLs.
 */
package feeds.market;

import android.view.View;

import app.zenderen.AppLog;

import java.util.ArrayList;

public class RollBannerRunnable extends WiFiSoftwareDetailActivity.WeakActivityRunnable {
    public final WiFiSoftwareDetailActivity activity;
    public final ArrayList picUrls;

    public RollBannerRunnable(WiFiSoftwareDetailActivity activity, WiFiSoftwareDetailActivity weakActivity, ArrayList picUrls) {
        activity.super(weakActivity);
        this.activity = activity;
        this.picUrls = picUrls;
    }

    @Override
    public void run() {
        AppLog.i(WiFiSoftwareDetailActivity.TAG, "setRollBannerPicUrls");
        WiFiSoftwareDetailActivity.getBannerView(activity).setPicUrls(picUrls);
        // activityRef.get() returns null once the activity has been collected, and in that case
        // null is set as the listener.
        WiFiSoftwareDetailActivity.getBannerView(activity).setOnItemClickListener(activityRef.get());
        WiFiSoftwareDetailActivity.getBannerView(activity).setVisibility(View.VISIBLE);
    }
}
