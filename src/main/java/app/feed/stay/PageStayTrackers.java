/*
 * Keeps one PageOpener per pid, creating a PageStayTracker on the first request and returning the
 * stored one for later calls with that pid. Also holds the StayReporter that every tracker reports
 * through.
 */
package app.feed.stay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageStayTrackers {
    public static Map<Integer, PageOpener> trackers = new ConcurrentHashMap<>();
    public static StayReporter reporter = new DefaultStayReporter();
    public static PageOpener getTracker(int pid) {
        PageOpener tracker = trackers.get(pid);
        if (tracker == null) {
            tracker = new PageStayTracker(pid);
            trackers.put(pid, tracker);
        }
        return tracker;
    }

    public static StayReporter getReporter() {
        return reporter;
    }
}
