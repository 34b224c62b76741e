/*
 * Downloader that serves images from a disk cache shared by all instances and fills it over HTTP.
 * load opens the cache once and tries it first. On a miss or expiry it fetches the URL, following
 * at most one 302. It then either streams the body directly when no cache exists, or writes the
 * body to the cache and reads the entry back. Entries are keyed by the MD5 of the requested URI
 * string.
 */
package app.imageloader;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.zenderen.AppLog;
import app.dispatch.DiskLruCache;
import app.dispatch.Downloader;

public class NetworkDownloader implements Downloader {
  /**
   * Static and volatile so the unlocked check in setupDiskCache sees an opened cache from any
   * thread.
   */
  public static volatile DiskLruCache diskCache;
  public static final Object cacheLock = new Object();

  public final Context context;
  public final Stats stats;

  public NetworkDownloader(Context context, Stats stats) {
    this.context = context.getApplicationContext();
    this.stats = stats;
  }

  public final void setupDiskCache() {
    if (diskCache != null) {
      return;
    }

    synchronized (cacheLock) {
      if (diskCache != null) {
        return ;
      }
      // A failed open leaves the cache null, so the next load tries again.
      try {
        File dir = Utils2.getDiskCacheDir(context);
        final long IO_BUFFER_DISK_CACHE_SIZE = Utils2.calculateDiskCacheSize(dir);
        diskCache = DiskLruCache.open(dir, 0, 1,
            IO_BUFFER_DISK_CACHE_SIZE);
      } catch (Exception e) {
        // The disk cache stays unavailable.
      }
    }
  }

  public final Response2 loadFromCache(Uri uri, long timeout) {
    try {
      String key = Utils2.md5(uri.toString());
      DiskLruCache.Snapshot snapshot = diskCache.get(key);
      long timeStamp = snapshot.getTimestamp(0);
      timeStamp += timeout;
      long currentTimeMillis = System.currentTimeMillis();
      // A zero timeout means entries never expire; otherwise an entry stamped 1000 with timeout
      // 500 is expired at 1600, because 1600 > 1500.
      if (timeout != 0 && currentTimeMillis > timeStamp) {
        stats.recordExpired();
        return  null;
      }
      InputStream stream = snapshot.getInputStream(0);
      final long length = snapshot.getLength(0);
      stats.recordDiskHit();
      return new Response2(stream, true, length);
    } catch (Exception e) {
      stats.recordError();
      return null;
    }
  }

  @Override public Response2 load(Uri uri, long timeout) throws IOException {
    setupDiskCache();
    Response2 response = loadFromCache(uri, timeout);
    if (null != response) {
      return  response;
    }
    HttpURLConnection conn = openConnection3(uri);
    conn.setUseCaches(true);
    int responseCode = conn.getResponseCode();
    // Follow a single 302 redirect.
    if (responseCode == 302) {
      String newUrl = conn.getHeaderField("Location");
      conn.disconnect();
      // The content is still saved under the original URI's key below, so later loads of that URI
      // hit the cache.
      conn = openConnection3(Uri.parse(newUrl));
      conn.setUseCaches(true);
      responseCode = conn.getResponseCode();
    }
    if (responseCode >= 300) {
      conn.disconnect();
      throw new DownloadException(responseCode + " " + conn.getResponseMessage());
    }
    // Without a disk cache the body is served straight from the connection.
    if (diskCache == null) {
      return new Response2(conn.getInputStream(), false, conn.getContentLength());
    }
    // responseCode now holds the byte count written, or -1. With a disk cache the body is served
    // by reading it back from the cache, so a failed save makes load return null.
    responseCode = saveToCache(uri, conn);
    stats.recordNetworkDownload(responseCode);
    return loadFromCache(uri, timeout);
  }

  public HttpURLConnection openConnection3(Uri uri) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
    // 15 s to connect and 20 s between reads, given in milliseconds.
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(20000);
    return connection;
  }

  /**
   * Copies the response body into the disk cache.
   *
   * @return the file size written; -1 if error
   */
  public final int saveToCache(Uri uri, HttpURLConnection conn) {
    InputStream in = null;
    OutputStream out = null;
    try {
      in = conn.getInputStream();
      String key = Utils2.md5(uri.toString());
      // A null editor skips the write, and the method returns -1.
      DiskLruCache.Editor editor = diskCache.edit(key);
      if (null != editor) {
        try {
          out = editor.newOutputStream(0);
          int size = Utils2.copy(in, out);
          editor.commit();
          return size;
        } catch (Exception e) {
          // A failed copy aborts the entry and is rethrown to the outer handler, which logs it;
          // both streams are closed either way.
          editor.abort();
          throw e;
        }
      }
    } catch (Exception e) {
      AppLog.warn("Picasso", "save to disk cache failed: " + e.getMessage());
    } finally {
      Utils2.closeQuietly(in);
      Utils2.closeQuietly(out);
    }
    return  -1;
  }
}
