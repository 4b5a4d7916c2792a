/*
 * Holds one user's profile for the chat screens and tables, with plain accessors for each field.
 * It crosses screens as a Parcelable by writing itself as one Serializable object, so every
 * non-transient field goes through the parcel, the friend request message included, while the
 * transient selection flag does not. matchForSearch filters lists by name, code or id, and the
 * two-argument setCountry sets the country and its setting together.
 */
package com.ixdevex.uplive.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A user profile as the chat tables keep it (partners, friends, applicants, group members).
 */
public class UserInfo implements Serializable, Parcelable {

    /** The user id; the table key. */
    public Long uid;
    /**
     * Public, as uid is, and may be null; matchForSearch checks it for null before reading it.
     */
    public String userName;
    private String avatar;
    private String avatarFrame;
    private int gender;
    private int grade;
    private String country;
    /** The user's setting that came with the country (setCountry). */
    private int countrySetting;
    private String city;
    private String location;
    private int vipLevel;
    private int officialAuth;
    private String upliveCode;
    private String familyBrand;
    private String m1;
    private String m2;
    /** Premium info as the profile carries it. */
    private String m3;
    private String m4;
    /** Family id. */
    private String m5;
    private int memberShip;
    private int gvpMember;
    private boolean onlineFlag;
    private long roomId;
    /** 1 when the current user follows this user. */
    private int followType;

    /**
     * Boxed, so it is null until setUid is called with a value.
     */
    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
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

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Set either on its own or together with the country through the two-argument setCountry.
     */
    public int getCountrySetting() {
        return countrySetting;
    }

    public void setCountrySetting(int countrySetting) {
        this.countrySetting = countrySetting;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getOfficialAuth() {
        return officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public String getUpliveCode() {
        return upliveCode;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    public String getFamilyBrand() {
        return familyBrand;
    }

    public void setFamilyBrand(String familyBrand) {
        this.familyBrand = familyBrand;
    }

    public String getM1() {
        return m1;
    }

    public void setM1(String m1) {
        this.m1 = m1;
    }

    public String getM2() {
        return m2;
    }

    public void setM2(String m2) {
        this.m2 = m2;
    }

    public String getM3() {
        return m3;
    }

    public void setM3(String m3) {
        this.m3 = m3;
    }

    public String getM4() {
        return m4;
    }

    public void setM4(String m4) {
        this.m4 = m4;
    }

    public String getM5() {
        return m5;
    }

    public void setM5(String m5) {
        this.m5 = m5;
    }

    public int getMemberShip() {
        return memberShip;
    }

    public void setMemberShip(int memberShip) {
        this.memberShip = memberShip;
    }

    public int getGvpMember() {
        return gvpMember;
    }

    public void setGvpMember(int gvpMember) {
        this.gvpMember = gvpMember;
    }

    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(boolean onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    /** Keeps the country with the setting the profile sent along. */
    public void setCountry(String country, int setting) {
        // Sets both fields in one call, unlike setCountry(String), which leaves countrySetting as
        // it was.
        this.country = country;
        this.countrySetting = setting;
    }

    /** True when the name, the uplive code or the id contains the search text (case ignored). */
    public boolean matchForSearch(String search) {
        // TextUtils.isEmpty is true for null as well as "", so a blank filter matches every user.
        if (TextUtils.isEmpty(search)) {
            return true;
        }
        // Lowercased once with the default locale and compared against each lowercased field; e.g.
        // search "Ann" becomes "ann" and matches userName "joANNa".
        String key = search.toLowerCase();
        // Each field is null-checked first; the uid is matched as decimal digits, so search "42"
        // matches uid 1420.
        return (userName != null && userName.toLowerCase().contains(key))
                || (upliveCode != null && upliveCode.toLowerCase().contains(key))
                || (uid != null && String.valueOf(uid).contains(key));
    }

    @Override
    public String toString() {
        // Shows only four fields, e.g. UserInfo{uid=7, userName=Ann, grade=3, vipLevel=1}.
        return "UserInfo{uid=" + uid + ", userName=" + userName + ", grade=" + grade + ", vipLevel=" + vipLevel + "}";
    }

    /** Passed to the chat screens as an intent extra; the parcel carries the serialized profile. */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            // Reads back the single serialized object that writeToParcel wrote, so the two must
            // stay one matching readSerializable and writeSerializable.
            return (UserInfo) in.readSerializable();
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object through Java serialization instead of field by field, so a new
        // non-transient field also goes into the parcel without changes here; every such field
        // must itself be serializable.
        dest.writeSerializable(this);
    }

    /** Picked in a selection list (not stored). */
    private transient boolean selectedStatus;

    /**
     * Transient, so it comes back as false after a parcel round trip, because the parcel goes
     * through serialization.
     */
    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    /** The message of this user's friend request, shown with the request (not stored). */
    private String friendRequestMessage;

    /**
     * Not transient, so unlike the selection flag it survives the parcel round trip.
     */
    public String getFriendRequestMessage() {
        return friendRequestMessage;
    }

    public void setFriendRequestMessage(String friendRequestMessage) {
        this.friendRequestMessage = friendRequestMessage;
    }
}
