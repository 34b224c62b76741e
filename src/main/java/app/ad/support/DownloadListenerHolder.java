package app.ad.support;

import com.tmsdk.module.ad.StyleAdEntity;

/**
 * Forwards download events to a single public listener; each event is dropped while it is null.
 */
public class DownloadListenerHolder{

    public static DownloadListenerHolder instance = new DownloadListenerHolder();

    public static DownloadListenerHolder getInstance() {
        return instance;
    }

    /**
     * Replacing this listener silently drops the earlier one.
     */
    public DownloadListener2 listener;

    /**
     * 下载恢复
     *
     * @param appName  App 名称
     * @param packName App名包名称
     */
    public void dispatchResumed(String appName, String packName) {
        if (listener != null) {
            listener.onDownloadResumed(appName, packName);
        }
    }

    /**
     * 安装完成
     *
     * @param appName  App 名称
     * @param packName App名包名称
     */
    public void dispatchInstalled(String appName, String packName) {
        if (listener != null) {
            listener.onInstalled(appName, packName);
        }
    }

    /**
     * 下载失败
     *
     * @param appName  App 名称
     * @param packName App名包名称
     */
    public void dispatchFailed(String appName, String packName) {
        if (listener != null) {
            listener.onDownloadFailed(appName, packName);
        }
    }

    /**
     * 下载取消
     *
     * @param appName  App 名称
     * @param packName App名包名称
     */
    public void dispatchCancelled(String appName, String packName) {
        if (listener != null) {
            listener.onDownloadCancelled(appName, packName);
        }
    }

    /**
     * 下载完成
     *
     * @param appName   App 名称
     * @param isSuccess 是否成功
     * @param apkUri    apkUri
     */
    public void dispatchFinished(String appName, boolean isSuccess, String apkUri, String packName) {
        if (listener != null) {
            listener.onDownloadFinished(appName, isSuccess, apkUri, packName);
        }
    }


    /**
     * Dispatch downloader
     *
     * @param urlString url string
     */
    public void dispatchStart(String urlString) {
        if (listener != null) {
            listener.onDownloadStart(urlString);
        }
    }

    /**
     * Dispatch downloader progress
     *
     * @param totalLength    Total length
     * @param finishedLength Finished length
     */
    public void dispatchProgress(String totalLength, String finishedLength) {
        if (listener != null) {
            listener.onDownloadProgress(totalLength, finishedLength);
        }
    }

    /**
     * app ad的状态回调
     *
     * @param entity App广告对象
     */
    public void dispatchStyleAd(StyleAdEntity entity, int state) {
        // The state is forwarded unchanged as the Reason argument.
        if (listener != null) {
            listener.onStyleAd(entity, state);
        }
    }
}
