package com.ixdevex.uplive.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat group (normal, family or fans group) as the group table keeps it.
 */
public class GroupInfo implements Parcelable {

    /** The group id; the table key. */
    private Long gid;
    /** The owner uid. */
    private long guid;
    private String name;
    private String announcement;
    /** Member avatar urls shown as the group picture. */
    private List<String> avatars;
    private long createTime;
    /** The current user's role in the group. */
    private int identity;
    /** Member limit. */
    private int limit;
    /** Member count. */
    private long total;
    /** 1 when message notices are on. */
    private int msgOnoff;
    /** GROUP_TYPE_* as a decimal string. */
    private String groupType;
    /** 0 joined; other values: the user left or the group is gone. */
    private int status;
    /** The most admins the group may have (named when a change goes beyond it). */
    private int groupAdminNumLimit;

    public int getGroupAdminNumLimit() {
        return groupAdminNumLimit;
    }

    public void setGroupAdminNumLimit(int groupAdminNumLimit) {
        this.groupAdminNumLimit = groupAdminNumLimit;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public long getGuid() {
        return guid;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getMsgOnoff() {
        return msgOnoff;
    }

    public void setMsgOnoff(int msgOnoff) {
        this.msgOnoff = msgOnoff;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static final int GROUP_TYPE_NORMAL = 0;
    /** A family's group: FamilyRepository stores the family page's IM group as type "2". */
    public static final int GROUP_TYPE_FAMILY = 2;
    public static final int GROUP_TYPE_FANS_GROUP = 3;

    public void setGuid(int guid) {
        this.guid = guid;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** A plain chat group, neither a family's nor a fans group's. */
    public boolean isNormalGroup() {
        return groupType == null || groupType.isEmpty() || String.valueOf(GROUP_TYPE_NORMAL).equals(groupType);
    }

    @Override
    public String toString() {
        return "GroupInfo{gid=" + gid + ", name=" + name + ", groupType=" + groupType + ", status=" + status + "}";
    }

    /** Passed to the group chat screen as an intent extra. */
    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            GroupInfo g = new GroupInfo();
            g.gid = (Long) in.readValue(Long.class.getClassLoader());
            g.guid = in.readLong();
            g.name = in.readString();
            g.announcement = in.readString();
            g.avatars = in.createStringArrayList();
            g.createTime = in.readLong();
            g.identity = in.readInt();
            g.limit = in.readInt();
            g.total = in.readLong();
            g.msgOnoff = in.readInt();
            g.groupType = in.readString();
            g.status = in.readInt();
            g.groupAdminNumLimit = in.readInt();
            return g;
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(gid);
        dest.writeLong(guid);
        dest.writeString(name);
        dest.writeString(announcement);
        dest.writeStringList(avatars == null ? null : new ArrayList<>(avatars));
        dest.writeLong(createTime);
        dest.writeInt(identity);
        dest.writeInt(limit);
        dest.writeLong(total);
        dest.writeInt(msgOnoff);
        dest.writeString(groupType);
        dest.writeInt(status);
        dest.writeInt(groupAdminNumLimit);
    }

    /** Picked in a selection list (not stored). */
    private transient boolean selectedStatus;

    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
    }
}
