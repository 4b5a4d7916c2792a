/*
 * Keeps the first non-null item, disposes upstream and counts down to wake the waiter; an error is
 * stored only if no value arrived.
 */
package unnamed;

public final class FirstValueSubscriber<T> extends BlockingValueObserver<T> {

    @Override
    public void onNext(T item) {
        if (value == null) {
            value = item;
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (value == null) {
            error = throwable;
        }
        countDown();
    }

}
