/*
 * A hunter for local files: decode hands the URI's path to the inherited file decoder, and
 * getTransformFlags reports the file's EXIF orientation tag.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.IOException;
import app.dispatch.Hunter;

/** Decodes local files and reads their EXIF orientation. */
public class ExifRequestHandler extends Hunter {

    public ExifRequestHandler(RequestAction action) {
        super(action);
    }

    @Override
    public Bitmap decode(ImageRequest request) throws IOException {
        return decodeFile(request.uri.getPath(), request);
    }

    @Override
    public int getTransformFlags() {
        final String path = data.uri.getPath();
        // A missing tag gives ORIENTATION_NORMAL, while any exception, including one from a null
        // path, falls through to ORIENTATION_UNDEFINED below, so "no rotation" and "unknown" stay
        // distinct.
        try {
            final ExifInterface exifInterface = new ExifInterface(path);
            return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (Throwable e) {
            // Unreadable file: orientation stays unknown.
        }
        return ExifInterface.ORIENTATION_UNDEFINED;
    }
}
