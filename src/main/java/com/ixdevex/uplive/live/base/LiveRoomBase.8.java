package com.ixdevex.uplive.live.base;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListObserver;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveCaptureHolder;
import com.ixdevex.uplive.live.dc.holder.LiveGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.main.upload.UploadTracker;
import com.ixdevex.uplive.model.db.ClientReportModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.CommonboWebpGiftInfo;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.utils.TextFilterUtils;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.protobuf.ProtocolStringList;
import com.growingio.android.sdk.autoburry.VdsAgent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import unnamed.NonNull2;
import unnamed.GiftModel2;
import unnamed.ChatMessageEvent;
import unnamed.EventBusUtils;
import unnamed.LiveInfoHolder;
import unnamed.ProfileCardInfo;
import unnamed.ProtoBase64;
import unnamed.Logger;
import unnamed.PlayerController;
import unnamed.GoldGiftModel;
import unnamed.ConferenceListener;
import unnamed.ProfilePopup;
import unnamed.ChatMessage;
import unnamed.PanelEvent;
import unnamed.PkRoomResponse;
import unnamed.AudioFrameBus;
import unnamed.ConferenceCountEvent;
import unnamed.UserPreferences;
import unnamed.ChatController;
import unnamed.CollectionUtils2;
import unnamed.AudioFrame;
import unnamed.FrameSink;

