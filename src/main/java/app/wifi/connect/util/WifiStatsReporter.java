package app.wifi.connect.util;

import app.wifi.connect.RaltaRaConfig;
import app.wifi.connect.WifiManager2;

/** Hands the SDK's UI stats to the host's stat reporter (RaltaRaConfig), if it set one. */
public class WifiStatsReporter {
    public static void report(int id, String... args) {
        RaltaRaConfig.WifiStatReporter reporter = WifiManager2.getConfig().getStatReporter();
        if (reporter != null) {
            reporter.reportStat(String.valueOf(id), args);
        }
    }

    public static void report(int id, int value) {
        report(id, String.valueOf(value));
    }

    public static void reportValue(int id, int value) {
        report(id, String.valueOf(value));
    }

    public static void reportValue(int id, String value) {
        report(id, value);
    }
}
