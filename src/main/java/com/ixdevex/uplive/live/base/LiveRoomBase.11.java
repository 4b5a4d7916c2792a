package com.ixdevex.uplive.live.base;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListCallback;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.guardian.vipseat.VipSeatManager;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.BroadcastHolder;
import com.ixdevex.uplive.live.dc.holder.EnterRoomAnimHolder;
import com.ixdevex.uplive.live.dc.holder.GiftAnimHolder;
import com.ixdevex.uplive.live.dc.holder.HintPopupHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveCaptureHolder;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveEffectHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.dc.holder.LiveScreenHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.MessageDispatchHolder;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.profile.dc.ProfileCardHolder;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import java.util.ArrayList;
import java.util.List;
import unnamed.AttentionResult;
import unnamed.ChatController;
import unnamed.CollectionUtils2;
import unnamed.CollectionUtils3;
import unnamed.CrashReporter;
import unnamed.DeviceUtil;
import unnamed.FriendListPopup;
import unnamed.GameMode;
import unnamed.GameTypeUtils;
import unnamed.GiftMallResponse;
import unnamed.GiftModel2;
import unnamed.GuardChecker;
import unnamed.HalfScreenGameHolder;
import unnamed.LiveDataCallback;
import unnamed.LiveEvent;
import unnamed.LiveInfoHolder;
import unnamed.LiveMsgModel;
import unnamed.LiveRoomCallback;
import unnamed.LiveTipHolder;
import unnamed.Logger;
import unnamed.MountHolder;
import unnamed.NetworkUtils;
import unnamed.PanelEvent;
import unnamed.ProfilePopup;
import unnamed.RoomUserListModel;
import unnamed.RoomWidget;
import unnamed.StringFormatter2;
import unnamed.TranslateResponse;
import unnamed.TurnTableInviteResult;
import unnamed.TurnTableJoinResult;
import unnamed.VoiceRoomConfig;

