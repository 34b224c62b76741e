/*
 * Defines how a Uri is loaded as a stream under a network policy, with a response holder and an
 * IOException subclass for download failures.
 */
package app.dispatch;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {

    Response2 load(Uri uri, long networkPolicy) throws IOException;

    class Response2 {

        public final InputStream stream;

        public InputStream getStream() {
            return stream;
        }

        /**
         * Only the stream is kept; loadedFromCache and contentLength are accepted but discarded.
         */
        public Response2(InputStream stream, boolean loadedFromCache, long contentLength) {
            this.stream = stream;
        }
    }

    class DownloadException extends IOException {
        public DownloadException(String message) {
            super(message);
        }
    }

}
