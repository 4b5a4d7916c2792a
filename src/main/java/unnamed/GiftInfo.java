package unnamed;

import android.text.TextUtils;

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
import com.ixdevex.uplive.proto.MallGiftSendResult;
import com.ixdevex.uplive.proto.PackGiftSendResult;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * One gift purchase from the gift panel: the gift, the amount and price, and the one request
 * that sends it (LiveEngine picks the API by which request is set); the reply is stored back.
 * buyType 0 buys the gift (buyRequest), other values send from the backpack; sendTarget 1 sends
 * to a chosen user through the targeted gift API.
 */
public class GiftInfo {
    public int buyType;
    public int sendTarget;
    /** The gift bought or sent (LiveRoomBase reads the field). */
    public PanelGift gift;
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
    /** A received message's gift id and receiver uid. */
    public long giftId;
    public long receiverUid;
    /** A received gift sent into a PK (its ext JSON names the PK, pkuuid, as the send request does). */
    public boolean pkGift;
    /** Where a share red packet was sent from (the share channel, ShareHolder.getPosition()). */
    public int position;
    public MallGiftSendResult.Request mallResultRequest;
    public PackGiftSendResult.Request packResultRequest;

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

    public PanelGift getGiftModel() {
        return gift;
    }

    public void setGiftModel(PanelGift value) {
        this.gift = value;
    }

    /** The gift's id: the gift model's, else a received message's gift id. */
    public int getGiftId() {
        return gift == null ? (int) giftId : (int) gift.getGiftId();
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

    /** The mall buy request under the name the gift records page reads it by. */
    public MallGiftSend.Request getMallRequest() {
        return buyRequest;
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
        if (value != null) {
            value.setBarrage(getGiftType() == 1);
            redpacketInfo = GiftRedpacketInfo.fromResponse(value);
        }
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

    /** The gift sent (gift). */
    public PanelGift getGift() {
        return gift;
    }

    /** The gift as the buy result handling reads it (its guard and VIP level). */
    public PanelGift getGiftInfo() {
        return gift;
    }

    /** The gift bought (the purchase analytics read its type). */
    public PanelGift getBuyInfo() {
        return gift;
    }

    /** The gift's type (100 gold gift, 1 barrage, 6 guard, 7 special, 14 effect, ...). */
    public int getGiftType() {
        return gift == null ? 0 : gift.getType();
    }

    public int getType() {
        return getGiftType();
    }

    /** The currency the gift is paid in (its currency type). */
    public int getCurrencyType() {
        return gift == null ? 0 : gift.getCurrencyType();
    }

    /** The gift list the send came from: 0 the mall (diamonds), 1 the backpack, 5 gifto (buyType). */
    public int getListType() {
        return buyType;
    }

    /** The reply of the send, null until it arrives. */
    public GiftSendResponse getResult() {
        return response;
    }

    /** Who the gift goes to: a received message's receiver, else the request's receiver. */
    public long getReceiverId() {
        if (receiverUid != 0) return receiverUid;
        if (receiverInfo != null) return receiverInfo.getUId();
        if (buyRequest != null) return buyRequest.getRid();
        if (packRequest != null) return packRequest.getRid();
        if (packMultiRequest != null && packMultiRequest.getRidsCount() > 0) return packMultiRequest.getRids(0);
        if (multiLiveRequest != null && multiLiveRequest.getRidsCount() > 0) return multiLiveRequest.getRids(0);
        return 0;
    }

    /** The sender's user info the reply carries (JSON), null when the reply has none. */
    public String getSender() {
        return response == null || TextUtils.isEmpty(response.sendUserInfo) ? null : response.sendUserInfo;
    }

    /** The amount sent as the server counted it. */
    public void setSendAmount(int amount) {
        this.amount = amount;
    }

    /** A combo repeat of the same gift (the reply counts more than one combo). */
    public boolean isRepeat() {
        return response != null && response.comboTimes > 1;
    }

    /** The purchase went through (either success code in the reply). */
    public boolean isPurchased() {
        return response != null && (response.code == ResultResponse.Code.SC_SUCCESS
                || response.code == ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS);
    }

    /** A retry after a system error asks the mall for the result of the same transaction. */
    public void setMallRequest(MallGiftSendResult.Request value) {
        this.mallResultRequest = value;
    }

    public MallGiftSendResult.Request getMallResultRequest() {
        return mallResultRequest;
    }

    /** A retry after a system error asks the backpack for the result of the same transaction. */
    public void setPackRequest(PackGiftSendResult.Request value) {
        this.packResultRequest = value;
    }

    public PackGiftSendResult.Request getPackResultRequest() {
        return packResultRequest;
    }

    public long getReceiverUid() {
        return getReceiverId();
    }

    public boolean isPkGift() {
        return pkGift;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
