/*
 * Stand-in for the app market's servers, which can't be had: the detail command
 * (app.market.core.MarketRequester.CMD_SOFT_DETAIL, on the SharkServer) answering the details of
 * its own apps by soft name (package), and the file host of their icons, screenshots and APKs: a
 * loopback HTTP server on a free port that serves byte ranges (Range: bytes=a-b), as a download
 * resumed after a pause asks. A test can make the APK downloads slow (throttle), 4 KB every 100 ms.
 */
package com.tencent.ep.market.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import app.market.core.MarketRequester;
import app.sync.ClientVersion;
import app.sync.SyncSnapshot;
import com.tencent.ep.shark.server.SharkServer;
import stubhost.LoopbackHost;

public final class MarketServer extends LoopbackHost {

    /** Its apps: package, name, developer, version name, version code, APK size, downloads, description, colour. */
    static final Object[][] APPS = {
            {"com.example.notes", "随手记事本", "示例工作室", "2.1.0", 210, 160 * 1024, 123456,
                    "记下每天的想法和待办，支持分类和提醒。", 0xFF3F7FBF},
            {"com.example.weather", "今日天气", "晴天软件", "1.0.3", 103, 96 * 1024, 820,
                    "查看所在城市未来七天的天气。", 0xFFE08A1E},
    };

    private static final MarketServer INSTANCE = new MarketServer();

    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private volatile boolean slow;

    public static MarketServer get() {
        return INSTANCE;
    }

    public static void install(SharkServer server) {
        server.on(MarketRequester.CMD_SOFT_DETAIL, new SharkServer.Handler() {
            @Override
            public byte[] handle(SharkServer.Request r) {
                MarketRequester.SoftDetailRequest req = new MarketRequester.SoftDetailRequest();
                req.readFrom(r.in());
                return INSTANCE.details(req).toBytes();
            }
        });
    }

    private MarketServer() {
        super("market-server");
        for (Object[] app : APPS) {
            String pkg = (String) app[0];
            int colour = (Integer) app[8];
            files.put("/icon/" + pkg + ".png", png(96, 96, colour));
            files.put("/shot/" + pkg + ".png", png(180, 320, colour & 0xFF7F7F7F));
            byte[] apk = new byte[(Integer) app[5]];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31 + pkg.length());
            }
            files.put("/apk/" + pkg + ".apk", apk);
        }
    }

    public String apkUrl(String pkg) {
        return url("/apk/" + pkg + ".apk");
    }

    public int apkSize(String pkg) {
        return files.get("/apk/" + pkg + ".apk").length;
    }

    /** APKs are sent 4 KB every 100 ms while on. */
    public void throttle(boolean on) {
        slow = on;
    }

    MarketRequester.SoftDetailResponse details(MarketRequester.SoftDetailRequest req) {
        MarketRequester.SoftDetailResponse resp = new MarketRequester.SoftDetailResponse();
        resp.details = new ArrayList<>();
        if (req.softKeys != null) {
            for (ClientVersion key : req.softKeys) {
                for (Object[] app : APPS) {
                    if (app[0].equals(key.host)) {
                        resp.details.add(detail(app));
                    }
                }
            }
        }
        resp.rank = resp.details.isEmpty() ? 1 : 0;
        return resp;
    }

    private SyncSnapshot detail(Object[] app) {
        String pkg = (String) app[0];
        SyncSnapshot s = new SyncSnapshot();
        s.version = new ClientVersion();
        s.version.host = pkg;
        s.version.secret = (String) app[1];
        s.version.userAgent = (String) app[3];
        s.version.sequence = (Integer) app[4];
        s.signature = (String) app[1];
        s.name = (String) app[2];
        s.label = (String) app[2];
        s.description = (String) app[7];
        s.host = url("/icon/" + pkg + ".png");
        s.encoding = apkUrl(pkg);
        s.port = (Integer) app[5] / 1024;
        s.timestamp = (Integer) app[5];
        s.retries = (Integer) app[6];
        s.path = "2026-11-02";
        s.aliases = new ArrayList<>();
        s.aliases.add(url("/shot/" + pkg + ".png"));
        return s;
    }

    /** A plain PNG of one colour (the stand-ins' pictures). */
    public static byte[] png(int w, int h, int argb) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    protected void serve(Socket s) throws IOException, InterruptedException {
        InputStream in = s.getInputStream();
        String[] lines = readHead(in).split("\r\n");
        String path = lines[0].split(" ")[1];
        String range = null;
        for (String l : lines) {
            if (l.toLowerCase().startsWith("range:")) {
                range = l.substring(6).trim();
            }
        }
        OutputStream out = s.getOutputStream();
        byte[] file = files.get(path);
        if (file == null) {
            respond(out, 404, "text/plain", new byte[0]);
            return;
        }
        long from = 0, to = file.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            from = Long.parseLong(r[0]);
            if (!r[1].isEmpty()) {
                to = Math.min(to, Long.parseLong(r[1]));
            }
        }
        String type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
        StringBuilder head = new StringBuilder(range != null ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Content-Type: ").append(type).append("\r\nAccept-Ranges: bytes\r\nContent-Length: ")
                .append(to - from + 1).append("\r\nConnection: close\r\n");
        if (range != null) {
            head.append("Content-Range: bytes ").append(from).append('-').append(to).append('/').append(file.length).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        for (long pos = from; pos <= to; ) {
            boolean throttled = slow && path.startsWith("/apk/");
            int n = (int) Math.min(throttled ? 4096 : 8192, to - pos + 1);
            out.write(file, (int) pos, n);
            pos += n;
            if (throttled) {
                out.flush();
                Thread.sleep(100);
            }
        }
        out.flush();
    }
}
