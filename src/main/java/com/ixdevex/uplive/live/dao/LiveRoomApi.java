/*
 * Client-side gateway for live-room server calls: each public request method sends a protobuf
 * request through HttpClientHelper.sendMessage to an endpoint taken from APIConfigs. Each request
 * passes a ResultParser that turns the reply, a ResultResponse.Result wrapping an Any payload,
 * into the value its data callback is typed for. Most parsers record the reply code first and
 * unpack the payload only on SC_SUCCESS, so callers usually check the code before reading other
 * fields. Several parsers also write shared state: static fields on LiveBaseUtil and
 * UserPreferences, and greenDAO tables opened through DbHelper. The room-config parser refreshes
 * those tables, and the co-host (multilive) helpers near the end share one sender that passes the
 * raw Result through.
 */
package com.ixdevex.uplive.live.dao;

import unnamed.MultiliveApplyResult;
import unnamed.MultiliveJoinResult;
import com.ixdevex.uplive.proto.RoomNormalApplyMultilive;
import com.ixdevex.uplive.proto.RoomNormalMultiliveJoin;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;
import com.ixdevex.uplive.proto.RoomApplyMultiliveDel;
import com.ixdevex.uplive.proto.RoomNormalMultiliveMessage;
import com.ixdevex.uplive.proto.RoomNormalMultilivepay;
import android.content.Context;
import android.text.TextUtils;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.model.RoomFinishModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.AudioMixModel;
import com.ixdevex.uplive.model.db.ForbidenModel;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.db.LiveSpeakLimit;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomChatLimitByLevel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;
import com.ixdevex.uplive.model.db.SystemAnnouncement;
import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ActivityShareTurntable;
import com.ixdevex.uplive.proto.AnchorPlayList;
import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.GameEntryList;
import com.ixdevex.uplive.proto.GradeNotEnoughResponseOuterClass;
import com.ixdevex.uplive.proto.LabelInfoOuterClass;
import com.ixdevex.uplive.proto.LiveModelOuterClass;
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
import com.ixdevex.uplive.proto.RoomAnchorLiveStart;
import com.ixdevex.uplive.proto.RoomAnchorModParam;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

import unnamed.Base64NoWrap;
import unnamed.CollectionUtils2;
import unnamed.EmptyChecks;
import unnamed.ChatMessage;
import unnamed.ConfigRequestHolder;
import unnamed.ContextHolder;
import unnamed.DbHelper;
import unnamed.ElapsedCounter;
import unnamed.EmptyResponseModel;
import unnamed.AnalyticsTracker;
import unnamed.RoomApi;
import unnamed.Logger;
import unnamed.MessageTranslateResult;
import unnamed.RoomUpdate;
import unnamed.SeatCallback;
import unnamed.RoomLiveStatusModel;
import unnamed.ShareTurntableModel;
import unnamed.TimeUtil;
import unnamed.AnchorDisabledModel;
import unnamed.UserPreferences;
import unnamed.PermissionResult;
import unnamed.RoomMessage;
import unnamed.PushUrlHolder;
import unnamed.PushUrlModel;
import unnamed.WalletInfoModel;
import unnamed.RoomRequestHolder;
import unnamed.NoticeResponse;
import unnamed.LabelConfigStore;
import unnamed.MultiListResponse;

/**
 * The only state each instance holds is the Context inherited from ContextHolder; every request
 * and every DbHelper session below reads that context, so one instance can serve many calls in any
 * order.
 */
public class LiveRoomApi extends ContextHolder implements RoomApi {

    /**
     * The context handed in here is the one later passed to HttpClientHelper and DbHelper;
     * leaveRoom alone swaps it for its application context.
     */
    public LiveRoomApi(Context context) {
        super(context);
    }

