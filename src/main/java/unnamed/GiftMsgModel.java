package unnamed;

/** The gift message of a user-to-user gift (UserGiftToUser): a GiftMessageModel under the name that handler uses. */
public class GiftMsgModel extends GiftMessageModel {
    public GiftMsgModel(long sendGiftAmount, int numContinuous, long giftAmount, boolean continuous, long giftId,
                        long sendGiftId, int biggerRatio) {
        super(sendGiftAmount, numContinuous, giftAmount, continuous, giftId, sendGiftId, biggerRatio);
    }
}
