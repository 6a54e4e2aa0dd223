/*
 * Writes Android log lines at debug or error level, prefixing each message with the method name
 * and a colon.
 */
package cn.uc.gamesdk.log;

import android.util.Log;

public class SdkLog {
    public static void debug(String tag, String method, String message) {
        Log.d(tag, method + ": " + message);
    }

    public static void error(String tag, String method, String message, Throwable t) {
        Log.e(tag, method + ": " + message, t);
    }
}
