package com.ixdevex.uplive.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a feed list shows: the feeds of user uid (0: the feed square), whether the list also shows
 * the own local drafts being published (self), and where it was opened from.
 */
public class FeedConfig implements Parcelable {

    private final long uid;
    private final boolean self;
    private int type;
    private int from;
    private boolean fromPublish;

    public FeedConfig(long uid, boolean self) {
        this.uid = uid;
        this.self = self;
    }

    protected FeedConfig(Parcel in) {
        uid = in.readLong();
        self = in.readByte() != 0;
        type = in.readInt();
        from = in.readInt();
        fromPublish = in.readByte() != 0;
    }

    public long getUid() {
        return uid;
    }

    public boolean isSelf() {
        return self;
    }

    /** 2: the feed square. */
    public int getType() {
        return type;
    }

    /** 2: opened from the feed square (its own request codes). */
    public int getFrom() {
        return from;
    }

    public boolean isFromPublish() {
        return fromPublish;
    }

    public void setFromPublish(boolean fromPublish) {
        this.fromPublish = fromPublish;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeByte((byte) (self ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(from);
        dest.writeByte((byte) (fromPublish ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedConfig> CREATOR = new Creator<FeedConfig>() {
        @Override
        public FeedConfig createFromParcel(Parcel in) {
            return new FeedConfig(in);
        }

        @Override
        public FeedConfig[] newArray(int size) {
            return new FeedConfig[size];
        }
    };
}
