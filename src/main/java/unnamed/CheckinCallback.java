package unnamed;

import com.ixdevex.uplive.model.checkin.CheckinInfoResponse;
import com.ixdevex.uplive.model.checkin.CheckinResultModel;
import com.ixdevex.uplive.net.ResponseCallbacks;

// 签到的网络处理
public interface CheckinCallback {
    // 请求 签到 信息
    void requestCheckinInfo(ResponseCallbacks.DataCallback<CheckinInfoResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    // 请求 签到 行为
    void requestCheckin(ResponseCallbacks.DataCallback<CheckinResultModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
}
