/*
 * Gives one SessionCache per session mode and exposes the meta part of that mode's config, which
 * it reads through ConfigStore for the same mode.
 */
package feeds.cache;

import app.profile.KeyValueRecord;
import app.profile.SearchResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存的管理层
 */
public class SessionCache {


    private static Map<Integer, SessionCache> instances = new ConcurrentHashMap<>();

    public static synchronized SessionCache getInstance(int mode) {

        SessionCache s = instances.get(mode);

        if(s == null) {
            s = new SessionCache(mode);
            instances.put(mode, s);
        }

        return s;
    }

    /**
     * 当前会话模式
     */
    private int sessionId;

    private SessionCache(int sessionId) {

        this.sessionId = sessionId;
    }

    public KeyValueRecord getConfig() {

        SearchResponse config = ConfigStore.getInstance(sessionId).getConfigValue();

        // Returns null whenever ConfigStore has no config for this mode.
        if(config != null)
            return config.meta;

        return null;
    }
}
