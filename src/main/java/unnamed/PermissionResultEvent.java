package unnamed;

/** A runtime permission request came back. */
public class PermissionResultEvent {
    private boolean granted;

    public PermissionResultEvent(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
