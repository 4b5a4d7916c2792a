package unnamed;

import androidx.annotation.Nullable;

/**
 * Accepts a DownstreamObserver of T or a supertype, which may be null per its annotation.
 */
public interface Subscribable<T> {
    void subscribe(@Nullable DownstreamObserver<? super T> observer);

}
