/*
 * Central loader: builders submit actions here, and each action is remembered under its target so
 * that a newer request for the same target cancels the older one. Finished hunters come back
 * through deliverResult. Actions with noFade set sit in a strong map and the rest in a weak map
 * whose targets can be collected, with lock guarding both. getInstance lazily builds one shared
 * loader on the application context; release cancels everything, shuts the dispatcher down and
 * drops that instance.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import app.dispatch.Cache2;
import app.dispatch.Dispatcher;
import app.dispatch.Hunter;
import app.dispatch.LruCache2;

public class ImageLoader {
  public static ImageLoader instance;

  public final Context context;
  public final Dispatcher dispatcher;
  public final Cache2 cache;
  public final Stats stats;
  public final Map<Object, RequestAction> weakTargetActions;
  public final Object lock = new Object();
  public final Map<Object, RequestAction> targetActions;
  public final RequestBuilder defaultCreator;
  /**
   * Set by release; a released loader takes no more requests and its owner builds a new one.
   */
  public boolean released;

  public ImageLoader(Context context, Dispatcher dispatcher, Cache2 cache, Stats stats) {
    this.context = context;
    this.dispatcher = dispatcher;
    this.cache = cache;
    this.stats = stats;
    weakTargetActions = new WeakHashMap<Object, RequestAction>();
    targetActions = new HashMap<Object, RequestAction>();
    defaultCreator = new RequestBuilder(this);
  }

  /**
   * A cancelled action returns before touching the maps, so a newer action already registered for
   * the same target keeps its entry. Otherwise the target's entry is removed from the map chosen
   * by noFade, the same choice recordAction made, and a null bitmap routes to error.
   */
  public final void deliverBitmap(Bitmap result, RequestAction action) {
    if (action.isCancelled()) {
      return;
    }

    synchronized (lock) {
      if (action.noFade) {
        targetActions.remove(action.getTarget());
      } else {
        weakTargetActions.remove(action.getTarget());
      }
    }

    if (null != result) {
      action.complete(result);
    } else {
      action.error();
    }
  }

  public void dispatchSubmit(RequestAction action) {
    dispatcher.dispatchSubmit(action);
  }

  public void cancelRequest(Object target) {
    recordAction(target, null);
  }

  public void deliverResult(Hunter result) {
    // The primary action and every batched action receive the same bitmap, and all of them get
    // error when it is null.
    RequestAction action = result.getRequest();
    List<RequestAction> actions = result.getRequests();
    Bitmap bitmap = result.getResult();
    if (action instanceof ImageTargetAction) {
      ((ImageTargetAction) action).errorType = result.errorType;
    }
    if (action != null) {
      deliverBitmap(bitmap, action);
    }
    if (actions != null) {
      for (RequestAction ra : actions) {
        deliverBitmap(bitmap, ra);
      }
    }
  }

  public Bitmap getCachedBitmap(String key) {
    Bitmap cached = cache.get(key);
    if (cached != null) {
      stats.recordHit();
    } else {
      stats.recordMiss();
    }
    return cached;
  }

  public void submitAction(RequestAction action) {
    // Registering first cancels any earlier action for the same target; an action without a target
    // is dispatched without that bookkeeping.
    Object target = action.getTarget();
    if(null != target) {
      recordAction(target, action);
    }
    dispatchSubmit(action);
  }

  /** Start an image request using the default settings. */
  public RequestBuilder load(Uri uri) {
    // On the main thread one builder is reused and reset on each call, so a caller must finish
    // with the returned builder before calling load again there; other threads get a fresh builder
    // each time.
    if (Utils2.isMainThread()) {
      RequestBuilder builder = defaultCreator;
      builder.reset();
      builder.load(uri);
      return builder;
    } else {
      RequestBuilder builder = new RequestBuilder(this);
      builder.load(uri);
      return builder;
    }
  }

  public static synchronized ImageLoader getInstance(Context context) {
    if (null == instance) {
      context = context.getApplicationContext();
      Dispatcher dispatcher = new Dispatcher();
      Cache2 cache = new LruCache2(context);
      Stats stats = new Stats();
      instance = new ImageLoader(context, dispatcher, cache, stats);
    }
    return instance;
  }

  /**
   * Cancels every pending request of this loader and stops its dispatcher; the shared instance
   * is dropped so the next getInstance builds a new one.
   */
  public void release() {
    released = true;
    synchronized (lock) {
      for (RequestAction a : weakTargetActions.values()) {
        a.cancel();
      }
      for (RequestAction a : targetActions.values()) {
        a.cancel();
      }
      weakTargetActions.clear();
      targetActions.clear();
    }
    dispatcher.dispatchShutdown();
    // Uses the monitor of the static synchronized getInstance, so clearing and lazy creation never
    // interleave; a different loader already installed there is left alone.
    synchronized (ImageLoader.class) {
      if (instance == this) {
        instance = null;
      }
    }
  }

  /**
   * Wrapper of context provide API to get ImageLoader from
   * context.
   */
  public static class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
      this.context = context.getApplicationContext();
    }

    public ImageLoader getInstance() {
      return ImageLoader.getInstance(context);
    }
  }

  /**
   * Whatever action the target has in either map is cancelled and reported to the dispatcher. With
   * a null action, as from cancelRequest, nothing new is stored; otherwise the action goes into
   * the map matching its noFade flag.
   */
  public final void recordAction(Object target, RequestAction action) {
    synchronized (lock) {
      RequestAction a = weakTargetActions.remove(target);
      if (null != a) {
        a.cancel();
        dispatcher.dispatchCancel(a);
      }
      a = targetActions.remove(target);
      if (null != a) {
        a.cancel();
        dispatcher.dispatchCancel(a);
      }
      if (null == action) {
        return;
      }
      if (action.noFade) {
        targetActions.put(target, action);
      } else {
        weakTargetActions.put(target, action);
      }
    }
  }

}
