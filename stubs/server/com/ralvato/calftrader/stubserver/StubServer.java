/*
 * Stand-in backend (written for this build, test code only): it stands in for the app's HTTP
 * backend (the user, account, pay, trader, quote, community and system centers under
 * AppConfig.serverUrl), which cannot be had. A plain JDK HttpServer on a free loopback port; each
 * endpoint is a route (path -> Handler) whose answer is computed from the request and the in-memory
 * State. Paths that end in .html/.htm are answered with a plain page and image paths with a stored
 * picture or a small generated placeholder PNG; any other unknown path answers 404 and is logged to
 * stderr, so missing endpoints are easy to spot.
 */
package com.ralvato.calftrader.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    /** One endpoint: gets the decoded request, returns the body (JSON unless the Req says else). */
    public interface Handler {
        String handle(Req req) throws Exception;
    }

    /**
     * Thrown by a handler (or by Req.requireUser) to end the request at once with this body,
     * e.g. the "1009" envelope when the token is unknown.
     */
    public static final class Answer extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String body;

        public Answer(String body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private static final int LOG_SIZE = 200;

    private final State state;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixRoutes = new ConcurrentHashMap<>();
    private final List<Req> log = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private volatile StubBroker broker;

    public StubServer() {
        this(new State());
    }

    public StubServer(State state) {
        this.state = state;
        AccountEndpoints.register(this, state);
        QuoteEndpoints.register(this, state);
        HomeEndpoints.register(this, state);
        TradeEndpoints.register(this, state);
        CommunityEndpoints.register(this, state);
        PayEndpoints.register(this, state);
        AssetEndpoints.register(this, state);
        MainEndpoints.register(this, state);
    }

    public State state() {
        return state;
    }

    /**
     * Adds (or replaces) the endpoint for a path, matched against the URL's path part only
     * (e.g. "/calfTrader-userCenter-api/customer/newLogin.do"). A path ending in "*" matches every
     * path that starts with the part before it; exact routes win over such prefix routes.
     */
    public void route(String path, Handler handler) {
        if (path.endsWith("*")) {
            prefixRoutes.put(path.substring(0, path.length() - 1), handler);
        } else {
            routes.put(path, handler);
        }
    }

    /** Starts on a free loopback port; does nothing when already started. */
    public synchronized StubServer start() {
        if (server != null) {
            return this;
        }
        // Threads inherit the daemon flag of the thread that creates them: the HttpServer's
        // dispatcher is made on a daemon thread so that it never keeps the JVM alive.
        final IOException[] failure = new IOException[1];
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                    // One handler thread: requests are answered one after another, in order.
                    executor = Executors.newSingleThreadExecutor(r -> {
                        Thread t = new Thread(r, "stub-server");
                        t.setDaemon(true);
                        return t;
                    });
                    s.setExecutor(executor);
                    s.createContext("/", StubServer.this::serve);
                    s.start();
                    server = s;
                } catch (IOException e) {
                    failure[0] = e;
                }
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException("stub server failed to start", failure[0]);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Lets the endpoints publish on this MQTT broker (see publish). */
    public void attachBroker(StubBroker broker) {
        this.broker = broker;
    }

    /** The attached broker, or null. */
    public StubBroker broker() {
        return broker;
    }

    /**
     * Publishes a message on the attached broker (e.g. a trade reminder on
     * StubBroker.NOTICE_TOPIC, the app's ApiUrls2.noticeTopic);
     * without a broker it is only logged to stderr.
     */
    public void publish(String topic, String payload) {
        StubBroker b = broker;
        if (b == null) {
            System.err.println("[stub-server] no broker attached, not published on " + topic + ": " + payload);
        } else {
            b.publish(topic, payload);
        }
    }

    /** "http://127.0.0.1:PORT", the value the app gets as its server address. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last requests (newest last, at most 200), for a test that checks what the app sent. */
    public List<Req> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The newest request to this path, or null. */
    public Req lastRequest(String path) {
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                if (log.get(i).path.equals(path)) {
                    return log.get(i);
                }
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Req req = new Req(this, exchange, body);
            synchronized (log) {
                log.add(req);
                if (log.size() > LOG_SIZE) {
                    log.remove(0);
                }
            }
            Handler handler = find(req.path);
            if (handler != null) {
                String answer;
                try {
                    answer = handler.handle(req);
                } catch (Answer a) {
                    answer = a.body;
                }
                if (req.location != null) {
                    exchange.getResponseHeaders().set("Location", req.location);
                    send(exchange, 302, req.contentType, answer == null ? "" : answer);
                } else {
                    send(exchange, req.status, req.contentType, answer == null ? "" : answer);
                }
            } else if (isPage(req.path)) {
                send(exchange, 200, "text/html; charset=utf-8", page(req.path));
            } else if (isImage(req.path)) {
                State.StoredFile file = state.file(req.path);
                if (file != null) {
                    send(exchange, 200, file.contentType, file.bytes);
                } else {
                    send(exchange, 200, "image/png", placeholderPng(req.path));
                }
            } else {
                System.err.println("[stub-server] 404 no endpoint: " + req.method + " " + req.path
                        + " params=" + req.params().keySet());
                send(exchange, 404, "text/plain; charset=utf-8", "no endpoint: " + req.path);
            }
        } catch (Throwable t) {
            System.err.println("[stub-server] 500 at " + exchange.getRequestURI().getPath() + ": " + t);
            t.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "stub server error: " + t);
        } finally {
            exchange.close();
        }
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String prefix : prefixRoutes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixRoutes.get(best);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- pages and pictures

    static boolean isPage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".html") || p.endsWith(".htm");
    }

    static boolean isImage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.endsWith(".webp") || p.endsWith(".bmp");
    }

    /** A plain page named after the file it was asked for. */
    static String page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Json.escapeHtml(name)
                + "</title></head><body><h3>" + Json.escapeHtml(name) + "</h3><p>" + Json.escapeHtml(path)
                + "</p></body></html>";
    }

    /** A 32x32 PNG in one colour derived from the path. */
    static byte[] placeholderPng(String path) {
        int rgb = path.hashCode() & 0xFFFFFF;
        int w = 32;
        int h = 32;
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
