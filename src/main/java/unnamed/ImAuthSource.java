/*
 * Declares three IM calls: feedback and presence auth answer through a data callback or an error
 * callback, while a sensitive-word report takes only the request and returns nothing to the
 * caller.
 */
package unnamed;

import com.ixdevex.garuda.im.proto.IMPresenceAuth;
import com.ixdevex.garuda.im.proto.IMSensitiveWords;
import com.ixdevex.uplive.chat.model.AuthResponse;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ImUserFeedback;
import com.ixdevex.uplive.proto.ResultResponse;

public interface ImAuthSource {
    void sendUserFeedback(ImUserFeedback.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void reportSensitiveWords(IMSensitiveWords.Request request);

    void requestPresenceAuth(IMPresenceAuth.AuthRequest request, ResponseCallbacks.DataCallback<AuthResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);
}
