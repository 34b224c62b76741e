/*
 * Shared static store for timings: thresholds in milliseconds, a list of unkeyed records and a
 * name-keyed map, all filled by PerfTracker.
 */
package app.timing;

import java.util.ArrayList;
import java.util.HashMap;

public class PerfRegistry {

    public static int thresholdMs = 100;

    /**
     * Used only for category 2; both thresholds start at 100.
     */
    public static int slowThresholdMs = 100;

    public static ArrayList<PerfRecord> events = new ArrayList<PerfRecord>();

    public static HashMap<String, PerfRecord> eventsByName = new HashMap<String, PerfRecord>();

}
