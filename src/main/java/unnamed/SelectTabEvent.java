package unnamed;

/** The tab switch the home page (MainFragment) subscribes to. */
public class SelectTabEvent extends TabSwitchEvent {
    public SelectTabEvent(int tabIndex) {
        super(tabIndex);
    }

    public SelectTabEvent(int tabIndex, int type) {
        super(tabIndex, type);
    }

    public SelectTabEvent(int tabIndex, int type, int payload) {
        super(tabIndex, type, payload);
    }
}
