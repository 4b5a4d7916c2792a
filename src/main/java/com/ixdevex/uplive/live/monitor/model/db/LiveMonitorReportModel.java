package com.ixdevex.uplive.live.monitor.model.db;

/**
 * One stored monitoring point (table LIVE_MONITOR_REPORT_MODEL): the room header, the data type
 * (1 into-room, 2 push, 3 pull, 4 event), the serialized point and its upload status (0 new,
 * 1 failed once).
 */
public class LiveMonitorReportModel {
    private Long id;
    private long roomId;
    private long userRoomHisId;
    private long anchorUid;
    private int liveModel;
    private int dataType;
    private int reportStatus;
    private String pointData;
    private String spare1;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public long getUserRoomHisId() { return userRoomHisId; }
    public void setUserRoomHisId(long userRoomHisId) { this.userRoomHisId = userRoomHisId; }
    public long getAnchorUid() { return anchorUid; }
    public void setAnchorUid(long anchorUid) { this.anchorUid = anchorUid; }
    public int getLiveModel() { return liveModel; }
    public void setLiveModel(int liveModel) { this.liveModel = liveModel; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public int getReportStatus() { return reportStatus; }
    public void setReportStatus(int reportStatus) { this.reportStatus = reportStatus; }
    public String getPointData() { return pointData; }
    public void setPointData(String pointData) { this.pointData = pointData; }
    public String getSpare1() { return spare1; }
    public void setSpare1(String spare1) { this.spare1 = spare1; }

    /** Points of voice rooms carry the "voiceLive" tag in spare1. */
    public boolean isVoiceLive() {
        return "voiceLive".equals(spare1);
    }
}
