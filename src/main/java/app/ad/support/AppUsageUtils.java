/*
 * Detects which app is in the foreground and whether usage-stats access is available. On Android
 * 5.0 and later the answers come from UsageStatsManager. getForegroundPackageName queries today's
 * daily stats, sorts them newest first with UsageStatsTimeComparator, and picks the first app
 * whose last recorded event was a move to foreground; isPackageForeground compares against that
 * name. Below 5.0 the ActivityManager's running process list is used instead.
 */
package app.ad.support;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AppUsageUtils {
    /**
     * 获取今天零点的毫秒数
     */
    public static long getTodayStartMillis() {
        // Uses the default time zone, so the result is local midnight of the current day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取当前运行前台的应用APP包名
     */
    public static String getForegroundPackageName(Context mContext) {
        // 5.0以后需要用UsageStatsManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return "";
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        long beginTime = getTodayStartMillis();
        // Covers local midnight to now. The list comes back empty when usage access is not
        // granted, so the method then returns "".
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime);
        Collections.sort(stats, new UsageStatsTimeComparator());
        Field f = null;
        try {
            // The field is looked up by reflection, and getField finds only public fields. If the
            // lookup fails, f stays null, the loop below never returns a package, and the method
            // yields "".
            f = UsageStats.class.getField("mLastEvent");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        for (UsageStats usageStats : stats) { // 按最后使用时间从晚到早排序
            long lastTimeStamp = usageStats.getLastTimeStamp();
            int lastEvent = 0;
            if (f != null) {
                try {
                    lastEvent = f.getInt(usageStats);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The list is newest first, so the first entry whose last event is
                // MOVE_TO_FOREGROUND wins. Entries whose last event is anything else are skipped,
                // as are all entries when the field value cannot be read.
                if (lastEvent == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    return usageStats.getPackageName();
                }
            }
        }
        return "";
    }

    /**
     * 检测统计信息使用权限是否打开
     */
    public static boolean hasUsageAccess(Context mContext) {
        // 5.0以后需要用UsageStatsManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            // A begin time of 0 asks for all recorded history, so any usage record at all counts
            // as proof of access. The query returns an empty list when access is missing.
            long beginTime = 0;
            List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime);
            if (stats != null && stats.size() > 0) {  //能取到数据说明有权限
                return true;
            } else {
                return false;
            }
        } else {
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    activityManager.getRunningAppProcesses();
            // Requires more than one running process entry; a single entry or a null list gives
            // false.
            if (appProcesses != null && appProcesses.size() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置页面跳转的intent是否能正确跳入统计信息权限
     */
    public static boolean isUsageAccessSettingAvailable(Context context) {
        final PackageManager packageManager = context.getApplicationContext().getPackageManager();
        final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK does not affect matching. The result only says whether some
        // activity handles the usage-access settings action, so callers can avoid starting an
        // intent nothing resolves.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * 判断某个应用程序是否在前台,true:在前台；false:不在前台
     */
    public static boolean isPackageForeground(Context context, String targetPackageName) {
        // TextUtils.isEmpty also covers null, so null or empty targets are never reported as
        // foreground.
        if (TextUtils.isEmpty(targetPackageName)) {
            return false;
        }
        boolean isRunning = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String foregroundPackageName = getForegroundPackageName(context);
            if (targetPackageName.equals(foregroundPackageName)) {
                isRunning = true;
            }
        } else {
            List<String> appList = AppUsageUtils.getRunningProcessNames(context);
            if (appList != null && appList.size() > 0) {
                for (String packageName : appList) {
                    if (targetPackageName.equals(packageName)) {
                        isRunning = true;
                        break;
                    }
                }
            }
        }
        return isRunning;
    }

    /**
     * 获取处于前台的进程名
     *
     * @return context为null时返回null
     */
    public static List<String> getRunningProcessNames(Context context) {
        if (context == null) {
            return null;
        }
        List<String> appList = new ArrayList<>();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Keeps only processes with IMPORTANCE_FOREGROUND and adds the process name. That name
        // equals the package name only for an app's default process.
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                appList.add(appProcess.processName);
            }
        }
        return appList;
    }



}
