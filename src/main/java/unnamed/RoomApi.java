/*
 * Declares room calls: entering and leaving rooms, creating, preparing, modifying and quitting a
 * host room, wallet, gift, member, label, game, sticker, translation, push url and ranking
 * lookups, plus status reports. Every method returns void, so results come back only through a
 * typed data callback and failures through an error callback, and leaveRoom takes no callbacks at
 * all. Most take a nested Request type, while a few take a holder class or a plain uid.
 */
package unnamed;

import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.live.model.RoomFinishModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ActivityShareTurntable;
import com.ixdevex.uplive.proto.AnchorPlayList;
import com.ixdevex.uplive.proto.GameEntryList;
import com.ixdevex.uplive.proto.MallGiftFixedContentList;
import com.ixdevex.uplive.proto.MessageTranslate;
import com.ixdevex.uplive.proto.RankingHostReceiveRank;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorChangeNotice;
import com.ixdevex.uplive.proto.RoomAnchorChangeTitle;
import com.ixdevex.uplive.proto.RoomAnchorClientStatusReport;
import com.ixdevex.uplive.proto.RoomAnchorCreate;
import com.ixdevex.uplive.proto.RoomAnchorDisabledGet;
import com.ixdevex.uplive.proto.RoomAnchorInviteNewUser;
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare;
import com.ixdevex.uplive.proto.RoomAnchorModPrepare;
import com.ixdevex.uplive.proto.RoomAnchorMultiliveReport;
import com.ixdevex.uplive.proto.RoomAnchorPurlGet;
import com.ixdevex.uplive.proto.RoomAnchorQuit;
import com.ixdevex.uplive.proto.RoomGameGet;
import com.ixdevex.uplive.proto.RoomLiveStatusGet;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomNormalMGet;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;
import com.ixdevex.uplive.proto.RoomNormalOut;
import com.ixdevex.uplive.proto.RoomNormalPurlGet;
import com.ixdevex.uplive.proto.RoomNormalStickerReport;
import com.ixdevex.uplive.proto.RoomNormalStickers;
import com.ixdevex.uplive.proto.RoomStickerOuterClass;
import com.ixdevex.uplive.proto.UserLabelList;
import com.ixdevex.uplive.proto.UserLabelPermissionUse;
import com.ixdevex.uplive.proto.room.RoomTypeMod;

import java.util.List;

