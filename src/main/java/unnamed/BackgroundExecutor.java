package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool, or on a named pool, or serially on a thread
 * per key; hands work back to the main thread (execute, post), optionally only while a lifecycle owner is alive.
 */
public final class BackgroundExecutor {
    private static final BackgroundExecutor DEFAULT = new BackgroundExecutor(Executors.newCachedThreadPool());
    private static final Map<String, BackgroundExecutor> POOLS = new HashMap<>();
    private static final Map<String, ExecutorService> SERIAL = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ExecutorService executor;

    private BackgroundExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public static BackgroundExecutor getInstance() {
        return DEFAULT;
    }

    public static BackgroundExecutor getDefault() {
        return DEFAULT;
    }

    public static BackgroundExecutor get() {
        return DEFAULT;
    }

    /** A pool of its own for the given name, made on first use. */
    public static synchronized BackgroundExecutor get(String name) {
        BackgroundExecutor pool = POOLS.get(name);
        if (pool == null) {
            pool = new BackgroundExecutor(Executors.newCachedThreadPool());
            POOLS.put(name, pool);
        }
        return pool;
    }

    public static BackgroundExecutor getPool(String name) {
        return get(name);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Posts the task to the main thread (its callers show toasts and views, or call their listeners, in it). */
    public void execute(Runnable task) {
        MAIN.post(task);
    }

    public void executeOnBackgroundThread(Runnable task) {
        executor.execute(task);
    }

    /** Runs the tasks of one key one after another on that key's thread. */
    public void executeOnThread(String key, Runnable task) {
        ExecutorService serial;
        synchronized (SERIAL) {
            serial = SERIAL.get(key);
            if (serial == null) {
                serial = Executors.newSingleThreadExecutor();
                SERIAL.put(key, serial);
            }
        }
        serial.execute(task);
    }

    /** Runs the task in the background unless the owner is already destroyed. */
    public void executeOnLifecycle(LifecycleOwner owner, Runnable task) {
        if (isAlive(owner)) executor.execute(() -> {
            if (isAlive(owner)) task.run();
        });
    }

    public void execute(LifecycleOwner owner, Runnable task) {
        executeOnLifecycle(owner, task);
    }

    public void runWithLifecycle(LifecycleOwner owner, Runnable task) {
        executeOnLifecycle(owner, task);
    }

    public void post(Runnable task) {
        MAIN.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }

    public void executeOnMainThread(Runnable task) {
        runOnMainThread(task);
    }

    public void onMainThread(Runnable task) {
        runOnMainThread(task);
    }

    public void onMainThreadAndIoThread(Runnable task) {
        runOnMainThread(task);
    }

    /** Posts the task to the main thread and runs it there only if the owner is not destroyed by then. */
    public void postOnLifecycle(LifecycleOwner owner, Runnable task) {
        MAIN.post(() -> {
            if (isAlive(owner)) task.run();
        });
    }

    private static boolean isAlive(LifecycleOwner owner) {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
