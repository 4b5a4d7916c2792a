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
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListItem;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.profile.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.guardian.vipseat.VipSeatHolder;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAvatarHolder;
import com.ixdevex.uplive.live.dc.holder.BroadcastHolder;
import com.ixdevex.uplive.live.dc.holder.EnterRoomAnimHolder;
import com.ixdevex.uplive.live.dc.holder.GiftAnimHolder;
import com.ixdevex.uplive.live.dc.holder.HintPopupHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.floaticon.LiveFloatIconManagerHolder;
import com.ixdevex.uplive.live.dc.holder.LiveCaptureHolder;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LiveNoticeHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveScreenHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.dc.holder.LoudSpeakHolder;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.RoomConfig;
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
import unnamed.PanelGift;
import unnamed.GiftSendModel;
import unnamed.GoldGiftModel;
import unnamed.ImageUrlUtil;
import unnamed.LiveStateProvider;
import com.ixdevex.uplive.live.manager.MediaStateManager;
import com.ixdevex.uplive.live.manager.TranslateManager;
import com.ixdevex.uplive.live.manager.info.RoomInfoManager;
import com.ixdevex.uplive.live.stream.IStreamSdkManagerInterface;
import com.ixdevex.pplive.stream.VideoProcessor;
import com.ixdevex.uplive.live.utils.LiveWatchTimeUtils;
import unnamed.LiveTipHolder;
import unnamed.Logger;
import unnamed.MessageFilter;
import unnamed.PermissionDialog;
import unnamed.PlayerController;
import unnamed.RequestConfig;
import unnamed.SafeStringFormatter;
import unnamed.ToggleState;
import unnamed.UserPreferences;
import unnamed.ZegoStreamCallback;
import android.animation.Animator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.live.dc.holder.PkHolder;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.LivePkResult;
import com.ixdevex.uplive.model.json.LiveRedPacketInfo;
import com.ixdevex.uplive.profile.BindMobileRightUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.growingio.android.sdk.autoburry.VdsAgent;
import org.greenrobot.greendao.AbstractDao;
import unnamed.DbHelper;
import unnamed.GiftListData;
import unnamed.GiftLabel;
import unnamed.LiveManager;
import unnamed.RoomFunctions;
import unnamed.UserNoticeTypes;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.chat.model.ShareIntoModel;
import com.ixdevex.uplive.common.LayoutConfig;
import com.ixdevex.uplive.live.dc.holder.LiveUserInviteHolder;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.GuardExtraInfo;
import com.ixdevex.uplive.model.json.OfficialAuthorInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import unnamed.MountResourceUtil;
import unnamed.RedPacketModel;
import unnamed.SafeClickListener;
import unnamed.GiftInfo;
import unnamed.MultiGiftEvent;
import unnamed.MultiGiftModel;
import unnamed.LocalChatMessageSender;
import com.ixdevex.uplive.live.manager.LiveRoomManager;
import com.ixdevex.uplive.model.json.AnniversaryProgressMsg;
import com.ixdevex.uplive.model.json.AnniversaryTakeResult;
import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo;
import java.io.File;
import unnamed.GroupTaskRefreshEvent;
import unnamed.GroupTaskTextFormatter;
import unnamed.StringWrapper;
import unnamed.UserSession;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.gd.PropModelDao;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.model.db.PropModel;
import com.ixdevex.uplive.model.json.LuckyGiftExtraInfo;
import com.ixdevex.uplive.model.json.PkUserInfo;
import com.google.gson.JsonSyntaxException;
import unnamed.GiftMsgModel;
import unnamed.LiveInfoHolder;
import unnamed.PkRankParser;
import unnamed.VipInfo;
import android.os.Handler;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListView;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.live.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import unnamed.FpsCounter;
import unnamed.GiftSendResult;
import unnamed.LiveEvent;
import unnamed.MultiListResponse;
import unnamed.MultiWaitListResponse;
import unnamed.NetworkStateEvent;
import unnamed.PkStateEvent;
import unnamed.ResponseModel;
import unnamed.RoomMessage;
import unnamed.SeatGiftInfo;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListListener;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.growingio.android.sdk.instrumentation.Instrumented;
import unnamed.GiftGoldResponse;
import unnamed.GoldLabelItem;
import unnamed.IntentUtil;
import unnamed.MountHolder;
import unnamed.PackUseResponse;
import unnamed.PkInfoResponseModel;
import unnamed.ProfilePopup;
import unnamed.RoomRefreshEvent;
import androidx.annotation.Nullable;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListObserver;
import com.ixdevex.uplive.live.dc.holder.LiveGiftHolder;
import com.ixdevex.uplive.statistics.ClientStatisticsReporter;
import com.ixdevex.uplive.model.db.ClientReportModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.CommonboWebpGiftInfo;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.utils.TextFilterUtils;
import com.google.protobuf.ProtocolStringList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import unnamed.ChatMessageEvent;
import unnamed.ProfileCardInfo;
import unnamed.ProtoBase64;
import unnamed.PanelEvent;
import unnamed.PkRoomResponse;
import unnamed.AudioFrameBus;
import unnamed.ConferenceCountEvent;
import unnamed.AudioFrame;
import com.ixdevex.uplive.guardian.vipseat.VipSeatManager;
import com.ixdevex.uplive.proto.RoomListTopOuterClass;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.ChatListener;
import unnamed.RedPacketGrabResult;
import unnamed.CoinsPromptInfo;
import unnamed.GuardChecker;
import unnamed.LiveCountModel;
import unnamed.MessageTypes;
import unnamed.PkRevengeResponse;
import unnamed.SeatInfo;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.guardian.vipseat.VipSeatController;
import com.ixdevex.uplive.live.chatroom.ChatRoomManager;
import com.ixdevex.uplive.live.dc.holder.ActivityBannerHolder;
import com.ixdevex.uplive.live.dc.holder.FollowGuideHolder;
import com.ixdevex.uplive.live.dc.holder.LiveControlHolder;
import com.ixdevex.uplive.live.dc.holder.LiveEffectHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMsgListHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRankHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTaskHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWidgetHolder;
import com.ixdevex.uplive.live.dc.holder.PokemonHolder;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.model.RoomInfoResponse;
import com.google.gson.JsonElement;
import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.AnchorInfoHolder;
import unnamed.AttentionResult;
import unnamed.ChatEvent;
import unnamed.EffectModel;
import unnamed.GameFloatManager;
import unnamed.GuardianBuyResponse;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.LiveEventHolder;
import com.ixdevex.uplive.live.model.LiveMsgModel;
import unnamed.LiveTipsHolder;
import unnamed.RelationType;
import unnamed.RoomInfoHolder;
import unnamed.RoomResult;
import unnamed.ShareHolder;
import unnamed.StringFormat;
import android.view.MotionEvent;
import android.view.ViewStub;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListCallback;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.facebook.drawee.controller.AbstractDraweeController;
import unnamed.EmptyChecks;
import unnamed.DeviceUtil;
import unnamed.GameTypeUtils;
import unnamed.HalfScreenGameHolder;
import unnamed.NetworkUtils;
import unnamed.RoomUserListModel;
import unnamed.TranslateResponse;
import unnamed.TurnTableInviteResult;
import unnamed.TurnTableJoinResult;
import unnamed.VoiceRoomConfig;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;
import com.ixdevex.uplive.proto.MallGiftSendResult;
import com.ixdevex.uplive.proto.PackGiftSendResult;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightProvider;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.AnchorInfo;
import unnamed.CollectionUtils;
import unnamed.DanmuUtils;
import unnamed.DecorGiftModel;
import unnamed.EnterRoomModel;
import unnamed.GameRoomTypeEvent;
import unnamed.GameStateEvent;
import unnamed.GiftModel;
import unnamed.LevelCache;
import com.ixdevex.uplive.live.dc.holder.LiveInputHolder;
import unnamed.LogUtils;
import unnamed.MessageAvoidSwitchEvent;
import unnamed.NetworkStatusEvent;
import unnamed.StringUtils;
import unnamed.UserSettings;
import android.content.pm.ActivityInfo;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.proto.SensitiveViolationReport;
import com.ixdevex.uplive.utils.SensitiveWordChecker;
import com.ixdevex.uplive.webview.WebViewModel;
import unnamed.ConferenceMemberChangeEvent;
import unnamed.ConferenceResult;
import unnamed.FansGroupResponse;
import unnamed.GiftMessageModel;
import unnamed.GoldGiftHelper;
import unnamed.GuardNumInfo;
import unnamed.Navigator;
import unnamed.PackResponse;
import unnamed.PermissionResult;
import unnamed.RoomUpdate;
import unnamed.TimeUtil;
import unnamed.WebDialogModel;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.base.BaseDisplayController;
import com.ixdevex.uplive.live.capture.CapturePlaybackDialog;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import unnamed.ActionCallback;
import unnamed.GuardUserInfo;
import unnamed.VipBuySuccess;
import unnamed.CapturePlaybackEvent;
import unnamed.HostInfoCallback;
import unnamed.ModelUpdateEvent;
import unnamed.RoomModifyEvent;
import unnamed.SeatCallback;
import unnamed.GameContext;
import com.ixdevex.uplive.main.fansgroup.task.FansGroupTaskHelper;
import unnamed.RoomControlEvent;
import com.ixdevex.uplive.live.dc.holder.LiveEndHolder;

/**
 * Shared base for live room screens. It owns the holders, gift caches, delayed-gift queue and PK
 * state, and receives conference, frame, keyboard-height and LiveModel callbacks.
 */
