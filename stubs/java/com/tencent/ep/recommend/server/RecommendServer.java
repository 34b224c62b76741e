package com.tencent.ep.recommend.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.profile.Contact;
import app.profile.ContactList;
import app.profile.TagList;
import app.recommend2.BatchReportResp;
import app.recommend2.CidInfo;
import app.recommend2.EventReportItem;
import app.recommend2.EventReportResp;
import app.recommend2.GetCidsRequest;
import app.recommend2.ItemInfo;
import app.recommend2.ItemList;
import app.recommend2.ItemListResp;
import app.recommend2.ReportEventRequest;
import com.tencent.ep.shark.server.SharkServer;

/**
 * Stand-in for the news recommend server reached over the shark channel:
 * - 6005 pulls the item list of each cid asked: the feed's own cid answers its channels (entry type
 *   500101) and settings (500102-500105); a channel's cid answers its next page of articles
 *   (500001: text, one picture, three pictures, video) with an ad (1000001: one big picture,
 *   three pictures, one small picture by page) on each page, and an empty page once its articles
 *   are used up; the related-videos cid (201) answers videos and a video ad, channel 102's ads
 *   are videos and channel 103's an app's (package and APK);
 * - 6004 stores the event reports it is sent (read back with reports());
 * - 1240 answers the bodies (HTML) of the articles asked by id (text-only ones have none: web page);
 * - 0x4206 pushes a channel's next page to the subscribed client (pushPage);
 * - the pages and pictures it names are served by its own loopback HTTP host on a free port (url):
 *   each article's web page, each ad's landing page and the app ad's page (HTML), and each picture
 *   as a small solid PNG whose colour is computed from its channel, article and place; the videos'
 *   stream addresses are on it too, but it has no stream to send (404).
 */
public final class RecommendServer {
    public static final String APP_AD_PACKAGE = "com.example.weather";
    public static final int CMD_PULL = 6005;
    public static final int CMD_REPORT = 6004;
    public static final int CMD_PUSH = 0x4206;
    public static final int CMD_ARTICLE = 1240;
    public static final int PAGE_SIZE = 4;

    /** Channels: tab id, title, default. */
    static final Object[][] CHANNELS = {{101, "推荐", true}, {102, "科技", false}, {103, "视频", false}};
    /** Settings: entry type, value (cids of related news and ad spaces). */
    static final int[][] SETTINGS = {{500102, 201}, {500103, 301}, {500104, 302}, {500105, 401}};
    static final int ARTICLES_PER_CHANNEL = 10;
    /** The related-videos cid (setting 500102): its pages are videos with a video ad. */
    static final int VIDEO_CID = 201;
    /** The channel whose ads are videos. */
    static final int VIDEO_AD_CID = 102;
    /** The channel whose ads are an app's (package and APK). */
    static final int APP_AD_CID = 103;

    static final RecommendServer INSTANCE = new RecommendServer();

    final Map<Integer, Integer> cursors = new HashMap<>();
    final List<EventReportItem> reports = new ArrayList<>();
    final HttpServer host;

