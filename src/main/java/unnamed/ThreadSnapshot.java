package unnamed;

/**
 * Point-in-Time Snapshot view of a Thread.
 */
public interface ThreadSnapshot {
    /**
     * Gets the ID of this thread.
     */
    public long id();
    /**
     * Gets the name of this thread.
     */
    public String name();
    /**
     * Gets the state of this thread.
     */
    public Thread.State state();
    /**
     * Checks if this thread is alive.
     */
    public boolean isAlive();
    /**
     * Checks if this thread is a daemon thread.
     */
    public boolean isDaemon();
    /**
     * Checks if this thread has been interrupted.
     */
    public boolean isInterrupted();
    /**
     * Gets the priority of this thread.
     */
    public int priority();
    /**
     * Gets the stack trace of this thread.
     */
    public StackTraceElement[] getStackTrace();
}
