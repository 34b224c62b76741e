/*
 * Receives download task updates; FeedDownloadReporter maps a true flag to a download start.
 */
package feeds.download.callback;

import feeds.sdk.core.feed.api.download.DownloadTask;

public interface DownloadCallback {
    void onDownloadCallback(DownloadTask downloadTask, boolean installStart);
}
