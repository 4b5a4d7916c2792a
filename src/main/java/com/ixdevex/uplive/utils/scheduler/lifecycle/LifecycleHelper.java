package com.ixdevex.uplive.utils.scheduler.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/**
 * One owner's lifecycle, handed on to any number of listeners.
 */
public interface LifecycleHelper {
    interface Listener {
        void onLifecycleEvent(@NonNull Lifecycle.Event event);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
