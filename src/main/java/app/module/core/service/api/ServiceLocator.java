package app.module.core.service.api;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The one registry of the services the app hands to its parts: a service is registered under its
 * interface at start and looked up by that interface. An unregistered service reads as null.
 */
public class ServiceLocator {

    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static void register(Class<?> type, Object service) {
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) services.get(type);
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
