/*
 * Keeps the last live-start and modify requests alongside the room info model in one place. Each
 * setter just replaces its field, nothing links the three, and every getter returns null until its
 * setter has run.
 */
package unnamed;

import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.proto.RoomAnchorLiveStart;
import com.ixdevex.uplive.proto.RoomAnchorModParam;

/**
 * The anchor's live-start and modify requests, and the room info that their answers fill in (the same instance across calls).
 */
public class RoomRequestHolder {
    private RoomAnchorLiveStart.Request startRequest;
    private RoomAnchorModParam.Request modifyRequest;
    private RoomInfoModel roomInfoModel;

    public RoomAnchorLiveStart.Request getStartRequest() {
        return startRequest;
    }

    public void setStartRequest(RoomAnchorLiveStart.Request startRequest) {
        this.startRequest = startRequest;
    }

    public RoomAnchorModParam.Request getModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(RoomAnchorModParam.Request modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }

    /**
     * Replaces the instance outright, so anything holding the earlier model keeps the old one.
     */
    public void setRoomInfoModel(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
    }
}
