package unnamed;

/** The toolbar link of the wallet page: its url. */
public class ToolbarTagEvent {
    private String tag;

    public ToolbarTagEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
