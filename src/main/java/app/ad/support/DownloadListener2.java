/*
 * Download lifecycle callbacks keyed by app name and package, with progress lengths passed as
 * strings and an ad entity plus an int reason; DownloadListenerHolder forwards each dispatch call
 * to one registered implementation.
 */
package app.ad.support;

import com.tmsdk.module.ad.StyleAdEntity;

public interface DownloadListener2 {

    public void onDownloadStart(String appName);

    public void onDownloadResumed(String appName, String packName);

    public void onDownloadFinished(String appName, boolean isSuccess, String apkUri, String deepLink);

    public void onDownloadFailed(String appName, String packName);

    public void onDownloadCancelled(String appName, String packName);

    public void onInstalled(String appName, String packName);

    public void onDownloadProgress(String totalLength, String finishedLength);

    public void onStyleAd(StyleAdEntity mAd, int Reason);
}
