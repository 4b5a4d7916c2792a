package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ErrorCallback;

import java.util.List;

public interface RoomGameApi {
    void sendGameUsers(int gameType, List<Long> userIds, DataCallback<ResponseBaseModel> listener,
            ErrorCallback errorListener);

    /**
     * The tag matches the one given to fetchGameInfo, the only request here that takes a tag.
     */
    void cancelRequest(String tag);

    void fetchGameInfo(String tag, int gameId, DataCallback<GameInfoModel> listener, ErrorCallback errorListener);

    void fetchRoomGame(long roomId, DataCallback<RoomGameModel> listener, ErrorCallback errorListener);
}
