package app.support;

import android.os.SystemClock;

/**
 * Lets a page's ad and page-turn actions through at most once a second, so a double tap or a
 * repeated bridge call does not run the action twice.
 */
public class AdPolicy {
    private static final long MIN_INTERVAL_MS = 1000L;
    private static long lastAllowed = -MIN_INTERVAL_MS;

    public static synchronized boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowed < MIN_INTERVAL_MS) {
            return false;
        }
        lastAllowed = now;
        return true;
    }
}
