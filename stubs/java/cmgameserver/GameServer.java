// Stand-in for the mini-game SDK's servers (the game SDK API {baseUrl}/xyx_sdk/..., the membership server
// /vip/base/info, the pay server /v1/thirdgame/getToken and the personalised recommendations
// /xyx-personalize/...): a small HTTP server on loopback, at the address of the setting
// R.string.cmgame_base_url. It keeps its own users and a few games whose H5 pages and icons it serves
// itself (/games/ID/index.html; /games/ID/icon.png, a plain square of the game's own colour), and computes
// each answer from the request: tourist and auth login, token refresh, the game list (with an ad slot id
// for each kind of game ad, and the player's menu style of some games) and tabs, related games (same
// category as the last played game), membership info (members only when a test's own call setVip says
// so), the pay token (a cashier page that answers unpaid) and the start-up params of a game. Signed POST
// bodies are checked against X-Md5-Secret (MD5 of the body, as the native-gamesdk stand-in signs them).
// Reports are stored.
package cmgameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.ep.market.server.MarketServer;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GameServer {
    /** id, name, category, type (2: pay game), tags, the player's menu style (h5Extend.menu_style; "" none) */
    public static final String[][] GAMES = {
            {"g_snake", "Snake", "casual", "2", "Classic", "float"},
            {"g_2048", "2048", "puzzle", "2", "Numbers", "fixed"},
            {"g_bubble", "Bubble Shooter", "casual", "2", "Shooter", ""},
            {"g_sudoku", "Sudoku", "puzzle", "2", "Logic", ""},
            {"g_racer", "Road Racer", "action", "1", "Racing", "fixed"},
    };
    /** The ad slots the game list's adinfo gives, one id per kind (the TT stand-in loads any id). */
    public static final String[] AD_KINDS = {"reward_video", "full_video", "inter", "express_interaction", "express_banner", "native_banner"};
    /** tab id, tab name, categories */
    public static final String[][] TABS = {{"hot", "Hot", "casual,puzzle,action"}, {"brain", "Brain", "puzzle"}};

    public final HttpServer server;
    public final String baseUrl;
    public final Map<String, List<String>> requests = Collections.synchronizedMap(new HashMap<String, List<String>>());
    public final Map<Long, User> usersByUid = new HashMap<>();
    public final Set<String> refused = Collections.synchronizedSet(new HashSet<String>());
    public final Set<Long> vips = Collections.synchronizedSet(new HashSet<Long>());
    public long nextUid = 10001;

    public static class User {
        public long uid;
        public String token;
        public String restorePayload;
    }

    public GameServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(baseUrl).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: the path answers with an error from now on. */
    public void refuse(String path) {
        refused.add(path);
    }

    /** A test's own call: makes the user a member (or not). */
    public void setVip(long uid, boolean vip) {
        if (vip) vips.add(uid); else vips.remove(uid);
    }

    /** The bodies (POST) or queries (GET) received on a path. */
    public List<String> requests(String path) {
        List<String> got = requests.get(path);
        return got == null ? new ArrayList<String>() : new ArrayList<>(got);
    }

    public String gameUrl(String id) {
        return baseUrl + "/games/" + id + "/index.html";
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = readAll(ex.getRequestBody());
        boolean post = "POST".equals(ex.getRequestMethod());
        String record = post ? body : String.valueOf(ex.getRequestURI().getRawQuery());
        requests.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<String>())).add(record);
        try {
            String sign = ex.getRequestHeaders().getFirst("X-Md5-Secret");
            if (post && sign != null && !sign.equals(md5(body))) {
                send(ex, 401, "text/plain", "bad signature");
                return;
            }
            if (path.startsWith("/games/") && path.endsWith("/icon.png")) {
                byte[] icon = icon(path.split("/")[2]);
                if (icon == null) send(ex, 404, "text/plain", "not found"); else send(ex, 200, "image/png", icon);
                return;
            }
            if (path.startsWith("/games/")) {
                String id = path.split("/")[2];
                send(ex, 200, "text/html", "<html><head><title>" + id + "</title></head><body>" + id + "</body></html>");
                return;
            }
            if (path.startsWith("/pay/cashier")) {
                send(ex, 200, "text/html", "<html><body>unpaid</body></html>");
                return;
            }
            if (refused.contains(path)) {
                send(ex, 200, "application/json", "{\"resp_common\":{\"ret\":500,\"msg\":\"refused\"},\"code\":500,\"msg\":\"refused\"}");
                return;
            }
            JsonObject answer = answer(path, post ? parse(body) : new JsonObject(), ex.getRequestURI());
            if (answer == null) {
                send(ex, 404, "text/plain", "not found");
            } else {
                send(ex, 200, "application/json", answer.toString());
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e));
        }
    }

    public synchronized JsonObject answer(String path, JsonObject req, URI uri) {
        JsonObject common = req.has("common") && req.get("common").isJsonObject() ? req.getAsJsonObject("common") : new JsonObject();
        switch (path) {
            case "/xyx_sdk/user/tourist_login": {
                User u = new User();
                u.uid = nextUid++;
                u.token = UUID.randomUUID().toString();
                u.restorePayload = "rp-" + UUID.randomUUID();
                usersByUid.put(u.uid, u);
                return login(u);
            }
            case "/xyx_sdk/user/auth_login": {
                String payload = str(common, "restore_payload");
                for (User u : usersByUid.values()) {
                    if (u.restorePayload.equals(payload)) {
                        u.token = UUID.randomUUID().toString();
                        return login(u);
                    }
                }
                return status(1, "unknown account");
            }
            case "/xyx_sdk/user/refresh_token": {
                User u = byToken(str(common, "token"));
                if (u == null) return status(2, "bad token");
                u.token = UUID.randomUUID().toString();
                JsonObject o = status(0, "ok");
                o.addProperty("refresh_token", u.token);
                return o;
            }
            case "/xyx_sdk/config/get_game_info": {
                JsonObject data = new JsonObject();
                JsonArray list = new JsonArray();
                for (String[] g : GAMES) list.add(game(g));
                data.add("gamelist", list);
                JsonObject ads = new JsonObject();
                for (String kind : AD_KINDS) ads.addProperty(kind + "_id", kind + "_game");
                data.add("adinfo", ads);
                JsonObject o = status(0, "ok");
                o.add("data", data);
                return o;
            }
            case "/xyx_sdk/config/get_style3_tabs": {
                JsonArray tabs = new JsonArray();
                for (String[] t : TABS) {
                    JsonObject tab = new JsonObject();
                    tab.addProperty("id", t[0]);
                    tab.addProperty("name", t[1]);
                    JsonArray cats = new JsonArray();
                    for (String c : t[2].split(",")) {
                        JsonObject cat = new JsonObject();
                        cat.addProperty("id", t[0] + "_" + c);
                        cat.addProperty("name", c.substring(0, 1).toUpperCase() + c.substring(1));
                        JsonArray names = new JsonArray();
                        for (String[] g : GAMES) if (g[2].equals(c)) names.add(g[1]);
                        cat.addProperty("max_show_number", names.size());
                        cat.add("games", names);
                        cats.add(cat);
                    }
                    tab.add("categories", cats);
                    tabs.add(tab);
                }
                JsonObject data = new JsonObject();
                data.add("tabs", tabs);
                data.addProperty("order_version", TABS.length);
                JsonObject o = status(0, "ok");
                o.add("data", data);
                return o;
            }
            case "/xyx_sdk/config/support": {
                JsonObject o = status(0, "ok");
                o.addProperty("h5pay_url", baseUrl + "/pay");
                return o;
            }
            case "/xyx-personalize/recommend/related_games": {
                String last = req.has("scene_params") ? str(req.getAsJsonObject("scene_params"), "last_played_game") : "";
                int count = req.has("count") ? req.get("count").getAsInt() : 8;
                String category = null;
                for (String[] g : GAMES) if (g[0].equals(last)) category = g[2];
                JsonArray related = new JsonArray();
                for (String[] g : GAMES) {
                    if (related.size() < count && !g[0].equals(last) && (category == null || g[2].equals(category))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("game_id", g[0]);
                        related.add(r);
                    }
                }
                JsonObject o = status(0, "ok");
                o.add("related_games", related);
                return o;
            }
            case "/vip/base/info": {
                User u = byToken(str(common, "token"));
                if (u == null) return status(2, "bad token");
                JsonObject o = status(0, "ok");
                boolean vip = vips.contains(u.uid);
                o.addProperty("is_vip", vip);
                o.addProperty("mix", false);
                o.addProperty("member_icon", vip);
                o.addProperty("expires", vip ? 30 : 0);
                o.addProperty("tips_expired_mills", 0);
                return o;
            }
            case "/v1/thirdgame/getToken": {
                User u = byToken(str(req, "token"));
                JsonObject o = new JsonObject();
                if (u == null) {
                    o.addProperty("code", 2);
                    o.addProperty("msg", "bad token");
                    return o;
                }
                JsonObject data = new JsonObject();
                for (JsonElement ch : req.getAsJsonArray("channel_id")) {
                    JsonObject t = new JsonObject();
                    t.addProperty("game_token", baseUrl + "/pay/cashier?channel=" + ch.getAsString() + "&uid=" + u.uid + "&paid=0");
                    t.addProperty("expire_time", System.currentTimeMillis() / 1000 + 3600);
                    data.add(ch.getAsString(), t);
                }
                o.addProperty("code", 0);
                o.addProperty("msg", "ok");
                o.add("data", data);
                return o;
            }
            case "/xyx_sdk/config/startup/params": {
                User u = byToken(str(common, "token"));
                if (u == null) return status(2, "bad token");
                JsonObject value = new JsonObject();
                value.addProperty("uid", u.uid);
                value.addProperty("game_id", str(req, "game_id_server"));
                value.addProperty("token", u.token);
                JsonObject params = new JsonObject();
                params.addProperty("value", value.toString());
                JsonObject o = status(0, "ok");
                o.add("params", params);
                return o;
            }
            default:
                if (path.startsWith("/xyx_sdk/report/")) return status(0, "ok");
                if (path.startsWith("/xyx_sdk/user/")) return status(-1, "phone login is not available");
                return null;
        }
    }

    public User byToken(String token) {
        for (User u : usersByUid.values()) if (u.token.equals(token)) return u;
        return null;
    }

    public JsonObject game(String[] g) {
        JsonObject o = new JsonObject();
        o.addProperty("gameId", g[0]);
        o.addProperty("name", g[1]);
        o.addProperty("iconUrlSquare", baseUrl + "/games/" + g[0] + "/icon.png");
        o.addProperty("slogan", g[1] + " online");
        o.addProperty("type", Integer.parseInt(g[3]));
        JsonArray tags = new JsonArray();
        tags.add(g[4]);
        o.add("typeTagList", tags);
        JsonObject h5 = new JsonObject();
        h5.addProperty("h5_game_url", gameUrl(g[0]));
        h5.addProperty("h5_game_ver", "1");
        o.add("h5Game", h5);
        if (!g[5].isEmpty()) {
            JsonObject extend = new JsonObject();
            extend.addProperty("menu_style", g[5]);
            o.add("h5Extend", extend);
        }
        return o;
    }

    /** A game's icon: a 48x48 PNG of one colour, the hue of the game's place in GAMES (null for no game). */
    public static byte[] icon(String id) {
        for (int i = 0; i < GAMES.length; i++) {
            if (GAMES[i][0].equals(id)) {
                return MarketServer.png(48, 48, Color.HSBtoRGB(i / (float) GAMES.length, 0.7f, 0.9f));
            }
        }
        return null;
    }

    public JsonObject login(User u) {
        JsonObject o = status(0, "ok");
        JsonObject info = new JsonObject();
        info.addProperty("uid", u.uid);
        info.addProperty("token", u.token);
        info.addProperty("restore_payload", u.restorePayload);
        o.add("user_info", info);
        return o;
    }

    public static JsonObject status(int ret, String msg) {
        JsonObject s = new JsonObject();
        s.addProperty("ret", ret);
        s.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("resp_common", s);
        return o;
    }

    public static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static JsonObject parse(String body) {
        if (body == null || body.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
