/*
 * Holds one image request, decodes it on a worker thread and reports the outcome to the
 * Dispatcher. createHandler picks the concrete subclass from the URI scheme. run then takes one of
 * two paths: the batched path (decodeBatch over count indexed keys, trying the memory cache, then
 * the CacheManager disk cache, then decodeList) or the single path (decodeSingle with the memory
 * cache and decode). Decoded bitmaps may be recompressed, scaled, rotated or rounded, with those
 * steps serialised on the static lock, before they are stored in the caches. Several actions can
 * share one hunter through the request slot plus the actions list, and cancel succeeds only once
 * both are empty.
 */
package app.dispatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import app.imageloader.ImageRequest;
import app.imageloader.RequestAction;
import app.imageloader.Utils2;
import app.imageloader.ImageLoader;
import app.imageloader.ApkIconHandler;
import app.imageloader.ResourceRequestHandler;

public abstract class Hunter implements Runnable {
  /**
   * Shared by every hunter, so the transform steps inside decodeSingle and decodeBatch run one at
   * a time across all hunters.
   */
  public static final Object lock = new Object();

  /**
   * Number of indexed parts in a batched request; run treats -1 as not batched even when batched
   * is set.
   */
  public final int count;
  public final boolean debugEnabled;
  public final ImageLoader requestContext;
  public final Dispatcher dispatcher;
  public final long startTime;
  public final ImageRequest data;
  public final String key;
  /**
   * Set by run only for SpriteRequestHandler failures: 2 for a missing file or status 404, 3 for a
   * timeout or 408, 1 for status 500 or above, and -1 for any other non-empty message. It stays 0
   * when the message is empty.
   */
  public int errorType = 0;
  public final boolean skipCache;
  public final boolean batched;
  public boolean cancelled;

  /**
   * Handle of the submitted task, cancelled by cancel() once no action needs this hunter.
   */
  public Future<?> future;

  public Bitmap result;
  public List<Bitmap> results;
  /**
   * Primary action slot; later actions for the same hunter go into the actions list.
   */
  public RequestAction request;
  public List<RequestAction> actions;
  /**
   * Set to true just before the index-0 bitmap of a batch is dispatched, and back to false for
   * each later index.
   */
  public boolean isPrimary = false;

  /**
   * Key, request data, cache and batch settings are copied once from this first action; actions
   * added later through addRequest do not change them.
   */
  public Hunter(RequestAction request) {
    requestContext = request.picasso;
    dispatcher = requestContext.dispatcher;

    this.request = request;
    this.key = request.getKey();
    this.data = request.getRequest();
    this.skipCache = request.skipMemoryCache;
    this.startTime = request.timestamp;
    this.debugEnabled = request.debugEnabled;
    this.batched = request.batched;
    this.count = request.count;
  }

  /**
   * Creates a new hunter (handler) which will delegate the execution of the
   * specified action.
   *
   * @return corresponding request handler for the given action, or null if the scheme is not supported.
   */
  public static Hunter createHandler(RequestAction action) {
    Uri uri = action.getRequest().uri;
    String scheme = uri.getScheme();
    // Schemes are compared case-sensitively, e.g. "app_icon:com.example.app" gives an
    // AppIconHandler; http and https also require a non-null picasso on the action.
    if ("app_icon".equals(scheme)) {
      return new AppIconHandler(action);
    } else if ("apk_icon".equals(scheme)) {
      return new ApkIconHandler(action);
    } else if ("http".equals(scheme)
      && action.picasso != null) {
      return new SpriteRequestHandler(action);
    } else if ("https".equals(scheme)
      && action.picasso != null) {
      return new SpriteRequestHandler(action);
    } else if ("file".equals(scheme)) {
      return new FileRequestHandler(action);
    } else if ("res".equals(scheme)) {
      return new ResourceRequestHandler(action);
    }

    // Any other scheme, or http(s) without picasso, yields null, so callers must handle an
    // unsupported request.
    return null;
  }

  /**
   * Returns the decoded bitmap or null; on the single path a null result makes run dispatch a
   * retry.
   */
  public abstract Bitmap decode(ImageRequest data) throws Exception;

