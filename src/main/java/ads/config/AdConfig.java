/*
 * Keeps one shared AdConfig per id in a static map and reads string settings for that id from the
 * cached key-value record of the session with the same id.
 */
package ads.config;

import app.profile.KeyValueRecord;
import feeds.cache.SessionCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfig {

    public static Map<Integer, AdConfig> CACHE = new ConcurrentHashMap<>();

    public synchronized static AdConfig get(int id) {
        AdConfig config = CACHE.get(id);
        if (config == null) {
            config = new AdConfig(id);
            CACHE.put(id, config);
        }
        return config;
    }

    public int id;

    public AdConfig(int id) {
        this.id = id;
    }

    /**
     * Returns an empty string when there is no record or the record has no attributes. Otherwise
     * it returns whatever the attributes lookup gives for the key.
     */
    public String getValue(String key) {
        String v = "";
        KeyValueRecord config = SessionCache.getInstance(id).getConfig();
        if (null != config) {
            if (null != config.attributes) {
                v = config.attributes.get(key);
            }
        }
        return v;
    }
}
