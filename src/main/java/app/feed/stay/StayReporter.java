/*
 * Contract for recording one reading session: start time in seconds, duration in milliseconds, and
 * progress.
 */
package app.feed.stay;

import app.feed.item.NewsItem;

public interface StayReporter {
    void reportStay(NewsItem item, int startTimeSeconds, long durationMs, int progress);
}
