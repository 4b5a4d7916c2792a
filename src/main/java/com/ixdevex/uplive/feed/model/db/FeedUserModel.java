/*
 * Describes a user shown with feed posts and comments, which can be passed as a Parcel, serialized
 * (Java or Gson, as FeedInfoModel does) and copied with clone. The selected flag is transient and
 * is not written to the Parcel, so it comes back false after any of those round trips, while clone
 * copies it along with every other field.
 */
package com.ixdevex.uplive.feed.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The author of a post or comment (also a recommended user to follow, then selectable): uid,
 * name, avatar and frame, VIP grade and premium info.
 */
public class FeedUserModel implements Serializable, Cloneable, Parcelable {

    private long uid;
    private String userName;
    private String avatar;
    private int vipLevel;
    private String premiumInfo;
    private String fixedAvartarFramInfo;
    /**
     * Transient and not parcelled, so it is false after a Gson, Java-serialization or Parcel round
     * trip.
     */
    private transient boolean selected;

    public FeedUserModel() {
    }

    /** Read back in writeToParcel's order (a comment carries its author and reply user as parcels). */
    protected FeedUserModel(Parcel in) {
        uid = in.readLong();
        userName = in.readString();
        avatar = in.readString();
        vipLevel = in.readInt();
        premiumInfo = in.readString();
        fixedAvartarFramInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // selected is not written, so the receiving side always starts with false.
        dest.writeLong(uid);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeInt(vipLevel);
        dest.writeString(premiumInfo);
        dest.writeString(fixedAvartarFramInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedUserModel> CREATOR = new Creator<FeedUserModel>() {
        @Override
        public FeedUserModel createFromParcel(Parcel in) {
            return new FeedUserModel(in);
        }

        @Override
        public FeedUserModel[] newArray(int size) {
            return new FeedUserModel[size];
        }
    };

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getPremiumInfo() {
        return premiumInfo;
    }

    public String getFixedAvartarFramInfo() {
        return fixedAvartarFramInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy; the fields are primitives and immutable
        // strings, so the copy shares nothing that can be changed.
        return super.clone();
    }
}
