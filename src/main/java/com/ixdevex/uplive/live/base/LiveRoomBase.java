package com.ixdevex.uplive.live.base;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListItem;
import com.ixdevex.uplive.common.AppConfig2;
import com.ixdevex.uplive.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.guardian.vipseat.VipSeatHolder;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.BroadcastHolder;
import com.ixdevex.uplive.live.dc.holder.EnterRoomAnimHolder;
import com.ixdevex.uplive.live.dc.holder.GiftAnimHolder;
import com.ixdevex.uplive.live.dc.holder.HintPopupHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveCaptureHolder;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LiveNoticeHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.dc.holder.LiveScreenHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.dc.holder.LoudSpeakHolder;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.profile.dc.ProfileHolder;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.BottomPanel;
import unnamed.ChatController;
import unnamed.ChatHolder;
import unnamed.ChatMessage;
import unnamed.CollectionUtils2;
import unnamed.ConferenceListener;
import unnamed.CrashReporter;
import unnamed.DownloadCallback;
import unnamed.DownloadTask;
import unnamed.EventBusUtils;
import unnamed.FileConstants;
import unnamed.FrameSink;
import unnamed.FriendListPopup;
import unnamed.GameMode;
import unnamed.GiftDownloadEvent;
import unnamed.GiftModel2;
import unnamed.GiftSendModel;
import unnamed.GoldGiftModel;
import unnamed.ImageUrlUtil;
import unnamed.LiveStateProvider;
import unnamed.LiveTipHolder;
import unnamed.Logger;
import unnamed.MessageFilter;
import unnamed.NonNull2;
import unnamed.PermissionDialog;
import unnamed.PlayerController;
import unnamed.RequestConfig;
import unnamed.StringFormatter2;
import unnamed.ToggleState;
import unnamed.UserPreferences;
import unnamed.ZegoStreamCallback;

