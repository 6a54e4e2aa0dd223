/*
 * Stand-in for the vendor's servers: one small HTTP server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1 for every *.vendor.example host that the code calls. The JVM's http.proxyHost and
 * http.proxyPort point at it, so the code's URLs stay as written; each request is routed by its
 * Host header to the handler of that host.
 */
package vendor.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    private static final Map<String, HttpHandler> HOSTS = new HashMap<>();

    static {
        HOSTS.put("statistics.vendor.example", new PayReportHandler());
        HOSTS.put("log.vendor.example", new LogUploadHandler());
        HOSTS.put("sdk.vendor.example", new SdkHostHandler());
    }

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server if it is not running and points the JVM's HTTP proxy at it. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::route);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Stops the server; the proxy setting stays, so calls to the vendor hosts now fail. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Stops the server and clears the JVM-wide proxy setting. */
    public static void shutdown() {
        stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void route(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.indexOf(':') >= 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        HttpHandler handler = host == null ? null : HOSTS.get(host);
        try {
            if (handler == null) {
                reply(exchange, 404, "unknown host " + host);
            } else {
                handler.handle(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int code, String text) throws IOException {
        reply(exchange, code, text.getBytes("UTF-8"));
    }

    static void reply(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
