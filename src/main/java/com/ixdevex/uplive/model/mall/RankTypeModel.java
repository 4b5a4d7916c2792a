package com.ixdevex.uplive.model.mall;

/**
 * Rank type model: the fields its callers read and set.
 */
public class RankTypeModel implements java.io.Serializable {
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
    private String groupId;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
}
