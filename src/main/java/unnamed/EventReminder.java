package unnamed;


public class EventReminder {
    public Object asInt;
    public Object L;
    public EventReminder() {
    }

    public EventReminder(Object asInt, Object L) {
        this.asInt = asInt;
        this.L = L;
    }
}
