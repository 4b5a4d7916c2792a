package com.ixdevex.uplive.model.db;

/**
 * Gift cache model: the fields its callers read and set.
 */
public class GiftCacheModel implements java.io.Serializable {
    private String giftResponse;
    private long updateTime;

    public String getGiftResponse() {
        return giftResponse;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setGiftResponse(String giftResponse) {
        this.giftResponse = giftResponse;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
