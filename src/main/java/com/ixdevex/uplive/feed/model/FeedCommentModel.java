/*
 * Holds one feed comment: its author, the user it replies to, its counters, the like list, nested
 * replies and display flags. It also carries the comment between Android components as a
 * Parcelable. The Parcel constructor, readFromParcel and writeToParcel must handle the same fields
 * in the same order, because a Parcel carries no field names. CREATOR routes unparcelling through
 * the Parcel constructor, and nested replies use that same CREATOR recursively. clone gives a copy
 * with its own author and reply-user objects and shares everything else. The user helper accessors
 * create or tolerate a missing author, so callers need no null checks.
 */
package com.ixdevex.uplive.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.feed.model.db.FeedUserModel;

import java.util.List;

public class FeedCommentModel implements Cloneable, Parcelable {

    /**
     * 用户信息
     */
    public FeedUserModel user;

    /**
     * 回复用户
     */
    public FeedUserModel replyUser;

    /**
     * 内容
     */
    public String content;

    /**
     * 发布评论时间
     */
    public long time;

    /**
     * 评论总数
     */
    public long totalCount;

    /**
     * 点赞总数
     */
    public long likeCount;

    /**
     * 评论时间
     */
    public long commentTime;

    /**
     * 回复文字
     */
    public String replyText;

    /**
     * 评论类型
     */
    public int type;

    /**
     * 其他数据
     */
    public String extra;

    /**
     * 子评论数
     */
    public int replyNum;

    /**
     * 点赞人信息
     */
    public List<FeedLikeModel> likes;

    /**
     * 子评论点赞数
     */
    public int likeNum;
    /**
     * 子评论
     */
    public List<FeedCommentModel> replies;

    /**
     * 是否显示子评论回复按钮
     */
    public boolean showReply = true;

    /**
     * 是否显示点赞按钮
     */
    public boolean showLike = true;

    /**
     * 置顶开关
     */
    public boolean pinned;

    /**
     * 最近评论时间
     */
    public long lastTime;

    /**
     * 评论点赞
     */
    public boolean liked;

    /**
     * 状态
     */
    public int status;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * 更新时间
     */
    public long updateTime;

    /**
     * 位置
     */
    public int position;

    /**
     * 作品详情
     */
    public FeedDetailModel detail;

    /** The comment's own id (DynamicComment.commentId): reports, replies and deletes name it. */
    public long dynamicId;

