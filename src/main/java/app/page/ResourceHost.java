/*
 * Lets a Context supply its own resources and inflation, which UiUtils uses instead of the
 * context's defaults.
 */
package app.page;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public interface ResourceHost {
    Resources getHostResources();

    public View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToParent);
}
