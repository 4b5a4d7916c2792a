package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;

/** Profile calls of the one-click-follow page. */
public interface ProfileDao {
    /** Loads the users recommended to follow. */
    void getRecommendedUsers(ResponseCallbacks.DataCallback<RecommendedUsersResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
}
