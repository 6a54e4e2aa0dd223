/*
 * Log destination that takes its config, then entries to queue (append) or write directly.
 */
package cn.uc.paysdk.log;

public interface LogAppender {
    void setConfig(LogConfig config);

    void append(LogContext context, LogEntry entry);

    void write(LogContext context, LogEntry entry);
}
