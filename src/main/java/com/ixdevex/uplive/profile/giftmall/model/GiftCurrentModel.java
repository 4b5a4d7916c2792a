package com.ixdevex.uplive.profile.giftmall.model;

import java.util.List;

/** This season's gifts reply (MallGiftCurrentList): the season gifts and the received records. */
public class GiftCurrentModel extends GiftMallModel {
    private List<GiftCurrentInfoModel> infos;

    public List<GiftCurrentInfoModel> getInfos() { return infos; }
    public void setInfos(List<GiftCurrentInfoModel> infos) { this.infos = infos; }
}