public interface RoomApi {
    /**
     * enterRoom, prepareAnchorLive, prepareAnchorModify and createAnchorRoom all deliver a
     * RoomInfoModel, so one handler type can serve any of them.
     */
    void enterRoom(RoomNormalInto.Request param, ResponseCallbacks.DataCallback<RoomInfoModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Quitting a host room yields a RoomFinishModel, not the RoomInfoModel the entry calls
     * deliver.
     */
    void quitAnchorRoom(RoomAnchorQuit.Request param, ResponseCallbacks.DataCallback<RoomFinishModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void prepareAnchorLive(RoomAnchorLivePrepare.Request param, ResponseCallbacks.DataCallback<RoomInfoModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void prepareAnchorModify(RoomAnchorModPrepare.Request request, ResponseCallbacks.DataCallback<RoomInfoModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * With no callbacks, callers of leaveRoom get neither a result nor an error back through this
     * interface.
     */
    void leaveRoom(RoomNormalOut.Request request);

    void createAnchorRoom(RoomAnchorCreate.Request param, ResponseCallbacks.DataCallback<RoomInfoModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Both wallet calls take the same RoomRequestHolder and deliver a WalletInfoModel; only the
     * method chosen tells the two apart.
     */
    void requestWalletInfo(RoomRequestHolder param, ResponseCallbacks.DataCallback<WalletInfoModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestWalletBalance(RoomRequestHolder param, ResponseCallbacks.DataCallback<WalletInfoModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestGiftList(MallGiftFixedContentList.Request param, ResponseCallbacks.DataCallback<RoomUpdate> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * changeAnchorTitle, reportRoomSticker and inviteNewUser deliver only a ResultResponse.Code,
     * not a model.
     */
    void changeAnchorTitle(RoomAnchorChangeTitle.Request param, ResponseCallbacks.DataCallback<ResultResponse.Code> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestAnchorChangeNotice(RoomAnchorChangeNotice.Request param, ResponseCallbacks.DataCallback<NoticeResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestAnchorDisabled(RoomAnchorDisabledGet.Request param, ResponseCallbacks.DataCallback<AnchorDisabledModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestRoomMembers(RoomNormalMGet.Request request, ResponseCallbacks.DataCallback<RoomMessage> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * final on interface parameters does not bind implementations; an implementing method may
     * leave them non-final.
     */
    void requestUserLabels(UserLabelList.Request request,final ResponseCallbacks.DataCallback<SeatCallback> callback, final ResponseCallbacks.ErrorCallback errorCallback);

    void requestGameEntries(GameEntryList.Request request, final ResponseCallbacks.DataCallback<List<LiveGameModel>> callback, final ResponseCallbacks.ErrorCallback errorCallback);

    void requestLiveStatus(RoomLiveStatusGet.Request param, ResponseCallbacks.DataCallback<RoomLiveStatusModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * This report delivers a ResponseBaseModel, while reportMultilive delivers an
     * EmptyResponseModel.
     */
    void reportAnchorClientStatus(RoomAnchorClientStatusReport.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * requestAnchorPlayList and requestLiveHouseAnchors deliver the same List of
     * AnchorPlayList.AnchorInfo; the second is keyed by a long uid instead of a request.
     */
    void requestAnchorPlayList(AnchorPlayList.Request request, final ResponseCallbacks.DataCallback<List<AnchorPlayList.AnchorInfo>> callback, final ResponseCallbacks.ErrorCallback errorCallback);

    void requestLiveHouseAnchors(long uid, ResponseCallbacks.DataCallback<List<AnchorPlayList.AnchorInfo>> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestMessageTranslate(MessageTranslate.Request request, final ResponseCallbacks.DataCallback<MessageTranslateResult> callback, final ResponseCallbacks.ErrorCallback errorCallback);

    void reportRoomSticker(RoomNormalStickerReport.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void reportMultilive(RoomAnchorMultiliveReport.Request request, ResponseCallbacks.DataCallback<EmptyResponseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Takes a ConfigRequestHolder rather than a nested Request type, unlike most calls here.
     */
    void requestRoomConfig(ConfigRequestHolder req, ResponseCallbacks.DataCallback<RoomConfigInfoModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * The response type is named by its full package, so it needs no import here.
     */
    void requestRoomTypeMod(RoomTypeMod.Request request, ResponseCallbacks.DataCallback<com.ixdevex.uplive.live.model.RoomTypeModResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestShareTurntable(ActivityShareTurntable.Request request, final ResponseCallbacks.DataCallback<ShareTurntableModel> callback, final ResponseCallbacks.ErrorCallback errorCallback);

    void inviteNewUser(RoomAnchorInviteNewUser.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * The anchor push url call delivers a PushUrlModel, while requestRoomPurl delivers a
     * PushUrlHolder, so their handlers are not interchangeable.
     */
    void requestAnchorPurl(RoomAnchorPurlGet.Request request, final ResponseCallbacks.DataCallback<PushUrlModel> callback, final ResponseCallbacks.ErrorCallback errorCallback);

    void requestRoomPurl(RoomNormalPurlGet.Request request, ResponseCallbacks.DataCallback<PushUrlHolder> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Stickers arrive directly as a List of RoomStickerOuterClass.RoomSticker, with no wrapper
     * model.
     */
    void requestRoomStickers(RoomNormalStickers.Request request, ResponseCallbacks.DataCallback<List<RoomStickerOuterClass.RoomSticker>> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestMultiliveUsers(RoomNormalMultiliveUsers.Request request, ResponseCallbacks.DataCallback<MultiListResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * requestRoomGame hands back the RoomGameGet.Response type itself instead of a model class.
     */
    void requestRoomGame(RoomGameGet.Request request, ResponseCallbacks.DataCallback<RoomGameGet.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestHostReceiveRank(RankingHostReceiveRank.Request request, ResponseCallbacks.DataCallback<AuthorRank> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void requestUserLabelPermission(UserLabelPermissionUse.Request request, final ResponseCallbacks.DataCallback<PermissionResult> callback, final ResponseCallbacks.ErrorCallback errorCallback);
}
