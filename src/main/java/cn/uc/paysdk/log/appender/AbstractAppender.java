package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogConfig;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEncoder;
import cn.uc.paysdk.log.LogEntry;

/**
 * 基础写入组件,提供日志行基础格式化处理
 * 
 */
public abstract class AbstractAppender implements LogAppender {

    protected LogConfig config;

    /**
     * No initializer or constructor sets this; it stays null until setFormatter is called.
     */
    protected LogEncoder formatter;

    @Override
    public void setConfig(LogConfig config) {
        this.config = config;
    }

    public void setFormatter(LogEncoder formatter) {
        this.formatter = formatter;
    }

    protected native String buildLogLine(LogContext context, LogEntry entry);

    native String formatText(String text);

    native String formatTag(String tag);

}
