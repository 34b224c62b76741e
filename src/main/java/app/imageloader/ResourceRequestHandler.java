package app.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;

/** Decodes Android resources addressed by {@code res:} URIs. */
public class ResourceRequestHandler extends RequestHandler {
  public ResourceRequestHandler(RequestAction action) {
    super(action);
  }

  @Override
  public Bitmap load(ImageRequest request) throws Exception {
    Resources r = null;
    if (null != action && null != action.request) {
      r = action.request.resources;
    }
    if (null == r) {
      r = picasso.context.getResources();
    }
    Bitmap bitmap = decodeResource(r,
            Integer.parseInt(request.uri.toString().replace("res:", "")), request);
    return bitmap;
  }
}
