package cn.uc.paysdk.log.appender;

import static org.junit.Assert.assertTrue;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEntry;
import cn.uc.paysdk.log.Logger;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.example.LogUploadHandler;
import vendor.example.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FileAppenderTest {

    @Test
    public void refusedPolicyRollsToANewFileAndUploadsTheOldOne() throws Exception {
        StubServer.start();
        CommonVars.context = RuntimeEnvironment.getApplication();
        Logger.init("roll_t");
        LogContext context = Logger.getContext();
        FileAppender appender = new FileAppender();
        appender.setFormatter(new TextProcessor());
        appender.setPolicy(new FileCountPolicy(2));
        appender.setListener(new NetworkUploader(true));
        LogUploadHandler.RECEIVED.clear();
        for (String text : new String[] {"one", "two", "three"}) {
            LogEntry entry = new LogEntry();
            entry.time = System.currentTimeMillis();
            entry.consumedTimeStr = text;
            appender.write(context, entry);
        }
        CountDownLatch done = new CountDownLatch(1);
        LogContext.NETWORK_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        StubServer.shutdown();

        assertTrue(LogContext.sIsUploadSuccess);
        String upload = String.join("", LogUploadHandler.RECEIVED);
        assertTrue(upload, upload.matches("/upload/sys_\\d{14}_upload\n[^\n]*\\|one\n[^\n]*\\|two\n"));
        String current = new String(Files.readAllBytes(Paths.get(appender.getPath())), "UTF-8");
        assertTrue(current, current.matches("[^\n]*\\|three\n"));
    }
}
