/*
 * Serializable banner record holding image, rank, type, title, jump target and activity times,
 * plus a static helper that opens the jump target; the helper reads only the jump string and the
 * manager's context.
 */
package com.ixdevex.uplive.model.json;

/**
 * Banner model: the fields its callers read and set.
 */
public class BannerModel implements java.io.Serializable {
    private String image;
    /**
     * Plain int; no ordering is applied inside this class.
     */
    private int rank;
    private long endTime;
    private String jump;
    private int type;
    private long activeBeginTime;
    private long activeEndTime;
    private String activeLabel;
    private String title;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRank() {
        return rank;
    }

    public int getType() {
        return type;
    }

    public String getActiveLabel() {
        return activeLabel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setActiveBeginTime(long activeBeginTime) {
        this.activeBeginTime = activeBeginTime;
    }

    public void setActiveEndTime(long activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public void setActiveLabel(String activeLabel) {
        this.activeLabel = activeLabel;
    }

    /** Opens the banner's jump target (a web page) from the host page. */
    public static void jumpByType(unnamed.LiveManager manager, BannerModel model, long uid, long roomId) {
        // Returns without action when manager or model is null or the jump string is null or
        // empty; uid and roomId are accepted but not read, and the banner's type takes no part in
        // the choice.
        if (manager == null || model == null || android.text.TextUtils.isEmpty(model.getJump())) return;
        // The context comes from the manager, so the page opens from whatever host that manager
        // belongs to.
        unnamed.Navigator.openUrl(manager.getContext(), model.getJump());
    }
}
