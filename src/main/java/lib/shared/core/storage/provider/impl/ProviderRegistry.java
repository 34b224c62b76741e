package lib.shared.core.storage.provider.impl;

import android.content.ContentProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import runtime.ProviderEntry;

/**
 * Providers reached through the routing provider, by their inner authority.
 */
public class ProviderRegistry {

    public static final Map<String, ProviderEntry> providers = new ConcurrentHashMap<>();

    public static void register(String authority, ContentProvider provider) {
        providers.put(authority, new ProviderEntry(authority, provider));
    }

    public static ProviderEntry get(String authority) {
        return providers.get(authority);
    }

    public static Map<String, ProviderEntry> getAll() {
        return providers;
    }
}
