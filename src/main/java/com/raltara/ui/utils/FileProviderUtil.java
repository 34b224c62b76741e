/*
 * Serves files from a fixed set of directories to other apps through content URIs of the form
 * /<root name>/<relative path>. attachInfo first rejects an exported provider or one without URI
 * permission grants. It then adds three root entries to configuredRoots and calls getPathStrategy,
 * which builds a strategy from those entries once per authority and caches it. query, getType,
 * openFile and delete each first turn the URI into a canonical File through
 * SimplePathStrategy.getFileForUri, which refuses paths outside the matched root, while insert and
 * update always throw.
 */
package com.raltara.ui.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.core.content.ContextCompat;

public class FileProviderUtil extends ContentProvider
{
  /**
   * Columns that query reports when the caller passes a null projection.
   */
  public static final String[] DEFAULT_PROJECTION = { "_display_name", "_size" };
  /**
   * Base directory for entries tagged "root-path".
   */
  public static final File ROOT_DIR = new File("/");
  /**
   * Strategies keyed by authority; getPathStrategy synchronizes on the map itself while reading
   * and writing it.
   */
  public static HashMap<String, PathStrategy> sCache = new HashMap();
  /**
   * Entries read by parsePathStrategy; they must be in place before the first strategy is built
   * for an authority, because a cached strategy is never rebuilt.
   */
  public static final List<PathEntry> configuredRoots = new ArrayList(6);
  public PathStrategy pathStrategy;

  /**
   * Returns the cached strategy for the authority, or builds one from configuredRoots and caches
   * it; lookup and insert share one lock, so two threads asking for a new authority parse it once.
   */
  public static PathStrategy getPathStrategy(Context context, String authority) {
    Log.i("FileProviderUtil", "getPathStrategy,authority" + authority + ",sCache size=" + sCache.size());
    PathStrategy strat;
    synchronized (sCache)
    {
      strat = (PathStrategy)sCache.get(authority);
      if (strat == null) {
        strat = parsePathStrategy(context, authority);
        Log.i("FileProviderUtil", "before sCache put,size=" + sCache.size());
        sCache.put(authority, strat);
        Log.i("FileProviderUtil", "end sCache put,size=" + sCache.size());
      }
    }
    return strat;
  }

  public static PathStrategy parsePathStrategy(Context context, String authority) {
    Log.i("FileProviderUtil", "parsePathStrategy,authority=" + authority);
    SimplePathStrategy strat = new SimplePathStrategy(authority);
    // Each entry's tag selects a base directory; an unknown tag leaves target null and the entry
    // is skipped.
    for (PathEntry pathEntry : configuredRoots) {
      File target = null;
      if ("root-path".equals(pathEntry.tag)) {
        target = ROOT_DIR;
      }
      else if ("files-path".equals(pathEntry.tag)) {
        target = context.getFilesDir();
      }
      else if ("cache-path".equals(pathEntry.tag)) {
        target = context.getCacheDir();
      }
      else if ("external-path".equals(pathEntry.tag)) {
        target = Environment.getExternalStorageDirectory();
      }
      else
      {
        if ("external-files-path".equals(pathEntry.tag)) {
          // Only the first external files directory is used; an empty array leaves target null, so
          // the entry is not added.
          File[] extDirs = ContextCompat.getExternalFilesDirs(context, null);
          if (extDirs.length > 0) {
            target = extDirs[0];
          }
        }
        else if ("external-cache-path".equals(pathEntry.tag)) {
          File[] extDirs = ContextCompat.getExternalCacheDirs(context);
          if (extDirs.length > 0) {
            target = extDirs[0];
          }
        }
      }
      if (target != null) {
        // The entry path is appended under the base, e.g. base /sdcard with path "a/b" gives
        // /sdcard/a/b before addRoot canonicalizes it.
        strat.addRoot(pathEntry.name, buildFile(target, pathEntry.path));
      }
    }

    Log.i("FileProviderUtil", "finish parsePathStrategy,authority=" + authority);
    return strat;
  }

