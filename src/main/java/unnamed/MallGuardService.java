/*
 * Declares asynchronous guard operations: sending a guard, fetching guard configuration, and
 * fetching gift-guard lists with grades or their details. No method returns a value. Each takes a
 * protobuf request plus separate success and error callbacks. The grade-list-info call delivers
 * the raw protobuf response, while the other three deliver their own result types.
 */
package unnamed;

import com.ixdevex.uplive.net.DataCallback;
import com.ixdevex.uplive.net.ErrorCallback;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeList;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;
import com.ixdevex.uplive.proto.MallGuardConfig;
import com.ixdevex.uplive.proto.MallGuardSend;

public interface MallGuardService {
    void sendGuard(MallGuardSend.Request request, DataCallback<RoomResult> successCallback, ErrorCallback errorCallback);
    void getGuardConfig(MallGuardConfig.Request request, DataCallback<GuardConfigResult> successCallback, ErrorCallback errorCallback);
    void getGiftGuardWithGradeList(MallGiftGuardWithGradeList.Request request, DataCallback<GuardGradeListResult> successCallback,
            ErrorCallback errorCallback);
    void getGiftGuardWithGradeListInfo(MallGiftGuardWithGradeListInfo.Request request,
            DataCallback<MallGiftGuardWithGradeListInfo.Response> successCallback,
            ErrorCallback errorCallback);
}
