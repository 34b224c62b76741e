/*
 * WebView load event. The constructor seeds op 0, empty error fields, game name and url, x5 false
 * and the current network type, so every key is present. The two static helpers each build a fresh
 * instance, overwrite the fields they take and send; report leaves error_code and error_detail as
 * empty strings.
 */
package app.stats;

import app.util.ContextUtils;
import com.cmcm.cmgame.net.NetworkUtils;

public class WebViewLoadReport extends BaseReport {

    public WebViewLoadReport() {
        super("gamemoneysdk_load_web_view");
        setOp(0);
        setErrorCode("");
        setNetwork();
        setX5(false);
        setGameName("");
        setUrl("");
        setErrorDetail("");
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a chain; the network
     * type is narrowed to byte.
     */
    public final void setNetwork() {
        putByte("network", (byte) NetworkUtils.getNetworkType(ContextUtils.getContext()));
    }

    public final WebViewLoadReport setErrorCode(String errorCode) {
        putString("error_code", errorCode);
        return this;
    }

    public final WebViewLoadReport setUrl(String url) {
        putString("url", url);
        return this;
    }

    public final WebViewLoadReport setGameName(String gameName) {
        putString("game_name", gameName);
        return this;
    }

    public final WebViewLoadReport setErrorDetail(String errorDetail) {
        putString("error_detail", errorDetail);
        return this;
    }

    public final WebViewLoadReport setOp(int op) {
        putInt("op", op);
        return this;
    }

    /**
     * Stored through putBoolean as "1" or "0".
     */
    public final WebViewLoadReport setX5(boolean x5) {
        putBoolean("x5", x5);
        return this;
    }

    public static void report(int op, String gameName, String url, boolean x5) {
        WebViewLoadReport report = new WebViewLoadReport();
        report.setOp(op);
        report.setGameName(gameName);
        report.setUrl(url);
        report.setX5(x5);
        report.send();
    }

    /**
     * A null errorDetail or errorCode keeps the empty default from the constructor.
     */
    public static void reportDetail(int op, String gameName, String url, String errorDetail,
            String errorCode, boolean x5) {
        WebViewLoadReport report = new WebViewLoadReport();
        report.setOp(op);
        report.setGameName(gameName);
        report.setUrl(url);
        report.setErrorDetail(errorDetail);
        report.setErrorCode(errorCode);
        report.setX5(x5);
        report.send();
    }
}
