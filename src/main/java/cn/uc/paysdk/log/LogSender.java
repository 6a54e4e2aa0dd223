package cn.uc.paysdk.log;

import cn.uc.paysdk.log.appender.CompositeAppender;
import cn.uc.paysdk.log.appender.FileAgePolicy;
import cn.uc.paysdk.log.appender.FileAppender;
import cn.uc.paysdk.log.appender.NetworkAppender;
import cn.uc.paysdk.log.appender.NetworkUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each entry to the appenders that init set up: the log file, and the log host when the
 * upload level asks for it.
 */
public class LogSender {

    /** A log file left unwritten this long is finished and uploaded at the next entry. */
    private static final long FILE_MAX_IDLE_MILLIS = 60 * 60 * 1000L;

    private LogAppender appender;

    /**
     * Upload level 0 keeps the logs on the device, above 0 finished files are uploaded, above the
     * default each entry is also sent to the log host as it comes.
     */
    void init(LogContext context) {
        int uploadLevel = context.getConfig().getUploadLevel();
        FileAppender file = new FileAppender();
        file.setFormatter(LogContext.M9_LOG_ENCODER);
        file.setPolicy(new FileAgePolicy(FILE_MAX_IDLE_MILLIS));
        file.setListener(new NetworkUploader(uploadLevel > 0));
        List<LogAppender> appenders = new ArrayList<LogAppender>();
        appenders.add(file);
        if (uploadLevel > LogConfig.DEFAULT_UPLOAD_LEVEL) {
            NetworkAppender network = new NetworkAppender();
            network.setFormatter(LogContext.M9_LOG_ENCODER);
            appenders.add(network);
        }
        appender = new CompositeAppender(appenders);
    }

    /**
     * Entries logged before init are dropped.
     */
    void send(LogContext context, LogEntry entry) {
        if (appender == null) {
            return;
        }
        if (entry.flush) {
            appender.write(context, entry);
        } else {
            appender.append(context, entry);
        }
    }
}
