package app.market.core;

import android.content.Context;

import com.tencent.ep.feeds.R;

/**
 * Text helpers of the app market's pages.
 */
public class UiUtils {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The download count as the detail page shows it: "123次下载", from 10000 on "1.2万次下载". */
    public static String formatCount(Context context, int count) {
        String number = count < 10000 ? String.valueOf(count)
                : context.getString(R.string.tmps_market_count_ten_thousand, count / 10000f);
        return context.getString(R.string.tmps_market_download_count, number);
    }
}
