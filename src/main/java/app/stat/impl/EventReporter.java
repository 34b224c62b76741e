package app.stat.impl;

import java.util.ArrayList;

/**
 * Stat events: report queues one, flush makes the queued ones ready, and send hands the ready ones
 * to the server under the stat report command, one request per event. An event reported with
 * immediate set is ready at once.
 */
public class EventReporter {
    public static final int CMD_STAT_REPORT = 235;

    private static final ArrayList<StatEvent> pending = new ArrayList<>();
    private static final ArrayList<StatEvent> ready = new ArrayList<>();

    private final long delayMs;

    public EventReporter(long delayMs) {
        this.delayMs = delayMs;
    }

    public static void report(StatEvent event, boolean immediate, boolean keep, String value) {
        StatEvent copy = new StatEvent(event.id, value != null ? value : event.value);
        synchronized (pending) {
            if (immediate) {
                synchronized (ready) {
                    ready.add(copy);
                }
            } else {
                pending.add(copy);
            }
        }
    }

    public static void flush() {
        synchronized (pending) {
            synchronized (ready) {
                ready.addAll(pending);
            }
            pending.clear();
        }
    }

    public void send() {
        final ArrayList<StatEvent> batch;
        synchronized (ready) {
            batch = new ArrayList<>(ready);
            ready.clear();
        }
        for (final StatEvent event : batch) {
            StatManager.getInstance().sendPush(CMD_STAT_REPORT, event, null, 0, new FinishCallback() {
                @Override
                public void onFinish(int seqNo, int cmd, int retCode, int dataRetCode, sdk.protocol.codec.struct.PushMessage response) {
                    if (retCode != 0) {
                        synchronized (ready) {
                            ready.add(event);
                        }
                    }
                }
            }, delayMs);
        }
    }
}
