package com.ixdevex.uplive.live.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.guardian.vipseat.VipSeatManager;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.HintPopupHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.dc.holder.LiveScreenHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.profile.dc.ProfileHolder;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomListTopOuterClass;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.ChatMessage;
import unnamed.ChatMessage2;
import unnamed.CoinsPromptInfo;
import unnamed.CollectionUtils2;
import unnamed.ConferenceListener;
import unnamed.FrameSink;
import unnamed.GiftInfo;
import unnamed.GiftModel2;
import unnamed.GoldGiftModel;
import unnamed.GuardChecker;
import unnamed.Logger;
import unnamed.LiveCountUpdate;
import unnamed.LiveInfoHolder;
import unnamed.LiveStateProvider;
import unnamed.LiveTipHolder;
import unnamed.MessageTypes;
import unnamed.PkRevengeResponse;
import unnamed.SeatInfo;
import unnamed.StringFormatter2;
import unnamed.ChatMessageSender2;
import unnamed.UserPreferences;
import unnamed.ZegoStreamCallback;
import unnamed.EventBusUtils;
import unnamed.ProfilePopup;

/**
 * Abstract base for live-room screens. It owns the room's holders and model and routes incoming
 * chat-room messages, by type, to the holder or handler that owns them.
 */
public abstract class LiveRoomBase extends com.ixdevex.uplive.base.BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver, LiveModel.LiveModelListener {
    public LiveModel liveModel;
    public VipSeatManager vipSeatHolder;
    public int currentIndex;
    private View loadingView;
    private Runnable pendingTask;
    public ZegoStreamCallback bottomBar;
    private GuardianOpenController guardOpenController;
    public ConstraintLayout rootLayout;
    public ViewGroup topContainer, bottomContainer;
    public FrameLayout frameContainer;
    public List<String> admins;
    public LiveInfoHolder audioManager;
    public Map<String, Long> enterTimeMap;
    public LiveBottomHolder liveHolder;
    public LivePkHolder pkHolder;
    public HintPopupHolder guestHolder;
    public String logTag;
    public List<BaseLiveHolder> holders;
    public LiveTopHolder topHolder;
    private LiveRedpacHolder chatHolder;
    public boolean isChatEnabled2;
    public LiveStateProvider dialogController;
    public LiveRedpacInfo lastRedPacket;
    public boolean isAnchor;
    public ChatMessage currentMessage;
    public RoomInfoModel roomInfo;
    public final LongSparseArray<ConferenceWindow> conferenceWindows;

    private final LongSparseArray<GoldGiftModel> conferenceCache;
    private TreasureInfo treasureInfo;
    private final List<GiftModel2> giftList;
    private LiveScreenHolder chatHolder4;
    private MountEnterAnimHolder msgDispatcher;
    private FerrariPriceLayout priceLayout;
    private LiveAnimationHolder animationHolder;
    private SimpleDraweeView avatarView, avatarIcon;
    private TextView countText;
    private boolean isGiftPlaying;
    private final String newUserType;
    private LiveTipHolder msgHolder;
    private ProfileHolder profileHolder;
    private int lastOrientation;
    private ProfilePopup boxHolder;
    private CircleProgressView progressView;
    private List<ConnectorSystem.TopThree> topThreeList;
    private AlertDialog alertDialog;

    public void updateSeatState(boolean hasChange, boolean isAnchor) {
        boxHolder.updateSeat(rootView, hasChange, isAnchor);
    }

    /**
     * Each component is null-checked, so this is safe to call before holders are created. The gift
     * button is released before the chat holder is cleared.
     */
    public void releaseComponents() {
        if(getPopViews()!=null){
            getPopViews().dismissAll();
        }
        if (liveHolder != null) {
            liveHolder.giftButton.release();
            liveHolder.chatHolder.clear();
        }
        if (boxHolder != null) {
            boxHolder.hideAll();
        }
        if(msgHolder!=null){
            msgHolder.release();
        }
        if (vipSeatHolder != null) {
            vipSeatHolder.destroy();
        }
        if (guardOpenController != null) {
            guardOpenController.destroy();
        }
    }

