package app.dispatch;

import android.graphics.drawable.Drawable;

/**
 * ImageTarget that is also told why a load failed: 1 server error, 2 not found, 3 timeout, -1
 * other, 0 unknown.
 */
public interface ImageLoadCallback extends ImageTarget {
    void onLoadError(Drawable errorDrawable, int errorCode);
}
