package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.dispatch.ImageLoadCallback;
import app.dispatch.ImageTarget;

/**
 * Delivers a load to an ImageTarget. A target held only by this request (an anonymous one) is
 * kept strongly, so it is not collected before the result comes.
 */
public class ImageTargetAction extends RequestAction<ImageTarget> {
    public final ImageTarget strongTarget;
    /**
     * Set from the hunter before error() is called.
     */
    public int errorType;

    public ImageTargetAction(ImageLoader picasso, ImageTarget target, boolean keepStrong, ImageRequest request,
                             boolean skipMemoryCache, long timeout, Drawable errorDrawable, String key) {
        super(picasso, target, keepStrong, request, skipMemoryCache, timeout, false, errorDrawable, key);
        this.strongTarget = keepStrong ? target : null;
    }

    @Override
    public void complete(Bitmap bitmap) {
        ImageTarget target = getTarget();
        if (target != null) {
            target.onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void error() {
        ImageTarget target = getTarget();
        if (target == null) {
            return;
        }
        if (target instanceof ImageLoadCallback) {
            ((ImageLoadCallback) target).onLoadError(placeholder, errorType);
        }
        target.onBitmapFailed(placeholder);
    }
}
