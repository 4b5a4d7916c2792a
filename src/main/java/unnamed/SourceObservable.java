package unnamed;

/**
 * Adapts a SourceFunction into a BaseObservable; each subscription hands the observer straight to
 * source.subscribe.
 */
public final class SourceObservable<T> extends BaseObservable<T> {
    public final SourceFunction<T> source;

    public SourceObservable(SourceFunction<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(ValueObserver<? super T> s) {
        source.subscribe(s);
    }
}
