package runtime;

import android.content.ContentProvider;

/**
 * One provider registered in ProviderRegistry under its inner authority.
 */
public class ProviderEntry {
    public final String authority;
    public final ContentProvider provider;

    public ProviderEntry(String authority, ContentProvider provider) {
        this.authority = authority;
        this.provider = provider;
    }
}
