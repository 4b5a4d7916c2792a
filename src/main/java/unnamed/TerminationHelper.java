package unnamed;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 终止事件辅助类，用于发射错误、完成事件等。
 */
public final class TerminationHelper {

    /**
     * Throws even if the constructor is reached reflectively.
     */
    private TerminationHelper() {
        // No instance.
        throw new IllegalStateException("No instances!");
    }

    /**
     * 若当前没有正在发射的数据，则发射终止事件（错误或完成）
     *
     * @param observer 观察者
     * @param wip work-in-process
     * @param errors 错误
     */
    public static void drainAndComplete(EventObserver<?> observer, AtomicInteger wip, AtomicThrowable errors) {
        // Only the caller that moves wip from 0 emits the terminal event. If an onNext is running,
        // emitNext sees the increment and emits the terminal event itself.
        if (wip.getAndIncrement() == 0) {
            // terminate returns the collected error, or null, which means complete.
            Throwable ex = errors.terminate();
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * 使用流订阅终止模式，若当前没有正在发射的数据，则发射终止事件（错误或完成）
     *
     * @param subscriber 订阅者
     * @param wip work-in-process
     * @param errors 错误
     */
    public static void drainAndCompleteSubscriber(EventSubscriber<?> subscriber, AtomicInteger wip, AtomicThrowable errors) {
        // Same rule as drainAndComplete, for subscribers.
        if (wip.getAndIncrement() == 0) {
            Throwable ex = errors.terminate();
            if (ex != null) {
                subscriber.onError(ex);
            } else {
                subscriber.onComplete();
            }
        }
    }

    /**
     * 记录异常；若当前没有正在发射的数据则发射错误，已终止时交给全局错误处理
     *
     * @param observer 观察者
     * @param ex 异常
     * @param wip work-in-process
     * @param errors 错误
     */
    public static void addErrorAndEmit(EventObserver<?> observer, Throwable ex, AtomicInteger wip, AtomicThrowable errors) {
        // addThrowable fails once errors is already terminated. The error then goes to the global
        // handler, since a terminal event was or will be sent.
        if (errors.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(errors.terminate());
            }
        } else {
            ErrorHandler.onError(ex);
        }
    }

    /**
     * 使用流订阅终止模式，记录异常；若当前没有正在发射的数据则发射错误，已终止时交给全局错误处理
     *
     * @param subscriber 订阅者
     * @param ex 异常
     * @param wip work-in-process
     * @param errors 错误
     */
    public static void addErrorAndEmitSubscriber(EventSubscriber<?> subscriber, Throwable ex, AtomicInteger wip, AtomicThrowable errors) {
        // Same rule as addErrorAndEmit, for subscribers.
        if (errors.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(errors.terminate());
            }
        } else {
            ErrorHandler.onError(ex);
        }
    }

    /**
     * 发射数据；若发射期间到达了终止事件，随后发射该终止事件
     *
     * @param observer 观察者
     * @param value 数据
     * @param wip work-in-process
     * @param errors 错误
     */
    public static <T> void emitNext(EventObserver<? super T> observer, T value, AtomicInteger wip, AtomicThrowable errors) {
        // The value is dropped when wip is not 0, i.e. while another emission or a terminal event
        // holds it.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            // A non-zero result means a terminal call arrived during onNext. For example, wip goes
            // from 1 to 2 on complete, then the decrement leaves 1, so the terminal event is sent
            // here. wip never returns to 0 afterwards.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = errors.terminate();
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    /**
     * 使用流订阅终止模式，发射数据；若发射期间到达了终止事件，随后发射该终止事件
     *
     * @param subscriber 订阅者
     * @param value 数据
     * @param wip work-in-process
     * @param errors 错误
     */
    public static <T> void emitNextSubscriber(EventSubscriber<? super T> subscriber, T value, AtomicInteger wip, AtomicThrowable errors) {
        // Same rule as emitNext, for subscribers.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = errors.terminate();
                if (ex != null) {
                    subscriber.onError(ex);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }
}
