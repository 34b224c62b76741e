package app.registry;

import app.feedback.hint.DefaultHintProvider;
import app.feedback.hint.HintProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one {@link HintProvider} per id, created on first request;
 * access is synchronized.
 */
public class MonitorRegistry {

    public static Map<Integer, HintProvider> monitors = new ConcurrentHashMap<>();

    /**
     * The lock covers lookup and insert together, so each id gets exactly one provider through
     * this method; direct map writes skip it.
     */
    public static synchronized HintProvider getMonitor(int id) {
        HintProvider monitor = monitors.get(id);

        if (monitor == null) {
            monitor = new DefaultHintProvider();
            monitors.put(id, monitor);
        }
        return monitor;
    }
}
