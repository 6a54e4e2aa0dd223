/*
 * Sends each entry as one line, led by its type name, in a POST to a fixed log address. append
 * queues write on a shared network executor, while write posts on the caller's thread. The result
 * of the post is discarded.
 */
package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEntry;
import cn.uc.paysdk.log.Logger;
import cn.uc.paysdk.log.util.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * 网络日志写入组件,append 在网络线程池中异步调用 write。
 * 
 */
public class NetworkAppender extends AbstractAppender {

	private static final String TAG = "NetworkAppender";

	static final String LOG_URL = "http://log.vendor.example/log";
	
	/**
	 * Static and shared by every instance. The package-level setter replaces it for all of them.
	 */
	static Executor executor = LogContext.NETWORK_EXECUTOR;
	static void setExecutor(Executor executor) {
		NetworkAppender.executor = executor;
	}

	@Override
    public void append(final LogContext context, final LogEntry entry) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				write(context, entry);
			}
		});
	}

	@Override
    public void write(LogContext context, LogEntry entry) {
		// The query string comes from Logger.getSdkCI for the system context, and the body is the
		// line as UTF-8.
		NetworkUploader.post(LOG_URL + "?" + Logger.getSdkCI(context.getSystemProxy().context()),
				buildLogLine(context, entry).getBytes(StandardCharsets.UTF_8));
	}

    /**
     * For example, a stat entry becomes "stat|" followed by the base line.
     */
    @Override
    protected String buildLogLine(LogContext context, LogEntry entry) {
		// No file tells the entry's type here, so the line leads with it.
		return LogUtil.getTypeName(entry.type) + "|" + super.buildLogLine(context, entry);
	}
}
