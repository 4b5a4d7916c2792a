package com.ixdevex.uplive.model.db;

/**
 * Avatar frame info: the fields its callers read and set.
 */
public class AvatarFrameInfo implements java.io.Serializable {
    private String build;
    private String frameId;

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }
}

