/*
 * Static helpers shared by pages: they hold the application context and AppHost set by setHost,
 * forward background tasks and duration reports to that host, and resolve strings, colors,
 * drawables and layouts. Lookups pick their source in two ways: the app-prefixed ones use
 * appContext and fall back to the given context, while getStringRes, getColor2 and inflateView use
 * ResourceHost resources when the context implements that interface. setHost, or init, must run
 * before postTask, reportDuration or inflateAppView. Screen size and status bar height are cached
 * in static fields.
 */
package app.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.util3.DensityUtils;
import com.tencent.uilib.R;

public class UiUtils {

    /**
     * Set only through setHost from the host's context; until then it is null, which makes the
     * app-first lookups fall back to the caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static AppHost host;
    public static boolean ready;

    static {
        // the resource id is read but not used
        int commonBg = R.drawable.tmps_homewifi_common_bg;
    }

    public static int statusBarHeight = 0;

    public static int getStatusBarHeight(Context context) {
        // 0 means not yet measured; if DensityUtils returns 0, the lookup repeats on every call.
        if (statusBarHeight == 0) {
            statusBarHeight = DensityUtils.getStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    /**
     * Installs the host, which also caches appContext and the screen size, then records the ready
     * flag read by isReady.
     */
    public static void init(AppHost host, boolean ready) {
        setHost(host);
        UiUtils.ready = ready;
    }

    public static String getStringRes(Context context, int resId) {
        return context instanceof ResourceHost ? ((ResourceHost) context).getHostResources().getString(resId) : context.getResources().getString(resId);
    }

    public static String getAppString(Context context, int resId) {
        return appContext != null ? appContext.getString(resId) : context.getString(resId);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static final boolean sdkAtLeast19 = Build.VERSION.SDK_INT >= 19;

    /**
     * A null context falls back to appContext; any exception from the call is printed and
     * swallowed, leaving the text style unchanged.
     */
    public static void setTextAppearance(Context context, TextView view, int resid) {
        try {
            if (context != null) {
                view.setTextAppearance(context, resid);
            } else {
                view.setTextAppearance(appContext, resid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getColor2(Context context, int id) {
        return context instanceof ResourceHost ? ((ResourceHost) context).getHostResources().getColor(id) : context.getResources().getColor(id);
    }

    public static int getAppColor(Context context, int id) {
        return appContext != null ? appContext.getResources().getColor(id) : context.getResources().getColor(id);
    }

    public static int screenWidth;

    public static int screenHeight;

    public static Drawable getAppDrawable(Context context, int id) {
        return appContext != null ? appContext.getResources().getDrawable(id) : context.getResources().getDrawable(id);
    }

    public static Drawable getDrawable2(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static void setHost(AppHost ah) {
        host = ah;
        appContext = host.getContext();
        // Screen size is measured here, from the application context of the host's context.
        initScreenSize(appContext);
    }

    public static boolean isReady() {
        return ready;
    }

    public static View inflateView(Context context, int layoutResID, ViewGroup root, boolean attachToRoot) {
        if (context instanceof ResourceHost) {
            return ((ResourceHost) context).inflate(context, layoutResID, root, attachToRoot);
        }
        return LayoutInflater.from(context).inflate(layoutResID, root, attachToRoot);
    }

    /**
     * Inflates with appContext whatever the caller's context is, then tags the whole resulting
     * tree as internal.
     */
    public static View inflateAppView(int layoutResID, ViewGroup root, boolean attachToRoot) {
        View view = LayoutInflater.from(appContext).inflate(layoutResID, root, attachToRoot);
        markInternalViews(view);
        return view;
    }

    public static View inflateAppView(int layoutResID, ViewGroup root) {
        // Attaches to root only when root is non-null, so a null root yields a detached view.
        return inflateAppView(layoutResID, root, root != null);
    }

    public static void setBackgroundRes(View view, int res) {
        // Uses the app-first drawable lookup, with the view's own context as the fallback.
        view.setBackgroundDrawable(getAppDrawable(view.getContext(), res));
    }


    public static Resources getResources(Context context) {
        return appContext != null ? appContext.getResources() : context.getResources();
    }

    public static void initScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // force landscape-> portrait
        if (screenWidth > screenHeight) {
            int tmp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = tmp;
        }
    }

    public static void postTask(Runnable task, String name) {
        // host is null until setHost runs, so calling this earlier throws.
        host.postTask(task, name);
    }

    public static void reportDuration(String tag, long cost) {
        host.reportDuration(tag, cost);
    }

    public static void markInternalViews(View view) {
        if (view == null) {
            return;
        }

        // Integer.MAX_VALUE is the tag key; children are visited depth first, so every descendant
        // of a ViewGroup gets the same tag.
        view.setTag(Integer.MAX_VALUE, "uilib.internal.tag");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                if (child != null) {
                    markInternalViews(child);
                }
            }
        }
    }
}
