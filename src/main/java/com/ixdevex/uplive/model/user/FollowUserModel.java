/*
 * Describes one user in a follow list. It holds profile fields (name, avatar, grade, gender,
 * signature), auth flags, live status with a room id, membership levels, and display state such as
 * checked and selectedStatus. It also carries a ResultResponse.Code, so an item can hold a server
 * outcome next to the user data. Every field is a plain value with no logic: booleans start false,
 * numbers 0 and objects null.
 */
package com.ixdevex.uplive.model.user;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Follow user model: the fields its callers read and set.
 */
public class FollowUserModel implements java.io.Serializable {
    /**
     * A long, so ids beyond the int range fit. It reads 0 until setUid is called.
     */
    private long uid;
    private int grade;
    private String avatar;
    private String username;
    private int gender;
    private String signature;
    private int officialAuth;
    private int qualityAuth;
    private String upliveCode;
    /**
     * checked and selectedStatus are two separate selection flags, each with its own setter. A
     * caller must read the same flag its screen writes, because setting one leaves the other
     * unchanged.
     */
    private boolean checked;
    /**
     * living and roomId are stored independently, so a user can be marked living while roomId is
     * still 0 from never being set.
     */
    private boolean living;
    private long roomId;
    private int vipLevel;
    private int memberShip;
    private String avatarFrame;
    private int gvpMember;
    private boolean invisible;
    private long mysteryId;
    /**
     * A protobuf-generated Java enum, so the object still serializes with it. It is null until
     * setCode, so a caller comparing it must allow for null.
     */
    private ResultResponse.Code code;
    private int followType;
    private String location;
    private String officialAuthContent;
    /**
     * hide and hideUid are separate flags with separate setters. Setting one does not imply the
     * other.
     */
    private boolean hide;
    private boolean hideUid;
    /**
     * fixedAvatarFrameInfo and fixedAvatarFrame are strings kept apart from avatarFrame. Each is
     * set through its own setter.
     */
    private String fixedAvatarFrameInfo;
    private String brand;
    private String countryCode;
    private String fixedAvatarFrame;
    private boolean selectedStatus;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getOfficialAuth() {
        return officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public int getQualityAuth() {
        return qualityAuth;
    }

    public void setQualityAuth(int qualityAuth) {
        this.qualityAuth = qualityAuth;
    }

    public String getUpliveCode() {
        return upliveCode;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getMemberShip() {
        return memberShip;
    }

    public void setMemberShip(int memberShip) {
        this.memberShip = memberShip;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getGvpMember() {
        return gvpMember;
    }

    public void setGvpMember(int gvpMember) {
        this.gvpMember = gvpMember;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public long getMysteryId() {
        return mysteryId;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOfficialAuthContent(String officialAuthContent) {
        this.officialAuthContent = officialAuthContent;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setHideUid(boolean hideUid) {
        this.hideUid = hideUid;
    }

    public void setFixedAvatarFrameInfo(String fixedAvatarFrameInfo) {
        this.fixedAvatarFrameInfo = fixedAvatarFrameInfo;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFixedAvatarFrame(String fixedAvatarFrame) {
        this.fixedAvatarFrame = fixedAvatarFrame;
    }

    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
    }
}

