package feeds.sdk.core.feed.api.download;

import java.io.Serializable;

import feed.model.FeedAdInfo;

/**
 * An app download asked by an ad, shared by the feeds SDK and the host's downloader. state: 0 new,
 * 1/2 running, 3/4 paused, 5 downloaded, 7 installed, 8 failed; status is the host's own state.
 */
public class DownloadTask implements Serializable {
    public String id = "";
    public String url = "";
    public String name = "";
    public String extra = "";
    public String packageName = "";
    public String logoName = "";
    public FeedAdInfo adInfo;
    public int state;
    public int status;
    public long downloadedSize;
    public long totalSize;
    public String filePath = "";
    public long fileSize;
}
