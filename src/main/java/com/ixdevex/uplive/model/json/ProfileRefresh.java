package com.ixdevex.uplive.model.json;

/**
 * Profile refresh: the fields its callers read and set.
 */
public class ProfileRefresh implements java.io.Serializable {
    private long diamond;

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }
}

