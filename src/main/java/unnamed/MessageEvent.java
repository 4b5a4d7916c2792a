package unnamed;

/** A chat message arrived or the chat list changed; the chat list pages reload. */
public class MessageEvent {
    /** What changed: 0 when the feed message count was reset (VisitorMessageHelper). */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
