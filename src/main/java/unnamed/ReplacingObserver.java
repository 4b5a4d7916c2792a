/*
 * Passes success and error straight to the downstream observer while keeping the latest
 * subscription in a shared AtomicReference.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingObserver<T> implements SingleValueObserver<T> {

    public final AtomicReference<Disposable> disposableRef;

    public final SingleValueObserver<? super T> downstream;

    public ReplacingObserver(AtomicReference<Disposable> disposableRef, SingleValueObserver<? super T> downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace stores d without disposing the previous Disposable, or disposes d if the
        // reference is already disposed; downstream never receives onSubscribe.
        DisposableHelper.replace(disposableRef, d);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }
}
