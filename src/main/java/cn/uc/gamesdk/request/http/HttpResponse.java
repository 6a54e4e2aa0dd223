package cn.uc.gamesdk.request.http;

public class HttpResponse {
    public boolean isEncrypted() {
        return false;
    }

    public byte[] getBody() {
        return null;
    }

    public int getCode() {
        return 0;
    }

    public String getMessage() {
        return null;
    }
}
