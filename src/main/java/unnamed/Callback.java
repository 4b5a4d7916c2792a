package unnamed;

/** Result of an asynchronous Call: the response (R) or the failure. */
public interface Callback<T, R> {
    void onResponse(Call<?, T> call, R response);

    void onFailure(Call<?, T> call, Throwable t);
}
