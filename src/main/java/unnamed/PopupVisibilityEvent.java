package unnamed;

/** A room popup was shown or hidden. */
public class PopupVisibilityEvent {
    private boolean showing;

    public PopupVisibilityEvent(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }
}
