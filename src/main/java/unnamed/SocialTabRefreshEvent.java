package unnamed;

/** Select a tab of the social page (type 1 with tabIndex > 0). */
public class SocialTabRefreshEvent {
    private int type;
    private int tabIndex;

    public SocialTabRefreshEvent(int type, int tabIndex) {
        this.type = type;
        this.tabIndex = tabIndex;
    }

    public int getType() {
        return type;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
