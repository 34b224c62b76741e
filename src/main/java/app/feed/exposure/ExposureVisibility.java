/*
 * Tracks two per-feed flags, attached and foreground, and reports the feed visible once both are
 * set. ExposureActiveState.activate sets attached and ExposureDetector.reportRecord sets
 * foreground. Whichever of the two arrives second triggers the report.
 */
package app.feed.exposure;

import app.registry.ReporterRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExposureVisibility {
    public static Map<Integer, ExposureVisibility> instances = new ConcurrentHashMap<Integer, ExposureVisibility>();

    public final int feedPid;
    public final AtomicBoolean attached;
    public final AtomicBoolean foreground;

    public ExposureVisibility(int feedPid) {
        this.feedPid = feedPid;
        this.attached = new AtomicBoolean(false);
        this.foreground = new AtomicBoolean(false);
    }

    public static synchronized ExposureVisibility getInstance(int feedPid) {
        ExposureVisibility instance = instances.get(Integer.valueOf(feedPid));
        if (instance == null) {
            instance = new ExposureVisibility(feedPid);
            instances.put(Integer.valueOf(feedPid), instance);
        }
        return instance;
    }

    /**
     * Repeat calls return early, so each pair of flags reports once. Example: markForeground first
     * sets only foreground, and a later markAttached finds foreground already set and reports.
     */
    public void markAttached() {
        if (attached.get()) {
            return;
        }
        attached.set(true);
        if (foreground.get()) {
            ReporterRegistry.getReporter(feedPid).reportFeedVisible();
        }
    }

    public void markForeground() {
        if (foreground.get()) {
            return;
        }
        foreground.set(true);
        if (attached.get()) {
            ReporterRegistry.getReporter(feedPid).reportFeedVisible();
        }
    }

    /**
     * Clearing both flags lets the next attached and foreground pair report again.
     */
    public void reset() {
        attached.set(false);
        foreground.set(false);
    }
}
