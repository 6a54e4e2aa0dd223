/*
 * Base for the appenders: it keeps the shared config and an encoder, and turns an entry into a
 * single text line. Subclasses decide where that line goes, to a file or over the network. The
 * formatter must be set before any line is built.
 */
package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogConfig;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEncoder;
import cn.uc.paysdk.log.LogEntry;
import cn.uc.paysdk.log.util.LogUtil;

import java.util.Date;

/**
 * 基础写入组件,提供日志行基础格式化处理
 * 
 */
public abstract class AbstractAppender implements LogAppender {

    /**
     * Stored by setConfig but not read in this class.
     */
    protected LogConfig config;

    /**
     * Escapes the text fields of each line. If it is null, buildLogLine fails at the first text
     * field.
     */
    protected LogEncoder formatter;

    @Override
    public void setConfig(LogConfig config) {
        this.config = config;
    }

    public void setFormatter(LogEncoder formatter) {
        this.formatter = formatter;
    }

    /**
     * One line: the entry's fields separated by '|', text fields escaped by the formatter.
     */
    protected String buildLogLine(LogContext context, LogEntry entry) {
        // Eleven fields. The time is written as yyyy-MM-dd HH:mm:ss, code, subcode and
        // consumedTimeMillis are written raw, and the tag goes through encodeTag while the other
        // strings go through encodeText.
        return LogUtil.formatDateTime(new Date(entry.time)) + "|" + formatText(entry.status) + "|"
                + formatTag(entry.tag) + "|" + formatText(entry.page) + "|" + formatText(entry.event) + "|"
                + entry.code + "|" + entry.subcode + "|" + formatText(entry.version) + "|"
                + formatText(entry.from) + "|" + entry.consumedTimeMillis + "|"
                + formatText(entry.consumedTimeStr) + "\n";
    }

    String formatText(String text) {
        return formatter.encodeText(text);
    }

    String formatTag(String tag) {
        return formatter.encodeTag(tag);
    }

}
