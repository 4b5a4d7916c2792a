package unnamed;


public class BaseListManager {
    public Object f;
    public Object inflater;
    public Object container;
    public BaseListManager() {
    }

    public BaseListManager(Object f, Object inflater, Object container) {
        this.f = f;
        this.inflater = inflater;
        this.container = container;
    }

    public GameDelegate getDC() {
        // Hook for subclasses; the base answers the default.
        return null;
    }

    public void handleMessage(Object arg0) {
        // Hook for subclasses; nothing to do here.
    }

    public void onResume() {
        // Hook for subclasses; nothing to do here.
    }
}