    @Override
    public void reportAnchorClientStatus(final RoomAnchorClientStatusReport.Request request, final ResponseCallbacks.DataCallback<ResponseBaseModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Any Result, success or failure, becomes a ResponseBaseModel holding only the reply code;
        // anything else, including null, makes the parser return null. The payload is never
        // unpacked, so the caller learns only whether the server accepted the status report.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorClientStatusReport(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                ResponseBaseModel anchorStatusReport = new ResponseBaseModel();
                                anchorStatusReport.setCode(resultTemp.getCode());
                                return anchorStatusReport;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    /**
     * Reports whether the anchor is disabled, plus figures about the blocked session, as an
     * AnchorDisabledModel that always carries the reply code whenever the reply is a Result.
     */
    @Override
    public void requestAnchorDisabled(final RoomAnchorDisabledGet.Request request, final ResponseCallbacks.DataCallback<AnchorDisabledModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorDisabledGet(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                AnchorDisabledModel disabled = new AnchorDisabledModel();
                                disabled.setCode(resultTemp.getCode());
                                // On any code other than SC_SUCCESS the model holds only the code;
                                // the remaining fields keep AnchorDisabledModel's defaults, so
                                // callers must check the code before reading them.
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(RoomAnchorDisabledGet.Response.class)) {
                                        RoomAnchorDisabledGet.Response response = data.unpack(RoomAnchorDisabledGet.Response.class);
                                        // Each setter takes the response getter on the same line
                                        // even where the two names differ (end time from the money
                                        // total, start time from live times, duration from the
                                        // like count); that pairing, not the names, decides what a
                                        // reader of the model sees.
                                        disabled.setPeoples(response.getPeoples());
                                        disabled.setEndTime(response.getMoneyTotal());
                                        disabled.setStartTime(response.getLiveTimes());
                                        disabled.setDuration(response.getLikeNum());
                                        disabled.setMessage(response.getDisabledDesc());
                                        disabled.setStatus(response.getStatus());
                                    }
                                }
                                return disabled;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Only an unpack failure is caught here; the model is then discarded
                            // and the parser returns null, so a bad payload looks the same to the
                            // caller as a non-Result reply.
                            e.printStackTrace();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void requestUserLabels(final UserLabelList.Request request, final ResponseCallbacks.DataCallback<SeatCallback> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches the users who hold labels and returns them in a SeatCallback whose code is
        // always set when the reply is a Result.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.userLabelList(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                SeatCallback list = new SeatCallback();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                list.setCode(resultTemp.getCode());
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(UserLabelList.Response.class)) {
                                        UserLabelList.Response response = data.unpack(UserLabelList.Response.class);
                                        // Users are set only when the server list is non-empty; an
                                        // empty list or a failed code leaves the SeatCallback's
                                        // users at whatever the model defaults to, never an empty
                                        // list built here.
                                        if (CollectionUtils2.isNotEmpty(response.getUsersList())) {
                                            List<ProfileModel> freeList = new ArrayList<>();
                                            // Each UserInfo becomes a ProfileModel with avatar,
                                            // name, gender, grade and uid copied over; server
                                            // order is kept, so the first entry of the reply is
                                            // the first entry of the list.
                                            for (UserLabelList.UserInfo userInfo : response.getUsersList()) {
                                                ProfileModel profileModel = new ProfileModel();
                                                profileModel.setAvatar(userInfo.getAvatar());
                                                profileModel.setUsername(userInfo.getUsername());
                                                profileModel.setGender(userInfo.getGender());
                                                profileModel.setGrade(userInfo.getGrade());
                                                profileModel.setUid(userInfo.getUid());
                                                freeList.add(profileModel);
                                            }
                                            list.setUsers(freeList);

                                        }
                                    }
                                }
                                return list;
                            }
                        } catch (Exception e) {
                            // Unlike the InvalidProtocolBufferException-only catches elsewhere,
                            // this catches any Exception, so an error while copying users also
                            // ends in a null result rather than a crash.
                            Logger.logException(e);
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void quitAnchorRoom(final RoomAnchorQuit.Request request, final ResponseCallbacks.DataCallback<RoomFinishModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Ends the anchor's room and returns the end-of-live summary: fans gained, likes,
        // duration, money, audience and ranking figures.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorQuit(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                RoomFinishModel roomFinishModel = new RoomFinishModel();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                roomFinishModel.setCode(resultTemp.getCode());
                                // The model is returned only from inside this success branch once
                                // the payload unpacks, so any error code reaches the caller as
                                // null rather than as a coded model, unlike most methods in this
                                // class.
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(RoomAnchorQuit.Response.class)) {
                                        RoomAnchorQuit.Response response = data.unpack(RoomAnchorQuit.Response.class);
                                        roomFinishModel.setFansIncr(response.getFansIncr());
                                        roomFinishModel.setLikeNum(response.getLikeNum());
                                        roomFinishModel.setLiveTimes(response.getLiveTimes());
                                        roomFinishModel.setMoneyTotal(response.getMoneyTotal());
                                        roomFinishModel.setPeoples(response.getPeoples());
                                        roomFinishModel.setBeatPercentage(response.getBeatPercentage());
                                        roomFinishModel.setBeginMRanking(response.getBeginMRanking());
                                        roomFinishModel.setMRanking(response.getMRanking());
                                        return roomFinishModel;
                                    }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void reportMultilive(final RoomAnchorMultiliveReport.Request request, final ResponseCallbacks.DataCallback<EmptyResponseModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Reports the multilive state to the server; the caller gets an EmptyResponseModel
        // carrying only the code.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorMultiliveReport(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            EmptyResponseModel empty = new EmptyResponseModel();
                            empty.setCode(resultTemp.getCode());
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                try {
                                    // The payload is checked and unpacked but none of its fields
                                    // are copied; the returned model is the same whether or not
                                    // the unpack succeeds, so only the code matters to callers.
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(RoomAnchorMultiliveReport.Response.class)) {
                                        RoomAnchorMultiliveReport.Response response = data.unpack(RoomAnchorMultiliveReport.Response.class);
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                            return empty;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void enterRoom(final RoomNormalInto.Request request, final ResponseCallbacks.DataCallback<RoomInfoModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Joins a viewer to a room and builds the RoomInfoModel the room screen runs on, including
        // the stream channel, backup servers and room flags.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomNormalInto(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            RoomInfoModel model = new RoomInfoModel();
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            model.setCode(resultTemp.getCode());
                            // The payload is read regardless of the code: success and failure are
                            // told apart by the Any's packed type, not by the code. For example a
                            // reply whose payload is ErrorResponseData gets that object stored via
                            // setErrorResponse while the code is set as usual.
                            Any data = resultTemp.getData(); // This is the raw Any proto
                            try {
                                if (data.is(RoomNormalInto.Response.class)) {
                                    RoomNormalInto.Response response = data.unpack(RoomNormalInto.Response.class);
                                    // Any live model other than LIVE, including multi-guest and
                                    // make-friend rooms, fires the multi-room analytics event
                                    // instead of the live one.
                                    if (response.getLiveModel().getNumber() == LiveModelOuterClass.LiveModel.LIVE.getNumber()) {
                                        AnalyticsTracker.onAdjustEnterLiveEvent();
                                    } else {
                                        AnalyticsTracker.onAdjustEnterMultiEvent();
                                    }
                                    model.userLabels = response.getUserLabelsList();
                                    // wishGiftSwitch is a static on LiveBaseUtil, so entering a
                                    // room changes it for every reader in the process, not only
                                    // for this model.
                                    LiveBaseUtil.wishGiftSwitch = response.getWishGiftSwitch();
                                    model.setWishGift(response.getWishGift());
                                    // Many setters below are fed from response getters with
                                    // different names (room cover from accept-language, start time
                                    // from peoples, push timestamp from diamond, locked from
                                    // landscape flag); keep each pair as written, because the
                                    // pairing is what fills each model field.
                                    model.setRoomCover(response.getAcceptLanguage());
                                    model.setMuted(response.getCheckLiftedR());

                                    model.setIp(response.getIp());
                                    model.setLiveStatusCode(response.getLabelHighest());
                                    model.setLiveMsg(response.getLiveMsg());
                                    model.setM1(response.getM1());
                                    model.setLiveCoverUrl(response.getPolicyMsg());
                                    model.setPort(response.getPort());
                                    model.setUid(response.getUid());
                                    model.setLiveStartTime(response.getPeoples());
                                    model.setWishGiftFlag(response.getDressingFlag());
                                    model.setFee(response.getFee());
                                    model.setPrivateLiveFlag(response.getPrivateLiveFlag());
                                    model.setKeepTime(response.getKeepTime());
                                    model.setPushTimestamp(response.getDiamond());
                                    model.setVoiceLiveFlag(response.getVoiceFlag());
                                    model.setRoomLocked(response.getLandscapeFlag());
                                    model.setMultiLivingType(response.getMultiliving());
                                    model.setApplyMultiliveFlag(response.getApplyMultiliveFlag());
                                    model.setRateUrlsJson(response.getMultirateUrl());
                                    model.setRoomListTops(response.getRoomListTopList());
                                    model.setNotice(response.getNotice());
                                    model.setGift(response.getGift());
                                    // The free join time is persisted in UserPreferences rather
                                    // than on the model, so it outlives this room and is
                                    // overwritten by the next room entry.
                                    UserPreferences.setMultiLiveFree(response.getFreeJoinTime());
                                    model.setLiveType(response.getLiveModel().getNumber());
                                    model.setControlPower(response.getControlPower());
                                    // The viewer's stream config is built here, not parsed from
                                    // JSON: its live type is always fixed at 61 and only the
                                    // channel name comes from the reply's meeting room name.
                                    ZegoParams zegoConfig = new ZegoParams();
                                    zegoConfig.setLiveType(61);
                                    zegoConfig.setChannelName(response.getMeetingRoomName());
                                    model.setZegoConfig(zegoConfig);
                                    model.setRoomStickers(response.getRoomStickerList());
                                    model.setMultiLiveRoomBgUrl(response.getBackgroundPic());
                                    model.setLiveHouseUid(response.getLiveHouseUid());
                                    model.setLiveHouseMinorUid(response.getAnchorRoomId());
                                    model.setExpireStamp(response.getRestTime());
                                    model.setNewProtoSwitch(response.getNewProtoSwitch());
                                    // Backup IPs and addresses arrive as raw bytes and are stored
                                    // Base64-encoded; the second argument is only a log tag naming
                                    // where the list came from.
                                    model.setWishGifts(byteStringsToStrings(response.getBackupIpsList(), "into_backupIps"));
                                    model.setAddrs(byteStringsToStrings(response.getAddrsList(), "into_addrs"));
                                    model.setRoomType(response.getRoomType());
                                    Logger.d("room_into", "into RoomNormalInto.Response  RoomType" + response.getRoomType());
                                    Logger.d("room_into", "into RoomNormalInto.Response " + response.toString());
                                } else if (data.is(RoomNormalInto.ErrorResponseData.class)) {
                                    RoomNormalInto.ErrorResponseData errorData = data.unpack(RoomNormalInto.ErrorResponseData.class);
                                    model.setErrorResponse(errorData);
                                    Logger.d("room_into", "into RoomNormalInto.ErrorResponseData " + errorData);
                                }

                            } catch (Exception e) {
                                // A failure midway leaves the model partly filled but it is still
                                // returned below, so fields set before the failing step stay valid
                                // and later ones keep their defaults.
                                Logger.logException(e);
                            }
                            return model;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void createAnchorRoom(final RoomAnchorCreate.Request request, final ResponseCallbacks.DataCallback<RoomInfoModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Creates the anchor's room and returns a RoomInfoModel with server address, room id,
        // limit and fee lists, capability flags and, for some live types, the stream parameters.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorCreate(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        // There is no null or type check before the cast below: a non-Result reply
                        // raises ClassCastException and a null reply fails on getCode, and both
                        // land in the outer catch, which returns null.
                        RoomInfoModel model = new RoomInfoModel();
                        try {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            model.setCode(resultTemp.getCode());
                            Any data = resultTemp.getData(); // This is the raw Any proto
                            // SC_LIVE_ROOM_IS_LIVING is handled like success, so an anchor who is
                            // already live still receives the full room data along with that code.
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode() || ResultResponse.Code.SC_LIVE_ROOM_IS_LIVING == resultTemp.getCode()) {
                                if (data.is(RoomAnchorCreate.Response.class)) {
                                    RoomAnchorCreate.Response response = data.unpack(RoomAnchorCreate.Response.class);
                                    model.setM1(response.getM1());
                                    model.setIp(response.getIp());
                                    model.setPort(response.getPort());
                                    model.setRoomId(response.getRoomId());
                                    model.setLiveStartTime(response.getPeoples());
                                    model.setAwakenFlag(response.getMultiLive());
                                    model.setLineCount(response.getMultiLimit());
                                    model.setGiftIds(response.getAudienceLimitListList());
                                    model.setViewerIds(response.getFeeListList());
                                    model.setRoomId(response.getRoomId());
                                    model.setLiveMsg(response.getLiveMsg());
                                    model.setMultiLiveEnabled(response.getAllowAudienceLimitFlag());
                                    model.setObsEnabled(response.getAllowPayFlag());
                                    model.setLiveEnabled(response.getAllowPrivateLiveFlag());
                                    model.setObsPushEnabled(response.getAllowVoiceFlag());
                                    model.setMfLiveTypeId(response.getAwakenLiveType());
                                    model.setKeepTime(response.getKeepTime());
                                    // The multi-live message is a JSON object keyed by the awaken
                                    // live type as a decimal string, each value an array whose
                                    // first object holds the stream details. For example an awaken
                                    // type of 61 reads the first element of the array under the
                                    // key "61".
                                    if (!TextUtils.isEmpty(response.getMultiLiveMsg())) {
                                        try {
                                            JsonParser parser = new JsonParser();
                                            JsonObject liveObject = parser.parse(response.getMultiLiveMsg()).getAsJsonObject();
                                            JsonObject zegoObject = liveObject.get(String.valueOf(response.getAwakenLiveType())).getAsJsonArray().get(0).getAsJsonObject();
                                            ZegoParams zegoParams = new ZegoParams();

                                            // Only types 60 and 61 fill the stream config; for any
                                            // other type the parsed object is dropped and no
                                            // ZegoParams is set on the model.
                                            if (response.getAwakenLiveType() == 60 || response.getAwakenLiveType() == 61) {
                                                // The "userName" field is read as an int and used as
                                                // the stream uid; a non-numeric value throws and is
                                                // caught just below.
                                                zegoParams.setUid(zegoObject.get("userName").getAsInt());
                                                zegoParams.setChannelName(zegoObject.get("meetingRoomName").getAsString());
                                                zegoParams.setStreamId(zegoObject.get("streamId").getAsString());
                                                zegoParams.setPublishUrl(zegoObject.get("livePublishURL").getAsString());
                                                model.setZegoConfig(zegoParams);
                                            }
                                        } catch (Exception e) {
                                            // This inner catch keeps a malformed or incomplete
                                            // JSON from discarding the rest of the model; only the
                                            // stream config is lost, and the default live id below
                                            // is still set.
                                            Logger.logException(e);
                                        }
                                    }

                                    model.setDefaultLiveId(response.getPrivateLiveMsg());
                                }
                            } else if (ResultResponse.Code.SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH == resultTemp.getCode()) {
                                // On a too-low grade the payload is RoomAnchorCreate's own
                                // GradeNotEnoughResponse type, and the grade needed to go live is
                                // stored as the state code.
                                if (data.is(RoomAnchorCreate.GradeNotEnoughResponse.class)) {
                                    RoomAnchorCreate.GradeNotEnoughResponse response = data.unpack(RoomAnchorCreate.GradeNotEnoughResponse.class);
                                    model.setStateCode(response.getCanLiveGrade());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        return model;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void prepareAnchorLive(final RoomAnchorLivePrepare.Request request, final ResponseCallbacks.DataCallback<RoomInfoModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Loads the pre-live setup screen: capability flags, limit lists, tags, gifts, OBS/RTMP
        // push details and the room type.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorLivePrepare(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            RoomInfoModel model = new RoomInfoModel();
                            // The live model from the request is stored before anything else, so
                            // even failed replies tell the caller which mode was being prepared.
                            model.setRequestLiveModel(request.getLiveModel());
                            model.setCode(resultTemp.getCode());
                            Any data = resultTemp.getData(); // This is the raw Any proto
                            // As when creating a room, SC_LIVE_ROOM_IS_LIVING is parsed like
                            // success so an anchor already on air still gets the setup data.
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode() || ResultResponse.Code.SC_LIVE_ROOM_IS_LIVING == resultTemp.getCode()) {
                                try {
                                    if (data.is(RoomAnchorLivePrepare.Response.class)) {
                                        RoomAnchorLivePrepare.Response response = data.unpack(RoomAnchorLivePrepare.Response.class);
                                        model.setAwakenFlag(response.getMultiLive());
                                        model.setLiveEnabled(response.getAllowPrivateLiveFlag());
                                        model.setMultiLiveEnabled(response.getAllowAudienceLimitFlag());
                                        model.setViewerIds(response.getFeeListList());
                                        model.setGiftIds(response.getAudienceLimitListList());
                                        model.setObsEnabled(response.getAllowPayFlag());
                                        model.setObsPushEnabled(response.getAllowVoiceFlag());
                                        model.setRoomId(response.getRoomId());
                                        model.setAllowPk(response.getAllowPkFlag());
                                        model.setPushIds(response.getVipLimitListList());
                                        model.setBlackList(response.getCountryLimitListList());
                                        model.setRoomTags(response.getLiveTitleListList());
                                        model.setGifts(response.getGiftsList());
                                        model.setAllowVoicePk(response.getAllowVoicePkFlag());
                                        model.setDivide(response.getDivideListList());
                                        model.setLiveStyleId(response.getDefaultDivide());
                                        model.setMultiLiveSwitch(response.getDefaultMultiLiveFlag());
                                        model.setRtmpServer(response.getRtmpServer());
                                        model.setLiveIdStr(response.getLiveIdStr());
                                        // Both OBS timing fields come from the reply's
                                        // remaining-time values; the model names differ from the
                                        // getter names, but the pairing here is what callers read.
                                        model.setObsValidTime(response.getRemainTime());
                                        model.setObsRemainTime(response.getExpireRemainTime());
                                        model.setRtmpServerPri(response.getRtmpServerPri());
                                        model.setLiveIdStrPri(response.getLiveIdStrPri());
                                        model.setRoomType(response.getRoomType());
                                        Logger.log("getRoomPrepare response " + response.toString());
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            } else if (ResultResponse.Code.SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH == resultTemp.getCode()) {
                                // The grade check here uses the shared GradeNotEnoughResponse
                                // message rather than RoomAnchorCreate's nested one; a payload of
                                // another type leaves the state code unset.
                                if (data.is(GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.class)) {
                                    try {
                                        GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse response = data.unpack(GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.class);
                                        model.setStateCode(response.getCanLiveGrade());
                                    } catch (InvalidProtocolBufferException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            return model;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void prepareAnchorModify(final RoomAnchorModPrepare.Request request, final ResponseCallbacks.DataCallback<RoomInfoModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Loads the options for changing a room that is already open; a successful reply fills a
        // reduced set of the fields that preparing a new live fills.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorModPrepare(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            RoomInfoModel model = new RoomInfoModel();
                            model.setCode(resultTemp.getCode());
                            Any data = resultTemp.getData(); // This is the raw Any proto
                            Logger.d("room_modify", "getRoomPrepareSimple code " + resultTemp.getCode());
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                try {
                                    if (data.is(RoomAnchorModPrepare.Response.class)) {
                                        RoomAnchorModPrepare.Response response = data.unpack(RoomAnchorModPrepare.Response.class);
                                        Logger.d("room_modify", "getRoomPrepareSimple unpack " + response.toString());
                                        // The room id comes from the request, not from the reply,
                                        // so the model always names the room that was asked about.
                                        model.setRoomId(request.getRoomId());
                                        model.setAwakenFlag(response.getMultiLive());
                                        model.setLiveEnabled(response.getAllowPrivateLiveFlag());
                                        model.setMultiLiveEnabled(response.getAllowAudienceLimitFlag());
                                        model.setViewerIds(response.getFeeListList());
                                        model.setGiftIds(response.getAudienceLimitListList());
                                        model.setObsEnabled(response.getAllowPayFlag());
                                        model.setGifts(response.getGiftsList());
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            } else if (ResultResponse.Code.SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH == resultTemp.getCode()
                                    && data.is(GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.class)) {
                                try {
                                    // Reached only when the code is
                                    // SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH and the payload is the
                                    // shared GradeNotEnoughResponse; the grade needed to go live
                                    // becomes the state code.
                                    GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse response = data.unpack(GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.class);
                                    model.setStateCode(response.getCanLiveGrade());
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                            return model;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void requestMultiliveUsers(final RoomNormalMultiliveUsers.Request request, final ResponseCallbacks.DataCallback<MultiListResponse> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches the users currently on co-host seats together with a server time value; the
        // MultiListResponse always carries the code.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomNormalMultiliveUsers(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            MultiListResponse model = new MultiListResponse();
                            model.setCode(resultTemp.getCode());
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                Any data = resultTemp.getData(); // This is the raw Any proto
                                try {
                                    if (data.is(RoomNormalMultiliveUsers.Response.class)) {
                                        RoomNormalMultiliveUsers.Response user = data.unpack(RoomNormalMultiliveUsers.Response.class);
                                        // The whole unpacked reply is logged before its user list
                                        // and time are copied into the model.
                                        Logger.log("getMultiLiveList response = " + user);
                                        model.setMultiliveUsers(user.getMultiliveUsersList());
                                        model.setTime(user.getTime());
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                            return model;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestRoomTypeMod(RoomTypeMod.Request request, ResponseCallbacks.DataCallback<com.ixdevex.uplive.live.model.RoomTypeModResponse> dataCallback, ResponseCallbacks.ErrorCallback errCallback) {
        // The parse is delegated to a static helper that also needs the request, so the reply can
        // be paired with the room type that was asked for.
        HttpClientHelper.sendMessage(context, request, APIConfigs.roomTypeMod(), result -> parseRoomTypeModResult(request, result), dataCallback, errCallback);
    }

    /**
     * Returns the reply code together with the room type from the request, not from the payload;
     * the payload itself is never read, so callers learn the new type only by echo from their own
     * request.
     */
    private static Object parseRoomTypeModResult(RoomTypeMod.Request request, Object result) throws InvalidProtocolBufferException {
        try {
            Logger.log("modifyRoomTypeMod response = " + result);
            if (result instanceof ResultResponse.Result) {
                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                return new com.ixdevex.uplive.live.model.RoomTypeModResponse(resultTemp.getCode(), request.getRoomType());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    @Override
    public void reportRoomSticker(RoomNormalStickerReport.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> dataCallback, ResponseCallbacks.ErrorCallback errCallback) {
        // The parser returns the bare ResultResponse.Code, so the data callback receives only the
        // code and null for anything that is not a Result.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomNormalStickerReport(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            return resultTemp.getCode();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void requestRoomMembers(final RoomNormalMGet.Request request, final ResponseCallbacks.DataCallback<RoomMessage> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches the room's member data and wraps it in a RoomMessage built from the unpacked
        // reply plus the room id from the request.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomNormalMGet(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            // Only success with a matching payload yields a value; an error code,
                            // a wrong payload type or an unpack failure all reach the callback as
                            // null, so the caller cannot see which failure occurred.
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                try {
                                    Any data = resultTemp.getData();
                                    if (data.is(RoomNormalMGet.Response.class)) {
                                        RoomNormalMGet.Response response = data.unpack(RoomNormalMGet.Response.class);
                                        RoomMessage roomMessage = new RoomMessage(response, request.getRoomId());
                                        roomMessage.setCode(resultTemp.getCode());
                                        return roomMessage;
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void inviteNewUser(RoomAnchorInviteNewUser.Request request, final ResponseCallbacks.DataCallback<ResultResponse.Code> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Sends an anchor's invitation and hands back only the reply code, or null when the reply
        // is not a Result.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorInviteNewUser(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            return resultTemp.getCode();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestUserLabelPermission(final UserLabelPermissionUse.Request request, final ResponseCallbacks.DataCallback<PermissionResult> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Asks whether a label permission can be used and, on success, when it may next be used;
        // the PermissionResult always carries the code for any Result reply.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.userLabelPermissionUse(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                PermissionResult response = new PermissionResult();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                response.setCode(resultTemp.getCode());
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(UserLabelPermissionUse.Response.class)) {
                                        UserLabelPermissionUse.Response content = data.unpack(UserLabelPermissionUse.Response.class);
                                        response.setNextUseTime(content.getNextUseTime());
                                    }
                                }

                                return response;
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestAnchorPlayList(final AnchorPlayList.Request request, final ResponseCallbacks.DataCallback<List<AnchorPlayList.AnchorInfo>> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches the anchor rotation list and returns the proto's anchor list itself, or null on
        // any failure or error code.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.anchorPlayList(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                try {
                                    Any data = resultTemp.getData();
                                    if (data.is(AnchorPlayList.Response.class)) {
                                        AnchorPlayList.Response response = data.unpack(AnchorPlayList.Response.class);
                                        // The logging loop has its own empty catch so that a
                                        // failure while building log text can never stop the list
                                        // from being returned.
                                        try {
                                            for (AnchorPlayList.AnchorInfo anchorInfo : response.getAnchorsList()) {
                                                Logger.d("Carousel", anchorInfo.getBeginTime() + " " + anchorInfo.getEndTime() + " " + anchorInfo.getUsername() + " " + anchorInfo.getUid());
                                            }
                                        } catch (Exception e) {

                                        }
                                        return response.getAnchorsList();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestLiveHouseAnchors(long ofcUid, final ResponseCallbacks.DataCallback<List<AnchorPlayList.AnchorInfo>> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Builds a request carrying only the ofcUid and reuses the play-list endpoint; the static
        // parser then returns the live-house anchor list instead of the plain anchor list that
        // requestAnchorPlayList returns.
        AnchorPlayList.Request request = AnchorPlayList.Request.newBuilder().setOfcUid(ofcUid).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.anchorPlayList(), result -> parseAnchorPlayList(result), dataCallback, errCallback);
    }

    @Override
    public void requestAnchorPurl(RoomAnchorPurlGet.Request request, final ResponseCallbacks.DataCallback<PushUrlModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches the anchor's push URL, RTMP server, live id string and expiry; no code is
        // stored, so the result is either a filled model on success or null otherwise.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorPurlGet(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                PushUrlModel pushUrl = new PushUrlModel();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(RoomAnchorPurlGet.Response.class)) {
                                        RoomAnchorPurlGet.Response response = data.unpack(RoomAnchorPurlGet.Response.class);
                                        pushUrl.setPurl(response.getPurl());
                                        pushUrl.setRtmpServer(response.getRtmpServer());
                                        pushUrl.setLiveIdStr(response.getLiveIdStr());
                                        pushUrl.setExpireRemainTime(response.getExpireRemainTime());
                                        return pushUrl;
                                    }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void requestRoomPurl(final RoomNormalPurlGet.Request request, final ResponseCallbacks.DataCallback<PushUrlHolder> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches a room push URL and keep time; the reconnecting flag tells the caller whether
        // the reply succeeded.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomNormalPurlGet(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                PushUrlHolder pushUrlHolder = new PushUrlHolder();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                pushUrlHolder.setResultCode(resultTemp.getCode());
                                // Success with the expected payload returns a holder with
                                // reconnecting false; success with any other payload type falls
                                // through to null, which is distinct from the error case.
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(RoomNormalPurlGet.Response.class)) {
                                        RoomNormalPurlGet.Response response = data.unpack(RoomNormalPurlGet.Response.class);
                                        pushUrlHolder.setPurl(response.getPurl());
                                        pushUrlHolder.setKeepTime(response.getKeepTime());
                                        pushUrlHolder.reconnecting = false;
                                        return pushUrlHolder;
                                    }
                                } else {
                                    // Any non-success code still returns a holder with its code
                                    // set and reconnecting true, so the caller gets an object to
                                    // react to rather than null.
                                    pushUrlHolder.reconnecting = true;
                                    return pushUrlHolder;
                                }
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestShareTurntable(final ActivityShareTurntable.Request request, final ResponseCallbacks.DataCallback<ShareTurntableModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches the share turntable state: whether a reward was given and the turntable page
        // URL.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.activityShareTurntable(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        // The model is created before any check and always returned, even for a
                        // null or non-Result reply; in those cases its code is never set, so
                        // callers can get a non-null model with no code.
                        ShareTurntableModel turntableModel = new ShareTurntableModel();
                        if (result != null) {
                            try {
                                if (result instanceof ResultResponse.Result) {
                                    ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                    turntableModel.setCode(resultTemp.getCode());
                                    if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                        Any data = resultTemp.getData(); // This is the raw Any proto
                                        if (data.is(ActivityShareTurntable.Response.class)) {
                                            ActivityShareTurntable.Response response = data.unpack(ActivityShareTurntable.Response.class);
                                            turntableModel.setRewarded(response.getRewarded());
                                            turntableModel.setTurntableUrl(response.getTurntableUrl());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                        return turntableModel;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void changeAnchorTitle(RoomAnchorChangeTitle.Request request, final ResponseCallbacks.DataCallback<ResultResponse.Code> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Changes the room title and hands back only the reply code, or null for a non-Result
        // reply.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorChangeTitle(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            return resultTemp.getCode();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void requestAnchorChangeNotice(RoomAnchorChangeNotice.Request request, final ResponseCallbacks.DataCallback<NoticeResponse> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // The NoticeResponse pairs the original request with the reply code, so the caller can
        // apply the notice text it sent once the code confirms it.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomAnchorChangeNotice(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            return new NoticeResponse(request, resultTemp.getCode());
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestRoomStickers(RoomNormalStickers.Request request, final ResponseCallbacks.DataCallback<List<RoomStickerOuterClass.RoomSticker>> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Returns the room's sticker list straight from the proto on success, and null on any
        // error code, wrong payload type or unpack failure.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomNormalStickers(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                try {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(RoomNormalStickers.Response.class)) {
                                        RoomNormalStickers.Response response = data.unpack(RoomNormalStickers.Response.class);
                                        return response.getRoomStickersList();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    @Override
    public void requestWalletInfo(RoomRequestHolder requestHolder, final ResponseCallbacks.DataCallback<WalletInfoModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Starts the anchor's live broadcast with the holder's start request. The returned
        // WalletInfoModel carries only the reply code; everything parsed from the reply goes into
        // the holder's RoomInfoModel, so callers must read it from the holder afterwards.
        HttpClientHelper.sendMessage(context,
                requestHolder.getStartRequest(),
                APIConfigs.roomAnchorLiveStart(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            WalletInfoModel model = new WalletInfoModel();
                            RoomInfoModel infoModel;
                            // The holder's room model is reused when one exists, so fields set by
                            // earlier calls survive unless overwritten here; otherwise a new one
                            // is created and stored on the holder before parsing.
                            if (null == requestHolder.getRoomInfoModel()) {
                                infoModel = new RoomInfoModel();
                                requestHolder.setRoomInfoModel(infoModel);
                            } else {
                                infoModel = requestHolder.getRoomInfoModel();
                            }
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            model.setCode(resultTemp.getCode());
                            Any data = resultTemp.getData(); // This is the raw Any proto
                            try {
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    if (data.is(RoomAnchorLiveStart.Response.class)) {
                                        RoomAnchorLiveStart.Response response = data.unpack(RoomAnchorLiveStart.Response.class);
                                        Logger.d("liveRoomStart", " request " + requestHolder.getStartRequest() + " response " + response.toString());
                                        Logger.d("liveRoomStart", "response getRoomTurnTable =" + response.getRoomTurnTable() + " ,getWishGiftSwitch =" + response.getWishGiftSwitch());
                                        // These LiveBaseUtil statics are process-wide, so starting
                                        // a live changes the wish-gift switch for every reader,
                                        // not just this room.
                                        LiveBaseUtil.wishGiftSwitch = response.getWishGiftSwitch();
                                        infoModel.setWishGift(response.getWishGift());
                                        infoModel.setRoomTurnTable(response.getRoomTurnTable());
                                        infoModel.setIp(response.getIp());
                                        infoModel.setMfLiveTypeId(response.getAwakenLiveTypeId());

                                        infoModel.setAwakenMfLiveTypeId(response.getAwakenMfLiveTypeId());
                                        infoModel.setAwakenMultiliveTypeId(response.getAwakenMultiliveTypeId());
                                        infoModel.setAwakenFlag(response.getMultiLive());
                                        infoModel.setPort(response.getPort());
                                        infoModel.setM1(response.getM1());
                                        infoModel.setLiveMsg(response.getLiveMsg());
                                        infoModel.setFee(response.getFee());
                                        infoModel.setPrivateLiveFlag(response.getPrivateLiveFlag());
                                        infoModel.setApplyMultiliveFlag(response.getApplyMultiliveFlag());
                                        infoModel.setVoiceLiveFlag(response.getVoiceFlag());
                                        infoModel.setLineCount(response.getMultiLimit());
                                        infoModel.setLiveStartTime(response.getPeoples());
                                        infoModel.setKeepTime(response.getKeepTime());
                                        infoModel.setMultiLivingType(response.getMultiLiving());
                                        // Top placement is enabled only when multiLiving is
                                        // exactly 1; any other value, including 2, disables it.
                                        infoModel.setTopEnabled(response.getMultiLiving() == 1);
                                        infoModel.setSubtitle(response.getLiveId());
                                        infoModel.setRoomListTops(response.getRoomListTopList());
                                        infoModel.setRoomTitle(response.getTitle());
                                        infoModel.setNotice(response.getNotice());
                                        infoModel.setUserRoomHisId(response.getUserRoomHisId());
                                        // The audience limit is taken from the request sent, not
                                        // from the reply.
                                        infoModel.setLimitNum(requestHolder.getStartRequest().getAudienceLimit());
                                        infoModel.setGiftId(response.getGiftId());
                                        infoModel.setAllowTruthAndDare(response.getAllowTruthAndDareFlag());
                                        infoModel.setLiveTime(response.getLiveTime());
                                        infoModel.setMultiLiveRoomBgUrl(response.getBackgroundPic());
                                        infoModel.setNewProtoSwitch(response.getNewProtoSwitch());
                                        infoModel.setWishGifts(byteStringsToStrings(response.getBackupIpsList(), "start_backupIps"));
                                        infoModel.setAddrs(byteStringsToStrings(response.getAddrsList(), "start_addrs"));
                                        // Turntable permission and fee are also stored as statics,
                                        // where later readers of LiveBaseUtil see them.
                                        LiveBaseUtil.allowTurntableFlag = response.getAllowTurntableFlag();
                                        LiveBaseUtil.turntableFee = response.getTurntableFee();
                                        // Multi-guest rooms (multiLiving 1) and make-friend rooms
                                        // take stream parameters from the multi-live JSON; every
                                        // other start uses the single sdkData string with the
                                        // awaken live type id.
                                        if (response.getMultiLiving() == 1 || requestHolder.getStartRequest().getLiveModel() == LiveModelOuterClass.LiveModel.MAKEFRIEND) {
                                            if (!TextUtils.isEmpty(response.getMultiLiveMsg())) {
                                                try {
                                                    JsonParser parser = new JsonParser();
                                                    JsonObject liveObject = parser.parse(response.getMultiLiveMsg()).getAsJsonObject();
                                                    int typeId;
                                                    // The JSON key depends on the requested mode: for
                                                    // example a make-friend start with an awaken
                                                    // make-friend type of 60 reads the entry under "60",
                                                    // while a multi-guest start reads the key of its
                                                    // awaken multilive type.
                                                    if (requestHolder.getStartRequest().getLiveModel() == LiveModelOuterClass.LiveModel.MAKEFRIEND) {
                                                        typeId = response.getAwakenMfLiveTypeId();
                                                    } else {
                                                        typeId = response.getAwakenMultiliveTypeId();
                                                    }
                                                    // The selected entry is passed back as JSON text so
                                                    // parseZegoParams can accept it as either an array
                                                    // or a single object; a missing key makes get return
                                                    // null and throws here, caught just below.
                                                    infoModel.setZegoConfig(parseZegoParams(liveObject.get(String.valueOf(typeId)).toString(), typeId));
                                                } catch (Exception e) {
                                                    Logger.logException(e);
                                                }
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(response.getSdkData())) {
                                                infoModel.setZegoConfig(parseZegoParams(response.getSdkData(), response.getAwakenLiveTypeId()));
                                            }
                                        }
                                        Logger.d("liveRoomStart", "liveRoomStart infoModel = " + infoModel);
                                    }
                                } else if (ResultResponse.Code.SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH == resultTemp.getCode()) {
                                    // On a too-low grade the required grade is written to the
                                    // holder's room model, not to the returned WalletInfoModel.
                                    if (data.is(GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.class)) {
                                        try {
                                            GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse response = data.unpack(GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.class);
                                            infoModel.setStateCode(response.getCanLiveGrade());
                                        } catch (InvalidProtocolBufferException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                            // The wallet model, with only its code, is returned on every Result
                            // reply; parse failures are logged and leave the holder's room model
                            // partly filled.
                            return model;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestWalletBalance(RoomRequestHolder requestHolder, final ResponseCallbacks.DataCallback<WalletInfoModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Applies changed live settings using the holder's modify request and refreshes the
        // holder's RoomInfoModel the same way starting a live does; the returned WalletInfoModel
        // again carries only the code.
        HttpClientHelper.sendMessage(context,
                requestHolder.getModifyRequest(),
                APIConfigs.roomAnchorModParam(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            WalletInfoModel model = new WalletInfoModel();
                            RoomInfoModel infoModel;
                            if (null == requestHolder.getRoomInfoModel()) {
                                infoModel = new RoomInfoModel();
                                requestHolder.setRoomInfoModel(infoModel);
                            } else {
                                infoModel = requestHolder.getRoomInfoModel();
                            }
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            model.setCode(resultTemp.getCode());
                            Logger.d("room_modify", "liveRoomModifyStart code " + resultTemp.getCode());
                            Any data = resultTemp.getData(); // This is the raw Any proto
                            try {
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    if (data.is(RoomAnchorModParam.Response.class)) {
                                        RoomAnchorModParam.Response response = data.unpack(RoomAnchorModParam.Response.class);
                                        Logger.d("room_modify", "response " + response.toString());
                                        infoModel.setIp(response.getIp());
                                        infoModel.setMfLiveTypeId(response.getAwakenLiveTypeId());
                                        infoModel.setAwakenMfLiveTypeId(response.getAwakenMfLiveTypeId());
                                        infoModel.setAwakenMultiliveTypeId(response.getAwakenMultiliveTypeId());
                                        infoModel.setAwakenFlag(response.getMultiLive());
                                        infoModel.setPort(response.getPort());
                                        infoModel.setM1(response.getM1());
                                        infoModel.setLiveMsg(response.getLiveMsg());
                                        infoModel.setFee(response.getFee());
                                        infoModel.setPrivateLiveFlag(response.getPrivateLiveFlag());
                                        infoModel.setApplyMultiliveFlag(response.getApplyMultiliveFlag());

                                        infoModel.setLineCount(response.getMultiLimit());
                                        infoModel.setLiveStartTime(response.getPeoples());
                                        infoModel.setKeepTime(response.getKeepTime());
                                        infoModel.setMultiLivingType(response.getMultiLiving());
                                        infoModel.setTopEnabled(response.getMultiLiving() == 1);
                                        infoModel.setSubtitle(response.getLiveId());
                                        infoModel.setRoomListTops(response.getRoomListTopList());
                                        infoModel.setRoomTitle(response.getTitle());
                                        infoModel.setNotice(response.getNotice());
                                        infoModel.setUserRoomHisId(response.getUserRoomHisId());
                                        // The re-push and force-user-out values come only from
                                        // this modify reply; starting a live never sets them.
                                        infoModel.setReportedFlag(response.getRePush());
                                        infoModel.setForceUserOut(response.getForceUserOut());

                                        // Values from the modify request are written after the
                                        // reply's, so for the private flag, fee, title, limit and
                                        // gift the settings the anchor sent win over anything the
                                        // server echoed.
                                        infoModel.setPrivateLiveFlag(requestHolder.getModifyRequest().getPrivateLiveFlag());
                                        infoModel.setFee(requestHolder.getModifyRequest().getFee());
                                        infoModel.setRoomTitle(requestHolder.getModifyRequest().getTitle());
                                        infoModel.setLimitNum(requestHolder.getModifyRequest().getAudienceLimit());
                                        infoModel.setGiftId(requestHolder.getModifyRequest().getGiftId());
                                        infoModel.setFee(requestHolder.getModifyRequest().getFee());
                                        infoModel.setLiveTime(response.getLiveTime());
                                        // Modify always reads stream parameters from sdkData;
                                        // there is no multi-live JSON branch here, unlike starting
                                        // a live.
                                        if (!TextUtils.isEmpty(response.getSdkData())) {
                                            infoModel.setZegoConfig(parseZegoParams(response.getSdkData(), response.getAwakenLiveTypeId()));
                                        }
                                    }
                                } else if (ResultResponse.Code.SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH == resultTemp.getCode()) {
                                    if (data.is(GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.class)) {
                                        try {
                                            GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse response = data.unpack(GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.class);
                                            infoModel.setStateCode(response.getCanLiveGrade());
                                        } catch (InvalidProtocolBufferException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                            return model;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    /** A PK message's stream params for one live type (the "liveMsg" entry), as parseZegoParams reads them. */
    public static ZegoParams parseLiveMsg(String jsonStr, Integer typeId) {
        // A null type id becomes 0, which parseZegoParams treats as an unsupported type, so the
        // result is an empty config with live type 0.
        return parseZegoParams(jsonStr, typeId != null ? typeId : 0);
    }

    /**
     * Builds stream parameters from JSON for live types 60 and 61 only; for example type 5 gets an
     * empty ZegoParams whose only field is live type 5.
     */
    public static ZegoParams parseZegoParams(String jsonStr, int typeId) {
        ZegoParams zegoParams = new ZegoParams();
        if (typeId == 60 || typeId == 61) {
            try {
                JsonParser parser = new JsonParser();

                // An array fills the same ZegoParams once per element, so for fields present in
                // several elements the last element wins; a single object fills it once. Any parse
                // failure is logged and the partly filled config is still returned.
                if (parser.parse(jsonStr).isJsonArray()) {
                    JsonArray zegoArray = parser.parse(jsonStr).getAsJsonArray();
                    for (int i = 0; i < zegoArray.size(); i++) {
                        JsonObject obj = zegoArray.get(i).getAsJsonObject();
                        fillZegoParams(zegoParams, obj);
                    }
                } else {
                    JsonObject zegoObject = parser.parse(jsonStr).getAsJsonObject();
                    fillZegoParams(zegoParams, zegoObject);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        // The live type is set after parsing and on every path, including parse failures and
        // unsupported types.
        zegoParams.setLiveType(typeId);
        return zegoParams;
    }

    /**
     * Copies one stream JSON object into the params; "channelName" and "streamId" are required and
     * their absence throws, while the URL fields and "mixSwitch" are read only if present.
     */
    private static void fillZegoParams(ZegoParams zegoParams, JsonObject zegoObject) {
        // A mix-stream entry stores its stream id as the mix stream id and takes no URLs; any
        // other entry stores a normal stream id plus the optional publish and FLV play URLs.
        if (zegoObject.has("isMixStream") && zegoObject.get("isMixStream").getAsBoolean()) {
            // The uid always comes from the signed-in user, not the JSON, and the int cast keeps
            // only the low 32 bits of the stored long.
            zegoParams.setUid((int) UserPreferences.getUid());
            zegoParams.setChannelName(zegoObject.get("channelName").getAsString());
            zegoParams.setMixStreamId(zegoObject.get("streamId").getAsString());
        } else {
            zegoParams.setUid((int) UserPreferences.getUid());
            zegoParams.setChannelName(zegoObject.get("channelName").getAsString());
            zegoParams.setStreamId(zegoObject.get("streamId").getAsString());
            if (zegoObject.has("livePublishURL")) {
                zegoParams.setPublishUrl(zegoObject.get("livePublishURL").getAsString());
            }
            if (zegoObject.has("httpFlvPlayUrl")) {
                zegoParams.setHttpFlvPlayUrl(zegoObject.get("httpFlvPlayUrl").getAsString());
            }
        }
        // The mix switch is applied on both paths whenever present, so in an array a later
        // element's value overrides an earlier one.
        if (zegoObject.has("mixSwitch")) {
            zegoParams.setMixSwitch(zegoObject.get("mixSwitch").getAsBoolean());
        }
    }

    /**
     * request Config info Interface
     */
    @Override
    public void requestRoomConfig(final ConfigRequestHolder requestHolder, final ResponseCallbacks.DataCallback<RoomConfigInfoModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches the room config; when the holder is enabled it also rewrites several local
        // tables, and in every success case it updates the returned model and a set of
        // process-wide preferences.
        HttpClientHelper.sendMessage(context,
                requestHolder.getRequest(),
                APIConfigs.configInfoGet(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                RoomConfigInfoModel model = new RoomConfigInfoModel();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                model.setCode(resultTemp.getCode());
                                // The room id comes from the request, so the model identifies its
                                // room even when the reply failed.
                                model.setRoomId(requestHolder.getRequest().getRoomId());
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(ConfiginfoGet.Response.class)) {
                                        ConfiginfoGet.Response response = data.unpack(ConfiginfoGet.Response.class);
                                        Logger.d("getRoomConfigInfo", "接口请求成功 " + (requestHolder.isEnabled() ? "需要" : "不需要") + "解析配置信息 unpack = " + response);
                                        model.setLastTime(response.getLastTime());
                                        // The server's last-update time is saved in preferences on
                                        // every successful reply, whether or not the config tables
                                        // below are rewritten.
                                        UserPreferences.setConfigInfoTime(response.getLastTime());
                                        // Only an enabled holder rewrites the stored config (entry
                                        // texts, speak limit, chat limits, announcements, phone
                                        // auth, red packets, sound effects) and parses share
                                        // tasks, treasure and labels; a disabled holder skips all
                                        // of this and keeps the existing tables.
                                        if (requestHolder.isEnabled()) {
                                            saveRoomEnterTexts(response);
                                            saveSpeakLimit(response);
                                            saveRoomChatLimits(response);
                                            saveSystemAnnouncements(response);
                                            saveCountryPhoneAuth(model, response);
                                            saveRedPacketInfo(response);
                                            parseShareRedPacketTasks(model, response);
                                            parseTreasureInfo(model, response);
                                            parsePermissionLabels(response, requestHolder);
                                            saveSoundEffects(response);
                                        }
                                        // Loudspeaker, fight and forbidden-state parsing run on
                                        // every successful reply regardless of the holder's flag.
                                        parseLoudSpeaker(model, response);
                                        parseFightInfo(model, response);
                                        saveForbiddenState(response, requestHolder);
                                        model.setGameConfig(response.getRoomGameConfig());
                                        model.setCurrentGame(response.getCurrentRoomGame());
                                        model.setRedPacketInfos(response.getRedPacketInfoListList());
                                        model.setDelayGiftRedPackInfos(response.getDelayGiftInfoListList());
                                        // These preference fields are assigned directly, so each
                                        // successful config reply replaces the block config and
                                        // payment uid list for the whole process.
                                        UserPreferences.imLiveBlockConfig = response.getImLiveBlockConfig();
                                        UserPreferences.paymentUids = response.getPaymentUidsList();
                                        // The exchange rate is replaced only by a positive value;
                                        // for example a reply of 0 keeps whatever rate was set
                                        // before.
                                        if (response.getDiamondExpRate() > 0) {
                                            LiveBaseUtil.diamondExpRate = response.getDiamondExpRate();
                                        }
                                        UserPreferences.setThirdFriendShowFlag(response.getThirdFriendShowFlag());
                                    }
                                }
                                return model;
                            }
                        } catch (Exception e) {
                            // Any exception from the steps above, including a database or JSON
                            // failure inside a save step, ends here and the parser returns null;
                            // tables already cleared by an earlier step stay as that step left
                            // them.
                            e.printStackTrace();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    /**
     * request Game interface
     */
    @Override
    public void requestRoomGame(final RoomGameGet.Request request, final ResponseCallbacks.DataCallback<RoomGameGet.Response> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Returns the unpacked RoomGameGet.Response itself on success, with no model around it,
        // and null for error codes, other payload types or failures.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomGameGet(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(RoomGameGet.Response.class)) {
                                        return data.unpack(RoomGameGet.Response.class);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestLiveStatus(RoomLiveStatusGet.Request request, final ResponseCallbacks.DataCallback<RoomLiveStatusModel> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Reads the room's live status; a Result reply always yields a model with the code, and
        // the status is set only on success.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.roomLiveStatusGet(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                RoomLiveStatusModel liveStatusModel = new RoomLiveStatusModel();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                liveStatusModel.setCode(resultTemp.getCode());
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData();
                                    if (data.is(RoomLiveStatusGet.Response.class)) {
                                        RoomLiveStatusGet.Response response = data.unpack(RoomLiveStatusGet.Response.class);
                                        liveStatusModel.setLiveStatus(response.getStatus());
                                    }
                                }

                                return liveStatusModel;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestGiftList(final MallGiftFixedContentList.Request request, final ResponseCallbacks.DataCallback<RoomUpdate> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches the fixed gift content list into a RoomUpdate that always carries the code for a
        // Result reply.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.mallGiftFixedContentList(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            RoomUpdate update = new RoomUpdate();
                            update.setCode(resultTemp.getCode());
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                try {
                                    Any data = resultTemp.getData();
                                    if (data.is(MallGiftFixedContentList.Response.class)) {
                                        MallGiftFixedContentList.Response model = data.unpack(MallGiftFixedContentList.Response.class);
                                        // Contents, switch and gifts are copied only when the
                                        // reply has a gifts message; without it the update keeps
                                        // only its code even on success.
                                        if (model.hasGifts()) {
                                            update.setContents(model.getContentsList());
                                            update.setFixedSwitch(model.getFixedSwitch());
                                            update.setGifts(model.getGifts());
                                        }
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                            return update;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestGameEntries(final GameEntryList.Request request, final ResponseCallbacks.DataCallback<List<LiveGameModel>> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Fetches game entries and returns the ones meant for the more-games list; an entry
        // flagged to show in the room is not listed but saved as the room's web game URL.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.gameEntryList(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                // The flag records whether any entry claimed the in-room slot; if
                                // several do, each overwrites the saved URL and the last one wins.
                                boolean isShowWeb = false;
                                List<LiveGameModel> list = new ArrayList<>();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(GameEntryList.Response.class)) {
                                        GameEntryList.Response content = data.unpack(GameEntryList.Response.class);
                                        if (CollectionUtils2.isNotEmpty(content.getGameInfoList())) {
                                            for (GameEntryList.EntryGameInfo info : content.getGameInfoList()) {
                                                if (info.getShowInRoom() == 1) {
                                                    UserPreferences.setRoomWebGameUrl(info.getRedirectUrl());
                                                    isShowWeb = true;
                                                } else {
                                                    LiveGameModel model = new LiveGameModel();
                                                    model.setBigPicUrl(info.getBigPicUrl());
                                                    model.setSmallPicUrl(info.getSmallPicUrl());
                                                    model.setRedirectUrl(info.getRedirectUrl());
                                                    model.setGameName(info.getGameName());
                                                    model.setGameId(info.getGameId());
                                                    model.setShowInMorePage(info.getShowInMorePage());
                                                    model.setOrderInMorePage(info.getOrderInMorePage());
                                                    list.add(model);
                                                }
                                            }
                                        }
                                        // With no in-room entry the stored URL is cleared to an
                                        // empty string, so a previous room game does not linger; a
                                        // wrong payload type or failed code skips this and leaves
                                        // the stored URL unchanged.
                                        if (!isShowWeb) {
                                            UserPreferences.setRoomWebGameUrl("");
                                        }
                                    }
                                }

                                // On any Result reply a list is returned, empty when the code
                                // failed or no entries matched, so callers cannot tell an error
                                // from an empty catalogue by the list alone.
                                return list;
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestHostReceiveRank(final RankingHostReceiveRank.Request request, final ResponseCallbacks.DataCallback<AuthorRank> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Reads the host's received-gift ranking number and whether it should be shown; a Result
        // reply always yields an AuthorRank with its code.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.rankingHostReceiveRank(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        if (result != null && result instanceof ResultResponse.Result) {
                            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                            AuthorRank rank = new AuthorRank();
                            rank.setCode(resultTemp.getCode());
                            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                try {
                                    Any data = resultTemp.getData();
                                    if (data.is(RankingHostReceiveRank.Response.class)) {
                                        RankingHostReceiveRank.Response response = data.unpack(RankingHostReceiveRank.Response.class);
                                        rank.setHostReceiveMonthNo(response.getRankNo());
                                        rank.setShow(response.getIsShow());
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                            return rank;
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }

    @Override
    public void requestMessageTranslate(final MessageTranslate.Request request, final ResponseCallbacks.DataCallback<MessageTranslateResult> dataCallback, final ResponseCallbacks.ErrorCallback errCallback) {
        // Translates a chat message; on success the result also carries a diamond value from the
        // reply next to the translated text.
        HttpClientHelper.sendMessage(context,
                request,
                APIConfigs.messageTranslate(),
                new ResponseCallbacks.ResultParser() {

                    @Override
                    public Object parseResult(Object result) {
                        try {
                            if (result != null && result instanceof ResultResponse.Result) {
                                MessageTranslateResult translateResult = new MessageTranslateResult();
                                ResultResponse.Result resultTemp = (ResultResponse.Result) result;
                                translateResult.setCode(resultTemp.getCode());

                                if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                                    Any data = resultTemp.getData(); // This is the raw Any proto
                                    if (data.is(MessageTranslate.Response.class)) {
                                        MessageTranslate.Response protoModel = data.unpack(MessageTranslate.Response.class);
                                        translateResult.setDiamond(protoModel.getDiamond());
                                        translateResult.setMessageTranslation(protoModel.getMessageTranslation());
                                    }
                                }
                                return translateResult;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                },
                dataCallback,
                errCallback);
    }


    /**
     * get Priority Permission Label Config
     */
    public void parsePermissionLabels(ConfiginfoGet.Response o, ConfigRequestHolder requestHolder) {
        // Logs the received label and permission lists before they are handed on.
        if (o != null) {
            Logger.log("parsePermissionLabelConfig getLabelsList = " + o.getLabelsList() + " ,getPermissionsList = " + o.getPermissionsList());
        }
        // A new LabelConfigStore is given the label and permission lists; the holder argument is
        // not read in this method.
        LabelConfigStore configStore = new LabelConfigStore();
        configStore.setLabels(o.getLabelsList());
        configStore.setPermissions(o.getPermissionsList());
    }


    /**
     * parse LoudSpeaker Info
     */
    public void parseLoudSpeaker(RoomConfigInfoModel model, ConfiginfoGet.Response o) {
        // Turns the config's speaker info into a loudspeaker banner. Link info selects broadcast
        // type 4 with the link as extra JSON; without a link, type 2 is built only when both the
        // anchor id and room id are positive; otherwise no banner is set.
        if (o.getSpeakerInfo() != null) {
            ConfiginfoGet.SpeakerInfo speakerInfo = o.getSpeakerInfo();
            ConnectorSystem.SystemBroadcast info = null;
            if (!TextUtils.isEmpty(speakerInfo.getLinkInfo())) {
                info = ConnectorSystem.SystemBroadcast.newBuilder()
                        .setContent(speakerInfo.getContent())
                        .setRAId(speakerInfo.getRAid())
                        .setExtJson(speakerInfo.getLinkInfo())
                        .setRRoomId(speakerInfo.getRRoomId()).setSbType(4).build();
            } else {
                if (speakerInfo.getRAid() > 0 && speakerInfo.getRRoomId() > 0) {
                    info = ConnectorSystem.SystemBroadcast.newBuilder()
                            .setContent(speakerInfo.getContent())
                            .setRAId(speakerInfo.getRAid())
                            .setRRoomId(speakerInfo.getRRoomId()).setSbType(2).build();
                }
            }
            if (info != null) {
                LiveLoudSpeak liveLoudSpeak = new LiveLoudSpeak(info);
                // Marking the banner as coming from the config reply lets it be told apart from
                // banners delivered by other means; the VIP level is copied alongside.
                liveLoudSpeak.setConfigResponse(true);
                liveLoudSpeak.setVipLevel(o.getSpeakerInfo().getVipLevel());
                model.setLoudSpeak(liveLoudSpeak);
            }
        }
    }

    /**
     * parse room chat limits by level
     */
    public void saveRoomChatLimits(ConfiginfoGet.Response o) {
        // Rebuilds the table of chat limits by user level from the config's low-level limit
        // entries.
        List<RoomChatLimitByLevel> roomChatLimitByLevels = new ArrayList<>();
        AbstractDao abstractDao = DbHelper.openSession(context).getRoomChatLimitByLevelDao();
        // The table is cleared before any entry is parsed, so a bad entry that throws leaves it
        // empty, and the exception propagates to requestRoomConfig, which then returns null.
        abstractDao.deleteAll();
        for (ConfiginfoGet.LowLevelLimit limit : o.getLowLevelLimitList()) {
            JsonParser jsonParser = new JsonParser();
            // Each entry's extend field is JSON; text that is not a JSON object throws here.
            JsonObject jsonObject = jsonParser.parse(limit.getExtend()).getAsJsonObject();
            int level = 0, interval = 0;
            if (jsonObject != null) {
                // Both "level" and "interval" are required: a missing key makes get return null
                // and throws, unlike the entry texts, which default missing keys to 0.
                level = jsonObject.get("level").getAsInt();
                interval = jsonObject.get("interval").getAsInt();
            }
            RoomChatLimitByLevel roomChatLimitByLevel = new RoomChatLimitByLevel();
            roomChatLimitByLevel.setLevel(level);
            roomChatLimitByLevel.setInterval(interval);
            roomChatLimitByLevels.add(roomChatLimitByLevel);
        }
        // Nothing is inserted when the config had no entries, leaving the table empty after the
        // clear above.
        if (EmptyChecks.isNotEmpty(roomChatLimitByLevels)) {
            abstractDao.insertOrReplaceInTx(roomChatLimitByLevels);
        }
    }

    /**
     * save Forbidden State
     */
    public void saveForbiddenState(ConfiginfoGet.Response o, ConfigRequestHolder requestHolder) {

        // Marks the user as muted in this room when any of the config's user labels is exactly
        // "ShutUp"; the search stops at the first match.
        if (CollectionUtils2.isNotEmpty(o.getUserLabelsList())) {
            boolean forbidden = false;
            for (LabelInfoOuterClass.LabelInfo userLabel : o.getUserLabelsList()) {
                if ("ShutUp".equals(userLabel.getLabel())) {
                    forbidden = true;
                    break;
                }
            }
            if (forbidden) {
                // Only a positive result writes a row (current uid, requested room id); when the
                // label is absent no existing row is removed here.
                DbHelper.openSession(context).getForbidenModelDao().insertOrReplace(new ForbidenModel(UserPreferences.getUid(), requestHolder.getRequest().getRoomId()));
            }
        }

    }

    /**
     * save system Announcement
     */
    public void saveSystemAnnouncements(ConfiginfoGet.Response o) {
        // Replaces the stored system announcements with the config's list, copying content, URL
        // and URL text for each entry.
        ArrayList<SystemAnnouncement> systemAnnouncements = new ArrayList<>();
        AbstractDao systemAnnouncementDao = DbHelper.openSession(context).getSystemAnnouncementDao();
        // Clearing comes first, so an empty announcement list in the config wipes all stored
        // announcements.
        systemAnnouncementDao.deleteAll();
        for (ConfiginfoGet.SystemAnnouncement announcement : o.getSystemAnnouncementsList()) {
            SystemAnnouncement systemAnnouncement = new SystemAnnouncement();
            systemAnnouncement.setContent(announcement.getContent());
            systemAnnouncement.setUrl(announcement.getUrl());
            systemAnnouncement.setUrlContent(announcement.getUrlContent());
            systemAnnouncements.add(systemAnnouncement);
            Logger.log("parseSystemAnnouncement systemAnnouncement 后台配置的广播 = " + announcement);
        }
        if (EmptyChecks.isNotEmpty(systemAnnouncements)) {
            systemAnnouncementDao.insertOrReplaceInTx(systemAnnouncements);
        }
    }

    /**
     * save room enter text by level
     */
    public void saveRoomEnterTexts(ConfiginfoGet.Response o) {
        // Rebuilds the table of room-entry texts by level; unlike the chat limits, any failure is
        // caught here and only logged.
        try {
            List<RoomEnterTextByLevel> roomChatLimitByLevels = new ArrayList<>();
            AbstractDao abstractDao = DbHelper.openSession(context).getRoomEnterTextByLevelDao();
            abstractDao.deleteAll();
            for (ConfiginfoGet.HighLevelText limit : o.getHighLevelTextsList()) {
                String value = limit.getValue();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(limit.getExtend()).getAsJsonObject();
                int level = 0;
                int animation = 0;
                if (jsonObject != null) {
                    // A missing "level" or "animation" key leaves that value at 0 instead of
                    // throwing.
                    if (jsonObject.has("level")) {
                        level = jsonObject.get("level").getAsInt();
                    }
                    if (jsonObject.has("animation")) {
                        animation = jsonObject.get("animation").getAsInt();
                    }
                }

                RoomEnterTextByLevel roomEnterTextByLevel = new RoomEnterTextByLevel();
                roomEnterTextByLevel.setAnimation(animation);
                roomEnterTextByLevel.setLevel(level);
                roomEnterTextByLevel.setValue(value);
                roomChatLimitByLevels.add(roomEnterTextByLevel);
            }
            if (EmptyChecks.isNotEmpty(roomChatLimitByLevels)) {
                abstractDao.insertOrReplaceInTx(roomChatLimitByLevels);
            }
        } catch (Exception e) {
            // A parse failure after the clear leaves the table empty but does not stop the rest of
            // the config parse.
            Logger.logException(e);
        }

    }

    /**
     * Country Phone Auth
     */
    public void saveCountryPhoneAuth(RoomConfigInfoModel model, ConfiginfoGet.Response response) {
        // Copies the phone binding requirement to the model and to shared preferences under a key
        // prefixed with the current user's key, so each signed-in user keeps a separate value.
        try {
            model.setPhoneAuth(response.getCountryPhoneAuth().getPhoneAuth());
            UserPreferences.getSharedPreferences().edit().putInt(UserPreferences.getUserKeyPrefix() + "forcebindphonetype", response.getCountryPhoneAuth().getPhoneAuth()).
                    apply();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * parse SharePacketTasks
     */
    public void parseShareRedPacketTasks(RoomConfigInfoModel model, ConfiginfoGet.Response response) {
        // Turns the share red-packet config into one ElapsedCounter per entry, built from its
        // interval and count; with no entries the model's task list is left unset.
        try {
            if (EmptyChecks.isNotEmpty(response.getShareRedPacketConfigList())) {
                List<ElapsedCounter> timeTaskList = new ArrayList<>();
                for (ConfiginfoGet.Frequency limit : response.getShareRedPacketConfigList()) {
                    timeTaskList.add(new ElapsedCounter(limit.getInterval(), limit.getCount()));
                }
                model.setShareTimeTasks(timeTaskList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void leaveRoom(final RoomNormalOut.Request request) {
        // A fire-and-forget leave: no parser and no callbacks are passed, so nothing is reported
        // back, and the application context is used so the call does not hold onto an activity
        // context.
        HttpClientHelper.sendMessage(context.getApplicationContext(), request, APIConfigs.roomNormalOut(), null, null, null);
    }


    /**
     * Replaces the stored sound-effect list with the config's name and URL pairs.
     */
    public void saveSoundEffects(ConfiginfoGet.Response response) {
        Logger.log("parse soundEffect size = " + response.getSoundEffectCount());
        AbstractDao audioMixModelDao = DbHelper.openSession(context).getAudioMixModelDao();
        List<AudioMixModel> audioMixModels = new ArrayList<>();
        AudioMixModel audioMixModel;
        for (ConfiginfoGet.SoundEffect effect : response.getSoundEffectList()) {
            audioMixModel = new AudioMixModel();
            audioMixModel.setName(effect.getName());
            audioMixModel.setUrl(effect.getUrl());
            audioMixModels.add(audioMixModel);
            Logger.print("soundEffect name = " + audioMixModel.getName() + "url = " + audioMixModel.getUrl());
        }
        // The old rows are deleted only after the new list is built, and the insert runs even when
        // the list is empty, so an empty config leaves no sound effects stored.
        audioMixModelDao.deleteAll();
        audioMixModelDao.insertOrReplaceInTx(audioMixModels);
    }

    /**
     * parse Fight Info
     */
    public void parseFightInfo(RoomConfigInfoModel model, ConfiginfoGet.Response response) {
        // A fight message is set only when the room has a pet fight running.
        if (response != null && response.hasFightInfo()) {
            // Rebuilds an in-progress fight as a chat message so it can be shown like one that
            // arrived as a chat event; any failure is logged and no message is set.
            try {
                ConfiginfoGet.FightInfo fightInfo = response.getFightInfo();

                ChatMessage chatMessage = new ChatMessage();
                // The receive time is the update time unless that is 0, in which case the start
                // time is used; for example an update time of 0 and a start time of 1200 give
                // 1200. An empty user name is replaced with "".
                Message.GMessage gMessage = Message.GMessage.newBuilder()
                        .setReceiveTime(fightInfo.getUpdateTime() == 0 ? fightInfo.getStartTime() : fightInfo.getUpdateTime())
                        .setUserInfo(Constant.UserInfo.newBuilder()
                                .setUId(fightInfo.getFightUserInfo().getUid())
                                .setUserName(TextUtils.isEmpty(fightInfo.getFightUserInfo().getUserName()) ? "" : fightInfo.getFightUserInfo().getUserName())
                                .setUserIcon(fightInfo.getFightUserInfo().getUserIcon())
                                .build()).build();
                chatMessage.setMessage(gMessage);
                // The body copies status as the action, the target gift and transaction, time left
                // and the sender; energy is cast to int, so any fraction is dropped.
                chatMessage.setBody(ConnectorUser.UserFight.newBuilder()
                        .setAction(fightInfo.getStatus())
                        .setTargetGiftId(fightInfo.getTargetGiftId())
                        .setTimeLeft(fightInfo.getTimeLeft())
                        .setEnergy((int) fightInfo.getEnergy())
                        .setSendUserInfo(Constant.UserInfo.newBuilder()
                                .setUId(fightInfo.getFightUserInfo().getUid())
                                .setUserName(TextUtils.isEmpty(fightInfo.getFightUserInfo().getUserName()) ? "" : fightInfo.getFightUserInfo().getUserName())
                                .setUserIcon(fightInfo.getFightUserInfo().getUserIcon())
                                .build()
                        )
                        .setTargetTransactionId(fightInfo.getTargetTransactionId())
                        .build());
                model.setUserFightMsg(chatMessage);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * parse Treasure Info
     */
    public void parseTreasureInfo(RoomConfigInfoModel model, ConfiginfoGet.Response response) {
        // A treasure is set only when the big-ball info names a target gift; a target gift id of 0
        // means there is none and the model's treasure stays unset.
        ConfiginfoGet.BigBallInfo bigBallInfo = response.getBigBallInfo();
        Logger.d("Treasure", "parseTreasureInfo " + response.getBigBallInfo().toString());
        if (bigBallInfo.getTargetGiftId() != 0) {
            model.setTreasureInfo(new TreasureInfo(
                    bigBallInfo.getTargetGiftId(),
                    bigBallInfo.getTargetTransactionId(),
                    1,
                    bigBallInfo.getTimeLeft(),
                    bigBallInfo.getTimeLimit(),
                    bigBallInfo.getSequence()
            ));
        }
    }

    /**
     * Replaces the stored red-packet texts with the single entry from the config; the table is
     * cleared first, and any failure is printed and leaves it as the clear left it.
     */
    public void saveRedPacketInfo(ConfiginfoGet.Response response) {
        try {
            AbstractDao abstractDao = DbHelper.openSession(context).getLiveRedpacInfoDao();
            abstractDao.deleteAll();
            if (response.getRedPackey() != null) {
                ConfiginfoGet.RedPacket redPackeys = response.getRedPackey();
                LiveRedpacInfo liveRedpacInfo = new LiveRedpacInfo();
                liveRedpacInfo.setRedPacketMessage(redPackeys.getRedPacketMessage());
                liveRedpacInfo.setRedPacketContent(redPackeys.getRedPacketContent());
                // The best-lucky value is stored as its decimal string form, matching the string
                // field of the stored row.
                liveRedpacInfo.setRedPacketBestLucky(String.valueOf(redPackeys.getRedPacketBestLucky()));
                abstractDao.insertOrReplaceInTx(new LiveRedpacInfo[]{liveRedpacInfo});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the speak-limit table with one row holding the minimum grade needed to speak.
     */
    public void saveSpeakLimit(ConfiginfoGet.Response response) {
        try {
            int minSpeakGrade = response.getMinSpeakGrade();
            AbstractDao abstractDao = DbHelper.openSession(context).getLiveSpeakLimitDao();
            abstractDao.deleteAll();
            abstractDao.insertOrReplaceInTx(new LiveSpeakLimit[]{new LiveSpeakLimit(minSpeakGrade)});
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Encodes each byte string as Base64 with no line wraps, keeping list order; an empty input
     * gives an empty list, never null, and the name is used only in log lines.
     */
    public static List<String> byteStringsToStrings(List<ByteString> uri, String appName) {
        List<String> stringList = new ArrayList<>();
        if (EmptyChecks.isNotEmpty(uri)) {
            for (ByteString byteString : uri) {
                Logger.log("byteStringToStrings chatroom from " + appName + " ,result item =" + Base64NoWrap.encode(byteString.toByteArray()));
                stringList.add(Base64NoWrap.encode(byteString.toByteArray()));
            }
        } else {
            Logger.log("byteStringToStrings chatroom from" + appName + ",list is empty");
        }
        return stringList;
    }

    /**
     * Returns the live-house anchor list from a successful play-list reply, and null for other
     * payload types, unpack failures, error codes or non-Result replies.
     */
    private static Object parseAnchorPlayList(Object result) throws InvalidProtocolBufferException {
        if (result instanceof ResultResponse.Result) {
            ResultResponse.Result resultTemp = (ResultResponse.Result) result;
            if (ResultResponse.Code.SC_SUCCESS == resultTemp.getCode()) {
                List<AnchorPlayList.AnchorInfo> liveHouseAnchors;
                try {
                    Any data = resultTemp.getData();
                    if (!data.is(AnchorPlayList.Response.class)) {
                        return null;
                    }
                    liveHouseAnchors = data.unpack(AnchorPlayList.Response.class).getLiveHouseAnchorsList();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    return null;
                }
                // The logging loop has its own empty catch so a failure while formatting times
                // cannot stop the list from being returned.
                try {
                    for (AnchorPlayList.AnchorInfo anchorInfo : liveHouseAnchors) {
                        Logger.d("liveHouse", "playList-->  beginTime: " + TimeUtil.format(anchorInfo.getBeginTime())
                                + ", endTime: " + TimeUtil.format(anchorInfo.getEndTime()) + ", userName: " + anchorInfo.getUsername() + ", uid: " + anchorInfo.getUid());
                    }
                } catch (Exception e) {

                }
                return liveHouseAnchors;
            }
        }
        return null;
    }

    // ---- the co-host (multilive) requests of the watch room (LiveRoomEngine) ----

    /** Posts request to url; the callback gets the whole reply (null when it is not a reply). */
    private void sendMultilive(com.google.protobuf.Message request, String url, final ResponseCallbacks.DataCallback<ResultResponse.Result> dataCallback,
                               final ResponseCallbacks.ErrorCallback errCallback) {
        // The parser passes any Result through untouched and turns anything else into null; both
        // callbacks are null-checked so callers may pass null when they do not need a reply.
        HttpClientHelper.sendMessage(context, request, url,
                result -> result instanceof ResultResponse.Result ? result : null,
                data -> {
                    if (dataCallback != null) {
                        // The cast is safe for non-null data because the parser above only ever
                        // yields a Result or null.
                        dataCallback.onData((ResultResponse.Result) data);
                    }
                },
                error -> {
                    if (errCallback != null) {
                        errCallback.onError(error);
                    }
                });
    }

    /** Pays for a co-host seat; the reply carries the cost and the balance. */
    public void sendPay(RoomNormalMultilivepay.Request request, ResponseCallbacks.DataCallback<ResultResponse.Result> dataCallback,
                        ResponseCallbacks.ErrorCallback errCallback) {
        // The callback receives the whole Result, so the caller must check the code and unpack the
        // payload itself.
        sendMultilive(request, APIConfigs.normalMultiliveePayUrl(), dataCallback, errCallback);
    }

    /** A co-host state message to the room; nothing is reported back. */
    public void sendMessage(RoomNormalMultiliveMessage.Request request) {
        // Null callbacks mean any reply or error is dropped after the send.
        sendMultilive(request, APIConfigs.normalMultiliveMessageUrl(), null, null);
    }

    public void sendCancelApply(RoomApplyMultiliveDel.Request request, ResponseCallbacks.DataCallback<ResultResponse.Result> dataCallback,
                                ResponseCallbacks.ErrorCallback errCallback) {
        // Withdraws a pending co-host application; the caller gets the whole Result, or its error
        // through the error callback.
        sendMultilive(request, APIConfigs.applyMultiliveDelUrl(), dataCallback, errCallback);
    }

    public void sendLeave(RoomNormalMultiliveout.Request request, ResponseCallbacks.DataCallback<ResultResponse.Result> dataCallback,
                          ResponseCallbacks.ErrorCallback errCallback) {
        // Leaves the co-host seats; the whole Result goes to the data callback, and errors go to
        // the error callback when one is given.
        sendMultilive(request, APIConfigs.normalMultiliveStopUrl(), dataCallback, errCallback);
    }

    /** Joins the co-host seats; the callback gets the reply's code (null when the request failed). */
    public void sendJoin(RoomNormalMultiliveJoin.Request request, final ResponseCallbacks.DataCallback<MultiliveJoinResult> dataCallback,
                         ResponseCallbacks.ErrorCallback errCallback) {
        // Wraps the raw reply into a MultiliveJoinResult with the reply code; a null reply is
        // passed on as null instead of a result object.
        sendMultilive(request, APIConfigs.normalMultiliveJoinUrl(), result -> {
            MultiliveJoinResult joinResult = null;
            if (result != null) {
                joinResult = new MultiliveJoinResult();
                joinResult.setCode(result.getCode());
            }
            // This call does not null-check the data callback, so a non-null callback must be
            // supplied.
            dataCallback.onData(joinResult);
        }, errCallback);
    }

    /** Applies for a co-host seat; the callback gets the code and the application's id. */
    public void sendApply(RoomNormalApplyMultilive.Request request, final ResponseCallbacks.DataCallback<MultiliveApplyResult> dataCallback,
                          ResponseCallbacks.ErrorCallback errCallback) {
        // Wraps the raw reply into a MultiliveApplyResult holding the reply code, passing null
        // through when the reply was not a Result; the data callback is called without a null
        // check.
        sendMultilive(request, APIConfigs.normalApplyMultiliveUrl(), result -> {
            MultiliveApplyResult applyResult = null;
            if (result != null) {
                applyResult = new MultiliveApplyResult();
                applyResult.setCode(result.getCode());
            }
            dataCallback.onData(applyResult);
        }, errCallback);
    }
}
