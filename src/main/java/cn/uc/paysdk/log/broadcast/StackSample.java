package cn.uc.paysdk.log.broadcast;

/**
 * The main thread's stack taken at time, during a block that began at startTime.
 */
public class StackSample {
    final long startTime;
    final long time;
    final String stack;

    StackSample(long startTime, long time, String stack) {
        this.startTime = startTime;
        this.time = time;
        this.stack = stack;
    }
}
