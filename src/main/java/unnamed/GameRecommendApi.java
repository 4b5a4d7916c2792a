/*
 * Declares two network requests: a third-party game whitelist request with no callback, and a
 * login recommendation request whose response comes back through a DataCallback.
 */
package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.proto.FeedLoginRecommend;
import com.ixdevex.uplive.proto.ThirdGameWhiteList;

public interface GameRecommendApi {

    void requestWhiteList(ThirdGameWhiteList.Request request);

    void requestLoginRecommend(
             FeedLoginRecommend.Request request,
             DataCallback<FeedLoginRecommend.Response> callback);

}
