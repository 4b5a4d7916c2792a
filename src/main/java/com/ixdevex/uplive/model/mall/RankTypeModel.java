package com.ixdevex.uplive.model.mall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rank type model: the fields its callers read and set. The rank list screen reads it from its
 * intent as a Parcelable ("rankTypeModel"); fragment arguments carry it as a Serializable.
 */
public class RankTypeModel implements java.io.Serializable, Parcelable {
    private String hostInfo;
    private int followType;
    private String name;
    private int type;
    private String pkInfo;
    private boolean topRank;
    private String typeName;
    private long hostUid;
    private String selectedType;
    /** The rank kind: a RankListManager.RankType as its toString() gives it. */
    private String rankType;
    private boolean showTop;
    private boolean showSelf;
    /** The fan group the rank is of; a fan group is its host's, so this is also the host's uid (getId). */
    private long groupId;
    /** Where the rank page was opened from (the opening page's name, e.g. "FansGroupTicketDC"). */
    private String sourceTag;
    /** Opened from the live room's top-label dialog (its pages then open on the room's dialog stack). */
    private boolean fromLiveTopLabel;
    /** The period (RankListManager.RankPeriodType) the rank's help page is opened for. */
    private String periodTypeValue;
    private long roomId;
    private String hostName;
    private String model;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getPkInfo() {
        return pkInfo;
    }

    public boolean isTopRank() {
        return topRank;
    }

    public String getTypeName() {
        return typeName;
    }

    /** The date type (RankListManager.RankDateType.getType()) the rank is asked for. */
    public void setType(int type) {
        this.type = type;
    }

    public void setHostUid(long hostUid) {
        this.hostUid = hostUid;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public boolean getShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public boolean getShowSelf() {
        return showSelf;
    }

    public void setShowSelf(boolean showSelf) {
        this.showSelf = showSelf;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /** The fan group's id under the name the fan-group rank pages read it (the group's host uid). */
    public long getId() {
        return groupId;
    }

    public void setId(long id) {
        this.groupId = id;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public boolean isFromLiveTopLabel() {
        return fromLiveTopLabel;
    }

    public void setFromLiveTopLabel(boolean fromLiveTopLabel) {
        this.fromLiveTopLabel = fromLiveTopLabel;
    }

    /** The same flag under the name the contribution page reads it. */
    public boolean isFromLiveRoom() {
        return fromLiveTopLabel;
    }

    public String getPeriodTypeValue() {
        return periodTypeValue;
    }

    public void setPeriodTypeValue(String periodTypeValue) {
        this.periodTypeValue = periodTypeValue;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHostInfo() {
        return hostInfo;
    }

    public void setHostInfo(String hostInfo) {
        this.hostInfo = hostInfo;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public RankTypeModel() {
    }

    protected RankTypeModel(Parcel in) {
        hostInfo = in.readString();
        followType = in.readInt();
        name = in.readString();
        type = in.readInt();
        pkInfo = in.readString();
        topRank = in.readInt() != 0;
        typeName = in.readString();
        hostUid = in.readLong();
        selectedType = in.readString();
        rankType = in.readString();
        showTop = in.readInt() != 0;
        showSelf = in.readInt() != 0;
        groupId = in.readLong();
        sourceTag = in.readString();
        fromLiveTopLabel = in.readInt() != 0;
        periodTypeValue = in.readString();
        roomId = in.readLong();
        hostName = in.readString();
        model = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hostInfo);
        dest.writeInt(followType);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(pkInfo);
        dest.writeInt(topRank ? 1 : 0);
        dest.writeString(typeName);
        dest.writeLong(hostUid);
        dest.writeString(selectedType);
        dest.writeString(rankType);
        dest.writeInt(showTop ? 1 : 0);
        dest.writeInt(showSelf ? 1 : 0);
        dest.writeLong(groupId);
        dest.writeString(sourceTag);
        dest.writeInt(fromLiveTopLabel ? 1 : 0);
        dest.writeString(periodTypeValue);
        dest.writeLong(roomId);
        dest.writeString(hostName);
        dest.writeString(model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RankTypeModel> CREATOR = new Creator<RankTypeModel>() {
        @Override
        public RankTypeModel createFromParcel(Parcel in) {
            return new RankTypeModel(in);
        }

        @Override
        public RankTypeModel[] newArray(int size) {
            return new RankTypeModel[size];
        }
    };
}
