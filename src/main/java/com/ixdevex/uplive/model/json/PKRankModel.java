package com.ixdevex.uplive.model.json;

/**
 * Pkrank model: the fields its callers read and set.
 */
public class PKRankModel implements java.io.Serializable {
    private long currentUid;
    private String defaultAvatarResId;
    private String rankBgResId;

    public long getCurrentUid() {
        return currentUid;
    }

    public void setCurrentUid(long currentUid) {
        this.currentUid = currentUid;
    }

    public String getDefaultAvatarResId() {
        return defaultAvatarResId;
    }

    public void setDefaultAvatarResId(String defaultAvatarResId) {
        this.defaultAvatarResId = defaultAvatarResId;
    }

    public String getRankBgResId() {
        return rankBgResId;
    }

    public void setRankBgResId(String rankBgResId) {
        this.rankBgResId = rankBgResId;
    }
}

