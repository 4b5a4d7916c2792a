/*
 * Parcelable holder of a post's rid, text and cover URL, whose public fields are set directly.
 */
package com.ixdevex.uplive.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The post a comment belongs to (FeedCommentModel.detail, "作品详情"): its rid, text and cover. */
public class FeedDetailModel implements Parcelable {
    public long rid;
    public String content;
    public String coverUrl;

    public FeedDetailModel() {
    }

    /**
     * Reads rid, content and coverUrl in the same order that writeToParcel writes them; any new
     * field must be added to both in the same position.
     */
    protected FeedDetailModel(Parcel in) {
        rid = in.readLong();
        content = in.readString();
        coverUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rid);
        dest.writeString(content);
        dest.writeString(coverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedDetailModel> CREATOR = new Creator<FeedDetailModel>() {
        @Override
        public FeedDetailModel createFromParcel(Parcel in) {
            return new FeedDetailModel(in);
        }

        @Override
        public FeedDetailModel[] newArray(int size) {
            return new FeedDetailModel[size];
        }
    };
}
