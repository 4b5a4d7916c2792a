/*
 * Holds the header of the room being monitored as a bean with one accessor pair per field. It
 * prints every field as name=value pairs for logs.
 */
package com.ixdevex.uplive.live.monitor.model;

/**
 * The room the monitor records for (LiveMonitorDataFactory.setCurrentRoomInfo): its ids, the live
 * model, the stream live type (and the one used while a PK runs), the room type and whether it is
 * a voice room.
 */
public class LiveMonitorRoomInfo {
    /**
     * The three ids are longs that start at 0, so a room set up without them reads and prints as
     * 0.
     */
    private long roomId;
    private long userRoomHisId;
    private long anchorUid;
    private int liveModel;
    private int liveType;
    /**
     * pkLiveType is kept apart from liveType, and this class never chooses between them, so a
     * reader picks one by whether a PK is running.
     */
    private int pkLiveType;
    private int roomType;
    private boolean voiceLive;

    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public long getUserRoomHisId() { return userRoomHisId; }
    public void setUserRoomHisId(long userRoomHisId) { this.userRoomHisId = userRoomHisId; }
    public long getAnchorUid() { return anchorUid; }
    public void setAnchorUid(long anchorUid) { this.anchorUid = anchorUid; }
    public int getLiveModel() { return liveModel; }
    public void setLiveModel(int liveModel) { this.liveModel = liveModel; }
    public int getLiveType() { return liveType; }
    public void setLiveType(int liveType) { this.liveType = liveType; }
    public int getPkLiveType() { return pkLiveType; }
    public void setPkLiveType(int pkLiveType) { this.pkLiveType = pkLiveType; }
    public int getRoomType() { return roomType; }
    public void setRoomType(int roomType) { this.roomType = roomType; }
    public boolean isVoiceLive() { return voiceLive; }
    public void setVoiceLive(boolean voiceLive) { this.voiceLive = voiceLive; }

    @Override
    public String toString() {
        // Lists the fields in declaration order without braces or the class name. For example, a
        // room with only roomId set to 5 prints roomId=5, userRoomHisId=0, and so on through
        // voiceLive=false.
        return "roomId=" + roomId + ", userRoomHisId=" + userRoomHisId + ", anchorUid=" + anchorUid
                + ", liveModel=" + liveModel + ", liveType=" + liveType + ", pkLiveType=" + pkLiveType
                + ", roomType=" + roomType + ", voiceLive=" + voiceLive;
    }
}
