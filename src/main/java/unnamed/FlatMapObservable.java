/*
 * Operator that holds a source publisher, a mapper from each item to an inner publisher, a buffer
 * size and an error mode, and hands all of them to library helpers when a subscriber arrives.
 */
package unnamed;

import io.reactivex.internal.util.ErrorMode;

public final class FlatMapObservable<T, R> extends io.reactivex.c_2<R> {
    public final PublisherWrapper<T> source;
    public final MapperFunction<? super T, ? extends PublisherWrapper<? extends R>> mapper;
    public final int bufferSize;
    public final ErrorMode errorMode;

    public FlatMapObservable(PublisherWrapper<T> source, MapperFunction<? super T, ? extends PublisherWrapper<? extends R>> mapper, int bufferSize, ErrorMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.bufferSize = bufferSize;
        this.errorMode = errorMode;
    }

    @Override
    public void k6(Subscriber<? super R> subscriber) {
        // A true result ends subscription here, and source is not subscribed in that case.
        if (io.reactivex.internal.operators.flowable.x2.b(source, subscriber, mapper)) {
            return;
        }
        // Otherwise source is subscribed with the subscriber that u.M8 builds from the downstream
        // subscriber and the stored mapper, buffer size and error mode.
        source.subscribe(io.reactivex.internal.operators.flowable.u.M8(subscriber, mapper, bufferSize, errorMode));
    }
}
