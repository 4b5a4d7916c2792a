/*
 * Holds the profile fields shown for a user: the avatar and its frame, name, signature, grade,
 * gender, uid, the user's code and membership levels. It is a Serializable value object with no
 * logic, so strings start as null and numbers as 0 until set.
 */
package com.ixdevex.uplive.model.user;

/**
 * Base user model: the fields its callers read and set.
 */
public class BaseUserModel implements java.io.Serializable {
    /**
     * The avatar and avatarFrame are separate strings, so a user can have an avatar while the
     * frame stays null.
     */
    private String avatar;
    private int officialAuth;
    /**
     * vipLevel, memberShip and gvpMember are independent ints that start at 0. Nothing here ties
     * one to another, so each must be set on its own.
     */
    private int vipLevel;
    private int memberShip;
    private String avatarFrame;
    private int gvpMember;
    private String username;
    private int grade;
    private int gender;
    /**
     * A long, so ids beyond the int range fit. An instance whose uid was never set reads 0.
     */
    private long uid;
    private String upliveCode;
    /** The user's own line under the name. */
    private String signature;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getOfficialAuth() {
        return officialAuth;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getMemberShip() {
        return memberShip;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getGvpMember() {
        return gvpMember;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setMemberShip(int memberShip) {
        this.memberShip = memberShip;
    }

    public void setGvpMember(int gvpMember) {
        this.gvpMember = gvpMember;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
