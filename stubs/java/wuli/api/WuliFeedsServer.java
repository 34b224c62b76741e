// Stand-in for the shell's feeds HTTP API (app.network.WuliApi, reached at the setting
// R.string.feeds_api_url): a small HTTP server on loopback. GET /v1/wuli/channel lists its channels;
// GET /v1/wuli/message?channelId=&userId= gives that user the next page of the channel's articles,
// as a recommendation stream does (each call moves the user's cursor on). It also serves what the articles
// name: GET /article/<channel>/<n> the article's page, GET /image/<channel>/<n>/<k>.png its k-th picture
// (a small plain PNG of one colour per picture).
package wuli.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.ep.market.server.MarketServer;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class WuliFeedsServer {
    public static final String[][] CHANNELS = {{"1", "Tech"}, {"2", "Life"}, {"3", "Sports"}};
    public static final String[] LAYOUTS = {"THREE", "SINGLE", "BIG"};
    public static final int ARTICLES_PER_CHANNEL = 30;
    public static final int PAGE = 8;

    public final HttpServer server;
    public final String baseUrl;
    public final Map<String, Integer> cursors = new HashMap<>();

    public WuliFeedsServer(String apiUrl) throws IOException {
        URI uri = URI.create(apiUrl);
        baseUrl = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext("/v1/wuli/channel", e -> send(e, channels()));
        server.createContext("/v1/wuli/message", e -> {
            Map<String, String> q = query(e.getRequestURI().getRawQuery());
            send(e, messages(q.get("channelId"), q.get("userId")));
        });
        server.createContext("/article/", e -> {
            String[] p = e.getRequestURI().getPath().split("/");
            String title = p.length == 4 ? title(p[2], p[3]) : null;
            byte[] page = title == null ? new byte[0] : ("<html><head><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + name(p[2]) + " desk</p></body></html>").getBytes(StandardCharsets.UTF_8);
            send(e, title == null ? 404 : 200, "text/html; charset=utf-8", page);
        });
        server.createContext("/image/", e -> {
            String[] p = e.getRequestURI().getPath().split("/");
            boolean known = p.length == 5 && title(p[2], p[3]) != null && p[4].matches("[0-2]\\.png");
            send(e, known ? 200 : 404, "image/png", known ? png(p[2], p[3], p[4].charAt(0) - '0') : new byte[0]);
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String channels() {
        StringBuilder json = new StringBuilder("{\"code\":0,\"data\":[");
        for (int i = 0; i < CHANNELS.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(CHANNELS[i][0])
                    .append("\",\"name\":\"").append(CHANNELS[i][1]).append("\"}");
        }
        return json.append("]}").toString();
    }

    public static String name(String channelId) {
        for (String[] c : CHANNELS) {
            if (c[0].equals(channelId)) {
                return c[1];
            }
        }
        return null;
    }

    /** The title of article n of the channel, or null when the channel has no such article. */
    public static String title(String channelId, String n) {
        String name = name(channelId);
        if (name == null || !n.matches("\\d+") || Integer.parseInt(n) < 1 || Integer.parseInt(n) > ARTICLES_PER_CHANNEL) {
            return null;
        }
        return name + " story " + Integer.parseInt(n);
    }

    /** A 120x80 PNG of one colour, its hue spread over the channel, the article and the picture's index. */
    public static byte[] png(String channelId, String n, int k) {
        int index = (Integer.parseInt(channelId) * ARTICLES_PER_CHANNEL + Integer.parseInt(n)) * 3 + k;
        return MarketServer.png(120, 80, Color.HSBtoRGB(index * 0.618034f % 1f, 0.6f, 0.9f));
    }

    public synchronized String messages(String channelId, String userId) {
        String name = name(channelId);
        if (name == null) {
            return "{\"code\":404,\"data\":[]}";
        }
        String key = channelId + "/" + userId;
        int from = cursors.getOrDefault(key, 0);
        cursors.put(key, from + PAGE);
        StringBuilder json = new StringBuilder("{\"code\":0,\"data\":[");
        for (int i = 0; i < PAGE; i++) {
            int n = (from + i) % ARTICLES_PER_CHANNEL + 1;
            String layout = LAYOUTS[n % LAYOUTS.length];
            int images = "THREE".equals(layout) ? 3 : 1;
            json.append(i == 0 ? "" : ",").append("{\"title\":\"").append(title(channelId, "" + n))
                    .append("\",\"origin\":\"").append(name).append(" desk\",\"shareLink\":\"").append(baseUrl)
                    .append("/article/").append(channelId).append("/").append(n)
                    .append("\",\"layouts\":[{\"layoutType\":\"").append(layout).append("\",\"images\":[");
            for (int k = 0; k < images; k++) {
                json.append(k == 0 ? "" : ",").append("{\"url\":\"").append(baseUrl).append("/image/")
                        .append(channelId).append("/").append(n).append("/").append(k).append(".png\"}");
            }
            json.append("]}]}");
        }
        return json.append("]}").toString();
    }

    public static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    public static void send(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
