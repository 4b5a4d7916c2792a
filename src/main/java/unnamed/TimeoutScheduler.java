package unnamed;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.netty.util.TimerTask;

public interface TimeoutScheduler {

    /**
     * The task is a Netty TimerTask, and its delay is timeout measured in timeUnit.
     */
    TimeoutHandle scheduleTimeout(TimerTask task, long timeout, TimeUnit timeUnit);

    Set<TimeoutHandle> stop();

}
