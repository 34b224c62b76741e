/*
 * H5 game error event; the static report builds a fresh instance, stamps uptime in seconds and the
 * network type, adds url, error code and message, and sends.
 */
package app.stats;

import app.util.ContextUtils;
import com.cmcm.cmgame.net.NetworkUtils;

public class H5GameErrorReport extends BaseReport {

    public H5GameErrorReport() {
        super("gamemoneysdk_sdk_business_h5game_errmsg");
    }

    public H5GameErrorReport setUptime() {
        putLong("uptime2", System.currentTimeMillis() / 1000L);
        return this;
    }

    public H5GameErrorReport setUrl(String url) {
        putString("url", url);
        return this;
    }

    public H5GameErrorReport setNetwork() {
        putByte("network", (byte) NetworkUtils.getNetworkType(ContextUtils.getContext()));
        return this;
    }

    public H5GameErrorReport setErrcode(int errcode) {
        putInt("errcode", errcode);
        return this;
    }

    public H5GameErrorReport setErrmsg(String errmsg) {
        putString("errmsg", errmsg);
        return this;
    }

    /**
     * Each call creates its own instance, so fields never carry over between errors; a null url or
     * message leaves that key out.
     */
    public static void report(String url, int errcode, String errmsg) {
        H5GameErrorReport report = new H5GameErrorReport()
                .setUptime().setNetwork();
        report.setUrl(url);
        report.setErrcode(errcode);
        report.setErrmsg(errmsg);
        report.send();
    }
}
