/*
 * Declares no methods; FeedDownloadReporter implements it as a type tag only.
 */
package feeds.download.callback;

public interface DownloadReportMarker {
}
