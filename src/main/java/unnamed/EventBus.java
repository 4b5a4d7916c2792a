package unnamed;

/** Static shortcut to the app's default event bus (see EventBusUtils). */
public final class EventBus {
    private EventBus() {
    }

    public static void post(Object event) {
        EventBusUtils.post(event);
    }

    public static void register(Object subscriber) {
        EventBusUtils.registerIfAbsent(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusUtils.unregister(subscriber);
    }
}
