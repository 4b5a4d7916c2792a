package com.ixdevex.uplive.live.dc.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.ferrari.FerrariActivity;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.BubbleHintFactory;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.base.LiveRoomConfig;
import com.ixdevex.uplive.live.conference.ConferenceRequestHolder;
import com.ixdevex.uplive.live.liveshow.LiveHolderListener;
import com.ixdevex.uplive.live.liveshow.StickerContainer;
import com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautyConfigHolder;
import com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmakuHolder;
import com.ixdevex.uplive.live.dc.holder.pop.PopMenuHolder;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMorePop;
import com.ixdevex.uplive.live.model.LiveExtraModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.wallpaper.WallPaperMainDialog;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.profile.ui.MyPackActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.UserLabelList;
import com.ixdevex.uplive.settings.ui.GiftSettingsActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.ImageSwitch;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.List;
import unnamed.ActivityLauncher;
import unnamed.AudioModeEvent;
import unnamed.BottomIconItem;
import unnamed.ChatMessage;
import unnamed.CollectionUtils2;
import unnamed.ElapsedCounter;
import unnamed.EventBusUtils;
import unnamed.GiftModel2;
import unnamed.LiveBottomHelper;
import unnamed.LiveDialog;
import unnamed.LiveGuideManager;
import unnamed.LiveIMListHolder;
import unnamed.LiveInputController;
import unnamed.LiveManager;
import unnamed.LiveMenuData;
import unnamed.LiveMoreBtn;
import unnamed.LiveMsgHolderFactory;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.Transformer2;
import unnamed.Unit;
import unnamed.UserPreferences;
import unnamed.VisitorMessageHelper;

