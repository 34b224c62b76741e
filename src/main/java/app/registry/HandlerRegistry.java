/*
 * Holds one dislike reporter per integer id in a public static concurrent map, creating one on the
 * first lookup of that id.
 */
package app.registry;

import app.feed.dislike.DefaultDislikeReporter;
import app.feed.dislike.DislikeReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerRegistry {

    public static Map<Integer, DislikeReporter> handlers = new ConcurrentHashMap<>();

    public static DislikeReporter getHandler(int id) {
        DislikeReporter handler = handlers.get(id);

        if (handler == null) {
            // Built without the id, so only its map key ties it to one.
            handler = new DefaultDislikeReporter();
            handlers.put(id, handler);
        }
        return handler;
    }
}
