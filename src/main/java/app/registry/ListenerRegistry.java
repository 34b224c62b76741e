/*
 * Hands out one dispatcher per integer id from a public static concurrent map, creating a
 * delegating dispatcher the first time an id is requested.
 */
package app.registry;

import app.registry.dispatch.DelegatingDispatcher;
import app.registry.dispatch.Dispatcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry {

    public static Map<Integer, Dispatcher> listeners = new ConcurrentHashMap<>();

    /**
     * Synchronized on the class, so two getListener calls for a missing id cannot both build one.
     */
    public static synchronized Dispatcher getListener(int id) {
        Dispatcher listener = listeners.get(id);

        if (listener == null) {
            listener = new DelegatingDispatcher();
            listeners.put(id, listener);
        }
        return listener;
    }
}
