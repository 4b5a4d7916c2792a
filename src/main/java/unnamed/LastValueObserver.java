package unnamed;

/**
 * Keeps the last received value; an error clears it, stores the error and counts down.
 *
 * @param <T> the value type received
 */
public final class LastValueObserver<T> extends BlockingValueObserver<T> {
    /**
     * Drops any earlier value so that waiters see only the error.
     */
    @Override
    public void onError(Throwable e) {
        value = null;
        error = e;
        countDown();
    }

    @Override
    public void onNext(T value) {
        // Overwrites without counting down, so only the latest value is kept.
        this.value = value;
    }
}
