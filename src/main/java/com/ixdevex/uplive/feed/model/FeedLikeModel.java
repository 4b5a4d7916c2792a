/*
 * Makes a liking user Parcelable; the parcel carries only the uid, name and avatar through the
 * inherited accessors.
 */
package com.ixdevex.uplive.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A user who liked a comment (a row of FeedCommentModel.likes), carried as a Parcelable with it. */
public class FeedLikeModel extends FeedLikeUserModel implements Parcelable {

    public FeedLikeModel() {
    }

    /**
     * Reads uid, name and avatar in the order writeToParcel writes them; parent fields not written
     * there come back at their defaults.
     */
    protected FeedLikeModel(Parcel in) {
        setUid(in.readLong());
        setUserName(in.readString());
        setAvatar(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getUid());
        dest.writeString(getUserName());
        dest.writeString(getAvatar());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedLikeModel> CREATOR = new Creator<FeedLikeModel>() {
        @Override
        public FeedLikeModel createFromParcel(Parcel in) {
            return new FeedLikeModel(in);
        }

        @Override
        public FeedLikeModel[] newArray(int size) {
            return new FeedLikeModel[size];
        }
    };
}
