/*
 * Reads display metrics from the application context held by ServiceContext, and getScreenWidth
 * queries them fresh on every call. The static block calls initMetrics when the class loads, so
 * ServiceContext must already hold an app context by then.
 */
package app.feeds.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import g.r.a.g.context.ServiceContext;

public final class ScreenUtils {

    static {
        initMetrics();
    }

    public static int getScreenWidth() {
        Resources resources = ServiceContext.getInstance().getAppContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        return width;
    }

    public static boolean initMetrics() {
        Resources resources = ServiceContext.getInstance().getAppContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int densityDpi = displayMetrics.densityDpi;
        return true;
    }
}
