package app.speed.core.format;

import java.util.Locale;

/**
 * Formats a download speed in bytes per second for display, e.g. 1536000 as "1.5 MB/s" (si: powers of
 * 1000 and kB/MB/GB) or "1.5 MiB/s" (binary: powers of 1024).
 */
public class SpeedFormatter {

    public static String format(long bytesPerSecond, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytesPerSecond < unit) {
            return bytesPerSecond + " B/s";
        }
        int exp = (int) (Math.log(bytesPerSecond) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB/s", bytesPerSecond / Math.pow(unit, exp), pre);
    }
}
