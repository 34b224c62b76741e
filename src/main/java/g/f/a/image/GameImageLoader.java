/*
 * Forwards image requests to the loader from ContextUtils.getImageLoader; load uses style 0, and
 * loadWithStyle passes the caller's context, url, view and style unchanged.
 */
package g.f.a.image;

import android.content.Context;
import android.widget.ImageView;

import app.util.ContextUtils;

public class GameImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        loadWithStyle(context, url, imageView, 0);
    }

    public static void loadWithStyle(Context context, String url, ImageView imageView,
            int style) {
        ContextUtils.getImageLoader()
                .loadImage(context, url, imageView, style);
    }

}
