/*
 * Singleton source that, on subscription, gives the subscriber EmptySubscription.INSTANCE and
 * signals nothing else, neither items nor completion.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyObservable2 extends io.reactivex.c_2<Object> {
    public static final io.reactivex.c_2<Object> EMPTY = new EmptyObservable2();

    private EmptyObservable2() {
    }

    @Override
    public void k6(Subscriber<? super Object> subscriber) {
        subscriber.onSubscribe(EmptySubscription.INSTANCE);
    }

}
