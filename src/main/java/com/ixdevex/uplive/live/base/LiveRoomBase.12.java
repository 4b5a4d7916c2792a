package com.ixdevex.uplive.live.base;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.guardian.open.GuardOpenController;
import com.ixdevex.uplive.guardian.vipseat.VipSeatHolder;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.BroadcastHolder;
import com.ixdevex.uplive.live.dc.holder.GiftAnimHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LoudSpeakHolder;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.dc.holder.PkHolder;
import com.ixdevex.uplive.live.model.LiveData;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;
import com.ixdevex.uplive.proto.MallGiftSendResult;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.PackGiftSendResult;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.AnchorInfo;
import unnamed.BoxHolder;
import unnamed.ChatMessage;
import unnamed.CollectionUtils;
import unnamed.DanmuUtils;
import unnamed.DecorGiftModel;
import unnamed.EnterRoomModel;
import unnamed.GameRoomTypeEvent;
import unnamed.GameStateEvent;
import unnamed.GiftBuyModel;
import unnamed.GiftDownloadEvent;
import unnamed.GiftListResponse;
import unnamed.GiftModel;
import unnamed.GoldGiftModel;
import unnamed.LevelCache;
import unnamed.LiveInputHolder;
import unnamed.LiveUser;
import unnamed.LogUtils;
import unnamed.MessageAvoidSwitchEvent;
import unnamed.MessageHandler;
import unnamed.MountHolder;
import unnamed.MsgHolder;
import unnamed.NetworkStatusEvent;
import unnamed.SocketObserver;
import unnamed.StatUtils;
import unnamed.StringUtils;
import unnamed.UserSettings;
import unnamed.WebUtils;

