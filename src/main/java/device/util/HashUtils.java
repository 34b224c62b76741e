package device.util;

import app.util.Md5Utils;

/**
 * Hides a device id behind its MD5 (lowercase hex).
 */
class HashUtils {
    static String hash(String value) {
        String hex = Md5Utils.toMd5Hex(value.getBytes());
        if (hex == null) {
            throw new IllegalStateException("MD5 unavailable");
        }
        return hex;
    }
}
