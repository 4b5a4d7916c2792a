package unnamed;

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

/**
 * Every call takes a request plus a success and an error callback, all marked non-null.
 */
public interface FansGroupApi {
    void getGroupIndex(@NonNull2 FansApiGroupIndex.Request request, @NonNull2 ResponseCallbacks.DataCallback<FansApiGroupIndex.Response> listener, @NonNull2 ResponseCallbacks.ErrorCallback errorListener);

    /**
     * Success returns a bare Result here instead of a response message.
     */
    void getGroupMemberPage(@NonNull2 FansApiGroupMemberPage.Request request, @NonNull2 ResponseCallbacks.DataCallback<ResultResponse.Result> listener, @NonNull2 ResponseCallbacks.ErrorCallback errorListener);

    /**
     * Success returns the task's type enum instead of a response message.
     */
    void reportGroupTask(@NonNull2 FansApiGroupTaskReport.Request request, @NonNull2 ResponseCallbacks.DataCallback<FansGroupTaskInfo.GroupTaskInfo.Type> listener, @NonNull2 ResponseCallbacks.ErrorCallback errorListener);

    /**
     * Success returns only a result Code.
     */
    void changeGroupInfo(@NonNull2 FansApiGroupChangeInfo.Request request, @NonNull2 ResponseCallbacks.DataCallback<ResultResponse.Code> listener, @NonNull2 ResponseCallbacks.ErrorCallback errorListener);

    void getImGroupMemberList(@NonNull2 FansApiIMGroupMemberList.Request request, @NonNull2 ResponseCallbacks.DataCallback<FansApiIMGroupMemberList.Response> listener, @NonNull2 ResponseCallbacks.ErrorCallback errorListener);

    void getGroupMemberList(@NonNull2 FansApiGroupMemberList.Request request, @NonNull2 ResponseCallbacks.DataCallback<FansApiGroupMemberList.Response> listener, @NonNull2 ResponseCallbacks.ErrorCallback errorListener);

    void getGroupTaskPage(@NonNull2 FansApiGroupTaskPage.Request request, @NonNull2 ResponseCallbacks.DataCallback<FansApiGroupTaskPage.Response> listener, @NonNull2 ResponseCallbacks.ErrorCallback errorListener);

    void checkGroupName(@NonNull2 FansApiGroupCheckName.Request request, @NonNull2 ResponseCallbacks.DataCallback<FansApiGroupCheckName.Response> listener, @NonNull2 ResponseCallbacks.ErrorCallback errorListener);
}
