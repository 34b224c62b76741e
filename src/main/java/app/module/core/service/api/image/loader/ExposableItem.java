package app.module.core.service.api.image.loader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * The image request service: load(uri) starts a request, the other calls shape it and into shows
 * it in a view.
 */
public interface ExposableItem {

    ExposableItem load(Uri uri);

    ExposableItem placeholder(Drawable drawable);

    ExposableItem error(Drawable drawable);

    ExposableItem resize(int width, int height);

    ExposableItem centerCrop();

    ExposableItem fitCenter();

    ExposableItem circleCrop();

    ExposableItem noFade();

    ExposableItem crossFade();

    ExposableItem border(int width, int color);

    ExposableItem corner(int radius, int flags);

    ExposableItem roundedCorners(int radius);

    void into(ImageView view);

    /** Loads the image on the calling (background) thread; null when it can't be had. */
    android.graphics.Bitmap get();

    /** Loads the image into the cache in the background, for a view that comes later. */
    void fetch();
}