public abstract class LiveRoomBase extends BaseDisplayController implements ConferenceListener, FrameSink, KeyboardHeightObserver,
        LiveModel.LiveModelListener, ZegoStreamCallback, LiveModel.OnLiveListener, unnamed.LianMaiController {
    public GameMode gameMode;
    public FriendListPopup friendListPopup;
    public LiveMultiHolder multiHolder;
    public ChatController chatController;
    public PlayerController playerController;
    private LiveCaptureHolder captureHolder;
    private ToggleState toggleState;
    public List<BaseLiveHolder> holders;
    public ZegoStreamCallback zegoCallback;
    public PermissionDialog permissionDialog;
    public LiveModel liveModel;
    public LiveFrameLayout liveFrame;
    public Map<String, Long> enterTimeMap;//用户id及进房时间
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public PkStatus liveData;
    public VipSeatHolder vipSeatHolder;
    private LoudSpeakHolder loudSpeakHolder;
    private ProfileHolder profileHolder;
    public ChatMessage currentMessage;
    private SharedPreferences preferences;
    private RequestConfig requestConfig;
    /**
     * 红包信息
     */
    private LiveRedpacInfo redpacInfo;
    private SimpleDraweeView avatarIcon;
    private View contentView;
    public LiveRedpacInfo lastRedPacket;
    private AlertDialog alertDialog;
    /**
     * Null until addTask first runs.
     */
    private List<DownloadTask> downloadTasks;
    private SimpleDraweeView avatarView2;
    /**
     * May be null or empty; the download-failure path checks with isNotEmpty.
     */
    /**
     * Null until the first addDelayGiftInfo call creates it.
     */
    public List<DelayGiftInfo> delayGiftList;
    private TextView noticeText;
    /**
     * addDelayGiftInfo starts playback only while this is null.
     */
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
    private List<Long> downloadedGiftIds;
    public int msgCount;
    private boolean isKeyboardShowing;
    private BeautifyConfigModel beautifyConfig;
    private String pendingNotice;
    private Runnable pendingRunnable;
    public LiveWebViewDialog webViewDialog;
    public LiveInputHolder bottomPanel;
    private GuardianOpenController guardOpenController;
    public BalloonMainDialog balloonDialog;
    public LivePkHolder pkHolder;
    public boolean isFlv;
    public PkStatus pkModel;
    private View maskView;
    private TreasureInfo treasureInfo;
    private boolean isWebpPlaying;
    private PanelGift currentGift;
    private List<FriendsListObserver> friendsList;
    public boolean isPaused;
    public EnterRoomAnimHolder enterRoomHolder;
    // 顶部面板
    public LiveTopHolder topHolder;
    private int savedIndex;
    private BroadcastHolder broadcastHolder;
    private HintPopupHolder hintPopupHolder;
    // 底部面板
    public LiveBottomHolder liveHolder;
    private long lastStickerTime;
    private LiveAnimationHolder bannerHolder;
    private ChatHolder chatHolder;
    public List<String> textList;
    private GiftAnimHolder giftAnimHolder;
    private MountEnterAnimHolder mountEnterHolder;
    public final String conferenceKey;
    /**
     * Replaced wholesale by onAllGiftListResponse. Until then it holds no gifts, so
     * onRoomConfigResponse keeps the treasure info instead of showing it.
     */
    private LongSparseArray<PanelGift> giftCache;
    private final List<PanelGift> giftList;
    private final LongSparseArray<GoldGiftModel> goldGiftCache;
    /**
     * Rebuilt together with giftList2 on every successful onGiftListResponse. A failed or empty
     * response leaves both lists as they were.
     */
    /**
     * Gift models by gift id, read by handleGiftNotice when isFromList2 is true.
     */
    private LongSparseArray<PanelGift> giftById;
    private final List<PanelGift> giftList2;
    protected final List<MallMountInfo.MountInfo> mountList;
    public boolean isFirstLoad;
    public boolean isLiveStarted;
    private boolean liveEnded;
    private boolean resumed;
    public boolean isChatEnabled;
    /**
     * Keyed by user uid. onConferenceUserUpdate only updates a window that is already here.
     */
    //获取小窗口位的集合
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    private int cameraIndex;
    public boolean boxTakeEnabled;
    // 尚未执行的连麦加入任务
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
    /**
     * 是否主播
     */
    public boolean isAnchor;
    private boolean ignoreFightMsg;
    private int lastOrientation;
    private LiveAnimationHolder animationHolder;
    protected LiveManager liveManager;
    private PkHolder decorGiftHolder;
    private MountEnterAnimHolder mountEnterAnimHolder;
    private boolean isGiftPlaying;
    private final String giftTag;
    private long anchorId;
    private long pkInviteTimeout;

    private long pkReplyTimeout;
    public BubbleHintFactory giftPanel;
    public LiveMultiHolder expressionHolder;
    public boolean hasGiftSent;//是否送过礼物
    public LiveStateProvider dialogController;
    private View bottomView;
    private GameMode animHolder;
    private PlayerController bottomHolder2;
    private SharedPreferences prefs;
    private LoudSpeakHolder bottomHolder;
    private View loadingView;
    private CircleProgressView progressView;
    private SimpleDraweeView avatarView;
    private FerrariPriceLayout priceLayout;
    private String extraText;
    public ChatController anchorInfo;

    private MountEnterAnimHolder msgDispatcher;
    private LiveTipHolder msgHolder;
    public LiveMultiWaitListHolder bottomHolder3;

    public ZegoStreamCallback bottomBar;
    private final LongSparseArray<GoldGiftModel> conferenceCache;

    public int connectionState = 0;
    private LiveInfoHolder liveInfo;
    private Runnable pendingTask;
    public PkStatus pkStatus;
    private PanelGift giftModel;
    private int status;
    private EnterRoomAnimHolder bannerHolder2;
    private int countDown;
    private boolean isFragHidden;
    public LiveInfoHolder audioManager;
    private long currentExpireTime;
    private LiveScreenHolder chatHolder4;
    public List<Runnable> pendingRunnables;
    private MountHolder mountHolder;
    private SimpleDraweeView draweeView;
    private String noticeText2;
    private ProfilePopup boxHolder;
    private MessageFilter messageFilter;
    public LiveMultiHolder messageHolder3;
    public LiveInfoHolder liveInfoHolder;
    public LivePkHolder messageHolder2;
    private LiveCaptureHolder chatHolder3;
    private LiveGiftHolder giftHolder;
    public boolean startingSoonShowed;
    private int nums;
    public boolean isChatEnabled2;
    private String liveTag;
    private long guestTimeout;
    /**
     * Despite its name, this holds the ids of messages already handled, oldest first, capped at
     * 500 by addHandledMsgId.
     */
    public List<String> admins;
    public HintPopupHolder guestHolder;
    private TextView countText;
    private FollowGuideHolder followGuideHolder;
    private ActivityBannerHolder activityBannerHolder;
    private LiveTipsHolder tipsHolder;
    private LiveControlHolder controlHolder;
    private ShareHolder shareHolder;
    private HalfScreenGameHolder gameHolder;
    public PermissionDialog msgSender;
    private LiveTaskHolder taskHolder;
    private boolean gamePlaying;
    public LiveEventHolder eventHolder;
    public LivePkHolder pkHolder5;
    public boolean balloonGameOpen;
    private boolean balloonGameShown;
    public LiveRankHolder rankHolder;
    private LiveMsgListHolder msgListHolder;
    private PkHolder pkHolder2;
    private PokemonHolder pokemonHolder;
    private AnchorInfoHolder anchorInfoHolder;
    private RoomInfoHolder roomInfoHolder;
    private LiveEffectHolder effectHolder;
    private LiveWidgetHolder widgetHolder;
    public int sourceType;
    public int videoWidth;
    public int videoHeight;
    private String extraInfo;
    private Runnable hintRunnable;
    public boolean autoShow;
    private FriendListPopup redPacketHolder;
    private HalfScreenGameHolder chatHolder2;
    private boolean isGameStarted;
    public boolean isTranslateData;
    private boolean isRoomEntered;
    private VoiceRoomConfig voiceConfig = new VoiceRoomConfig();
    private String gameId;

    /** The page manager under the names the split pieces gave it. */
    public LiveManager fragment, uiHandler, mainHandler, handler;
    private LiveFloatIconManagerHolder floatIconManagerHolder;

    public LiveRoomBase(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup container, boolean isAnchor) {
        super(liveManager, inflater, container);
        fragment = uiHandler = mainHandler = handler = this.liveManager = liveManager;
        conferenceKey = "conference";
        giftCache = new LongSparseArray<>();
        giftList = new ArrayList<>();
        // The gold gifts by id, filled from the gold label list and read by gift id.
        conferenceCache = goldGiftCache = new LongSparseArray<>();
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
        giftTag = "gift";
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
            if (liveData == null || !liveData.isSamePkWithUid(pkModel)) {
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
            broadcastSystemText(liveManager.getString(pkModel.isAMatchPK() ? R.string.live_pk_start_msg_hint_match : R.string.live_pk_start_msg_hint_invite));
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
        if (status.isPkRealFinish()) {
            finishPk();
            PkStatus pkModel = this.pkModel;
            if (pkModel != null) {
                pkModel.resetAll();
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

    private void playWebpAnimation(long uid, GiftSendModel sendModel, int count, boolean isGifto, PanelGift gift) {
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
                if (pkModel.getInviteStartUid() == UserPreferences.getUid() && !pkModel.isAMatchPK()) {
                    liveManager.showToastSys(SafeStringFormatter.format(liveManager.getString(R.string.live_pk_agree_hint),
                            pkModel.getPkWithUserinfo() != null ? pkModel.getPkWithUserinfo().getUsername() : ""));
                }
                Logger.debug("pkmsg", "handlePKStartMsg pkStatus " + pkModel.toString());
            }
        }
    }

    private void playWebpAnimation(long uid, GiftSendModel sendModel, int count, boolean isGifto, PanelGift gift, String showName) {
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
                        && BuildVariant.shouldCheckStoragePermission() && isAnchor) {
                    Logger.debug("WebpAnimation", "playWebpAnimation STORAGE_PERMISSION_REQUEST_CODE_RECEIVE_GIFT ");
                    if (permissionDialog == null) {
                        permissionDialog = new PermissionDialog(liveManager);
                    }
                    permissionDialog.show(new PermissionDialog.Listener() {
                        @Override
                        public void onConfirm(@NonNull PermissionDialog.Result result) {
                            // 203 is the request code passed with the storage permission request.
                            LiveBaseUtil.requestStoragePermission(liveManager, 203, true);
                        }

                        @Override
                        public void onCancel(@NonNull PermissionDialog.Result result) {}
                    });
                    UserPreferences.markStoragePermissionRequested();
                    storagePermissionRequested = true;
                    return;
                }
                GiftAnimationResource webpGift = (GiftAnimationResource) gift;
                // State is refreshed before isDownloaded is read so a file finished by another
                // path counts as downloaded.
                webpGift.downloadIfNeeded();
                if (!webpGift.couldAnimShow()) {
                    Logger.debug("WebpAnimation",
                            "playWebpAnimation \u7279\u6548\u6587\u4ef6\u672a\u4e0b\u8f7d " + giftDesc + " webpGiftModel = "
                            + webpGift.toString());
                    // Gifts with giftType 6 are neither queued for delayed play nor downloaded
                    // here.
                    if (webpGift.giftType != 6) {
                        // A delayed play is queued only with a URL and storage permission. The
                        // download below is started in both cases.
                        if (!TextUtils.isEmpty(webpGift.getAnimUrl()) && LiveBaseUtil.hasStoragePermission(liveManager)) {
                            DelayGiftInfo delayGift = new DelayGiftInfo();
                            delayGift.setSendModel(sendModel);
                            delayGift.setGift(webpGift);
                            delayGift.setGifto(isGifto);
                            delayGift.setCount(count);
                            addDelayGiftInfo(delayGift);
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
                if (!TextUtils.isEmpty(webpGift.getSoundUrl()) && webpGift.getNeedDownloadSound()) {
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

    private void handleGiftMessage(ChatMessage msg, PanelGift gift) {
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
        downloadedGiftIds.add(gift.getId());
        String giftDir = FileConstants.Paths.GIFT_DIR;
        DownloadTask task = new DownloadTask().setUrl(gift.getAnimUrl()).setSavePath(gift.getPath()).setDir(giftDir)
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
                if (BuildVariant.isDebug()) {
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
                gift.downloadAll();
                GiftDownloadEvent event = new GiftDownloadEvent();
                event.setGiftId((int) gift.getId());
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
        if (gift.getNeedDownloadSound() && !TextUtils.isEmpty(gift.getSoundUrl()) && !downloadManager.isDownloaded(gift.getSoundUrl())) {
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

    /**
     * Applies the final PK result. With no PK state yet, it asks for PK info instead of parsing.
     * With empty content it does nothing.
     */
    private void handlePkFightFinish(ChatMessage model) {
        String content = ((ConnectorSystem.MultiliveMsg) model.getBody()).getContent();
        if (pkModel == null) {
            Logger.d(LivePkHolder.Companion.getTAG(), "handlePkFightFinish pk status is null,request pk info");
            requestPkInfoIfNotPking("pk fight finish");
        } else {
            if (!TextUtils.isEmpty(content)) {
                JsonObject obj = new JsonParser().parse(content).getAsJsonObject();
                parsePkData(obj, pkModel);
                parsePkRevengeData(pkModel, obj);
                model.setPkStatus(pkModel);
                // Extra key 16 carries the built result info. handlePkRefresh fills the same key,
                // so the holder reads both the same way.
                model.putExtra(16, pkModel.getPkFinishText(manager));
                liveHolder.handleMessage(model);
                // Live state resumes right away only when there is no punishment phase to follow.
                if (!pkModel.isHasPunish()) {
                    onLiveResume();
                }

                Logger.d("pkmsg", "handlePkFightFinish content " + content + " \n pkStatus " + pkModel.toString());
            }
        }
    }

    /**
     * Refreshes scores for both sides. onLiveResume runs even when the content is empty or there
     * is no PK state.
     */
    private void handlePkRefresh(ChatMessage model) {
        String content = ((ConnectorSystem.MultiliveMsg) model.getBody()).getContent();
        if (!TextUtils.isEmpty(content) && pkModel != null) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse(content).getAsJsonObject();
            // The content is a JSON object keyed by uid as a string, for example {"1001": {...},
            // "2002": {...}}. A side whose uid key is absent keeps its previous result.
            if (obj.has(String.valueOf(getAuthorUid()))) {
                pkModel.putPkResult(getAuthorUid(), gson.fromJson(obj.get(String.valueOf(getAuthorUid())).toString(), LivePkResult.class));
            }
            if (obj.has(String.valueOf(pkModel.getPkWithUid()))) {
                pkModel.putPkResult(pkModel.getPkWithUid(), gson.fromJson(obj.get(String.valueOf(pkModel.getPkWithUid())).toString(), LivePkResult.class));
            }
            model.putExtra(16, pkModel.getPkFinishText(manager));
            model.setPkStatus(pkModel);
            liveHolder.handleMessage(model);
        }

        onLiveResume();
    }

    /**
     * Counts gift kinds for logging only. Null entries are skipped, and any exception is caught so
     * logging never interrupts gift handling.
     */
    private void logGiftResponse(GiftListData data) {
        if (data == null) {
            return;
        }


        int smallGiftCount = 0;

        int decorGiftCount = 0;
        int webGiftCount = 0;
        int noInternetGiftCount = 0;
        if (CollectionUtils2.isNotEmpty(data.getGifts())) {
            try {
                for (PanelGift model : data.getGifts()) {
                    if (model == null) continue;
                    if (model.getType() == 31) {
                        Logger.d(logTag, "onGiftResponse LIVE_GIFT_TYPE_TREASURE id = " + model.getId());
                    }
                    // Type 1 is counted as small. An animation resource that is neither a web gift
                    // nor needs web loading is not counted.
                    if (model.getType() == 1) {
                        ++smallGiftCount;
                    } else {
                        if (model instanceof GiftAnimationResource) {
                            if (model.isWebGift()) {
                                ++webGiftCount;
                            } else if (model.isNeedLoadWebGift()) {
                                ++noInternetGiftCount;
                            }
                        } else if (model instanceof RoomFunctions) {
                            ++decorGiftCount;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d(logTag, "onGiftResponse isMultiLiveRoom = " + isMultiLiveRoom2()
                + " smallGiftCount = " + smallGiftCount
                + " ,webGiftCount = " + webGiftCount
                + " ,notOnlineNeedLoadWebGiftCount = " + noInternetGiftCount
                + " ,decorGiftCount=" + decorGiftCount);
    }


    /**
     * Only decoration gifts (type 24) addressed to the current user are queued. The holder is
     * created on first use.
     */
    private void handleDecorGift(final ChatMessage model, final PanelGift gift) {
        if (gift.getType() == 24 && model.getGiftSend().getReceiverUid() == UserPreferences.getUserId()) {

            Logger.log("收到装饰礼物消息 id = " + model.getGiftSend().id);
            if (gift instanceof RoomFunctions) {
                if (decorGiftHolder == null) decorGiftHolder = new PkHolder(this, manager);
                RoomFunctions tmp = (RoomFunctions) gift;
                // A single space is the fallback when the sender's name or icon cannot be read.
                // The label level falls back to 0.
                String userName = " ";
                String headIcon = " ";
                try {
                    userName = model.getUserMsgHolder().getUserMsg().getUserInfo().getUserName();
                } catch (Exception e2) {
                }
                try {
                    headIcon = model.getUserMsgHolder().getUserMsg().getUserInfo().getUserIcon();
                } catch (Exception e2) {
                }

                int userLabelLevel = 0;
                try {
                    userLabelLevel = LiveBaseUtil.getLabelGrade(model.getUserInfo().getUserLabelsList());
                } catch (Exception e2) {
                }
                int count = model.getGiftSend().getCount();
                // One queued item per unit sent: a count of 3 adds three items.
                for (int i = 0; i < count; i++) {
                    PkHolder.DecorGiftItem holder = new PkHolder.DecorGiftItem(userName,
                            headIcon, tmp, userLabelLevel, model.getUserInfo());
                    decorGiftHolder.addItem(holder);
                }
            }
        }
    }


    private boolean isOppoCph1707Device() {
        return ("OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "CPH1707".equalsIgnoreCase(Build.MODEL));
    }

    /**
     * Relayout happens only on a real change. Since lastOrientation starts at 0, the first
     * reported orientation always triggers it.
     */
    private void onOrientationChanged(Configuration newConfig) {
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;
            updateLayout(false);
        }
    }

    /**
     * Only the viewer's own messages update room labels. Holders re-enter through manager.post,
     * after the current message has been handled. Exceptions are swallowed so a malformed message
     * cannot break the chat flow.
     */
    private void updateCurrentUserInfo(final ChatMessage model) {
        try {
            if (model == null || model.getUserInfo() == null) {
                return;
            }
            if (roomInfo != null && model.isSelf()) {
                roomInfo.setUserLabels(model.getUserInfo().getUserLabelsList());
                roomInfo.setLiveStatusCode(model.getUserInfo().getLabelHighest());
                Logger.d(logTag, "updateCurrentUserInfo uid " + model.getUserInfo().getUId() + " getUserLabelsList " + model.getUserInfo().getUserLabelsList() + " model.getUserInfo() " + model.getUserInfo());
                manager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (CollectionUtils2.isNotEmpty(holders)) {
                            for (BaseLiveHolder holder : holders) {
                                holder.onEnter();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePkInfoUpdate(ChatMessage model) {
        JsonObject jsonObject = parseMultiliveContent(model);
        if (jsonObject != null) {
            parsePkRevengeData(pkModel, jsonObject);
        }
    }

    private boolean isRedPacketHandled(UserRedpacketMsg.UserRedpacket redpackInfo) {
        return isGiftTypeRedPacket(redpackInfo) || isRedpacketMsg(redpackInfo);
    }

    /**
     * Returns false for fight messages that are older than the first one seen or repeat the
     * same action for the same transaction.
     */
    private boolean isFightChanged(ChatMessage model) {
        ConnectorUser.UserFight tmp = null;
        if (model.getBody() != null && model.getBody() instanceof ConnectorUser.UserFight) {
            tmp = (ConnectorUser.UserFight) model.getBody();
        }
        if (tmp == null) {
            return false;
        }
        if (userFight == null || currentMessage == null) {
            userFight = tmp;
            currentMessage = model;
            return true;
        }
        if (model.getTimestamp() < currentMessage.getTimestamp()) {
            return false;
        }

        // Only actions 1, 3 and 4 are deduplicated within one transaction. Any other repeated
        // action still counts as a change.
        if (tmp.getTargetTransactionId().equals(userFight.getTargetTransactionId())) {
            if (1 == tmp.getAction() && 1 == userFight.getAction()) {
                return false;
            }
            if (3 == tmp.getAction() && 3 == userFight.getAction()) {
                return false;
            }
            if (4 == tmp.getAction() && 4 == userFight.getAction()) {
                return false;
            }
        }
        // Only userFight moves forward here. currentMessage keeps the first message, so later
        // timestamps are always compared with it.
        userFight = tmp;
        return true;
    }

    /**
     * Ignored unless a PK is running. The accepted and not-waiting flags are set before parsing,
     * so they stay set even if the content cannot be parsed.
     */
    private void handlePkRevengeAccept(ChatMessage model) {
        if (!this.isPking()) {
            return;
        }
        pkModel.setInRevengePreparation(true);
        pkModel.setNextRevenge(false);
        JsonObject jsonObject = parseMultiliveContent(model);
        if (jsonObject == null) {
            return;
        }
        parsePkRevengeData(pkModel, jsonObject);
        // The preparation time is optional. Without it, the previous value is kept.
        if (jsonObject.has("revengePreparationLeftTime")) {
            pkModel.setRevengePreparationLeftTime(jsonObject.get("revengePreparationLeftTime").getAsLong());
        }
        String name = pkModel.getUsernameByUid(pkModel.getRevengeUid());
        // enemyName is whichever side did not start the revenge: the enemy if the anchor started
        // it, otherwise the anchor.
        String enemyName = pkModel.getUsernameByUid(pkModel.getCurrentAuthorUid() == pkModel.getRevengeUid() ? pkModel.getPkWithUid() : pkModel.getCurrentAuthorUid());
        // An invited PK uses the invite wording. A matched PK uses the match wording, which
        // also shows the revenge stars. The initiator's name fills two format slots.
        broadcastSystemText(!pkModel.isAMatchPK() ? SafeStringFormatter.format(manager.getString(R.string.revenge_accept_invite_msg_format), enemyName, name, name)
                : SafeStringFormatter.format(manager.getString(R.string.revenge_accept_match_msg_format), enemyName, name, name, String.valueOf(pkModel.getRevengeStarRatio())));
        Logger.d("pkmsg", "handlePkRevengeAccept " + pkModel.toString());
    }

    /**
     * Created once on first use, with the best-lucky label set. Later calls return the same
     * instance.
     */
    private LiveRedpacInfo getRedPacketInfo() {
        if (lastRedPacket == null) {
            lastRedPacket = new LiveRedpacInfo();
            lastRedPacket.setRedPacketBestLucky(manager.getString(R.string.redPacketBestLucky));
        }
        return lastRedPacket;
    }

    /**
     * Wording depends on whether this room's author started the revenge.
     */
    private void showRevengePrepareFail() {
        broadcastSystemText(manager.getString(pkModel.getRevengeUid() == this.getAuthorUid() ? R.string.revenge_prepare_fail_msg
                : R.string.revenge_prepare_enemy_fail_msg));
    }

    /**
     * Shown without user info, and only when parsing produced text.
     */
    private void handleQaNoticeMsg(ChatMessage model) {
        if (model.getQaNotice() == null) {
            return;
        }
        Logger.d("qaNotice", "handleQaNoticeMsg " + model.getQaNotice().toString());
        model.parseContent(manager.getContext());
        if (!TextUtils.isEmpty(model.getText())) {
            model.setShowUserInfo(false);
            liveHolder.handleMessage(model);
        }
    }

    /**
     * The viewer's own notices are skipped, and only gift notices are shown. The local gift notice
     * type is resolved from the giftById cache. Other types go through getGiftModelById.
     */
    private void handleNoticeMsg(ChatMessage model) {
        if (model.isSelf()) {
            return;
        }
        ConnectorUser.UserNotice noticeMsg = (ConnectorUser.UserNotice) model.getBody();
        if (UserNoticeTypes.INSTANCE.isGiftNotice(noticeMsg.getType())) {
            PanelGift giftModel;
            if (UserNoticeTypes.INSTANCE.getLocalGiftNoticeType() == noticeMsg.getType()) {
                giftModel = giftById.get(noticeMsg.getGiftId());
            } else {
                giftModel = getGiftModelById(noticeMsg.getGiftId());
            }
            model.setGift(giftModel);
            if (!TextUtils.isEmpty(noticeMsg.getExtJson())) {
                LiveRedPacketInfo info = new GsonBuilder().create().fromJson(noticeMsg.getExtJson(), LiveRedPacketInfo.class);
                // Extra key 8 holds the red packet info parsed from the notice's ext JSON.
                model.putExtra(8, info);
            }
            liveHolder.handleMessage(model);
        }
    }

    private void applyTopThree(ChatMessage model) {
        model.setTopThree(topThreeList, isAnchor);
    }

    /**
     * tag is used only for logging.
     */
    private void requestPkInfoIfNotPking(String tag) {
        Logger.d(LivePkHolder.Companion.getTAG(), "requestPkInfoIfNotPking isPking " + isPking() + " tag " + tag);
        if (!this.isPking()) {
            requestPkInfo("requestPkInfoIfNotPking");
        }
    }

    /**
     * Runs only for users with no phone number and a known country code. It makes sure the
     * live-room-message flag is in that country's stored action list, creating the row if absent
     * or appending the flag if missing.
     */
    private void ensureBindMobileSwitch() {
        if (TextUtils.isEmpty(UserPreferences.getUserPhone()) && !TextUtils.isEmpty(UserPreferences.getCountryCode())) {
            AbstractDao dao = DbHelper.openSession(manager.getContext()).getBindMobileSwitchModelDao();
            BindMobileSwitchModel model = (BindMobileSwitchModel) dao.load(UserPreferences.getCountryCode());
            if (model == null) {
                model = new BindMobileSwitchModel();
                model.setCountryCode(UserPreferences.getCountryCode());
                JsonArray array = new JsonArray();
                array.add(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag());
                model.setActions(array.toString());
                dao.insertOrReplaceInTx(new BindMobileSwitchModel[]{model});
            } else if (TextUtils.isEmpty(model.getActions()) || !model.getActions().contains(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag())) {
                String actionJson = model.getActions();
                JsonArray array = TextUtils.isEmpty(actionJson) ? new JsonArray() : (JsonArray) new JsonParser().parse(actionJson).getAsJsonArray();
                array.add(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag());
                model.setActions(array.toString());
                dao.update(model);
            }

            // The model is cached in preferences even when nothing had to change.
            UserPreferences.bindMobileSwitchModel = model;
        }
    }

    /**
     * The head of the list becomes current without being removed. An empty or null list hides the
     * view.
     */
    private void resetCurrentDelayGiftInfo(String from) {
        currentDelayGift = null;
        if (CollectionUtils2.isNotEmpty(delayGiftList)) {
            currentDelayGift = delayGiftList.get(0);
            updateDelayGiftView(true);
            Logger.d(logTag, "delayGift resetCurrentDelayGiftInfo  tag " + from + " ,currentDelayGiftInfo = " + currentDelayGift + " size = " + delayGiftList.size());
        } else {
            if (delayGiftView != null) {
                delayGiftView.setVisibility(View.GONE);
                // Each visibility change is paired with a VdsAgent notification. Keep them
                // together when changing visibility.
                VdsAgent.onSetViewVisibility(delayGiftView, View.GONE);
                Logger.d(logTag, "delayGift resetCurrentDelayGiftInfo dismiss count = 0 ");
            }

        }
    }

    private void showAndDismiss(final View showView, final View dismissView) {
        showView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
        dismissView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(dismissView, View.GONE);
        if (showView.getVisibility() == View.VISIBLE) {
            return;
        }
        Logger.d(logTag, "delayGift showAndDismiss showView " + (showView.getVisibility() == View.VISIBLE) + " ,dismissView =  " + (dismissView.getVisibility() == View.VISIBLE));
        showView.setAlpha(0f);
        showView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
        dismissView.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismissView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dismissView, View.GONE);
                showView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
                showView.animate().alpha(1f).setDuration(200).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismissView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dismissView, View.GONE);
                showView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
                showView.animate().alpha(1f).setDuration(200).start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Stickers older than the last one handled are dropped; an equal timestamp is accepted. The
     * time advances even in the own room, where stickers are not shown.
     */
    private void handleStickerMsg(ChatMessage model) {
        if (model.getBody() == null) {
            return;
        }
        if (!(model.getBody() instanceof ConnectorSystem.StickerMsg)) {
            return;
        }

        ConnectorSystem.StickerMsg msg = (ConnectorSystem.StickerMsg) model.getBody();
        if (model.getTimestamp() < lastStickerTime) {
            return;
        }

        this.lastStickerTime = model.getTimestamp();
        if (!this.isOwnRoom()) {
            liveHolder.updateSystemStickers(msg.getStickersList());
        }

        Logger.log(msg.toString());
    }

    /**
     * Only user messages with mType 34 are passed on.
     */
    private void handleMsgType34(ChatMessage model) {
        if (model.getUserMsgHolder() != null && model.getUserMsgHolder().getUserMsg() != null && model.getUserMsgHolder().getUserMsg().getMType() == 34) {
            processMsgType34(model);
        }
    }

    /**
     * After entering the room, the preference stored under the model's key is set to false. A
     * model without a key leaves preferences untouched.
     */
    private void onLiveListDialogClick(LiveListModel model, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        enterLiveRoom(model);
        if (!TextUtils.isEmpty(model.getKey())) {
            UserPreferences.putBoolean(model.getKey(), false);
        }
    }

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
                Logger.d("sysnotice", "USER_MONEY_CHANGED_N_VALUE" + message.getTimestamp());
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
                        sendModel.setType(message.getType());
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
                Logger.d("officialMessage","msg roomId "+message.getGMessage().getMsgId()+" current RoomId "+getRoomId());
                // Notices for another room are dropped here. The return leaves the whole method,
                // so message 2077 is not sent either.
                if (!(message.getGMessage().getRoomId()==getRoomId())){
                    return;
                }
                if (!TextUtils.isEmpty(sn.getExtJson())) {
                    Logger.d("officialMessage","msg extra json "+sn.getExtJson());
                    OfficialAuthorInfo info = new Gson().fromJson(sn.getExtJson(), OfficialAuthorInfo.class);
                    info.setRoomId(message.getGMessage().getRoomId());
                    topHolder.showOfficialInfo(info);
                }
                liveManager.sendEmptyMessage(2077);

                break;
            case 54: {//房间类型变更
                try {
                    String extJson = sn.getExtJson();
                    Logger.debug("Ludo RoomType change n extJson = " + extJson);
                    // A body that is not a JSON object, or lacks roomTypeNew, throws and is caught
                    // below, leaving the room type unchanged.
                    JsonObject jsonObject = JsonParser.parseString(extJson).getAsJsonObject();
                    int roomTypeNew = jsonObject.get("roomTypeNew").getAsInt();
                    Logger.d(logTag, "setRoomType 2 roomTypeNew = " + roomTypeNew);
                    setRoomType(GameMode.GameModeRegistry.fromType(roomTypeNew));
                } catch (Exception e) {
                    Logger.debug(e);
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
                                String resultNameText = SafeStringFormatter.format(liveManager.getString(R.string.share_into_chatroom), userNname, shardName);
                                LocalChatMessageSender.sendNoticeText(resultNameText, liveManager);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debug(e);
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

    private PanelGift findFirstSpecialGift() {
        // A minSort of 0 means no match has been found yet. Among special gifts of type 7, the
        // lowest sort order wins, and on a tie the earlier gift in giftList is kept. Sort orders
        // 5, 3, 3 return the first gift with 3. With no match the result is null.
        int minSort = 0;
        PanelGift res = null;
        for (PanelGift gift : giftList) {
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
        PanelGift oldModel = getGiftModelById(treasureInfo.getTargetGiftId());
        if (oldModel == null) {
            Logger.warn("Treasure", "礼物列表中未查到此礼物");
            return;
        }
        // Only a MultiGiftModel target produces a MultiGiftEvent. Other gift types are logged and
        // ignored.
        if (!(oldModel instanceof MultiGiftModel)) {
            Logger.warn("Treasure", "此礼物类型不是大足球");
            return;
        }
        List<PanelGift> giftLists = new ArrayList<>();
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
            PanelGift giftModel2 = null;
            // A paid red packet looks up giftById directly and may stay null. In that case
            // createDefaultGift below supplies the model.
            if (isGiftTypeRedPacket(content)) {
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
                if (isRedPacketType3(content) && giftModel2 instanceof GiftAnimationResource) {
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
                LocalChatMessageSender.sendGiftRedpacket(liveManager, event, UserPreferences.buildUserInfoFromRoom(getRoomInfo()));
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
            if (delayGiftInfo.getAnimation() != null && delayGiftInfo.getAnimation().getGiftId() == item.getGiftId()) {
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


    private void handleUserLoginAndOutMessage(ChatMessage chatMessage) {
        ConnectorSystem.SystemUserBroadcast broadcast = (ConnectorSystem.SystemUserBroadcast) chatMessage.getBody();
        if (CollectionUtils2.isNotEmpty(broadcast.getSystemUsersList())) {
            // only the first robot above grade 3 gets an enter effect
            boolean robotShown = false;
            for (ConnectorSystem.SystemUser user : broadcast.getSystemUsersList()) {
                // Users matching the anchor are skipped entirely: no leave callback, no effect, no
                // top-holder update.
                ChatController anchor = anchorInfo;
                if (anchor != null && anchor.getUid() == user.getUserInfo().getUId()) {
                    continue;
                }
                boolean showEnter = true;
                if (Constant.UserType.ROBOT == user.getUserInfo().getUType()) {
                    RoomInfoModel room = roomInfo;
                    // Robots in a private live room are skipped entirely, before they can take the
                    // robot slot.
                    if (room != null && room.isPrivateLiveFlag()) {
                        continue;
                    }
                    // The robot slot is taken before the shouldShowUser filter below, so a robot
                    // that is later filtered out still uses up the only enter effect.
                    if (!robotShown && user.getUserInfo().getUserGrade() > 3) {
                        robotShown = true;
                    } else {
                        showEnter = false;
                    }
                }
                Constant.UserInfo userInfo = user.getUserInfo();
                if (!LiveBaseUtil.shouldShowUser(userInfo)) {
                    Logger.d(logTag, "userLoginAndOutMessage no show userInfo = " + userInfo);
                    continue;
                }
                ChatMessage userMessage = chatMessage.copyWithUser(userInfo);
                prepareMessage(userMessage);
                // The copy's body is narrowed to this one user, so downstream holders see a
                // single-user broadcast, not the whole list.
                userMessage.setBody(ConnectorSystem.SystemUserBroadcast.newBuilder().addSystemUsers(user).build());
                if (16 == chatMessage.getHeader().getType()) {
                    onUserLeave((int) userInfo.getUId());
                }
                // An enter effect needs all of these: type 15, showEnter still true, the user is
                // not this session's own user in a realtime message (history replays may show it),
                // and the anchor is known. With anchorInfo null, no user gets an effect.
                if (showEnter && 15 == chatMessage.getHeader().getType()
                        && (!chatMessage.isRealtime() || userInfo.getUId() != UserSession.getUid())
                        && anchorInfo != null && userInfo.getUId() != anchorInfo.getUid()) {
                    showEnterEffect(user, userMessage, userInfo);
                }
                // Only realtime messages reach the top holder. History replays still trigger
                // onUserLeave and can show enter effects.
                if (chatMessage.isRealtime()) {
                    topHolder.onUserBroadcast(userMessage);
                }
            }
        }
    }


    /**
     * Needs a sender and both giftId and winGiftId; otherwise nothing plays. Parse errors are
     * logged and swallowed.
     */
    private void handleBalloonGiftMsg(ChatMessage message, String content) {
        try {
            Logger.d("BalloonGame", "handleBalloonGiftMsg----json---->" + content);

            Constant.UserInfo userInfo = message.getUserInfo();
            if (userInfo != null) {
                Logger.d("BalloonGame", "handleBalloonGiftMsg----userInfo--->" + userInfo.toString());
            } else {
                Logger.d("BalloonGame", "handleBalloonGiftMsg----userInfo is null--->");
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();

                if (jsonObject.has("giftId") && jsonObject.has("winGiftId")) {
                    long giftId = jsonObject.get("giftId").getAsLong();
                    long winGiftId = jsonObject.get("winGiftId").getAsLong();
                    playBalloonGiftAnim(giftId, winGiftId, userInfo);
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }


    }


    protected void applyConfiguration(Configuration newConfig) {
        // A null or empty holder list makes this a no-op.
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.onConfigurationChanged(newConfig);
            }
        }

    }

    private void handlePokemonFightMsg(ChatMessage message) {
        ConnectorUser.UserFight userFight = (ConnectorUser.UserFight) message.getBody();
        if (userFight == null) {
            return;
        }

        try {
            String content = null;
            PanelGift giftModel2 = getGiftModelById(userFight.getTargetGiftId());
            PanelGift selectedGift = getSelectedGift();
            if (isAnchor) {
                if (1 == userFight.getAction()) {
                    content = SafeStringFormatter
                            .format(host.getString(R.string.live_pokemon_start_author),
                                    LiveBaseUtil.getDisplayName(message
                                            .getUserInfo()), giftModel2 == null ? "" : giftModel2
                                            .getName());
                }
            } else {
                if (isPokemonWaiting()) {
                    if (1 == userFight.getAction()) {

                        if (giftModel2 != null && selectedGift != null) {
                            content = SafeStringFormatter.format(
                                    host.getString(R.string.live_pokemon_start_hint_msg),
                                    giftModel2.getName(), selectedGift.getName(), giftModel2.getName());
                        } else {
                            content = host.getString(R.string.live_pokemon_start_users_first);
                        }

                    }
                } else {
                    // In this branch, content is set for every action, not only action 1, so any
                    // fight message here produces a notice.
                    if (giftModel2 != null && selectedGift != null) {
                        content = SafeStringFormatter.format(
                                host.getString(R.string.live_pokemon_start_hint_msg),
                                giftModel2.getName(), selectedGift.getName(), giftModel2.getName());
                    } else {
                        content = host.getString(R.string.live_pokemon_start_users_first);
                    }
                    // Posted rather than shown at once. When it runs, the alert appears only if
                    // the userFight field (not the local variable of the same name) and
                    // currentMessage are both set at that moment.
                    host.post(new Runnable() {
                        @Override
                        public void run() {
                            if (LiveRoomBase.this.userFight != null && currentMessage != null) {
                                String content = null;
                                if (giftModel2 != null && selectedGift != null) {
                                    content = SafeStringFormatter.format(
                                            host.getString(R.string.live_pokemon_start_users_first_new),
                                            giftModel2.getName(), selectedGift.getName(), giftModel2.getName(), selectedGift.getName(), giftModel2.getName());
                                } else {
                                    content = host.getString(R.string.live_pokemon_start_users_first);
                                }
                                host.showAlert(host.getString(R.string.hint), content, host.getString(R.string.cancel), host.getString(R.string.ok), null, null);
                            }
                        }
                    });
                    saveWatchFlag();
                }
            }

            // Action 4 overrides whatever text the role branches chose above, for anchor and
            // viewers alike. A missing gift name becomes an empty string.
            if (4 == userFight.getAction()) {
                content = SafeStringFormatter
                        .format(host.getString(R.string.live_pokemon_finish),
                                selectedGift == null ? "" : selectedGift.getName(), giftModel2 != null ? giftModel2
                                        .getName() : "");
            }
            if (!TextUtils.isEmpty(content)) {
                //发送一条显示的消息
                LocalChatMessageSender.sendNoticeText(content, host);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    private void broadcastSystemText(String text) {
        // The message goes only to the local liveHolder with an empty broadcast body; the text
        // travels in the wrapper.
        ChatMessage chatMessage = new ChatMessage(12);
        chatMessage.setBody(ConnectorSystem.SystemBroadcast.newBuilder()
                .build());
        chatMessage.setTextWrapper(new StringWrapper(text, false));
        liveHolder.handleMessage(chatMessage);
    }


    private void scheduleRefreshRoom() {
        // Runs through TaskScheduler instead of inline on the caller's thread.
        TaskScheduler.getInstance().post(() -> ensureBindMobileSwitch());
    }

    private void loadRedpacInfo() {
        try {
            redpacInfo = (LiveRedpacInfo) DbHelper.openSession(host.getContext()).getLiveRedpacInfoDao().queryBuilder().limit(1).unique();


            // With no stored row, all three texts come from resources. A stored row keeps its own
            // values and only blank fields are filled.
            if (null == redpacInfo) {

                redpacInfo = new LiveRedpacInfo();
                redpacInfo.setRedPacketBestLucky(host.getString(R.string.redPacketBestLucky));
                redpacInfo.setRedPacketContent(host.getString(R.string.redPacketContent));
                redpacInfo.setRedPacketMessage(host.getString(R.string.redPacketMessage));

            } else {
                if (TextUtils.isEmpty(redpacInfo.getRedPacketBestLucky())) {
                    redpacInfo.setRedPacketBestLucky(host.getString(R.string.redPacketBestLucky));
                }

                if (TextUtils.isEmpty(redpacInfo.getRedPacketContent())) {
                    redpacInfo.setRedPacketContent(host.getString(R.string.redPacketContent));
                }

                if (TextUtils.isEmpty(redpacInfo.getRedPacketMessage())) {
                    redpacInfo.setRedPacketMessage(host.getString(R.string.redPacketMessage));
                }

            }
            // Without chatHolder the info is kept only in the field. On an exception, redpacInfo
            // keeps its previous value.
            if (chatHolder != null) {
                // 保存红包配置到直播间
                chatHolder.setRedpacInfo(redpacInfo);
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private String buildKey(String prefix, long id) {
        // No separator is added, so prefix "a1" with id 23 and prefix "a" with id 123 both give
        // "a123".
        return prefix + id;
    }

    private void addDelayGiftInfo(DelayGiftInfo delayGiftInfo) {
        if (delayGiftList == null) {
            delayGiftList = new ArrayList<>();
        }
        delayGiftList.add(delayGiftInfo);
        // Playback starts only when nothing is current; later gifts just queue. Duplicates are not
        // filtered.
        if (currentDelayGift == null) {
            currentDelayGift = delayGiftInfo;
            playDelayGift(true);
        }
        Logger.d(logTag, "addDelayGiftInfo delayGift delayPlayGiftInfo = " + delayGiftInfo);
    }


    /**
     * 显示通用消息
     *
     * @param chatMessage
     */
    private void handleCommonMsg(ChatMessage chatMessage, String content) {
        Logger.d("commonMsg", "handleCommonMsg " + content);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Malformed or non-object JSON is not caught here; the exception propagates to the caller.
        JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();

        if (!jsonObject.has("content")) {
            return;
        }
        // toString() yields the JSON encoding, so a string value hi reaches parseContent as "hi"
        // with its quotes.
        String contentShow = LiveBaseUtil.parseContent(jsonObject.get("content").toString());

        if (TextUtils.isEmpty(contentShow) || !jsonObject.has("showType")) {
            return;
        }

        int showType = jsonObject.get("showType").getAsInt();

        // Only showType 0 and 1 are displayed; any other value is dropped silently.
        if (showType == 0 || showType == 1) {
            Logger.d("commonMsg", "handleCommonMsg show showContent " + contentShow);
            chatMessage.setDisplayMode(1);
            // Type 0, or a message without a sender, gets the purple system style with no name or
            // avatar. Type 1 with a sender is shown as that user's line.
            if (showType == 0 || chatMessage.getUserInfo() == null) {
                chatMessage.setSystemStyle(true);
                chatMessage.setShowName(false);
                chatMessage.setShowAvatar(false);
                chatMessage.setText(SafeStringFormatter.format(getString(R.string.live_msg_purple), contentShow));
                chatMessage.setTextRes(R.string.live_msg_purple);
            } else {
                chatMessage.setTextRes(R.string.live_msg_txt_white_no_colon);
                chatMessage.setSystemStyle(false);
                chatMessage.setShowName(true);
                chatMessage.setText(contentShow);
                chatMessage.setShowAvatar(true);
            }

            liveHolder.handleMessage(chatMessage);
        }
    }

    private void handleGameWinningMsg(ChatMessage chatMessage) {
        if (chatMessage.getBody() == null || !(chatMessage.getBody() instanceof ConnectorSystem.GameWinningMsg)) {
            return;
        }
        boolean switchOn = (LiveBaseUtil.fundingSwitch == 1);
        ConnectorSystem.GameWinningMsg msg = (ConnectorSystem.GameWinningMsg) chatMessage.getBody();
        Logger.d(logTag, "handleGameWinningMsg msg = {" + "getContent = " + msg.getContent() + " ," + "getTargetGameUrl = " + msg.getTargetGameUrl()
                + " ," + "foundingSwitch = " + switchOn + " ," + "isShowGame = " + UserSession.isShowGame() + " ," + "gameLabelSwitch = " + UserSession.isGameLabelSwitch());
        // The foundingSwitch value and the game label switch must both be on. isShowGame is only
        // logged.
        if (switchOn && UserSession.isGameLabelSwitch()) {
            chatMessage.setShowAvatar(false);
            chatMessage.setTextRes(R.string.live_msg_purple);
            // Extra 9 is set only for a non-empty target URL.
            if (!TextUtils.isEmpty(msg.getTargetGameUrl())) {
                chatMessage.putExtra(9, msg.getTargetGameUrl());
            }
            chatMessage.setSystemStyle(true);
            chatMessage.setText(
                    SafeStringFormatter.format(host.getString(R.string.live_msg_purple), msg.getContent()));
            chatMessage.setDisplayMode(1);
            liveHolder.handleMessage(chatMessage);
        }
    }

    private void handleExpressionMsg(ChatMessage chatMessage) {
        if (chatMessage.getBody() != null && chatMessage.getBody() instanceof ConnectorUser.ExpressionMsg) {
            ConnectorUser.ExpressionMsg expressionMsg = (ConnectorUser.ExpressionMsg) chatMessage.getBody();
            // Both branches can apply to one message: multi-live updates the expression and shows
            // it in chat, and a started room also shows it in the PK holder.
            if (isMultiLiveRoom2()) {
                expressionHolder.updateExpression(chatMessage.getSender().getUId(), expressionMsg);

                liveHolder.handleMessage(chatMessage);
            }
            if (isInLiveRoom() && isRoomStarted()) {
                pkHolder.showExpression(chatMessage.getSender().getUId(), expressionMsg);
            }
        }
    }

    private void handleFansGroupMsg(ChatMessage chatMessage) {
        if (chatMessage.getBody() == null || !(chatMessage.getBody() instanceof ConnectorSystem.FansGroupMsg)) {
            return;
        }

        ConnectorSystem.FansGroupMsg msg = (ConnectorSystem.FansGroupMsg) chatMessage.getBody();

        Logger.d("fans_group", "handleFansGroupMessage json " + msg.getContent() + " msg " + msg);
        if (TextUtils.isEmpty(msg.getContent())) {
            // With empty content, only type 4 acts: the anchor in a LiveRoomManager host reloads
            // the fans group info when it is loaded but has no name.
            if (msg.getType() == 4) {
                if (isAnchor && host instanceof LiveRoomManager) {
                    if (UserSession.fansGroupInfo != null && TextUtils.isEmpty(UserSession.fansGroupInfo.getName())) {
                        liveHolder.getFansGroupHolder().loadFansGroupInfo();
                    }
                }
            }

            return;
        }

        // Parse errors here are not caught; only the type 1 branch guards its field reads.
        JsonObject jsonObject = new JsonParser().parse(msg.getContent()).getAsJsonObject();

        switch (msg.getType()) {
            case 1:
                String groupName = null;
                try {
                    Integer fansNumberIntegar = jsonObject.has("fansNumber") ? jsonObject.get("fansNumber").getAsInt() : null;
                    groupName = jsonObject.has("groupName") ? jsonObject.get("groupName").getAsString() : null;
                    // Either value may be absent. Nothing is updated only when both are missing.
                    if (null != fansNumberIntegar || null != groupName) {
                        topHolder.updateFansGroup(fansNumberIntegar, groupName);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 3: {
                if (jsonObject.has("newGrade")) {
                    chatMessage.setTextRes(R.string.live_msg_txt_white_no_colon);
                    chatMessage.setText(
                            SafeStringFormatter.format(host.getString(R.string.fansgroup_msg_upgrade),
                                    String.valueOf(jsonObject.get("newGrade").getAsInt())));
                    chatMessage.setDisplayMode(1);
                    liveHolder.handleMessage(chatMessage);

                    // The task refresh event is posted only when the message is about this
                    // session's own user.
                    if (chatMessage.getUserInfo() != null && chatMessage.getUserInfo().getUId() == UserSession.getUid()) {
                        EventBusUtils.post(new GroupTaskRefreshEvent());
                    }
                }
                break;
            }
            case 2: {
                if (jsonObject.has("taskType")) {
                    int taskType = jsonObject.get("taskType").getAsInt();
                    int taskPoint = jsonObject.has("taskPoint") ? jsonObject.get("taskPoint").getAsInt() : 0;
                    int taskTarget = jsonObject.has("taskTarget") ? jsonObject.get("taskTarget").getAsInt() : 0;
                    int limit = jsonObject.has("limit") ? jsonObject.get("limit").getAsInt() : 0;

                    chatMessage.setTextRes(R.string.live_msg_txt_white_no_colon);
                    chatMessage.setDisplayMode(1);

                    // With limit 1 the limit text is used and taskPoint is not shown.
                    if (limit == 1) {
                        chatMessage.setText(
                                SafeStringFormatter.format(host.getString(R.string.fans_group_task_finish_limit),
                                        GroupTaskTextFormatter.INSTANCE.formatTaskText(FansGroupTaskInfo.GroupTaskInfo.Type.forNumber(taskType), taskTarget)));


                    } else {
                        chatMessage.setText(
                                SafeStringFormatter.format(host.getString(R.string.fansgroup_msg_task_finish),
                                        GroupTaskTextFormatter.INSTANCE.formatTaskText(FansGroupTaskInfo.GroupTaskInfo.Type.forNumber(taskType), taskTarget),
                                        String.valueOf(taskPoint)));
                    }


                    liveHolder.handleMessage(chatMessage);

                    if (chatMessage.getUserInfo() != null && chatMessage.getUserInfo().getUId() == UserSession.getUid()) {
                        EventBusUtils.post(new GroupTaskRefreshEvent());
                    }
                }
                break;
            }
        }
    }


    private void handleBoxProgressMsg(ChatMessage chatMessage, ConnectorSystem.SystemNotice msg) {
        if (msg != null) {
            if (TextUtils.isEmpty(msg.getExtJson())) {
                return;
            }
            Logger.d("live_aniversary", "handleBoxProgressMessage json " + msg.getExtJson());
            AnniversaryProgressMsg anniversaryProgressMsg = new Gson().fromJson(msg.getExtJson(),
                    AnniversaryProgressMsg.class);
            // Progress reaches chatHolder on every message, even when nothing is full yet.
            chatHolder.onBoxProgress(anniversaryProgressMsg, "message");

            if (anniversaryProgressMsg.getCurrentFullCount() > 0) {
                //show box effect
                ChatMessage chatMessage1 = chatMessage.copy();
                chatMessage1.setDisplayMode(1);
                chatMessage1.setSystemStyle(true);

                chatMessage1.setShowName(false);
                chatMessage1.setShowAvatar(false);

                chatMessage1.setText(SafeStringFormatter.format(host.getString(R.string.live_msg_purple),
                        SafeStringFormatter.format(host.getString(R.string.box_show_message),
                                anniversaryProgressMsg.getWaitTime())));
                liveHolder.handleMessage(chatMessage1);

                String webpUrl = UserSession.getConfigValue("box_webp_url");
                String voiceUrl = UserSession.getConfigValue("box_voice_url");
                if (!TextUtils.isEmpty(webpUrl)) {
                    DownloadManager downloadManager = DownloadManager.INSTANCE;
                    String path = FileConstants.Paths.DOWNLOAD_PATH;
                    File file = downloadManager.getCacheFile(webpUrl, path);

                    // The animation plays only if the file is already cached; nothing is
                    // downloaded here.
                    if (file != null && file.exists()) {
                        bannerHolder.playWebpAnimation(file, downloadManager.getCacheFile(voiceUrl, path), anniversaryProgressMsg.getCurrentFullCount());
                    }

                }
                // Only the anchor also gets a single-button alert with the full count.
                if (isAnchor) {
                    host.showAlertSingleBtn(
                            String.format(getString(R.string.box_progress_count), anniversaryProgressMsg.getCurrentFullCount()));
                }
            }
        }
    }

    private void handleBoxTakeMsg(ChatMessage chatMessage, ConnectorSystem.SystemNotice msg) {
        // History messages are ignored, so replayed takes never run the take task again.
        if (chatMessage.isHistory()) {
            return;
        }
        if (msg != null) {
            if (TextUtils.isEmpty(msg.getExtJson())) {
                return;
            }
            Logger.d("live_aniversary", "handleBoxTakeMessage json " + msg.getExtJson());
            AnniversaryTakeResult anniversaryTakeResult =
                    new Gson().fromJson(msg.getExtJson(), AnniversaryTakeResult.class);
            TaskScheduler.getInstance().post(new BoxTakeTask(this, anniversaryTakeResult, chatMessage));
        }
    }

    private void dispatchMsgByType(ChatMessage chatMessage, PanelGift giftModel2) {
        if (giftModel2 == null) {
            return;
        }
        // PK gifts: an animation resource is played locally only outside multi-live. Every other
        // PK gift is forwarded to liveHolder.
        if (chatMessage.getGiftInfo().isPkGift()) {
            if (giftModel2 instanceof GiftAnimationResource) {
                if (isMultiLiveType()) {
                    liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                } else {
                    handleGiftMessage(chatMessage, giftModel2);
                }
            } else {
                liveHolder.forwardLiveMessage(chatMessage, giftModel2);
            }
        } else {
            // For types 16 and 17 the subtype decides. 1 forwards, 3 follows the multi-live rule,
            // 4 plays a banner effect and needs sender info. Any other subtype is dropped.
            if (16 == giftModel2.getType() || 17 == giftModel2.getType()) {
                if (1 == giftModel2.getSubType()) {
                    liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                } else if (3 == giftModel2.getSubType()) {
                    if (isMultiLiveType()) {
                        liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                    } else {
                        handleGiftMessage(chatMessage, giftModel2);
                    }
                } else if (4 == giftModel2.getSubType()) {
                    bannerHolder.playEffect(chatMessage.getUserInfo().getUserIcon(), giftModel2.getEffectUrl());
                }
            } else {
                if (giftModel2.isSpecial()) {
                    liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                } else {
                    if (giftModel2.getType() == 24) {
                        liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                    } else {
                        // In multi-live, types 13 and 28 are neither forwarded nor handled
                        // locally.
                        if (isMultiLiveType()) {
                            if (giftModel2.getType() != 13 && giftModel2.getType() != 28) {
                                liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                            }
                        } else {
                            handleGiftMessage(chatMessage, giftModel2);
                        }
                    }
                }
            }
        }
    }

    private void handleLoudSpeak(LiveLoudSpeak speak) {
        // Loud speak is suppressed while the multi-live PK special state holds.
        if (!isPkSpecial()) {
            bottomHolder.playLoudSpeak(speak);
        }
    }

    /**
     * Outside multi-live type this is always false and liveModel is not consulted.
     */
    private boolean isPkSpecial() {
        return isMultiLiveType() && liveModel.isPkSpecial();
    }

    /**
     * Outside multi-live type this is always false and liveModel is not consulted.
     */
    private boolean isLivePkActive() {
        return isMultiLiveType() && liveModel.isPkActive();
    }

    /**
     * giftModel2 must be non-null. Type 7 is shown unless a fight is on; during a fight, only when
     * the target gift is type 9. Type 8 is never shown here.
     */
    private void dispatchByMsgType(ChatMessage chatMessage, PanelGift giftModel2, PanelGift targetGift) {
        if (giftModel2.getType() == 7) {
            if (!isFighting()) {
                liveHolder.handleMessage(chatMessage);
            } else if (targetGift != null) {
                if (9 == targetGift.getType()) {
                    liveHolder.handleMessage(chatMessage);
                }
            }
        } else if (giftModel2.getType() != 8) {
            liveHolder.handleMessage(chatMessage);
        }
    }

    private LongSparseArray<PanelGift> getGiftCache() {
        return giftCache;
    }

    /**
     * Only two nonzero, different room ids reject a message. A missing header or a zero id on
     * either side counts as this room. Example: 0 against 55 passes; 12 against 55 does not.
     */
    private boolean isMessageForCurrentRoom(ChatMessage msg) {
        return msg.getGMessage() == null
                || msg.getGMessage().getRoomId() == 0
                || getRoomId() == 0
                || getRoomId() == msg.getGMessage().getRoomId();
    }

    /**
     * Unknown types return an empty string. For type 3, a missing name or any exception falls back
     * to the generic pack string. A null session or DAO leaves it empty.
     */
    private String getRewardName(int giftType, long rewardId) {
        String rewardName = "";
        switch (giftType) {
            case 1:
                rewardName = toaster.getString(R.string.share_pack_ucoin);
                break;
            case 2:
                rewardName = toaster.getString(R.string.exp);
                break;
            case 3:
                try {
                    PropModelDao propModelDao = null;
                    if (DaoManager.getInstance(toaster.getContext()).getSession2() != null) {
                        propModelDao = DaoManager.getInstance(toaster.getContext()).getSession2().getPropModelDao();
                    }
                    // Without a DAO the name stays empty, not the pack fallback.
                    if (propModelDao != null) {
                        PropModel propModel = propModelDao.queryBuilder().limit(1).where(PropModelDao.Properties.Id.eq(rewardId)).unique();
                        if (propModel != null && !TextUtils.isEmpty(propModel.getName())) {
                            rewardName = propModel.getName();
                        } else {
                            rewardName = toaster.getString(R.string.pack_pro);
                        }
                    }
                } catch (Exception exception) {
                    Logger.logThrowable(exception);
                    rewardName = toaster.getString(R.string.pack_pro);
                }
                break;
            case 4:
                PanelGift giftModel = getGiftModelById(rewardId);
                // An unknown gift id falls back to the generic gift name.
                rewardName = giftModel == null ? toaster.getString(R.string.live_gift_imagic) : giftModel.getName();
                break;
            default:
                break;
        }
        return rewardName;
    }

    private void handleH5ActiveMsg(ChatMessage msg) {
        if (msg.getExtendMsg() != null && msg.getExtendMsg().getBody() != null) {
            String extendsBody = msg.getExtendMsg().getBody().getExtenseBody().toStringUtf8();
            if (!TextUtils.isEmpty(extendsBody)) {
                Logger.d(logTag, "handleH5ActiveMsg extendsBody " + extendsBody + " AuthorUid " + getAuthorUid() + " RoomId " + getRoomId());
                JsonObject json = new JsonParser().parse(extendsBody).getAsJsonObject();
                // Only a "startVote" body with a non-empty "h5Url" reaches the handler. Other
                // types are logged and ignored.
                if (json.has("type") && "startVote".equals(json.get("type").getAsString())
                        && json.has("h5Url")) {
                    String url = json.get("h5Url").getAsString();
                    if (!TextUtils.isEmpty(url)) {
                        Logger.d(logTag, "handleH5ActiveMsg show webview dialog url " + url);
                        // The url travels as the handler message's object.
                        sendHandlerMessageWithObject(4091, url);
                    }
                }
            }
        }
    }

    /**
     * These three predicates match disjoint (giftType, redPackType) pairs: (0,3), (0,2) and (1,0).
     */
    private boolean isRedPacketType3(UserRedpacketMsg.UserRedpacket redpacket) {
        return redpacket.getGiftType() == 0 && redpacket.getRedPackType() == 3;
    }

    /**
     * The list is created on first use, so downloadTasks stays null until the first task is added.
     */
    private void addTask(DownloadTask task) {
        if (downloadTasks == null) {
            downloadTasks = new ArrayList<>();
        }

        downloadTasks.add(task);

        Logger.d(logTag, "addTask task size " + downloadTasks.size());
    }

    private void handleLuckGiftPrizeMsg(ChatMessage msg, ConnectorSystem.SystemNotice notice) {
        Logger.d(logTag, "handleLuckGiftPrizeMsg json " + notice.getExtJson());
        // The fallback order is the app language, then "en-US", then empty text.
        LuckyGiftExtraInfo info = new Gson().fromJson(notice.getExtJson(), LuckyGiftExtraInfo.class);
        JsonObject content = info.getContent();
        // prefer the current language, fall back to English
        String text;
        if (content.has(AppConfig.LANGUAGE)) {
            text = content.get(AppConfig.LANGUAGE).getAsString();
        } else if (content.has("en-US")) {
            text = content.get("en-US").getAsString();
        } else {
            text = "";
        }
        // Empty text only skips the chat line. The win animation below still runs and receives the
        // empty text.
        if (!TextUtils.isEmpty(text)) {
            // The pattern matches a literal backslash followed by "n", not a newline character.
            // Example: the characters W,i,n,\,n,!,! become "Win!!".
            msg.setExtra(6, text.replaceAll("\\\\n", ""));
            liveHolder.handleMessage(msg);
        }
        // A win gift id of 0 means there is no animation to show.
        if (info.getWinGiftId() != 0L) {
            PanelGift winGift = getGiftModelById(info.getWinGiftId());
            // Only animated gift resources are played. A null or plain gift is skipped, and
            // instanceof also rules out null.
            if (winGift instanceof GiftAnimationResource) {
                final GiftAnimationResource webpGift = (GiftAnimationResource) winGift;
                Logger.d(logTag, "handleLuckGiftPrizeMsg webpGiftModel " + webpGift);
                // The extra resource is queued on its own whenever its file is missing. Playback
                // does not wait for it.
                if (!TextUtils.isEmpty(webpGift.getSoundPath())) {
                    DownloadManager downloadManager = DownloadManager.INSTANCE;
                    if (!downloadManager.exists(webpGift.getSoundPath())) {
                        downloadManager.enqueue(new DownloadTask().setUrl(webpGift.getSoundUrl())
                                .setPath(webpGift.getSoundPath()).setDir(FileConstants.dirs.giftDir));
                    }
                }
                // An uncached animation is only downloaded here, not played. onSuccess posts a
                // ToggleState with the gift id and refreshes the cache state, so a later message
                // with this gift takes the play branch.
                if (!webpGift.isWebpGiftInCache()) {
                    Logger.d(logTag, "handleLuckGiftPrizeMsg is not in cache " + webpGift);
                    AnalyticsTracker.onEventHappenCount(new RequestConfig(toaster.getContext(), "webp_dowload"));
                    DownloadManager.INSTANCE.enqueue(new DownloadTask().setPath(webpGift.getWebpPath())
                            .setUrl(webpGift.getWebpUrl()).setDir(FileConstants.dirs.giftDir)
                            .setCallback(new DownloadCallback() {
                                @Override
                                public void onFailure(Throwable throwable) {
                                    AnalyticsTracker.onEventHappenCount(new RequestConfig(toaster.getContext()
                                            .getApplicationContext(), "webp_dowload_failed"));
                                }

                                @Override
                                public void onSuccess() {
                                    ToggleState event = new ToggleState();
                                    event.setGiftId(webpGift.getGiftId());
                                    EventBusUtils.post(event);
                                    AnalyticsTracker.onEventHappenCount(new RequestConfig(toaster.getContext()
                                            .getApplicationContext(), "webp_dowload_success"));
                                    // The cache state is refreshed after the event is posted.
                                    webpGift.downloadAll();
                                    Logger.d(logTag, "handleLuckGiftPrizeMsg download success" + webpGift.toString());
                                }

                                @Override
                                public void onProgress(float progress, long current, long total) {
                                }
                            }));
                } else {
                    Logger.d(logTag, "handleLuckGiftPrizeMsg start play " + webpGift);
                    // The banner shows the sender taken from the message's user info.
                    bannerHolder.playWebpGift(webpGift.getWebpPath(), webpGift.getSoundPath(),
                            new GiftSendModel(msg.getUserInfo().getUserName(), msg.getUserInfo().getUserIcon(), null,
                                    LiveBaseUtil.parseLabels(msg.getUserInfo().getUserLabelsList()), msg.getUserInfo()),
                            text, webpGift.getPlayTimes());
                }
            }
        }
    }

    private boolean isRedPacketType2(UserRedpacketMsg.UserRedpacket redpacket) {
        return redpacket.getGiftType() == 0 && redpacket.getRedPackType() == 2;
    }

    private void handleMsgAddOrRemoveLabel(ChatMessage msg) {
        if (msg != null && msg.getProtoMessage() instanceof ConnectorSystem.SystemNotice) {
            ConnectorSystem.SystemNotice notice = (ConnectorSystem.SystemNotice) msg.getProtoMessage();
            // Only the notice label is forwarded to the chat. The log line runs for every system
            // notice.
            if (LiveBaseUtil.NOTICE_LABEL.equals(notice.getUserLabel())) {
                liveHolder.handleMessage(msg);
            }
            Logger.d(logTag,
                    "handleMsgAddOrRemoveLabel getUserLabelsList = " + msg.getUserInfo().getUserLabelsList()
                    + " ,getUserInfo = " + msg.getUserInfo());
        }
    }

    /**
     * The early returns run in order: released fragment, fight switch off, null message. The cast
     * assumes the message carries a UserFight.
     */
    private void handleMsgFight(ChatMessage msg) {
        if (isReleased()) {
            return;
        }
        if (ignoreFightMsg) {
            return;
        }
        if (msg == null) {
            return;
        }
        ConnectorUser.UserFight userFight = (ConnectorUser.UserFight) msg.getProtoMessage();
        Logger.d("fight", "handleMsgFight userFight " + userFight);
        boolean setSuccess = setFightData(msg);
        Logger.d("fight", "handleMsgFight setSuccess " + setSuccess + " userFight " + userFight);
        // If setFightData fails, the message is dropped before any holder sees it.
        if (!setSuccess) {
            return;
        }
        // Only actions 2 and 3 carry a fight gift.
        if (2 == userFight.getAction() || 3 == userFight.getAction()) {
            PanelGift fightGift = getGiftModelById(userFight.getGiftId());
            if (fightGift != null) {
                msg.setFightGift(fightGift);
                Logger.d(logTag, "handleMsgFight  \u7cbe\u7075\u7403\u793c\u7269 giftModel " + fightGift.toString());
            }
        }
        // The target gift is attached even when the lookup returns null.
        PanelGift targetGift = getGiftModelById(userFight.getTargetGiftId());
        msg.setTargetGift(targetGift);
        // A failure in updateFightMessage is logged. The message still goes to both holders.
        try {
            updateFightMessage(msg);
            if (targetGift != null) {
                Logger.d(logTag, "handleMsgFight  \u7cbe\u7075 giftModel " + targetGift.toString());
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        liveHolder.handleMessage(msg);
        bannerHolder.handleFightMsg(msg);
        Logger.d("fight", "handleMsgFight userFight finish ");
    }

    /**
     * Messages flagged isSelf are not forwarded here.
     */
    private void handleNormalMessage(ChatMessage msg) {
        if (!msg.isSelf()) {
            msg.setIcon(getMessageIcon(27 == msg.getMsgType()));
            liveHolder.handleMessage(msg);
        }
    }

    private boolean isGiftTypeRedPacket(UserRedpacketMsg.UserRedpacket redpacket) {
        return redpacket.getGiftType() == 1 && redpacket.getRedPackType() == 0;
    }

    /**
     * Placeholder gift of type 1 under the generic gift name.
     */
    private PanelGift createDefaultGift() {
        PanelGift giftModel2 = new PanelGift();
        giftModel2.setGiftType(1);
        giftModel2.setName(toaster.getString(R.string.live_gift_imagic));
        return giftModel2;
    }

    /**
     * isDeleteGift true drops matching queued gifts and resets the current one. False keeps them
     * and marks them failed. Nothing runs when delayGiftList is null or empty, including the
     * currentDelayGift check. Exceptions are recorded, not rethrown.
     */
    private void onWebpResourceDownloadFail(GiftAnimationResource webpGift, boolean isDeleteGift, Throwable throwable) {
        if (BuildVariant.isDebug()) {
            Logger.d(logTag, "onWebpResourceDownloadFail delayGift ,isWebp = " + isDeleteGift + " ,webpGiftModel = " + webpGift + " ,throwable = " + throwable);
        }
        try {

            if (CollectionUtils2.isNotEmpty(delayGiftList)) {
                Logger.d(logTag, "onWebpResourceDownloadFail delayGift ,isWebp = " + isDeleteGift + " ,webpGiftModel = " + webpGift + " ,throwable = " + throwable);
                Iterator<DelayGiftInfo> iterator = delayGiftList.iterator();
                while (iterator.hasNext()) {
                    DelayGiftInfo giftinfo = iterator.next();
                    // Queued entries match on the resource's id field, while the current gift
                    // below matches on getGiftId.
                    if (giftinfo.getGiftResource() != null && giftinfo.getGiftResource().id == webpGift.id) {
                        if (isDeleteGift) {
                            // Removal goes through the iterator so the list can shrink during the
                            // loop without a ConcurrentModificationException.
                            iterator.remove();
                        } else {
                            giftinfo.onDownloadFailed();
                        }
                        Logger.d(logTag, "onWebpResourceDownloadFail delayGift delete " + giftinfo);
                    }
                }

                Logger.d(logTag, "onWebpResourceDownloadFail delayGift after delete size " + delayGiftList.size());

                // The current delayed gift is matched only when it has a resource.
                if (currentDelayGift != null && currentDelayGift.getGiftResource() != null) {
                    if (currentDelayGift.getGiftResource().getGiftId() == webpGift.getGiftId()) {
                        if (isDeleteGift) {
                            resetCurrentDelayGiftInfo("onWebpResourceDownloadFail");
                        } else {
                            currentDelayGift.onDownloadFailed();
                        }
                        Logger.d(logTag, "onWebpResourceDownloadFail delayGift currentDelayGiftInfo " + currentDelayGift);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.instance.recordException2(ex);
        }
    }

    /**
     * Returns null for empty content or malformed JSON. The cast assumes a MultiliveMsg.
     */
    private JsonObject parseMultiliveContent(ChatMessage msg) {
        try {
            String content = ((ConnectorSystem.MultiliveMsg) msg.getProtoMessage()).getContent();
            if (!TextUtils.isEmpty(content)) {
                new Gson();
                return new JsonParser().parse(content).getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            Logger.logThrowable(e);
        }
        return null;
    }

    /**
     * Null messages and messages flagged isSelf are dropped before the proto is cast.
     */
    private void handleMsgGiftUserToUser(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        if (msg.isSelf()) {
            return;
        }
        ConnectorUser.UserGiftToUser giftToUser = (ConnectorUser.UserGiftToUser) msg.getProtoMessage();
        Logger.d(logTag, "handleMsgGiftUserToUser response " + giftToUser + " msgid " + msg.getGMessage().getMsgId());
        if (2005L == giftToUser.getGiftId()) {
            return;
        }
        GiftMsgModel giftMsg = new GiftMsgModel(giftToUser.getSendGiftAmount(), giftToUser.getNumContinuous(),
                giftToUser.getGiftAmount(), giftToUser.getIsContinuous(), giftToUser.getGiftId(),
                giftToUser.getSendGiftId(), giftToUser.getBiggerRatio());
        giftMsg.setLocal(false);
        giftMsg.setReceiverInfo(giftToUser.getRUserInfo());
        giftMsg.setReceiverUid(giftToUser.getRUserInfo().getUId());
        giftMsg.setGiftType(giftToUser.getGiftType());
        giftMsg.setGiftoAmount(giftToUser.getGiftoAmount());
        // The stored diamond balance changes only when the current user is the receiver and the
        // total is positive. A zero total leaves it as is.
        if (UserPreferences.getUserId() == giftToUser.getRUserInfo().getUId() && giftToUser.getDiamondTotal() > 0L) {
            UserPreferences.setDiamond(giftToUser.getDiamondTotal());
            liveHolder.getGiftPanel().setDiamond(giftToUser.getDiamondTotal());
        }
        // The ext JSON is optional. Malformed JSON is recorded and the gift is still handled,
        // without a send type.
        if (!TextUtils.isEmpty(giftToUser.getExtJson())) {
            try {
                JsonObject json = new JsonParser().parse(giftToUser.getExtJson()).getAsJsonObject();
                if (json.has("sendType")) {
                    giftMsg.setSendType(json.get("sendType").getAsInt());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CrashReporter.instance.recordException2(e);
            }
        }
        Logger.d(logTag, "handleMsgGiftUserToUser sendUid " + msg.getSenderUid() + " \nGiftMsgModel " + giftMsg.toString());
        msg.setGiftMsgModel(giftMsg);
        msg.setExtJson(giftToUser.getExtJson());
        handleGiftMessage(msg, getGiftModelById(giftToUser.getGiftId()));
    }

    /**
     * Updates the given status in place. Empty content or a null status does nothing. Any failure,
     * such as a missing "pkUuid", is logged and ends parsing, so fields set before it stay set.
     */
    private void parseContentToPkStatus(PkStatus status, String content) {
        try {
            if (TextUtils.isEmpty(content) || status == null) {
                return;
            }
            status.setCurrentAuthorUid(getAuthorUid());
            JsonParser parser = new JsonParser();
            Gson gson = new Gson();
            JsonObject json = parser.parse(content).getAsJsonObject();
            status.setUuid(json.get("pkUuid").getAsString());
            if (json.has("pkLeftTime")) {
                status.setPkLeftTime(json.get("pkLeftTime").getAsLong());
            }
            if (json.has("pkModel")) {
                status.setPkModel(json.get("pkModel").getAsInt());
            }
            PkUserInfo hostInfo;
            if (json.has("hostInfo")) {
                String hostJson = json.get("hostInfo").toString();
                hostInfo = gson.fromJson(hostJson, PkUserInfo.class);
                Logger.d(LivePkHolder.Companion.getTag(), "parseContentToPkStatus HOST_INFO " + hostJson);
            } else {
                hostInfo = null;
            }
            PkUserInfo zHostInfo;
            if (json.has("zHostInfo")) {
                String zHostJson = json.get("zHostInfo").toString();
                zHostInfo = gson.fromJson(zHostJson, PkUserInfo.class);
                Logger.d(LivePkHolder.Companion.getTag(), "parseContentToPkStatus ZHOST_INFO " + zHostJson);
            } else {
                zHostInfo = null;
            }
            if (hostInfo != null && zHostInfo != null) {
                // the side whose uid is the room author's is stored as host
                if (getAuthorUid() == hostInfo.getUid()) {
                    status.setPkCurrentAuthorInfo(hostInfo);
                    status.setPkWithUserinfo(zHostInfo);
                } else {
                    status.setPkCurrentAuthorInfo(zHostInfo);
                    status.setPkWithUserinfo(hostInfo);
                }
                status.updateFightFromUsers();
                status.setInviteStartUid(zHostInfo.getUid());
            }
            parsePkData(json, status);
            PkRankParser.instance.parse(json, status);
            // The first key of "liveMsg" is read as an integer, and its value goes to
            // parseLiveMsg. Gson keeps keys in insertion order. Example: {"7":{...}} calls
            // parseLiveMsg with the value of "7" and 7.
            if (json.get("liveMsg") != null) {
                status.setZegoParams(LiveRoomApi.parseLiveMsg(json.get("liveMsg").getAsJsonObject()
                        .get(json.get("liveMsg").getAsJsonObject().keySet().iterator().next())
                        .toString(),
                        Integer.valueOf(json.get("liveMsg").getAsJsonObject().keySet().iterator().next())));
                // All four httpFlv fields are read from the same "liveMsg" object and none are
                // optional. If any is absent the call throws and the remaining fields are not
                // parsed.
                String playUrl = json.get("liveMsg").getAsJsonObject().get("httpFlvPlayUrl").getAsString();
                status.getZegoParams().setHttpFlvPlayUrl(playUrl);
                String playUrlAnother = json.get("liveMsg").getAsJsonObject().get("httpFlvPlayUrlAnother")
                        .getAsString();
                status.getZegoParams().setHttpFlvPlayUrlAnother(playUrlAnother);
                String streamId = json.get("liveMsg").getAsJsonObject().get("httpFlvStreamId").getAsString();
                status.getZegoParams().setHttpFlvStreamId(streamId);
                String streamIdAnother = json.get("liveMsg").getAsJsonObject().get("httpFlvStreamIdAnother")
                        .getAsString();
                status.getZegoParams().setHttpFlvStreamIdAnother(streamIdAnother);
            }
            if (json.has("themeShowFlag")) {
                status.setThemeShowFlag(json.get("themeShowFlag").getAsBoolean());
            }
            if (json.has("punishShowFlag")) {
                status.setPunishShowFlag(json.get("punishShowFlag").getAsBoolean());
            }
            parseThemeResult(content, status);
            if (json.has("punishResult")) {
                status.setPunishResult(json.get("punishResult").getAsInt());
            }
            if (json.has("punishOptionLeftTime")) {
                status.setPunishOptionLeftTime(json.get("punishOptionLeftTime").getAsLong());
            }
            if (json.has("isRevenge")) {
                status.setRevenge(json.get("isRevenge").getAsBoolean());
            }
            if (json.has("revengeUid")) {
                status.setRevengeUid(json.get("revengeUid").getAsLong());
            }
            if (json.has("revengeShowFlag")) {
                status.setRevengeShowFlag(json.get("revengeShowFlag").getAsBoolean());
            }
            if (json.has("inRevengePreparation")) {
                status.setInRevengePreparation(json.get("inRevengePreparation").getAsBoolean());
            }
            parsePkRevengeData(status, json);
            if (json.has("uiDestroy")) {
                status.setUiDestroy(json.get("uiDestroy").getAsBoolean());
            }
            if (json.has("pkStatusLeftTime")) {
                status.setPkStatusLeftTime(json.get("pkStatusLeftTime").getAsLong());
            }
            if (json.has("revengeStarRatio")) {
                status.setRevengeStarRatio(json.get("revengeStarRatio").getAsInt());
            }
            if (json.has("nextRevenge")) {
                status.setNextRevenge(json.get("nextRevenge").getAsBoolean());
            }
            if (json.has("isRePush")) {
                status.setRePush(json.get("isRePush").getAsBoolean());
            }
            boolean hasRoomId = json.has("roomId");
            long defaultRoomId = 0L;
            long roomId;
            if (hasRoomId) {
                roomId = json.get("roomId").getAsLong();
            } else {
                roomId = 0L;
            }
            long zRoomId = json.has("zRoomId") ? json.get("zRoomId").getAsLong() : defaultRoomId;
            // The other room is whichever id is not the current room. Example: current 55, roomId
            // 55, zRoomId 77 gives 77; roomId 77 also gives 77. If both keys are missing, the
            // result is 0.
            status.setEnemyRoomId(roomId == getRoomId() ? zRoomId : roomId);
        } catch (Exception e) {
            Logger.logThrowable(e);
            Logger.d("pkmsg", "parse error " + e.getMessage());
        }
    }

    /**
     * A null vip shows no tip.
     */
    private void forwardMessage(VipInfo vip) {
        if (vip == null) {
            return;
        }
        msgHolder.showTip(context, vip);
    }

    /**
     * Official accounts pass for any uid. Everyone else passes only for their own uid.
     */
    private boolean isUserAllowed(long uid) {
        return UserPreferences.isOfficialAccount() || uid == UserPreferences.getUserId();
    }

    /**
     * Errors from handlePkStart are logged and not rethrown.
     */
    private void onInfoGetStartPk() {
        try {
            handlePkStart(null, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(LivePkHolder.Companion.getTag(), "onInfoGetStartPk error " + e.getMessage());
        }
    }

    /**
     * Unlike handleMsgRegist, this passes the user list through without the isShowUserInfo filter.
     */
    private void handleOnlineUsers(ChatMessage chatMessage) {
        ConnectorUser.UserGetOnlineResponse userGetOnlineResponse = (ConnectorUser.UserGetOnlineResponse) chatMessage.getBody();
        topHolder.setOnlineUsers(userGetOnlineResponse.getUserInfoList());
        topHolder.setOnlineTotal(chatMessage.getOnlineTotal());
    }

    /**
     * A null object leaves pkModel untouched. Each field changes only when its key is present, so
     * missing keys keep earlier values. Values must be numeric; nothing here catches a parse
     * failure.
     */
    private void parsePkRevengeData(PkStatus pkModel, JsonObject extJsonObject) {
        if (extJsonObject != null) {
            if (extJsonObject.has("preparationProcess")) {
                pkModel.setPreparationProcess(extJsonObject.get("preparationProcess").getAsLong());
            }
            if (extJsonObject.has("preparationTotal")) {
                pkModel.setPreparationTotal(extJsonObject.get("preparationTotal").getAsLong());
            }
            if (extJsonObject.has("revengePreparationLeftTime")) {
                pkModel.setRevengePreparationLeftTime(extJsonObject.get("revengePreparationLeftTime").getAsLong());
            }
            if (extJsonObject.has("revengeUid")) {
                pkModel.setRevengeUid(extJsonObject.get("revengeUid").getAsLong());
            }

            Logger.d("pkmsg", "parsePKRevengePrepareData " + extJsonObject);
        }
    }

    /**
     * Marks a message for translation only when all of these hold: translate auth is granted, the
     * current user is the room author, and the sender is someone else whose accept language is set
     * and differs from AppConfig.LANGUAGE. A null message or null user info is ignored.
     */
    private void markForeignLanguageMsg(ChatMessage chatMessage) {
        if (UserPreferences.isAnchorTranslateAuth()) {
            if (getAuthorUid() == UserPreferences.getUserId()) {
                if (chatMessage != null && chatMessage.getUserInfo() != null) {
                    Constant.UserInfo userInfo = chatMessage.getUserInfo();
                    if (userInfo.getUId() != UserPreferences.getUserId() && userInfo.getAcceptLanguage() != null && !userInfo.getAcceptLanguage().equals(AppConfig.LANGUAGE)) {
                        chatMessage.setNeedTranslate(true);
                    }
                }
            }
        }
    }

    public static void dispatchDefaultMsg(LiveRoomBase liveRoomBase, ChatMessage chatMessage) {
        liveRoomBase.handleMsgDefault(chatMessage);
    }

    /**
     * isFromList2 picks both sources: gifts come from giftById and the red packet from
     * getRedPacketInfo(), otherwise from getGiftModelById and the redpacInfo field. An unknown
     * gift id leaves a null gift model on the message.
     */
    private void handleGiftNotice(final ChatMessage chatMessage, boolean isFromList2) {
        chatMessage.setShowType(36);
        ConnectorSystem.SystemNotice systemNotice = (ConnectorSystem.SystemNotice) chatMessage.getBody();
        if (isFromList2) {
            PanelGift giftModel = giftById.get(systemNotice.getGiftId());
            chatMessage.setGiftModel(giftModel);
        } else {
            PanelGift giftModel = getGiftModelById(systemNotice.getGiftId());
            chatMessage.setGiftModel(giftModel);
        }
        LiveRedpacInfo bean = isFromList2 ? getRedPacketInfo() : redpacInfo;
        chatMessage.setRedpacInfo(bean);

        chatHolder.showRedpacMsg(chatMessage);
        // The red packet is shown at once, and the same message reaches liveHolder 1000 ms later,
        // so the chat entry follows the red packet display.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                liveHolder.handleMessage(chatMessage);
            }
        }, 1000);
    }

    /**
     * A null pkModel skips parsing entirely. extJsonStr must parse to a JSON object, or
     * getAsJsonObject throws.
     */
    private void parseThemeResult(String extJsonStr, PkStatus pkModel) {
        if (pkModel == null) {
            return;
        }
        JsonParser jsonParser = new JsonParser();
        JsonObject extJsonObject = jsonParser.parse(extJsonStr).getAsJsonObject();

        if (extJsonObject.has("themeResult")) {
            pkModel.setThemeResult(extJsonObject.get("themeResult").getAsInt());
        }
    }

    public static PopupWindow getPopupWindow(LiveRoomBase liveRoomBase) {
        return liveRoomBase.popupWindow;
    }

    /**
     * The online total comes from the message even when users are filtered out, so the shown list
     * can be shorter than the total. An empty result replaces the previous list.
     */
    private void handleMsgRegist(ChatMessage chatMessage) {
        PresenceRegister.RegisterResponse registerResponse = (PresenceRegister.RegisterResponse) chatMessage.getBody();
        Logger.d("LiveUsers", " regist msg size " + registerResponse.getUserInfoList().size() + " registerResponse " + registerResponse + " getOnlineTotal " + chatMessage.getOnlineTotal());
        topHolder.setOnlineTotal(chatMessage.getOnlineTotal());
        List<Constant.UserInfo> shownUserList = new ArrayList<>();
        for (Constant.UserInfo userInfo : registerResponse.getUserInfoList()) {
            if (!LiveBaseUtil.isShowUserInfo(userInfo)) {
                Logger.d(logTag, "handleMsgRegist can not show userInfo =  " + userInfo);
            } else {
                Logger.d(logTag, "handleMsgRegist userInfo = " + userInfo);
                shownUserList.add(userInfo);
            }
        }
        topHolder.setOnlineUsers(shownUserList);
    }

    /**
     * Per-user results are keyed by the uid as a decimal string, e.g. uid 1234 is read from key
     * "1234". Both the author's and the opponent's results are stored. Any parse error, such as a
     * JSON null under a key, is logged and ends parsing there. Fields already set keep their new
     * values and the rest keep their old ones.
     */
    private void parsePkData(JsonObject extJsonObject, PkStatus pkModel) {
        if (extJsonObject == null || pkModel == null) {
            return;
        }
        Gson gson = new Gson();
        try {

            if (extJsonObject.get(String.valueOf(getAuthorUid())) != null) {
                pkModel.putPkResult(getAuthorUid(), gson.fromJson(extJsonObject.get(String.valueOf(getAuthorUid())).toString(), LivePkResult.class));
            }

            if (extJsonObject.get(String.valueOf(pkModel.getPkWithUid())) != null) {
                pkModel.putPkResult(pkModel.getPkWithUid(), gson.fromJson(extJsonObject.get(String.valueOf(pkModel.getPkWithUid())).toString(), LivePkResult.class));
            }

            if (extJsonObject.get("hasPunish") != null) {
                pkModel.setHasPunish(extJsonObject.get("hasPunish").getAsBoolean());
            }

            if (extJsonObject.get("punishLeftTime") != null) {
                pkModel.setPunishLeftTime(extJsonObject.get("punishLeftTime").getAsLong());
            }

            if (extJsonObject.get("punishShowFlag") != null) {
                pkModel.setPunishShowFlag(extJsonObject.get("punishShowFlag").getAsBoolean());
            }

            if (extJsonObject.has("revengeShowFlag")) {
                pkModel.setRevengeShowFlag(extJsonObject.get("revengeShowFlag").getAsBoolean());
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Returns the stored window so the call can be used as an expression.
     */
    public static PopupWindow setPopupWindow(LiveRoomBase liveRoomBase, PopupWindow popupWindow) {
        liveRoomBase.popupWindow = popupWindow;
        return popupWindow;
    }

    /**
     * Only type 17 is checked with isShowUserInfo. When that check fails, the early return also
     * skips the online total update at the end. Every other path, including unknown message types,
     * updates the total.
     */
    private void handleMsgSystem(ChatMessage chatMessage) {
        // 17 carries a system broadcast; 15 and 16 are passed on as system user broadcasts
        if (17 == chatMessage.getHeader().getType()) {
            ConnectorSystem.SystemBroadcast systemBroadcast = (ConnectorSystem.SystemBroadcast) chatMessage.getBody();
            if (!LiveBaseUtil.isShowUserInfo(chatMessage.getUserInfo())) {
                Logger.d(logTag, "handleMsgSystem no show msg systemBroadcast = " + systemBroadcast + " ,getUserInfo = " + chatMessage.getUserInfo());
                return;
            }
            switch (systemBroadcast.getSbType()) {
                case 0:
                    liveHolder.handleMessage(chatMessage);
                    break;
                case 1:
                    Logger.d(logTag, "handleMsgSystem RACE_LAMP_VALUE systemBroadcast" + systemBroadcast);
                    // Race lamps are suppressed while isPkSpecial() is true, and also when the ext
                    // JSON fails checkJson.
                    if (giftTimer.checkJson(systemBroadcast.getExtJson()) && !isPkSpecial()) {
                        chatHolder4.showRaceLamp(systemBroadcast);
                    }
                    break;
                case 2:
                    Logger.d(logTag, "handleMsgSystem LOUD_SPEAKER_VALUE systemBroadcast" + systemBroadcast);
                    // History messages never play. Messages sent by this user skip the
                    // checkMessage test.
                    if (!chatMessage.isHistory() && !isPkSpecial() && giftTimer.checkJson(systemBroadcast.getExtJson())
                            && (giftTimer.checkMessage(chatMessage) || chatMessage.isSelf())) {
                        bottomHolder.playLoudSpeak(new LiveLoudSpeak(systemBroadcast, LiveBaseUtil.parseUserLabels(chatMessage.getUserInfo().getUserLabelsList())));
                    }
                    break;
                case 4:
                    Logger.d(logTag, "handleMsgSystem LINK_LOUD_SPEAKER_VALUE systemBroadcast" + systemBroadcast);
                    if (!isPkSpecial() && giftTimer.checkJson(systemBroadcast.getExtJson())) {
                        LiveLoudSpeak liveLoudSpeak = new LiveLoudSpeak(systemBroadcast, LiveBaseUtil.parseUserLabels(chatMessage.getUserInfo().getUserLabelsList()));
                        // Unlike case 2, this plays only when a jump target exists, and there is
                        // no bypass for messages this user sent.
                        if (liveLoudSpeak.getSpeakJump() != null && giftTimer.checkMessage(chatMessage)) {
                            bottomHolder.playLoudSpeak(liveLoudSpeak);
                        }
                    }
                    break;
                case 5: {
                    String extJson = systemBroadcast.getExtJson();
                    topHolder.updateLiveExt(extJson);
                    break;
                }
                case 6:
                    // Multi live rooms never show this broadcast.
                    if (!isMultiLiveRoom2()) {
                        broadcastHolder.showBroadcastInfo(systemBroadcast);
                    }
                    break;
                case 7:
                    Logger.d(logTag, "handleMsgSystem RACE_LAMP_NEW_VALUE systemBroadcast" + systemBroadcast);
                    if (!isPkSpecial() && giftTimer.checkJson(systemBroadcast.getExtJson())) {
                        chatHolder4.showRaceLamp(systemBroadcast);
                    }
                    break;
                case 8:
                    handleSystemBroadcast(chatMessage, systemBroadcast);
                    break;
                case 10:
                    addSystemTextMsg(systemBroadcast.getContent(), "COMMON_SYS_TEXT_VALUE", systemBroadcast.getExtJson());
                    break;
                default:
                    break;

            }
        } else if (15 == chatMessage.getHeader().getType() || 16 == chatMessage.getHeader().getType()) {
            dispatchSystemUserBroadcast(chatMessage);
        }
        topHolder.setOnlineTotal(chatMessage.getOnlineTotal());
    }

    public static View getContentView(LiveRoomBase liveRoomBase) {
        return liveRoomBase.delayGiftView;
    }

    private boolean isRedpacketMsg(UserRedpacketMsg.UserRedpacket userRedpacket) {
        return isRedPacketType2(userRedpacket) || isRedPacketType3(userRedpacket);
    }

    /**
     * Either model being null skips everything. Only send gifts of category 9 are attached to the
     * message. The animation also needs a chest category other than 1 and gift display turned on.
     * The cast assumes category 9 gift models are GiftAnimationResource.
     */
    private void handleChestMsg(ChatMessage chatMessage, PanelGift chestGiftModel, PanelGift sendGiftModel) {
        if (sendGiftModel == null || chestGiftModel == null) {
            return;
        }

        boolean isGiftShow = UserPreferences.isGiftShow();

        Logger.d("Chest", "chest message giftModel = " + chestGiftModel + " ," + "sendGiftModel = " + sendGiftModel + " ,isGiftShow =" + isGiftShow);

        if (9 == sendGiftModel.getCategory()) {
            chatMessage.setSendGiftModel(sendGiftModel);
            GiftSendModel sendModel = new GiftSendModel(LiveBaseUtil.getUserShowName(chatMessage.getUserInfo()), chatMessage.getUserInfo().getUserIcon(), chatMessage.getUserInfo().getVip());

            if (1 != chestGiftModel.getCategory() && isGiftShow) {
                bannerHolder.playChestAnimation(sendModel, (GiftAnimationResource) sendGiftModel);
            }
        }
    }

    /**
     * The network arguments are not read. Only FpsCounter.enabled is refreshed from the
     * preference.
     */
    private void updateNetworkFlag(int networkClass, int networkType) {
        FpsCounter.enabled = UserPreferences.isLimitFps();
    }

    public static LiveManager getMainHandler2(LiveRoomBase liveRoomBase) {
        return liveRoomBase.handler;
    }

    public static LiveManager getUiHandler(LiveRoomBase liveRoomBase) {
        return liveRoomBase.handler;
    }

    private void handleMultiFollowMsg(ChatMessage chatMessage) {
        Logger.d("handleMultiFollowMsg", " msg " + (chatMessage.getBody() != null ? chatMessage.getBody().toString() : ""));
        liveHolder.handleMessage(chatMessage);
    }

    public static Runnable getPendingRunnable(LiveRoomBase liveRoomBase) {
        return liveRoomBase.pendingRunnable;
    }

    public int getPropCount(int propId) {
        int result = 0;
        if (isMultiLiveRoom2()) {
            result = expressionHolder.getIndexByUid(propId);
        }
        return result;
    }

    /**
     * Linear search that returns the first matching mount, or null if none match.
     */
    public MallMountInfo.MountInfo findMountInfo(int mountId){
        for (MallMountInfo.MountInfo mountItem : mountList){
            if (mountId == mountItem.getMountId()){
                return mountItem;
            }
        }
        return null;
    }

    public boolean isFighting(){
        // Only actions 1 and 2 count as fighting. A null userFight does not.
        return userFight != null && (userFight.getAction() == 2 || userFight.getAction() == 1);
    }

    public void handleResponse(ResponseBaseModel responseModel) {
        expressionHolder.onTurnTableResultResponse(responseModel);
    }

    public void setFriendListEnabled(boolean state) {
        // A null or empty list is a no-op, and null entries are skipped.
        if (!CollectionUtils2.isNotEmpty(friendsList)){
            return;
        }
        for (FriendsListView mp : friendsList) {
            if (mp != null){
                mp.setListEnabled(state);
            }
        }
    }

    public void showDecorPlayingMsg(String uName,final PanelGift decorGiftModel2) {
        String giftName  = decorGiftModel2.getName();
        String content = SafeStringFormatter.format(handler.getString(R.string.decor_playing_msg),uName,giftName);
        LocalChatMessageSender.sendTextToRoom(content, handler, UserPreferences.buildUserInfoFromRoom(getRoomInfo()));
    }

    public boolean isSpecialRoom() {
        // False when roomInfo is null or has no labels.
        return roomInfo != null && CollectionUtils2.isNotEmpty(roomInfo.getLabels()) && roomInfo.getLabels().contains(LiveBaseUtil.SPECIAL_ROOM_LABEL);
    }

    public void onGiftSendResult(GiftSendResult resultResponse) {
        // On success the sent gift is recorded against the current seat. When money is short, the
        // gift price is reported, or 0 if the gift id is unknown. expressionHolder receives every
        // response, including null.
        if ((resultResponse != null && resultResponse.getData() != null && resultResponse.getCode() ==  ResultResponse.Code.SC_SUCCESS)){
            updateUserSeat(new SeatGiftInfo(resultResponse.getData().getGiftId(), expressionHolder.getInteractionHelper().getCurrentSeat()));
        }

        if (resultResponse != null && resultResponse.getData() != null && ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == resultResponse.getCode()){
            PanelGift giftModel = getGiftModelById(resultResponse.getData().getGiftId());
            long price = giftModel != null?giftModel.getPrice():0;
            liveHolder.giftButton.onMoneyNotEnough(price);
        }

        expressionHolder.onSendGiftResponse(resultResponse);
    }

    /**
     * Both gift ids must resolve, and only an animation-capable play gift is shown. The winning
     * gift contributes just its name to the animation.
     */
    public void playBalloonGiftAnim(long playGiftId,long winGiftId, Constant.UserInfo userInfo){
        PanelGift winModel = getGiftModelById(winGiftId);
        PanelGift playModel = getGiftModelById(playGiftId);
        if (winModel != null && playModel != null) {
            Logger.d("BalloonGame", "playWebpAnimForBalloonGift---->winGiftModel model " + winModel.toString());
            Logger.d("BalloonGame", "playWebpAnimForBalloonGift---->playGiftModel model " + playModel.toString());
            if (playModel instanceof GiftAnimationResource) {
                GiftSendModel sendModel = new GiftSendModel(LiveBaseUtil.getUserShowName(userInfo.getUId(), userInfo.getUserName()), ImageUrlUtil.appendSize(userInfo.getUserIcon(), "_100_100"), userInfo.getVip());
                sendModel.setDescription(handler.getString(R.string.balloon_draw_gift));
                sendModel.setShowCombo(false);
                playWebpAnimation(userInfo.getUId(), sendModel, 1, false, playModel,winModel.getName());
            }
        } else {
            if (playModel == null)
                Logger.d("BalloonGame", "playWebpAnimForBalloonGift---->playGiftModel is null");
            if (winModel == null)
                Logger.d("BalloonGame", "playWebpAnimForBalloonGift---->winGiftModel is null");
        }
    }

    public void setFriendListLevel(int level) {
        if (!CollectionUtils2.isNotEmpty(friendsList)){
            return;
        }
        for (FriendsListView mp : friendsList) {
            if (mp != null){
                mp.setLevel(level);
            }
        }
    }

    public synchronized void stopCapture() {
        Logger.i("stopCameraCapture");
    }

    public LiveMultiHolder getGiftHolder() {
        return expressionHolder;
    }

    public void sendRoomInfoMsg(ChatMessage chatMessage) {
        if (pkModel != null) {
            chatMessage.setPkModel(pkModel);
            liveHolder.handleMessage(chatMessage);
        }
    }

    public boolean isGameModeSet(){
        if(animHolder == null){
            return false;
        }
        return GameMode.GameModeRegistry.isRoomMode(animHolder);
    }

    public void handleModelResponse(ResponseBaseModel responseModel) {
        expressionHolder.onModelResponse(responseModel);
    }

    public void setMicEnabled(boolean enabled){
        liveHolder.conferenceController.setMicEnabled(enabled);
        audioManager.onVisibilityChanged(enabled);
    }

    /**
     * conferenceWindows is cleared even when no conference is running.
     */
    public void stopConference(String reason){
        if (bottomBar != null){
            bottomBar.stop();
        }
        conferenceWindows.clear();
        Logger.d(logTag, "stopConference tag = " + reason);
    }

    public LiveMultiWaitListHolder getMultiHolder(){
        return bottomHolder3;
    }

    public boolean isGameRunning(){
        return getLiveBottomHolder() != null && getLiveBottomHolder().isGamePlaying();
    }

    public void refreshGiftHolder(){
        expressionHolder.showJoinTurnTablePop();
    }

    public void setSeatInfo(ChatController seatInfo){
        anchorInfo = seatInfo;
        syncHolderState();
    }

    public void showStickerContainer() {
        EventBusUtils.post(new PkStateEvent(false));
        View lilv = rootView.findViewById(R.id.stickerContainer);
        lilv.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(lilv, View.VISIBLE);
    }

    public void initLiveViews() {
        onKeyboardHide();
        clearRoomViews();
        refreshChatList();
        closeTreasureView();
    }

    public int getMyPosition() {
        // Returns -1 when the holder or list is null, or when this user has no seat. The first
        // entry with this uid wins. Exceptions are logged and do not escape.
        int position = -1;
        try {
            if (expressionHolder != null) {
                List<LiveMultiModel> list = expressionHolder.getMultiModels();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUid() == UserPreferences.getUserId()) {
                            position = list.get(i).getPosition();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return position;
    }

    public boolean isOwnRoom(){
        return isAnchor;
    }

    public void handleBroadcastMsg(MultiListResponse listResponse) {
        if (isMultiLiveRoom2()) {
            expressionHolder.onMultiListResponse(listResponse);
            bottomHolder3.onMultiListResponse(listResponse);
        }
    }

    /**
     * animHolder is assigned at once, so isGameModeSet sees the new mode before the posted
     * runnable runs. Holders get the LiveEvent later on the handler, after updateRoomModeViews has
     * already run.
     */
    public void setRoomType(final GameMode roomGameMode){
        try {
            Logger.d(logTag, "setRoomType roomGameMode = " + roomGameMode);
            animHolder = roomGameMode;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LiveEvent liveEvent = new LiveEvent(roomGameMode, "" + getRoomId());
                    onRoomTypeChanged(liveEvent);
                    //sync to child holders
                    if (CollectionUtils2.isNotEmpty(holders)) {
                        for (BaseLiveHolder holder : holders) {
                            holder.onUiStateChange(liveEvent);
                        }
                    }
                }
            });
            updateRoomModeViews();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void switchCamera() {
        Logger.i("switchCamera.old=" + cameraIndex);
        Logger.i("switchCamera.new=" + cameraIndex);
    }

    public LivePkHolder getPkHolder() {
        return pkHolder;
    }

    public boolean isRoomStarted() {
        return isLiveStarted;
    }

    public void handleMultiWaitList(MultiWaitListResponse waitListResponse) {
        Logger.d(logTag,"onMultiWaitListResponse response = " + waitListResponse);

        // Null or failed responses are ignored. Outside multi rooms, an empty list leaves the
        // previous wait list in place.
        if (waitListResponse != null && waitListResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
            if (isMultiLiveRoom2()){
                bottomHolder3.onMultiWaitListResponse(waitListResponse);
            } else {
                if (CollectionUtils2.isEmpty(waitListResponse.getList())) return;
                liveHolder.conferenceController.setWaitList(waitListResponse.getList());
            }
        }
    }

    //To play webp animation for delayed gift.
    public void playDelayGiftAnim(RoomMessage roomMessage) {
        PanelGift model = getGiftModelById(roomMessage.getGiftId());
        if (model != null) {
            Logger.d("BaseLiveDC", "playWebpAnimationForDelayGift " + roomMessage.getMsgId() + " gift model " + model.toString());
        }
        // The instanceof test already excludes null. The gift must also have a webp animation. The
        // frame URL falls back to "" when anchorInfo is not set.
        if (model != null && model instanceof GiftAnimationResource && model.hasWebpAnimation()) {
            GiftSendModel sendModel = new GiftSendModel(LiveBaseUtil.getUserShowName(roomMessage.getUid().longValue(), roomMessage.getUserName()), ImageUrlUtil.appendSize(roomMessage.getSender().sendAvatar, "_100_100"), (anchorInfo != null) ? anchorInfo.getFrameUrl() : "", roomMessage.getSender().getVipGrade());
            playGiftAnimation(roomMessage.getUid(), sendModel, 1, false, model);

        }
    }

    /**
     * The key depends on the role: uid 42 gives "show42" for the anchor and "watch42" for a
     * viewer. apply() writes in the background. Nothing is saved while prefs is null.
     */
    public void saveWatchFlag() {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (isAnchor) {
                editor.putBoolean("show" + UserPreferences.getUserId(), true);
            } else {
                editor.putBoolean("watch" + UserPreferences.getUserId(), true);
            }
            editor.apply();
        }
    }

    public void handleVmMsg(ResponseModel responseModel) {
        if (responseModel != null) {
            liveHolder.handleApiResult(responseModel);
        }
    }

    // The stream calls (ZegoStreamCallback) go to the room's conference, bottomBar, as
    // enableAudioCallback does; without one they do nothing and answer false/empty.
    @Override
    public boolean bindStreamView(String streamId, android.view.TextureView view) {
        return bottomBar != null && bottomBar.bindStreamView(streamId, view);
    }

    @Override
    public boolean bindLineView(int lineType, android.view.TextureView view) {
        return bottomBar != null && bottomBar.bindLineView(lineType, view);
    }

    @Override
    public void applyParams(ZegoParams zegoParams) {
        if (bottomBar != null) bottomBar.applyParams(zegoParams);
    }

    @Override
    public void updateParams(ZegoParams zegoParams) {
        if (bottomBar != null) bottomBar.updateParams(zegoParams);
    }

    @Override
    public void initParams(@NonNull ZegoParams params) {
        if (bottomBar != null) bottomBar.initParams(params);
    }

    @Override
    public void reset() {
        if (bottomBar != null) bottomBar.reset();
    }

    @Override
    public void setDirection(int direction) {
        if (bottomBar != null) bottomBar.setDirection(direction);
    }

    @Override
    public void setBack(boolean back) {
        if (bottomBar != null) bottomBar.setBack(back);
    }

    @Override
    public void setUserRole(int userRole) {
        if (bottomBar != null) bottomBar.setUserRole(userRole);
    }

    @Override
    public Set<Integer> getIds() {
        return bottomBar != null ? bottomBar.getIds() : java.util.Collections.<Integer>emptySet();
    }

    @Override
    public boolean isActive() {
        return bottomBar != null && bottomBar.isActive();
    }

    @Override
    public void setActive(boolean active) {
        if (bottomBar != null) bottomBar.setActive(active);
    }

    @Override
    public boolean isReady() {
        return bottomBar != null && bottomBar.isReady();
    }

    @Override
    public void setChatListener(final ChatListener callback) {
        if (bottomBar != null) bottomBar.setChatListener(callback);
    }

    @Override
    public View createStreamView(int viewFlag, String model, String streamUrl) {
        return bottomBar != null ? bottomBar.createStreamView(viewFlag, model, streamUrl) : null;
    }

    @Override
    public void handleStream(int type, String streamID) {
        if (bottomBar != null) bottomBar.handleStream(type, streamID);
    }

    @Override
    public void onStreamEvent(com.ixdevex.pplive.stream.StreamEvent event) {
        if (bottomBar != null) bottomBar.onStreamEvent(event);
    }

    public void enableAudioCallback(boolean enable){
        Logger.d(logTag, "enableAudioCallback.enable=" + enable + ",conference=" + bottomBar);
        if(bottomBar!=null){
            bottomBar.enableAudioCallback(enable);
        }

        //if source is not set yet, do nothing.
        if(!TextUtils.isEmpty(LivePlayerDelegate.INSTANCE.getDataSource())) {
            LivePlayerDelegate.INSTANCE.setEnableAudioCallback(enable);
        }

    }

    /**
     * The request is handed to the handler as message 4021 and handled later, not within this
     * call.
     */
    public void requestPkInfo(String reason) {
        Logger.d(logTag, "getPkInfo tag = " + reason + getDebugInfo());

        Handler workHandler;
        workHandler = handler;
        PkInfoGet.Request infoGetRequest = PkInfoGet.Request.newBuilder()
                .setZuid(getAuthorUid())
                .setZroomId(getRoomId()).build();

        workHandler.sendMessage(workHandler.obtainMessage(4021, infoGetRequest));
    }

    public boolean isLinkMode() {
        return isChatEnabled;
    }

    public void onNetworkStateEvent(NetworkStateEvent event) {
        if (bottomHolder3 != null) {
            bottomHolder3.onRoomEvent(event);
        }
    }

    public void setFriendListStatus(int status) {
        if (!CollectionUtils2.isNotEmpty(friendsList)){
            return;
        }
        for (FriendsListView mp : friendsList) {
            if (mp != null){
                mp.setStatus(status);
            }
        }
    }

    /**
     * PK state is reset before the sticker container is shown and onPkStop runs.
     */
    public void onLiveResume(){
        if (pkModel != null){
            pkModel.reset();
        }
        showStickerContainer();
        onPkStop();
    }

    public MountHolder getPkController() {
        return mountHolder;
    }

    /**
     * 处理PK消息
     *
     * @param msg msg
     */
    public void onPkMessage(ChatMessage msg) {
        ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) msg.getBody();
        // 部分非法消息无需处理
        if (isPking() && !TextUtils.isEmpty(multiliveMsg.getContent())) {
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
        Logger.d(LivePkHolder.Companion.getTag(), " pk消息类型 type " + multiliveMsg.getType() + "(" + desc + ") \ncontent \n" + multiliveMsg.getContent() + " isPking " + isPking() + " pkStatus " + pkModel);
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
        LocalChatMessageSender.sendUserPopUp(toaster.getString(R.string.gift_send_first), toaster, UserSession.buildUserInfoFromRoom(getRoomInfo()), 1000L, !isMultiLiveType());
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
                            if (currentDelayGift.getGiftModel().couldAnimShow()) {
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
                                    View parent = getContentView(LiveRoomBase.this);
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
                    if (currentDelayGift.getGiftModel().couldAnimShow()) {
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

    public List<PanelGift> getGiftList() {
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
            Logger.d(companion.getTag(), "onPkInfoGetResponse code  " + model.getCode() + " ,getRoomInfoStr = " + getDebugInfo());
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
                if (tmpStatus.isPking() && !tmpStatus.isPkRealFinish()) {
                    // A start is needed when no PK is running locally, when there is no model yet,
                    // or when the server's uuid differs from the local one.
                    boolean startPK = !isPking() || (pkModel == null || !TextUtils.equals(pkModel.getUuid(), tmpStatus.getUuid()));
                    Logger.d("pkmsg", "onPkInfoGetResponse 接口返回正在pk startPK " + startPK);
                    if (tmpStatus.getCurrentAuthorUid() == getAuthorUid()) {
                        pkModel = tmpStatus;
                        updatePkStatus();
                        if (startPK) {
                            setPkStarted(true);
                            setOrientation(1);
                            onInfoGetStartPk();
                            Logger.d(companion.getTag(), "infoGetResponse 正常开始pk " + pkModel);
                        } else if (tmpStatus.isPkRealFinish()) {
                            releaseLiveResources();
                            Logger.d(companion.getTag(), "infoGetResponse 直接结束PK");
                        }
                    }
                } else {
                    Logger.d("pkmsg", "onPkInfoGetResponse 接口返回 pk已结束");
                    setPkStarted(false);
                    if (isPking()) {
                        Logger.d(companion.getTag(), "infoGetResponse 本地结束异常,关闭当前PK");
                        releaseLiveResources();
                    }
                }
            } else {
                if (isPking()) {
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

    public List<PanelGift> getCachedGifts() {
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
            liveHolder.chatHolder.hide();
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

    public LongSparseArray<PanelGift> getGiftMap() {
        return giftCache;
    }

    public GameMode getAnimHolder() {
        return animHolder;
    }

    public void jumpToAnotherRoom(LiveListModel clickLiveModel) {
        Logger.d(logTag, "jumpToAnotherRoom roominfo " + clickLiveModel.toString());
        LiveWatchTimeUtils.onClickRoom();
        IntentUtil.startLiveRoom(toaster.getContext(), clickLiveModel, chatController);
    }

    public void onConferenceStart() {
        setOrientation(1);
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
        voiceConfig.setEnabled(avatarView != null && contentView != null);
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

    /** The room's info (RoomInfoModel) as the room's newer holders ask for it. */
    public RoomInfoModel getLiveRoomInfo() {
        return getRoomInfo();
    }

    /** The layer that plays gift and mount animations with their sound. */
    public LiveAnimationHolder getGiftMountHolder() {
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
        setOrientation(1);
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

    public void addFriendsListListener(@NonNull FriendsListObserver friendsList) {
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
        if (isMultiLiveRoom2()) {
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
        String liveHouse = ",isLiveHouse = " + isRoomInvisible();
        String liveHouseUid = ",getLiveHouseUid = " + getRoomLiveHouseUid();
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
        setOrientation(1);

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
        Logger.d(logTag, "onUserJoin uid " + uid + " contentView " + userView + " ispking " + isPking() + " isvoice " + isVoiceRoom() + " isMultiLiveRoom " + isMultiLiveRoom2());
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
                } else if (isMultiLiveRoom2()) {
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
            ConferenceWindow window = conferenceWindows.get(model.getUidLong());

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

    // ---- Hooks the host room (LiveShowDc) overrides; the base does what the viewer's room does.

    /** The live-end panel: the viewer's room has none of its own. */
    public LiveEndHolder getEndHolder() { return null; }

    /** The viewer may always leave. */
    public boolean canExit() { return true; }

    /** Back is blocked while a popup of the room is open (back closes it first). */
    public boolean isBackBlocked() { return isPopupShowing(); }

    /** The signed-in user. */
    public long getUid() { return UserSession.getUid(); }

    /** Closes the room's own popups and half-screen pages before another dialog comes up. */
    public void forceOtherDialogDisMissIfNeed() {
        hidePopup();
        hideWebDialogs();
    }

    /** Chat-room PK messages (type 6). */
    public void handlePkMsg(ChatMessage chatMessage) { onPkMessage(chatMessage); }

    /** The conference users changed: the windows are laid out again. */
    public void onConferenceChanged() { updateConferenceLayout(); }

    public void onMultiliveMsg(ChatMessage chatMessage) { handleMultiLiveMsg(chatMessage); }

    /** A one-to-one message inside the room goes to the chat list. */
    public void onUser1v1Msg(ChatMessage chatMessage) { showChatMessage(chatMessage); }

    public void onPauseStream() { isPaused = true; }

    public void onResumeStream() { isPaused = false; }

    /** Before the room is destroyed its popups, dialogs and holders let go. */
    public void onPreDestroy() { releaseComponents(); }

    /** A new room background: the holders show it on their next refresh. */
    public void onRoomBgChange(String bgUrl) {
        Logger.d(logTag, "room background " + bgUrl);
        updateRoomModeViews();
    }

    public void onRoomControlChange(RoomControlEvent event) { updateVisibility(); }

    public void onRoomInfoUpdate(RoomInfoModel roomInfoModel) {
        if (roomInfoModel != null) {
            roomInfo = roomInfoModel;
        }
        updateRoomModeViews();
    }

    public void onSeatCallback(SeatCallback action) { onSeatChanged(action); }

    /** Text typed in the room goes to the room's chat as the signed-in user. */
    public void onSendText(String content) {
        LocalChatMessageSender.sendTextToRoom(content, liveManager, UserPreferences.buildUserInfoFromRoom(getRoomInfo()));
        FansGroupTaskHelper.addChatCount();
    }

    /** Kicking a co-host needs a confirmation only on the host side; the viewer's room kicks at once. */
    public void showKickOutConfirm(int uid) { kickOutUser(uid); }

    /** The room-mode guide belongs to the host's start screen. */
    public void showRoomModeGuide() {
        Logger.d(logTag, "room mode guide " + getRoomId());
    }

    public void stopPkStreaming() { finishPkSession(); }

    public void updatePkParams(ZegoParams params, long pkUid) { startPkSession(params, pkUid); }

    /** The current PK's stream parameters are applied again. */
    public void updatePkStreamData() {
        if (pkModel != null) {
            updatePkParams(pkModel.getZegoParams(), pkModel.getPkWithUid());
        }
    }

    public void setAudioCallback(boolean enable) { enableAudioCallback(enable); }

    /** The live-end panel is up. */
    public boolean isEndPopShown() { return getEndHolder() != null && getEndHolder().isShowing(); }

    /** A pet fight is on screen (its fight message is held). */
    public boolean isPokemonExist() { return isPokemonWaiting(); }

    /** The room mode can change only outside a PK and a multi-live session. */
    public boolean isChangeRoomModeEnabled() { return !isPking() && !isMultiLiveRoom2(); }

    public void onMultiLiveStarted() {
        multiOpen = true;
        updateRoomModeViews();
    }

    /**
     * A box (anniversary) take from the chat room: the prize name is looked up off the main
     * thread (it may read the prop table), then the taker sees the prize toast and the room sees
     * the take in its chat.
     */
    private static final class BoxTakeTask implements Runnable {
        private final LiveRoomBase room;
        private final AnniversaryTakeResult result;
        private final ChatMessage message;

        BoxTakeTask(LiveRoomBase room, AnniversaryTakeResult result, ChatMessage message) {
            this.room = room;
            this.result = result;
            this.message = message;
        }

        @Override
        public void run() {
            if (result == null || result.getGiftId() == null) {
                return;
            }
            final String name = room.getRewardName(result.getGiftType() == null ? 0 : result.getGiftType(), result.getGiftId());
            final int num = result.getNum() == null ? 0 : result.getNum();
            room.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (message.isSelf()) {
                        room.mainHandler.showToastSys(SafeStringFormatter.format(room.mainHandler.getString(R.string.box_take_message), name, num));
                    }
                    room.showChatMessage(message);
                }
            });
        }
    }

    /** The stream SDK's capture rate of the room's audio frames. */
    private static final int STREAM_AUDIO_SAMPLE_RATE = 44100;

    /**
     * The stream's encoded audio as a FrameSink: handed on like onAudioFrame (to the capture
     * recorder); a frame flagged end-of-stream (MediaCodec flag 4) ends the recording's audio.
     */
    @Override
    public void writeFrame(byte[] data, int offset, int size, long presentationTimeUs, int flags, boolean fragmentContinuation) {
        onAudioFrame(data, offset, size, presentationTimeUs, STREAM_AUDIO_SAMPLE_RATE, !fragmentContinuation && (flags & 4) != 0);
    }

    /** The uids whose video is on: the stream's conference users, else the open conference windows. */
    public Set<Integer> getVideoUserIds() {
        Set<Integer> uids = new HashSet<>();
        if (audioVideoEngine != null) {
            uids.addAll(audioVideoEngine.getConferenceUsers());
        } else {
            for (int i = 0; i < conferenceWindows.size(); i++) {
                uids.add((int) conferenceWindows.keyAt(i));
            }
        }
        return uids;
    }

    /** Multi-live seats run right to left in RTL layouts (LiveMultiHolder reverses them then). */
    public boolean isSeatReversed() {
        return isMultiLiveRoom2();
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
        model.setEventTime(System.currentTimeMillis());
        // The event is stored Base64-encoded and handed to ClientStatisticsReporter, which saves it.
        model.setReportData(ProtoBase64.INSTANCE.encode(builder.build().toByteString()));
        ClientStatisticsReporter.INSTANCE.saveToLocal(model);
        Logger.d(logTag, "saveGiftAniMob type = " + type);
    }

    public int getLiveMode() {
        return currentIndex;
    }

    public void onGiftMessage(ChatMessage msg) {
        Logger.d(logTag, "giftMsgCommon 收到礼物消息 id = " + msg.getGiftInfo().id);
        PanelGift gift = null;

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
        PanelGift malayGift = null;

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
            PanelGift tempGift = (PanelGift) msg.getExtra(15);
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
            PanelGift giftModel2 = getGiftModelById(commonboWebpGiftInfo.getGiftId());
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
            // Only type 20 (the GMessage's type) is handled. A parse failure is printed and skips
            // handleSystemNotice.
            if (msg.getHeader().getType() == 20) {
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
        PanelGift giftModel = getGiftModelById(giftId);
        if (giftModel != null) {
            Constant.UserInfo userInfo = UserPreferences.buildUserInfoFromRoom(getRoomInfo());
            ChatMessage message = new ChatMessage(1);
            message.setGMessage(Message.GMessage.newBuilder().setUserInfo(userInfo).build());
            message.setBody(ConnectorUser.UserGift.newBuilder()
                    .setGiftId((int) giftId)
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

    public void dispatchToHolder(LiveCountModel rl) {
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
        GameContext.setLiveRoom(this);
        liveModel = new LiveModel(this);
        liveModel.addListener(this);
        enterTimeMap = new HashMap<>();
        topContainer = rootView.findViewById(R.id.flConference);
        bottomContainer = rootView.findViewById(R.id.flStream);
        rootLayout = rootView.findViewById(R.id.rlLive);
        frameContainer = rootView.findViewById(R.id.mainLayout);
        if (!isAnchor) {
            LiveWatchTimeUtils.onPageShown();
        }
        initLoadingView();
        createHolders();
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
        if (msg.getGMessage() != null) {
            Logger.debug("chatroom", "onReceiveMsg " + msg.getGMessage().getMsgId());
            Logger.debug("chatroom", "onReceiveMsg from service " + (msg.isFromServer() ? "server" : "room"));
            Logger.debug("chatroom", "onReceiveMsg from service " + msg.getMsgType());
        }

        if (!isMessageForCurrentRoom(msg)) {
            return;
        }

        // This runs before canShowMsg, so a sender is marked even when the message itself is
        // filtered out.
        topHolder.setMsgState(msg.getSenderUid(), "msg");

        if (!canShowMsg(msg)) {
            return;
        }

        // The receive time is stamped before parsing, so it reflects arrival here rather than when
        // the handler later runs the dispatch.
        msg.setTime(System.currentTimeMillis());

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
                            handleMsgSystem(msg);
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
                            if (!msg.isRemote()) {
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
        EventBusUtils.post(new CoinsPromptInfo(true, count, getAuthorUid()));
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
            Logger.debug(logTag, "handelMultiMsgNotify content " + item.getContent() + " msgid = " + (msgInfo.getGMessage() != null ? msgInfo.getGMessage().getMsgId() : "") + " , getUserInfo = " + msgInfo.getUserInfo() + " rUserinfo = " + item.getUserInfo());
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
                        hint = SafeStringFormatter.format(mainHandler.getString(R.string.multi_notity_invite), sUserinfo.getUserName(), rUserinfo.getUserName());
                        break;
                    case 2:
                        // The argument order is reversed for a rejection: the receiver's name
                        // comes first, then the sender's.
                        hint = SafeStringFormatter.format(mainHandler.getString(R.string.multi_notify_reject_by_user), rUserinfo.getUserName(), sUserinfo.getUserName());
                        break;
                    case 3:
                        hint = SafeStringFormatter.format(mainHandler.getString(R.string.multi_notity_kickout), sUserinfo.getUserName(), rUserinfo.getUserName());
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
                                hint = SafeStringFormatter.format(mainHandler.getString(R.string.multi_notify_video_open), sUserinfo.getUserName(), rUserinfo.getUserName());
                            } else {
                                hint = SafeStringFormatter.format(mainHandler.getString(R.string.multi_notify_video_close), sUserinfo.getUserName(), rUserinfo.getUserName());
                            }
                        } else if (voiceFlag > 0) {
                            if (voiceFlag == 1) {
                                hint = SafeStringFormatter.format(mainHandler.getString(R.string.multi_notify_mic_open), sUserinfo.getUserName(), rUserinfo.getUserName());
                            } else {
                                hint = SafeStringFormatter.format(mainHandler.getString(R.string.multi_notify_mic_close), sUserinfo.getUserName(), rUserinfo.getUserName());
                            }
                        }
                        break;
                    case 5:
                        hint = SafeStringFormatter.format(mainHandler.getString(R.string.multi_notify_delete_wait), sUserinfo.getUserName(), rUserinfo.getUserName());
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
                    msgInfo.setContent(SafeStringFormatter.format(mainHandler.getString(R.string.live_msg_purple), hint));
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
    public void onRedpackResult(final RedPacketGrabResult result) {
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
                                final String des = getRewardNameFor(LiveRoomBase.this, result.getGift().getGiftType(), result.getGift().getGiftId());
                                getHostOwner2(LiveRoomBase.this).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getHost(LiveRoomBase.this).showToastSys(SafeStringFormatter.format(getHostBase(LiveRoomBase.this).getString(R.string.box_take_message), des, result.getGift().getNum()));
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
                LocalChatMessageSender.sendRedpacketNotice( mainHandler, result, UserPreferences.buildUserInfoFromRoom( getRoomInfo() ));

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

    public void setMountModels(List<MallMountInfo.MountInfo> models) {
        // A null or empty list keeps the previous mounts instead of clearing them.
        if (ListUtils.isNotEmpty(models)) {
            Logger.d(logTag, "setAllMountModels count = " + models.size());
            mountList.clear();
            mountList.addAll(models);
        }
    }

    public void showFriendsEmptyError() {
        if (ListUtils.isNotEmpty(friendsList)) {
            for (FriendsListItem item : friendsList) {
                // Null entries are skipped.
                if (item != null) {
                    item.showEmptyError();
                }
            }
        }
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public void hideWebDialogs() {
        if (webViewDialog != null) {
            webViewDialog.dismiss();
            Logger.d(logTag, "hideWebDialog webViewDialog");
        }
        try {
            // The auto-destroy web dialog is found by its fragment tag. Any failure during the
            // lookup is logged and ignored.
            LiveWebViewDialog autoDestroyDialog = (LiveWebViewDialog) fragment.getContext().getSupportFragmentManager().findFragmentByTag("webViewDialog_auto_destory");
            if (autoDestroyDialog != null) {
                autoDestroyDialog.dismiss();
                Logger.d(logTag, "hideWebDialog autoDismissDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }

    public void onRoomInfoResponse(RoomInfoResponse roomInfoResponse) {
        Logger.d(logTag, "onRoomInfoResponse roomInfoResponse = " + roomInfoResponse);
        // Each holder runs inside its own try, so one failing holder cannot keep the rest from
        // getting the room info. The holders list must already be set, because this loop has no
        // null check.
        for (BaseLiveHolder holder : holders) {
            try {
                holder.onRoomInfoResponse(roomInfoResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 翻译语言改变
     *
     * @param language
     */
    public void onTranslateLanguageChanged(String language) {
        if (liveHolder != null) {
            liveHolder.setTranslateLanguage(language);
        }
    }

    public LiveDreamGiftHolder getDreamGiftHolder() {
        return dreamGiftHolder;
    }

    public void onBalloonGameMessage(LiveMsgModel msg, ConnectorSystem.SystemBroadcast broadcast) {
        try {
            String content = broadcast.getContent();
            // The message goes to the dialog only while it is showing; it is logged either way.
            if (balloonDialog != null && balloonDialog.isShowing()) {
                balloonDialog.enqueueMessage(content);
            }
            Logger.d("BalloonGame", "message--->" + content);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.instance.recordException2(e);
        }
    }

    public void createHolders() {
        effectHolder = new LiveEffectHolder(fragment);
        topHolder = new LiveTopHolder(fragment, this);
        msgListHolder = new LiveMsgListHolder(fragment, this);
        pokemonHolder = new PokemonHolder(fragment, this);
        liveHolder = new LiveBottomHolder(fragment, this);
        noticeHolder = new LiveNoticeHolder(fragment);
        activityBannerHolder = new ActivityBannerHolder(fragment);
        anchorInfoHolder = new AnchorInfoHolder(fragment, true);
        roomInfoHolder = new RoomInfoHolder(fragment, false);
        vipSeatHolder = new VipSeatController(fragment);
        guardOpenController = new GuardianOpenController(fragment, ClientReporter.INSTANCE.getLiveSource());
        widgetHolder = new LiveWidgetHolder(fragment);
        followGuideHolder = new FollowGuideHolder(fragment);
        eventHolder = new LiveEventHolder(fragment);
        pkHolder = messageHolder2 = pkHolder5 = new LivePkHolder(fragment);
        multiHolder = expressionHolder = messageHolder3 = new LiveMultiHolder(fragment);
        bottomHolder3 = waitListHolder = new LiveMultiWaitListHolder(fragment);
        // The wait list holder and the multi holder refer to each other. Both links are set once
        // both objects exist.
        waitListHolder.setMultiHolder(multiHolder);
        shareHolder = new ShareHolder(fragment);
        profileHolder = new ProfileHolder(fragment);
        // One tips holder, also kept as msgHolder for the VIP tip.
        tipsHolder = msgHolder = new LiveTipHolder(fragment);
        mountHolder = new MountHolder(fragment);
        chatHolder = new ChatHolder(fragment, this);
        controlHolder = new LiveControlHolder(fragment, rootView);
        taskHolder = new LiveTaskHolder(fragment);
        rankHolder = new LiveRankHolder(fragment);
        multiHolder.setWaitListHolder(waitListHolder);
        // The bottom holder shares the same wait list holder as the multi holder.
        liveHolder.setWaitListHolder(waitListHolder);
        dreamGiftHolder = new LiveDreamGiftHolder(fragment);
        floatIconManagerHolder = new LiveFloatIconManagerHolder(fragment);
        // The animation, entry, broadcast, race-lamp, loudspeaker and capture holders, each under
        // every name the pieces read it by.
        bannerHolder = animationHolder = new LiveAnimationHolder(fragment, this);
        enterRoomHolder = bannerHolder2 = new EnterRoomAnimHolder(fragment);
        mountEnterHolder = mountEnterAnimHolder = msgDispatcher = new MountEnterAnimHolder(fragment, rootView);
        giftAnimHolder = liveHolder.giftAnimHolder = new GiftAnimHolder(fragment);
        broadcastHolder = new BroadcastHolder(fragment);
        chatHolder4 = new LiveScreenHolder(fragment);
        loudSpeakHolder = bottomHolder = new LoudSpeakHolder(fragment);
        captureHolder = chatHolder3 = new LiveCaptureHolder(fragment, this);
        hintPopupHolder = guestHolder = new HintPopupHolder(fragment);
        // The user card, the live info and the friend list popups: the holder list takes them too.
        boxHolder = new ProfilePopup(fragment, true);
        audioManager = liveInfoHolder = new LiveInfoHolder(fragment);
        redPacketHolder = new FriendListPopup(fragment);
        // Its friend list, once built, is one the room loads and refreshes (51007 and on).
        redPacketHolder.setShareListener(this::addFriendsListListener);
    }

    /** The room's floating icons (games, banners, balloon, fans-group tip) over the live view. */
    public LiveFloatIconManagerHolder getFloatIconManagerHolder() {
        return floatIconManagerHolder;
    }

    public void setPlayingState(boolean flag) {
        hideOrShowAll(true);

        // In landscape the avatar is rotated by 270 degrees; in portrait it is rotated by 0.
        if (avatarView != null) {
            avatarView.setRotation(isLandscape() ? 270.0F : 0.0F);
        }

        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                // The orientation is set before refreshView so each holder refreshes for the
                // current orientation.
                holder.setOrientation(lastOrientation);
                holder.refreshView();
            }
        }
    }

    public void onGameFinished(int gameId) {
        // A finish for a different game id is ignored. So is any finish while the floating game
        // window is showing, and gamePlaying then stays true.
        if (getCurrentGameId() == gameId && !GameFloatManager.getInstance().isShowing()) {
            gamePlaying = false;
            refreshGameState();
        }
    }

    public void setBalloonGameSwitch(boolean balloonGameOpen) {
        this.balloonGameOpen = balloonGameOpen;
        // The shown flag is reset so the balloon game can be shown again after the switch changes.
        balloonGameShown = false;
        updateVisibility();
        liveHolder.updateGameButton();
        Logger.d("BalloonGame", "gameSwitch--->" + this.balloonGameOpen);
    }

    /**
     * 请求直播间分享链接响应
     *
     * @param liveShareResponse
     */
    public void onShareResponse(LiveShareResponse liveShareResponse) {
        // The share view is shown only after the response is stored in the share holder.
        shareHolder.setShareResponse(liveShareResponse);
        shareHolder.show();
    }

    public void showFollowGuide() {
        followGuideHolder.show();
    }

    public void hideFollowGuide() {
        followGuideHolder.setVisible(false);
    }

    public void setBeautifyConfig(BeautifyConfigModel config) {
        this.beautifyConfig = config;
    }

    public void cacheGifts(List<GoldGiftModel> goldGifts) {
        // Gifts are keyed by id, so a later gift with the same id replaces the earlier one. The
        // list must not hold null entries.
        if (goldGifts != null && conferenceCache != null) {
            for (GoldGiftModel goldGift : goldGifts) {
                conferenceCache.put(goldGift.getId(), goldGift);
            }
        }
    }

    public HalfScreenGameHolder createGameHolder(String gameId, GameMode gameMode) {
        boolean autoShowExtra = fragment.getContext().getIntent().getBooleanExtra(LiveBaseUtil.EXTRA_AUTO_SHOW, false);
        boolean showFullExtra = fragment.getContext().getIntent().getBooleanExtra(LiveBaseUtil.EXTRA_SHOW_FULL, false);
        // the field wins over the intent extra when it is set
        boolean show = autoShow ? true : autoShowExtra;
        gameHolder = new HalfScreenGameHolder(this, fragment, gameId, getAuthorUid(), show, showFullExtra, gameMode);
        // Every call adds a new game holder to holders. The gameHolder field keeps only the latest
        // one.
        holders.add(gameHolder);
        return gameHolder;
    }

    public void onFollowResponse(AttentionResult result) {
        // Only a success code updates the views. Every other code ends in one of the toasts and
        // changes no state.
        if (ResultResponse.Code.SC_SUCCESS == result.getCode()) {
            anchorInfoHolder.onFollowed(result.getUid());
            getTopHolder().onFollowResult(result);
            getLiveBottomHolder().onFollowed(result.getUid());
            getLiveBottomHolder().onFollowResult(result);
            if (result.getUser() != null && result.getUser().getRelation() == RelationType.FOLLOWED.getValue()) {
                LivePlayerDelegate.INSTANCE.reset();
                fragment.sendEmptyMessage(1002);
            }
            // Only the host broadcasts, and only when the followed user sits in the multi-seat
            // list and is not the anchor. A null name becomes "" because protobuf builder setters
            // reject null.
            if (isHost() && result.getUid() != getAuthorUid() && multiHolder.containsUser(result.getUid())) {
                ConnectorUser.UserBroadcast broadcast = ConnectorUser.UserBroadcast.newBuilder()
                        .setRName(TextUtils.isEmpty(result.getUser().getName()) ? "" : result.getUser().getName()).build();
                ChatRoomManager.getInstance().send(49, broadcast);
                ChatMessage msg = new ChatMessage(54);
                msg.setBody(broadcast);
                // The same broadcast is also posted locally, marked not to be shown.
                msg.setHidden(true);
                msg.setUserLabel(UserSession.getUserLabel(getRoomInfo()));
                fragment.sendMessage(fragment.obtainMessage(1017, msg));
            }
            followGuideHolder.onFollowResult(result);
        } else if (ResultResponse.Code.SC_FOLLOW_ALREADY_REACH_MAX_FOLLOW == result.getCode()) {
            showToast(R.string.follow_response_max_num);
        } else if (ResultResponse.Code.SC_FOLLOW_ADD_LIMIT == result.getCode()) {
            showToast(R.string.can_not_see_action);
        } else {
            showToast(R.string.live_attention_failure);
        }
    }

    public void forwardLiveMessage(GiftSendModel data) {
        liveHolder.forwardGiftMessage(data);
    }

    public void setFollowState(boolean followed, long uid) {
        anchorInfoHolder.setFollowState(followed, uid);
        topHolder.setFollowState(followed, uid);
    }

    public void sendGiftMessage(long receiver, String desc) {
        liveHolder.sendGiftMessage(receiver, desc);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger.d("orientation", "onConfigurationChanged " + configuration.orientation);
        applyOrientation(configuration);
        boolean landscape = isLandscape();
        liveFrame.setLandscape(landscape);
        onOrientationChanged(configuration);
        // Landscape closes side panels, web dialogs and the floating game window.
        if (landscape) {
            hideOtherPanels();
            hideWebDialogs();
            GameFloatManager.getInstance().dismiss();
        }
        updateVisibility();
        // In landscape the hint popup is hidden and its pending runnable is removed, so the hint
        // does not appear later.
        if (isLandscape()) {
            hidePopup();
            fragment.removeCallbacks(hintRunnable);
        }
    }

    public void addCommonSystemMessage(String content, String fromopt, String extra) {
        Logger.d(logTag, "addCommonSysMsg content = " + content
                + ",from = " + fromopt
                + ",extra = " + extra);
        // An empty or null content drops the message entirely; extra is never parsed.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ChatMessage msg = new ChatMessage();
        msg.setTopic(1);
        msg.setMsgType(1004);
        msg.setContent(StringFormat.format(getString(R.string.live_msg_purple), content));
        String url = "";
        if (!TextUtils.isEmpty(extra)) {
            // The url is taken only when extra is a JSON object whose "type" is 1 and that has a
            // "url". Malformed JSON, a non-object, or a non-numeric type throws inside Gson. That
            // is reported, and the message is still added without a link.
            try {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(extra);
                JsonObject reverObject = element.getAsJsonObject();
                if (reverObject.has("type") && reverObject.get("type").getAsInt() == 1) {
                    if (reverObject.has("url")) {
                        url = reverObject.get("url").getAsString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.instance.recordException2(e);
            }
        }
        if (!TextUtils.isEmpty(url)) {
            msg.setExtra(9, url);
        }
        msg.setShowAvatar(false);
        msg.setSystemStyle(true);
        msg.setColorRes(R.string.live_msg_purple);
        msg.setShowLevel(false);
        msg.setShowBadge(false);
        liveHolder.addMessage(msg);
    }

    public LiveControlHolder getControlHolder() {
        return controlHolder;
    }

    public boolean isAdmin() {
        // A user counts as admin through the admin flag equal to 1 or through the admin label in
        // the label list.
        return 1 == UserSession.getUserInfo().getAdmin() || UserSession.getUserInfo().getLabelListList().contains(LiveBaseUtil.ADMIN_LABEL);
    }

    public boolean shouldTakeBackPressed() {
        // The first holder that returns true consumes the back press, so list order sets the
        // priority. A holder that throws is skipped and the next one is asked. The analytics event
        // fires only when no holder consumed the press.
        for (BaseLiveHolder holder : holders) {
            try {
                if (holder.onBackPressed()) {
                    Logger.d(logTag, "onBackPressed " + holder);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Analytics.onEvent("window_button_click");
        return false;
    }

    public void onChatEvent(ChatEvent event) {
        if (liveHolder != null) {
            liveHolder.onChatEvent(event);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void refreshPokemon(int type) {
        pokemonHolder.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GameContext.getLiveRoom() == this) {
            GameContext.setLiveRoom(null);
        }
        RoomInfoManager.INSTANCE.release();
        // The pending runnable is removed so it cannot run after the fragment is destroyed.
        if (pendingTask != null) {
            fragment.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        if (profileHolder != null) {
            profileHolder.onDestroy();
        }

        EventBusUtils.unregister(this);

        if (pkHolder2 != null) {
            pkHolder2.release();
            pkHolder2 = null;
        }

        // Download listeners are cleared so finished downloads do not call back into a destroyed
        // room. The tasks themselves keep running.
        if (ListUtils.isNotEmpty(downloadTasks)) {
            for (DownloadTask task : downloadTasks) {
                task.setCallback(null);
            }
        }
    }

    public ShareHolder getShareHolder() {
        return shareHolder;
    }

    public boolean isAnyHolderShowing() {
        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                if (holder.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onPauseRoom() {
        resumed = false;
        // Chat is turned off first. A holder that throws in onPause is logged, and the others
        // still pause.
        this.isChatEnabled = false;
        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                try {
                    holder.onPause();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }

        clearGiftAnimations();
        hideOtherPanels();
        updateVisibility();

        if (msgSender != null) {
            msgSender.dismiss();
        }
        hidePopup();
        // The hint runnable is dropped so no hint appears while the room is paused.
        fragment.removeCallbacks(hintRunnable);
    }

    public void onPokemonFightMessage(ChatMessage msg) {
        // Nothing is recorded while the feature is disabled or when the message carries no fight
        // data.
        if (ignoreFightMsg) {
            return;
        }
        ConnectorUser.UserFight fight = (ConnectorUser.UserFight) msg.getBody();
        if (fight == null) {
            return;
        }
        Logger.d("pokemon",
                "\u8fdb\u5165\u804a\u5929\u5ba4 \u7cbe\u7075 action " + fight.getAction() + " fight " + fight.toString());
        // Only actions 1 and 2 go on. For any other action, userFight and currentMessage keep
        // their old values.
        if (2 != fight.getAction() && 1 != fight.getAction()) {
            return;
        }
        Logger.d("pokemon",
                "\u8fdb\u5165\u804a\u5929\u5ba4 \u53d1\u73b0\u6709\u7cbe\u7075 action " + fight.getAction()
                + " tostring " + fight.toString());
        userFight = fight;
        currentMessage = msg;
        if (pokemonHolder != null) {
            pokemonHolder.setFightMessage(msg);
        }
        onPokemonFight(msg);
    }

    public void playEffect(EffectModel effect) {
        effectHolder.play(effect);
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void resetHolders() {
        // Room state is reset before the holders, so each holder resets against the cleared room.
        resetRoom();
        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.reset();
            }
        }
    }

    public void setClearScreen(boolean clear) {
        topHolder.setVisible(!clear);
        if (dialogController != null) {
            dialogController.setClearScreen(clear);
        }
    }

    /** False while the room's other views are hidden (clear screen, the avatar room's toggle). */
    private boolean showOtherViews = true;

    public boolean isShowOtherViews() {
        return showOtherViews;
    }

    /** Shows or hides the room's other views (clear screen when hidden). */
    public void showOrHide(boolean show) {
        showOtherViews = show;
        setClearScreen(!show);
    }

    public void showMountDialog(int mountId) {
        Analytics.trackCountryEvent(fragment.getContext(), "Live_room_between_the_introduction_show");
        // The dialog and its views are built once, on the first call, and reused. Later calls only
        // refill the text, price and image.
        if (alertDialog == null) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.live_mount_dialog, null);
            RelativeLayout rlMount = view.findViewById(R.id.rlMount);
            view.findViewById(R.id.llMountClose).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // alertDialog is assigned below, before the dialog can be shown, so it is set
                    // by the time a click arrives.
                    alertDialog.dismiss();
                }
            });
            avatarView2 = view.findViewById(R.id.sdMount);
            noticeText = view.findViewById(R.id.tvTitle);
            priceLayout = view.findViewById(R.id.ferrariPriceLayout);
            priceLayout.centerPrice();
            countText = view.findViewById(R.id.tvDesc);
            view.findViewById(R.id.btnMountList).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Analytics.trackCountryEvent(fragment.getContext(), "Live_room_between_introduction_window_want_click");
                    ActivityNavigator.start(fragment.getContext(), FerrariActivity.class);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlMount.getLayoutParams();
            // The panel is 80% of the screen width; a 1080 px wide screen gives 864 px.
            params.width = (int) (((double) ListUtils.getScreenWidth(fragment.getContext())) * 0.8d);
            rlMount.setLayoutParams(params);
            alertDialog = new AlertDialog.Builder(fragment.getContext()).setView(view).create();
        }
        // An unknown mountId shows nothing, even on the first call that built the dialog.
        MallMountInfo.MountInfo mInfo = findMountInfo(mountId);
        if (mInfo != null) {
            noticeText.setText(mInfo.getName());
            String headUrl = MountResourceUtil.getMountUrl(mInfo);
            // The image is kept as it was when there is no mount url, so a reused dialog can still
            // hold the previous mount's image.
            if (!TextUtils.isEmpty(headUrl)) {
                avatarView2.setImageURI(Uri.parse(headUrl));
            }
            priceLayout.setPrice(mInfo.getPrice());
            priceLayout.setUnit(mInfo.getTimeUnit());
            countText.setText(StringFormat.format(fragment.getString(R.string.mount_dialog_desc), mInfo.getName()));
            alertDialog.show();
            VdsAgent.showDialog(alertDialog);
        }
    }

    public void addHolderToAllList(BaseLiveHolder holder) {
        // Null holders are ignored, and so are calls made before the holders list exists and
        // holders already in the list. This keeps each holder from getting events twice.
        if (holder == null) {
            return;
        }
        if (holders == null) {
            return;
        }
        if (holders.contains(holder)) {
            return;
        }
        // The model and player controller are handed over only once liveModel is set. Holders
        // added earlier never receive them here.
        if (liveModel != null) {
            holder.setLiveModel(liveModel);
            holder.setPlayerController(bottomHolder2);
        }
        holders.add(holder);
        Logger.d(logTag, "addHolderToAllList holder = " + holder);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void onGuardianPurchased(GuardianBuyResponse returnValue) {
        isAnchor = true;

        if (vipSeatHolder != null) {
            vipSeatHolder.clear();
            vipSeatHolder.reload();
        }
        if (guardOpenController != null) {
            guardOpenController.setPurchaseResult(returnValue);
            guardOpenController.show();
        }

        EventBusUtils.post(new RoomResult());
        // Without data, the bill and diamond counts stay as they were. The seat reload, the
        // guardian dialog and the RoomResult event have already run by then.
        if (returnValue.getData() == null) {
            return;
        }
        topHolder.updateHostBill(returnValue.getData().getHostAccBill(), "onBuyGuardian");
        // This assumes the bottom holder and its diamond holder exist; initHolders must have run.
        liveHolder.diamondHolder.updateDiamond(returnValue.getData().getDiamond());
        liveHolder.getGiftPanelHolder().onGuardianPurchased(returnValue);
    }

    public void setCurrentUserRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
        Logger.d(logTag, "setCurrentUserRoomInfo currentUserRoomInfo = " + roomInfo);
        RoomInfoManager.INSTANCE.enterRoom(roomInfo, liveHolder != null ? liveHolder.getLiveListModel() : null, isAnchor);
        if (roomConfig == null) {
            roomConfig = new RoomConfig();
            roomConfig.setBaseLiveDC(this);
        }
        // Every room's holders read its config, themselves or through RoomInfoManager (float icons, hints, reports).
        RoomInfoManager.INSTANCE.setRoomConfig(roomConfig);
        if (roomInfo != null && roomInfo.isAvatarLiveRoom()) {
            addAvatarHolder();
        }
        if (holders != null) {
            for (BaseLiveHolder holder : holders) {
                if (holder != null) {
                    holder.setShowOrWatch(isAnchor);
                    holder.setRoomConfig(roomConfig);
                    holder.setCurrentUserRoomInfo(roomInfo);
                }
            }
        }
    }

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
        resumed = true;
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
            holders.add(floatIconManagerHolder);
            holders.add(loudSpeakHolder);
        }
    }

    public HintPopupHolder getMyPosition2() {
        return guestHolder;
    }

    public void sendMessage2(ChatMessage msgModel) {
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
        if (response.getRoomId() != getRoomId()) {
            return;
        }

        // List type 0 fills the top-user strip and type 1 goes to the contribution panel. Any
        // other type is ignored. The anchor uid is 0 when anchorInfo is null.
        if (response.getRoomMode().getMode() == 0) {
            List<Constant.UserInfo> list = response.getUsers(anchorInfo != null ? anchorInfo.getAnchorUid() : 0L);
            Logger.d("room_modify", "onTopUserListResponse size " + (list != null ? list.size() : 0));
            topHolder.setTopUsers(list);
            topHolder.refreshTopUsers();
            topHolder.setTotalCount(response.getTotal());
        } else if (response.getRoomMode().getMode() == 1) {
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

    public PanelGift getGiftModelById(long giftId) {
        Logger.d(logTag, "getGiftModelByIdFromMap  globalGiftModelsMap size " + giftCache.size() + " giftid " + giftId);
        PanelGift giftModel = giftCache.get(giftId);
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
        ChatMessage chat = new ChatMessage();
        chat.setSourceType(1);
        chat.setMsgType(1004);
        chat.setContent(SafeStringFormatter.format(getString(R.string.live_msg_purple), SafeStringFormatter.format(getString(R.string.room_broadcast_format), message.replace("\n", "<br/>")), ""));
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
                        chatHolder2.onRoomTypeChanged(event.getGameMode(), getRoomId(), getAuthorUid(), myPosition);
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
                                    if (GameMode.DrawGuessMode.INSTANCE == LiveRoomBase.getGameModeOf(LiveRoomBase.this)) {
                                        return LiveBaseUtil.isTouchInView(halfScreenGameView, x, y, LiveRoomBase.getHostWindowForTap(LiveRoomBase.this));
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onScroll(@NonNull MotionEvent event) {
                                    if (GameMode.DrawGuessMode.INSTANCE == LiveRoomBase.getGameModeOf(LiveRoomBase.this)) {
                                        return LiveBaseUtil.isTouchInView(halfScreenGameView, event.getX(), event.getY(), LiveRoomBase.getHostWindowForScroll(LiveRoomBase.this));
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onDown(@NonNull MotionEvent event) {
                                    if (GameMode.DrawGuessMode.INSTANCE == LiveRoomBase.getGameModeOf(LiveRoomBase.this)) {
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
        if (EmptyChecks.isNotEmpty(holders)) {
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

    public void onGiftListResponse(GiftListData response) {
        if (response == null || ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS != response.getCode() || !CollectionUtils2.isNotEmpty(response.getGifts())) {
            return;
        }

        // Both collections are cleared and refilled from the same response. A duplicate gift id
        // stays twice in the list, but only the later one remains in the map.
        giftById.clear();
        giftList2.clear();

        giftList2.addAll(response.getGifts());
        for (PanelGift giftModel : response.getGifts()) {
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
    public void onAllGiftListResponse(GiftListData event) {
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

    /**
     * 根据传入的UserInfo生成进场消息
     */
    public synchronized void onUserLogin(final ConnectorSystem.SystemUser model, final ChatMessage msg, Constant.UserInfo userInfo) {
        if (userInfo == null || model.getIsReconn()) {
            return;
        }
        boolean isRealAdd = false;
        boolean canShowMountAni = userInfo.getMountId() > 0 && canShowMount(userInfo.getUId(), userInfo.getMountId());
        LogUtils.d("onUserLoginMessage", "用户进场 uid = " + userInfo.getUId() + " ,canShowMountAni = " + canShowMountAni + " ,getHighWorthFlag = " + userInfo.getHighWorthFlag() + " mountId = " + userInfo.getMountId() + " ,getIsShowHighText = " + model.getIsShowHighText() + " userInfo " + userInfo.toString() + " ,isLiveHouse = " + isRoomInvisible());
        if (canShowMountAni) {

            // Throttle window is 3600000 ms (60 minutes) in a live house and 600000 ms (10
            // minutes) elsewhere. The time is stored only once the mount is actually shown, so a
            // suppressed entry does not restart the window.
            boolean hasHighLevelHint = isShownRecently(buildEnterKey("mount", userInfo.getUId()), isRoomInvisible() ? 3600000 : TimeUnit.MINUTES.toMillis(10));
            LogUtils.debug("onUserLoginMessage hasHighLevelHint = " + hasHighLevelHint);
            if (!hasHighLevelHint) {
                MallMountInfo.MountInfo mountInfo = getMountInfo2(userInfo.getUId(), userInfo.getMountId());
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
                millis = isRoomInvisible() ? 3600000L : TimeUnit.MINUTES.toMillis(5);
            } else {
                mclass = "normal";
                millis = isRoomInvisible() ? 3600000L : TimeUnit.MINUTES.toMillis(1);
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
                    EnterRoomModel enterRoomModel = new EnterRoomModel(roomEnterTextByLevel.getAnimation(), LiveBaseUtil.getUserName(userInfo), userInfo.getUserIcon(), userInfo.getUserGrade());
                    LogUtils.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " EnterRoomModel " + enterRoomModel.toString());
                    // For the current user the local VIP grade is used instead of reading it from
                    // the user labels.
                    if (userInfo.getUId() == UserSettings.getUid()) {
                        enterRoomModel.setVipLevel(UserSettings.getVipGrade());
                    } else {
                        enterRoomModel.setVipLevel(LiveBaseUtil.getVipGrade(userInfo.getUserLabelsList()));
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
                } else if (LiveBaseUtil.isGuestRegister(userInfo.getRegisterType())) {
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
     * A purchase failed for lack of money: as for a single send (onGiftSendResult), the gift
     * button is told the price of the gift that could not be paid (gifto gifts their gifto price).
     */
    private void showMoneyNotEnough(int currencyType, GiftInfo buyModel) {
        PanelGift giftModel = buyModel.getGiftModel();
        long price = giftModel == null ? 0 : giftModel.isGifto() ? giftModel.getGiftoPrice() : giftModel.getPrice();
        Logger.d(logTag, "showMoneyNotEnough currencyType " + currencyType + " price " + price);
        liveHolder.giftButton.onMoneyNotEnough(price);
    }

    /**
     * Applies the result of a gift purchase. A null model or result is ignored. Both SC_SUCCESS
     * and GIFTO_MALL_REQUEST_SUCCESS count as success. Failure codes not listed below are ignored
     * without feedback.
     */
    public void handleGiftBuyResult(GiftInfo buyModel, boolean needRefill) {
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
                boolean isLogin = buyModel.getReceiverId() != getAuthorUid();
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
                Navigator.openWeb(manager.getContext(), APIConfigs.getGtoRechargeUrl());
            } else if (ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT == buyModel.getResult().getCode()) {
                manager.showToastSys(StringUtils.format(manager.getString(R.string.gift_for_vip_x), buyModel.getGiftInfo().getVipLevel()));
            } else if (ResultResponse.Code.GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY == buyModel.getResult().getCode()) {
                manager.showAlertSingleBtn(R.string.gifto_can_not_receive);
            }
        } else {
            if (anchorInfo != null && anchorInfo.getUid() != buyModel.getReceiverId()) {
                AnalyticsTracker.onEvent("chatroom_sendgift_others_success");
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
                final PanelGift giftModel = buyModel.gift;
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
                    AnalyticsTracker.trackCountryEvent(manager.getContext(), "barrage_success_people");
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
                        AnalyticsTracker.onEvent("user_bulletscreen");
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

    private List<GiftLabel> giftLabels = new ArrayList<>();

    /** The gift panel's label tabs of the last gift list. */
    private void updateGiftLabels(GiftListData response) {
        giftLabels = new ArrayList<>(response.getGiftLabels());
    }

    public List<GiftLabel> getGiftLabels() {
        return giftLabels;
    }

    /** The sent gift becomes the room's current gift and the gift timers start over from it. */
    private void onGiftSent(GiftInfo buyModel) {
        if (buyModel.getGiftModel() != null) {
            currentGift = buyModel.getGiftModel();
        }
        checkRoomTimer();
    }

    /** The room's own gift list (the panel's gifts and labels) is replaced by a new one. */
    private void updateGiftList(GiftListData response) {
        parseGiftLabelData(response);
        if (liveHolder != null) {
            liveHolder.refreshGifts();
        }
    }

    public void onGiftResponse(GiftListData response) {
        if (response != null && ResultResponse.Code.SC_SUCCESS == response.getCode()) {
            if (CollectionUtils.isNotEmpty(response.getGiftGroups())) {
                updateGiftList(response);
                LogUtils.d("gift_list", "onGiftResponse size " + response.getGifts().size() + " scene = " + response.getScene());
                liveHolder.setGiftTabs(response.getTabs());
            }
        }
    }


    public void updateUserList(List<com.ixdevex.uplive.live.wallpaper.model.LiveWallPaperModel> userInfos) {
        if (liveHolder != null) {
            liveHolder.showWallPaper(userInfos);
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
        PanelGift giftModel;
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
        Logger.d(logTag, "handleMsgGift response " + response + " msgid " + chatMessage.getGMessage().getMsgId());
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
        gift.setReceiverUid(getAuthorUid());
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
            showAlert(SafeStringFormatter.format(getString(R.string.violation_report_content), TimeUtil.formatDate(uiHandler.getContext(), violationInfo.getTime()), TimeUtil.formatExpireTime(violationInfo.getExpireTime())));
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
    public void onGuardInfoResponse(GuardNumInfo response) {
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
                roomInfo.setMountId((int) response.getGuardInfo().getUserMountId());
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
            return roomInfo.isLiveHouse();
        }
        return false;
    }

    /**
     * Nothing changes unless the response has at least one label. giftList is then fully replaced,
     * not merged.
     */
    public void parseGiftLabelData(GiftListData giftListResponse) {
        Logger.d("gift_list", "parseGiftLabelData giftListResponse = " + giftListResponse + " ,globalGiftModelsMap size = " + giftCache.size());
        if (giftListResponse != null && !CollectionUtils2.isEmpty(giftListResponse.getGiftLabels())) {
            updateGiftLabels(giftListResponse);
            giftList.clear();
            giftList.addAll(giftListResponse.getGiftModels());
            if (CollectionUtils2.isNotEmpty(giftList)) {
                for (PanelGift giftModel : giftList) {
                    // If several gifts have type 21, the last one in list order is the id that
                    // stays stored.
                    if (giftModel != null && giftModel.getGiftType() == 21) {
                        UserPreferences.setMultiPriceGiftId((int) giftModel.getGiftId());
                        Logger.d("gift_list", "parseGiftLabelData find multi price = " + giftModel);
                    }
                }
            }
            Logger.d("gift_list", "parseGiftLabelData getGiftModels = " + giftListResponse.getGiftModels().size());
            liveHolder.setGiftList(giftListResponse);
            liveHolder.updateLiveNumbers(giftListResponse.numberModels);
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
                    PanelGift giftModel = getGiftModelById(giftListResponse.getDefaultGiftId());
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
                    long guideTime = UserPreferences.getGiftGuideTime(getRoomId());
                    // the stored value is compared against today's date (yyyyMMdd) times ten
                    if (guideTime == 0L || guideTime
                            <= Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) * 10L) {
                        liveHolder.scheduleGiftGuide(60000L, true);
                    }
                }
            }
            // The gift holder is told last, after the list, treasure and guide state are set.
            liveHolder.giftHolder.onGiftListLoaded();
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
        if (isPking() && pkModel != null) {
            // Red packs are refused during PK only while the countdown is between 1 and 30000
            // inclusive. A countdown of 0 or a missing pkModel allows them.
            if (pkModel.getPkLeftTime() > 0 && pkModel.getPkLeftTime() <= 30000L) {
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
                LiveWebViewDialog dialog = Navigator.openWebView(uiHandler, webViewDialog, new WebViewModel().setUrl(mUrl).setUid(getAuthorUid()).setRoomId(getRoomId()));
                if (dialog != null) {
                    webViewDialog = dialog;
                }
            } else {
                Navigator.openWebView(uiHandler, null, new WebViewModel().setUrl(mUrl).setUid(getAuthorUid()).setRoomId(getRoomId()));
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
            if (BuildVariant.isDebug()) {
                Logger.d(logTag, "canShowMsg is ok type = " + chatMessage.getType() + " ,userInfo = " + userInfo + " ,getMessage = " + chatMessage.getMessage());
            }
            return true;
        } else if (GuardChecker.INSTANCE.canShowAds() && chatMessage.getType() != 47 && chatMessage.getType() != 43 && chatMessage.getType() != 11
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
        // The panel is created, bound to rootView and added to holders only on first call, so
        // it is registered once.
        if (bottomPanel == null) {
            bottomPanel = new LiveInputHolder(uiHandler);
            bottomPanel.initViews(rootView);
            addHolderToAllList(bottomPanel);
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
        getLiveBottomHolder().onSoundSwitch();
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
        Logger.d("chatroom", "onReceiveMsg livetxt_msg " + chatMessage.getGMessage().getMsgId());
        if (chatMessage.getMessage() != null && chatMessage.getMessage() instanceof ConnectorUser.UserResponse) {
            ConnectorUser.UserResponse response = (ConnectorUser.UserResponse) chatMessage.getMessage();
            if (CollectionUtils2.isNotEmpty(response.getUReqList())) {
                for (ConnectorUser.UserRequest userRequest : response.getUReqList()) {
                    if (BuildVariant.isDebug()) {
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

    /** A treasure of the room opened (room config or after the gift list): the bottom bar counts it down. */
    public void showTreasure(TreasureInfo treasure) {
        if (liveHolder != null && liveHolder.getTreasureHolder() != null) {
            liveHolder.getTreasureHolder().showTreasure(treasure);
        }
    }

    public boolean isVoiceRoom() {
        return roomInfo != null && roomInfo.isVoiceLive();
    }

    /** The enterTimeMap key of a user's entrance effect of one kind ("mount", "newuser", "normal"). */
    private static String buildEnterKey(String kind, long uid) {
        return kind + "_" + uid;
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

    /**
     * The model is built when the posted task runs, so the user name is read then, not at call
     * time.
     */
    public void postGiftAnimation(String giftName, String giftWebpUrl, String giftAudioUrl, int re, Constant.UserInfo toUser) {
        manager.post(new Runnable() {
            @Override
            public void run() {
                GiftSendModel model = new GiftSendModel(giftName, giftWebpUrl, UserPreferences.getUserName(), re, toUser);
                getGiftPanelHolder(LiveRoomBase.this).playEnterAnimation(model, giftAudioUrl);
            }
        });
    }

    public void onLiveStatusChange(int status) {
        liveHolder.updateLiveStatus(status);
    }

    public void stopStreamCallback() {
        if (bottomBar != null) {
            bottomBar.stop();
        }
    }

    public void clearEnterTimeMap() {
        enterTimeMap.clear();
    }

    /**
     * 0 when no room info is set.
     */
    public long getRoomLiveHouseUid() {
        if (roomInfo != null) {
            return roomInfo.getLiveHouseUid();
        }
        return 0;
    }

    /**
     * False when there is no PK status yet.
     */
    public boolean isPking() {
        return pkModel != null && pkModel.isPking();
    }

    /**
     * multiHolder must be set before turn-table responses arrive.
     */
    public void dispatchTurnTableResponse(ResponseBaseModel responseBaseModel) {
        multiHolder.onTurnTableResponse(responseBaseModel);
    }

    /**
     * true starts camera capture and false stops it. Nothing else is toggled.
     */
    public void setPushVideo(boolean activate) {
        Logger.d(logTag, "setPushVideo=" + activate);
        if (activate) {
            startCameraCapture();
        } else {
            stopCapture();
        }
    }

    /**
     * Only one pending 7080 message is kept, so repeated calls do not stack timers. A call made
     * while one is pending keeps the old delay.
     */
    public void scheduleConferenceReauth() {
        Logger.info("startConferenceReauthTimer," + this);
        if (manager != null && !manager.hasMessages(7080)) {
            // 24 * 60 * 1000 = 1,440,000 ms, the fallback used when there is no room info or its
            // keep time is six minutes or less.
            int delayTime = 24 * 60 * 1000;
            // re-auth six minutes before the room's keep time runs out, if it is long enough
            if (roomInfo != null && roomInfo.getKeepTime() > 6 * 60 * 1000) {
                // For example, a keep time of 1,800,000 ms (30 min) gives a delay of 1,440,000 ms.
                // The int cast holds only while keepTime - 360,000 fits in an int, about 24.8
                // days.
                delayTime = (int) (roomInfo.getKeepTime() - 6 * 60 * 1000);
                Logger.info("startConferenceReauthTimer.start.delayTime=" + delayTime + ",keepTime=" + roomInfo.getKeepTime());
            } else {
                Logger.info("startConferenceReauthTimer.start.delayTime=" + delayTime);
            }
            manager.sendEmptyMessageDelayed(7080, delayTime);
        }
    }

    public void dismissBalloonDialog() {
        if (balloonDialog != null) {
            balloonDialog.dismissAll();
        }
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    /**
     * onPkMessage and the holder loop see every message. The multi-live holders and the type
     * switch run only in a multi-live room.
     */
    public void handleMultiLiveMsg(ChatMessage msg) {
        Logger.d("handleMultiLiveMsg", " mul " + msg.getContent());
        onPkMessage(msg);
        if (isMultiLiveRoom2()) {
            multiHolder.handleMultiLiveMsg(msg);
            bottomHolder3.onMultiLiveMsg(msg);
            // Read after multiHolder has handled the message, so the bottom holder gets the state
            // this message produced.
            liveHolder.updateMultiLiveState(multiHolder.getMultiLiveState());

            // In a multi-live room the content is cast without a check, so it must be a
            // MultiliveMsg.
            ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) msg.getContent();
            switch (multiliveMsg.getType()) {
                case 16:
                    handleMultiLiveNotify(msg, multiliveMsg);
                    break;
                case 23:
                    onMultiLiveOver();
                    break;
                // Other types reach only the holders above and the loop below.
                default:
                    break;
            }
        }

        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.onMultiLiveMsg(msg);
            }
        }
    }

    public boolean isPkHolderShowing() {
        return decorGiftHolder != null && decorGiftHolder.isShowing();
    }

    public void dispatchTurnTableInvite(ResponseBaseModel responseBaseModel) {
        multiHolder.onTurnTableInviteResponse(responseBaseModel);
    }

    public void refreshTopHolder() {
        topHolder.refresh();
    }

    /**
     * The PK state event is posted before any conference views are torn down.
     */
    public void startPkStreaming(final ZegoParams zegoParams, final long pkUid) {
        Logger.d(logTag, "startPKStreaming " + "pkZegoParams " + zegoParams + " pkUid " + pkUid);
        EventBusUtils.post(new PkStateEvent(true));
        // The window map and the top container are cleared together, so neither keeps entries for
        // views the other dropped.
        if (conferenceWindows.size() != 0 || topContainer.getChildCount() > 0) {
            topContainer.removeAllViews();
            conferenceWindows.clear();
        }

        View stickerContainer = rootView.findViewById(R.id.stickerContainer);
        stickerContainer.setVisibility(View.GONE);
        // Reports the visibility change to the GrowingIO SDK, as setVisibility alone does not.
        VdsAgent.onSetViewVisibility(stickerContainer, View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelUpdateEvent event) {
        // A null event or a missing model is ignored. Holders are told only after the model is
        // updated, and visibility is recomputed last.
        if (event != null && liveModel != null) {
            liveModel.update(event.getData());
            if (CollectionUtils2.isNotEmpty(holders)) {
                for (BaseLiveHolder holder : holders) {
                    holder.onModelUpdated();
                }
            }
            updateVisibility();
        }
    }

    /**
     * The event must be non-null. The enter-time reset and the notice update happen even when
     * there is no current room info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomModifyEvent event) {
        if (event.getRoomInfo() != null && event.getRoomInfo().isResetEnterTime()) {
            clearEnterTimeMap();
        }
        if (!TextUtils.isEmpty(event.getMessage())) {
            if (anchorInfo != null) {
                anchorInfo.updateNotice(event.getMessage());
            }
        }
        // Only these fields are copied into the existing room info. Holders are notified only when
        // the copy happens, and the holder list must be non-null here.
        if (roomInfo != null && event.getRoomInfo() != null) {
            roomInfo.setFee(event.getRoomInfo().getFee());
            roomInfo.setRoomType(event.getRoomInfo().getRoomType());
            roomInfo.setGift(event.getRoomInfo().getGift());
            roomInfo.setPrivateLiveFlag(event.getRoomInfo().isPrivateLiveFlag());
            roomInfo.setRoomCover(event.getRoomInfo().getRoomCover());
            roomInfo.setRoomTitle(event.getRoomInfo().getRoomTitle());
            roomInfo.setUserRoomHisId(event.getRoomInfo().getUserRoomHisId());
            Logger.d("room_modify", "LiveStartModifySuccess update currentUserRoomInfo " + roomInfo);
            for (BaseLiveHolder holder : holders) {
                holder.onRoomInfoUpdated();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CapturePlaybackEvent event) {
        DialogFragment fragment = CapturePlaybackDialog.Companion.create(manager, event.getVideoPath(), event.getCoverPath(),
                anchorInfo, getShareContent(), UserPreferences.getUserName(), getShareTitle(), getAuthorUid(), true, getShareLink());
        // Showing a DialogFragment after the host has saved its state throws
        // IllegalStateException. It is logged and the dialog is not shown.
        try {
            FragmentManager supportFragmentManager = manager.context.getSupportFragmentManager();
            fragment.show(supportFragmentManager, "CaptureDialog");
            VdsAgent.showDialogFragment(fragment, supportFragmentManager, "CaptureDialog");
        } catch (IllegalStateException e) {
            Logger.error(e);
        }
    }

    private static void onDialogClick(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
    }

    private void resetState() {
    }

    public void onHostChanged() {
    }

    public void onSeatChanged(SeatCallback seatCallback) {
    }

    public void onCameraReset() {
    }

    public void setLiveFlag(boolean live) {
    }

    public void setLiveRoomUI(boolean flag) {
    }

    public void onMicStateChanged() {
    }

    public void onPkStreamingStop(ZegoParams params, long pkUid) {
    }

    public void onCountChanged(int online, int fans) {
    }

    public void onNoticeMsg(ChatMessage msg) {
    }

    public abstract LiveBottomHolder createBottomHolder();

    public void onConferenceReady() {
    }

    /** The balloon game's config (4149, after its entry icon): the game's main dialog shows it. */
    public void setActionCallback(ActionCallback actionCallback) {
        if (actionCallback == null) {
            liveManager.showNetErrorToast();
            return;
        }
        if (balloonDialog == null) {
            balloonDialog = new BalloonMainDialog(this, liveManager);
        }
        balloonDialog.showWithConfig(actionCallback);
    }

    public void onLiveEnd() {
        liveEnded = true;
    }

    /** Between onResume and onPauseRoom: the room is in front. */
    public boolean isResumed() {
        return resumed;
    }

    public boolean isLiveEnded() {
        return liveEnded;
    }

    // The pieces read these under other names.
    public boolean isHost() {
        return isAnchor;
    }

    public boolean isAuthor() {
        return isAnchor;
    }

    public boolean isVideoRoom() {
        return !isVoiceRoom();
    }

    public boolean isLandscapeMode() {
        return isLandscape();
    }

    public int getGameState() {
        return gameState;
    }

    public int getGameType() {
        return gameType;
    }

    /** The room's bottom bar (LiveGestureHintHolder shows its multi-guest hint). */
    public LiveBottomHolder bottomHolder() {
        return liveHolder;
    }

    public LiveBottomHolder getLiveHolder() {
        return liveHolder;
    }

    public LiveTopHolder getLiveTopHolder() {
        return topHolder;
    }

    public long getRoomOwnerUid() {
        return getRoomInfo() != null ? getRoomInfo().getRoomOwnerUid() : getAuthorUid();
    }

    public boolean isWebpPlaying() {
        return isWebpPlaying;
    }

    public FollowGuideHolder getFollowHolder() {
        return followGuideHolder;
    }

    /** The room builds and keeps its holders itself, so it is their holder manager. */
    public LiveRoomBase getHolderManager() {
        return this;
    }

    public LiveMsgListHolder getMsgListHolder() {
        return msgListHolder;
    }

    public HalfScreenGameHolder getGameHolder() {
        return gameHolder;
    }

    public void resetRoom() {
        resetRoomState();
    }

    public void showErrorToast(int resId) {
        uiHandler.showToastSys(resId);
    }

    public void showAlert(String message) {
        uiHandler.showAlert(message);
    }

    /** A new PK's streams: the pieces' name for startPkStreaming. */
    public void startPkSession(ZegoParams zegoParams, long pkUid) {
        startPkStreaming(zegoParams, pkUid);
    }

    /** The same PK pushed again: its streaming session ends before it goes on. */
    public void finishPkSession() {
        if (pkModel != null) {
            onPkStreamingStop(pkModel.getZegoParams(), pkModel.getPkWithUid());
        }
    }

    public void finishPk() {
        onPkStop();
    }

    /** The PK holder shows the room's PK while one runs. */
    public void setPkStarted(boolean started) {
        if (pkHolder != null) {
            pkHolder.setData(started ? pkModel : null);
        }
    }

    public void refreshPkUi() {
        updatePkStatus();
        if (pkHolder != null) {
            pkHolder.setData(isPking() ? pkModel : null);
            pkHolder.refreshView();
        }
    }

    public boolean isReleased() {
        return !isInLiveRoom();
    }

    /** The viewer controls this room (an admin of the room). */
    public boolean isRoomControl() {
        return isAdmin();
    }

    // The room's share card: the room's title, its anchor and its link.
    public String getShareContent() {
        return getRoomTitle2();
    }

    public String getShareTitle() {
        return getAuthorUserName();
    }

    public String getShareLink() {
        return getRoomUrl();
    }

    private boolean isShownRecently(String key, long interval) {
        return isRecentlyShown(key, interval);
    }

    public void saveGiftAnimationReport(String type) {
        saveGiftAniMob(type);
    }

    public void updateGoldGifts(List<GoldGiftModel> goldGifts) {
        cacheGifts(goldGifts);
    }

    public void jumpToRoom(LiveListModel model) {
        jumpToAnotherRoom(model);
    }

    private void handleSystemNotice(ChatMessage msg) {
        dispatchSystemNotice(msg);
    }

    public void addSystemTextMsg(String content, String fromopt, String extra) {
        addCommonSystemMessage(content, fromopt, extra);
    }

    private void applyOrientation(Configuration configuration) {
        applyConfiguration(configuration);
    }

    /** The delayed hint popup closes (landscape, pause). */
    private void hidePopup() {
        hideDelayHintPopup();
    }

    /** The bottom bar's menus and panels close (landscape, pause). */
    private void hideOtherPanels() {
        if (liveHolder != null) {
            liveHolder.dismissRootPopups();
        }
    }

    /** Records a pet-fight message; false when it is stale or repeats the current one. */
    private boolean setFightData(ChatMessage msg) {
        return isFightChanged(msg);
    }

    /** The room config's pending pet fight, shown as a fight message. */
    public void showUserFight(ChatMessage msg) {
        handleMsgFight(msg);
    }

    /** A popup of the room (its hint or a holder's) is up. */
    public boolean isPopupShowing() {
        return (popupWindow != null && popupWindow.isShowing()) || isAnyHolderShowing();
    }

    /** The rank panel (PK and room ranks) is the profile holder's. */
    public ProfileHolder getPkRankHolder() {
        return profileHolder;
    }

    // What the holders reach through their live session's controller (this room).
    public PanelGift getMemberInfo(long id) {
        return getGiftModelById(id);
    }

    /** The viewer's subscription to the room changed: the holders take the new flag. */
    public void setSubscribed(boolean subscribed) {
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                if (holder != null) {
                    holder.setSubscribedChildren(subscribed);
                }
            }
        }
    }

    /** The live switch changed: the room redraws what it shows. */
    public void onSwitchChanged() {
        updateVisibility();
    }

    /** Whether this room's page is still open (not finishing). */
    public boolean isInLiveRoom() {
        return fragment != null && fragment.getContext() != null && !fragment.getContext().isFinishing();
    }

    public abstract boolean isPlayingLive();

    public boolean isPkAllowed() {
        return false;
    }

    public void setMultiHintFlag(boolean isHint) {
    }

    public void onFansGroupTaskLoaded(FansApiGroupTaskPage.Response response) {
    }

    public void onTreasureMsg(ChatMessage msg) {
    }

    public void setVisibilityFlag(boolean visibility) {
    }

    public void onHostInfoCallback(HostInfoCallback hostInfoCallback) {
    }

    public void setVisibilityHandMsg() {
    }

    /**
     * -1 marks an unset id.
     */
    public long getUnsetId() {
        return -1;
    }

    public void onChatMessage(ChatMessage msg) {
    }

    public void onConferenceClosed() {
    }

    public abstract long getLiveUid();

    public void onFrameAvailable() {
    }

    public void onStateChanged(int state) {
    }

    public void onFrameStopped() {
    }

    public void onTextMessage(String str) {
    }

    // ---- The page manager and the room's own fields under the names the message router, the
    // ---- delayed-gift icon and the conference windows reach them by (the split pieces' accessors).
    public static LiveManager getStickerHandler(LiveRoomBase room) { return room.handler; }
    public static LiveManager getFragmentWrapper(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHostWrapper(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHostToaster(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHostToaster2(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHostOwner2(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHost(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHostBase(LiveRoomBase room) { return room.handler; }
    public static LiveManager getWindowHandler(LiveRoomBase room) { return room.handler; }
    public static LiveManager getUserClickSendHandler(LiveRoomBase room) { return room.handler; }
    public static LiveManager getUserClickMessageHandler(LiveRoomBase room) { return room.handler; }
    public static LiveManager getJoinSendHandler(LiveRoomBase room) { return room.handler; }
    public static LiveManager getJoinMessageHandler(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHostWindowForTap(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHostWindowForScroll(LiveRoomBase room) { return room.handler; }
    public static LiveManager getHostWindow(LiveRoomBase room) { return room.handler; }

    public static View getHostView2(LiveRoomBase room) { return room.rootView; }

    /** The preference key that says whether the delayed-gift hint is still to be shown. */
    public static String getLastPkUuid(LiveRoomBase room) { return room.delayHintKey; }

    public static boolean getDelayGiftPaused(LiveRoomBase room) { return room.delayHintEnabled; }

    public static void setDelayGiftPaused(LiveRoomBase room, boolean enabled) { room.delayHintEnabled = enabled; }

    /** Set once the storage hint was seen, so the anchor is not asked for storage again. */
    public static void setWebpPlaying(LiveRoomBase room, boolean storageHintSeen) { room.storagePermissionRequested = storageHintSeen; }

    /** Gift messages wait for the room's gift list: until it has arrived no gift id can be resolved. */
    public static boolean hasPendingGiftIds(LiveRoomBase room) {
        return room.giftCache.size() == 0 && room.giftById.size() == 0;
    }

    /** The gift animation holder that plays local sends. */
    public static LiveAnimationHolder getGiftPanelHolder(LiveRoomBase room) { return room.animationHolder; }

    /** Plays the tapped delayed gift and takes it off the queue. */
    public static void dispatchDelayGift(LiveRoomBase room, DelayGiftInfo info) {
        room.removeDelayGift(info);
    }

    public static void dispatchReason(LiveRoomBase room, String reason) {
        Logger.d(room.logTag, "delayGift dispatch reason " + reason);
    }

    // ---- Message router targets (onReceiveMsg).
    public static void handlePkMessage(LiveRoomBase room, ChatMessage msg) { room.handlePkMsg(msg); }
    public static void onSystemNotice(LiveRoomBase room, ChatMessage msg) { room.onSystemNotice(msg); }
    public static void onForceOut(LiveRoomBase room, ChatMessage msg) { room.onForceOut(msg); }
    public static void handleMultiFollowMsg(LiveRoomBase room, ChatMessage msg) { room.handleMultiFollowMsg(msg); }
    public static void handleLinkMessage(LiveRoomBase room, ChatMessage msg) { room.liveHolder.handleMessage(msg); }
    public static void forwardMsg(LiveRoomBase room, ChatMessage msg) { room.handleNormalMessage(msg); }
    public static void forwardRoomMsg(LiveRoomBase room, ChatMessage msg) { room.onRoomMsg(msg); }
    public static void handleRedPacketMsg(LiveRoomBase room, ChatMessage msg, boolean lucky) { room.handleNewRedPackMessage(msg); }
    public static void handleLuckyRedPacket(LiveRoomBase room, ChatMessage msg) { handleRedPacketMsg(room, msg, true); }
    public static void handleDialogMsg(LiveRoomBase room, ChatMessage msg) {
        if (room.dialogController != null) {
            room.dialogController.onStateUpdate(msg, null);
        }
        room.liveHolder.handleMessage(msg);
    }
    public static void handleFirstRechargeMsg(LiveRoomBase room) { room.liveHolder.refreshBottom(); }
    public static void handleMultiNoticeMsg(LiveRoomBase room, ChatMessage msg) { room.handleMultiLiveMsg(msg); }
    public static void handleTeenageMsg(LiveRoomBase room, ChatMessage msg) { room.showChatMessage(msg); }
    public static void handleWatcherMsg(LiveRoomBase room, ChatMessage msg) { room.showChatMessage(msg); }
    /** A kick names the kicked user: the local user leaves like a force-out, the others see the notice. */
    public static void handleKickMsg(LiveRoomBase room, ChatMessage msg) {
        if (msg.getUserInfo() != null && msg.getUserInfo().getUId() == UserSession.getUid()) {
            room.onForceOut(msg);
        } else {
            room.showChatMessage(msg);
        }
    }
    public static void handleScreenshotReportMsg(LiveRoomBase room, ChatMessage msg) { room.showChatMessage(msg); }
    public static void handlePushNewMsg(LiveRoomBase room, ChatMessage msg) { room.showChatMessage(msg); }
    public static void handleWealthRankMsg(LiveRoomBase room, ChatMessage msg) { room.showChatMessage(msg); }
    public static void handleStatusUpdateMsg(LiveRoomBase room, ChatMessage msg) { room.showChatMessage(msg); }
    public static void handleRoomOwnerMsg(LiveRoomBase room, ChatMessage msg) { room.showChatMessage(msg); }
    public static void handleBroadcastUpdateMsg(LiveRoomBase room, ChatMessage msg) { room.showChatMessage(msg); }

    private void dispatchChatMessage(ChatMessage msg) { showChatMessage(msg); }
    private void forwardSeatMsg(ChatMessage msg) { liveHolder.handleMessage(msg); }
    private void handleTreasureMsg(ChatMessage msg) { onTreasureMsg(msg); }
    private void handleRoomStatus(ChatMessage msg) { liveHolder.handleMessage(msg); }
    private void handleFerrariMsg(ChatMessage msg) { showChatMessage(msg); }

    /** A mount message shows the rider's mount over the room, then the text in the chat. */
    private void handleMountMsg(ChatMessage msg) {
        if (msg.getUserInfo() != null && msg.getUserInfo().getMountId() > 0) {
            showMountAvatar(msg.getUserInfo());
        }
        showChatMessage(msg);
    }

    /** Types 15 (enter) and 16 (leave) of the system user broadcast. */
    private void dispatchSystemUserBroadcast(ChatMessage chatMessage) { handleUserLoginAndOutMessage(chatMessage); }

    private void handleMsgDefault(ChatMessage chatMessage) { showChatMessage(chatMessage); }

    private void processMsgType34(ChatMessage model) { liveHolder.handleMessage(model); }

    private void enterLiveRoom(LiveListModel model) { jumpToAnotherRoom(model); }

    private void onMarqueeCancel(DialogInterface dialog, int which) { dialog.dismiss(); }

    private void onMarqueeConfirm(LiveListModel model, DialogInterface dialog, int which) {
        dialog.dismiss();
        jumpToAnotherRoom(model);
    }

    /** A PK starts only in a started, non-multi room. */
    private boolean canStartPkNow() { return isLiveStarted && !isMultiLiveRoom2(); }

    private void handlePkStart(ChatMessage msg, boolean isRefresh) { startPk(msg, isRefresh); }

    private boolean isInPk() { return isPking(); }

    private void showPkText(String text) {
        if (!TextUtils.isEmpty(text)) {
            addNoticeMessage(text);
        }
    }

    private long getLocalUid() { return UserSession.getUid(); }

    public List<Long> getConferenceUids() {
        List<Long> uids = new ArrayList<>();
        for (int i = 0; i < conferenceWindows.size(); i++) {
            uids.add(conferenceWindows.keyAt(i));
        }
        return uids;
    }

    public boolean isLiveShow() { return isAnchor; }

    /** A live house's anchor room is its owner's room. */
    public long getLiveHouseAnchorRoomId() { return getRoomInfo() != null ? getRoomInfo().getRoomOwnerUid() : 0L; }

    /** The live house whose play list the watch side asks for (LiveWatchManager 4158) is this room. */
    public long getHouseRoomId() { return getRoomId(); }

    /** The selected gift is the pet-fight gift the viewer holds, if any. */
    private PanelGift getSelectedGift() {
        ChatMessage fight = pokemonHolder != null ? pokemonHolder.getFightMessage() : null;
        return fight != null && fight.getProtoMessage() instanceof ConnectorUser.UserFight
                ? getGiftModelById(((ConnectorUser.UserFight) fight.getProtoMessage()).getGiftId()) : null;
    }

    /** A viewer waits for a pet fight while a fight message is held and not yet answered. */
    private boolean isPokemonWaiting() { return pokemonHolder != null && pokemonHolder.getFightMessage() != null; }

    private void onPokemonFight(ChatMessage msg) {
        if (pokemonHolder != null) {
            pokemonHolder.refresh();
        }
    }

    /** The queue's head becomes the current delayed gift: its icon is shown and its files fetched. */
    private void playDelayGift(boolean isStart) { updateDelayGiftView(isStart); }

    private void showDownloadDone() {
        progressView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showDownloadingIcon() {
        loadingView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    private void updateLayout(boolean force) { setPlayingState(force); }

    private void clearRoomViews() { resetViews(); }

    private void updateRoomModeViews() {
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                if (holder != null) {
                    holder.refreshView();
                }
            }
        }
    }

    /** Shows or hides every holder; a full show also refreshes them for the current orientation. */
    private void hideOrShowAll(boolean show) { showOrHideHolders(show); }

    private void refreshHolderState(boolean isOpen) { updateRoomModeViews(); }

    private void refreshGameState() {
        if (liveHolder != null) {
            liveHolder.refreshBottom();
        }
    }

    private int getCurrentGameId() {
        return TextUtils.isEmpty(gameId) || !TextUtils.isDigitsOnly(gameId) ? 0 : Integer.parseInt(gameId);
    }

    private void initLoadingView() {
        loadingView = rootView.findViewById(R.id.sdPlay);
    }

    private void initLayout() { setPlayingState(false); }

    private void refreshGiftPanel(boolean force) {
        if (liveHolder != null) {
            liveHolder.refreshGifts();
        }
    }

    /** The system notice of a guard's entry goes to the chat like the room's other notices. */
    private void onGuardEntered(ChatMessage message) { liveHolder.handleMessage(message); }

    /** A per-user copy of a broadcast gets the same sender refresh and top-three marks as a received message. */
    private void prepareMessage(ChatMessage message) {
        updateCurrentUserInfo(message);
        applyTopThree(message);
    }

    /** Room data kept on the device, loaded off the constructor: the hint store the holders read (initLiveHints) and the red-packet texts. */
    private void initRoomData(LiveManager manager) { initLiveHints(manager); }

    /** The enter effect of one user from the enter broadcast: the user-login path (mount, level text). */
    private void showEnterEffect(ConnectorSystem.SystemUser user, ChatMessage userMessage, Constant.UserInfo userInfo) {
        onUserLogin(user, userMessage, userInfo);
    }

    /** Broadcast type 8 is a room-wide system text. */
    private void handleSystemBroadcast(ChatMessage chatMessage, ConnectorSystem.SystemBroadcast systemBroadcast) {
        addSystemTextMsg(systemBroadcast.getContent(), "SYSTEM_BROADCAST", systemBroadcast.getExtJson());
    }

    /** The pet-fight gift attached to a fight message also becomes the pet holder's fight message. */
    private void updateFightMessage(ChatMessage msg) {
        if (pokemonHolder != null) {
            pokemonHolder.refresh();
        }
    }

    /** Share messages (type 27) carry the share icon, other user texts none. */
    private int getMessageIcon(boolean isShare) { return isShare ? R.mipmap.live_icon_share : 0; }

    private void playGiftAnimation(Long uid, GiftSendModel sendModel, int count, boolean isGifto, PanelGift gift) {
        playWebpAnimation(uid == null ? 0L : uid, sendModel, count, isGifto, gift);
    }

    private void updateFightValue(int fightValue) {
        Logger.d(logTag, "updateFightValue " + fightValue);
        if (topHolder != null) {
            topHolder.refreshView();
        }
    }

    /** Lays the conference windows out again after a user joined: every window is brought to the front in join order. */
    private void updateConferenceLayout() {
        for (int i = 0; i < conferenceWindows.size(); i++) {
            ConferenceWindow window = conferenceWindows.valueAt(i);
            if (window != null) {
                window.bringToFront();
            }
        }
        topContainer.requestLayout();
    }

    /** The room's popup views: the balloon game dialog and its sub dialogs. */
    public BalloonMainDialog getPopViews() { return balloonDialog; }

    private int phoneAuth;

    /** The room config says whether chatting needs a bound phone; kept for the bind checks. */
    private void updatePhoneAuth(int phoneAuth) { this.phoneAuth = phoneAuth; }

    public int getPhoneAuth() { return phoneAuth; }

    /** After a room config, the holders show the state it set. */
    public void onConfigLoaded() { mainHandler.post(this::updateRoomModeViews); }

    /** Ludo, domino and draw-guess rooms play their game in the half-screen game view. */
    private boolean isHalfScreenGameRoom() { return animHolder != null && animHolder.getType() > 0; }

    /** A mount entrance is shown when the mount is in the mall list (its art known). */
    private boolean canShowMount(long uid, int mountId) { return getMountInfo2(uid, mountId) != null; }

    private void showUserEnter(Constant.UserInfo userInfo) {
        if (userInfo.getMountId() > 0) {
            showMountAvatar(userInfo);
        }
    }

    private void playEnterRoom(EnterRoomModel enterRoomModel) {
        if (enterRoomHolder != null) {
            enterRoomHolder.showEnter(enterRoomModel);
        }
    }

    /** Hook: the room's barrage purchase went through. */
    protected void onBarrageSuccess() {
        Logger.d(logTag, "barrage bought in room " + getRoomId());
    }

    private void onNetworkStatus(NetworkStatusEvent event) {
        if (event != null) {
            connectionState = event.connected ? 1 : 0;
        }
    }

    private void updateRoomType(Object roomType) {
        if (roomType instanceof GameMode) {
            setRoomType((GameMode) roomType);
        }
    }

    private PanelGift getGift(int giftId) { return getGiftModelById(giftId); }

    /** The multi-live room was closed by its owner: seats and wait list leave. */
    private void onMultiLiveOver() { onMultiExit(); }

    /** The gift panel the room manager tells about registration and the live state (2063). */
    public LiveGiftHolder getGiftHolder2() { return liveHolder.giftHolder; }

    /** Manager message 4100: the red packet entry opens the packet. */
    public void openRedPacket() {
        if (liveHolder != null && liveHolder.getRedPacketHolder() != null) {
            liveHolder.getRedPacketHolder().show();
        }
    }

    private boolean propOpen;

    /** Manager message 4056: the props (stickers, effects) switch of the room. */
    public void setPropOpen(Boolean open) {
        propOpen = open != null && open;
        if (liveHolder != null) {
            liveHolder.refreshBottom();
        }
    }

    public boolean isPropOpen() { return propOpen; }

    /**
     * Download bookkeeping for one delayed gift animation, covering its webp and its audio. It can
     * only be created from within LiveRoomBase.
     */
    public static class DelayGiftInfo {
        private GiftSendModel animationUserModel;
        private int numContinuous;
        private boolean gifto;
        private GiftAnimationResource giftModel;
        private float progress;
        private long sendUid;
        private long webpAllSize;
        private long webpDownloadSize;
        private long audioAllSize;
        private long audioDownloadSize;

        private DelayGiftInfo() {

        }

        public GiftSendModel getAnimationUserModel() {
            return animationUserModel;
        }

        public long getAudioAllSize() {
            return audioAllSize;
        }

        public long getAudioDownloadSize() {
            return audioDownloadSize;
        }

        public GiftAnimationResource getGiftModel() {
            return giftModel;
        }

        public int getNumContinuous() {
            return numContinuous;
        }

        /**
         * Percent of both downloads, webp and audio together. It is 0 while the webp total is
         * unknown (0), even if audio bytes have arrived. It is capped at 100 once downloaded bytes
         * exceed the combined total. The stored progress field is not read here.
         */
        public float getProgress() {
            if (getWebpAllSize() == 0)
                return 0;
            if (getWebpDownloadSize() + getAudioDownloadSize() > getAudioAllSize() + getWebpAllSize() || (getAudioAllSize() + getWebpAllSize()) == 0
                    ) {
                return 100;
            }
            // Long arithmetic truncates before the float conversion. For webp 300 of 800 and audio
            // 33 of 200: 100 * 333 / 1000 = 33, not 33.3.
            return 100 * (getWebpDownloadSize() + getAudioDownloadSize()) / (getAudioAllSize() + getWebpAllSize());
        }

        public long getSendUid() {
            return sendUid;
        }

        public long getWebpAllSize() {
            return webpAllSize;
        }

        public long getWebpDownloadSize() {
            return webpDownloadSize;
        }

        public boolean isGifto() {
            return gifto;
        }

        /**
         * Makes the audio part count as fully downloaded in getProgress, whatever bytes were
         * actually reported.
         */
        public void markAudioComplete() {
            setAudioDownloadSize(getAudioAllSize());
        }

        public void setAnimationUserModel(GiftSendModel animationUserModel) {
            this.animationUserModel = animationUserModel;
        }

        public void setAudioAllSize(long audioAllSize) {
            this.audioAllSize = audioAllSize;
        }

        public void setAudioDownloadSize(long audioDownloadSize) {
            this.audioDownloadSize = audioDownloadSize;
        }

        public void setGiftModel(GiftAnimationResource giftModel) {
            this.giftModel = giftModel;
        }

        public void setGifto(boolean gifto) {
            this.gifto = gifto;
        }

        public void setNumContinuous(int numContinuous) {
            this.numContinuous = numContinuous;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setSendUid(long sendUid) {
            this.sendUid = sendUid;
        }

        public void setWebpAllSize(long webpAllSize) {
            this.webpAllSize = webpAllSize;
        }

        @Override
        public String toString() {
            return "DelayPlayGiftInfo{" +
                    "animationUserModel=" + animationUserModel +
                    ", numContinuous=" + numContinuous +
                    ", isGifto=" + gifto +
                    ", giftModel=" + giftModel +
                    ", getWebpAllsize=" + getWebpAllSize() +
                    ", getWebpDownloadsize=" + getWebpDownloadSize() +
                    ", getAudioAllsize=" + getAudioAllSize() +
                    ", getAudioDownloadsize=" + getAudioDownloadSize() +
                    ", progress=" + getProgress() +
                    ", sendUid=" + sendUid +
                    '}';
        }

        public void setWebpDownloadSize(long webpDownloadSize) {
            this.webpDownloadSize = webpDownloadSize;
        }

        // The queue's other names for the same fields (playWebpAnimation, progress, click, failure).
        public void setSendModel(GiftSendModel sendModel) { this.animationUserModel = sendModel; }
        public void setGift(GiftAnimationResource gift) { this.giftModel = gift; }
        public void setCount(int count) { this.numContinuous = count; }
        public GiftAnimationResource getAnimation() { return giftModel; }
        public GiftAnimationResource getGiftResource() { return giftModel; }
        /** Webp bytes: downloaded so far and total. */
        public void setLeft(long downloaded) { this.webpDownloadSize = downloaded; }
        public void setRight(long total) { this.webpAllSize = total; }
        /** Audio bytes: downloaded so far and total. */
        public void setLeftValue(long downloaded) { this.audioDownloadSize = downloaded; }
        public void setRightValue(long total) { this.audioAllSize = total; }
        /** A failed download starts again from nothing, so the icon shows no progress until a retry reports some. */
        public void onDownloadFailed() {
            this.webpDownloadSize = 0;
            this.audioDownloadSize = 0;
            this.progress = 0;
        }
        public long getSenderUserId() { return sendUid; }
        public GiftSendModel getGiftInfo() { return animationUserModel; }
        public int getGiftNum() { return numContinuous; }
        public boolean isAssociate() { return gifto; }
    }

    /** Download progress of a gift's webp (isWebp) or sound file moves its delayed-gift icon. */
    public static void notifyGiftDownloadProgress(LiveRoomBase room, long total, long current, boolean isWebp, GiftAnimationResource gift) {
        room.updateDelayGiftProgress(current, total, isWebp, gift);
    }

    /** A failed webp download drops the queued gift; a failed sound only resets its progress. */
    public static void notifyGiftDownloadFailed(LiveRoomBase room, GiftAnimationResource gift, boolean isWebp, Throwable e) {
        room.onWebpResourceDownloadFail(gift, isWebp, e);
    }

    /** A tapped, downloaded delayed gift plays like a received one. */
    public static void dispatchGiftMsg(LiveRoomBase room, long uid, GiftSendModel sendModel, int num, boolean gifto, GiftAnimationResource gift) {
        room.playWebpAnimation(uid, sendModel, num, gifto, gift);
    }

    // ---- The room as the newer helpers see it (LiveBaseDataCenter): its managers, stream and state.

    private TranslateManager translateManager;
    private MediaStateManager mediaStateManager;
    /** The stream SDK the room pushes or plays through. */
    public IStreamSdkManagerInterface audioVideoEngine;
    /** The co-host seats of the room (the avatar room's LiveAvatarHolder), null in other rooms. */
    public unnamed.LianMaiManager lianMaiManager;
    /** The seated co-hosts as the seat holder last handed them (notifyGiftHolder): the gift panel's receivers. */
    private List<com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel> lianMaiUsers = new ArrayList<>();
    /** Set once the avatar room's scene has loaded. */
    public boolean avatarLoaded;
    public VideoProcessor videoProcessor;
    public boolean streamStopped;

    public LiveBottomHolder liveHolder() {
        return liveHolder;
    }

    public TranslateManager translateManager() {
        if (translateManager == null) {
            translateManager = new TranslateManager(liveManager, this);
        }
        return translateManager;
    }

    public MediaStateManager getMediaStateManager() {
        if (mediaStateManager == null) {
            mediaStateManager = new MediaStateManager(liveManager, this);
        }
        return mediaStateManager;
    }

    public MediaStateManager voiceController() {
        return getMediaStateManager();
    }

    public IStreamSdkManagerInterface getStreamSdkManager() {
        return audioVideoEngine;
    }

    /** The conference the room's stream SDK holds; the seat holder hands it the seated users. */
    public IStreamSdkManagerInterface getConferenceSession() {
        return audioVideoEngine;
    }

    public unnamed.LianMaiManager getLianMaiManager() {
        return lianMaiManager;
    }

    public void setLianMaiUsers(List<com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel> users) {
        lianMaiUsers = users != null ? users : new ArrayList<>();
    }

    public List<com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel> getLianMaiUsers() {
        return lianMaiUsers;
    }

    // ---- the co-host side (LianMaiController) of the avatar room's seat holder

    private com.ixdevex.uplive.live.manager.conference.ConferenceLiveReportManager conferenceReportManager;

    /** Reports the seat list and the users' mic/camera states to the server (through the manager). */
    public com.ixdevex.uplive.live.manager.conference.ConferenceLiveReportManager getConferenceReportManager() {
        if (conferenceReportManager == null) {
            conferenceReportManager = new com.ixdevex.uplive.live.manager.conference.ConferenceLiveReportManager(liveManager, this);
        }
        return conferenceReportManager;
    }

    /** The author seats uid: he is invited onto the mic (fromUid 0: by the author himself). */
    public void requestJoinSeat(int uid, long fromUid) {
        if (liveManager instanceof BaseLiveManager && ((BaseLiveManager) liveManager).engine != null) {
            ((BaseLiveManager) liveManager).engine.inviteConference(true, uid, getRoomId(), fromUid, 0, 0, null);
        }
    }

    @Override
    public void showSelfCard() {
        showUserCard(UserPreferences.getUserId(), null);
    }

    @Override
    public void showControlPanel(com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel lianMaiModel) {
        showUserCard(lianMaiModel.getUid(), lianMaiModel.getUserName());
    }

    @Override
    public void showGiftList(com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel lianMaiModel) {
        if (liveHolder == null) return;
        LiveMultiModel model = new LiveMultiModel();
        model.setUid(lianMaiModel.getUid());
        model.setIndex(lianMaiModel.getIndex());
        model.setUserName(lianMaiModel.getUserName());
        model.setAvatar(lianMaiModel.getAvatar());
        liveHolder.showGiftForMulti(model);
    }

    /**
     * An avatar room's seats are the avatar holder's (LiveAvatarHolder, made once): it becomes the
     * room's lianMaiManager and one of its holders, with this room as its co-host side and room
     * config (RoomInfoManager.roomConfig too, which its sub-holders read).
     */
    private void addAvatarHolder() {
        if (lianMaiManager != null || holders == null || rootView == null) {
            return;
        }
        LiveAvatarHolder avatarHolder = new LiveAvatarHolder(liveManager);
        avatarHolder.setLianMaiController(this);
        avatarHolder.setRoomConfig(roomConfig);
        avatarHolder.setShowOrWatch(isAnchor);
        avatarHolder.initViews(rootView);
        lianMaiManager = avatarHolder;
        addHolderToAllList(avatarHolder);
    }

    /** The room's shared settings for its newer holders; set once the room needs them (the avatar room). */
    public RoomConfig roomConfig;

    /** The avatar scene has loaded: the room's views follow. */
    public void notifyAvatarLoaded() {
        avatarLoaded = true;
        updateVisibility();
    }

    // ---- members the conference/media helpers (live/manager, Kotlin) read; added by liverest

    /** Stream state and volume of multi-live / avatar rooms, which take them unposted. */
    public interface RoomStreamListener extends unnamed.StreamStateListener, unnamed.VolumeDetectListener {
    }

    public RoomStreamListener roomStreamListener;

    /** Stream state and volume of the other rooms, on the main thread: the PK panel shows them. */
    public final LiveStreamListener streamListener = new LiveStreamListener() {
        @Override
        public void onStreamStateChange(int uid, boolean video, boolean audio) {
            if (getPkHolder() != null) getPkHolder().onStreamStateChange(uid, video, audio);
        }

        @Override
        public void onVolumeDetect(int uid, float volume) {
            if (getPkHolder() != null) getPkHolder().onProgress(uid, volume);
        }
    };

    public interface LiveStreamListener {
        void onStreamStateChange(int uid, boolean video, boolean audio);

        void onVolumeDetect(int uid, float volume);
    }

    private com.ixdevex.uplive.live.manager.conference.ConferenceLiveManager conferenceInfo;

    /** The uids in the stream's conference (none before the stream exists). */
    public java.util.Set<Integer> getConferenceUsers() {
        return audioVideoEngine != null ? audioVideoEngine.getConferenceUsers() : new java.util.HashSet<>();
    }

    public boolean isCdnMode() {
        return audioVideoEngine != null && audioVideoEngine.isCdnMode();
    }

    public ProfileModel getAuthorProfile() {
        return liveModel != null ? liveModel.getAuthorProfile() : null;
    }

    /** The room as it was woken into (its awaken live type), null before entering. */
    public RoomInfoModel getAwakenInfo() {
        return roomInfo;
    }

    /** Live types 60 and 61 are conference (meeting-room) lives. */
    public boolean isConferenceLiveType(int liveType) {
        return liveType == 60 || liveType == 61;
    }

    /** The conference windows of this room. */
    public com.ixdevex.uplive.live.manager.conference.ConferenceLiveManager getConferenceInfo() {
        if (conferenceInfo == null) {
            conferenceInfo = new com.ixdevex.uplive.live.manager.conference.ConferenceLiveManager(liveManager, this);
        }
        return conferenceInfo;
    }

    /** The background thread key of this room's work. */
    public String getThreadKey() {
        return "live_room_" + getRoomId();
    }

    public void printLog(String tag, String message, String extra) {
        Logger.d(logTag, tag + " " + message + " " + extra);
    }

    /** The host room (LiveShowDc) also switches its audio callback for translation. */
    public void setTranslateShow(boolean isTranslate) {
        Logger.d(logTag, "setTranslateShow " + isTranslate);
    }

    public void switchTranslateShow(boolean isTranslate) {
        setTranslateShow(isTranslate);
    }

    // ---- room manager callbacks (BaseLiveManager hands the replies and switches here)

    public int connectStatus, musicVolume, mdfType, gameCount, lastFightUid;
    public boolean musicMode, multiOpen, doubleOpen, mdfShown, intermediaryShown, interactionOpen,
            profileLoaded, guardFailed, pkRevengeShown;
    public GuardUserInfo guardUserInfo;
    public final java.util.Map<Long, Integer> farmGameLevels = new java.util.HashMap<>();
    public final java.util.Set<Long> blacklist = new java.util.HashSet<>();
    public final java.util.List<Object> mdfUsers = new java.util.ArrayList<>();

    /** The chat room's connection status (ChatRoomListener.onConnectStatus). */
    public void onConnectStatusChanged(int status) {
        connectStatus = status;
    }

    public void setFarmGameLevel(int level, long uid) {
        farmGameLevels.put(uid, level);
    }

    public void showMdf(Boolean show, int type) {
        mdfShown = Boolean.TRUE.equals(show);
        mdfType = type;
    }

    public void updateMdfUsers(java.util.List users) {
        mdfUsers.clear();
        if (users != null) mdfUsers.addAll(users);
    }

    public void setMusicMode(Boolean on) {
        musicMode = Boolean.TRUE.equals(on);
    }

    public void updateMusicVolume(Integer volume) {
        if (volume != null) musicVolume = volume;
    }

    public void updateMultiStatus(Boolean open) {
        multiOpen = Boolean.TRUE.equals(open);
    }

    public void updateDoubleStatus(Boolean open) {
        doubleOpen = Boolean.TRUE.equals(open);
    }

    public void showIntermediary(Boolean show) {
        intermediaryShown = Boolean.TRUE.equals(show);
    }

    /** Added to (true) or removed from (false) the blacklist. */
    public void updateBlacklist(boolean add, Long uid) {
        if (uid == null) return;
        if (add) blacklist.add(uid); else blacklist.remove(uid);
    }

    public void onTurntableInviteResponse() {
        liveManager.dismissLoading();
    }

    public void showUserCard(Long uid, String name) {
        if (uid == null || boxHolder == null) return;
        ProfileModel model = new ProfileModel();
        model.setUid(uid);
        model.setUsername(name);
        boxHolder.showProfile(model);
    }

    public void onProfileCard(ProfileCardInfo card) {
        onUserInfoUpdated(card);
    }

    public void onProfileLoadResult(boolean success) {
        profileLoaded = success;
    }

    public void checkUserForFight(Integer uid) {
        if (uid != null) lastFightUid = uid;
    }

    public void showSuperStarMeeting() {
        intermediaryShown = true;
    }

    public void onInteractionCreated() {
        interactionOpen = true;
        setInteractionEnabled(true);
    }

    public void onInteractionClosed() {
        interactionOpen = false;
        setInteractionEnabled(false);
    }

    /** Invite/join/wait/jump replies of the room game: a failed one shows its message. */
    public void onGameInviteResponse(ResponseBaseModel model) {
        showGameResult(model);
    }

    public void onGameJoinResponse(ResponseBaseModel model) {
        showGameResult(model);
    }

    public void onGameWaitResponse(ResponseBaseModel model) {
        showGameResult(model);
    }

    public void onGameJumpResponse(ResponseBaseModel model) {
        showGameResult(model);
    }

    private void showGameResult(ResponseBaseModel model) {
        if (model != null && !model.isSuccess() && !TextUtils.isEmpty(model.getMsg())) {
            liveManager.showToastSys(model.getMsg());
        }
    }

    public void updateGameCount(Integer count) {
        if (count != null) gameCount = count;
    }

    public void onActionCallback(ActionCallback callback) {
        setActionCallback(callback);
    }

    public void onMultiExit() {
        multiOpen = false;
        if (expressionHolder != null) expressionHolder.onExit();
    }

    /** The user bought VIP in the room: the buyer joins the top bar's VIP announcement queue. */
    public void onVipBuySuccess(VipBuySuccess success) {
        if (success != null && topHolder != null) {
            topHolder.getVipQueue().add(success);
        }
    }

    public void onGuardUserInfo(GuardUserInfo info) {
        guardUserInfo = info;
        guardFailed = false;
    }

    public void setGuardFailed(boolean failed) {
        guardFailed = failed;
    }

    public void onPkRevenge(PkRevengeResponse response) {
        pkRevengeShown = response != null && response.isSuccess();
        if (response != null && !response.isSuccess() && !TextUtils.isEmpty(response.getMsg())) {
            liveManager.showToastSys(response.getMsg());
        }
        if (response != null) {
            dispatchPkEvent(response);
        }
    }

    public void showPkRevenge() {
        pkRevengeShown = true;
    }

    // ---- members the host room (LiveShowDc) calls

    private final java.util.Set<String> handledMsgIds = new java.util.HashSet<>();

    public RoomInfoModel getRoomInfoModel() {
        return roomInfo;
    }

    public boolean isGamePlaying() {
        return isGameRunning();
    }

    /** The multi-live seats are up (not only a multi-live room). */
    public boolean isMultiLiveRunning2() {
        return multiHolder != null && multiHolder.isMultiLive();
    }

    public void onPkStart2() {
        onPkStart();
    }

    public void onPkStop2() {
        onPkStop();
    }

    /** True when the message id was handled before; the first call marks it handled. */
    public boolean isMsgHandled(String msgId) {
        return msgId != null && !handledMsgIds.add(msgId);
    }

    /** BaseLiveManager.refreshView: the holders start over against the cleared room. */
    public void resetViews() {
        resetHolders();
    }

    // ---- replies of the room engine's requests (BaseLiveManager msgs 2004, 2029, 4083, 4142, 4143, 4050)

    public unnamed.LiveShowModel lastShow;
    public unnamed.RoomGameInfo roomGameInfo;
    public boolean micApplied, gameRewarded;

    public void onShowResponse(unnamed.LiveShowModel model) {
        lastShow = model;
    }

    /** A permission used on a user: the user card tells the result; a lost reply is told here. */
    public void onAnswerResponse(unnamed.AnswerResponse response) {
        if (response == null) {
            manager.showToastShort(R.string.net_error);
            return;
        }
        // the user card that used the permission tells its result
        onSeatUpdate(response);
    }

    /** The mic button's seat application went through, or the failure is told. */
    public void onMicButtonResponse(unnamed.MicButtonResponse response) {
        micApplied = response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS;
        if (!micApplied) {
            manager.showToastShort(R.string.net_error);
        }
    }

    public void onGameRewardResponse(unnamed.GameRewardResult result) {
        gameRewarded = result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS;
        if (!gameRewarded) {
            manager.showToastShort(R.string.net_error);
        }
    }

    public void onRoomGameInfo(unnamed.RoomGameInfo info) {
        roomGameInfo = info;
    }

    /** The MDF prop's countdown: shown while time is left. */
    public void onMdfTimer(unnamed.MdfTimerModel model) {
        if (model != null) {
            showMdf(model.getTimeLeft() > 0, model.getPropCode());
        }
    }
}
