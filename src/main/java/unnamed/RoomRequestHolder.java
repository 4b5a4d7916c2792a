package unnamed;

import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.google.protobuf.Message;

/**
 * The anchor's live-start and modify request bodies (RoomAnchorLiveStart / RoomAnchorModParam), and
 * the room info that their answers fill in (the same instance across calls).
 */
public class RoomRequestHolder {
    private Message startRequest;
    private Message modifyRequest;
    private RoomInfoModel roomInfoModel;

    public Message getStartRequest() {
        return startRequest;
    }

    public void setStartRequest(Message startRequest) {
        this.startRequest = startRequest;
    }

    public Message getModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(Message modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }

    public void setRoomInfoModel(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
    }
}
