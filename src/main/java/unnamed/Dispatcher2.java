package unnamed;

public abstract class Dispatcher2 {
    public abstract boolean isRunning();
    /**
     * Returns a Dispatcher2, so calls can be chained.
     */
    public abstract Dispatcher2 withCallback(Runnable callback);
}