    private RecommendServer() {
        try {
            host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        host.createContext("/", this::serve);
        host.start();
    }

    public static RecommendServer get() {
        return INSTANCE;
    }

    /** The address of a path on its host. */
    public String url(String path) {
        return "http://127.0.0.1:" + host.getAddress().getPort() + path;
    }

    public static void install(SharkServer server) {
        server.on(CMD_PULL, new SharkServer.Handler() {
            @Override
            public byte[] handle(SharkServer.Request r) {
                GetCidsRequest req = new GetCidsRequest();
                req.readFrom(r.in());
                return INSTANCE.pull(req).toBytes();
            }
        });
        server.on(CMD_REPORT, new SharkServer.Handler() {
            @Override
            public byte[] handle(SharkServer.Request r) {
                ReportEventRequest req = new ReportEventRequest();
                req.readFrom(r.in());
                return INSTANCE.report(req).toBytes();
            }
        });
        server.on(CMD_ARTICLE, new SharkServer.Handler() {
            @Override
            public byte[] handle(SharkServer.Request r) {
                TagList req = new TagList();
                req.readFrom(r.in());
                return INSTANCE.articles(req).toBytes();
            }
        });
    }

    public synchronized ItemListResp pull(GetCidsRequest req) {
        ItemListResp resp = new ItemListResp();
        resp.vecItemList = new ArrayList<>();
        if (req.cidInfos != null) {
            for (CidInfo info : req.cidInfos) {
                resp.vecItemList.add(itemList(info.cid));
            }
        }
        return resp;
    }

    /** Sends a channel's next page as a push (0x4206). */
    public void pushPage(int cid) {
        ItemListResp resp = new ItemListResp();
        resp.vecItemList = new ArrayList<>();
        synchronized (this) {
            resp.vecItemList.add(itemList(cid));
        }
        SharkServer.get().push(CMD_PUSH, resp.toBytes());
    }

    public synchronized BatchReportResp report(ReportEventRequest req) {
        BatchReportResp resp = new BatchReportResp();
        resp.vecReportEventRespEntry = new ArrayList<>();
        if (req.entries != null) {
            for (EventReportItem item : req.entries) {
                reports.add(item);
                resp.vecReportEventRespEntry.add(new EventReportResp());
            }
        }
        return resp;
    }

    public synchronized List<EventReportItem> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized void reset() {
        cursors.clear();
        reports.clear();
    }

    public ContactList articles(TagList req) {
        ContactList resp = new ContactList();
        resp.contacts = new ArrayList<>();
        if (req.tags != null) {
            for (String newsId : req.tags) {
                int[] ids = parseNewsId(newsId);
                // text-only articles (n % 4 == 0) are web pages only: no body to send
                if (ids == null || ids[1] % 4 == 0) {
                    continue;
                }
                Contact c = new Contact();
                c.firstName = newsId;
                c.lastName = title(ids[0], ids[1]);
                c.phone = "2023-11-15 06:" + (10 + ids[1]);
                c.email = "来源" + ids[0];
                c.age = 0;
                c.address = body(ids[0], ids[1]);
                resp.contacts.add(c);
            }
        }
        return resp;
    }

    /** A paragraph, then each picture of the article followed by a paragraph (none for text only). */
    static String body(int cid, int n) {
        StringBuilder html = new StringBuilder("<p>" + title(cid, n) + " 的第一段正文。</p>");
        for (int i = 0; i < (n % 4 == 0 ? 0 : n % 4 == 2 ? 3 : 1); i++) {
            html.append("<p><img src=\"").append(image(cid, n, i)).append("\"/></p>")
                    .append("<p>第").append(i + 2).append("段正文，频道 ").append(cid).append("，第 ")
                    .append(n).append(" 篇。</p>");
        }
        return html.toString();
    }

    ItemList itemList(int cid) {
        ItemList list = new ItemList();
        list.cid = cid;
        list.vecItem = new ArrayList<>();
        list.context = new HashMap<>();
        if (channelIndex(cid) < 0 && cid != 201 && cid != 401) {
            // the feed's own cid: its channels and settings
            list.itemListId = "portal_" + cid;
            for (Object[] channel : CHANNELS) {
                JSONObject json = new JSONObject();
                put(json, "tabId", channel[0]);
                put(json, "title", channel[1]);
                put(json, "isDefaultTab", channel[2]);
                list.vecItem.add(item(500101, "tab_" + channel[0], json));
            }
            for (int[] setting : SETTINGS) {
                JSONObject json = new JSONObject();
                put(json, "cid", setting[1]);
                list.vecItem.add(item(setting[0], "setting_" + setting[0], json));
            }
            return list;
        }
        // a channel (or the related-news cid): its next page
        Integer cursor = cursors.get(cid);
        int from = cursor == null ? 0 : cursor;
        int to = Math.min(ARTICLES_PER_CHANNEL, from + PAGE_SIZE);
        cursors.put(cid, to);
        list.itemListId = "page_" + cid + "_" + from;
        for (int n = from; n < to; n++) {
            list.vecItem.add(item(500001, newsId(cid, n), article(cid, n)));
        }
        if (from < to) {
            list.vecItem.add(item(1000001, "ad_" + cid + "_" + from, ad(cid, from)));
        }
        return list;
    }

    static ItemInfo item(int type, String id, JSONObject json) {
        ItemInfo info = new ItemInfo();
        info.itemType = type;
        info.itemId = id;
        info.categoryId = type;
        info.itemEventReportContext = "ctx_" + id;
        info.itemContentJson = json.toString();
        return info;
    }

    /** Article n of a channel: n % 4 gives text only, one picture, three pictures, video. */
    static JSONObject article(int cid, int n) {
        JSONObject json = new JSONObject();
        int kind = cid == VIDEO_CID ? 3 : n % 4;
        put(json, "title", title(cid, n));
        put(json, "url", url(cid, n));
        put(json, "source", "来源" + cid);
        put(json, "desc", "摘要 " + n);
        put(json, "publishTime", String.valueOf(1700000000L + n * 60L));
        put(json, "commentNum", n);
        put(json, "hasVideo", kind == 3);
        put(json, "newsSubType", 0);
        put(json, "originalNewsId", newsId(cid, n));
        JSONArray images = new JSONArray();
        int pictures = kind == 1 || kind == 3 ? 1 : kind == 2 ? 3 : 0;
        for (int i = 0; i < pictures; i++) {
            JSONObject img = new JSONObject();
            put(img, "url", image(cid, n, i));
            put(img, "width", 320);
            put(img, "height", 180);
            images.put(img);
        }
        put(json, "imgList", images);
        if (kind == 3) {
            put(json, "vid", "vid_" + cid + "_" + n);
            put(json, "playTime", 95);
            put(json, "playCount", 1000 + n);
            put(json, "videoCdnUrl", INSTANCE.url("/video/" + cid + "/" + n + ".mp4"));
        }
        return json;
    }

    static JSONObject ad(int cid, int page) {
        JSONObject display = new JSONObject();
        put(display, "text1", "广告 " + cid + "-" + page);
        put(display, "text2", "广告描述");
        put(display, "authorName", "广告主");
        put(display, "positionFormatType", 2);
        // a page's ad: one big picture, then three small ones, then one small one
        int kind = cid == VIDEO_CID ? 0 : page / PAGE_SIZE % 3;
        put(display, "picWidth", kind == 0 ? 640 : 240);
        put(display, "picHeight", kind == 0 ? 320 : 180);
        put(display, "imgUrl1", image(cid, 100 + page, 0));
        if (kind == 1) {
            put(display, "imgList", new JSONArray().put(image(cid, 100 + page, 0))
                    .put(image(cid, 100 + page, 1)).put(image(cid, 100 + page, 2)));
        }
        JSONObject content = new JSONObject();
        put(content, "desttype", 1);
        put(content, "adTagType", 2);
        put(content, "jumpUrl", INSTANCE.url("/ad/" + cid + "/" + page));
        if (cid == VIDEO_CID || cid == VIDEO_AD_CID) {
            put(display, "videoUrl", INSTANCE.url("/video/ad/" + cid + "_" + page + ".mp4"));
        } else if (cid == APP_AD_CID) {
            // the video channel's ads are an app's: its package, its APK (on the market's file host) and its SPA page
            put(content, "packageName", APP_AD_PACKAGE);
            put(content, "appDownloadUrl", com.tencent.ep.market.server.MarketServer.get().apkUrl(APP_AD_PACKAGE));
            put(content, "customedUrl", INSTANCE.url("/spa/adapp" + cid));
        }
        JSONObject control = new JSONObject();
        put(control, "downloadType", 0);
        JSONObject advertise = new JSONObject();
        put(advertise, "displayInfo", display);
        put(advertise, "content", content);
        put(advertise, "displayCtrl", control);
        JSONObject json = new JSONObject();
        put(json, "advertise", advertise);
        JSONArray images = new JSONArray();
        images.put(image(cid, 100 + page, 0));
        put(json, "imgList", images);
        put(json, "imgUrl1", image(cid, 100 + page, 0));
        return json;
    }

    static int channelIndex(int cid) {
        for (int i = 0; i < CHANNELS.length; i++) {
            if ((Integer) CHANNELS[i][0] == cid) {
                return i;
            }
        }
        return -1;
    }

    /** A news id is decimal (the client parses it as a long): cid * 1000 + n. */
    static String newsId(int cid, int n) {
        return String.valueOf(cid * 1000 + n);
    }

    static int[] parseNewsId(String id) {
        try {
            int value = Integer.parseInt(id);
            return value < 1000 ? null : new int[]{value / 1000, value % 1000};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String title(int cid, int n) {
        return "频道" + cid + "的第" + n + "篇文章";
    }

    static String url(int cid, int n) {
        return INSTANCE.url("/news/" + cid + "/" + n + ".html");
    }

    static String image(int cid, int n, int i) {
        return INSTANCE.url("/img/" + cid + "_" + n + "_" + i + ".png");
    }

    /**
     * Answers a path of its host: /news/{cid}/{n}.html the article's page, /ad/{cid}/{page} the ad's
     * landing page, /spa/adapp{cid} the app ad's page, /img/{cid}_{n}_{i}.png the picture; else 404.
     */
    void serve(HttpExchange exchange) throws IOException {
        String[] p = exchange.getRequestURI().getPath().split("[/_.]");
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        try {
            if (p.length == 5 && p[1].equals("news") && p[4].equals("html")) {
                int cid = Integer.parseInt(p[2]), n = Integer.parseInt(p[3]);
                body = page(title(cid, n), body(cid, n));
            } else if (p.length == 4 && p[1].equals("ad")) {
                body = page("广告 " + p[2] + "-" + p[3], "<p>广告描述</p>");
            } else if (p.length == 3 && p[1].equals("spa")) {
                body = page(APP_AD_PACKAGE, "<p><a href=\"" + com.tencent.ep.market.server.MarketServer.get()
                        .apkUrl(APP_AD_PACKAGE) + "\">下载</a></p>");
            } else if (p.length == 6 && p[1].equals("img") && p[5].equals("png")) {
                body = png(Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]));
                type = "image/png";
            }
        } catch (NumberFormatException e) {
            // not a path it names: 404
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    static byte[] page(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A picture: 320x180 of one colour, its hue set by its channel, article and place. */
    static byte[] png(int cid, int n, int i) {
        return com.tencent.ep.market.server.MarketServer.png(320, 180, java.awt.Color.HSBtoRGB((cid * 0.29f + n * 0.13f + i * 0.37f) % 1f, 0.45f, 0.85f));
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
