package com.ixdevex.uplive.profile.giftmall.model;

/**
 * A gift on a user's gift wall (MallGiftRecordList.GiftRecordInfo): how many were received, or
 * whether the user sent it. A locked gift carries its lock (time left) and a status text.
 */
public class GiftRecordModel {
    private long gifId;
    private int giftCount;
    private String giftName;
    private String giftUrl;
    private boolean send;
    private long price;
    private long uid;
    private LockGift lockGift;
    private int lockStatus;
    private String lockTimeStr;

    /** A gift lock: the milliseconds until the gift unlocks. */
    public static class LockGift {
        private long lockTime;

        public LockGift(long lockTime) { this.lockTime = lockTime; }
        public long getLockTime() { return lockTime; }
        public void setLockTime(long lockTime) { this.lockTime = lockTime; }
    }

    public long getGifId() { return gifId; }
    public void setGifId(long gifId) { this.gifId = gifId; }
    public int getGiftCount() { return giftCount; }
    public void setGiftCount(int giftCount) { this.giftCount = giftCount; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getGiftUrl() { return giftUrl; }
    public void setGiftUrl(String giftUrl) { this.giftUrl = giftUrl; }
    public boolean isSend() { return send; }
    public void setSend(boolean send) { this.send = send; }
    public long getPrice() { return price; }
    public void setPrice(long price) { this.price = price; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public LockGift getLockGift() { return lockGift; }

    /** One minute has passed (the gift wall ticks once a minute): the lock has that much less left. */
    public void countDown() {
        if (lockGift != null && lockGift.getLockTime() > 0) {
            lockGift.setLockTime(Math.max(0L, lockGift.getLockTime() - 60 * 1000L));
        }
    }
    public void setLockGift(LockGift lockGift) { this.lockGift = lockGift; }
    public int getLockStatus() { return lockStatus; }
    public void setLockStatus(int lockStatus) { this.lockStatus = lockStatus; }
    public String getLockTimeStr() { return lockTimeStr; }
    public void setLockTimeStr(String lockTimeStr) { this.lockTimeStr = lockTimeStr; }

    /** Locked while its lock still has time left. */
    public boolean isLockedGift() {
        return lockGift != null && lockGift.getLockTime() > 0;
    }
}
