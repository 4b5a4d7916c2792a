/*
 * Drives the host side of a live room on top of LiveRoomBase: it builds one StreamController in
 * startStreaming, and that single object also serves as conference, bottomBar, audioController and
 * mixController until releaseStreamController or a PK stream-class swap replaces it. Chat-room
 * traffic arrives through onRoomMsg, onUser1v1Msg, onMultiliveMsg and handlePkMsg. It turns into
 * translation state, seat and co-host actions in dealMultiLiveMsg, or PK-invite state. Requests
 * leave as numbered messages on liveManager, and translation replies come back through
 * handleVmMsg, which clears the translation flags. Two repeating jobs run once the live starts: a
 * one-second live-time Timer, and speedRunnable every three seconds, which also checks the
 * translation timeout.
 */
package com.ixdevex.uplive.live.liveshow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.pplive.stream.StreamController;
import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.pplive.stream.zego.ZegoLogger;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.chatroom.ChatRoomManager;
import com.ixdevex.uplive.live.conference.ConferenceRequestHolder;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LiveEndHolder;
import com.ixdevex.uplive.live.dc.holder.LiveEndShowHolder;
import com.ixdevex.uplive.live.dc.holder.LiveGuidanceHolder;
import com.ixdevex.uplive.live.dc.holder.MultiHolder;
import com.ixdevex.uplive.live.dc.holder.TipsHolder;
import com.ixdevex.uplive.live.model.LiveMultiListResponse;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomFinishModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.main.upload.UploadTracker;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.live.game.live.dialog.SwitchGameRoomDialog;
import com.ixdevex.game.mode.LiveRoomGameMode;
import com.ixdevex.uplive.proto.ActivityRechargeQuestInfo;
import com.ixdevex.uplive.proto.MallTranslateAction;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.AudioController;
import unnamed.AudioMixEvent;
import unnamed.AvoidSwitchEvent;
import unnamed.ChatMessage;
import unnamed.LocalChatMessageSender;
import unnamed.ChatRoomMessage;
import unnamed.ChatRoomSession;
import unnamed.CloseLiveEvent;
import unnamed.CoHostReply;
import unnamed.CollectionUtils2;
import unnamed.ConferenceClient;
import unnamed.ConferenceInviteEvent;
import unnamed.ConferenceRequest;
import unnamed.ConferenceResult;
import unnamed.ConferenceStateCallback;
import unnamed.ConferenceStopEvent;
import unnamed.PkConferenceStopEvent;
import unnamed.CrashReporter;
import unnamed.CrimStatus;
import unnamed.DialogFactory;
import unnamed.EventBusUtils;
import unnamed.GameMode;
import unnamed.GameRoomTypeEvent;
import unnamed.GameStateEvent;
import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.ImageUrlUtil;
import unnamed.KeepUsersEvent;
import unnamed.ChatMessageEvent;
import unnamed.LiveEventListener;
import unnamed.LiveFlagEvent;
import unnamed.LiveManager;
import unnamed.LiveShowDcGate;
import unnamed.LiveStopEvent;
import unnamed.LiveTypeUtils;
import unnamed.Logger;
import unnamed.MixController;
import unnamed.MultiLiveStartEvent;
import unnamed.MultiOutRequest;
import unnamed.MultiListResponse;
import unnamed.NetworkUtils;
import unnamed.ObsUrlResponse;
import unnamed.ObsUrlType;
import unnamed.PermissionDialog;
import unnamed.PermissionLogger;
import unnamed.PkMatchResponse;
import unnamed.PkPunishResponse;
import unnamed.PlayerStateListener;
import unnamed.RechargeQuestEvent;
import unnamed.RoomControlEvent;
import unnamed.SeatCallback;
import unnamed.SpeechCallback;
import unnamed.SpeechRecognizerDelegate;
import unnamed.SpeedViewEvent;
import unnamed.StreamFactory;
import unnamed.StreamLogImpl;
import unnamed.StreamStopEvent;
import unnamed.SafeStringFormatter;
import unnamed.TimeUtil;
import unnamed.TranslateCallback;
import unnamed.TranslateEvent;
import unnamed.TranslateSwitchEvent;
import unnamed.UrlHasher;
import unnamed.UrlProcessor;
import unnamed.UserPreferences;
import unnamed.UserRequestView;
import unnamed.ResponseModel;

/**
 * Implements the stream, translation, chat-room and audio callback interfaces so that this
 * instance can be handed to StreamFactory.create, to the controller's state and audio listeners,
 * and to SpeechRecognizerDelegate as the listener.
 */
