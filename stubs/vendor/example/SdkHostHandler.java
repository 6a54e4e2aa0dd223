/*
 * Stand-in for the SDK host (sdk.vendor.example) that SimpleRequest posts to. It reads the request
 * as Base64(AES key | IV | AES/CBC/PKCS5Padding ciphertext of the JSON envelope) and answers
 * {"code":0,"message":"ok","data":{"service","id","data"}} taken from the envelope, encrypted with
 * the request's key as Base64(IV | ciphertext) and typed application/x-encrypted. A request it
 * cannot read gets 400 with a plain text body.
 */
package vendor.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

final class SdkHostHandler implements HttpHandler {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Cipher cipher;
        SecretKeySpec key;
        JSONObject envelope;
        try {
            byte[] in = Base64.getDecoder().decode(StubServer.body(exchange));
            key = new SecretKeySpec(in, 0, 16, "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 16, 16));
            envelope = new JSONObject(new String(cipher.doFinal(in, 32, in.length - 32), StandardCharsets.UTF_8));
        } catch (Exception e) {
            StubServer.reply(exchange, 400, "cannot read the request: " + e);
            return;
        }
        try {
            JSONObject data = new JSONObject().put("service", envelope.opt("service"))
                    .put("id", envelope.opt("id")).put("data", envelope.opt("data"));
            JSONObject answer = new JSONObject().put("code", 0).put("message", "ok").put("data", data);
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(answer.toString().getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
            exchange.getResponseHeaders().set("Content-Type", "application/x-encrypted");
            StubServer.reply(exchange, 200, Base64.getEncoder().encode(out));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
