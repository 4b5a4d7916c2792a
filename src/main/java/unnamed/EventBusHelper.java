package unnamed;

/** Registers pages on the app's default event bus once, and posts to it (see EventBusUtils). */
public final class EventBusHelper {
    private EventBusHelper() {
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
