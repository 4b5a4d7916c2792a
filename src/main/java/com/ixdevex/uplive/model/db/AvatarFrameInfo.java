package com.ixdevex.uplive.model.db;

import com.ixdevex.uplive.proto.MallAvatarFrameInfo;

/**
 * An avatar frame cached in the database (AvatarFrameUtils): its id (the key) and its resource url.
 */
public class AvatarFrameInfo implements java.io.Serializable {
    private Long frameId;
    private String resourceUrl;

    public Long getFrameId() {
        return frameId;
    }

    public void setFrameId(Long frameId) {
        this.frameId = frameId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /** Takes the frame's id and resource url from the mall's frame list entry. */
    public void build(MallAvatarFrameInfo.FrameInfo info) {
        frameId = info.getFrameId();
        resourceUrl = info.getResourceUrl();
    }
}
