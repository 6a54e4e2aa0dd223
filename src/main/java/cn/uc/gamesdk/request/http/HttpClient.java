package cn.uc.gamesdk.request.http;

public class HttpClient {
    public HttpClient open(String url) {
        return this;
    }

    public HttpResponse send(byte[] data) {
        return null;
    }
}
