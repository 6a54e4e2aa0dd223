/*
 * Thread that samples the main thread's stack every 50 ms while a block is open. Local broadcasts
 * on a fixed action open and close that window. Closing it logs every sample through
 * Logger.markEnd with the milliseconds elapsed since the window opened. The constructor registers
 * the receiver, start() must be called to begin sampling, and stopMonitoring unregisters the
 * receiver and ends the thread.
 */
package cn.uc.paysdk.log.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.uc.paysdk.log.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

public class BlockMonitor extends Thread {
    private static final int MAX_STACK_DEPTH = 64;
    private static final long SAMPLE_INTERVAL_MILLIS = 50L;

    private Context context;
    private BroadcastReceiver receiver;
    private boolean running = false;
    private long startTime = 0L;
    /**
     * A copy-on-write list lets the sampling thread add samples while the receiver iterates over
     * them and clears them.
     */
    private CopyOnWriteArrayList<StackSample> samples = new CopyOnWriteArrayList<>();

    public BlockMonitor(Context context) {
        this.context = context;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast flips sampling: the first marks the start of a block, the next
                // its end, when the block's samples are logged.
                if (!running) {
                    // Drops anything left over, so a new window starts empty.
                    samples.clear();
                    startTime = System.currentTimeMillis();
                    running = true;
                    return;
                }
                running = false;
                for (StackSample sample : samples) {
                    // For example, a window opened at 1000 ms with a sample taken at 1150 ms logs
                    // 150 with that sample's stack.
                    Logger.markEnd("BlockMonitor", sample.time - sample.startTime, sample.stack);
                }
                samples.clear();
            }
        };
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("com.ninegame.apmsdk.log.blockcanary"));
    }

    public void stopMonitoring() {
        // Unregistering first keeps later broadcasts from toggling a monitor that is being
        // stopped.
        if (context != null && receiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.unregisterReceiver(receiver);
        }
        try {
            // Turns sampling off before the thread is stopped. Any exception from sleeping or
            // stopping is swallowed.
            running = false;
            sleep(1L);
            stop();
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        // Runs until stopMonitoring stops the thread; samples only while a block is open.
        while (true) {
            if (running) {
                samples.add(collectSample(startTime, System.currentTimeMillis()));
            }
            try {
                // An interrupt ends the loop and so ends the thread.
                sleep(SAMPLE_INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private StackSample collectSample(long startTime, long time) {
        // The thread of the main looper is the UI thread, so a sample shows what the UI was doing
        // at that moment.
        return new StackSample(startTime, time,
                formatStack(context.getMainLooper().getThread().getStackTrace()));
    }

    private String formatStack(StackTraceElement[] stackTrace) {
        StringBuilder stack = new StringBuilder();
        // At most 64 frames are kept, one per line, which bounds the size of each logged sample.
        for (int i = 0; i < stackTrace.length && i < MAX_STACK_DEPTH; i++) {
            stack.append(stackTrace[i]).append('\n');
        }
        return stack.toString();
    }
}
