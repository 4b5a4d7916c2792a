package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.EmptySubscription;

import unnamed.Subscriber;

import java.util.concurrent.Callable;

/**
 * Calls a Publisher Supplier for each individual Subscriber to return the actual Publisher to
 * subscribe to.
 * @param <T> the value type of the flow
 */
public final class DeferredFlowable<T> extends Flowable<T> {

    public final Callable<? extends PublisherWrapper<? extends T>> publisherSupplier;

    public DeferredFlowable(Callable<? extends PublisherWrapper<? extends T>> publisherSupplier) {
        this.publisherSupplier = publisherSupplier;
    }

    /**
     * The supplier runs once per subscriber, so each subscriber gets its own publisher.
     */
    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        PublisherWrapper pub;

        try {
            // A null publisher becomes a NullPointerException that is delivered to the subscriber.
            pub = ObjectHelper.requireNonNull(publisherSupplier.call(), "The publisher supplied is null");
        } catch (Throwable t) {
            // Fatal errors are rethrown. Others reach the subscriber through onSubscribe followed
            // by onError.
            ErrorGuard.throwIfFatal(t);
            EmptySubscription.error(t, s);
            return;
        }

        // This sits outside the try, so failures during subscribe are not reported as supplier
        // errors.
        pub.subscribe(s);
    }
}
