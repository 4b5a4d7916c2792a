package com.ixdevex.uplive.main.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news story: its id (nid), title, label, the author (vuid) and room it is about, and the H5
 * page (h5url) that shows it. Its text is its title (news tickers show it).
 */
public class NewsModel implements Parcelable {

    private String nid;
    private String title;
    private String label;
    private long vuid;
    private long roomId;
    /** The article page; also a plain field for Kotlin callers. */
    public String h5url;
    /** The row kind in the news list: 0 a news item, 1 the end-of-list footer (not parcelled). */
    private int itemType;

    public NewsModel() {
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getVuid() {
        return vuid;
    }

    public void setVuid(long vuid) {
        this.vuid = vuid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getH5Url() {
        return h5url;
    }

    public void setH5Url(String h5url) {
        this.h5url = h5url;
    }

    @Override
    public String toString() {
        return title == null ? "" : title;
    }

    protected NewsModel(Parcel in) {
        nid = in.readString();
        title = in.readString();
        label = in.readString();
        vuid = in.readLong();
        roomId = in.readLong();
        h5url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nid);
        dest.writeString(title);
        dest.writeString(label);
        dest.writeLong(vuid);
        dest.writeLong(roomId);
        dest.writeString(h5url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel in) {
            return new NewsModel(in);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };
}
