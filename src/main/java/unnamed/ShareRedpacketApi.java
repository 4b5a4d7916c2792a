/*
 * Declares the network calls for live rooms, sharing, red packets, sensitive words and URL
 * shortening. Each method takes a generated request message, a DataCallback typed to the model its
 * reply becomes and an ErrorCallback, and returns void, so results reach the caller only through
 * the callbacks.
 */
package unnamed;

import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ActivityShareDiamond;
import com.ixdevex.uplive.proto.LiveShare;
import com.ixdevex.uplive.proto.LiveShareChannel;
import com.ixdevex.uplive.proto.RedpacketNormalTake;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;
import com.ixdevex.uplive.proto.RoomAdminShutup;
import com.ixdevex.uplive.proto.RoomCommonUserlist;
import com.ixdevex.uplive.proto.RoomNormalInfoGet;
import com.ixdevex.uplive.proto.SensitiveWordsGet;
import com.ixdevex.uplive.proto.UrlShortener;
import com.ixdevex.uplive.proto.UserShareReward;
import com.ixdevex.uplive.proto.gift.GiftoRedpacketNormalTake;

/**
 * Requests for live rooms, sharing and red packets.
 */
public interface ShareRedpacketApi {

    void requestSensitiveWordsGet(SensitiveWordsGet.Request request, ResponseCallbacks.DataCallback<SensitiveWordsModel> callback, ResponseCallbacks.ErrorCallback error);

    /**
     * This and the gift red-packet call both deliver a RedpacketTakeModel.
     */
    void requestRedpacketNormalTake(RedpacketNormalTake.Request request, ResponseCallbacks.DataCallback<RedpacketTakeModel> callback, ResponseCallbacks.ErrorCallback error);

    /**
     * Admin actions, here and the mute call, only get the base response model back.
     */
    void requestRoomAdminDisabledAnchor(RoomAdminDisabledAnchor.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback error);


    void requestLiveShareChannel(LiveShareChannel.Request request, ResponseCallbacks.DataCallback<ShareChannelModel> callback, ResponseCallbacks.ErrorCallback error);

    void requestRoomAdminShutup(RoomAdminShutup.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback error);

    void requestActivityShareDiamond(ActivityShareDiamond.Request request, ResponseCallbacks.DataCallback<ShareDiamondModel> callback, ResponseCallbacks.ErrorCallback error);


    /**
     * The shortened link arrives as a plain String, not a model.
     */
    void requestUrlShortener(UrlShortener.Request request, ResponseCallbacks.DataCallback<String> callback, ResponseCallbacks.ErrorCallback error);
    void requestRoomCommonUserlist(RoomCommonUserlist.Request request, ResponseCallbacks.DataCallback<RoomUserListModel> callback, ResponseCallbacks.ErrorCallback error);


    void requestGiftRedpacketNormalTake(GiftoRedpacketNormalTake.Request request, ResponseCallbacks.DataCallback<RedpacketTakeModel> callback, ResponseCallbacks.ErrorCallback error);

    /**
     * The share reply comes as LiveShareResponse, distinct from the share channel and share reward
     * models.
     */
    void requestLiveShare(LiveShare.Request request, ResponseCallbacks.DataCallback<LiveShareResponse> callback, ResponseCallbacks.ErrorCallback error);


    /**
     * The share reward reply is delivered as ShareRewardParams.
     */
    void requestUserShareReward(UserShareReward.Request request, ResponseCallbacks.DataCallback<ShareRewardParams> callback, ResponseCallbacks.ErrorCallback error);


    /**
     * Room details arrive as a RoomInfoModel.
     */
    void requestRoomNormalInfoGet(RoomNormalInfoGet.Request request, ResponseCallbacks.DataCallback<RoomInfoModel> callback, ResponseCallbacks.ErrorCallback error);


}
