package unnamed;


public class ChatController {
    public ChatController() {
    }

    /** The room of a live-list row: its anchor and room. */
    public ChatController(com.ixdevex.uplive.model.db.LiveListModel model) {
        if (model != null) {
            uid = model.getUid();
            roomId = model.getRoomId();
            avatar = model.getAvatar();
            userName = model.getUserName();
        }
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /** The room title the host set last (the bottom bar's title edit). */
    public String roomTitle;

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    /** The room as the room-detail panel shows it. */
    public com.ixdevex.uplive.live.model.LiveRoomModel getRoomModel() {
        return new com.ixdevex.uplive.live.model.LiveRoomModel(roomId, uid, roomTitle);
    }

    public String avatar;
    public long roomId;
    public long uid;
    public String userName;
    /** The seat user takes part by voice only (no video). */
    public boolean audioOnly;
    /** The anchor's avatar frame. */
    public String frameUrl;
    /** The room is a voice live. */
    public boolean voiceLive;
    /** The room's notice, as last changed. */
    public String notice;

    public String getAvatar() {
        return avatar;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    /** The room's anchor: uid is the anchor's uid. */
    public long getAnchorUid() {
        return uid;
    }

    public String getUsername() {
        return userName;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public boolean isVoiceLive() {
        return voiceLive;
    }

    public String getNotice() {
        return notice;
    }

    /** The room's notice changed (a room modify message). */
    public void updateNotice(String notice) {
        this.notice = notice;
    }
}
