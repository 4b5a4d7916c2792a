package unnamed;

/** Remote video windows appeared in a multi-guest room; count is how many. */
public class RemoteWindowAppearEvent {
    public int count;

    public RemoteWindowAppearEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
