package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the flash chat matching request again while the server still matches: the matching
 * engine registers its request (setOnPoll), poll(seconds) runs it once after that many seconds,
 * cancel() drops a pending run.
 */
public final class MatchingPoller {
    private static final MatchingPoller INSTANCE = new MatchingPoller();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable onPoll;
    private final Runnable pollTask = () -> {
        Runnable task = onPoll;
        if (task != null) {
            task.run();
        }
    };

    private MatchingPoller() {
    }

    public static MatchingPoller getInstance() {
        return INSTANCE;
    }

    /** The request to run on each poll (the last engine that registered). */
    public void setOnPoll(Runnable onPoll) {
        this.onPoll = onPoll;
    }

    /** Runs the registered request once, after the given seconds (a pending run is replaced). */
    public void poll(int seconds) {
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, Math.max(0, seconds) * 1000L);
    }

    public void cancel() {
        handler.removeCallbacks(pollTask);
    }
}
