package app.imageloader;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.IOException;

/** Decodes local files and reads their EXIF orientation. */
public class ExifRequestHandler extends RequestHandler {

    public ExifRequestHandler(RequestAction action) {
        super(action);
    }

    @Override
    public Bitmap load(ImageRequest request) throws IOException {
        return decodeFile(request.uri.getPath(), request);
    }

    @Override
    public int getExifOrientation() {
        // A missing orientation tag yields ORIENTATION_NORMAL, while a file that cannot be read
        // yields ORIENTATION_UNDEFINED, so callers can tell the two apart.
        final String path = request.uri.getPath();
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
