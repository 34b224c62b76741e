package wifi.sdk.stat;

import app.wifi.connect.WifiManager2;
import app.wifi.connect.RaltaRaConfig;

/**
 * Thin wrapper over the configured stat reporter; every method is a no-op when no reporter is
 * configured.
 */
public class WifiReporter {

    // Reports a click with the given entrance and setting; all other fields use their defaults.
    public static void reportClickEntrance(int entrance, String setting) {
        reportClick(String.valueOf(entrance), "0", "2", "0",
            setting, "0", "0", "0");
    }

    /**
     * All values are passed as strings and sent as key/value pairs in this fixed order under the
     * "raltaRa_click" event.
     */
    public static void reportClick(String entrance, String firstConnect, String action, String wifiLevel,
                                   String setting, String download, String startDownload, String wifiType) {
        // The reporter is read on every call, so changing the configuration takes effect
        // immediately.
        RaltaRaConfig.WifiStatReporter statReporter = WifiManager2.getConfig().getStatReporter();
        if (statReporter != null) {
            statReporter.reportStat("raltaRa_click", "entrance", entrance,
                "firstConnect", firstConnect, "action", action, "wifiLevel", wifiLevel, "setting",
                setting, "download", download, "startDownload", startDownload, "wifiType", wifiType);
        }
    }

    public static void reportExpose(String wifiList, String noList) {
        RaltaRaConfig.WifiStatReporter statReporter = WifiManager2.getConfig().getStatReporter();
        if (statReporter != null) {
            statReporter.reportStat("raltaRa_expose", "wifiList", wifiList, "noList", noList);
        }
    }
}
