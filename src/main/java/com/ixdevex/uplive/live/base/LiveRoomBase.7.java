package com.ixdevex.uplive.live.base;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListListener;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveScreenHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.dc.ProfileHolder;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import java.util.List;
import java.util.Map;
import unnamed.ChatMessage;
import unnamed.ChatMessageSender2;
import unnamed.ChatController;
import unnamed.CollectionUtils2;
import unnamed.CrashReporter;
import unnamed.EventBusUtils;
import unnamed.GiftGoldResponse;
import unnamed.GiftModel2;
import unnamed.GoldGiftModel;
import unnamed.GoldLabelItem;
import unnamed.ConferenceListener;
import unnamed.FrameSink;
import unnamed.GameMode;
import unnamed.IntentUtil;
import unnamed.Logger;
import unnamed.MessageFilter;
import unnamed.MountHolder;
import unnamed.PackUseResponse;
import unnamed.PermissionDialog;
import unnamed.PlayerController;
import unnamed.PkInfoResponseModel;
import unnamed.ProfilePopup;
import unnamed.RoomRefreshEvent;
import unnamed.UserSession;
import unnamed.VipInfo;

public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver, LiveModel.LiveModelListener {

    private LiveRedpacHolder chatHolder;
    private MountHolder mountHolder;
    public BubbleHintFactory giftPanel;
    private GameMode animHolder;
    public List<BaseLiveHolder> holders;
    public ChatController chatController;
    public PlayerController playerController;
    public LiveFrameLayout liveFrame;
    public Map<String, Long> enterTimeMap;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public PkStatus liveData;
    private ProfileHolder profileHolder;
    private PermissionDialog permissionDialog;
    private SimpleDraweeView draweeView;
    public DelayGiftInfo currentDelayGift;
    private View delayGiftView;
    private SimpleDraweeView avatarIcon;
    public LiveMultiHolder expressionHolder;
    private CircleProgressView progressView;
    private View loadingView;
    public LiveMultiWaitListHolder bottomHolder3;
    public ConstraintLayout rootLayout;
    private String noticeText2;
    private Runnable pendingTask;
    public LivePkHolder pkHolder;
    public PkStatus pkModel;
    private List<FriendsListListener> friendsList;
    public LiveBottomHolder liveHolder;
    private ProfilePopup boxHolder;
    private LiveScreenHolder screenHolder;
    private LongSparseArray<GiftModel2> giftCache;
    private final List<GiftModel2> giftList;
    private final LongSparseArray<GoldGiftModel> conferenceCache;
    private final List<GiftModel2> giftList2;
    public boolean isFirstLoad;
    public boolean isLiveStarted;
    public int gameType;
    public int gameState;
    private MessageFilter messageFilter;
    private List<ConnectorSystem.TopThree> topThreeList;
    public String logTag;

    public MountHolder getPkController() {
        return mountHolder;
    }

    /**
     * 处理PK消息
     *
     * @param msg msg
     */
    public void onPkMessage(ChatMessage msg) {
        ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) msg.getData();
        // 部分非法消息无需处理
        if (isPkInProgress() && !TextUtils.isEmpty(multiliveMsg.getContent())) {
            try {
                if (multiliveMsg.getType() != 50) {
                    JsonObject msgInfo = new JsonParser().parse(multiliveMsg.getContent()).getAsJsonObject();
                    if (msgInfo != null && null != msgInfo.get("pkUuid")) {
                        String uuid = msgInfo.get("pkUuid").getAsString();
                        // a message carrying another PK's uuid is ignored
                        if (pkModel != null && !TextUtils.isEmpty(uuid) && !TextUtils.equals(uuid, pkModel.getUuid())) {
                            Logger.d(LivePkHolder.Companion.getTag(), "非法pk消息,不处理 \n" + multiliveMsg.getContent() + " type " + multiliveMsg.getType());
                            return;
                        }
                    }
                }

            } catch (Exception e) {
                Logger.printException(e);
            }
        }

        // desc is only log text. Every type, including unknown ones, still reaches
        // pkHolder.handleMessage and refreshPkUi.
        String desc;
        switch (multiliveMsg.getType()) {
            case 50:
                handlePkStartMsg(msg);
                desc = "pk开始";
                break;
            case 51:
                desc = "复仇邀请 ";
                break;
            case 52:
                handlePkRevengeAccept(msg);
                if (pkModel != null) {
                    pkModel.setPunishShowFlag(false);
                }
                desc = "复仇接受 ";
                break;
            case 53:
                if (pkModel != null) {
                    pkModel.setRevengeShowFlag(false);
                }
                desc = "复仇拒绝 ";
                break;
            case 54:
                handlePkInfoUpdate(msg);
                desc = "复仇筹备进度更新 ";
                break;
            case 55:
                showRevengePrepareFail();
                desc = "筹备失败消息";
                break;
            case 60:
                handlePkFightFinish(msg);
                if (pkModel != null) {
                    pkModel.setThemeShowFlag(false);
                }
                desc = "pk阶段结束";
                break;
            case 62:
                desc = "惩罚邀请";
                sendRoomInfoMsg(msg);
                requestPkInfoIfNotPking("惩罚邀请");
                break;
            case 64:
                desc = "惩罚结果";
                requestPkInfoIfNotPking("惩罚结果");
                break;
            case 65:
                desc = "主题邀请";
                requestPkInfoIfNotPking("主题邀请");
                break;
            case 66:
                desc = "主题拒绝";
                requestPkInfoIfNotPking("主题拒绝");
                break;
            case 67:
                desc = "主题接受";
                requestPkInfoIfNotPking("主题接受");
                break;
            case 68:
                desc = "主题结果";
                showPkText(multiliveMsg.getContent());
                requestPkInfoIfNotPking("主题结果");
                break;
            case 69:
                desc = "段位升级消息";
                break;
            case 70:
                handlePkFinish(msg);
                if (pkModel != null) {
                    pkModel.setPunishShowFlag(false);
                }
                desc = "惩罚结束";
                break;
            case 75:
                desc = "被好友邀请";
                break;
            case 79:
                desc = "被好友拒绝";
                break;
            case 80:
                desc = "战斗力更新";
                requestPkInfoIfNotPking("战斗力更新");
                break;
            case 81:
                handlePkRefresh(msg);
                desc = "对方主动结束";
                break;
            default:
                desc = "";
                break;
        }
        Logger.d(LivePkHolder.Companion.getTag(), " pk消息类型 type " + multiliveMsg.getType() + "(" + desc + ") \ncontent \n" + multiliveMsg.getContent() + " isPking " + isPkInProgress() + " pkStatus " + pkModel);
        // pkHolder is dereferenced without a null check, so it must be set before any PK message
        // arrives.
        pkHolder.handleMessage(msg);
        refreshPkUi();
    }

    public void refreshFriendsLists() {
        // A null or empty listener list is a no-op, and null entries are skipped.
        if (CollectionUtils2.isNotEmpty(friendsList)) {
            for (FriendsListListener friendsListListener : friendsList) {
                if (friendsListListener != null) {
                    friendsListListener.refresh();
                }
            }
        }
    }

    /**
     * The sticker is only stored, and the call always returns false.
     */
    public boolean setSticker(String sticker) {
        Logger.log("setSticker " + sticker);
        this.noticeText2 = sticker;
        return false;
    }

    public void showFirstGiftTip() {
        ChatMessageSender2.sendUserPopUp(toaster.getString(R.string.gift_send_first), toaster, UserSession.buildUserInfoFromRoom(getRoomInfoModel()), 1000L, !isMultiLiveType());
    }

    public ProfilePopup getUserHolder() {
        return boxHolder;
    }

    public void onGiftResponse(PackUseResponse response) {
        if (response != null) {
            // A null response is ignored. Any code other than the two handled ones shows the
            // generic gift error.
            if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                getLiveBottomHolder().getLiveView().onPackUse(response);
                toaster.sendEmptyMessage(4049);
            } else if (response.getCode() == ResultResponse.Code.SC_MALL_PROP_SAME_EXIST) {
                toaster.showToastSys(R.string.pack_prop_same_exist);
            } else {
                toaster.showToastSys(R.string.live_gift_error);
            }
        }
    }

    public void notifyFriendsListsUserInfo(UserInfo msgData) {
        if (CollectionUtils2.isNotEmpty(friendsList)) {
            for (FriendsListListener friendsListListener : friendsList) {
                if (friendsListListener != null) {
                    friendsListListener.updateUserInfo(msgData);
                }
            }
        }
    }

    public void updateDelayGiftView(boolean isStart) {
        try {
            // The existing params object is reused when there is one. Fresh WRAP_CONTENT params
            // are built only before the view exists.
            ConstraintLayout.LayoutParams layoutParams = (delayGiftView != null && delayGiftView.getLayoutParams() != null) ? (ConstraintLayout.LayoutParams) delayGiftView.getLayoutParams() : new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            int dimenTopMargin = isMultiLiveRoom2() ? R.dimen.one_hun_forty_dp : R.dimen.two_hun_dp;
            layoutParams.topMargin = toaster.getDimenForPixSize(dimenTopMargin);
            layoutParams.leftMargin = toaster.getDimenForPixSize(R.dimen.live_top_common_margin);
            // setMarginStart exists only from API 17. leftMargin above keeps older devices at the
            // same offset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(toaster.getDimenForPixSize(R.dimen.live_top_common_margin));
            }
            // The view is inflated once, and only while a delayed gift exists. Later calls reuse
            // it and only update its layout, visibility, progress and icon.
            if (delayGiftView == null && currentDelayGift != null) {
                View view = LayoutInflater.from(toaster.getContext()).inflate(R.layout.delay_played_gift, null, false);
                delayGiftView = view;
                delayGiftView.setLayoutParams(layoutParams);
                rootLayout.addView(delayGiftView);
                avatarIcon = delayGiftView.findViewById(R.id.sdGiftDelay);
                progressView = delayGiftView.findViewById(R.id.clGiftDownProgress);
                loadingView = delayGiftView.findViewById(R.id.sdPlay);
                progressView.setStroke(toaster.getDimenForPixSize(R.dimen.four_dp));
                progressView.setCircleBgColor(toaster.getColor(R.color.white_40));
                progressView.setColor(toaster.getColor(R.color.white));
                loadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        Logger.d(logTag, "delayGift updateDelayGiftView icon play " + currentDelayGift);
                        saveGiftAnimationReport("2");
                        // A click plays the gift only when its download has finished. Before that,
                        // the click is reported and nothing else happens.
                        if (currentDelayGift != null && currentDelayGift.getGiftModel() != null) {
                            if (currentDelayGift.getGiftModel().isDownloaded()) {
                                dispatchGiftMsg(LiveRoomBase.this, currentDelayGift.getSenderUserId(), currentDelayGift.getGiftInfo(), currentDelayGift.getGiftNum(), currentDelayGift.isAssociate(), currentDelayGift.getGiftModel());
                                dispatchDelayGift(LiveRoomBase.this, currentDelayGift);
                                dispatchReason(LiveRoomBase.this, "play onclick");
                            }
                        }
                    }
                });
                saveGiftAnimationReport("1");
                if (isStart)
                    Logger.d(logTag, "updateDelayGiftView delayGift init icon " + currentDelayGift);

                // post runs after the view is attached, and the extra 1000 ms delay lets the
                // layout settle before the hint popup measures positions.
                delayGiftView.post(new Runnable() {
                    @Override
                    public void run() {
                        getFragmentWrapper(LiveRoomBase.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setDelayGiftPaused(LiveRoomBase.this, UserSession.getBooleanPlain(getLastPkUuid(LiveRoomBase.this), Boolean.TRUE));
                                // one-time hint popup beside the delayed gift icon
                                if (getDelayGiftPaused(LiveRoomBase.this)) {
                                    View contentView = LayoutInflater.from(getHostView2(LiveRoomBase.this).getContext()).inflate(R.layout.delay_gift_click_hint_pop, null, false);
                                    contentView.measure(0, 0);
                                    int contentHeight = contentView.getMeasuredHeight();
                                    setPopupWindow(LiveRoomBase.this, PopupWindowUtils.buildPop(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    int[] locations = LiveBaseUtil.getLocationOnScreen(getContentView(LiveRoomBase.this));
                                    int width = getContentView(LiveRoomBase.this).getMeasuredWidth();
                                    int height = getContentView(LiveRoomBase.this).getMeasuredHeight();
                                    // Showing a popup on a finishing activity is abandoned, and
                                    // the stored flag stays true.
                                    if (getMainHandler2(LiveRoomBase.this).context.isFinishing()) {
                                        return;
                                    }

                                    int x;
                                    // In RTL the popup sits to the left of the anchor, shifted by
                                    // its own measured width. Otherwise it sits to the right, past
                                    // the anchor width plus the tendp gap.
                                    if (CommonFlags.isRtl()) {
                                        x = locations[0] - contentView.getMeasuredWidth();
                                    } else {
                                        x = locations[0] + width + getUiHandler(LiveRoomBase.this).getDimenForPixSize(R.dimen.tendp);
                                    }
                                    PopupWindow popupWindow = getPopupWindow(LiveRoomBase.this);
                                    View parent = anchorView;
                                    // This centres the popup vertically on the anchor. For
                                    // example, top 800, anchor height 120 and popup height 60 give
                                    // y = 800 + (120 - 60) / 2 = 830.
                                    int y = locations[1] + (height - contentHeight) / 2;
                                    popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
                                    VdsAgent.showAtLocation(popupWindow, parent, Gravity.NO_GRAVITY, x, y);
                                    Logger.d(logTag, "show delay pop locations[0] = " + locations[0] + ",width = " + width + " ,locations[1]" +
                                            locations[1] + ",contentHeight=" + contentHeight + ",height = " + height);
                                    setDelayGiftPaused(LiveRoomBase.this, false);
                                    UserSession.setBooleanKey(getLastPkUuid(LiveRoomBase.this), Boolean.FALSE);
                                    // The pending runnable runs 10 s after the hint is shown.
                                    getHostWrapper(LiveRoomBase.this).postDelayed(getPendingRunnable(LiveRoomBase.this), 10000L);
                                }
                            }
                        }, 1000L);
                    }
                });
            }

            if (delayGiftView != null) {
                delayGiftView.setLayoutParams(layoutParams);
            }

            // If a delayed gift exists, delayGiftView is non-null here, because it was inflated
            // above in that case.
            if (currentDelayGift != null) {
                // The icon becomes visible only once the live has started. Otherwise its
                // visibility is left as it is and only a log line is written.
                if (isLiveStarted) {
                    if (delayGiftView.getVisibility() != View.VISIBLE) {
                        saveGiftAnimationReport("1");
                        View giftView = delayGiftView;
                        giftView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(giftView, View.VISIBLE);
                        if (isStart)
                            Logger.d(logTag, "updateDelayGiftView delayGift show icon " + currentDelayGift);
                    }
                } else {
                    if (delayGiftView.getVisibility() != View.VISIBLE) {
                        Logger.d("Other", "BaseLiveDC.updateDelayGiftView.userName=" + currentDelayGift);
                    }
                }
                if (currentDelayGift.getGiftModel() != null) {
                    String url;
                    if (currentDelayGift.getGiftModel().isDownloaded()) {
                        if (isStart)
                            Logger.d(logTag, "updateDelayGiftView download success info = " + currentDelayGift);
                        url = "res:///2131624959";
                        if (isStart)
                            Logger.d(logTag, "updateDelayGiftView delayGift updateDelayGiftView downlaod complete   = " + currentDelayGift);
                        // The switch to the finished state happens only while loadingView is GONE,
                        // so repeated calls do not reset the progress again.
                        if (loadingView.getVisibility() == View.GONE) {
                            showDownloadDone();
                            progressView.setProgressNoAni(0);
                        }
                    } else {
                        url = "res:///2131624958";
                        // The progress is truncated to int before display.
                        progressView.setProgressNoAni((int) currentDelayGift.getProgress());
                        if (progressView.getVisibility() == View.GONE) {
                            showDownloadingIcon();
                        }
                    }
                    // The view tag remembers the last URI, so the image is reset only when the
                    // state changes, not on every progress update.
                    if (!TextUtils.isEmpty(url) && (avatarIcon.getTag() == null || !avatarIcon.getTag().equals(url))) {
                        avatarIcon.setImageURI(url);
                        avatarIcon.setTag(url);
                    }
                }
            } else {
                if (delayGiftView != null) {
                    if (isStart) Logger.d(logTag, "updateDelayGiftView delayGift updateDelayGiftView dismiss delay gift icon");
                    View giftView = delayGiftView;
                    giftView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(giftView, View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.Companion.report(e);
        }
    }

    public List<GiftModel2> getGiftList() {
        return giftList2;
    }

    public String getUserNameById(long userId) {
        // An empty string is returned when liveHolder is not set.
        return liveHolder != null ? liveHolder.fetchMessageText(userId) : "";
    }

    public boolean isPkOrFighting() {
        // Both expressionHolder and bottomHolder3 must be non-null. Either a joined user or a
        // waiting user counts as true.
        return expressionHolder.hasJoinedUser() || bottomHolder3.hasWaitUsers();
    }

    public void onPkInfoResponse(PkInfoResponseModel model) {
        if (model != null) {
            LivePkHolder.Companion companion = LivePkHolder.Companion;
            Logger.d(companion.getTag(), "onPkInfoGetResponse code  " + model.getCode() + " ,getRoomInfoStr = " + getDebugLiveInfo());
            // tmpStatus is always a fresh object. pkModel is replaced only when the response's
            // current uid matches the author uid.
            PkStatus tmpStatus = new PkStatus();
            if (ResultResponse.Code.SC_SUCCESS == model.getCode() && model.getResponse() != null) {
                Logger.d(companion.getTag(), "pkInfoGet response content " + model.getResponse().getPkContent());
                parseContentToPkStatus(tmpStatus, model.getResponse().getPkContent());
                Logger.d(companion.getTag(), "response pkStatus " + tmpStatus.toString());
                if (pkModel != null) {
                    Logger.d(companion.getTag(), "current pkStatus " + pkModel.toString());
                }
                if (tmpStatus.isPking() && !tmpStatus.isFinished()) {
                    // A start is needed when no PK is running locally, when there is no model yet,
                    // or when the server's uuid differs from the local one.
                    boolean startPK = !isPkInProgress() || (pkModel == null || !TextUtils.equals(pkModel.getUuid(), tmpStatus.getUuid()));
                    Logger.d("pkmsg", "onPkInfoGetResponse 接口返回正在pk startPK " + startPK);
                    if (tmpStatus.getCurrentUid() == getAuthorUid2()) {
                        pkModel = tmpStatus;
                        updatePkStatus();
                        if (startPK) {
                            setPkStarted(true);
                            setOrientation(1);
                            onInfoGetStartPk();
                            Logger.d(companion.getTag(), "infoGetResponse 正常开始pk " + pkModel);
                        } else if (tmpStatus.isFinished()) {
                            releaseLiveResources();
                            Logger.d(companion.getTag(), "infoGetResponse 直接结束PK");
                        }
                    }
                } else {
                    Logger.d("pkmsg", "onPkInfoGetResponse 接口返回 pk已结束");
                    setPkStarted(false);
                    if (isPkInProgress()) {
                        Logger.d(companion.getTag(), "infoGetResponse 本地结束异常,关闭当前PK");
                        releaseLiveResources();
                    }
                }
            } else {
                if (isPkInProgress()) {
                    Logger.d(companion.getTag(), "infoGetResponse pk已结束");
                    releaseLiveResources();
                }
                pkHolder.setData(null);
                expressionHolder.setData(null);
            }
            // The PK view and UI are refreshed on every non-null response, whatever its outcome.
            pkHolder.refreshView();
            refreshPkUi();
        }
    }

    public void scheduleRoomRefresh() {
        try {
            // At most one refresh chain is pending. Any earlier one is removed before a new one is
            // scheduled.
            if (pendingTask != null) {
                toaster.removeCallbacks(pendingTask);
                pendingTask = null;
            }

            toaster.postDelayed(pendingTask = new Runnable() {
                @Override
                public void run() {
                    // Nothing is posted once the host activity is finishing.
                    if (getHostToaster(LiveRoomBase.this).getContext().isFinishing()) {
                        return;
                    }

                    // The task reschedules itself every 30 s only while the live view is showing.
                    // Once it is hidden, the chain stops until this method is called again.
                    if (liveHolder != null && liveHolder.getLiveView() != null && liveHolder.getLiveView().isShowing()) {
                        EventBusUtils.post(new RoomRefreshEvent());
                        getHostToaster2(LiveRoomBase.this).postDelayed(this, 30 * 1000L);
                    }
                }
            }, 30 * 1000L);
        } catch (Exception e2) {
            Logger.printException(e2);
        }
    }

    public void onUserFightUpdate(VipInfo userFight, boolean forward) {
        if (forward)
            forwardMessage(userFight);
        else
            updateFightValue(userFight == null ? 0 : userFight.getFightValue());
    }

    public void onGiftGoldUpdate(GiftGoldResponse giftGoldResponse) {
        Logger.d("GiftGold", "update gift gold info ");
        if (liveHolder != null) {
            liveHolder.updateGiftGold(giftGoldResponse);
            if (giftGoldResponse != null) {
                List<GoldLabelItem> goldLabelItemArray = giftGoldResponse.getLabels();

                if (goldLabelItemArray != null) {
                    // The cache is cleared only when a label list is present. A null response or
                    // null label list leaves the old entries in place.
                    conferenceCache.clear();
                    for (GoldLabelItem item : goldLabelItemArray) {
                        List<GoldGiftModel> goldGiftArray = item.getGoldGifts();
                        // Labels without gold gifts are skipped.
                        if (goldGiftArray != null) {
                            updateGoldGifts(goldGiftArray);
                        }
                    }
                }
            }
        }
    }

    public List<GiftModel2> getCachedGifts() {
        return giftList;
    }

    public boolean isRoomFlagged() {
        RoomInfoModel model = roomInfo;
        if (model != null) {
            return model.isFlagged();
        }
        return false;
    }

    public void handleResponseModel(ResponseBaseModel data) {
        // pkHolder must be set before this is called.
        pkHolder.handleResponse(data);
    }

    public void releaseRoomResources() {
        // liveHolder must be set before this is called.
        liveHolder.resetPlayer();
    }

    public boolean shareRoom(PP_SHARE_CHANNEL channel) {
        // Sharing happens only while the chat is visible: the chat is hidden first, then shared.
        // The return value tells whether the share was handled.
        if (liveHolder.isChatVisible()) {
            liveHolder.getChatHolder().hide();
            chatHolder.share(channel);
            return true;
        } else {
            return false;
        }
    }

    public void updateHolderAuthorInfo() {
        if (CollectionUtils2.isNotEmpty(holders)) {
            // Entries are not null-checked, so the list must hold only non-null holders.
            for (BaseLiveHolder holder : holders) {
                holder.onResume();
            }
        }
        Logger.d(logTag, "updateHolderAuthorInfo " + getDebugInfo());
    }

    public LongSparseArray<GiftModel2> getGiftMap() {
        return giftCache;
    }

    public GameMode getAnimHolder() {
        return animHolder;
    }

    public void jumpToAnotherRoom(LiveListModel clickLiveModel) {
        Logger.d(logTag, "jumpToAnotherRoom roominfo " + clickLiveModel.toString());
        IntentUtil.startLiveRoom(toaster.getContext(), clickLiveModel, chatController);
    }
}
