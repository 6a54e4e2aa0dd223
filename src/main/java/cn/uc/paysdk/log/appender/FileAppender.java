/*
 * Writes each entry as one line into a file named after the entry's type and day, in the context's
 * log folder. append does the work on a shared file executor, and write does it on the caller's
 * thread. Before writing, the policy judges the current file; a refused file is finished. Creating
 * a new file finishes the type's other unfinished files. Finishing renames a file with the upload
 * suffix and hands it to the listener. The policy, listener and formatter must all be set first.
 */
package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEntry;
import cn.uc.paysdk.log.LogSink;
import cn.uc.paysdk.log.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.concurrent.Executor;

/**
 * 文件日志写入组件。append 在文件线程池中异步写入,write 在调用线程同步写入。
 */
public class FileAppender extends AbstractAppender {

    private static final String TAG = "FileAppender";

    /**
     * Holds the path of the last file written.
     */
    String path;
    private FilePolicy policy;
    private LogAppender encoder;
    private LogSink listener;
    
    /**
     * Static, so every FileAppender queues on the same executor. The package-level setter swaps it
     * for all instances.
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

    /**
     * The entry is written later on the executor. Any failure is printed there and never reaches
     * the caller.
     */
    @Override
    public void append(final LogContext context, final LogEntry entry) {
        fileExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    appendToFile(context, false, entry);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void write(LogContext context, LogEntry entry) {
    	try {
			appendToFile(context, true, entry);
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }

    /**
     * When the policy refuses the entry's file, that file is finished and the entry starts a new one.
     * The first entry of a new file also finishes the type's files of earlier days.
     */
    private void appendToFile(LogContext context, boolean converted, LogEntry entry) throws IOException {
        // mkdirs is harmless when the folder already exists.
        File folder = new File(context.getInternalLogPath());
        folder.mkdirs();
        String type = LogUtil.getTypeName(entry.type);
        // For example, an entry of type 1 goes to "stat_" followed by its day as yyyyMMdd, so each
        // type gets one file per day.
        File file = new File(folder, resolveFileName(entry));
        // Once the refused file is renamed away, it no longer exists, so the block below starts a
        // fresh file.
        if (file.exists() && !policy.accept(file.getPath())) {
            finish(folder, type, file);
        }
        if (!file.exists()) {
            // The prefix includes "_", so one type's files never match another type. Names already
            // ending in the upload suffix are skipped, so no file is finished twice.
            for (File earlier : folder.listFiles()) {
                if (earlier.getName().startsWith(type + "_") && !earlier.getName().endsWith(LogUtil.UPLOAD_SUFFIX)) {
                    finish(folder, type, earlier);
                }
            }
        }
        // Opens the file in append mode as UTF-8 for this one entry and closes it again when done.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            writer.write(buildLogLine(context, entry));
        }
        path = file.getPath();
    }

    /**
     * Renames the file "<type>_<yyyyMMddHHmmss>_<id>_upload", a name of its own, and hands it to the
     * listener.
     */
    private void finish(File folder, String type, File file) {
        // The timestamp uses the current time, and nextId keeps two names made in the same second
        // distinct.
        File finished = new File(folder, type + "_" + LogUtil.formatDate(new Date(), "yyyyMMddHHmmss") + "_"
                + LogUtil.nextId() + LogUtil.UPLOAD_SUFFIX);
        // If the rename fails, the file stays where it is and the listener is not called.
        if (file.renameTo(finished)) {
            listener.upload(finished.getPath());
        }
    }

    private String resolveFileName(LogEntry entry) {
        return LogUtil.getTypeName(entry.type) + "_" + LogUtil.formatDate(new Date(entry.time), "yyyyMMdd");
    }
}
