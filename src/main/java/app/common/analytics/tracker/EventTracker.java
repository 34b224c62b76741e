package app.common.analytics.tracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.zenderen.AppLog;

/**
 * Counts the sessions whose stats were cleared (a fresh start of a feed list), by session id.
 */
public class EventTracker {
    public static final Map<Integer, Integer> tracked = new ConcurrentHashMap<>();

    public static void track(int sessionId) {
        Integer count = tracked.get(sessionId);
        tracked.put(sessionId, count == null ? 1 : count + 1);
        AppLog.info("EventTracker", "track " + sessionId);
    }
}
