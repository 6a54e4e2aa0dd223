/*
 * Static logging facade: each logging call (w, e, d, i and the mark methods) fills missing fields
 * with -1 or null and funnels into instance.log. That method stamps a LogEntry with the current
 * time and queues it on the single-thread logExecutor, where LogSender.send receives it together
 * with the shared LogContext. Entries with a duration become mark entries, those with -1 system
 * entries. init sets up the context and sender and needs CommonVars.context set first, because the
 * config and the default SystemProxy read from it. Both the instance and the executor can be
 * swapped through static setters.
 */
package cn.uc.paysdk.log;

import android.content.Context;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Logger {

    /**
     * Marks code, subcode and duration as absent; a duration of exactly -1 is what makes log type
     * an entry as a system entry.
     */
    private static final int INVALID_VALUE = -1;

    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_FAIL = "fail";
    private static final String STATUS_ERROR = "error";
    private static final String STATUS_END = "end";
    private static final String STATUS_MARK = "mark";

    private static final Map<String, Boolean> tagEnabled =
            new ConcurrentHashMap<String, Boolean>();
    /**
     * Built before logExecutor is assigned, which works because constructing a Logger never
     * touches logExecutor.
     */
    private static Logger instance = new Logger();
    private static Executor logExecutor = Executors.newSingleThreadExecutor();

    public static final String JAVA_TAG = "JAVA";
    public static final String JNI_TAG = "JNI";
    public static final String TAG_FOR_PREFERENTIAL = "TAG_FOR_PREFERENTIAL";

    /**
     * Every static call goes through the replacement from then on; the protected constructor lets
     * a subclass be installed here.
     */
    public static void setInstance(Logger instanceNew) {
        instance = instanceNew;
    }

    /**
     * Only later sends use the new executor; entries already queued stay on the old one.
     */
    public static void setLogExecutor(Executor executor) {
        Logger.logExecutor = executor;
    }

    boolean enabled;


    private List<LogEntry> logs = new ArrayList<LogEntry>();

    private String prefix = "";

    private final LogContext context = LogContext.getInstance();
    private final LogFormatter formatter = new LogFormatter();
    private final LogSender sender = new LogSender();


    protected Logger() {
    }

    public static LogContext getContext() {
        return instance.context;
    }

    /**
     * The event argument lands in the page slot of the entry, with code -1.
     */
    public static void w(String tag, String event, String state) {
        w(tag, event, INVALID_VALUE, state);
    }

    /**
     * Traced: e(tag, event, state, message) calls the six-argument e with code -1, state as page,
     * flush false and message as the text.
     */
    public static void e(String tag, String event, String state, String message) {
        e(tag, event, INVALID_VALUE, state, false, message);
    }

    public static void e(String tag, String event, int code, String page, String message) {
        e(tag, event, code, page, false, message);
    }

    /**
     * A caller passing -1 as the duration gets a system entry, not a mark entry.
     */
    public static void markEnd(String tag, long consumedTimeMillis, String entry) {
        logTimed(STATUS_END, tag, null, consumedTimeMillis, entry);
    }

    public static void markSuccess(String tag, String state) {
        logWithDefaultDuration(STATUS_SUCCESS, tag, null, state);
    }

    public static void markSuccess(String tag, String page, String state) {
        logWithDefaultDuration(STATUS_SUCCESS, tag, page, state);
    }

    public static void markSuccess(String tag, long millis, String message) {
        logTimed(STATUS_SUCCESS, tag, null, millis, message);
    }

    public static void markFail(String tag, String page, String state) {
        logWithDefaultDuration(STATUS_FAIL, tag, page, state);
    }

    public static void markError(String tag, String page, String state) {
        logWithDefaultDuration(STATUS_ERROR, tag, page, state);
    }

    public static void markFail(String tag, String page, long consumedTimeMillis, String state) {
        logTimed(STATUS_FAIL, tag, page, consumedTimeMillis, state);
    }

    /**
     * Uses duration 0 rather than -1, so these still become mark entries; e.g. markFail(tag, page,
     * state) reaches log with status "fail" and duration 0.
     */
    static void logWithDefaultDuration(String status, String tag, String page, String state) {
        logTimed(status, tag, page, 0, state);
    }

    /**
     * The client facts sent with every upload to the log host, as a query string.
     */
    public static String getSdkCI(Context context) {
        // Needs the SystemProxy set by init, else getSystemProxy returns null and this call
        // throws. Only the package name comes from the Context argument; every other value comes
        // from the proxy. The os value joins name and version with a space, e.g. "Android" and
        // "10" give os=Android%2010.
        LogContext.SystemProxy proxy = getContext().getSystemProxy();
        return new QueryBuilder().add("pkg", context.getPackageName()).add("ci", proxy.gameSdkCi())
                .add("sdkver", proxy.sdkVersion()).add("gamesdkver", proxy.gameSdkVersion())
                .add("gameid", proxy.gameId()).add("ch", proxy.channelId()).add("model", proxy.deviceModel())
                .add("os", proxy.osName() + " " + proxy.osVersion()).toString();
    }

    public static native void b(String status, long consumedTimeMillis, String state, boolean flush, String consumedTimeStr);


    /**
     * Timed entry: both codes -1, no version, origin or event, and flush false.
     */
    static void logTimed(String status, String tag, String page, long consumedTimeMillis, String state) {
        instance.log(INVALID_VALUE, INVALID_VALUE, tag, page, null, status, null, false, null, consumedTimeMillis, state);
    }

    native void a(int code, int subcode, String tag, String page, String version, String status, String from, boolean flush, String event);

    void log(int code, int subcode, String tag, String page, String version, String status, String from, boolean flush, String event, long consumedTimeMillis, String consumedTimeStr) {
        LogEntry entry = new LogEntry();
        // Timed entries (the mark* calls) go to the mark file; untimed ones (d/i/w/e) carry -1.
        entry.type = consumedTimeMillis == INVALID_VALUE ? LogEntry.TYPE_SYSTEM : LogEntry.TYPE_MARK;
        // Stamped here on the calling thread, so the time is that of the call even if the queue
        // delays sending.
        entry.time = System.currentTimeMillis();
        entry.code = code;
        entry.subcode = subcode;
        entry.tag = tag;
        entry.page = page;
        entry.version = version;
        entry.status = status;
        entry.from = from;
        entry.flush = flush;
        entry.event = event;
        entry.consumedTimeMillis = consumedTimeMillis;
        entry.consumedTimeStr = consumedTimeStr;
        // Hands off to logExecutor; with the default single thread, entries reach the sender in
        // the order they were logged.
        send(entry);
    }

    public static native void a(String status, String tag, String page, String from, boolean flush, String state);

    protected native void b(int code, int subcode, String tag, String page, String version, String status, String from, boolean flush, String event, long consumedTimeMillis, String consumedTimeStr);

    protected native void a(int code, int subcode, String tag, String page, String version, String status, String from, boolean flush, String event, long consumedTimeMillis, String consumedTimeStr);

    public static native void a(String status, String tag, String page, boolean flush, String state);

    /**
     * Untimed: duration -1 makes a system entry, and the last argument is carried as the entry's
     * text in consumedTimeStr.
     */
    public static void logUntimed(String status, String tag, String page, boolean flush, String consumedTimeStr) {
        instance.log(INVALID_VALUE, INVALID_VALUE, tag, page, null, status, null, flush, null, INVALID_VALUE, consumedTimeStr);
    }

    /**
     * Sets up the shared LogContext (folder, config, system facts) and the appenders. CommonVars.context
     * has to be set before.
     */
    public static void init(String folderName) {
        LogContext context = getContext();
        // Empty or null folder names leave the current folder name in place.
        context.setLogFolderName(folderName);
        // The default proxy reads CommonVars on every call, so values set there later still show
        // up.
        context.setSystemProxy(new DefaultSystemProxy());
        context.setLogConfig(new LogConfig(CommonVars.context));
        // Runs last, so the sender sees the folder, proxy and config already set.
        instance.sender.init(context);
    }


    void send(LogEntry entry) {
        // Captures the entry and this logger's context; LogSender.send runs on the executor
        // thread, not the caller's.
        logExecutor.execute(() -> sender.send(context, entry));
    }

    /**
     * Status "warn"; unlike the six-argument e, the flush flag is always false here.
     */
    public static void w(String tag, String page, int code, String consumedTimeStr) {
        instance.log(code, INVALID_VALUE, tag, page, null, "warn", null, false, null, INVALID_VALUE, consumedTimeStr);
    }

    public static void e(String tag, String event, int code, String page, boolean flush, String consumedTimeStr) {
        instance.log(code, INVALID_VALUE, tag, page, null, STATUS_ERROR, null, flush, event, INVALID_VALUE, consumedTimeStr);
    }


    /**
     * As with i, the event argument is placed in the page slot and state becomes the text; flush
     * is off.
     */
    public static void d(String tag, String event, String state) {
        logUntimed("debug", tag, event, false, state);
    }

    public static void i(String tag, String event, String state) {
        logUntimed("info", tag, event, false, state);
    }

    protected native void a(String msg);

    /**
     * Each method returns the current CommonVars value or, for storage, asks StorageUtil afresh,
     * so nothing is captured at construction.
     */
    static class DefaultSystemProxy implements LogContext.SystemProxy {

        @Override
        public Context context() {
            return CommonVars.context;
        }

        @Override
        public String imei() {
            return CommonVars.EQUIPMENT_IMEI;
        }

        @Override
        public String imsi() {
            return CommonVars.PHONE_IMSI;
        }

        @Override
        public String simOperator() {
            return CommonVars.SIM_OPERATOR;
        }

        @Override
        public String simIccid() {
            return CommonVars.SIM_ICCID;
        }

        @Override
        public String networkType() {
            return CommonVars.NETWORK_TYPE;
        }

        @Override
        public String phoneNumber() {
            return CommonVars.PHONE_NUMBER;
        }

        @Override
        public String deviceModel() {
            return CommonVars.EQUIPMENT_MODEL;
        }

        @Override
        public String osName() {
            return CommonVars.EQUIPMENT_OS_NAME;
        }

        @Override
        public String osVersion() {
            return CommonVars.EQUIPMENT_OS;
        }


        @Override
        public long internalStorageAvailable() {
            return StorageUtil.getInternalStorageAvaliableSize(CommonVars.context);

        }

        @Override
        public long externalStorageAvailable() {
            return StorageUtil.getExternalStorageAvaliableSize(CommonVars.context);
        }

        @Override
        public String mac() {
            return CommonVars.EQUIPMENT_MAC;
        }


        @Override
        public String gameBizId() {
            return CommonVars.GAME_BIZ_ID;
        }

        @Override
        public String gameId() {
            return CommonVars.GAME_ID;
        }

        @Override
        public String channelId() {
            return CommonVars.CHANNEL_ID;
        }

        @Override
        public String userId() {
            return CommonVars.USER_ID;
        }

        @Override
        public String ucid() {
            return CommonVars.UCID;
        }

        @Override
        public String utdid() {
            return CommonVars.UTDID;
        }


        @Override
        public String gameSdkCi() {
            return CommonVars.GAME_SDK_CI;
        }

        @Override
        public String gameSdkVersion() {
            return CommonVars.GAME_SDK_VER;
        }

        @Override
        public String sdkVersion() {
            return CommonVars.SDK_VERSION;
        }
    }

}
