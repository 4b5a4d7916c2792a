package unnamed;

/**
 * A gift message as the room's gift banner and chat show it: the combo model (GiftModel) built
 * from the chat room's gift message, with the receiver, the gold amount, how it was sent and
 * whether it came in (received) or was sent here (local).
 */
public class GiftMessageModel extends GiftModel {
    private boolean local = true;
    private boolean received;
    /** The receiver's user info (as the room converts the chat room's user). */
    private Object receiverInfo;
    private long receiverUid;
    private String receiverName;
    private long giftoAmount;
    private int sendType;

    public GiftMessageModel() {
    }

    public GiftMessageModel(long sendGiftAmount, int numContinuous, long giftAmount, boolean continuous, long giftId,
                            long sendGiftId, int biggerRatio) {
        this.sendGiftAmount = sendGiftAmount;
        this.numContinuous = numContinuous;
        this.amount = (int) giftAmount;
        this.continuous = continuous;
        this.giftId = giftId;
        this.sendGiftId = sendGiftId;
        this.biggerRatio = biggerRatio;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public Object getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(Object receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public long getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
        this.receiveUserId = receiverUid;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public long getGiftoAmount() {
        return giftoAmount;
    }

    public void setGiftoAmount(long giftoAmount) {
        this.giftoAmount = giftoAmount;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
