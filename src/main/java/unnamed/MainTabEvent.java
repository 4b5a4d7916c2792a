package unnamed;

/** A tab switch asked for by an H5 page; MainFragment handles it as a SelectTabEvent. */
public class MainTabEvent extends SelectTabEvent {
    public MainTabEvent(int tabIndex) {
        super(tabIndex);
    }

    public MainTabEvent(int tabIndex, int type) {
        super(tabIndex, type);
    }

    public MainTabEvent(int tabIndex, int type, int payload) {
        super(tabIndex, type, payload);
    }
}
