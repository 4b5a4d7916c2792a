/*
 * Base controller for a live room screen. It owns the engines that make server requests, connects
 * the room's chat socket, and sends results back to the bound room view. Work travels as numbered
 * messages through handleMessage, which splits them by code range into the handle* methods. Those
 * methods either start a request, often showing a spinner first, or pass a result to liveView,
 * usually hiding the spinner. Connection state lives in roomInfo, lastStatus, isReconnect and
 * chatRoomReleased: buildConnect stores the room and connects, onConnectStatus reacts to socket
 * status, and releaseChatRoom tears the connection down. Subclasses supply the role and the room
 * and author ids.
 */
package com.ixdevex.uplive.live.base;

import android.os.Build;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;
import com.ixdevex.ppnio.UserType;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListManager;
import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.gd.LiveSensitiveWordDao;
import com.ixdevex.uplive.guardian.engine.GuardianEngine;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.live.chatroom.ChatRoomManager;
import com.ixdevex.uplive.live.engine.LiveEngine;
import com.ixdevex.uplive.live.manager.MultiPkManager;
import com.ixdevex.uplive.live.manager.info.RoomInfoManager;
import com.ixdevex.uplive.live.multipk.LiveMultiPkApi;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.model.RoomInfoResponse;
import com.ixdevex.uplive.live.ui.SharePacketActivity;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.LiveSensitiveWord;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ErrorCallback;
import com.ixdevex.uplive.live.player.LivePlayerDelegate;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.profile.engine.RankEngine;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.LiveShare;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallShareRedPacketOuterClass;
import com.ixdevex.uplive.proto.MallTranslateAction;
import com.ixdevex.uplive.proto.RankingHostReceiveRank;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;
import com.ixdevex.uplive.proto.RoomAdminShutup;
import com.ixdevex.uplive.proto.RoomAnchorMultiliveReport;
import com.ixdevex.uplive.proto.RoomChangeMultiliveStatus;
import com.ixdevex.uplive.proto.RoomGameGet;
import com.ixdevex.uplive.proto.RoomMultiliveGameInvite;
import com.ixdevex.uplive.proto.RoomMultiliveGameJoin;
import com.ixdevex.uplive.proto.RoomMultiliveGameJump;
import com.ixdevex.uplive.proto.RoomMultiliveGameReward;
import com.ixdevex.uplive.proto.RoomMultiliveGameWait;
import com.ixdevex.uplive.proto.RoomMultiliveTurntableInvite;
import com.ixdevex.uplive.proto.RoomNormalInfoGet;
import com.ixdevex.uplive.proto.RoomNormalMGet;
import com.ixdevex.uplive.proto.SensitiveViolationReport;
import com.ixdevex.uplive.proto.account.AddedProfileGet;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.ixdevex.uplive.proto.pk.PkRevenge;
import com.ixdevex.uplive.report.ui.ReportActivity;
import com.ixdevex.uplive.service.MainService;
import com.ixdevex.uplive.utils.SensitiveWordChecker;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cig.ppct.core.ConnectParams;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionCallback;
import unnamed.ActivityLauncher;
import unnamed.AnalyticsTracker;
import unnamed.AnswerResponse;
import unnamed.AttentionResult;
import unnamed.BaseItemHolder;
import unnamed.BooleanHolder;
import unnamed.BroadcastMessage;
import unnamed.BuildIdUtils;
import unnamed.ChatMessage;
import unnamed.RedPacketGrabResult;
import unnamed.ChatMessageEvent;
import unnamed.ChatRoomError;
import unnamed.ChatRoomListener;
import unnamed.ChatRoomMessage;
import unnamed.ChatRoomSession;
import unnamed.ChatUserInfo;
import unnamed.CloseLiveEvent;
import unnamed.CollectionUtils2;
import unnamed.ConferenceInviteResult;
import unnamed.CrimStatus;
import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.FansGroupEngine;
import com.ixdevex.uplive.live.model.FollowRequest;
import unnamed.GameMode;
import unnamed.GameRewardResult;
import unnamed.GameRoomRepository;
import unnamed.GameStateEvent;
import unnamed.GiftAnimEvent;
import unnamed.GiftGoldResponse;
import unnamed.GiftInfo;
import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.GiftPropItem;
import unnamed.GiftSceneMapper;
import unnamed.GuardActionModel;
import unnamed.GuardConfigInfo;
import unnamed.GuardNumInfo;
import unnamed.GuardUserInfo;
import unnamed.LiveManager;
import unnamed.LiveShowModel;
import unnamed.Logger;
import unnamed.LongValue;
import unnamed.MallPropCode;
import unnamed.MdfTimerModel;
import unnamed.MicButtonRequest;
import unnamed.MicButtonResponse;
import unnamed.MultiOutRequest;
import unnamed.MultiUsersRequest;
import unnamed.MultiWaitListResponse;
import unnamed.PackResponse;
import unnamed.PackUseResponse;
import unnamed.PanelEvent;
import unnamed.PermissionUseRequest;
import unnamed.PkInfoResponseModel;
import unnamed.PkRevengeResponse;
import unnamed.PkRoomRequest;
import unnamed.PkRoomResponse;
import unnamed.ProfileCardInfo;
import unnamed.ProfileHolder;
import unnamed.RedPacketConfig;
import unnamed.RedPacketGrabRequest;
import unnamed.RoomGameApi;
import unnamed.RoomGameInfo;
import unnamed.RoomGameModeInfo;
import unnamed.RoomMessage;
import unnamed.RoomResult;
import unnamed.RoomUpdate;
import unnamed.RoomUserListModel;
import unnamed.SeatCallback;
import unnamed.TranslateState;
import unnamed.TranslationModel;
import unnamed.TurnTableInviteResult;
import unnamed.TurnTableJoinRequest;
import unnamed.TurnTableJoinResult;
import unnamed.UserSession;
import unnamed.ViolationReportModule;
import unnamed.VipBuySuccess;
import unnamed.ResponseModel;
import unnamed.TranslateResponse;
import unnamed.WaitListRequest;
import unnamed.VipInfo;
import unnamed.WebDialogModel;

public abstract class BaseLiveManager extends LiveManager {
    /**
     * Room view bound through setMainDC. Most handlers dereference it without a null check, so any
     * message that reaches the view must arrive only after a LiveRoomBase has been set.
     */
    public LiveRoomBase liveView;
    /**
     * Room currently connected, replaced on every buildConnect. isPkRoom, isPrivateRoom,
     * getRoomMode and getFeeType all treat null as an ordinary public room.
     */
    public RoomInfoModel roomInfo;
    public LiveEngine engine;
    /**
     * Created lazily by handleUserProfile, unlike the engines built in initEngines.
     */
    public NickEditEngine profileEngine;
    public ThirdPartyLogin loginEngine;
    public GuardianEngine guardianEngine;
    public FriendsListManager friendsEngine;
    public RankEngine rankEngine;
    public ConnectorUser.UserFight userFight;
    /**
     * Room config user-fight message parked when configuration arrives before any view is bound;
     * setMainDC shows it once liveView is set.
     */
    public ChatMessage pendingUserFight;
    /**
     * Listener handed to ChatRoomManager on connect. Each startConnectChatRoom builds a new one,
     * and releaseChatRoom sets it to null.
     */
    public ChatRoomListener connectListener;
    /**
     * Filled by initAuthorUid from the intent extra named roominfo.
     */
    public long authorUid;
    /**
     * Connection status object delivered by the chat room's onConnectionCreated callback.
     */
    public CrimStatus connectionCallback;
    /**
     * Confirms received violation messages for code 300001.
     */
    public ViolationReportModule chatMessageManager;
    /**
     * Compared with UserSession's current token by the chat room error handler and by
     * reconnectAfterTokenRefresh. The comparison decides whether reconnecting with the session
     * token is worth trying.
     */
    public String loginToken;
    /**
     * Counts token failures reported by the chat room. Failures up to the tenth lead to a
     * re-login; from the eleventh on, the chat room is released instead.
     */
    public int tokenErrorCount;
    /**
     * Set by releaseChatRoom and cleared by buildConnect. While it is true, onConnectStatus
     * ignores status changes and releaseChatRoom returns at once.
     */
    public boolean chatRoomReleased;
    /**
     * Created lazily by closeLiveQuitGame or requestGameRoomType, whichever runs first.
     */
    private RoomGameApi gameRequest;
    /**
     * Becomes true on the first successful room config response and is not reset in this class.
     */
    public boolean roomConfigLoaded = false;
    /**
     * Gates the bottom mic holder update in message 7052 for non-PK rooms.
     */
    private boolean useFriendsList = true;
    private String logTag = "BaseLiveManager";
    /**
     * Last chat room status acted on. Starting at -1 means any first status other than -1 counts
     * as a change in onConnectStatus.
     */
    public int lastStatus = -1;
    /**
     * Scene recorded by requestGiftList just before each gift-list request.
     */
    public int lastGiftScene = -1;
    /** Whether the room may continue in picture-in-picture when the viewer leaves it. */
    public static boolean canPip;
    /**
     * Fans group engine used by message 4105; created on first use and reused afterwards.
     */
    private FansGroupEngine keepAliveTask = null;
    /**
     * Turns true once the socket reports a connected status. Later connects send it both in
     * ConnectParams and in the register message built by buildChatMessage.
     */
    public boolean isReconnect = false;
    /**
     * Connected flag last computed in onConnectStatus while the view was resumed; used to suppress
     * repeated status texts.
     */
    private boolean isChatRoomConnected = false;

    /**
     * Engines are created during construction, so initEngines and resetLiveState run before any
     * view is bound. For that reason neither may touch liveView.
     */
    public BaseLiveManager(@NonNull BaseActivity context) {
        super(context);
        initEngines();
    }

    /**
     * Fragment-hosted variant; the same engine setup follows the superclass constructor.
     */
    public BaseLiveManager(BaseFragment baseFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(baseFragment, layoutInflater, viewGroup);
        initEngines();
    }

    /**
     * Static accessor used by the chat room listener's log calls to read the private tag.
     */
    public static String getLogTag(BaseLiveManager baseLiveManager) {
        return baseLiveManager.logTag;
    }

    @Override
    public BaseItemHolder getDC() {
        return mainDC;
    }