    public void dispatchToHolder(LiveCountUpdate rl) {
        getLiveBottomHolder().onLiveCountUpdated(rl);
    }

    /**
     * This is a silent no-op while mainHandler is null, so the message is dropped rather than
     * queued.
     */
    public void sendHandlerMessage(int what) {
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(what);
        }
    }

    /**
     * The list is replaced only when the input passes isValid and has at most 3 entries. A longer
     * input, such as 4 entries, leaves the previous top three unchanged. Only the uid and
     * invisible flag are kept from each entry.
     */
    public void updateTopThree(List<RoomListTopOuterClass.RoomListTop> topList) {
        if (CollectionUtils2.isValid(topList) && topList.size() <= 3) {
            topThreeList.clear();
            for (RoomListTopOuterClass.RoomListTop r : topList) {
                topThreeList.add(ConnectorSystem.TopThree.newBuilder().setUid(r.getUid()).setIsInvisible(r.getIsInVisible()).build());
            }
        }
    }

    /**
     * Order matters here. The model exists before the holders are created. Holders are synced once
     * after creation and again after onViewCreated and initLayout, so they see any state those two
     * calls set.
     */
    @Override
    public void initViews2() {
        liveModel = new LiveModel(this);
        liveModel.addListener(this);
        enterTimeMap = new HashMap<>();
        topContainer = rootView.findViewById(R.id.flConference);
        bottomContainer = rootView.findViewById(R.id.flStream);
        rootLayout = rootView.findViewById(R.id.rlLive);
        frameContainer = rootView.findViewById(R.id.mainLayout);
        initLoadingView();
        initHolders();
        syncHolderState();
        notifyHoldersRoomModel();
        notifyInputView();
        onViewCreated(rootView);
        initLayout();
        syncHolderState();
        // This needs animationHolder to be assigned by the steps above. A message stored in
        // currentMessage before the views exist is bound here.
        if (currentMessage != null) {
            animationHolder.bindMessage(currentMessage);
        }
        // Posting defers setWebpPlaying until the root view has run its pending work.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                setWebpPlaying(LiveRoomBase.this, UserPreferences.isStorageReceiveHint());
            }
        });

        Logger.debug(logTag, "initViews shouldFilterLiveMsg = " + GuardChecker.INSTANCE.canShowAds() + " ,isSignUP = " + UserPreferences.isSkipFlag() + " ,grade = " + UserPreferences.getLimitGrade() + " ,isChinaAuditOpen = " + UserPreferences.isRegionRestricted() + " ,isFitCHMinVerifyGrade= " + UserPreferences.isGradeReached() + " ,getProfileModel = " + UserPreferences.getProfileModel());
    }

    /**
     * When bottomBar is null, a new empty set is returned rather than null.
     */
    public Set<Integer> getFilterSet() {
        if (bottomBar != null) {
            return bottomBar.getUserIds();
        }
        return new HashSet<>();
    }

    /**
     * Multi-live rooms skip this. Any exception is printed and swallowed.
     */
    public void sendLiveAction(final int act) {
        try {
            if (isMultiLiveType()) {
                return;
            }
            liveHolder.giftButton.updateGiftCount(act);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收到的 消息
     *
     * @param msg
     */
    public synchronized void onReceiveMsg(final ChatMessage msg) {
        if (msg == null) {
            return;
        }
        if (msg.getMsg() != null) {
            Logger.debug("chatroom", "onReceiveMsg " + msg.getMsg().getMsgId());
            Logger.debug("chatroom", "onReceiveMsg from service " + msg.source);
            Logger.debug("chatroom", "onReceiveMsg from service " + msg.getMsgType());
        }

        if (!isMessageForCurrentRoom(msg)) {
            return;
        }

        // This runs before canShowMsg, so a sender is marked even when the message itself is
        // filtered out.
        topHolder.setMsgState(msg.getUserId(), "msg");

        if (!canShowMsg(msg)) {
            return;
        }

        // The receive time is stamped before parsing, so it reflects arrival here rather than when
        // the handler later runs the dispatch.
        msg.setReceiveTime(System.currentTimeMillis());

        updateCurrentUserInfo(msg);
        msg.parseFields();
        msg.parseExtras();
        msg.parseUserFields();
        applyTopThree(msg);
        msg.setAnchor(isAnchor);

        // The catch below keeps one malformed message from breaking the handler loop. Unknown
        // types fall to default and are ignored.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int msgType = msg.getMsgType();
                    switch (msgType) {
                        case 0:
                        case 29:
                            onReceiveTextMsg(msg);
                            break;

                        case 1:
                        case 60:
                            // Gift messages are discarded, not queued, while gift ids are pending.
                            // The return only leaves this runnable, so it behaves like break.
                            if (hasPendingGiftIds(LiveRoomBase.this)) {
                                return;
                            }
                            handleMsgGift(msg);
                            break;

                        case 2:
                            handleLikeMsg(msg);
                            break;

                        case 3:
                            dispatchChatMessage(msg);
                            break;

                        case 4:
                        case 12:
                        case 31:
                        case 1001:
                        case 1003:
                            liveHolder.handleMessage(msg);
                            break;

                        case 5:
                            handleBroadcastMsg(msg);
                            break;

                        case 6:
                            handlePkMessage(LiveRoomBase.this, msg);
                            break;

                        case 7:
                            onSystemNotice(LiveRoomBase.this, msg);
                            break;

                        case 11:
                            handleLinkMessage(LiveRoomBase.this, msg);
                            break;

                        case 27:
                        case 28:
                            forwardMsg(LiveRoomBase.this, msg);
                            break;

                        case 30:
                            liveHolder.onUserPopUp(msg);
                            break;

                        case 33:
                            forwardRoomMsg(LiveRoomBase.this, msg);
                            break;

                        case 35:
                            forwardSeatMsg(msg);
                            break;

                        case 36:
                            handleRedPacketMsg(LiveRoomBase.this, msg, false);
                            break;

                        case 37:
                        case 38:
                            onForceOut(LiveRoomBase.this, msg);
                            break;

                        case 39:
                            handleTreasureMsg(msg);
                            // A treasure message also stops the shared LivePlayerDelegate playback
                            // after it is handled.
                            LivePlayerDelegate.INSTANCE.stop();
                            break;

                        case 40:
                            handleDialogMsg(LiveRoomBase.this, msg);
                            break;

                        case 41:
                            handleFansGroupMsg(msg);
                            break;

                        case 43:
                            // Room-status messages are ignored in multi-live rooms.
                            if (!isMultiLiveRoom2()) {
                                handleRoomStatus(msg);
                            }
                            break;

                        case 44:
                            if (hasPendingGiftIds(LiveRoomBase.this)) {
                                return;
                            }
                            handleLuckyRedPacket(LiveRoomBase.this, msg);
                            break;

                        case 45:
                            handleMultiFollowMsg(LiveRoomBase.this, msg);
                            break;

                        case 46:
                            handleFirstRechargeMsg(LiveRoomBase.this);
                            break;

                        case 47:
                            handleFerrariMsg(msg);
                            break;

                        case 48:
                            handleMultiNoticeMsg(LiveRoomBase.this, msg);
                            break;

                        case 49:
                        case 50:
                            handleTeenageMsg(LiveRoomBase.this, msg);
                            break;

                        case 51:
                            handleWatcherMsg(LiveRoomBase.this, msg);
                            break;

                        case 52:
                            handleKickMsg(LiveRoomBase.this, msg);
                            break;

                        case 53:
                            handleScreenshotReportMsg(LiveRoomBase.this, msg);
                            break;

                        case 54:
                            // Relayed copies of this type are skipped, so only a direct delivery
                            // is handled.
                            if (!msg.isRelayed()) {
                                handlePushNewMsg(LiveRoomBase.this, msg);
                            }
                            break;

                        case 55:
                            handleWealthRankMsg(LiveRoomBase.this, msg);
                            break;

                        case 56:
                            handleStatusUpdateMsg(LiveRoomBase.this, msg);
                            break;

                        case 57:
                            handleRoomOwnerMsg(LiveRoomBase.this, msg);
                            break;

                        case 58:
                            handleBroadcastUpdateMsg(LiveRoomBase.this, msg);
                            break;

                        case 59:
                            handleMountMsg(msg);
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(e.getMessage());
                }
            }
        });
    }

    /**
     * The same null guard applies. The object travels as Message.obj.
     */
    public void sendHandlerMessageWithObject(int what, Object obj) {
        if (mainHandler != null) {
            mainHandler.sendMessage(mainHandler.obtainMessage(what, obj));
        }
    }

    public ProfileHolder getProfileHolder() {
        return profileHolder;
    }

    /**
     * Multi-live rooms ignore purchases. Type 100 shows the balance tip and does not update the
     * gift count. Every other type updates the count after analytics. Exceptions are printed and
     * swallowed.
     */
    public void handleGiftBuy(int count, GiftInfo item) {
        try {
            if (isMultiLiveType()) {
                return;
            }
            if (item.getType() == 100) {
                Logger.debug("GoldGift", "buy gold gift moneyNoEnough ");
                liveHolder.giftButton.showBalanceTip(count);
            } else {
                // Analytics checks run in this priority order: item type 1, item type 7, then
                // buyInfo types 13, 28 and 30, then any other buyInfo type sent with its number.
                // Buy types 13 and 28 share one key, with "type" set to 2 (prime) or 1 for 13, and
                // 3 for 28. An item with neither type 1 nor 7 and no buyInfo logs nothing.
                if (item.getType() == 1) {
                    ClientReporter.INSTANCE.logEvent(ClientReporter.INSTANCE.getKeyGift1());
                } else if (item.getType() == 7) {
                    ClientReporter.INSTANCE.logEvent(ClientReporter.INSTANCE.getKeyGift7());
                } else if (item.getBuyInfo() != null && item.getBuyInfo().getType() == 13) {
                    ClientReporter.INSTANCE.logEventWithParam(ClientReporter.INSTANCE.getKeyGift13(), "type", item.getBuyInfo().isPrime() ? "2" : "1");
                } else if (item.getBuyInfo() != null && item.getBuyInfo().getType() == 28) {
                    ClientReporter.INSTANCE.logEventWithParam(ClientReporter.INSTANCE.getKeyGift13(), "type", "3");
                } else if (item.getBuyInfo() != null && item.getBuyInfo().getType() == 30) {
                    ClientReporter.INSTANCE.logEvent(ClientReporter.INSTANCE.getKeyGift30());
                } else if (item.getBuyInfo() != null) {
                    ClientReporter.INSTANCE.logEventWithParam(ClientReporter.INSTANCE.getKeyGiftOther(), "type", item.getBuyInfo().getType() + "");
                }
                liveHolder.giftButton.updateGiftCount(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postChatMsg(ChatMessage msg) {
        chatHolder.addMessage(msg, true);
    }


    /**
     * rechargeSource is set before the event is posted, so subscribers handling the event read the
     * new value.
     */
    public void onRechargeSuccess(int count) {
        RechargeTracker.rechargeSource = "recharge_success_from_turn_table";
        EventBusUtils.post(new CoinsPromptInfo(true, count, getAuthorUid2()));
    }

    /**
     * In landscape, returns 0 when the screen is wider than tall, otherwise 1.
     */
    public int getScreenOrientation() {
        // Only the value 2 (landscape) is remapped. Any other configuration value is returned
        // unchanged, so portrait returns 1.
        int orientation = mainHandler.getContext().getResources().getConfiguration().orientation;
        if (orientation == 2) {
            if (CollectionUtils2.getScreenWidth(mainHandler.getContext()) > CollectionUtils2.getScreenHeight(mainHandler.getContext())) {
                orientation = 0;
            } else {
                orientation = 1;
            }
        }
        return orientation;
    }

    /**
     * msgInfo is changed in place and re-sent as a purple system line. Nothing is shown for empty
     * content, a JSON body without "type", a missing user on either side, or an unknown type.
     * Parse and format errors are caught and logged.
     */
    public void handleMultiLiveNotify(final ChatMessage msgInfo, ConnectorSystem.MultiliveMsg item) {
        try {
            if (TextUtils.isEmpty(item.getContent())) {
                return;
            }
            Logger.debug(logTag, "handelMultiMsgNotify content " + item.getContent() + " msgid = " + msgInfo.getMsgId() + " , getUserInfo = " + msgInfo.getUserInfo() + " rUserinfo = " + item.getUserInfo());
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(item.getContent()).getAsJsonObject();
            Constant.UserInfo sUserinfo = msgInfo.getUserInfo();
            Constant.UserInfo rUserinfo = item.getUserInfo();
            String hint = null;
            if (jsonObject.has("type") && sUserinfo != null && rUserinfo != null) {
                // Same user on both sides: nothing to show
                if (sUserinfo.getUId() == rUserinfo.getUId()) {
                    return;
                }
                int type = jsonObject.get("type").getAsInt();

                switch (type) {
                    case 1:
                        hint = StringFormatter2.format(mainHandler.getString(R.string.multi_notity_invite), sUserinfo.getUserName(), rUserinfo.getUserName());
                        break;
                    case 2:
                        // The argument order is reversed for a rejection: the receiver's name
                        // comes first, then the sender's.
                        hint = StringFormatter2.format(mainHandler.getString(R.string.multi_notify_reject_by_user), rUserinfo.getUserName(), sUserinfo.getUserName());
                        break;
                    case 3:
                        hint = StringFormatter2.format(mainHandler.getString(R.string.multi_notity_kickout), sUserinfo.getUserName(), rUserinfo.getUserName());
                        break;
                    case 4:
                        int voiceFlag = 0;
                        if (jsonObject.has("voiceFlag")) {
                            voiceFlag = jsonObject.get("voiceFlag").getAsInt();
                        }
                        int videoFlag = 0;
                        if (jsonObject.has("videoFlag")) {
                            videoFlag = jsonObject.get("videoFlag").getAsInt();
                        }
                        // A video flag outranks a voice flag. For either flag, 1 means opened and
                        // any other positive value means closed. When both are 0 or absent, no
                        // hint is produced. Example: voiceFlag=2 with videoFlag=0 gives the
                        // mic-closed text.
                        if (videoFlag > 0) {
                            if (videoFlag == 1) {
                                hint = StringFormatter2.format(mainHandler.getString(R.string.multi_notify_video_open), sUserinfo.getUserName(), rUserinfo.getUserName());
                            } else {
                                hint = StringFormatter2.format(mainHandler.getString(R.string.multi_notify_video_close), sUserinfo.getUserName(), rUserinfo.getUserName());
                            }
                        } else if (voiceFlag > 0) {
                            if (voiceFlag == 1) {
                                hint = StringFormatter2.format(mainHandler.getString(R.string.multi_notify_mic_open), sUserinfo.getUserName(), rUserinfo.getUserName());
                            } else {
                                hint = StringFormatter2.format(mainHandler.getString(R.string.multi_notify_mic_close), sUserinfo.getUserName(), rUserinfo.getUserName());
                            }
                        }
                        break;
                    case 5:
                        hint = StringFormatter2.format(mainHandler.getString(R.string.multi_notify_delete_wait), sUserinfo.getUserName(), rUserinfo.getUserName());
                        break;
                    default:
                        break;
                }

                if (!TextUtils.isEmpty(hint)) {
                    msgInfo.setIsAnchorFlag(false);
                    msgInfo.setColorRes(R.string.live_msg_purple);
                    msgInfo.setBold(true);
                    msgInfo.setItalic(false);
                    // The hint text is wrapped in the purple format string. The same resource is
                    // also passed as the colour via setColorRes.
                    msgInfo.setContent(StringFormatter2.format(mainHandler.getString(R.string.live_msg_purple), hint));
                    msgInfo.setLevel(1);
                    liveHolder.handleMessage(msgInfo);
                    Logger.debug(logTag, "handelMultiMsgNotify msgHint = " + hint);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(logTag, "handelMultiMsgNotify error = " + e.getMessage());
        }
    }

    /**
     * chatHolder hears every result, including failures. Everything else runs only on SC_SUCCESS.
     */
    public void onRedpackResult(final ChatMessage2 result) {
        try {
            if (chatHolder != null) {
                chatHolder.onRedpackResult(result);
            }

            if(ResultResponse.Code.SC_SUCCESS == result.getCode()){
                // The inner try keeps a failure in the box toast from skipping the balance update
                // and notice below.
                try {
                    if (result.getBody().getHeader().getType() == MessageTypes.INSTANCE.getBoxType() && result.getGift() != null) {

                        // The gift name lookup runs on TaskScheduler, and the toast is posted back
                        // through the host owner.
                        TaskScheduler.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                final String des = getGiftDisplayName(LiveRoomBase.this, result.getGift().getGiftType(), result.getGift().getGiftId());
                                getHostOwner2(LiveRoomBase.this).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getHost(LiveRoomBase.this).showToastSys(StringFormatter2.format(getHostBase(LiveRoomBase.this).getString(R.string.box_take_message), des, result.getGift().getNum()));
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.exception(e);
                }
                Logger.debug("redpack", "抢红包成功 " + result.getGift().getUserAccount());
                // The stored diamond balance changes only for a positive account value. Zero or
                // negative values leave it as it was.
                if (result.getGift().getUserAccount() > 0) {
                    UserPreferences.setDiamond(result.getGift().getUserAccount());
                }

                if (result.getGift().getGiftType() == 3) {
                    mainHandler.sendEmptyMessage(2034);
                }
                ChatMessageSender2.sendRedpacketNotice( mainHandler, result, UserPreferences.buildUserInfoFromRoom( getRoomInfo() ));

                if (liveHolder != null && liveHolder.getLiveView() != null) {
                    // The null check happens before posting. The runnable reads liveHolder again
                    // when it runs later.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (MessageTypes.INSTANCE.isRedpackType(result.getBody().getType())) {
                                liveHolder.getLiveView().updateRedpackCount(result.getGift().getUserAccount());
                            } else if (result.getBody().getType() == MessageTypes.INSTANCE.getRedpackType()) {
                                liveHolder.getLiveView().updateRedpackSender(result.getSender());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * A seat counts as occupied only for a user with uid > 0. A null user or a uid of 0 or less
     * clears that seat index.
     */
    public void updateUserSeat(SeatInfo message) {
        if (message.getUser() != null && message.getUser().getUId() > 0) {
            liveHolder.getLiveView().setSeatUser(message.getSeatIndex(), message.getUser());
        } else {
            liveHolder.getLiveView().clearSeat(message.getSeatIndex());
        }
    }

    /**
     * Returns 0 until topHolder exists.
     */
    public long getLiveId() {
        return topHolder == null ? 0 : topHolder.getTopValue();
    }


    /**
     * The expected shape is {"backgroundUrl":{"android":"<url>"}}. If either key is missing, the
     * background is left unchanged. Malformed JSON throws from parse to the caller, because
     * nothing here catches it.
     */
    public void handleBackgroundUrl(ChatMessage msgInfo, String backgroundUrlJson) {
        Logger.debug("multiLiveRoomBgUrl", "handleBackgroundUrlUpdate json " + backgroundUrlJson);
        if (!TextUtils.isEmpty(backgroundUrlJson)) {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(backgroundUrlJson).getAsJsonObject();
            if (jsonObject.has("backgroundUrl")) {
                JsonObject bgObject = jsonObject.getAsJsonObject("backgroundUrl");
                if (bgObject.has("android")) {
                    String backgroundUrl = bgObject.get("android").getAsString();
                    changeRoomBackground(backgroundUrl);
                }
            }


        }
    }

    /**
     * When the soft keyboard hides, the bottom bar returns to its resting state, but only once
     * liveHolder exists.
     */
    public void onKeyboardHide() {
        Logger.debug("KeyboardHeightProvider", "baselivedc hide soft");
        if (liveHolder != null) {
            liveHolder.resetBottomState();
        }
    }

    public void dispatchPkEvent(PkRevengeResponse response) {
        pkHolder.onPkEvent(response);
    }
}
