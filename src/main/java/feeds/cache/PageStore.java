/*
 * Keeps two independent caches per session mode: a SearchResponse config, and a CachedFeedList
 * built from a SearchResponse. Each is held in memory and in its own file. Each cache has its own
 * lock, so config calls and info calls never wait on each other. Saves write the file and memory,
 * clears delete the file and drop the memory copy, and getters load from the file when memory is
 * null.
 */
package feeds.cache;

import app.profile.SearchResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageStore {

    public static Map<Integer, PageStore> instances = new ConcurrentHashMap<>();

    public static synchronized PageStore getInstance(int mode) {

        PageStore s = instances.get(mode);

        if(s == null) {
            s = new PageStore(mode);
            instances.put(mode, s);
        }

        return s;
    }

    private FileStore configFile;


    private FileStore infoFile;


    private PageStore(int mode) {

        configFile      = new FileStore(mode, "f_p_c_n");
        infoFile        = new FileStore(mode, "p_p_c_n");
    }

    private final Object configLock = new Object();
    private final Object infoLock   = new Object();


    public void saveConfig(SearchResponse config) {

        synchronized (configLock) {

            // The config is kept in infoFile, named p_p_c_n, while configFile is used by the info
            // methods.
            infoFile.write(config);

            this.config = config;
        }
    }

    public void clearConfig() {

        synchronized (configLock) {

            infoFile.clear();

            this.config = null;
        }
    }


    public void saveInfo(SearchResponse cf) {

        synchronized (infoLock) {

            CachedFeedList list = new CachedFeedList();

            // cf must not be null. labels become the list, query the title and offset the
            // timestamp, so an offset of -1 matches the sentinel and is not written.
            list.list = cf.labels;
            list.title = cf.query;
            list.timestamp = cf.offset;

            configFile.write(list);

            info = list;
        }
    }

    public void clearInfo() {

        synchronized (infoLock) {

            configFile.clear();

            info = null;
        }
    }


    private SearchResponse config;

    public SearchResponse getConfigValue() {

        synchronized (configLock) {

            if(config != null)
                return config;

            config = infoFile.read(new SearchResponse());

            return config;
        }
    }

    private CachedFeedList info;

    public CachedFeedList getInfo() {

        synchronized (infoLock) {

            if(info != null)
                return info;

            info = configFile.read(new CachedFeedList());

            return info;
        }
    }

}
