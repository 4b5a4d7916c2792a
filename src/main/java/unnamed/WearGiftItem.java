package unnamed;

/** A wearable gift offered as a sticker on the record page: its icon and its cover image. */
public class WearGiftItem {
    public String iconUrl;
    public String coverUrl;
}
