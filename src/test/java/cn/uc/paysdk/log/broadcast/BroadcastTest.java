/*
 * Tests LocalBroadcastManager delivery by action. It also tests BlockMonitor, which on a fixed
 * broadcast action writes an end entry with a main-thread stack to the mark log. The second test
 * sets up Logger with an inline executor and reads the file through LoggerTest.logOfToday.
 */
package cn.uc.paysdk.log.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.log.Logger;
import cn.uc.paysdk.log.LoggerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void localBroadcastReachesTheMatchingReceiverOnly() {
        List<String> got = new ArrayList<>();
        BroadcastReceiver a = receiver(got, "a");
        BroadcastReceiver b = receiver(got, "b");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        manager.registerReceiver(a, new IntentFilter("test.A"));
        manager.registerReceiver(b, new IntentFilter("test.B"));
        assertTrue(manager.hasMatchingReceivers(new Intent("test.A")));
        // Trace: the first send reaches only a, whose filter matches. After a is unregistered, the
        // second send finds no receiver, so exactly one entry is recorded.
        manager.sendBroadcast(new Intent("test.A"));
        manager.unregisterReceiver(a);
        manager.sendBroadcast(new Intent("test.A"));
        manager.unregisterReceiver(b);
        assertEquals(Arrays.asList("a test.A"), got);
    }

    @Test
    public void blockMonitorLogsTheMainThreadStackOfABlock() throws Exception {
        CommonVars.context = app;
        Logger.setLogExecutor(Runnable::run);
        Logger.init("block_t");
        BlockMonitor monitor = new BlockMonitor(app);
        monitor.start();
        Intent block = new Intent("com.ninegame.apmsdk.log.blockcanary");
        // Two broadcasts 300 ms apart. The check below expects an end entry naming BlockMonitor,
        // along with this test method's name from the stack of the thread running the test.
        LocalBroadcastManager.getInstance(app).sendBroadcast(block);
        Thread.sleep(300);
        LocalBroadcastManager.getInstance(app).sendBroadcast(block);
        monitor.stopMonitoring();
        String log = LoggerTest.logOfToday("mark");
        assertTrue(log, log.contains("|end|BlockMonitor|") && log.contains("blockMonitorLogsTheMainThreadStackOfABlock"));
    }

    /**
     * Each receiver records its name and the action, so the list shows which receiver got which
     * broadcast.
     */
    private static BroadcastReceiver receiver(List<String> got, String name) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(name + " " + intent.getAction());
            }
        };
    }
}
