package news.client.sdk.rcmd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.zenderen.AppLog;

/**
 * Counts the recommend SDK's own events (pulls, pushes, reports and their costs).
 */
public class RcmdStats {
    public static final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public static void track(String event) {
        track(event, null);
    }

    public static void track(String event, String value) {
        String key = value == null ? event : event + ":" + value;
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
        AppLog.log("RcmdStats", event, String.valueOf(value));
    }

    public static void trackCost(String event, int code, long costMs) {
        track(event, String.valueOf(code));
        AppLog.log("RcmdStats", event, "cost " + costMs + "ms");
    }

    public static void recordCostTime(long costMs) {
        trackCost("cost_time", 0, costMs);
    }
}
