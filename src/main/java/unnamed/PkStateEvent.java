package unnamed;

/** A PK started (active) or ended in the room; the more-menu refreshes its items. */
public class PkStateEvent {
    private boolean active;

    public PkStateEvent(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