/**
 * Shared base for live room screens. It owns the holders, gift caches, delayed-gift queue and PK
 * state, and receives conference, frame, keyboard-height and LiveModel callbacks.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver,
        LiveModel.LiveModelListener {
    private LiveScreenHolder screenHolder;
    public GameMode gameMode;
    private LiveRedpacHolder redpacHolder;
    private FriendListPopup friendListPopup;
    public RoomController roomController;
    private LiveMultiHolder multiHolder;
    private ChatController chatController;
    private PlayerController playerController;
    private LiveCaptureHolder captureHolder;
    private ToggleState toggleState;
    public List<BaseLiveHolder> holders;
    public ZegoStreamCallback zegoCallback;
    public PermissionDialog permissionDialog;
    public LiveModel liveModel;
    public LiveFrameLayout liveFrame;
    public Map<String, Long> enterTimeMap;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public PkStatus liveData;
    public VipSeatHolder vipSeatHolder;
    private LoudSpeakHolder loudSpeakHolder;
    private ProfileHolder profileHolder;
    public ChatMessage currentMessage;
    private SharedPreferences preferences;
    private RequestConfig requestConfig;
    private LiveRedpacInfo redpacInfo;
    private SimpleDraweeView avatarIcon;
    private View contentView;
    public LiveRedpacInfo lastRedPacket;
    private AlertDialog alertDialog;
    private List<DownloadTask> downloadTasks;
    private SimpleDraweeView avatarView2;
    public List<DelayGiftInfo> delayGiftList;
    private TextView noticeText;
    public DelayGiftInfo currentDelayGift;
    private TextView priceText;
    private View delayGiftView;
    private FerrariPriceLayout ferrariPriceLayout;
    private SimpleDraweeView delayGiftIcon;
    public LiveNoticeHolder noticeHolder;
    private CircleProgressView delayGiftProgress;
    public LiveDreamGiftHolder dreamGiftHolder;
    private View delayGiftLayout;
    public LiveMultiWaitListHolder waitListHolder;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    private PopupWindow popupWindow;
    public ConstraintLayout rootLayout;
    public FrameLayout frameContainer;
    private List<Integer> downloadedGiftIds;
    public LiveTipHolder tipHolder;
    public int msgCount;
    private boolean isKeyboardShowing;
    private BeautifyConfigModel beautifyConfig;
    private String pendingNotice;
    private Runnable pendingRunnable;
    public LiveWebViewDialog webViewDialog;
    public BottomPanel bottomPanel;
    private GuardianOpenController guardOpenController;
    public BalloonMainDialog balloonDialog;
    public LivePkHolder pkHolder;
    public boolean isFlv;
    public PkStatus pkModel;
    private View maskView;
    private TreasureInfo treasureInfo;
    private boolean isWebpPlaying;
    private GiftModel2 currentGift;
    private List<FriendsListItem> friendsList;
    public boolean isPaused;
    public EnterRoomAnimHolder enterRoomHolder;
    public LiveTopHolder topHolder;
    private int savedIndex;
    private BroadcastHolder broadcastHolder;
    private HintPopupHolder hintPopupHolder;
    public LiveBottomHolder liveHolder;
    private long lastStickerTime;
    private LiveAnimationHolder bannerHolder;
    private com.ixdevex.uplive.live.base.ProfilePopupHolder profilePopup;
    private ChatHolder chatHolder;
    public List<String> textList;
    private GiftAnimHolder giftAnimHolder;
    private MountEnterAnimHolder mountEnterHolder;
    public LiveStateProvider liveStateProvider;
    public final String conferenceKey;
    private LongSparseArray<GiftModel2> giftCache;
    private final List<GiftModel2> giftList;
    private final LongSparseArray<GoldGiftModel> goldGiftCache;
    private final LongSparseArray<GiftModel2> giftById;
    private final List<GiftModel2> giftList2;
    private final List<MallMountInfo.MountInfo> mountList;
    public boolean isFirstLoad;
    public boolean isLiveStarted;
    public boolean isChatEnabled;
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    private int cameraIndex;
    public boolean boxTakeEnabled;
    public List<Runnable> pendingTasks;
    public int currentIndex;
    private boolean storagePermissionRequested;
    public int gameType;
    public int gameState;
    private MessageFilter giftTimer;
    private List<ConnectorSystem.TopThree> topThreeList;
    public String logTag;
    private final String mountType;
    private final String normalType;
    private final String newUserType;
    private final long tenMinutesMillis;
    private final long oneHourMillis;
    private final long oneMinuteMillis;
    private final long fiveMinutesMillis;
    private boolean delayHintEnabled;
    private String delayHintKey;
    private Runnable hideDelayHintRunnable;
    public long lastGiftTime;
    public boolean isAnchor;
    private boolean ignoreFightMsg;
    private int lastOrientation;

    public LiveRoomBase(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup container, boolean isAnchor) {
        super(liveManager, inflater, container);
        conferenceKey = "conference";
        giftCache = new LongSparseArray<>();
        giftList = new ArrayList<>();
        goldGiftCache = new LongSparseArray<>();
        giftById = new LongSparseArray<>();
        giftList2 = new ArrayList<>();
        mountList = new ArrayList<>();
        isFirstLoad = false;
        isLiveStarted = true;
        isChatEnabled = true;
        conferenceWindows = new LongSparseArray<>();
        cameraIndex = 1;
        boxTakeEnabled = true;
        pendingTasks = new ArrayList<>();
        currentIndex = -1;
        storagePermissionRequested = false;
        gameType = 0;
        gameState = 0;
        giftTimer = new MessageFilter(this);
        topThreeList = new ArrayList<>();
        logTag = "baseLiveDC";
        mountType = "mount";
        normalType = "normal";
        newUserType = "newuser";
        // 10 * 60 * 1000 = 600000 ms. The next three follow the same pattern: 60 * 60 * 1000, 60 *
        // 1000 and 5 * 60 * 1000.
        tenMinutesMillis = 600000L;
        oneHourMillis = 3600000L;
        oneMinuteMillis = 60000L;
        fiveMinutesMillis = 300000L;
        delayHintEnabled = true;
        delayHintKey = "delay_hint";
        hideDelayHintRunnable = new Runnable() {
            @Override
            public void run() {
                hideDelayHintPopup();
            }
        };
        // -1 means no gift time recorded yet.
        lastGiftTime = -1L;

        // Registers with the event bus only if this instance is not already registered, so
        // repeated calls do not double-register.
        EventBusUtils.registerIfAbsent(this);
        this.isAnchor = isAnchor;

        // Room data loading is posted through TaskScheduler instead of running inside the
        // constructor.
        TaskScheduler.getInstance().post(() -> initRoomData(liveManager));

        // On tablets ignoreFightMsg is set true.
        ignoreFightMsg = LiveBaseUtil.isTabletDevice(liveManager.context);

        // Orientation at creation time, kept for comparison with later configuration changes.
        lastOrientation = liveManager.getContext().getResources().getConfiguration().orientation;

    }

    private void closeTreasureView() {
        if (liveHolder != null && liveHolder.giftHolder != null) {
            liveHolder.giftHolder.hideTreasureView();
        }
    }

    private void handleNoticeChange(ChatMessage msg, String contentJson) {
        Logger.debug("notice", "handleNoticeChange contentJson " + contentJson);
        if (!TextUtils.isEmpty(contentJson)) {
            // Gson throws on malformed JSON, or when the content is not a JSON object. An empty
            // string skips parsing.
            JsonObject jsonObject = new JsonParser().parse(contentJson).getAsJsonObject();
            if (jsonObject.has("notice")) {
                String notice = jsonObject.get("notice").getAsString();
                // An empty notice updates neither the chat nor the notice holder.
                if (!TextUtils.isEmpty(notice)) {
                    addNoticeMessage(notice);
                    noticeHolder.updateNotice(notice);
                }
            }
        }
    }

    private void showMountAvatar(Constant.UserInfo userInfo) {
        MallMountInfo.MountInfo mountInfo = getMountInfo2(userInfo.getUId(), userInfo.getMountId());
        // The mount banner plays only for a known mount and while isChatEnabled is true.
        if (mountInfo != null && isChatEnabled) {
            GiftSendModel sendModel = new GiftSendModel(
                    LiveBaseUtil.getDisplayName(userInfo),
                    ImageUrlUtil.withSuffix(userInfo.getUserIcon(), "_100_100"),
                    null,
                    LiveBaseUtil.buildUserLabels(userInfo.getUserLabelsList()),
                    userInfo);
            bannerHolder.playMountEnter(mountInfo, sendModel);
        }
    }

    private void startPk(ChatMessage msg, boolean isRefresh) {
        onPkStart();
        try {
            // No earlier status, or a different PK, opens a new session. The same PK only finishes
            // the session when isRePush is set.
            if (liveData == null || !liveData.isSamePk(pkModel)) {
                startPkSession(pkModel.getZegoParams(), pkModel.getPkWithUid());
                Logger.debug("pkmsg", "startPk 新的pk " + pkModel.toString() + "\noldPkStatus " + (liveData != null ? liveData.toString() : ""));
            } else {
                if (pkModel.isRePush()) {
                    finishPkSession();
                }
                Logger.debug("pkmsg", "startPk 与同一个主播继续pk " + pkModel.toString() + " \n oldStatus " + liveData);
            }
        } catch (Exception e) {
            Logger.error(e);
            Logger.debug(logTag, "startPk error " + e.getMessage());
        }
        pkHolder.setPkFlag(isRefresh);
        if (msg != null) {
            liveHolder.handleMessage(msg);
        }
        // The start hint is sent only by the anchor, and only when a message triggered the start.
        if (msg != null && isAnchor) {
            broadcastSystemText(liveManager.getString(pkModel.isAMatchPKFlag() ? R.string.live_pk_start_msg_hint_match : R.string.live_pk_start_msg_hint_invite));
        }
    }

    /**
     * The loop does not stop at the first hit, so with duplicate mount ids the last one in
     * mountList wins.
     */
    private MallMountInfo.MountInfo getMountInfo2(long uid, int mountId) {
        MallMountInfo.MountInfo found = null;
        for (MallMountInfo.MountInfo mountInfo : mountList) {
            if (mountId == mountInfo.getMountId()) {
                found = mountInfo;
            }
        }
        // the current user's own mount may not be in the room's list yet
        if (found == null && uid == UserPreferences.getUid()) {
            return UserPreferences.getCurrentMount() != null ? UserPreferences.getCurrentMount().getMountInfo() : null;
        }
        return found;
    }

    private void handlePkFinish(ChatMessage msg) {
        // Assumes the message payload is a MultiliveMsg; any other type throws ClassCastException.
        ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) msg.getMessage();
        PkStatus status = new PkStatus();
        parseContentToPkStatus(status, multiliveMsg.getContent());
        // On finish the current pkModel is released but the field still refers to it. Otherwise
        // the parsed status replaces pkModel before updatePkStatus reads it.
        if (status.isFinished()) {
            finishPk();
            PkStatus pkModel = this.pkModel;
            if (pkModel != null) {
                pkModel.release();
            }
            Logger.debug("pkmsg", "handlePKFinish finishPk and  release");
        } else {
            this.pkModel = status;
            updatePkStatus();
            if (this.pkModel.isRevenge()) {
                broadcastSystemText(liveManager.getString(R.string.revenge_prepare_success_msg));
            }
            Logger.debug("pkmsg", "handlePKFinish update status");
        }
    }

    /**
     * Matches by reference, not equals, and removes only the first match. Failures are reported to
     * CrashReporter rather than thrown.
     */
    private void removeDelayGift(DelayGiftInfo info) {
        try {
            if (CollectionUtils2.isNotEmpty(delayGiftList)) {
                Iterator<DelayGiftInfo> iterator = delayGiftList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == info) {
                        iterator.remove();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.INSTANCE.report(e);
        }
    }

    private void playWebpAnimation(long uid, GiftSendModel sendModel, int count, boolean isGifto, GiftModel2 gift) {
        // Uses the gift's own name as the displayed name.
        playWebpAnimation(uid, sendModel, count, isGifto, gift, gift.getName());
    }

    private void hideDelayHintPopup() {
        PopupWindow popupWindow = this.popupWindow;
        // Dismisses only a popup that is showing, and only while the activity is not finishing.
        if (popupWindow != null && popupWindow.isShowing() && !liveManager.getContext().isFinishing()) {
            this.popupWindow.dismiss();
        }
    }

    private void handlePkStartMsg(ChatMessage msg) {
        // The previous pkModel must be moved into liveData before pkModel is replaced, because
        // startPk compares the two with isSamePk to tell a new PK from a continued one. liveData
        // is overwritten even when the content is empty and pkModel stays as it was.
        liveData = pkModel;
        String content = ((ConnectorSystem.MultiliveMsg) msg.getMessage()).getContent();
        if (!TextUtils.isEmpty(content)) {
            pkModel = new PkStatus();
            parseContentToPkStatus(pkModel, content);
            if (canStartPkNow()) {
                msg.setPkStatus(pkModel);
                startPk(msg, true);
                if (pkModel.getInviterUid() == UserPreferences.getUid() && !pkModel.isAMatchPKFlag()) {
                    liveManager.showToastSys(StringFormatter2.format(liveManager.getString(R.string.live_pk_agree_hint),
                            pkModel.getPeerUser() != null ? pkModel.getPeerUser().getUsername() : ""));
                }
                Logger.debug("pkmsg", "handlePKStartMsg pkStatus " + pkModel.toString());
            }
        }
    }

    private void playWebpAnimation(long uid, GiftSendModel sendModel, int count, boolean isGifto, GiftModel2 gift, String showName) {
        String giftDesc = " giftId " + gift.getId() + " name " + gift.getName()
                + " showName " + showName + " sendUid " + (sendModel.getUserInfo() != null ? sendModel.getUserInfo().getUId() : 0L)
                + " receive id " + sendModel.getReceiverId();
        // When isUserAllowed is false nothing is played, queued or downloaded; only a log line is
        // written.
        if (isUserAllowed(uid)) {
            if (gift instanceof GiftAnimationResource) {
                // The permission prompt appears at most once per instance, because
                // storagePermissionRequested is set below. It appears only for the anchor, only
                // when the config asks for the check, and only while permission is missing. The
                // current gift is dropped, not queued, when the prompt is shown.
                if (!storagePermissionRequested && !LiveBaseUtil.hasStoragePermission(liveManager)
                        && AppConfig2.shouldCheckStoragePermission() && isAnchor) {
                    Logger.debug("WebpAnimation", "playWebpAnimation STORAGE_PERMISSION_REQUEST_CODE_RECEIVE_GIFT ");
                    if (permissionDialog == null) {
                        permissionDialog = new PermissionDialog(liveManager);
                    }
                    permissionDialog.show(new PermissionDialog.Listener() {
                        @Override
                        public void onConfirm(@NonNull2 PermissionDialog.Result result) {
                            // 203 is the request code passed with the storage permission request.
                            LiveBaseUtil.requestStoragePermission(liveManager, 203, true);
                        }

                        @Override
                        public void onCancel(@NonNull2 PermissionDialog.Result result) {}
                    });
                    UserPreferences.markStoragePermissionRequested();
                    storagePermissionRequested = true;
                    return;
                }
                GiftAnimationResource webpGift = (GiftAnimationResource) gift;
                // State is refreshed before isDownloaded is read so a file finished by another
                // path counts as downloaded.
                webpGift.refreshState();
                if (!webpGift.isDownloaded()) {
                    Logger.debug("WebpAnimation",
                            "playWebpAnimation \u7279\u6548\u6587\u4ef6\u672a\u4e0b\u8f7d " + giftDesc + " webpGiftModel = "
                            + webpGift.toString());
                    // Gifts with giftType 6 are neither queued for delayed play nor downloaded
                    // here.
                    if (webpGift.giftType != 6) {
                        // A delayed play is queued only with a URL and storage permission. The
                        // download below is started in both cases.
                        if (!TextUtils.isEmpty(webpGift.getUrl()) && LiveBaseUtil.hasStoragePermission(liveManager)) {
                            DelayGiftInfo delayGift = new DelayGiftInfo();
                            delayGift.setSendModel(sendModel);
                            delayGift.setGift(webpGift);
                            delayGift.setGifto(isGifto);
                            delayGift.setCount(count);
                            addDelayGift(delayGift);
                        } else {
                            Logger.debug("WebpAnimation", "playWebpAnimation delayGift url\u4e3a\u7a7a webpGiftModel =" + webpGift);
                        }
                        downloadWebpAnimation(webpGift);
                    } else {
                        Logger.debug("WebpAnimation",
                                "\u7cbe\u7075\u4e0d\u663e\u793a\u5ef6\u8fdf\u64ad\u653e webpGiftModel =" + webpGift);
                    }
                } else {
                    Logger.debug("WebpAnimation",
                            "playWebpAnimation \u6587\u4ef6\u5df2\u4e0b\u8f7d,\u5f00\u59cb\u64ad\u653e " + giftDesc);
                    // One banner play per unit of count. A count of 0 or less plays nothing.
                    for (int i = 0; i < count; i++) {
                        bannerHolder.playWebpGift(webpGift, sendModel,
                                showName + (isGifto ? " " + liveManager.getString(R.string.gifto_gift_name) : ""), uid);
                    }
                }
                // The sound file is checked separately from the animation, so it is fetched even
                // when the animation is already on disk.
                if (!TextUtils.isEmpty(webpGift.getSoundUrl()) && !webpGift.isSoundDisabled()) {
                    DownloadManager downloadManager = DownloadManager.INSTANCE;
                    if (!downloadManager.isDownloaded(webpGift.getSoundUrl())) {
                        Logger.debug("WebpAnimation", "playWebpAnimation \u58f0\u97f3\u6587\u4ef6\u672a\u4e0b\u8f7d " + giftDesc);
                        downloadManager.enqueue(new DownloadTask().setSavePath(webpGift.getSoundPath())
                                .setUrl(webpGift.getSoundUrl()).setDir(FileConstants.Paths.GIFT_DIR));
                    }
                }
            }
        } else {
            Logger.debug("WebpAnimation", "playWebpAnimation \u7528\u6237\u5173\u95ed\u4e86\u793c\u7269\u7279\u6548 " + giftDesc);
        }
    }

    private void parsePkTheme(String content) {
        parseThemeResult(content, pkModel);
    }

    private void playGiftFromMessage(ChatMessage msg, GiftModel2 gift) {
        // Count and the gifto flag come from the message's gift info; the sender id is used for
        // the isUserAllowed check.
        playWebpAnimation(msg.getSenderId(),
                new GiftSendModel(LiveBaseUtil.getDisplayName(msg.getUserInfo()),
                        ImageUrlUtil.withSuffix(msg.getUserInfo().getUserIcon(), "_100_100"),
                        msg.getGiftInfo().getReceiverInfo(),
                        LiveBaseUtil.buildUserLabels(msg.getUserInfo().getUserLabelsList()), msg.getUserInfo()),
                msg.getGiftInfo().getCount(), msg.getGiftInfo().isGifto(), gift);
    }

    /**
     * Synchronized so the lazy list creation and the contains/add check cannot interleave between
     * concurrent calls.
     */
    private synchronized void downloadWebpAnimation(GiftAnimationResource gift) {
        AnalyticsTracker.onEventHappenCount(new AnalyticsEvent(liveManager.getContext(), "webp_dowload"));
        if (downloadedGiftIds == null) {
            downloadedGiftIds = new ArrayList<>();
        }
        // The id is recorded before the download starts, so a repeated call for the same gift
        // returns here instead of queuing a second download.
        if (downloadedGiftIds.contains(gift.getId())) {
            Logger.debug(logTag, "downloadWepAnimation delayGift has add to download webpGiftModel " + gift);
            return;
        }
        downloadedGiftIds.add(Integer.valueOf(gift.getId()));
        String giftDir = FileConstants.Paths.GIFT_DIR;
        DownloadTask task = new DownloadTask().setUrl(gift.getUrl()).setSavePath(gift.getPath()).setDir(giftDir)
                .setTag("baselivedc_downloadWepAnimation").setSilent(true).setCallback(new DownloadCallback() {
            @Override
            public void onProgress(float progress, long current, long total) {
                // true marks progress of the animation file. The sound download below reports
                // false.
                LiveRoomBase.notifyGiftDownloadProgress(LiveRoomBase.this, total, current, true, gift);
            }

            @Override
            public void onFailure(Throwable e) {
                // Failure details are logged only in debug builds. The failure notification and
                // analytics event are sent in every build.
                if (AppConfig2.isDebug()) {
                    Logger.debug(logTag, "onFailure throwable = " + e + " ,webpGiftModel = " + String.valueOf(gift));
                }
                LiveRoomBase.notifyGiftDownloadFailed(LiveRoomBase.this, gift, true, e);
                AnalyticsTracker.onEventHappenCount(new AnalyticsEvent(liveManager.getContext()
                        .getApplicationContext(), "webp_dowload_failed"));
            }

            @Override
            public void onSuccess() {
                Logger.debug(logTag,
                        "downloadWepAnimation onSuccess =" + String.valueOf(gift) + ",currentDelayGiftInfo = " + currentDelayGift);
                gift.markDownloaded();
                GiftDownloadEvent event = new GiftDownloadEvent();
                event.setGiftId(gift.getId());
                event.setPreload(gift.isPreload());
                EventBusUtils.post(event);
                AnalyticsTracker.onEventHappenCount(new AnalyticsEvent(liveManager.getContext()
                        .getApplicationContext(), "webp_dowload_success"));
                // Preloaded gifts, and gifts other than currentGift, skip the timer and panel
                // refresh. The delay-gift view below is updated for every success.
                if (!gift.isPreload() && currentGift != null && gift.getId() == currentGift.getId()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (liveHolder != null) {
                        // Passes the time since lastGiftTime, or 0 once more than 60000 ms have
                        // passed. For example, a gift 12000 ms ago passes 12000 and one 90000 ms
                        // ago passes 0. While lastGiftTime is still its initial -1, the difference
                        // is always over 60000, so 0 is passed.
                        liveHolder.updateGiftTimer(currentTimeMillis - lastGiftTime > 60000L ? 0L : currentTimeMillis - lastGiftTime, false);
                    }
                    if (liveHolder != null) {
                        liveHolder.refreshGiftPanel();
                    }
                }
                updateDelayGiftView(true);
            }
        });
        // The task is recorded through addTask before the download is handed to DownloadManager.
        addTask(task);
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        downloadManager.download(task, true);
        Logger.debug("CacheManager", " baselivedc downloadWepAnimation " + gift.toString());
        // The sound file is fetched with its own task and callbacks, and only when sound is
        // enabled, a URL exists, and it is not already on disk. Its failures are reported with
        // false so they can be told apart from animation failures.
        if (!gift.isSoundDisabled() && !TextUtils.isEmpty(gift.getSoundUrl()) && !downloadManager.isDownloaded(gift.getSoundUrl())) {
            downloadManager.download(new DownloadTask().setSilent(true).setTag("baselivedc_downloadWepAnimation")
                    .setSavePath(gift.getSoundPath()).setUrl(gift.getSoundUrl()).setDir(giftDir).setCallback(new DownloadCallback() {
                @Override
                public void onProgress(float progress, long current, long total) {
                    LiveRoomBase.notifyGiftDownloadProgress(LiveRoomBase.this, total, current, false, gift);
                }

                @Override
                public void onFailure(Throwable e) {
                    LiveRoomBase.notifyGiftDownloadFailed(LiveRoomBase.this, gift, false, e);
                }

                @Override
                public void onSuccess() {}
            }), true);
        }
    }
}
