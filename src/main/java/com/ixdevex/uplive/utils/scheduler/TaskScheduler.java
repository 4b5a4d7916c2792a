package com.ixdevex.uplive.utils.scheduler;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LifecycleCallback;

/**
 * The app's threads: a worker pool for background work, a serial worker, named single-thread
 * pools (e.g. "im_thread_pool_name"), and the main thread. Tasks bound to a LifecycleOwner are
 * dropped once the owner is destroyed.
 */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, ExecutorService> NAMED = new ConcurrentHashMap<>();

    public final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("task"));
    public final ExecutorService workerExecutor = backgroundExecutor;
    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor(factory("serial"));

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    private static ThreadFactory factory(String name) {
        AtomicInteger n = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    public static Handler mainThread() {
        return MAIN;
    }

    /** The single-thread pool of that name, made on first use. */
    public static ExecutorService getExecutor(String name) {
        return NAMED.computeIfAbsent(name, k -> Executors.newSingleThreadExecutor(factory(k)));
    }

    public static ExecutorService getScheduler(String name) {
        return getExecutor(name);
    }

    public ExecutorService getExecutor() {
        return backgroundExecutor;
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public ExecutorService getSerialExecutor() {
        return serialExecutor;
    }

    // Background
    public void execute(Runnable task) {
        backgroundExecutor.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return backgroundExecutor.submit(task);
    }

    /** A background task with a result (or a checked failure, kept in the Future). */
    public <T> Future<T> submit(java.util.concurrent.Callable<T> task) {
        return backgroundExecutor.submit(task);
    }

    public void postToBackground(Runnable task) {
        execute(task);
    }

    public void runInBackground(Runnable task) {
        execute(task);
    }

    public void runOnBackground(Runnable task) {
        execute(task);
    }

    // Main thread
    public void post(Runnable task) {
        MAIN.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public void cancel(Runnable task) {
        if (task != null) MAIN.removeCallbacks(task);
    }

    /** Runs now when on the main thread, else posts to it. */
    public void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }

    public void runOnMainThread(Runnable task) {
        runOnMain(task);
    }

    public void runOnUi(Runnable task) {
        runOnMain(task);
    }

    public void runOnUiThread(Runnable task) {
        runOnMain(task);
    }

    public void postToMain(Runnable task) {
        runOnMain(task);
    }

    // Bound to a lifecycle
    private static boolean alive(LifecycleOwner owner) {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /** Posts to the main thread after the delay; dropped if the owner is destroyed first. */
    public void postDelayedWithLifecycle(LifecycleOwner owner, Runnable task, long delayMillis) {
        if (!alive(owner)) return;
        MAIN.postDelayed(task, delayMillis);
        if (owner != null) LifecycleCallback.bind(() -> cancel(task), owner);
    }

    /** Runs in the background while the owner is alive. */
    public void runOnLifecycle(LifecycleOwner owner, Runnable task) {
        execute(() -> {
            if (alive(owner)) task.run();
        });
    }

    /** Runs on the main thread while the owner is alive. */
    public void runOnLifecycleOwner(LifecycleOwner owner, Runnable task) {
        runOnMain(() -> {
            if (alive(owner)) task.run();
        });
    }
}
