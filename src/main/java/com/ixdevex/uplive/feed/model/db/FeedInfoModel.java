/*
 * Holds one feed post for the lists and the local cache, keeping its content, author and share
 * models twice: as transient objects and as JSON strings. The setters for the three models write
 * the matching string with Gson, and the Parcel constructor rebuilds the objects from those
 * strings, so only the strings travel in a Parcel. The list fields viewType, position and from are
 * transient too, yet they are still written to and read from the Parcel.
 */
package com.ixdevex.uplive.feed.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/**
 * A feed post as the lists show it and the local cache stores it: its ids (rid, dynamicId), type,
 * A/B tag (m1), comment count, the author's follow state, the list row it is shown in (viewType,
 * position, from), and its content, author and share info — stored as JSON strings
 * (cotentStr, userinfoStr, shareStr) and read into models (content, userInfo, shareModel).
 */
public class FeedInfoModel implements Parcelable {

    /**
     * Boxed, so it may be null; writeToParcel puts a 0/1 presence byte before it and the Parcel
     * constructor reads the long only when that byte is non-zero.
     */
    private Long id;
    private long rid;
    private long dynamicId;
    private int dynamicType;
    private String m1;
    private int commentNum;
    private boolean liked;
    private int likeNum;
    private int shareNum;
    private int followStatus;
    private long createTime;
    /**
     * JSON of content, written by setContent; setting this string directly does not refresh
     * content, which is parsed from it only in the Parcel constructor.
     */
    private String cotentStr;
    /**
     * JSON of userInfo, written by setUserInfo and parsed back only in the Parcel constructor.
     */
    private String userinfoStr;
    /**
     * JSON of shareModel, written by setShareModel and parsed back only in the Parcel constructor.
     */
    private String shareStr;
    /**
     * This and the five fields below are transient, so Gson and Java serialization skip them; the
     * Parcel still carries viewType, position and from directly, and the three models through
     * their strings.
     */
    private transient int viewType;
    private transient int position;
    private transient int from;
    private transient FeedContentModel content;
    private transient FeedUserModel userInfo;
    private transient FeedShareModel shareModel;

    public FeedInfoModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getM1() {
        return m1;
    }

    public void setM1(String m1) {
        this.m1 = m1;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCotentStr() {
        return cotentStr;
    }

    public void setCotentStr(String cotentStr) {
        this.cotentStr = cotentStr;
    }

    public String getUserinfoStr() {
        return userinfoStr;
    }

    public void setUserinfoStr(String userinfoStr) {
        this.userinfoStr = userinfoStr;
    }

    public String getShareStr() {
        return shareStr;
    }

    public void setShareStr(String shareStr) {
        this.shareStr = shareStr;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Where the post was opened from (1 video list, 2 explore lists, 3 H5 page). */
    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public FeedContentModel getContent() {
        return content;
    }

    /** Sets the content and keeps its JSON for the cache. */
    public void setContent(FeedContentModel content) {
        this.content = content;
        // With null only the object is cleared; cotentStr keeps whatever JSON it held.
        if (content != null) cotentStr = new Gson().toJson(content);
    }

    public FeedUserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(FeedUserModel userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) userinfoStr = new Gson().toJson(userInfo);
    }

    public FeedShareModel getShareModel() {
        return shareModel;
    }

    /** The picture shared with the post: the share's image, else the post's cover. */
    public String getShareImageUrl(PP_SHARE_CHANNEL channel) {
        // The share image wins only when it is non-null and non-empty; for example an empty share
        // image falls through to the content's cover, and with no content either the result is
        // null.
        if (shareModel != null && shareModel.getShareImageUrl() != null && !shareModel.getShareImageUrl().isEmpty()) {
            return shareModel.getShareImageUrl();
        }
        return content == null ? null : content.getCoverUrl();
    }

    public void setShareModel(FeedShareModel shareModel) {
        this.shareModel = shareModel;
        if (shareModel != null) shareStr = new Gson().toJson(shareModel);
    }

    protected FeedInfoModel(Parcel in) {
        // Reads must follow writeToParcel's order exactly; a presence byte of 0 means id was null
        // and no long follows.
        id = in.readByte() == 0 ? null : in.readLong();
        rid = in.readLong();
        dynamicId = in.readLong();
        dynamicType = in.readInt();
        m1 = in.readString();
        commentNum = in.readInt();
        liked = in.readByte() != 0;
        likeNum = in.readInt();
        shareNum = in.readInt();
        followStatus = in.readInt();
        createTime = in.readLong();
        cotentStr = in.readString();
        userinfoStr = in.readString();
        shareStr = in.readString();
        viewType = in.readInt();
        position = in.readInt();
        from = in.readInt();
        // The nested models are not parcelled themselves: each is rebuilt from its JSON string, a
        // null string leaves the model null, and Gson throws when a string is not valid JSON for
        // its type.
        Gson gson = new Gson();
        content = cotentStr == null ? null : gson.fromJson(cotentStr, FeedContentModel.class);
        userInfo = userinfoStr == null ? null : gson.fromJson(userinfoStr, FeedUserModel.class);
        shareModel = shareStr == null ? null : gson.fromJson(shareStr, FeedShareModel.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 0/1 byte tells the reader whether a long follows; every later write has to stay in
        // step with the Parcel constructor's reads.
        dest.writeByte((byte) (id == null ? 0 : 1));
        if (id != null) dest.writeLong(id);
        dest.writeLong(rid);
        dest.writeLong(dynamicId);
        dest.writeInt(dynamicType);
        dest.writeString(m1);
        dest.writeInt(commentNum);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(likeNum);
        dest.writeInt(shareNum);
        dest.writeInt(followStatus);
        dest.writeLong(createTime);
        // For content, userInfo and shareModel only these strings are written; the reader parses
        // them back into models.
        dest.writeString(cotentStr);
        dest.writeString(userinfoStr);
        dest.writeString(shareStr);
        dest.writeInt(viewType);
        dest.writeInt(position);
        dest.writeInt(from);
    }

    @Override
    public int describeContents() {
        // 0 because none of the written values is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to create instances and arrays from a Parcel.
     */
    public static final Creator<FeedInfoModel> CREATOR = new Creator<FeedInfoModel>() {
        @Override
        public FeedInfoModel createFromParcel(Parcel in) {
            return new FeedInfoModel(in);
        }

        @Override
        public FeedInfoModel[] newArray(int size) {
            return new FeedInfoModel[size];
        }
    };
}
