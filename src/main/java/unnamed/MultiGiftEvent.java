/*
 * Holds one multi-gift event. The constructor sets all six values and only getters follow, so a
 * receiver reads the gift model, target transaction id, action, remaining time, gift list and
 * sequence exactly as the sender built them.
 */
package unnamed;

import java.util.List;

/** A multi (treasure) gift in the room, with its gifts and the treasure state. */
public class MultiGiftEvent {
    private MultiGiftModel giftModel;
    private String targetTransactionId;
    private long action;
    private long timeLeft;
    private List<PanelGift> giftLists;
    private long sequence;

    public MultiGiftEvent(MultiGiftModel giftModel, String targetTransactionId, long action, long timeLeft, List<PanelGift> giftLists, long sequence) {
        this.giftModel = giftModel;
        this.targetTransactionId = targetTransactionId;
        this.action = action;
        this.timeLeft = timeLeft;
        this.giftLists = giftLists;
        this.sequence = sequence;
    }

    public MultiGiftModel getGiftModel() {
        return giftModel;
    }

    public String getTargetTransactionId() {
        return targetTransactionId;
    }

    public long getAction() {
        return action;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    /**
     * Returns the list the constructor received, not a copy, so a change made through it is seen
     * by everyone holding this event.
     */
    public List<PanelGift> getGiftLists() {
        return giftLists;
    }

    public long getSequence() {
        return sequence;
    }
}
