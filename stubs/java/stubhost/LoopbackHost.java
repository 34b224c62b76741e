/*
 * The socket HTTP host shared by the file-serving stand-ins (MarketServer, TrialServer): a server socket on
 * a free loopback port whose connections are each served on a thread of their own, so a slow download
 * doesn't hold up the next request.
 */
package stubhost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public abstract class LoopbackHost {
    private final ServerSocket socket;

    protected LoopbackHost(final String name) {
        try {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                accept(name);
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    /** This host's address of the path, e.g. http://127.0.0.1:port/path */
    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    public void close() throws IOException {
        socket.close();
    }

    /** Answers one request on its connection (closed once this returns). */
    protected abstract void serve(Socket s) throws IOException, InterruptedException;

    private void accept(String name) {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try (Socket c = s) {
                            serve(c);
                        } catch (IOException | InterruptedException e) {
                            // the client went away (a paused download, say): nothing more to send
                        }
                    }
                }, name + "-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed or a broken client: go on with the next one
            }
        }
    }

    /** The request line and headers, up to the blank line. */
    protected static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, state = 0;
        while ((c = in.read()) >= 0) {
            b.write(c);
            state = (c == '\r' || c == '\n') ? state + 1 : 0;
            if (state == 4) {
                break;
            }
        }
        return b.toString("UTF-8");
    }

    /** A whole answer: 200 OK or 404 Not Found, with its type and body. */
    protected static void respond(OutputStream out, int code, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
