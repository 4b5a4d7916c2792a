package com.ixdevex.uplive.live.base;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.common.AppConfig2;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.guardian.vipseat.VipSeatHolder;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.HintPopupHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveCaptureHolder;
import com.ixdevex.uplive.live.dc.holder.LiveGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SensitiveViolationReport;
import com.ixdevex.uplive.utils.SensitiveWordChecker;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import unnamed.ChatController;
import unnamed.ChatMessage;
import unnamed.ChatMessageEvent;
import unnamed.CollectionUtils2;
import unnamed.ConferenceListener;
import unnamed.ConferenceMemberChangeEvent;
import unnamed.ConferenceResult;
import unnamed.CrashReporter;
import unnamed.DownloadTask;
import unnamed.EventBusUtils;
import unnamed.FansGroupResponse;
import unnamed.FrameSink;
import unnamed.GiftListResponse;
import unnamed.GiftMessageModel;
import unnamed.GiftModel2;
import unnamed.GoldGiftHelper;
import unnamed.GuardChecker;
import unnamed.GuardInfoResponse;
import unnamed.LiveInputHolder;
import unnamed.LiveStateProvider;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PackResponse;
import unnamed.PermissionResult;
import unnamed.ProfilePopup;
import unnamed.RoomUpdate;
import unnamed.StringFormatter2;
import unnamed.TimeUtil;
import unnamed.UserPreferences;
import unnamed.WebDialogModel;

