package unnamed;

/**
 * One login request in flight: the page cancels it when the user leaves, and the request marks it
 * finished; a cancelled request's result is dropped. Posted on the bus when a guest account changed.
 */
public class RequestContext {
    private volatile boolean cancelled;
    private volatile boolean finished;

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
