package com.ixdevex.uplive.model.json;

/**
 * Charm update: the fields its callers read and set.
 */
public class CharmUpdate implements java.io.Serializable {
    private long uid;
    private long charm;

    public long getUid() {
        return uid;
    }

    public long getCharm() {
        return charm;
    }
}

