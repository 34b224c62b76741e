/*
 * Serves text providers from a public static concurrent map keyed by integer id; the first lookup
 * of an id stores a default provider, built without the id, which later lookups return.
 */
package app.registry;

import app.feed.text.DefaultTextProvider;
import app.feed.text.TextProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one {@link TextProvider} per id, created on first request.
 */
public class TimerRegistry {

    public static Map<Integer, TextProvider> timers = new ConcurrentHashMap<>();

    public static TextProvider getTimer(int id) {
        TextProvider timer = timers.get(id);

        if (timer == null) {
            timer = new DefaultTextProvider();
            timers.put(id, timer);
        }
        return timer;
    }
}
