/*
 * Decodes the icon of an APK file named by an "apk_icon:" URI and keeps a PNG copy in the disk
 * cache. decode() tries the cached file first. If that yields nothing, it reads the icon resource
 * from the APK, or falls back to the platform default app icon, and then writes the result back to
 * the cache. The cache file name is the MD5 of the full URI, so every request for the same APK
 * shares one file.
 */
package app.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.File;
import app.dispatch.Hunter;

/**
 * Obtain Icon from APK
 */
public class ApkIconHandler extends Hunter {

    public ApkIconHandler(RequestAction action) {
        super(action);
    }

    public void cacheBitmap(ImageRequest request, Bitmap bitmap) {
        final String uri = request.uri.toString();
        final String cachedPath = Utils2.getCachedFilePath(requestContext.context, uri);
        Utils2.saveBitmapToFile(bitmap, cachedPath);
    }

    // load from disk cache
    public Bitmap loadFromDiskCache(ImageRequest request) throws Exception {
        Context context = requestContext.context;
        final String uri = request.uri.toString();
        // Stripping the scheme leaves the APK file path.
        final String path = uri.replace("apk_icon:", "");
        final String cachedPath = Utils2.getCachedFilePath(context, uri);

        final File sourceFile = new File(path);
        final File cachedFile = new File(cachedPath);
        final long sourceLast = sourceFile.lastModified();
        final long cachedLast = cachedFile.lastModified();
        final long currTime = System.currentTimeMillis();

        Bitmap bitmap = null;
        // A cache older than the APK is deleted and null is returned so the icon is reloaded; e.g.
        // APK modified at 1000, cache at 900, now 2000. A missing cache file reports 0, so this
        // branch also covers first use.
        if (sourceLast > cachedLast && currTime > sourceLast && currTime > cachedLast) {
            cachedFile.delete();
        } else {
            bitmap = decodeFile(cachedPath, request);
        }

        return bitmap;
    }

    // obtain from Resources
    public Bitmap loadFromResources(ImageRequest request) throws Exception {
        Context context = requestContext.context;
        final String uri = request.uri.toString();
        final String path = uri.replace("apk_icon:", "");

        // An icon id of 0 means the APK declares no icon, so the framework's default app icon is
        // decoded from the app's own Resources.
        int iconId = Utils2.getApkIconId(context, path);
        Resources resources = null;
        if (iconId == 0) {
            iconId = Utils2.getDefaultAppIconId(context);
            resources = context.getResources();
        } else {
            // Otherwise a Resources object built over the uninstalled APK's assets is needed to
            // resolve that APK's icon id.
            resources = Utils2.loadExternalResources(context, path);
        }
        return decodeResource(resources, iconId, request);
    }

    @Override
    public Bitmap decode(ImageRequest request) throws Exception {

        Bitmap bitmap = loadFromDiskCache(request);
        if (bitmap == null) {
            bitmap = loadFromResources(request);
            if (bitmap != null) {
                // Only a decoded bitmap is cached; a null result leaves the disk untouched.
                this.cacheBitmap(request, bitmap);
            }
        }

        return bitmap;
    }

}
