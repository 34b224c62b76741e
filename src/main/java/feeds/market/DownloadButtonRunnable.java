/*
 * Creates or rebinds the detail page's download button for a SoftwareDetailModel.
 * WiFiSoftwareDetailActivity.showSoftwareInfo passes it to runOnMainThread, so the button work
 * happens on the main thread.
 */
package feeds.market;

import com.tencent.ep.feeds.R;

import feeds.market.view.WiFiSWDownloadButton;

import app.software.detail.SoftwareDetailModel;

import base.common.support.helper.StringResources;
import app.zenderen.AppLog;

public class DownloadButtonRunnable extends WiFiSoftwareDetailActivity.WeakActivityRunnable {
    public final SoftwareDetailModel detailModel;
    public final WiFiSoftwareDetailActivity activity;

    public DownloadButtonRunnable(WiFiSoftwareDetailActivity activity, WiFiSoftwareDetailActivity weakActivity, SoftwareDetailModel detailModel) {
        // WeakActivityRunnable is an inner class of the activity, so the qualified
        // activity.super(...) supplies its enclosing instance, and weakActivity becomes the weak
        // reference.
        activity.super(weakActivity);
        this.activity = activity;
        this.detailModel = detailModel;
    }

    @Override
    public void run() {
        AppLog.i(WiFiSoftwareDetailActivity.TAG, "initOrRefreshDownloadButton");
        String buttonInitText = StringResources.getInstance().getString(R.string.tmps_wifi_software_view_download_btn_init_text);
        // initViews already builds a button, so normally the else branch rebinds that button with
        // the model and the localized initial text. A new button is built only while the field is
        // still null.
        if(WiFiSoftwareDetailActivity.getDownloadButton(activity) == null) {
            WiFiSoftwareDetailActivity.setDownloadButton(activity, new WiFiSWDownloadButton(activity, activityRef.get(), detailModel, buttonInitText));
        } else {
            WiFiSoftwareDetailActivity.getDownloadButton(activity).bind(detailModel, buttonInitText);
        }
    }
}
