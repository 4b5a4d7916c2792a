/*
 * Wraps the room API calls a viewer makes in a live room: entering and leaving, fetching the play
 * URL, replay and house lists, the disabled check, and the co-host apply, join, pay, leave and
 * message requests. Each request method builds a protobuf request and hands it to the shared
 * LiveRoomApi with anonymous callbacks. Those callbacks turn the reply into a numbered message on
 * the handler, such as 101, 3011 or 7049, with the reply as obj, and the handler's owner acts on
 * it. The only state shared between calls is the play URL throttle. enterRoom sets lastRequestTime
 * and may set requestInterval and cachedUrl, and requestPlayUrl reads and updates all three. If
 * enterRoom has not run, lastRequestTime is zero, so the first play URL request is not held back
 * by the time check.
 */
package com.ixdevex.uplive.live.engine;

import android.text.TextUtils;

import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.AnchorPlayList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorDisabledGet;
import com.ixdevex.uplive.proto.RoomApplyMultiliveDel;
import com.ixdevex.uplive.proto.RoomNormalApplyMultilive;
import com.ixdevex.uplive.proto.RoomNormalMultiliveJoin;
import com.ixdevex.uplive.proto.RoomNormalMultiliveMessage;
import com.ixdevex.uplive.proto.RoomNormalMultilivepay;
import com.ixdevex.uplive.proto.RoomNormalOut;
import com.ixdevex.uplive.proto.RoomNormalPurlGet;
import com.google.gson.JsonParser;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.HandlerComponent;
import unnamed.AnchorDisabledModel;
import unnamed.LiveManager;
import unnamed.MultiOutRequest;
import unnamed.MultiOutResult;
import unnamed.Logger;
import unnamed.MultiliveApplyResult;
import unnamed.MultiliveJoinResult;
import unnamed.PushUrlHolder;
import unnamed.RequestErrorCallback;
import unnamed.RoomEnterParams;

public class LiveRoomEngine extends HandlerComponent {

    /** Tags of the closed-room statistics event: the author was not live, was live, or the check failed. */
    private static final String idleTag = "idle";
    private static final String liveTag = "live";
    private static final String failureTag = "failure";

    /** The room API: entering and leaving, play URLs, replay lists, the disabled state. */
    private final LiveRoomApi profileEngine;
    /** The co-host (multilive) requests go through the same room API. */
    private final LiveRoomApi guardianEngine;

    /**
     * Minimum gap in ms between play URL network requests. It starts at 60 s and is replaced by
     * keepTime × 1000 from enterRoom and by timestamp × 1000 from each play URL reply. While it is
     * negative, requestPlayUrl answers only from cachedUrl.
     */
    private long requestInterval = 60000L;
    /**
     * Wall-clock ms of the last room entry or play URL request. enterRoom sets it, and
     * requestPlayUrl sets it just before calling the API.
     */
    private long lastRequestTime;
    /**
     * Last known play URL, taken from the room's live message or from a play URL reply. It is sent
     * as 3011 whenever a fresh request is skipped or fails.
     */
    public String cachedUrl;

    public LiveRoomEngine(LiveManager manager) {
        super(manager);
        this.profileEngine = new LiveRoomApi(manager.context);
        this.guardianEngine = profileEngine;
    }