/**
 * Base fragment for a live room. It reacts to chat messages, socket events, keyboard height
 * changes and live model callbacks, and forwards shared state to the holders in the holders list.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements MessageHandler, SocketObserver, KeyboardHeightObserver, LiveModel.OnLiveListener {

    private LiveRedpacHolder redpacHolder;
    private BroadcastHolder broadcastHolder;
    private MountHolder mountHolder;
    private MountEnterAnimHolder mountEnterAnimHolder;
    private LoudSpeakHolder bottomHolder;
    public List<BaseLiveHolder> holders;
    public AnchorInfo anchorInfo;
    public LiveModel liveModel;
    public Map<String, Long> enterTimeMap;
    public LiveData liveData;
    public VipSeatHolder vipSeatHolder;
    private GiftAnimHolder giftAnimHolder;
    private LiveInputHolder bottomHolder2;
    private SimpleDraweeView avatarView;
    public List<DelayGiftInfo> delayGiftList;
    public DelayGiftInfo currentDelayGift;
    private TextView countText;
    public LiveMultiWaitListHolder bottomHolder3;
    private PopupWindow popupWindow;
    public FrameLayout frameContainer;
    private GuardOpenController guardOpenController;
    public LivePkHolder pkHolder;
    public boolean isPaused;
    private View bottomView;
    private boolean isKeyboardShowing;
    private GiftModel currentGift;
    public boolean hasGiftSent;//是否送过礼物
    public LiveTopHolder topHolder;
    private PkHolder decorGiftHolder;
    public LiveBottomHolder liveHolder;
    private LiveAnimationHolder bannerHolder;
    private BoxHolder boxHolder;
    private MsgHolder msgHolder;
    private final List<GiftModel> giftList;
    private final LongSparseArray<GoldGiftModel> conferenceCache;
    private final LongSparseArray<GiftModel> giftById;
    private final List<GiftModel> giftList2;
    public boolean isLiveStarted;
    public boolean isChatEnabled2;
    private boolean isGiftPlaying;
    public int gameState;
    public int gameType;
    public String logTag;
    private final long pkReplyTimeout;
    /**
     * 是否主播
     */
    public boolean isAnchor;
    private int lastOrientation;

    /**
     * 根据传入的UserInfo生成进场消息
     */
    public synchronized void onUserLogin(final ConnectorSystem.SystemUser model, final ChatMessage msg, Constant.UserInfo userInfo) {
        if (userInfo == null || model.getIsReconn()) {
            return;
        }
        boolean isRealAdd = false;
        boolean canShowMountAni = userInfo.getMountId() > 0 && canShowMount(userInfo.getUId(), userInfo.getMountId());
        LogUtils.d("onUserLoginMessage", "用户进场 uid = " + userInfo.getUId() + " ,canShowMountAni = " + canShowMountAni + " ,getHighWorthFlag = " + userInfo.getHighWorthFlag() + " mountId = " + userInfo.getMountId() + " ,getIsShowHighText = " + model.getIsShowHighText() + " userInfo " + userInfo.toString() + " ,isLiveHouse = " + isLiveHouse());
        if (canShowMountAni) {

            // Throttle window is 3600000 ms (60 minutes) in a live house and 600000 ms (10
            // minutes) elsewhere. The time is stored only once the mount is actually shown, so a
            // suppressed entry does not restart the window.
            boolean hasHighLevelHint = isShownRecently(buildEnterKey("mount", userInfo.getUId()), isLiveHouse() ? 3600000 : TimeUnit.MINUTES.toMillis(10));
            LogUtils.debug("onUserLoginMessage hasHighLevelHint = " + hasHighLevelHint);
            if (!hasHighLevelHint) {
                MallMountInfo.MountInfo mountInfo = getMountInfo(userInfo.getUId(), userInfo.getMountId());
                showUserEnter(userInfo);
                UserInfoExtraInfo userInfoExtraInfo = msg.getExtraInfo();
                // The guardian config goes in as extra 3 only for a guard whose mount has pay type
                // 3. Extra 2 is always set on this path, even when mountInfo is null.
                if (userInfoExtraInfo != null && userInfoExtraInfo.isGuard() && mountInfo != null && mountInfo.getPayType() == 3) {
                    msg.putExtra(3, UserSettings.getGuardianConfig(userInfoExtraInfo.getGuardLevel()));
                }
                msg.putExtra(2, mountInfo);

                enterTimeMap.put(buildEnterKey("mount", userInfo.getUId()), System.currentTimeMillis());
                isRealAdd = true;
                LogUtils.d("onUserLoginMessage", "play mount info " + (mountInfo == null ? "" : mountInfo));
            }
        } else if (model.getIsShowHighText()) {

            String mclass;
            long millis;
            // New users are throttled for 5 minutes (300000 ms) and others for 1 minute (60000
            // ms), or 60 minutes in a live house. The key includes mclass, so the newuser and
            // normal windows for the same uid are tracked separately.
            if (userInfo.getNewUserFlag() == 1) {
                mclass = "newuser";
                millis = isLiveHouse() ? 3600000L : TimeUnit.MINUTES.toMillis(5);
            } else {
                mclass = "normal";
                millis = isLiveHouse() ? 3600000L : TimeUnit.MINUTES.toMillis(1);
            }
            boolean hasHighLevelHint = isShownRecently(buildEnterKey(mclass, userInfo.getUId()), millis);
            if (hasHighLevelHint) {
                LogUtils.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " 频率太高 ");
            } else {
                // The time is recorded before any text is found. So a user whose entry ends up not
                // added is still suppressed for the rest of the window.
                enterTimeMap.put(buildEnterKey(mclass, userInfo.getUId()), System.currentTimeMillis());
                RoomEnterTextByLevel roomEnterTextByLevel = LevelCache.getInstance().getEnterTextByLevel(userInfo, manager.getContext());
                if (roomEnterTextByLevel != null) {
                    LogUtils.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " getEnterTextByLevel " + roomEnterTextByLevel.toString());
                    EnterRoomModel enterRoomModel = new EnterRoomModel(roomEnterTextByLevel.getAnimation(), LiveMsgHelper.getUserName(userInfo), userInfo.getUserIcon(), userInfo.getUserGrade());
                    LogUtils.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " EnterRoomModel " + enterRoomModel.toString());
                    // For the current user the local VIP grade is used instead of reading it from
                    // the user labels.
                    if (userInfo.getUId() == UserSettings.getUid()) {
                        enterRoomModel.setVipLevel(UserSettings.getVipGrade());
                    } else {
                        enterRoomModel.setVipLevel(LiveMsgHelper.getVipLevel(userInfo.getUserLabelsList()));
                    }
                    playEnterRoom(enterRoomModel);
                }
                // With no level text, a first-login message is added with no extra. Otherwise the
                // grade-based text is tried as a fallback. The fallback only attaches extra 4 and
                // never plays an enter animation.
                if (roomEnterTextByLevel == null) {
                    boolean isFirstLoginLevel = msg.isFirstLogin();
                    if (isFirstLoginLevel) {
                        isRealAdd = true;
                    } else {
                        roomEnterTextByLevel = LevelCache.getInstance().getEnterTextByGrade(userInfo.getUserGrade(), manager.getContext());
                    }
                }
                if (roomEnterTextByLevel != null) {
                    msg.putExtra(4, roomEnterTextByLevel);
                    isRealAdd = true;
                } else if (LiveMsgHelper.isGuestRegister(userInfo.getRegisterType())) {
                    isRealAdd = true;
                }
            }
        }
        // The message reaches the list only when one of the paths above set isRealAdd. Otherwise
        // it is dropped and only logged.
        if (isRealAdd) {
            liveHolder.addMessage(msg);
            LogUtils.d("onUserLoginMessage", "用户进场 addMsg success uid " + userInfo.getUId() + " userName " + userInfo.getUserName());
        } else {
            LogUtils.d("chatroom", "user login can not add msg list " + userInfo);
        }
    }

    /**
     * Does nothing until bottomHolder2 exists. Every holder then receives the same input holder
     * instance.
     */
    public void notifyInputView() {
        if (bottomHolder2 == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.setInputHolder(bottomHolder2);
            }
        }
    }

    public void updateSeatIndex(int mSeatIndex) {
        getLiveBottomHolder().getSeatHolder().setSeatIndex(mSeatIndex);
    }

    public String getRoomTitle2() {
        if (isAnchor) {
            return UserSettings.getRoomTitle();
        } else {
            return topHolder.getRoomTitle();
        }
    }

    public boolean isGameStarted() {
        return GameStateEvent.isGaming(gameType);
    }


    /**
     * Applies the result of a gift purchase. A null model or result is ignored. Both SC_SUCCESS
     * and GIFTO_MALL_REQUEST_SUCCESS count as success. Failure codes not listed below are ignored
     * without feedback.
     */
    public void handleGiftBuyResult(GiftBuyModel buyModel, boolean needRefill) {
        if (buyModel == null || buyModel.getResult() == null) {
            return;
        }
        //判断购买礼物是否是成功，并不只是200
        if (ResultResponse.Code.SC_SUCCESS != buyModel.getResult().getCode()
                && ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS != buyModel.getResult().getCode()) {
            if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == buyModel.getResult().getCode()) {
                //余额不足
                showMoneyNotEnough(buyModel.getCurrencyType(), buyModel);
            } else if (ResultResponse.Code.SC_SYSTEM_ERROR == buyModel.getResult().getCode()) {
                //系统错误，重传一次
                if (buyModel.getListType() == 0) {
                    // A retry keeps the original transaction id. List type 0 gets a mall request
                    // and every other list type gets a pack request. A repeated-transaction result
                    // further down is only logged.
                    MallGiftSendResult.Request request = MallGiftSendResult.Request.newBuilder().setTransactionId(buyModel.getTransactionId()).build();
                    buyModel.setMallRequest(request);
                } else {
                    PackGiftSendResult.Request request = PackGiftSendResult.Request.newBuilder().setTransactionId(buyModel.getTransactionId()).build();
                    buyModel.setPackRequest(request);
                }

                if (needRefill) {
                    // The retry is sent as message 1030 only when needRefill is set. Otherwise the
                    // request is just stored on the model.
                    manager.sendMessage(manager.obtainMessage(1030, buyModel));
                }

            } else if (ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED == buyModel.getResult().getCode()) {
                LogUtils.d("liveGiftBuy", " order transaction id repeat ");
            } else if (ResultResponse.Code.SC_MALL_BUY_GUARD_DIAMOND_LOW == buyModel.getResult().getCode()) {
                manager.showloading();
                manager.showToastShort(R.string.guardian_buy_price_low);
            } else if (ResultResponse.Code.SC_PACK_GIFT_EXPIRE == buyModel.getResult().getCode()) {
                liveHolder.giftHolder.onPackGiftExpired(buyModel);
            } else if (ResultResponse.Code.SC_PACK_GIFT_NOT_AVAILABLE == buyModel.getResult().getCode()) {
                liveHolder.giftHolder.clearPackGifts();
                liveHolder.giftHolder.loadPackGifts();
            } else if (ResultResponse.Code.SC_MALL_GIFT_GUARD_TOO_LOW == buyModel.getResult().getCode()) {
                GuardianResourceConfigs guardianResourceConfigs = UserSettings.getGuardianConfig(buyModel.getGiftInfo().getGuardLevel());
                String guardName = guardianResourceConfigs != null ? guardianResourceConfigs.getGuardName() : "";
                String result = StringUtils.format(manager.getString(R.string.guardian_gift_tips), guardName);
                // When the receiver is not the anchor, a system toast is shown. When it is the
                // anchor, a dialog appears whose second button sends message 19010.
                boolean isLogin = buyModel.getReceiverId() != getAnchorUid();
                if (isLogin) {
                    manager.showToastSys(result);
                } else {
                    manager.showAlert("", result, manager.getString(R.string.cancel), manager.getString(R.string.live_more_guard), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            manager.sendEmptyMessage(19010);
                        }
                    });
                }
            } else if (ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH == buyModel.getResult().getCode()) {
                liveHolder.getGtoHolder().updateGtoBalance(buyModel.getResult().getGtoBalance());
                WebUtils.open(manager.getContext(), APIConfigs.getGtoRechargeUrl());
            } else if (ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT == buyModel.getResult().getCode()) {
                manager.showToastSys(StringUtils.format(manager.getString(R.string.gift_for_vip_x), buyModel.getGiftInfo().getVipLevel()));
            } else if (ResultResponse.Code.GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY == buyModel.getResult().getCode()) {
                manager.showAlertSingleBtn(R.string.gifto_can_not_receive);
            }
        } else {
            if (anchorInfo != null && anchorInfo.getUid() != buyModel.getReceiverId()) {
                StatUtils.onEvent("chatroom_sendgift_others_success");
            }
            // Gold gifts (gift type 100) return early. Income, the holder refresh and the diamond
            // update below are all skipped. The gold balance is stored only when it is positive,
            // so a zero balance in the result leaves the stored value unchanged.
            if (buyModel.gift != null && buyModel.getGiftType() == 100) {
                LogUtils.d("GoldGift", "buy gold gift success send local msg");
                long money = buyModel.getResult().getGoldBalance();
                if (money > 0) {
                    UserSettings.setGold(money);
                }
                GoldGiftModel goldGift = (GoldGiftModel) buyModel.gift;
                if (goldGift.isLimited()) {
                    int sendNum = buyModel.getResult().getSendAmount();//赠送数量
                    int leftNum = buyModel.getResult().getLeftAmount();//剩余可赠送数量
                    LogUtils.d("GoldGift", String.format("buyGoldGiftSuccess giftId = %s , giftName = %s , sendAmount = %s , leftAmount = %s , LimitNumber = %s ", goldGift.id, goldGift.getName(), sendNum, leftNum, goldGift.getLimitNumber()));
                    LogUtils.d("GoldGift", "GoldGifthashCodehashCode" + goldGift.hashCode());
                    // The countdown start is set once, on the first limited purchase. Later
                    // purchases keep the original start time.
                    if (goldGift.getStartTime() == 0) {
                        goldGift.setStartTime(System.currentTimeMillis());//首次点击开启倒计时
                    }
                    goldGift.setLeftAmount(leftNum);
                    liveHolder.giftHolder.refreshGoldGifts();
                }
                liveHolder.giftHolder.onGoldGiftBought(goldGift, buyModel.getResult().getSendCount());
                return;

            } else {
                final GiftModel giftModel = buyModel.gift;
                if (giftModel != null) {
                    // Type 16 clears currentGift before the refresh. Type 17 neither refreshes the
                    // gifts nor records the last gift room.
                    if (giftModel.type == 16) {
                        currentGift = null;
                        liveHolder.refreshGifts();

                    } else if (giftModel.type != 17) {
                        UserSettings.setLastGiftRoomId(getRoomId());
                        liveHolder.refreshGifts();
                    }
                }

                if (buyModel.getResult().isBarrage()) {
                    StatUtils.report(manager.getContext(), "barrage_success_people");
                    onBarrageSuccess();
                }

                hasGiftSent = true;
                topHolder.updateIncome(buyModel.getResult().getAnchorIncome(), "onGiftBuy");
                onGiftSent(buyModel);

                liveHolder.refreshData();//刷新数据
                // For the pack list (type 1) the send amount is taken from the server result, but
                // only when a sender is present.
                if (buyModel.getListType() == 1 && buyModel.getSender() != null) {
                    int totalNum = buyModel.getResult().getSendAmount();
                    LogUtils.d(logTag, "onGiftBuyResponse TYPE_GIFT_LIST_PACK sendAmount = " + totalNum);
                    buyModel.setSendAmount(totalNum);
                }
                // List type 5 stops after recording the sent gift and the GTO balance. It skips
                // the gift-type switch and the diamond update.
                if (buyModel.getListType() == 5) {
                    liveHolder.giftHolder.addSentGift(buyModel);
                    liveHolder.giftHolder.updateGtoBalance(buyModel.getResult().getGtoBalance());
                    return;
                }

                switch (buyModel.getGiftType()) {
                    case 0:
                        // Repeat sends of a normal gift are not added to the sent list again.
                        if (!buyModel.isRepeat()) {
                            liveHolder.giftHolder.addSentGift(buyModel);
                        }
                        break;

                    case 1:
                        StatUtils.count("user_bulletscreen");
                        liveHolder.showBarrage(buyModel);
                        break;
                    case 7:
                        liveHolder.showSpecialGift(buyModel);
                        break;
                    case 6:
                        manager.showToastSys(R.string.guardian_buy_success);
                        // 弹幕展示
                        if (anchorInfo != null && buyModel.getResult() != null && !buyModel.getResult().isRenew()) {
                            DanmuUtils.show(manager.getString(R.string.live_guard_danmu), manager, UserSettings.getAnchorName(getRoomInfo()), 1000L, !isVoiceRoom());
                        }
                        break;

                    case 14:
                        liveHolder.showEffectGift(buyModel);
                        break;

                    default:
                        break;
                }

            }

            // The diamond balance is synced only for list type 0. Other list types leave the
            // stored diamonds as they were.
            if (buyModel.getListType() == 0) {
                UserSettings.setDiamond(buyModel.getResult().getDiamondBalance());
                liveHolder.giftHolder.updateDiamond(buyModel.getResult().getDiamondBalance());
            }
        }
    }

    public void onUserLoginOut(Constant.UserInfo userInfo) {
        LogUtils.d(logTag, "onUserLoginOut userInfo = " + userInfo);
    }

    /**
     * Pushes the anchor flag to every holder first, then the anchor info once it is known.
     */
    public void syncHolderState() {
        if (CollectionUtils.isNotEmpty(holders)) {

            for (BaseLiveHolder holder : holders) {
                holder.setAnchor(isAnchor);
            }
        }

        if (anchorInfo != null) {
            if (holders != null) {
                for (BaseLiveHolder holder : holders) {
                    holder.setAnchorInfo(anchorInfo);
                }
            }
        }
    }

    public void setBottomVisible(boolean visible) {
        if (bottomView != null) {
            bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public String getRoomUrl() {
        if (isAnchor) {
            return UserSettings.getRoomUrl();
        } else {
            return topHolder.getRoomUrl();
        }
    }

    public void onForceOut(ChatMessage msg) {
        LogUtils.d("foceout", " force out system msg " + (msg.getText() != null ? msg.getText() : "") + " ,isRoomControl = " + isRoomControl() + " ,isShowOrWatch = " + isAnchor + " ,getUserVipGrade = " + UserSettings.getVipGrade() + " ,isAdmin = " + isAdmin() + " ,getUserInfo = " + msg.getUserInfo());
        liveHolder.addMessage(msg);
    }

    public void onGiftResponse(GiftListResponse response) {
        if (response != null && ResultResponse.Code.SC_SUCCESS == response.getCode()) {
            if (CollectionUtils.isNotEmpty(response.getGiftGroups())) {
                updateGiftList(response);
                LogUtils.d("gift_list", "onGiftResponse size " + response.getGifts().size() + " scene = " + response.getScene());
                liveHolder.setGiftTabs(response.getTabs());
            }
        }
    }


    public void updateUserList(List<LiveUser> userInfos) {
        if (liveHolder != null) {
            liveHolder.updateUsers(userInfos);
        }
    }

    /**
     * Each holder refreshes right after its flag changes, so it redraws with the new one-to-one
     * mode.
     */
    public void updateHolderStatus(boolean isOneToOne) {
        if (CollectionUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.setOneToOne(isOneToOne);
                holder.refresh();
            }
        }
    }

    public void resetPkState() {
        if (liveHolder != null) {
            liveHolder.resetPk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStatusEvent event) {
        onNetworkStatus(event);
        // onNetworkStatus receives every event. PK info is requested again only when the event
        // reports a connection.
        if (event != null && event.connected) {
            LogUtils.d("pkmsg", "网络恢复 request pkInfo");
            requestPkInfo("NetworkStatusChange");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameRoomTypeChange(GameRoomTypeEvent roomType) {
        // A room type change resets both game state and game type to 0 in the holders before
        // updateRoomType runs. A game state change alone leaves gameType as it was.
        gameState = 0;
        gameType = 0;
        if (holders != null) {
            for (BaseLiveHolder h : holders) {
                if (h != null) {
                    h.setGameState(gameState);
                    h.setGameType(gameType);
                }
            }
        }
        updateRoomType(roomType.getRoomType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStateChange(GameStateEvent numEvent) {
        gameState = numEvent.getGameState();
        if (holders != null) {
            for (BaseLiveHolder h : holders) {
                if (h != null) {
                    h.setGameState(gameState);
                }
            }
        }
        LogUtils.d("HalfScreenGame", "change game gameState =" + gameState);
    }

    public void onGiftDownloadEvent(GiftDownloadEvent event) {
        int giftId = event.getGiftId();
        GiftModel giftModel;
        // Local downloads are looked up in giftById and others go through getGift. The decor
        // holder is created on first use and reused after that. The panel refreshes even when no
        // gift was found.
        if (event.isLocal()) {
            giftModel = giftById.get(giftId);
        } else {
            giftModel = getGift(giftId);
        }

        if (giftModel instanceof DecorGiftModel) {
            if (decorGiftHolder == null) {
                decorGiftHolder = new PkHolder(this, manager);
            }
            decorGiftHolder.show((DecorGiftModel) giftModel);
        }
        refreshGiftPanel(false);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        LogUtils.debug("setListViewSize in onKeyboardHeightChanged   0   ");
        // A height of 0 means the keyboard is hidden. A positive height equal to the status bar
        // height is ignored, as are negative heights.
        if (height == 0 || (height > 0 && height != KeyboardHeightProvider.getStatusBarHeight(manager.getContext()))) {
            liveHolder.updateKeyboardHeight(height, orientation);
            if (vipSeatHolder != null) {
                vipSeatHolder.setKeyboardHidden(height == 0);
            }
            liveModel.setKeyboardShowing(height > 0);
            for (BaseLiveHolder holder : holders) {
                holder.onKeyboardChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAvoidSwitch(MessageAvoidSwitchEvent messageAvoidSwitch) {
        // The avoid flag is set before the message list refreshes, so the refresh already sees the
        // new value.
        liveModel.setMessageAvoid(messageAvoidSwitch.isAvoid());
        liveHolder.refreshMessageList();
        bottomHolder.onMessageAvoidChanged();
    }
}
