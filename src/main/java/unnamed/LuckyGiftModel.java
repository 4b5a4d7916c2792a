package unnamed;

/** A lucky gift (gift type 9): sending it can return a multiple of its price to the sender. */
public class LuckyGiftModel extends PanelGift {
}
