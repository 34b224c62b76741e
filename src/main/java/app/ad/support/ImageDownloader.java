/*
 * Loads a bitmap from a URL on a new background thread and posts it to a Handler, which sets it on
 * the ImageView passed to that call. downloadBitmap does the blocking HTTP fetch and decode, and
 * it must run off the main thread.
 */
package app.ad.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so that
     * thread needs a Looper, normally the main one.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message carries its own view. A failed download posts null, which clears the
            // image.
            Object[] result = (Object[]) msg.obj;
            ((ImageView) result[0]).setImageBitmap((Bitmap) result[1]);
        }
    };
    /**
     * The view of the latest loadAsync call.
     */
    public ImageView imageView;
    public ImageDownloader() {}

    public void loadAsync(final ImageView imageView, final String url)
    {
        this.imageView = imageView;
        // Each call starts its own thread, so overlapping calls on one view finish in any order
        // and the last to arrive wins.
        new Thread()
        {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = downloadBitmap(url);
                Message msg = Message.obtain();
                msg.obj = new Object[]{imageView, bitmap};
                handler.sendMessage(msg);
            }
        }.start();
    }

    public Bitmap downloadBitmap(String url)
    {
        InputStream stream = null;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection response = (HttpURLConnection)urlObj.openConnection();
            stream = new BufferedInputStream(response.getInputStream());
            // decodeStream returns null for data it can't decode, and any exception also ends in
            // null; the stream is closed in finally.
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            response.disconnect();
            Bitmap localBitmap1 = bitmap;
            return localBitmap1;
        } catch (Exception e) {e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
