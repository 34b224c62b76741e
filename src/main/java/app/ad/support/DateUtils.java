/*
 * Date helpers built on SimpleDateFormat with the yyyy-MM-dd and yyyy-MM-dd HH:mm:ss patterns.
 * They format a Date or timestamp, measure milliseconds to a date, and test whether a date string
 * is the day before today. isYesterday parses through a per-thread formatter from getDateFormat,
 * while the format methods build a new formatter on every call.
 */
package app.ad.support;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    @SuppressLint("SimpleDateFormat")
    private static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    @SuppressLint("SimpleDateFormat")
    private static ThreadLocal<SimpleDateFormat> datetimeFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Filled lazily, once per thread, by getDateFormat.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    /**
     * 判断是否为前一天 ( yyyy-MM-dd )
     *
     * @param dateStr 对比时间 ( yyyy-MM-dd )
     * @return 是否前一天
     * @throws ParseException
     */
    public static boolean isYesterday(final String dateStr) throws ParseException {
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        final Calendar compareDate = Calendar.getInstance();
        // Parses with the date-only Locale.CHINA formatter; a malformed string throws
        // ParseException to the caller.
        compareDate.setTime(getDateFormat().parse(dateStr));
        final int thisYear = c.get(Calendar.YEAR);
        final int compareYear = compareDate.get(Calendar.YEAR);
        // True only when both dates share the calendar year and the string's day of year is one
        // less than today's, e.g. today day 100 and the string day 99.
        return compareYear == thisYear && (compareDate.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR)) == -1;
    }

    /**
     * 格式化此刻时间 ( yyyy-MM-dd )
     *
     * @return yyyy-MM-dd
     */
    public static String formatNow() {
        return formatDate(new Date());
    }

    /**
     * 计算指定日期 ( yyyy-MM-dd ) 与此刻的毫秒差
     */
    @SuppressLint("SimpleDateFormat")
    public static long getMillisUntil(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long millisecond = 0;

        try {
            Date now = new Date();
            // The parsed date is midnight in the default time zone, so today's own date gives a
            // negative result: at 06:00 it is -21,600,000. A parse failure leaves 0.
            Date coustomTime = df.parse(date);

            //相差毫秒数：
            millisecond = coustomTime.getTime() - now.getTime();
        } catch (Exception e) {

        }

        return millisecond;
    }

    /**
     * 初始化时间转换格式
     */
    public static SimpleDateFormat getDateFormat() {
        // Created on first use in each thread, then reused by later calls on that thread.
        if (null == dateFormatHolder.get()) {
            dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }

    /**
     * 指定默认格式 ( yyyy-MM-dd )
     *
     * @param date 要格式化的时间
     * @return String
     */
    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    /**
     * 格式化
     */
    public static String formatDate(Date date, String pattern) {
        // A null date means now, and a null or empty pattern means the full date-and-time pattern.
        if (date == null) date = new Date();
        if (pattern == null || pattern.equals("")) pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * 格式毫秒数 ( yyyy-MM-dd HH:mm:ss )
     *
     * @param millis 时间戳毫秒数
     * @return String
     */
    public static String formatTimestamp(long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

}
