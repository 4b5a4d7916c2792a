package unnamed;

import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGoldGiftLabelList;
import com.ixdevex.uplive.proto.MallMultiGoldGiftBatchSend;

public class GiftInfo {
    public int value0;
    public int value1;
    public long balance;
    public MallGoldGiftLabelList.Request batchMultiRequest;
    public MallGoldGiftLabelList.Request buyRequest;
    public Object buyResult;
    public Object buyType;
    public long count;
    public long giftId;
    public GiftModel2 giftModel;
    public MallGoldGiftLabelList.Request giftoRequest;
    public MallGoldGiftLabelList.Request giftoSendRequest;
    public Object gridId;
    public Object money;
    public MallGoldGiftLabelList.Request multiGiftRequest;
    public MallGoldGiftLabelList.Request multiLiveRequest;
    public MallMultiGoldGiftBatchSend.Request packMultiRequest;
    public MallGoldGiftLabelList.Request packRequest;
    public Object packResult;
    public Object redpacketInfo;
    public MallGiftSend.Request request;
    public Object sendTarget;
    public int sendType;
    public Object transactionId;
    public MallGoldGiftLabelList.Request videoRequest;
    public boolean helloNormal;
    public boolean helloSpec;
    public int holderType;
    public MallMultiGoldGiftBatchSend.Request multiBatchRequest;
    public MallMultiGoldGiftBatchSend.Request multiRequest;
    public int payType;
    public GiftSendResponse sendResponse;
    public int totalPrice;

    public GiftInfo() {
    }

    public GiftInfo(int value0) {
        this.value0 = value0;
    }

    public GiftInfo(int value0, int value1) {
        this.value0 = value0;
        this.value1 = value1;
    }

    public long getBalance() {
        return balance;
    }

    public MallGoldGiftLabelList.Request getBatchMultiRequest() {
        return batchMultiRequest;
    }

    public MallGoldGiftLabelList.Request getBuyRequest() {
        return buyRequest;
    }

    public Object getBuyResult() {
        return buyResult;
    }

    public Object getBuyType() {
        return buyType;
    }

    public long getCount() {
        return count;
    }

    public long getGiftId() {
        return giftId;
    }

    public GiftModel2 getGiftModel() {
        return giftModel;
    }

    public MallGoldGiftLabelList.Request getGiftoRequest() {
        return giftoRequest;
    }

    public MallGoldGiftLabelList.Request getGiftoSendRequest() {
        return giftoSendRequest;
    }

    public Object getGridId() {
        return gridId;
    }

    public Object getMoney() {
        return money;
    }

    public MallGoldGiftLabelList.Request getMultiGiftRequest() {
        return multiGiftRequest;
    }

    public MallGoldGiftLabelList.Request getMultiLiveRequest() {
        return multiLiveRequest;
    }

    public MallMultiGoldGiftBatchSend.Request getPackMultiRequest() {
        return packMultiRequest;
    }

    public MallGoldGiftLabelList.Request getPackRequest() {
        return packRequest;
    }

    public Object getPackResult() {
        return packResult;
    }

    public Object getRedpacketInfo() {
        return redpacketInfo;
    }

    public MallGiftSend.Request getRequest() {
        return request;
    }

    public Object getSendTarget() {
        return sendTarget;
    }

    public int getSendType() {
        return sendType;
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public MallGoldGiftLabelList.Request getVideoRequest() {
        return videoRequest;
    }

    public boolean isHelloNormal() {
        return helloNormal;
    }

    public boolean isHelloSpec() {
        return helloSpec;
    }

    public void setGiftModel(GiftModel2 value) {
        this.giftModel = value;
    }

    public void setGridId(Object value) {
        this.gridId = value;
    }

    public void setHolderType(int value) {
        this.holderType = value;
    }

    public void setMultiBatchRequest(MallMultiGoldGiftBatchSend.Request value) {
        this.multiBatchRequest = value;
    }

    public void setMultiRequest(MallMultiGoldGiftBatchSend.Request value) {
        this.multiRequest = value;
    }

    public void setPackMultiRequest(MallMultiGoldGiftBatchSend.Request value) {
        this.packMultiRequest = value;
    }

    public void setPayType(int value) {
        this.payType = value;
    }

    public void setRequest(MallGiftSend.Request value) {
        this.request = value;
    }

    public void setSendResponse(GiftSendResponse value) {
        this.sendResponse = value;
    }

    public void setSendType(int value) {
        this.sendType = value;
    }

    public void setTotalPrice(int value) {
        this.totalPrice = value;
    }
}
