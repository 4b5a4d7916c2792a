package unnamed;

import com.ixdevex.uplive.live.model.RoomInfoModel;

/** The room was modified by the host: new room info and notice message. */
public class RoomModifyEvent {
    private RoomInfoModel roomInfo;
    private String message;

    public RoomModifyEvent(RoomInfoModel roomInfo, String message) {
        this.roomInfo = roomInfo;
        this.message = message;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public String getMessage() {
        return message;
    }
}
