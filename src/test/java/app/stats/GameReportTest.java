package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reporter.StatReporter;

@RunWith(RobolectricTestRunner.class)
public class GameReportTest {
    private HttpServer server;

    @After
    public void stop() {
        StatReporter.statsUrl = null;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void h5GameErrorReachesTheStatsServer() throws Exception {
        final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/stats", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            bodies.add(out.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        StatReporter.statsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/stats";

        H5GameErrorReport.report("https://game.example/h5/1", 404, "not found");

        String body = bodies.poll(10, TimeUnit.SECONDS);
        assertNotNull(body);
        JSONArray events = new JSONArray(body); // earlier queued events of the process go first
        JSONObject event = events.getJSONObject(events.length() - 1);
        assertEquals("gamemoneysdk_sdk_business_h5game_errmsg", event.getString("name"));
        assertEquals("https://game.example/h5/1", event.getString("url"));
        assertEquals("404", event.getString("errcode"));
        assertEquals("not found", event.getString("errmsg"));
    }
}
