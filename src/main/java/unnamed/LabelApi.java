package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.UserLabelGet;
import com.ixdevex.uplive.proto.UserLabelSet;

/** The user-label settings calls: save the chosen labels, read the user's labels. */
public interface LabelApi {
    void getUserLabels(ResponseCallbacks.DataCallback<UserLabelGet.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void setUserLabels(UserLabelSet.Request request, ResponseCallbacks.DataCallback<UserLabelResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
}
