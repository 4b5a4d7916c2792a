/*
 * Shared singleton Observable that emits nothing: each subscriber gets onSubscribe and then
 * onComplete at once, and as a callable it yields null.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyObservable
        extends io.reactivex.h<Object> implements TaskCallable<Object> {

    public static final io.reactivex.h<Object> INSTANCE = new EmptyObservable();

    private EmptyObservable() {
    }

    @Override
    public void H5(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
