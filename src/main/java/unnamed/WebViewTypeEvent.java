package unnamed;

/** The web page type to show. */
public class WebViewTypeEvent {
    private int type;

    public WebViewTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
