package app.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;

public final class Utils2 {

    public final static Charset ASCII = Charset.forName("US-ASCII");

    static {
        // Looks up UTF-8 once when the class loads; the returned charset is not kept.
        Charset.forName("UTF-8");
    }

    public static void checkMain() {
        if (!isMainThread()) {
            throw new IllegalStateException("checkMain failed!!!");
        }
    }

    public static void checkNotMain() {
        if (isMainThread()) {
            throw new IllegalStateException("checkNotMain failed!!!");
        }
    }

    public static boolean isMiui() {
        return new File("/data/system/customized_icons/miui_version").exists();
    }

    /**
     * Returns {@code true} if called on the main thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Create Key
     *
     * @param builder StringBuilder
     */
    public static String createKey(ImageRequest request, StringBuilder builder) {
        String path = request.uri.toString();
        builder.ensureCapacity(path.length() + 20);
        builder.append(path);
        builder.append('?');
        builder.append("resize:");
        builder.append(request.targetWidth);
        builder.append('x');
        builder.append(request.targetHeight);
        String key = builder.toString();
        builder.setLength(0);
        return key;
    }

    /**
     * Returns the cache directory for disk cache
     */
    public static File getDiskCacheDir(Context context) {

        File baseFile = context.getCacheDir();
        File cacheDirectory = new File(baseFile, "picasso-cache");

        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }

        return cacheDirectory;
    }

    /**
     * Returns the id of the default application icon
     */
    public static int getDefaultAppIconId(Context context) {
        // Looks up the platform's default app icon id by reflection; 0 is the fallback value
        // passed in.
        ReflectionUtils.loadClass("com.android.internal.R$drawable");

        return ReflectionUtils.getStaticInt("sym_def_app_icon", 0);
    }

    /**
     * Load Resources from External APK files that's not installed
     */
    public static Resources loadExternalResources(Context context, String path) throws Exception {

        Resources superRes = context.getResources();

        DisplayMetrics metrics = superRes.getDisplayMetrics();
        Configuration configuration = superRes.getConfiguration();

        // Builds an AssetManager for the APK at path, by reflection, and wraps it in Resources
        // that use the current display metrics and configuration.
        Object assetManager = ReflectionUtils.newInstance2("android.content.res.AssetManager",
                (Object[]) null);

        ReflectionUtils
                .invokeMethod(assetManager, "addAssetPath", new Object[]{path});

        return (Resources) ReflectionUtils.newInstance2("android.content.res.Resources",
                new Object[]{assetManager, metrics, configuration});

    }

    /**
     * Returns cached file path for the given url
     *
     * @param url url whose cached file path is to be returned
     */
    public static String getCachedFilePath(Context context, String url) {
        File baseFile = context.getCacheDir();
        File cacheDirectory = new File(baseFile, "picasso-cache");

        try {
            // If hashing fails, the raw URL is used as the file name.
            url = md5(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path = new File(cacheDirectory, url).getAbsolutePath();

        return path;
    }

    /**
     * Delete a directory and files it contains
     *
     * @param path the directory to be deleted.
     * @throws IOException if a file cannot be deleted.
     */
    public static void deleteDirectory(File path) throws IOException {
        File[] files = path.listFiles();

        if (files == null) {
            throw new IOException("not a readable directory: " + path);
        }
        // Directories are emptied first so that deleting them can succeed; the first failure stops
        // the whole walk.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    /**
     * Closes {@code closeable}, ignoring any checked exceptions. Does nothing if
     * {@code closeable} is null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static int getBitmapByteCount(Bitmap bitmap) {
        // Row stride times height, so any row padding is counted.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Returns the lastModified timestamp of an installed package's APK file,
     * or 0 if it cannot be found
     */
    public static long getApkLastModified(Context context, String package_name) {
        try {
            String path = context.getPackageManager().getApplicationInfo(
                    package_name, 0).sourceDir;
            return new File(path).lastModified();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns md5 message digest of the given string
     */
    public static String md5(String hashString) throws Exception {
        char[] HEX_CHARS = "0123456789abcdef".toCharArray();

        MessageDigest md = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset, so the key depends on that setting for
        // non-ASCII input.
        md.update(hashString.getBytes());
        byte[] resultBytes = md.digest();

        StringBuilder stringBuilder = new StringBuilder();
        for (byte resultByte : resultBytes) {
            int value = resultByte & 0xff;
            stringBuilder.append(HEX_CHARS[value >> 4]).append(HEX_CHARS[value & 0x0F]);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the size of a disk cache
     */
    public static long calculateDiskCacheSize(File dir) {
        // Uses 1/50 of the total size of the volume, limited to the range 5 MiB to 10 MiB. If
        // StatFs rejects the path, 5 MiB is used. For example, 32 GiB / 50 is about 655 MiB, which
        // is capped to 10 MiB.
        long size = 5 * 1024 * 1024;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Multiplies as long to avoid int overflow on large volumes.
            long available = ((long) statFs.getBlockCount())
                    * statFs.getBlockSize() / 50;
            size = available;
        } catch (IllegalArgumentException ignored) {
        }

        size = Math.max(Math.min(size, 10 * 1024 * 1024), 5 * 1024 * 1024);

        return size;
    }

    public static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        final int memoryClass = am.getMemoryClass();

        // One seventh of the app's memory class, limited to 8 to 128 MiB. For example, a memory
        // class of 192 gives 192 / 7, about 27 MiB of cache.
        final int cacheSize = 1024 * 1024 * memoryClass / 7;

        return Math.max(Math.min(cacheSize, 1024 * 1024 * 128),
                1024 * 1024 * 8);
    }

    /**
     * Returns the resource id of an APK's icon
     *
     * @param path the path of the APK
     */
    public static int getApkIconId(Context context, String path)
            throws Exception {

        Object packageParser = PackageParserCompat.createPackageParser(path);
        File sourceFile = new File(path);

        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        Object pkg = PackageParserCompat.parsePackage(packageParser, sourceFile, path, metrics, 0);

        ApplicationInfo info = (ApplicationInfo) ReflectionUtils
                .getPublicField(pkg, "applicationInfo");

        return info.icon;
    }

    public static boolean isEmpty(List<?> lists) {
        if (lists == null) {
            return true;
        }

        if (lists.size() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Copy bytes from an <code>InputStream</code> to an
     * <code>OutputStream</code>.
     *
     * @param input  the <code>InputStream</code> to read from
     * @param output the <code>OutputStream</code> to write to
     * @return the number of bytes copied
     * @throws NullPointerException if the input or output is null
     * @throws IOException          if an I/O error occurs
     */
    public static int copy(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, final String path) {
        boolean result = false;

        OutputStream outputStream = null;

        try {
            File file = new File(path);
            // getParentFile returns null for a bare file name; the exception that follows is
            // caught and false is returned.
            file.getParentFile().mkdirs();

            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils2.closeQuietly(outputStream);
        }

        return result;
    }
}
