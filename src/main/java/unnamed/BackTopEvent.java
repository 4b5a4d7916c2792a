package unnamed;

/**
 * A list page scrolled far enough (show) or back to the top (!show): the page's tab strip shows or
 * hides its back-to-top button. type says which page kind posted it (2 = the social list pages).
 */
public class BackTopEvent {
    private final boolean show;
    private final int type;

    public BackTopEvent(boolean show, int type) {
        this.show = show;
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public int getType() {
        return type;
    }
}
