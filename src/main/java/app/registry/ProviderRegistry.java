/*
 * Backs switch-checker lookups with a public static concurrent map keyed by integer id; the
 * default checker is built without the id, so only its map key ties it to one id.
 */
package app.registry;

import app.feedback.switches.DefaultSwitchChecker;
import app.feedback.switches.SwitchChecker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one {@link SwitchChecker} per id, created on first request.
 */
public class ProviderRegistry {

    public static Map<Integer, SwitchChecker> providers = new ConcurrentHashMap<>();

    public static SwitchChecker getProvider(int id) {
        SwitchChecker provider = providers.get(id);

        if (provider == null) {
            provider = new DefaultSwitchChecker();
            providers.put(id, provider);
        }
        return provider;
    }
}
