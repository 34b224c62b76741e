// Stand-in for the speed-test download server that FreeWifiFragment and SpeedTestFragment download
// from: a small HTTP server on loopback, at the address of the setting R.string.speed_test_url, that
// serves the test file the path names (random4000x4000.jpg: 4000x4000 bytes of random data).
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeedTestServer {
    public static final Pattern FILE = Pattern.compile(".*/random(\\d+)x(\\d+)\\.jpg");

    public final HttpServer server;

    /** Serves on the port of the given download address. */
    public SpeedTestServer(String url) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(url).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        Matcher m = FILE.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        long length = Long.parseLong(m.group(1)) * Long.parseLong(m.group(2));
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, length);
        Random random = new Random(length);
        byte[] buf = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long sent = 0; sent < length; ) {
                random.nextBytes(buf);
                int n = (int) Math.min(buf.length, length - sent);
                out.write(buf, 0, n);
                sent += n;
            }
        } catch (IOException e) {
            // the client stopped reading
        }
    }
}
