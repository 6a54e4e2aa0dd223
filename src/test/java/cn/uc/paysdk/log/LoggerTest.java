/*
 * Checks the logging package under Robolectric: Logger calls turn into escaped, pipe-separated
 * lines in one daily file per type, LogConfig values outlive the instance that set them,
 * LogFileCleaner prunes the log folder, and the path and config reach their siblings. setUp runs
 * before each test: it sets CommonVars.context, makes the log executor run inline and calls
 * Logger.init. Writes still pass through LogContext.FILE_EXECUTOR, so the files are read through
 * logOfToday.
 */
package cn.uc.paysdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.utils.DateUtil;
import cn.uc.paysdk.log.appender.CompositeAppender;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits for the file thread, then returns the text of today's log file of type. */
    public static String logOfToday(String type) throws Exception {
        // The latch task is queued behind the pending writes, so its countdown proves them done
        // only if the file executor runs tasks in the order given.
        CountDownLatch done = new CountDownLatch(1);
        LogContext.FILE_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The name is the type, an underscore and today's date as eight digits, so "sys" reads the
        // same file that today's calls wrote.
        File file = new File(Logger.getContext().getInternalLogPath(), type + "_" + DateUtil.format(new Date(), "yyyyMMdd"));
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Before
    public void setUp() {
        CommonVars.context = app;
        // Runnable::run makes each Logger call hand on its work before it returns, so only the
        // file thread is left to wait for.
        Logger.setLogExecutor(Runnable::run);
        Logger.init("logs_t");
    }

    @Test
    public void callsLandAsEscapedLinesInTheFileOfTheirType() throws Exception {
        // The message holds a pipe and a newline. The checks below expect both escaped, so one
        // call stays one line and the field count stays fixed.
        Logger.d("tag", "evt", "a|b\nc");
        Logger.e("tag", "evt", "state", "boom");
        Logger.markSuccess("tag", 12L, "done");
        // Exactly two lines here proves the embedded newline did not split the first entry, while
        // the mark call went to its own file.
        String[] sys = logOfToday("sys").split("\n");
        assertEquals(2, sys.length);
        assertTrue(sys[0], sys[0].contains("|debug|tag|evt|") && sys[0].endsWith("|a\\|b\\nc"));
        assertTrue(sys[1], sys[1].contains("|error|tag|state|evt|") && sys[1].endsWith("|boom"));
        assertTrue(logOfToday("mark").endsWith("|success|tag|||-1|-1|||12|done\n"));
    }

    @Test
    public void configValuesSurviveANewInstance() {
        assertEquals(LogConfig.DEFAULT_UPLOAD_LEVEL, new LogConfig(app).getUploadLevel());
        // Each setter runs on a throwaway instance and each read on a new one, so the values must
        // be stored outside the object.
        new LogConfig(app).setUploadLevel(0);
        new LogConfig(app).setMaxLogCountOfActionFile(7);
        assertEquals(0, new LogConfig(app).getUploadLevel());
        assertEquals(7, new LogConfig(app).getMaxLogCountOfActionFile());
    }

    @Test
    public void cleanerRemovesExpiredThenSurplusFilesByTheConfig() throws Exception {
        new LogConfig(app).setMaxLogFileNumber(2);
        File dir = new File(Logger.getContext().getInternalLogPath());
        dir.mkdirs();
        long now = System.currentTimeMillis();
        String today = DateUtil.format(new Date(), "yyyyMMdd");
        // Newest, but named five days ago: only the expiry pass removes it.
        File expired = touch(dir, "sys_" + DateUtil.format(new Date(now - 5 * 86400000L), "yyyyMMdd"), now - 500);
        File oldest = touch(dir, "sys_" + today, now - 3000);
        File middle = touch(dir, "mark_" + today, now - 2000);
        File newest = touch(dir, "sys_" + DateUtil.format(new Date(), "yyyyMMddHHmmss") + "_upload", now - 1000);
        // Trace with a limit of two: the expiry pass drops the file dated five days back by its
        // name, leaving three. The count pass then drops the one with the oldest modification
        // time, now minus 3000 ms, and keeps the other two.
        LogFileCleaner.clean(Logger.getContext());
        assertFalse(expired.exists());
        assertFalse(oldest.exists());
        assertTrue(middle.exists() && newest.exists());
    }

    @Test
    public void externalPathAndConfigFollowTheirSiblings() {
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath() + "/logs_t", Logger.getContext().getExternalLogPath());
        List<LogConfig> heard = new ArrayList<>();
        LogAppender recorder = new LogAppender() {
            public void setConfig(LogConfig config) { heard.add(config); }
            public void append(LogContext context, LogEntry entry) { }
            public void write(LogContext context, LogEntry entry) { }
        };
        LogConfig config = new LogConfig(app);
        // The same recorder is listed twice and hears the same config twice, so each listed
        // appender gets it in list order, duplicates included.
        new CompositeAppender(List.of(recorder, recorder)).setConfig(config);
        assertEquals(List.of(config, config), heard);
    }

    private static File touch(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        // Fails at once if the file already exists or its time can't be set, so every file the
        // cleaner sees has a known modification time.
        assertTrue(file.createNewFile() && file.setLastModified(modified));
        return file;
    }
}
