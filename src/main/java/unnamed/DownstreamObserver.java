package unnamed;

public interface DownstreamObserver<T> {
    void onSubscribe(@Nullable3 Disposable disposable);

    void onSuccess(@Nullable3 T value);

    void onError(@Nullable3 Throwable e);

    void onComplete();
}
