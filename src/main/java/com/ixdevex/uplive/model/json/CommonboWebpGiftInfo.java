/*
 * Holder for one gift id, its combo count and the url of a webp animation, with plain getters and
 * setters.
 */
package com.ixdevex.uplive.model.json;

/**
 * The combo animation of a gift sent to several users.
 */
public class CommonboWebpGiftInfo {
    private long giftId;
    /**
     * Any int is kept; 0 until set.
     */
    private int comboCount;
    private String webpUrl;

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }
}
