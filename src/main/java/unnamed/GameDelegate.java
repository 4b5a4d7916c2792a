package unnamed;


public class GameDelegate {
    public Object manager;
    public Object inflater;
    public Object value2;
    public Object view;

    public GameDelegate() {
    }

    public GameDelegate(Object manager, Object inflater, Object value2) {
        this.manager = manager;
        this.inflater = inflater;
        this.value2 = value2;
    }

    public void initViews() {
        // Hook for subclasses; nothing to do here.
    }
}
