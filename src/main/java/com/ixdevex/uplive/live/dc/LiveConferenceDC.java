package com.ixdevex.uplive.live.dc;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveView;
import com.ixdevex.uplive.live.manager.conference.ConferenceLiveManager;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.multipk.model.LiveAnchorInfo;
import com.ixdevex.uplive.live.player.LivePlayerDelegate;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnchorDisabledModel;
import unnamed.ConferenceAuthorizeMessage;
import unnamed.LiveManager;
import unnamed.LiveStateProvider;
import unnamed.Logger;
import unnamed.MultiListResponse;

/**
 * The viewer's room (LiveWatchManager builds it; the split code also calls it LiveWatchDC): plays
 * the anchor's stream on the room's texture view, follows what the manager learns (into-room
 * reply, seats, balance, orientation, co-host mic and conference), shows the end of the live,
 * and keeps the co-host videos that the in-room floating window shows.
 */
public class LiveConferenceDC extends LiveRoomBase {
    private static final String TAG = "LiveConferenceDC";

    public final LiveManager watchManager;
    public final FansGroupTaskHolder fansGroupTaskHolder = new FansGroupTaskHolder();
    private final UnityGameHolder unityGameHolder = new UnityGameHolder();
    private final TextureView videoView;
    private final SimpleDraweeView videoCover;
    private final List<LiveAnchorInfo> lianMaiList = new ArrayList<>();
    private ConferenceLiveManager liveVideoManager;
    private LiveListModel liveListModel;
    private String playUrl;
    private boolean hasSentMessage;
    private boolean liveEnded;
    private boolean innerFloatWindow;

    public LiveConferenceDC(@NonNull LiveManager watchManager, @NonNull LayoutInflater inflater, ViewGroup container, boolean isAnchor) {
        super(watchManager, inflater, container, isAnchor);
        this.watchManager = watchManager;
        rootView = inflater.inflate(R.layout.live_watch_item, container, false);
        videoView = rootView.findViewById(R.id.videoTextureView);
        videoCover = rootView.findViewById(R.id.videoCover);
        initViews2();
    }

    public View getView() {
        return rootView;
    }

    public UnityGameHolder getUnityGameHolder() {
        return unityGameHolder;
    }

    @Override
    public LiveBottomHolder createBottomHolder() {
        return getLiveBottomHolder();
    }

    @Override
    public boolean isPlayingLive() {
        return LivePlayerDelegate.INSTANCE.isPlaying();
    }

    @Override
    public long getLiveUid() {
        return getAuthorUid();
    }

    public long getAnchorUid() {
        return getAuthorUid();
    }

    public String getUserName2() {
        return getAuthorUserName();
    }

    public String getDebugLiveInfo() {
        return getDebugInfo() + ",playUrl=" + playUrl + ",liveEnded=" + liveEnded;
    }

    // ---- the room being entered ----

    public void setLiveListModel(LiveListModel model) {
        liveListModel = model;
        // The top bar shows the anchor from the list until the room's info arrives.
        if (topHolder != null) {
            topHolder.setLiveListModel(model);
        }
        if (model != null && videoCover != null && !TextUtils.isEmpty(model.getLiveCoverUrl())) {
            videoCover.setImageURI(model.getLiveCoverUrl());
        }
    }

    /** Another room of the list opens in this page: the old room's play and dialogs stop first. */
    public void prepareForIntoRoom(LiveListModel model) {
        stopPlay(false);
        stopConference("prepareForIntoRoom");
        dismissDialogs();
        playUrl = null;
        lianMaiList.clear();
        liveEnded = false;
        hasSentMessage = false;
        setLiveListModel(model);
    }

    /** The list hands a fresh model of the room on screen (updateLiveListModel). */
    public void prepareLive(LiveListModel model) {
        setLiveListModel(model);
        if (!isPlayingLive()) {
            playLiveVideoWithCurrentUrl();
        }
    }

    /** The into-room reply: the holders get the room, the stream plays its default url. */
    public void onIntoSuccess(RoomInfoModel response) {
        liveEnded = false;
        // the room's bar keeps the list's model, which setCurrentUserRoomInfo hands to RoomInfoManager (the anchor's name and avatar)
        liveHolder.liveListModel = liveListModel;
        setCurrentUserRoomInfo(response);
        updateHoldersRoomInfo();
        if (TextUtils.isEmpty(playUrl)) {
            setPlayUrl(response.getDefaultUrl());
        }
        playLiveVideoWithCurrentUrl();
    }

    // ---- the anchor's stream ----

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    /** Plays playUrl on the room's texture view; the same url already playing goes on. */
    public void playLiveVideoWithCurrentUrl() {
        if (TextUtils.isEmpty(playUrl) || liveEnded) {
            return;
        }
        LivePlayerDelegate.INSTANCE.setSurface(videoView);
        if (LivePlayerDelegate.INSTANCE.prepareToPlay(playUrl) || !LivePlayerDelegate.INSTANCE.isPlaying()) {
            LivePlayerDelegate.INSTANCE.setDataSource(playUrl);
        }
        if (videoCover != null) {
            videoCover.setVisibility(View.GONE);
        }
        setPlayingState(true);
    }

