/*
 * Declares the start-up configuration fetches. Each call hands its result to the data callback,
 * and errors go to the error callback wherever one is passed.
 */
package unnamed;

import com.ixdevex.garuda.im.proto.IMCountrySwitch;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.DynamicSquareStatus;
import com.ixdevex.uplive.proto.IMSensitiveWhiteList;
import com.ixdevex.uplive.proto.MallAvatarFrameList;
import com.ixdevex.uplive.proto.UserConfigInfo;

/** The user's configuration calls made at start (config info, frames, game and IM switches). */
public interface UserConfigInfoDao {
    void getUserConfigInfo(ResponseCallbacks.DataCallback<UserConfigInfo.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getMallAvatarFrameList(ResponseCallbacks.DataCallback<MallAvatarFrameList.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * This call and getSharkGameUserRight take only a data callback, so this interface gives them
     * no error path.
     */
    void getSharkGameOpenConfig(ResponseCallbacks.DataCallback<LudoUserConfigModel> callback);

    void getSharkGameUserRight(int busType, ResponseCallbacks.DataCallback<Integer> callback);

    void getDynamicSquareStatus(ResponseCallbacks.DataCallback<DynamicSquareStatus.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * The only call here that takes a request built by the caller.
     */
    void getImCountrySwitch(IMCountrySwitch.Request request, ResponseCallbacks.DataCallback<IMCountrySwitch.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getIMWhiteList(ResponseCallbacks.DataCallback<IMSensitiveWhiteList.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
}