    /**
     * Copies every field through Object.clone, then replaces the two FeedUserModel references with
     * their own clones. Editing the copy's author or reply user therefore leaves the original
     * untouched. The likes and replies lists and detail are still the same objects in both, so a
     * change to one of those lists shows up in both comments.
     */
    @Override
    @NonNull
    public Object clone() {
        FeedCommentModel model = null;
        try {
            // super.clone returns an object of the runtime class, so the cast holds; the call
            // succeeds because the class implements Cloneable.
            model = (FeedCommentModel) super.clone();
            // A null author stays null in the copy; only a present one is cloned, and the same
            // rule applies to replyUser.
            if (user != null) {
                model.user = (FeedUserModel) user.clone();
            }
            if (replyUser != null) {
                model.replyUser = (FeedUserModel) replyUser.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return model;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    /**
     * Creates an empty FeedUserModel on first use so a name can be set on a comment with no author
     * yet; later calls reuse that object.
     */
    public void setUserName(String name) {
        if (user == null) {
            user = new FeedUserModel();
        }
        user.setUserName(name);
    }

    /**
     * Uses the same lazy creation as setUserName, so the name and avatar setters can run in either
     * order and still end up on one author object.
     */
    public void setUserAvatar(String avatar) {
        if (user == null) {
            user = new FeedUserModel();
        }
        user.setAvatar(avatar);
    }

    /**
     * Returns 0 when there is no author, so a result of 0 means no user rather than a real id.
     */
    public long getUserId() {
        return user != null ? user.getUid() : 0;
    }

    /**
     * Returns an empty string instead of null when the author is missing; getUserAvatar below
     * follows the same rule.
     */
    public String getUserName() {
        return user != null ? user.getUserName() : "";
    }

    public String getUserAvatar() {
        return user != null ? user.getAvatar() : "";
    }

    public boolean getLiked() {
        return liked;
    }

    public boolean getPinned() {
        return pinned;
    }

    public boolean getShowReply() {
        return showReply;
    }

    public boolean getShowLike() {
        return showLike;
    }

    /** The post the comment belongs to (0 while detail is unknown). */
    public long getRid() {
        return detail != null ? detail.rid : 0;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public FeedDetailModel getDetail() {
        return detail;
    }

    public long getTime() {
        return time;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Needed next to the Parcel constructor so the model can also be built empty and filled
     * through setters or readFromParcel.
     */
    public FeedCommentModel() {
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPosition() {
        return position;
    }

    public List<FeedCommentModel> getReplies() {
        return replies;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<FeedLikeModel> getLikes() {
        return likes;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public FeedUserModel getReplyUser() {
        return replyUser;
    }

    public FeedUserModel getUser() {
        return user;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReplies(List<FeedCommentModel> replies) {
        this.replies = replies;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
    }

    public void setDetail(FeedDetailModel detail) {
        this.detail = detail;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikes(List<FeedLikeModel> likes) {
        this.likes = likes;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReplyUser(FeedUserModel replyUser) {
        this.replyUser = replyUser;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(FeedUserModel user) {
        this.user = user;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field here without the same change there shifts every later read onto the wrong bytes.
     */
    public FeedCommentModel(Parcel in) {
        user = in.readParcelable(FeedUserModel.class.getClassLoader());
        replyUser = in.readParcelable(FeedUserModel.class.getClassLoader());
        content = in.readString();
        time = in.readLong();
        totalCount = in.readLong();
        likeCount = in.readLong();
        commentTime = in.readLong();
        replyText = in.readString();
        type = in.readInt();
        extra = in.readString();
        replyNum = in.readInt();
        // createTypedArrayList returns null when the writer passed a null list, so likes and
        // replies can come back null rather than empty.
        likes = in.createTypedArrayList(FeedLikeModel.CREATOR);
        likeNum = in.readInt();
        // Each nested reply is rebuilt through this class's own CREATOR, so the replies of a reply
        // are read recursively to any depth.
        replies = in.createTypedArrayList(FeedCommentModel.CREATOR);
        // Each boolean travels as one byte: any non-zero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        showReply = in.readByte() != 0;
        showLike = in.readByte() != 0;
        pinned = in.readByte() != 0;
        lastTime = in.readLong();
        liked = in.readByte() != 0;
        status = in.readInt();
        timestamp = in.readLong();
        updateTime = in.readLong();
        position = in.readInt();
        detail = in.readParcelable(FeedDetailModel.class.getClassLoader());
        dynamicId = in.readLong();
    }

    /**
     * Refills an existing instance in the same field order as the Parcel constructor; both readers
     * must stay identical to writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        user = in.readParcelable(FeedUserModel.class.getClassLoader());
        replyUser = in.readParcelable(FeedUserModel.class.getClassLoader());
        content = in.readString();
        time = in.readLong();
        totalCount = in.readLong();
        likeCount = in.readLong();
        commentTime = in.readLong();
        replyText = in.readString();
        type = in.readInt();
        extra = in.readString();
        replyNum = in.readInt();
        likes = in.createTypedArrayList(FeedLikeModel.CREATOR);
        likeNum = in.readInt();
        replies = in.createTypedArrayList(FeedCommentModel.CREATOR);
        showReply = in.readByte() != 0;
        showLike = in.readByte() != 0;
        pinned = in.readByte() != 0;
        lastTime = in.readLong();
        liked = in.readByte() != 0;
        status = in.readInt();
        timestamp = in.readLong();
        updateTime = in.readLong();
        position = in.readInt();
        detail = in.readParcelable(FeedDetailModel.class.getClassLoader());
        dynamicId = in.readLong();
    }

    /**
     * Sets the wire order that both readers follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and the readers then get null back, so a comment without an
        // author, reply user or detail survives a round trip.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(replyUser, flags);
        dest.writeString(content);
        dest.writeLong(time);
        dest.writeLong(totalCount);
        dest.writeLong(likeCount);
        dest.writeLong(commentTime);
        dest.writeString(replyText);
        dest.writeInt(type);
        dest.writeString(extra);
        dest.writeInt(replyNum);
        dest.writeTypedList(likes);
        dest.writeInt(likeNum);
        dest.writeTypedList(replies);
        // Writes each flag as 1 for true and 0 for false.
        dest.writeByte((byte) (showReply ? 1 : 0));
        dest.writeByte((byte) (showLike ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeLong(lastTime);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(status);
        dest.writeLong(timestamp);
        dest.writeLong(updateTime);
        dest.writeInt(position);
        dest.writeParcelable(detail, flags);
        dest.writeLong(dynamicId);
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; it serves callers that unparcel a comment and is also used
     * internally for the replies list.
     */
    public static final Creator<FeedCommentModel> CREATOR = new Creator<FeedCommentModel>() {
        @Override
        public FeedCommentModel createFromParcel(Parcel in) {
            return new FeedCommentModel(in);
        }

        @Override
        public FeedCommentModel[] newArray(int size) {
            return new FeedCommentModel[size];
        }
    };
}