public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver,
        LiveModel.LiveModelListener {

    private LiveRedpacHolder chatHolder;
    public List<BaseLiveHolder> holders;
    public ChatController anchorInfo;
    public LiveModel liveModel;
    public LiveFrameLayout liveFrame;
    public RoomInfoModel roomInfo;
    private SharedPreferences prefs;
    private PlayerController playerController;

    /**
     * 红包信息
     */
    private LiveRedpacInfo redpacInfo;
    private SimpleDraweeView avatarView;
    private View contentView;
    public LiveRedpacInfo lastRedPacket;
    public List<DelayGiftInfo> delayGiftList;
    public DelayGiftInfo currentDelayGift;
    private View delayGiftView;
    public LiveMultiHolder messageHolder3;
    public LiveMultiWaitListHolder bottomHolder3;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public LiveInfoHolder liveInfoHolder;
    public LivePkHolder messageHolder2;
    public PkStatus pkModel;
    private GiftModel2 currentGift;
    private List<FriendsListObserver> friendsList;
    public LiveTopHolder topHolder;
    private LiveCaptureHolder chatHolder3;
    private LiveGiftHolder giftHolder;
    public LiveBottomHolder liveHolder;
    private LiveAnimationHolder bannerHolder;
    private ProfilePopup boxHolder;
    private final List<GiftModel2> giftList;
    private final LongSparseArray<GoldGiftModel> conferenceCache;
    private final LongSparseArray<GiftModel2> giftById;
    public boolean isLiveStarted;
    public boolean startingSoonShowed;

    //获取小窗口位的集合
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    private int nums;
    public boolean isChatEnabled2;

    // 尚未执行的连麦加入任务
    public List<Runnable> pendingTasks;
    public int currentIndex;
    public String logTag;
    private final String liveTag;
    private final long guestTimeout;
    private final long pkReplyTimeout;
    public long lastGiftTime;
    public boolean isAnchor;

    public void onConferenceStart() {
        setScreenOrientation(1);
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder messageHolder : holders) {
                messageHolder.onConferenceStart();
            }
        }
    }

    public void onViewCreated(View view) {
        // Only holders that report needsRefresh get initViews. A holder that throws is logged, and
        // view setup continues.
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder messageHolder : holders) {
                if (messageHolder.needsRefresh()) {
                    try {
                        messageHolder.initViews(view);
                    } catch (Exception e) {
                        Logger.printException(e);
                    }
                }
            }
        }

        liveHolder.addMessage(bannerHolder);
        chatHolder.setRedpacInfo(redpacInfo);

        // These ids must exist in the layout, because liveFrame is used without a null check right
        // after.
        liveFrame = view.findViewById(R.id.flLiveRoot);
        avatarView = view.findViewById(R.id.sdVoiceAni);
        contentView = view.findViewById(R.id.flVoiceAni);
        liveFrame.setAnimationHolder(bannerHolder);
        liveFrame.setOnLongPressListener(topHolder);
        liveFrame.setBaseLiveDC(this);
    }

    public boolean handleBackPressed() {
        boolean handelBack = shouldTakeBackPressed();
        Logger.d(logTag, "shouldTakeBackPressed handelBack " + handelBack);
        return handelBack;
    }

    public void onStopHolders() {
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder messageHolder : holders) {
                messageHolder.onPaused();
            }
        }
    }

    public LiveAnimationHolder getBannerHolder() {
        return bannerHolder;
    }

    public long getRoomId() {
        // roomInfo wins whenever it is set, even if its id is 0. The cached anchorInfo id is used
        // only when it is positive. Otherwise the result is 0.
        if (roomInfo != null) {
            return roomInfo.getRoomId();
        }
        if (anchorInfo != null && anchorInfo.getRoomId() > 0L) {
            return anchorInfo.getRoomId();
        }
        return 0L;
    }

    /**
     * 点击跑马灯跳转到对应直播间，需要时先弹窗确认
     */
    public void handleMarqueeClick(LiveListModel model) {
        // A jump happens only under all of these conditions: the target room id is non-zero and
        // differs from this room, the target user is not this room's author, the current user is
        // not this room's author, and the target user is not the current user.
        if (model != null && model.getRoomIdlongValue() != 0L && model.getRoomIdlongValue() != getRoomId()
                && model.getUid() != getAuthorUid() && getAuthorUid() != UserPreferences.getUserId()
                && model.getUid() != UserPreferences.getUserId()) {
            // Depending on the model, the user either confirms in a dialog first or is moved to
            // the room directly.
            if (model.isShouldShowHint()) {
                uiHandler.showAlert(R.string.hint, R.string.marquee_click_message, R.string.cancel, R.string.ok,
                        (dialog, which) -> onMarqueeCancel(dialog, which),
                        (dialog, which) -> onMarqueeConfirm(model, dialog, which));
            } else {
                jumpToRoom(model);
            }
        }
    }

    public void onConferenceStop() {
        setScreenOrientation(1);
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder messageHolder : holders) {
                messageHolder.onConferenceStop();
            }
        }
    }

    public void clearGiftAnimations() {
        // Drops all queued delayed gifts and the current one, and hides the delayed-gift view.
        if (delayGiftList != null) {
            delayGiftList.clear();
        }
        if (currentDelayGift != null) {
            currentDelayGift = null;
        }
        View view = delayGiftView;
        if (view != null) {
            view.setVisibility(View.GONE);
            // Reports the visibility change to the GrowingIO agent along with the real
            // setVisibility call.
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
    }

    @Override
    public void addFriendsListListener(@NonNull2 FriendsListObserver friendsList) {
        // The list is created on first use. Duplicates are not checked, so an observer added twice
        // is notified twice by updateUserList.
        if (this.friendsList == null) {
            this.friendsList = new ArrayList<>();
        }
        this.friendsList.add(friendsList);
    }

    public String getDebugInfo() {
        return " ,getAuthorUid = " + getAuthorUid() + ",getAuthorUserName = " + getAuthorUserName() + ",getRoomId =" + getRoomId();
    }

    public ChatController getRoomInfoCache() {
        return anchorInfo;
    }

    public void showChatMessage(ChatMessage msg) {
        if (!msg.isHidden()) {
            liveHolder.handleMessage(msg);
        }
    }

    public void kickOutUser(int userId) {
        // Kicking is handled only in a multi-user room. In other rooms this call does nothing.
        if (isMultiLiveRoom()) {
            messageHolder3.kickOutUser(userId);
            bottomHolder3.removeUser(userId);
        }
    }

    public void onPkInfo(PkRoomResponse response) {
        messageHolder2.onPkInfo(response);
    }

    public String getAuthorUserName() {
        // Falls back to an empty string when nothing is known about the author.
        if (isAnchor) {
            return UserPreferences.getUserName();
        }
        if (liveModel != null && liveModel.getProfile() != null) {
            return liveModel.getProfile().getUsername();
        }
        return anchorInfo != null ? anchorInfo.getUsername() : "";
    }

    public String getLiveHouseDebugInfo() {
        String debugInfo = getDebugInfo();
        String liveHouse = ",isLiveHouse = " + isLiveHouse();
        String liveHouseUid = ",getLiveHouseUid = " + getLiveHouseUid();
        String liveHouseRoomId = ",getLiveHouseAnchorRoomId = " + getLiveHouseAnchorRoomId();
        return debugInfo + liveHouse + liveHouseUid + liveHouseRoomId;
    }

    //监听直播间消息并更新
    public void onReceiveLiveMsg(ConnectorUser.UserRequest request, ChatMessage msg) {
        // The raw request text is logged, while the possibly filtered text becomes both the body
        // content and the shown text.
        String content = request.getContent();
        if (msg.isFilterMessageContent()) {
            // 客户端过滤文字内容
            content = TextFilterUtils.filterContent(request.getContent());
        }
        Logger.d("chatroom", "onReceiveMsg livetxt_msg = " + request.getContent() + " user info = " + msg.getUserInfo() + " ,isFilterMessageContent = " + msg.isFilterMessageContent() + " ,showText = " + content);

        // The copy carries the request's user info, and all further changes are made on that copy.
        ChatMessage newMsg = msg.copyWithUser(request.getUserInfo());

        applyTopThree(newMsg);
        newMsg.setBody(ConnectorUser.UserResponse.newBuilder().addUReq(ConnectorUser.UserRequest.newBuilder().setUserInfo(request.getUserInfo()).setContent(content).build()).build());

        newMsg.setShowText(content);
        markForeignLanguageMsg(newMsg);

        liveHolder.handleMessage(newMsg);
    }

    public void onPkStart() {
        setScreenOrientation(1);

        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder messageHolder : holders) {
                messageHolder.onPkStart(pkModel);
            }
        }

        // The voice animation is hidden for the whole PK.
        showVoiceAnimation(false);
    }

    /**
     * 有用户加入连麦时，按pk、多人房、普通直播间分别放置其画面
     */
    @Override
    public void onUserJoin(int uid, @Nullable View userView) {
        // Each holder's callback has its own try, so a holder that throws does not keep the later
        // holders, the bottom holder or the placement task from running.
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder messageHolder : holders) {
                try {
                    messageHolder.onUserJoined(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(logTag, "onUserJoin holder error " + e.getMessage());
                }
            }
        }
        LiveBottomHolder bottomHolder = liveHolder;
        if (bottomHolder != null) {
            bottomHolder.onUserJoin(uid, userView);
        }
        Logger.d(logTag, "onUserJoin uid " + uid + " contentView " + userView + " ispking " + isPking() + " isvoice " + isVoiceRoom() + " isMultiLiveRoom " + isMultiLiveRoom());
        // PK info is requested on any join by a user other than the author while no PK is active.
        if (!isPking() && uid != getAuthorUid()) {
            Logger.d(LivePkHolder.Companion.getTAG(),
                    "\u6709\u7528\u6237\u52a0\u5165\u8fde\u9ea6,\u68c0\u67e5\u662f\u5426\u6709\u8fde\u9ea6,\u62c9\u53d6pkinfo\u63a5\u53e3");
            requestPkInfo("onUserJoin");
        }
        // The join work is posted to uiHandler rather than run inline, and it is kept in
        // pendingTasks until it has run, so join tasks that are still waiting can be found there.
        // The task removes itself as its last step.
        Runnable joinTask = new Runnable() {
            @Override
            public void run() {
                // A window already stored for this uid is taken out of topContainer first, so a
                // repeated join for the same user does not leave a second window on screen.
                if (conferenceWindows.get(uid) != null) {
                    topContainer.removeView(conferenceWindows.get(uid));
                }
                // The branch order matters. PK placement wins over the multi-user room. Only in a
                // normal room does another user get a floating ConferenceWindow. The current
                // user's own view goes to bottomContainer instead.
                if (isPking()) {
                    messageHolder2.addPkUserView(uid, userView);
                    Logger.d(logTag, "onUserJoin isPking add to pkholder uid " + uid + getDebugInfo());
                } else if (isMultiLiveRoom()) {
                    messageHolder3.addMultiUserView(uid, userView);
                    bottomHolder3.onMultiUserJoin(uid, userView);
                    Logger.d(logTag, "onUserJoin \u591a\u4eba\u623f uid " + uid + getDebugInfo());
                } else if (uid != UserPreferences.getUserId()) {
                    ConferenceWindow window = new ConferenceWindow(LiveRoomBase.getWindowHandler(LiveRoomBase.this).context);
                    window.setShowOrWatch(isLiveShow());
                    window.setUid(uid);
                    View view = userView;
                    if (view != null) {
                        window.setContentView(view);
                    }
                    window.setKickoutClickListener(new ConferenceWindow.OnKickoutClickListener() {
                        @Override
                        public void onKickout(Integer kickUid) {
                            if (isAnchor) {
                                kickOutUser(kickUid);
                                Logger.d("conference",
                                        "kick out \u4e3b\u52a8\u4e3b\u52a8\u8e22\u51fa\u666e\u901a\u8fde\u9ea6\u7528\u6237 uid="
                                        + kickUid + getDebugInfo());
                            }
                        }

                        @Override
                        public void onUserClick(Integer clickUid) {
                            LiveRoomBase.getUserClickSendHandler(LiveRoomBase.this)
                                    .sendMessage(LiveRoomBase.getUserClickMessageHandler(LiveRoomBase.this)
                                    .obtainMessage(4080, new ChatMessageEvent(clickUid.intValue(), true, true)));
                        }
                    });
                    // The same single-parent rule applies here: the window is detached before it
                    // is added.
                    if (window.getParent() != null) {
                        topContainer.removeView(window);
                    }
                    topContainer.addView(window);
                    conferenceWindows.put(uid, window);
                    // The count event is posted only after the window is stored in
                    // conferenceWindows.
                    EventBusUtils.post(new ConferenceCountEvent(getConferenceUids().size()));
                    liveInfoHolder.addConferenceUser(uid);
                    LiveRoomBase.getJoinSendHandler(LiveRoomBase.this)
                            .sendMessage(LiveRoomBase.getJoinMessageHandler(LiveRoomBase.this)
                            .obtainMessage(4080, new ChatMessageEvent(uid, false, false)));
                    Logger.d(logTag, "onUserJoin \u666e\u901a\u76f4\u64ad\u95f4\u8fde\u9ea6 uid " + uid + getDebugInfo());
                } else {
                    View view = userView;
                    if (view != null) {
                        ViewGroup container = bottomContainer;
                        // Nothing is done when the view is already the first child. Otherwise the
                        // view is detached from any old parent first, because a View can have only
                        // one parent and addView would throw.
                        if (container != null && view != container.getChildAt(0)) {
                            if (userView.getParent() != null && userView.getParent() instanceof ViewGroup) {
                                ((ViewGroup) userView.getParent()).removeAllViews();
                            }
                            bottomContainer.removeAllViews();
                            bottomContainer.addView(userView);
                            Logger.d(logTag, "onUserJoin \u666e\u901a\u76f4\u64ad\u95f4 uid " + uid + getDebugInfo());
                        }
                    }
                }
                updateConferenceLayout();
                pendingTasks.remove(this);
            }
        };
        pendingTasks.add(joinTask);
        uiHandler.post(joinTask);
    }

    public long getAuthorUid() {
        // In the anchor's own room the author is the current user. Otherwise roomInfo comes first,
        // then a positive cached uid, then 0.
        if (isAnchor) {
            return UserPreferences.getUserId();
        }
        if (roomInfo != null) {
            return roomInfo.getUid();
        }
        if (anchorInfo != null && anchorInfo.getUid() > 0L) {
            return anchorInfo.getUid();
        }
        return 0L;
    }

    public LiveTopHolder getTopHolder() {
        return topHolder;
    }

    public void onPkStop() {
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder messageHolder : holders) {
                try {
                    messageHolder.onPkStop(pkModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(logTag, "onPkStop error " + e.getMessage());
                }
            }
        }

        // The voice animation comes back only in a voice room. onPkStart always hides it.
        showVoiceAnimation(isVoiceRoom());
        Logger.d("pkmsg", "onPkStop");
    }

    /**
     * 检查禮物相關的計時器
     */
    public void checkRoomTimer() {
        // -1 means no unreceived gift is pending. Otherwise the field holds the time this check
        // ran.
        lastGiftTime = -1L;
        if (null != currentGift) {
            if (currentGift.isReceived()) {
                //重新設置一分鐘的定時器
                liveHolder.setMessageHolderState(60000L, false);
            } else {
                lastGiftTime = System.currentTimeMillis();
            }
        } else {
            long lastTime = UserPreferences.getLiveRoomGiftStatus(getRoomId());
            // "yyyyMMdd" is formatted with Locale.US so the digits stay ASCII for Long.parseLong.
            // Multiplying by 10 adds one trailing digit, for example 12345678 becomes 123456780. A
            // stored value of 0, or any stored value at or below today's value, starts the
            // one-minute timer with true.
            if (0 == lastTime || lastTime <= Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) * 10L) {
                liveHolder.setMessageHolderState(60000L, true);
            }
        }
    }

    public void updatePkStatus() {
        try {
            // A single try wraps the whole loop, so an exception from one holder skips the
            // remaining holders. A null holders list also ends up in the catch.
            for (BaseLiveHolder messageHolder : holders) {
                messageHolder.setPkSession(pkModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
        }
        Logger.d("pkmsg", "updatePkStatus");
    }

    public LiveBottomHolder getLiveBottomHolder() {
        return liveHolder;
    }

    /**
     * 从标签中解析vip等级，如 "vip3"
     */
    public int parseVipLevel(ProtocolStringList list) {
        // Only the first tag containing "vip", in any case, is used. Its text after the first
        // three characters is parsed, so "vip3" gives 3 and "VIP12" gives 12. A non-numeric rest
        // is logged and gives 0, as does a null or empty list.
        if (!CollectionUtils2.isEmpty(list)) {
            for (String s : list) {
                if (s.toLowerCase().contains("vip")) {
                    try {
                        return Integer.parseInt(s.substring(3));
                    } catch (Exception e) {
                        Logger.printException(e);
                    }
                    break;
                }
            }
        }
        return 0;
    }

    public void onUserInfoUpdated(ProfileCardInfo it) {
        if (it != null && it.isSuccess()) {
            ProfileModel model = it.getProfile();

            // The popup gets the result only when the request came from it.
            if (it.getRequest().isFromPopup()) {
                boxHolder.onProfileCardResult(it);
            }

            // liveModel takes the profile only when it belongs to the room author. Every holder is
            // updated either way.
            if (liveModel != null && model.getUidLong() == getAuthorUid()) {
                liveModel.setProfile(model);
            }
            updateHoldersProfile(model);

            // An open conference window for this uid is refreshed with the new name, avatar and
            // code.
            ConferenceWindow window = conferenceWindows.get(model.getUid().longValue());

            if (window != null) {
                PanelEvent panelView = new PanelEvent();
                panelView.setAvatar(model.getAvatar());
                panelView.setUid(model.getUid());
                panelView.setUsername(model.getUsername());
                panelView.setUpliveCode(model.getUpliveCode());
                panelView.setAnchor(isAnchor);
                window.setUserModel(panelView);
            }
        }
    }

    public void updateUserList() {
        if (CollectionUtils2.isNotEmpty(this.friendsList)) {
            for (FriendsListObserver friendsList : this.friendsList) {
                // Null entries are skipped.
                if (friendsList != null) {
                    friendsList.onFriendsChanged();
                }
            }
        }
    }

    @Override
    public void onAudioFrame(byte[] data, int offset, int size, long timestamp, int sampleRate, boolean isEof) {
        // Audio frames are forwarded to AudioFrameBus only while isChatEnabled2 is set. Otherwise
        // they are dropped.
        if (isChatEnabled2) {
            AudioFrameBus.INSTANCE.post(new AudioFrame(data, offset, size, timestamp, sampleRate, isEof));
        }
    }

    public LiveCaptureHolder getCaptureHolder() {
        return chatHolder3;
    }

    public void onModelUpdate(ProfileModel profileModel, int type) {
        if (profileModel != null && profileModel.getUidLong() == getAuthorUid()) {
            LiveModel model = liveModel;
            if (model != null) {
                model.setProfile(profileModel);
            }
        }

        updateHoldersProfile(profileModel);

        // The profile popup is refreshed for every type except PROFILE_TYPE_NO_POPUP.
        if (type != LiveBaseUtil.PROFILE_TYPE_NO_POPUP) {
            boxHolder.refreshProfile(profileModel);
        }
    }

    public void saveGiftAniMob(String type) {
        ClientReportModel model = new ClientReportModel();
        ReportAppEvent.EventInfo.Builder builder = ReportAppEvent.EventInfo.newBuilder();
        builder.setEventId("action_icon_animation");
        builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey("type").setValue(type).build());
        model.eventTime = System.currentTimeMillis();
        // The event is stored Base64-encoded and handed to UploadTracker, which saves it.
        model.reportData = ProtoBase64.INSTANCE.encode(builder.build().toByteString());
        UploadTracker.INSTANCE.save(model);
        Logger.d(logTag, "saveGiftAniMob type = " + type);
    }

    public int getLiveMode() {
        return currentIndex;
    }

    public void onGiftMessage(ChatMessage msg) {
        Logger.d(logTag, "giftMsgCommon 收到礼物消息 id = " + msg.getGiftInfo().id);
        GiftModel2 gift = null;

        // Package gifts are looked up only in giftById. Other gifts try conferenceCache first and
        // then getGiftModelById.
        if (msg.getGiftInfo().isPackageGift()) {
            gift = giftById.get(msg.getGiftInfo().getGiftId());
            if (msg.getGiftInfo().getSenderUid() == UserPreferences.getUserId()) {
                liveHolder.getLiveView().updateSentGift(msg.getGiftInfo().getGiftCount());
            }
        } else {
            if (conferenceCache != null && conferenceCache.size() > 0) {
                long gift_id = msg.getGiftInfo().getGiftId();
                gift = conferenceCache.get(gift_id);
            }

            if (null == gift) {
                gift = getGiftModelById(msg.getGiftInfo().getGiftId());
            }
        }

        Logger.d(logTag, "giftMsgCommon gift model " + gift);

        // Gifts of this type stop here, before any holder sees the message.
        if (gift != null && 22 == gift.getGiftType()) {
            return;
        }
        GiftModel2 malayGift = null;

        // The send-gift model is looked up by the send gift id, in the same place the main gift's
        // kind uses.
        if (msg.getGiftInfo().isPackageGift()) {
            malayGift = giftById.get(msg.getGiftInfo().getSendGiftId());
        } else {
            malayGift = getGiftModelById(msg.getGiftInfo().getSendGiftId());
        }
        // When no model was found by id, the model carried in the message extra is used. If that
        // is also absent, a default gift is built.
        if ((gift == null) && (msg.getExtra(15) != null)) {
            GiftModel2 tempGift = (GiftModel2) msg.getExtra(15);
            gift = tempGift;
            Logger.d(logTag, "giftMsgCommon con not find gift id " + msg.getGiftInfo().getGiftId() + " use into gift info " + tempGift.toString());
        }

        if (gift == null) {
            Logger.d(logTag, "giftMsgCommon can not find gift id :" + msg.getGiftInfo().getGiftId() + " build default ");
            gift = createDefaultGift();
        }

        if (gift != null) {
            Logger.d(logTag, "giftMsgCommon  giftModel " + gift.toString() + " sendGiftModel " + malayGift);
        }

        // The gift model and red-packet info are set on the message before any of the handlers
        // below read it.
        msg.setGiftModel(gift);
        msg.setRedpacInfo(redpacInfo);
        // For a combo webp gift, the model for its own gift id is attached as a further extra on
        // the message.
        if (msg.getExtra(16) != null) {
            CommonboWebpGiftInfo commonboWebpGiftInfo = (CommonboWebpGiftInfo) msg.getExtra(16);
            GiftModel2 giftModel2 = getGiftModelById(commonboWebpGiftInfo.getGiftId());
            Logger.d(logTag, "giftMsgCommon CommonboWebpGiftInfo " + commonboWebpGiftInfo + " comobo gift =" + giftModel2);
            msg.putExtra(17, giftModel2);
        }

        handleChestMsg(msg, gift, malayGift);

        dispatchByMsgType(msg, gift, malayGift);

        // A message with show type 1 is also added to the red-packet holder, in addition to the
        // general dispatch.
        if (1 == msg.getShowType()) {
            chatHolder.addRedpacMessage(msg, false);
        }
        msg.getShowType();

        dispatchMsgByType(msg, gift);
        handleDecorGift(msg, gift);
    }

    public void onSystemNotice(ChatMessage msg) {
        try {
            // Only type 20 is handled. A parse failure is printed and skips handleSystemNotice.
            // When there is no GMessage, handleSystemNotice still runs without a parsed notice.
            if (msg.getType() == 20) {
                if (msg.getGMessage() != null) {
                    ConnectorSystem.SystemNotice notice = ConnectorSystem.SystemNotice.parseFrom(msg.getGMessage().getExtenseBody());
                    if (msg.getNoticeWrapper() != null) {
                        msg.getNoticeWrapper().setNotice(notice);
                    }
                }
                handleSystemNotice(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新主播的信息至各个holder
     */
    public void updateHoldersProfile(ProfileModel profileModel) {
        // Each holder has its own try, so one failing holder does not keep the others from getting
        // the profile.
        try {
            if (CollectionUtils2.isNotEmpty(holders)) {
                for (BaseLiveHolder messageHolder : holders) {
                    try {
                        messageHolder.updateProfile(profileModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d(logTag, "onProfileResponseUpdateHolders" + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(logTag, "onProfileResponseUpdateHolders" + e.getMessage());
        }
    }

    public void sendLocalGiftMsg(long giftId) {
        // Ids of zero or below, and ids with no known gift model, send nothing.
        if (giftId <= 0) {
            return;
        }
        GiftModel2 giftModel = getGiftModelById(giftId);
        if (giftModel != null) {
            Constant.UserInfo userInfo = UserPreferences.buildUserInfoFromRoom(getRoomInfo());
            ChatMessage message = new ChatMessage(1);
            message.setGMessage(Message.GMessage.newBuilder().setUserInfo(userInfo).build());
            message.setBody(ConnectorUser.UserGift.newBuilder()
                    .setGiftId(giftId)
                    .setSendGiftId(0L)
                    .setGiftName(giftModel.getGiftName())
                    .setTransactionId(String.valueOf(System.currentTimeMillis()))
                    .setMoney(giftModel.getMoney())
                    .setNumContinuous(1)
                    .setGiftAmount(1)
                    .setBiggerRatio(1)
                    .setSendGiftAmount(1)
                    .setIsContinuous(giftModel.isContinuous())
                    .setGiftType(0)
                    .build());
            // Marked as not from the server, since the message is built and posted on this device.
            message.setFromServer(false);
            uiHandler.sendMessage(uiHandler.obtainMessage(1017, message));
            Logger.d("gift_msg", "sendLocalGiftMsg giftModel " + giftModel.toString());
        }
    }
}
