package unnamed;

/** The viewer left the watch page. */
public class WatchExitEvent {
    private int type;

    public WatchExitEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
