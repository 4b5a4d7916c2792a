/*
 * Thin subclass of v0 that only passes a thread count together with an executor or thread factory
 * to v0. Without either, it uses Executors.defaultThreadFactory, and the no-argument constructor
 * passes zero threads.
 */
package unnamed;

import io.netty.channel.v0;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolGroup extends v0 {

    public ThreadPoolGroup() {
        this(0);
    }

    public ThreadPoolGroup(int nThreads) {
        this(nThreads, Executors.defaultThreadFactory());
    }

    public ThreadPoolGroup(int nThreads, Executor executor) {
        super(nThreads, executor);
    }

    public ThreadPoolGroup(int nThreads, ThreadFactory threadFactory) {
        super(nThreads, threadFactory);
    }
}
