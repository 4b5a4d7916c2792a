// Stand-in for Fresco's CloseableReference (served as an AAR): a shared, counted reference that closes its value when the last holder closes.
package com.facebook.common.references;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CloseableReference<T extends Closeable> implements Cloneable, Closeable {
    private final T mValue;
    private final AtomicInteger mCount;
    private boolean mClosed;

    private CloseableReference(T value, AtomicInteger count) {
        mValue = value;
        mCount = count;
    }

    public static <T extends Closeable> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(value, new AtomicInteger(1));
    }

    public synchronized T get() {
        if (mClosed) throw new IllegalStateException("the reference is closed");
        return mValue;
    }

    public synchronized boolean isValid() {
        return !mClosed;
    }

    public synchronized CloseableReference<T> cloneOrNull() {
        if (mClosed) return null;
        mCount.incrementAndGet();
        return new CloseableReference<>(mValue, mCount);
    }

    @Override
    public void close() {
        synchronized (this) {
            if (mClosed) return;
            mClosed = true;
        }
        if (mCount.decrementAndGet() == 0) {
            try {
                mValue.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
        }
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) ref.close();
    }
}
