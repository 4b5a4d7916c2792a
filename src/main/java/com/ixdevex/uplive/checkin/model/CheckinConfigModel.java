package com.ixdevex.uplive.checkin.model;

/**
 * One day's check-in reward: its type (3 a gift, 4 a prize whose picture changes once claimed,
 * 5 a named reward ...), pictures, names and amount.
 */
public class CheckinConfigModel {
    private int rewardType;
    private String url;
    private String signedUrl;
    private String giftName;
    private String rewardName;
    private long rewardAmount;

    public int getRewardType() { return rewardType; }
    public void setRewardType(int rewardType) { this.rewardType = rewardType; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSignedUrl() { return signedUrl; }
    public void setSignedUrl(String signedUrl) { this.signedUrl = signedUrl; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getRewardName() { return rewardName; }
    public void setRewardName(String rewardName) { this.rewardName = rewardName; }
    public long getRewardAmount() { return rewardAmount; }
    public void setRewardAmount(long rewardAmount) { this.rewardAmount = rewardAmount; }
}
