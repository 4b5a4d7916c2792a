package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The Rx schedulers the app's streams run on. */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    /** Work off the main thread (audio frames fed to the speech recognizer). */
    public static Scheduler background() {
        return Schedulers.io();
    }
}
