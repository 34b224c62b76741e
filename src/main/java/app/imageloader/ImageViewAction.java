/*
 * Action that puts a loaded bitmap, or on failure its placeholder, into an image view, either as
 * the view's background or as its image drawable according to useBackground.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewAction extends RequestAction<ImageView> {
  public boolean useBackground;  // background image or cover image
  /**
   * Density stamped on the bitmap before display so it scales for the view's screen; performInto
   * sets it to the display's densityDpi.
   */
  public int density;

  public ImageViewAction(ImageLoader picasso,  ImageView target, boolean deferred,
                         ImageRequest request,  boolean skipMemoryCache, long timeout, boolean noFade,
                         Drawable errorDrawable, String key) {
    super(picasso, target, deferred, request, skipMemoryCache, timeout, noFade,
        errorDrawable, key);
  }

  @Override public void complete(Bitmap result) {
    ImageView target = getTarget();
    // A target that is gone by delivery time leaves nothing to update.
    if (target == null) {
      return;
    }

    if (result != null) {
      result.setDensity(density);
      if(useBackground) {
        target.setBackgroundDrawable(new BitmapDrawable(target.getContext().getResources(), result));
      } else {
        target.setImageBitmap(result);
      }
    }
  }

  @Override public void error() {
    ImageView target = getTarget();
    if (target == null) {
      return;
    }
    if (placeholder != null) {
      if (useBackground) {
        target.setBackgroundDrawable(placeholder);
      } else {
        target.setImageDrawable(placeholder);
      }
    }
  }
}
