/*
 * Hunter that decodes a resource id taken from a res: URI, using the request's own Resources when
 * set and the app context's otherwise.
 */
package app.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import app.dispatch.Hunter;

/** Decodes Android resources addressed by {@code res:} URIs. */
public class ResourceRequestHandler extends Hunter {
  public ResourceRequestHandler(RequestAction action) {
    super(action);
  }

  @Override
  public Bitmap decode(ImageRequest request) throws Exception {
    Resources r = null;
    if (null != request) {
      r = request.resources;
    }
    if (null == r) {
      r = requestContext.context.getResources();
    }
    // "res:2131230720" yields id 2131230720; a non-numeric remainder throws NumberFormatException
    // to the caller.
    Bitmap bitmap = decodeResource(r,
            Integer.parseInt(request.uri.toString().replace("res:", "")), request);
    return bitmap;
  }
}
