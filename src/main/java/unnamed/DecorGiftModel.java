package unnamed;

/** A decoration gift: shown in the room's decoration banner (PkHolder) with its image and name. */
public class DecorGiftModel extends PanelGift {
}
