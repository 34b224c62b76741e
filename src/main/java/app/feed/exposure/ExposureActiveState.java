/*
 * Keeps one active flag per feed id in a static map, so every caller asking for the same feedPid
 * shares one state. ExposureDetector reads the flag when it tags shown records. Activating the
 * feed also marks it attached for visibility reporting.
 */
package app.feed.exposure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExposureActiveState {
    public static Map<Integer, ExposureActiveState> instances = new ConcurrentHashMap<Integer, ExposureActiveState>();

    public final int feedPid;
    public AtomicBoolean active;

    public ExposureActiveState(int feedPid) {
        this.feedPid = feedPid;
        this.active = new AtomicBoolean(false);
    }

    public static synchronized ExposureActiveState getInstance(int feedPid) {
        ExposureActiveState instance = instances.get(feedPid);
        if (instance == null) {
            instance = new ExposureActiveState(feedPid);
            instances.put(feedPid, instance);
        }
        return instance;
    }

    public boolean isActive() {
        return active.get();
    }

    public void deactivate() {
        active.set(false);
    }

    /**
     * markAttached is called on every activate, and ExposureVisibility returns early on repeats.
     */
    public void activate() {
        active.set(true);
        ExposureVisibility.getInstance(feedPid).markAttached();
    }
}
