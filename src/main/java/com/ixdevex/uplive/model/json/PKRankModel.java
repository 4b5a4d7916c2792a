package com.ixdevex.uplive.model.json;

/**
 * A PK rank-list entry (parsed from the PK "rankData" JSON): its rank (1-3) and the drawables the
 * list shows for it.
 */
public class PKRankModel implements java.io.Serializable {
    private int rank;
    private int defaultAvatarResId;
    private int rankBgResId;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDefaultAvatarResId() {
        return defaultAvatarResId;
    }

    public void setDefaultAvatarResId(int defaultAvatarResId) {
        this.defaultAvatarResId = defaultAvatarResId;
    }

    public int getRankBgResId() {
        return rankBgResId;
    }

    public void setRankBgResId(int rankBgResId) {
        this.rankBgResId = rankBgResId;
    }
}