/**
 * Abstract base fragment for a live room. It holds the room's UI holders and room state and
 * receives conference, frame, keyboard-height and live-model callbacks. Most helpers read roomInfo
 * and return false or 0 while it is null.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver, LiveModel.LiveModelListener {
    public LiveInputHolder bottomPanel;
    public BubbleHintFactory giftPanel;
    public List<BaseLiveHolder> holders;
    public ChatController anchorInfo;
    public RoomInfoModel roomInfo;
    public VipSeatHolder vipSeatHolder;
    private SharedPreferences prefs;
    private View contentView;
    private List<DownloadTask> downloadTasks;
    public LiveMultiHolder expressionHolder;
    public LiveMultiWaitListHolder bottomHolder3;
    public ViewGroup topContainer;
    public int connectionState;
    private boolean isWebpPlaying;
    public LiveWebViewDialog webViewDialog;
    private GuardianOpenController guardOpenController;
    public LivePkHolder pkHolder;
    public PkStatus pkModel;
    private TreasureInfo treasureInfo;
    private GiftModel2 currentGift;
    public HintPopupHolder guestHolder;
    public LiveTopHolder topHolder;
    private LiveCaptureHolder chatHolder3;
    public LiveBottomHolder liveHolder;
    private long lastStickerTime;
    private LiveGiftHolder giftHolder;
    private ProfilePopup boxHolder;
    public List<String> admins;
    public LiveStateProvider dialogController;
    private LongSparseArray<GiftModel2> giftCache;
    private final List<GiftModel2> giftList;
    public boolean isLiveStarted;
    public boolean isChatEnabled;
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    public boolean isChatEnabled2;
    public int currentIndex;
    public String logTag;
    private final long guestTimeout;
    public long lastGiftTime;
    public boolean isAnchor;
    private boolean ignoreFightMsg;
    private int lastOrientation;

    /**
     * Null messages and the user's own echoed gifts are dropped. The cast below assumes the
     * payload is a ConnectorUser.UserGift and throws ClassCastException otherwise.
     */
    public void handleMsgGift(ChatMessage chatMessage) {
        if (chatMessage == null) return;
        if (chatMessage.isSelf()) {
            return;
        }
        ConnectorUser.UserGift response = (ConnectorUser.UserGift) chatMessage.getMessage();
        Logger.d(logTag, "handleMsgGift response " + response + " msgid " + chatMessage.getHeader().getMsgId());
        // Type 60 messages are expanded by GoldGiftHelper and each result is forwarded on its own.
        // This check runs before the gift id filter, so id 2005 is not dropped for them.
        if (chatMessage.getType() == 60) {
            for (ChatMessage msg : GoldGiftHelper.processGoldGift(chatMessage))
                onGiftMessage(msg);
            return;
        }
        if (2005 == response.getGiftId()) {
            return;
        }

        GiftMessageModel gift = new GiftMessageModel(response.getSendGiftAmount(), response.getNumContinuous(), response.getGiftAmount(), response.getIsContinuous(), response.getGiftId(), response.getSendGiftId(), response.getBiggerRatio());
        gift.setReceived(true);
        gift.setGiftType(response.getGiftType());
        gift.setGiftoAmount(response.getGiftoAmount());
        //设置被送礼人userinfo
        gift.setReceiverUid(getAuthorUid2());
        gift.setReceiverName(getAuthorUserName());
        // Only "sendType" is read from the ext JSON. Malformed JSON is logged and reported, and
        // the gift is still delivered with no send type set.
        if (!TextUtils.isEmpty(response.getExtJson())) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(response.getExtJson()).getAsJsonObject();
                if (jsonObject.has("sendType")) {
                    gift.setSendType(jsonObject.get("sendType").getAsInt());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CrashReporter.instance.recordException2(e);
            }
        }
        Logger.d(logTag, "handleMsgGift send uid" + chatMessage.getSenderUid() + " msgModel " + gift.toString());
        // The model and the raw ext JSON are attached before dispatch so onGiftMessage sees both.
        chatMessage.setGiftModel(gift);
        chatMessage.setExtJson(response.getExtJson());
        onGiftMessage(chatMessage);
    }

    public boolean isMultiLiveType() {
        return 2 == lastOrientation;
    }

    public void onFansGroupUpdate(FansGroupResponse response) {
        if (guardOpenController != null) {
            guardOpenController.updateFansGroup(response);
        }
        // The dialog is found by fragment tag. It is updated only while it is attached.
        FansGroupDialogFragment dialog = (FansGroupDialogFragment) uiHandler.context.getSupportFragmentManager().findFragmentByTag("FansGroupDialogFragment");
        if (dialog != null) dialog.updateFansGroup(response);
    }

    /**
     * Each holder runs in its own try block, so one failing holder does not stop the others from
     * being updated.
     */
    public void setChatEnabled(boolean b) {
        this.isChatEnabled = b;
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                try {
                    holder.setFirstLoad(b);
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    public void showViolationReport(SensitiveViolationReport.ViolationInfo violationInfo) {
        // The alert needs a report with a positive time. The flag is stored before the alert is
        // shown. A null report or a time of 0 resets PK state instead.
        if (violationInfo != null && violationInfo.getTime() > 0) {
            UserPreferences.setViolationReportFlag(true);
            showAlert(StringFormatter2.format(getString(R.string.violation_report_content), TimeUtil.formatDate(uiHandler.getContext(), violationInfo.getTime()), TimeUtil.formatExpireTime(violationInfo.getExpireTime())));
        } else {
            resetPkState();
        }
    }

    @Override
    public void onUserLeave(final int uid) {
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                try {
                    holder.onTickLongAlt(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(logTag, "onUserLeave holder error " + e.getMessage());
                }
            }
        }
        Logger.d(logTag, "onUserLeave uid = " + uid + getAuthorUserName());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ConferenceWindow preWindow;
                // The local user's own window is never removed here. The int uid is widened to a
                // long key for the sparse array.
                if (uid == getLocalUid() || conferenceWindows.get(uid) == null) {
                    preWindow = null;
                } else {
                    preWindow = conferenceWindows.get(uid);
                }
                if (isMultiLiveRoom2()) {
                    expressionHolder.onUserLeave(uid);
                    bottomHolder3.onUserLeave(uid);
                } else {
                    if (isInPk()) {
                        pkHolder.onUserLeave(uid);
                    }
                    if (preWindow != null) {
                        conferenceWindows.remove(uid);
                        topContainer.removeView(preWindow);
                    }

                    // The member-change event is posted only while the filter set has fewer than 3
                    // entries.
                    if (getFilterSet().size() < 3) {
                        EventBusUtils.post(new ConferenceMemberChangeEvent());
                    }
                }
            }
        });
    }

    public boolean isVipRoomEnabled() {
        return roomInfo != null && isSpecialRoom() && roomInfo.isVipOpen();
    }

    public boolean isRoomLocked() {
        return roomInfo != null && roomInfo.isLocked();
    }

    /**
     * topHolder is refreshed only when vipSeatHolder exists. Interaction is re-enabled at the end
     * whatever the response holds.
     */
    public void onGuardInfoResponse(GuardInfoResponse response) {
        if (vipSeatHolder != null) {
            vipSeatHolder.onGuardInfoResponse(response);
            topHolder.refreshGuardInfo();
        }
        if (liveHolder != null) {
            liveHolder.updateGuardLevel(response.getGuardLevel());
        }
        if (boxHolder != null && response.getGuardInfo() != null) {
            boxHolder.updateGuardInfo(response.getGuardInfo().getGuardUserInfo(), response.getGuardInfo().getGuardCount(), response.getGuardLevel());
        }
        if (guardOpenController != null) {
            guardOpenController.updateGuardLevel(response.getGuardLevel());
        }
        if (roomInfo != null) {
            // The extra info is replaced as a whole. guard is true for any level above 0, and
            // guardStar is 1 only when the guard user is the current user.
            UserInfoExtraInfo extraInfo = new UserInfoExtraInfo();
            extraInfo.setGuardLevel(response.getGuardLevel());
            extraInfo.setGuard(response.getGuardLevel() > 0);
            if (response.getGuardInfo() != null) {
                Logger.d("guard", "onGuardInfoResponse getUserMountId " + response.getGuardInfo().getUserMountId());
                roomInfo.setUserMountId(response.getGuardInfo().getUserMountId());
                if (response.getGuardInfo().getGuardUserInfo() != null) {
                    extraInfo.setGuardStar(response.getGuardInfo().getGuardUserInfo().getUid() == UserPreferences.getUserId() ? 1 : 0);
                }
            }
            roomInfo.setExtraInfo(extraInfo);
        }
        setInteractionEnabled(true);
    }

    public void setScreenLocked(boolean b) {
        this.isWebpPlaying = b;
    }

    /**
     * Precedence: the mode-end text, then the voice-live text, then the default back text.
     */
    public int getLeaveTextResId(boolean isLiveModeEnd) {
        int resId = R.string.live_author_back;
        if (isLiveModeEnd) {
            resId = R.string.live_author_leave;
        } else {
            if (anchorInfo != null && anchorInfo.isVoiceLive()) {
                resId = R.string.live_author_back_voice;
            }
        }
        return resId;
    }

    /**
     * Pushed echoes of the user's own likes are skipped. Only a first like adds a chat line, and
     * that line is rebuilt to carry just this one request. Every like that passes the user check
     * posts message 1010 with argument 0.
     */
    public void handleLikeMsg(ChatMessage chatMessage) {
        ConnectorUser.UserLikeResponse response = (ConnectorUser.UserLikeResponse) chatMessage.getMessage();
        if (CollectionUtils2.isNotEmpty(response.getULikeReqList())) {
            for (ConnectorUser.UserLikeRequest request : response.getULikeReqList()) {
                if (chatMessage.isPushed()) {
                    if (request.getUserInfo() != null && UserPreferences.getUserId() == request.getUserInfo().getUId()) {
                        continue;
                    }
                }
                if (LiveBaseUtil.canShowUser(request.getUserInfo())) {
                    if (request.getIsFirst()) {
                        Logger.d(logTag, "handleMsgHeart like msg getUserInfo " + request.getUserInfo());
                        ChatMessage likeMessage = chatMessage.copyWithUser(request.getUserInfo());
                        applyTopThree(likeMessage);
                        likeMessage.setMessage(response.newBuilderForType().addULikeReq(request).build());
                        liveHolder.handleMessage(likeMessage);
                    }
                    Handler handler = uiHandler;
                    handler.sendMessage(handler.obtainMessage(1010, Integer.valueOf(0)));
                } else {
                    Logger.d(logTag, "handleMsgHeart can not show text userRequest = " + request + " ,getUserInfo = " + request.getUserInfo());
                }
            }
        }
    }

    public boolean isRoomInvisible() {
        if (roomInfo != null) {
            return roomInfo.isInvisible();
        }
        return false;
    }

    /**
     * Nothing changes unless the response has at least one label. giftList is then fully replaced,
     * not merged.
     */
    public void parseGiftLabelData(GiftListResponse giftListResponse) {
        Logger.d("gift_list", "parseGiftLabelData giftListResponse = " + giftListResponse + " ,globalGiftModelsMap size = " + giftCache.size());
        if (giftListResponse != null && !CollectionUtils2.isEmpty(giftListResponse.getGiftLabels())) {
            updateGiftLabels(giftListResponse);
            giftList.clear();
            giftList.addAll(giftListResponse.getGiftModels());
            if (CollectionUtils2.isNotEmpty(giftList)) {
                for (GiftModel2 giftModel : giftList) {
                    // If several gifts have type 21, the last one in list order is the id that
                    // stays stored.
                    if (giftModel != null && giftModel.getGiftType() == 21) {
                        UserPreferences.setMultiPriceGiftId(giftModel.getGiftId());
                        Logger.d("gift_list", "parseGiftLabelData find multi price = " + giftModel);
                    }
                }
            }
            Logger.d("gift_list", "parseGiftLabelData getGiftModels = " + giftListResponse.getGiftModels().size());
            liveHolder.setGiftList(giftListResponse);
            liveHolder.refreshGiftList();
            // A treasure that arrived before the gift list is shown now and cleared, so it is
            // shown only once.
            TreasureInfo pendingTreasure = treasureInfo;
            if (pendingTreasure != null) {
                showTreasure(pendingTreasure);
                treasureInfo = null;
            }
            if (!isAuthor()) {
                // For viewers with a default gift, the guide is scheduled after 60000 ms only if
                // that gift exists and is available. Otherwise lastGiftTime is stamped.
                if (giftListResponse.getDefaultGiftId() > 0) {
                    GiftModel2 giftModel = getGiftModelById(giftListResponse.getDefaultGiftId());
                    currentGift = giftModel;
                    if (giftModel != null && !giftModel.isUnavailable()) {
                        liveHolder.scheduleGiftGuide(60000L, false);
                    } else {
                        lastGiftTime = System.currentTimeMillis();
                    }
                } else {
                    currentGift = null;
                    // A stored value for today ending in 1 to 9 is above today×10 and suppresses
                    // the guide. A value from any earlier day, today's value ending in 0, or 0
                    // lets it run. Locale.US keeps the formatted digits Western for parseLong.
                    long guideTime = UserPreferences.getGiftGuideTime(getRoomId3());
                    // the stored value is compared against today's date (yyyyMMdd) times ten
                    if (guideTime == 0L || guideTime
                            <= Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) * 10L) {
                        liveHolder.scheduleGiftGuide(60000L, true);
                    }
                }
            }
            // The gift holder is told last, after the list, treasure and guide state are set.
            giftHolder.onGiftListLoaded();
        }
    }

    public void setPrivateRoom(boolean ignore) {
        ignoreFightMsg = ignore;
    }

    public void openWebDialog(WebDialogModel openModel) {
        try {
            // The current dialog is passed in for reuse. The field is replaced only when a
            // non-null dialog comes back.
            LiveWebViewDialog dialog = Navigator.showWebDialog(uiHandler, webViewDialog, openModel);
            if (dialog != null) {
                webViewDialog = dialog;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public boolean canSendRedPack() {
        Logger.d(logTag, "canSendRedPack pkStatus = " + pkModel);
        if (isInPk() && pkModel != null) {
            // Red packs are refused during PK only while the countdown is between 1 and 30000
            // inclusive. A countdown of 0 or a missing pkModel allows them.
            if (pkModel.getCountdown() > 0 && pkModel.getCountdown() <= 30000L) {
                uiHandler.showToastShort(R.string.redpack_in_pk_hint);
                return false;
            }
        }
        return true;
    }

    /**
     * Created lazily on first use. The preferences are bound once, at creation.
     */
    public BubbleHintFactory getSettingsHelper() {
        if (giftPanel == null) {
            giftPanel = new BubbleHintFactory(uiHandler);
            giftPanel.setPreferences(prefs);
        }
        return giftPanel;
    }

    public boolean isRoomHidden() {
        if (roomInfo != null) {
            return roomInfo.isHidden();
        }
        return false;
    }

    /**
     * All steps share one try block, so an exception stops the later steps. For example, a
     * pkHolder failure skips showStickerContainer.
     */
    public void releaseLiveResources() {
        try {
            if (pkModel != null) pkModel.reset();
            onPkStop();
            pkHolder.reset();
            showStickerContainer();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    //打开webview
    public void openUrlInWebView(String mUrl) {
        try {
            // Uri.parse on a null URL throws, and the catch logs it. A newwindow value of "1"
            // opens a separate view whose dialog is not kept, so webViewDialog still refers to the
            // earlier one.
            Uri uri = Uri.parse(mUrl);
            String newWindow = uri.getQueryParameter("newwindow");
            if (TextUtils.isEmpty(newWindow) || !("1".equals(newWindow))) {//1表示新开webview
                LiveWebViewDialog dialog = Navigator.openWebView(uiHandler, webViewDialog, new WebViewModel().setUrl(mUrl).setUid(getAuthorUid2()).setRoomId(getRoomId3()));
                if (dialog != null) {
                    webViewDialog = dialog;
                }
            } else {
                Navigator.openWebView(uiHandler, null, new WebViewModel().setUrl(mUrl).setUid(getAuthorUid2()).setRoomId(getRoomId3()));
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    //查询ui，决定是否可以横屏了
    public boolean isAllowSensorRotation() {
        // Rotation needs all of these: isRoomLocked() true, isWebpPlaying false, isChatEnabled
        // true, and every holder reporting allChildrenReady. A null or empty holder list does not
        // block.
        if (!isRoomLocked()) {
            return false;
        } else if (isWebpPlaying) {
            return false;
        } else if (!isChatEnabled) {
            return false;
        } else if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                if (!holder.allChildrenReady()) {
                    return false;
                }
            }
        }
        return true;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Membership is checked in the admins list. A null or empty list always gives false.
     */
    public boolean isBlockedUser(String uid) {
        if (CollectionUtils2.isNotEmpty(admins)) {
            return admins.contains(uid);
        } else {
            return false;
        }
    }

    public void handleConferenceResult(ConferenceResult conferenceResult) {
        // Only success is forwarded to the multi holder. The two permission codes get their own
        // toasts, and every other code gets the generic error toast.
        if (conferenceResult.getCode() == ResultResponse.Code.SC_SUCCESS) {
            getMultiHolder().onInviteResponse(conferenceResult);
        } else if (conferenceResult.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION) {
            uiHandler.showToastSys(R.string.multi_live_no_permission);
        } else if (conferenceResult.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION) {
            uiHandler.showToastSys(R.string.multi_join_no_permission_author);
        } else {
            uiHandler.showToastSys(R.string.conference_unkown_error);
        }
    }

    public void setOrientation(int screenOrientation) {
        Logger.d("orientation", "setOrientationConfig " + screenOrientation);
        // The requested orientation is kept in connectionState before it is applied. A failure to
        // apply is logged, and the stored value stays.
        connectionState = screenOrientation;
        try {
            uiHandler.getContext().setRequestedOrientation(screenOrientation);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void updateProfile(ProfileModel model) {
        liveHolder.updateProfile(model);
    }

    public boolean canShowMsg(ChatMessage chatMessage) {
        Constant.UserInfo userInfo = chatMessage.getUserInfo();
        if (LiveBaseUtil.canShowUser(userInfo)) {
            if (AppConfig2.isDebug()) {
                Logger.d(logTag, "canShowMsg is ok type = " + chatMessage.getType() + " ,userInfo = " + userInfo + " ,getMessage = " + chatMessage.getMessage());
            }
            return true;
        } else if (GuardChecker.instance.canShowAds() && chatMessage.getType() != 47 && chatMessage.getType() != 43 && chatMessage.getType() != 11
                && chatMessage.getType() != 6 && chatMessage.getType() != 7 && chatMessage.getType() != 27 && chatMessage.getType() != 28
                && chatMessage.getType() != 0 && chatMessage.getType() != 29 && chatMessage.getType() != 3
                && chatMessage.getType() != 51 && chatMessage.getType() != 33) {
            // the message types above are shown even when the user check fails
            Logger.d(logTag, "canShowMsg can not show msg userInfo = " + userInfo + " ,type = " + chatMessage.getType() + " ,getMessage = " + chatMessage.getMessage());
            return false;
        } else {
            return true;
        }
    }

    public LiveInputHolder getBottomPanel() {
        // The panel is created, bound to baseRootView and added to holders only on first call, so
        // it is registered once.
        if (bottomPanel == null) {
            bottomPanel = new LiveInputHolder(uiHandler);
            bottomPanel.initViews(baseRootView);
            addHolder(bottomPanel);
        }
        return bottomPanel;
    }

    public boolean isMultiLiveRoom2() {
        return roomInfo != null && roomInfo.getRoomMode() == 1;
    }

    public void onLiveHouseRoomChange() {
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                try {
                    holder.onRelease();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(logTag, "onLiveHouseRoomChange holder = " + holder + ",error = " + e.getMessage());
                    CrashReporter.instance.recordException2(e);
                }
            }
        }
    }

    public void setOrientationAndLock(int screenOrientation, boolean doLock) {
        // This also sets the flag that isAllowSensorRotation reads. Unlike setOrientation, it
        // leaves connectionState unchanged and has no try block.
        isWebpPlaying = doLock;
        Logger.d("orientation", "setOrientationConfig " + screenOrientation);
        uiHandler.getContext().setRequestedOrientation(screenOrientation);
    }

    public void onSoundSwitch(boolean soundSwitch) {
        Logger.d(logTag, "soundSwitch soundSwitch = " + soundSwitch);
        getLiveHolder().onSoundSwitch();
    }

    public void cancelConferenceReauthTimer() {
        Logger.i("cancelConferenceReauthTimer," + this);
        // A null uiHandler is tolerated. Only pending 7080 messages are removed.
        if (uiHandler != null) {
            Logger.i("cancelConferenceReauthTimer." + uiHandler.hasMessages(7080));
            uiHandler.removeMessages(7080);
        }
    }

    /**
     * Returns 0 when there is no room info.
     */
    public long getRoomId2() {
        if (roomInfo != null) {
            return roomInfo.getRoomId();
        } else {
            return 0L;
        }
    }

    public boolean hasConferenceWindows() {
        return !conferenceWindows.isEmpty();
    }

    public void onShareResponse(LiveShareResponse response) {
        liveHolder.onShareResponse(response);
    }

    public void onSeatUpdate(PermissionResult result) {
        boxHolder.updateSeat(result);
    }

    //设置方向传感器
    public void setSensorOrientationIfAllowed() {
        if (isAllowSensorRotation()) {
            Logger.d("orientation", "set SCREEN_ORIENTATION_SENSOR");
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public void startCameraCapture() {
        Logger.i("startCameraCapture.isMultiLiveRoom()=" + isMultiLiveRoom2());
        // Multi-live rooms use 240×320, the device flagged by isOppoCph1707Device uses 480×720,
        // and all others use 720×1280.
        if (isMultiLiveRoom2()) {
            updateNetworkFlag(240, 320);
        } else {
            if (isOppoCph1707Device()) {
                updateNetworkFlag(480, 720);
            } else {
                updateNetworkFlag(720, 1280);
            }
        }
    }

    public void refreshChatList() {
        if (chatHolder3 != null) {
            chatHolder3.stopRecordingIfIdle();
        }
    }

    public LiveStateProvider getLiveView() {
        return dialogController;
    }

    public void onReceiveTextMsg(ChatMessage chatMessage) {
        Logger.d("chatroom", "onReceiveMsg livetxt_msg " + chatMessage.getHeader().getMsgId());
        if (chatMessage.getMessage() != null && chatMessage.getMessage() instanceof ConnectorUser.UserResponse) {
            ConnectorUser.UserResponse response = (ConnectorUser.UserResponse) chatMessage.getMessage();
            if (CollectionUtils2.isNotEmpty(response.getUReqList())) {
                for (ConnectorUser.UserRequest userRequest : response.getUReqList()) {
                    if (AppConfig2.isDebug()) {
                        Logger.d(logTag, "handleMsgText userRequest = " + userRequest.getContent() + " ,getUserInfo = " + userRequest.getUserInfo());
                    }
                    // Own-echo and user-visibility filtering apply only to pushed messages.
                    // Non-pushed requests are passed on unfiltered.
                    if (chatMessage.isPushed()) {
                        if (userRequest.getUserInfo() != null && UserPreferences.getUserId() == userRequest.getUserInfo().getUId()) {
                            continue;
                        }
                        if (!LiveBaseUtil.canShowUser(userRequest.getUserInfo())) {
                            Logger.d(logTag, "handleMsgText can not show text userRequest = " + userRequest + " ,getUserInfo = " + userRequest.getUserInfo());
                            continue;
                        }
                    }
                    onReceiveLiveMsg(userRequest, chatMessage);
                }
            }
        } else if (chatMessage.getMessage() != null && chatMessage.getMessage() instanceof ConnectorUser1V1.User1v1) {
            ConnectorUser1V1.User1v1 user1v = (ConnectorUser1V1.User1v1) chatMessage.getMessage();
            // A 1v1 message is dropped when its sender cannot be shown. Otherwise it is marked for
            // foreign language and given filtered display text before it is handled.
            if (!LiveBaseUtil.canShowUser(chatMessage.getUserInfo())) {
                Logger.d(logTag, "handleMsgText user1v1 can not show text userRequest = " + user1v + " ,getUserInfo = " + chatMessage.getUserInfo());
                return;
            }
            markForeignLanguageMsg(chatMessage);
            chatMessage.setDisplayContent(SensitiveWordChecker.filter(user1v.getContent()));
            liveHolder.handleMessage(chatMessage);
        }
    }

    public void onLiveEvent(RoomUpdate roomUpdate) {
        if (liveHolder != null) {
            liveHolder.dispatchRoomUpdate(roomUpdate);
        }
    }

    public void onActionResult(PackResponse packResponse) {
        // A null response or a non-success code is ignored with no feedback.
        if (packResponse != null && packResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
            liveHolder.dispatchLiveCommand(packResponse);
        }
    }

    public void changeRoomBackground(String bgUrl) {
        if (roomInfo != null) {
            roomInfo.setMultiLiveRoomBgUrl(bgUrl);
        }
        Logger.d("changeMultiLiveRoomBg", "multiLiveRoomBgUrl---->" + bgUrl);
    }

    public long getRoomType2() {
        if (roomInfo != null) {
            return roomInfo.getRoomType();
        } else {
            return 0L;
        }
    }

    public void onRoomMsg(ChatMessage chatMessage) {
        liveHolder.onReceiveTranslateMsg(chatMessage);
    }

    public boolean isPkRoom() {
        return roomInfo != null && roomInfo.getRoomMode() == 4;
    }

    public void onMsgTextClick(ChatMessage msg) {
        Logger.d(logTag, "onMsgTextClick msg = " + msg);
        // A message with no user info does nothing. Otherwise the event is handed to uiHandler as
        // message 4080.
        if (msg.getUserInfo() != null) {
            ChatMessageEvent messageEvent = new ChatMessageEvent(msg.getUserInfo().getUId(), true, true);
            messageEvent.setUserInfo(msg.getUserInfo());
            uiHandler.sendMessage(uiHandler.obtainMessage(4080, messageEvent));
        }
    }
}
