package com.ixdevex.uplive.live.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.chat.model.ShareIntoModel;
import com.ixdevex.uplive.common.LayoutConfig;
import com.ixdevex.uplive.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.guardian.vipseat.VipSeatHolder;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveUserInviteHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveCaptureHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder2;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.GuardExtraInfo;
import com.ixdevex.uplive.model.json.OfficialAuthorInfo;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MountResourceUtil;
import unnamed.GiftSendModel;
import unnamed.GiftModel2;
import unnamed.RedPacketModel;
import unnamed.StringFormatter2;
import unnamed.EventBusUtils;
import unnamed.SafeClickListener;
import unnamed.GiftInfo;
import unnamed.Logger;
import unnamed.FileConstants;
import unnamed.PlayerController;
import unnamed.ConferenceListener;
import unnamed.MultiGiftEvent;
import unnamed.ChatMessage;
import unnamed.RoomHelper;
import unnamed.MultiGiftModel;
import unnamed.BottomPanel;
import unnamed.LiveStateProvider;
import unnamed.ChatMessageSender2;
import unnamed.UserPreferences;
import unnamed.LiveManager;
import unnamed.RoomEntry;
import unnamed.GameMode;
import unnamed.CollectionUtils2;
import unnamed.FrameSink;

public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver, LiveModel.LiveModelListener {

    private final long pkReplyTimeout;
    public String logTag;
    public ConstraintLayout rootLayout;
    public FrameLayout frameContainer;
    public ViewGroup topContainer, bottomContainer;
    public boolean isAnchor;
    public boolean isLiveStarted;
    public boolean isChatEnabled;
    public BottomPanel bottomPanel;
    public LiveEventListener giftPanel;
    public LiveTopHolder topHolder;
    public LiveBottomHolder liveHolder;
    public LiveMultiHolder expressionHolder;
    public LiveWebViewDialog webViewDialog;
    public boolean hasGiftSent;
    public LiveStateProvider dialogController;
    private RoomHelper roomHelper;
    private MountEnterAnimHolder mountEnterHolder;
    private View bottomView;
    private GameMode animHolder;
    private boolean boxTakeEnabled;
    private int cameraIndex;
    private LongSparseArray<GiftModel2> giftCache;
    private PlayerController bottomHolder2;
    private SharedPreferences prefs;
    private GiftModel2 currentGift;
    private LiveCaptureHolder captureHolder;
    private LiveAnimationHolder bannerHolder;
    private LiveRedpacHolder chatHolder;
    private LiveBottomHolder2 bottomHolder;
    private View loadingView;
    private CircleProgressView progressView;
    private View delayGiftView;
    private SimpleDraweeView avatarView, avatarView2;
    private TextView noticeText;
    private FerrariPriceLayout priceLayout;
    private String extraText;
    private List<RoomEntry> roomEntries;

    private List<ConnectorSystem.TopThree> topThreeList;
    private final List<GiftModel2> giftList;
    private final LongSparseArray<GiftModel2> giftById;
    private final List<MallMountInfo.MountInfo> mountList;
    public List<DelayGiftInfo> delayGiftList;
    public DelayGiftInfo currentDelayGift;
    public Map<String, Long> enterTimeMap;//用户id及进房时间

    public List<BaseLiveHolder> holders;

    public VipSeatHolder vipSeatHolder;

    private boolean isKeyboardShowing;

    private void showBalloonEntrance() {
        // Existing params are reused so a second call only moves the view. The cast relies on
        // bottomView living in frameContainer, a FrameLayout. A new view starts as WRAP_CONTENT in
        // both directions.
        FrameLayout.LayoutParams params = bottomView != null && bottomView.getLayoutParams() != null
                ? (FrameLayout.LayoutParams) bottomView.getLayoutParams() : new FrameLayout.LayoutParams(-2, -2);
        // Bottom placement pins the entrance to the bottom end corner. Otherwise it hangs from the
        // top end with a top margin.
        if (LayoutConfig.useBottomPlacement()) {
            params.gravity = Gravity.END | Gravity.BOTTOM;
            params.bottomMargin = liveManager.getDimenForPixSize(R.dimen.two_hun_dp);
        } else {
            params.gravity = Gravity.END;
            params.topMargin = liveManager.getDimenForPixSize(R.dimen.one_seventy_dp);
        }
        // The entrance is inflated and added to frameContainer only once. Later calls skip this
        // block and just apply the new params below.
        if (bottomView == null) {
            bottomView = LayoutInflater.from(liveManager.getContext()).inflate(R.layout.balloon_entrance_layout, null, false);
            SimpleDraweeView imageView = bottomView.findViewById(R.id.enterAnimSd);
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri("res:///2131624827").build());
            imageView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    getLiveManagerD(LiveRoomBase.this).sendEmptyMessage(4148);
                }
            });

            ImageView closeBtn = bottomView.findViewById(R.id.closeBtn);
            closeBtn.setOnClickListener(this::onBalloonCloseClick);
            frameContainer.addView(bottomView);
        }
        // Params are set after addView, so the placement chosen above also applies on the first
        // call.
        bottomView.setLayoutParams(params);
    }

    private void onBalloonCloseClick(View v) {
        VdsAgent.lambdaOnClick(v);
        isKeyboardShowing = true;
        setBottomVisible(false);

        ClientReporter reporter = ClientReporter.INSTANCE;
        reporter.reportClick(reporter.getReportTag());
    }

    public static void relayToLuckPrize(LiveRoomBase roomBase, ChatMessage msg, ConnectorSystem.SystemNotice notice) {
        roomBase.handleLuckGiftPrizeMsg(msg, notice);
    }

    public static LiveManager getLiveManagerA(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }

    private void refreshProfileHolder() {
        liveHolder.getProfileHolder().refresh();
    }

    private void dispatchSystemNotice(ChatMessage message) {
        // Content that is not a SystemNotice is ignored. Notice types without a case fall to
        // default and do nothing.
        if (!(message.getContent() instanceof ConnectorSystem.SystemNotice)) return;
        ConnectorSystem.SystemNotice sn = (ConnectorSystem.SystemNotice) message.getContent();
        switch (sn.getSnType()) {
            case 11: {
                liveHolder.onReceiveMessage(message);
                break;
            }
            case 6: {
                if (!TextUtils.isEmpty(sn.getExtJson())) {
                    // Gson returns null for a JSON null body, hence the check. The rank is marked
                    // shown before the top holder gets it.
                    AuthorRank temp = new Gson().fromJson(sn.getExtJson(), AuthorRank.class);
                    if (null != temp) {
                        temp.setShow(true);
                        topHolder.updateRank(temp);
                    }
                }
                break;
            }
            case 12: {
                expressionHolder.onCharmUpdateMessage(sn.getExtJson());
                break;
            }
            case 13: {
                Logger.d("sysnotice", "USER_MONEY_CHANGED_N_VALUE" + message.getSeq());
                break;
            }
            case 14: {//守护信息
                // The guard entry handler runs even when the notice carries no extra JSON.
                onGuardEntered(message);
                if (!TextUtils.isEmpty(sn.getExtJson())) {
                    GuardExtraInfo guardExtraInfo = new Gson().fromJson(sn.getExtJson(), GuardExtraInfo.class);
                    if (null != guardExtraInfo) {
                        // The guard info is stored on the message under key 5 before any holder
                        // receives the message.
                        message.setExtra(5, guardExtraInfo);
                        // The chat line is added only when there is text for the current language.
                        // The seat refresh and banner animation still run.
                        if (!TextUtils.isEmpty(guardExtraInfo.getContentCurrentLan()))
                            liveHolder.handleMessage(message);
                        if (null != vipSeatHolder) {
                            vipSeatHolder.setGuardInfo(guardExtraInfo);
                            vipSeatHolder.refresh();
                        }

                        GiftSendModel sendModel = new GiftSendModel();
                        sendModel.setUserIcon(message.getUserInfo().getUserIcon());
                        sendModel.setBadge(LiveBaseUtil.buildBadge(message.getUserInfo()));
                        sendModel.setVip(message.getUserInfo().getVip());
                        sendModel.setGuardLevel(guardExtraInfo.getGuardLevelUser());
                        sendModel.setType(message.type);
                        bannerHolder.playGuardianAnimation(sendModel);
                    }
                }
                break;
            }
            case 15:
                // The luck prize is relayed 2000 ms later. By then the activity may be closing, so
                // the runnable checks isFinishing before touching the room.
                liveManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!getStickerHandler(LiveRoomBase.this).getContext().isFinishing()) {
                            relayToLuckPrize(LiveRoomBase.this, message, sn);
                        }
                    }
                }, 2000);
                break;
            case 16://房间官方标识
                Logger.d("officialMessage","msg roomId "+message.getHeader().getMsgId()+" current RoomId "+getRoomId3());
                // Notices for another room are dropped here. The return leaves the whole method,
                // so message 2077 is not sent either.
                if (!(message.getHeader().getRoomId()==getRoomId3())){
                    return;
                }
                if (!TextUtils.isEmpty(sn.getExtJson())) {
                    Logger.d("officialMessage","msg extra json "+sn.getExtJson());
                    OfficialAuthorInfo info = new Gson().fromJson(sn.getExtJson(), OfficialAuthorInfo.class);
                    info.setRoomId(message.getHeader().getRoomId());
                    topHolder.showOfficialInfo(info);
                }
                liveManager.sendEmptyMessage(2077);

                break;
            case 54: {//房间类型变更
                try {
                    String extJson = sn.getExtJson();
                    Logger.c("Ludo RoomType change n extJson = " + extJson);
                    // A body that is not a JSON object, or lacks roomTypeNew, throws and is caught
                    // below, leaving the room type unchanged.
                    JsonObject jsonObject = JsonParser.parseString(extJson).getAsJsonObject();
                    int roomTypeNew = jsonObject.get("roomTypeNew").getAsInt();
                    Logger.d(logTag, "setRoomType 2 roomTypeNew = " + roomTypeNew);
                    setRoomType(GameMode.GameModeRegistry.fromType(roomTypeNew));
                } catch (Exception e) {
                    Logger.b(e);
                }
                break;
            }
            case 7: {
                if (!TextUtils.isEmpty(sn.getExtJson())) {
                    try {
                        ShareIntoModel shareIntoModel = new Gson().fromJson(sn.getExtJson(), ShareIntoModel.class);
                        if (shareIntoModel != null) {
                            // The share notice is posted only when both user names are present.
                            // Parse errors are caught and logged.
                            if (!TextUtils.isEmpty(shareIntoModel.getUserName()) && !TextUtils.isEmpty(shareIntoModel.getSharedUserName())) {
                                String userNname = shareIntoModel.getUserName();
                                String shardName = shareIntoModel.getSharedUserName();
                                String resultNameText = StringFormatter2.format(liveManager.getString(R.string.share_into_chatroom), userNname, shardName);
                                ChatMessageSender2.sendNoticeText(resultNameText, liveManager);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.b(e);
                    }
                }
                break;
            }
            case 48: {
                chatHolder.handleRedpacMsg(message);
                break;
            }
            case 24: {
                handleNoticeChange(message, sn.getExtJson());
                break;
            }
            case 17: {
                Logger.d("Treasure", "收到宝藏消息" + sn.getExtJson());
                // 收到宝藏消息
                if (!TextUtils.isEmpty(sn.getExtJson())) {
                    TreasureInfo info = new Gson().fromJson(sn.getExtJson(), TreasureInfo.class);
                    handleTreasureInfo(info);
                }
                break;
            }
            case 25:
                handleCommonMsg(message, sn.getExtJson());
                break;
            case 36: {
                if (getDreamGiftHolder() != null) {
                    getDreamGiftHolder().onWishProgress(sn.getExtJson(), "WISH_GIFT_PROGRESS_N_VALUE");
                }
                break;
            }
            case 37: {
                if (dialogController != null) {
                    dialogController.onStateUpdate(message, sn.getExtJson());
                }
                // The bottom panel takes the JSON even when no dialogController is set.
                getBottomPanel().applyExtJson(sn.getExtJson());
                break;
            }
            case 38: {
                if (dialogController != null) {
                    dialogController.onStateNotify(message, sn.getExtJson());
                }
                break;
            }
            case 39: {
                if (dialogController != null) {
                    dialogController.onStateClear();
                }
                break;
            }
            case 40: {
                getBottomPanel().applyExtJsonA(sn.getExtJson());
                break;
            }
            case 19:
            {

                Logger.d("userInvite", "收到消息 " + sn.getExtJson());
                LiveUserInviteHolder inviteHolder = liveHolder.userInviteHolder;
                if (inviteHolder != null) {
                    inviteHolder.setUserInfo(new Gson().fromJson(sn.getExtJson(), LiveUserInviteHolder.UserInfo.class));
                }
                break;
            }
            case 41: {
                getBottomPanel().applyExtJsonB(sn.getExtJson());
                break;
            }
            case 20: {
                Logger.d("gifto_redpack", "gifto best ");
                handleGiftNotice(message, true);
                break;
            }
            case 21: {
                Logger.d("delay_red_pack", "delay_red_pack best ");
                handleGiftNotice(message, false);
                break;
            }
            case 34: {
                handleBalloonGiftMsg(message, sn.getExtJson());
                break;
            }
            case 32: {
                handleBoxProgressMsg(message, sn);
                break;
            }
            case 33: {
                handleBoxTakeMsg(message, sn);
                break;
            }
            case 35: {
                handleBackgroundUrl(message, sn.getExtJson());
                break;
            }
            default:
                break;
        }

    }

    private void initLiveHints(LiveManager liveManager) {
        UPApplication.Companion companion = UPApplication.Companion;
        // prefs is assigned here. Until then isWatchFlagSet returns false.
        SharedPreferences sp = prefs = companion.getApp().getSharedPreferences("liveHint", Context.MODE_PRIVATE);
        if (giftPanel != null) {
            giftPanel.onPrefsReady(sp);
        }
        // If the activity is already finishing, no PlayerController is created and red packet info
        // is not loaded.
        if (!liveManager.context.isFinishing()) {
            bottomHolder2 = new PlayerController(companion.getApp());
            notifyInputView();
            loadRedpacInfo();
        }
    }

    public static String getRewardNameFor(LiveRoomBase roomBase, int rewardType, long rewardId) {
        return roomBase.getRewardName(rewardType, rewardId);
    }

    public static LiveManager getLiveManagerB(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }

    private void refreshRedpacInfo() {
        loadRedpacInfo();
    }

    /**
     * 同步自己直播间状态
     */
    private void syncSelfLive() {
        // Copies isAnchor into every holder. A null or empty holder list is a no-op.
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.setSelfLive(isAnchor);
            }
        }
    }

    public static LiveManager getLiveManagerC(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }

    public static LiveManager getLiveManagerD(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }

    private GiftModel2 findFirstSpecialGift() {
        // A minSort of 0 means no match has been found yet. Among special gifts of type 7, the
        // lowest sort order wins, and on a tie the earlier gift in giftList is kept. Sort orders
        // 5, 3, 3 return the first gift with 3. With no match the result is null.
        int minSort = 0;
        GiftModel2 res = null;
        for (GiftModel2 gift : giftList) {
            if (gift.isSpecialGift() && 7 == gift.getGiftType()) {
                if (minSort == 0) {
                    minSort = gift.getSortOrder();
                    res = gift;
                } else if (gift.getSortOrder() < minSort) {
                    minSort = gift.getSortOrder();
                    res = gift;
                }
            }
        }
        return res;
    }

    /**
     * 处理宝藏消息
     */
    private void handleTreasureInfo(TreasureInfo treasureInfo) {
        if (treasureInfo == null) return;
        Logger.d("Treasure", "treasureInfo" + treasureInfo.toString());
        //这里需要从礼物列表里面查到相应的礼物model
        GiftModel2 oldModel = getGiftModelById(treasureInfo.getTargetGiftId());
        if (oldModel == null) {
            Logger.h("Treasure", "礼物列表中未查到此礼物");
            return;
        }
        // Only a MultiGiftModel target produces a MultiGiftEvent. Other gift types are logged and
        // ignored.
        if (!(oldModel instanceof MultiGiftModel)) {
            Logger.h("Treasure", "此礼物类型不是大足球");
            return;
        }
        List<GiftModel2> giftLists = new ArrayList<>();
        // Ids missing from the gift list are dropped, so giftLists can be shorter than the id list
        // of the target gift.
        for (Integer giftId : oldModel.getGiftIdList()) {
            if (getGiftModelById(giftId) != null) {
                giftLists.add(getGiftModelById(giftId));
            }

        }

        MultiGiftModel giftModel = (MultiGiftModel) oldModel;
        MultiGiftEvent event = new MultiGiftEvent(giftModel, treasureInfo.getTargetTransactionId(),
                treasureInfo.getAction(), treasureInfo.getTimeLeft(), giftLists, treasureInfo.getSequence());
        EventBusUtils.post(event);
    }

    public static LiveManager getLiveManagerI(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }

    public static GameMode getGameModeOf(LiveRoomBase roomBase) {
        return roomBase.animHolder;
    }

    private void handleNewRedPackMessage(ChatMessage message) {
        Logger.d(logTag, "handNewRedPackMessage message =  " + (message != null ? message.getContent() : ""));
        // A message already handled is skipped, so the red packet is not added to chat twice.
        if (message.isHandled()) return;
        message.markRead(1);
        UserRedpacketMsg.UserRedpacket content = (UserRedpacketMsg.UserRedpacket) message.getContent();
        if (isRedPacketHandled(content)) {
            Logger.d("redpack", "redpack " + content.getRedPackType() + " gift_type " + content.getGiftType() + " translateid " + content.getTransactionId());
            RedPacketModel base = new RedPacketModel(1, content.getGiftoAmount(),
                    content.getGiftoAmount(),
                    false, content.getGiftId(), content.getGiftId());
            base.setClaimable(true);
            base.setGiftType(content.getGiftType());
            base.setRemark("");
            message.setRedpackInfo(base);
            GiftModel2 giftModel2 = null;
            // A paid red packet looks up giftById directly and may stay null. In that case
            // createDefaultGift below supplies the model.
            if (isPaidRedpacket(content)) {
                giftModel2 = giftById.get(content.getGiftId());
            } else if (isRedpacketMsg(content)) {
                giftModel2 = getGiftModelById(content.getGiftId());
                Logger.d(logTag, "handNewRedPackMessage redpack giftModel =  " + giftModel2);
                // For the other red packet kind, an unknown gift or one with no count left ends
                // processing, and nothing reaches chat.
                if (giftModel2 == null) {
                    return;
                }


                // 延迟禮物 需要下載資源出來 待取用
                if (giftModel2.getLeftCount() <= 0) return;

                // Only type-three packets whose model is an animation resource start a webp
                // download, and only when it is not already cached.
                if (isTypeThreeRedpacket(content) && giftModel2 instanceof GiftAnimationResource) {
                    GiftAnimationResource resource = (GiftAnimationResource) giftModel2;
                    //to check is webp download
                    if (!resource.isWebpGiftInCache()) {
                        Logger.d(logTag, "delay gift download resource " + content.getTransactionId());
                        downloadWebpAnimation(resource);
                    }
                }
            }

            // The gift model is set before the chat holders run, so they always see a non-null
            // model.
            message.setGiftModel(giftModel2 == null ? createDefaultGift() : giftModel2);
            chatHolder.onRedpacEnd(message, false);
            liveHolder.handleMessage(message);
        }
    }

    private void handleUserInfoChangedMsg(ChatMessage message) {
        if (message.getUserInfo() != null) {
            Logger.d(logTag, "handleUserInfoChangedMsg getUserLabelsList() " + message.getUserInfo().getUserLabelsList() + " ,getUserInfo = " + message.getUserInfo());
            // Only a change to the current user's own info updates the stored grade.
            if (message.getUserInfo().getUId() == UserPreferences.getUserId()) {
                UserPreferences.getProfileModel().setGrade(message.getUserInfo().getUserGrade());
            }
        }
    }

    private void showLoadingHideProgress() {
        // Shows loadingView and hides progressView. showProgressHideLoading does the reverse.
        showAndDismiss(loadingView, progressView);
    }

    private void updateProfileBarrage(int magicStarNum) {
        if (liveHolder != null && liveHolder.getProfileHolder() != null) {
            liveHolder.getProfileHolder().setBarrageValue(magicStarNum);
        }
    }

    public static LiveManager getLiveManagerE(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }

    public static LiveManager getLiveManagerF(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }

    private void handleTopThreeMsg(ChatMessage message) {
        if (message.getContent() != null && message.getContent() instanceof ConnectorSystem.TopThreeMsg) {
            ConnectorSystem.TopThreeMsg topThreeMsg = (ConnectorSystem.TopThreeMsg) message.getContent();
            if (CollectionUtils2.isNotEmpty(topThreeMsg.getTopThreesList())
                    && topThreeMsg.getTopThreesList().size() <= 3) {
                Logger.d("updateTopThreeData", "handelMouthRankUpdateMsg" + topThreeMsg.getTopThreesList());
                topThreeList.clear();
                topThreeList.addAll(topThreeMsg.getTopThreesList());
            }
        }
    }


    /**
     * 判断userId在lastTime时间段有没有进入房间
     *
     * @param userId   用户id
     * @param lastTime 最近的时间 时间单位毫秒
     * @return true 表示该用户在此时间段内进入过房间
     */
    private boolean isRecentlyShown(String userId, long lastTime) {
        // Returns true only for a user with a recorded entry time no older than lastTime, and the
        // boundary counts. For example, an entry at 10000 ms checked at 15000 ms with lastTime
        // 5000 gives true, and at 15001 ms gives false. An unknown user id gives false.
        return enterTimeMap.containsKey(userId) && System.currentTimeMillis() - enterTimeMap.get(userId) <= lastTime;
    }

    //购买红包成功后，将事件转化为聊天消息
    private void handleRedPackPurchased(GiftInfo event) {
        // A local chat message is built only for a valid gift type, and only when the purchase
        // succeeded.
        if (event.getGiftModel() != null && LiveBaseUtil.isValidGift(event.getGiftModel().getTypeId())) {
            Logger.d("red_pack", "红包购买成功,构造本地消息");
            if (event.isPurchased()) {
                ChatMessageSender2.sendGiftRedpacket(liveManager, event, UserPreferences.buildUserInfoFromRoom(getRoomInfoModel()));
            }
        }
    }

    //延迟礼物
    private void updateDelayGiftProgress(long valueTemp, long updateTempLong, boolean hasStart, GiftAnimationResource item) {
        // With a null or empty delay gift list nothing is updated, not even the view.
        if (!CollectionUtils2.isNotEmpty(LiveRoomBase.this.delayGiftList)) {
            return;
        }
        for (DelayGiftInfo delayGiftInfo : LiveRoomBase.this.delayGiftList) {
            // Every entry whose animation key matches is updated, not just the first. hasStart
            // selects which pair of values receives the numbers.
            if (delayGiftInfo.getAnimation() != null && delayGiftInfo.getAnimation().key == item.key) {
                if (hasStart) {
                    delayGiftInfo.setLeft(valueTemp);
                    delayGiftInfo.setRight(updateTempLong);
                } else {
                    delayGiftInfo.setLeftValue(valueTemp);
                    delayGiftInfo.setRightValue(updateTempLong);
                }
            }
        }
        // The delay gift view is redrawn only when the gift on display has the same gift id as the
        // one updated.
        if (currentDelayGift != null && currentDelayGift.getAnimation() != null
                && currentDelayGift.getAnimation().getGiftId() == item.getGiftId()) {
            updateDelayGiftView(false);
        }
    }


    public static LiveManager getLiveManagerG(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }



    public static LiveManager getLiveManagerH(LiveRoomBase roomBase) {
        return roomBase.liveManager;
    }

    private boolean isWatchFlagSet() {
        // The flag is stored per user under the key "watch" followed by the user id. For user 42
        // that is "watch42".
        return prefs != null && prefs.getBoolean("watch" + UserPreferences.getUserId(), false);
    }

    private boolean isMountResourceDownloaded(long mountId, int presentInfoNum) {
        MallMountInfo.MountInfo item = getMountInfo2(mountId, presentInfoNum);
        Logger.d(logTag, "mountResourceHasDownload info = " + item);
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        String url = MountResourceUtil.getMountUrl(item);
        // The mount counts as downloaded when its resource URL is cached under the mount path.
        boolean hasBeenDownload = downloadManager.isCachedAtPath(url, FileConstants.Paths.mountPath);
        return hasBeenDownload;
    }

    private void showProgressHideLoading() {
        showAndDismiss(progressView, loadingView);
    }
}
