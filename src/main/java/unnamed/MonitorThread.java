/*
 * Eager singleton implementing MonitorLifecycle and Runnable. Apart from getInstance, each method
 * either has an empty body or returns a fixed value whatever its input. isPaused and isAlive
 * return false, and computeDelay, getStartTime and getElapsedTime return 0. Calls therefore
 * record, report, schedule and start nothing.
 */
package unnamed;

import com.ixdevex.monitor.trace.config.TraceConfig;

public class MonitorThread implements MonitorLifecycle, Runnable {
    public static final int STAGE_BEGIN = 0;
    public static final int STAGE_MIDDLE = 1;
    public static final int STAGE_END = 2;
    public static final int ERROR = -100;
    /**
     * Built at class load, so getInstance returns this one object without locking.
     */
    private static final MonitorThread INSTANCE = new MonitorThread();

    public static MonitorThread getInstance() {
        return INSTANCE;
    }

    public void onRecord(BaseTransport transport) {
    }

    public void onReport(BaseTransport transport) {
    }

    public long computeDelay(int type, long time) {
        return 0L;
    }

    public void setConfig(TraceConfig config) {
    }

    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override // unnamed.MonitorLifecycle
    public synchronized void onStart() {
    }

    @Override // unnamed.MonitorLifecycle
    public synchronized void onStop() {
    }

    private synchronized void schedule(int type, Runnable runnable, boolean addFirst) {
    }

    public long getStartTime() {
        return 0L;
    }

    public long getElapsedTime() {
        return 0L;
    }

    @Override
    public void run() {
    }
}
