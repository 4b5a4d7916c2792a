package unnamed;

import com.google.protobuf.GeneratedMessageV3;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftRoomSend;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGiftSmallVideoSend;
import com.ixdevex.uplive.proto.MallMultiGiftBatchSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.MallMultiGoldGiftBatchSend;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.PackMultiGiftBatchSend;

/**
 * One gift purchase from the gift panel: the gift, the amount and price, and the one request
 * that sends it (LiveEngine picks the API by which request is set); the reply is stored back.
 * buyType 0 buys the gift (buyRequest), other values send from the backpack; sendTarget 1 sends
 * to a chosen user through the targeted gift API.
 */
public class GiftInfo {
    public int buyType;
    public int sendTarget;
    public GiftModel2 giftModel;
    public int amount;
    public int totalPrice;
    public int holderType;
    public int payType;
    public int sendType;
    public String gridId;
    public GiftRedpacketInfo redpacketInfo;
    public boolean helloNormal;
    public boolean helloSpec;
    public MallGiftSend.Request buyRequest;
    public MallMultiGoldGiftBatchSend.Request multiLiveRequest;
    public MallMultiGiftBatchSend.Request batchMultiRequest;
    public MallMultiGiftSend.Request multiGiftRequest;
    public GiftoMallGiftSend.Request giftoRequest;
    public GiftoMallGiftRoomSend.Request giftoSendRequest;
    public PackMultiGiftBatchSend.Request packMultiRequest;
    public PackGiftSend.Request packRequest;
    public MallGiftSmallVideoSend.Request videoRequest;
    /** The reply of the send (GameSendGiftDC reads response.diamond). */
    public GiftSendResponse response;
    public Object videoResponse;
    /** A received gift message's fields: its id, sender, count, the sent gift's id, its kind and receiver. */
    public long id;
    public long senderUid;
    public int giftCount;
    public long sendGiftId;
    public boolean packageGift;
    public boolean gifto;
    public com.ixdevex.garuda.chatroom.proto.Constant.UserInfo receiverInfo;

    public GiftInfo() {
    }

    public GiftInfo(int buyType) {
        this.buyType = buyType;
    }

    public GiftInfo(int buyType, int sendTarget) {
        this.buyType = buyType;
        this.sendTarget = sendTarget;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getSendTarget() {
        return sendTarget;
    }

    public GiftModel2 getGiftModel() {
        return giftModel;
    }

    public void setGiftModel(GiftModel2 value) {
        this.giftModel = value;
    }

    public int getGiftId() {
        return giftModel == null ? 0 : (int) giftModel.getGiftId();
    }

    /** Number of gifts sent. */
    public int getCount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getMoney() {
        return totalPrice;
    }

    public void setTotalPrice(int value) {
        this.totalPrice = value;
    }

    public void setHolderType(int value) {
        this.holderType = value;
    }

    public void setPayType(int value) {
        this.payType = value;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int value) {
        this.sendType = value;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String value) {
        this.gridId = value;
    }

    /** The diamonds left after the send, from the reply. */
    public long getBalance() {
        return response == null ? 0 : response.diamond;
    }

    /** The transaction id of the request that was sent. */
    public String getTransactionId() {
        if (buyRequest != null) return buyRequest.getTransactionId();
        if (packMultiRequest != null) return packMultiRequest.getTransactionId();
        if (packRequest != null) return packRequest.getTransactionId();
        return "";
    }

    public GiftRedpacketInfo getRedpacketInfo() {
        return redpacketInfo;
    }

    public boolean isHelloNormal() {
        return helloNormal;
    }

    public boolean isHelloSpec() {
        return helloSpec;
    }

    public MallGiftSend.Request getBuyRequest() {
        return buyRequest;
    }

    public void setRequest(MallGiftSend.Request value) {
        this.buyRequest = value;
    }

    public void setMallRequest(MallGiftSend.Request value) {
        this.buyRequest = value;
    }

    /** The request MallDao posts for a backpack batch send (else the buy request). */
    public GeneratedMessageV3 getRequest() {
        return packMultiRequest != null ? packMultiRequest : buyRequest;
    }

    public MallMultiGoldGiftBatchSend.Request getMultiLiveRequest() {
        return multiLiveRequest;
    }

    public void setGoldBatchRequest(MallMultiGoldGiftBatchSend.Request value) {
        this.multiLiveRequest = value;
    }

    public MallMultiGiftBatchSend.Request getBatchMultiRequest() {
        return batchMultiRequest;
    }

    public void setMultiBatchRequest(MallMultiGiftBatchSend.Request value) {
        this.batchMultiRequest = value;
    }

    public MallMultiGiftSend.Request getMultiGiftRequest() {
        return multiGiftRequest;
    }

    public void setMultiRequest(MallMultiGiftSend.Request value) {
        this.multiGiftRequest = value;
    }

    public GiftoMallGiftSend.Request getGiftoRequest() {
        return giftoRequest;
    }

    public void setGiftoRequest(GiftoMallGiftSend.Request value) {
        this.giftoRequest = value;
    }

    public GiftoMallGiftRoomSend.Request getGiftoSendRequest() {
        return giftoSendRequest;
    }

    public void setGiftoRoomRequest(GiftoMallGiftRoomSend.Request value) {
        this.giftoSendRequest = value;
    }

    public PackMultiGiftBatchSend.Request getPackMultiRequest() {
        return packMultiRequest;
    }

    public void setPackMultiRequest(PackMultiGiftBatchSend.Request value) {
        this.packMultiRequest = value;
    }

    public PackGiftSend.Request getPackRequest() {
        return packRequest;
    }

    public void setPackRequest(PackGiftSend.Request value) {
        this.packRequest = value;
    }

    public MallGiftSmallVideoSend.Request getVideoRequest() {
        return videoRequest;
    }

    public GiftSendResponse getBuyResult() {
        return response;
    }

    public GiftSendResponse getPackResult() {
        return response;
    }

    public void setSendResponse(GiftSendResponse value) {
        this.response = value;
    }

    public void setVideoResponse(Object value) {
        this.videoResponse = value;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public long getSendGiftId() {
        return sendGiftId;
    }

    /** Sent from the backpack (a pack gift). */
    public boolean isPackageGift() {
        return packageGift;
    }

    public boolean isGifto() {
        return gifto;
    }

    public com.ixdevex.garuda.chatroom.proto.Constant.UserInfo getReceiverInfo() {
        return receiverInfo;
    }

    /** The gift sent (giftModel). */
    public GiftModel2 getGift() {
        return giftModel;
    }
}
