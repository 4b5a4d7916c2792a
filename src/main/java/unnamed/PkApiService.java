/*
 * Declares asynchronous calls for PK features: themes, invite status, friend invites with accept
 * and reject, reset, cancel, confirm, info, results, room, friend and history lists, revenge and
 * punishment. No method returns a value; each reports through a DataCallback typed to its response
 * model or through an ErrorCallback. Calls that need input take a PK protobuf Request, or
 * PkRoomRequest for rooms, before the callbacks.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.pk.PkFriendsAgree;
import com.ixdevex.uplive.proto.pk.PkFriendsDisagree;
import com.ixdevex.uplive.proto.pk.PkFriendsInvite;
import com.ixdevex.uplive.proto.pk.PkFriendsList;
import com.ixdevex.uplive.proto.pk.PkHistoryList;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.ixdevex.uplive.proto.pk.PkPunish;
import com.ixdevex.uplive.proto.pk.PkRevenge;
import com.ixdevex.uplive.proto.pk.PkTheme;

public interface PkApiService {

    void getPkThemeList(PkTheme.Request request, ResponseCallbacks.DataCallback<PkThemeResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getPkInviteStatus(ResponseCallbacks.DataCallback<PkHostInfoResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Invite, reset, cancel, accept, reject and confirm all deliver a plain ResponseBaseModel, so
     * callers receive only the base response rather than a feature-specific model.
     */
    void inviteFriendToPk(PkFriendsInvite.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void pkReset(ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void pkCancelRequest(ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void acceptPkFriend(PkFriendsAgree.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void rejectPkFriend(PkFriendsDisagree.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getPkInfo(PkInfoGet.Request request, ResponseCallbacks.DataCallback<PkInfoResponseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getPkResult(ResponseCallbacks.DataCallback<PkResultResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * This is the only call whose request is not one of the imported PK protobuf Request types.
     */
    void getPkRoomList(PkRoomRequest request, ResponseCallbacks.DataCallback<PkRoomResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getPkFriendsList(PkFriendsList.Request request, ResponseCallbacks.DataCallback<PkFriendsListResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Only this call takes a needCache flag before its request, and its result arrives as a
     * ListResponse.
     */
    void getPkHistoryList(boolean needCache, PkHistoryList.Request request, ResponseCallbacks.DataCallback<ListResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void pkConfirm(ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestPkRevenge(PkRevenge.Request request, ResponseCallbacks.DataCallback<PkRevengeResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getPkHistory(ResponseCallbacks.DataCallback<PkHistoryResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestPkPunish(PkPunish.Request request, ResponseCallbacks.DataCallback<PkPunishResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
}
