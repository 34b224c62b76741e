// Stand-in for the host download SDK's DownloadException (outside code).
package sdk.core.downloader.error;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
