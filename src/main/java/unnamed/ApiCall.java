package unnamed;

/** A game API request that runs once, in the background, and reports to an ApiCallback. */
public interface ApiCall<R, T> {
    void enqueue(ApiCallback<T, R> callback);

    void cancel();

    boolean isCanceled();
}