  @Override
  public void attachInfo(Context context, ProviderInfo info) {
    super.attachInfo(context, info);

    // The provider is reachable only through granted URI permissions, so an exported declaration
    // or one without grantUriPermissions fails at startup with SecurityException.
    if (info.exported) {
      throw new SecurityException("Provider must not be exported");
    }
    if (!info.grantUriPermissions)
    {
      throw new SecurityException("Provider must grant uri permissions");
    }

    // The entries are added before getPathStrategy so that parsePathStrategy sees them when it
    // builds the strategy for this authority.
    configuredRoots.add(new PathEntry("external-path", "tmsdk_wifi_download", "Tencent/apdl"));
    configuredRoots.add(new PathEntry("files-path", "tmsdk_wifi_download_files", "/"));
    configuredRoots.add(new PathEntry("external-files-path", "tmsdk_wifi_download_files_sd", "Tencent/apdl"));
    pathStrategy = getPathStrategy(context, info.authority);
  }
  @Override
  public boolean onCreate() {
    return true;
  }

  /**
   * @return 删除Uri指定的文件
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    File file = pathStrategy.getFileForUri(uri);
    // Reports 1 when File.delete succeeds and 0 otherwise, for example when the file does not
    // exist.
    return file.delete() != true ? 0 : 1;
  }

  @Override
  public String getType(Uri uri) {
    File file = pathStrategy.getFileForUri(uri);
    // The type comes from the text after the last dot, so "a.tar.gz" is looked up as "gz"; a name
    // with no dot, or an extension MimeTypeMap does not know, falls back to
    // application/octet-stream.
    int lastDot = file.getName().lastIndexOf('.');
    if (lastDot >= 0) {
      String extension = file.getName().substring(lastDot + 1);
      String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
      if (mime != null) {
        return mime;
      }
    }
    return "application/octet-stream";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    throw new UnsupportedOperationException("No external inserts");
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
  {
    File file = pathStrategy.getFileForUri(uri);
    // An unrecognised mode string throws IllegalArgumentException from parseMode before any file
    // is opened.
    int fileMode = parseMode(mode);
    return ParcelFileDescriptor.open(file, fileMode);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    File file = pathStrategy.getFileForUri(uri);

    if (projection == null) {
      projection = DEFAULT_PROJECTION;
    }

    // The arrays are sized for the whole projection, but only recognised columns are filled, with
    // i counting them; e.g. projection {"_size", "title"} fills one slot, and both arrays are then
    // cut to length 1.
    String[] cols = new String[projection.length];
    Object[] values = new Object[projection.length];
    int i = 0;
    for (String col : projection) {
      if ("_display_name".equals(col)) {
        cols[i] = "_display_name";
        values[(i++)] = file.getName();
      } else if ("_size".equals(col)) {
        cols[i] = "_size";
        values[(i++)] = Long.valueOf(file.length());
      }
    }

    cols = truncateStrings(cols, i);
    values = truncateObjects(values, i);

    // The cursor holds exactly one row, describing the single file.
    MatrixCursor cursor = new MatrixCursor(cols, 1);
    cursor.addRow(values);
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    throw new UnsupportedOperationException("No external updates");
  }

  /**
   * Maps each accepted mode string to a fixed flag value for ParcelFileDescriptor.open; "w" and
   * "wt" give the same value, and any other string, including null, throws
   * IllegalArgumentException.
   */
  public static int parseMode(String mode) {
    int modeBits;
    if ("r".equals(mode))
    {
      modeBits = 268435456;
    }
    else
    {
      if (("w".equals(mode)) || ("wt".equals(mode)))
      {
        modeBits = 738197504;
      }
      else
      {
        if (("wa".equals(mode)))
        {
          modeBits = 704643072;
        }
        else if (("rw".equals(mode)))
        {
          modeBits = 939524096;
        }
        else
        {
          if (("rwt".equals(mode)))
          {
            modeBits = 1006632960;
          }
          else
          {
            throw new IllegalArgumentException("Invalid mode: " + mode);
          }
        }
      }
    }
    return modeBits;
  }

