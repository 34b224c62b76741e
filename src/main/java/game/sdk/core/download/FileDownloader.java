/*
 * Downloads a URL into a named file in a directory on OkHttp's background threads, and reports
 * percentage progress, the finished File or the failure through a callback the caller supplies.
 * One lazily created instance holds one client with a 10-second connect timeout and a 20-second
 * read timeout. download only enqueues the request and returns at once. The body is then streamed
 * in 4096-byte chunks after ensureDir has made the target directory.
 */
package game.sdk.core.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import log.LogHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    /**
     * These methods run on the OkHttp dispatcher thread, not the caller's. onError may receive the
     * network IOException, a non-200 status message, or any exception thrown while writing.
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onComplete(File file);

        void onError(Exception e);
    }

    public static FileDownloader instance;

    public final OkHttpClient client;

    public FileDownloader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        client.retryOnConnectionFailure();
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(String url, final String dir, final String name, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @SuppressWarnings("ResultOfMethodCallIgnored")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len;
                FileOutputStream fos = null;

                // Any status other than 200, including other 2xx codes such as 206, is reported as
                // an error carrying the HTTP reason phrase, and nothing is written.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    LogHelper.error("gamesdk_DownloadUtil", "onResponse: code= " + response.code());
                    if (callback != null) {
                        callback.onError(new Exception(response.message()));
                    }
                    return;
                }

                if (response.body() == null) {
                    LogHelper.error("gamesdk_DownloadUtil", "response.body is null");
                    return;
                }

                String dirValue = FileDownloader.this.ensureDir(dir);
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(dirValue, name);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent is bytes so far over the declared length, so 1024 of 4096 bytes
                        // gives (int)(0.25 × 100) = 25. It is reported after every chunk, so the
                        // same value can repeat.
                        int progress = (int) (sum * 1.0f / total * 100);
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }
                    fos.flush();
                    if (callback != null) {
                        callback.onComplete(file);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                } finally {
                    // Both streams are closed whatever happened, and a close failure is dropped
                    // because the callback has already been told the outcome.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Returns the absolute path of dir, creating it and any missing parents when it does not
     * exist.
     */
    public final String ensureDir(String dir) throws IOException {
        File file = new File(dir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                file.createNewFile();
            }
        }
        return file.getAbsolutePath();
    }
}
