/*
 * Stand-in handler of the stub server (see StubServer): not written yet, answers 404.
 */
package vendor.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class PayReportHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StubServer.reply(exchange, 404, "not served");
    }
}
