package com.ixdevex.uplive.profile.giftmall.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A gift of this season on a user's profile (MallGiftCurrentList.GiftCurrentInfo) with how many the user got. */
public class GiftCurrentInfoModel implements Parcelable {
    private long gifId;
    private String giftName;
    private String giftUrl;
    private long price;
    private long uid;
    private int giftCount;
    /** The gift's lock (time left until it unlocks), when the season gift is locked. */
    private GiftRecordModel.LockGift lockGift;

    public GiftCurrentInfoModel() {
    }

    protected GiftCurrentInfoModel(Parcel in) {
        gifId = in.readLong();
        giftName = in.readString();
        giftUrl = in.readString();
        price = in.readLong();
        uid = in.readLong();
        giftCount = in.readInt();
    }

    public GiftRecordModel.LockGift getLockGift() { return lockGift; }
    public void setLockGift(GiftRecordModel.LockGift lockGift) { this.lockGift = lockGift; }

    /** One minute has passed (the season page ticks once a minute): the lock has that much less left. */
    public void countDown() {
        if (lockGift != null && lockGift.getLockTime() > 0) {
            lockGift.setLockTime(Math.max(0L, lockGift.getLockTime() - 60 * 1000L));
        }
    }

    public long getGifId() { return gifId; }
    public void setGifId(long gifId) { this.gifId = gifId; }
    /** The same id under the name the profile page reads. */
    public long getGiftId() { return gifId; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getGiftUrl() { return giftUrl; }
    /** The gift's picture (its giftUrl). */
    public String getIconUrl() { return giftUrl; }
    public void setGiftUrl(String giftUrl) { this.giftUrl = giftUrl; }
    public long getPrice() { return price; }
    public void setPrice(long price) { this.price = price; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public int getGiftCount() { return giftCount; }
    public void setGiftCount(int giftCount) { this.giftCount = giftCount; }
    /** The count the season grid shows: the gift count. */
    public int getCount() { return giftCount; }
    public void setCount(int count) { this.giftCount = count; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gifId);
        dest.writeString(giftName);
        dest.writeString(giftUrl);
        dest.writeLong(price);
        dest.writeLong(uid);
        dest.writeInt(giftCount);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<GiftCurrentInfoModel> CREATOR = new Creator<GiftCurrentInfoModel>() {
        @Override
        public GiftCurrentInfoModel createFromParcel(Parcel in) { return new GiftCurrentInfoModel(in); }

        @Override
        public GiftCurrentInfoModel[] newArray(int size) { return new GiftCurrentInfoModel[size]; }
    };
}
