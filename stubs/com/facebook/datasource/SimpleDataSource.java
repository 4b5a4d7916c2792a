// Stand-in for Fresco's SimpleDataSource (served as an AAR): a DataSource that is given its result or failure once.
package com.facebook.datasource;

import com.facebook.common.references.CloseableReference;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SimpleDataSource<T> implements DataSource<T> {
    private final List<Object[]> mSubscribers = new ArrayList<>();
    private T mResult;
    private Throwable mFailure;
    private boolean mFinished, mClosed;

    public static <T> SimpleDataSource<T> create() {
        return new SimpleDataSource<>();
    }

    /**
     * There is no null check here, unlike Fresco, which throws on null; setResult(null) still
     * finishes the source, and subscribers get onNewResult with no result.
     */
    public boolean setResult(T value) {
        synchronized (this) {
            if (mFinished || mClosed) return false;
            mResult = value;
            mFinished = true;
        }
        notifySubscribers();
        return true;
    }

    public boolean setFailure(Throwable throwable) {
        synchronized (this) {
            if (mFinished || mClosed) return false;
            mFailure = throwable;
            mFinished = true;
        }
        notifySubscribers();
        return true;
    }

    @SuppressWarnings("unchecked")
    private void notifySubscribers() {
        List<Object[]> subs;
        synchronized (this) {
            subs = new ArrayList<>(mSubscribers);
            mSubscribers.clear();
        }
        for (Object[] s : subs) notify((DataSubscriber<T>) s[0], (Executor) s[1]);
    }

    private void notify(DataSubscriber<T> subscriber, Executor executor) {
        executor.execute(() -> {
            if (isClosed()) subscriber.onCancellation(this);
            else if (hasFailed()) subscriber.onFailure(this);
            else subscriber.onNewResult(this);
        });
    }

    @Override
    public synchronized boolean isFinished() {
        return mFinished;
    }

    @Override
    public synchronized boolean hasResult() {
        return mResult != null;
    }

    @Override
    public synchronized T getResult() {
        T result = mResult;
        if (result instanceof CloseableReference) return (T) ((CloseableReference<?>) result).cloneOrNull();
        return result;
    }

    @Override
    public synchronized boolean hasFailed() {
        return mFailure != null;
    }

    @Override
    public synchronized Throwable getFailureCause() {
        return mFailure;
    }

    @Override
    public synchronized boolean isClosed() {
        return mClosed;
    }

    @Override
    public boolean close() {
        T result;
        synchronized (this) {
            if (mClosed) return false;
            mClosed = true;
            result = mResult;
            mResult = null;
        }
        if (result instanceof CloseableReference) ((CloseableReference<?>) result).close();
        else if (result instanceof Closeable) {
            try {
                ((Closeable) result).close();
            } catch (java.io.IOException ignored) {
                // nothing more to release
            }
        }
        // Subscribers that are still waiting are dropped without being told; Fresco sends them
        // onCancellation when it closes an unfinished source.
        return true;
    }

    @Override
    public void subscribe(DataSubscriber<T> dataSubscriber, Executor executor) {
        synchronized (this) {
            if (!mFinished && !mClosed) {
                mSubscribers.add(new Object[]{dataSubscriber, executor});
                return;
            }
        }
        // A closed source still answers a new subscriber here, with onCancellation; Fresco ignores
        // subscribe once the source is closed.
        notify(dataSubscriber, executor);
    }
}
