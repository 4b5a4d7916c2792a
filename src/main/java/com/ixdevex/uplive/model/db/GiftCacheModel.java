package com.ixdevex.uplive.model.db;

/**
 * A cached server reply (Base64 of the message bytes) for one scene and country; sence is the key.
 */
public class GiftCacheModel implements java.io.Serializable {
    /** Scene of the wish-gift config (UserConfigRepository). */
    public static final long CACHE_SENCE_CONFIG_WISH_GIFT = 10L;
    /** Base of the gold-gift list scenes: CACHE_GOLD_GIFT + the request's scene. */
    public static final long CACHE_GOLD_GIFT = 100L;

    private Long sence;
    private String giftResponse;
    private String ext;
    private long updateTime;
    private String countryCode;

    public GiftCacheModel() {
    }

    public GiftCacheModel(Long sence, String giftResponse, String ext, long updateTime, String countryCode) {
        this.sence = sence;
        this.giftResponse = giftResponse;
        this.ext = ext;
        this.updateTime = updateTime;
        this.countryCode = countryCode;
    }

    public Long getSence() {
        return sence;
    }

    public void setSence(Long sence) {
        this.sence = sence;
    }

    public String getGiftResponse() {
        return giftResponse;
    }

    public void setGiftResponse(String giftResponse) {
        this.giftResponse = giftResponse;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
