/*
 * Keeps one disk cache of downloaded bodies and bitmaps in a static DiskLruCache, with each entry
 * keyed by the md5 of the uri string. getInstance opens that cache lazily, guarded by a double
 * check on LOCK, then returns the shared holder instance. The static methods write network streams
 * or JPEG-compressed bitmaps, remove entries and read bitmaps back. loadCachedResponse reports a
 * hit, expiry or miss to a CacheListener. initDiskCache has to succeed before the other calls can
 * find a cache to use.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.ui.list.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import app.imageloader.Utils2;

public class CacheManager {
    public interface InstanceHolder {
        /**
         * Interface fields are implicitly static final, so the instance is built the first time
         * getInstance touches InstanceHolder.
         */
        CacheManager INSTANCE = new CacheManager();
    }

    /**
     * The disk cache is opened before the instance is returned, so loadCachedResponse finds it
     * ready whenever opening succeeded.
     */
    public static final CacheManager getInstance(Context context) {
       initDiskCache(context);
        return InstanceHolder.INSTANCE;
    }





    /**
     * It is volatile so that the unlocked null check in initDiskCache sees a fully published
     * reference.
     */
    public static volatile DiskLruCache diskCache = null;
    public static final Object LOCK = new Object();


    public static void initDiskCache(Context context) {
        if (diskCache != null)
            return;
        synchronized (LOCK) {

            // A second check under the lock means two threads that both passed the first check
            // open the cache only once.
            if (diskCache != null)
                return;
            try {
                File cacheDir = Utils2.getDiskCacheDir(context);
                long cacheSize = Utils2.calculateDiskCacheSize(cacheDir);
                // Each entry holds one value, at index 0, which every method here reads or writes.
                // If opening fails the exception is swallowed and diskCache stays null, so the
                // next call tries again.
                diskCache = DiskLruCache.open(cacheDir, 0, 1, cacheSize);
            } catch (Exception e) {
            }
            return;
        }
    }


    /**
     * Returns the byte count copied, or -1. The result is also -1 when edit returns null (for
     * example, the key is already being edited), because docheSize is never set then.
     */
    public static int saveToDiskCache(Uri uri,HttpURLConnection urlConnection){
        DiskLruCache.Editor editor = null;
        OutputStream out = null;
        InputStream in = null;
        int docheSize=-1;
        try {
            in = urlConnection.getInputStream();
            String key=Utils2.md5(uri.toString());
            editor = diskCache.edit(key);
            if (editor != null) {
            out = editor.newOutputStream(0);
                docheSize=Utils2.copy(in, out);
                editor.commit();
                // Flushing after commit persists the journal so the new entry survives a restart.
                diskCache.flush();
                return docheSize;
        }
        } catch (Exception e) {

            try {
               Logger2.logError("Picasso", "save to disk cache failed: " + e.getMessage());
                if (editor != null) {
                    // Abort discards the partly written value so a truncated body is never read
                    // back as a hit.
                    editor.abort();
                    diskCache.flush();
                }
            } catch (IOException abortError) {
            }
            return -1;

        } finally {
            // The finally block closes both streams on every path, including the early return
            // after commit.
            Utils2.closeQuietly(in);
            Utils2.closeQuietly(out);
        }
        return docheSize;
    }
    public static void saveBitmap(String uri, Bitmap bitmap) {
        OutputStream out = null;
        try {

            String key=Utils2.md5(uri);
            // A bitmap is written only when no entry exists yet, so an existing entry for the same
            // uri is never overwritten.
            DiskLruCache.Snapshot snapshot=  diskCache.get(key);
            if(snapshot==null) {
                DiskLruCache.Editor editor = diskCache.edit(key);
                if (editor != null) {
                    out = editor.newOutputStream(0);
                    // Quality 100 JPEG; if compress returns false, the edit is aborted instead of
                    // committing an empty value.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
                        editor.commit();
                    else
                        editor.abort();

                }
                diskCache.flush();
            }
        } catch (Throwable e) {
            Logger2.logError("Picasso", "save to disk cache failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeError) {
                    Logger2.logError("Picasso", "exception: " + closeError.getMessage());
                }
            }
        }
    }
    public static void removeFromDiskCache(Uri uri) {
        try {
           String key=Utils2.md5(uri.toString());
            diskCache.remove(key);
        } catch (Throwable ex) {

        }
    }
    /**
     * A missing key makes snapshot null, and the resulting exception is caught, so the caller gets
     * null. It also gets null when decoding fails.
     */
    public static Bitmap readBitmapFromDisk(String uri) throws IOException {
        InputStream stream = null;

        try {
            String key=Utils2.md5(uri);
            DiskLruCache.Snapshot snapshot = diskCache.get(key);

            stream = snapshot.getInputStream(0);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            return bitmap;
        } catch (Throwable ex) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable closeError) {

                }
            }
        }

        return null;
    }
    public static void closeDiskCache() {
        try {
            if (diskCache != null) {
                // Only the static reference is dropped; the next getInstance call opens a new
                // cache.
                diskCache=null;
            }
        } catch (Throwable ex) {

        }

    }


    public   Downloader.Response2 loadCachedResponse(Uri uri,CacheListener listener,long maxAge) {
      try {
          //检查本地是否已经缓存该文件
          String key = Utils2.md5(uri.toString());
          DiskLruCache.Snapshot  snapshot = diskCache.get(key);
          // Example: timestamp 1000 and maxAge 500 give 1500; at now 1600 the entry is expired and
          // onExpired fires. A maxAge of 0 never expires.
          long timePro = snapshot.getTimestamp(0) + maxAge;
          long programMills = System.currentTimeMillis();
          if (maxAge != 0 && programMills > timePro) {
            //expire got a remote.
            listener.onExpired();
            return null;
          }
          // The stream is returned open inside Response2, so the caller must close it.
          InputStream inputStream = snapshot.getInputStream(0);

          long contentLength = snapshot.getLength(0);
          listener.onHit();
          return new Downloader.Response2(inputStream, true, contentLength);
        } catch (Exception ex) {
          // A missing entry lands here too, since snapshot is null and the call on it throws.
          listener.onMiss();
          return null;
        }
      }

}
