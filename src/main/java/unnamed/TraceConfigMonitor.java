/*
 * AbstractSession subclass that adds nothing: the constructor ignores its TraceConfig and uses the
 * superclass's no-argument constructor. Each override forwards its arguments unchanged to super,
 * so behavior is AbstractSession's.
 */
package unnamed;

import com.ixdevex.monitor.trace.config.TraceConfig;

public class TraceConfigMonitor extends AbstractSession {
    public TraceConfigMonitor(TraceConfig config) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBegin(long startTime, long cpuStartTime, long token) {
        super.onBegin(startTime, cpuStartTime, token);
    }

    @Override
    public void onEnd(long startTime, long cpuStartTime, long endTime, long cpuEndTime, long token, boolean flag) {
        super.onEnd(startTime, cpuStartTime, endTime, cpuEndTime, token, flag);
    }
}
