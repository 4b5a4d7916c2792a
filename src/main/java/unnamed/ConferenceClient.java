/*
 * Sends room-enter requests through LiveRoomApi and builds stream SDK parameter objects from a
 * JSON object. request passes on only the wrapper's body, so nothing else in the RequestData
 * reaches the API; the reply and any error go straight to the given callbacks. The two parse
 * methods share fill, which copies onto the new object each key the JSON holds; the Agora variant
 * then adds its token.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixdevex.pplive.stream.conference.SdkAgoraParams;
import com.ixdevex.pplive.stream.conference.SdkParams;
import com.ixdevex.pplive.stream.conference.SdkTrtcParams;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.RoomNormalInto;

/**
 * The room-enter call of the conference (stream) layer, and the stream parameters a room's
 * liveMsg JSON carries when its live type changes.
 */
public class ConferenceClient {
    private final Context context;

    public ConferenceClient(Context context) {
        this.context = context;
    }

    /** Enters the room the request's body names; the reply is parsed into a RoomInfoModel. */
    public void request(RequestData<RoomNormalInto.Request> request, ResponseCallbacks.DataCallback<RoomInfoModel> dataCallback,
                        ResponseCallbacks.ErrorCallback errorCallback) {
        new LiveRoomApi(context).enterRoom(request.body, dataCallback, errorCallback);
    }

    /**
     * Builds TRTC parameters but returns them as the SdkParams base. A key missing from the JSON
     * leaves its setter uncalled, so that field keeps the fresh object's default.
     */
    public static SdkParams parseConferenceParams(JsonObject obj) {
        return fill(new SdkTrtcParams(), obj);
    }

    public static SdkAgoraParams parseConferenceAgoraParams(JsonObject obj) {
        SdkAgoraParams params = fill(new SdkAgoraParams(), obj);
        if (obj.has("token")) params.setToken(obj.get("token").getAsString());
        return params;
    }

    /**
     * Generic so the caller gets its own subclass back and can set more fields afterwards, as the
     * Agora parse does with token. Each key is read only when present; a present value of the
     * wrong kind makes Gson's getAs call throw. Note that the JSON key liveTypeId feeds
     * setLiveType.
     */
    private static <T extends SdkParams> T fill(T params, JsonObject obj) {
        if (obj.has("appId")) params.setAppId(obj.get("appId").getAsLong());
        if (obj.has("roomId")) params.setRoomId(obj.get("roomId").getAsLong());
        if (obj.has("uid")) params.setUid(obj.get("uid").getAsLong());
        if (obj.has("role")) params.setRole(obj.get("role").getAsInt());
        if (obj.has("streamId")) params.setStreamId(obj.get("streamId").getAsString());
        if (obj.has("liveTypeId")) params.setLiveType(obj.get("liveTypeId").getAsInt());
        if (obj.has("fastLiveUrl")) params.setFastLiveUrl(obj.get("fastLiveUrl").getAsString());
        return params;
    }
}
