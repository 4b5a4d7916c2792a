package unnamed;

import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.model.RoomTypeModResponse;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare;
import com.ixdevex.uplive.proto.room.RoomTypeMod;

/** The room calls a game room makes before it goes live: prepare the host's room, change the room type. */
public interface ChatRoomDao {
    void getRoomPrepare(RoomAnchorLivePrepare.Request request, ResponseCallbacks.DataCallback<RoomInfoModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void modifyRoomTypeMod(RoomTypeMod.Request request, ResponseCallbacks.DataCallback<RoomTypeModResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);
}
