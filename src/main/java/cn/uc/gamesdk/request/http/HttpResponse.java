/*
 * Holds one HTTP reply as HttpClient read it: status, reason phrase, raw body bytes and whether
 * the body is encrypted with the request's key. Only code in this package can build one.
 */
package cn.uc.gamesdk.request.http;

public class HttpResponse {
    /** The content type the server gives a body encrypted with the request's key. */
    public static final String ENCRYPTED_TYPE = "application/x-encrypted";

    private final int code;
    private final String message;
    private final byte[] body;
    private final boolean encrypted;

    HttpResponse(int code, String message, byte[] body, boolean encrypted) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.encrypted = encrypted;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public byte[] getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
