package cn.gundam.sdk.shell.util;

public class JsonUtil {
    public static <T> T fromJson(String json, Class<T> type) {
        return null;
    }
}
