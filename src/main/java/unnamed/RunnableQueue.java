package unnamed;

public abstract class RunnableQueue {
    public abstract boolean isRunning();
    /**
     * Returns a RunnableQueue, so calls can be chained.
     */
    public abstract RunnableQueue withCallback(Runnable callback);
}
