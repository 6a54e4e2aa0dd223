package cn.uc.paysdk.log;

/**
 * One log call as Logger gathered it; the appenders write it as one line.
 */
public class LogEntry {
    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_MARK = 2;

    /** Selects the file (LogUtil.getTypeName). */
    public int type;
    public long time;
    public int code;
    public int subcode;
    public String tag;
    public String page;
    public String version;
    public String status;
    public String from;
    /** Written on the log thread itself (LogAppender.write) rather than queued (append). */
    public boolean flush;
    public String event;
    public long consumedTimeMillis;
    public String consumedTimeStr;
}
