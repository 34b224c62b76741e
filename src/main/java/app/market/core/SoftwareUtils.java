package app.market.core;

/**
 * Helpers of the app market's pages.
 */
public class SoftwareUtils {

    /** At most max characters; a longer text is cut and ends with "...". */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }
}
