package unnamed;

/** A request that runs once, in the background, and reports to a Callback. */
public interface Call<R, T> {
    void enqueue(Callback<T, R> callback);

    void cancel();

    boolean isCanceled();
}