  /**
   * One bitmap per request by default; a null decode gives an empty list. Sprite sheets split
   * theirs.
   */
  public List<Bitmap> decodeList(ImageRequest data) throws Exception {
    List<Bitmap> bitmaps = new ArrayList<>();
    Bitmap bitmap = decode(data);
    if (bitmap != null) {
      bitmaps.add(bitmap);
    }
    return bitmaps;
  }

  /**
   * Whether the decoded bitmap may be scaled, rounded or transformed
   * before it is cached.
   */
  public boolean allowsProcessing() {
    // Subclasses return false to keep the decoded bitmap unchanged.
    return true;
  }

  /**
   * A non-zero value is an EXIF orientation and routes transform through rotateAndScale.
   */
  public int getTransformFlags() {
    return 0;
  }

  public boolean needsScale(Bitmap result) {
    if (result == null || !data.hasSize())
      return false;

    int rawWidth = result.getWidth();
    int rawHeight = result.getHeight();
    // Bitmaps that are one pixel wide or high are never scaled.
    if (rawHeight == 1 || rawWidth == 1)
      return false;
    int targetWidth = data.targetWidth;
    int targetHeight = data.targetHeight;

    if (data.skipScaleOnSameRatio) {
      // Ratios are compared by cross-multiplication, e.g. raw 200x100 against target 400x200 gives
      // 200*200 == 100*400, so no scaling; without skipScaleOnSameRatio the same sizes return
      // true.
      if (rawWidth * targetHeight == rawHeight * targetWidth) {
        //图片比例跟目标比例正好相同,不需要二次处理
        //优化缩放
        Log.i("PicassoOptimze", "no need scale now, key = " + key);
        return false;
      }
    }
    //返回的bitmap与请求的大小不同则返回true
    if (rawWidth != targetWidth)
      return true;
    if (rawHeight != targetHeight)
      return true;

    //不需要缩放
    Log.i("PicassoOptimze", "no need scale now, key = " + key);
    return false;
  }

  public boolean needsTransform(Bitmap result) {
    boolean transform = this.data.transformEnabled;
    double scale = this.data.scale;
    // True when transforms are enabled and scale is at least 1.0; a NaN scale also passes, because
    // NaN < 1.0 is false.
    return transform && !(scale < 1.0);
  }

  public boolean needsRounding(Bitmap result) {
    int radius = data.cornerRadius;
    // Any non-zero radius, including a negative one, counts as rounding.
    return radius != 0;
  }

  public Bitmap transform(Bitmap result, int transformFlag) {

    // A non-zero flag always runs rotateAndScale, which scales as well; cropToAspect runs only
    // when scaling is needed and there is no orientation flag. Rounding is then applied to
    // whichever bitmap comes out.
    if (needsScale(result) || transformFlag != 0) {
      if (transformFlag != 0) {
        result = rotateAndScale(result, transformFlag);
      } else {
        result = cropToAspect(result);
      }
    }

    if (needsRounding(result)) {
      result = applyRoundCorners(result);
    }

    return result;
  }

  public String getKey() {
    return key;
  }

  public RequestAction getRequest() {
    return request;
  }

  public List<RequestAction> getRequests() {
    return actions;
  }

  public Bitmap getResult() {
    return result;
  }

  public List<Bitmap> getResults() {
    return results;
  }

