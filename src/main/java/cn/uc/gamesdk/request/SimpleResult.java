/*
 * Holds a server answer's code, message and JSON data; the Key fields let JSON fill it, and
 * failure builds one by hand.
 */
package cn.uc.gamesdk.request;

import cn.gundam.sdk.shell.param.Params.Key;

import org.json.JSONObject;

/**
 * The server's answer: its code, message and data (null when the request failed).
 */
public class SimpleResult {
    @Key("code")
    int code;

    @Key("message")
    String message;

    @Key("data")
    JSONObject data;

    /**
     * Leaves data null, so callers of getData must check for null after a failure.
     */
    public static SimpleResult failure(int code, String message) {
        SimpleResult result = new SimpleResult();
        result.code = code;
        result.message = message;
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }
}
