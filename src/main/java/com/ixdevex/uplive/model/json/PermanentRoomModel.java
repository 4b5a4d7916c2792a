package com.ixdevex.uplive.model.json;

/**
 * Permanent room model: the fields its callers read and set.
 */
public class PermanentRoomModel implements java.io.Serializable {
    private String event;
    private long authorUid;
    private long roomId;
    private String pic;
    private String title;
    private boolean roomLiving;
    private int roomNum;
    /** The room as a live list row, for rows shown as live cards. */
    private com.ixdevex.uplive.model.db.LiveListModel liveListModel;
    private int realPosition;
    private int viewType;
    private String notice;
    private String pendPic;

    public long getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(long authorUid) {
        this.authorUid = authorUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRoomLiving() {
        return roomLiving;
    }

    public void setRoomLiving(boolean roomLiving) {
        this.roomLiving = roomLiving;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public com.ixdevex.uplive.model.db.LiveListModel getLiveListModel() {
        return liveListModel;
    }

    public int getRealPosition() {
        return realPosition;
    }

    public int getViewType() {
        return viewType;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPendPic() {
        return pendPic;
    }

    public void setPendPic(String pendPic) {
        this.pendPic = pendPic;
    }

    /** Review status of a cover that passed (the room-profile review notice). */
    public static final int REVIEW_PASSED = 1;

    /**
     * The review of the pending cover ended with [status]: a passed cover becomes the room's
     * picture; either way nothing is pending any more.
     */
    public void updatePicAfterApprove(String pic, int status) {
        if (status == REVIEW_PASSED && pic != null && !pic.isEmpty()) {
            this.pic = pic;
        }
        this.pendPic = null;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
