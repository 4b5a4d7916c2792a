package unnamed;

/** A task scheduled on a timer (io.netty.util.i): it can be cancelled until it has run. */
public interface TimeoutHandle {
    boolean isCancelled();

    boolean cancel();
}