public class LiveShowDc extends LiveRoomBase implements ConferenceStateCallback, TranslateCallback, LiveEventListener, PlayerStateListener, SpeechCallback,
        AudioController.AudioListener {

    private ImageView switchRoomTypeView;
    private SimpleDraweeView bgAvatarView;
    private TextView detectHintView;
    private View otherViewContainer;
    private LiveEndShowHolder liveEndHolder;

    /**
     * Null until startStreaming succeeds, and set back to null by releaseStreamController and by
     * the PK stream-class swaps. Most methods therefore check it before use.
     */
    private StreamController streamController;
    /** The stream controller as the room's conference (LiveRoomBase reads it as bottomBar). */
    private StreamController conference;
    private AudioController audioController;
    /**
     * Assigned in startStreaming to the same object as streamController, so its state follows the
     * current controller only after each rebuild.
     */
    public MixController mixController;
    /**
     * Created lazily by getLiveShowDcGate; its isEnabled result widens isMultiLiveRoom2 beyond the
     * base class's answer.
     */
    private LiveShowDcGate conferenceHolder;
    /**
     * Non-null only between startPkStreaming and stopPkStreaming. It marks a PK stream this class
     * has started, and updatePkParams ignores updates while it is null.
     */
    private ZegoParams pkZegoParams;

    public SwitchGameRoomDialog switchGameDialog;
    /**
     * The parameters last given to startStreaming. PK start and stop rewrite its conference
     * bitrate and resolution, and rebuilds reuse it with a new live type.
     */
    public StreamParamsModel streamParams;
    private TextView liveTimeText;
    private Timer liveTimeTimer;
    private Dialog exitDialog;
    private Dialog endDialog;
    /**
     * Wall-clock time of the last translation activity (open message, interim or final result).
     * checkTranslateTimeout measures the gap from it.
     */
    private long lastTranslateTime = 0L;
    /**
     * 2 * 60 * 1000 = 120000 ms. Translation is treated as failed once no activity is seen for
     * longer than this.
     */
    private long translateTimeout = 2 * 60 * 1000;
    /**
     * Set by leaveOrBack; backToLive acts only while it is true and then clears it.
     */
    private boolean pkLeaving = false;
    /**
     * True from the moment translation is started or a result arrives. It is cleared only by
     * resetTranslateFlags, which runs when the server acknowledges op type 5 or 6.
     */
    private boolean translating = false;
    /**
     * Gates both the error report and the timeout check; handleVmMsg sets it when op type 5 is
     * acknowledged.
     */
    private boolean translateErrorReported = false;
    private boolean errorToastShown = false;
    private boolean translateOpenReported = false;
    /**
     * Set by handleTranslateStart on the first open message and cleared by resetTranslateFlags.
     */
    private boolean endPopShown = false;
    private boolean roomStartedFlag = true;
    /**
     * Set only by stopStreaming. Because the field is private and nothing in this class resets it,
     * reconnectStream is refused for the rest of this instance's life.
     */
    private boolean streamStopped;
    private TipsHolder tipsHolder;
    private LiveGuidanceHolder pkHolder2;
    private MultiHolder multiHolder;
    /**
     * Lets onAudioMix start mixing only once per stream. onStreamEnd and onStreamError clear it.
     */
    private boolean audioMixStarted = false;
    private View hostSpeedLayout;
    private TextView hostSpeedText;
    /**
     * False until onLiveStartSuccess. While false, canExit allows leaving at once and
     * showOrHideHolders drops requests to show.
     */
    private boolean speedFlag = false;
    private View flowSpeedContainer;
    /**
     * Every uid other than the current user's that joined the stream session during this live. It
     * is handed to the end screen in multi-live rooms.
     */
    private HashSet<Long> joinedUids = new HashSet<>();
    /**
     * Co-host uids that joined outside PK, without duplicates and removed again in onUserLeave. A
     * non-empty list blocks back presses and is what kickOutOtherUsers kicks in non-multi rooms.
     */
    private List<Integer> pendingJoinUids = new ArrayList<>();
    /**
     * Cancelled and nulled on any stream join, in stopConference and in onDestroy.
     */
    public Timer userJoinTimer;
    /**
     * Decides whether onUserLogin auto-invites users in multi-live rooms. It is read from
     * preferences at live start and overridden by AvoidSwitchEvent.
     */
    private boolean autoInviteLink = false;
    private boolean isLiveEnded;
    private String logTag2 = "LiveShowDC";

    /**
     * Send time of the last 1v1 or multilive message handled. A message carrying the same send
     * time as the previous one is dropped.
     */
    private long lastMsgSendTime;

    /**
     * Posted from onLiveStartSuccess and reposts itself; liveManager.removeCallbacksAndMessages in
     * onLiveFinish stops the chain.
     */
    public Runnable speedRunnable;
    public boolean speedViewShown = false;

    /**
     * Posted 60 s after live start on standalone builds when the storage hint was not yet shown
     * and permission is missing. forceOtherDialogDisMissIfNeed removes it.
     */
    private Runnable checkStorageRunnable = new Runnable() {
        @Override
        public void run() {
            requestStoragePermissionIfNeed();
        }
    };
    /**
     * Built once on the first in-game exit attempt and reused afterwards, so its callbacks refer
     * to this field rather than a local.
     */
    private Dialog gameExitDialog = null;

    /**
     * rootView must be inflated before initViews2, because initViews2 and the base's view setup
     * look their views up in it.
     */
    public LiveShowDc(@NonNull final LiveManager liveManager, @NonNull final LayoutInflater inflater, final ViewGroup container, final boolean plainRoom) {
        super(liveManager, inflater, container, plainRoom);
        rootView = inflater.inflate(R.layout.live_show, container, false);
        initViews2();
    }

    /**
     * Chooses the background by precedence: multi-live room or running multi-live first, then PK,
     * then voice live, otherwise hidden. Example: a voice room that is also a multi-live room
     * shows the multi-live background, not the avatar.
     */
    private void refreshBackgroundView() {
        if (bgAvatarView != null) {
            if (isMultiLiveRoom2() || isMultiLiveRunning2()) {
                bgAvatarView.setVisibility(View.VISIBLE);
                String bgUrl;
                if (isMultiLiveRunning2()) {
                    bgUrl = "res:///2131625707";
                } else {
                    bgUrl = roomInfo != null ? roomInfo.getMultiLiveRoomBgUrl() : "";
                }
                Logger.debug(logTag2, "setBg roomBgUrl = " + bgUrl);
                showBackgroundUrl(bgUrl);
            } else if (isPking()) {
                bgAvatarView.setVisibility(View.VISIBLE);
                bgAvatarView.setImageURI(Uri.parse("res:///2131625707"));
            } else {
                //语音房的背景
                if (roomInfo != null && roomInfo.isVoiceLive()) {
                    bgAvatarView.setVisibility(View.VISIBLE);
                    // The voice-room background is the current user's avatar, requested through
                    // ImageUrlUtil.buildUrl with the "_600_600" suffix.
                    bgAvatarView.setImageURI(Uri.parse(ImageUrlUtil.buildUrl(UserPreferences.getUserAvatar(), "_600_600")));
                } else {
                    bgAvatarView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showBackgroundUrl(String bgUrl) {
        if (TextUtils.isEmpty(bgUrl)) {
            bgAvatarView.setImageURI(Uri.parse("res:///2131625707"));
        } else {
            bgAvatarView.getHierarchy().setPlaceholderImage(R.mipmap.video_bg, ScalingUtils.ScaleType.FIT_XY);
            bgAvatarView.setController(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(bgUrl).build());
        }
    }

    /**
     * The request view is created on first use and reused. Each call replaces its content and
     * click handler with the given user's request.
     */
    private void showUserRequest(String result, Constant.UserInfo info) {
        if (userRequestView == null) {
            userRequestView = new UserRequestView(liveManager, rootView);
        }
        userRequestView.showRequest(result, info, (view) -> onUserRequestClick(info, view));
        userRequestView.show();
    }

    private void onUserRequestClick(Constant.UserInfo info, View view) {
        userRequestView.dismiss();
        // The panel is dismissed first, and the invite runs 10 ms later through liveManager rather
        // than inside the click callback.
        liveManager.postDelayed(() -> inviteUser(info), 10L);
    }

    /**
     * Inviting goes through the bottom holder's postUserInfo, not through the 7001 invite message
     * used for auto-invites.
     */
    private void inviteUser(Constant.UserInfo info) {
        getLiveBottomHolder().postUserInfo(info);
    }

    /**
     * The base handles the login before the auto-invite check, so the user is already known to it
     * when an invite is sent.
     */
    @Override
    public synchronized void onUserLogin(ConnectorSystem.SystemUser sm, ChatMessage message, Constant.UserInfo userInfo) {
        super.onUserLogin(sm, message, userInfo);
        // Auto-invites happen only in multi-live rooms with autoInviteLink on, and never for
        // robots or while a PK is running.
        if (isMultiLiveRoom2() && autoInviteLink) {
            if (userInfo.getUType() != Constant.UserType.ROBOT && !isPking()) {
                Logger.debug("LiveMultiLiveHolder", "showDC invite user isMultiRoom " + isMultiLiveRoom2() + " autoInviteLink " + autoInviteLink + " is reconn " + sm.getIsReconn()
                        + "\nuserinfo " + userInfo + " isPKing " + isPking());
                if (userInfo.getUType() != Constant.UserType.GUESS && userInfo.getUType() != Constant.UserType.ROBOT && userInfo.getUType() != Constant.UserType.ANCHOR) {
                    // A user already in the seat list is not invited again. super.multiHolder is
                    // the base class's field, distinct from this class's private multiHolder
                    // created in createHolders.
                    if (super.multiHolder != null && super.multiHolder.isInMultiList(userInfo.getUId())) {
                        return;
                    }
                    // A reconnect login is skipped, so a user whose connection drops and returns
                    // is not invited twice.
                    if (sm.getIsReconn()) {
                        return;
                    }
                    // Message 7001 with arg1 = 1 carries a ConferenceInviteRequest with type 3 and
                    // false, the same shape used for control invites in dealMultiLiveMsg case 15.
                    liveManager.sendMessage(liveManager.obtainMessage(7001, 1, 0, new ConferenceInviteRequest(userInfo, 3, false)));
                    Logger.debug("LiveMultiLiveHolder", "showDC invite user conference " + userInfo);
                } else {
                    Logger.debug(logTag2, "游客不邀请 userInfo " + userInfo);
                }
            }
        }
    }

    /**
     * Used only for rooms that are not multi-live. Multilive types 7 and 8 remove the sender from
     * the co-host request queue, and any other type is ignored.
     */
    private void handleConferenceLeave(int type, final String content, Constant.UserInfo userInfo) {
        if (type == 7 || type == 8) {
            ConferenceRequestHolder conferenceController = liveHolder.conferenceController;
            if (conferenceController != null) {
                conferenceController.removeApplicant(userInfo.getUId());
            }
            Logger.debug("conference", "收到排麦用户离开消息 uid = " + userInfo.getUId());
        }
    }

    /**
     * Builds one of three exit prompts: a game-interrupt confirm for multi-live rooms in a game,
     * the multi-live exit dialog otherwise, and a plain alert for other rooms.
     */
    private void showExitPop() {
        Logger.debug("conference", "showExitPop 主播主动关播 isMultiLiveRoom=" + isMultiLiveRoom2());
        if (isMultiLiveRoom2()) {
            try {
                // While a game is running, the confirm lets the host wait (dismiss only) or
                // interrupt (dismiss, then closeLive). The return keeps the ordinary exit dialog
                // from opening too. If this block throws, the exception is logged and the ordinary
                // multi-live dialog follows.
                if (GameStateEvent.isInGame(gameType)) {
                    if (gameExitDialog == null) {
                        gameExitDialog =
                                DialogFactory.createConfirmDialog(liveManager.getContext()
                                        , R.string.interrupt_game_close_live
                                        , R.string.game_over_close_live
                                        , R.string.wait_game_over
                                        , R.string.interrupt_the_game,
                                        () -> {
                                            if (gameExitDialog != null) {
                                                gameExitDialog.dismiss();
                                            }
                                        }, () -> {
                                            if (gameExitDialog != null) {
                                                gameExitDialog.dismiss();
                                            }
                                            closeLive();
                                            Logger.debug(logTag2, "close icon click dialog confirm -- in game  --" + gameType);
                                        });
                    }
                    if (!gameExitDialog.isShowing()) {
                        gameExitDialog.show();
                    }
                    return;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            View content = LayoutInflater.from(liveManager.getContext()).inflate(R.layout.live_exit_hint_multi, null);
            // The dialog is 80% of the screen width. applyConfiguration recomputes the same width
            // after a configuration change while it shows.
            exitDialog = AlertDialogBuilder.createDialog(content, liveManager.getContext(), (int) (NetworkUtils.getScreenWidth(liveManager.getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            exitDialog.show();
            content.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // closeLive runs before the dismiss. Only the cancel button also clears the
                    // exitDialog field.
                    closeLive();
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                }
            });
            content.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                        exitDialog = null;
                    }
                }
            });
        } else {
            // Rooms that are not multi-live get the standard alert. Confirming reports the OBS off
            // action when a multi-live is running, then closes the live.
            ZegoLogger.logEvent(10, "show exitpop");
            Dialog dialog = liveManager.showAlert(R.string.hint, R.string.live_exist, R.string.cancel, R.string.ok, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isMultiLiveRunning2())
                        ClientReporter.INSTANCE.reportAction("action_obs_live_off");
                    closeLive();
                }
            });
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ZegoLogger.logEvent(10, "show exitpop");
                    }
                });
            }
        }
    }

    /**
     * Created once and reused. The mode view is initialised after show, from the room type cast to
     * int and mapped through LiveRoomGameMode.Modes.
     */
    private void showSwitchGameDialog() {
        if (switchGameDialog == null) {
            switchGameDialog = new SwitchGameRoomDialog(liveManager, liveManager.getContext());
        }
        switchGameDialog.show();
        switchGameDialog.initModeView(LiveRoomGameMode.Modes.getRoomGameMode((int) getRoomType2()));
    }

    /**
     * Marking the live ended first stops onUnstable from raising a reconnect dialog afterwards.
     * removeCallbacksAndMessages(null) drops every pending liveManager runnable and message,
     * including speedRunnable and the PK checks.
     */
    public void onLiveFinish(RoomFinishModel model) {
        isLiveEnded = true;
        liveManager.removeCallbacksAndMessages(null);
        liveManager.context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        forceOtherDialogDisMissIfNeed();
        // The end screen gets the joined uids only in multi-live rooms. In other rooms it shows
        // without them.
        if (liveEndHolder != null) {
            liveEndHolder.showEnd(model, rootView);
            if (isMultiLiveRoom2()) {
                liveEndHolder.setJoinedUids(joinedUids);
            }
        }
        if (endDialog != null) {
            endDialog.dismiss();
        }
    }

    private void showTranslateErrorToast() {
        // The error is reported only until the server acknowledges it (op type 5 in
        // handleVmMsg). The toast is shown at most once until resetTranslateFlags.
        if (!translateErrorReported) {
            if (!errorToastShown) {
                showToast(R.string.live_trans_show_error);
                errorToastShown = true;
            }
            Logger.debug("live_translate", "主播端翻译功能出错,上报server");
            // Sent as message 2017 with op type 5. Because translateErrorReported only turns true
            // on the server's success reply, each call before that re-sends the report.
            liveManager.sendMessage(liveManager.obtainMessage(2017, buildTranslateRequest(5)));
        }
    }

    /**
     * Op type 7 asks for the room's translation languages. The successful reply is turned into a
     * TranslateEvent in handleVmMsg.
     */
    private void refreshTranslateLanguages() {
        liveManager.sendMessage(liveManager.obtainMessage(2017, buildTranslateRequest(7)));
    }

    public boolean hasConferenceWindows() {
        return conferenceWindows != null && conferenceWindows.size() != 0;
    }

    public void onConferenceNotify(final ConferenceInviteEvent event) {
        pkHolder.handlePkThemeResponse(event);
    }

    public void onTranslateNotify(final PkPunishResponse event) {
        pkHolder.handlePkPunishResponse(event);
    }

    /**
     * Only DEFAULT-type OBS replies with both info and request are applied. The room info is
     * updated, then its OBS address is copied using the room fee.
     */
    public void onObsUrlResponse(ObsUrlResponse response) {
        Logger.debug(logTag2, "obstag onObsUrlResponse response = " + response);
        if (response != null
                && response.getObsInfo() != null
                && response.getRequest() != null
                && response.getRequest().getType() == ObsUrlType.DEFAULT.getValue()) {
            if (roomInfo != null) {
                roomInfo.updateObsInfo(response.getObsInfo());
                roomInfo.copyObsAddress(liveManager, roomInfo.getFee());
                Logger.debug(logTag2, "obstag onObsUrlResponse currentUserRoomInfo  = " + roomInfo);
            }
        }
    }

    /**
     * Any non-null reply, whatever its code, resumes the live and refreshes PK state.
     */
    public void onMultiLiveResponse(final ResponseBaseModel response) {
        if (response != null) {
            onLiveResume();
            pkHolder.refreshPk();
        }
    }

    /**
     * The holder sees every reply first. On success all holders are marked interrupted, and
     * pkInviteRunnable clears that after 11000 ms unless handlePkMsg cancels it earlier for PK
     * types 50, 78 or 79.
     */
    public void onPkInviteResponse(ResponseBaseModel response) {
        getMultiHolder2().handlePkInviteResponse(response);
        if (response != null && response.code == ResultResponse.Code.SC_SUCCESS) {
            setPkInviting(true);
            liveManager.postDelayed(pkInviteRunnable, 11000L);
            Logger.debug("room_modify", "onPkInviteResponse success udpate pk invite state");
        }
    }

    /**
     * A success or an already-waiting reply runs onPkStop2 before the holder handles the reply;
     * other codes only reach the holder.
     */
    public void onPkResponse(PkMatchResponse response) {
        if (response != null && (response.getCode() == ResultResponse.Code.SC_SUCCESS || response.getCode() == ResultResponse.Code.PK_USER_ALREADY_IN_MATCH_WAITING)) {
            onPkStop2();
        }
        getMultiHolder2().handlePkResponse(response);
    }

    /**
     * After a successful agree, checkNormalPkRunnable runs 5000 ms later and asks for PK info if
     * PK has not started by then. onPkStart removes it.
     */
    public void onPkAgreeResponse(ResponseBaseModel response) {
        getMultiHolder2().handlePkAgreeResponse(response);
        if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            liveManager.postDelayed(checkNormalPkRunnable, 5000L);
        }
    }

    /**
     * onPkStart2 runs only on success, after the holder has handled the reply.
     */
    public void onPkStartResponse(final ResponseBaseModel response) {
        getMultiHolder2().handlePkStartResponse(response);
        if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            onPkStart2();
        }
    }

    public void onCoHostReply(CoHostReply reply) {
        if (multiHolder != null) {
            multiHolder.onCoHostReply(reply);
        }
    }

    /**
     * Seat lists go to the base class's multiHolder, not to this class's private MultiHolder.
     */
    public void onSeatListResponse(MultiListResponse response) {
        super.multiHolder.onMultiListResponse(response);
    }

    public void onMultiUserResponse(LiveMultiListResponse response) {
        if (liveHolder != null) {
            liveHolder.updateMultiUser(response);
        }
    }

    /**
     * The tips holder hears only successful seat callbacks, with the result value from the reply.
     */
    @Override
    public void onSeatCallback(SeatCallback action) {
        super.onSeatCallback(action);
        if (ResultResponse.Code.SC_SUCCESS == action.getCode()) {
            tipsHolder.onPermissionChanged(action.getResult());
        }
    }

    @Override
    public void onSendText(String content) {
        // Sent as the host, with user info built from the current room model.
        LocalChatMessageSender.sendTextToRoom(content, liveManager, UserPreferences.buildUserInfoFromRoom(getRoomInfoModel()));
    }

    /**
     * Ignored while translating. With voice off, the host must confirm first; the voice is
     * switched on and translation starts 500 ms later. Cancel passes a null listener, so nothing
     * starts.
     */
    public void openTranslate() {
        Logger.debug("live_translate", "openTranslate isTranslating " + translating);
        if (!this.translating) {
            if (!getLiveBottomHolder().isVoiceOn()) {
                Logger.debug("live_translate", "openTranslate hint  open voice");
                liveManager.showAlert(R.string.hint, R.string.live_trans_open_show_hint, R.string.cancel, R.string.ok, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getLiveBottomHolder().switchVoice();
                        liveManager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setTranslateShow(true);
                                liveHolder.getTranslateHolder().startTranslate();
                                // translating becomes true only after the holder starts. A second
                                // open before the delay ends would pass the guard again.
                                translating = true;
                            }
                        }, 500L);
                    }
                });
            } else {
                Logger.debug("live_translate", "openTranslate open ");
                setTranslateShow(true);
                liveHolder.getTranslateHolder().startTranslate();
                translating = true;
            }
        }
    }

    /**
     * Only when the translate-needs-message preference is on and the message is a UserResponse
     * with a non-empty first request does the click open the request panel. Every other case goes
     * to the base.
     */
    @Override
    public void onMsgTextClick(ChatMessage chatMessage) {
        if (UserPreferences.isTranslateNeedMsg()) {
            Constant.UserInfo userInfo = chatMessage.getUserInfo();
            if (chatMessage.getContent() instanceof ConnectorUser.UserResponse) {
                ConnectorUser.UserResponse userResponse = (ConnectorUser.UserResponse) chatMessage.getContent();
                if (userResponse.getUReqCount() > 0 && !TextUtils.isEmpty(userResponse.getUReq(0).getContent())) {
                    showUserRequest(userResponse.getUReq(0).getContent(), userInfo);
                } else {
                    super.onMsgTextClick(chatMessage);
                }
            } else {
                super.onMsgTextClick(chatMessage);
            }
        } else {
            super.onMsgTextClick(chatMessage);
        }
    }

    public SimpleDraweeView getBgAvatarView() {
        return bgAvatarView;
    }

    /**
     * Created lazily so the base can ask for the end holder before any live ends. onLiveFinish and
     * onRoomInfoUpdate use the field only once it exists.
     */
    @Override
    public LiveEndHolder getEndHolder() {
        if (liveEndHolder == null) {
            liveEndHolder = new LiveEndShowHolder(liveManager);
        }
        return liveEndHolder;
    }

    /**
     * Posts CloseLiveEvent, sends message 1002 (the same message the reconnect and forbidden
     * dialogs send to finish), then clears upload state.
     */
    public void closeLive() {
        Logger.debug(logTag2, "closeLive roomInfo " + LiveBaseUtil.liveRoom);
        EventBusUtils.post(new CloseLiveEvent());
        liveManager.sendEmptyMessage(1002);
        UploadTracker.INSTANCE.clearUploadState();
    }

    /**
     * Calling this creates the gate on first use. The room counts as multi-live if either the base
     * or the gate says so.
     */
    @Override
    public boolean isMultiLiveRoom2() {
        return super.isMultiLiveRoom2() || getLiveShowDcGate().isEnabled();
    }

    private LiveShowDcGate getLiveShowDcGate() {
        if (conferenceHolder == null) {
            conferenceHolder = new LiveShowDcGate(this);
        }
        return conferenceHolder;
    }

    public TipsHolder getTipsHolder() {
        return tipsHolder;
    }

    @Override
    public void onRoomMsg(ChatMessage chatMessage) {
        // The base handles the message first. A null message or content stops here.
        super.onRoomMsg(chatMessage);
        if (chatMessage == null || chatMessage.getContent() == null) {
            return;
        }
        try {
            // Content that is not UserMultiLang throws ClassCastException, which the catch only
            // logs, so other room messages pass through silently.
            int translateType = ((ConnectorUser.UserMultiLang) chatMessage.getContent()).getTranslationType();
            switch (translateType) {
                // Type 1 (open): the time is recorded before openTranslate so the timeout check
                // does not fire at once, and the language list is refreshed.
                case 1:
                    Logger.debug("live_translate", "主播端收到开启翻译消息  " + (translating ? "当前正在翻译" : "当前未开启翻译,去开启翻译"));
                    recordTranslateTime();
                    openTranslate();
                    handleTranslateStart(chatMessage.getUserInfo().getUserName());
                    refreshTranslateLanguages();
                    break;
                // Type 2 (close): the view and audio callback go off and op type 6 is reported.
                // translating stays true until the server acknowledges op type 6.
                case 2:
                    Logger.debug("live_translate", "主播端收到翻译关闭消息,关闭当前翻译");
                    showToast(R.string.live_trans_show_close_hint);
                    setTranslateShow(false);
                    liveManager.sendMessage(liveManager.obtainMessage(2017, buildTranslateRequest(6)));
                    Logger.debug("live_translate", "主播端收到翻译关闭消息,关闭当前翻译成功,上报server");
                    break;
                // Type 5 only refreshes the language list.
                case 5:
                    Logger.debug("live_translate", "主播端收到某人翻译关闭消息,刷新当前语言列表");
                    refreshTranslateLanguages();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sets endPopShown on the first open message. Later calls return early until
     * resetTranslateFlags clears it.
     */
    public void handleTranslateStart(String userName) {
        if (endPopShown) {
            return;
        }
        endPopShown = true;
    }

    /**
     * Runs when the server acknowledges op type 5 or 6, putting every translation flag back to its
     * starting value so the next open works from scratch.
     */
    private void resetTranslateFlags() {
        this.translating = false;
        this.translateErrorReported = false;
        this.errorToastShown = false;
        this.translateOpenReported = false;
        this.endPopShown = false;
    }

    /**
     * 是翻译开启的成功回执
     */
    private void handleTranslateOpened() {
        // Every result re-sends the open report until the server's success reply sets
        // translateOpenReported in handleVmMsg.
        if (!translateOpenReported) {
            Logger.debug("live_translate", "主播端翻译开启成功,上报server");
            liveManager.sendMessage(liveManager.obtainMessage(2017, buildTranslateRequest(2)));
        }
    }

    /**
     * Each interim result counts as activity for the timeout, then goes to the translate holder
     * when both holders exist.
     */
    @Override
    public void onInterimResult(final String text) {
        recordTranslateTime();
        if (liveHolder != null && liveHolder.getTranslateHolder() != null) {
            liveHolder.getTranslateHolder().showTranslateResult(text);
        }
    }

    /**
     * A final result marks translation active, counts as activity, sends the per-language map to
     * the room, and reports the open state until the server confirms it.
     */
    @Override
    public void onTranslateResult(Map<String, String> map) {
        Logger.debug("live_translate", "onTranslateResult " + (map != null ? map.toString() : ""));
        translating = true;
        recordTranslateTime();
        LocalChatMessageSender.sendMultiLangContent(map, liveManager);
        handleTranslateOpened();
    }

    /**
     * Op types used here: 2 open succeeded, 5 error, 6 closed, 7 language list. The room id is
     * narrowed to int with a cast.
     */
    public MallTranslateAction.Request buildTranslateRequest(int opType) {
        return MallTranslateAction.Request.newBuilder()
                .setOpType(opType)
                .setRid(getAuthorUid())
                .setRoomId((int) getRoomId2())
                .setSysLanguage(CommonFlags.getSysLanguage())
                .build();
    }

    public void recordTranslateTime() {
        this.lastTranslateTime = System.currentTimeMillis();
    }

    /**
     * stopTranslate runs later through liveManager.post rather than inside the recognizer
     * callback.
     */
    @Override
    public void onUnavailable() {
        Logger.debug("live_translate", "主播端翻译功能不可用");
        liveManager.post(() -> stopTranslate());
    }

    /**
     * Hides the view, stops the holder and reports the error. translating is cleared only when the
     * server acknowledges that report.
     */
    public void stopTranslate() {
        setTranslateShow(false);
        liveHolder.getTranslateHolder().stopTranslate();
        showTranslateErrorToast();
    }

    public void checkTranslateTimeout() {
        // Example: lastTranslateTime = T and now = T + 130000 gives 130000 > 120000, so
        // translation stops. Math.abs also treats a clock moved back by more than two minutes as a
        // timeout. The check stops repeating once the error is reported or acknowledged.
        if (translating && Math.abs(System.currentTimeMillis() - lastTranslateTime) > this.translateTimeout && !translateErrorReported) {
            Logger.debug("live_translate", "主播翻译异常,通知server");
            stopTranslate();
        }
    }

    /** The stream session's stop (ZegoStreamCallback): the host ends the co-host session now. */
    @Override
    public void stop() {
        stopConferenceNow();
    }

    // ---- LiveEventListener: the host follows its room's users through onUserLogin and the
    // multi-live messages, so the chat-room session events need nothing more here.

    @Override
    public void onEvent(CrimStatus crimStatus) {
    }

    @Override
    public void onJoin(ChatRoomSession session, ChatRoomMessage message) {
    }

    @Override
    public void onLeave(ChatRoomSession session, ChatRoomMessage message) {
    }

    /**
     * Same as stopConference(false).
     */
    public void stopConferenceNow() {
        stopConference(false);
    }

    /**
     * The base stops first. Then message 7024 asks the server to take the current user out of
     * multi-live (live type 1), pending join timers are cancelled, topContainer is cleared on the
     * UI thread, and ConferenceStopEvent is posted.
     */
    public void stopConference(boolean release) {
        Logger.debug("Stream", "stopConference");
        super.stopConference("liveshowdc boolean");
        final MultiOutRequest request = new MultiOutRequest(RoomNormalMultiliveout.Request.newBuilder().setRoomId(getRoomId2()).setLiveType(1)
                .setRid(UserPreferences.getUserId())
                .build(), 0);
        liveManager.sendMessage(liveManager.obtainMessage(7024, request));
        if (userJoinTimer != null) {
            userJoinTimer.cancel();
            userJoinTimer = null;
        }
        liveManager.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                topContainer.removeAllViews();
            }
        });
        EventBusUtils.post(new ConferenceStopEvent());
    }

    /**
     * Only a host who left through leaveOrBack can come back; the "back" variant is sent with
     * isMultiLive false.
     */
    public void backToLive() {
        if (pkLeaving) {
            leaveOrBack(false);
            pkLeaving = false;
        }
    }

    public void leaveLive() {
        leaveOrBack(true);
    }

    /**
     * isMultiLive true sends chat-room type 11 and a local chat message of type 27 with mType 11.
     * false sends 12, 28 and 12.
     */
    public void leaveOrBack(boolean isMultiLive) {
        Logger.debug(logTag2, "leaveOrBack currentUserRoomInfo = " + getDebugInfo());
        // Does nothing without room info, while LiveBaseUtil.liveRoom is active, or for OBS lives.
        if (roomInfo == null || (LiveBaseUtil.liveRoom != null && LiveBaseUtil.liveRoom.isActive())) {
            return;
        }
        if (roomInfo != null && roomInfo.isObsLive()) {
            return;
        }
        // Set before sending, even on the back path; backToLive clears it afterwards.
        pkLeaving = true;
        ConnectorUser.UserBroadcast broadcast = ConnectorUser.UserBroadcast.newBuilder().build();
        // The broadcast goes to the room through ChatRoomManager. Message 1017 shows the same
        // event in the host's own chat with the matching leave text.
        ChatRoomManager.getInstance().sendMessage(isMultiLive ? 11 : 12, broadcast);
        ChatMessage chatMessage = new ChatMessage(isMultiLive ? 27 : 28);
        chatMessage.setBroadcast(broadcast);
        chatMessage.setFlag(false);
        chatMessage.setLeaveTextResId(getLeaveTextResId(isMultiLive));
        chatMessage.setMessage(Message.GMessage.newBuilder()
                .setMType(!isMultiLive ? 12 : 11)
                .setUserInfo(UserPreferences.buildUserInfoFromRoom(getRoomInfoModel())).build());
        liveManager.sendMessage(liveManager.obtainMessage(1017, chatMessage));
    }

    @Override
    public void handleConferenceResult(ConferenceResult yj) {
        super.handleConferenceResult(yj);
        // Only a successful result joins, using the Zego params in its data.
        if (yj.getCode() == ResultResponse.Code.SC_SUCCESS) {
            joinConference(yj.getData());
        }
    }

    @Override
    public boolean canExit() {
        // Before the live has started the host may exit freely. Afterwards the base decides.
        if (!speedFlag) {
            return true;
        } else {
            return super.canExit();
        }
    }

    /**
     * A stream success dismisses any reconnect dialog. The field is not cleared here.
     */
    @Override
    public void onSuccess() {
        if (endDialog != null) {
            endDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        Logger.debug("conference", "onError");
        // Message 3010 is queued only if one is not already pending, so repeated errors cause a
        // single handling.
        if (!liveManager.hasMessages(3010)) {
            liveManager.sendEmptyMessage(3010);
        }
    }

    @Override
    public void onGameRoomTypeChange(GameRoomTypeEvent event) {
        super.onGameRoomTypeChange(event);
        // The switch-room button is shown when the new type is a room mode. Nothing here hides it.
        if (GameMode.GameModeRegistry.isRoomMode((GameMode) event.getRoomType())) {
            if (switchRoomTypeView != null) {
                switchRoomTypeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGameStateChange(GameStateEvent event) {
        super.onGameStateChange(event);
        // Once no game is playing, the switch-room button becomes visible again.
        if (!isGamePlaying()) {
            if (switchRoomTypeView != null) {
                switchRoomTypeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isStreamMuted() {
        // With no controller the stream counts as not muted.
        return streamController != null && streamController.isMuted();
    }

    /** Starts the camera capture for the preview under the start page (sized for the room kind). */
    public void startCapture() {
        startCameraCapture();
    }

    @Override
    public void stopCapture() {
        // The preview view is detached after the base stops capture, so the controller keeps no
        // reference to it.
        super.stopCapture();
        if (streamController != null) {
            streamController.setPreviewView(null);
        }
    }

    @Override
    public void onConferenceReady() {
        // Joins 2000 ms later with the room's Zego config. roomInfo must be non-null when the
        // delay ends.
        liveManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (conference != null && roomInfo.getZegoConfig() != null) {
                    conference.joinChannel(roomInfo.getZegoConfig());
                }
            }
        }, 2000L);
    }

    /**
     * Only one reconnect dialog is raised, and none after the live ended. "Continue" does nothing,
     * so the stream keeps retrying; "finish" sends 1002.
     */
    @Override
    public void onUnstable() {
        Logger.debug("conference", "onUnstable roomInfo " + LiveBaseUtil.liveRoom);
        if (endDialog == null && !isLiveEnded) {
            liveManager.post(new Runnable() {
                @Override
                public void run() {
                    endDialog = liveManager.showAlert(0, R.string.stream_reconnect_alert, R.string.continue_reconnect, R.string.finish_live, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            liveManager.sendEmptyMessage(1002);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void applyConfiguration(Configuration newConfig) {
        super.applyConfiguration(newConfig);
        try {
            // Only an exit dialog that is showing and has a window is resized, to the same 80%
            // width used when it was created.
            if (exitDialog != null && exitDialog.isShowing() && exitDialog.getWindow() != null) {
                WindowManager.LayoutParams attributes = exitDialog.getWindow().getAttributes();
                int i = (int) (NetworkUtils.getScreenWidth(liveManager.getContext()) * 0.8);
                attributes.width = i;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                exitDialog.getWindow().setAttributes(attributes);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onUser1v1Msg(ChatMessage chatMessage) {
        // the same message can arrive twice; handle it only once
        if (chatMessage.getMeta().getHeader().getSendTime() == lastMsgSendTime) {
            return;
        } else {
            lastMsgSendTime = chatMessage.getMeta().getHeader().getSendTime();
        }
        // The base handles the message before the multi-live action. The User1v1 multiLive field
        // is used as the type, and there is no receiver info (null).
        super.onUser1v1Msg(chatMessage);
        ConnectorUser1V1.User1v1 user1v1 = (ConnectorUser1V1.User1v1) chatMessage.getContent();
        dealMultiLiveMsg(user1v1.getMultiLive(), user1v1.getContent(), chatMessage.getUserInfo(), null, chatMessage);
    }

    @Override
    public void onMultiliveMsg(ChatMessage chatMessage) {
        // In multi-live rooms the message goes through the same send-time check and the base 1v1
        // handling, and the multilive user info becomes rUserInfo. In other rooms only queue-leave
        // types are handled.
        super.onMultiliveMsg(chatMessage);
        ConnectorSystem.MultiliveMsg liveMsg = (ConnectorSystem.MultiliveMsg) chatMessage.getContent();
        if (isMultiLiveRoom2()) {
            // lastMsgSendTime is shared with onUser1v1Msg, so this compares against whichever of
            // the two message kinds arrived last.
            if (chatMessage.getMeta().getHeader().getSendTime() == lastMsgSendTime) {
                return;
            } else {
                lastMsgSendTime = chatMessage.getMeta().getHeader().getSendTime();
            }
            super.onUser1v1Msg(chatMessage);
            dealMultiLiveMsg(liveMsg.getType(), liveMsg.getContent(), chatMessage.getUserInfo(), liveMsg.getUserInfo(), chatMessage);
        } else {
            handleConferenceLeave(liveMsg.getType(), liveMsg.getContent(), chatMessage.getUserInfo());
        }
    }

    @Override
    public void handlePkMsg(ChatMessage chatMessage) {
        super.handlePkMsg(chatMessage);
        // This class's MultiHolder hears every PK message along with whether co-host windows
        // exist.
        multiHolder.onPkMsg(chatMessage, hasConferenceWindows());
        try {
            ConnectorSystem.MultiliveMsg liveMsg = (ConnectorSystem.MultiliveMsg) chatMessage.getContent();
            int type = liveMsg.getType();
            // Types 50 and 78 cancel the pending invite timeout but leave holders interrupted.
            // Type 79 clears the state at once and cancels it. Parse failures are sent to the
            // crash reporter.
            if (type != 50 && type != 78) {
                if (type == 79) {
                    setPkInviting(false);
                    Logger.debug("room_modify", "handlePkMsg udpate pk invite state false by pk reject msg");
                    liveManager.removeCallbacks(pkInviteRunnable);
                }
            } else {
                liveManager.removeCallbacks(pkInviteRunnable);
                Logger.debug("room_modify", "handlePkMsg cancel delay runable update pk invite state" + liveMsg.getType());
            }
        } catch (Exception e) {
            CrashReporter.INSTANCE.recordException(e);
        }
    }

    /**
     * content is JSON for the types that read it. Types 6 and 7 apply only outside multi-live
     * rooms, and unknown types do nothing.
     */
    public void dealMultiLiveMsg(int type, final String content, Constant.UserInfo userInfo, Constant.UserInfo rUserInfo, ChatMessage chatMessage) {
        Logger.debug(logTag2, "dealMultiLiveMsg multilive type = " + type + " ,userInfo = " + userInfo + " ,rUserInfo = " + rUserInfo + " ,content = " + content);
        switch (type) {
            // Type 7: a user leaves the request queue, identified by applyMultiLiveHisId, for
            // example {"applyMultiLiveHisId": 42} removes entry 42.
            case 7:
                if (!isMultiLiveRoom2()) {
                    ConferenceRequest request = new ConferenceRequest();
                    JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                    long applyMultiLiveHisId = jsonObject.get("applyMultiLiveHisId").getAsLong();
                    request.applyHisId = applyMultiLiveHisId;
                    request.userInfo = userInfo;
                    ConferenceRequestHolder conferenceController = liveHolder.conferenceController;
                    if (conferenceController != null) {
                        conferenceController.removeQueueItem(applyMultiLiveHisId);
                    }
                    Logger.debug("conference", "dealMultiLiveMsg 收到排麦用户离开消息 uid = " + request.applyHisId);
                }
                break;
            // Type 6: a new request with its history id and an optional gameFlag is handed to the
            // request holder.
            case 6:
                if (!isMultiLiveRoom2()) {
                    ConferenceRequest request = new ConferenceRequest();
                    JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                    request.applyHisId = jsonObject.get("applyMultiLiveHisId").getAsLong();
                    request.userInfo = userInfo;
                    if (jsonObject.has("gameFlag")) {
                        request.setGameFlag(jsonObject.get("gameFlag").getAsBoolean());
                    }
                    ConferenceRequestHolder conferenceController = liveHolder.conferenceController;
                    if (conferenceController != null) {
                        conferenceController.onUserApplied(request);
                    }
                    Logger.debug("conference", "dealMultiLiveMsg 收到排麦请求消息 uid = " + request.applyHisId);
                }
                break;
            // Type 5: for a non-zero rid, the user's stream is removed and message 7024 sends a
            // multi-out with action type 1. Example: {"rid":1001} removes 1001. With no
            // controller, nothing is sent.
            case 5:
                if (!TextUtils.isEmpty(content)) {
                    JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                    int rid = jsonObject.get("rid").getAsInt();
                    if (rid != 0) {
                        if (streamController != null) {
                            streamController.removeUser(rid);
                            MultiOutRequest request = new MultiOutRequest(RoomNormalMultiliveout.Request.newBuilder().setRid(rid).setRoomId(getRoomId2()).setActionType(1).build(), 0);
                            liveManager.sendMessage(liveManager.obtainMessage(7024, request));
                        }
                    }
                }
                break;
            // Type 3: a rejection whose cid is not the author's uid is ignored. A missing cid, or
            // JSON that fails to parse, still shows the rejection toast with the sender's name.
            case 3:
                Logger.debug(logTag2, "dealMultiLiveMsg MULTILIVE_TYPE_REJECT_BY_USER userInfo = " + userInfo + " ,rUserInfo = " + rUserInfo);
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                        if (jsonObject.has("cid") && jsonObject.get("cid").getAsLong() != getAuthorUid()) {
                            Logger.debug(logTag2, "dealMultiLiveMsg MULTILIVE_TYPE_REJECT_BY_USER 邀请人不是主播,不处理拒绝消息");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.INSTANCE.recordException(e);
                    }
                }
                liveManager.showToastLong(SafeStringFormatter.format(liveManager.context.getString(R.string.conference_denie), userInfo.getUserName()));
                break;
            // Type 15: the message id is recorded so a redelivered invite is skipped. A positive
            // rid is invited through 7001; cid comes from the sender's uid when present, else from
            // content.
            case 15:
                try {
                    if (chatMessage.getMeta() != null && chatMessage.getMeta().getHeader() != null) {
                        String msgId = chatMessage.getMeta().getHeader().getMsgId();
                        if (isMsgHandled(msgId)) {
                            Logger.debug(logTag2, "dealMultiLiveMsg MULTILIVE_TYPE_INVITE_USER_BY_CONTROL 邀请消息已处理 msgId " + msgId);
                            return;
                        }
                        addHandledMsgId(msgId);
                    }
                    JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                    long rid = 0;
                    long cid = 0;
                    if (jsonObject.has("rid")) {
                        rid = jsonObject.get("rid").getAsLong();
                    }
                    if (jsonObject.has("cid")) {
                        cid = jsonObject.get("cid").getAsLong();
                    }
                    if (rid > 0) {
                        Logger.debug(logTag2, "MULTILIVE_TYPE_INVTE_USER_BY_CONTROL userinfo " + userInfo + "  ,rUserInfo = " + rUserInfo + " ,content = " + content);
                        ConferenceInviteRequest request = new ConferenceInviteRequest(Constant.UserInfo.newBuilder().setUId(rid).build(), 3, false);
                        if (userInfo != null) {
                            request.setCid(userInfo.getUId());
                        } else {
                            request.setCid(cid);
                        }
                        liveManager.sendMessage(liveManager.obtainMessage(7001, 1, 0, request));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Type 12: isSingle true queues 7068, otherwise 3010. Neither is queued while the same
            // one is still pending.
            case 12:
                try {
                    JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                    if (jsonObject.get("isSingle").getAsBoolean()) {
                        if (!liveManager.hasMessages(7068)) {
                            liveManager.sendEmptyMessage(7068);
                        }
                    } else {
                        if (!liveManager.hasMessages(3010)) {
                            liveManager.sendEmptyMessage(3010);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * In a started multi-live room, every seated model with position > 0 and uid > 0 is kicked, so
     * seat 0 stays. Otherwise the pending co-host uids are kicked.
     */
    public void kickOutOtherUsers() {
        Logger.debug("conference", "kickOutOtherUser isVoiceLive " + isRoomStarted() + " isMuiltiliving " + isMultiLiveRoom2());
        if (isMultiLiveRoom2() && isRoomStarted()) {
            List<LiveMultiModel> models = super.multiHolder.getMultiModels();
            if (CollectionUtils2.isNotEmpty(models)) {
                for (LiveMultiModel model : models) {
                    if (model.position > 0 && model.getUid() > 0) {
                        Logger.debug("conference", "kickOutOtherUser model " + model);
                        kickOutUserNow((int) model.getUid(), 0);
                        Logger.debug("conference", "kickOutOtherUser uid " + model.getUid());
                    }
                }
            }
        } else if (CollectionUtils2.isNotEmpty(pendingJoinUids)) {
            Logger.debug(logTag2, "kickOutOtherUser size = " + pendingJoinUids.size());
            // Iterates a copy because onUserLeave removes uids from pendingJoinUids, which could
            // happen while the loop runs.
            List<Integer> pendingJoinUids = new ArrayList<>();
            pendingJoinUids.addAll(this.pendingJoinUids);
            for (Integer unlinkUid : pendingJoinUids) {
                kickOutUserNow(unlinkUid, 0);
            }
        }
    }

    /**
     * streamStopped is set first so reconnectStream refuses to publish again. The conference is
     * stopped before the stream.
     */
    public void stopStreaming() {
        Logger.debug("Stream", "stopStreaming");
        streamStopped = true;
        if (streamController != null) {
            stopConference(true);
            streamController.stopStream();
        }
    }

    /**
     * The params are stored in the room info before the UI-thread work, so other readers see them
     * at once.
     */
    public void joinConference(final ZegoParams zegoParams) {
        Logger.debug("Stream", "joinConference.zegoParams=" + zegoParams);
        roomInfo.setZegoConfig(zegoParams);
        liveManager.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Outside multi-live rooms, a change of stream class rebuilds the controller
                    // through startStreaming with the room's live type. renewParams and
                    // joinChannel then act on the new controller.
                    if (!isMultiLiveRoom2() && LiveTypeUtils.getStreamClass(streamParams.getLiveType()) != LiveTypeUtils.getStreamClass(zegoParams.getLiveType())) {
                        streamController.onPause();
                        streamController.onDestroy();
                        topContainer.removeAllViews();
                        streamParams.setLiveType(roomInfo.getLiveType2());
                        startStreaming(streamParams, zegoParams);
                    }
                    streamController.renewParams(zegoParams);
                    // A muted stream gets new params but does not join the channel.
                    if (!isStreamMuted()) {
                        streamController.joinChannel(zegoParams);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    @Override
    public void onConferenceChanged() {
        super.onConferenceChanged();
        // This class's MultiHolder follows whether any co-host window remains.
        multiHolder.setConferenceActive(conferenceWindows != null && conferenceWindows.size() != 0);
    }

    /** A co-host's stream state changed outside PK: the seat row follows whether windows remain. */
    public void updateShowState() {
        onConferenceChanged();
    }

    public void renewConferenceParams(final ZegoParams zegoParams) {
        Logger.debug(logTag2, "renewConferenceParams.isPking=" + isPking() + ",conference=" + conference + ",currentUserRoomInfo=" + roomInfo + ",zegoParams=" + zegoParams);
        // A positive keep time moves into the room info and is zeroed in the params. Example:
        // keepTime 300 sets the room to 300 and the params to 0.
        if (zegoParams.getKeepTime() > 0) {
            roomInfo.setKeepTime(zegoParams.getKeepTime());
            zegoParams.setKeepTimeValue(0);
        }

        // An existing config keeps its other fields; only stream id and token are replaced.
        if (roomInfo.getZegoConfig() == null) {
            roomInfo.setZegoConfig(zegoParams);
        } else {
            roomInfo.getZegoConfig().setStreamId(zegoParams.getStreamId());
            roomInfo.getZegoConfig().setToken(zegoParams.getToken());
        }

        // During PK the config is stored but the conference is not renewed.
        if (isPking()) {
            return;
        }
        if (conference != null) {
            conference.renewParams(roomInfo.getZegoConfig());
        }
    }

    /**
     * Updates the stored config the same way as renewConferenceParams, but re-authenticates even
     * during PK.
     */
    public void reAuthConference(final ZegoParams zegoParams) {
        Logger.debug(logTag2, "reAuthConference.isPking=" + isPking() + ",conference=" + conference + ",currentUserRoomInfo=" + roomInfo + ",zegoParams=" + zegoParams);
        if (zegoParams.getKeepTime() > 0) {
            roomInfo.setKeepTime(zegoParams.getKeepTime());
            zegoParams.setKeepTimeValue(0);
        }

        if (roomInfo.getZegoConfig() == null) {
            roomInfo.setZegoConfig(zegoParams);
        } else {
            roomInfo.getZegoConfig().setStreamId(zegoParams.getStreamId());
            roomInfo.getZegoConfig().setToken(zegoParams.getToken());
        }
        if (conference != null) {
            conference.reAuth(roomInfo.getZegoConfig());
        }
    }

    public void reconnectStream(String reconnectUrl) {
        // Refused once stopStreaming has run, with no controller, or for an empty URL. Otherwise
        // the push URL is replaced and publishing restarts.
        if (streamController != null && !streamStopped && !TextUtils.isEmpty(reconnectUrl)) {
            streamController.setPushUrl(reconnectUrl);
            streamController.startPublish();
            Logger.debug("conference", "reconnectStream " + reconnectUrl);
        }
    }

    /**
     * Applies new params, joins with the given Zego params, then refreshes. Without a controller
     * nothing happens.
     */
    public void updateStream(final StreamParamsModel streamParamsModel, ZegoParams zegoParams) {
        if (streamController != null) {
            streamController.setStreamParams(streamParamsModel);
            streamController.joinChannel(zegoParams);
            streamController.refresh();
        }
    }

    /**
     * Stored in the base's isPaused even when no controller exists yet.
     */
    public void setPaused(final boolean paused) {
        isPaused = paused;
        if (streamController != null) {
            streamController.setPaused(paused);
        }
    }

    /** The page came back from the stopped state: every holder is told. */
    public void onRestart() {
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.onRestart();
            }
        }
    }

    /**
     * Holders are told the opposite of visibility, so hiding the views passes true to
     * onPermission2.
     */
    public void showOtherViews(boolean visible) {
        if (otherViewContainer != null) {
            otherViewContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.onPermission2(!visible);
            }
        }
    }

    @Override
    public void onPreDestroy() {
        super.onPreDestroy();
        // Tips are cleared after the base's pre-destroy work.
        tipsHolder.clearTips();
    }

    @Override
    public void onRelease() {
        // LiveStopEvent is posted before the conference refresh.
        EventBusUtils.post(new LiveStopEvent());
        conference.refresh();
    }

    @Override
    public void onDestroy() {
        // After the base, timers and listeners are released first, then the controller, then each
        // holder is detached.
        super.onDestroy();
        cancelLiveTimer();
        EventBusUtils.post(new TranslateSwitchEvent(false));
        if (audioController != null) {
            audioController.setAudioListener(null);
        }
        if (isMultiLiveRoom2()) {
            // The reauth timer is cancelled only when the room counts as multi-live at destroy
            // time.
            cancelConferenceReauthTimer();
        }
        liveManager.removeCallbacks(checkNormalPkRunnable);
        releaseStreamController();

        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.onDetach();
            }
        }
        if (userJoinTimer != null) {
            userJoinTimer.cancel();
            userJoinTimer = null;
        }
        Logger.debug(logTag2, "onDestroy ");
    }

    @Override
    public void forceOtherDialogDisMissIfNeed() {
        // Also cancels the live timer and the pending storage check, and dismisses the permission
        // dialog.
        super.forceOtherDialogDisMissIfNeed();
        cancelLiveTimer();
        liveManager.removeCallbacks(checkStorageRunnable);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Order: detach preview, destroy, mark not running, drop the reference. Later calls find null
     * and do nothing.
     */
    public void releaseStreamController() {
        if (streamController != null) {
            streamController.setPreviewView(null);
            streamController.onDestroy();
            streamController.setRunning(false);
            streamController = null;
        }
    }

    @Override
    public void onStreamEnd() {
        // A stream end or error allows the next AudioMixEvent to start mixing again.
        audioMixStarted = false;
        EventBusUtils.post(new StreamStopEvent());
    }

    @Override
    public void onStreamError(Throwable throwable) {
        Logger.warn(throwable.getMessage());
        audioMixStarted = false;
        EventBusUtils.post(new StreamStopEvent());
    }

    @Override
    public void onResumeStream() {
        super.onResumeStream();
        if (streamController != null) {
            try {
                // A failure on resume is shown to the host as an "Init failed" alert instead of
                // propagating.
                streamController.onResume();
            } catch (Exception e) {
                e.printStackTrace();
                liveManager.showAlert("Init failed");
            }
        }
    }

    @Override
    public void onPauseStream() {
        super.onPauseStream();
        if (streamController != null) {
            streamController.onPause();
        }
    }

    @Override
    public void onRoomInfoUpdate(final RoomInfoModel roomInfoModel) {
        super.onRoomInfoUpdate(roomInfoModel);
        if (liveEndHolder != null) {
            // The passed model is changed in place: its uid becomes the current user before the
            // end holder stores it.
            roomInfoModel.setUid(UserPreferences.getUserId());
            liveEndHolder.setRoomModel(roomInfoModel);
        }
        refreshBackgroundView();
        showVoiceAnimation(roomInfoModel.isVoiceLive());
        updateHoldersRoomInfo();
        if (liveHolder.getFansGroupHolder() != null) {
            liveHolder.getFansGroupHolder().refreshRoom2();
        }
    }

    @Override
    public void showOrHideHolders(boolean show) {
        // Show requests are ignored until the live has started. Hide requests always pass, and the
        // guidance holder follows the same value.
        if (show && !speedFlag) {
            return;
        }
        super.showOrHideHolders(show);
        pkHolder2.setRight(show);
    }

    @Override
    public void onPkStart() {
        super.onPkStart();
        // Live mode is 1 when the room has started and 0 otherwise. The agree check is cancelled,
        // since PK did start.
        LiveBaseUtil.setLiveMode(isRoomStarted() ? 1 : 0);
        refreshBackgroundView();
        liveManager.removeCallbacks(checkNormalPkRunnable);
        EventBusUtils.post(new PkConferenceStopEvent());
    }

    @Override
    public void onPkStop() {
        super.onPkStop();
        refreshBackgroundView();
    }

    /**
     * Every holder gets the same interrupted flag. pkInviteRunnable calls this with false.
     */
    public void setPkInviting(boolean interruption) {
        Logger.debug("room_modify", "setPkInviting  isPkInviting " + interruption);
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.setInterrupted(interruption);
            }
        }
    }

    @Override
    public void updatePkStreamData() {
        // Uses the current PK model's params and opponent uid.
        updatePkParams(pkModel.getZegoParams(), pkModel.getPkWithUid());
        Logger.debug("pkmsg", "updatePKStreamData " + pkModel.toString());
    }

    @Override
    public void updatePkParams(final ZegoParams params, long pkUid) {
        // The base always receives the update. This class forwards it only while its own PK stream
        // is active.
        super.updatePkParams(params, pkUid);
        if (pkZegoParams == null) {
            return;
        }
        this.pkZegoParams = params;
        if (streamController != null) {
            streamController.updatePk(params, pkUid);
        }
    }

    @Override
    public void startPkStreaming(final ZegoParams pkParams, final long pkUid) {
        Logger.debug("Stream", "startPKStreaming.pkParams=" + pkParams + ".pkUid=" + pkUid);
        PermissionLogger.INSTANCE.logPermissions(liveManager.getContext(), "LiveShowDC.startPKStreaming");
        super.startPkStreaming(pkParams, pkUid);
        // Message 3013 goes out before any check, even when the method then returns early.
        liveManager.sendEmptyMessage(3013);
        if (pkParams == null) {
            return;
        }
        // A PK already started here is not started again until stopPkStreaming clears
        // pkZegoParams.
        if (pkZegoParams != null) {
            return;
        }
        this.pkZegoParams = pkParams;
        if (streamParams == null) {
            return;
        }
        // During PK the conference video uses 600 * 1024 = 614400 and resolution 1.
        // stopPkStreaming restores the normal values.
        streamParams.setConferenceVideoBitRate(600 * 1024);
        streamParams.setConferenceVideoResolution(1);
        // If the room's stream class differs from the PK one, the controller is rebuilt on the UI
        // thread with the PK live type before startPk. Otherwise startPk runs on the current
        // controller right away.
        if (roomInfo != null && roomInfo.getZegoConfig() != null && LiveTypeUtils.getStreamClass(roomInfo.getZegoConfig().getLiveType()) != LiveTypeUtils.getStreamClass(pkParams.getLiveType())) {
            liveManager.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (streamController != null) {
                        streamController.onPause();
                        streamController.onDestroy();
                        streamController = null;
                    }
                    topContainer.removeAllViews();
                    streamParams.setLiveType(pkParams.getLiveType());
                    startStreaming(streamParams, pkParams);
                    streamController.startPk(pkParams, pkUid);
                }
            });
        } else {
            streamController.startPk(pkParams, pkUid);
        }
    }

    @Override
    public void stopPkStreaming() {
        super.stopPkStreaming();
        Logger.debug("conference", "stopPKStreaming pkZegoParams " + pkZegoParams + " currentUserRoomInfo " + roomInfo);
        if (pkZegoParams != null && streamParams != null) {
            Logger.debug("conference", "stopPKStreaming pkZegoParams pk channel name"
                    + pkZegoParams.getChannelName() + " current channel name"
                    + (roomInfo.getZegoConfig() != null ? roomInfo.getZegoConfig().getChannelName() : ""));
            // The conference bitrate and resolution go back to the normal stream values before any
            // rebuild.
            streamParams.setConferenceVideoBitRate(streamParams.getVideoBitRate());
            streamParams.setConferenceVideoResolution(streamParams.getResolution());
            Class currentClass = null;
            if (roomInfo.getZegoConfig() != null) {
                currentClass = LiveTypeUtils.getStreamClass(roomInfo.getZegoConfig().getLiveType());
            }
            Class pkLiveType = LiveTypeUtils.getStreamClass(pkZegoParams.getLiveType());
            Logger.debug("conference", "stopPKStreaming pkZegoParams " + currentClass + " pkLiveType " + pkLiveType);
            // A class change is undone by rebuilding with the room's own config, posted to
            // liveManager. Otherwise stopPk runs, and its failures go to the crash reporter.
            if (roomInfo != null && roomInfo.getZegoConfig() != null && currentClass != pkLiveType) {
                Logger.debug("conference", "stopPKStreaming startStreaming");
                liveManager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (streamController != null) {
                            streamController.onPause();
                            streamController.onDestroy();
                            streamController = null;
                        }
                        topContainer.removeAllViews();
                        streamParams.setLiveType(roomInfo.getZegoConfig().getLiveType());
                        startStreaming(streamParams, roomInfo.getZegoConfig());
                    }
                });
            } else {
                try {
                    if (streamController != null) {
                        streamController.stopPk();
                    }
                } catch (Exception e) {
                    CrashReporter.INSTANCE.recordException(e);
                }
                Logger.debug("conference", "stopPKStreaming onUserJoin");
            }
            // Cleared on both paths so a later startPkStreaming can begin a new PK.
            pkZegoParams = null;
        }
    }

    public void requestStoragePermissionIfNeed() {
        boolean hasHintFirst = UserPreferences.isStoragePermHintForShow();
        boolean isStoragePermissionGranted = LiveBaseUtil.isStoragePermissionGranted(liveManager);
        Logger.debug(logTag2, "requestStoragePermissIfNeed hasHintFirst =  " + hasHintFirst + " ,isStoragePermiss = " + isStoragePermissionGranted);
        // Acts only when the hint was never shown and storage is not granted. The hint is then
        // recorded as shown, so later runs do nothing.
        if (!hasHintFirst && !isStoragePermissionGranted) {
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog(liveManager);
            }
            permissionDialog.setCallback(new PermissionDialog.Callback() {
                @Override
                public void onGranted(@NonNull PermissionDialog.Request permission) {
                    // Granting in the dialog requests storage with request code 204.
                    LiveBaseUtil.requestPermission(liveManager, 204, true);
                }

                @Override
                public void onDenied(@NonNull PermissionDialog.Request permission) {
                }
            });
            UserPreferences.setStoragePermHintForShow();
        }
    }

    @Override
    public void showRoomModeGuide() {
        super.showRoomModeGuide();
        // Only the room's author sees the guide. It is skipped when the multi hint was shown, the
        // guide is disabled, or switching mode is off.
        if (getAuthorUid() != UserPreferences.getUserId()) {
            return;
        }
        boolean multiHintForShow = UserPreferences.isMultiHintForShow();
        Logger.debug("ChangeLiveRoomGuide", "multiHintForShow = " + multiHintForShow);
        if (multiHintForShow) {
            return;
        }
        if (UserPreferences.isRoomModeGuideDisabled()) {
            return;
        }
        if (!isChangeRoomModeEnabled()) {
            return;
        }
        try {
            if (rootView != null && liveManager != null && liveManager.getContext() != null) {
                // ViewStub replaces itself when inflated, so a later call finds no stub and the
                // guide is set up once per view tree.
                ViewStub stub = (ViewStub) rootView.findViewById(R.id.svChangeLiveRoomModeGuide);
                if (stub != null) {
                    stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                        @Override
                        public void onInflate(ViewStub inflatedStub, View inflated) {
                            View guideView = inflated.findViewById(R.id.clChangeLiveRoomModeGuide);
                            guideView.setVisibility(View.VISIBLE);
                            guideView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Either the guide or its icon hides the guide and records it
                                    // as shown so it does not return.
                                    guideView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            guideView.setVisibility(View.GONE);
                                            UserPreferences.setRoomModeGuideShown();
                                        }
                                    });
                                }
                            });
                            inflated.findViewById(R.id.ivChangeRoomTypeGuide).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guideView.setVisibility(View.GONE);
                                    UserPreferences.setRoomModeGuideShown();
                                }
                            });
                        }
                    });
                    stub.inflate();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void showLiveStartForbidden() {
        // Both buttons send 1002, so the forbidden notice can only end the live.
        new AlertDialogBuilder(liveManager.context).showConfirm(R.string.hint, R.string.livestart_forbidden, R.string.cancel, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                liveManager.sendEmptyMessage(1002);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                liveManager.sendEmptyMessage(1002);
            }
        });
    }

    @Override
    public void showKickOutConfirm(final int uid) {
        // No confirm is shown while the activity is finishing. Confirming kicks with conversation
        // id 0.
        if (!liveManager.getContext().isFinishing()) {
            liveManager.showAlert(R.string.hint, R.string.conference_kickout, R.string.cancel, R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    kickOutUserNow(uid, 0L);
                    dialog.dismiss();
                    Logger.debug("conference", "主播 " + getAuthorUserName() + " 主动踢出了 uid " + uid + " getAuthorUid " + getAuthorUid());
                }
            });
        }
    }

    @Override
    public void onTriggerEvent(int event) {
        // A non-zero event hides the detection hint 1000 ms later; event 0 leaves it as is.
        if (event != 0) {
            liveManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    detectHintView.setVisibility(View.GONE);
                }
            }, 1000L);
        }
    }

    public void onLiveStartSuccess(final ShowParams event) {
        Logger.debug(logTag2, "onLiveStartSuccess event = " + event);
        // The room info is replaced before the holders are updated, so they read the new model.
        roomInfo = event.getRoomInfoModel();
        updateHoldersRoomInfo();
        if (event.getRoomInfoModel() != null) {
            Logger.debug(logTag2, "onLiveStartSuccess event roomType = " + event.getRoomInfoModel().getRoomType());
            setRoomType(GameMode.GameModeRegistry.fromType(event.getRoomInfoModel().getRoomType()));
            Logger.debug("updateTopThreeData", "onLiveStartSuccess " + event.getRoomInfoModel().getRoomListTops());
            updateTopThree(event.getRoomInfoModel().getRoomListTops());
        }
        // A multi-live start posts MultiLiveStartEvent with the voice flag, then runs
        // onMultiLiveStarted.
        if (event.getRoomInfoModel().isMultiLive()) {
            EventBusUtils.post(new MultiLiveStartEvent(0, event.getRoomInfoModel().isVoiceLive()));
            onMultiLiveStarted();
        }
        setChatEnabled(true);
        getLiveBottomHolder().getLiveStateHolder().setLiveFlag(true);
        // speedFlag turns true here, which lets showOrHideHolders show holders and hands exit
        // decisions to the base.
        setSpeedFlag(true);
        showOtherViews(true);
        // Removing before posting keeps a single speedRunnable chain when the live starts again.
        if (speedRunnable != null) {
            liveManager.removeCallbacks(speedRunnable);
            liveManager.post(speedRunnable);
        }
        liveManager.sendMessage(liveManager.obtainMessage(4080, new ChatMessageEvent(UserPreferences.getUserId(), false, false)));
        liveManager.sendMessage(liveManager.obtainMessage(4110, new RechargeQuestEvent(ActivityRechargeQuestInfo.Request.newBuilder().build(), false)));
        // Both arguments are the room-started flag.
        autoInviteLink = UserPreferences.isAutoInvite(isRoomStarted(), isRoomStarted());
        startLiveTimer();
        this.liveManager.sendEmptyMessage(4146);
        // A started room or running multi-live stops the preview capture used on the start page.
        if (isRoomStarted() || isMultiLiveRunning2()) {
            stopCapture();
        }
        if (liveHolder.getLiveSessionHolder() != null) {
            liveHolder.getLiveSessionHolder().refreshRoom(roomInfo.getRoomType2(), "onLiveStartSuccess");
        }
        boolean hasHintFirst = UserPreferences.isStorageHintForShow();
        boolean isStoragePermissionGranted = LiveBaseUtil.isStoragePermissionGranted(liveManager);
        // The delayed storage check is scheduled only on standalone builds.
        if (!hasHintFirst && !isStoragePermissionGranted && BuildVariant.isStandalone()) {
            this.liveManager.postDelayed(checkStorageRunnable, 60 * 1000);
        }
        Logger.debug("LiveMultiLiveHolder"
                , "onLiveStartSuccess " + autoInviteLink + " isVoiceLive " + isRoomStarted()
                        + " ,hasHintStorageFirst = " + hasHintFirst + " ,isStoragePermissionGranted = " + isStoragePermissionGranted);
        // Upload tracking records live status 1 and upload status "1" once the live has started.
        UploadTracker.INSTANCE.setLiveStatus(1);
        UploadTracker.INSTANCE.setUploadStatus("1");
    }

    @Override
    public void onAllGiftListResponse(final GiftListData response) {
        super.onAllGiftListResponse(response);
        // Only a non-empty gift list is forwarded to the live holder.
        if (response != null && CollectionUtils2.isNotEmpty(response.getGifts())) {
            if (liveHolder != null) {
                liveHolder.forwardRoomMessage(response);
            }
        }
    }

    @Override
    public void onUserLeave(int uid) {
        super.onUserLeave(uid);
        Logger.debug("conference", "onUserLeave uid " + uid);
        // The audio user is removed before the seat state is rechecked.
        audioManager.removeAudioUser(uid);
        Set<Integer> filterSet = getFilterSet();
        if (filterSet != null && getFilterSet().size() == 0) {
            topHolder.setUserOnline(false);
        }
        // Integer.valueOf selects List.remove(Object); a bare int would remove by index instead.
        pendingJoinUids.remove(Integer.valueOf(uid));
        // This class's MultiHolder stays active while the filter set still has users.
        multiHolder.setConferenceActive(getFilterSet() != null && getFilterSet().size() > 0);
    }

    @Override
    public void onUserJoin(int uid, @Nullable View userSurface) {
        super.onUserJoin(uid, userSurface);
        Logger.debug("conference", "onUserJoin uid " + uid);
        // The current user's own join, sent by startStreaming for voice lives, only cancels the
        // timer.
        if (uid != UserPreferences.getUserId()) {
            topHolder.setUserOnline(true);
        }
        if (userJoinTimer != null) {
            userJoinTimer.cancel();
            userJoinTimer = null;
        }
        if (uid != UserPreferences.getUserId()) {
            joinedUids.add(Long.valueOf(uid));
            // Other users are always added to joinedUids, but to pendingJoinUids only outside PK
            // and only once.
            if (!isPking() && !pendingJoinUids.contains(uid)) {
                pendingJoinUids.add(uid);
            }
        }
    }

    @Override
    public void onForceOut(ChatMessage chatMessage) {
        super.onForceOut(chatMessage);
        if (chatMessage.getContent() != null && chatMessage.getContent() instanceof ConnectorSystem.SystemNotice) {
            ConnectorSystem.SystemNotice systemNotice = (ConnectorSystem.SystemNotice) chatMessage.getContent();
            Logger.debug(logTag2, "handleMsgForceOutSystem systemNotice = " + systemNotice);
            // A forced-out user who holds a seat is also kicked off it and removed from the
            // stream.
            if (super.multiHolder.isInMultiList(systemNotice.getRUid())) {
                kickOutUserNow((int) systemNotice.getRUid(), 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAudioMix(final AudioMixEvent event) {
        // Subscribed with POSTING, so this runs on the poster's thread. Only the first mix per
        // stream starts; audioController must already exist.
        if (!audioMixStarted) {
            audioMixStarted = true;
            audioController.startAudioMix(event.mixData);
            Logger.info("startAudioMix " + event.mixData);
        }
    }

    public void kickOutUserNow(int uid, long conversationId) {
        Logger.debug("LiveMultiLiveHolder", "kickOutUserNow uid " + uid + " ,cid = " + conversationId);
        // Records the analytics event, removes the user's stream if a controller exists, then has
        // the base seat holder kick the user.
        AnalyticsTracker.onEvent("chatroom_videochat_host_end");
        if (streamController != null) {
            streamController.removeUser(uid);
        }
        super.multiHolder.kickOutUser(uid, conversationId);
    }

    public void startStreaming(StreamParamsModel streamParams, final ZegoParams zegoParams) {
        Logger.debug("Stream", "startStreaming.zegoParams=" + zegoParams + ".streamData=" + streamParams);
        PermissionLogger.INSTANCE.logPermissions(liveManager.getContext(), "LiveShowDC.startStreaming");
        this.streamParams = streamParams;

        try {
            // One controller wraps StreamFactory.create with this as both callbacks. It is
            // assigned to streamController, conference, bottomBar, audioController and
            // mixController.
            this.streamController = new StreamController(StreamFactory.create(liveManager.getContext(), streamParams, this, this));
            bottomBar = conference = this.streamController;
            this.streamController.setUrlProcessor(new UrlProcessor() {
                @Override
                public String process(final String url) {
                    return UrlHasher.hash(url);
                }
            });
            this.streamController.setLogger(StreamLogImpl.INSTANCE);
            // The role is set to 100 before resume, join and publish.
            conference.setRole(100);
            audioController = this.streamController;
            mixController = this.streamController;
            if (AppConfig.DEBUG) {
                streamController.setDebugListener(this);
            }
            // The controller resumes before joining, and joins only when Zego params are given.
            streamController.onResume();
            if (zegoParams != null) {
                streamController.joinChannel(zegoParams);
            }
            Logger.debug("Stream", "isVoiceLive=" + this.roomInfo.isVoiceLive());
            // Camera lives start capture. Voice lives have no camera, so the current user's join
            // is passed to onUserJoin directly.
            if (!this.roomInfo.isVoiceLive()) {
                startCameraCapture();
            } else {
                onUserJoin((int) UserPreferences.getUserId(), null);
            }
            streamController.startPublish();
        } catch (Exception e) {
            Logger.error(e);
            liveManager.showAlertSingleBtn(e.getMessage());
            return;
        }

        if (AppConfig.DEBUG) {
            streamController.setDebugContainer((ViewGroup) rootView.findViewById(R.id.flDebug));
        }
        streamController.setStateListener(this);
        // User and volume callbacks go to the base's multiHolder.
        streamController.setUserListener(super.multiHolder);
        streamController.setVolumeListener(super.multiHolder);

        audioController.setAudioListener(this);
        // A translation running before a rebuild keeps getting audio, and listeners are told
        // again.
        if (translating) {
            setAudioCallback(true);
            EventBusUtils.post(new TranslateSwitchEvent(true));
        }
    }

    @Override
    public boolean isBackBlocked() {
        // In multi-live rooms only a running gift animation blocks back. Elsewhere connected
        // co-hosts block it, then the base decides.
        if (isMultiLiveRoom2()) {
            return getGiftHolder().isAnimating();
        }
        if (CollectionUtils2.isNotEmpty(pendingJoinUids)) {
            return true;
        }
        return super.isBackBlocked();
    }

    @Override
    public boolean handleBackPressed() {
        Logger.debug(logTag2, "shouldTakeBackPressed 主播点击返回键 isShowEndPop " + isEndPopShown()
                + " isPokemonExist " + isPokemonExist() + " room info " + LiveBaseUtil.liveRoom);
        // Order: base handling, then the end screen (which closes the activity), then a running
        // pet-fight gift prompt, otherwise the exit prompt.
        if (super.handleBackPressed()) {
            return true;
        } else if (isEndPopShown()) {
            EventBusUtils.post(new CloseLiveEvent());
            liveManager.context.finish();
            return true;
        } else if (isPokemonExist()) {
            // Without the fight's target gift, false is returned so the press is not consumed.
            PanelGift giftModel = getGiftModelById(userFight.getTargetGiftId());
            if (giftModel == null) {
                return false;
            }
            liveManager.showAlert(liveManager.getString(R.string.hint)
                    , SafeStringFormatter.format(liveManager.getString(R.string.live_pokemon_quit_hint), giftModel.getName())
                    , liveManager.getString(R.string.cancel)
                    , liveManager.getString(R.string.ok)
                    , null
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showExitPop();
                        }
                    });
            return true;
        } else {
            showExitPop();
            return true;
        }
    }

    @Override
    public void handleVmMsg(ResponseModel voipVM) {
        // The base hands the reply to the bottom holder (handleApiResult).
        super.handleVmMsg(voipVM);
        if (voipVM != null) {
            if (voipVM.getRequest() != null) {
                if (ResultResponse.Code.SC_SUCCESS == voipVM.getCode()) {
                    // Only successful replies reach the switch. Op type 2 stops the open report
                    // from repeating, 5 and 6 clear all translation flags, and 7 posts the
                    // language tags.
                    switch (voipVM.getRequest().getOpType()) {
                        case 2:
                            if (ResultResponse.Code.SC_SUCCESS == voipVM.getCode()) {
                                translateOpenReported = true;
                                Logger.debug("live_translate", "主播翻译开启成功,上报server成功");
                            }
                            break;
                        case 5:
                            if (ResultResponse.Code.SC_SUCCESS == voipVM.getCode()) {
                                translateErrorReported = true;
                                resetTranslateFlags();
                                Logger.debug("live_translate", "主播端翻译功能异常上报成功");
                            }
                            break;
                        case 6:
                            Logger.debug("live_translate", "主播端收到关闭消息上报server成功");
                            resetTranslateFlags();
                            break;
                        case 7:
                            EventBusUtils.post(new TranslateEvent(voipVM.getTags()));
                            break;
                    }
                }
            }
        }
    }

    @Override
    public long getUid() {
        return UserPreferences.getUserId();
    }

    @Override
    public void checkStreamStatus() {
        // During PK the controller refreshes after 5000 ms. Otherwise 7068 is queued 5000 ms later
        // unless already pending.
        if (isPking()) {
            liveManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    streamController.refresh();
                }
            }, 5000L);
        } else if (!liveManager.hasMessages(7068)) {
            liveManager.sendEmptyMessageDelayed(7068, 5000L);
        }
    }

    public void refreshBackground() {
        String bgUrl = roomInfo != null ? roomInfo.getMultiLiveRoomBgUrl() : "";
        loadBackgroundUrl(bgUrl);
    }

    /**
     * Unlike refreshBackgroundView, this always makes the background visible before loading.
     */
    public void loadBackgroundUrl(String bgUrl) {
        if (bgAvatarView != null) {
            bgAvatarView.setVisibility(View.VISIBLE);
            showBackgroundUrl(bgUrl);
        }
    }

    @Override
    public void onRoomBgChange(String bgUrl) {
        super.onRoomBgChange(bgUrl);
        loadBackgroundUrl(bgUrl);
    }

    public void setSpeedFlag(boolean flag) {
        speedFlag = flag;
    }

    @Override
    public void initViews2() {
        // The base sets up rootView and liveFrame, which the lookups and gesture listener below
        // need.
        super.initViews2();
        detectHintView = rootView.findViewById(R.id.detectHint);
        switchRoomTypeView = rootView.findViewById(R.id.ivChangeRoomType);
        bgAvatarView = rootView.findViewById(R.id.sdAvatarShow);
        otherViewContainer = rootView.findViewById(R.id.flOtherViewContainer);
        hostSpeedText = rootView.findViewById(R.id.txtHostSpeed);
        hostSpeedLayout = rootView.findViewById(R.id.layoutHostSpeed);
        flowSpeedContainer = rootView.findViewById(R.id.llFlowSpeedContainer);
        // refreshes the speed view every 3 seconds until the activity finishes
        speedRunnable = new Runnable() {
            @Override
            public void run() {
                if (!liveManager.getContext().isFinishing()) {
                    // Each tick also checks the translation timeout. The speed view is updated
                    // only outside multi-live rooms, using the voice-live flag.
                    checkTranslateTimeout();
                    if (!isMultiLiveRoom2()) {
                        NetworkUtils.updateSpeedView(liveManager.getContext(), hostSpeedText, hostSpeedLayout, roomInfo != null && roomInfo.isVoiceLive2());
                    }
                    liveManager.postDelayed(this, 3000L);
                }
            }
        };
        SpeechRecognizerDelegate.INSTANCE.setListener(this);
        // The speed view preference defaults to shown; SpeedViewEvent can change it later.
        speedViewShown = UserPreferences.getBooleanPlain("live_speed_view_show", Boolean.TRUE);
        flowSpeedContainer.setVisibility(speedViewShown ? View.VISIBLE : View.GONE);
        liveFrame.setGestureListener(0, new LiveFrameLayout.GestureListener() {

            private long lastClick = 0L;

            @Override
            public boolean onSingleTapUp(float x, float y) {
                if (LiveBaseUtil.isTouchInView(switchRoomTypeView, x, y, liveManager)) {
                    Analytics.report("click_switch_room");
                    long currentTime = System.currentTimeMillis();
                    // Taps on the switch button within 1500 ms of the last accepted one are
                    // ignored. Example: taps at 0 and 1000 ms open once; a tap at 1600 ms opens
                    // again.
                    if (currentTime - lastClick > 1500L) {
                        lastClick = currentTime;
                        showSwitchGameDialog();
                        return true;
                    }
                }
                // Returning false for other taps leaves them to the frame's default handling.
                return false;
            }

            @Override
            public void onLongPress() {
            }

            @Override
            public boolean onFling(@NonNull MotionEvent e) {
                return false;
            }

            @Override
            public void onScrollEnd() {
            }

            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(@NonNull MotionEvent e) {
            }
        });
    }

    @Override
    public void createHolders() {
        super.createHolders();
        // This class's own holders are created after the base's.
        tipsHolder = new TipsHolder(liveManager);
        pkHolder2 = new LiveGuidanceHolder(liveManager);
        multiHolder = new MultiHolder(liveManager);
    }

    @Override
    public void initHolders() {
        super.initHolders();
        // These holders are added only when the base list is non-empty. Chat stays disabled until
        // onLiveStartSuccess turns it on.
        if (CollectionUtils2.isNotEmpty(holders)) {
            holders.add(tipsHolder);
            holders.add(pkHolder2);
            holders.add(multiHolder);
            setChatEnabled(false);
        }
    }

    @Override
    public void setTranslateShow(boolean isTranslate) {
        super.setTranslateShow(isTranslate);
        Logger.debug("live_translate", "onTranslateShowSwitch isTranslate " + isTranslate);

        // The audio callback follows the translation switch, and listeners hear the new state
        // through TranslateSwitchEvent.
        setAudioCallback(isTranslate);

        EventBusUtils.post(new TranslateSwitchEvent(isTranslate));
    }

    @Override
    public void onRoomControlChange(RoomControlEvent event) {
        super.onRoomControlChange(event);
        // Only delRoomControl actions reach the tips holder.
        if (event != null && event.getAction() != null && "delRoomControl".equals(event.getAction().getPermission())) {
            if (tipsHolder != null) {
                tipsHolder.onRoomControlChange(event);
            }
        }
    }

    public void stopConferenceReauth() {
        // The reauth timer is cancelled only in multi-live rooms.
        if (isMultiLiveRoom2()) {
            cancelConferenceReauthTimer();
        }
    }

    public void refreshMoreHolder() {
        if (getLiveBottomHolder() != null && getLiveBottomHolder().getMoreHolder() != null) {
            getLiveBottomHolder().getMoreHolder().refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveFlagEvent event) {
        // Runs on the main thread and shows or hides the switch-room button as the event says.
        if (switchRoomTypeView != null) {
            if (event.isShow()) {
                switchRoomTypeView.setVisibility(View.VISIBLE);
            } else {
                switchRoomTypeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onUttranceEnd() {
    }

    @Override
    public void onPublishStart() {
    }

    @Override
    public void onPublishStop() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAvoidSwitch(AvoidSwitchEvent event) {
        // Replaces the preference value read at live start.
        autoInviteLink = event.isAvoid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeepUsers(final KeepUsersEvent event) {
        if (event != null) {
            List<Long> uIds = event.getUIds();
            Logger.debug(logTag2, "onKeepUsers.uIds = " + uIds);

            // Seat models come from the gift holder. When it is missing nothing is kicked.
            List<LiveMultiModel> liveMultiModelList = null;
            if (getGiftHolder() != null) {
                liveMultiModelList = getGiftHolder().getMultiModels();
            }

            if (liveMultiModelList != null) {
                StringBuilder stringBuilder = new StringBuilder();
                for (LiveMultiModel liveMultiModel : liveMultiModelList) {
                    stringBuilder.append(liveMultiModel.getNameText());
                }
                Logger.debug(logTag2, "onKeepUsers.liveMultiModelList = " + stringBuilder);

                // A null or empty keep list kicks nobody. Otherwise each seated non-zero uid not
                // in the list is kicked, except the author.
                if (uIds != null && uIds.size() > 0) {
                    for (LiveMultiModel liveMultiModel : liveMultiModelList) {
                        long uid = liveMultiModel.getUid();
                        if (uid != 0) {
                            if (!uIds.contains(uid)) {
                                Logger.debug(logTag2, "onKeepUsers.kickOutUserNow.uid 踢下麦 = " + uid);
                                if (uid != getAuthorUid()) {
                                    kickOutUserNow((int) uid, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public MultiHolder getMultiHolder2() {
        return multiHolder;
    }

    private void startLiveTimer() {
        Logger.debug(logTag2, "startLiveTimeCountDown livetime=" + roomInfo.getLiveTime() + ",isMultiLiveRoom = " + isMultiLiveRoom2() + ",isVoiceLive=" + isRoomStarted());
        // With the countdown preference off, neither the time text nor the timer is shown.
        if (!UserPreferences.isLiveCountDownOn()) {
            Logger.debug(logTag2, "startLiveTimeCountDown switch is close ");
            return;
        }
        // Cancelling first keeps only one timer running when this is called again.
        cancelLiveTimer();
        if (topHolder.getLiveTimeText() != null) {
            TextView liveTimeText = topHolder.getLiveTimeText();
            liveTimeText.setVisibility(View.VISIBLE);
        }
        if (liveTimeTimer == null) {
            liveTimeTimer = new Timer();
            // Runs every 1000 ms from 0. roomInfo.cancelLiveTimer2 is called on the timer thread,
            // and the text update is posted through liveManager and lifecycle-bound tasks.
            liveTimeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    roomInfo.cancelLiveTimer2();
                    liveManager.post(new Runnable() {
                        @Override
                        public void run() {
                            TaskScheduler.getInstance().runOnLifecycle(liveManager.getLifecycleOwner(), new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The text is live_time_format filled with
                                        // TimeUtil.formatTime of the room's live time. Failures go
                                        // to the crash reporter.
                                        String tempTime = SafeStringFormatter.format(liveManager.getString(R.string.live_time_format)
                                                , TimeUtil.formatTime(roomInfo.getLiveTime()));
                                        TaskScheduler.getInstance().runOnLifecycleOwner(liveManager.getLifecycleOwner(), new Runnable() {
                                            @Override
                                            public void run() {
                                                if (topHolder.getLiveTimeText() != null) {
                                                    topHolder.getLiveTimeText().setText(tempTime);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReporter.INSTANCE.recordException(e);
                                    }
                                }
                            });
                        }
                    });
                }
            }, 0L, 1000L);
        }
    }

    /**
     * Safe to call repeatedly; a cancelled timer is dropped so startLiveTimer can create a new
     * one.
     */
    private void cancelLiveTimer() {
        if (liveTimeTimer != null) {
            liveTimeTimer.cancel();
            liveTimeTimer = null;
        }
    }

    /**
     * Subscribed with POSTING, so the visibility change runs on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final SpeedViewEvent event) {
        speedViewShown = event.isShow();
        flowSpeedContainer.setVisibility(speedViewShown ? View.VISIBLE : View.GONE);
    }

    public Runnable checkNormalPkRunnable = new Runnable() {
        @Override
        public void run() {
            // Requests PK info only if PK did not start within the delay after accepting an
            // invite.
            if (!isPking()) {
                Logger.debug("pkmsg", "疑似接受pk邀请未正常开启pk,拉取接口");
                requestPkInfo("checkNormalPkStartRunable");
            }
        }
    };

    public Runnable pkInviteRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears the interrupted state on every holder when no PK reply arrived in time.
            setPkInviting(false);
        }
    };

    /**
     * Created by showUserRequest on first use.
     */
    public UserRequestView userRequestView = null;

    @Override
    public LiveBottomHolder createBottomHolder() {
        // Returns the base's bottom holder instead of creating a new one.
        return getLiveBottomHolder();
    }

    /** The host's own stream: live once the room has started. */
    @Override
    public boolean isPlayingLive() {
        return isRoomStarted();
    }

    /** The host is the room's author. */
    @Override
    public long getLiveUid() {
        return getAuthorUid();
    }

    /** The highest audio bitrate the host's stream reached in this live (MediaStateManager). */
    private int maxAudioBitrate;
    /** When the host's own voice was last above the speaking threshold. */
    private long lastVolumeTime;

    public int getMaxAudioBitrate() {
        return maxAudioBitrate;
    }

    public void setMaxAudioBitrate(int maxAudioBitrate) {
        this.maxAudioBitrate = maxAudioBitrate;
    }

    public long getLastVolumeTime() {
        return lastVolumeTime;
    }

    public void setLastVolumeTime(long lastVolumeTime) {
        this.lastVolumeTime = lastVolumeTime;
    }
}