public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {

    public interface ActionCallback {
        void onAction();
    }

    private static final int MSG_WHAT_9 = 9;
    private static final int MSG_WHAT_10 = 10;
    private static final int MSG_WHAT_11 = 11;
    private static final int MSG_WHAT_13 = 13;
    private static final int MSG_WHAT_14 = 14;
    private static final int MSG_WHAT_15 = 15;
    private static final int MSG_WHAT_16 = 16;
    private static final int MSG_WHAT_17 = 17;
    private static final int MSG_WHAT_18 = 18;
    private static final int MSG_WHAT_19 = 19;
    private static final int MSG_WHAT_20 = 20;
    private static final int MSG_WHAT_21 = 21;
    private static final int MSG_WHAT_22 = 22;
    public static final int MSG_WHAT_23 = 23;
    public static final int MSG_WHAT_24 = 24;
    public static final int MSG_WHAT_25 = 25;
    public static final int MSG_WHAT_26 = 26;
    public static final int MSG_WHAT_27 = 27;
    public static final int MSG_WHAT_28 = 28;
    public static final int MSG_WHAT_29 = 29;
    public static final int MSG_WHAT_30 = 30;
    public static final int MSG_WHAT_31 = 31;
    public static final int MSG_WHAT_32 = 32;
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    private static final int ITEM_TYPE_2 = 2;
    private static final int ITEM_TYPE_3 = 3;
    private static final int ITEM_TYPE_4 = 4;
    private static final int ITEM_TYPE_5 = 5;
    private static final int ITEM_TYPE_6 = 6;
    private static final int ITEM_TYPE_7 = 7;
    private static final int ITEM_TYPE_8 = 8;
    private static final int ITEM_TYPE_9 = 9;
    private static final int ITEM_TYPE_10 = 10;
    private static final int ITEM_TYPE_11 = 11;
    private static final int ITEM_TYPE_12 = 12;
    private static final int ITEM_TYPE_13 = 13;
    private static final int ITEM_TYPE_14 = 14;
    private static final int ITEM_TYPE_15 = 15;
    public static final int ITEM_TYPE_16 = 16;
    public static final int ITEM_TYPE_17 = 17;
    public static final int ITEM_TYPE_18 = 18;
    /**
     * This flag is static, so it is shared by all holder instances and keeps its value for the
     * life of the process.
     */
    public static boolean isFirstEnter = true;
    public static final int ITEM_TYPE_19 = 19;
    private static final int MSG_WHAT_0 = 0;
    public static final int ITEM_TYPE_20 = 20;
    private static final int MSG_WHAT_1 = 1;
    public static final int ITEM_TYPE_21 = 21;
    private static final int MSG_WHAT_2 = 2;
    private static final int ITEM_TYPE_22 = 22;
    private static final int MSG_WHAT_3 = 3;
    public static final int ITEM_TYPE_23 = 23;
    private static final int MSG_WHAT_4 = 4;
    private static final int MSG_WHAT_5 = 5;
    private static final int MSG_WHAT_6 = 6;
    public static final int MSG_WHAT_7 = 7;
    private static final int MSG_WHAT_8 = 8;
    private LiveMorePop liveMorePop;
    private List<Integer> morePopTypes;
    private LiveGiftHolder giftHolder;
    private View moreBtnView;
    private View hintAnchorView;
    public LiveChatHolder chatHolder;
    public LiveGameHolder gameHolder;
    private MultiLiveHolder multiLiveHolder;
    private ProfileModel profileModel;
    private LiveStickerHolder stickerHolder;
    private LiveTreasureHolder treasureHolder;
    private StickerContainer stickerContainer;
    public LiveUserInviteHolder userInviteHolder;
    private List<Integer> hiddenPopTypes;
    public LiveEmojiHolder emojiHolder;
    public EditTitleHolder editTitleHolder;
    private LiveLinkHolder linkHolder;
    public Button sendButton;
    public View inputLayout;
    private LiveIMListHolder imListHolder;
    public View emojiButton;
    private View redPointView;
    public LiveToolHolder toolHolder;
    private LiveShareHolder shareHolder;
    private PopupWindow voiceHintPop;
    private List<LiveGameModel> gameList;
    private ViewGroup bottomContainer;
    private PopupWindow shareHintPop;
    private SimpleDraweeView gameIconView;
    private LiveHolderListener holderListener;
    private View giftButton;
    private ImageView gameCloseView;
    private StreamParamsModel streamParams;
    private View giftButtonLayout;
    public LiveExtraModel roomModel;
    private LiveInfoHolder infoHolder;
    public ConferenceRequestHolder conferenceHolder;
    private View maskView;
    private List<BottomIconItem> bottomItems;
    private PopItemAdapter popAdapter;
    private LivePrivilegeHolder privilegeHolder;
    private BottomIconItem shareItem;
    private BottomIconItem giftItem;
    private View guideView;
    private BottomIconItem moreItem;
    private BottomIconItem voiceItem;
    private PopMenuHolder popMenuHolder;
    private LiveVoiceHolder voiceHolder;
    private BottomIconItem chatItem;
    private LiveBottomHelper bottomHelper;
    private LiveWishHolder wishHolder;
    private BottomIconItem cameraItem;
    private LiveDialog tipDialog;
    private LiveMessageHolder liveMessageHolder;
    private BottomIconItem beautyItem;
    private LiveActivityHolder activityHolder;
    private LiveStateHolder bottomBtnState;
    private BottomIconItem effectItem;
    public LiveDialog confirmDialog;
    private BeautyConfigHolder beautifyHolder;
    private BottomIconItem stickerItem;
    private PopupWindow multiHintPop;
    private BottomIconItem recordingItem;
    private PopupWindow menuPopup;
    private BottomIconItem gameItem;
    private ImageView hintAnchorView2;
    private BottomIconItem pkItem;
    public boolean mirrorEnabled;
    private ResizeLayout resizeLayout;
    private BottomIconItem wallpaperItem;
    private Runnable hideHintRunnable;
    public BottomIconItem emojiItem;
    private Runnable showHintRunnable;
    private View bottomBar;
    private BottomIconItem anchorLinkIcon;
    private View inputBar;
    private BottomIconItem translateItem;
    public int[] screenLocation;
    private View voiceButton;
    private BottomIconItem lockItem;
    private RecyclerView cardRecycler;
    private View shareButton;
    private BottomIconItem minimizeItem;
    private List<BottomIconItem> cardItems;
    private View chatButton;
    private BottomIconItem messageItem;
    private MultiLiveHolder.Callback multiLiveCallback;
    private View moreButton;
    private BottomIconItem redPackItem;
    private PopupWindow morePop;
    private BottomIconItem guardItem;
    private View translateLayout;
    private RecyclerView popRecycler;
    public LiveGuideManager guideManager;
    private View translateButton;
    private View popContentView;
    private WallPaperMainDialog wallPaperDialog;
    private View googleTipLayout;
    private EditText inputEdit;
    private TextView googleTipText;
    private LiveInputController inputController;
    private TextView translateText;
    private List<BottomIconItem> popItems;
    private View switchLayout;
    public List<BottomIconItem> moreItems;
    private SwitchCompat translateSwitch;
    private List<BottomIconItem> extraItems;
    private SwitchCompat danmuSwitch;
    private LinearLayout bottomLayout;
    private List<ElapsedCounter> bannerList;
    private ChatDanmakuHolder chatDanmuHolder;
    private View emojiLayout;
    private View badgeView;
    private ImageSwitch imageSwitch;
    private PopupWindow giftPop;
    private PopupWindow gamePop;
    private final String keyVoiceHasHint = "voice_has_hint";
    private final String keyVoiceHintPopTimes = "voice_hint_pop_times";
    private final String keyVoiceHintTipTimes = "voice_hint_tip_times";
    private final String keyVoiceHintPopDate = "voice_hint_pop_date";
    private final String keyVoiceHintTipDate = "voice_hint_tip_date";
    private final String keyRoomControlHintBottom = "room_control_hint_bottom";
    private final String keyRoomShareHintBottom = "room_share_hint_bottom";
    /**
     * -1 is the initial value, before any position is chosen.
     */
    private int selectedPosition = -1;
    private boolean keyboardShown = false;
    public Runnable authorCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // All three must hold, so the prompt is raised at most once until rights are reset
            // elsewhere. Setting rights to true makes the next run's check fail.
            if (needsReload && !isRightsEnabled(LiveBottomHolder.this) && LoginChecker.isGuest(getManager().getContext())) {
                setRightsEnabled(LiveBottomHolder.this, true);
                Logger.d("authorList", "游客身份 观看时间已到,提示登录");
                // The guest watch time is in seconds and is multiplied by a long to avoid int
                // overflow. For example, 300 s gives a 300000 ms delay.
                getManager().postDelayed(this, UserPreferences.getGuestWatchTime() * 1000L);
            }
        }
    };
    public boolean pendingFlag = false;
    private boolean chatOpen = false;
    private boolean emojiOpen = false;
    private String language = "en";
    private boolean voiceEnabled = true;
    private boolean shareEnabled = true;
    private boolean isMuted = false;
    private boolean isPkMode = false;
    private boolean isLinking = false;
    private boolean emojiShowing = false;
    private boolean barrageShowing = false;
    private boolean gameShown = false;
    private boolean bottomVisible = true;
    private long lastClickTime = 0L;
    private boolean keyboardVisible = false;
    private String logTag = "LiveBottomHolder";
    private boolean showBeautyHint = true;
    // Runs once a second while the activity is alive
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the activity is finishing, the task stops rescheduling itself and the
            // once-a-second chain ends.
            if (!getManager().getContext().isFinishing()) {
                tickEverySecond(LiveBottomHolder.this);
                getManager().postDelayed(this, 1000L);
            }
        }
    };
    private boolean editShowing = false;
    private boolean menuShown = false;
    private boolean firstLayout = true;
    private boolean guideShown = false;
    private boolean translateShown = false;
    public PopItemAdapter.OnItemClickListener popItemClickListener = new PopItemAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BottomIconItem item) {
            // Any exception from menu handling is printed and logged, not rethrown, so one failing
            // item does not crash the click dispatch.
            try {
                onMenuItemClick(item);
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.d(getLogTag(LiveBottomHolder.this), "onPopItemClickListener error = " + ex.getMessage());
            }
        }
    };
    public PopItemAdapter.OnItemClickListener moreItemClickListener = new PopItemAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BottomIconItem item) {
            onMoreItemClick(LiveBottomHolder.this, item);
        }
    };
    /**
     * Always returns null. The early returns below only skip the action, for example for guests or
     * when there is no room data.
     */
    public final Transformer2<LiveMoreBtn, Unit> eventBus = new Transformer2<LiveMoreBtn, Unit>() {
        @Override
        public Unit invoke(LiveMoreBtn btn) {
            Logger.d("LiveBottomHolder", "click more btn " + btn.getType());
            boolean canScroll = true;
            switch (btn.getType()) {
                case FieldControl: {
                    // The label request needs roomData, so the action is dropped when no room is
                    // loaded.
                    if (roomData == null) {
                        return null;
                    }
                    getManager().sendMessage(getManager().obtainMessage(2026,
                            UserLabelList.Request.newBuilder().setRoomId(getRoomId()).setRuid(getAnchorUid())
                                    .addLabels(LiveRoomConfig.FIELD_CONTROL_LABEL).build()));
                    break;
                }
                case EditTitle: {
                    // The title holder is created lazily on first use and reused afterwards.
                    if (editTitleHolder == null) {
                        editTitleHolder = new EditTitleHolder(getManager());
                    }
                    addChild(editTitleHolder);
                    editTitleHolder.show(roomData.getTitle());
                    break;
                }
                case Wallpaper:
                    sendMessageWhat(4151);
                    dismissMorePopup(LiveBottomHolder.this);
                    break;
                case Chat: {
                    // The login check runs 200 ms later on the manager's queue, not inside this
                    // callback.
                    getManager().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkLoginAndAct();
                        }
                    }, 200L);
                    break;
                }
                case MyRoom:
                    Navigator.openUrl(getManager().getContext(), APIConfigs.getMyRoomUrl(getRoomId()));
                    break;
                // Open and close share one handler, because toggleVoice flips the current state
                // whatever the button type.
                case VoiceOpen:
                    toggleVoice();
                    break;
                case VoiceClose:
                    toggleVoice();
                    break;
                case Share:
                    shareRoom(LiveBottomHolder.this);
                    break;
                case Translation:
                    // Guests get no action for Translation, ScreenRecording, ShareRedEnvelopes,
                    // LuckyGift, OpenGuard, VIPPrivileges, PrivateLetter and Car.
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    showGoogleTips(true, false);
                    break;
                case LiveRoomSettings:
                    ActivityLauncher.start(getManager().getContext(), GiftSettingsActivity.class);
                    break;
                case ScreenRecording: {
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    getManager().sendEmptyMessage(2063);
                    break;
                }
                case Locking:
                // Both types act as one toggle based on the current canScrollRoom. If scrolling is
                // allowed, it is locked with the lock hint. Otherwise it is unlocked and canScroll
                // stays true.
                case UNLocking: {
                    int hintRes;
                    if (LiveRoomConfig.canScrollRoom) {
                        hintRes = com.aig.ludoup.R.string.live_scroll_lock_hint;
                        canScroll = false;
                    } else {
                        hintRes = com.aig.ludoup.R.string.live_scroll_unlock_hint;
                    }
                    getManager().showToastLong(hintRes);
                    // The new value is written to the static config for this process and to
                    // preferences so it persists.
                    LiveRoomConfig.canScrollRoom = canScroll;
                    UserPreferences.setCanScrollRoom(canScroll);
                    Logger.d(getLogTag(LiveBottomHolder.this), "TYPE_LOCK onItemClick isCanScrollRoom-->" + canScroll);
                    break;
                }
                case Minimize:
                    sendMessageWhat(4121);
                    break;
                case AudioMode:
                    EventBusUtils.post(new AudioModeEvent(true));
                    break;
                case VideoMode:
                    EventBusUtils.post(new AudioModeEvent(false));
                    break;
                case RoomRefresh: {
                    getManager().sendEmptyMessage(4163);
                    break;
                }
                case Expression:
                    showEmojiPanel(LiveBottomHolder.this);
                    break;
                case ShareRedEnvelopes: {
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    getManager().sendEmptyMessage(1055);
                    break;
                }
                case Manor: {
                    String url = APIConfigs.getManorUrl();
                    sendMessageWithObj(4075, url);
                    break;
                }
                case Game:
                    sendMessageWithObj(4091, APIConfigs.getGameUrl());
                    dismissMorePopup(LiveBottomHolder.this);
                    break;
                case LuckyGift: {
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("webView", new WebViewModel(APIConfigs.getLuckyGiftUrl()));
                    Navigator.startActivity(getManager().context, ComWebViewActivity.class, bundle);
                    break;
                }
                case TrueLoveGroup: {
                    getManager().sendEmptyMessage(4104);
                    break;
                }
                case Family:
                    Navigator.openFamily(getManager().getContext());
                    break;
                case OpenGuard: {
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    getManager().sendEmptyMessage(2066);
                    break;
                }
                case ExclusiveMember:
                    Navigator.openExclusiveMember(getManager().getContext());
                    break;
                case VIPPrivileges:
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    ActivityLauncher.start(getManager().getContext(), VipGradeActivity.class);
                    break;
                case Message:
                    getImListHolder(LiveBottomHolder.this).showList();
                    break;
                case PrivateLetter:
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    openPrivateLetter();
                    break;
                case RegicideBroadcast: {
                    // After 500 ms, the input is opened through the login check, and then the
                    // broadcast input mode is switched on.
                    getManager().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkLoginAndAct();
                            getBottomBtnState(LiveBottomHolder.this).showBroadcastInput();
                        }
                    }, 500L);
                    break;
                }
                case TaskCenter:
                    Navigator.openTaskCenter(getManager().context);
                    break;
                // Car is gated for guests, but PropsMall opens the same activity with no guest
                // check.
                case Car:
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    ActivityLauncher.start(getManager().getContext(), FerrariActivity.class);
                    break;
                case PropsMall:
                    ActivityLauncher.start(getManager().getContext(), FerrariActivity.class);
                    break;
                case Backpack: {
                    // The backpack opens with "expired" set to false.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("expired", false);
                    Navigator.startActivity(getManager().getContext(), MyPackActivity.class, bundle);
                    break;
                }
                default:
                    break;
            }
            return null;
        }
    };
    private boolean moreShown = false;
    private LiveRoomBase baseActivityRef;
    private LiveMsgHolderFactory msgHolderFactory;
    private LiveMenuData menuData;

    public LiveBottomHolder(LiveManager manager, @NonNull LiveRoomBase activity) {
        super(manager);
        baseActivityRef = activity;
        this.msgHolderFactory = new LiveMsgHolderFactory();
        menuData = new LiveMenuData();
        // The game entry list is loaded during construction, before any views are bound.
        loadGameEntryList();
    }

    public static void callRefreshBottomItems(LiveBottomHolder self) {
        self.refreshBottomItems();
    }

    private void showChatHint(String text) {
        // The login check runs before the text is added to the input. Later steps assume
        // bottomBtnState already exists.
        checkLoginAndAct();
        bottomBtnState.appendText(text);
    }

    private int getDisplayMode() {
        // Without the anchor-link icon or its view, nothing is changed and VISIBLE is returned.
        if (anchorLinkIcon != null && anchorLinkIcon.getIconView() != null) {
            boolean hidden;
            if (this.isPking() || isPaused()) {
                hidden = true;
            } else {
                // If roomInfo is null, the icon hides only when multi-live is disabled in
                // AppConfig2. If roomInfo is set, it hides only when the apply flag is false. PK
                // or pause always hides it, as checked above.
                hidden = !((roomInfo == null || roomInfo.isApplyMultiliveFlag())
                        && (roomInfo != null || !com.ixdevex.uplive.common.AppConfig2.isMultiLiveDisabled()));
            }
            Logger.d("pkmsg", "show or hide muiltiwalist " + (hidden ? "消失" : "显示"));
            anchorLinkIcon.getIconView().setItemVisibility(hidden ? View.GONE : View.VISIBLE);
            return hidden ? View.GONE : View.VISIBLE;
        }
        return View.VISIBLE;
    }

    public static void callRefreshPopItems(LiveBottomHolder self) {
        self.refreshPopItems();
    }

    private void hideBottomBar() {
        // Any exception from the chat tick or the red-packet check is logged and swallowed, so it
        // never reaches the caller. If the chat tick throws, the red-packet check is skipped for
        // that call.
        try {
            chatHolder.onTimerTick();
            checkShareRedPacket();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void showUserInfo(Constant.UserInfo userInfo) {
        // The login check runs first, and then the user is mentioned in the bottom input state.
        checkLoginAndAct();
        bottomBtnState.mentionUser(userInfo);
    }

    public static boolean setBottomVisible(LiveBottomHolder self, boolean visible) {
        // Returns the value passed in, so a caller can set the field and use the result in one
        // expression.
        self.bottomVisible = visible;
        return visible;
    }

    private void showMessageBadge() {
        long t1 = System.currentTimeMillis();
        // The badge text is read on the calling thread, and how long it takes is logged.
        String badgeStr = VisitorMessageHelper.getMessageBadgeText(getManager().getContext());
        Logger.d(logTag, "showMessageBadge get badge time = " + (System.currentTimeMillis() - t1) + ",badgeStr = " + badgeStr);
        // The finishing check comes after the badge read, so a slow read for an activity that
        // closed meanwhile does not post a UI update.
        if (getManager() == null || getManager().getContext() == null || getManager().getContext().isFinishing()) {
            return;
        }
        // The icon update is posted through the manager rather than applied directly here.
        getManager().post(new Runnable() {
            @Override
            public void run() {
                if (getAnchorIcon(LiveBottomHolder.this) != null && getAnchorIcon(LiveBottomHolder.this).getIconView() != null) {
                    // A null or empty badge string hides the badge; any other text shows it.
                    getAnchorIcon(LiveBottomHolder.this).getIconView().setBadgeVisibility(TextUtils.isEmpty(badgeStr) ? View.GONE : View.VISIBLE);
                    Logger.d(getLogTag(LiveBottomHolder.this), "showMessageBadge badgeStr = " + badgeStr);
                }
            }
        });
    }

    private void refreshLiveState() {
        // The translate panel opens only for a private live that this user is broadcasting. Every
        // other case goes through showGoogleTips(false, false).
        if (isSelfLive && isPrivateLive()) {
            chatHolder.showTranslatePanel();
        } else {
            showGoogleTips(false, false);
        }
    }

    public static void callResetBottomViews(LiveBottomHolder self) {
        self.resetBottomViews();
    }

    // Advances the first counter that has not reached its limit by one second
    private void runIfDue(List<ElapsedCounter> list, ActionCallback callback) {
        if (!CollectionUtils2.isNotEmpty(list)) {
            return;
        }
        for (ElapsedCounter timer : list) {
            if (timer.isLimitReached()) {
                continue;
            }
            // The callback fires only on the call where addElapsed returns true. The step is
            // always 1000 ms because the caller ticks once a second.
            if (timer.addElapsed(1000L)) {
                if (callback != null) {
                    callback.onAction();
                }
            }
            // Stop after the first unfinished counter whether or not the callback fired. Dropping
            // this break would advance every unfinished counter on each tick.
            break;
        }
    }

    private void showNewMoreBtnHint() {
        menuPopup = BubbleHintFactory.showBubble(hintAnchorView2, com.aig.ludoup.R.string.multi_hint_show, BubbleStyle.ArrowDirection.Down, getManager().getColor(com.aig.ludoup.R.color.colorPrimaryDark), getManager().getColor(com.aig.ludoup.R.color.white));
        // The popup is registered with the holder after it is created.
        registerPopup(menuPopup);
        // The "multi hint shown" preference is written only when the bubble is dismissed. If the
        // popup never dismisses, the hint counts as unseen.
        menuPopup.setOnDismissListener((PopupWindow.OnDismissListener) () -> UserPreferences.setMultiHintShown());
        Logger.d(logTag, "Showing showNewMoreBtnHint Pop");
    }

    private void checkShareRedPacket() {

        // Both the counter list and the activity's cached gifts must be non-empty. Otherwise
        // nothing is scanned, and editShowing is not set.
        if (CollectionUtils2.isNotEmpty(bannerList) && CollectionUtils2.isNotEmpty(baseActivityRef.getCachedGifts())) {
            // editShowing marks that the gift scan has already run. Once it has run without
            // finding a match, every later tick returns here, so the counters never advance.
            if (editShowing && !menuShown) {
                return;
            } else if (!editShowing) {
                // This scan runs at most once per holder, because editShowing is set right after
                // it. A gift added to the cache later is not seen.
                for (GiftModel2 gift : baseActivityRef.getCachedGifts()) {
                    if (gift != null) {
                        if (gift.getType() == 28) {
                            if (gift.isValid()) {
                                menuShown = true;
                            }
                        }
                    }
                }
                // This is set whether or not a match was found, which is what makes the scan
                // one-shot.
                editShowing = true;
            }

        } else {
            return;
        }

        // menuShown is true only if a non-null, valid gift of type 28 was in the cache during the
        // scan.
        if (menuShown) {
            runIfDue(bannerList, new ActionCallback() {
                @Override
                public void onAction() {
                    Logger.d("shareredpack", "时间到,发送分享红包提示消息");
                    ChatMessage msg = new ChatMessage(1000);
                    getManager().sendMessage(getManager().obtainMessage(1053, msg));
                }
            });
        }
    }

    public static LinearLayout getBottomLayout(LiveBottomHolder self) {
        return self.bottomLayout;
    }
}
