package app.dispatch;

/**
 * Told how the disk cache answered a network image: hit, miss, expired, or downloaded (with the
 * bytes written, -1 when the write failed).
 */
public interface CacheListener {
    void onHit();

    void onMiss();

    void onExpired();

    void onDownloaded(int size);
}
