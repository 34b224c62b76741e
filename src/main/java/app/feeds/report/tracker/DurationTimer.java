/*
 * Times how long a channel stays both attached and visible and reports the span in whole seconds
 * to the channel's reporter when it is hidden. onShown and onAttached may come in either order,
 * and timing starts once both have happened.
 */
package app.feeds.report.tracker;

import app.registry.ReporterRegistry;

public class DurationTimer {

    public long startTime = 0;
    public int channelId;
    public boolean attached = false;
    public boolean visible = false;

    public DurationTimer(int channelId) {
        this.channelId = channelId;
    }

    public void onHidden() {
        visible = false;
        if (startTime == 0) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - startTime;
        // Integer division truncates, so 2999 ms is reported as 2 seconds.
        ReporterRegistry.getReporter(channelId).reportDuration(duration / 1000);
        startTime = 0;
    }

    public final void startTiming() {
        if (startTime != 0) {
            return;
        }
        startTime = System.currentTimeMillis();
    }

    public void onShown() {
        visible = true;
        if (!attached) {
            return;
        }
        startTiming();
    }

    public void onAttached() {
        if (attached) {
            return;
        }

        attached = true;

        if (!visible) {
            return;
        }
        startTiming();
    }
}
