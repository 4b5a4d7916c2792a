/*
 * Holds one anchor's multi-PK data as a mutable bean filled through setters. The same type nests
 * in connectAnchorList, so an anchor can carry the anchors it is connected with, each a full model
 * with its own list. The int fields status, type and actionStatus are plain values that stay 0
 * until set; this class gives them no meaning and checks no range.
 */
package com.ixdevex.uplive.live.model;

import java.util.List;

/** An anchor in a multi-PK list or message: who, friendship, PK state and this user's pending action on them. */
public class MultiPkAnchorModel {
    private long uid;
    private String userName;
    private String avatar;
    private int gender;
    private int grade;
    /**
     * Read through isFriend() and written through setFriend(). friendName is set separately, so it
     * can be null while this flag is true.
     */
    private boolean isFriend;
    private String friendName;
    private int status;
    private int type;
    private int actionStatus;
    private String multiId;
    private String multiPkUuid;
    /**
     * Null until set. Each entry has its own connectAnchorList, so the list can nest to any depth.
     */
    private List<MultiPkAnchorModel> connectAnchorList;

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getMultiId() {
        return multiId;
    }

    public void setMultiId(String multiId) {
        this.multiId = multiId;
    }

    public String getMultiPkUuid() {
        return multiPkUuid;
    }

    public void setMultiPkUuid(String multiPkUuid) {
        this.multiPkUuid = multiPkUuid;
    }

    public List<MultiPkAnchorModel> getConnectAnchorList() {
        return connectAnchorList;
    }

    public void setConnectAnchorList(List<MultiPkAnchorModel> connectAnchorList) {
        this.connectAnchorList = connectAnchorList;
    }

    @Override
    public String toString() {
        // Prints identity and PK state only. Avatar, gender, grade, friendship, multiPkUuid and
        // the connected anchors are left out, so a nested list never prints through this method,
        // even when the model is printed inside MultiPkResponse.toString.
        return "MultiPkAnchorModel{uid=" + uid + ", userName=" + userName + ", status=" + status + ", type=" + type + ", actionStatus=" + actionStatus + ", multiId=" + multiId + '}';
    }
}