  @Override public void run() {
    try {
      // The try covers only decoding; whatever is thrown, the dispatch code below still runs and
      // reports either retry or complete.
      if (batched && count != -1) {
        results = decodeBatch();
      } else {
        result = decodeSingle();
      }
    } catch (Throwable e) {
      // Only sprite handler failures are classified; other handlers leave errorType at 0.
      if (this instanceof SpriteRequestHandler) {
        //判断异常类型，然后对callback作相应的处理
        //切记，未处理的异常不要往上抛，否则会导致本handler在线程池中所在的线程退出
        if(e instanceof FileNotFoundException){
          errorType = 2;
        } else if(e instanceof TimeoutException){
          errorType = 3;
        } else {
          String retString = e.getMessage();
          if (!TextUtils.isEmpty(retString)) {
            // 消息格式为 "内容$$状态码"
            String[] retRawArray = retString.split("\\$\\$");
            // e.g. "Not Found$$404" splits into two parts and gives 404, so errorType 2, and
            // "Server$$503" gives 1; a message without "$$", or with a non-numeric code, keeps -1
            // and gives errorType -1.
            int retCode = -1;
            if (retRawArray != null && retRawArray.length == 2) {
              try {
                retCode = Integer.parseInt(retRawArray[1]);
              } catch (NumberFormatException ignored) {
              }
            }

            if (retCode == 404) {
              errorType = 2;
            } else if (retCode == 408) {
              errorType = 3;
            } else if (retCode >= 500) {
              errorType = 1;
            } else {
              errorType = -1;
            }
          }
        }
      }
    }

    // decodeBatch may already have called dispatchComplete for index 0; this call reports the
    // whole list, and a null list leads to dispatchRetry.
    if (batched && count != -1) {
      if (results == null) {
        dispatcher.dispatchRetry(this);
      } else {
        dispatcher.dispatchComplete(this);
      }
    } else {
      RequestAction action = getRequest();
      if (action instanceof TargetAction) {
        TargetAction bitmapTarget = (TargetAction)action;
        if(result != null) {
          // For a TargetAction the tag is used as the file path the bitmap is written to before
          // the result is dispatched.
          Utils2.saveBitmapToFile(result, bitmapTarget.tag);
        }
      }

      if (result == null) {
        dispatcher.dispatchRetry(this);
      } else {
        dispatcher.dispatchComplete(this);
      }
    }
  }

  /**
   * Cache keys are the hunter key with the index appended, e.g. key "img" with count 3 gives
   * "img0", "img1" and "img2".
   */
  public List<Bitmap> decodeBatch() throws Exception {
    long start;

    List<Bitmap> cachedResults = null;
    for (int i = 0; i < count; i++) {
      Bitmap bitmap = requestContext.cache.get(key + "" + i);
      if (bitmap == null || bitmap.isRecycled()) {
        start = System.currentTimeMillis();
        // A memory miss or a recycled bitmap falls back to the disk cache, and a disk hit is
        // copied into the memory cache for the next lookup.
        bitmap = CacheManager.getInstance(requestContext.context).readBitmapFromDisk(key + "" + i);
        Log.i("HunterTrace", "cost time = " + (System.currentTimeMillis() - start));
        if(bitmap != null && !bitmap.isRecycled()){
          Log.i("HunterTrace", "diskCacheHit = " + key + "" + i);
          requestContext.cache.put(key + "" + i, bitmap);
        }
      }

      if (bitmap == null || bitmap.isRecycled()) {
        requestContext.stats.recordCacheMiss();
        Log.e("HunterTrace", "cacheMiss = " + key + "" + i);
      } else {
        if (cachedResults == null) {
          cachedResults = new ArrayList<Bitmap>();

        }
        requestContext.stats.recordCacheHit();
        cachedResults.add(bitmap);
        Log.i("HunterTrace", "cacheHit = " + key + "" + i);
        // The first part is dispatched as soon as it is found, before the remaining indices are
        // looked up.
        if (i == 0) {
          isPrimary = true;
          result = bitmap;
          dispatcher.dispatchComplete(this);
        } else {
          isPrimary = false;
        }
      }

    }

    // If any index was cached, only the cached bitmaps are returned and nothing is decoded, so the
    // list can be shorter than count.
    if (cachedResults != null) {
      return cachedResults;
    }

    // The null check covers subclasses that override decodeList; the base version always returns a
    // list.
    List<Bitmap> result = decodeList(data);
    if (result == null) {
      return result;
    }

    for (int i = 0; i < result.size(); i++) {
      Bitmap bitmap = result.get(i);

      // Recompression recycles the decoded bitmap and replaces it with a down-sampled copy.
      bitmap = recompressBitmap(bitmap);
      Log.i("HunterTrace", "CompressImage图大小：" + ((bitmap == null) ? - 1 : Utils2.getBitmapByteCount(bitmap) / 1024));
      if (bitmap != null) {
        requestContext.stats.recordDecoded(bitmap);
      }
      if (allowsProcessing()) {
        // Only rounding is applied inside the lock; here needsScale only decides whether the stats
        // record a transform.
        if (needsScale(bitmap) || needsRounding(bitmap)) {
          synchronized (Hunter.lock) {
            if (needsRounding(bitmap)) {
              bitmap = applyRoundCorners(bitmap);
            }
          }
          if (bitmap != null)
            requestContext.stats.recordTransformed(bitmap);
        }
      }

      result.set(i, bitmap);

      // The memory cache honours skipCache, but the disk save below runs for every non-null bitmap
      // that has not been recycled.
      if (!skipCache && bitmap != null) {
        requestContext.cache.put(key + "" + i, bitmap);
      }

      // Index 0 is dispatched as soon as it is processed, before later parts are handled.
      if (i == 0) {
        isPrimary = true;
        this.result = bitmap;
        dispatcher.dispatchComplete(this);
      } else {
        isPrimary = false;
      }

      if (bitmap != null && !bitmap.isRecycled()) {
        //送交磁盘处理
        CacheManager.getInstance(requestContext.context).saveBitmap(key + "" + i, bitmap);
      }
    }

    return result;
  }

