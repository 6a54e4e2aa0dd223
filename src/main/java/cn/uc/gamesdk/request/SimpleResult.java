package cn.uc.gamesdk.request;

public class SimpleResult {
    public static SimpleResult failure(int code, String message) {
        return new SimpleResult();
    }
}
