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
}
