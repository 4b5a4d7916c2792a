package com.ixdevex.uplive.model.json;

/**
 * Fans group info: the fields its callers read and set.
 */
public class FansGroupInfo implements java.io.Serializable {
    private int fansLevel;
    private String fansGroupName;

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    /** The viewer's state in the fans group (1/2/4: in the group or waiting to join). */
    private int groupStatus;

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }
}
