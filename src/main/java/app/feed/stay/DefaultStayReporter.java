/*
 * Records a reading session with the FeedReportManager for the item's viewType. The item is
 * identified by reportTag when it has one and by its image bytes otherwise. item must not be null.
 */
package app.feed.stay;

import app.feed.item.NewsItem;
import app.feed.report.FeedReportManager;

public class DefaultStayReporter implements StayReporter {
    @Override
    public void reportStay(NewsItem item, int startTimeSeconds, long durationMs, int progress) {
        if (item.reportTag != null) {
            FeedReportManager.getInstance(item.viewType).addReadingRecordById(item.reportTag, item.tabId, startTimeSeconds, durationMs, progress, item.title);
        } else {
            FeedReportManager.getInstance(item.viewType).addReadingRecord(item.imageBytes, item.tabId, startTimeSeconds, durationMs, progress, item.title);
        }
    }
}
