package feeds.download.callback;

import g.r.a.g.e.d.DownloadTask;

/**
 * Receives download task updates; the flag marks the apk download start.
 */
public interface DownloadCallback {
    void onDownloadCallback(DownloadTask downloadTask, boolean installStart);
}
