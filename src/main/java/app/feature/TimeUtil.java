/*
 * Formats timestamps as "yyyy-MM-dd HH:mm:ss" and picks a random number of seconds inside an hour
 * window, using a seed built from the clock, identity hashes and the Android ID setting.
 */
package app.feature;

import android.provider.Settings;
import android.text.format.DateFormat;

import base.common.AppContextProvider;

import java.util.Random;

public class TimeUtil {

    public static String formatTime(long millis) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", millis).toString();
    }

    /**
     * Returns -1 when to is less than from. Otherwise the hour lies in [from, to); for example,
     * hour 3, minute 10 and second 5 give 10805.
     */
    public static int randomSeconds(int from, int to) {
        int range = to - from;
        if (range < 0) {
            return -1;
        }
        long androidId = 0;
        try {
            // If reading the setting as a long fails, the error is ignored and its part of the
            // seed stays 0.
            androidId = Settings.Secure.getLong(
                    AppContextProvider.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable ignored) {
        }
        Random random = new Random();
        long seed = System.currentTimeMillis() + System.identityHashCode(random) +
                System.identityHashCode(ConfigStore.getInstance()) + androidId;
        random.setSeed(seed);
        int hour = from + random.nextInt(range);
        int minute = random.nextInt(60);
        int second = random.nextInt(60);
        return hour * 60 * 60 + minute * 60 + second;
    }
}
