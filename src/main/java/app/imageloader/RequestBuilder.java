/*
 * Fluent request builder: setters record the URI, size, crop, pivot, timeout and drawables, and a
 * terminal call turns them into an ImageRequest and a cache key. getBitmap decodes synchronously
 * off the main thread. The into methods check the memory cache and otherwise show a placeholder
 * and submit an action to the loader; enqueueFetch submits a targetless action. The static
 * sharedBuilder is reused for keys only by the into paths, which require the main thread.
 */
package app.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch.Hunter;
import app.dispatch.ImageTarget;
import app.zenderen.AppLog;

public class RequestBuilder {

  /**
   * Atomic because getBitmap and enqueueFetch can build requests off the main thread.
   */
  public static final AtomicInteger nextId = new AtomicInteger(0);
  public static int nextRequestId() {
    return nextId.getAndIncrement();
  }

  public static final StringBuilder sharedBuilder = new StringBuilder();
  public final ImageLoader picasso;
  public Uri uri;
  public boolean deferred;
  public int resourceId;
  public Drawable placeholder;
  public Drawable errorDrawable;
  public Resources resources;

  public boolean skipMemoryCache;
  public boolean centerCrop;
  public boolean centerInside;
  public int targetWidth;
  public int targetHeight;
  public int pivotX;
  public int pivotY;

  public long  timeout;
  public boolean fadeEnabled = true;
  public boolean placeholderEnabled = true;
  public boolean bitmapOnly;
  /**
   * 48 dp in pixels, used for any unset width or height; at density 2.0 it is (int)(96 + 0.5) =
   * 96.
   */
  public final int defaultSize;

  public RequestBuilder(ImageLoader picasso) {
    this.picasso = picasso;
    defaultSize = dpToPixels(picasso.context, 48);
  }

  /**
   * ImageLoader.load calls this before reusing its shared builder on the main thread.
   */
  public void reset() {
    uri = null;
    resourceId = 0;
    targetWidth = 0;
    targetHeight = 0;
    pivotX = 0;
    pivotY = 0;
    centerInside = false;
    centerCrop = false;
    timeout = 0;
    deferred = false;
    placeholder = null;
    errorDrawable = null;
    fadeEnabled = true;
    placeholderEnabled = true;
    bitmapOnly = false;
  }

  /**
   * Sets the image URI to load.
   */
  public RequestBuilder load(Uri uri) {
    if (uri == null) {
      throw new IllegalArgumentException("Image URI may not be null.");
    }
    this.uri = uri;
    return this;
  }

  /**
   * Sets the timeout in milliseconds.
   */
  public RequestBuilder setTimeout(long timeout) {
    this.timeout = timeout;
    return this;
  }

  public RequestBuilder centerCrop() {
    this.centerCrop = true;
    return this;
  }

  public RequestBuilder centerInside() {
    centerInside = true;
    return this;
  }

  public RequestBuilder skipMemoryCache() {
    skipMemoryCache = true;
    return this;
  }

  /** The placeholder drawable.*/
  public RequestBuilder placeholder(Drawable placeholder) {
    this.placeholder = placeholder;
    return this;
  }

  /**
   * Stored for the views that fade a new bitmap in; the actions here show it at once.
   */
  public RequestBuilder setFadeEnabled(boolean fadeEnabled) {
    this.fadeEnabled = fadeEnabled;
    return this;
  }

  /**
   * False: the target gets no placeholder while loading or after a failure.
   */
  public RequestBuilder setPlaceholderEnabled(boolean placeholderEnabled) {
    this.placeholderEnabled = placeholderEnabled;
    return this;
  }

  /**
   * True: an ImageTarget is told only of the loaded bitmap or the failure, not of the load start.
   */
  public RequestBuilder setBitmapOnly(boolean bitmapOnly) {
    this.bitmapOnly = bitmapOnly;
    return this;
  }

  public RequestBuilder error(int resourceId) {
    this.resourceId = resourceId;
    return this;
  }

