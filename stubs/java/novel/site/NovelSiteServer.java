// Stand-in for the novel site that the novel tab (vallavel.com.novel.NovelAllFragment) loads: a small
// HTTP server on loopback serving a short book from its own data, at the address of the setting
// R.string.novel_site_url. Each chapter page reports itself to the app through the page's JavaScript
// bridge (window.novelBridge.postMessage) as the real site does.
package novel.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class NovelSiteServer {
    public static final String[][] BOOK = {
            {"Chapter 1: The Signal", "The router blinked once in the dark.", "Lin reached for her phone and saw five bars."},
            {"Chapter 2: The Password", "Someone had written the password on the back of a menu.", "It was longer than the menu."},
            {"Chapter 3: The Download", "The progress bar crawled to ninety-nine percent.", "Then the storm cut the power."},
    };

    public final HttpServer server;
    public final String baseUrl;

    /** Serves on the port and path of the given site address (e.g. http://127.0.0.1:18093/novel/). */
    public NovelSiteServer(String siteUrl) throws IOException {
        URI uri = URI.create(siteUrl);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        baseUrl = siteUrl.endsWith("/") ? siteUrl : siteUrl + "/";
        server.createContext(uri.getPath(), this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The site's start is the first chapter; /chapter/N is chapter N (1-based). */
    public void handle(HttpExchange exchange) throws IOException {
        String rest = exchange.getRequestURI().getPath().substring(URI.create(baseUrl).getPath().length());
        int chapter = 1;
        if (rest.startsWith("chapter/")) {
            try {
                chapter = Integer.parseInt(rest.substring("chapter/".length()));
            } catch (NumberFormatException e) {
                chapter = -1;
            }
        } else if (!rest.isEmpty()) {
            chapter = -1;
        }
        if (chapter < 1 || chapter > BOOK.length) {
            send(exchange, 404, "<html><body>No such chapter</body></html>");
        } else {
            send(exchange, 200, page(chapter));
        }
    }

    public String chapterUrl(int chapter) {
        return baseUrl + "chapter/" + chapter;
    }

    public String page(int chapter) {
        String[] c = BOOK[chapter - 1];
        String next = chapter < BOOK.length ? chapterUrl(chapter + 1) : "";
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(c[0]).append("</title></head><body><h1>").append(c[0]).append("</h1>");
        for (int i = 1; i < c.length; i++) {
            html.append("<p>").append(c[i]).append("</p>");
        }
        if (!next.isEmpty()) {
            html.append("<button onclick='novelBridge.postMessage(\"startNextPage\", JSON.stringify({url: \"")
                    .append(next).append("\"}), \"\")'>Next chapter</button>");
        }
        html.append("<script>novelBridge.postMessage(\"renderTextChapter\", JSON.stringify({chapter: ")
                .append(chapter).append(", title: \"").append(c[0]).append("\", next: \"").append(next)
                .append("\"}), \"\");")
                .append("window.onscroll = function () { if (window.innerHeight + window.scrollY >= document.body.offsetHeight)")
                .append(" novelBridge.postMessage(\"scrollViewDidEndDragging\", \"\", \"\"); };</script></body></html>");
        return html.toString();
    }

    public static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
