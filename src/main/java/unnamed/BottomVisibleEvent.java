package unnamed;

/** Posted to show or hide the live room's bottom bar; visibility is a View visibility constant. */
public class BottomVisibleEvent {
    public final int visibility;

    public BottomVisibleEvent(int visibility) {
        this.visibility = visibility;
    }
}
