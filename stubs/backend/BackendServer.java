// Stands in for the app's own HTTP backend (which cannot be had): a small working replacement
// server on the JDK's com.sun.net.httpserver. It keeps its data in memory while it runs, answers
// every endpoint the app calls in the envelope the app parses, stores uploads and serves them back,
// and serves the plain pages the app shows in its web views.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@code BackendServer.start(0)} (a free port) and point the app at {@link #url()};
 * {@code main} starts it for a run (port from the first argument or -Dbackend.port, default 8080).
 * The SMS code sent to a phone is printed and can be read with {@link #smsCode(String)} or
 * {@code GET debug/smsCode?phone=...}.
 */
public class BackendServer {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    /** Last SMS code sent to each phone, by every server in this process. */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new TreeMap<>();
    final Store store;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        AccountRoutes.register(this);
        BodyRoutes.register(this);
        DietRoutes.register(this);
        CommunityRoutes.register(this);
        ShopRoutes.register(this);
        Pages.register(this);
    }

    /** Starts a server on the port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend server cannot listen on port " + port, e);
        }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to the phone (by any server of this process), or null. */
    public static String smsCode(String phone) {
        return phone == null ? null : SMS_CODES.get(phone);
    }

    /** Makes, logs and remembers a fresh 6-digit code for the phone. */
    static String newSmsCode(String phone) {
        String code = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
        SMS_CODES.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Forgets the phone's code once it has been used. */
    static void spendSmsCode(String phone) {
        SMS_CODES.remove(phone);
    }

    /** Registers a handler (a path ending in "/*" serves everything below it) for a path (leading slash optional). */
    void on(String path, Handler h) {
        routes.put(Req.normalise(path), h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = Req.read(ex);
            Handler h = routes.get(r.path);
            for (String p = r.path; h == null && p.contains("/"); ) {
                p = p.substring(0, p.lastIndexOf('/'));
                h = routes.get(p + "/*");
            }
            if (h == null) {
                reply = Reply.notFound(r.path);
            } else {
                synchronized (store) {
                    reply = h.handle(r);
                }
            }
        } catch (Req.Fail f) {
            reply = Reply.fail(f.msg, f.tips);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(false, 500, "服务器错误: " + e, null, 0, 0);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.http, head ? -1 : (reply.bytes.length == 0 ? -1 : reply.bytes.length));
        if (!head && reply.bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        ex.close();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("backend.port", 8080);
        if (args.length > 0) port = Integer.parseInt(args[0]);
        BackendServer s = start(port);
        System.out.println("[backend] listening on " + s.url());
        Thread.currentThread().join();
    }
}
