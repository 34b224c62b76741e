// Stand-in for the host download SDK's Downloader (outside code): makes and starts download jobs.
package sdk.core.downloader.task;

import android.text.TextUtils;

import sdk.core.downloader.DownloaderConfig;
import sdk.core.downloader.error.DownloadException;

public class Downloader {
    public final DownloaderConfig config;
    public long interval = 1000;

    public Downloader(DownloaderConfig config) {
        this.config = config;
    }

    /** Least time between two progress (Received) events, in ms. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public DownloadJob createTask(String url, String dir, String name, DownloadJobListener listener)
            throws DownloadException {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            throw new DownloadException("url, dir and name are needed: " + url + " " + dir + " " + name);
        }
        return new DownloadJob(url, dir, name, (int) interval, listener);
    }

    public void enqueue(DownloadJob job) throws DownloadException {
        job.start();
    }
}
