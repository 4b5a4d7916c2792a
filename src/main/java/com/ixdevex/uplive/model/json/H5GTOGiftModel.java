/*
 * Serializable gift request with only getters: recipient uid, gift id and name, continuous count,
 * amount, continuous flag and big picture url.
 */
package com.ixdevex.uplive.model.json;

/**
 * H5gtogift model: the fields its callers read and set.
 */
public class H5GTOGiftModel implements java.io.Serializable {
    private long sendtoUid;
    /**
     * giftId and numContinuous are Strings, so a caller needing numbers must parse them and handle
     * null or non-numeric text.
     */
    private String giftId;
    private String numContinuous;
    private long giftAmount;
    private boolean continuous;
    private String giftName;
    private String giftBigPicUrl;

    public long getSendtoUid() {
        return sendtoUid;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getNumContinuous() {
        return numContinuous;
    }

    public long getGiftAmount() {
        return giftAmount;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftBigPicUrl() {
        return giftBigPicUrl;
    }
}

