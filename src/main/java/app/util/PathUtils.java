package app.util;

import java.io.File;

public class PathUtils {
    /** The path with exactly one separator at its end, so a file name can be appended. */
    public static String withTrailingSlash(String path) {
        if (path == null) {
            return File.separator;
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /** A file name for a download URL: its last path segment, or the URL's MD5 when it has none. */
    public static String toFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? Md5Utils.toMd5Hex(url.getBytes()) : name;
    }
}
