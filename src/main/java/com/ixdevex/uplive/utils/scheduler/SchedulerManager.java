package com.ixdevex.uplive.utils.scheduler;

import androidx.lifecycle.LifecycleOwner;

import com.ixdevex.uplive.utils.scheduler.lifecycle.LifecycleHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one LifecycleHelper per LifecycleOwner, shared by the tasks bound to that owner.
 */
public class SchedulerManager {
    private static final SchedulerManager INSTANCE = new SchedulerManager();
    private final Map<LifecycleOwner, LifecycleHelper> lifecycleMap = new ConcurrentHashMap<>();

    public static SchedulerManager getInstance() {
        return INSTANCE;
    }

    public Map<LifecycleOwner, LifecycleHelper> getLifecycleMap() {
        return lifecycleMap;
    }
}
