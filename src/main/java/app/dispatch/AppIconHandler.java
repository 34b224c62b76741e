/*
 * Loads an app's launcher icon for an "app_icon:" URI, and reuses a cache file per URI as long as
 * the app has not changed since that file was written. On a cache miss the icon comes either from
 * PackageManager or from the app's icon resource, and any non-null result is written back to the
 * cache file. fromDisk records which path was taken and feeds allowsProcessing, so icons from
 * getApplicationIcon skip Hunter's scaling and rounding.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import app.imageloader.ImageRequest;
import app.imageloader.RequestAction;
import app.imageloader.Utils2;

public class AppIconHandler extends Hunter {

  /**
   * Set by each decode call and read by allowsProcessing, so it always reflects the most recent
   * decode.
   */
  public boolean fromDisk;

  public AppIconHandler(RequestAction request) {
    super(request);
  }

  /**
   * Tries the cache file first. On a miss, Utils2.isMiui() picks between the
   * PackageManager icon and the icon resource, and any non-null result is written back to the
   * cache file.
   */
  @Override public Bitmap decode(ImageRequest data) throws Exception {
    Bitmap result = loadFromCache(data);
    if (result != null) {
      fromDisk = true;
    } else {
      if (Utils2.isMiui()) {
        fromDisk = false;
        result = loadAppIcon(data);
      } else {
        fromDisk = true;
        result = loadAppResources(data);
      }

      if (result != null) {
        saveToCache(data, result);
      }
    }
    return result;
  }

  @Override
  public List<Bitmap> decodeList(ImageRequest data) throws Exception {
    List<Bitmap> resultList = new ArrayList<Bitmap>();
    Bitmap result = decode(data);
    if (result != null)
      resultList.add(result);
    return resultList;
  }

  public Bitmap loadFromCache(ImageRequest data) throws Exception {
    Context context = requestContext.context;
    String key = data.uri.toString();
    // e.g. "app_icon:com.example.app" yields the package name "com.example.app".
    String packageName = key.replace("app_icon:", "");
    String cacheFile = Utils2.getCachedFilePath(context, key);
    File saveFile = new File(cacheFile);
    // lastModified() is 0 for a missing file, so any app change time between 0 and now takes the
    // delete branch and returns null without decoding.
    final long lastModified = saveFile.lastModified();
    long appLastChanged = Utils2.getApkLastModified(context, packageName);
    long now = System.currentTimeMillis();
    // 应用在缓存文件生成之后有变动时，删除过期的缓存
    if (appLastChanged > lastModified && now > appLastChanged && now > lastModified) {
      saveFile.delete();
    } else {
      // The file is kept while the app is unchanged; decodeFile returns null when it cannot be
      // decoded, and decode then treats that as a miss.
      return decodeFile(cacheFile, data);
    }
    return null;
  }

  public final Bitmap loadAppIcon(ImageRequest data) throws Exception {
    Context context = requestContext.context;
    String key = data.uri.toString();
    String packageName = key.replace("app_icon:", "");
    PackageManager packageManager = context.getPackageManager();
    // getApplicationIcon throws NameNotFoundException for an unknown package, and the exception
    // propagates out of decode.
    Drawable icon = packageManager.getApplicationIcon(packageName);
    return ((BitmapDrawable)icon).getBitmap();

  }

  public final Bitmap loadAppResources(ImageRequest data) throws Exception {

    Bitmap result = null;
    Context context = requestContext.context;
    String key = data.uri.toString();
    String packageName = key.replace("app_icon:", "");

    PackageManager packageManager = context.getPackageManager();

    ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
    int resID = info.icon;
    // An icon id of 0 means the app declares no icon, so the code goes straight to the default
    // icon taken from the context's own resources.
    if (resID != 0) {
      Resources resources = packageManager.getResourcesForApplication(packageName);
      result = decodeResource(resources, resID, data);
    }
    if (result == null) {
      Resources originalResources = context.getResources();
      int originalResId = Utils2.getDefaultAppIconId(context);
      result = decodeResource(originalResources, originalResId, data);
    }
    return result;
  }

  public void saveToCache(ImageRequest data, Bitmap result) {
    Context context = requestContext.context;
    String key = data.uri.toString();
    String cacheFile = Utils2.getCachedFilePath(context, key);
    Utils2.saveBitmapToFile(result, cacheFile);
  }


  @Override public boolean allowsProcessing() {
    return fromDisk;
  }


}
