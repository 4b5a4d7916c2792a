package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void post(Object event) {
        // Null events are dropped without any notice.
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    public static void registerIfAbsent(Object subscriber) {
        if (subscriber != null) {
            // This check comes first because EventBus throws when a subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        }
    }

    /** Registers once: a subscriber already on the bus is left as it is. */
    public static void register(Object subscriber) {
        registerIfAbsent(subscriber);
    }

    /** Takes the subscriber off the bus, when it is on it. */
    public static void unregisterIfRegistered(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
