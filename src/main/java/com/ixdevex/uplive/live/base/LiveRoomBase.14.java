package com.ixdevex.uplive.live.base;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.base.BaseDisplayController;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.capture.CapturePlaybackDialog;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder2;
import com.ixdevex.uplive.live.dc.holder.LiveCaptureHolder;
import com.ixdevex.uplive.live.dc.holder.LiveDecorGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LiveScreenHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.growingio.android.sdk.autoburry.VdsAgent;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ActionCallback;
import unnamed.CapturePlaybackEvent;
import unnamed.ChatController;
import unnamed.ChatMessage;
import unnamed.CollectionUtils2;
import unnamed.ConferenceListener;
import unnamed.EventBusUtils;
import unnamed.FrameSink;
import unnamed.GiftModel2;
import unnamed.GiftSendModel;
import unnamed.GoldGiftModel;
import unnamed.HostInfoCallback;
import unnamed.LiveStateProvider;
import unnamed.Logger;
import unnamed.MessageFilter;
import unnamed.ModelUpdateEvent;
import unnamed.PkStateEvent;
import unnamed.PlayerController;
import unnamed.RoomModifyEvent;
import unnamed.SeatCallback;
import unnamed.UserPreferences;
import unnamed.ZegoStreamCallback;

/**
 * Base controller for a live room. It fans model, room, multi-live and PK events out to its
 * holders. Subclasses supply the bottom holder, the live uid and the playing state. Most callbacks
 * are empty defaults to override.
 */
