package cn.uc.paysdk.log.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

public class BlockMonitor extends Thread {
    private static final int MAX_STACK_DEPTH = 64;

    private Context context;
    private BroadcastReceiver receiver;
    private boolean running = false;
    private long startTime = 0L;
    /**
     * Copy-on-write, so iterating the samples while another thread adds one sees a snapshot and
     * never throws ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<StackSample> samples = new CopyOnWriteArrayList<>();

    /**
     * Registers the receiver as soon as the object is built, before start() is called, so the
     * action is listened for even if the thread never runs.
     */
    public BlockMonitor(Context paramContext) {
        context = paramContext;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(paramContext);
        receiver = new BroadcastReceiver() {
            @Override
            public native void onReceive(Context context, Intent intent);
        };
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("com.ninegame.apmsdk.log.blockcanary"));
    }

    public void stopMonitoring() {
        if (context != null && receiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.unregisterReceiver(receiver);
        }
        // Any exception from this block is swallowed, so stopMonitoring never throws from this
        // step.
        try {
            running = false;
            sleep(1L);
            stop();
        } catch (Exception e) {
        }
    }

    @Override
    public native void run();

    private native StackSample collectSample(long paramLong1, long paramLong2);

    private native String formatStack(StackTraceElement[] paramArrayOfStackTraceElement);
}