    public void setConnectionCallback(CrimStatus connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    /**
     * Turns the user's red packet choice into a gift purchase. It refuses with a toast when the
     * live has ended and refuses silently when the view forbids red packets. Otherwise it wraps a
     * MallGiftSend request in a GiftInfo and queues message 1013, which handleRoomMessage passes
     * to engine.requestGiftBuy with the current gift scene.
     */
    public void sendRedPacket(RedPacketConfig redPacketInfo) {
        if (liveView.isLiveEnded()) {
            showToastSys(R.string.share_pack_live_has_end);
            return;
        }
        if (!liveView.canSendRedPack()) {
            return;
        }

        // The GiftInfo carries the red packet holder's on-screen position alongside the request
        // built below.
        GiftInfo redPacketInfo2 = new GiftInfo(0);
        redPacketInfo2.setPosition(liveView.getLiveBottomHolder().getRedPacketHolder().getPosition());
        // Two room ids are sent: rid from the view's cached room info and roomId from getRoomId2.
        // The transaction id is derived by LiveBaseUtil.createTransactionId from the same gift id
        // and the cached room id.
        MallGiftSend.Request request = MallGiftSend.Request.newBuilder()
                .setRid((int) liveView.getRoomInfoCache().getRoomId())
                .setRoomId((int) liveView.getRoomId2())
                .setMallShareRedPacket(MallShareRedPacketOuterClass.MallShareRedPacket.newBuilder()
                        .setEffectiveTime(redPacketInfo.getEffectiveTime())
                        .setSplitNum(redPacketInfo.getSplitNum())
                        .setTotalAmount(redPacketInfo.getTotalAmount())
                        .build())
                .setScene(0)
                .setGiftId(1014)
                .setAmount(1)
                .setTransactionId(LiveBaseUtil.createTransactionId(1014L, liveView.getRoomInfoCache().getRoomId()))
                .build();

        redPacketInfo2.setRequest(request);

        Logger.d("redpack", "分享红包选择完毕 发起购买");
        sendMessage(obtainMessage(1013, redPacketInfo2));
    }

    /**
     * Loads active sensitive words off the main thread. Rows whose Status equals 1 are read from
     * the local database and installed in SensitiveWordChecker. When none are stored, a server
     * fetch starts unless the activity is finishing. Any exception, including a database failure,
     * is only logged.
     */
    public void loadSensitiveWords() {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<LiveSensitiveWord> sensitiveWords = DbHelper.getWritableSession().getLiveSensitiveWordDao().queryBuilder().
                            where(LiveSensitiveWordDao.Properties.Status.eq(1)).list();

                    if (CollectionUtils2.isEmpty(sensitiveWords) && !getContext().isFinishing()) {//本地无敏感词时立即去请求
                        engine.requestSensitiveWords(true);
                    }
                    // An empty result leaves the checker's previous words untouched.
                    if (CollectionUtils2.isNotEmpty(sensitiveWords))
                        SensitiveWordChecker.setWords(sensitiveWords);

                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * Resets per-room state: requests sensitive words, reloads offline watching, sets watching
     * mode 0, reloads local words and recomputes authorUid. It runs from initEngines, so engine
     * must already exist. If the local table is empty, loadSensitiveWords starts a second server
     * request, this time with true.
     */
    public void resetLiveState() {
        engine.requestSensitiveWords(false);
        engine.loadOfflineWatch();           //离线观看

        engine.updateWatchingMode(0);
        loadSensitiveWords();
        initAuthorUid();
    }

    /**
     * Subclasses define the viewer's role and the room's identity. The base class uses isAnchor
     * for gift lists, buildConnect and room config, and uses getAuthorUid and getRoomId for most
     * requests.
     */
    public abstract boolean isAnchor();

    public abstract String getLiveType();

    public abstract long getAuthorUid();

    public abstract long getRoomId();

    /**
     * Order matters: every engine is created before resetLiveState, which calls engine at once.
     * rankEngine is set to pages of 20 entries.
     */
    public void initEngines() {
        engine = new LiveEngine(this);
        loginEngine = new ThirdPartyLogin(this);
        guardianEngine = new GuardianEngine(this);
        friendsEngine = new FriendsListManager(this);
        rankEngine = new RankEngine(this);
        rankEngine.setPageSize(20);
        chatMessageManager = new ViolationReportModule(this);

        resetLiveState();
    }

    /**
     * A RoomInfoModel extra sets authorUid to the current user's own uid, and a LiveListModel
     * extra sets it to the listed room's uid. Any other or missing extra leaves the previous
     * value, which is 0 on the first call.
     */
    public void initAuthorUid() {
        Parcelable parcelable = context.getIntent().getParcelableExtra("roominfo");
        if (parcelable instanceof RoomInfoModel) {
            authorUid = UserSession.getUid();
        } else if (parcelable instanceof LiveListModel) {
            authorUid = ((LiveListModel) parcelable).getUid();
        }
    }

    /**
     * Delegates to ChatRoomManager with the last status seen by onConnectStatus and the room's
     * protocol flag; with no room, the old protocol is assumed.
     */
    public boolean isChatRoomAvailable() {
        boolean isNewPro = roomInfo != null && roomInfo.isNewProtocol();
        Logger.d(logTag, "isChatRoomAvailable lastStatus = " + lastStatus + ",isNewPro = " + isNewPro);
        return ChatRoomManager.getInstance().isConnected(lastStatus, isNewPro);
    }

    /**
     * Live mode 1 is what isPkRoom checks for. With no room, the result is false.
     */
    public boolean isPkRoom() {
        return roomInfo != null && roomInfo.getLiveMode() == 1;
    }

    public boolean isPrivateRoom() {
        return roomInfo != null ? roomInfo.isPrivate() : false;
    }

    /**
     * Forwards every status to the view, then acts only on a real change. A status equal to
     * lastStatus, status 2, or any status after releaseChatRoom is ignored. On a change it records
     * lastStatus and picks a connected or connecting text; other states get no text. It shows the
     * text through message 4072, may queue message 3010 for a player retry, and logs.
     */
    public void onConnectStatus(int i) {
        if (null != liveView)
            liveView.onConnectStatusChanged(i);
        boolean isNewPro = roomInfo != null && roomInfo.isNewProtocol();
        Logger.d(logTag, "onConnectStatus lastStatus =" + lastStatus + " ,status = " + i + " ,hasRelaseChatRoom = " + chatRoomReleased + ",isNewProtoSwitch = " + isNewPro);
        if (lastStatus != i && i != 2 && !chatRoomReleased) {
            lastStatus = i;
            int toast;
            if (ChatRoomManager.getInstance().isConnected(i, isNewPro)) {
                toast = R.string.live_room_connect_success;
            } else if (ChatRoomManager.getInstance().isConnecting(i, isNewPro)) {
                toast = R.string.live_room_connecting;
            } else {
                toast = -1;
            }

            // While the view is resumed, the text is posted only when the last known state is not
            // both connected and online, so a steady connection does not repeat its success text.
            // isChatRoomConnected is refreshed at the same moment. A view that is not resumed
            // always gets the text.
            if (toast != -1) {
                String connectStatusDesc = getString(toast);
                if (liveView.isResumed()) {
                    boolean isNetAvailable = MainService.networkAvailable;
                    Logger.d("chatroom liveHouse", "Connect Status-->" + i
                            + ": " + connectStatusDesc
                            + "--isChatRoomConnectSuccess-->" + isChatRoomConnected
                            + "--networkIsAvailable-->" + isNetAvailable);
                    if (!(isChatRoomConnected && isNetAvailable)) {
                        isChatRoomConnected = ChatRoomManager.getInstance().isConnected(i, roomInfo.isNewProtocol());
                        sendMessage(obtainMessage(4072, connectStatusDesc));
                    }
                } else {
                    sendMessage(obtainMessage(4072, connectStatusDesc));
                }
            }

            // 播流
            if (LivePlayerDelegate.INSTANCE.checkNeedRetry(liveView.getRoomId2(), i)) {
                sendEmptyMessage(3010);
            }

            Logger.d("chatroom", "onConnectStatus = " + i + " 状态 = "
                    + (ChatRoomManager.getInstance().isConnected(i, isNewPro) ? "连接" : "断开") + ",lastStatus =" + lastStatus);

        }
    }

    /**
     * Hands the list to the view, then posts a BooleanHolder on the event bus. It is true when any
     * gift has category 30 and is whitelisted, and false otherwise, including for an empty list.
     * Null entries are skipped, and the scan stops at the first match.
     */
    public void handleGiftList(GiftListData giftListData) {
        liveView.onGiftResponse(giftListData);
        boolean isHaveWhiteListGift = false;
        if (CollectionUtils2.isNotEmpty(giftListData.getGifts())) {
            for (PanelGift giftModel2 : giftListData.getGifts()) {
                if (giftModel2 != null
                        && giftModel2.getCategory() == 30
                        && giftModel2.isWhiteList()) {//礼物是白名单礼物
                    isHaveWhiteListGift = true;
                    break;
                }
            }
        }
        if (isHaveWhiteListGift) {
            EventBusUtils.post(new BooleanHolder(true));
        } else {
            EventBusUtils.post(new BooleanHolder(false));
        }

    }

    /**
     * Records the scene in lastGiftScene before requesting, so the field matches the request in
     * flight; the tag only feeds the log.
     */
    private void requestGiftList(String tag) {
        lastGiftScene = getLiveScene();
        engine.requestGiftList(isAnchor(), lastGiftScene);
        Logger.d("gift_list", " requestGiftList lastGiftSence " + lastGiftScene + " tag = " + tag);
    }

    public void loadRoomInfo() {
        engine.requestRoomInfo();
    }

    /**
     * Repeats the offline-watch and watching-mode reset of resetLiveState and adds message 4049.
     * That message carries no object, so handleExtraMessage runs engine.calculateMdf with
     * MallPropCode's default code.
     */
    public void resetConnectState() {
        engine.loadOfflineWatch();           //离线观看
        engine.updateWatchingMode(0);
        sendEmptyMessage(4049);
    }

    /**
     * The gift list uses the gift scene from getLiveScene, while this room setting request passes
     * getRoomMode; message 1064 instead passes getLiveScene.
     */
    public void requestGiftInfos() {
        requestGiftList("requestGiftInfos");

        engine.requestRoomSetting(getRoomMode());
    }

    /**
     * The error details are dropped; chatRoomError only logs and queues message 3002.
     */
    public void onRoomError(ChatRoomError error) {
        chatRoomError();
    }

    /**
     * The log prints author and room ids only when the view has cached room info; otherwise those
     * parts are blank.
     */
    public void onRoomOrAuthorNotExist() {
        Logger.d(logTag, "roomOrAuthorNotExist author id " + (liveView.getRoomInfoCache() != null ? (Object) Long.valueOf(liveView.getAuthorUid()) : "")
                + " roomid " + (liveView.getRoomInfoCache() != null ? (Object) Long.valueOf(liveView.getRoomId2()) : ""));
        chatRoomError();
    }

    /**
     * Maps the room to the mode sent with requestRoomSetting. A PK room gives -1, a private room
     * 3, and any other room or no room 0. PK is tested first, so a private PK room still yields
     * -1.
     */
    public int getRoomMode() {
        return isPkRoom() ? -1 : (roomInfo != null && roomInfo.isPrivate()) ? 3 : 0;
    }

    /**
     * Does nothing when the config has no user-fight message. Otherwise it shows the message now,
     * or parks it in pendingUserFight until a view is bound.
     */
    public void updateUserFight(@NonNull RoomConfigInfoModel configInfo) {
        if (configInfo.getUserFightMsg() != null) {
            if (liveView != null) {
                liveView.showUserFight(configInfo.getUserFightMsg());
            } else {
                // 界面还未绑定时先缓存，绑定后再展示
                pendingUserFight = configInfo.getUserFightMsg();
            }
        }
    }

    /**
     * Only a LiveRoomBase becomes liveView; other holders reach the superclass alone. A parked
     * user-fight message is shown right after binding.
     */
    @Override
    public void setMainDC(BaseItemHolder baseFragment2) {
        super.setMainDC(baseFragment2);
        if (baseFragment2 instanceof LiveRoomBase) {
            liveView = (LiveRoomBase) baseFragment2;

            if (null != pendingUserFight)
                liveView.showUserFight(pendingUserFight);
        }
    }

    /**
     * Routes by message code, and the order of the tests matters. 4165, 4163 and 4160 are matched
     * first. Everything from 51001 up, including 300001 and 300002, goes to handleLiveViewMessage,
     * and 13002 to 13099 go to handleRankMessage. 10057, 10058 and 10014 are handled directly.
     * Codes 1000 to 3000 split into six sub-ranges; a code in that span but in no sub-range, such
     * as 1500 or 2500, is dropped. All remaining codes, including 101, 3002, 7000 and 19001, reach
     * handleExtraMessage.
     */
    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 4165) {
            closeLiveQuitGame();
        } else if (msg.what == 4163) {
            requestGameRoomType();
        } else if (msg.what == 4160) {
            onGiftGoldResponse(msg);
        } else if (msg.what >= 51001) {//用户列表优先最高
            handleLiveViewMessage(msg);
        } else if (msg.what >= 13002 && msg.what < 13100) {//排行榜消息
            handleRankMessage(msg);
        } else if (msg.what == 10057) {
            handleUserProfile(msg);
        } else if (msg.what == 10058) {
            handleFarmGameLevel(msg);
        } else if (msg.what == 10014) {
            engine.requestGuardBalance(getAuthorUid());
        } else if (msg.what >= 1000 && msg.what <= 3000) {
            if (msg.what >= 1000 && msg.what < 1030) {
                handleRoomMessage(msg);
            } else if (msg.what >= 1030 && msg.what < 1060) {
                handleAdminMessage(msg);
            } else if (msg.what >= 1060 && msg.what < 1100) {
                handleRankingMessage(msg);
            } else if (msg.what >= 2000 && msg.what < 2030) {
                handleLiveEventMessage(msg);
            } else if (msg.what >= 2030 && msg.what < 2060) {
                handleLiveActionMessage(msg);
            } else if (msg.what >= 2060 && msg.what < 2100) {
                handleStatusMessage(msg);
            }
        } else {//其余消息处理
            handleExtraMessage(msg);
        }
    }

