package com.ixdevex.uplive.webview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an in-app web page shows: its url and title, the user and room it is about (uid, roomId,
 * authorUid), where it was opened from (source), whether back goes back inside the page
 * (interceptBack), and how it is laid out (fullScreen, showTitle). Passed as the "webView" extra.
 * The setters return the model, for chaining; url and fullScreen are also plain fields.
 */
public class WebViewModel implements Parcelable {

    public String url;
    public boolean fullScreen;
    private String title;
    private long uid;
    private long roomId;
    private long authorUid;
    private int source;
    private boolean interceptBack;
    private boolean showTitle = true;
    private int type;
    private String periodType;

    /** A page model for that url. */
    public WebViewModel(String url) {
        this();
        setUrl(url);
    }

    public WebViewModel() {
    }

    public String getUrl() {
        return url;
    }

    public WebViewModel setUrl(String url) {
        this.url = url;
        return this;
    }

    /** The page url under the games' name (same as url). */
    public WebViewModel setTargetUrl(String url) {
        return setUrl(url);
    }

    /** How the page is laid out: a non-zero mode shows it full screen. */
    public WebViewModel setDisplayMode(int displayMode) {
        fullScreen = displayMode != 0;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public WebViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getUid() {
        return uid;
    }

    public WebViewModel setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public long getRoomId() {
        return roomId;
    }

    public WebViewModel setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public long getAuthorUid() {
        return authorUid;
    }

    public WebViewModel setAuthorUid(long authorUid) {
        this.authorUid = authorUid;
        return this;
    }

    public int getSource() {
        return source;
    }

    public WebViewModel setSource(int source) {
        this.source = source;
        return this;
    }

    public boolean isInterceptBack() {
        return interceptBack;
    }

    public WebViewModel setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
        return this;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public WebViewModel setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /** Kind of page (3: a rank help page opened from the live room). */
    public int getType() {
        return type;
    }

    public WebViewModel setType(int type) {
        this.type = type;
        return this;
    }

    /** Rank period the page shows. */
    public String getPeriodType() {
        return periodType;
    }

    public WebViewModel setPeriodType(String periodType) {
        this.periodType = periodType;
        return this;
    }

    protected WebViewModel(Parcel in) {
        url = in.readString();
        fullScreen = in.readByte() != 0;
        title = in.readString();
        uid = in.readLong();
        roomId = in.readLong();
        authorUid = in.readLong();
        source = in.readInt();
        interceptBack = in.readByte() != 0;
        showTitle = in.readByte() != 0;
        type = in.readInt();
        periodType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (fullScreen ? 1 : 0));
        dest.writeString(title);
        dest.writeLong(uid);
        dest.writeLong(roomId);
        dest.writeLong(authorUid);
        dest.writeInt(source);
        dest.writeByte((byte) (interceptBack ? 1 : 0));
        dest.writeByte((byte) (showTitle ? 1 : 0));
        dest.writeInt(type);
        dest.writeString(periodType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebViewModel> CREATOR = new Creator<WebViewModel>() {
        @Override
        public WebViewModel createFromParcel(Parcel in) {
            return new WebViewModel(in);
        }

        @Override
        public WebViewModel[] newArray(int size) {
            return new WebViewModel[size];
        }
    };
}
