// Stand-in for GrowingIO analytics (not rebuilt here): keeps the user, variables and events locally; sends nothing.
package com.growingio.android.sdk.collection;

import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AbstractGrowingIO {
    static AbstractGrowingIO instance = new AbstractGrowingIO();
    Configuration configuration;
    boolean tracking;
    private String userId;
    private final Map<String, Object> appVariables = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private static final Map<View, String> viewIds = new WeakHashMap<>();

    public static AbstractGrowingIO getInstance() {
        return instance;
    }

    public static void setViewID(View view, String id) {
        viewIds.put(view, id);
    }

    public AbstractGrowingIO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AbstractGrowingIO clearUserId() {
        userId = null;
        return this;
    }

    public AbstractGrowingIO setAppVariable(String key, String value) {
        appVariables.put(key, value);
        return this;
    }

    public void track(String eventId) {
        track(eventId, null);
    }

    /**
     * The variable object is ignored in this stub, and the event id is kept only while tracking is
     * on.
     */
    public void track(String eventId, JSONObject variable) {
        if (tracking) {
            events.add(eventId);
        }
    }

    public void stop() {
        tracking = false;
    }

    public void resume() {
        tracking = configuration != null;
    }
}
