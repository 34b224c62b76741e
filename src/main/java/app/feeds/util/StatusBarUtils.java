/*
 * Works out the status bar height in pixels by reading a resource id from a field of the
 * platform's internal dimen class through reflection, and caches the result in static fields after
 * the first call. When the lookup fails, or yields zero, a negative value or more than 50dp, 25dp
 * is used instead.
 */
package app.feeds.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;

public class StatusBarUtils {

    public static boolean statusBarHeightReady = false;
    public static int statusBarHeight;

    public static int dpToPx(Context context, float f) {
        // Rounds to the nearest pixel: at density 2.75, 25dp gives 68.75 + 0.5, which truncates to
        // 69.
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static int resolveStatusBarHeight(Context context) {
        int height = dpToPx(context, 25.0f);
        Object obj = null;
        Field field = null;
        try {
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            obj = cls.newInstance();
            try {
                // On Meizu devices the large variant is tried first, with the plain field as
                // fallback.
                if (isMeizu()) {
                    try {
                        field = cls.getField("status_bar_height_large");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                if (field == null) {
                    field = cls.getField("status_bar_height");
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (!(field == null || obj == null)) {
            try {
                height = context.getResources().getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Both branches of the density check yield 25dp.
        return (height <= 0 || height > dpToPx(context, 50.0f)) ? ((double) context.getResources().getDisplayMetrics().density) == -1.0d ? dpToPx(context, 25.0f) : (int) ((context.getResources().getDisplayMetrics().density * 25.0f) + 0.5f) : height;
    }

    public static int getStatusBarHeight(Context context) {
        if (!statusBarHeightReady) {
            statusBarHeightReady = true;
            int resolveStatusBarHeight = resolveStatusBarHeight(context);
            // The first caller's context decides the cached value, and later calls return it
            // unchanged.
            statusBarHeight = resolveStatusBarHeight;
            if (resolveStatusBarHeight < 0) {
                statusBarHeight = 0;
            }
        }
        return statusBarHeight;
    }

    public static boolean isMeizu() {
        return Build.BRAND.toLowerCase().contains("meizu");
    }
}
