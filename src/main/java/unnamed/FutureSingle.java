/*
 * Adapts a Future into a one-shot value source. On subscribe it gives the observer a disposable,
 * then blocks the subscribing thread on the future. A non-null value goes to onSuccess and a null
 * result goes to onComplete. A failure goes to onError, and an ExecutionException is first
 * replaced by its cause.
 */
package unnamed;

import io.reactivex.disposables.Disposables;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureSingle<T> extends ValueSource<T> {
    
    public final Future<? extends T> future;
    
    public final long timeout;
    
    public final TimeUnit timeUnit;

    public FutureSingle(Future<? extends T> future, long timeout, TimeUnit timeUnit) {
        this.future = future;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void subscribeActual(DownstreamObserver<? super T> observer) {
        Disposable d = Disposables.b();
        observer.onSubscribe(d);

        // If the observer disposes inside onSubscribe, the future is never queried.
        if (!d.isDisposed()) {
            T v;
            try {
                // a non-positive timeout waits without limit
                long timeout = this.timeout;
                if (timeout <= 0L) {
                    v = future.get();
                } else {
                    v = future.get(timeout, timeUnit);
                }
            } catch (Throwable ex) {
                Throwable t = ex;
                if (t instanceof ExecutionException) {
                    // Other failures, such as a timeout or an interruption, are passed on
                    // unchanged.
                    t = t.getCause();
                }
                ExceptionHelper.handleThrowable(t);
                if (!d.isDisposed()) {
                    observer.onError(t);
                }
                return;
            }
            // Disposal during the wait suppresses the result, so no signal is sent after dispose.
            if (!d.isDisposed()) {
                if (v == null) {
                    observer.onComplete();
                } else {
                    observer.onSuccess(v);
                }
            }
        }
    }
    
}
