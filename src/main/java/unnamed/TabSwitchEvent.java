package unnamed;

/**
 * Switch the home page to a tab. type says what to do there (13: re-select the feed with the payload,
 * 14: reset the feed); MainDC.selectTab routes it.
 */
public class TabSwitchEvent {
    private final int tabIndex;
    private final int type;
    private final int payload;

    public TabSwitchEvent(int tabIndex) {
        this(tabIndex, 0, 0);
    }

    public TabSwitchEvent(int tabIndex, int type) {
        this(tabIndex, type, 0);
    }

    public TabSwitchEvent(int tabIndex, int type, int payload) {
        this.tabIndex = tabIndex;
        this.type = type;
        this.payload = payload;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getType() {
        return type;
    }

    public int getPayload() {
        return payload;
    }
}
