package unnamed;

/** Refresh the home page on the given tab after an H5 page reopened it. */
public class MainRefreshEvent extends SelectTabEvent {
    public MainRefreshEvent(int tabIndex) {
        super(tabIndex);
    }

    public MainRefreshEvent(int tabIndex, int type) {
        super(tabIndex, type);
    }

    public MainRefreshEvent(int tabIndex, int type, int payload) {
        super(tabIndex, type, payload);
    }
}