    public void restartPlay() {
        LivePlayerDelegate.INSTANCE.stop();
        playLiveVideoWithCurrentUrl();
    }

    /** Stops the stream; release also lets go of the texture view. The cover shows again. */
    public void stopPlay(boolean release) {
        LivePlayerDelegate.INSTANCE.stop();
        if (release) {
            LivePlayerDelegate.INSTANCE.setSurface(null);
        }
        if (videoCover != null) {
            videoCover.setVisibility(View.VISIBLE);
        }
        setPlayingState(false);
    }

    /** Relogin: the stream and the co-host conference stop until the room is entered again. */
    public void releaseStream() {
        stopPlay(false);
        stopConference("releaseStream");
    }

    // ---- what the manager learns ----

    public void updateBeautify(BeautifyConfigModel config) {
        setBeautifyConfig(config);
    }

    /** The new balance goes to the bottom bar's gift panel (LiveBottomHolder.getLiveView). */
    public void updateBalance(long balance) {
        LiveView liveView = getLiveBottomHolder() != null ? getLiveBottomHolder().getLiveView() : null;
        if (liveView != null) {
            liveView.updateBalance(balance);
        }
    }

    /**
     * The room's state dialog controller (LiveRoomBase.dialogController): LiveWatchManager hands
     * it the live house's room list (4159), the room passes it the state messages 37-39.
     */
    public LiveStateProvider getStateProvider() {
        return dialogController;
    }

    /** A conference line's video goes to the room's stream session (the bottom bar's conference). */
    @Override
    public boolean bindLineView(int lineType, TextureView view) {
        return bottomBar != null && bottomBar.bindLineView(lineType, view);
    }

