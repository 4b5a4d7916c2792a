/*
 * Runs the wrapped Runnable synchronously on subscribe and signals completion once it returns.
 */
package unnamed;

public final class RunnableCompletable extends Payload {

    public final Runnable runnable;

    public RunnableCompletable(Runnable run) {
        this.runnable = run;
    }

    @Override
    public void subscribeActual(CompletionObserver s) {
        // onSubscribe comes before run, so the observer can dispose during run; disposal then
        // suppresses the completion signal.
        Disposable d = io.reactivex.disposables.b.b();
        s.onSubscribe(d);
        try {
            runnable.run();
        } catch (Throwable e) {
            ExceptionUtils.throwIfFatal(e);
            // An error reaches the observer only while d is undisposed. Otherwise it goes to
            // GlobalErrorHandler.
            if (!d.isDisposed()) {
                s.onError(e);
            } else {
                GlobalErrorHandler.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            s.onComplete();
        }
    }
}
