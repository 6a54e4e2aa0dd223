/*
 * Stand-in for the vendor's log host (log.vendor.example, see StubServer): it stores every upload
 * it receives, a finished log file or a single log line, and answers with what it stored.
 */
package vendor.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogUploadHandler implements HttpHandler {
    /** The uploads received, in order: the request path, a line break, then the body. */
    public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StubServer.reply(exchange, 405, "POST only");
            return;
        }
        byte[] body = StubServer.body(exchange);
        RECEIVED.add(exchange.getRequestURI().getPath() + "\n" + new String(body, StandardCharsets.UTF_8));
        StubServer.reply(exchange, 200, "stored " + body.length + " bytes as upload " + RECEIVED.size());
    }
}
