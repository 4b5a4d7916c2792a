package com.ixdevex.uplive.live.manager;

import android.os.Message;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.StreamController;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.live.liveshow.LiveShowDc;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorPurlGet;
import com.ixdevex.uplive.proto.RoomAnchorQuit;
import com.ixdevex.uplive.proto.UserLabelList;
import com.ixdevex.uplive.proto.room.RoomTypeMod;

import unnamed.ChatController;
import unnamed.ObsUrlResponse;
import unnamed.ObsUrlType;
import unnamed.UserPreferences;

/**
 * The host's room manager (LiveShowActivity): its page is the show DC, which also runs the
 * camera capture. startShow takes the room the start page opened and starts streaming it;
 * message 1002 (the host closes the live) ends it. Beyond BaseLiveManager's messages it handles
 * the host's own: 3010 (the stream failed: publish again to a renewed push url), 4153 (the OBS
 * link asks for the push address), 4217 (the game-mode switch dialog picked a mode), 2050 (the
 * co-host wait list changed: reload it), 2026 (the room's control/admin users, whose changes
 * the show DC tips) and 1000 (the host's voice switch: its microphone).
 */
public class LiveRoomManager extends BaseLiveManager {
    private final LiveShowDc showDc;
    private boolean ending;
    /** A push-url request (3010) is in flight: stream errors meanwhile ask for no second one. */
    private boolean renewingPushUrl;

    public LiveRoomManager(@NonNull BaseActivity activity) {
        super(activity);
        showDc = new LiveShowDc(this, LayoutInflater.from(activity), null, true);
        setMainDC(showDc);
    }

    @Override
    public LiveShowDc getDC() {
        return showDc;
    }

    public LiveShowDc getShowDC() {
        return showDc;
    }

    /** The DC running the camera preview and push stream: the show DC itself. */
    public LiveShowDc getCaptureDC() {
        return showDc;
    }

    @Override
    public boolean isAnchor() {
        return true;
    }

    /** The anchor's name (the host is the anchor). */
    @Override
    public String getLiveType() {
        return UserPreferences.getNickName();
    }

    @Override
    public long getAuthorUid() {
        return UserPreferences.getUserId();
    }

    @Override
    public long getRoomId() {
        return roomInfo != null ? roomInfo.getRoomId() : 0;
    }

    /** This host left its multi-PK team (the team state is already cleared): back to its own stream. */
    public void onMultiPkQuit() {
        showDc.stopPkStreaming();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                endLive();
                break;
            case 3010:
                renewPushUrl();
                break;
            case 4153:
                requestObsUrl();
                break;
            case 4217:
                switchRoomType((Integer) msg.obj);
                break;
            case 2050:
                // the wait list (2032, answered as 2051)
                sendEmptyMessage(2032);
                break;
            case 2026:
                requestUserLabels((UserLabelList.Request) msg.obj);
                break;
            case 1000:
                // the host's voice switch (or a game turning it off and back): the stream's microphone
                if (showDc.bottomBar instanceof StreamController) {
                    ((StreamController) showDc.bottomBar).setMicOn((Boolean) msg.obj);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /** Stops streaming and quits the anchor room; its reply's summary shows on the end screen, without one the screen closes. */
    private void endLive() {
        if (ending) {
            return;
        }
        ending = true;
        showDc.stopStreaming();
        new LiveRoomApi(context).quitAnchorRoom(RoomAnchorQuit.Request.getDefaultInstance(), model -> post(() -> {
            if (model == null) {
                context.finish();
                return;
            }
            showDc.getEndHolder();
            showDc.onLiveFinish(model);
        }), error -> post(context::finish));
    }

    /**
     * The push stream failed: asks for the anchor's push url again, keeps the renewed address in
     * the room and publishes again to it. No answer leaves the stream as it is (a later error asks
     * again); before the live has a room (startShow) there is no push url to renew.
     */
    private void renewPushUrl() {
        if (ending || renewingPushUrl || roomInfo == null) {
            return;
        }
        renewingPushUrl = true;
        new LiveRoomApi(context).requestAnchorPurl(RoomAnchorPurlGet.Request.getDefaultInstance(), model -> post(() -> {
            renewingPushUrl = false;
            if (model == null || ending) {
                return;
            }
            roomInfo.updateObsInfo(model);
            showDc.reconnectStream(model.getPushUrl());
        }), error -> post(() -> renewingPushUrl = false));
    }

    /** The OBS link found no valid address: asks for the push address; the show DC keeps and copies it. */
    private void requestObsUrl() {
        showloading();
        new LiveRoomApi(context).requestAnchorPurl(RoomAnchorPurlGet.Request.getDefaultInstance(), model -> post(() -> {
            dismissLoading();
            if (model != null) {
                showDc.onObsUrlResponse(new ObsUrlResponse(new ObsUrlResponse.Request(ObsUrlType.DEFAULT.getValue()), model));
            }
        }), error -> post(this::dismissLoading));
    }

    /** Changes the room's game mode to the one picked; once done the room reads its type again (4163). */
    private void switchRoomType(int roomType) {
        showloading();
        new LiveRoomApi(context).requestRoomTypeMod(RoomTypeMod.Request.newBuilder().setRoomId(getRoomId()).setRoomType(roomType).build(), response -> post(() -> {
            dismissLoading();
            if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                sendEmptyMessage(4163);
            }
        }), error -> post(this::dismissLoading));
    }

    /** The users holding the asked labels (field control, admins) go to the show DC, which tips who was added or removed. */
    private void requestUserLabels(UserLabelList.Request request) {
        showloading();
        new LiveRoomApi(context).requestUserLabels(request, labels -> post(() -> {
            dismissLoading();
            if (labels != null) {
                showDc.onSeatCallback(labels);
            }
        }), error -> post(this::dismissLoading));
    }

    /**
     * The live was opened: joins its chat room as the room's anchor, hands the room's holders the
     * host as its anchor (what the watch room takes from the live-list row), and starts streaming
     * with the room's params.
     */
    public void startShow(ShowParams event) {
        RoomInfoModel room = event.getRoomInfoModel();
        room.setUserType(Constant.UserType.ANCHOR);
        // the room's anchor is the host (the create reply names none; the room's author checks read it, RoomInfoManager.authorUid)
        room.setUid(getAuthorUid());
        ChatController anchor = new ChatController();
        anchor.uid = getAuthorUid();
        anchor.roomId = room.getRoomId();
        anchor.userName = UserPreferences.getNickName();
        anchor.avatar = UserPreferences.getAvatarUrl();
        showDc.setSeatInfo(anchor);
        buildConnect(room);
        showDc.onLiveStartSuccess(event);
        showDc.startStreaming(event.getStreamParamsModel(), event.getRoomInfoModel().getZegoConfig());
    }
}
