package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEntry;
import cn.uc.paysdk.log.LogSink;

import java.util.concurrent.Executor;

/**
 * 文件日志写入组件。append 在文件线程池中异步写入,write 在调用线程同步写入。
 */
public class FileAppender extends AbstractAppender {

    private static final String TAG = "FileAppender";

    String path;
    private FilePolicy policy;
    private LogAppender encoder;
    private LogSink listener;
    
    /**
     * Static, so setFileExecutor swaps the executor for every FileAppender, including ones already
     * created.
     */
    private static Executor fileExecutor = LogContext.FILE_EXECUTOR;
    static void setFileExecutor(Executor executor) {
        fileExecutor = executor;
    }

    /**
     * @param policy 文件滚动策略
     */
    public void setPolicy(FilePolicy policy) {
        this.policy = policy;
    }

    public FilePolicy getPolicy() {
        return policy;
    }

    /**
     * @param encoder 文件编码处理器
     */
    public void setEncoder(LogAppender encoder) {
        this.encoder = encoder;
    }

    public void setListener(LogSink listener) {
        this.listener = listener;
    }

    public LogSink getListener() {
        return listener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void append(final LogContext context, final LogEntry entry) {
        // Returns at once and the write happens later on fileExecutor, so context and entry must
        // stay valid until then.
        fileExecutor.execute(new Runnable() {

            @Override
            public native void run();
        });
    }

    @Override
    public void write(LogContext context, LogEntry entry) {
    	// Runs on the caller's thread with converted set to true. Any Throwable, Errors included,
    	// is printed and swallowed, so write never throws.
    	try {
			appendToFile(context, true, entry);
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }

    private native void appendToFile(LogContext context, boolean converted, LogEntry entry);

    private native String resolveFileName(LogEntry entry);
}
