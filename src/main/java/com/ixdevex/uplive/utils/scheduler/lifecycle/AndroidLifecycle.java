/*
 * Relays an androidx owner's lifecycle events to LifecycleHelper listeners and cleans up when the
 * owner is destroyed. create registers the helper as the owner's observer, and each event goes to
 * every listener in turn. ON_DESTROY then detaches the helper and drops the owner from
 * SchedulerManager's lifecycle map.
 */
package com.ixdevex.uplive.utils.scheduler.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixdevex.uplive.utils.scheduler.SchedulerManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * LifecycleHelper over an androidx LifecycleOwner; forgets the owner once it is destroyed.
 */
public class AndroidLifecycle implements LifecycleHelper, LifecycleEventObserver {
    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being handed out.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private AndroidLifecycle() {
    }

    public static LifecycleHelper create(LifecycleOwner owner) {
        AndroidLifecycle helper = new AndroidLifecycle();
        owner.getLifecycle().addObserver(helper);
        return helper;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        for (Listener l : listeners) {
            l.onLifecycleEvent(event);
        }
        // Listeners hear ON_DESTROY before the helper detaches.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            SchedulerManager.getInstance().getLifecycleMap().remove(source);
        }
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
