package app.recommend2;

import android.net.http.SslError;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.stats.WebViewLoadReport;

/**
 * Reports a game page's load errors (network, HTTP and SSL) with the game and the url.
 */
public class WebErrorReporter {
    public static final int OP_ERROR = 3;

    public static void report(WebResourceRequest request, WebResourceError error, String gameName, boolean x5) {
        WebViewLoadReport.reportDetail(OP_ERROR, gameName, String.valueOf(request.getUrl()),
                String.valueOf(error.getDescription()), String.valueOf(error.getErrorCode()), x5);
    }

    public static void report(WebResourceRequest request, WebResourceResponse response, String gameName, boolean x5) {
        WebViewLoadReport.reportDetail(OP_ERROR, gameName, String.valueOf(request.getUrl()),
                response.getReasonPhrase(), String.valueOf(response.getStatusCode()), x5);
    }

    public static void report(WebView view, SslError error, String gameName, boolean x5) {
        WebViewLoadReport.reportDetail(OP_ERROR, gameName, error.getUrl(), "ssl", String.valueOf(error.getPrimaryError()), x5);
    }
}