    /**
     * 连麦付费请求
     */
    public void payForMultilive(long roomId, int liveType) {
        // Reply codes map to messages. Used-up free join time schedules 7023 for 30 s later, then
        // falls through to unpack the payment as on success. A finished session sends 7046, and
        // any other code sends 7041 carrying that code. A transport error sends 7044, and a null
        // result sends nothing.
        guardianEngine.sendPay(RoomNormalMultilivepay.Request.newBuilder()
                        .setRoomId(roomId)
                        .setLiveType(liveType)
                        .build(), new ResponseCallbacks.DataCallback<ResultResponse.Result>() {
                    @Override
                    public void onData(ResultResponse.Result r) {
                        if (r != null) {
                            Logger.debug("callConferencePay response " + r.getCode());
                            switch (r.getCode()) {
                                case SC_LIVE_ROOM_MULTILIVE_FREEJOINTIME_EMPTY:
                                    handler.sendEmptyMessageDelayed(7023, 30000L);
                                    // 继续解包付费结果
                                case SC_SUCCESS:
                                    // 扣钻石
                                    try {
                                        Any any = r.getData();
                                        // A payload of another type is ignored without any
                                        // message. An unpack failure sends 7041 with no code and
                                        // returns before the balance messages.
                                        if (any.is(RoomNormalMultilivepay.Response.class)) {
                                            RoomNormalMultilivepay.Response roomNormalMultilivepay = null;
                                            try {
                                                roomNormalMultilivepay = any.unpack(RoomNormalMultilivepay.Response.class);
                                                Logger.info("RoomNormalMultilivepay", "callConferencePay onResponse roomId = " + roomId + " ,liveType = " + liveType + " ,response = " + roomNormalMultilivepay.toString());
                                            } catch (InvalidProtocolBufferException e) {
                                                handler.sendEmptyMessage(7041);
                                                e.printStackTrace();
                                                return;
                                            }

                                            new ZegoParams();

                                            // 1065 carries the remaining diamond balance and is
                                            // queued before 7042, which carries the cost of this
                                            // call (an int, as its handler reads it).
                                            handler.sendMessage(handler.obtainMessage(1065, roomNormalMultilivepay.getDiamond()));
                                            handler.sendMessage(handler.obtainMessage(7042, (int) roomNormalMultilivepay.getCostDiamond()));
                                        }
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }

                                    break;
                                case SC_LIVE_ROOM_MULTILIVE_FINISH:
                                    handler.sendEmptyMessage(7046);
                                    break;
                                default:
                                    // 其他错误
                                    handler.sendMessage(handler.obtainMessage(7041, r.getCode()));
                                    break;
                            }
                        }
                    }
                },
                new ResponseCallbacks.ErrorCallback() {
                    @SuppressWarnings("unused")
                    @Override
                    public void onError(Object e) {
                        handler.sendEmptyMessage(7044);
                    }
                });
    }

    /**
     * 向后端发送多人连麦消息
     */
    public void sendMultiliveMessage(long roomId) {
        // Fire-and-forget with no callback, so this class never sees the reply. The message type
        // is fixed at 1, while updateMultiState sends the same request with the caller's state.
        guardianEngine.sendMessage(RoomNormalMultiliveMessage.Request.newBuilder()
                .setMessageType(1)
                .setRoomId(roomId)
                .build());
    }

    public void loadAnchorPlayList(final long uid) {
        // 2078 is scheduled 60 s ahead whatever the reply is, with the uid narrowed to int in
        // arg1.
        handler.sendMessageDelayed(handler.obtainMessage(2078, (int) uid, 0), 1000 * 60);
        profileEngine.requestAnchorPlayList(AnchorPlayList.Request.newBuilder().setOfcUid(uid).build(),
                new ResponseCallbacks.DataCallback<List<AnchorPlayList.AnchorInfo>>() {
                    @Override
                    public void onData(List<AnchorPlayList.AnchorInfo> anchorInfoList) {
                        // The list is posted only while the manager still shows the same author. A
                        // reply that arrives after switching to another author is dropped, and
                        // errors are ignored.
                        if (anchorInfoList != null && ((BaseLiveManager) handler).getAuthorUid() == uid) {
                            postMessage(2079, anchorInfoList);
                        }
                    }
                }, new ResponseCallbacks.ErrorCallback() {
                    @SuppressWarnings("unused")
                    @Override
                    public void onError(Object o) {
                    }
                });
    }

    //获取主播回播列表
    public void fetchRoomPlayList(long uid) {
        // dispatchPlayList posts 4159 only for a non-null list. Errors go to ignore and produce no
        // message.
        profileEngine.requestLiveHouseAnchors(uid, list -> dispatchPlayList(list), LiveRoomEngine::ignore);
    }

    private static void ignore(Object o) {
    }

    private void dispatchPlayList(List list) {
        if (list != null) postMessage(4159, list);
    }