public abstract class LiveRoomBase extends BaseDisplayController implements ConferenceListener, FrameSink, KeyboardHeightObserver,
        LiveModel.LiveModelListener {
    public List<BaseLiveHolder> holders;
    public ChatController anchorInfo;
    public LiveModel liveModel;
    public Map<String, Long> enterTimeMap;
    public RoomInfoModel roomInfo;
    private PlayerController playerController;
    private TextView countText;
    public LiveMultiHolder multiHolder;
    private CircleProgressView progressView;
    public LiveMultiWaitListHolder bottomHolder3;
    public ViewGroup topContainer;
    public ZegoStreamCallback bottomBar;
    private boolean isWebpPlaying;
    private String noticeText2;
    public BalloonMainDialog balloonDialog;
    public PkStatus pkModel;
    private TreasureInfo treasureInfo;
    private GiftModel2 currentGift;
    public boolean hasGiftSent;
    public LiveTopHolder topHolder;
    private LiveCaptureHolder captureHolder;
    private LiveDecorGiftHolder decorGiftHolder;
    public LiveBottomHolder liveHolder;
    private LiveScreenHolder screenHolder;
    public LiveStateProvider dialogController;
    private LongSparseArray<GiftModel2> giftById;
    private final List<GiftModel2> giftList2;
    private final LongSparseArray<GoldGiftModel> conferenceCache;
    private final LongSparseArray<GiftModel2> giftCache;
    private final List<GiftModel2> giftList;
    protected final List<MallMountInfo.MountInfo> mountList;
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    private MessageFilter giftTimer;
    public String logTag;
    public long lastGiftTime;

    /**
     * The model is built when the posted task runs, so the user name is read then, not at call
     * time.
     */
    public void postGiftAnimation(String giftName, String giftWebpUrl, String giftAudioUrl, int re, Constant.UserInfo toUser) {
        manager.post(new Runnable() {
            @Override
            public void run() {
                GiftSendModel model = new GiftSendModel(giftName, giftWebpUrl, UserPreferences.getUserName(), re, toUser);
                getGiftPanelHolder(LiveRoomBase.this).playEnterAnimation(model, giftAudioUrl);
            }
        });
    }

    public void onLiveStatusChange(int status) {
        liveHolder.updateLiveStatus(status);
    }

    public void stopStreamCallback() {
        if (bottomBar != null) {
            bottomBar.stop();
        }
    }

    public void clearEnterTimeMap() {
        enterTimeMap.clear();
    }

    /**
     * 0 when no room info is set.
     */
    public long getRoomLiveHouseUid() {
        if (roomInfo != null) {
            return roomInfo.getLiveHouseUid();
        }
        return 0;
    }

    /**
     * False when there is no PK status yet.
     */
    public boolean isPkingNow() {
        return pkModel != null && pkModel.isPking();
    }

    /**
     * multiHolder must be set before turn-table responses arrive.
     */
    public void dispatchTurnTableResponse(ResponseBaseModel responseBaseModel) {
        multiHolder.onTurnTableResponse(responseBaseModel);
    }

    /**
     * true starts camera capture and false stops it. Nothing else is toggled.
     */
    public void setPushVideo(boolean activate) {
        Logger.d(logTag, "setPushVideo=" + activate);
        if (activate) {
            startCameraCapture();
        } else {
            stopCapture();
        }
    }

    /**
     * Only one pending 7080 message is kept, so repeated calls do not stack timers. A call made
     * while one is pending keeps the old delay.
     */
    public void scheduleConferenceReauth() {
        Logger.info("startConferenceReauthTimer," + this);
        if (manager != null && !manager.hasMessages(7080)) {
            // 24 * 60 * 1000 = 1,440,000 ms, the fallback used when there is no room info or its
            // keep time is six minutes or less.
            int delayTime = 24 * 60 * 1000;
            // re-auth six minutes before the room's keep time runs out, if it is long enough
            if (roomInfo != null && roomInfo.getKeepTime() > 6 * 60 * 1000) {
                // For example, a keep time of 1,800,000 ms (30 min) gives a delay of 1,440,000 ms.
                // The int cast holds only while keepTime - 360,000 fits in an int, about 24.8
                // days.
                delayTime = (int) (roomInfo.getKeepTime() - 6 * 60 * 1000);
                Logger.info("startConferenceReauthTimer.start.delayTime=" + delayTime + ",keepTime=" + roomInfo.getKeepTime());
            } else {
                Logger.info("startConferenceReauthTimer.start.delayTime=" + delayTime);
            }
            manager.sendEmptyMessageDelayed(7080, delayTime);
        }
    }

    public void dismissBalloonDialog() {
        if (balloonDialog != null) {
            balloonDialog.dismissDialog();
        }
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    /**
     * onPkMessage and the holder loop see every message. The multi-live holders and the type
     * switch run only in a multi-live room.
     */
    public void handleMultiLiveMsg(ChatMessage msg) {
        Logger.d("handleMultiLiveMsg", " mul " + msg.getContent());
        onPkMessage(msg);
        if (isMultiLiveRoom2()) {
            multiHolder.onMultiLiveMsg(msg);
            bottomHolder3.onMultiLiveMsg(msg);
            // Read after multiHolder has handled the message, so the bottom holder gets the state
            // this message produced.
            liveHolder.updateMultiLiveState(multiHolder.getMultiLiveState());

            // In a multi-live room the content is cast without a check, so it must be a
            // MultiliveMsg.
            ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) msg.getContent();
            switch (multiliveMsg.getType()) {
                case 16:
                    handleMultiLiveNotify(msg, multiliveMsg);
                    break;
                case 23:
                    onMultiLiveOver();
                    break;
                // Other types reach only the holders above and the loop below.
                default:
                    break;
            }
        }

        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.onMultiLiveMsg(msg);
            }
        }
    }

    public boolean isPkHolderShowing() {
        return decorGiftHolder != null && decorGiftHolder.isShowing();
    }

    public void dispatchTurnTableInvite(ResponseBaseModel responseBaseModel) {
        multiHolder.onTurnTableInviteResponse(responseBaseModel);
    }

    public void refreshTopHolder() {
        topHolder.refresh();
    }

    /**
     * The PK state event is posted before any conference views are torn down.
     */
    public void startPkStreaming(final ZegoParams zegoParams, final long pkUid) {
        Logger.d(logTag, "startPKStreaming " + "pkZegoParams " + zegoParams + " pkUid " + pkUid);
        EventBusUtils.post(new PkStateEvent(true));
        // The window map and the top container are cleared together, so neither keeps entries for
        // views the other dropped.
        if (conferenceWindows.size() != 0 || topContainer.getChildCount() > 0) {
            topContainer.removeAllViews();
            conferenceWindows.clear();
        }

        View stickerContainer = rootView.findViewById(R.id.stickerContainer);
        stickerContainer.setVisibility(View.GONE);
        // Reports the visibility change to the GrowingIO SDK, as setVisibility alone does not.
        VdsAgent.onSetViewVisibility(stickerContainer, View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelUpdateEvent event) {
        // A null event or a missing model is ignored. Holders are told only after the model is
        // updated, and visibility is recomputed last.
        if (event != null && liveModel != null) {
            liveModel.update(event.getData());
            if (CollectionUtils2.isNotEmpty(holders)) {
                for (BaseLiveHolder holder : holders) {
                    holder.onModelUpdated();
                }
            }
            updateVisibility();
        }
    }

    /**
     * The event must be non-null. The enter-time reset and the notice update happen even when
     * there is no current room info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomModifyEvent event) {
        if (event.getRoomInfo() != null && event.getRoomInfo().isResetEnterTime()) {
            clearEnterTimeMap();
        }
        if (!TextUtils.isEmpty(event.getMessage())) {
            if (anchorInfo != null) {
                anchorInfo.updateNotice(event.getMessage());
            }
        }
        // Only these fields are copied into the existing room info. Holders are notified only when
        // the copy happens, and the holder list must be non-null here.
        if (roomInfo != null && event.getRoomInfo() != null) {
            roomInfo.setFee(event.getRoomInfo().getFee());
            roomInfo.setRoomType(event.getRoomInfo().getRoomType());
            roomInfo.setGift(event.getRoomInfo().getGift());
            roomInfo.setPrivateLiveFlag(event.getRoomInfo().isPrivateLiveFlag());
            roomInfo.setRoomCover(event.getRoomInfo().getRoomCover());
            roomInfo.setRoomTitle(event.getRoomInfo().getRoomTitle());
            roomInfo.setUserRoomHisId(event.getRoomInfo().getUserRoomHisId());
            Logger.d("room_modify", "LiveStartModifySuccess update currentUserRoomInfo " + roomInfo);
            for (BaseLiveHolder holder : holders) {
                holder.onRoomInfoUpdated();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CapturePlaybackEvent event) {
        DialogFragment fragment = CapturePlaybackDialog.Companion.newInstance(manager, event.getVideoPath(), event.getCoverPath(),
                anchorInfo, getShareContent(), UserPreferences.getUserName(), getShareTitle(), getRoomInfo(), true, getShareLink());
        // Showing a DialogFragment after the host has saved its state throws
        // IllegalStateException. It is logged and the dialog is not shown.
        try {
            FragmentManager supportFragmentManager = manager.context.getSupportFragmentManager();
            fragment.show(supportFragmentManager, "CaptureDialog");
            VdsAgent.showDialogFragment(fragment, supportFragmentManager, "CaptureDialog");
        } catch (IllegalStateException e) {
            Logger.error(e);
        }
    }

    private static void onDialogClick(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
    }

    private void resetState() {
    }

    public void onHostChanged() {
    }

    public void onSeatChanged(SeatCallback seatCallback) {
    }

    public void onConferenceStop() {
    }

    public void onCameraReset() {
    }

    public void setLiveFlag(boolean live) {
    }

    public void setLiveRoomUI(boolean flag) {
    }

    public void onMicStateChanged() {
    }

    public void onPkStreamingStop(ZegoParams params, long pkUid) {
    }

    public void onCountChanged(int online, int fans) {
    }

    public void onNoticeMsg(ChatMessage msg) {
    }

    public abstract LiveBottomHolder2 createBottomHolder();

    @Override
    public void onConferenceReady() {
    }

    public void setActionCallback(ActionCallback actionCallback) {
    }

    public void onLiveEnd() {
    }

    public abstract boolean isPlayingLive();

    public boolean isPkAllowed() {
        return false;
    }

    public void setMultiHintFlag(boolean isHint) {
    }

    public void onFansGroupTaskLoaded(FansApiGroupTaskPage.Response response) {
    }

    public void onTreasureMsg(ChatMessage msg) {
    }

    public void setVisibilityFlag(boolean visibility) {
    }

    public void onHostInfoCallback(HostInfoCallback hostInfoCallback) {
    }

    public void setVisibilityHandMsg() {
    }

    /**
     * -1 marks an unset id.
     */
    public long getUnsetId() {
        return -1;
    }

    public void onChatMessage(ChatMessage msg) {
    }

    @Override
    public void onConferenceClosed() {
    }

    public abstract long getLiveUid();

    @Override
    public void onFrameAvailable() {
    }

    public void onStateChanged(int state) {
    }

    @Override
    public void onFrameStopped() {
    }

    public void onTextMessage(String str) {
    }

    /**
     * Download bookkeeping for one delayed gift animation, covering its webp and its audio. It can
     * only be created from within LiveRoomBase.
     */
    public static class DelayGiftInfo {
        private GiftSendModel animationUserModel;
        private int numContinuous;
        private boolean gifto;
        private GiftAnimationResource giftModel;
        private float progress;
        private long sendUid;
        private long webpAllSize;
        private long webpDownloadSize;
        private long audioAllSize;
        private long audioDownloadSize;

        private DelayGiftInfo() {

        }

        public GiftSendModel getAnimationUserModel() {
            return animationUserModel;
        }

        public long getAudioAllSize() {
            return audioAllSize;
        }

        public long getAudioDownloadSize() {
            return audioDownloadSize;
        }

        public GiftAnimationResource getGiftModel() {
            return giftModel;
        }

        public int getNumContinuous() {
            return numContinuous;
        }

        /**
         * Percent of both downloads, webp and audio together. It is 0 while the webp total is
         * unknown (0), even if audio bytes have arrived. It is capped at 100 once downloaded bytes
         * exceed the combined total. The stored progress field is not read here.
         */
        public float getProgress() {
            if (getWebpAllSize() == 0)
                return 0;
            if (getWebpDownloadSize() + getAudioDownloadSize() > getAudioAllSize() + getWebpAllSize() || (getAudioAllSize() + getWebpAllSize()) == 0
                    ) {
                return 100;
            }
            // Long arithmetic truncates before the float conversion. For webp 300 of 800 and audio
            // 33 of 200: 100 * 333 / 1000 = 33, not 33.3.
            return 100 * (getWebpDownloadSize() + getAudioDownloadSize()) / (getAudioAllSize() + getWebpAllSize());
        }

        public long getSendUid() {
            return sendUid;
        }

        public long getWebpAllSize() {
            return webpAllSize;
        }

        public long getWebpDownloadSize() {
            return webpDownloadSize;
        }

        public boolean isGifto() {
            return gifto;
        }

        /**
         * Makes the audio part count as fully downloaded in getProgress, whatever bytes were
         * actually reported.
         */
        public void markAudioComplete() {
            setAudioDownloadSize(getAudioAllSize());
        }

        public void setAnimationUserModel(GiftSendModel animationUserModel) {
            this.animationUserModel = animationUserModel;
        }

        public void setAudioAllSize(long audioAllSize) {
            this.audioAllSize = audioAllSize;
        }

        public void setAudioDownloadSize(long audioDownloadSize) {
            this.audioDownloadSize = audioDownloadSize;
        }

        public void setGiftModel(GiftAnimationResource giftModel) {
            this.giftModel = giftModel;
        }

        public void setGifto(boolean gifto) {
            this.gifto = gifto;
        }

        public void setNumContinuous(int numContinuous) {
            this.numContinuous = numContinuous;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setSendUid(long sendUid) {
            this.sendUid = sendUid;
        }

        public void setWebpAllSize(long webpAllSize) {
            this.webpAllSize = webpAllSize;
        }

        @Override
        public String toString() {
            return "DelayPlayGiftInfo{" +
                    "animationUserModel=" + animationUserModel +
                    ", numContinuous=" + numContinuous +
                    ", isGifto=" + gifto +
                    ", giftModel=" + giftModel +
                    ", getWebpAllsize=" + getWebpAllSize() +
                    ", getWebpDownloadsize=" + getWebpDownloadSize() +
                    ", getAudioAllsize=" + getAudioAllSize() +
                    ", getAudioDownloadsize=" + getAudioDownloadSize() +
                    ", progress=" + getProgress() +
                    ", sendUid=" + sendUid +
                    '}';
        }

        public void setWebpDownloadSize(long webpDownloadSize) {
            this.webpDownloadSize = webpDownloadSize;
        }
    }
}
