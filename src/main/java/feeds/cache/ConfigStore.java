/*
 * Keeps one SearchResponse config per session mode, written through to a file in that mode's
 * directory and held in memory after the first save or load. getInstance creates at most one store
 * per mode.
 */
package feeds.cache;

import app.profile.SearchResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigStore {

    public static Map<Integer, ConfigStore> instances = new ConcurrentHashMap<>();

    public static synchronized ConfigStore getInstance(int mode) {

        ConfigStore s = instances.get(mode);

        if(s == null) {
            s = new ConfigStore(mode);
            instances.put(mode, s);
        }

        return s;
    }

    /**
     * 缓存所使用的文件
     */
    private FileStore fileStore;


    private ConfigStore(int mode) {

        fileStore = new FileStore(mode, "p_f_c_n");
    }

    private final Object lock = new Object();

    public void saveConfig(SearchResponse config) {

        synchronized (lock) {

            fileStore.write(config);

            this.config = config;
        }
    }

    private SearchResponse config;

    public SearchResponse getConfigValue() {

        synchronized (lock) {

            if(config != null)
                return config;

            // When read returns null, config stays null, so each later call reads the file again.
            config = fileStore.read(new SearchResponse());

            return config;
        }

    }
}
