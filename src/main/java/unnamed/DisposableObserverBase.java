/*
 * Keeps the upstream disposable in an AtomicReference shared by dispose, isDisposed and
 * onSubscribe; dispose swaps in DisposableHelper's DISPOSED marker, which isDisposed then checks
 * for.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements SingleCallback<T>, DisposableResource {
    public final AtomicReference<DisposableResource> disposable = new AtomicReference<DisposableResource>();

    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public final boolean isDisposed() {
        return disposable.get() == DisposableHelper.DISPOSED;
    }

    /**
     * Implement to perform initialization before the upstream sends its items.
     */
    public void onStart() {

    }

    @Override
    public final void onSubscribe(@NullableParam DisposableResource d) {
        // onStart runs only when setOnce reports that it stored the disposable.
        if (DisposableSetter.setOnce(disposable, d, getClass())) {
            onStart();
        }
    }
}
