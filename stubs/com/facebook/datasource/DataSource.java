// Stand-in for Fresco's DataSource (served as an AAR): a result (or failure) that comes once, told to each subscriber on its executor.
package com.facebook.datasource;

import java.util.concurrent.Executor;

public interface DataSource<T> {
    boolean isFinished();

    boolean hasResult();

    T getResult();

    boolean hasFailed();

    Throwable getFailureCause();

    boolean isClosed();

    boolean close();

    void subscribe(DataSubscriber<T> dataSubscriber, Executor executor);
}
