package unnamed;

/** A sticker was picked for recording; path is its download url. */
public class StickerSelectEvent {
    public String path;

    public StickerSelectEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
