/*
 * Loads and uses the X5 web view through reflection, so the app runs whether or not those classes
 * are present. initX5 sets the initialized flag only after the SDK init call succeeds, and both
 * creation methods return null until then. The ready flag is a separate value set by callers.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;

import log.LogHelper;

public class X5WebViewManager {
    public static boolean sIsX5Usable;
    public static boolean sInitializedX5;

    public static void initX5(Application application) {
        boolean initQQX5 = PrefUtil.getValue("", "all_use_x5", Boolean.valueOf(true), boolean.class);
        // The pref defaults to true. Initialization is skipped only when the pref is false and the
        // API level is above 22, so devices at API 22 or below always attempt it.
        if (!initQQX5 && Build.VERSION.SDK_INT > 22) {
            sInitializedX5 = false;
            return;
        }
        try {
            LogHelper.debug("gamesdk_X5", "initqqx5");
            Class.forName("com.cmgame.x5fit.X5CmGameSdk").getMethod("initX5Sdk", new Class[]{Application.class}).invoke(null, new Object[]{application});
            sInitializedX5 = true;
        } catch (Exception e) {
            LogHelper.debug("gamesdk_X5", "initX5 error: " + e.getMessage());
        }
    }

    public static boolean getX5Initialized() {
        return sInitializedX5;
    }

    public static boolean getX5Ready() {
        return sIsX5Usable;
    }

    public static void setX5Ready(boolean z) {
        sIsX5Usable = z;
    }

    public static View createX5WebView(Context context) {
        if (!getX5Initialized()) {
            return null;
        }
        try {
            return (View) Class.forName("com.tencent.smtt.sdk.WebView").getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static WebController createX5WebViewModule(View z) {
        if (!getX5Initialized()) {
            return null;
        }
        if (z == null) {
            return null;
        }
        try {
            // The module class is loaded with the view's class loader and is not initialized by
            // forName. Its constructor must take exactly the view's runtime class.
            return (WebController) Class.forName("com.cmgame.x5fit.X5WebViewModule", false, z.getClass().getClassLoader()).getConstructor(new Class[]{z.getClass()}).newInstance(new Object[]{z});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
