/*
 * Hunter that gets an image stream from a NetworkDownloader and decodes it, using a bounds-only
 * first pass to choose a sample size when the request has a target size.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import app.dispatch.Downloader;
import app.dispatch.Hunter;

/** Fetches bitmap from disk cache or network. */
public class NetworkRequestHandler extends Hunter {
  public final Downloader downloader;

  public NetworkRequestHandler(RequestAction action) {
    super(action);
    downloader = new NetworkDownloader(requestContext.context, requestContext.stats);
  }

  public Bitmap decodeStream(InputStream stream, ImageRequest data) throws IOException {
    // The wrapper lets the bounds pass be rewound so the full decode starts from the same byte.
    MarkableInputStream markStream = new MarkableInputStream(stream);
    stream = markStream;

    BitmapFactory.Options options = createOptions(data);

    if (data.hasSize()) {
      markStream.allowMarks(false);
      long mark = markStream.savePosition(1024);
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(stream, null, options);
      // The dimensions found by the bounds pass feed calculateSampleSize before the second decode.
      calculateSampleSize(data, options);
      markStream.reset(mark);
      markStream.allowMarks(true);
    }

    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
    if (bitmap == null) {
      throw new IOException("Failed to decode stream.");
    }

    return bitmap;
  }

  @Override
  public Bitmap decode(ImageRequest request) throws IOException {
    // The inherited start time (the action timestamp) is passed as the disk-cache timeout.
    long timeout = startTime;
    final Downloader.Response2 response = downloader.load(request.uri, timeout);
    // A null response or stream means there is nothing to decode and yields null; an opened stream
    // is closed after decoding, whether it succeeds or throws.
    if (null == response) {
      return null;
    }
    InputStream is = response.getStream();
    if (is == null) {
      return  null;
    }
    try {
      return decodeStream(is, request);
    } finally {
      Utils2.closeQuietly(is);
    }
  }
}
