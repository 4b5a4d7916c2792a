package com.ixdevex.uplive.live.dc.holder;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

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
 * anchor sent, and the latest PK message, theme, punishment and revenge replies. The anchors' video
 * views go side by side into the room's PK area (pkStub, inflated on the first one), with the PK's
 * text under them (the start text and both sides' fight values, or the finish text) and the last
 * expression's picture. refreshView shows the PK area while a PK is active and hides it otherwise;
 * reset clears everything when the live ends.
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
    private ViewStub pkStub;
    private View pkArea;
    private LinearLayout pkVideos;
    private TextView pkInfo;
    private SimpleDraweeView pkExpression;

    public LivePkHolder(LiveManager manager) {
        super(manager);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        pkStub = rootView.findViewById(R.id.pkStub);
    }

    /** The PK area, inflated from the room's pkStub on first use; null when the room has none. */
    private LinearLayout pkVideos() {
        if (pkVideos == null && pkStub != null && pkStub.getParent() != null) {
            pkArea = pkStub.inflate();
            pkVideos = pkArea.findViewById(R.id.llPkVideos);
            pkInfo = pkArea.findViewById(R.id.tvPkInfo);
            pkExpression = pkArea.findViewById(R.id.sdPkExpression);
        }
        return pkVideos;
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
            if (pkVideos() != null) {
                pkExpression.setImageURI(expressionMsg.getShowPic());
            }
        }
    }

    public ConnectorUser.ExpressionMsg getExpression(long uid) {
        return expressions.get(uid);
    }

    public void addPkUserView(int uid, View userView) {
        if (userView != null) {
            pkUserViews.put(uid, userView);
            if (pkVideos() != null && userView.getParent() != pkVideos) {
                if (userView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) userView.getParent()).removeView(userView);
                }
                pkVideos.addView(userView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            refreshView();
        }
    }

    public void onUserLeave(int uid) {
        View view = pkUserViews.remove(uid);
        if (view != null) {
            view.setVisibility(View.GONE);
            if (pkVideos != null) {
                pkVideos.removeView(view);
            }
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
        if (pkArea != null) {
            boolean active = pkStatus != null && pkStatus.isPkActive();
            pkArea.setVisibility(active ? View.VISIBLE : View.GONE);
            if (active) {
                String finish = pkStatus.getPkFinishText(getManager());
                pkInfo.setText(finish != null ? finish : pkStatus.getStartText(getManager())
                        + "  " + (long) pkStatus.getCurrentFight() + " : " + (long) pkStatus.getEnemyFight());
            }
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
        if (pkVideos != null) {
            pkVideos.removeAllViews();
            pkArea.setVisibility(View.GONE);
        }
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
