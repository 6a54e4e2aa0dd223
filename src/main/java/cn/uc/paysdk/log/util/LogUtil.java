/*
 * Static helpers shared by the appenders. They map entry type codes to the names used in file
 * names and lines, format dates, and parse the date part of a file name. They also hand out a
 * per-process counter for unique names. Many of its helpers are native.
 */
package cn.uc.paysdk.log.util;

import android.annotation.SuppressLint;

import cn.uc.paysdk.common.utils.DateUtil;
import cn.uc.paysdk.log.LogConfig;
import cn.uc.paysdk.log.LogEntry;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 扩展实用类
 * 
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * Marks finished files. FileAppender adds it when finishing a file and skips names that
     * already end with it.
     */
    public static final String UPLOAD_SUFFIX = "_upload";
    public static final String TYPE_SYSTEM = "sys";
    public static final String TYPE_STAT = "stat";
    public static final String TYPE_MARK = "mark";
    public static final String TYPE_FATAL = "fatal";
    public static final String TYPE_ANR = "anr";

    static final String DATE_TIME_PATTERN = "yyyyMMddHHmmss";
    static final String DATE_PATTERN = "yyyyMMdd";
    /**
     * 1024*1024*1024 is 1073741824, which still fits in an int.
     */
    static final int MAX_FILE_SIZE = 1 * 1024 * 1024 * 1024; // 1G
    /**
     * The lengths are 14 and 8, and parseDateTime uses them to tell the two forms apart.
     */
    static final int DATE_TIME_PATTERN_LENGTH = DATE_TIME_PATTERN.length();
    static final int DATE_PATTERN_LENGTH = DATE_PATTERN.length();

    /**
     * Guarded by the synchronized nextId, so concurrent callers never get the same value.
     */
    private static int counter = 0;

    /**
     * A number of its own for each call in this process, so that names made in the same second differ.
     */
    public static synchronized int nextId() {
        // Pre-increment from 0 makes the first id 1.
        return ++counter;
    }

    public static String formatDateTime(Date date) {
        // The human-readable timestamp that starts every log line.
        return DateUtil.format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date, String pattern) {
        return DateUtil.format(date, pattern);
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDateTime(String text) {
        // A date alone or a date and time, told apart by length; null when text is neither.
        String pattern = text.length() == DATE_PATTERN_LENGTH ? DATE_PATTERN : DATE_TIME_PATTERN;
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static native int getFileSize(String filename);

    public static String getTypeName(int type) {
        // Codes 1, 3 and 4 and LogEntry.TYPE_MARK get their own names. Every other code, 0
        // included, falls back to "sys".
        switch (type) {
            case 1:
                return TYPE_STAT;
            case LogEntry.TYPE_MARK:
                return TYPE_MARK;
            case 3:
                return TYPE_FATAL;
            case 4:
                return TYPE_ANR;
            default:
                return TYPE_SYSTEM;
        }
    }

    public static native String encodeName(String filename);

    public static native String sanitizeName(String filename);

    private static native LogConfig findLogFile(String pathurl);

    private static native String buildUploadJson(String filetype, JSONArray contents)
            throws JSONException;

    public static native JSONArray readJsonArray(InputStream input);

    public static native boolean writeString(OutputStream out, String text);

    public static native boolean copyFile(String src, String dst);

    /**
     * 写入布尔旗标。
     * 
     * @param path 旗标文件路径
     * @param isSet 置位
     */
    public static native boolean saveFlag(String path, boolean isSet);

    public static native int readLength(InputStream in);

}
