package unnamed;

import android.content.Context;

/** A helper bound to a page manager: it posts its results to the manager's handler. */
public class HandlerComponent {
    protected final LiveManager handler;
    public final LiveManager manager;
    public final LiveManager liveManager;
    public final Context context;

    public HandlerComponent(LiveManager manager) {
        this.handler = manager;
        this.manager = manager;
        this.liveManager = manager;
        this.context = manager != null ? manager.getContext() : null;
    }

    public LiveManager getLiveManager() {
        return liveManager;
    }

    public LiveManager getManager() {
        return manager;
    }
}
