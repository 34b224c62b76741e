package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.ui.list.Logger2;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import app.imageloader.Utils2;

public class LruCache2 implements  Cache2 {

  public final LinkedHashMap<String, Bitmap> map;
  public final HashMap<String, SoftReference<Bitmap>> softReferences;// 2级缓存

  /** Size of this cache in bytes. */
  public  int size;
  /** Cache size in bytes. */
  public final int maxSize;
  /** Number of cache hits. */
  public int hitCount;
  /** Number of cache misses. */
  public int missCount;
  /** Number of soft cache hits. */
  public int softHitCount;
  /** Number of cache puts. */
  public int putCount;
  /** Number of cache evictions. */
  public int evictionCount;

  /** Create a cache using the memory cache size calculated for the context. */
  public LruCache2(Context context) {
    this(Utils2.calculateMemoryCacheSize(context));
  }

  /**
   * @param maxSize the maximum sum of the sizes in bytes of the cached bitmaps.
   */
  public LruCache2(int maxSize) {
    if (maxSize <= 0) {
      throw new IllegalArgumentException("Max size must be positive.");
    }
    this.maxSize = maxSize;
    // The access-order flag makes iteration go from least to most recently used, so trimToSize
    // evicts the first entry.
    this.map = new LinkedHashMap<>(0, 0.75f, true);
    this.softReferences=new HashMap<>();
  }


  /**
   * Returns the cached image for {@code key}, falling back to the soft reference cache.
   */
  @Override public synchronized Bitmap get(String key) {
    if (key == null) {
              Log.e("JOHNDOE","key == null");
      Logger2.logError("Picasso","key == null");
      return null;
    }
    Bitmap mapValue;
    mapValue = map.get(key);
    if (mapValue == null) {
      Log.e("JOHNDOE","first mapValue == null");
      SoftReference<Bitmap> softR=softReferences.get(key);
      if(softR!=null) {
        mapValue =softR.get() ;
        }
      // The soft entry is dropped whether or not its referent was collected. A live bitmap is
      // promoted back into the strong map.
      softReferences.remove(key);//先去掉，再判断值是否为空
      if (mapValue != null) {
        softHitCount++;
        put(key,mapValue);
      }
    }

    if (mapValue != null) {
      hitCount++;
      return mapValue;
    }else{
      missCount++;
      Log.e("JOHNDOE","second mapValue == null");

    }
    return null;
  }

  /**
   * Caches {@code bitmap} for {@code key}. The bitmap is moved to the head of
   * the queue.
   */
  @Override public synchronized void put(String key, Bitmap bitmap) {
    if (key == null || bitmap == null) {
      Log.e("JOHNDOE","key == null || bitmap == null");
      Logger2.logError("Picasso", "key == null || bitmap == null");
      return;
    }
    Log.e("JOHNDOE","allocated size:"+size/1024 +"--maxsize:"+maxSize/1024);
    int addedSize = Utils2.getBitmapByteCount(bitmap);
    // Bitmaps of 8 MB or more are never cached, and such a call does not count as a put.
    if(addedSize>=8*1024*1024){ //每张图片不能超过一定内存
        Log.e("JOHNDOE","big bitmap, ignore = "+key);
        return;
    }
    Log.e("JOHNDOE","set bitmap:"+addedSize/1024 +"--maxsize:"+maxSize/1024);


    putCount++;
   // Size is added before the put and the previous value's bytes are subtracted afterwards, so
   // replacing a key counts only the net change.
   size += addedSize;
    //已缓存图片修改时，从归还原图片的内存空间
    Bitmap previous = map.put(key, bitmap);
    if (previous != null) {
      size -= Utils2.getBitmapByteCount(previous);
    }

    trimToSize(maxSize,false);
  }

  /**
   * Remove the eldest entries until the total of remaining entries is at or
   * below the requested size.
   *
   * @param maxSize the maximum size of the cache before returning. May be -1
   *     to evict even 0-sized elements.
   * @param longImage when true, evicted bitmaps are not kept as soft references.
   */
  public final void trimToSize(int maxSize,boolean longImage) {
    // Size is normally nonnegative and zero when the map is empty. If size goes negative, or the
    // map is empty while size is nonzero, the loop exits to the reset below.
    while (size >= 0 && (!map.isEmpty() || size == 0)) {
      // Normal exit: the size fits, or nothing is left to evict.
      if (size <= maxSize || map.isEmpty()) {
        return;
      }

      Log.e("JOHNDOE","trimToSize:"+ size +"--maxsize:"+maxSize);
      Map.Entry<String, Bitmap> toEvict = map.entrySet().iterator().next();
      String key = toEvict.getKey();
      Bitmap value = toEvict.getValue();
      map.remove(key);
      this.size -= Utils2.getBitmapByteCount(value);
      evictionCount++;

      // Evicted bitmaps move to the soft map unless longImage is true; evictAll passes true.
      if(!longImage) {
        Log.e("JOHNDOE", "图片放入二级缓存" + key);
        softReferences.put(key, new SoftReference<Bitmap>(value));
        //打印缓存使用情况
        logStats();
      }
    }

    // The size is inconsistent with the entries: reset both cache levels.
    size = 0;
    map.clear();
    softReferences.clear();
    Log.e("JOHNDOE","清理内存及二级缓存");
    Logger2 .logError("Picasso","inconsistent size! reset it!");
  }


  @Override public final synchronized void clear() {
    evictAll();
  }

  /** Clear the cache. */
  public final synchronized void evictAll() {
    // A limit of -1 makes every entry evictable; once the map empties, size is 0 and the method
    // returns.
    trimToSize(-1,true);
    softReferences.clear();
  }







  public final void logStats() {

    Logger2 .logInfo("Picasso","LruCache: maxSize = " + maxSize + ", size = " + size);

    Logger2 .logInfo("Picasso","LruCache: putCount = " + putCount + ", evictionCount = " + evictionCount);
   Logger2 .logInfo("Picasso","LruCache: hitCount = " + hitCount + ", missCount = " + missCount);
    Logger2 .logInfo("Picasso","LruCache: softHitCount = " + softHitCount);
  }

}
