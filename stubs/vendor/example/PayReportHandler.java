/*
 * Stand-in for the pay report endpoint of statistics.vendor.example (see StubServer): it checks
 * the report's signature with the game's rule and key (MD5 of the fields before "&sign=" plus
 * PushConstant.K), answers 200 "success" or 403, and keeps the order numbers it accepted.
 */
package vendor.example;

import com.EvmeNex.Log.PushConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PayReportHandler implements HttpHandler {
    /** Order numbers of the reports accepted, in the order they came. */
    public static final List<String> ORDERS = new CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/order_manager/pay_hjdt.php")) {
            StubServer.reply(exchange, 404, "not served");
            return;
        }
        String report = new String(StubServer.body(exchange), StandardCharsets.UTF_8);
        int at = report.lastIndexOf("&sign=");
        if (at < 0 || !md5(report.substring(0, at) + PushConstant.K).equals(report.substring(at + 6))) {
            StubServer.reply(exchange, 403, "bad sign");
            return;
        }
        for (String field : report.substring(0, at).split("&")) {
            if (field.startsWith("out_trade_no=")) {
                ORDERS.add(URLDecoder.decode(field.substring(13), StandardCharsets.UTF_8));
            }
        }
        StubServer.reply(exchange, 200, "success");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
