package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.StatusThirdFriends;
import com.ixdevex.uplive.proto.SyncThirdFriends;

/** The add-friends server calls: whether third-party friends need a new sync, and the sync itself. */
public interface AddFriendsDao {
    void checkThirdFriendsStatus(StatusThirdFriends.Request request, ResponseCallbacks.DataCallback<StatusThirdFriends.Response> listener);

    void syncThirdFriends(SyncThirdFriends.Request request, ResponseCallbacks.DataCallback<SyncResult> listener,
            ResponseCallbacks.ErrorCallback errorListener);
}
