package unnamed;

/** Result of an asynchronous ApiCall: the response (R) or the failure. */
public interface ApiCallback<T, R> {
    void onResponse(ApiCall<?, T> call, R response);

    void onFailure(ApiCall<?, T> call, Throwable t);
}
