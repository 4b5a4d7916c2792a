package unnamed;


public class EmojiItem {
    public Object emojiId;
    public Object url;
    public boolean disabled;

    public EmojiItem() {
    }

    public EmojiItem(Object emojiId, Object url) {
        this.emojiId = emojiId;
        this.url = url;
    }
}
