/*
 * Asynchronous operations on a chat group: switching on or off, changing the owner, listing
 * members, applying, dismissing, quitting and modifying. Every method is void and takes a proto
 * Request, a DataCallback typed to the reply and an ErrorCallback, so results arrive only through
 * the callbacks. When they fire, and on which thread, is left to the implementation.
 * changeGroupOwner, dismissGroup and modifyGroup reply with the generic ResponseBaseModel; the
 * others use their own reply types.
 */
package unnamed;

import com.ixdevex.uplive.chat.model.GroupApplyReponse;
import com.ixdevex.uplive.chat.model.GroupQuitReponse;
import com.ixdevex.uplive.chat.model.GroupSwitchResponse;
import com.ixdevex.uplive.chat.model.GroupUsersReponse;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ImGroupApply;
import com.ixdevex.uplive.proto.ImGroupDismiss;
import com.ixdevex.uplive.proto.ImGroupModify;
import com.ixdevex.uplive.proto.ImGroupOnoff;
import com.ixdevex.uplive.proto.ImGroupOwnerchange;
import com.ixdevex.uplive.proto.ImGroupQuit;
import com.ixdevex.uplive.proto.ImGroupUsers;

public interface GroupApi {
    void switchGroupOnOff(ImGroupOnoff.Request request, ResponseCallbacks.DataCallback<GroupSwitchResponse> listener, ResponseCallbacks.ErrorCallback errorListener);

    void changeGroupOwner(ImGroupOwnerchange.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> listener, ResponseCallbacks.ErrorCallback errorListener);

    void getGroupUsers(ImGroupUsers.Request request, ResponseCallbacks.DataCallback<GroupUsersReponse> listener, ResponseCallbacks.ErrorCallback errorListener);

    void applyGroup(ImGroupApply.Request request, ResponseCallbacks.DataCallback<GroupApplyReponse> listener, ResponseCallbacks.ErrorCallback errorListener);

    void dismissGroup(ImGroupDismiss.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> listener, ResponseCallbacks.ErrorCallback errorListener);

    void quitGroup(ImGroupQuit.Request request, ResponseCallbacks.DataCallback<GroupQuitReponse> listener, ResponseCallbacks.ErrorCallback errorListener);

    /**
     * Shares ResponseBaseModel with owner change and dismissal, so one listener typed to it can
     * serve all three calls.
     */
    void modifyGroup(ImGroupModify.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> listener, ResponseCallbacks.ErrorCallback errorListener);
}
