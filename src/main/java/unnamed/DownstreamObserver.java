/*
 * Callback contract for a subscription, a nullable value or error, and completion.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface DownstreamObserver<T> {
    void onSubscribe(@Nullable Disposable disposable);

    void onSuccess(@Nullable T value);

    void onError(@Nullable Throwable e);

    void onComplete();
}
