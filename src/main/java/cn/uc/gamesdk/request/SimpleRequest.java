/*
 * Sends one POST to a server path and always hands back a SimpleResult instead of throwing. The
 * caller's params are wrapped in a JSON envelope with a request id, the service path, and the game
 * and client params, then encrypted with a fresh key from CryptoProvider. The bytes go through
 * HttpClient to a URL made of the host that HostResolver gives for the path, the path itself and a
 * common query string. An encrypted reply is decrypted with the same key and parsed as a
 * SimpleResult; any other reply, or any exception, becomes a SimpleResult failure with a code.
 */
package cn.uc.gamesdk.request;

import android.text.TextUtils;

import cn.gundam.sdk.shell.param.ClientParams;
import cn.gundam.sdk.shell.param.GameParams;
import cn.gundam.sdk.shell.param.Params;
import cn.gundam.sdk.shell.util.JsonUtil;
import cn.uc.gamesdk.log.SdkLog;
import cn.uc.gamesdk.request.crypto.CryptoProvider;
import cn.uc.gamesdk.request.crypto.key.CryptoKey;
import cn.uc.gamesdk.request.host.HostResolver;
import cn.uc.gamesdk.request.host.HostResolverFactory;
import cn.uc.gamesdk.request.http.HttpClient;
import cn.uc.gamesdk.request.http.HttpResponse;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单请求
 */
public class SimpleRequest {
    private static final String TAG = "SimpleRequest";

    public static SimpleRequest create(String path) {
        return new SimpleRequest(path);
    }

    /*---------------request-------------*/
    private String path;
    private HostResolver hostResolver;
    private HttpClient httpClient;
    private CryptoProvider cryptoProvider;

    /**
     * The resolver and crypto provider come from shared getInstance() accessors, while each
     * request gets its own HttpClient.
     */
    private SimpleRequest(String path) {
        this.path = path;

        hostResolver = HostResolverFactory.getInstance();
        httpClient = new HttpClient();
        cryptoProvider = CryptoProvider.getInstance();
    }

    /**
     * The failure codes are: -999 when a SecurityException is thrown (logged as an encrypt/decrypt
     * failure), -9999 for any other exception, including the empty-URL error from send, and the
     * server's own code and message when the response is not encrypted.
     */
    public SimpleResult post(Params dataParams) {
        SimpleResult result;

        String requestBody = encodeParams(dataParams);
        SdkLog.debug(TAG, "post" , "requset=" + requestBody);

        // The same key encrypts the request and decrypts the response, so one key serves the whole
        // exchange.
        CryptoKey key = cryptoProvider.generateKey();
        try {
            byte[] request = cryptoProvider.encrypt(requestBody.getBytes(), key);
            SdkLog.debug(TAG, "post" , "request=" + new String(request));

            HttpResponse response = send(request);
            if (response.isEncrypted()) {
                byte[] decrypt = cryptoProvider.decrypt(response.getBody(), key);
                String jsonResponse = new String(decrypt);
                SdkLog.debug(TAG, "post", "response=" + jsonResponse);
                result = JsonUtil.fromJson(jsonResponse, SimpleResult.class);
            } else {
                result = SimpleResult.failure(response.getCode(), response.getMessage());
            }
        } catch (SecurityException e) {
            SdkLog.error(TAG, "post", "加解密失败", e);
            result = SimpleResult.failure(-999, "加解密失败");
        } catch (Exception e) {
            SdkLog.error(TAG, "post", "发送请求失败", e);
            result = SimpleResult.failure(-9999, "请求失败:" + e.getMessage());
        }

        return result;
    }

    private HttpResponse send(byte[] data) {
        String url = buildUrl();
        // The URL is empty when path is empty or the resolver gives nothing; post catches this
        // exception and returns it as the -9999 failure.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("post url is empty");
        }
        SdkLog.debug(TAG, "post", "url=" + url);
        return httpClient
                .open(url)
                .send(data);
    }

    /**
     * Example: host "h" and path "p" give "h/p?" plus the query; a host "h/" keeps its single
     * slash; path "p?x=1" gives "h/p?x=1&" plus the query.
     */
    private String buildUrl() {
        String url = resolveHost();
        if (!TextUtils.isEmpty(url)) {
            String qs = commonQuery();

            String split = "?";
            if (!url.endsWith("/")) {
                url += "/";
            }
            url += path;
            // lastIndexOf scans the whole URL, host included, so a '?' anywhere in it switches the
            // separator to '&'.
            if (url.lastIndexOf('?') != -1) {
                split = "&";
            }
            url += split + qs;
        }

        return url;
    }

    private String resolveHost() {
        // An empty path skips the resolver and yields "", which send rejects.
        return !TextUtils.isEmpty(path) ? hostResolver.resolve(path) : "";
    }

    private String commonQuery() {
        return new CommonParams().toString();
    }

    /**
     * The caller's params end up nested under the envelope's "data" key, next to the id, service,
     * game and client keys.
     */
    private String encodeParams(Params dataParams) {
        RequestEnvelope requestEnvelope = new RequestEnvelope(dataParams);
        JSONObject jsonObject = requestEnvelope.toJsonObject();
        return jsonObject.toString();
    }

    /*----------------private---------------*/
    /**
     * 通用参数
     */
    private class CommonParams extends Params {
        @Key("ver")
        int version = 0;

        @Key("df")
        String format = "adat";

        @Key("os")
        String os = "android";

        @Override
        public String toString() {
            JSONObject jsonObject = toJsonObject();
            Iterator<String> keys = jsonObject.keys();

            StringBuilder builder = new StringBuilder();
            while (keys.hasNext()) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                String key = keys.next();
                try {
                    Object val = jsonObject.get(key);
                    builder.append(key)
                            .append("=")
                            .append(val);
                } catch (JSONException e) {
                    // A key whose value cannot be read is logged and its pair is left out.
                    SdkLog.error(TAG, "toString", "JSON转换异常", e);
                }
            }
            return builder.toString();
        }
    }

    /**
     * 请求封装
     */
    private class RequestEnvelope extends Params {
        @Key("id")
        long requestId = System.currentTimeMillis();

        @Key("service")
        String service = path;

        @Key("game")
        GameParams game = GameParams.INSTANCE;

        @Key("client")
        ClientParams client = ClientParams.INSTANCE;

        @Key("data")
        Params data;

        RequestEnvelope(Params data) {
            this.data = data;
        }
    }
}
