// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The app's server on a free loopback port: a route table (path -> Handler) filled by one
 * register line per area class, over a Store loaded from the data folder
 * (system property xhh.backend.data, default stubs/backend/data).
 */
public final class BackendServer {
    private static BackendServer running;

    private final Map<String, Handler> routes = new HashMap<>();
    private final File dataDir = new File(System.getProperty("xhh.backend.data", "stubs/backend/data"));
    private final HttpServer http;
    private Store store;

    private BackendServer() throws IOException {
        reset();
        // one line per area
        StartApi.register(this);
        AccountApi.register(this);
        ProfileApi.register(this);
        BookstackApi.register(this);
        BookshelfApi.register(this);
        DiscoveryApi.register(this);
        BookApi.register(this);
        MineApi.register(this);
        ReaderApi.register(this);
        ShortStoryApi.register(this);
        PayAuthorApi.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The running server, started on first call. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Base URL, e.g. http://127.0.0.1:43210 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The handler of a path, for a test that wraps it and then puts it back. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    public synchronized Store store() {
        return store;
    }

    /** Reloads the data files and drops every session and in-memory change. */
    public synchronized void reset() {
        store = Store.load(dataDir);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Object body;
        int status = 200;
        Handler h = routes.get(ex.getRequestURI().getPath());
        try {
            if (h == null) {
                System.err.println("backend: no route " + ex.getRequestURI());
                status = 404;
                body = Reply.msg(404, "no route " + ex.getRequestURI().getPath());
            } else {
                body = h.handle(new Req(this, ex));
            }
        } catch (Reply r) {
            body = Reply.msg(r.code, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Reply.msg(500, String.valueOf(e));
        }
        byte[] out = JSON.toJSONBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().url());
        Thread.currentThread().join();
    }
}
