package app.dispatch;

import android.content.Context;
import android.util.SparseArray;

import app.imageloader.ImageLoader;
import app.imageloader.Stats;

/**
 * Keeps one image loader per id (a screen or module); each has its own dispatcher and memory
 * cache, and release(id) stops it.
 */
public class ImageLoaderFactory {
    public static ImageLoaderFactory instance;
    public final SparseArray<ImageLoader> loaders = new SparseArray<>();

    public static synchronized ImageLoaderFactory getInstance() {
        if (instance == null) {
            instance = new ImageLoaderFactory();
        }
        return instance;
    }

    /**
     * Returns the loader of this id, building it on first use.
     */
    public synchronized ImageLoader getLoader(int id, Context context) {
        ImageLoader loader = loaders.get(id);
        if (loader == null) {
            Context app = context.getApplicationContext();
            loader = new ImageLoader(app, new Dispatcher(), new LruCache2(app), new Stats());
            loaders.put(id, loader);
        }
        return loader;
    }

    public ImageLoader createLoader(int id, Context context) {
        return getLoader(id, context);
    }

    public synchronized void release(int id) {
        ImageLoader loader = loaders.get(id);
        if (loader != null) {
            loaders.remove(id);
            loader.release();
        }
    }
}
