/*
 * Holds the server's reply to one gift send as public fields with setters, so a parser can fill it
 * field by field and readers can use either the fields or the getters.
 * GiftRedpacketInfo.fromResponse reads batchedRedPacketInfos, giftoBatchedRedPacketInfos and
 * biggerRatio from it, and returns null when both lists are null or empty. Several getters read
 * one field under two names: getDiamond and getDiamondBalance both return diamond, and
 * getSendCount and getSendAmount both return sendAmount narrowed to int.
 */
package unnamed;

import com.ixdevex.uplive.proto.PackMultiGiftBatchSend;
import com.ixdevex.uplive.proto.ResultResponse;
import java.util.List;
import unnamed.PanelGift;

public class GiftSendResponse {
    public int value0;
    public long diamond;
    public Object content;
    public ResultResponse.Code code;
    /**
     * Mall-send packets: when non-empty, GiftRedpacketInfo copies them as the special packets and
     * also files them under hello-gift kinds 2 and 3.
     */
    public List<Integer> batchedRedPacketInfos;
    /**
     * Copied into GiftRedpacketInfo only when batchedRedPacketInfos is non-empty.
     */
    public int biggerRatio;
    public int comboTimes;
    public long currentLuckyDiamond;
    public String extJson;
    public int firstSendValuableGift;
    /**
     * Gifto-send packets: GiftRedpacketInfo copies them once and uses that copy as both the normal
     * packets and the packet configs.
     */
    public List<Integer> giftoBatchedRedPacketInfos;
    public String giftoSendUserInfo;
    public long gold;
    public List<PackMultiGiftBatchSend.GridAmount> gridAmounts;
    public long gtoBalance;
    public int hostAccBill;
    /**
     * Stored as long: both setLeftAmount overloads write here, and getLeftAmount narrows it back
     * to int.
     */
    public long leftAmount;
    public String luckyMomentVersion;
    public long luckyTime;
    public int propUse;
    public List<PageInfo> receiveGifts;
    /** Per receiver batch: rid, combo times and bigger ratio. */
    public List<ReceiveBatchInfo> receiveBatches;
    /** The chat-room message source the send's echo goes under (MessageTypes.Source). */
    public int messageType;
    public long sendAmount;
    public String sendUserInfo;
    public boolean userInvisible;
    public boolean barrage;
    public boolean renew;

    /**
     * Leaves every list null and every number zero, so readers such as
     * GiftRedpacketInfo.fromResponse check the lists for null before using them.
     */
    public GiftSendResponse() {
    }

    public GiftSendResponse(int value0) {
        this.value0 = value0;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public long getDiamond() {
        return diamond;
    }

    /** The number sent as the reply counts it (sendAmount). */
    public int getSendCount() {
        // A plain cast keeps only the low 32 bits, so only values within int range come back
        // unchanged, for example 5 gives 5.
        return (int) sendAmount;
    }

    public int getSendAmount() {
        return (int) sendAmount;
    }

    /** What is left to send: pieces of a pack gift, or sends of a limited gold gift. */
    public int getLeftAmount() {
        return (int) leftAmount;
    }

    public long getDiamondBalance() {
        return diamond;
    }

    public long getGoldBalance() {
        return gold;
    }

    public long getGtoBalance() {
        return gtoBalance;
    }

    /** The anchor's accumulated income after the gift (hostAccBill). */
    public long getAnchorIncome() {
        // hostAccBill is stored as int and widened here, so the long result always stays within
        // int range.
        return hostAccBill;
    }

    /** The send was a barrage (set from the gift bought, type 1). */
    public boolean isBarrage() {
        return barrage;
    }

    public void setBarrage(boolean barrage) {
        this.barrage = barrage;
    }

    /** A guard purchase that renews an existing guard (no new-guard banner). */
    public boolean isRenew() {
        return renew;
    }

    public void setRenew(boolean renew) {
        this.renew = renew;
    }

    public void setBatchedRedPacketInfos(List<Integer> value) {
        this.batchedRedPacketInfos = value;
    }

    public void setBiggerRatio(int value) {
        this.biggerRatio = value;
    }

    public void setCode(ResultResponse.Code value) {
        this.code = value;
    }

    public void setComboTimes(int value) {
        this.comboTimes = value;
    }

    public void setCurrentLuckyDiamond(long value) {
        this.currentLuckyDiamond = value;
    }

    public void setDiamond(long value) {
        this.diamond = value;
    }

    public void setExtJson(String value) {
        this.extJson = value;
    }

    public void setFirstSendValuableGift(int value) {
        this.firstSendValuableGift = value;
    }

    public void setGiftoBatchedRedPacketInfos(List<Integer> value) {
        this.giftoBatchedRedPacketInfos = value;
    }

    public void setGiftoSendUserInfo(String value) {
        this.giftoSendUserInfo = value;
    }

    public void setGold(long value) {
        this.gold = value;
    }

    public List<PackMultiGiftBatchSend.GridAmount> getGridAmounts() {
        return gridAmounts;
    }

    public void setGridAmounts(List<PackMultiGiftBatchSend.GridAmount> value) {
        this.gridAmounts = value;
    }

    public void setGtoBalance(long value) {
        this.gtoBalance = value;
    }

    public void setHostAccBill(int value) {
        this.hostAccBill = value;
    }

    public void setLeftAmount(long value) {
        this.leftAmount = value;
    }

    /**
     * Widens the int to long so both overloads fill the same field; an int argument picks this
     * overload.
     */
    public void setLeftAmount(int value) {
        this.leftAmount = (long) value;
    }

    public void setLuckyMomentVersion(String value) {
        this.luckyMomentVersion = value;
    }

    public void setLuckyTime(long value) {
        this.luckyTime = value;
    }

    public void setPropUse(int value) {
        this.propUse = value;
    }

    public void setReceiveGifts(List<PageInfo> value) {
        this.receiveGifts = value;
    }

    public void setSendAmount(long value) {
        this.sendAmount = value;
    }

    public void setSendUserInfo(String value) {
        this.sendUserInfo = value;
    }

    public void setUserInvisible(boolean value) {
        this.userInvisible = value;
    }

    public List<ReceiveBatchInfo> getReceiveBatches() {
        return receiveBatches;
    }

    public void setReceiveBatches(List<ReceiveBatchInfo> receiveBatches) {
        this.receiveBatches = receiveBatches;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
