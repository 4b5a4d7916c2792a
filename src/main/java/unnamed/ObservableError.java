/*
 * Observable that fails each subscriber with an error that the given Callable creates anew for
 * every subscription.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ObservableError<T> extends BaseObservable<T> {

    public final Callable<? extends Throwable> errorSupplier;

    public ObservableError(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(DownstreamObserverType<? super T> s) {
        Throwable error;
        // A null from the supplier makes requireNonNull throw. That exception, like any thrown by
        // call, becomes the delivered error and is also passed to reportError.
        try {
            error = io.reactivex.internal.functions.ObjectHelper.requireNonNull(errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            error = t;
            ExceptionHelper.reportError(error);
        }
        // Runs after the catch, so the subscriber gets an error whether the supplier succeeded or
        // threw.
        EmptyDisposable.error(error, s);
    }
}
