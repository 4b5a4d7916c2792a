package unnamed;

/** An emoji of the room's emoji panel: its id, its animation url and whether it can be sent now. */
public class EmojiItem {
    public long emojiId;
    public String url;
    public boolean disabled;

    public EmojiItem() {
    }

    public EmojiItem(long emojiId, String url) {
        this.emojiId = emojiId;
        this.url = url;
    }
}
