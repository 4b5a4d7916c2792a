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
}

