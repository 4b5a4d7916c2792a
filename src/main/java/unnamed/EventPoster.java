package unnamed;

/** Posts an event on the app's default event bus. */
public final class EventPoster {
    private EventPoster() {
    }

    public static void post(Object event) {
        EventBusUtils.post(event);
    }
}
