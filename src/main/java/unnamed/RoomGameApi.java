package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ErrorCallback;

import java.util.List;

public interface RoomGameApi {
    void inviteUsers(int gameType, List<Long> userIds, DataCallback<ResponseBaseModel> listener,
            ErrorCallback errorListener);

    /**
     * The tag matches the one given to queryGameInfo, the only request here that takes a tag.
     */
    void leaveGame(String tag);

    void queryGameInfo(String tag, int gameId, DataCallback<GameInfoModel> listener, ErrorCallback errorListener);

    void fetchRoomInfo(long roomId, DataCallback<RoomGameModeInfo> listener, ErrorCallback errorListener);
}
