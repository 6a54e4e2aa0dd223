package cn.uc.gamesdk.log;

public class SdkLog {
    public static void debug(String tag, String method, String message) {
    }

    public static void error(String tag, String method, String message, Throwable t) {
    }
}
