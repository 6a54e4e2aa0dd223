/*
 * Fans every call out to each appender in the list, in list order, so one entry can reach several
 * destinations through a single appender.
 */
package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogConfig;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEntry;

import java.util.List;

/**
 * log 组合分发器,持有一组 LogAppender
 * 
 */
public class CompositeAppender extends AbstractAppender {

    private List<LogAppender> appenders;
    
    public CompositeAppender(List<LogAppender> appenders) {
        this.appenders = appenders;
    }
    
    public List<LogAppender> getAppenders() {
        return appenders;
    }

    /**
     * Only the children get the config, and this instance's own config field stays unset. The
     * formatter is not passed on either.
     */
    @Override
    public void setConfig(LogConfig config) {
        for (LogAppender appender : appenders) {
            appender.setConfig(config);
        }
    }

    @Override
    public void append(LogContext context, LogEntry entry) {
        // A child that throws stops the loop, so the appenders after it miss that entry.
        for (LogAppender appender : appenders) {
            appender.append(context, entry);
        }
    }

    @Override
    public void write(LogContext context, LogEntry entry) {
        for (LogAppender appender : appenders) {
            appender.write(context, entry);
        }
    }
}
