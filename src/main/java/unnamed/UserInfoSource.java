/*
 * Implementers supply three loaders. requestUserInfo and getProfileCoreInfo are defaults that pass
 * their arguments straight to loadBatchUserInfo.
 */
package unnamed;

import com.ixdevex.uplive.chat.model.FriendsUids;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.BatchUserinfoGet;

/** Where chat and the web bridge load other users' profiles, the friend uids and the whitelist from. */
public interface UserInfoSource {
    /**
     * The batch request says which users to load, and the result comes back as one
     * UserInfoResponse.
     */
    void loadBatchUserInfo(BatchUserinfoGet.Request request, ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void loadFriendUids(ResponseCallbacks.DataCallback<FriendsUids> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void loadWhitelist(ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Same request, callbacks and result as loadBatchUserInfo. Overriding loadBatchUserInfo also
     * changes this method and getProfileCoreInfo, unless they are overridden too.
     */
    default void requestUserInfo(BatchUserinfoGet.Request request, ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        loadBatchUserInfo(request, dataCallback, errorCallback);
    }

    default void getProfileCoreInfo(BatchUserinfoGet.Request request, ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        loadBatchUserInfo(request, dataCallback, errorCallback);
    }
}
