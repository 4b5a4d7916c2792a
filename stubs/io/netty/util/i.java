// Stand-in for Netty's hashed-wheel timer under the short name the app's ppnio classes call (i):
// a(task, delay, unit) schedules a task once, p() starts the timer thread, stop() ends it. It runs
// on the real io.netty.util.HashedWheelTimer from the netty-all jar.
package io.netty.util;

import java.util.concurrent.TimeUnit;

import unnamed.TimeoutHandle;

public class i {
    private final HashedWheelTimer timer = new HashedWheelTimer();

    /** Runs task once after delay; the handle it gets is the one returned here. */
    public TimeoutHandle a(final r task, long delay, TimeUnit unit) {
        final Handle handle = new Handle();
        handle.timeout = timer.newTimeout(timeout -> task.a(handle), delay, unit);
        return handle;
    }

    public void p() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }

    private static final class Handle implements TimeoutHandle {
        private volatile Timeout timeout;

        @Override
        public boolean isCancelled() {
            return timeout.isCancelled();
        }

        @Override
        public boolean cancel() {
            return timeout.cancel();
        }
    }
}
