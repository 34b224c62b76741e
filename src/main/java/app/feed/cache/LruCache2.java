package app.feed.cache;

import android.util.LruCache;

/** In-memory cache of the last maxSize entries (least recently used go first). */
public class LruCache2<K, V> extends LruCache<K, V> {
    public LruCache2(int maxSize) {
        super(maxSize);
    }
}
