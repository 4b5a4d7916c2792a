/*
 * Declares the fan-group calls. Each method takes a request message plus a data callback and an
 * error callback and returns nothing, so results arrive only through the callbacks. Most calls
 * deliver their matching Response message. The member-page, task-report and change-info calls
 * instead deliver a result, a task type or a result code.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupChangeInfo;
import com.ixdevex.uplive.proto.fans.FansApiGroupCheckName;
import com.ixdevex.uplive.proto.fans.FansApiGroupIndex;
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberList;
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskReport;
import com.ixdevex.uplive.proto.fans.FansApiIMGroupMemberList;
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo;

public interface FansGroupApi {
    void getGroupIndex(@NonNull FansApiGroupIndex.Request request, @NonNull ResponseCallbacks.DataCallback<FansApiGroupIndex.Response> listener, @NonNull ResponseCallbacks.ErrorCallback errorListener);

    /**
     * Delivers a ResultResponse.Result rather than a page-specific response, unlike
     * getGroupMemberList.
     */
    void getGroupMemberPage(@NonNull FansApiGroupMemberPage.Request request, @NonNull ResponseCallbacks.DataCallback<ResultResponse.Result> listener, @NonNull ResponseCallbacks.ErrorCallback errorListener);

    /**
     * On success the callback receives a GroupTaskInfo type value, not a full response message.
     */
    void reportGroupTask(@NonNull FansApiGroupTaskReport.Request request, @NonNull ResponseCallbacks.DataCallback<FansGroupTaskInfo.GroupTaskInfo.Type> listener, @NonNull ResponseCallbacks.ErrorCallback errorListener);

    /**
     * On success only a result code comes back, with no updated group data.
     */
    void changeGroupInfo(@NonNull FansApiGroupChangeInfo.Request request, @NonNull ResponseCallbacks.DataCallback<ResultResponse.Code> listener, @NonNull ResponseCallbacks.ErrorCallback errorListener);

    /**
     * The IM member list uses its own request and response messages, separate from
     * getGroupMemberList.
     */
    void getImGroupMemberList(@NonNull FansApiIMGroupMemberList.Request request, @NonNull ResponseCallbacks.DataCallback<FansApiIMGroupMemberList.Response> listener, @NonNull ResponseCallbacks.ErrorCallback errorListener);

    void getGroupMemberList(@NonNull FansApiGroupMemberList.Request request, @NonNull ResponseCallbacks.DataCallback<FansApiGroupMemberList.Response> listener, @NonNull ResponseCallbacks.ErrorCallback errorListener);

    void getGroupTaskPage(@NonNull FansApiGroupTaskPage.Request request, @NonNull ResponseCallbacks.DataCallback<FansApiGroupTaskPage.Response> listener, @NonNull ResponseCallbacks.ErrorCallback errorListener);

    void checkGroupName(@NonNull FansApiGroupCheckName.Request request, @NonNull ResponseCallbacks.DataCallback<FansApiGroupCheckName.Response> listener, @NonNull ResponseCallbacks.ErrorCallback errorListener);
}
