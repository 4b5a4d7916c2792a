/*
 * Holder for a gift id, a count and a gift type, all boxed so any of them can be null.
 */
package com.ixdevex.uplive.model.json;

/**
 * An anniversary box taken: the gift, its number and type.
 */
public class AnniversaryTakeResult {
    /**
     * Boxed fields stay null when never set, so callers unboxing giftId, num or giftType must
     * check for null first.
     */
    private Long giftId;
    private Integer num;
    private Integer giftType;

    public AnniversaryTakeResult() {
    }

    public AnniversaryTakeResult(Long giftId, Integer num, Integer giftType) {
        this.giftId = giftId;
        this.num = num;
        this.giftType = giftType;
    }

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getGiftType() {
        return giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }
}
