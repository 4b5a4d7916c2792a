package unnamed;

/** A dragged sticker is over the trash (overTrash) or the trash shows (show). */
public class StickerTrashEvent {
    private boolean show;
    private boolean overTrash;

    public StickerTrashEvent(boolean show, boolean overTrash) {
        this.show = show;
        this.overTrash = overTrash;
    }

    public StickerTrashEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isOverTrash() {
        return overTrash;
    }
}
