/*
 * Sits between an upstream source and a downstream subscriber, and hands itself to the downstream
 * as its subscription. Request and cancel go straight to the upstream subscription, and clear and
 * isEmpty go to the upstream's queue view. The done flag lets onComplete or onError reach
 * downstream at most once. Subclasses handle the items and may negotiate queue fusion through
 * establishFusion.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class BaseQueueSubscriber<T, R> implements ItemFilter<T>, ListRequestContract<R> {
    public final ItemFilter<? super R> downstream;

    public Subscription subscription;

    public ListRequestContract<T> queueSubscription;

    public boolean done;

    public int fusionMode;

    public BaseQueueSubscriber(ItemFilter<? super R> actual) {
        this.downstream = actual;
    }

    public void onStart() {
    }

    public boolean isFusionAllowed() {
        return true;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // validate keeps only the first subscription, so request, cancel and fail depend on
        // onSubscribe having run first.
        if (SubscriptionHelper.validate(this.subscription, s)) {
            this.subscription = s;
            if (s instanceof ListRequestContract)
                this.queueSubscription = (ListRequestContract<T>) s;
            // If isFusionAllowed returns false, the downstream never receives onSubscribe and
            // onStart is skipped.
            if (isFusionAllowed()) {
                this.downstream.onSubscribe(this);
                onStart();
            }
        }
    }

    @Override
    public void onComplete() {
        if (this.done)
            return;
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // An error that arrives after a terminal signal goes to ErrorHandler instead of the
        // downstream.
        if (this.done) {
            ErrorHandler.onError(t);
            return;
        }
        this.done = true;
        this.downstream.onError(t);
    }

    public final int establishFusion(int mode) {
        ListRequestContract<T> qs = this.queueSubscription;
        // Any mode with bit 0x4 set returns 0 without asking upstream. For example, mode 0x3 with
        // a queue-capable upstream is forwarded, and a nonzero answer such as 1 is stored in
        // fusionMode.
        if (qs != null && (mode & 0x4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0)
                this.fusionMode = m;
            return m;
        }
        return 0;
    }

    @Override
    public void cancel() {
        this.subscription.cancel();
    }

    @Override
    public void request(long n) {
        this.subscription.request(n);
    }

    @Override
    public void clear() {
        this.queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return this.queueSubscription.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        // Values enter this stage only from upstream, so offering into it is rejected.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R v1, R v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    /**
     * throwIfFatal rethrows fatal errors instead of reporting them. Otherwise upstream is
     * cancelled before onError, so no further items arrive after the error.
     */
    public final void fail(Throwable t) {
        ExceptionHelper.throwIfFatal(t);
        this.subscription.cancel();
        onError(t);
    }
}
