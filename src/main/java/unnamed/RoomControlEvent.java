package unnamed;

import com.ixdevex.uplive.live.model.PermissionInfoModel;

/** A room-control permission action (e.g. "delRoomControl") reached the room. */
public class RoomControlEvent {
    private PermissionInfoModel action;

    public RoomControlEvent(PermissionInfoModel action) {
        this.action = action;
    }

    public PermissionInfoModel getAction() {
        return action;
    }
}
