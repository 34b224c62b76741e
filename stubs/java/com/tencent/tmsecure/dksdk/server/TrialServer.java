/*
 * Stand-in for the servers of the trial-play landing pages, which can't be had: the host that serves
 * the advertised APKs and the conversion report endpoint (phases 5-8). A loopback HTTP server on a
 * free port; tests point the app at it (setting "reward.report.url", APK URLs given by the page).
 */
package com.tencent.tmsecure.dksdk.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubhost.LoopbackHost;

public class TrialServer extends LoopbackHost {
    private final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public TrialServer() {
        super("trial-server");
    }

    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** The report forms received so far, in order. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    @Override
    protected void serve(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        String head = readHead(in);
        String[] lines = head.split("\r\n");
        String[] first = lines[0].split(" ");
        String method = first[0];
        String path = first[1];
        int length = 0;
        for (String l : lines) {
            if (l.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(l.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) break;
            read += n;
        }
        OutputStream out = s.getOutputStream();
        if ("GET".equals(method) && files.containsKey(path)) {
            respond(out, 200, "application/vnd.android.package-archive", files.get(path));
        } else if ("POST".equals(method) && path.endsWith("/reportGdt")) {
            Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
            boolean ok = form.get("phase") != null && form.get("positionId") != null && !"null".equals(form.get("positionId"));
            if (ok) reports.add(form);
            String answer = "{\"ret\":" + (ok ? 0 : 1) + "}";
            respond(out, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        } else {
            respond(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
