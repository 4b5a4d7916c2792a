/*
 * Declares a group of EventExecutors that also acts as a ScheduledExecutorService. Callers pick
 * one executor with next() or iterate all of them, submit and schedule work, and stop the group.
 * The submit and schedule overrides narrow the JDK return types to Netty futures and
 * ScheduledTaskFuture.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Hands out the {@link EventExecutor}s to use via {@link #next()} and
 * handles shutting them down.
 */
public interface EventExecutorGroup extends ScheduledExecutorService, Iterable<EventExecutor> {

    boolean isShuttingDown();

    io.netty.util.concurrent.Future<?> shutdownGracefully();

    /**
     * quietPeriod and timeout are both measured in the single unit argument.
     */
    io.netty.util.concurrent.Future<?> shutdownGracefully(long quietPeriod, long timeout, TimeUnit unit);

    io.netty.util.concurrent.Future<?> terminationFuture();

    /**
     * Returns one of the {@link EventExecutor}s managed by this
     * {@link EventExecutorGroup}.
     */
    EventExecutor next();

    @Override
    Iterator<EventExecutor> iterator();

    @Override
    io.netty.util.concurrent.Future<?> submit(Runnable task);

    @Override
    <T> io.netty.util.concurrent.Future<T> submit(Runnable task, T result);

    @Override
    <T> io.netty.util.concurrent.Future<T> submit(Callable<T> task);

    @Override
    ScheduledTaskFuture<?> schedule(Runnable command, long delay, TimeUnit unit);

    @Override
    <V> ScheduledTaskFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit);

    @Override
    ScheduledTaskFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit);

    @Override
    ScheduledTaskFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit);

    /**
     * Marked deprecated; shutdownGracefully is declared alongside as the form that returns a
     * future to wait on.
     */
    @Override
    @Deprecated
    void shutdown();

    @Override
    @Deprecated
    List<Runnable> shutdownNow();

}
