package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives a loaded bitmap instead of an ImageView (RequestBuilder.into(ImageTarget)).
 */
public interface ImageTarget {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeholder);
}
