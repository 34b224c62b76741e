package app.wifi.connect.util;

import app.wifi.connect.RaltaRaConfig;
import app.wifi.connect.WifiManager2;

/** Numbered stat events of the Wi-Fi screens, handed to the host's RaltaRaConfig stat reporter. */
public class WifiStatsReporter {

    public static void report(int id) {
        send(id);
    }

    public static void report(int id, int value) {
        send(id, String.valueOf(value));
    }

    public static void reportValue(int id, int value) {
        send(id, String.valueOf(value));
    }

    public static void send(int id, String... args) {
        RaltaRaConfig config = WifiManager2.getConfig();
        RaltaRaConfig.WifiStatReporter reporter = config == null ? null : config.getStatReporter();
        if (reporter != null) {
            reporter.reportStat(String.valueOf(id), args);
        }
    }
}
