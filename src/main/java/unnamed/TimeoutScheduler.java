/*
 * Declares scheduling a Netty TimerTask after a delay, and a stop that returns Timeouts.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.netty.util.Timeout;
import io.netty.util.TimerTask;

public interface TimeoutScheduler {

    Timeout scheduleTimeout(TimerTask task, long timeout, TimeUnit timeUnit);

    Set<Timeout> stop();

}
