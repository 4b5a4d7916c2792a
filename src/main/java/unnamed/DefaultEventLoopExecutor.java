/*
 * Single-threaded event executor whose run loop calls W1, runs the Runnable it returns when that
 * is non-null, then calls m2, and repeats until G0 returns true. Every constructor passes true as
 * the superclass flag. Constructors given no group pass null, and those given no thread source use
 * a DefaultThreadFactory built from this class. The last two constructors also forward a
 * pending-task limit and a rejection handler.
 */
package unnamed;

import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.concurrent.SingleThreadEventExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public final class DefaultEventLoopExecutor extends SingleThreadEventExecutor {
    public DefaultEventLoopExecutor() {
        this((EventExecutorGroup) null);
    }

    public DefaultEventLoopExecutor(EventExecutorGroup eventExecutorGroup) {
        this(eventExecutorGroup, new DefaultThreadFactory(DefaultEventLoopExecutor.class));
    }

    public DefaultEventLoopExecutor(ThreadFactory threadFactory) {
        this((EventExecutorGroup) null, threadFactory);
    }

    public DefaultEventLoopExecutor(EventExecutorGroup eventExecutorGroup, ThreadFactory threadFactory) {
        super(eventExecutorGroup, threadFactory, true);
    }

    public DefaultEventLoopExecutor(Executor executor) {
        this((EventExecutorGroup) null, executor);
    }

    public DefaultEventLoopExecutor(EventExecutorGroup eventExecutorGroup, Executor executor) {
        super(eventExecutorGroup, executor, true);
    }

    @Override
    public void run() {
        // As a do-while, W1 is called at least once before G0 is checked, and m2 runs only after a
        // task has actually run.
        do {
            Runnable runnable = W1();
            if (runnable != null) {
                runnable.run();
                m2();
            }
        } while (!G0());
    }

    public DefaultEventLoopExecutor(EventExecutorGroup eventExecutorGroup, ThreadFactory threadFactory, int maxPendingTasks, RejectedTaskHandler rejectedHandler) {
        super(eventExecutorGroup, threadFactory, true, maxPendingTasks, rejectedHandler);
    }

    public DefaultEventLoopExecutor(EventExecutorGroup eventExecutorGroup, Executor executor, int maxPendingTasks, RejectedTaskHandler rejectedHandler) {
        super(eventExecutorGroup, executor, true, maxPendingTasks, rejectedHandler);
    }
}
