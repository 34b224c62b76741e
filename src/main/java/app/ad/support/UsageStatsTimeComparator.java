/*
 * Orders UsageStats newest first by last-used timestamp: for l = 200 and r = 100, compare returns
 * -1 and places lhs ahead. Below Android 5.0 it treats every pair as equal.
 */
package app.ad.support;

import android.app.usage.UsageStats;
import android.os.Build;

import java.util.Comparator;

public class UsageStatsTimeComparator implements Comparator<UsageStats> {
    @Override
    public int compare(UsageStats lhs, UsageStats rhs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        long l = lhs.getLastTimeStamp();
        long r = rhs.getLastTimeStamp();
        int c = 0;
        // 降序：最近使用的排在前面
        if (l > r) {
            c = -1;
        } else if (l < r) {
            c = 1;
        }
        return c;
    }
}
