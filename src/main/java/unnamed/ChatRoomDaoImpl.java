/*
 * Fulfils ChatRoomDao by inheriting the room requests of LiveRoomApi and forwarding each interface
 * call to the matching inherited method, passing the request and both callbacks on unchanged.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.model.RoomTypeModResponse;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare;
import com.ixdevex.uplive.proto.room.RoomTypeMod;

/** The room API (LiveRoomApi) under the names a game room calls. */
public class ChatRoomDaoImpl extends LiveRoomApi implements ChatRoomDao {

    /**
     * The context goes straight to LiveRoomApi; this class keeps no state of its own.
     */
    public ChatRoomDaoImpl(Context context) {
        super(context);
    }

    @Override
    public void getRoomPrepare(RoomAnchorLivePrepare.Request request, ResponseCallbacks.DataCallback<RoomInfoModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Same request, same callbacks: reporting success and failure is left entirely to
        // LiveRoomApi.
        prepareAnchorLive(request, dataCallback, errorCallback);
    }

    @Override
    public void modifyRoomTypeMod(RoomTypeMod.Request request, ResponseCallbacks.DataCallback<RoomTypeModResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        requestRoomTypeMod(request, dataCallback, errorCallback);
    }
}
