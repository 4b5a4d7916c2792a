/*
 * Static helpers for queue-draining operators. checkTerminated and checkTerminatedSimple decide
 * from the done flag, emptiness, a stored error and delayError whether a drain must stop, emitting
 * the terminal signal when it must. drainLoop (Observer) and drainLoopRequest (Subscriber with
 * request counting) call them on every pass and use state.leave to decide whether to run again.
 * drain, drainRequested and addRequest share one AtomicLong whose sign bit drain sets and whose
 * low 63 bits hold the outstanding request.
 */
package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.queue.SpscArrayQueue;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Utility methods to help implement RxJava operators that have T -> SimpleQueue&lt;T&gt; ->
 * Observers/Subscribers structures that need to count requests and completion events.
 */
public final class DrainHelper {

    /** Sign bit of the requested counter. */
    public static final long CANCELLED_FLAG = 1L << 63;

    /** Mask of the requested amount (all bits but the sign bit). */
    public static final long UNBOUNDED_REQUEST = Long.MAX_VALUE;

    private DrainHelper() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Returns true when draining must stop. Cancellation wins first: queue cleared, disposable
     * disposed, no signal. When done, delayError holds an error back until the queue is empty;
     * without it an error clears the queue and is emitted at once. Example: done, error set, three
     * items queued gives onError and true without delayError, and false with it, so draining
     * continues.
     */
    public static <T, U> boolean checkTerminated(boolean d, boolean empty, Observer<?> observer, boolean delayError,
                                                 SimpleQueue<?> q, Disposable disposable, DrainState<T, U> state) {
        if (state.cancelled()) {
            q.clear();
            disposable.dispose();
            return true;
        }

        if (d) {
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Throwable err = state.error();
                    if (err != null) {
                        observer.onError(err);
                    } else {
                        observer.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable err = state.error();
                if (err != null) {
                    q.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    observer.onError(err);
                    return true;
                } else if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    observer.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same decision as checkTerminated for a Subscriber, but with no disposable: cancellation only
     * clears the queue.
     */
    public static <T, U> boolean checkTerminatedSimple(boolean d, boolean empty, Subscriber<?> downstream, boolean delayError,
                                                 SimpleQueue<?> q, Subscription2<T, U> state) {
        if (state.cancelled()) {
            q.clear();
            return true;
        }

        if (d) {
            if (delayError) {
                if (empty) {
                    Throwable ex = state.error();
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable err = state.error();
                if (err != null) {
                    q.clear();
                    downstream.onError(err);
                    return true;
                } else
                if (empty) {
                    downstream.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A negative capacity selects UnboundedQueue built with its absolute value, e.g. -16 gives new
     * UnboundedQueue(16); zero or positive builds an SpscArrayQueue of that capacity.
     */
    public static <T> SimpleQueue<T> createQueue(int capacity) {
        if (capacity < 0) {
            return new UnboundedQueue<T>(-capacity);
        }

        return new SpscArrayQueue<T>(capacity);
    }

    public static <T, U> void drainLoop(Queue2<T> q,
                                        Observer<? super U> observer,
                                        boolean delayError,
                                        Disposable disposable,
                                        DrainState<T, U> state) {
        // Starts at 1 for the call that entered; the value state.leave returns becomes missed,
        // zero ends the loop and anything else runs another pass with that value.
        int missed = 1;

        for (;;) {
            if (checkTerminated(state.done(), q.isEmpty(), observer, delayError, q, disposable, state)) {
                return;
            }

            for (;;) {
                // done is read before poll: an item offered before done was set is then seen by
                // this poll, so done together with an empty poll can be treated as the end.
                boolean d = state.done();
                T v = q.poll();
                boolean empty = v == null;

                if (checkTerminated(d, empty, observer, delayError, q, disposable, state)) {
                    return;
                }

                if (empty) {
                    break;
                }

                state.accept(observer, v);
            }

            missed = state.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public static <T, U> void drainLoopRequest(Queue2<T> q,
                                        Subscriber<? super U> subscriber,
                                        boolean delayError,
                                        Disposable dispose,
                                        Subscription2<T, U> state) {
        int missed = 1;

        for (;;) {
            boolean d = state.done();
            T v = q.poll();

            boolean empty = v == null;

            if (checkTerminatedSimple(d, empty, subscriber, delayError, q, state)) {
                // Disposal comes after checkTerminatedSimple has already emitted any terminal
                // signal, and also follows cancellation.
                if (dispose != null) dispose.dispose();
                return;
            }

            if (empty) {
                missed = state.leave(-missed);
                if (missed == 0) {
                    break;
                }
            } else {
                long r = state.requested();
                if (r != 0) {
                    if (state.accept(subscriber, v)) {
                        // Only a bounded request is decremented, and only when accept returns
                        // true; with Long.MAX_VALUE nothing is counted.
                        if (r != Long.MAX_VALUE) {
                            state.produced(1);
                        }
                    }
                } else {
                    // An item is ready but requested is 0: that item and the rest of the queue are
                    // dropped and the subscriber receives MissingBackpressureException.
                    q.clear();
                    if (dispose != null) dispose.dispose();
                    subscriber.onError(new MissingBackpressureException("Could not emit value due to lack of requests."));
                    return;
                }
            }
        }
    }

    /**
     * Returns the action's result, or true when it throws, after ExceptionHelper.throwIfFatal has
     * seen the throwable; callers treat true as stop draining.
     */
    public static boolean callSafely(ThrowingBooleanSupplier action) {
        try {
            return action.check();
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            return true;
        }
    }

    public static <T> void drain(Subscriber<? super T> actual,
                                 Queue<T> queue,
                                 AtomicLong requested,
                                 ThrowingBooleanSupplier checkEmpty) {
        if (queue.isEmpty()) {
            actual.onComplete();
            return;
        }

        // True here means the subscriber was completed or checkEmpty said stop, so the sign bit is
        // never set.
        if (drainRequested(requested.get(), actual, queue, requested, checkEmpty)) {
            return;
        }
        // set the sign bit, then drain whatever was already requested
        for (;;) {
            long r = requested.get();
            if ((r & CANCELLED_FLAG) != 0) {
                return;
            }
            long u = r | CANCELLED_FLAG;
            if (requested.compareAndSet(r, u)) {
                // Requests that arrived between the first drain and the bit being set are drained
                // now; e.g. r = 3 drains with u, whose low bits are 3.
                if (r != 0L) {
                    drainRequested(u, actual, queue, requested, checkEmpty);
                }
                break;
            }
        }
    }

    /**
     * Emits while the emitted count e differs from r; both carry the same sign bit, so only the
     * low 63 bits count items. At the target it rereads requested, and if nothing new came it
     * subtracts what it emitted, keeping the bit, and returns false once the rest is 0. Example: r
     * = 2, five queued: two onNext calls, requested drops from 2 to 0, returns false.
     */
    public static <T> boolean drainRequested(long r,
                                             Subscriber<? super T> actual,
                                             Queue<T> queue,
                                             AtomicLong requested,
                                             ThrowingBooleanSupplier checkEmpty) {
        long e = r & CANCELLED_FLAG;
        for (;;) {
            while (e != r) {
                if (callSafely(checkEmpty)) {
                    return true;
                }

                T t = queue.poll();

                if (t == null) {
                    actual.onComplete();
                    return true;
                }

                actual.onNext(t);
                e++;
            }

            if (callSafely(checkEmpty)) {
                return true;
            }

            if (queue.isEmpty()) {
                actual.onComplete();
                return true;
            }

            r = requested.get();

            if (r == e) {
                r = requested.addAndGet(-(e & Long.MAX_VALUE));
                // nothing left requested once the sign bit is ignored
                if ((r & Long.MAX_VALUE) == 0) {
                    break;
                }
                e = (r & CANCELLED_FLAG);
            }
        }
        return false;
    }

    /**
     * Adds count to the low 63 bits, keeps the sign bit and retries the CAS on contention. It
     * drains itself only when the old value was exactly the sign bit with nothing outstanding.
     * Example: requested at the bit, two items queued: addRequest(3) stores bit|3, emits two,
     * polls null, calls onComplete and returns true.
     */
    public static <T> boolean addRequest(long count,
                                         Subscriber<? super T> actual,
                                         Queue<T> queue,
                                         AtomicLong requested,
                                         ThrowingBooleanSupplier checkEmpty) {
        for (;;) {
            long r = requested.get();

            long s = BackpressureHelper.addCap(r & Long.MAX_VALUE, count);
            s |= (r & CANCELLED_FLAG);
            if (requested.compareAndSet(r, s)) {
                if (r == CANCELLED_FLAG) {
                    drainRequested(count | CANCELLED_FLAG, actual, queue, requested, checkEmpty);
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * A negative bufferSize requests Long.MAX_VALUE, otherwise exactly bufferSize; e.g. -1 gives
     * Long.MAX_VALUE and 128 gives 128.
     */
    public static void requestN(Subscription subscription, int bufferSize) {
        subscription.request(bufferSize < 0 ? Long.MAX_VALUE : bufferSize);
    }
}
