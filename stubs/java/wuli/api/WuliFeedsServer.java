// Stand-in for the shell's feeds HTTP API (app.network.WuliApi, reached at the setting
// R.string.feeds_api_url): a small HTTP server on loopback. GET /v1/wuli/channel lists its channels;
// GET /v1/wuli/message?channelId=&userId= gives that user the next page of the channel's articles,
// as a recommendation stream does (each call moves the user's cursor on).
package wuli.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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

    public synchronized String messages(String channelId, String userId) {
        String name = null;
        for (String[] c : CHANNELS) {
            if (c[0].equals(channelId)) {
                name = c[1];
            }
        }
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
            json.append(i == 0 ? "" : ",").append("{\"title\":\"").append(name).append(" story ").append(n)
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
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
