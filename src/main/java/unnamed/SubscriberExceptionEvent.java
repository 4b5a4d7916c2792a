package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Describes an exception thrown by a subscriber.
 */
public final class SubscriberExceptionEvent {

    /**
     * The {@link EventBus} instance.
     */
    public final EventBus eventBus;

    /**
     * The {@link Throwable} thrown by a subscriber.
     */
    public final Throwable throwable;

    /**
     * The event being handled.
     */
    public final Object causingEvent;

    /**
     * The subscriber that caused the exception.
     */
    public final Object causingSubscriber;

    /**
     * Arguments are stored exactly as passed. None are checked, so a field can be null if the
     * caller passes null.
     */
    public SubscriberExceptionEvent(EventBus eventBus, Throwable throwable, Object causingEvent,
                                    Object causingSubscriber) {
        this.eventBus = eventBus;
        this.throwable = throwable;
        this.causingEvent = causingEvent;
        this.causingSubscriber = causingSubscriber;
    }
}
