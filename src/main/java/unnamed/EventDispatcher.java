package unnamed;

/** Posts events on the app's default event bus (see EventBusUtils). */
public final class EventDispatcher {
    public static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher instance() {
        return INSTANCE;
    }

    public static void post(Object event) {
        EventBusUtils.post(event);
    }
}