    public void checkRoomDisabled(RoomAnchorDisabledGet.Request request) {
        // The statistics tag is 'live' only for a successful reply with a start time above zero.
        // It is 'idle' for a null reply, a non-success code or a zero start time, and 'failure' on
        // a transport error.
        profileEngine.requestAnchorDisabled(request, new ResponseCallbacks.DataCallback<AnchorDisabledModel>() {
            @Override
            public void onData(AnchorDisabledModel a) {
                if (a == null) {
                    AnalyticsTracker.trackEventWithKey1("chatroom_closed_use", idleTag);
                } else {
                    Logger.info("watchend", a.toString());
                    if (ResultResponse.Code.SC_SUCCESS == a.getCode()) {

                        if (a.getStartTime() > 0) {
                            AnalyticsTracker.trackEventWithKey1("chatroom_closed_use", liveTag);

                        } else {
                            AnalyticsTracker.trackEventWithKey1("chatroom_closed_use", idleTag);
                        }
                    } else {

                        AnalyticsTracker.trackEventWithKey1("chatroom_closed_use", idleTag);
                    }
                }

                // Independent of the tag, any non-null reply whose status is not OPEN goes to
                // 2036, even when its code is not success.
                if (a != null && a.getStatus() != RoomAnchorDisabledGet.Status.OPEN) {
                    handler.sendMessage(handler.obtainMessage(2036, a));
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @SuppressWarnings("unused")
            @Override
            public void onError(Object e) {
                AnalyticsTracker.trackEventWithKey1("chatroom_closed_use", failureTag);

            }
        });
    }

    public void exitRoom(long uid) {
        // No callback is given, so nothing here reacts to the leave reply.
        profileEngine.leaveRoom(RoomNormalOut.Request.newBuilder().setRoomId(uid).build());
    }

    public void enterRoom(final RoomEnterParams params) {
        // Stamped before the call, so the play URL throttle counts from the moment of entry. For
        // example, with keepTime 30, a requestPlayUrl 20 s later is served from cachedUrl.
        lastRequestTime = System.currentTimeMillis();
        profileEngine.enterRoom(params.getRequest(), new ResponseCallbacks.DataCallback<RoomInfoModel>() {
            @Override
            public void onData(RoomInfoModel o) {
                if (o != null) {
                    o.setUserRoomHisId(params.getRequest().getUserRoomHisId());
                    long roomId = params.getRequest().getRoomId();
                    // For a live house, the room id becomes the minor uid when it is positive and
                    // the requested id otherwise, and the requested id is kept as owner uid.
                    // Request 500 with minor 700 gives room 700 and owner 500; minor 0 gives room
                    // 500 and owner 500.
                    if (o.isLiveHouse()) {
                        long minorUid = o.getLiveHouseMinorUid();
                        if (minorUid > 0) {
                            o.setRoomId(minorUid);
                        } else {
                            o.setRoomId(roomId);
                        }
                        o.setRoomOwnerUid(roomId);
                    } else {
                        o.setRoomId(roomId);
                    }
                    // The gift and fee from the entry params override the reply's values only when
                    // a gift is given or the fee is positive.
                    if (params.getGift() != null) {
                        o.setGift(params.getGift());
                    }
                    if (params.getFee() > 0) {
                        o.setFee(params.getFee());
                    }
                    // liveMsg is read as a JSON object whose "0" entry becomes cachedUrl. If
                    // parsing fails, cachedUrl stays as it was but keepTime is still applied.
                    // Neither field changes when liveMsg is empty.
                    if (!TextUtils.isEmpty(o.getLiveMsg())) {

                        try {
                            cachedUrl = new JsonParser().parse(o.getLiveMsg()).getAsJsonObject().get("0").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // keepTime is in seconds: 30 gives 30000 ms.
                        requestInterval = o.getKeepTime() * 1000L;
                    }
                }
                // Sent even for a null reply, so the 101 obj may be null.
                handler.sendMessage(handler.obtainMessage(101, o));
            }
        }, new RequestErrorCallback(handler, "getRoomNormallInto"));
    }

    //获取直播地址
    public void requestPlayUrl(RoomNormalPurlGet.Request request) {

        // Example: lastRequestTime 1,000,000 and interval 30,000 give needRequestTime 1,030,000. A
        // call at 1,020,000 takes the else branch and replies from the cache.
        long needRequestTime = lastRequestTime + requestInterval;
        long currentTime = System.currentTimeMillis();

        if (requestInterval >= 0 && currentTime >= needRequestTime) {

            // Without M1 no request is sent and lastRequestTime stays the same, so the next call
            // is checked against the same window.
            if (request.getM1() == null) {
                if (!TextUtils.isEmpty(cachedUrl)) {
                    handler.sendMessage(handler.obtainMessage(3011, cachedUrl));
                } else {
                    handler.sendEmptyMessageDelayed(3010, 3000L);
                }
                return;
            }

            // Stamped before the reply arrives, so repeated calls inside the new window are served
            // from the cache.
            lastRequestTime = currentTime;
            profileEngine.requestRoomPurl(request, new ResponseCallbacks.DataCallback<PushUrlHolder>() {
                @SuppressWarnings("unused")
                @Override
                public void onData(PushUrlHolder info) {

                    // Reconnecting sends 1002 and keeps the old URL and interval. A null reply or
                    // empty URL sends 3010 at once, unlike the 3 s delay used when nothing is
                    // cached.
                    if (info != null && info.reconnecting) {
                        handler.sendEmptyMessage(1002);
                    } else if (info == null || TextUtils.isEmpty(info.getUrl())) {
                        handler.sendEmptyMessage(3010);
                    } else {
                        // The timestamp is read as seconds, so 45 sets a 45000 ms window before
                        // the next network request.
                        requestInterval = info.getTimestamp() * 1000L;
                        cachedUrl = info.getUrl();
                        handler.sendMessage(handler.obtainMessage(3011, cachedUrl));
                    }

                }
            }, new ResponseCallbacks.ErrorCallback() {
                @SuppressWarnings("unused")
                @Override
                public void onError(Object e) {

                    // A failed request falls back to the cached URL. With no cached URL, 3010 is
                    // retried after 3 s.
                    if (!TextUtils.isEmpty(cachedUrl)) {
                        handler.sendMessage(handler.obtainMessage(3011, cachedUrl));
                    } else {
                        handler.sendEmptyMessageDelayed(3010, 3000L);
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(cachedUrl)) {
                handler.sendMessage(handler.obtainMessage(3011, cachedUrl));
            } else {
                handler.sendEmptyMessageDelayed(3010, 3000L);
            }
        }
    }

    /**
     * 取消多人连麦申请
     */
    public void cancelApplyMultilive(long roomId, long applyMultiLiveHisId) {
        // No callbacks are given, so nothing here reacts to the cancel reply.
        guardianEngine.sendCancelApply(RoomApplyMultiliveDel.Request.newBuilder()
                        .setRoomId(roomId)
                        .setApplyMultiLiveHisId(applyMultiLiveHisId)
                        .build(), null,
                null);
    }

    /**
     * 加入多人连麦
     */
    public void joinMultilive(long roomId, int liveType, boolean joinGame) {

        // A null result sends 10000, and any other result goes to 7049. Errors go through
        // RequestErrorCallback tagged "multiliveJoin".
        guardianEngine.sendJoin(RoomNormalMultiliveJoin.Request.newBuilder()
                        .setRoomId(roomId)
                        .setLiveType(liveType)
                        .setJoinGame(joinGame)
                        .build(),
                new ResponseCallbacks.DataCallback<MultiliveJoinResult>() {
                    @SuppressWarnings("unused")
                    @Override
                    public void onData(MultiliveJoinResult result) {

                        if (result == null) {
                            handler.sendEmptyMessage(10000);
                        } else {
                            postMessage(7049, result);
                        }
                    }
                }, new RequestErrorCallback(handler, "multiliveJoin"));
    }

    /**
     * 申请多人连麦
     */
    public void applyMultilive(long roomId) {
        // Posts 7045 for every reply, including null, and ignores errors.
        guardianEngine.sendApply(RoomNormalApplyMultilive.Request.newBuilder().setRoomId(roomId).build(),
                new ResponseCallbacks.DataCallback<MultiliveApplyResult>() {
                    @SuppressWarnings("unused")
                    @Override
                    public void onData(MultiliveApplyResult result) {
                        postMessage(7045, result);
                    }
                }, new ResponseCallbacks.ErrorCallback() {
                    @SuppressWarnings("unused")
                    @Override
                    public void onError(Object e) {
                    }
                });
    }

    /**
     * Every reply posted through this helper carries its payload as obj, with no arg values.
     */
    private void postMessage(int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /** Re-enters the room (its info and play URL again, 1026). */
    public void refreshRoom(long roomId) {
        handler.sendEmptyMessage(1026);
    }

    /** Tells the room the user's co-host state changed (messageType = the new state). */
    public void updateMultiState(long roomId, int state) {
        guardianEngine.sendMessage(RoomNormalMultiliveMessage.Request.newBuilder()
                .setMessageType(state)
                .setRoomId(roomId)
                .build());
    }

    /** The host called the user back to the co-host seats: he joins with that live type. */
    public void requestAwakenMultilive(long roomId, int liveType, boolean joinGame) {
        // Same request and replies as joinMultilive: 7049, 10000, or the error callback.
        joinMultilive(roomId, liveType, joinGame);
    }

    /** The live house's current room list (4159). */
    public void requestHouseInfo(long houseRoomId) {
        // Goes through fetchRoomPlayList, so a null list or an error produces no message.
        fetchRoomPlayList(houseRoomId);
    }

    /** Leaves the co-host seats; the reply goes to 7022 with the request and its action. */
    public void leaveMultilive(final MultiOutRequest request) {
        guardianEngine.sendLeave(request.getRequest(), new ResponseCallbacks.DataCallback<ResultResponse.Result>() {
            @Override
            public void onData(ResultResponse.Result result) {
                // The original request and its retry count travel with the server result to 7022.
                // Errors go through RequestErrorCallback tagged "leaveMultilive".
                postMessage(7022, new MultiOutResult(request.getRequest(), result, request.getRetryCount()));
            }
        }, new RequestErrorCallback(handler, "leaveMultilive"));
    }
}
