package unnamed;


public class ChatController {
    public String avatar;
    public long roomId;
    public long uid;
    public String userName;
    /** The seat user takes part by voice only (no video). */
    public boolean audioOnly;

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
}
