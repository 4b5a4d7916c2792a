package com.ixdevex.uplive.profile.giftmall.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/** The gift wall reply (MallGiftRecordList): the records and whether the wall is shown (switchStatus 1). */
public class GiftMallModel extends ResponseBaseModel {
    private int switchStatus;
    private List<GiftRecordModel> giftRecordList;

    public int getSwitchStatus() { return switchStatus; }
    public void setSwitchStatus(int switchStatus) { this.switchStatus = switchStatus; }
    public List<GiftRecordModel> getGiftRecordList() { return giftRecordList; }
    public void setGiftRecordList(List<GiftRecordModel> giftRecordList) { this.giftRecordList = giftRecordList; }
}
