package unnamed;

/** Posts the avatar room's events (scene loaded or not) on the app's event bus. */
public final class AvatarEventPublisher {
    private static final AvatarEventPublisher INSTANCE = new AvatarEventPublisher();

    private AvatarEventPublisher() {
    }

    public static AvatarEventPublisher getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBusUtils.post(event);
    }
}
