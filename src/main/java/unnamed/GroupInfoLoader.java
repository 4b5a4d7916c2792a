/*
 * Declares asynchronous group calls that report results through a data callback and failures
 * through a separate error callback, never through a return value.
 */
package unnamed;

import com.ixdevex.uplive.chat.model.GroupCreateResponse;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupPermissionResponse;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ImGroupConfirm;
import com.ixdevex.uplive.proto.ImGroupCreate;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

/** The group chat API (chat.dao.GroupApi): group infos, create, confirm, permission and the group list. */
public interface GroupInfoLoader {
    /**
     * Fetches the infos of the given group ids and delivers them as one list to dataCallback.
     */
    void loadGroupInfo(List<Long> gids, ResponseCallbacks.DataCallback<List<GroupInfo>> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * The result arrives as a bare result code rather than a model.
     */
    void confirmGroup(ImGroupConfirm.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void createGroup(ImGroupCreate.Request request, ResponseCallbacks.DataCallback<GroupCreateResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void loadGroupPermission(ResponseCallbacks.DataCallback<GroupPermissionResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Takes no ids, unlike the lookups that take gids.
     */
    void loadGroupList(ResponseCallbacks.DataCallback<List<GroupInfo>> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Same parameters and callback types as loadGroupInfo.
     */
    void getGroupInfos(List<Long> gids, ResponseCallbacks.DataCallback<List<GroupInfo>> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void loadGroupInfos(List<Long> gids, ResponseCallbacks.DataCallback<List<GroupInfo>> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);
}
