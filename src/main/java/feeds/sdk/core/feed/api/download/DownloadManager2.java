/*
 * Contract for a download manager that keeps DownloadTask objects, starts, pauses, finishes and
 * downloads them, and tells registered listeners when a task's state changes.
 */
package feeds.sdk.core.feed.api.download;

import java.util.ArrayList;

/**
 * 下载管理类
 */
public interface DownloadManager2 {

    void addListener(DownloadListener2 downloadListener2);

    void removeListener(DownloadListener2 downloadListener2);

    boolean isDownloaded(DownloadTask downloadTask);

    void startTask(DownloadTask downloadTask);

    void pauseTask(DownloadTask downloadTask);

    void finishTask(DownloadTask downloadTask);

    void download(DownloadTask downloadTask);

    ArrayList<DownloadTask> getTasks();

    void addObserver(DownloadObserver downloadObserver);

    interface DownloadListener2 {
        void onStateChanged(DownloadTask downloadTask);
    }

    /**
     * Declares no methods, so addObserver registers only a marker type.
     */
    interface DownloadObserver {

    }
}