    /**
     * Handles user-list, friends-list and share results plus two violation codes. List payloads
     * arrive as raw Lists and are cast without checks. 51001 and 51003 both hide the spinner and
     * replace the viewer list, differing only in the flag passed to notifyUserListChanged.
     */
    private void handleLiveViewMessage(Message msg) {
        switch (msg.what) {
            case 51001://直播间在线用户列表
            {
                dismissLoading();
                liveView.setFriendListEnabled(false);
                liveView.notifyUserListChanged((List) msg.obj, false);
                break;
            }
            case 51002: {
                liveView.setFriendListEnabled(false);
                friendsEngine.loadCommonViewers();
                break;
            }
            case 51003: {
                dismissLoading();
                liveView.setFriendListEnabled(false);
                liveView.notifyUserListChanged((List) msg.obj, true);
                break;
            }
            case 51004:
                liveView.setFriendListStatus(msg.arg1);
                break;

            case 51005:
                liveView.notifyFriendsListsUserInfo((UserInfo) msg.obj);
                break;
            case 51007:
                // 51007 and 51009 differ only in the flag passed to loadOnlineFans; both then
                // refresh the friends lists.
                friendsEngine.loadOnlineFans(false);
                liveView.refreshFriendsLists();
                break;
            case 51008:
                liveView.setFriendListEnabled(true);
                friendsEngine.loadFriends((Integer) msg.obj);
                break;
            case 51009:
                friendsEngine.loadOnlineFans(true);
                liveView.refreshFriendsLists();
                break;
            case 51010://分享
                liveView.onShareResponse((LiveShareResponse) msg.obj);
                break;
            case 51011:
                liveView.getShareHolder().showSharePacket();
                break;
            case 300001:
                chatMessageManager.confirmReceive((String) msg.obj);
                break;
            case 300002: //违规警告信息
                // A null violation payload resets the PK state instead of showing a report.
                if (msg.obj == null) {
                    liveView.resetPkState();
                } else {
                    liveView.showViolationReport((SensitiveViolationReport.ViolationInfo) msg.obj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each rank result goes to the PK rank holder when its rank type names PK and to the profile
     * holder otherwise; the early return skips the second call. Requests 13006 and 13008 use the
     * PK holder's model for the PK day and PK total date types. 13006 always asks for page 1,
     * while 13008 uses arg1 as the page.
     */
    private void handleRankMessage(Message msg) {
        switch (msg.what) {
            case 13002:
                if (((RoomResult) msg.obj).getTypeModel().getRankType().equals(RankListManager.RankType.PK.toString())) {
                    liveView.getPkRankHolder().updateRankList((RoomResult) msg.obj, msg.arg1);
                    return;
                }
                liveView.getProfileHolder().updateRankList((RoomResult) msg.obj, msg.arg1);
                break;
            case 13003:
                if (((RoomResult) msg.obj).getTypeModel().getRankType().equals(RankListManager.RankType.PK.toString())) {
                    liveView.getPkRankHolder().appendRankList((RoomResult) msg.obj);
                    return;
                }
                liveView.getProfileHolder().appendRankList((RoomResult) msg.obj);
                break;
            case 13005:
                if (((RoomResult) msg.obj).getTypeModel().getRankType().equals(RankListManager.RankType.PK.toString())) {
                    liveView.getPkRankHolder().onRankFailed((RoomResult) msg.obj);
                    return;
                }
                liveView.getProfileHolder().onRankFailed((RoomResult) msg.obj);
                break;
            case 13006: {
                String dateType = (String) msg.obj;
                RankTypeModel rankTypeModel = liveView.getProfileHolder().getRankTypeModel();
                RankTypeModel requestModel = !TextUtils.isEmpty(dateType)
                        && (dateType.equals(RankListManager.RankDateType.PK_DAY.toString())
                        || dateType.equals(RankListManager.RankDateType.PK_ALL.toString())) ? liveView.getPkRankHolder().getRankTypeModel() : rankTypeModel;
                rankEngine.requestRankList(1, requestModel, (String) msg.obj);
                break;
            }
            case 13008: {
                String dateType = (String) msg.obj;
                RankTypeModel rankTypeModel = liveView.getProfileHolder().getRankTypeModel();
                RankTypeModel requestModel = !TextUtils.isEmpty(dateType)
                        && (dateType.equals(RankListManager.RankDateType.PK_DAY.toString())
                        || dateType.equals(RankListManager.RankDateType.PK_ALL.toString())) ? liveView.getPkRankHolder().getRankTypeModel() : rankTypeModel;
                rankEngine.requestRankList(msg.arg1, requestModel, (String) msg.obj);
                break;
            }
            case 13009:
                // A user who still needs to log in gets neither the rank refresh nor chat enabled.
                if (LoginChecker.needLogin(getContext())) {
                    return;
                }
                liveView.getProfileHolder().refreshRank();
                liveView.getLiveBottomHolder().enableChat();
                break;
            default:
                break;
        }
    }

    /**
     * The profile engine is built on first use; obj must be a Long user id.
     */
    public void handleUserProfile(Message msg) {
        if (null == profileEngine)
            profileEngine = new NickEditEngine(this);
        profileEngine.requestProfile((Long) msg.obj);
    }

    /**
     * The uid travels in arg1 as an int; a null response is ignored.
     */
    public void handleFarmGameLevel(Message msg) {
        AddedProfileGet.Response userProfileInfo = (AddedProfileGet.Response) msg.obj;
        int uid = msg.arg1;
        if (null != userProfileInfo) {
            liveView.setFarmGameLevel(userProfileInfo.getFarmGameLevel(), uid);
        }

    }

    /**
     * Handles codes 1000 to 1029: camera and music controls, gift purchase, profile, follow, share
     * and report. Request codes usually show the spinner before calling engine, and their result
     * codes hide it and update the view. 1013 is where sendRedPacket's purchase ends up.
     */
    public void handleRoomMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                liveView.switchCamera();
                break;
            case 1003:
                liveView.showMdf((Boolean) msg.obj, msg.arg1);
                break;
            case 1008:
                liveView.setMusicMode((Boolean) msg.obj);
                break;
            case 1010:
                liveView.updateMusicVolume((Integer) msg.obj);
                break;
            case 1013://礼物点击请求购买
                engine.requestGiftBuy((GiftInfo) msg.obj, getLiveScene());
                break;
            case 1014://礼物点击请求购买的返回结果
                dismissLoading();
                liveView.handleGiftBuyResult((GiftInfo) msg.obj, true);
                break;
            case 1015:
                dismissLoading();
                ProfileModel userInfo = (ProfileModel) msg.obj;
                // Only a successful profile is published on the event bus and applied; a failed or
                // null one just hides the spinner.
                if (null != userInfo && userInfo.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    EventBusUtils.post(new ProfileHolder(userInfo));
                    liveView.onModelUpdate((ProfileModel) msg.obj, msg.arg1);
                }
                break;
            case 1016:
                liveView.getLiveBottomHolder().onUrlClick((String) msg.obj);
                break;
            case 1017://接收到文本消息
                liveView.onReceiveMsg((ChatMessage) msg.obj);
                break;
            case 1018:
                // Following needs a logged-in user and a non-zero target uid. A zero target gets a
                // failure toast and no request, and arg1 passes through to engine.follow
                // unchanged.
                if (LoginChecker.needLogin(getContext())) {
                    break;
                }
                if (null != msg.obj) {
                    FollowRequest followProto = (FollowRequest) msg.obj;
                    if (followProto.getRequest().getFuid() == 0) {
                        showToastSys(R.string.live_attention_failure);
                    } else {
                        showloading();
                        engine.follow(followProto, msg.arg1);
                    }
                }
                break;
            case 1019:
                dismissLoading();
                liveView.onFollowResponse((AttentionResult) msg.obj);
                break;
            case 1020://取消关注
                // Unfollow skips the login check and the spinner that follow uses; a zero target
                // gets a failure toast.
                if (null != msg.obj) {
                    FollowUserUnfollow.Request request = (FollowUserUnfollow.Request) msg.obj;
                    if (request.getFuid() == 0)
                        showToastSys(R.string.live_remove_attention_failure);
                    else
                        engine.unfollow(request);
                }
                break;
            case 1021:
                liveView.onRemoveAttentionResponse((AttentionResult) msg.obj);
                break;
            case 1022:
                showloading();
                engine.requestShare((LiveShare.Request) msg.obj);
                break;
            case 1023:
                dismissLoading();
                // A null share result means failure and shows a short error toast.
                if (null != msg.obj) {
                    liveView.onShareResponse((LiveShareResponse) msg.obj);
                } else {
                    showToastShort(R.string.live_share_error);
                }
                break;
            case 1027:
                liveView.releaseComponents();
                break;
            case 1028:
                // The report screen gets the user name the view knows for that id.
                long userId = (Long) msg.obj;
                String userName = liveView.getUserNameById(userId);
                ReportActivity.Companion.start(context, userId, userName);
                break;
            case 1029:
                ResultResponse.Code code = (ResultResponse.Code) msg.obj;
                // Only success is announced; other result codes pass silently.
                if (ResultResponse.Code.SC_SUCCESS == code) {
                    showToastShort(R.string.profile_report_success);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Codes 1060 to 1099: host rank request and result, invisibility, translate state and a room
     * setting refresh.
     */
    public void handleRankingMessage(Message msg) {
        switch (msg.what) {
            case 1060:
                engine.requestHostRank((RankingHostReceiveRank.Request) msg.obj);
                break;
            case 1061:
                liveView.getTopHolder().updateAuthorRank((AuthorRank) msg.obj);
                break;
            case 1062://隐身模式
                engine.setInvisible((Boolean) msg.obj);
                break;
            case 1063:
                liveView.getLiveBottomHolder().updateTranslateState((TranslateState) msg.obj);
                break;
            case 1064:
                engine.requestRoomSetting(getLiveScene());
                break;
            default:
                break;
        }
    }

    /**
     * Codes 2060 to 2099 update status views. 2061 is the only request here, and 2062 hides its
     * spinner. 2073 carries two balance values, in arg1 and arg2.
     */
    public void handleStatusMessage(Message msg) {
        switch (msg.what) {
            case 2080:
                LiveMultiModel multiModel = (LiveMultiModel) msg.obj;
                liveView.getLiveBottomHolder().updateMultiLevel(multiModel);
                break;
            case 2060:
                liveView.updateMultiStatus((Boolean) msg.obj);
                break;
            case 2061:
                showloading();
                engine.changeMultiStatus((RoomChangeMultiliveStatus.Request) msg.obj);
                break;
            case 2062:
                dismissLoading();
                liveView.getGameHolder().onMultiStatusChanged((ResultResponse.Result) msg.obj);
                break;
            case 2063:
                liveView.getGiftHolder2().onRegisterSuccess();
                liveView.getGiftHolder2().setLiveStarted(liveView.isLiveStarted);
                break;
            case 2064:
                liveView.getVipSeatManager().requestVip();
                break;
            case 2065:
                liveView.getTopHolder().getCarEntryHolder().showCarEntry();
                break;
            case 2066:
                liveView.getGuardianOpenManager().clearFansGroup();
                break;
            case 2067:
                liveView.getTopHolder().updateWeekStar();
                break;
            case 2068:
                liveView.getVipSeatManager().onVipResponse();
                break;
            case 2069://礼物列表返回
                liveView.onGiftListResponse((GiftListData) msg.obj);
                break;
            case 2070: // 余额信息
                liveView.getLiveBottomHolder().onBalanceInfo((GiftoMallBalanceInfo.Response) msg.obj);
                break;
            case 2071: // 更新周星
                engine.requestWeekStar((Long) msg.obj);
                break;
            case 2072:
                liveView.getProfileHolder().refreshVipStatus();
                break;
            case 2073: // 更新余额
                liveView.getLiveBottomHolder().updateBalance(msg.arg1, msg.arg2);
                break;
            case 2074://守护弹框
                liveView.getGuardianOpenManager().showGuardDialog((GuardActionModel) msg.obj);
                break;
            case 2075://守护弹框 关闭
                liveView.getGuardianOpenManager().dismissGuardDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Codes 2000 to 2029. 2003, 2007, 2017, 2020 and 2028 call engine. 2020 and 2028 show a
     * spinner that 2021 and 2029 hide.
     */
    public void handleLiveEventMessage(Message msg) {
        switch (msg.what) {
            case 2003:
                engine.requestShow((LiveShowModel) msg.obj);
                break;
            case 2004:
                liveView.onShowResponse((LiveShowModel) msg.obj);
                break;
            case 2005: {
                requestGiftList("msg");
                break;
            }
            case 2006:
                liveView.updateDoubleStatus((Boolean) msg.obj);
                break;
            case 2007:
                engine.translate((TranslationModel) msg.obj);
                break;
            case 2008:
                liveView.onTranslateResponse((TranslateResponse) msg.obj);
                break;
            case 2009:
                // The VIP purchase notice combines the Integer in obj with the current user's
                // session name, avatar and grade.
                VipBuySuccess vipBuySuccess = new VipBuySuccess((Integer) msg.obj, UserSession.getUserName(), UserSession.getAvatar(), UserSession.getProfile().getGrade());
                liveView.onVipBuySuccess(vipBuySuccess);
                break;
            case 2010:
                // Reaches directly into the view's gift animation holder.
                liveView.liveHolder.giftAnimHolder.updateGiftName((String) msg.obj);
                break;
            case 2011:
                onRoomConfigReceived(msg);
                break;
            case 2013:
                liveView.showIntermediary((Boolean) msg.obj);
                break;
            case 2017:
                // A null translate action is skipped rather than sent.
                if (null != msg.obj) {
                    Logger.d(logTag, "LIVE_TRANSLATE_ACTION obj = " + msg.obj);
                    engine.translateAction((MallTranslateAction.Request) msg.obj);
                }
                break;
            case 2018:
                liveView.handleVmMsg((ResponseModel) msg.obj);
                break;
            case 2019:
                liveView.sendLiveAction((Integer) msg.obj);
                break;
            case 2020: {
                showloading();
                engine.grabRedPacket((RedPacketGrabRequest) msg.obj);
            }
            break;
            case 2021:
                dismissLoading();

                RedPacketGrabResult chatMessage = (RedPacketGrabResult) msg.obj;
                liveView.onRedpackResult(chatMessage);
                break;
            case 2022:
                liveView.postChatMsg((ChatMessage) msg.obj);
                break;
            case 2024:
                liveView.handleMarqueeClick((LiveListModel) msg.obj);
                break;
            case 2025: {
                // The first flag is true when the socket uid belongs to someone other than the
                // current user; arg1 == 1 is passed as the second flag.
                long socketUid = (Long) msg.obj;
                liveView.updateSeatState(socketUid != UserSession.getUid(), msg.arg1 == 1);
            }
            break;
            case 2027: {
                dismissLoading();
                liveView.onSeatChanged((SeatCallback) msg.obj);
            }
            break;
            case 2028: {
                showloading();
                engine.submitAnswer((PermissionUseRequest) msg.obj);
            }
            break;
            case 2029: {
                dismissLoading();
                liveView.onAnswerResponse((AnswerResponse) msg.obj);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Codes 1030 to 1059: gift sending, admin mute and disable, blacklist and the share red packet
     * flow. Blacklist add and remove both post a LongValue event and update the view with the uid
     * carried back in obj.
     */
    public void handleAdminMessage(Message msg) {
        switch (msg.what) {
            case 1030://礼物赠送
                engine.sendGift((GiftInfo) msg.obj);
                break;
            case 1031://礼物赠送返回
                liveView.handleGiftBuyResult((GiftInfo) msg.obj, false);
                break;
            case 1032:
                liveView.initLiveViews();
                break;
            case 1033:
                liveView.updateProfile((ProfileModel) msg.obj);
                break;
            case 1035:
                engine.shutUp((RoomAdminShutup.Request) msg.obj);
                break;
            case 1036:
                liveView.getUserHolder().onShutUpResponse((ResponseBaseModel) msg.obj);
                break;
            case 1037:
                // Mute and disable failures show the same toast text.
                showToastShort(R.string.live_shutup_fail);
                break;
            case 1038:
                engine.disableAnchor((RoomAdminDisabledAnchor.Request) msg.obj);
                break;
            case 1039:
                liveView.getUserHolder().onSackResponse((ResponseBaseModel) msg.obj);
                break;
            case 1040:
                showToastShort(R.string.live_shutup_fail);
                break;
            case 1041:
                // Reloads local sensitive words, requesting them from the server only when none
                // are stored.
                loadSensitiveWords();
                break;
            case 1044:
                showloading();
                engine.addBlacklist((Long) msg.obj);
                break;
            case 1045: {
                dismissLoading();
                showToastShort(R.string.black_add_success);
                EventBusUtils.post(new LongValue());
                liveView.updateBlacklist(true, (Long) msg.obj);
            }
            break;
            case 1046:
                dismissLoading();
                showToastShort(R.string.black_add_failed);
                break;
            case 1047:
                showloading();
                engine.removeBlacklist((Long) msg.obj);
                break;
            case 1048:
                dismissLoading();
                String tip = getString(R.string.black_remove_success);
                showToastShort(tip);
                EventBusUtils.post(new LongValue());
                liveView.updateBlacklist(false, (Long) msg.obj);

                break;
            case 1049:
                dismissLoading();
                showToastShort(R.string.black_remove_failed);
                break;
            case 1050:
                engine.buyGift((GiftInfo) msg.obj);
                break;
            case 1051:
                liveView.refreshRoomSession();
                break;
            case 1053:
                liveView.getLiveBottomHolder().postChatMessage((ChatMessage) msg.obj);
                break;
            case 1054:
                liveView.getLiveBottomHolder().enableChat();
                break;
            case 1055:

                // The share red packet entry needs a login and the view's permission. It tracks
                // the click, asks engine for the packet, and dismisses the red packet holder while
                // the request runs.
                if (LoginChecker.needLogin(getContext())) {
                    break;
                }
                if (liveView.canSendRedPack()) {
                    AnalyticsTracker.trackCountryEvent(getContext(), "sharepackets_button_click");
                    showloading();
                    engine.requestSharePacket();

                    liveView.getLiveBottomHolder().getRedPacketHolder().dismiss();
                }
                break;
            case 1056:
                dismissLoading();
                ResponseBaseModel responseBaseModel = (ResponseBaseModel) msg.obj;
                // Success opens SharePacketActivity, and a mall balance that is too low is passed
                // to the view as live action -1. Any other code only hides the spinner.
                if (ResultResponse.Code.SC_SUCCESS == responseBaseModel.getCode()) {
                    ActivityLauncher.start(getContext(), SharePacketActivity.class);
                } else if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == responseBaseModel.getCode()) {
                    liveView.sendLiveAction(-1);
                }
                break;
            case 1057:
                dismissLoading();
                break;
            case 1058:
                liveView.onTurntableInviteResponse();
                break;
            default:
                break;
        }
    }

    /**
     * Codes 2030 to 2059: watching mode, wait lists, gift wall, room games, gift lists, multi-live
     * users and broadcasts.
     */
    public void handleLiveActionMessage(Message msg) {
        switch (msg.what) {
            case 2030:
                engine.updateWatchingMode(msg.arg1);
                // Only watching mode 1 shows the spinner.
                if (msg.arg1 == 1) {
                    showloading();
                }
                break;
            case 2031: {
                dismissLoading();
                VipInfo requestUserfight = (VipInfo) msg.obj;
                liveView.onUserFightUpdate(requestUserfight, msg.arg1 == 1);
            }
            break;
            case 2032://连麦等待列表请求
                engine.requestWaitList((WaitListRequest) msg.obj);
                break;
            case 2033:
                liveView.onTopUserListResponse((RoomUserListModel) msg.obj);
                break;
            case 2034:
                engine.requestGiftWall();
                break;
            case 2035:
                liveView.onActionResult((PackResponse) msg.obj);
                break;
            case 2037:
                ProfileModel model = (ProfileModel) msg.obj;
                liveView.showUserCard(model.getUidLong(), model.getUsername());
                break;
            case 2038:
                // Room games are requested only while a room is connected. The request carries the
                // user's country, the room and author ids, and the current time as lastTime.
                if (roomInfo != null) {
                    RoomGameGet.Request request = RoomGameGet.Request.newBuilder()
                            .setCountryCode(UserSession.getCountryCode())
                            .setRoomId(roomInfo.getRoomId())
                            .setLastTime(System.currentTimeMillis())
                            .setZuid(roomInfo.getUid())
                            .build();
                    engine.requestRoomGame(request);
                }
                break;
            case 2039: {
                RoomGameGet.Response response = (RoomGameGet.Response) msg.obj;
            }
            break;
            case 2041:
                // A null list is forwarded as null rather than replaced by an empty list, and
                // nothing happens without a bound view.
                if (liveView != null)
                    liveView.updateMdfUsers(msg.obj != null ? (List) msg.obj : null);
                break;
            case 2042:
                liveView.checkUserForFight((Integer) msg.obj);
                break;
            case 2043:
                // 2043 reaches handleGiftList, which also publishes the whitelist flag.
                handleGiftList((GiftListData) msg.obj);
                break;
            case 2044:
                engine.requestMdfUser((Long) msg.obj);
                break;
            case 2045:
                liveView.onLiveEvent((RoomUpdate) msg.obj);
                break;
            case 2046:
                engine.checkCarUser((Long) msg.obj);
                break;
            case 2047:
                liveView.topHolder.updateVipQueue((List) msg.obj);
                break;
            case 2048:
                engine.requestMultiUsers((MultiUsersRequest) msg.obj);
                break;
            case 2049://直播间广播
                liveView.handleBroadcastMsg((BroadcastMessage) msg.obj);
                break;
            case 2051: {
                dismissLoading();
                MultiWaitListResponse response = (MultiWaitListResponse) msg.obj;
                liveView.handleMultiWaitList(response);
            }
            break;
            case 2057://主播的数据
                engine.reportMultiAnchor((RoomAnchorMultiliveReport.Request) msg.obj);
                break;
            case 2059:
                liveView.getLiveBottomHolder().onDeskNotLive();
                break;
            default:
                break;
        }
    }

    /**
     * Handles codes that no earlier range claimed: PK, web dialogs, chat room connection (101 and
     * 10002), profile cards, mic control, multi-live games, guard and fans group, props and
     * turntables.
     */
    public void handleExtraMessage(Message message) {
        switch (message.what) {
            case 4021:
                engine.requestPkInfo((PkInfoGet.Request) message.obj);
                break;
            case 4022:
                // A failure while the view applies PK info is logged, so the handler keeps
                // running.
                try {
                    liveView.onPkInfoResponse((PkInfoResponseModel) message.obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log(e.getMessage());
                }
                break;
            case 4055:
                getLiveView().onPkStart();
                break;
            case 4056:
                getLiveView().setPropOpen((Boolean) message.obj);
                break;
            case 4075:
                liveView.openUrlInWebView((String) message.obj);
                break;
            case 4076:
                liveView.openWebDialog((WebDialogModel) message.obj);
                break;
            case 101://连接聊天室
                // Starts a chat room connection for the RoomInfoModel in obj; buildConnect needs
                // it non-null.
                RoomInfoModel roomInfo = (RoomInfoModel) message.obj;
                buildConnect(roomInfo);
                break;
            case 4046:
                liveView.showSuperStarMeeting();
                break;
            case 4060:
                engine.requestRoomInfo();
                break;
            case 4078:
                showloading();
                engine.requestPkRoom((PkRoomRequest) message.obj);
                break;
            case 4079:
                dismissLoading();
                liveView.onPkInfo((PkRoomResponse) message.obj);
                break;
            case 4080:
                if (null != message.obj) {
                    ChatMessageEvent model = (ChatMessageEvent) message.obj;
                    Logger.d(logTag, "LIVE_GET_PROFILE_NEW request " + model);
                    // The profile card request may also update the seat state and show a spinner;
                    // 4081 hides it when the card arrives.
                    if (model.isUpdateSeat()) {
                        liveView.updateSeatState(model.getUid() != UserSession.getUid(), model.isSeatOpen());
                    }
                    if (model.isShowLoading()) {
                        showloading();

                    }
                    engine.requestProfileCard(model);
                }
                break;
            case 4081:
                dismissLoading();
                liveView.onProfileCard((ProfileCardInfo) message.obj);
                break;
            case 4082:

                showloading();
                engine.requestMicButton((MicButtonRequest) message.obj);
                break;
            case 4083:

                dismissLoading();
                // A null mic result only hides the spinner.
                if (null != message.obj)
                    liveView.onMicButtonResponse((MicButtonResponse) message.obj);
                break;
            case 4084:
                engine.resetJoinMic();
                break;
            case 4085:
                liveView.handleResponseModel((ResponseBaseModel) message.obj);
                break;
            case 4114: {
                resetRoomState();
                break;
            }
            case 4124:
                liveView.onInteractionCreated();
                break;
            case 4125:
                liveView.onInteractionClosed();
                break;
            case 4132:
                showFansGroupDialog();
                break;
            case 4133:
                showloading();
                engine.inviteGame((RoomMultiliveGameInvite.Request) message.obj);
                break;
            case 4134:
                dismissLoading();
                liveView.onGameInviteResponse((ResponseBaseModel) message.obj);
                break;
            case 4135:
                showloading();
                engine.joinGame((RoomMultiliveGameJoin.Request) message.obj);
                break;
            case 4136:
                dismissLoading();
                liveView.onGameJoinResponse((ResponseBaseModel) message.obj);
                break;
            case 4137:
                showloading();
                engine.waitGame((RoomMultiliveGameWait.Request) message.obj);
                break;
            case 4138:
                dismissLoading();
                liveView.onGameWaitResponse((ResponseBaseModel) message.obj);
                break;
            case 4139:
                showloading();
                engine.jumpGame((RoomMultiliveGameJump.Request) message.obj);
                break;
            case 4140:
                dismissLoading();
                liveView.onGameJumpResponse((ResponseBaseModel) message.obj);
                break;
            case 4141:
                showloading();
                engine.rewardGame((RoomMultiliveGameReward.Request) message.obj);
                break;
            case 4142:
                dismissLoading();
                liveView.onGameRewardResponse((GameRewardResult) message.obj);
                break;
            case 4143:
                liveView.onRoomGameInfo((RoomGameInfo) message.obj);
                break;
            case 4145:
                liveView.updateGameCount((Integer) message.obj);
                break;
            case 4146:     //登录房间消息
                // The room login uses the subclass's author uid and room id.
                engine.loginRoom(getAuthorUid(), getRoomId());
                break;
            case 4147:
                // An Integer obj equal to 1 is passed as true; any other value as false.
                liveView.onProfileLoadResult((Integer) message.obj == 1);
                break;
            case 4148:     // the balloon game's entry icon: its config opens the game (4149)
                showloading();
                engine.requestBalloonConfig(getAuthorUid());
                break;
            case 4149:
                dismissLoading();
                liveView.onActionCallback((ActionCallback) message.obj);
                break;
            case 4150:
                liveView.onProfileLoaded((ProfileModel) message.obj);
                break;
            case 4151:
                showloading();
                engine.requestAnchorUserList();
                break;
            case 4152:
                dismissLoading();
                liveView.updateUserList((List) message.obj);
                break;
            case 4157:
                liveView.showChatMessage((ChatMessage) message.obj);
                break;
            case 7000://连麦请求消息
                ConferenceInviteResult invite = (ConferenceInviteResult) message.obj;

                liveView.handleConferenceResult(invite);
                break;
            case 7001:
                ConferenceInviteRequest request = (ConferenceInviteRequest) message.obj;
                Logger.d(logTag, "LIVE_MSG_REQUEST_MICLINK request = " + request);
                handleConferenceInvite(request, message.arg1);
                break;
            case 7002:
                // obj must be an Integer; it is unboxed for changePermission.
                engine.changePermission(((Integer) message.obj).intValue());
                break;
            case 7003:
                liveView.onConferenceUserUpdate((PanelEvent) message.obj);
                break;
            case 7024:
                engine.multiOut((MultiOutRequest) message.obj);
                break;
            case 7051:
                onResultReceived((ResultResponse.Result) message.obj);
                break;
            case 7052:
                // The close request is sent only when a room is set. The view update goes to the
                // PK multi holder in a PK room, or otherwise to the bottom mic holder when
                // useFriendsList is set.
                showloading();
                if (this.roomInfo != null) {
                    engine.closeMic(this.roomInfo.getRoomId(), (Long) message.obj);
                }
                if (isPkRoom()) {
                    liveView.getMultiHolder().onMicClosed((Long) message.obj);
                    break;
                }
                if (useFriendsList)
                    liveView.getLiveBottomHolder().micHolder.onMicClosed((Long) message.obj);
                break;
            case 7068:
                // Leaving and exiting multi-live both need the room and its multi id. 7080 still
                // tells the view about the exit when no room is set.
                if (this.roomInfo != null) {
                    engine.leaveMulti(this.roomInfo.getRoomId(), this.roomInfo.getMultiId());
                }
                break;
            case 7080:
                if (this.roomInfo != null) {
                    engine.exitMulti(this.roomInfo.getRoomId(), this.roomInfo.getMultiId());
                }
                liveView.onMultiExit();
                break;
            case 10000:
                // General network error: hides the spinner and logs the payload if there is one.
                // requestGameRoomType's failure also lands here.
                dismissLoading();
                Logger.d("baselivemanager", "net error " + (message.obj == null ? "" : message.obj));
                break;
            case 10001: {
                // Only the daily invite limit code shows a message; other codes are ignored.
                if (message.obj instanceof ResultResponse.Code) {
                    ResultResponse.Code code = (ResultResponse.Code) message.obj;
                    switch (code) {
                        case SC_LIVE_ROOM_INVITE_LIMIT_DAILY: {
                            showToastShort(R.string.invite_user_limited);
                            break;
                        }
                        default:
                            break;
                    }
                }

            }
            break;
            case 10002:
                // Reconnects with the stored room; this.roomInfo must be non-null when this
                // message arrives.
                buildConnect(this.roomInfo);
                break;
            case 19001:
                guardianEngine.requestAccumulated(getAuthorUid());
                break;
            case 19002:
                liveView.onFansGroupUpdate((GuardConfigInfo) message.obj);
                break;
            case 19003:
                showToastSys(R.string.guard_config_failure);
                break;
            case 19004:
                // Shows the spinner for the guard count request; 19007 hides it on failure and
                // marks the guard view as failed.
                showloading();
                guardianEngine.requestGuardNum(getAuthorUid(), getRoomId(), (Integer) message.obj, 0);
                break;
            case 19005:
                liveView.onGuardUserInfo((GuardUserInfo) message.obj);
                break;
            case 19006:
                GuardNumInfo guardNumInfo = (GuardNumInfo) message.obj;
                liveView.onGuardInfoResponse(guardNumInfo);
                break;
            case 19007:
                dismissLoading();
                showToastShort(R.string.net_error);
                liveView.setGuardFailed(true);
                break;
            case 19009:
                guardianEngine.requestGuarderInfo(getAuthorUid(), getRoomId());
                break;
            case 19010:
                // A positive count in arg1 updates the fans group display; zero or a negative
                // value clears it.
                if (message.arg1 > 0) {
                    liveView.getGuardianOpenManager().updateFansGroup(message.arg1);
                } else {
                    liveView.getGuardianOpenManager().clearFansGroup();
                }
                break;
            case 4048:
                if (liveView.getLiveBottomHolder() != null) {
                    liveView.getLiveBottomHolder().refreshBottom();
                }
                break;
            case 4049:
                // Without obj, MallPropCode's default code is used; this is the path
                // resetConnectState takes.
                engine.calculateMdf(null == message.obj ? MallPropCode.INSTANCE.getDefaultCode() : ((Integer) message.obj).intValue());
                break;
            case 4050:
                liveView.onMdfTimer((MdfTimerModel) message.obj);
                break;
            case 4051:
                engine.usePropAnim((GiftPropItem) message.obj);
                break;
            case 4052:
                liveView.onGiftResponse((PackUseResponse) message.obj);
                break;
            case 4070:
                getLiveView().onAllGiftListResponse((GiftListData) message.obj);
                break;
            case 4071:
                getLiveView().playDelayGiftAnim((RoomMessage) message.obj);
                break;
            case 4072:
                // Shows the connection text chosen in onConnectStatus.
                getLiveView().getLiveBottomHolder().chatHolder.showConnectStatus((String) message.obj);
                break;
            case 4073://获取M1
                // Result of the M1 request that the chat room listener starts on error type 22.
                onM1Response(message.obj);
                break;
            case 4090:
                dismissLoading();
                showToastShort(R.string.net_error);
                break;
            case 4091:
                if (null != message.obj) {
                    // obj is a URL string. It is wrapped with the author and room ids before
                    // opening as a web dialog.
                    String json = (String) message.obj;
                    WebDialogModel dialog = new WebDialogModel(new WebViewModel()
                            .setUrl(json)
                            .setAuthorUid(getAuthorUid())
                            .setRoomId(getRoomId()));
                    liveView.openWebDialog(dialog);
                }
                break;
            case 4092:
                showloading();
                engine.inviteTurntable((RoomMultiliveTurntableInvite.Request) message.obj);
                break;
            case 4093:
                dismissLoading();
                if (null != message.obj) {
                    liveView.onGiftSendResponse((TurnTableInviteResult) message.obj);
                }
                break;
            case 4094:
                showloading();
                engine.joinTurntable((TurnTableJoinRequest) message.obj);
                break;
            case 4095:
                dismissLoading();
                if (null != message.obj) {
                    liveView.onMallResponse((TurnTableJoinResult) message.obj);
                }
                break;
            case 4100:
                liveView.openRedPacket();
                break;
            case 4101:
                Logger.d("live_aniversary", "RoomNormalInfoGet request " + getRoomId());
                // The normal info request uses the subclass's room id.
                engine.requestRoomNormalInfo(RoomNormalInfoGet.Request.newBuilder().setRoomId(getRoomId()).build());
                break;
            case 4102:
                liveView.onRoomInfoResponse((RoomInfoResponse) message.obj);
                break;
            case 4104:
                showFansGroupDialogAgain();
                break;
            case 4105: {
                long uid = getAuthorUid();
                // Without an author uid, no fans group task page is requested. The lazily created
                // engine is reused on later calls.
                if (uid <= 0L) {
                    return;
                }
                if (keepAliveTask == null) {
                    keepAliveTask = new FansGroupEngine(this);
                }
                keepAliveTask.requestTaskPage(uid);
                break;
            }
            case 4106: {
                FansApiGroupTaskPage.Response response = (FansApiGroupTaskPage.Response) message.obj;
                // Any non-null task page response is rebroadcast on the event bus.
                if (response != null) {
                    EventBusUtils.post(response);
                }
                break;
            }
            case 4117:
                // Shows the spinner for the PK revenge request; 4118 hides it with the result.
                showloading();
                engine.pkRevenge((PkRevenge.Request) message.obj);
                break;
            case 4118:
                dismissLoading();
                liveView.onPkRevenge((PkRevengeResponse) message.obj);
                break;
            case 4119:
                liveView.showPkRevenge();
                break;
            case 4120:
                // When the view has no game holder, nothing happens.
                if (liveView.getGameHolder() != null) {
                    liveView.getGameHolder().setGameVisible(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the room, binds it to the view, reports a starting status and connects. For an anchor
     * whose protocol flag differs from the previous room's, the old connection is released first;
     * viewers skip that step. Clearing chatRoomReleased first lets onConnectStatus react again
     * after an earlier release.
     */
    public void buildConnect(@NonNull RoomInfoModel roomInfo) {
        chatRoomReleased = false;
        // 切换新老协议时先断开旧连接
        if (isAnchor()) {
            if (this.roomInfo != null && this.roomInfo.isNewProtocol() != roomInfo.isNewProtocol()) {
                ChatRoomManager.getInstance().release();
                Logger.d(logTag, "buildConnect user out for show");
            }
        }
        // Assigned only after the protocol comparison above, which needs the previous room.
        this.roomInfo = roomInfo;
        liveView.setCurrentUserRoomInfo(roomInfo);

        if (BuildVariant.isDebug()) {
            liveView.printLog("start connect use " + (roomInfo.isNewProtocol() ? "new" : "old") + " proto" +
                    ",ip = " + roomInfo.getIp() + " ,port = " + roomInfo.getPort(), "", "");
        }
        // Starting status is 1 for the old protocol and 0 for the new one. It updates lastStatus
        // and the status text unless it equals the current lastStatus.
        onConnectStatus(!roomInfo.isNewProtocol() ? 1 : 0);

        // Reads this.roomInfo, so the assignment above must come first.
        startConnectChatRoom();

        Logger.d(logTag, "buildConnect roomInfoModel = " + roomInfo + ",isReconnect = " + isReconnect);

    }

    /**
     * Does nothing; cleanup is in destroyManager, which must be called separately.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Releases the chat room, drops queued messages and callbacks, and hides the spinner, so no
     * message queued earlier reaches the view afterwards.
     */
    public void destroyManager() {
        Logger.d("authorList", "baselivemanager destory");
        releaseChatRoom();
        removeCallbacksAndMessages(null);
        dismissLoading();
    }

    /**
     * Reacts only when the closed live belongs to the current user. It then queues message 1002,
     * which handleMessage routes to handleRoomMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLive(CloseLiveEvent closeLive) {
        if (null != closeLive.getUid() && closeLive.getUid().longValue() == UserSession.getUid()) {
            sendEmptyMessage(1002);
        }
    }

    /**
     * Ignored when the view has no game holder; liveView must already be bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStateChange(GameStateEvent event){
        int gameState = event.getGameState();
        Logger.d("HalfScreenGame","change my game gameState ="+gameState);
        if (null != liveView.getGameHolder()) {
            liveView.getGameHolder().onGameStateChange(gameState);
        }
    }

    public LiveRoomBase getLiveView() {
        return liveView;
    }

    //关闭直播离开该直播间
    private void closeLiveQuitGame() {
        // Tells the game room service that the current user leaves, via inviteUsers with 4 as the
        // first argument and a one-item uid list. Both callbacks ignore the outcome, and any
        // exception during setup is logged.
        try {
            if (gameRequest == null) gameRequest = new GameRoomRepository(getContext());
            ArrayList<Long> uidList = new ArrayList<>();
            long uid = UserSession.getUid();
            uidList.add(Long.valueOf(uid));
            Logger.log("closeLiveQuitGame uid = " + uid);
            gameRequest.inviteUsers(4, uidList, new DataCallback<ResponseBaseModel>() {
                @Override
                public void onData(ResponseBaseModel response) {

                }
            }, new ErrorCallback() {
                @Override
                public void onError(Object error) {

                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Asks the game room service for this room's mode and passes it to the view. When the server
     * gives none, MultiplayerMode is used. A failure becomes message 10000, which hides the
     * spinner and logs.
     */
    public void requestGameRoomType() {
        try {
            if (gameRequest == null) gameRequest = new GameRoomRepository(getContext());
            gameRequest.fetchRoomInfo(getRoomId(), new DataCallback<RoomGameModeInfo>() {
                @Override
                public void onData(RoomGameModeInfo response) {
                    try {
                        Logger.log("getGameRoomType response RoomType = " + response.getRoomType());
                        GameMode roomType = response.getRoomType();
                        if (roomType == null) roomType = GameMode.MultiplayerMode.INSTANCE;
                        getLiveView().setRoomType(roomType);
                    } catch (Exception e) {
                        Logger.error(e);
                    }

                }
            }, new ErrorCallback() {
                @Override
                public void onError(Object error) {
                    sendEmptyMessage(10000);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Converts the room's live scene into a gift scene through GiftSceneMapper; without a room, 0
     * is converted.
     */
    public int getLiveScene() {
        int liveScene = 0;
        if (roomInfo != null) {
            liveScene = roomInfo.getLiveScene();
        } else if (isPrivateRoom()) {
            liveScene = 3;
        } else if (isPkRoom()) {
            liveScene = 6;
        }
        return GiftSceneMapper.INSTANCE.toGiftScene(liveScene);
    }

    /**
     * Derives the fee type for the chat room session from isPrivateLiveFlag rather than isPrivate.
     * A private room with fee above 0 gives 3, a free private room 2, a paid public room 1, and a
     * free public room or no room 0. For example, a private room with fee 50 yields 3.
     */
    public int getFeeType(RoomInfoModel roomInfo) {
        if (roomInfo != null) {
            if (roomInfo.isPrivateLiveFlag()) {
                return roomInfo.getFee() > 0 ? 3 : 2;
            } else if (roomInfo.getFee() > 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Outside PK rooms, or when the multi holder is absent, the result only hides the spinner.
     */
    public void onResultReceived(ResultResponse.Result result) {
        dismissLoading();
        if (isPkRoom() && liveView.getMultiHolder() != null) {
            liveView.getMultiHolder().onResult(result);
        }
    }

    /**
     * Builds the user and room descriptions from roomInfo, a new listener and ConnectParams, then
     * asks ChatRoomManager to connect using the room's protocol. roomInfo must be set first, as
     * buildConnect does. Anything thrown while building the params or connecting is only logged.
     * isReconnect and the token are read at call time, so calling it again after a connection or
     * token change sends the new values.
     */
    public void startConnectChatRoom() {
        ChatUserInfo userInfo = buildUserInfo(roomInfo);
        // An empty AB setting is sent as an empty string rather than null.
        userInfo.setAb(TextUtils.isEmpty(AppConfig.sAbTest) ? "" : AppConfig.sAbTest);
        ChatRoomSession chatRoomInfo = buildChatRoomInfo(roomInfo);

        // Most listener results reach the manager through sendMessage or post; onErrorMessage
        // calls the view directly.
        connectListener = new ChatRoomListener() {
            @Override
            public void onConnectionCreated(CrimStatus connectionStatus) {
                // Stores the status object through setConnectionCallback.
                setConnectionCallback(connectionStatus);
            }

            @Override
            public void onReceiveError(ChatRoomSession chatRoomInfo, ChatRoomError error) {
                Logger.d(BaseLiveManager.getLogTag(BaseLiveManager.this), "receiveError type " + error.getType() + " message " + error.getMessage());
                Logger.d("room_modify", "receiveError " + " message " + error.getMessage());
                int errorType = error.getType();
                // Error types 24 and 26 treat the room or author as missing, 25 and 42 end in
                // chatRoomError, 22 refetches M1, and 21 runs the token recovery below. Any other
                // type is ignored.
                switch (errorType) {
                    case 24:
                    case 26: {
                        onRoomOrAuthorNotExist();
                    }
                    break;
                    case 25: {
                        chatRoomError();
                    }
                    break;
                    case 42: {
                        onRoomError(error);
                    }
                    break;
                    case 22:
                        // M1 失效，重新获取后再连接
                        engine.requestM1(RoomNormalMGet.Request.newBuilder().setRoomId(getRoomId()).build());
                        break;
                    case 21: {

                        try {
                            // Token recovery. When the session token differs from loginToken, a
                            // reconnect with the session token is posted. Otherwise the first 10
                            // failures trigger a re-login, and from the 11th on the chat room is
                            // released. For example, the 11th failure with an unchanged token
                            // releases the connection.
                            tokenErrorCount++;
                            String currentToken = UserSession.getToken();
                            if (!currentToken.equals(loginToken)) {
                                // The reconnect is posted to the handler rather than run inside
                                // the listener callback.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startConnectChatRoom();
                                    }
                                });

                                Logger.d(BaseLiveManager.getLogTag(BaseLiveManager.this), "receiveError different token startConnectChatRoom");
                            } else {
                                Logger.d(BaseLiveManager.getLogTag(BaseLiveManager.this), "receiveError tokenErrorCount = " + tokenErrorCount);

                                if (tokenErrorCount <= 10) {
                                    LoginChannelFactory.reLogin(getContext(), "LIVE_MSG_FAIL_TOKEN_INVALID");
                                } else {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ChatRoomManager.getInstance().release();
                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onReceive(ChatRoomSession chatRoomInfo, ChatRoomMessage roomMessage) {
                // A server message reaches the room as a remote ChatMessage of its kind (the
                // receiver's remapped mType), the same way LocalChatMessageSender posts local ones.
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setGMessage(roomMessage.getMessage());
                chatMessage.setBody(roomMessage.getBody());
                chatMessage.setMsgType(roomMessage.getMType());
                chatMessage.setRemote(true);
                // The online total is read from ChatRoomManager when the message arrives. Code
                // 1017 then carries the message to liveView.onReceiveMsg on the handler.
                chatMessage.setOnlineTotal(ChatRoomManager.getInstance().getOnlineTotal());
                // Pushed live by the socket (not replayed): own echoes are skipped, users' entries counted.
                chatMessage.setPushed(true);
                chatMessage.setRealtime(true);
                sendMessage(obtainMessage(1017, chatMessage));
            }

            @Override
            public void onErrorMessage(ChatRoomSession chatRoomInfo, ChatRoomError error) {

                // Errors bypass the handler and reach the view directly, wrapped in a ChatMessage.
                ChatMessage errorMsg = new ChatMessage();
                errorMsg.setError(error);
                liveView.onReceiveMsg(errorMsg);
            }

            @Override
            public void onConnectStatus(int connectStatus) {
                // Once any connected status is seen, isReconnect stays true for later connects.
                if (ChatRoomManager.getInstance().isStatusConnected(connectStatus)) {
                    isReconnect = true;
                }
                Logger.d("chatroom", "baselivemaanger chatroom connect status: " + connectStatus + " 状态 = " + (ChatRoomManager.getInstance().isStatusConnected(connectStatus) ? "连接" : "断开"));
                BaseLiveManager.this.onConnectStatus(connectStatus);
                Logger.d("room_modify", "connectStatus " + connectStatus);
            }

        };

        try {
            // The params carry user and device details, the line config, the room data, the token,
            // and the serialized register message from buildChatMessage. Uid addresses and backup
            // addresses are added only when the room lists them.
            ConnectParams params = new ConnectParams();
            params.setUid(UserSession.getUid()); //用户id
            params.setUserName(UserSession.getUserName()); //用户昵称
            params.setContext(getContext().getApplicationContext()); //上下文
            params.setCountryCode(UserSession.getCountryCode());//国家码
            params.setDebug(BuildVariant.isDebug());//是否debug模式
            params.setOsVersion(Build.VERSION.RELEASE); //os版本号
            params.setModel(Build.MODEL);//mobile model
            params.setBrand(Build.BRAND);//厂商
            params.setBuildId(BuildIdUtils.getBuildId(getContext())); //当前的build id
            // This flag and the one in the register message both come from isReconnect at call
            // time.
            params.setReconnect(isReconnect);

            params.setLineConfig(AppConfig.sLineConfig);

            // Room data is serialized for the current user's uid.
            params.setRoomData(chatRoomInfo.toRoomData(UserSession.getUid()));

            // Fixed values for app type, message type, user type and app build id, sent as they
            // are.
            params.setAppType((short) 1000);
            params.setMsgType((short) 100);
            params.setUserType(2);
            params.setToken(UserSession.getToken());
            params.setAppBuildId(String.valueOf(25968));
            params.setRegisterBody(buildChatMessage(userInfo, chatRoomInfo).toByteArray());
            params.setIp(roomInfo.getIp());//聊天室ip
            params.setPort(roomInfo.getPort());//聊天室端口
            if (CollectionUtils2.isNotEmpty(roomInfo.getUidIps())) {
                params.setUidIps((ArrayList) roomInfo.getUidIps());
            }

            if (CollectionUtils2.isNotEmpty(roomInfo.getAddrs())) {
                params.setBackupAddrs((ArrayList) roomInfo.getAddrs());
            }
            Logger.d(logTag, "startConnectChatRoom isReconnect = " + isReconnect + " chatroomInfoModel = " + chatRoomInfo);
            // ChatRoomManager's listener is later cleared by releaseChatRoom.
            ChatRoomManager.getInstance().connect(roomInfo.isNewProtocol(), chatRoomInfo, userInfo, params, connectListener);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("PPCR", "build connect error  e:" + e);
        }
    }

    /**
     * Copies the connection fields from the room and adds the mapped user type and fee type. If a
     * getter or setter throws, the exception is printed and the partly filled session is still
     * returned.
     */
    @NonNull
    private ChatRoomSession buildChatRoomInfo(@NonNull RoomInfoModel roomInfo) {
        ChatRoomSession chatRoomInfo = new ChatRoomSession();
        try {
            chatRoomInfo.setLiveType(roomInfo.getLiveType());
            chatRoomInfo.setLiveMsg(roomInfo.getLiveMsg());
            chatRoomInfo.setM1(roomInfo.getM1());
            chatRoomInfo.setIp(roomInfo.getIp());
            chatRoomInfo.setPort(roomInfo.getPort());
            chatRoomInfo.setUid(roomInfo.getUid());
            chatRoomInfo.setUserType(getUserType());
            chatRoomInfo.setRoomId(roomInfo.getRoomId());
            chatRoomInfo.setFeeType(getFeeType(roomInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chatRoomInfo;
    }

    /**
     * Reconnects only when the chat room is not usable and the session token differs from
     * loginToken; otherwise it just logs.
     */
    public void reconnectAfterTokenRefresh() {
        if (!isChatRoomAvailable()) {
            String currentToken = UserSession.getToken();
            if (!currentToken.equals(loginToken)) {
                startConnectChatRoom();
                Logger.d(logTag, "reconnectAfterTokenRefresh startConnectChatRoom");
            } else {
                Logger.d(logTag, "reconnectAfterTokenRefresh same token do nothing");
            }
        } else {
            Logger.d(logTag, "reconnectAfterTokenRefresh chat room is available,do nothing");
        }
    }

    /**
     * Resets the views and sets watching mode 0; unlike resetLiveState, it leaves sensitive words
     * and authorUid alone.
     */
    public void refreshView() {
        liveView.resetViews();
        engine.updateWatchingMode(0);
    }

    /**
     * Logs, then queues message 3002; handleMessage sends that code to handleExtraMessage.
     */
    public void chatRoomError() {
        Logger.d(logTag, "chatRoomError roomid  " + getRoomId() + " uid " + getAuthorUid());
        sendEmptyMessage(3002);
    }

    /**
     * Returns at once until the next buildConnect. The listener is dropped immediately, so no more
     * callbacks reach this manager. The connection itself is released on a background task, and
     * only when the floating window is closed; while it stays open, the connection keeps running.
     */
    public void releaseChatRoom() {
        if (chatRoomReleased) {
            return;
        }
        Logger.d("relogin", "断开聊天室");
        chatRoomReleased = true;
        connectListener = null;
        ChatRoomManager.getInstance().setListener(null);//重置监听
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (LiveBaseUtil.floatWindow.isClosed()) {
                    ChatRoomManager.getInstance().release();
                    Logger.d("room_modify", "chatroom releaseChatRoom getAuthorUid " + getAuthorUid() + " roomId " + getRoomId());
                } else {
                    Logger.d("room_modify", "chatroom releaseChatRoom getAuthorUid " + getAuthorUid() + " roomId " + getRoomId() + " 小窗继续播放，所以不断开");
                }
            }
        });
    }

    /**
     * Fills the chat user from the session, the profile and the room. The two try blocks are
     * independent, so a failure in the profile part still lets uid, name and token be set. Labels
     * come from the room first, then the profile, else an empty list.
     */
    public ChatUserInfo buildUserInfo(@NonNull RoomInfoModel roomInfoModel) {
        ChatUserInfo userInfoModel = new ChatUserInfo();
        try {
            ProfileModel profileModel = UserSession.getProfile();
            if (null != profileModel) {

                userInfoModel.setGrade(profileModel.getGrade());
                userInfoModel.setOfficialAuth(profileModel.getOfficialAuth());
                userInfoModel.setQualityAuth(profileModel.getQualityAuth());
            }
            userInfoModel.setCountryCode(UserSession.getCountryCode());
            userInfoModel.setAppVersion("7.1.0");
            userInfoModel.setAppBuildId("25968");
        } catch (Exception e) {
            Logger.error(e);
        }


        try {
            userInfoModel.setRegisterType(UserSession.getRegisterType());
            userInfoModel.setUserIcon(UserSession.getAvatar());
            userInfoModel.setUserSex(UserSession.getUserSex());
            userInfoModel.setUid(UserSession.getUid());
            userInfoModel.setUserName(UserSession.getUserName());
            userInfoModel.setUserSign(UserSession.getUserSign());
            userInfoModel.setUserKey(UserSession.getUserKey());
            userInfoModel.setToken(UserSession.getToken());
            userInfoModel.setAcceptLanguage(AppConfig.sAcceptLanguage);

            if (CollectionUtils2.isNotEmpty(roomInfoModel.getUserLabels())) {
                userInfoModel.setUserLabels(roomInfoModel.getUserLabels());
            } else if (UserSession.getProfile() != null && CollectionUtils2.isNotEmpty(UserSession.getProfile().getLabelList())) {
                userInfoModel.setUserLabels(UserSession.getProfile().getLabelList());
            } else {
                userInfoModel.setUserLabels(new ArrayList<>());
            }
            userInfoModel.setLabelHighest(roomInfoModel.getLabelHighest());
            if (UserSession.getProfile() != null && UserSession.getProfile().getProfileSettingsModel() != null) {
                // High text is shown only when the profile setting equals 1; without settings, the
                // flag keeps its default.
                userInfoModel.setShowHighText(UserSession.getProfile().getProfileSettingsModel().getHighLevelText() == 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfoModel;

    }

    /**
     * Builds and shows the same fans group dialog as showFansGroupDialog, with this manager
     * attached. VdsAgent is told about the shown dialog. A failure while showing is logged, and
     * the fragment is still returned.
     */
    public FansGroupDialogFragment showFansGroupDialogAgain() {
        FansGroupDialogFragment mGuardFragment = FansGroupDialogFragment.Companion.newInstance(getAuthorUid(), getLiveType());
        mGuardFragment.setManager(this);
        try {
            FragmentManager manager;
            manager = context.getSupportFragmentManager();
            mGuardFragment.show(manager, "FansGroupDialogFragment");
            VdsAgent.showDialogFragment(mGuardFragment, manager, "FansGroupDialogFragment");
        } catch (Exception e) {
            Logger.error(e);
        }
        return mGuardFragment;
    }

    /**
     * Reached through message 4132. A failure while showing is logged, and the fragment is
     * returned either way.
     */
    public FansGroupDialogFragment showFansGroupDialog() {
        FansGroupDialogFragment mGuardFragment = FansGroupDialogFragment.Companion.newInstance(getAuthorUid(), getLiveType());
        mGuardFragment.setManager(this);
        try {
            FragmentManager manager;
            manager = context.getSupportFragmentManager();
            mGuardFragment.show(manager, "FansGroupDialogFragment");
            VdsAgent.showDialogFragment(mGuardFragment, manager, "FansGroupDialogFragment");
        } catch (Exception e) {
            Logger.error(e);
        }
        return mGuardFragment;
    }

    /**
     * Ignored unless obj is a GiftGoldResponse.
     */
    private void onGiftGoldResponse(Message msg) {
        Logger.d("GiftGold", "get data RESPONSE ");
        if (msg.obj != null && msg.obj instanceof GiftGoldResponse) {
            GiftGoldResponse giftGoldResponse = (GiftGoldResponse) msg.obj;
            liveView.onGiftGoldUpdate(giftGoldResponse);
        }
    }

    /**
     * Marks config as loaded only on success but forwards the config to the view either way. The
     * user-fight message is shown or parked first. For an anchor, the phone-auth value is set to 0
     * before the view sees it.
     */
    public void onRoomConfigReceived(Message msg) {
        RoomConfigInfoModel configInfo = (RoomConfigInfoModel) msg.obj;
        if (ResultResponse.Code.SC_SUCCESS == configInfo.getCode()) {
            roomConfigLoaded = true;
        }
        updateUserFight(configInfo);
        if (isAnchor()) {
            configInfo.setPhoneAuth(0);
        }
        liveView.onRoomConfigResponse(configInfo);
    }


    /**
     * Builds the register packet: a GMessage of type 1 with the user's id and profile fields. Its
     * extension body is a RegisterRequest with the token, reconnect flag, app version, high-text
     * flag, Android term type and the session's M1. Protobuf builders reject null strings, so a
     * null token, name, icon or M1 makes the connect attempt fail, and startConnectChatRoom only
     * logs it.
     */
    public com.google.protobuf.Message buildChatMessage(ChatUserInfo userInfo, ChatRoomSession roomSession) {

        Constant.UserInfo userInfo2 = Constant.UserInfo.newBuilder().setUId(userInfo.getUid())
                .setUType(getProtoUserType(roomSession))
                .setUserName(userInfo.getUserName())
                .setUserGrade(userInfo.getGrade())
                .setOfficialAuth(userInfo.getOfficialAuth())
                .setQualityAuth(userInfo.getQualityAuth())
                .setUserIcon(userInfo.getUserIcon())
                .setAcceptLanguage(userInfo.getAcceptLanguage())
                .setUserSex(userInfo.getUserSex())
                .setLabelHighest(userInfo.getLabelHighest())
                .addAllUserLabels(userInfo.getUserLabels())
                .setRegisterType(userInfo.getRegisterType())
                .build();
        PresenceRegister.RegisterRequest.Builder registerRequest = PresenceRegister.RegisterRequest.newBuilder()
                .setUserToken(userInfo.getToken())
                .setIsReconn(isReconnect)
                .setCountryCode(userInfo.getCountryCode())
                .setAppVersion(userInfo.getAppVersion())
                .setAppBuildId(userInfo.getAppBuildId())
                .setIsShowHighText(userInfo.isShowHighText())
                .setTermType(Constant.TermType.ANDROID);

        // M1 comes from the session, which copied it from roomInfo; onM1Response replaces it there
        // before reconnecting.
        registerRequest.setM1(roomSession.getM1());

        PresenceRegister.RegisterRequest extenseBody = registerRequest.build();
        // The outer message repeats the sender and room ids. The AB value is the one
        // startConnectChatRoom set on the user info.
        return com.ixdevex.garuda.chatroom.proto.Message.GMessage.newBuilder()
                .setType(1)
                .setSendTime(System.currentTimeMillis())
                .setSId(userInfo.getUid())
                .setRoomId(roomSession.getRoomId())
                .setUserInfo(userInfo2)
                .setExtenseBody(extenseBody.toByteString()).setLiveType(roomSession.getLiveType())
                .setAb(userInfo.getAb())
                .build();

    }

    /**
     * Uses the manager's roomInfo, not the session argument; without a room, the user is NORMAL.
     */
    public Constant.UserType getProtoUserType(ChatRoomSession roomSession) {
        if (roomInfo != null) {
            return roomInfo.getUserType();
        } else {
            return Constant.UserType.NORMAL;
        }
    }

    /**
     * Accepts only a successful RoomMessage with a response, an M1 and a room id equal to the
     * current room's; a reply for another room is dropped. It stores the new M1 on roomInfo and
     * reconnects through buildConnect.
     */
    private void onM1Response(Object obj) {
        if (obj == null || !(obj instanceof RoomMessage)) {
            return;
        }
        RoomMessage response = (RoomMessage) obj;
        if (response.getCode() != ResultResponse.Code.SC_SUCCESS || response.getResponse() == null) {
            return;
        }
        RoomNormalMGet.Response m1Response = response.getResponse();
        if (m1Response.getM1() != null && roomInfo != null
                && response.getRoomId() == getRoomId()) {
            Logger.d("chatroom", "onChatRoomM1Response success build connect ");
            roomInfo.setM1(m1Response.getM1());
            buildConnect(roomInfo);
        }
    }

    /**
     * Maps the protocol user type to the connector's UserType. GUESS becomes GUEST, and any
     * unlisted value or a missing room becomes NORMAL.
     */
    private UserType getUserType() {
        UserType userType;
        if (roomInfo != null) {
            if (roomInfo.getUserType() == Constant.UserType.NORMAL) {
                userType = UserType.NORMAL;
            } else if (roomInfo.getUserType() == Constant.UserType.ROBOT) {
                userType = UserType.ROBOT;
            } else if (roomInfo.getUserType() == Constant.UserType.ANCHOR) {
                userType = UserType.ANCHOR;
            } else if (roomInfo.getUserType() == Constant.UserType.ADMIN) {
                userType = UserType.ADMIN;
            } else if (roomInfo.getUserType() == Constant.UserType.GUESS) {
                userType = UserType.GUEST;
            } else {
                userType = UserType.NORMAL;
            }
        } else {
            userType = UserType.NORMAL;
        }
        return userType;
    }

    /**
     * Called by message 7001 with the request and arg1; empty in this class.
     */
    public void handleConferenceInvite(ConferenceInviteRequest request, int type) {

    }

    /**
     * Reached through message 4114; empty in this class.
     */
    public void resetRoomState() {

    }

    // ---- multi-PK: the API the multi-PK holders send through, and the room's multi-PK state

    private LiveMultiPkApi liveMultiPkApi;

    /**
     * Created once per manager on first access; getMultiPkApi and multiPkApi return this same
     * instance.
     */
    public LiveMultiPkApi getLiveMultiPkApi() {
        if (liveMultiPkApi == null) {
            liveMultiPkApi = new LiveMultiPkApi(this);
        }
        return liveMultiPkApi;
    }

    public LiveMultiPkApi getMultiPkApi() {
        return getLiveMultiPkApi();
    }

    public LiveMultiPkApi multiPkApi() {
        return getLiveMultiPkApi();
    }

    /**
     * Multi-PK state is read from RoomInfoManager.INSTANCE rather than held here; liveManager
     * makes the same call.
     */
    public MultiPkManager getDataCenter() {
        return RoomInfoManager.INSTANCE.getMultiPk();
    }

    public MultiPkManager liveManager() {
        return getDataCenter();
    }
}