    public void setLandscape(boolean landscape) {
        setOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onLandscapeSwitch() {
        setLandscape(!isLandscape());
    }

    /** A holder toggled the mic or the screen (4059: arg 1 in a guest live): the mic follows. */
    public void updateSwitchState(int guestLive, Boolean on) {
        if (guestLive == 1) {
            setMicEnabled(Boolean.TRUE.equals(on));
        }
        refreshViews();
    }

    public void refreshViews() {
        updateHoldersRoomInfo();
    }

    /** The seat info (2052) goes to the bottom bar's multi-live seats; the room's seat list (its users) to the seats' holder. */
    public void updateMultiModel(LiveMultiModel model) {
        if (model != null && model.getUserList() != null && multiHolder != null) {
            MultiListResponse seats = new MultiListResponse();
            seats.setMultiliveUsers(model.getUserList());
            multiHolder.onMultiListResponse(seats);
        }
        if (model != null && getLiveBottomHolder() != null) {
            getLiveBottomHolder().updateMultiModels(Collections.singletonList(model));
        }
    }

    /** The viewer's following list changed (2079): the room's friend lists reload. */
    public void updateFollowingList(List<?> following) {
        refreshFriendsLists();
    }

    public void setHasSentMessage(Boolean sent) {
        hasSentMessage = Boolean.TRUE.equals(sent);
    }

    public boolean hasSentMessage() {
        return hasSentMessage;
    }

    public void onMessageSent() {
        hasSentMessage = true;
    }

    @Override
    public void onFansGroupTaskLoaded(FansApiGroupTaskPage.Response response) {
        fansGroupTaskHolder.taskInfo = response;
    }

    // ---- the end of the live ----

    /** The anchor ended or was disabled: the stream and conference stop and every holder ends. */
    public void showLiveEnd(@Nullable LiveListModel model, @Nullable AnchorDisabledModel disabled) {
        liveEnded = true;
        stopPlay(true);
        stopConference("showLiveEnd");
        dismissDialogs();
        if (model != null) {
            setLiveListModel(model);
        }
        onLiveEnd();
        if (holders != null) {
            for (BaseLiveHolder holder : holders) {
                holder.onLiveEnd();
            }
        }
        if (disabled != null && !TextUtils.isEmpty(disabled.getMessage())) {
            showToastShort(disabled.getMessage());
        }
    }

    public boolean isLiveEnded() {
        return liveEnded;
    }

    public void dismissDialogs() {
        hideWebDialogs();
        dismissBalloonDialog();
    }

    /** Leaving the room (exit without the floating window). */
    public void releaseForExit() {
        stopPlay(true);
        stopConference("releaseForExit");
        dismissDialogs();
        releaseComponents();
    }

    public void destroy() {
        releaseForExit();
        lianMaiList.clear();
        onDestroy();
    }

    /** After a relogin the cached room state of the old account goes. */
    public void clearCacheOnRelogin() {
        hasSentMessage = false;
        fansGroupTaskHolder.taskInfo = null;
        lianMaiList.clear();
    }

    // ---- co-host mic and conference ----

    /** The conference's token and stream id for this viewer's seat (7050), kept on the room. */
    public void setZegoParams(ZegoParams zegoParams) {
        RoomInfoModel room = getRoomInfo();
        if (room != null && zegoParams != null) {
            room.setZegoConfig(zegoParams);
        }
    }

    public void startMicrophone() {
        setMicEnabled(true);
        onConferenceStart();
    }

    /** The authorization renewed (7080 timer or the server's message): the room keeps the new token. */
    public void reAuthConference(ZegoParams zegoParams) {
        RoomInfoModel room = getRoomInfo();
        if (room == null || zegoParams == null) {
            return;
        }
        if (zegoParams.getKeepTime() > 0) {
            room.setKeepTime(zegoParams.getKeepTime());
        }
        room.setZegoConfig(zegoParams);
        scheduleConferenceReauth();
    }

    /** The anchor accepted this viewer on the mic (7049). */
    public void onConferenceAuthorize(ConferenceAuthorizeMessage message) {
        if (message != null && message.getAuthorize() instanceof ZegoParams) {
            setZegoParams((ZegoParams) message.getAuthorize());
        }
        startMicrophone();
        scheduleConferenceReauth();
    }

    public void onHostCloseMic() {
        setMicEnabled(false);
    }

    public void onHostCloseMicWithDialog() {
        onHostCloseMic();
        showToastShort(R.string.multi_notify_mic_close);
    }

    public void onConferenceError(ResultResponse.Code code) {
        Logger.d(TAG, "onConferenceError " + code);
        stopConference("onConferenceError " + code);
        onConferenceStop();
        showToastShort(R.string.conference_unkown_error);
    }

    /** The co-host seat was paid (7042 carries what it cost): the seat goes on, the balance came with 1065. */
    public void onConferenceFinish(Integer cost) {
        Logger.d(TAG, "onConferenceFinish paid " + cost);
        if (cost != null && cost > 0) {
            showToastShort(R.string.pay_success);
        }
    }

    public void leaveMulti() {
        setMicEnabled(false);
        stopConference("leaveMulti");
        onConferenceStop();
    }

    public void onMultiRemoved() {
        leaveMulti();
        showToastShort(R.string.conference_kickout);
    }

    public void onMultiCancelled() {
        leaveMulti();
    }

    // ---- co-host videos and the in-room floating window ----

    @Override
    public void onUserJoin(int uid, @Nullable View userView) {
        super.onUserJoin(uid, userView);
        LiveAnchorInfo info = findLianMai(uid);
        if (info == null) {
            info = new LiveAnchorInfo();
            info.setUid(uid);
            info.setIndex(lianMaiList.size());
            lianMaiList.add(info);
        }
        info.setVideoView(userView);
        info.setVideoFlag(userView != null);
        getLiveVideoManager().onUserJoin(uid, userView);
    }

    @Override
    public void onUserLeave(final int uid) {
        super.onUserLeave(uid);
        LiveAnchorInfo info = findLianMai(uid);
        if (info != null) {
            lianMaiList.remove(info);
        }
        getLiveVideoManager().onUserLeave(uid);
    }

    private LiveAnchorInfo findLianMai(long uid) {
        for (LiveAnchorInfo info : lianMaiList) {
            if (info.getUid() == uid) {
                return info;
            }
        }
        return null;
    }

    /** The co-hosts whose video is in the room, in join order. */
    public List<LiveAnchorInfo> getLianMaiList() {
        return lianMaiList;
    }

    public ConferenceLiveManager getLiveVideoManager() {
        if (liveVideoManager == null) {
            liveVideoManager = new ConferenceLiveManager(watchManager, this);
        }
        return liveVideoManager;
    }

    /**
     * PK and multi-PK videos are placed by the same conference manager as the co-hosts' (uid ->
     * view); the in-room float window hands the views back through these names.
     */
    public ConferenceLiveManager getPkVideoManager() {
        return getLiveVideoManager();
    }

    public ConferenceLiveManager getMultiPkVideoManager() {
        return getLiveVideoManager();
    }

    /** The room's sound on or off (MediaStateManager): the player's volume follows. */
    public void setSoundOn(boolean on) {
        LivePlayerDelegate.INSTANCE.setVolume(on ? 1f : 0f);
    }

    public void enterInnerFloatWindow() {
        innerFloatWindow = true;
    }

    /** Back from the floating window to the full room. */
    public void exitInnerFloatWindow() {
        innerFloatWindow = false;
        playLiveVideoWithCurrentUrl();
        refreshViews();
    }

    public boolean isInnerFloatWindow() {
        return innerFloatWindow;
    }

    /** The fans-group tasks loaded for this room, shown by the fans-group dialog. */
    public static class FansGroupTaskHolder {
        private FansApiGroupTaskPage.Response taskInfo;

        public FansApiGroupTaskPage.Response getTaskInfo() {
            return taskInfo;
        }
    }

    /** The room's Unity game video dialog; a tap on the in-room float window hides it. */
    public static class UnityGameHolder {
        private android.app.Dialog videoDialog;

        public void hideVideoDialogUnityGame() {
            if (videoDialog != null && videoDialog.isShowing()) {
                videoDialog.dismiss();
            }
        }
    }
}
