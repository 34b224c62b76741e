/*
 * Single shared front for FileDigestCache, with a per-file cap of 100 * 1024 * 1024 = 104857600
 * bytes. It drops any call with an empty package name, and the record calls also drop an empty
 * file path.
 */
package feeds.download.cache;

import android.text.TextUtils;

public class FeedCacheManager {


    public FileDigestCache cache;

    public static final class CacheManagerInstanceHolder {
        public static final FeedCacheManager instance = new FeedCacheManager();

        public static FeedCacheManager getInstance() {
            return instance;
        }
    }

    public static FeedCacheManager getInstance() {
        return FeedCacheManager.CacheManagerInstanceHolder.getInstance();
    }

    public FeedCacheManager() {
        cache = new FileDigestCache(100 * 1024 * 1024);
    }

    public void recordDownload(int feedPid, String pkg, String path, long size) {
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(path)) {
            return;
        }
        cache.recordDownloadEntry(feedPid, pkg, path, size);
    }

    public void recordInstall(int feedPid, String pkg, String path, long size) {
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(path)) {
            return;
        }
        cache.recordInstallEntry(feedPid, pkg, path, size);
    }

    /**
     * Does not remove entries; it has the cache compare and report the package's stored digests.
     */
    public void clearPackage(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        cache.reportPackage(pkg);
    }
}
