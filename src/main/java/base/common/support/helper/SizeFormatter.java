package base.common.support.helper;

import java.util.Locale;

public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Bytes in the largest unit that keeps the number at 1 or more, e.g. "1.5MB"; with decimal false
     * the number is rounded to a whole one ("2MB").
     */
    public static String format(long bytes, boolean decimal) {
        double value = Math.max(0, bytes);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        if (decimal && unit > 0) {
            return String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
        }
        return Math.round(value) + UNITS[unit];
    }
}