  public Bitmap getBitmap() {
    long started = System.nanoTime();
    // Must run off the main thread, since the decode happens inline on the caller's thread without
    // the dispatcher.
    Utils2.checkNotMain();
    if (uri == null) {
      return null;
    }
    ImageRequest data = createRequest(started);
    // A fresh StringBuilder because sharedBuilder is used only on the main thread.
    String key = Utils2.createKey(data, new StringBuilder());
    EmptyAction action = new EmptyAction(picasso, data, centerCrop, timeout, deferred, key);
    try {
      Hunter handler = Hunter.createHandler(action);
      // Any failure, thrown by handler creation or by decoding, becomes a null result.
      return handler.decodeSingle();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * A zero dimension is replaced by defaultSize when the request is created.
   */
  public RequestBuilder resize(int targetWidth, int targetHeight) {
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    return this;
  }

  /**
   * Loads the image into the view's image drawable.
   * @param imageView the target; a null view causes a NullPointerException.
   */
  public String into(ImageView imageView) {
    return into(imageView, false);
  }

  /**
   * Loads the image into the view, as its background when {@code background}
   * is true, and uses {@link Bitmap#setDensity(int)} with the display
   * density of the view.
   */
  public String into(ImageView imageView, boolean background) {
    final DisplayMetrics display = imageView.getResources().getDisplayMetrics();
    return performInto(imageView, background, display.densityDpi);
  }

  public String performInto(ImageView imageView, boolean background, int density) {
    long started = System.nanoTime();

    Utils2.checkMain();

    if (imageView == null) {
      AppLog.warn("Picasso","Target must not be null.");
      return null;
    }

    // A disabled placeholder becomes null, which clears the view instead.
    Drawable placeholder = placeholderEnabled ? this.placeholder : null;
    // With no URI, any pending request for the view is cancelled and only the placeholder is
    // shown.
    if (uri == null) {
      picasso.cancelRequest(imageView);
      if (background) {
        imageView.setBackgroundDrawable(placeholder);
      } else {
        imageView.setImageDrawable(placeholder);
      }
      return null;
    }

    ImageRequest requestData = createRequest(started);
    String key = Utils2.createKey(requestData, sharedBuilder);

    Bitmap bm = picasso.getCachedBitmap(key);
    if (bm != null) {
      // The earlier pending request is cancelled first so its late delivery cannot overwrite the
      // cached bitmap.
      picasso.cancelRequest(imageView);
      bm.setDensity(density);
      if (background) {
        imageView.setBackgroundDrawable(new BitmapDrawable(imageView.getContext().getResources(), bm));
      } else {
        imageView.setImageBitmap(bm);
      }
      return key;
    } else {
      // On a miss the placeholder shows until the submitted action delivers.
      if (background) {
        imageView.setBackgroundDrawable(placeholder);
      } else {
        imageView.setImageDrawable(placeholder);
      }
    }
    ImageViewAction action =
        new ImageViewAction(picasso, imageView, false, requestData,
            centerCrop, timeout, deferred, errorDrawable, key);
    // Set before submitting, since complete reads both when the bitmap arrives.
    action.useBackground = background;
    action.density = density;
    // submitAction cancels any earlier action registered for this view.
    picasso.submitAction(action);

    return key;
  }

  public String into(ImageTarget target) {
    return into(target, false);
  }

  /**
   * Main thread only. A memory hit is handed to the target at once; otherwise the target is
   * told the load starts and gets the bitmap or the failure later. keepStrong holds a target that
   * nothing else references until then.
   */
  public String into(ImageTarget target, boolean keepStrong) {
    long started = System.nanoTime();
    Utils2.checkMain();
    Drawable placeholder = placeholderEnabled ? this.placeholder : null;
    if (uri == null) {
      // As in the view case, pending work is cancelled and the placeholder is offered through
      // onPrepareLoad.
      picasso.cancelRequest(target);
      target.onPrepareLoad(placeholder);
      return null;
    }
    ImageRequest requestData = createRequest(started);
    String key = Utils2.createKey(requestData, sharedBuilder);
    Bitmap bm = picasso.getCachedBitmap(key);
    if (bm != null) {
      picasso.cancelRequest(target);
      target.onBitmapLoaded(bm);
      return key;
    }
    // bitmapOnly skips this call, leaving the target untouched until the result or the failure.
    if (!bitmapOnly) {
      target.onPrepareLoad(placeholder);
    }
    ImageTargetAction action = new ImageTargetAction(picasso, target, keepStrong, requestData,
        skipMemoryCache, timeout, placeholderEnabled ? errorDrawable : null, key);
    picasso.submitAction(action);
    return key;
  }

  public String enqueueFetch() {
    // There is no thread check here, so keys use a fresh StringBuilder. A memory hit returns the
    // key without any work. Otherwise the action goes straight to the dispatcher without target
    // registration, and its outcome is not delivered anywhere since EmptyAction's callbacks are
    // empty.
    long started = System.nanoTime();
    if (uri == null) {
      return null;
    }
    ImageRequest data = createRequest(started);
    String key = Utils2.createKey(data, new StringBuilder());
    if (null != picasso.getCachedBitmap(key)) {
      return key;
    }
    EmptyAction action = new EmptyAction(picasso, data,
        centerCrop, timeout, deferred, key);
    picasso.dispatchSubmit(action);
    return key;
  }

  public RequestBuilder setPivot(int pivotX, int pivotY) {
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    return this;
  }

  /**
   * Unset sizes are written back into the builder's fields, so later requests from the same
   * builder keep them; resize(200, 0) at density 2.0 yields a 200 x 96 request.
   */
  public final ImageRequest createRequest(long started) {
    int id = nextRequestId();

    if (targetWidth == 0) {
      targetWidth = defaultSize;
    }
    if (targetHeight == 0) {
      targetHeight = defaultSize;
    }
    ImageRequest request = new ImageRequest(resources, uri,
            targetWidth, targetHeight, resourceId,
            pivotX, pivotY, centerInside,
            skipMemoryCache);
    request.centerCrop = centerCrop;
    return request;
  }

  public static int dpToPixels(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncation rounds positive values to the nearest integer.
    return (int) (dp * scale + 0.5f);
  }
}
