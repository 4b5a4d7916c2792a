package com.ixdevex.uplive.live.manager;

import android.os.Message;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.live.liveshow.LiveShowDc;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.proto.RoomAnchorQuit;

import unnamed.UserPreferences;

/**
 * The host's room manager (LiveShowActivity): its page is the show DC, which also runs the
 * camera capture. startShow takes the room the start page opened and starts streaming it;
 * message 1002 (the host closes the live) ends it.
 */
public class LiveRoomManager extends BaseLiveManager {
    private final LiveShowDc showDc;
    private boolean ending;

    public LiveRoomManager(@NonNull BaseActivity activity) {
        super(activity);
        showDc = new LiveShowDc(this, LayoutInflater.from(activity), null, false);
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
        if (msg.what == 1002) {
            endLive();
        } else {
            super.handleMessage(msg);
        }
    }

    /** Stops streaming and quits the anchor room; its reply's summary shows on the end screen, without one the screen closes. */
    private void endLive() {
        if (ending) {
            return;
        }
        ending = true;
        showDc.stopStreaming();
        new LiveRoomApi(context).quitAnchorRoom(RoomAnchorQuit.Request.getDefaultInstance(), model -> {
            if (model == null) {
                context.finish();
                return;
            }
            showDc.getEndHolder();
            showDc.onLiveFinish(model);
        }, error -> context.finish());
    }

    /** The live was opened: joins its chat room and starts streaming with the room's params. */
    public void startShow(ShowParams event) {
        buildConnect(event.getRoomInfoModel());
        showDc.onLiveStartSuccess(event);
        showDc.startStreaming(event.getStreamParamsModel(), event.getRoomInfoModel().getZegoConfig());
    }
}
