package base.common.support.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.common.AppContextProvider;

/**
 * The app's resources reached from code that holds no context: strings, colours, drawables and
 * layouts of the application.
 */
public class StringResources {
    private static final StringResources INSTANCE = new StringResources();

    public static StringResources getInstance() {
        return INSTANCE;
    }

    public Resources getResources() {
        return AppContextProvider.getContext().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public int getColor(int resId) {
        return getResources().getColor(resId, null);
    }

    public Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId, null);
    }

    /** Inflates the layout and, when a root is given, attaches it there and returns the root. */
    public View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root, root != null);
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
