/*
 * Decides from per-id ad settings whether an item is a hotspot, and builds a title that starts
 * with a colored label.
 */
package ads.config;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class HotspotUtil {
    public static final int HOTSPOT_COLOR = Color.parseColor("#FF4900");

    /**
     * True only when show_hotspot parses to 1 and commentsCount reaches comment_threshold. For
     * example, a threshold of 50 with 50 comments gives true, and with 49 gives false.
     */
    public static boolean isHotspot(int pid, int commentsCount) {
        String enable = AdConfig.get(pid).getValue("show_hotspot");
        String value = AdConfig.get(pid).getValue("comment_threshold");
        if (TextUtils.equals(enable, "") || TextUtils.equals(value, "")) {
            return false;
        }
        // -1 marks a value that failed to parse, including null, so a stored -1 is treated the
        // same as a missing setting.
        int e = -1;
        int v = -1;
        try {
            e = Integer.parseInt(enable);
            v = Integer.parseInt(value);
        } catch (NumberFormatException ignore) {
        }
        if (e == -1 || v == -1) {
            return false;
        }
        return e == 1 && commentsCount >= v;
    }

    public static SpannableString hotspotTitle(String title) {
        SpannableString ss = new SpannableString("热门 · " + title);
        // The span from 0 to 2 colors only the two-character label, not the separator or the
        // title.
        ss.setSpan(new ForegroundColorSpan(HOTSPOT_COLOR), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
