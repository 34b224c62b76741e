/*
 * Times one playback of a feed item and reports its duration once. start records the item's extra
 * bytes and the start time only when idle. stop and stopAndReport report only while playing and
 * only if the item's bytes equal the recorded ones, so a stop for a different item is ignored. The
 * two differ only in the isMediaStop flag.
 */
package g.r.a.g.feed.player;

import app.feed.item.NewsItem;
import app.feed.report.FeedReportManager;

import java.util.Arrays;

public class PlaybackState {

    public int state = 0;//0:未播放 1:播放中
    public long startTime = 0;//此次开始播放的时间
    public byte[] cachedData = null;


    public PlaybackState() {
    }

    public synchronized void stopAndReport(NewsItem item) {
        report(item, true);
    }

    public synchronized void start(NewsItem item) {
        if (state != 0) {
            return;
        }
        byte[] d = item.extra.extraBytes;
        state = 1;
        this.cachedData = d;
        startTime = System.currentTimeMillis();
    }

    public synchronized void stop(NewsItem item) {
        report(item, false);
    }

    public final void report(NewsItem item, boolean isMediaStop) {
        if (state != 1) {
            return;
        }
        byte[] d = item.extra.extraBytes;
        if (!Arrays.equals(cachedData, d)) {
            return;
        }
        state = 0;
        // Example: start at 10,000 ms and report at 13,500 ms give 3,500 ms elapsed, and the play
        // record gets start second 10.
        long leastTime = System.currentTimeMillis() - startTime;
        FeedReportManager.getInstance(item.viewType).addVideoAdDurationRecord(d, item.tabId, 0L, true, leastTime, isMediaStop, item.title);
        FeedReportManager.getInstance(item.viewType).addSimpleVideoPlayRecord(d, item.tabId, (int) (startTime / 1000L), leastTime, item.title);
        reset();
    }

    public final void reset() {
        this.startTime = 0;
        this.cachedData = null;
    }
}
