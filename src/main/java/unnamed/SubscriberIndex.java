/*
 * SubscriberInfo built from precomputed SubscriberMethodInfo entries. Each getSubscriberMethods
 * call maps them in order, one by one, through createSubscriberMethod into a fresh array.
 */
package unnamed;

/**
 * Subscriber info built from a fixed array of method entries.
 */
public class SubscriberIndex extends SubscriberInfo {
    private final SubscriberMethodInfo[] subscriberEntries;

    public SubscriberIndex(Class subscriberClass, boolean shouldCheckSuperclass, SubscriberMethodInfo[] subscriberMethods) {
        // The second constructor argument is passed as null.
        super(subscriberClass, null, shouldCheckSuperclass);
        this.subscriberEntries = subscriberMethods;
    }

    @Override
    synchronized public SubscriberMethod[] getSubscriberMethods() {
        // An empty entry array yields an empty result, and a null array throws here.
        int length = subscriberEntries.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];
        for (int i = 0; i < length; i++) {
            SubscriberMethodInfo se = subscriberEntries[i];
            methods[i] = createSubscriberMethod(se.methodName, se.eventType, se.threadMode, se.priority, se.sticky);
        }
        return methods;
    }
}
