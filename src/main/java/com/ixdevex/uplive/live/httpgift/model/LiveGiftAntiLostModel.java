package com.ixdevex.uplive.live.httpgift.model;

/**
 * One gift message already handled in a room session (table LIVE_GIFT_ANTI_LOST_MODEL): the room, the
 * user's room-entry record and the gift message id, so LiveGiftAntiLostManager drops the same gift when it
 * arrives again over another path.
 */
public class LiveGiftAntiLostModel {
    private Long id;
    private long roomId;
    private long userRoomHisId;
    private String giftMsgId;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public long getUserRoomHisId() { return userRoomHisId; }
    public void setUserRoomHisId(long userRoomHisId) { this.userRoomHisId = userRoomHisId; }
    public String getGiftMsgId() { return giftMsgId; }
    public void setGiftMsgId(String giftMsgId) { this.giftMsgId = giftMsgId; }
}
