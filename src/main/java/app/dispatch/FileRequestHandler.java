/*
 * Serves requests whose uri is a local file path, decoding one bitmap from it. The list form wraps
 * that single result, and the transform flags come from the file's EXIF orientation tag.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.imageloader.ImageRequest;
import app.imageloader.RequestAction;

public class FileRequestHandler extends Hunter {

  public FileRequestHandler(RequestAction action) {
    super(action);
  }


  @Override public Bitmap decode(ImageRequest data) throws IOException {
      return decodeFile(data.uri.getPath(), data);
  }

  /**
   * 不处理图的情况
   */
  @Override public List<Bitmap> decodeList(ImageRequest data) throws Exception {
    List<Bitmap> bitmaps = new ArrayList<>();
    // A null decode yields an empty list rather than null.
    Bitmap bitmap = decode(data);
    if (bitmap != null) {
      bitmaps.add(bitmap);
    }
    return bitmaps;
  }

  @Override public int getTransformFlags() {
    String path = data.uri.getPath();
    try{
      ExifInterface exifInterface = new ExifInterface(path);
      return exifInterface.getAttributeInt("Orientation",
              ExifInterface.ORIENTATION_NORMAL);
    }catch (Throwable ex){
      // Any failure yields 0, not ORIENTATION_NORMAL (which is 1), so callers can tell an
      // unreadable file from one with normal orientation.
      return 0;
    }
  }
}
