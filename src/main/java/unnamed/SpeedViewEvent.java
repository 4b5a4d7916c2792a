package unnamed;

/** Show or hide the network speed view of the room. */
public class SpeedViewEvent {
    private boolean show;

    public SpeedViewEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
