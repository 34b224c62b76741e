/*
 * A request action with no target and no error drawable whose completion and error callbacks do
 * nothing, for requests whose outcome nobody receives.
 */
package app.imageloader;

import android.graphics.Bitmap;

public class EmptyAction extends RequestAction<Void> {
  public EmptyAction(ImageLoader picasso,  ImageRequest request,
      boolean noFade, long timeout, boolean deferred, String key) {
    super(picasso, null, false, request, noFade, timeout, deferred, null, key);
  }

  @Override
  public void complete(Bitmap bitmap) {

  }

  @Override public void error() {

  }
}
