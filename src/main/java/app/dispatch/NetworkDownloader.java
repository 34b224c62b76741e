package app.dispatch;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkDownloader implements Downloader {
  public final Context appContext;
  public final CacheListener listener;

  public NetworkDownloader(Context context, CacheListener cacheListener) {
    this.appContext =context.getApplicationContext();
    this.listener=cacheListener;
  }

  /**
   * Synchronously loads the specified {@code uri}, using the disk cache when possible.
   *
   * @param uri The URL of an image to load
   * @param maxAge The max age in milliseconds for a cached image, 0 for no limit.
   * @throws FileNotFoundException when the {@code uri} 404.
   * @throws DownloadException when got a remote errors.
   * @throws IOException when got an IOException.
   * @returns the downloaded {@link Response2}.
   */
  @Override
  public Response2 load(Uri uri, long maxAge) throws IOException {
    Response2 response2 = null;
    response2 = CacheManager.getInstance(appContext).loadCachedResponse(uri, listener, maxAge);
    if (response2 != null) {
      return response2;
    }
    // Downloading the image.
    HttpURLConnection conn = openConnection2(uri);
    conn.setUseCaches(true);

    int responseCode = conn.getResponseCode();
    // Every status of 300 or more is treated as a failure; redirects are not followed here, and
    // the connection is closed before throwing.
    if (responseCode >= 300) {
      conn.disconnect();
      if (responseCode == 404) {
        throw new FileNotFoundException("FileNotFoundException$$"+responseCode);
      }
      if (responseCode >= 500) {
        throw new DownloadException("ServerException$$"+responseCode);
      }
      if (responseCode >= 400 && responseCode < 500) {
        throw new DownloadException("ClientException$$"+responseCode);
      }
      // Reached only for 3xx codes, since 404, 4xx and 5xx have already thrown.
      throw new DownloadException(conn.getResponseMessage()+"$$"+responseCode);
    }

    // Save it to file cache.
    CacheManager.getInstance(appContext);
    // Returns the copied byte count, or -1 when the entry could not be written; the listener
    // receives that value as is.
    int cacheSize=CacheManager.saveToDiskCache(uri, conn);

    listener.onDownloaded(cacheSize);
// Reload
    response2 =CacheManager. getInstance(appContext).loadCachedResponse(uri, listener,maxAge);
    return response2;
  }

  public HttpURLConnection openConnection2(Uri uri)  throws IOException {
// 打开和URL之间的连接
    HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();

    // 设置通用的请求属性
    conn.setConnectTimeout(15000);
    conn.setReadTimeout(20000);
    return conn;


  }



  /**
   * Removal failures are swallowed; eviction is best effort.
   */
  public void evict(Uri url) {
    try{
      CacheManager.getInstance(appContext);
      CacheManager.removeFromDiskCache(url);

    }catch (Throwable ex){}
  }
}
