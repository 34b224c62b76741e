package base.common;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand. The start sets it through init; a
 * content provider that starts first may set context itself.
 */
public class AppContextProvider {
    public static Context appContext;
    public static Context context;

    /** When set, device ids are handed out as their MD5 instead of in plain. */
    public static boolean hashDeviceIds = false;

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appContext = app;
        context = app;
    }

    public static Context getContext() {
        return appContext != null ? appContext : context;
    }

    public static Context get() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }
}
