package com.ixdevex.uplive.model.db;

/**
 * Gift db info: the fields its callers read and set.
 */
public class GiftDbInfo implements java.io.Serializable {
    private long id;
    private String pbInfo;

    public void setId(long id) {
        this.id = id;
    }

    public String getPbInfo() {
        return pbInfo;
    }

    public long getId() {
        return id;
    }

    public void setPbInfo(String pbInfo) {
        this.pbInfo = pbInfo;
    }
}
