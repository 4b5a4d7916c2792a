/*
 * Wraps a Subscriber so that onNext, onError and onComplete coming from different threads reach it
 * one at a time. The thread that finds emitting false delivers directly. Other threads append
 * notifications to queue under the lock, and the emitting thread drains them before it releases
 * emitting. done marks a terminal signal: later items are dropped and extra errors go to
 * ErrorHandler.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {

    /**
     * Starting capacity of a queue created to hold buffered notifications.
     */
    public static final int BUFFER_SIZE = 4;


    public final Subscriber<? super T> downstream;
    public final boolean delayError;

    /**
     * Set once in onSubscribe; cancel, request and onNext's null path all assume it is already
     * set.
     */
    public Subscription upstream;

    public boolean emitting;

    public AppendOnlyLinkedArrayList<Object> queue;

    public volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this(downstream, false);
    }

    /**
     * Construct a SerializedSubscriber by wrapping the given actual Subscriber
     * and optionally delaying the errors till all regular
     * values have been emitted from the internal buffer.
     *
     * @param actual     the actual Subscriber to wrap
     * @param delayError if {@code true}, errors are emitted after regular values have been emitted
     */
    public SerializedSubscriber(Subscriber<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    /**
     * Swaps the queue out under the lock and replays it outside the lock, so other threads can
     * keep queueing. It stops when no queue is left, clearing emitting, or when accept reports a
     * terminal notification, which leaves emitting true so nothing more is delivered.
     */
    public void drainLoop() {
        AppendOnlyLinkedArrayList<Object> q;
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            if (q.accept(downstream)) {
                break;
            }
        }
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void onComplete() {
        // Unlocked fast-path check, repeated inside the lock because another thread may terminate
        // first.
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // While another thread emits, completion is queued without setting done; items queued
            // after it are never delivered because drainLoop stops at the completion.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(BUFFER_SIZE);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorHandler.onError(t);
            return;
        }
        boolean reportError = true;
        synchronized (this) {
            if (!done) {
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(BUFFER_SIZE);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    // With delayError the error waits behind queued items; otherwise setFirst
                    // places it at the head so drainLoop delivers it ahead of buffered items.
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }
                done = true;
                emitting = true;
                reportError = false;
            }
        }
        // Another terminal signal won the race, so this error goes to the global handler instead
        // of downstream.
        if (reportError) {
            ErrorHandler.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item cancels upstream and becomes a NullPointerException error, since RxJava 2
        // does not allow null values.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(BUFFER_SIZE);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }
        downstream.onNext(t);

        // Delivers anything other threads queued during downstream.onNext before emitting is
        // released.
        drainLoop();
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // validate rejects a second subscription and keeps the first.
        if (SubscriptionHelper.validate(upstream, subscription)) {
            upstream = subscription;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
}
