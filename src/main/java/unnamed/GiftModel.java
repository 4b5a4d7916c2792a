package unnamed;


/** A gift sent in the room as the combo animation counts it: gift, sender, amount and combo state. */
public class GiftModel {
    public long sendGiftAmount;
    public int numContinuous;
    public int amount;
    public long giftId;
    public long sendGiftId;
    public int biggerRatio;
    public Object json;
    public Object backgroundEffect;
    public int comboCount;
    /** The sent gift's info (its gift model shows the icon). */
    public GiftInfo giftInfo;
    public int lianfaNum;
    /** Who the gift went to. */
    public GiftReceiver receiver;
    public int sendNum;
    /** The sender as the chat room knows them. */
    public com.ixdevex.garuda.chatroom.proto.Constant.UserInfo sender;
    public long senderUid;
    public boolean comboEnd;
    public boolean continuous;
    /** Shown mirrored (right to left). */
    public boolean flipped;
    public String sendUserName;
    public long sendUserId;
    public int giftType;
    public long receiveUserId;

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public GiftModel() {
    }

    public GiftModel(long sendGiftAmount, int numContinuous, int amount, boolean continuous, int giftId, long sendGiftId, int biggerRatio) {
        this.sendGiftAmount = sendGiftAmount;
        this.numContinuous = numContinuous;
        this.amount = amount;
        this.continuous = continuous;
        this.giftId = giftId;
        this.sendGiftId = sendGiftId;
        this.biggerRatio = biggerRatio;
    }

    public Object getBackgroundEffect() {
        return backgroundEffect;
    }

    /** The combo number shown: the message's continuous count unless a count was given. */
    public int getComboCount() {
        return comboCount != 0 ? comboCount : numContinuous;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    /** The combo's send count (lianfa): the message's continuous count unless one was given. */
    public int getLianfaNum() {
        return lianfaNum != 0 ? lianfaNum : numContinuous;
    }

    public GiftReceiver getReceiver() {
        return receiver;
    }

    /** How many of the gift one send holds: the message's amount unless a number was given. */
    public int getSendNum() {
        return sendNum != 0 ? sendNum : amount;
    }

    public com.ixdevex.garuda.chatroom.proto.Constant.UserInfo getSender() {
        return sender;
    }

    public long getSenderUid() {
        return senderUid != 0 ? senderUid : sendUserId;
    }

    /** The combo is over: marked so, or the send was not part of a continuing combo. */
    public boolean isComboEnd() {
        return comboEnd || !continuous;
    }

    public boolean isContinuous() {
        return continuous;
    }

    /** Same gift from the same sender: such sends are counted as one combo. */
    public boolean isSameGift(GiftModel arg0) {
        return arg0 != null && arg0.giftId == giftId && arg0.getSenderUid() == getSenderUid();
    }
}
