/*
 * Tests SimpleRequest against a stub server and a local HTTP server. A good post returns the
 * server's answer, the logged URL carries a common query, and failures map to fixed codes. Order
 * is a Params with one Key field, so it posts as item=sword. tearDown stops the stub after each
 * test.
 */
package cn.uc.gamesdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.gundam.sdk.shell.param.Params;
import cn.uc.gamesdk.request.http.HttpResponse;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import vendor.example.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SimpleRequestTest {
    static class Order extends Params {
        @Key("item")
        String item = "sword";
    }

    @After
    public void tearDown() {
        StubServer.shutdown();
    }

    @Test
    public void postReturnsTheServersAnswerToTheRequest() throws Exception {
        StubServer.start();
        SimpleResult result = SimpleRequest.create("account.verify").post(new Order());
        assertEquals(0, result.getCode());
        JSONObject data = result.getData();
        assertEquals("account.verify", data.getString("service"));
        assertTrue(data.getLong("id") > 0);
        // The posted Order comes back inside the answer's data, showing the body reached the
        // server.
        assertEquals("sword", data.getJSONObject("data").getString("item"));
    }

    @Test
    public void urlCarriesTheCommonQuery() throws Exception {
        StubServer.start();
        SimpleRequest.create("account.verify").post(new Order());
        SimpleRequest.create("pay.query?retry=1").post(new Order());
        List<String> urls = new ArrayList<>();
        // Collects the URLs logged under the SimpleRequest tag; substring(10) drops the "post:
        // url=" prefix, which is 10 characters long.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SimpleRequest")) {
            if (item.msg.startsWith("post: url=")) {
                urls.add(item.msg.substring(10));
            }
        }
        // The common query ver, df and os follows "?" on a plain path, and "&" when the path
        // already has its own query.
        assertEquals(Arrays.asList("http://sdk.vendor.example/account.verify?ver=0&df=adat&os=android",
                "http://sdk.vendor.example/pay.query?retry=1&ver=0&df=adat&os=android"), urls);
    }

    @Test
    public void failures() throws Exception {
        // The host resolver gives an empty host to both: "" splits to [""], and "nobody" is not a
        // known service.
        assertEquals(-9999, SimpleRequest.create("").post(new Order()).getCode());
        assertEquals(-9999, SimpleRequest.create("nobody.call").post(new Order()).getCode());
        // A 503 reply's status and reason phrase become the result's code and message.
        SimpleResult down = postTo(503, null);
        assertEquals(503, down.getCode());
        assertEquals("Service Unavailable", down.getMessage());
        // A 200 reply marked encrypted whose body is not real ciphertext gives -999.
        assertEquals(-999, postTo(200, HttpResponse.ENCRYPTED_TYPE).getCode());
    }

    /** Posts through a server that answers "bad" with the code and content type. */
    private static SimpleResult postTo(int code, String type) throws IOException {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (type != null) {
                exchange.getResponseHeaders().set("Content-Type", type);
            }
            exchange.sendResponseHeaders(code, 3);
            exchange.getResponseBody().write("bad".getBytes());
            exchange.close();
        });
        server.start();
        // Using this server as the HTTP proxy makes the request for the SDK host land here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            return SimpleRequest.create("account.verify").post(new Order());
        } finally {
            // Stopping in finally frees the port even when post throws.
            server.stop(0);
        }
    }
}
