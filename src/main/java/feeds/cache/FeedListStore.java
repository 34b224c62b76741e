/*
 * Caches feed lists per session mode and per channel. getInstance finds or creates the store for a
 * mode and channel pair, and each store keeps a CachedFeedList both in memory and in its own file.
 * Saving updates memory and file together under the store's lock. Reading returns the memory copy,
 * or loads it from the file when memory is empty.
 */
package feeds.cache;

import app.profile.ItemRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedListStore {

    /**
     * 每个channel会有自己的缓存，按会话模式分第一级
     */
    private static Map<Integer, Map<Long, FeedListStore>> instances = new ConcurrentHashMap<>();

    /**
     * The inner per-mode maps are plain HashMaps, and all access to them happens inside this
     * synchronized method.
     */
    public static synchronized FeedListStore getInstance(int mode, long channelId) {

        //找到对应会话模式
        Map<Long, FeedListStore> sessions = instances.get(mode);

        //模式不存在则创建
        if(sessions == null) {
            sessions = new HashMap<>();
            instances.put(mode, sessions);
        }

        //找到这个模式下对应的列表缓存
        FeedListStore fs = sessions.get(channelId);

        //如果不存在，添加到模式下
        if(fs == null) {
            fs = new FeedListStore(mode, channelId);
            sessions.put(channelId, fs);
        }

        //返回此模式下的列表缓存实例
        return fs;
    }

    private FileStore       fileStore;

    private FeedListStore(int session, long channelId) {

        // Channel 42 gives the name f_f_c_n42, so each channel in a mode gets its own file.
        fileStore = new FileStore(session, "f_f_c_n" + channelId);
    }

    private final Object lock = new Object();


    public void saveList(ArrayList<ItemRecord> list, long time, String title) {

        synchronized (lock) {

            CachedFeedList cfl = new CachedFeedList();

            // The caller's list is held by reference, so later changes to it show up in
            // getCachedList.
            cfl.list = list;
            cfl.title = title;
            cfl.timestamp = time;

            cachedList = cfl;

            fileStore.write(cfl);
        }
    }


    private CachedFeedList cachedList;

    public CachedFeedList getCachedList() {

        synchronized (lock) {

            if(cachedList != null)
                return cachedList;

            cachedList = fileStore.read(new CachedFeedList());

            return cachedList;
        }

    }
}
