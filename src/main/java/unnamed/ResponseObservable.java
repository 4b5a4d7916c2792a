/*
 * Wraps each subscriber in a ResultWrappingObserver before subscribing it to the source, so
 * subscribers receive CallResult values.
 */
package unnamed;

@InternalApi
public final class ResponseObservable<T> extends BaseObservable<CallResult<T>> {
    public final ResponseSource<T> source;

    public ResponseObservable(ResponseSource<T> source) {
        this.source = source;
    }

    @Override public void subscribeActual(SingleCallback<? super CallResult<T>> observer) {
        source.subscribe(new ResultWrappingObserver<>(observer));
    }

}
