package cn.uc.paysdk.log;

import cn.uc.paysdk.log.appender.DateFileFilter;
import cn.uc.paysdk.log.appender.ExpiredFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;
import java.util.List;

public class LogFileCleaner {

    /**
     * Shared static sink, null until setSink is called.
     */
    static LogSink sink = null;

    public static void setSink(LogSink sinkNew) {
        sink = sinkNew;
    }

    /**
     * Runs the two passes in this fixed order on the calling thread: filter1 goes to deleteFiles, then
     * filter2 goes to deleteSurplusFiles.
     */
    public static void clean(LogContext context, FileFilter filter1, FileFilter filter2) {
        deleteFiles(context, filter1);
        deleteSurplusFiles(context, filter2);
    }

    private static void deleteSurplusFiles(LogContext context, FileFilter filter) {
        // The filter sees the files left by the first pass and selects the surplus itself.
        deleteFiles(context, filter);
    }

    public static void deleteFiles(LogContext context, FileFilter filter) {
        File[] files = listFiles(context.getInternalLogPath(), filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Cleans by the context's config: files older than its storage days, then those beyond its file
     * number.
     */
    public static void clean(LogContext context) {
        LogConfig config = context.getConfig();
        Date now = new Date();
        clean(context, new ExpiredFileFilter(now, config.getMaxStorageDays()),
                new DateFileFilter(now, config.getMaxLogFileNumber()));
    }


    static native String a(String s);

    /**
     * Any Throwable is turned into null. listFiles also returns null when path is not a readable
     * directory, so callers must check for null.
     */
    static File[] listFiles(String path, FileFilter filter) {
        try {
            File dir = new File(path);
            return dir.listFiles(filter);
        } catch (Throwable t) {
            return null;
        }
    }

    static native List<File> b(LogContext context, FileFilter filter);

    static native void a(String folder, FileFilter filter, List<File> results);

    static native List<File> a(List<File> files, int limit);

}
