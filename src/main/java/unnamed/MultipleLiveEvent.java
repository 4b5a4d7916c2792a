package unnamed;

/** Whether the multi-live entry is open for the user (from the user config). */
public class MultipleLiveEvent {
    private boolean opened;

    public MultipleLiveEvent(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
