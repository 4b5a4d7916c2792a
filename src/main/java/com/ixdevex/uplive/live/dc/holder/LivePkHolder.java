package com.ixdevex.uplive.live.dc.holder;

import android.app.Application;
import android.view.View;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChatMessage;
import unnamed.ConferenceInviteEvent;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.PkPunishResponse;
import unnamed.PkRevengeResponse;
import unnamed.PkRoomResponse;

/**
 * The PK state of a room: the current PK (setData), the other anchors' video views by uid
 * (addPkUserView / onUserLeave), their stream states and voice levels, the last expression each
 * anchor sent, and the latest PK message, theme, punishment and revenge replies. refreshView shows
 * the PK views while a PK is active and hides them otherwise; reset clears everything when the
 * live ends.
 */
public class LivePkHolder extends BaseLiveHolder {
    public static final Companion Companion = new Companion();

    private PkStatus pkStatus;
    private boolean refreshed;
    private ChatMessage lastPkMessage;
    private ResponseBaseModel lastResponse;
    private PkRoomResponse pkRoom;
    private PkRevengeResponse revenge;
    private ConferenceInviteEvent theme;
    private PkPunishResponse punish;
    private final Map<Integer, View> pkUserViews = new HashMap<>();
    private final Map<Integer, Boolean> videoOn = new HashMap<>();
    private final Map<Integer, Float> voiceProgress = new HashMap<>();
    private final Map<Long, ConnectorUser.ExpressionMsg> expressions = new HashMap<>();

    public LivePkHolder(LiveManager manager) {
        super(manager);
    }

    public void setData(PkStatus status) {
        this.pkStatus = status;
    }

    public PkStatus getData() {
        return pkStatus;
    }

    /** A PK (re)started; isRefresh marks a PK picked up again rather than a new one. */
    public void setPkFlag(boolean isRefresh) {
        this.refreshed = isRefresh;
        refreshView();
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public void handleMessage(ChatMessage msg) {
        lastPkMessage = msg;
        Logger.d(Companion.getTAG(), "handleMessage " + msg);
        refreshView();
    }

    public ChatMessage getLastPkMessage() {
        return lastPkMessage;
    }

    public void handleResponse(ResponseBaseModel data) {
        lastResponse = data;
        refreshView();
    }

    public void onPkInfo(PkRoomResponse response) {
        pkRoom = response;
        refreshView();
    }

    public void onPkEvent(PkRevengeResponse response) {
        revenge = response;
        refreshView();
    }

    public void handlePkThemeResponse(ConferenceInviteEvent event) {
        theme = event;
        refreshView();
    }

    public void handlePkPunishResponse(PkPunishResponse event) {
        punish = event;
        refreshView();
    }

    public void refreshPk() {
        refreshView();
    }

    public void showExpression(long uid, ConnectorUser.ExpressionMsg expressionMsg) {
        if (expressionMsg != null) {
            expressions.put(uid, expressionMsg);
        }
    }

    public ConnectorUser.ExpressionMsg getExpression(long uid) {
        return expressions.get(uid);
    }

    public void addPkUserView(int uid, View userView) {
        if (userView != null) {
            pkUserViews.put(uid, userView);
            applyVisibility(uid, userView);
        }
    }

    public void onUserLeave(int uid) {
        View view = pkUserViews.remove(uid);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        videoOn.remove(uid);
        voiceProgress.remove(uid);
    }

    public void onStreamStateChange(int uid, boolean video, boolean voice) {
        videoOn.put(uid, video);
        View view = pkUserViews.get(uid);
        if (view != null) {
            applyVisibility(uid, view);
        }
    }

    public void onProgress(int uid, float progress) {
        voiceProgress.put(uid, progress);
    }

    public float getProgress(int uid) {
        Float progress = voiceProgress.get(uid);
        return progress == null ? 0f : progress;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        for (Map.Entry<Integer, View> e : pkUserViews.entrySet()) {
            applyVisibility(e.getKey(), e.getValue());
        }
    }

    private void applyVisibility(int uid, View view) {
        boolean active = pkStatus != null && pkStatus.isPkActive();
        boolean video = !Boolean.FALSE.equals(videoOn.get(uid));
        view.setVisibility(active && video ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void reset() {
        super.reset();
        pkStatus = null;
        refreshed = false;
        lastPkMessage = null;
        lastResponse = null;
        pkRoom = null;
        revenge = null;
        theme = null;
        punish = null;
        pkUserViews.clear();
        videoOn.clear();
        voiceProgress.clear();
        expressions.clear();
    }

    /** The log tag, for Kotlin callers (LivePkHolder.getTag()). */
    public static String getTag() {
        return Companion.getTag();
    }

    /** Kotlin-style companion the room reads its log tags and the app from. */
    public static final class Companion {
        private static final String TAG = "LivePkHolder";

        public String getTAG() {
            return TAG;
        }

        public String getTag() {
            return TAG;
        }

        public Application getApp() {
            return UPApplication.Companion.getApp();
        }
    }
}