/**
 * Base fragment for a live room. It owns the panel holders, forwards lifecycle, mode and room
 * updates to them in list order, and keeps the gift caches that the panels read.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements LiveRoomCallback, LiveDataCallback, KeyboardHeightObserver,
        LiveModel.LiveModelListener {

    private LiveRedpacHolder chatHolder;
    private BroadcastHolder broadcastHolder;
    private MountHolder mountHolder;
    private MessageDispatchHolder msgDispatcher;
    private FriendListPopup redPacketHolder;
    private HalfScreenGameHolder chatHolder2;
    private LiveEffectHolder effectHolder;
    private GameMode animHolder;
    public List<BaseLiveHolder> holders;
    public ChatController anchorInfo;
    public LiveModel liveModel;
    public LiveFrameLayout liveFrame;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public VipSeatManager vipSeatHolder;
    private GiftAnimHolder giftAnimHolder;
    private ProfileCardHolder profileHolder;
    private SimpleDraweeView avatarView;
    private View contentView;
    private List<RoomWidget> roomWidgets;
    public DelayGiftInfo currentDelayGift;
    private View delayGiftView;
    public LiveMultiHolder expressionHolder;
    public LiveDreamGiftHolder dreamGiftHolder;
    public LiveMultiWaitListHolder bottomHolder3;
    private boolean isGameStarted;
    public LiveInfoHolder audioManager;
    private GuardianOpenController guardOpenController;
    public LivePkHolder pkHolder;
    public boolean isFirstLoad;
    private View maskView;
    private TreasureInfo treasureInfo;
    private boolean isKeyboardShowing;
    private List<FriendsListCallback> friendsList;
    public boolean isTranslateData;
    public HintPopupHolder guestHolder;
    // 顶部面板
    public LiveTopHolder topHolder;
    private LiveCaptureHolder chatHolder3;
    // 底部面板
    public LiveBottomHolder liveHolder;
    private MountEnterAnimHolder bannerHolder;
    private ProfilePopup boxHolder;
    private LiveTipHolder msgHolder;
    /**
     * Despite its name, this holds the ids of messages already handled, oldest first, capped at
     * 500 by addHandledMsgId.
     */
    public List<String> admins;
    private EnterRoomAnimHolder bannerHolder2;
    private LiveScreenHolder chatHolder4;
    /**
     * Replaced wholesale by onAllGiftListResponse. Until then it holds no gifts, so
     * onRoomConfigResponse keeps the treasure info instead of showing it.
     */
    private LongSparseArray<GiftModel2> giftCache;
    private final List<GiftModel2> giftList;
    /**
     * Rebuilt together with giftList2 on every successful onGiftListResponse. A failed or empty
     * response leaves both lists as they were.
     */
    private final LongSparseArray<GiftModel2> giftById;
    private final List<GiftModel2> giftList2;
    public boolean isPaused;
    public boolean isLiveStarted;
    public boolean isChatEnabled;
    /**
     * Keyed by user uid. onConferenceUserUpdate only updates a window that is already here.
     */
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    private boolean isRoomEntered;
    public int gameState;
    public int gameType;
    private VoiceRoomConfig voiceConfig;
    public String logTag;
    private String gameId;

    /**
     * isLiveStarted is set before the holders run, so holders and updateVisibility see the new
     * state. A holder that throws in showOrHide is logged and skipped, so the rest still toggle.
     * refreshMultiLive is outside the try, so it can still throw out of the loop.
     */
    public void showOrHideHolders(boolean show) {
        isLiveStarted = show;
        for (BaseLiveHolder holder : holders) {
            try {
                holder.showOrHide(show);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(logTag, "showOrHide error holder = " + holder + " msg = " + e.getMessage());
            }
            if (show && isMultiLiveType()) {
                holder.refreshMultiLive();
            }
        }

        // The delayed-gift view only follows the panels while a delayed gift is pending. Otherwise
        // its visibility is left alone.
        if (delayGiftView != null && currentDelayGift != null) {
            int visibility = show ? View.VISIBLE : View.GONE;
            delayGiftView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(delayGiftView, visibility);
        }

        // This runs last because it reads isLiveStarted, which was just set above.
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each holder's failure is swallowed so that one bad panel cannot stop the others from
        // resuming or block scheduleRoomRefresh.
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                try {
                    holder.onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        scheduleRoomRefresh();
    }

    public void initHolders() {
        // The list is built only once, while it is null or empty. Its order is the order in which
        // every fan-out loop calls the holders. Fields and getFollowHolder() are read at this
        // moment, so any that are still null go in as null entries.
        if (CollectionUtils2.isEmpty(holders)) {
            holders = new ArrayList<>();
            holders.add(topHolder);
            holders.add(pkHolder);
            holders.add(liveHolder);
            holders.add(effectHolder);
            holders.add(bannerHolder);
            holders.add(boxHolder);
            holders.add(msgHolder);
            holders.add(bannerHolder2);
            holders.add(vipSeatHolder);
            holders.add(guardOpenController);
            holders.add(chatHolder4);
            holders.add(chatHolder);
            holders.add(chatHolder3);
            holders.add(broadcastHolder);
            holders.add(audioManager);
            holders.add(expressionHolder);
            holders.add(bottomHolder3);
            holders.add(getFollowHolder());
            holders.add(redPacketHolder);
            holders.add(profileHolder);
            holders.add(mountHolder);
            holders.add(msgDispatcher);
            holders.add(guestHolder);
            holders.add(giftAnimHolder);
            holders.add(dreamGiftHolder);
        }
    }

    public HintPopupHolder getMyPosition2() {
        return guestHolder;
    }

    public void sendMessage2(LiveMsgModel msgModel) {
        // Messages already marked handled are not passed to the bottom panel again.
        if (!msgModel.isHandled()) {
            liveHolder.handleMessage(msgModel);
        }
    }

    // 房间配置回调
    public void onRoomConfigResponse(RoomConfigInfoModel model) {
        if (model == null) {
            return;
        }

        // When the gift map is already loaded, the treasure is shown at once. Otherwise it is kept
        // in treasureInfo.
        if (giftCache != null && giftCache.size() > 0) {
            showTreasure(model.getTreasureInfo());
        } else {
            this.treasureInfo = model.getTreasureInfo();
        }

        updatePhoneAuth(model.getPhoneAuth());

        if (model.getLoudSpeak() != null) {
            Logger.d(logTag, "onConfigInfoResponse getLoudSpeak = " + model.getLoudSpeak().print());
            // The loud-speak entry is handled when GuardChecker says ads cannot be shown, or when
            // its country code is the local country. In every other case it is dropped.
            if (!GuardChecker.INSTANCE.canShowAds() || DeviceUtil.isLocalCountry(model.getLoudSpeak().getsCountryCode())) {
                handleLoudSpeak(model.getLoudSpeak());
            }
        }
        // liveHolder is used without a null check here, while chatHolder is optional.
        liveHolder.updateRoomConfig(model);
        if (chatHolder != null) {
            chatHolder.updateConfig(model, getGiftCache());
        }
        LiveRoomBase liveRoom = this;
        // onConfigLoaded runs through TaskScheduler, after the bottom and chat panels have taken
        // the new config.
        TaskScheduler.getInstance().execute(() -> liveRoom.onConfigLoaded());

    }

    public void onTopUserListResponse(RoomUserListModel response) {
        if (response == null || ResultResponse.Code.SC_SUCCESS != response.getCode()) {
            return;
        }

        // Responses for a room other than the current one are dropped, so a late reply after a
        // room switch cannot overwrite the list.
        if (response.getRequest() != null && response.getRequest().getRoom() != null
                && response.getRequest().getRoom().getRoomId() != getRoomId3()) {
            return;
        }

        // List type 0 fills the top-user strip and type 1 goes to the contribution panel. Any
        // other type is ignored. The anchor uid is 0 when anchorInfo is null.
        if (response.getRequest().getListType() == 0) {
            List<Constant.UserInfo> list = response.getUsers(anchorInfo != null ? anchorInfo.getAnchorUid() : 0L);
            Logger.d("room_modify", "onTopUserListResponse size " + (list != null ? list.size() : 0));
            topHolder.setTopUsers(list);
            topHolder.refreshTopUsers();
            topHolder.setTotalCount(response.getTotal());
        } else if (response.getRequest().getListType() == 1) {
            topHolder.getContributionHolder().onContributionResponse(response);
        }
    }

    public void notifyUserListChanged(List<UserInfo> userInfoList, boolean all) {
        if (CollectionUtils2.isNotEmpty(friendsList)) {
            for (FriendsListCallback friendListener : friendsList) {
                // Null entries in the listener list are skipped.
                if (friendListener != null) {
                    friendListener.onUserListChanged(userInfoList, all);
                }
            }
        }
    }

    public void onShowOrHideChanged(boolean isOpen, int state) {
        // While the keyboard is showing, show and hide requests are ignored entirely.
        if (liveModel.isShowingKeyBoard()) {
            Logger.d(logTag, "showOrHide isShowingKeyBoard ");
            return;
        }

        // Multi-live rooms never toggle the panels here. They only open the gift view on an open
        // with state 1, and not in live type 2 rooms.
        if (isMultiLiveType()) {
            if (state == 1 && isOpen) {
                if (!isSpecialRoom2()) {
                    liveHolder.showGiftView();
                }
            }
            return;
        }

        // A full toggle happens when the open state changes or the state is not 1. Repeating the
        // same open state with state 1 only refreshes.
        if (isLiveStarted != isOpen || state != 1) {
            showOrHideHolders(isOpen);
        } else {
            refreshHolderState(isOpen);
        }

    }

    public void addHandledMsgId(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }

        if (admins == null) {
            admins = new ArrayList<>();
        }

        // Duplicate ids are ignored, so each id takes one slot.
        if (admins.contains(msgId)) {
            return;
        }
        admins.add(msgId);
        // 只保留最近的 500 条
        if (admins.size() > 500) {
            admins.remove(0);
        }

        Logger.d(logTag, "addMsgHasHandled msgId " + msgId + " ,size = " + admins.size());
    }

    public GiftModel2 getGiftModelById(long giftId) {
        Logger.d(logTag, "getGiftModelByIdFromMap  globalGiftModelsMap size " + giftCache.size() + " giftid " + giftId);
        GiftModel2 giftModel = giftCache.get(giftId);
        // A gift with no name is given its string resource name once. The name is stored on the
        // cached model, so later lookups skip this. If the lookup fails, the model is returned
        // with its name still empty.
        if (giftModel != null && TextUtils.isEmpty(giftModel.getName())) {
            if (giftModel.getNameRes() != 0) {
                try {
                    giftModel.setName(manager.getString(giftModel.getNameRes()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.d(logTag, "getGiftModelByIdFromMap  giftModel=" + giftModel);
        return giftModel;
    }

    public void setTopHolderVisible(boolean show) {
        topHolder.setPanelVisible(show);
    }


    public void updateVisibility() {
        // The bottom info shows only when all of these hold. A null liveModel counts as not
        // restricted.
        boolean showLiveInfo = isChatEnabled
                && isFirstLoad
                && !isKeyboardShowing
                && !isMultiLiveType()
                && (liveModel == null || !liveModel.isRestricted())
                && isLiveStarted;

        setBottomVisible(showLiveInfo);
    }

    public void resetRoomState() {
        liveHolder.getInputPanel().reset();
    }

    public void onTranslateResponse(TranslateResponse response) {
        if (response == null || response.getResult() == null) return;
        // Only a success response sets isTranslateData and updates the gift button balance.
        if (ResultResponse.Code.SC_SUCCESS == response.getResult().getCode()) {
            isTranslateData = true;
            liveHolder.onInputPanelData(response);
            liveHolder.giftButton.updateBalance(response.getResult().getBalance());
        } else if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == response.getResult().getCode()) {
            manager.showToastShort(R.string.live_txt_trans_no_money);
            // Multi-live rooms get only the toast. Other rooms open recharge 600 ms later.
            if (isMultiLiveType()) return;
            manager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveHolder.giftButton.showRecharge(1L);
                }
            }, 600L);
        } else {
            showToast(R.string.live_translate_error);
        }
    }

    public void setHolderMode(int mode) {
        // gameType is stored before the holders are told. Null holders are skipped.
        gameType = mode;
        if (holders != null) {
            for (BaseLiveHolder holder : holders) {
                if (holder != null) {
                    holder.setMode(mode);
                }
            }
        }
    }

    public void showVoiceAnimation(boolean show) {
        // Nothing changes unless voice config is enabled. Video rooms always hide the view. The
        // animation controller is rebuilt on each call that leaves the view visible.
        if (voiceConfig.isEnabled()) {
            int visibility = show && !isVideoRoom() ? View.VISIBLE : View.GONE;
            contentView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(contentView, visibility);
            if (contentView.getVisibility() == View.VISIBLE) {
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri("http://cdn.example/background/live_voice_ani.webp")
                        .setAutoPlayAnimations(true).build();
                avatarView.setController(draweeController);
            }
        }
    }

    /**
     * 添加通知消息
     */
    public void addNoticeMessage(String message) {
        Logger.d(logTag, "addNoticeMessage " + message);
        // Newlines become <br/> because the text is placed into formatted message markup. message
        // must not be null.
        Logger.d(logTag, "addNoticeMessage " + message.replace("\n", "<br/>"));
        LiveMsgModel chat = new LiveMsgModel();
        chat.setSourceType(1);
        chat.setMessageType(1004);
        chat.setContent(StringFormatter2.format(getString(R.string.live_msg_purple), StringFormatter2.format(getString(R.string.room_broadcast_format), message.replace("\n", "<br/>")), ""));
        chat.setShowName(false);
        chat.setNotice(true);
        chat.setTextColorRes(R.string.live_msg_purple);
        chat.setShowLevel(false);
        chat.setShowBadge(false);
        liveHolder.handleMessage(chat);
    }

    public void onGiftSendResponse(TurnTableInviteResult result) {
        // A not-enough-money code calls onRechargeSuccess with the turntable source. The invite
        // result reaches expressionHolder before the balance update.
        if (result.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
            onRechargeSuccess(LiveBaseUtil.RECHARGE_FROM_TURNTABLE);
        }
        expressionHolder.onInviteResult(result);
        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
            liveHolder.getLiveView().updateBalance(result.getBalance());
        }
    }

    public void setInteractionEnabled(boolean enabled) {
        isPaused = enabled;
    }

    public void resetRoomSession() {
        liveHolder.showGoogleTips(false, false);
    }

    public VipSeatManager getVipSeatManager() {
        return vipSeatHolder;
    }

    public void onRoomTypeChanged(LiveEvent event) {
        try {
            Logger.d("LiveRoomGame", "change room type int base live dc " + event);

            // Everything below applies only to half-screen game rooms. Any exception is logged by
            // the outer catch and does not propagate.
            if (isHalfScreenGameRoom()) {

                ViewStub viewStub = manager.getContext().findViewById(R.id.halfScreenGameStub);
                // The stub is found only until its first inflate, so this sizing block runs once.
                if (viewStub != null) {
                    viewStub.inflate();

                    int gameTop = manager.getDimenForPixSize(R.dimen.half_screen_game_top);
                    int gameBottom = manager.getDimenForPixSize(R.dimen.half_screen_game_bottom);
                    // The height is the root's measured height minus the top and bottom margins.
                    // For example, with a root of 1920, a top of 300 and a bottom of 600, the
                    // height is 1020. The root must already be measured, or the result goes
                    // negative.
                    int gameHeight = manager.getContext().findViewById(R.id.flLiveRoot).getMeasuredHeight() - gameTop - gameBottom;

                    Logger.log("half screen game view gameTop = " + gameTop);
                    Logger.log("half screen game view gameBottom = " + gameBottom);
                    Logger.log("half screen game view height = " + gameHeight);

                    ViewGroup.LayoutParams layoutParams = viewStub.getLayoutParams();
                    layoutParams.width = NetworkUtils.getScreenWidth(manager.getContext());
                    layoutParams.height = gameHeight;

                    viewStub.setLayoutParams(layoutParams);

                }

                View halfScreenGameView = manager.getContext().findViewById(R.id.halfScreenGameView);
                Logger.d("LiveRoomGame", "change room type int base live dc v == null  " + (halfScreenGameView == null));

                if (halfScreenGameView != null) {

                    // An existing game holder learns the new mode, room, author and seat before
                    // any view changes.
                    if (chatHolder2 != null) {
                        int myPosition = getMyPosition();
                        chatHolder2.onRoomTypeChanged(event.getGameMode(), getRoomId3(), getAuthorUid2(), myPosition);
                    }

                    // The draw-guess background is visible only in draw-guess mode and hidden for
                    // every other mode.
                    if (event.getGameMode() == GameMode.DrawGuessMode.INSTANCE) {
                        View view = manager.getContext().findViewById(R.id.icon_draw_game_bg);
                        view.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
                    } else {
                        View view = manager.getContext().findViewById(R.id.icon_draw_game_bg);
                        view.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(view, View.GONE);
                    }

                    if (GameMode.GameModeRegistry.isRoomMode(event.getGameMode())) {

                        // The game holder is created once and reused for later mode changes. The
                        // touch listener is registered with it, so it is also added only once.
                        if (chatHolder2 == null) {
                            // 初始化游戏View
                            chatHolder2 = createGameHolder(event.getGameId(), event.getGameMode());
                            chatHolder2.initViews(halfScreenGameView);
                            // Failing to set the seat is logged and does not stop setup.
                            try {
                                chatHolder2.getGameController().setSeat(getMyPosition());
                            } catch (Exception e) {
                                Logger.error(e);
                            }

                            liveFrame.addTouchListener(0, new LiveFrameLayout.TouchListener() {
                                @Override
                                public boolean onTap(float x, float y) {
                                    // Taps, scrolls and downs are claimed only in draw-guess mode
                                    // and only inside the game view. All other touches fall
                                    // through to the room.
                                    if (GameMode.DrawGuessMode.INSTANCE == LiveRoomBase.getGameMode(LiveRoomBase.this)) {
                                        return LiveBaseUtil.isTouchInView(halfScreenGameView, x, y, LiveRoomBase.getHostWindowForTap(LiveRoomBase.this));
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onScroll(@NonNull MotionEvent event) {
                                    if (GameMode.DrawGuessMode.INSTANCE == LiveRoomBase.getGameMode(LiveRoomBase.this)) {
                                        return LiveBaseUtil.isTouchInView(halfScreenGameView, event.getX(), event.getY(), LiveRoomBase.getHostWindowForScroll(LiveRoomBase.this));
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onDown(@NonNull MotionEvent event) {
                                    if (GameMode.DrawGuessMode.INSTANCE == LiveRoomBase.getGameMode(LiveRoomBase.this)) {
                                        return LiveBaseUtil.isTouchInView(halfScreenGameView, event.getX(), event.getY(), LiveRoomBase.getHostWindow(LiveRoomBase.this));
                                    }
                                    return false;
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onRelease() {
                                }

                                @Override
                                public void onUp(@NonNull MotionEvent event) {

                                }
                            });


                        }

                        // When the game view becomes visible again, the holder is brought back to
                        // the mode kept in animHolder if the two differ.
                        if (halfScreenGameView.getVisibility() != View.VISIBLE) {
                            halfScreenGameView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(halfScreenGameView, View.VISIBLE);
                            if (animHolder != null && animHolder != chatHolder2.getGameMode()) {
                                chatHolder2.setGameMode(animHolder);
                            }
                        }

                    } else {

                        // 需要退出游戏房间
                        if (halfScreenGameView.getVisibility() != View.GONE) {
                            // Without a game holder, the view is left as it is and no game is
                            // exited.
                            if (chatHolder2 != null) {
                                halfScreenGameView.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(halfScreenGameView, View.GONE);
                                chatHolder2.exitGame();
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            Logger.error(e);
        }


    }

    public void onMallResponse(TurnTableJoinResult turn) {
        if (turn.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
            onRechargeSuccess(LiveBaseUtil.RECHARGE_FROM_TURNTABLE);
        }
        // Here the balance is updated before expressionHolder sees the join result. This is the
        // reverse of onGiftSendResponse.
        if (turn.getCode() == ResultResponse.Code.SC_SUCCESS) {
            liveHolder.getLiveView().updateBalance(turn.getBalance());
        }
        expressionHolder.onJoinResult(turn);
    }

    /**
     * 更新UI
     */
    public void updateHoldersRoomInfo() {
        Logger.d(logTag, "setHolderCurrentRoomInfoModel currentUserRoomInfo = " + roomInfo);
        if (CollectionUtils3.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                try {
                    // Room info is compared by reference, so a roomInfo mutated in place is not
                    // pushed again. A failing holder is skipped.
                    if (holder.getRoomInfo() != roomInfo) {
                        holder.setRoomInfo(roomInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Mic users are pushed after every holder has the new room info.
        liveHolder.updateMultiModels(expressionHolder.getMicUsers());
    }

    public void refreshRoomSession() {
        liveHolder.showGoogleTips(false, true);
    }

    public void onConferenceUserUpdate(PanelEvent user) {
        audioManager.onPanelEvent(user);

        ConferenceWindow window = conferenceWindows.get(user.uid);
        if (window != null) {
            window.setUserModel(user);
        }
    }

    public GuardianOpenController getGuardianOpenManager() {
        return guardOpenController;
    }

    public boolean isLandscape() {
        return GameTypeUtils.isLandscape(gameState);
    }

    public void onGiftListResponse(GiftMallResponse response) {
        if (response == null || ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS != response.getCode() || !CollectionUtils2.isNotEmpty(response.getGifts())) {
            return;
        }

        // Both collections are cleared and refilled from the same response. A duplicate gift id
        // stays twice in the list, but only the later one remains in the map.
        giftById.clear();
        giftList2.clear();

        giftList2.addAll(response.getGifts());
        for (GiftModel2 giftModel : response.getGifts()) {
            giftById.put(giftModel.getId(), giftModel);
        }

        // The same list and map instances are handed to the live view when it exists.
        if (liveHolder.getLiveView() != null) {
            liveHolder.getLiveView().setGiftList(this.giftList2);
            liveHolder.getLiveView().setGiftMap(giftById);
        }

        liveHolder.pushRoomNotice(response);

    }

    public void notifyHoldersRoomModel() {
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.setLiveModel(liveModel);
            }
        }
    }

    public void onProfileLoaded(ProfileModel profileModel) {
        // Failures are reported to the crash reporter and not rethrown.
        try {
            getLiveBottomHolder().getProfileCard().updateProfile(profileModel);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.instance.recordException2(e);
        }
    }

    public void onRemoveAttentionResponse(AttentionResult result) {
        if (ResultResponse.Code.SC_SUCCESS == result.getCode()) {
            boxHolder.removeAttention(result.getUid());
            topHolder.onAttentionRemoved(result);
            // The follow holder is optional and is updated only when present.
            if (getFollowHolder() != null) {
                getFollowHolder().onAttentionRemoved(result.getUid());
            }
        } else {
            showErrorToast(R.string.live_remove_attention_failure);
        }
    }

    public boolean isSpecialRoom2() {
        // A null roomInfo is never treated as live type 2.
        return roomInfo != null && roomInfo.getLiveType() == 2;
    }

    /**
     * 礼物资源
     */
    public void onAllGiftListResponse(GiftMallResponse event) {
        if (event == null || !CollectionUtils2.isNotEmpty(event.getGifts())) {
            return;
        }
        Logger.d("gift_list", "onGiftAllListResponse size = " + event.getGifts().size());
        // The cache is set before the panels refresh, because they read it through getGiftCache.
        // Empty or null responses keep the previous cache.
        this.giftCache = event.getGiftMap();

        chatHolder.updateGifts(getGiftCache());
        expressionHolder.refreshGifts();

        if (getDreamGiftHolder() != null) {
            getDreamGiftHolder().refreshDreamGifts();
        }

        bannerHolder.onGiftListLoaded();

        Logger.d("giftPay", "globalGiftModelsMap size " + giftCache.size());
    }

}
