/*
 * Gives each integer id its own stats reporter, kept in a public static concurrent map and built
 * as a session stats reporter carrying that id on first request.
 */
package app.registry;

import app.registry.stats.SessionStatsReporter;
import app.registry.stats.StatsReport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReporterRegistry {

    public static Map<Integer, StatsReport> reporters = new ConcurrentHashMap<>();

    public static StatsReport getReporter(int id) {
        StatsReport reporter = reporters.get(id);

        if (reporter == null) {
            reporter = new SessionStatsReporter(id);
            reporters.put(id, reporter);
        }
        return reporter;
    }
}
