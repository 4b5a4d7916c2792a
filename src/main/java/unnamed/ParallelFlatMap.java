/*
 * Builds a parallel stage that flat-maps every rail of source. subscribe wraps each downstream
 * subscriber through t0.M8, passing the mapper and the three settings. It then subscribes source
 * with those wrappers in the same order, so rail i feeds subscribers[i]. The rail count is taken
 * directly from source.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.t0;

/**
 * Flat-maps the values of each rail of the source with the mapper.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class ParallelFlatMap<T, R> extends ParallelStream<R> {

    public final ParallelStream<T> source;

    public final ValueMapper<? super T, ? extends PublisherWrapper<? extends R>> mapper;

    public final boolean delayError;

    public final int maxConcurrency;

    public final int prefetch;

    public ParallelFlatMap(ParallelStream<T> source,
              ValueMapper<? super T, ? extends PublisherWrapper<? extends R>> mapper,
              boolean delayError, int maxConcurrency, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.delayError = delayError;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(Subscriber[] subscribers) {
        // When validate returns false, subscribe returns without subscribing source.
        if (!validate(subscribers)) {
            return;
        }

        int n = subscribers.length;
        Subscriber[] parents = new Subscriber[n];

        for (int i = 0; i < n; i++) {
            parents[i] = t0.M8(subscribers[i], mapper, delayError, maxConcurrency, prefetch);
        }

        source.subscribe(parents);
    }
}
