/*
 * Describes one pending image load: the request, its cache key, a placeholder and display options,
 * plus the target the result goes to. Subclasses receive the outcome through complete() or
 * error(). cancel() only sets a flag that other code reads through isCancelled().
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public abstract class RequestAction<T> {
    public final boolean skipMemoryCache;
    public final long timestamp;
    public final boolean noFade;
    public final String key;
    public final ImageRequest request;
    public final Drawable placeholder;
    public final ImageLoader picasso;
    /**
     * Held weakly so a queued action does not keep its target alive; getTarget() returns null once
     * the target has been collected.
     */
    public final WeakReference<T> target;
    public boolean cancelled;
    /**
     * A batched action asks for count bitmaps cut from one sprite sheet; -1 for a single bitmap.
     */
    public boolean batched;
    public int count = -1;
    public boolean debugEnabled;

    public RequestAction(ImageLoader picasso, T target, boolean noFade, ImageRequest request,
                  boolean skipMemoryCache, long timestamp, boolean result,
                  Drawable placeholder, String key) {
        this.picasso = picasso;
        this.target = new WeakReference<>(target);
        this.noFade = noFade;
        this.request = request;
        this.skipMemoryCache = skipMemoryCache;
        this.timestamp = timestamp;
        this.placeholder = placeholder;
        this.key = key;
    }

    public void cancel() {
        // Only sets the flag; no load is interrupted here.
        cancelled = true;
    }

    public String getKey() {
        return key;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public T getTarget() {
        return target == null ? null : target.get();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Invoked with the loaded bitmap
     */
    public abstract void complete(Bitmap bitmap);

    /**
     * Invoked if there is an error
     */
    public abstract void error();
}