  /**
   * Appends each non-null segment as a child path in order; null segments are skipped, so
   * buildFile(base, null) returns base.
   */
  public static File buildFile(File base, String... segments)
  {
    File cur = base;
    for (String segment : segments) {
      if (segment != null) {
        cur = new File(cur, segment);
      }
    }
    return cur;
  }

  /**
   * Copies the first size elements into a new array; size must not exceed array.length or
   * arraycopy throws.
   */
  public static String[] truncateStrings(String[] array, int size) {
    String[] result = new String[size];
    System.arraycopy(array, 0, result, 0, result.length);
    return result;
  }

  public static Object[] truncateObjects(Object[] array, int size) {
    Object[] result = new Object[size];
    System.arraycopy(array, 0, result, 0, result.length);
    return result;
  }

  /**
   * tag picks the base directory in parsePathStrategy, name is the first URI path segment that
   * selects the root, and path is appended under the base.
   */
  public static class PathEntry
  {
    public String tag;
    public String name;
    public String path;

    public PathEntry(String tag, String name, String path)
    {
      this.tag = tag;
      this.name = name;
      this.path = path;
    }
  }

  public static class SimplePathStrategy implements FileProviderUtil.PathStrategy
  {
    /**
     * Root name to canonical directory; adding a name again replaces the earlier directory.
     */
    public final HashMap<String, File> mRoots = new HashMap();

    /**
     * The authority argument is not stored.
     */
    public SimplePathStrategy(String authority) {
    }

    public void addRoot(String name, File root) {
      if (TextUtils.isEmpty(name)) {
        throw new IllegalArgumentException("Name must not be empty");
      }
      try
      {
        // Roots are stored canonical so that the prefix check in getFileForUri compares resolved
        // paths on both sides.
        root = root.getCanonicalFile();
      } catch (IOException e) {
        throw new IllegalArgumentException("Failed to resolve canonical path for " + root, e);
      }

      Log.i("FileProviderUtil", "addRoot,name=" + name + ",root=" + root);
      mRoots.put(name, root);
    }

    @Override
    public File getFileForUri(Uri uri) {
      Log.i("FileProviderUtil", "getFileForUri,uri=" + uri);
      // The first segment of the encoded path is the root name and the rest is the relative path,
      // each decoded separately; e.g. "/files/dir%2Fa%20b.txt" gives root "files" and path "dir/a
      // b.txt".
      String path = uri.getEncodedPath();
      int splitIndex = path.indexOf('/', 1);
      String tag = Uri.decode(path.substring(1, splitIndex));
      path = Uri.decode(path.substring(splitIndex + 1));

      File root = (File)mRoots.get(tag);
      if (root == null) {
        throw new IllegalArgumentException("Unable to find configured root for " + uri);
      }

      File file = new File(root, path);
      try {
        // Canonicalizing resolves ".." and symbolic links, so a path like "../x" ends up outside
        // the root and is caught by the check below.
        file = file.getCanonicalFile();
      } catch (IOException e) {
        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
      }

      // 只允许根目录本身或其下的路径，避免同前缀的兄弟目录
      String rootPath = root.getPath();
      String filePath = file.getPath();
      // The separator is appended so that root /data/app/files accepts /data/app/files/a but not
      // /data/app/files2/a, which shares the bare prefix.
      String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
      if (!filePath.equals(rootPath) && !filePath.startsWith(rootPrefix)) {
        throw new SecurityException("Resolved path jumped beyond configured root");
      }
      return file;
    }
  }

  /**
   * Maps a content URI to the File it refers to.
   */
  public interface PathStrategy
  {
    File getFileForUri(Uri paramUri);
  }
}
