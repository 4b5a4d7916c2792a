/*
 * Shared single observable whose subscription only hands the observer EmptyDisposable.NEVER and
 * signals nothing after that.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable extends io.reactivex.h<Object> {

    public static final io.reactivex.h<Object> instance = new NeverObservable();

    /**
     * Private, so instance is the only object of this class.
     */
    private NeverObservable() {
    }

    @Override
    public void H5(Observer<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
