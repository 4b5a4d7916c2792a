/*
 * One call sends the start-up preload request, with one callback for the parsed SystemPreloadModel
 * and one for errors.
 */
package unnamed;

import com.ixdevex.uplive.model.db.SystemPreloadModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.SystemPreloadNew;

/** The start-up preload request (server ips and texts). */
public interface PreloadApi {
    void requestPreload(SystemPreloadNew.Request request, ResponseCallbacks.DataCallback<SystemPreloadModel> callback,
                        ResponseCallbacks.ErrorCallback errorCallback);
}