  /**
   * Unlike decodeBatch, this path consults only the memory cache and never recompresses or writes
   * to disk.
   */
  public Bitmap decodeSingle() throws Exception {
    Bitmap result = requestContext.cache.get(key);
    if (result != null) {
      requestContext.stats.recordCacheHit();
    } else {
      requestContext.stats.recordCacheMiss();
    }
    if (result != null) {
      return result;
    }

    result = decode(data);
    if (result == null)
      return result;
    requestContext.stats.recordDecoded(result);

    int transformFlag = getTransformFlags();
    if (allowsProcessing()) {
      // The transform runs under the shared lock, so only one hunter transforms at a time.
      if (needsScale(result) || needsRounding(result) || transformFlag != 0) {
        synchronized (Hunter.lock) {
          result = transform(result, transformFlag);
        }
        if (result != null) {
          requestContext.stats.recordTransformed(result);
        }
      }
    }

    // The transformed bitmap, not the raw decode, is cached under the request key.
    if (!skipCache && result != null) {
      requestContext.cache.put(key, result);
    }

    return result;
  }

  /**
   * Reflection targets a field that may not exist; any failure is printed and the options are used
   * unchanged.
   */
  public static void enableNativeAlloc(BitmapFactory.Options options) {
    // 通过反射开启 inNativeAlloc
    try {
      Field fieldObj = options.getClass().getDeclaredField("inNativeAlloc");
      fieldObj.setAccessible(true);
      fieldObj.setBoolean(options, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Crops the bitmap to the target aspect ratio and scales it to the target size.
   */
  public Bitmap cropToAspect(Bitmap bitmap) {

    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int targetWidth = data.targetWidth;
    int targetHeight = data.targetHeight;

    int width, height;
    int x, y;
    // The side that is too long for the target ratio is trimmed around the centre. For 400x300 to
    // target 100x100, 400*100 > 300*100, so width becomes 300 and x = 50, and a scale of 100/300
    // maps the 300x300 square to 100x100.
    if (w * targetHeight < h * targetWidth) {
      width = w;
      height = w * targetHeight / targetWidth;
      x = 0;
      y = (h - height) / 2;
    } else if (w * targetHeight > h * targetWidth) {
      width = h * targetWidth / targetHeight;
      height = h;
      x = (w - width) / 2;
      y = 0;
    } else {
      width = w;
      height = h;
      x = 0;
      y = 0;
    }

    float scaleX = targetWidth * 1.0f / width;
    float scaleY = targetHeight * 1.0f / height;
    Matrix matrix = new Matrix();
    matrix.preScale(scaleX, scaleY);
    Bitmap result = Bitmap.createBitmap(bitmap, x, y, width, height, matrix, true);
    // createBitmap can return its source when nothing changes, so the source is recycled only when
    // a new bitmap was made.
    if (result != bitmap) {
      bitmap.recycle();
      bitmap = result;
    }

    return bitmap;
  }

  /**
   * Draws rounded corners on a bitmap.
   */
  public Bitmap applyRoundCorners(Bitmap bitmap) {

    Paint roundPaint = new Paint();
    roundPaint.setAntiAlias(true);
    BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
    roundPaint.setShader(shader);
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    // The image is inset by borderWidth on each side, e.g. 100x100 with border 4 draws into the
    // rect 4..96 with corner radius cornerRadius - 4.
    RectF rectF = new RectF(data.borderWidth, data.borderWidth, w - data.borderWidth, h - data.borderWidth);
    int radius = data.cornerRadius;

    Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    canvas.drawRoundRect(rectF, radius - data.borderWidth, radius - data.borderWidth, roundPaint);

    //draw border
    if (data.borderWidth > 0) {
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.STROKE);
      paint.setAntiAlias(true);
      paint.setColor(data.borderColor);
      paint.setStrokeWidth(data.borderWidth);
      // The border is a circle centred at (radius, radius), e.g. radius 20 and border 2 give a
      // circle of radius 18 at (20, 20).
      canvas.drawCircle(radius, radius, radius - data.borderWidth, paint);
    }

    // result is always a new bitmap here, so the input is recycled and callers must use the
    // returned one.
    if (result != bitmap) {
      bitmap.recycle();
      bitmap = result;
    }

    return bitmap;
  }

  public void removeRequest(RequestAction action) {
    // Removing the primary only clears the slot; entries in actions are not moved into it.
    if (request == action) {
      request = null;
    } else if (actions != null) {
      actions.remove(action);
    }
  }

  public void addRequest(RequestAction action) {
    // The first action fills an empty primary slot; every later one goes to the list.
    if (request == null) {
      request = action;

      return;
    }

    if (actions == null) {
      actions = new ArrayList<RequestAction>(3);
    }
    actions.add(action);
  }

  /**
   * Refuses while any action still waits for the result.
   */
  public boolean cancel() {
    if (request != null) {
      //仍有request在使用时不能取消
      return false;
    }

    if (!Utils2.isEmpty(actions)) {
      return false;
    }

    cancelled = true;
    if (future != null) {
      // cancel(false) lets a decode that is already running finish.
      future.cancel(false);
    }

    return true;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  /**
   * True once no action waits for this hunter's result.
   */
  public boolean isEmpty() {
    return request == null && Utils2.isEmpty(actions);
  }

  /**
   * A hunter whose only action was cancelled before it finished is not handed back.
   */
  public boolean shouldSkip() {
    return cancelled || (request != null && request.isCancelled() && Utils2.isEmpty(actions));
  }

  /**
   *
   * a wrapper for BitmapFactory.decodeResource
   *
   */
  public Bitmap decodeResource(Resources resources, int resourceId, ImageRequest data) {
    // The first pass, with inJustDecodeBounds set, only reads the size into options;
    // calculateSampleSize then sets inSampleSize and turns bounds mode off for the real decode.
    // Without a target size the image decodes at full size.
    BitmapFactory.Options options = createOptions(data);
    if (data.hasSize()) {
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(resources, resourceId, options);
      calculateSampleSize(data, options);
    }

    return BitmapFactory.decodeResource(resources, resourceId, options);
  }

  /**
   *
   * a wrapper for BitmapFactory.decodeFile
   *
   */
  public Bitmap decodeFile(String path, ImageRequest data) {
    // Same two-pass decode as decodeResource; BitmapFactory returns null for a missing or
    // unreadable file, which is how loadFromCache sees a miss.
    BitmapFactory.Options options = createOptions(data);
    if (data.hasSize()) {
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      calculateSampleSize(data, options);
    }

    return BitmapFactory.decodeFile(path, options);
  }


  public final Bitmap recompressBitmap(Bitmap bitmap) {
    //以JPEG重新编码后按短边降采样
    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
    // JPEG has no alpha channel, so transparency is lost in the re-encoded copy.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutputStream);
    try {
      byteOutputStream.flush();
      byteOutputStream.close();
    } catch (Throwable e) {
    }

    ByteArrayInputStream is = new ByteArrayInputStream(byteOutputStream.toByteArray());
    BitmapFactory.Options options = createOptions(null);
    int widthBaseline = bitmap.getWidth();
    int heightBaseline = bitmap.getHeight();
    int baseline = Math.min(heightBaseline, widthBaseline);
    // e.g. a 1080x1920 bitmap has a short side of 1080, so inSampleSize is 10, which BitmapFactory
    // rounds down to 8; a short side of 250 gives 2, one from 101 to 199 gives 1, and one of 100
    // or less keeps 2.
    int inSampleSize = 2;
    if (baseline > 100) {
      float spec = (float)100;
      inSampleSize = (int)(baseline / spec);
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = inSampleSize;
    // The input is recycled once its bytes are encoded, so callers must use the returned bitmap.
    bitmap.recycle();

    bitmap = BitmapFactory.decodeStream(is, null, options);

    return bitmap;
  }

  public static void calculateSampleSizeScaled(ImageRequest data, BitmapFactory.Options options,
                                               int scaleOfScreenHeight) {
    int inSampleSize = 1;

    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    // Same as calculateSampleSize, except that the target height is multiplied by
    // scaleOfScreenHeight before the ratios are taken.
    final int targetHeight = data.targetHeight * scaleOfScreenHeight;
    final int targetWidth = data.targetWidth;

    if (height > targetHeight || width > targetWidth) {

      // Calculate ratios of height and width to requested height and width
      final float heightRatio = (float)height / (float)targetHeight;
      final float widthRatio = (float)width / (float)targetWidth;
      Log.i("HunterTrace", "widthRatio：" + widthRatio + "heightRatio:" + heightRatio);
      // Choose the smallest ratio as inSampleSize value, this will guarantee
      // a final image with both dimensions larger than or equal to the
      // requested height and width.
      inSampleSize = (int)Math.min(widthRatio, heightRatio);
    }

    options.inSampleSize = inSampleSize;
    options.inJustDecodeBounds = false;
  }

  /**
   * data is never read, which is why recompressBitmap can pass null; inNativeAlloc is switched on
   * only for API 10 and lower.
   */
  public static BitmapFactory.Options createOptions(ImageRequest data) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    if (Build.VERSION.SDK_INT <= 10) {
      enableNativeAlloc(options);
    }
    return options;
  }

  /**
   * Calculates an inSampleSize for decoding an image to the requested
   * target size; a target dimension that is not positive counts as ratio 1.
   */
  public static void calculateSampleSize(ImageRequest data, BitmapFactory.Options options) {
    // e.g. a raw image 1000 wide and 800 high with a target of 200x100 gives widthRatio 5 and
    // heightRatio 8; the smaller value, 5, is stored, and the decoder rounds it down to 4, giving
    // 250x200, which is not below the target.
    int inSampleSize = 1;

    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    final int targetHeight = data.targetHeight;
    final int targetWidth = data.targetWidth;

    if (height > targetHeight || width > targetWidth) {

      // Calculate ratios of height and width to requested height and width
      final float heightRatio = targetHeight > 0 ?(float)height / (float)targetHeight : 1;
      // A zero target width counts as ratio 1, which then caps inSampleSize at 1.
      final float widthRatio = targetWidth > 0 ? (float)width / (float)targetWidth : 1;

      // Choose the smallest ratio as inSampleSize value, this will guarantee
      // a final image with both dimensions larger than or equal to the
      // requested height and width.
      inSampleSize = (int)Math.min(heightRatio, widthRatio);
    }

    // Bounds mode is switched off here, so the next decode call produces pixels.
    options.inSampleSize = inSampleSize;
    options.inJustDecodeBounds = false;

  }

  /**
   * transformFlag is an EXIF orientation value.
   */
  public Bitmap rotateAndScale(Bitmap result, int transformFlag) {

    int width = result.getWidth();
    int height = result.getHeight();
    int targetWidth = data.targetWidth;
    int targetHeight = data.targetHeight;
    int rotate = 0;

    // Create a matrix for the manipulation
    Matrix matrix = new Matrix();

    // point rotation
    if (transformFlag != ExifInterface.ORIENTATION_UNDEFINED) {
      rotate = exifToDegrees(transformFlag);
      int flipScale = getFlipScale(transformFlag);

      // preRotate followed by preScale applies the scale to the source first and the rotation
      // second, so for 90 or 270 degrees the targets are swapped to match the unrotated axes. e.g.
      // a 400x300 source rotated 90 to target 150x200 gets scales of 200/400 and 150/300.
      if (rotate != 0) {
        // point rotation
        matrix.preRotate(rotate);

        // swap width height
        if (rotate == 90 || rotate == 270) {
          int tmp = targetWidth;
          targetWidth = targetHeight;
          targetHeight = tmp;
        }
      }

      // The mirror is post-concatenated, so it flips the output horizontally after the rotation.
      if (flipScale != 1) {
        matrix.postScale(flipScale, 1);
      }
    }

    float widthScale, heightScale;

    // WRAP_CONTENT marks the axis with NaN so it borrows the other axis' scale; any other
    // non-positive target keeps a scale of 1.
    if (targetWidth > 0) {
      widthScale = 1.0f * targetWidth / width;
    } else if (targetWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
      widthScale = Float.NaN;
    } else {
      widthScale = 1;
    }

    if (targetHeight > 0) {
      heightScale = 1.0f * targetHeight / height;
    } else if (targetHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
      heightScale = Float.NaN;
    } else {
      heightScale = 1;
    }

    // NaN is the only value not equal to itself; if both axes are WRAP_CONTENT, both scales end up
    // as 1.
    widthScale = (widthScale != widthScale) ? heightScale : widthScale;
    heightScale = (heightScale != heightScale) ? widthScale : heightScale;
    widthScale = (widthScale != widthScale) ? 1 : widthScale;
    heightScale = (heightScale != heightScale) ? 1 : heightScale;

    int offX = 0;
    int offY = 0;

    // e.g. a 100x100 source to target 200x100: widthScale 2 > heightScale 1 and delta is 0.5, so
    // 50 rows starting at offY 25 are kept and heightScale becomes 100/50 = 2, giving 200x100
    // without distortion.
    if (data.centerCrop) {
      if (widthScale > heightScale) {
        float delta = (heightScale / widthScale);

        heightScale = targetHeight * 1.0f / ((int)Math.ceil(height * delta));
        offY = (height - (int)Math.ceil(height * delta)) / 2;
        height = (int)Math.ceil(height * delta);
      } else if (widthScale < heightScale) {
        float delta = (widthScale / heightScale);
        widthScale = targetWidth * 1.0f / ((int)Math.ceil(width * delta));
        offX = (width - (int)Math.ceil(width * delta)) / 2;
        width = (int)Math.ceil(width * delta);
      }
    }

    matrix.preScale(widthScale, heightScale);

    Bitmap result2 = Bitmap.createBitmap(result, offX, offY, width, height, matrix, true);

    // The source is recycled only when createBitmap returned a new bitmap.
    if (result2 != result) {
      result.recycle();
      result = result2;
    }

    return result;
  }

  /**
   * Mirrored orientations map to a rotation here plus a horizontal mirror from getFlipScale, e.g.
   * TRANSVERSE gives 270 degrees plus a flip; NORMAL and UNDEFINED give 0.
   */
  public int exifToDegrees(int exif) {
    int rotate = 0;
    switch (exif) {
      case ExifInterface.ORIENTATION_ROTATE_90:
      case ExifInterface.ORIENTATION_TRANSPOSE:
        rotate = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:
        rotate = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
      case ExifInterface.ORIENTATION_TRANSVERSE:
        rotate = 270;
        break;
    }
    return rotate;
  }

  /**
   * -1 mirrors the x axis for the four mirrored EXIF orientations; all other values return 1.
   */
  public int getFlipScale(int exif) {
    switch (exif) {
      case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
      case ExifInterface.ORIENTATION_TRANSPOSE:
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:
      case ExifInterface.ORIENTATION_TRANSVERSE:
        return -1;
      default:
        return 1;
    }
  }

}
