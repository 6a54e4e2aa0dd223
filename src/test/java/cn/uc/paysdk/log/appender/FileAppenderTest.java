/*
 * Tests how FileAppender rolls and uploads files. With a FileCountPolicy of 2 and a
 * NetworkUploader listener, each full file is renamed to sys_ plus 14 digits, an underscore, a
 * number and _upload, and is then posted to StubServer, whose LogUploadHandler keeps each
 * request's path and body. setUp starts the server and clears that record before any write. write
 * then waits on LogContext.NETWORK_EXECUTOR for the uploads.
 */
package cn.uc.paysdk.log.appender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.utils.DateUtil;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEntry;
import cn.uc.paysdk.log.Logger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.example.LogUploadHandler;
import vendor.example.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FileAppenderTest {
    private final FileAppender appender = new FileAppender();
    private LogContext context;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        CommonVars.context = RuntimeEnvironment.getApplication();
        Logger.init("roll_t");
        context = Logger.getContext();
        appender.setFormatter(new TextProcessor());
        // A limit of two: the trace below sends one and two, then three and four, and leaves five
        // in the current file, so the third entry into a file finishes it.
        appender.setPolicy(new FileCountPolicy(2));
        appender.setListener(new NetworkUploader(true));
        // RECEIVED is static, so records from earlier tests would leak into these checks without
        // this.
        LogUploadHandler.RECEIVED.clear();
    }

    @After
    public void tearDown() {
        StubServer.shutdown();
    }

    /** Writes one entry per text, then waits for the uploads they started. */
    private void write(String... texts) throws Exception {
        for (String text : texts) {
            LogEntry entry = new LogEntry();
            entry.time = System.currentTimeMillis();
            entry.consumedTimeStr = text;
            appender.write(context, entry);
        }
        // As with the file thread, this latch proves the uploads are done only if the network
        // executor runs tasks in the order queued.
        CountDownLatch done = new CountDownLatch(1);
        LogContext.NETWORK_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void eachRefusedFileIsFinishedUnderANameOfItsOwnAndUploaded() throws Exception {
        write("one", "two", "three", "four", "five");

        assertTrue(LogContext.sIsUploadSuccess);
        String uploads = String.join("", LogUploadHandler.RECEIVED);
        String finished = "/upload/sys_\\d{14}_\\d+_upload\n";
        // Five writes: one and two fill the first file, three rolls it and goes into the next file
        // with four, and five rolls that one. The uploads arrive in that order.
        assertTrue(uploads, uploads.matches(finished + "[^\n]*\\|one\n[^\n]*\\|two\n" + finished + "[^\n]*\\|three\n[^\n]*\\|four\n"));
        // Each uploaded body still equals the renamed file on disk, so an upload leaves its file
        // in place.
        for (String upload : LogUploadHandler.RECEIVED) {
            String[] nameAndLines = upload.split("\n", 2);
            File kept = new File(context.getInternalLogPath(), nameAndLines[0].substring("/upload/".length()));
            assertEquals(nameAndLines[1], Files.readString(kept.toPath()));
        }
        String current = new String(Files.readAllBytes(Paths.get(appender.getPath())), "UTF-8");
        assertTrue(current, current.matches("[^\n]*\\|five\n"));
    }

    @Test
    public void todaysFirstEntryFinishesAndUploadsAnEarlierDaysFile() throws Exception {
        File dir = new File(context.getInternalLogPath());
        dir.mkdirs();
        File yesterday = new File(dir, "sys_" + DateUtil.format(new Date(System.currentTimeMillis() - 86400000L), "yyyyMMdd"));
        Files.writeString(yesterday.toPath(), "old\n");

        write("today");

        // The first entry of today finishes the file dated yesterday: the file leaves its dated
        // name, and its one line is uploaded once.
        assertFalse(yesterday.exists());
        assertEquals(1, LogUploadHandler.RECEIVED.size());
        assertTrue(LogUploadHandler.RECEIVED.get(0).matches("/upload/sys_\\d{14}_\\d+_upload\nold\n"));
    }
}
