package com.tencent.ep.shark.server;

// Stands in for the WiFi cloud recognition server (command 797): it answers, from its own table
// of access points, which of the networks named in the request are free and which passwords it
// knows.

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ItemEntry;
import app.model.RecordData;
import app.model.ResponseBundle;
import app.model.SettingsBundle;
import app.model.SettingsConfig;
import sdk.protocol.codec.struct.StructOutputStream;

public final class WifiCloudServer {
    public static final int CMD_RECOGNIZE = 797;

    /** One access point the server knows: by ssid and security, optionally by bssid. */
    public static final class Ap {
        final String ssid;
        final int security;
        final String bssid;
        final int wifiType;
        final int score;
        final String password;
        final String place;

        Ap(String ssid, int security, String bssid, int wifiType, int score, String password, String place) {
            this.ssid = ssid;
            this.security = security;
            this.bssid = bssid;
            this.wifiType = wifiType;
            this.score = score;
            this.password = password;
            this.place = place;
        }
    }

    private static final List<Ap> TABLE = new ArrayList<>();

    /**
     * Adds an access point to the table: wifiType 1-3 public free, 20 password known (password
     * given), 0 ordinary; score 1..6 ranks free networks.
     */
    public static synchronized void addAp(String ssid, int security, String bssid, int wifiType, int score,
                                          String password, String place) {
        TABLE.add(new Ap(ssid, security, bssid, wifiType, score, password, place));
    }

    public static synchronized void clear() {
        TABLE.clear();
    }

    private static synchronized Ap find(RecordData record) {
        for (Ap ap : TABLE) {
            if (ap.ssid.equals(record.name) && ap.security == record.count
                    && (ap.bssid == null || Arrays.equals(bssidBytes(ap.bssid), record.data))) {
                return ap;
            }
        }
        return null;
    }

    private static byte[] bssidBytes(String bssid) {
        String[] parts = bssid.split(":");
        byte[] b = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            b[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return b;
    }

    static byte[] answer(ResponseBundle request) {
        SettingsBundle bundle = new SettingsBundle();
        bundle.sections = new ArrayList<>();
        bundle.fallbacks = new ArrayList<>();
        if (request.items != null) {
            for (RecordData record : request.items) {
                Ap ap = find(record);
                if (ap == null) {
                    continue;
                }
                SettingsConfig config = new SettingsConfig();
                config.tag = record.name;
                config.payload = record.data;
                config.limit = record.count;
                config.mode = ap.wifiType;
                config.sequence = ap.score;
                config.hint = ap.place == null ? "" : ap.place;
                if (ap.password != null) {
                    ItemEntry entry = new ItemEntry();
                    entry.label = ap.password;
                    entry.weight = 100;
                    entry.count = 1;
                    config.entries = new ArrayList<>();
                    config.entries.add(entry);
                }
                bundle.sections.add(config);
            }
        }
        StructOutputStream out = new StructOutputStream();
        bundle.writeTo(out);
        return out.toByteArray();
    }

    /** Puts the recognition command on the server. */
    public static void install(SharkServer server) {
        server.on(CMD_RECOGNIZE, new SharkServer.Handler() {
            @Override
            public byte[] handle(SharkServer.Request r) throws SharkServer.Refused {
                ResponseBundle request = new ResponseBundle();
                request.readFrom(r.in());
                return answer(request);
            }
        });
    }
}
