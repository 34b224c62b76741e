package app.imageloader;

import android.graphics.Bitmap;

import app.dispatch.CacheListener;

/**
 * Counters of one loader: memory-cache hits and misses, disk-cache answers, decodes and
 * transforms.
 */
public class Stats implements CacheListener {
    public int hitCount;
    public int missCount;
    public int diskHitCount;
    public int diskMissCount;
    public int expiredCount;
    public int errorCount;
    public int downloadCount;
    public long downloadBytes;
    public int decodedCount;
    public int transformedCount;

    public synchronized void recordHit() {
        hitCount++;
    }

    public synchronized void recordMiss() {
        missCount++;
    }

    /**
     * The hunters look in the memory cache again on their own thread; those answers count the
     * same as the ones on the main thread.
     */
    public void recordCacheHit() {
        recordHit();
    }

    public void recordCacheMiss() {
        recordMiss();
    }

    public synchronized void recordDecoded(Bitmap bitmap) {
        decodedCount++;
    }

    public synchronized void recordTransformed(Bitmap bitmap) {
        transformedCount++;
    }

    public synchronized void recordDiskHit() {
        diskHitCount++;
    }

    public synchronized void recordExpired() {
        expiredCount++;
    }

    public synchronized void recordError() {
        errorCount++;
    }

    public synchronized void recordNetworkDownload(int size) {
        downloadCount++;
        if (size > 0) {
            downloadBytes += size;
        }
    }

    @Override
    public void onHit() {
        recordDiskHit();
    }

    @Override
    public synchronized void onMiss() {
        diskMissCount++;
    }

    @Override
    public void onExpired() {
        recordExpired();
    }

    @Override
    public void onDownloaded(int size) {
        recordNetworkDownload(size);
    }
}
