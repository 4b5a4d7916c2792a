/*
 * Runs the bottom bar of a live room: it builds the row of bottom icons and the "more" popups,
 * sends their clicks on to manager messages, activities and child holders, and reacts to keyboard,
 * orientation, PK, conference, translation and mute changes. initViews finds the views and calls
 * initChildHolders. That method creates the child holders (input, gift, message, sticker,
 * conference and others) and registers each with addChild, so they follow this holder's lifecycle.
 * A one-second tickRunnable then drives the chat timer and the share red-packet countdown. Room
 * state arrives through setRoomInfo, setChatController and EventBus subscribers, several of which
 * rebuild allItems, copy it into bottomItems and let loadBottomButtons turn it into IconView rows.
 * Several fields alias one object under different names, so a new holder reference must also be
 * set on its aliases.
 */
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
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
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
import unnamed.PanelGift;
import unnamed.ChatEvent;
import unnamed.GiftSendModel;
import unnamed.GiftRecordCallback;
import unnamed.LiveIMListHolder;
import unnamed.LiveManager;
import unnamed.LiveMenuData;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreBtn;
import unnamed.LiveMsgHolderFactory;
import unnamed.Logger;
import unnamed.Navigator;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UserPreferences;
import unnamed.VisitorMessageHelper;
import android.os.Build;
import android.view.Gravity;
import android.widget.RelativeLayout;
import com.ixdevex.uplive.gd.LiveGameModelDao;
import com.ixdevex.uplive.live.liveshow.LiveController;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import java.util.ArrayList;
import java.util.Collections;
import unnamed.DbHelper;
import unnamed.IconView;
import unnamed.ImMessageType;
import unnamed.MessageFilterEvent;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.GridLayoutManager;
import com.aig.ludoup.R;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.growingio.android.sdk.instrumentation.Instrumented;
import unnamed.AnalyticsTracker;
import unnamed.PlayerController;
import unnamed.TimeUtil;
import unnamed.TranslateState;
import android.view.KeyEvent;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.TextHelper;
import com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautifyConfigHolder;
import com.ixdevex.uplive.live.model.ManagerResult;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.json.ShowStartFragment;
import com.ixdevex.uplive.live.player.LivePlayerDelegate;
import unnamed.AttentionResult;
import unnamed.GenderEvent;
import unnamed.GameMode;
import unnamed.GameTypeUtils;
import unnamed.GiftInfo;
import unnamed.KeyboardUtil;
import unnamed.RefreshEvent;
import unnamed.StopLiveEvent;
import android.widget.FrameLayout;
import com.ixdevex.uplive.gd.ForbidenModelDao;
import com.ixdevex.uplive.live.dc.holder.pop.MorePopupSheet;
import com.ixdevex.uplive.live.dc.holder.pop.more.GroupMoreBtn;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType;
import com.ixdevex.uplive.proto.MallTranslateAction;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.LiveMultiListResponse;
import com.ixdevex.uplive.model.db.ForbidenModel;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import org.greenrobot.greendao.AbstractDao;
import unnamed.DeviceUtil;
import unnamed.PackResponse;
import unnamed.RoomUpdate;
import unnamed.SpeedViewEvent;
import unnamed.LiveDataManager;
import unnamed.GiftGoldResponse;
import unnamed.GiftListData;
import unnamed.ListRefreshEvent;
import unnamed.RoomFunctions;
import unnamed.MallGiftListModel;
import unnamed.ResponseModel;
import androidx.annotation.Nullable;
import com.ixdevex.uplive.live.base.LiveContext;
import com.ixdevex.uplive.live.base.LiveUserUtils;
import com.ixdevex.uplive.live.liveshow.LiveCallback;
import com.ixdevex.uplive.live.model.LiveRoomModel;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.model.json.VideoVoiceSwitch;
import com.ixdevex.uplive.proto.RoomStickerOuterClass;
import com.google.gson.Gson;
import java.util.Iterator;
import unnamed.SafeStringFormatter;
import unnamed.LiveCountModel;
import unnamed.InputPanelData;
import unnamed.ToggleListener;
import unnamed.DensityUtil;
import unnamed.SendMessageRequest;
import unnamed.ChatController;
import unnamed.ChatForwardMsg;
import android.content.Intent;
import android.content.res.Configuration;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.webview.WebViewGameActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.CloseMultiLiveEvent;
import com.ixdevex.game.download.GameDownloadManager;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.live.liveshow.LiveShowDc;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import unnamed.BottomVisibleEvent;
import unnamed.ConferenceStartEvent;
import unnamed.ConferenceStopEvent;
import unnamed.CountHolder;
import unnamed.DownloadProgressEvent;
import unnamed.GiftDownloadEvent;
import unnamed.MessageAvoidEvent;
import unnamed.ObsConstants;
import unnamed.RemoteWindowAppearEvent;
import unnamed.RemoteWindowDisappearEvent;
import unnamed.SafeClickListener;
import unnamed.ShareEvent;
import unnamed.StickerTrashEvent;
import unnamed.ToggleState;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.model.json.ProfileRefresh;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import unnamed.BottomSheet;
import unnamed.ChatItemListener;
import unnamed.LiveInfoHolder;
import unnamed.MessageEvent;
import unnamed.MsgViewHolder;
import unnamed.PopupVisibilityEvent;
import unnamed.SettingPopEvent;

/**
 * As a View.OnClickListener it handles the fixed bar views wired in initViews (chat, more, close,
 * OBS link, orientation and conference link). As an IconView.OnIconClickListener it receives
 * bottom icon taps through onButtonClick, which goes first to handleButtonClick and then to
 * onBottomIconClick.
 */
public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener, IconView.OnIconClickListener {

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
    /**
     * The "more" drawer, made lazily by showMorePop together with conferencePop. It stays null
     * until the drawer is first requested, so every caller tests it before use.
     */
    private LiveMorePop liveMorePop;
    private List<Integer> morePopTypes;
    //礼物指南
    public LiveGiftHolder giftHolder;
    private View moreBtnView;
    private View hintAnchorView;
    public LiveChatHolder chatHolder;
    public InteractionHolder gameHolder;
    private MultiLiveHolder multiLiveHolder;
    private ProfileModel profileModel;
    private LiveStickerHolder stickerHolder;
    private LiveTreasureHolder treasureHolder;
    private StickerContainer stickerContainer;
    //用户邀请提示列表
    public LiveUserInviteHolder userInviteHolder;
    private List<Integer> hiddenPopTypes;
    public LiveEmojiHolder emojiHolder;
    public EditTitleHolder editTitleHolder;
    public Button sendButton;
    public View inputLayout;
    public View emojiButton;
    private View redPointView;
    public LiveToolHolder toolHolder;
    public LiveShareHolder shareHolder;
    private PopupWindow voiceHintPop;
    private List<LiveGameModel> gameList;
    private ViewGroup bottomContainer;
    private PopupWindow shareHintPop;
    private SimpleDraweeView gameIconView;
    private LiveHolderListener holderListener;
    public LiveView giftButton;
    private ImageView gameCloseView;
    private StreamParamsModel streamParams;
    private View giftButtonLayout;
    public LiveInfoHolder infoHolder;
    public ConferenceRequestHolder conferenceHolder;
    /** The game list popup (bottom icon type 1), created by loadGameEntryList once games are found. */
    private GamePopupHolder gamePopupHolder;
    private View maskView;
    /**
     * The icon list that loadBottomButtons renders. It is refilled from allItems (portrait) or
     * bottomButtons (landscape), and cachedItems refers to this same list object, so writes
     * through either name change both.
     */
    private List<BottomIconItem> bottomItems = new ArrayList<>();
    private PopItemAdapter popAdapter;
    private BottomIconItem shareItem;
    public BottomIconItem giftItem;
    private View guideView;
    private BottomIconItem moreItem;
    private BottomIconItem voiceItem;
    private BottomIconItem chatItem;
    private BottomIconItem cameraItem;
    private BottomIconItem beautyItem;
    private LiveStateHolder bottomBtnState;
    private BottomIconItem effectItem;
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
    /**
     * Recreated on every render by loadBottomButtons and filled, in guest live only, with the
     * message button's on-screen position. showPopMenu reads it to place the pop menu sheet.
     */
    public int[] screenLocation;
    private View voiceButton;
    private BottomIconItem lockItem;
    private RecyclerView cardRecycler;
    private View shareButton;
    private BottomIconItem minimizeItem;
    private List<BottomIconItem> cardItems;
    private View chatButton;
    private BottomIconItem messageItem;
    private GiftRecordCallback multiLiveCallback;
    private View moreButton;
    private BottomIconItem redPackItem;
    private PopupWindow morePop;
    private BottomIconItem guardItem;
    private View translateLayout;
    private RecyclerView popRecycler;
    private View translateButton;
    private View popContentView;
    private WallPaperMainDialog wallPaperDialog;
    private View googleTipLayout;
    private EditText inputEdit;
    private TextView googleTipText;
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
    private int selectedPosition = -1;
    private boolean keyboardShown = false;
    /**
     * Guest watch-time timer posted by scheduleAuthorCheck. A run acts only when needsReload is
     * set, authorCheckPending is still false and the user is a guest. It then sets
     * authorCheckPending and posts itself again after the guest watch time. The reposted run finds
     * the flag set and does nothing, so the flag stays set until resetState clears it.
     */
    public Runnable authorCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (needsReload && !isRightsEnabled(LiveBottomHolder.this) && LoginChecker.isGuest(getManager().getContext())) {
                setRightsEnabled(LiveBottomHolder.this, true);
                Logger.d("authorList", "游客身份 观看时间已到,提示登录");
                getManager().postDelayed(this, UserPreferences.getGuestWatchTime() * 1000L);
            }
        }
    };
    /**
     * True while the translate/share popup was opened as an automatic (daily) show. showGoogleTips
     * sets it, updateShareTitle reads it to pick the red-packet title, and consumeUpdateFlag
     * returns it once and clears it.
     */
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
            // Once the activity is finishing, no further post is made and the one-second chain
            // ends. hideBottomBar catches its own exceptions, so a failing tick still reaches the
            // repost below.
            if (!getManager().getContext().isFinishing()) {
                onHideBottomBar(LiveBottomHolder.this);
                getManager().postDelayed(this, 1000L);
            }
        }
    };
    private boolean editShowing = false;
    private boolean menuShown = false;
    private boolean firstLayout = true;
    private boolean guideShown = false;
    private boolean translateShown = false;
    /**
     * Click listener for the tool holder's menu. Exceptions from onMenuItemClick are caught and
     * logged here, while moreItemClickListener below calls the same method without a try block.
     */
    public PopItemAdapter.OnItemClickListener popItemClickListener = new PopItemAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BottomIconItem item) {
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
            onMenuItemClick(item);
        }
    };
    /**
     * Handler the LiveMorePop drawer invokes with the pressed button. It dispatches on the button
     * type, and every path returns null as the Kotlin Unit result, including the early returns
     * that drop a click for guests.
     */
    public final Function1<LiveMoreBtn, Unit> eventBus = new Function1<LiveMoreBtn, Unit>() {
        @Override
        public Unit invoke(LiveMoreBtn btn) {
            Logger.d("LiveBottomHolder", "click more btn " + btn.getType());
            // Only the lock/unlock branch reads this. It starts true and is set to false when the
            // room is being locked.
            boolean canScroll = true;
            switch (btn.getType()) {
                case FieldControl: {
                    // The label request needs roomInfo, so the action is dropped when no room is
                    // loaded.
                    if (roomInfo == null) {
                        return null;
                    }
                    // The field-control list is requested from the manager with message 2026,
                    // carrying the room id, the host uid and the field-control label.
                    getManager().sendMessage(getManager().obtainMessage(2026,
                            UserLabelList.Request.newBuilder().setRoomId(getRoomId()).setRuid(getAuthorUid())
                                    .addLabels(LiveRoomConfig.FIELD_CONTROL_LABEL).build()));
                    break;
                }
                case EditTitle: {
                    // The title editor is made once. It is added as a child again before each
                    // show, and then shows the room's current title.
                    if (editTitleHolder == null) {
                        editTitleHolder = new EditTitleHolder(getManager());
                    }
                    addChild(editTitleHolder);
                    editTitleHolder.show(roomInfo.getRoomTitle());
                    break;
                }
                case Wallpaper:
                    // Wallpaper goes to the manager as message 4151, and the drawer's window is
                    // dismissed right after.
                    sendMessageWhat(4151);
                    dismissMorePopup(LiveBottomHolder.this);
                    break;
                case Chat: {
                    // Chat opens 200 ms later through checkLoginAndAct, which shows the login
                    // screen for users who need it and otherwise opens the chat input.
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
                // Open and close share one handler, because switchVoice flips the current state
                // whatever the button type.
                case VoiceOpen:
                    switchVoice();
                    break;
                case VoiceClose:
                    switchVoice();
                    break;
                case Share:
                    shareRoom();
                    break;
                case Translation:
                    // Guests get no translate panel: the click is dropped before showGoogleTips,
                    // which would open the translate part of the popup.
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
                case UNLocking: {
                    int hintRes;
                    // Both lock types flip the current setting. With canScrollRoom true, the room
                    // becomes locked (canScroll false) and the lock hint shows. With it false, the
                    // unlock hint shows and canScroll stays true. The value goes to LiveRoomConfig
                    // for this session and to UserPreferences for later sessions.
                    if (LiveRoomConfig.canScrollRoom) {
                        hintRes = com.aig.ludoup.R.string.live_scroll_lock_hint;
                        canScroll = false;
                    } else {
                        hintRes = com.aig.ludoup.R.string.live_scroll_unlock_hint;
                    }
                    getManager().showToastLong(hintRes);
                    LiveRoomConfig.canScrollRoom = canScroll;
                    UserPreferences.setCanScrollRoom(canScroll);
                    Logger.d(getLogTag(LiveBottomHolder.this), "TYPE_LOCK onItemClick isCanScrollRoom-->" + canScroll);
                    break;
                }
                case Minimize:
                    sendMessageWhat(4121);
                    break;
                // Audio and video mode are not applied here: an AudioModeEvent with true or false
                // is posted for whoever subscribes.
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
                    emojiHolder.showEmojiWindow();
                    break;
                case ShareRedEnvelopes: {
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    getManager().sendEmptyMessage(1055);
                    break;
                }
                // Manor and Game both pass a URL to sendMsg; the manager message (4075 or 4091)
                // decides how the page opens. Game also closes the drawer.
                case Manor: {
                    String url = APIConfigs.getManorUrl();
                    sendMsg(4075, url);
                    break;
                }
                case Game:
                    sendMsg(4091, APIConfigs.getGameUrl());
                    dismissMorePopup(LiveBottomHolder.this);
                    break;
                case LuckyGift: {
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    // The lucky-gift page opens in ComWebViewActivity with its URL wrapped in a
                    // WebViewModel under the "webView" extra.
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
                    getDataSubscriber(LiveBottomHolder.this).showNotificationCenter();
                    break;
                case PrivateLetter:
                    if (LoginChecker.isGuest(getManager().getContext())) {
                        return null;
                    }
                    openChat();
                    break;
                case RegicideBroadcast: {
                    // The broadcast input opens 500 ms later: checkLoginAndAct runs the login
                    // check and opens the chat input, then the state holder is asked to show the
                    // broadcast input.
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
                    // The backpack opens with "expired" false, the same extra that bottom button
                    // 29 and menu item 30 pass.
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

    private static final int BUTTON_TYPE_NINETEEN = 19;
    public static final int BUTTON_TYPE_WEB = 30;
    public static final int BUTTON_TYPE_PACK = 29;
    private static final int BUTTON_TYPE_TWENTY_TWO = 22;
    public static final int BUTTON_TYPE_SPECIAL = 23;
    private static final int BUTTON_TYPE_ELEVEN = 11;
    public static final int BUTTON_TYPE_GIFT = 0;
    private static final int BUTTON_TYPE_THIRTEEN = 13;
    private static final int BUTTON_TYPE_FIVE = 5;//美颜
    private static final int BUTTON_TYPE_EIGHT = 8;//视频切换
    private static final int BUTTON_TYPE_THREE = 3;
    private static final int BUTTON_TYPE_SEVENTEEN = 17;
    private static final int BUTTON_TYPE_NINE = 9;

    private static final int ENTRY_TYPE_FIVE = 5;

    /**
     * Static, so the sound state is shared by every LiveBottomHolder. onSoundSwitch flips it.
     * onConferenceStop, and a ListRefreshEvent that is not multi, switch it back on when it is
     * off. onDetach resets it to true.
     */
    public static boolean soundEnabled = true;
    /** Gift and mount sound effects; the voice input turns them off while it records. */
    public static boolean giftMountSoundEnabled = true;

    /**
     * The filtered message types. updateAvoidMessageTypes points this field at avoidMessageTypes,
     * so both then share one list. A non-empty list picks the message icon image and is copied
     * into the pop menu's hidden ids when that menu is first made.
     */
    private List<Integer> avoidedIds;

    private BottomPanelHolder bottomPanel;


    /**
     * Display order set by initHiddenIconIds. A type's 1-based position in it becomes its sort
     * index, and a type not in it gets 0.
     */
    private List<Integer> displayOrderIds;

    private LiveIMListHolder dataSubscriber;

    /**
     * 礼物指南弹窗
     */
    private PopupWindow giftGuidePop;

    private ViewGroup contentContainer;

    private SimpleDraweeView bottomDraweeView;

    private LiveController liveController;

    // 更多菜单
    private List<BottomIconItem> menuItems;

    private LiveMultiWaitListHolder listHolder;

    private BottomIconItem currentVideoItem;

    private BottomIconItem activeItem;

    private IconView giftEntryHolder;

    private LiveEventListener bottomRoomPop;

    public IconView chatEntryHolder;

    private PopupWindow bubblePopup;

    private BottomIconItem barrageButton;//弹幕按钮

    /**
     * Delayed gift-guide show, built by scheduleGiftGuide. The guide popup's dismiss listener sets
     * it back to null, and the next schedule then builds it again.
     */
    private Runnable refreshTask;

    private Runnable hideTask;

    private View bottomBarLayout;

    public View bottomContentView;

    private View bottomHolderView;

    private View bottomBarView;

    private TextView shareTitleView;

    private List<BottomIconItem> bottomButtons;

    private PopupWindow conferencePop;

    private final String tagName;

    private int lastPosition;

    private String languageCode;

    /**
     * Barrage (danmaku) display state. toggleBarrage stores it inverted as the avoid-all
     * preference, and syncLiveStatus reads it back the same way.
     */
    private boolean barrageOn;

    /**
     * Queued by rescheduleUpdate, which removes any earlier post first.
     */
    private Runnable deferredTask;

    private boolean isMine;

    /**
     * Set by isGiftBlocked each time gifts are allowed, and cleared by updateViewIfInputGone when
     * the buttons come back.
     */
    private boolean chatPending;
    private static final int MAX_ICON_COUNT = 20;
    private static final int MORE_MENU_ITEM_3 = 3;
    private static final int DEFAULT_ROWS = 6;
    private static final int CONFIRM_TYPE = 2;
    public LiveTranslateHolder translateHolder;
    private LiveMorePopup liveMorePopup;
    public View giftAnchorView;
    public ConferenceRequestHolder confRequestHolder;
    private PopMenuHolder bottomSheet;
    private BottomIconItem mirrorItem;
    private ChatTextHolder chatTextHolder;
    private BottomIconItem filterItem;
    public IconView crowdFundingIconView;
    private BottomIconItem cachedItem;
    private ImageView popIconView;
    private BottomIconItem popAnchorItem;
    private BottomIconItem manorItem;
    public BottomIconItem gameCountIcon;
    private View shareAnchorView;
    private BottomIconItem decorationItem;
    private LiveMorePopup.MorePopAdapter cardAdapter;
    private PopupWindow bottomPopup;
    private View giftIconView;
    private RecyclerView conferenceRecycler;
    public ListRefreshEvent gamePromo;
    private View popupContent;
    private View shareContentView;
    private TranslateState shareState;
    /**
     * Initialised with the bottomItems object itself. That field is declared earlier, so its list
     * already exists. Clearing or filling cachedItems therefore changes bottomItems.
     */
    private List<BottomIconItem> cachedItems = bottomItems;
    private View transContentView;
    /**
     * Working list that addBottomIcon appends to. addBottomIconForShow (host) or addBottomIcons
     * (viewer) rebuild it from empty, then copy it into bottomItems. onLandscapeExit restores the
     * row from it.
     */
    public List<BottomIconItem> allItems;
    private SwitchCompat liveSwitch;
    private SwitchCompat mirrorSwitch;
    private ChatDanmakuHolder dmDanmuHolder;
    private View noMoreView;
    private View attentionIcon;
    /**
     * Set by authorCheckRunnable after the guest watch time and read through isRightsEnabled;
     * resetState clears it.
     */
    private boolean authorCheckPending;
    private String chatTarget;
    private boolean micOpen;
    private boolean cameraOpen;
    private boolean anchorModeEnabled;
    /**
     * 更多菜单的点击监听
     */
    public PopItemAdapter.OnItemClickListener itemClickListener;
  private static final int TYPE_BARRAGE = 10;
  private static final int TYPE_POP_MENU = 13;
  private static final int TYPE_EMOJI = 14;
  private static final int TYPE_LINK_PAGE = 15;
  private static final int TYPE_TASK = 16;
  private static final int TYPE_REFRESH = 17;
  private static final int TYPE_VOICE = 18;
  private static final int TYPE_SOUND = 19;
  public static boolean showGuide = true;
  private static final int TYPE_SCHEDULE = 2;
  private static final int TYPE_CLOSE = 5;
  private static final int TYPE_CONFERENCE = 6;
  private static final int TYPE_TOOLS = 8;
  private List<Integer> iconTypes;
  private View liveContentView;
  public ScheduleHolder scheduleHolder;
  private LiveTopHolder topHolder;
  private ProfileModel authorProfile;
  private List<Integer> menuTypes;
  public RoomTitleHolder titleHolder;
  public Button actionButton;
  public View topView;
  public View rootView;
  private PopupWindow hintPopup;
  private ViewGroup videoContainer;
  private PopupWindow morePopup;
  public ManagerResult managerModel;
  private LiveMoreHolder moreHolder;
  private LiveMultiWaitListHolder waitListHolder;
  private View hintDotView;
  private LiveMessageHolder messageHolder;
  private LiveChatInputHolder chatInputHolder;
  private ImageView guideIcon;
  public int[] iconLocation;
  private BottomIconItem menuItem;
  private View emptyView;
  private TranslateState translateState;
  /**
   * Share red-packet countdowns taken from the room config in updateRoomConfig. runIfDue advances
   * them one second per tick, and a finished one posts the share red-packet message.
   */
  private final List<ElapsedCounter> shareTimeTasks = new ArrayList<>();
  private PopupWindow bottomMenuPopup;
  private PopupWindow roomPopup;
  private String screenName;
  private String screenType;
  private boolean iconsInited;
  private boolean inputShown;
  private boolean liveStarted;
  private boolean chatClicked;
  private boolean inputLocked;
  private boolean popShown;
  private boolean isNowConference;
  /**
   * Host uid that sendLocalLogin last posted for; resetTimer sets it back to 0.
   */
  private long lastTime;
  /**
   * Private and set only by sendLocalLogin once it posts the join message, so each holder posts at
   * most one local join message.
   */
  private boolean loginSent;
  private boolean pendingRefresh;
  private LiveRoomBase liveRoom;
    private static final int MENU_CODE_ELEVEN = 11;
    private static final int MENU_CODE_THIRTEEN = 13;
    private static final int MENU_CODE_FOURTEEN = 14;
    private static final int MENU_CODE_TWENTY = 20;
    private static final int MENU_CODE_TWENTY_ONE = 21;
    public static final int MENU_CODE_TWENTY_FOUR = 24;
    public static final int MENU_CODE_TWENTY_FIVE = 25;
    public static final int MENU_CODE_TWENTY_SIX = 26;
    public static final int MENU_CODE_TWENTY_SEVEN = 27;
    public static final int MENU_CODE_TWENTY_EIGHT = 28;//vip
    public static final int MENU_CODE_THIRTY_ONE = 31;
    private static final int MENU_CODE_SIX = 6;
    public static boolean isOpenVoice = true;
    private static final int MENU_CODE_ZERO = 0;
    public static final int MENU_CODE_SEVEN = 7;
    private LiveMorePopup chatIconAdapter;
    public RoomDetailHolder roomDetailHolder;
    private LiveToolsHolder bottomMenuState;
    public View chatPanel;
    public View rootView2;
    private PopupWindow popMoreWindow;
    private View bottomMarginView;
    private ImageView tipImage;
    private View messageContainer;
    private LiveEventHandler getProfileHolder;
    public BottomIconItem exitItem;
    private BottomIconItem videoItem;
    private View bottomBarView2;
    private MorePopupSheet morePopupSheet;
    private LiveResultHandler bottomMenuHolder;
    private LiveDataManager liveDataManager;
    private BeautifyConfigHolder beautifyConfig;
    private PopupWindow guidePopup;
    private ImageView giftIcon;
    public boolean isMirror;
    private ResizeLayout mResizeLayout;
    private BottomIconItem linkItem;
    public BottomIconItem multiLiveItem;
    private Runnable guideDismissRunnable;
    public int[] bottomLocation;
    private BottomIconItem recordItem;
    private View bottomBtnLayout;
    private LiveMorePopup.Listener morePopupListener;
    private View bottomRootView;
    private BottomIconItem speedItem;
    private RecyclerView menuRecycler;
    private PopupWindow tipPopup;
    private final String holderTag;
    private int displayState;
    public Runnable showTask;
    public boolean hasShown;
    private boolean marginHidden;
    private boolean voiceSwitch;
    private boolean chatEnabled;
    private String tag;
    private boolean speedViewShown;
    private Runnable delayTask;
    private boolean authorSwitch;
    /**
     * The edit-box state last reported with message 1008. onKeyboardHeightChanged compares against
     * it so that only changes are sent.
     */
    private boolean lastEditShowStatus;
    private boolean guideChecked;
    public PopItemAdapter.OnItemClickListener itemListener;
    /**
     * Voice state saved when live mode 6 starts and written back to voiceSwitch when mode 7
     * arrives.
     */
    private boolean prevVoiceSwitch;
    private static final int MODE_HIDE_MENU = 10;
    public static final int BUTTON_TYPE_TWENTY_FIVE = 25;
    public static final int BUTTON_TYPE_THIRTY_ONE = 31;
    public static final int BUTTON_TYPE_THIRTY_TWO = 32;
    public static final int BUTTON_TYPE_ONE = 1;
    private static final int BUTTON_TYPE_TWO = 2;
    private static final int BUTTON_TYPE_FOUR = 4;
    private static final int BUTTON_TYPE_SIX = 6;
    private static final int MESSAGE_TYPE_ONE = 1;
    private LiveKeyboardHolder keyboardHolder;
    private View sideView;
    private GiftPanelHolder giftPanel;
    public LiveRoomModel liveRoomModel;
    private View buttonsView;
    private List<BottomIconItem> menus;
    private BottomIconItem cameraSwitchItem;
    private BottomIconItem micItem;
    private LiveFloatHolder floatHolder;
    private IconView iconView;
    private LiveInputHolder inputHolder;
    private BottomIconItem windowItem;
    private ImageView arrowView;
    private BottomIconItem activityItem;
    private View giftBarView;
    private BottomIconItem flashItem;
    private BottomIconItem blurryItem;
    private View toolsView;
    private View chatView;
    private TranslateState shareRewardModel;
    private LinearLayout buttonsLayout;
    private List<ElapsedCounter> counters;
    private int liveType;
    private boolean layoutReady;
    private boolean isShowKeyBoard;
    /**
     * The voice state the icons draw and message 1000 carries. switchVoice flips it, while
     * updateVoiceItem and refreshVoiceSwitch copy voiceSwitch or voiceEnabled into it.
     */
    private boolean voiceOpen;
    private boolean videoOpen;
    /**
     * True while the user is muted in this room. onChatIconClick refuses the input while it is
     * set, and resetTransientState clears it for the next room.
     */
    private boolean forbidden;
    private boolean inputShowing;
    /**
     * Set once a translate message or translate reply arrives. onSoftOpen needs it before offering
     * the translate guide.
     */
    private boolean translateReceived;
    /**
     * Makes the mute toast in checkForbidden show once per room; resetTransientState clears it.
     */
    private boolean forbidHintShown;
    private boolean floatHidden;
    private boolean needNotifyJoin;
    private boolean released;
    private LiveContext liveContext;
    public static final int BUTTON_TYPE_TWENTY_THREE = 23;


    /**
     * Speed-view preference read in initViews; it picks the open/close title of menu item 18.
     */
    private boolean flagH5;
    private PopupWindow giftPopup;

    private final String streamTag;
    private final String chatTag;
    private BottomIconItem currentFriend;
    private BottomIconItem decorationIcon;
    public ExtraPanelHolder extraPanelHolder;

    private boolean giftGuideEnabled;
    private SimpleDraweeView avatarView;
    private View bottomSheetView;
    private View showMoreButton;
    private View bottomSpaceView;

    /**
     * Copy of videoOpen as last sent with message 2060.
     */
    private boolean flagE4;
    private List<BottomIconItem> moreIconItems;

    private List<ElapsedCounter> bubbleIntervals;
    public PopItemAdapter.OnItemClickListener cardItemClickListener;
    public com.ixdevex.uplive.live.conference.ConferenceRequestHolder conferenceController;
    public static final int GIFT_COLUMN_COUNT = 7;
    private static final int GIFT_ROW_COUNT = 6;
    private Runnable refreshRunnable;
    private boolean holdersBound;
    private boolean conferenceStarted;
    private TranslateState conferenceState;
    private BottomIconItem chatIcon;
    private TextView titleView;
    private EditText chatInput;
    private BottomIconItem gameIcon;
    private BottomIconItem hintList;
    private PopupWindow giftListPop;
    private CountHolder countHolder;
    /**
     * Message types to filter, from MessageAvoidEvent or applyAvoidSettings. It is refilled in
     * place where possible, so avoidedIds, which shares this list, sees the new types.
     */
    private List<Integer> avoidMessageTypes;

    private View liveOnlineInfoView;

    private LiveMultiWaitListHolder profileHolder;
    private static final int FLAG_ONE = 1;
    private static final int MODE_FOUR = 4;
    private View bottomBarView3;
    private View extraBarView;
    private boolean toolsEnabled;
    private boolean extraEnabled;
    private boolean timerActive;
    private ChatItemListener chatItemListener;

    /**
     * Callback runIfDue invokes when a counter reports that its limit was reached.
     */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * The room activity is kept under two names. The game-entry database query starts on a
     * background thread right away, and its result reaches the main thread later.
     */
    public LiveBottomHolder(LiveManager manager, @NonNull LiveRoomBase activity) {
        super(manager);
        baseActivityRef = activity;
        liveRoom = activity;
        // The tags of the split pieces all name this holder's log tag.
        tagName = holderTag = streamTag = chatTag = logTag;
        this.msgHolderFactory = new LiveMsgHolderFactory();
        menuData = new LiveMenuData();
        loadGameEntryList();
    }

    /**
     * Static forwarders such as this one give other classes access to private members of a given
     * holder.
     */
    public static void callRefreshBottomItems(LiveBottomHolder self) {
        self.refreshBottomIcons();
    }

    /**
     * Reached on the main thread through postAddMessage. It opens the chat input after the login
     * check and appends the text to it through the state holder.
     */
    private void showChatHint(String text) {
        checkLoginAndAct();
        bottomBtnState.appendText(text);
    }

    /**
     * Returns a visibility and also applies it: the anchor-link icon (type 6) is shown or hidden,
     * and View.GONE (8) or View.VISIBLE (0) comes back. With no anchor icon or no bound view,
     * nothing is touched and VISIBLE is returned. During PK the icon hides and 8 is returned,
     * which loadBottomButtons counts as one icon already gone.
     */
    private int getDisplayMode() {
        if (anchorLinkIcon != null && anchorLinkIcon.getIconView() != null) {
            boolean hidden;
            if (this.isPking() || isPaused()) {
                hidden = true;
            } else {
                // If roomInfo is null, the icon hides only when multi-live is disabled in
                // BuildVariant. If roomInfo is set, it hides only when the apply flag is false. PK
                // or pause always hides it, as checked above.
                hidden = !((roomInfo == null || roomInfo.isApplyMultiliveFlag())
                        && (roomInfo != null || !com.ixdevex.uplive.common.BuildVariant.isMultiLiveDisabled()));
            }
            Logger.d("pkmsg", "show or hide muiltiwalist " + (hidden ? "消失" : "显示"));
            anchorLinkIcon.getIconView().setItemVisibility(hidden ? View.GONE : View.VISIBLE);
            return hidden ? View.GONE : View.VISIBLE;
        }
        return View.VISIBLE;
    }

    public static void callRefreshPopItems(LiveBottomHolder self) {
        self.refreshMenu();
    }

    /**
     * Body of the one-second tick. It hides nothing: it advances the chat holder's timer and the
     * share red-packet countdown, and logs any exception so the tick chain goes on.
     */
    private void hideBottomBar() {
        try {
            chatHolder.onTimerTick();
            checkShareRedPacket();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void showUserInfo(Constant.UserInfo userInfo) {
        checkLoginAndAct();
        bottomBtnState.mentionUser(userInfo);
    }

    public static boolean setBottomVisible(LiveBottomHolder self, boolean visible) {
        self.bottomVisible = visible;
        return visible;
    }

    /**
     * Runs off the main thread when called through postMessageBadge. The badge text is read there,
     * then the badge on the message button is set in a posted task: shown for non-empty text,
     * hidden for empty text. The finishing check comes after the read, so a closing activity gets
     * no post.
     */
    private void showMessageBadge() {
        long t1 = System.currentTimeMillis();
        String badgeStr = VisitorMessageHelper.getMessageBadgeText(getManager().getContext());
        Logger.d(logTag, "showMessageBadge get badge time = " + (System.currentTimeMillis() - t1) + ",badgeStr = " + badgeStr);
        if (getManager() == null || getManager().getContext() == null || getManager().getContext().isFinishing()) {
            return;
        }
        getManager().post(new Runnable() {
            @Override
            public void run() {
                if (getAnchorIcon(LiveBottomHolder.this) != null && getAnchorIcon(LiveBottomHolder.this).getIconView() != null) {
                    getAnchorIcon(LiveBottomHolder.this).getIconView().setBadgeVisibility(TextUtils.isEmpty(badgeStr) ? View.GONE : View.VISIBLE);
                    Logger.d(getLogTag(LiveBottomHolder.this), "showMessageBadge badgeStr = " + badgeStr);
                }
            }
        });
    }

    /**
     * For the host of a private live, the chat holder's translate panel opens. In every other case
     * the share part of the translate/share popup opens as a manual show.
     */
    private void refreshLiveState() {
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
        // An empty list returns at once. Counters are walked in order, and the first one below its
        // limit takes the tick. The loop breaks after that counter whether or not addElapsed
        // reports completion, so a later counter only advances once every earlier one has reached
        // its limit. With two counters, the first gets every tick until it reports its limit, then
        // the second starts.
        if (!CollectionUtils2.isNotEmpty(list)) {
            return;
        }
        for (ElapsedCounter timer : list) {
            if (timer.isLimitReached()) {
                continue;
            }
            if (timer.addElapsed(1000L)) {
                if (callback != null) {
                    callback.onAction();
                }
            }
            break;
        }
    }

    /** Closes the multi-guest hint bubble when it shows. */
    public void hideMultiHint() {
        // The bubble built by showNewMoreBtnHint is kept in menuPopup, so this closes only that
        // bubble when it is showing.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    public void showNewMoreBtnHint() {
        // The multi-guest bubble points down at hintAnchorView2 and is registered with the
        // holder's popups. Dismissing it by any path records that the hint was shown.
        menuPopup = BubbleHintFactory.showBubble(hintAnchorView2, com.aig.ludoup.R.string.multi_hint_show, BubbleStyle.ArrowDirection.Down, getManager().getColor(com.aig.ludoup.R.color.colorPrimaryDark), getManager().getColor(com.aig.ludoup.R.color.white));
        registerPopup(menuPopup);
        menuPopup.setOnDismissListener((PopupWindow.OnDismissListener) () -> UserPreferences.setMultiHintShown());
        Logger.d(logTag, "Showing showNewMoreBtnHint Pop");
    }

    /**
     * editShowing and menuShown serve here as a one-time scan. The first call with both share
     * tasks and cached gifts looks for a valid gift of type 28 and sets editShowing. Later calls
     * skip the scan and return at once unless such a gift was found. When one was found, each tick
     * gives a second to runIfDue, and a finished countdown sends message 1053 with a ChatMessage
     * of type 1000.
     */
    private void checkShareRedPacket() {

        if (CollectionUtils2.isNotEmpty(shareTimeTasks) && CollectionUtils2.isNotEmpty(baseActivityRef.getCachedGifts())) {
            // Already scanned and no type-28 gift found: no countdown runs.
            if (editShowing && !menuShown) {
                return;
            } else if (!editShowing) {
                for (PanelGift gift : baseActivityRef.getCachedGifts()) {
                    if (gift != null) {
                        if (gift.getType() == 28) {
                            if (gift.isValid()) {
                                menuShown = true;
                            }
                        }
                    }
                }
                editShowing = true;
            }

        } else {
            return;
        }

        if (menuShown) {
            runIfDue(shareTimeTasks, new ActionCallback() {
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

    // 切换弹幕开关并保存设置
    private void toggleBarrage() {
        // barrageOn ^= true flips the flag and yields the new value, so the stored avoid-all
        // preference is its inverse. Turning the barrage on (true) stores false. The overlay, the
        // bottom panel and the icon then follow, and the icon view is redrawn.
        UserPreferences.setAvoidAll(!(barrageOn ^= true));
        chatDanmuHolder.setDanmakuShown(barrageOn);
        bottomPanel.setBarrageOn(barrageOn);
        barrageButton.setIconRes(barrageOn ? com.aig.ludoup.R.mipmap.live_icon_barrage_s : com.aig.ludoup.R.mipmap.live_icon_barrage);
        barrageButton.getIconView().refresh();
    }

    /**
     * Reads the stored message filters again. Gift and loud-speaker types chosen for filtering are
     * posted as one MessageFilterEvent, but only when at least one is set, and barrageOn is
     * reloaded from the avoid-all preference. On completion applyAvoidSettings turns the filters
     * into avoidedIds and applyBarrageSetting pushes the barrage state to the views.
     */
    private void syncLiveStatus() {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) throws Exception {
                List<Integer> avoids = new ArrayList<>();
                boolean avoidGift = UserPreferences.isMsgAvoidGift();
                boolean avoidSpeak = UserPreferences.isMsgAvoidLoudSpeak();
                // barrageOn is the inverse of the avoid-all preference, which matches the
                // inversion written by toggleBarrage.
                barrageOn = !UserPreferences.isAvoidAll();
                if (avoidGift) {
                    avoids.add(ImMessageType.Category.gift());
                }
                if (avoidSpeak) {
                    avoids.add(ImMessageType.Category.loudSpeaker());
                }
                if (CollectionUtils2.isNotEmpty(avoids)) {
                    EventBusUtils.post(new MessageFilterEvent(avoids));
                }
                // One item followed by completion; the observer does its work only in onComplete.
                emitter.onNext(0);
                emitter.onComplete();
            }
        }).observeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Integer>() {
                    @Override
                    public void onComplete() {
                        applyAvoidSettings(LiveBottomHolder.this);
                        applyBarrageSetting();
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }
                });

    }

    public static int getGameCountState(LiveBottomHolder target) {
        return target.getDisplayMode();
    }

    public static GamePopupHolder getGameHolder(LiveBottomHolder target) {
        return target.gamePopupHolder;
    }

    /**
     * Closes the popup in giftGuidePop (the crowd-funding hint bubble) when it exists. The log
     * text names giftListPop, but this field is a different popup.
     */
    private void dismissGiftGuidePopup() {
        PopupWindow window = giftGuidePop;
        if (window != null) {
            window.dismiss();
            Logger.d(logTag, "showGiftGuidePopDelay giftListPop dismiss");
        }
    }

    public static void onBindButton(LiveBottomHolder target, IconView holder, BottomIconItem item) {
        target.bindButton(holder, item);
    }

    /**
     * Shows inputLayout, then the translate part of the translate/share popup.
     */
    private void showInputLayout() {
        View layout = this.inputLayout;
        layout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layout, View.VISIBLE);
        showGoogleTips(true, false);
    }

    public static GamePopupHolder setGameHolder(LiveBottomHolder target, GamePopupHolder holder) {
        target.gamePopupHolder = holder;
        return holder;
    }

    private void updateBottomBtnLayout() {
        // Guest live uses the landscape height with a sevendp bottom padding. Every other live
        // uses the normal height with five_dp padding on both sides. The params are written back
        // so the change takes effect.
        ViewGroup.LayoutParams params = bottomBarLayout.getLayoutParams();
        if (isGuestLive()) {
            params.height = getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.live_bottom_btn_height_lanscape);
            bottomBarLayout.setPadding(0, getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.five_dp), 0, getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.sevendp));
        } else {
            params.height = getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.live_bottom_btn_height);
            bottomBarLayout.setPadding(0, getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.five_dp), 0, getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.five_dp));
        }
        bottomBarLayout.setLayoutParams(params);
    }

    public static void onRefreshButtons(LiveBottomHolder target) {
        target.postRefresh();
    }

    public static BottomIconItem getMessageButton(LiveBottomHolder target) {
        return target.messageItem;
    }

    private void updateInputButton() {
        // Guest live only restyles the send button's background and text colour. Otherwise the
        // compact chat style turns it into a square icon without text, and the normal style into a
        // thirty_dp high text button that wraps its width.
        if (isGuestLive()) {
            sendButton.setBackgroundResource(com.aig.ludoup.R.drawable.live_input_bg_game);
            sendButton.setTextColor(getManager().getColor(com.aig.ludoup.R.color.txt_black_9));
        } else {
            ViewGroup.LayoutParams params = sendButton.getLayoutParams();
            if (LiveToolsHolder.ChatStyle.isCompact()) {
                sendButton.setText("");
                sendButton.setBackgroundResource(com.aig.ludoup.R.mipmap.live_chat_small_icon);
                params.height = getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.live_icon_width_height);
                params.width = getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.live_icon_width_height);
            } else {
                sendButton.setBackgroundResource(com.aig.ludoup.R.drawable.live_input_bg);
                sendButton.setTextColor(getManager().getColor(com.aig.ludoup.R.color.white));
                sendButton.setText(com.aig.ludoup.R.string.live_input_hint);
                params.height = getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.thirty_dp);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            sendButton.setLayoutParams(params);
        }
    }

    public static List getButtonModels(LiveBottomHolder target) {
        return target.bottomItems;
    }

    private void setInputWidth(int left) {
        // Only the width changes; landscape passes the landscape input width and portrait passes
        // WRAP_CONTENT.
        ViewGroup.LayoutParams layoutParams = sendButton.getLayoutParams();
        layoutParams.width = left;
        sendButton.setLayoutParams(layoutParams);
    }

    public static IconView getGiftEntryHolder(LiveBottomHolder target) {
        return target.giftEntryHolder;
    }

    private void sortButtons() {
        // Each menu item gets its 1-based position in displayOrderIds (0 when absent), then the
        // menu is sorted by that index with IndexComparator.
        assignPositions(menuItems);
        Collections.sort(menuItems, new BottomIconItem.IndexComparator());
    }

    public static IconView setGiftEntryHolder(LiveBottomHolder target, IconView giftEntry) {
        target.giftEntryHolder = giftEntry;
        return giftEntry;
    }

    // 连击礼物区域位于消息区上方，底部按钮未展开且非全屏时留出底边距
    private void updateGiftLianMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomHolderView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, com.aig.ludoup.R.id.flMessageContiner);
        LiveSwitchHolder switchHolder = bottomBtnState;
        layoutParams.bottomMargin = !(switchHolder != null && switchHolder.isExpanded()) && !isFullScreen()
                ? getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.gift_lian_margin_bottom) : 0;
        bottomHolderView.setLayoutParams(layoutParams);
    }

    private void rescheduleUpdate() {
        // Removing before posting keeps at most one copy of deferredTask queued, however many
        // refreshes ask for it.
        getManager().removeCallbacks(deferredTask);
        getManager().post(deferredTask);
    }

    public static LiveEventListener getSpecialEntryHolder(LiveBottomHolder target) {
        return target.bottomRoomPop;
    }

    public static LiveEventListener setSpecialEntryHolder(LiveBottomHolder target, LiveEventListener operationHolder) {
        target.bottomRoomPop = operationHolder;
        return operationHolder;
    }

    public static LiveMultiWaitListHolder getMorePanel(LiveBottomHolder target) {
        return target.listHolder;
    }

    // 从数据库读取更多页中显示的游戏入口，在主线程创建游戏弹框
    private void loadGameEntryList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The query keeps games whose ShowInMorePage lies from 1 to 3 (greenDAO's
                    // between is inclusive), ordered by OrderInMorePage. The list is stored even
                    // when empty, but the popup holder is made only for a non-empty list on an
                    // activity that is not finishing.
                    if (DbHelper.getSession() != null && DbHelper.getSession().getLiveGameModelDao() != null) {
                        setGameModels(LiveBottomHolder.this,
                                DbHelper.getSession().getLiveGameModelDao().queryBuilder()
                                        .where(LiveGameModelDao.Properties.ShowInMorePage.between(1, 3))
                                        .orderAsc(LiveGameModelDao.Properties.OrderInMorePage).list());
                        if (getGameModels(LiveBottomHolder.this) != null && getGameModels(LiveBottomHolder.this).size() > 0
                                && !getManager().getContext().isFinishing()) {
                            // The game popup holder is created, added as a child and given the
                            // games inside a task posted to the main thread.
                            getManager().post(new Runnable() {
                                @Override
                                public void run() {
                                    setGameHolder(LiveBottomHolder.this, new GamePopupHolder(getManager()));
                                    addChild(getGameHolder(LiveBottomHolder.this));
                                    getGameHolder(LiveBottomHolder.this).setGames(getGameModels(LiveBottomHolder.this));
                                    Logger.d(getLogTag(LiveBottomHolder.this), "getGameEntryList init game holder");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // A database failure is logged, and the game list is left as it was.
                    Logger.printError(e);
                }
            }
        }).start();
    }

    private void updateBottomContentMargin() {
        // The start margin is twenty_dp for guest live and live_common_margin otherwise; the end
        // margin is tendp. Both the relative margins (start/end, API 17 and up) and the absolute
        // left/right margins get the same values.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomContentView.getLayoutParams();
        int startMargin = getManager()
                .getDimenForPixSize(isGuestLive() ? com.aig.ludoup.R.dimen.twenty_dp : com.aig.ludoup.R.dimen.live_common_margin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(startMargin);
            layoutParams.setMarginEnd(getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.tendp));
        }
        layoutParams.rightMargin = getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.tendp);
        layoutParams.leftMargin = startMargin;
        bottomContentView.setLayoutParams(layoutParams);
    }

    public static LiveController getLiveController(LiveBottomHolder target) {
        return target.liveController;
    }

    public static PopupWindow getShareGuidePopup(LiveBottomHolder target) {
        return target.bubblePopup;
    }

    public static PopupWindow setShareGuidePopup(LiveBottomHolder target, PopupWindow pop) {
        target.bubblePopup = pop;
        return pop;
    }

    /**
     * Asks for the room's share link (1022 with the room's id); the reply (1023) reaches
     * onShareResponse, which opens the share panel.
     */
    private void shareRoom() {
        sendMessageObj(1022, LiveBaseUtil.buildShareUrlRequest(getManager(), getRoomId()));
    }

    /** Applies barrageOn to the danmaku overlay, the bottom panel and the barrage icon. */
    private void applyBarrageSetting() {
        // Both holders are checked for null because this runs from syncLiveStatus, which may
        // complete before or after initViews made them.
        if (chatDanmuHolder != null) {
            chatDanmuHolder.setDanmakuShown(barrageOn);
        }
        if (bottomPanel != null) {
            bottomPanel.setBarrageOn(barrageOn);
        }
        updateBarrageIcon();
    }

    private void updateBarrageIcon() {
        // Only the icon resource changes here. toggleBarrage also refreshes the icon view, which
        // this method does not.
        BottomIconItem button = this.barrageButton;
        if (button != null) {
            button.setIconRes(barrageOn ? com.aig.ludoup.R.mipmap.live_icon_barrage_s : com.aig.ludoup.R.mipmap.live_icon_barrage);
        }
    }

    public static boolean setKeyboardShown(LiveBottomHolder target, boolean shown) {
        target.keyboardShown = shown;
        return shown;
    }

    private void updateMessageIcon() {
        // A non-empty filter list picks live_game_icon_message and an empty one the _s variant;
        // filtered types are set by updateAvoidMessageTypes.
        BottomIconItem item = this.messageItem;
        if (item != null) {
            item.setIconRes(CollectionUtils2.isNotEmpty(avoidedIds) ? com.aig.ludoup.R.mipmap.live_game_icon_message
                    : com.aig.ludoup.R.mipmap.live_game_icon_message_s);
        }
    }

    public static String getLogTag(LiveBottomHolder target) {
        return target.logTag;
    }

    /**
     * First dispatch for a tapped bottom icon: the types listed here are handled here, and only
     * the others reach onBottomIconClick. Type 5 waits 500 ms, opens the chat input and refreshes
     * the switch state. Type 7 needs login before the translate part opens. 29 opens the backpack
     * and 30 the farm page.
     */
    private void handleButtonClick(final BottomIconItem item) {
        final int buttonType = item.getType();
        switch (buttonType) {
            case BUTTON_TYPE_GIFT:
                showGiftView();
                break;
            case 1:
                // Type 1 opens the game popup when loadGameEntryList found games; without games
                // the tap does nothing.
                GamePopupHolder gameHolder = gamePopupHolder;
                if (gameHolder != null) {
                    gameHolder.showPopup();
                }
                break;
            case BUTTON_TYPE_FIVE:
                getManager().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLoginAndAct();
                        getSwitchHolder(LiveBottomHolder.this).refreshSwitchState();
                    }
                }, 500L);
                break;
            case 7:
                if (com.ixdevex.uplive.init.login.ui.LoginChecker.needLogin(getManager().getContext())) {
                    return;
                }
                showGoogleTips(true, false);
                break;
            case 10:
                sendMessageObj(4075, item.getUrl());
                break;
            case BUTTON_TYPE_SEVENTEEN:
                sendStatusRequest();
                break;
            case 18:
                refreshLiveState();
                break;
            case BUTTON_TYPE_NINETEEN:
                hideEmojiHolder();
                break;
            case BUTTON_TYPE_PACK:
                Bundle bundle = new Bundle();
                bundle.putBoolean("expired", false);
                Navigator.startActivity(getManager().getContext(), MyPackActivity.class, bundle);
                break;
            case BUTTON_TYPE_WEB:
                sendMessageObj(4075, APIConfigs.farmPageEmbedUrl());
                break;
            case 31:
                dataSubscriber.showNotificationCenter();
                break;
            default:
                onBottomIconClick(item);
                break;
        }

    }

    public static Runnable getHideTask(LiveBottomHolder target) {
        return target.hideTask;
    }

    public static Runnable setHideTask(LiveBottomHolder target, Runnable runnable) {
        target.hideTask = runnable;
        return runnable;
    }

    private void updateShareTitle() {
        // With pendingFlag (an automatic show) the title reads as the share red-packet title and
        // the HTML hint below it shows. Otherwise the plain share title shows without the hint.
        // Both views exist only after initTranslatePop.
        TextView tipText = this.googleTipText;
        if (tipText != null) {
            TextView titleView = this.shareTitleView;
            if (titleView != null) {
                if (pendingFlag) {
                    tipText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tipText, View.VISIBLE);
                    this.shareTitleView.setText(com.aig.ludoup.R.string.share_redpack_pop_title);
                } else {
                    titleView.setText(com.aig.ludoup.R.string.live_chat_more_share);
                    TextView hiddenTip = this.googleTipText;
                    hiddenTip.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(hiddenTip, View.GONE);
                }
            }
        }
    }

    private void updateSoundIcon() {
        // The sound icon is item 19, made by addBottomIcon; before that nothing happens.
        BottomIconItem item = activeItem;
        if (item != null) {
            item.setIconRes(soundEnabled ? com.aig.ludoup.R.mipmap.live_icon_sound_bottom : com.aig.ludoup.R.mipmap.live_icon_sound_bottom_s);
        }
    }

    public static void dismissGiftPopup(LiveBottomHolder target) {
        target.dismissGiftGuidePopup();
    }

    // 返回类型在显示顺序中的位置(从1开始)，不存在时返回0
    private int findDisplayIndex(int typeId) {
        int i = 0;
        for (i = 0; i < displayOrderIds.size(); i++) {
            if (typeId == displayOrderIds.get(i)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * An empty list does nothing; otherwise each item's sort index is replaced, and sortButtons
     * then orders by it.
     */
    private void assignPositions(List<BottomIconItem> items) {
        if (!CollectionUtils2.isNotEmpty(items)) {
            return;
        }
        for (BottomIconItem item : items) {
            int index = findDisplayIndex(item.getType());
            item.setSortIndex(index);
        }
    }

    public static Runnable setRefreshTask(LiveBottomHolder target, Runnable runnable) {
        target.refreshTask = runnable;
        return runnable;
    }

    /**
     * Marks the sticker menu item with a dot while the sticker hint preference is set.
     */
    private void showDanmuHint() {
        if (UserPreferences.isStickHint()) {
            stickerItem.setShowDot(true);
        }
    }

    public static PopupWindow getGiftListPopup(LiveBottomHolder target) {
        return target.giftGuidePop;
    }

    public static View getGiftLianView(LiveBottomHolder target) {
        return target.bottomHolderView;
    }

    private void hideGamePopup() {
        GamePopupHolder gameHolder = gamePopupHolder;
        if (gameHolder != null) {
            gameHolder.hidePopup();
        }
    }

    public static void onButtonClick(LiveBottomHolder target, BottomIconItem item) {
        target.handleButtonClick(item);
    }

    @Override
    public void onButtonClick(BottomIconItem item) {
        onButtonClick(this, item);
    }

    private void updateViewIfInputGone() {
        // When the state holder allows the buttons back, they are shown, message 1008 with false
        // tells the manager that the edit box is gone, and chatPending is cleared.
        Logger.d(logTag, "updateViewIfInputGone canShowBottomBtns = " + bottomBtnState.canShowBottomBtns());
        if (bottomBtnState.canShowBottomBtns()) {
            showBottomButtons();
            getManager().sendMessage(getManager().obtainMessage(1008, Boolean.FALSE));
            chatPending = false;
        }
    }

    public static EditText getChatInput(LiveBottomHolder target) {
        return target.inputEdit;
    }

    // Accessors the pieces' inner classes use under these names.
    /** The row the bottom icon views are added to. */
    public static LinearLayout getMenuContainer(LiveBottomHolder target) {
        return target.buttonsLayout;
    }

    public static void prepareMenuContainer(LiveBottomHolder target) {
        if (target.buttonsLayout != null) {
            target.buttonsLayout.setVisibility(View.VISIBLE);
        }
    }

    /** A sticker's text is what is typed in the chat input. */
    public static EditText getStickerInput(LiveBottomHolder target) {
        return target.inputEdit;
    }

    /** The message badge sits on the message button. */
    public static BottomIconItem getAnchorIcon(LiveBottomHolder target) {
        return getMessageButton(target);
    }

    /**
     * conferencePop is the window of the LiveMorePop drawer, so this closes the more drawer.
     */
    public static void dismissMorePopup(LiveBottomHolder target) {
        if (target.conferencePop != null) {
            target.conferencePop.dismiss();
        }
    }

    /**
     * Only the static gift-pop flag changes; the target holder is not read.
     */
    public static void setGiftPanelShowing(LiveBottomHolder target, boolean showing) {
        setGiftPopShowing(showing);
    }

    /**
     * Picks the icon builder for the room kind. Guest live gets the fixed three-button row, the
     * host rebuilds its icons and the menu, and a viewer gets addBottomIcons with the hint flag.
     * getDisplayMode then applies the anchor-link icon's visibility again.
     */
    private void updateBottomButtonsLayout(boolean hideButtonBed) {
        if (isGuestLive()) {
            buildBottomButtons();
            loadBottomButtons();
        } else {
            if (isSelfLive) {
                refreshBottomIcons();
            } else {
                addBottomIcons(hideButtonBed);

            }
        }
        getDisplayMode();

    }

    public static void refreshChatInputState(LiveBottomHolder target) {
        target.updateHintDot();
    }

    /**
     * Renders bottomItems into the button row in two steps: IconView objects are built from a
     * snapshot of the list on an io thread, then laid out on the main thread. The snapshot keeps
     * later edits of bottomItems out of a build already running. The gift entry and the special
     * entry are kept between calls and reused, while every other icon gets a new IconView each
     * time.
     */
    private void loadBottomButtons() {
        final List<BottomIconItem> models = new ArrayList<>(bottomItems);
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<IconView>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<IconView>> emitter) throws Exception {
                List<IconView> holders = new ArrayList<>();
                if (CollectionUtils2.isNotEmpty(models)) {
                    IconView holder = null;
                    for (BottomIconItem item : models) {
                        if (item.getType() == BUTTON_TYPE_GIFT) {
                            if (getGiftEntryHolder(LiveBottomHolder.this) == null) {
                                setGiftEntryHolder(LiveBottomHolder.this, new IconView(getManager(), item, getMenuContainer(LiveBottomHolder.this), LiveBottomHolder.this));
                            }
                            holder = getGiftEntryHolder(LiveBottomHolder.this);
                        } else if (item.getType() == BUTTON_TYPE_SPECIAL) {
                            // The special entry (type 23) is created once; the wait-list panel
                            // gets it as its listener when that panel already exists.
                            if (getSpecialEntryHolder(LiveBottomHolder.this) == null) {
                                setSpecialEntryHolder(LiveBottomHolder.this, new LiveEventListener(getManager(), item, getMenuContainer(LiveBottomHolder.this), LiveBottomHolder.this));
                                if (getMorePanel(LiveBottomHolder.this) != null) {
                                    getMorePanel(LiveBottomHolder.this).setWaitListListener(getSpecialEntryHolder(LiveBottomHolder.this));
                                }
                            }
                            holder = getSpecialEntryHolder(LiveBottomHolder.this);
                        } else {
                            holder = new IconView(getManager(), item, getMenuContainer(LiveBottomHolder.this), LiveBottomHolder.this);
                        }
                        holders.add(holder);
                    }
                }
                emitter.onNext(holders);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<IconView>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<IconView> holders) {
                        prepareMenuContainer(LiveBottomHolder.this);
                        // Nothing is laid out for an empty result or a finishing activity, and
                        // then the row keeps its old views.
                        if (CollectionUtils2.isNotEmpty(holders) && !getManager().getContext().isFinishing()) {
                            getMenuContainer(LiveBottomHolder.this).removeAllViews();
                            LinearLayout.LayoutParams params = null;
                            int giftMargin = 0;
                            if (isGuestLive()) {
                                giftMargin = getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.eight_dp);
                            }
                            // calculateCanShowCount always returns 6, so goneCount is the icon
                            // count minus six, zero or less with six icons or fewer.
                            // handleGoneCount starts at 1 when the anchor-link icon is hidden,
                            // counting it as already gone. Example: 8 icons give goneCount 2. With
                            // the anchor shown, types 21 and 20 hide; with it hidden, only the
                            // first of them met in the row hides.
                            int canShowCount = calculateCanShowCount(giftMargin, holders.size());
                            int goneCount = holders.size() - canShowCount;
                            Logger.log("canShowCount=" + canShowCount + ",hideCount=" + goneCount + ",nowCount=" + holders.size());
                            int handleGoneCount = getGameCountState(LiveBottomHolder.this) == 8 ? 1 : 0;
                            for (IconView holder : holders) {
                                holder.bind();
                                View v = holder.getView();
                                // addView fails for a view that still has a parent, so a reused
                                // view is detached first. removeAllViews clears every child of
                                // that old parent, not just this view.
                                if (v.getParent() != null && v.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) v.getParent()).removeAllViews();
                                }
                                // Guest live packs the icons toward the end with an eight_dp start
                                // margin. Other lives stretch them evenly with weight 1.
                                if (isGuestLive()) {
                                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                                    params.leftMargin = giftMargin;
                                    params.setMarginStart(giftMargin);
                                } else {
                                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.weight = 1;
                                    params.gravity = Gravity.CENTER_HORIZONTAL;
                                }
                                getMenuContainer(LiveBottomHolder.this).addView(v, params);
                                //控制显示和隐藏第一层级的按钮个数
                                if (goneCount > 0 && handleGoneCount < goneCount) {
                                    if (holder.getItem().getType() == 21) {
                                        v.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(v, View.GONE);
                                        handleGoneCount++;
                                    }
                                    if (holder.getItem().getType() == 20) {
                                        v.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(v, View.GONE);
                                        handleGoneCount++;
                                    }

                                }
                                // Each button gets an analytics view id:
                                // Android_room_bottom_button followed by its type.
                                AbstractGrowingIO.setViewID(v, "Android_room_bottom_button".concat(holder.getItem().getType() + ""));
                                onBindButton(LiveBottomHolder.this, holder, holder.getItem());
                            }
                            // The deferred update and the guides run after the row is rebuilt,
                            // because they look up views of the new buttons.
                            onRefreshButtons(LiveBottomHolder.this);
                            screenLocation = new int[2];
                            if (getMessageButton(LiveBottomHolder.this) != null
                                    && getMessageButton(LiveBottomHolder.this).getIconView() != null
                                    && getMessageButton(LiveBottomHolder.this).getIconView().getView() != null && isGuestLive()) {
                                getMessageButton(LiveBottomHolder.this).getIconView().getView().getLocationOnScreen(screenLocation);
                            }

                            onBottomButtonsLaidOut();
                        }
                    }

                    private int calculateCanShowCount(int giftMargin, int buttonCount) {
                        return 6;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    public static void onShowGamePanel(LiveBottomHolder target) {
        target.refreshLiveState();
    }

    // 横屏底部按钮：弹幕、消息、礼物
    private void buildBottomButtons() {
        // Built only while bottomButtons is empty, so the barrage, message and gift items are made
        // once and kept (order: barrage, message, gift). An existing giftItem is reused.
        // bottomButtons must have been created by initViews first.
        if (CollectionUtils2.isEmpty(bottomButtons)) {
            if (giftItem == null) {
                giftItem = new BottomIconItem(0, 0, com.aig.ludoup.R.mipmap.live_bottom_icon_gift);
            }
            messageItem = new BottomIconItem(12, 0, com.aig.ludoup.R.mipmap.live_game_icon_message);
            updateMessageIcon();
            barrageButton = new BottomIconItem(10, 0,
                    barrageOn ? com.aig.ludoup.R.mipmap.live_icon_barrage_s : com.aig.ludoup.R.mipmap.live_icon_barrage);
            updateBarrageIcon();
            bottomButtons.add(barrageButton);
            bottomButtons.add(messageItem);
            bottomButtons.add(giftItem);
        }
    }

    public static void onShowBottomMenu(LiveBottomHolder target) {
        target.hideEmojiHolder();
    }

    public static void onHideBottomBar(LiveBottomHolder target) {
        target.hideBottomBar();
    }

    /**
     * Once-a-day bubble over the crowd-funding icon. The key ends with the formatted day, so each
     * day starts with an unset key. The hint is also skipped when hints are turned off or the icon
     * is not a crowd-funding icon.
     */
    private void showCrowdFundingHint(final IconView iconView) {
        if (!UserPreferences.isHintEnabled()) {
            return;
        }
        if (iconView != null && iconView.getData().isCrowdFunding()) {
            // the hint is shown once a day
            final String key = "crowd_founding_hint" + TimeUtil.formatDay(System.currentTimeMillis() / 1000L);
            Logger.d(logTag, "showCrowedFoundingHint key" + key);
            if (!UserPreferences.getBoolean(key, Boolean.FALSE)) {
                Logger.d(logTag, "showCrowedFoundingHint show key" + key + " is same icon "
                    + (crowdFundingIconView == iconView));
                getManager().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing live controller cancels the hint. After that the bubble
                        // shows only if the same icon is still the crowd-funding icon and the
                        // day's key is still unset. The key is then stored, so later calls that
                        // day skip the hint.
                        if (getLiveController(LiveBottomHolder.this) != null
                            && getLiveController(LiveBottomHolder.this).isFinishing()) {
                            return;
                        }
                        IconView current = crowdFundingIconView;
                        if (current != null && current == iconView && !UserPreferences.getBoolean(key, Boolean.FALSE)) {
                            crowdFundingIconView.getItemView().post(new Runnable() {
                                @Override
                                public void run() {
                                    setGiftGuidePop(LiveBottomHolder.this,
                                        BubbleHintFactory.createBubble(crowdFundingIconView.getIconImage(),
                                            R.string.crow_game_hint, BubbleStyle.ArrowDirection.Down,
                                            getManager().getColor(R.color.colorPrimaryDark),
                                            getManager().getColor(R.color.white)));
                                    showPopup(getGiftListPopup(LiveBottomHolder.this));
                                    UserPreferences.putBoolean(key, Boolean.TRUE);
                                    Logger.d(getLogTag(LiveBottomHolder.this), "showCrowedFoundingHint show save key" + key);
                                }
                            });
                        }
                    }
                }, 500L);
            }
        }
    }

    public static LiveIMListHolder getDataSubscriber(LiveBottomHolder holder) {
        return holder.dataSubscriber;
    }

    private void hideEmojiHolder() {
        if (emojiHolder != null) {
            emojiHolder.onHide();
        }
    }

    public static BottomIconItem getCachedItem(LiveBottomHolder holder) {
        return holder.cachedItem;
    }

    public static void callSwitchTranslate(LiveBottomHolder holder, boolean open) {
        holder.switchTranslate(open);
    }

    private void dismissPanel() {
        if (chatEntryHolder != null) {
            chatEntryHolder.dismiss();
        }
    }

    public static PopupWindow getTranslatePop(final LiveBottomHolder holder) {
        return holder.bottomPopup;
    }

    /**
     * Fills the display order used by sortButtons: menu types 15, 16, 18, 19 and 21 get indexes 1
     * to 5, and every other type gets 0.
     */
    private void initHiddenIconIds() {
        displayOrderIds = new ArrayList<>();
        displayOrderIds.add(15);
        displayOrderIds.add(16);
        displayOrderIds.add(18);
        displayOrderIds.add(19);
        displayOrderIds.add(21);
    }

    public static ChatTextHolder getChatTextHolder(LiveBottomHolder holder) {
        return holder.chatTextHolder;
    }

    /**
     * Voice translation on or off. Users from China get the not-supported dialog and both switches
     * unchecked. Turning it on needs liveCallback. The first time, a dialog explains the feature
     * and "voice_has_hint" is stored whichever button is pressed. Later times go straight to the
     * request. On and off travel as manager message 2017 with request type 1 or 4.
     */
    private void switchTranslate(boolean open) {
        if (isChinaUser()) {
            mirrorSwitch.setChecked(false);
            liveSwitch.setChecked(false);
            onTranslateUnavailable();
            return;
        }
        if (open) {
            if (liveCallback == null) {
                return;
            }
            //判断是否已经弹出过啦
            if (liveCallback.getBoolean("voice_has_hint", false)) {
                dismissMenu();
                getManager().showToastLong(R.string.live_has_open_translate);
                // The on request is sent 500 ms after the toast.
                getManager().postDelayed(() -> getManager().sendMessage(getManager().obtainMessage(2017, getTranslateParams(1))), 500L);
            } else {
                // Cancel unchecks the voice switch. Its listener calls switchTranslate with the
                // new state, so a checked switch also sends the off request (type 4). The try
                // button checks the switch and sends the on request directly.
                getManager().showAlert(
                    R.string.live_traslae_hint_title,
                    R.string.live_traslae_hint_msg,
                    R.string.cancel,
                    R.string.live_trans_hint_try,
                    new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dismissMenu();
                            getMirrorSwitch(LiveBottomHolder.this).setChecked(false);
                            PlayerController controller = liveCallback;
                            if (controller != null) {
                                controller.putBoolean("voice_has_hint", true);
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dismissMenu();
                            getMirrorSwitch(LiveBottomHolder.this).setChecked(true);
                            getManager().sendMessage(getManager().obtainMessage(2017, getTranslateParams(1)));
                            PlayerController controller = liveCallback;
                            if (controller != null) {
                                controller.putBoolean("voice_has_hint", true);
                            }
                        }
                    });
            }
        } else {
            dismissMenu();
            getManager().sendMessage(getManager().obtainMessage(2017, getTranslateParams(4)));
        }
    }

    public static ImageSwitch getTranslateSwitch(LiveBottomHolder holder) {
        return holder.imageSwitch;
    }

    /**
     * Builds the translate/share popup: the translate part with its voice (scVoice) and text
     * (scTxt) switches, and the share part with its red-packet hint. The voice switch goes through
     * switchTranslate. The text switch only closes the popup, toasts on enable and tells
     * ChatTextHolder. The image switch stores its state under translate_pop_hint_tip_s, which
     * showTranslateHint reads before its daily show, and the no-more row flips that switch.
     * Dismissing the popup hides the open-hint row.
     */
    private void initTranslatePop() {
        translateHolder = new LiveTranslateHolder(getManager());
        translateHolder.bindSession(liveSession);
        popupContent = View.inflate(getManager().getContext(), R.layout.live_translate_share_pop, null);
        translateHolder.initViews(popupContent);
        transContentView = popupContent.findViewById(R.id.llTransContent);
        shareContentView = popupContent.findViewById(R.id.llShareContent);
        shareTitleView = (TextView) popupContent.findViewById(R.id.tvShareTitle);
        googleTipText = (TextView) popupContent.findViewById(R.id.tvShareHint);
        noMoreView = popupContent.findViewById(R.id.llNoMore);
        attentionIcon = popupContent.findViewById(R.id.rlTransOpenHint);
        imageSwitch = (ImageSwitch) popupContent.findViewById(R.id.ivTransSwitch);
        // The hint string holds HTML markup, so Html.fromHtml turns it into styled text.
        googleTipText.setText(Html.fromHtml(getManager().getString(R.string.share_redpack_pop_hint)));
        liveSwitch = (SwitchCompat) popupContent.findViewById(R.id.scTxt);
        mirrorSwitch = (SwitchCompat) popupContent.findViewById(R.id.scVoice);
        mirrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                switchTranslate(b);
                AnalyticsTracker.onEvent(getManager().getContext(), "chatroom_google_voice_click");
            }
        });
        liveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
                AnalyticsTracker.onEvent(getManager().getContext(), "chatroom_google_text_click");
                getTranslatePop(LiveBottomHolder.this).dismiss();
                if (isChecked) {
                    getManager().showToastLong(R.string.live_translate_open_success_hint);
                }
                getChatTextHolder(LiveBottomHolder.this).setTranslateEnabled(isChecked);
            }
        });
        imageSwitch.setClickedResId(R.mipmap.ic_checked_purple_24dp);
        imageSwitch.setNormalResId(R.mipmap.ic_circle_purple_24dp);
        imageSwitch.setNormal(true);
        imageSwitch.setOnSwitchListener(new ImageSwitch.onSwitchListener() {

            @Override
            public void onSwitchListener(boolean isOn, ImageSwitch view) {
                PlayerController controller = liveCallback;
                if (controller != null) {
                    controller.putBoolean("translate_pop_hint_tip_s", isOn);
                }
            }
        });
        noMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                imageSwitch.setNormal(!imageSwitch.isNormal());
            }
        });
        bottomPopup = PopupWindowUtils.buildPopWithAni(popupContent, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        translateHolder.setPopupWindow(bottomPopup);
        translateHolder.setAutoDismiss(false);
        bottomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                View view = getAuthorItem(LiveBottomHolder.this);
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
            }
        });
    }

    public static View getAuthorItem(LiveBottomHolder holder) {
        return holder.attentionIcon;
    }

    /**
     * Own mic (18) and sound (19) icons, added while a viewer is in a conference.
     */
    private void addMicIcons() {
        addBottomIcon(18);
        addBottomIcon(19);
    }

    /**
     * Host icon set, rebuilt from an empty allItems. In order: PK (8) for a room that is not
     * multi-live and allows PK; the tools' icons when the turntable or truth-or-dare is on; gift
     * (0) for the main app or multi-live; decoration (14) for multi-live; 20; music (7); facial
     * (2) for a public room with facial effects; anchor link (6) outside the main app; the popup
     * icon (4); and the wait list (23) for multi-live. isRoomFlagI drops PK, music, facial and
     * anchor link. The result is copied into bottomItems and rendered.
     */
    private void addBottomIconForShow() {
        allItems.clear();
        UserPreferences.refreshSettings();
        if (!isMultiLive() && roomInfo != null && roomInfo.isAllowPk() && !isRoomFlagI()) {
            addBottomIcon(8);
        }
        Logger.d(logTag, "addBottomIconForShow allowTurntableFlag " + LiveBaseUtil.allowTurntableFlag
            + ",isAllowTruthAndDareFlag =  " + isAllowTruthAndDareFlag());
        if ((LiveToolsHolder.Config.isEnabled() && LiveBaseUtil.allowTurntableFlag) || isAllowTruthAndDareFlag()) {
            getLiveToolsHolder().addIcons(allItems);
        }
        if (BuildVariant.isMainApp() || isMultiLive()) {
            addBottomIcon(0);
        }
        if (isMultiLive()) {
            addBottomIcon(14);
        }
        addBottomIcon(20);

        if (!isRoomFlagI()) {
            addBottomIcon(7);
        }
        if (roomInfo != null && !roomInfo.isPrivate() && LiveBaseUtil.isFacialEnabled() && !isRoomFlagI()) {
            addBottomIcon(2);
        }
        if (!BuildVariant.isMainApp() && !isRoomFlagI()) {
            addBottomIcon(6);
        }
        addBottomIcon(4);
        if (isMultiLive()) {
            addBottomIcon(23);
        }
        cachedItems.clear();
        // cachedItems is bottomItems, the list loadBottomButtons reads: refilled from allItems.
        cachedItems.addAll(allItems);
        loadBottomButtons();
        updateHintDot();
        Logger.d("pkmsg", "addBottomIconForShow");
    }

    /**
     * True while any of the turntable, wallpaper or crowd-funding hints is still pending;
     * updateHintDot shows the more-button dot for it.
     */
    private boolean hasNewHints() {
        return UserPreferences.hasHint("turn_table_hint")
            || UserPreferences.hasHint("wall_paper_hint")
            || UserPreferences.hasHint("crowedfounding_hint");
    }

    private boolean isMicLinkShown() {
        // True for a viewer in a multi-live room who is neither owner nor manager, while the last
        // ListRefreshEvent is active.
        return isMultiLive() && !isRoomOwnerOrManager() && gamePromo != null && gamePromo.isActive();
    }

    public static boolean isRightsEnabled(LiveBottomHolder holder) {
        return holder.authorCheckPending;
    }

    /**
     * Maps an icon type to its item and appends it to allItems; unknown types add nothing. Types
     * 0, 4, 6, 8, 18, 19, 21 and 23 keep one item across rebuilds (made on first use), so state
     * kept on them survives. Types 1, 2, 7, 14, 15, 20 and 22 get a new item each time, and 1, 14
     * and 20 also point their field at the new item.
     */
    private void addBottomIcon(int iconId) {
        BottomIconItem icon;
        switch (iconId) {
            case 0:
                if (gameCountIcon == null) {
                    gameCountIcon = new BottomIconItem(0, 0, R.mipmap.live_bottom_icon_gift);
                }
                icon = gameCountIcon;
                break;
            case 1:
                mirrorItem = new BottomIconItem(1, 0, R.mipmap.live_icon_share);
                // The share dot shows while the share reward is not done and sharing is enabled.
                if (shareState != null) {
                    mirrorItem.setShowDot(!shareState.isDone() && translateHolder.isShareEnabled());
                }
                icon = mirrorItem;
                break;
            case 2:
                icon = new BottomIconItem(2, 0, R.mipmap.live_bottom_icon_facial);
                break;
            case 4:
                if (filterItem == null) {
                    filterItem = new BottomIconItem(4, 0, R.mipmap.live_icon_pop);
                    filterItem.setShowBadge(false);
                }
                icon = filterItem;
                break;
            case 6:
                if (anchorLinkIcon == null) {
                    anchorLinkIcon = new BottomIconItem(6, 0, R.mipmap.live_icon_anchor_link);
                }
                icon = anchorLinkIcon;
                break;
            case 7:
                icon = new BottomIconItem(7, 0, R.mipmap.live_icon_music);
                break;
            case 8:
                if (pkItem == null) {
                    pkItem = new BottomIconItem(8, 0, R.mipmap.live_bottom_icon_pk);
                }
                icon = pkItem;
                break;
            case 14:
                icon = new BottomIconItem(14, 0, R.mipmap.video_icon_decoration);
                decorationItem = icon;
                break;
            case 15:
                // The crowd-funding icon uses the tools' own icon when one is set, and carries the
                // crowedfounding_hint key.
                icon = new BottomIconItem(15,
                    getLiveToolsHolder().hasCustomIcon() ? LiveToolsHolder.Config.getIconRes() : R.mipmap.live_icon_crowdfunding,
                    "crowedfounding_hint");
                break;
            case 18:
                if (currentVideoItem == null) {
                    // The mic icon's first image follows micOpen; refreshVoiceIcons later draws
                    // voiceOpen on it.
                    currentVideoItem =
                        new BottomIconItem(18, 0, micOpen ?
                            R.mipmap.live_icon_ownmike : R.mipmap.live_icon_ownmike_s);
                }
                icon = currentVideoItem;
                break;
            case 19:
                if (activeItem == null) {
                    activeItem = new BottomIconItem(19, 0, soundEnabled ? R.mipmap.live_icon_sound_bottom :
                        R.mipmap.live_icon_sound_bottom_s);
                }
                icon = activeItem;
                break;
            case 20:
                icon = new BottomIconItem(20, 0, R.mipmap.live_bottom_icon_im);
                cachedItem = icon;
                break;
            case 21:
                if (manorItem == null) {
                    manorItem = new BottomIconItem(21, 0, R.mipmap.live_icon_game_manor);
                }
                icon = manorItem;
                break;
            case 22:
                icon = new BottomIconItem(22, 0, R.mipmap.live_chat_small_icon);
                break;
            case 23:
                if (emojiItem == null) {
                    emojiItem = new BottomIconItem(23, 0, R.mipmap.live_icon_anchor_link);
                }
                icon = emojiItem;
                break;
            default:
                icon = null;
                break;
        }
        if (icon != null) {
            // the manor icon always goes first
            if (icon.getType() == 21) {
                allItems.add(0, icon);
            } else {
                allItems.add(icon);
            }
        }
    }

    public boolean isLiveFlagR() {
        // True only when anchor mode is on and the user owns or manages the room; isLiveFlagA
        // additionally needs the main app.
        return anchorModeEnabled && isRoomOwnerOrManager();
    }

    public static boolean setRightsEnabled(LiveBottomHolder holder, boolean z) {
        holder.authorCheckPending = z;
        return z;
    }

    /**
     * Second grid of the host's more popup: fixed shortcuts (task center, membership, mall, fans
     * group, family, VIP, backpack) plus the manor when it is enabled, four per row. Clicks go to
     * itemClickListener.
     */
    private void initCardItems() {
        cardItems = new ArrayList<>();
        cardItems.add(new BottomIconItem(23, R.string.task_center, R.mipmap.live_card_pop_task));
        cardItems.add(new BottomIconItem(24, R.string.membership, R.mipmap.live_card_pop_mvp));
        cardItems.add(new BottomIconItem(25, R.string.prop_mall, R.mipmap.live_card_pop_shop));
        cardItems.add(new BottomIconItem(26, R.string.fansgroup, R.mipmap.live_card_pop_fans));
        cardItems.add(new BottomIconItem(27, R.string.family, R.mipmap.live_card_pop_family));
        cardItems.add(new BottomIconItem(28, R.string.live_more_vip, R.mipmap.live_card_pop_vip));
        cardItems.add(new BottomIconItem(30, R.string.gift_type_backpack, R.mipmap.live_icon_open_backpack));

        if (UserPreferences.isManorEnabled()) {
            cardItems.add(new BottomIconItem(32, R.string.manor,
                R.mipmap.icon_live_farm));
        }
        cardAdapter = new LiveMorePopup.MorePopAdapter(cardItems, getManager(), itemClickListener);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getManager().getContext(), 4);
        cardRecycler.setLayoutManager(layoutManager2);
        cardRecycler.setAdapter(cardAdapter);
    }

    private boolean isLiveFlagA() {
        return anchorModeEnabled && isRoomOwnerOrManager() && BuildVariant.isMainApp();
    }

    /**
     * The pop menu is made on first use and kept. The hidden ids and the screen position are
     * copied into it only then, so later changes of avoidedIds reach it only after it is rebuilt,
     * which happens after onLandscapeExit sets it to null.
     */
    private void showPopMenu(View anchorView) {
        if (bottomSheet == null) {
            //取出弹窗位置
            if (popAnchorItem != null) {
                popAnchorItem.getView().getItemView().getLocationOnScreen(screenLocation);
            }
            bottomSheet = new PopMenuHolder(getManager(), giftAnchorView, anchorView,
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                });
            if (CollectionUtils2.isNotEmpty(avoidedIds)) {
                bottomSheet.getHiddenIds().addAll(avoidedIds);
            }
            bottomSheet.setLocation(screenLocation);
        }
        bottomSheet.show();
    }

    public static List getGameModels(LiveBottomHolder holder) {
        return holder.gameList;
    }

    /**
     * Removes the stop-conference item (7) from the menu. Where the camera and voice items exist,
     * it sets cameraOpen and micOpen to true and redraws those icons; the camera part needs a user
     * that is not audio-only.
     */
    private void resetConferenceIcons() {
        removeItemById(7);
        if (cameraItem != null && userInfo != null && !userInfo.isAudioOnly()) {
            cameraOpen = true;
            refreshVideoIcons();
        }
        if (voiceItem != null) {
            micOpen = true;
            refreshVoiceIcons();
        }
    }

    public static SwitchCompat getMirrorSwitch(LiveBottomHolder holder) {
        return holder.mirrorSwitch;
    }

    private void addConferenceIcon() {
        // Closes the keyboard layout first. The stop-conference item is then added once, and only
        // when the more menu has been built (adapter, recycler and items exist).
        onSoftClose();
        // add conference icon
        if (popAdapter != null && conferenceRecycler != null && CollectionUtils2.isNotEmpty(menuItems)) {
            // only add it once
            boolean isNeedAdd = true;

            for (BottomIconItem item : menuItems) {
                if (item.getType() == 7) {
                    // already added
                    isNeedAdd = false;
                    break;
                }
            }

            if (isNeedAdd) {
                resetConferenceIcons();
                menuItems.add(new BottomIconItem(7, R.string.stopconference, R.mipmap.live_stopconference));

                popAdapter.notifyDataSetChanged();
            }

        }
    }

    public static List setGameModels(LiveBottomHolder holder, List list) {
        holder.gameList = list;
        return list;
    }

    /**
     * Connects a rendered icon to the holders that need its view: the gift progress ring (0), the
     * share anchor (1), the more-popup red dot and the host's multi-live popup icon (4), the
     * arrangement button (6), the PK icon handed to the manager as message 4045 (8), and the
     * crowd-funding icon for its hint (15). Other types need nothing.
     */
    private void bindIconView(IconView iconView, BottomIconItem item) {
        switch (item.getType()) {
            case 0:
                giftHolder.bindProgressView((CircleProgressView) iconView.getItemView().findViewById(R.id.cpGift));
                giftIconView = iconView.getItemView();
                break;
            case 1:
                shareAnchorView = iconView.getIconImage();
                break;
            case 4:
                if (liveMorePopup != null) {
                    liveMorePopup.setRedDotView(iconView);
                }
                if (isSelfLive && isMultiLive()) {
                    popIconView = iconView.getIconImage();
                }
                break;
            case 6:
                if (confRequestHolder != null) {
                    confRequestHolder.bindArrangementButton(iconView.getItemView());
                }
                break;
            case 8:
                getManager().sendMessage(getManager().obtainMessage(4045, iconView));
                break;
            case 15:
                crowdFundingIconView = iconView;
                break;
            default:
                break;
        }
    }

  private void checkIconGuide() {
    if (guideIcon == null) {
      return;
    }
    // The guide runs in a post on the icon, so it waits until the icon has been laid out.
    if (UserPreferences.shouldShowIconGuide()) {
      LiveBottomHolder holder = this;
      guideIcon.post(() -> holder.showIconGuide());
    }
  }

  public static ViewGroup getVideoContainer(LiveBottomHolder holder) {
    return holder.videoContainer;
  }

  /** The orientation switch (llScreenChange), hidden while the room is full screen. */
  public static View getOrientationView(LiveBottomHolder holder) {
    // Holds the llScreenChange view; landscape and resetState hide it, and
    // updateMarginViewPosition positions it.
    return holder.bottomMarginView;
  }

  public static LiveRoomBase getLiveRoom(LiveBottomHolder holder) {
    return holder.liveRoom;
  }

  private void openLinkPage() {
    // Users who must log in see the login screen, and the link page is not opened.
    if (LoginChecker.showLoginIfNeeded(getManager().getContext())) {
      return;
    }
    sendMessageObj(4091, APIConfigs.getLinkPageUrl());
  }

  private void sendMicToggle() {
    // Message 4059 with arg 1 for guest live and 0 otherwise, always with TRUE.
    if (isGuestLive()) {
      sendMessageArgs(4059, 1, Boolean.TRUE);
    } else {
      sendMessageArgs(4059, 0, Boolean.TRUE);
    }
  }

  public static void invokeUpdateBottomIcons(LiveBottomHolder holder) {
    holder.addBottomIconForShow();
  }

  private void refreshBottomIcons() {
    addBottomIconForShow();
    refreshMenu();
  }

  /**
   * The dot on the more button shows only for the host outside clear-screen mode, when stickers
   * wait with their hint set and no PK runs, or when any of the three feature hints is pending.
   * hintDotView exists only after initViews.
   */
  private void updateHintDot() {
    LiveStickerHolder holder;
    boolean hasSticker;
    if (UserPreferences.isStickHint() && !isPking() && (holder = stickerHolder) != null
            && CollectionUtils2.isNotEmpty(holder.getStickers())) {
      hasSticker = true;
    } else {
      hasSticker = false;
    }
    if (isSelfLive && (hasSticker || hasNewHints()) && !isClearScreen()) {
      View view = hintDotView;
      view.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(view, View.VISIBLE);
    } else {
      View view = hintDotView;
      view.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(view, View.GONE);
    }
  }

  @Override
  public void onProfileResponse(ProfileModel model) {
    super.onProfileResponse(model);
    // Only the host's profile is kept as authorProfile; other users' profiles go to the base class
    // alone.
    if (getAuthorUid() == model.getUid()) {
      setAuthorProfile(model);
      Logger.i("onProfileResponse " + model.getUsername());
    }
  }

  /**
   * The room handles the close first: when handleBackPressed consumes the press, nothing else
   * happens. The host must confirm, after which StopLiveEvent is posted and message 1002 sent. A
   * viewer's player stops and 1002 is sent at once.
   */
  public void onCloseIconClick() {
    Logger.d(logTag, "close icon click getAuthorUid " + getAuthorUid() + " get author userName " + getAuthorName());
    LiveRoomBase liveRoom = this.liveRoom;
    if (liveRoom != null && !liveRoom.handleBackPressed()) {
      if (isSelfLive) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            EventBusUtils.post(new StopLiveEvent());
            LiveBottomHolder.this.getManager().sendEmptyMessage(1002);
            Logger.d(LiveBottomHolder.getLogTag(LiveBottomHolder.this),
                    "close icon click getAuthorUid dialog confirm " + LiveBottomHolder.this.getAuthorUid());
          }
        };
        int title = R.string.hint;
        int msg = R.string.live_exist;
        int negText = R.string.cancel;
        int posText = R.string.ok;
        getManager().showAlert(title, msg, negText, posText, null, clickListener);
      } else {
        LivePlayerDelegate.INSTANCE.stop();
        AnalyticsTracker.onEvent("chatroom_quit_click");
        getManager().sendEmptyMessage(1002);
        Logger.d(logTag, "close icon click getAuthorUid dialog stop play " + getAuthorUid());
      }
    }
  }

  public void sendRestMessages() {
    // Sends message 2009 once for each value from -1 to 19, 21 messages in all.
    for (int i = -1; i < 20; i++) {
      getManager().sendMessage(getManager().obtainMessage(2009, Integer.valueOf(i)));
    }
  }

  public void setMessageHolderState(long authorUid, boolean isR4) {
    LiveMessageHolder holder = messageHolder;
    if (holder != null) {
      holder.updateAuthor(authorUid, isR4);
    }
  }

  public void updateTranslateButton() {
    if (!isSelfLive) {
      BottomIconItem item = translateItem;
      if (item != null && item.getHolder() != null && translateState != null) {
        boolean show = !translateState.isEnabled() && chatHolder.isShareEnabled();
        translateItem.getHolder().setDotVisibility(show ? View.VISIBLE : View.GONE);
      }
    }
  }

  public void updateRoomConfig(RoomConfigInfoModel info) {
    if (info != null) {
      chatInputHolder.setRoomConfig(info);
      // Share tasks are replaced only by a non-empty list, so a config without tasks keeps the
      // previous countdowns running.
      if (CollectionUtils2.isNotEmpty(info.getShareTimeTasks())) {
        shareTimeTasks.clear();
        shareTimeTasks.addAll(info.getShareTimeTasks());
      }
    }
  }

  // Posts a local join message for the current user, once per author.
  public void sendLocalLogin() {
    try {
      // loginSent stops every call after the first post. The lastTime check also skips a call for
      // the host uid already posted for.
      if (loginSent) {
        return;
      }
      if (lastTime == getAuthorUid()) {
        return;
      }
      // Only viewers with a stored profile post it. The message is built locally with type 6 and
      // m-type 15, marked as not coming from the server, and sent with manager message 1017. The
      // high-text flag is on when the profile setting equals 1.
      if (!isSelfLive && UserPreferences.getProfileModel() != null) {
        loginSent = true;
        Constant.UserInfo.Builder builder = UserPreferences.buildUserInfoBuilder(getRoomInfo());
        builder.setRegisterType(LiveBaseUtil.getRegisterType(getManager().getContext().getIntent()));
        final Constant.UserInfo entity = builder.build();
        ChatMessage msg = new ChatMessage(6);
        ConnectorSystem.SystemUserBroadcast broadcast = ConnectorSystem.SystemUserBroadcast.newBuilder()
                .addSystemUsers(ConnectorSystem.SystemUser.newBuilder()
                        .setUserInfo(entity)
                        .setIsShowHighText(UserPreferences.getProfileModel().getProfileSettingsModel() != null
                                && 1 == UserPreferences.getProfileModel().getProfileSettingsModel().getHighLevelText())
                        .setIsReconn(false)
                        .build()).build();
        msg.setGMessage(Message.GMessage.newBuilder().setUserInfo(entity).setMType(15).build());
        msg.setBroadcast(broadcast);
        msg.setFromServer(false);
        msg.setUserInfo(entity);
        getManager().sendMessage(getManager().obtainMessage(1017, msg));
        Logger.d("chatRoom", "localLogin msg userInfo getUId = " + entity.getUId() + " ,highest = " + entity.getLabelHighest() + " ,userInfo = " + entity);
        lastTime = getAuthorUid();
      }
    } catch (Exception ex) {
      Logger.e(ex);
    }
  }

  @Override
  public void setLiveListModel(LiveListModel liveListModel) {
    super.setLiveListModel(liveListModel);
    View view = liveContentView;
    view.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(view, View.VISIBLE);
  }

  /**
   * Shows the login screen for users who need it and stops there; otherwise opens the chat input
   * through onChatIconClick. The chat button, several menu entries and the barrage and gift
   * shortcuts all go through here.
   */
  public void checkLoginAndAct() {
    if (LoginChecker.showLoginIfNeeded(getManager().getContext())) {
      return;
    }
    onChatIconClick();
  }

  @Override
  public void onManagerResult(ManagerResult model) {
    super.onManagerResult(model);
    managerModel = model;
    LiveTopHolder holder = topHolder;
    if (holder != null) {
      holder.onManagerResult(model);
    }
  }

  public void addMessage(LiveAnimationHolder animationHolder) {
    messageHolder.addMessage(animationHolder);
  }

  public void onChatIconClick() {
    AnalyticsTracker.onEventHappenTypeForGender(new GenderEvent(getManager().getContext(), "chatroom_chat_click"));
    // A muted user gets an alert and the keyboard closes. A locked input does nothing. Otherwise
    // the bottom bar hides and the chat input opens.
    if (forbidden) {
      getManager().showAlertSingleBtn(R.string.live_fobiden_hint);
      KeyboardUtil.hideKeyboard(getManager().getContext());
      return;
    }
    if (inputLocked) {
      return;
    }
    chatClicked = true;
    hideBottomBarLayout();
    chatInputHolder.showInput();
  }

  /** The chat input can take text now (the user is not muted and the input is not locked); the voice input asks too. */
  public boolean isAudioInputEnabled() {
    return !forbidden && !inputLocked;
  }

  public LiveChatInputHolder getChatInputHolder() {
    return chatInputHolder;
  }

  private LiveAudioInputLangPopHolder audioInputLangPop;

  /** The speech-input language picker (first press of the voice button); onDismiss runs when it closes. */
  public void showAudioInputLangPop(Runnable onDismiss) {
    if (audioInputLangPop == null) {
      audioInputLangPop = new LiveAudioInputLangPopHolder(getManager());
    }
    // The listener is replaced on each show, so only the latest onDismiss runs.
    audioInputLangPop.setDismissListener(() -> onDismiss.run());
    audioInputLangPop.show();
  }

  public void hideBottomBarLayout() {
    View bottomBarLayout = this.bottomBarLayout;
    bottomBarLayout.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(bottomBarLayout, View.GONE);
  }

  public void setRoomTitle(String title) {
    titleHolder.refresh();
    userInfo.setRoomTitle(title);
    roomInfo.setRoomTitle(title);
  }

  public void onTranslateLanguageChanged(String language) {
    this.languageCode = language;
    // The translate hint is checked 500 ms later; the top and chat holders get the language
    // synchronously before that.
    getManager().postDelayed(new Runnable() {
      @Override
      public void run() {
        LiveBottomHolder.this.showTranslateHint();
      }
    }, 500L);
    topHolder.setLanguage(language);
    chatInputHolder.setLanguage(language);
  }

  public void updateProfile2(ProfileModel model) {
    LiveInfoHolder holder = infoHolder;
    if (holder != null) {
      holder.refresh();
    }
    // A null profile refreshes only the info card. A profile also opens the chat input through the
    // login check and reaches the chat input holder.
    if (model == null) {
      return;
    }
    checkLoginAndAct();

    chatInputHolder.setProfile(model);
  }

  @Override
  public void releaseHolder() {
    super.releaseHolder();
    View view = liveContentView;
    view.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(view, View.GONE);
    try {
      // Pending tasks and popups are cleared inside a try, so a failure there is logged and the
      // release still completes; the hint popup is dismissed only while the activity is alive.
      removeAllCallbacks();
      dismissRootPopups();
      if (!getManager().getContext().isFinishing()) {
        PopupWindow window = hintPopup;
        if (window != null && window.isShowing()) {
          hintPopup.dismiss();
        }
      }
    } catch (Exception e) {
      Logger.e(e);
    }
  }

  /**
   * Refused with a toast while a PK invite is pending (isInterrupted), a revenge PK is being
   * prepared, a PK runs, or conference windows are open. Otherwise ShowStartFragment is posted
   * with the room id and room info.
   */
  public void modifyRoomType() {
    Logger.d(logTag, "modifyRoomType isPking " + isPking() + " isNowConference " + isNowConference);
    if (isInterrupted()) {
      getManager().showToastShort(R.string.modify_room_type_pk_inviting);
      return;
    }
    if (isPkPreparing()) {
      getManager().showToastShort(R.string.modify_room_type_pk_preparing);
      return;
    }
    if (isPking()) {
      getManager().showToastShort(R.string.modify_room_modify_pking);
      return;
    }
    if (liveRoom.hasConferenceWindows()) {
      getManager().showToastShort(R.string.modify_room_modify_conferening);
      return;
    }
    EventBusUtils.post(new ShowStartFragment(getRoomId(), roomInfo));
  }

  public void setAuthorProfile(ProfileModel model) {
    authorProfile = model;
  }

  /**
   * The sticker input stub is inflated on first use. The done button and the keyboard's send or
   * Enter key both post a StickerInput event with the typed text and close the input. Each call
   * then fills in the text and shows the keyboard.
   */
  public void showStickerInput(String text) {
    if (this.emptyView == null) {
      ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.stickerInputInclude);
      this.emptyView = viewStub.inflate();
      inputEdit = (EditText) emptyView.findViewById(R.id.stickerInput);
      this.emptyView.findViewById(R.id.btnComplete).setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          LiveStickerHolder.StickerInput.Event stickerBuilder = new LiveStickerHolder.StickerInput.Event();
          stickerBuilder.setType(stickerBuilder.getDefaultType());
          stickerBuilder.setText(LiveBottomHolder.getStickerInput(LiveBottomHolder.this).getText().toString());
          EventBusUtils.post(stickerBuilder);
          LiveBottomHolder.this.resetBottomState();
        }
      });

      inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // Only a send action or an Enter key event submits; returning false leaves every other
          // editor action to the system.
          if (actionId != EditorInfo.IME_ACTION_SEND
                  && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
          }
          LiveStickerHolder.StickerInput.Event stickerBuilder = new LiveStickerHolder.StickerInput.Event();
          stickerBuilder.setType(stickerBuilder.getDefaultType());
          stickerBuilder.setText(LiveBottomHolder.getStickerInput(LiveBottomHolder.this).getText().toString());
          EventBusUtils.post(stickerBuilder);
          LiveBottomHolder.this.resetBottomState();
          return true;
        }
      });
    }

    inputEdit.setText(text);
    inputEdit.requestFocus();
    //光标移動到EditText的最后
    inputEdit.setSelection(text.length());

    KeyboardUtil.showKeyboard(inputEdit);

    View emptyView = this.emptyView;
    emptyView.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(emptyView, View.VISIBLE);
  }

  public void dismissRoomPopup() {
    if (roomPopup != null && !getManager().getContext().isFinishing()) {
      roomPopup.dismiss();
    }
  }

  public void onLiveEvent(AttentionResult attentionResult) {
    infoHolder.onAttentionResult(attentionResult);
    getMessageHolder().onAttentionResult(attentionResult);
  }

  public void setLiveVisibility(int visible) {
    try {
      View bottomBarLayout = this.bottomBarLayout;
      bottomBarLayout.setVisibility(visible);
      VdsAgent.onSetViewVisibility(bottomBarLayout, visible);
      // When the bar is shown, the panel is dismissed and the arrangement views return for a room
      // that applies for multi-live, unless a viewer is in a conference. Hiding it also hides the
      // game popup and the arrangement views.
      if (visible == View.VISIBLE) {
        if (!conferenceStarted || isSelfLive) {
          dismissPanel();
          RoomInfoModel roomInfo = this.roomInfo;
          if (roomInfo != null && roomInfo.isApplyMultiliveFlag()) {
            conferenceHolder.updateArrangementVisibility(true);
          }
        }
      } else {
        hideGamePopup();
        conferenceHolder.hideArrangementViews();
      }
    } catch (Exception ex) {
      Logger.e(ex);
    }
  }

  @Override
  public void onBack() {
    super.onBack();
    // Back from the room-type change screen: the host's PK icon follows whether the room now
    // allows PK.
    if (isSelfLive) {
      BottomIconItem pkItem = this.pkItem;
      if (pkItem != null && roomInfo != null) {
        pkItem.getHolder().setVisibility(roomInfo.isPkEnabled() ? View.VISIBLE : View.GONE);
        Logger.d(logTag, "onStartModifySuccess show pk " + (this.pkItem.getVisibility() == 0));
      }
    }
  }

  public void dismissBottomPopup() {
    if (bottomMenuPopup != null && !getManager().getContext().isFinishing()) {
      bottomMenuPopup.dismiss();
    }
  }

  /**
   * Second-level dispatch by icon type, for the types handleButtonClick does not handle itself.
   * Login checks, messages and holders differ per type; unknown types do nothing.
   */
  public void onBottomIconClick(BottomIconItem popItemModel) {
    Logger.d(logTag, "onBottomIconClick popItemModel = " + popItemModel);
    Logger.d(logTag, "onBottomIconClick popItemModel.getType() = " + popItemModel.getType());
    switch (popItemModel.getType()) {
      case 0:
        if (this.isSelfLive) {
          ClientReporter reporter = ClientReporter.INSTANCE;
          reporter.reportEvent(reporter.getBottomIconEvent(), "type", isMultiLive() ? "1" : "0");
        }
        onToolIconClick();
        break;
      case 1:
        showGoogleTips(false, false);
        break;
      case TYPE_SCHEDULE:
        {
          ScheduleHolder holder = scheduleHolder;
          if (holder != null) {
            holder.show();
          }
          break;
        }
      case 3:
        openChat();
        break;
      case 4:
        showGamePanel();
        break;
      case TYPE_CLOSE:
        onCloseIconClick();
        break;
      case TYPE_CONFERENCE:
        {
          ConferenceRequestHolder holder = conferenceHolder;
          if (holder != null) {
            holder.onHostQueueClick();
          }
          break;
        }
      case 7:
        moreHolder.show();
        break;
      case TYPE_TOOLS:
        getManager().sendEmptyMessage(4001);
        break;
      case 9:
        getManager().sendEmptyMessage(2063);
        break;
      case TYPE_BARRAGE:
        toggleBarrage();
        break;
      case 11:
        sendMicToggle();
        break;
      case 12:
        showPopMenu(popItemModel.getHolder().getView());
        break;
      case TYPE_EMOJI:
        hideEmojiHolder();
        break;
      case TYPE_LINK_PAGE:
        openLinkPage();
        break;
      case TYPE_TASK:
        getManager().sendEmptyMessage(4121);
        break;
      case TYPE_REFRESH:
        EventBusUtils.post(new RefreshEvent());
        break;
      case TYPE_VOICE:
        switchVoice();
        break;
      case TYPE_SOUND:
        onSoundSwitch();
        break;
      case 20:
        dataSubscriber.showNotificationCenter();
        break;
      case 21:
        // The farm page is that of the host, and needs userInfo to be loaded.
        if (userInfo != null) {
          sendMessageObj(4075, UserPreferences.getFarmUrl(getAuthorUid(), true));
        }
        break;
      case 22:
        checkLoginAndAct();
        break;
      case 23:
        {
          LiveMultiWaitListHolder holder = waitListHolder;
          if (holder != null) {
            holder.showWaitListPop();
          }
          break;
        }
      default:
        break;
    }
  }

  /**
   * Offers the translate popup when the room's language differs from the app language. It stops
   * when back handling consumes the call, a live-house room is not playing, both languages are
   * empty, or they are equal. The show also needs the image-switch preference on, room info, a
   * menu listener, no other popup, a user registered more than a day ago, and no show recorded for
   * today's date.
   */
  public void showTranslateHint() {
    Logger.d(logTag, "showTranslateHintPop " + getDebugInfo() + " ,isLiveHousePlaying = " + isLiveHousePlaying());
    if (handleBackPressed()) {
      return;
    }
    if (isLiveHouse() && !isLiveHousePlaying()) {
      return;
    }
    if (TextHelper.isEmpty(languageCode)
            && TextHelper.isEmpty(AppConfig.language)) {
      return;
    }
    if (AppConfig.language.equals(languageCode)) {
      return;
    }
    PlayerController preferences = this.liveCallback;
    if (preferences == null) {
      return;
    }
    // shown at most once per day
    if (preferences.getBoolean("translate_pop_hint_tip_s", true) && roomInfo != null && itemClickListener != null
            && !isAnyPopShow() && !UserPreferences.isRegisteredWithinDay()
            && !preferences.getString("translate_pop_hint_tip_dates", "").equals(liveRoom.getSettingsHelper().getToday())) {
      // The daily hint opens the translate popup as an automatic (pending) show.
      showGoogleTips(false, true);
      preferences.putString("translate_pop_hint_tip_dates", liveRoom.getSettingsHelper().getToday());
    }
  }

  public void dismissRootPopups() {
    // Closes the translate/share popup, the more popup and the beauty panel.
    dismissMenu();
    PopupWindow window = morePopup;
    if (window != null) {
      window.dismiss();
    }
    BeautifyConfigHolder holder = beautifyHolder;
    if (holder != null) {
      holder.dismiss();
    }
  }

  public void onRoomMessageUpdate(GiftInfo giftInfo) {
    LiveInfoHolder holder = infoHolder;
    if (holder != null && giftInfo != null) {
      holder.onGiftInfo(giftInfo);
    }
    chatInputHolder.onGiftInfo(giftInfo);
  }

  public void setBottomVisibility(int visibility) {
    // The message list hides whenever the bar hides, but comes back with it only outside guest
    // live.
    Logger.d(logTag, "setBtnsAndMsgVisibility visibility = " + visibility);
    View bottomBarLayout = this.bottomBarLayout;
    bottomBarLayout.setVisibility(visibility);
    VdsAgent.onSetViewVisibility(bottomBarLayout, visibility);
    if (visibility == View.VISIBLE) {
      if (!isGuestLive()) {
        View view = messageHolder.getMessageView();
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
      }
    } else {
      View view = messageHolder.getMessageView();
      view.setVisibility(visibility);
      VdsAgent.onSetViewVisibility(view, visibility);
    }
  }

  /**
   * Opens the bottom translate/share popup in one of two layouts: isShow true gives the translate
   * part, false the share part with its title from updateShareTitle. pendingFlag marks an
   * automatic show, and a manual one also clears the chat holder's auto-show state. Nothing
   * happens while the activity is finishing, and the popup is shown at the bottom of rootView.
   */
  public void showGoogleTips(boolean isShow, boolean pendingFlag) {
    if (getManager() != null && getManager().context != null && !getManager().context.isFinishing()) {
      this.pendingFlag = pendingFlag;
      if (isShow) {
        TextView googleTipText = this.googleTipText;
        googleTipText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(googleTipText, View.GONE);
        View badgeView = this.transContentView;
        badgeView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(badgeView, View.VISIBLE);
        View bottomOverlay = this.shareContentView;
        bottomOverlay.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomOverlay, View.GONE);
        View lineView = popupContent.findViewById(R.id.ivLine1);
        lineView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(lineView, View.VISIBLE);
      } else {
        if (pendingFlag) {
          chatHolder.onAutoShow();
        } else {
          chatHolder.onManualShow();
        }
        View badgeView = this.transContentView;
        badgeView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(badgeView, View.GONE);
        View bottomOverlay = this.shareContentView;
        bottomOverlay.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomOverlay, View.VISIBLE);
        updateShareTitle();
        View lineView = popupContent.findViewById(R.id.ivLine1);
        lineView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lineView, View.GONE);
        // In guest live, message 4056 with false is sent when the share part opens.
        if (isGuestLive()) {
          sendMessageObj(4056, Boolean.FALSE);
        }
      }
      AnalyticsTracker.trackCountryEvent(getManager().getContext(), "chatroom_google_tips_browse");
      if (!pendingFlag) {
        chatHolder.setAutoShow(false);
      }
      PopupWindow bottomPopup = this.bottomPopup;
      View anchor = rootView;
      bottomPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
      VdsAgent.showAtLocation(bottomPopup, anchor, Gravity.BOTTOM, 0, 0);
    }
  }

  public void dismissMenu() {
    Logger.d("liveShareHOlder", "livebottom holder dismiss");
    PopupWindow bottomPopup = this.bottomPopup;
    if (bottomPopup != null) {
      bottomPopup.dismiss();
    }
  }

  public void onUserPopUp(ChatMessage msg) {
    // A historical pop-up of type 0 is skipped; every other pop-up goes to the bottom panel.
    if (((ConnectorUser.UserPopUp) msg.getBody()).getPopupType() == 0 && msg.isHistory()) {
      return;
    }
    this.bottomPanel.show(msg);
  }

    public void showTranslateNotSupportDialog() {
        getManager()
                .showAlert(R.string.hint, R.string.live_translate_not_support,
                        R.string.live_translate_hint_knows, R.string.live_translate_open_txt,
                        (dialog, which) -> {
                        }, (dialog, which) -> onTranslateOpened());
    }

    /**
     * Per-room reset. Pending tasks, child holders, the text switch and popups are cleared, and
     * flags return to their start values. A checked mirror switch is unchecked and
     * switchMirror(false) turns the mirror off when it is on. Mute, keyboard and translate flags
     * are reset by resetTransientState.
     */
    @Override
    public void resetState() {
        super.resetState();
        removeAllCallbacks();
        authorSwitch = true;
        releaseHolders();
        if (liveSwitch != null) {
            liveSwitch.setChecked(false);
        }
        dismissRootPopups();
        bottomMarginView.setVisibility(View.GONE);
        if (giftGuidePop != null && giftGuidePop.isShowing() && !getManager().getContext().isFinishing()) {
            giftGuidePop.dismiss();
        }
        if (mirrorSwitch != null && mirrorSwitch.isChecked()) {
            mirrorSwitch.setChecked(false);
            switchMirror(false);
        }
        if (chatIconAdapter != null) {
            chatIconAdapter.resetState();
        }
        if (treasureHolder != null) {
            treasureHolder.resetState();
        }
        chatEnabled = false;
        resetTransientState();
        // avoidedIds may be the very list avoidMessageTypes holds, in which case this empties
        // both.
        if (CollectionUtils2.isNotEmpty(avoidedIds)) {
            avoidedIds.clear();
        }
        if (hideTask != null) {
            getManager().removeCallbacks(hideTask);
        }
        if (guideDismissRunnable != null) {
            getManager().removeCallbacks(guideDismissRunnable);
        }
        authorCheckPending = false;
        guideChecked = false;
        gamePromo = null;
        stickerContainer.setVisibility(View.VISIBLE);
        dismissGiftGuidePopup();
    }

    /**
     * 筛选更多选项
     */
    public Boolean isMoreTypeEnabled(LiveMoreType type) {
        // Screen recording needs Android 5.0 (API 21) or later, no conference or PK, and either
        // the stored right in the local region or a public room without a fee elsewhere. Game
        // needs the audit switch on and gameSwitch equal to 1. Every other type is enabled.
        if (type == LiveMoreType.ScreenRecording) {
            boolean allowed = DeviceUtil.isLocalRegion(UserPreferences.getCountryCode())
                    ? UserPreferences.isScreenRecordEnabled(0)
                    : !isPrivateLive() && !hasFee();
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && allowed && !isScreenRecordBlocked();
        }
        if (type == LiveMoreType.Game) {
            return UserPreferences.isGameAuditOn() && LiveBaseUtil.gameSwitch == 1;
        }
        return Boolean.TRUE;
    }

    public void forwardRoomMessage(GiftListData data) {
        if (giftHolder != null) {
            giftHolder.forwardRoomMessage(data);
        }
    }

    public void refreshBottomBtnState() {
        if (bottomBtnState != null) {
            bottomBtnState.refresh();
        }
    }

    public void addForbiddenUser() {
        // Records the mute locally; isForbidden counts these rows for the user and room, and
        // insertOrReplace keeps a repeat from failing.
        DbHelper.getSession().getForbidenModelDao()
                .insertOrReplace(new ForbidenModel(UserPreferences.getUserId(), getRoomId()));
    }

    public void resetBottomViews() {
        if (giftButton != null) {
            giftButton.reset();
        }
        if (chatIconAdapter != null) {
            chatIconAdapter.onRoomExit();
        }
        resetBottomState();
        bottomBtnState.reset();
    }

    public void showLiveGift(GiftListData bean) {
        if (giftButton != null) {
            giftButton.showGift(bean);
        }
    }

    public BeautifyConfigHolder getBeautifyConfig() {
        return beautifyConfig;
    }

    public void updateGtoBalance(GiftoMallBalanceInfo.Response response) {
        if (giftButton != null) {
            giftButton.setGtoBalance(response.getGtoBalance());
        }
    }

    // ---- the room manager's calls (BaseLiveManager 1016, 1063, 2070, 4048)

    public void onBalanceInfo(GiftoMallBalanceInfo.Response response) {
        updateGtoBalance(response);
    }

    public void refreshBottom() {
        refreshBottomBtnState();
    }

    public void updateTranslateState(TranslateState state) {
        translateState = state;
        updateTranslateButton();
    }

    public void onUrlClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            Navigator.openUrl(getManager().getContext(), url);
        }
    }

    public LiveToolsHolder getLiveToolsHolder() {
        if (bottomMenuState == null) {
            bottomMenuState = new LiveToolsHolder(this);
        }
        return bottomMenuState;
    }

    public void forwardUserEvent(MallGiftListModel data) {
        if (giftHolder != null) {
            giftHolder.forwardUserEvent(data);
        }
    }

    public void updateLiveGift(GiftListData bean) {
        if (giftButton != null) {
            giftButton.updateGift(bean);
        }
    }

    public void handleApiResult(ResponseModel r) {
        // Reply to a translate request, dispatched by its op type: 1 opens translation on success
        // and turns it off otherwise. 3 turns it off on failure and, on success, stores r.getId()
        // as the diamond count and shows it on the main thread. 4 always turns it off.
        bottomMenuHolder.handleApiResult(r);
        if (r == null) {
            return;
        }
        if (r.getRequest() != null) {
            switch (r.getRequest().getOpType()) {
                case 1:
                    if (ResultResponse.Code.SC_SUCCESS == r.getCode()) {
                        onTranslateOpened();
                    } else {
                        switchTranslate(false);
                    }
                    break;
                case 3:
                    if (ResultResponse.Code.SC_SUCCESS != r.getCode()) {
                        switchTranslate(false);
                    } else {
                        UserPreferences.setDiamond(r.getId());
                        getManager().post(new Runnable() {
                            @Override
                            public void run() {
                                getLiveView().updateDiamond(r.getId());
                            }
                        });
                    }
                    break;
                case 4:
                    switchTranslate(false);
                    break;
                default:
                    break;
            }
        }
    }

    public RoomFunctions getRoomFunctions() {
        return giftHolder.getRoomFunctions();
    }

    /**
     * Only reacts while the focus is in the chat edit text or the sticker input. Outside guest
     * live, a positive height opens the keyboard layout and a zero height closes it when it was
     * open. Message 1008 reports whether the edit box shows, and is sent only when that value
     * changes. In guest live, a closed keyboard brings the buttons back.
     */
    public void onKeyboardHeightChanged(int height, int type) {
        Logger.d(tag, "onKeyboardHeightChanged height = " + height);
        if (getManager().getContext().getCurrentFocus() != getLiveStateHolder().getEditText()
                && getManager().getContext().getCurrentFocus() != inputEdit) {
            Logger.d(tag, "onKeyboardHeightChanged 当前不是文本/贴纸输入 不处理");
            return;
        }
        getLiveStateHolder().onKeyboardHeightChanged(height, type);
        if (!isGuestLive()) {
            if (height > 0) {
                onSoftOpen();
            } else if (bottomBtnState.isKeyboardShown()) {
                onSoftClose();
            }
            boolean editShow = bottomBtnState.isEditShowing() && height != 0;
            Logger.d(tag, "onKeyboardHeightChanged lastEditShowStatus " + lastEditShowStatus
                    + " ,newEditStatus = " + editShow + " ,height = " + height);
            // only notify when the edit box visibility actually changes
            if (lastEditShowStatus != editShow) {
                getManager().sendMessage(getManager().obtainMessage(1008, Boolean.valueOf(editShow)));
                lastEditShowStatus = editShow;
            }
        } else if (height == 0) {
            updateViewIfInputGone();
        }
    }

    public void setDisplayState(int state) {
        displayState = state;
        if (giftButton != null) {
            giftButton.setDisplayState(state);
        }
    }

    public void removeForbiddenUser() {
        // Deletes every local mute row for this user and room in one transaction, so isForbidden
        // then returns false.
        AbstractDao forbidenModelDao = DbHelper.getSession().getForbidenModelDao();
        forbidenModelDao.deleteInTx(forbidenModelDao.queryBuilder()
                .where(ForbidenModelDao.Properties.Uid.eq(Long.valueOf(UserPreferences.getUserId())))
                .where(ForbidenModelDao.Properties.RoomId.eq(Long.valueOf(getRoomId()))).list());
        Logger.d("LiveBottomHolder", "被解除禁言了 ");
    }

    @Override
    public boolean isPanelShowing() {
        // True when any of these panels is open: the input, the gift panel, the translate/share
        // popup, the tip popup, the more panel or the guide popup.
        return bottomBtnState.isInputShowing()
                || (giftButton != null && giftButton.isPanelShowing())
                || (bottomPopup != null && bottomPopup.isShowing())
                || (tipPopup != null && tipPopup.isShowing())
                || (chatIconAdapter != null && chatIconAdapter.isPanelShowing())
                || (guidePopup != null && guidePopup.isShowing());
    }

    @Override
    public void setRoomInfo(RoomInfoModel model) {
        super.setRoomInfo(model);
        Logger.d(tag, "setCurrentUserRoomInfo currentUserRoomInfo = " + model);
        // A null model returns after the base class stores it, and the bar keeps its previous
        // state.
        if (model == null) {
            return;
        }
        // Rebuilds the bar for the new room: the more menu (only once the popup exists), the icons
        // with hints, the margins, and the buttons unless clear-screen mode is on. The host of an
        // OBS live gets the OBS link panel, and the bar loses its background in multi-live.
        initMorePopItems();
        updateBottomButtonsLayout(true);
        updateBottomContentMargin();
        if (!isClearScreen()) {
            showBottomButtons();
        }
        if (model.isObsLive() && isSelfLive) {
            chatPanel.setVisibility(View.VISIBLE);
        }
        if (isMultiLive()) {
            bottomBarLayout.setBackgroundResource(R.drawable.transparent_drawable);
        } else {
            bottomBarLayout.setBackgroundResource(R.drawable.live_bottom_btns_bg);
        }
    }

    public void dispatchRoomUpdate(RoomUpdate r) {
        if (bottomBtnState != null) {
            bottomBtnState.dispatchRoomUpdate(r);
        }
        if (chatIconAdapter != null) {
            chatIconAdapter.onGiftResult(r);
        }
    }

    public void refreshChatIcon() {
        if (chatIconAdapter != null) {
            chatIconAdapter.refresh();
        }
    }

    public LiveTreasureHolder getTreasureHolder() {
        return treasureHolder;
    }

    public LiveView getLiveView() {
        return giftButton;
    }

    public void updateGiftInfo(GiftInfo info) {
        if (giftButton != null && info != null) {
            giftButton.updateGiftInfo(info);
        }
        bottomBtnState.updateGiftInfo(info);
    }

    public void setEventHandler(LiveEventHandler getProfileHolder) {
        this.getProfileHolder = getProfileHolder;
        if (bottomRoomPop != null && getProfileHolder != null) {
            getProfileHolder.bindRoomPop(bottomRoomPop);
        }
    }

    public void updateGiftGold(GiftGoldResponse response) {
        Logger.d("GiftGold", "update gift gold info ");
        if (giftButton != null) {
            giftButton.updateGiftGold(response);
        }
    }

    @Override
    public void onLiveModeChanged(int mode) {
        super.onLiveModeChanged(mode);
        if (liveMorePop != null) {
            if (mode == 6) {
                liveMorePop.setGroupVisible(false, GroupMoreBtn.Tool);
            }
            liveMorePop.onLiveModeChanged(mode);
        }
        if (mode == 6) {
            // remember the voice state so that mode 7 can restore it
            prevVoiceSwitch = voiceSwitch;
            voiceSwitch = false;
            updateVoiceItem();
            getManager().sendMessage(getManager().obtainMessage(1000, Boolean.valueOf(voiceSwitch)));
            Logger.d(tag, "onVoiceSwitch voiceSwitch " + voiceSwitch + ", proVoiceSwitch " + prevVoiceSwitch);
        } else if (mode == 7) {
            voiceSwitch = prevVoiceSwitch;
            updateVoiceItem();
            getManager().sendMessage(getManager().obtainMessage(1000, Boolean.valueOf(voiceSwitch)));
            Logger.d(tag, "onVoiceSwitch voiceSwitch " + voiceSwitch + ", proVoiceSwitch " + prevVoiceSwitch);
        }
    }

    public LiveStateHolder getLiveStateHolder() {
        return bottomBtnState;
    }

    public void updateBottomBtnVisibility() {
        if (bottomBtnLayout != null) {
            // Full screen makes the button layout INVISIBLE, so it keeps its space.
            int visibility = isFullScreen() ? View.INVISIBLE : View.VISIBLE;
            bottomBtnLayout.setVisibility(visibility);
        }
    }

    /**
     * show live number for
     * guest, views
     */
    public void updateLiveNumbers(List<LiveNumberModel> numbers) {
        if (giftButton != null) {
            giftButton.updateLiveNumbers(numbers);
        }
    }

    public void updateMultiModels(List<LiveMultiModel> list) {
        if (multiLiveHolder != null) {
            multiLiveHolder.setMultiLiveModels(list);
        }
    }

    public LiveIMListHolder getDataSubscriber() {
        return dataSubscriber;
    }

    public void toggleMirror() {
        // Flips the mirror, shows the matching toast, stores the state, sends message 2040 with it
        // and retitles the mirror item.
        AnalyticsTracker.onEvent("mirror_button_click");
        isMirror = !isMirror;
        if (isMirror) {
            getManager().showToastSys(R.string.mirror_open);
        } else {
            getManager().showToastSys(R.string.mirror_close);
        }
        LiveBaseUtil.setMirrorEnabled(getManager().getContext(), isMirror);
        getManager().sendMessage(getManager().obtainMessage(2040, Boolean.valueOf(isMirror)));
        updateMirrorItem();
    }

    public void sokcetChatMsg(PackResponse chatMsg) {
        giftButton.onSocketChatMsg(chatMsg);
    }

    public LiveMessageHolder getMessageHolder() {
        return messageHolder;
    }

    // 点击菜单按钮
    public void onMenuItemClick(BottomIconItem item) {
        // A disabled item explains itself only when it is the video switch (8); every other
        // disabled item is ignored.
        if (!item.isEnabled()) {
            if (item.getCode() == BUTTON_TYPE_EIGHT) {
                getManager().showToastSys(R.string.multi_video_switch_hint);
            }
            return;
        }
        // these items keep the popup open
        if (item.getCode() != 2 && item.getCode() != MENU_CODE_SIX && item.getCode() != 4
                && item.getCode() != 18 && item.getCode() != BUTTON_TYPE_EIGHT) {
            dismissBottomPopup();
        }
        // Codes 15, 16 and 22, and a sticker click with a red dot, also redraw the menu because
        // they change items.
        switch (item.getCode()) {
            case MENU_CODE_ZERO:
                getManager().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDiscoverPanel();
                    }
                }, 200L);
                break;
            case 1:
                showMoreMenu();
                break;
            case 2:
                switchVoice();
                break;
            case 3:
                //管理员(包括场控,主持人)列表
                if (userInfo == null) {
                    // The admin list needs the user info; the request carries the room id, the
                    // host uid and the admin label.
                    return;
                }
                getManager().sendMessage(getManager().obtainMessage(2026,
                        UserLabelList.Request.newBuilder().setRoomId(getRoomId())
                                .setRuid(getAuthorUid()).addLabels(LiveBaseUtil.adminLabel)
                                .build()));
                break;
            case 4:
                getManager().sendEmptyMessage(1001);
                break;
            case BUTTON_TYPE_FIVE:
                beautifyConfig.show();
                break;
            case MENU_CODE_SIX:
                toggleMirror();
                break;
            case MENU_CODE_SEVEN:
                showReport();
                break;
            case BUTTON_TYPE_EIGHT:
                switchVideo();
                break;
            case 9:
                getManager().sendEmptyMessage(2063);
                break;
            case MENU_CODE_ELEVEN:
                showVideoPanel();
                break;
            case MENU_CODE_THIRTEEN:
                stickerHolder.showStickerPanel();
                if (item.hasRedDot()) {
                    item.setRedDot(false);
                    UserPreferences.markStickerClicked();
                    refreshMenu();
                }
                break;
            case MENU_CODE_FOURTEEN:
                getManager().sendEmptyMessage(2063);
                break;
            case 15:
                EventBusUtils.post(new RefreshEvent());
                refreshMenu();
                break;
            case 16:
                openWebView(4091, APIConfigs.getActivityUrl());
                refreshMenu();
                break;
            case 17:
                if (roomDetailHolder == null) {
                    roomDetailHolder = new RoomDetailHolder(getManager());
                }
                addHolder(roomDetailHolder);
                // The room detail holder is made once and re-added before each bind; it reads the
                // room model from userInfo.
                roomDetailHolder.bindData(userInfo.getRoomModel());
                break;
            case 18:
                // Flips the speed view, saves it under the key initViews reads as flagH5, retitles
                // the item and posts SpeedViewEvent.
                speedViewShown = !speedViewShown;
                UserPreferences.putBoolean("live_speed_view_show", speedViewShown);
                item.setTitle(speedViewShown ? R.string.flow_close : R.string.flow_open);
                EventBusUtils.post(new SpeedViewEvent(speedViewShown));
                break;
            case 19:
                showGamePanel();
                break;
            case MENU_CODE_TWENTY:
                if (isSelfLive) {
                    ClientReporter reporter = ClientReporter.INSTANCE;
                    reporter.reportEvent(reporter.getLiveEvent(), "type", isMultiLive() ? "1" : "0");
                }
                showMembership();
                break;
            case MENU_CODE_TWENTY_ONE:
                sendMessageWhat(4148);
                break;
            case 22:
                sendMessageWhat(4151);
                refreshMenu();
                break;
            case 23:
                Navigator.toRecharge(getManager().context);
                break;
            case MENU_CODE_TWENTY_FOUR:
                Navigator.toGiftRecord(getManager().getContext());
                break;
            case MENU_CODE_TWENTY_FIVE:
                ActivityLauncher.start(getManager().getContext(), FerrariActivity.class);
                break;
            case MENU_CODE_TWENTY_SIX:
                getManager().sendEmptyMessage(4104);
                break;
            case MENU_CODE_TWENTY_SEVEN:
                Navigator.toNoble(getManager().getContext());
                break;
            case MENU_CODE_TWENTY_EIGHT:
                if (LoginChecker.needLogin(getManager().getContext())) {
                    return;
                }
                ActivityLauncher.start(getManager().getContext(), VipGradeActivity.class);
                break;
            case 29:
                getManager().sendEmptyMessage(4163);
                break;
            case 30:
                Bundle bundle = new Bundle();
                bundle.putBoolean("expired", false);
                Navigator.startActivity(getManager().getContext(), MyPackActivity.class, bundle);
                break;
            case MENU_CODE_THIRTY_ONE:
                ActivityLauncher.start(getManager().getContext(), GiftSettingsActivity.class);
                break;
            case 32:
                openWebView(4075, APIConfigs.getGuideUrl());
                break;
            default:
                break;
        }
        // The adapter redraws after every enabled item, because titles, icons and dots may have
        // changed.
        popAdapter.notifyDataSetChanged();
    }

    public void setLiveStatus(int status) {
        bottomBtnState.setLiveStatus(status);
    }

    @Override
    public boolean isGestureEnabled() {
        if (morePopupSheet != null && morePopupSheet.isShowing()) {
            return false;
        }
        return !bottomBtnState.isEditing() && !giftButton.isPanelShowing();
    }

    public LiveMorePopup getChatIconAdapter() {
        return chatIconAdapter;
    }

    public void updateMarginViewPosition() {
        // Outside guest live and in landscape, the orientation switch is placed just below the
        // 16:9 video area; otherwise it is hidden. Example: with a 1080 px wide screen, one_hun_dp
        // at 300 px, five_dp at 15 px and a measured height of 120 px, the top margin is 607 + 300
        // − 135 = 772.
        if (!isGuestLive() && isLandscape()) {
            if (marginHidden) {
                bottomMarginView.setVisibility(View.GONE);
            } else {
                bottomMarginView.setVisibility(View.VISIBLE);
            }
            bottomMarginView.measure(0, 0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomMarginView.getLayoutParams();
            // place the view just above the bottom of the 16:9 video area
            layoutParams.topMargin = (int) (CollectionUtils2.getScreenWidth(getManager().getContext()) * 9.0F / 16.0F)
                    + getManager().getDimenForPixSize(R.dimen.one_hun_dp)
                    - (bottomMarginView.getMeasuredHeight() + getManager().getDimenForPixSize(R.dimen.five_dp));
            bottomMarginView.setLayoutParams(layoutParams);
        } else {
            bottomMarginView.setVisibility(View.GONE);
        }
    }

    public void refreshMirrorItem() {
        BottomIconItem item = mirrorItem;
        // The title follows isMirror; nothing happens until the menu adapter exists.
        if (item != null && popAdapter != null) {
            item.setTitle(isMirror ? com.aig.ludoup.R.string.live_chat_more_mirror_open
                    : com.aig.ludoup.R.string.live_chat_more_mirror_close);
            popAdapter.notifyDataSetChanged();
        }
    }

    public String getNickname(long uid) {
        return messageHolder.getNickname(uid);
    }

    public void setLiveCount(LiveCountModel count) {
        inputHolder.setLiveCount(count);
        // The count tip refreshes the chat icon only when the count is above zero.
        if (count != null && count.getCount().intValue() > 0) {
            showCountTip();
        }
    }

    public void onShareResponse(LiveShareResponse response) {
        shareHolder.onShareResponse(response);
    }

    public void updateRoomStickers(List<RoomStickerOuterClass.RoomSticker> list) {
        stickerHolder.updateRoomStickers(list);
    }

    @Override
    public boolean canScroll() {
        return !inputHolder.isInputActive() && (toolHolder == null || !toolHolder.isShowing());
    }

    public LiveShareHolder getShareHolder() {
        return shareHolder;
    }

    /**
     * Room messages that pass the mute handling go to the list. Type 4 (muted) addressed to the
     * current user's room turns the input off. The alert names who muted and for how many minutes
     * (300000 ms gives 5); under one minute the default text is used. Type 31 (unmuted) for that
     * room shows an alert and enables chat again. For other rooms, type 31 with connector 1 is not
     * listed.
     */
    public void onReceiveMessage(ChatMessage message) {
        if (message != null && (message.getMessage() != null || !message.isLocal())) {
            int type = message.getType();
            boolean showMessage = false;
            boolean show;
            // type 4: the user was forbidden to speak
            if (4 == type) {
                long minutes = ((ConnectorUser.UserBroadcast) message.getMessage()).getEffectiveTime() / 1000L / 60L;
                if (UserPreferences.getUid() == message.getRoomModel().getRoom().getRId()) {
                    // The alert shows only when another user did the muting; a self-mute or one
                    // without user info closes the input without showing the message.
                    if (message.getUserInfo() != null && UserPreferences.getUid() != message.getUserInfo().getUId()) {
                        getManager()
                                .showAlert(getManager().getString(com.aig.ludoup.R.string.hint),
                                minutes == 0L ? getManager().getString(com.aig.ludoup.R.string.fobidden_default_hint)
                                : SafeStringFormatter.format(getManager().getString(com.aig.ludoup.R.string.live_forbiden_hint),
                                LiveUserUtils.getUserName(message.getUserInfo()), String.valueOf(minutes)), "",
                                getManager().getString(com.aig.ludoup.R.string.ok), null, null);
                        show = true;
                    } else {
                        show = false;
                    }
                    KeyboardUtil.hideKeyboard(getManager().getContext());
                    hideKeyboardInput();
                    forbidden = true;
                } else {
                    show = true;
                }
            } else {
                show = true;
            }
            // type 31: the speaking ban was lifted
            if (31 == message.getType()) {
                ConnectorUser.UserBroadcast broadcast = (ConnectorUser.UserBroadcast) message.getMessage();
                if (UserPreferences.getUid() == message.getRoomModel().getRoom().getRId()) {
                    String text = 1 != broadcast.getUbConnector()
                            ? SafeStringFormatter.format(getManager().getString(com.aig.ludoup.R.string.live_unforbiden_dialog),
                            message.getUserInfo().getUserName())
                            : getManager().getString(com.aig.ludoup.R.string.live_forbidden_time_over);
                    getManager()
                            .showAlert(getManager().getString(com.aig.ludoup.R.string.hint), text, "",
                            getManager().getString(com.aig.ludoup.R.string.ok), null, null);
                    enableChat();
                    forbidden = false;
                    showMessage = show;
                } else if (1 != broadcast.getUbConnector()) {
                    showMessage = show;
                }
            } else {
                showMessage = show;
            }
            if (showMessage) {
                messageHolder.addMessage(message);
            }
        }
    }

    public void onUpdateMessage(ChatMessage message) {
        messageHolder.updateMessage(message);
    }

    public void updateSystemStickers(List<ConnectorSystem.Sticker> list) {
        stickerHolder.updateSystemStickers(list);
    }

    public LiveTranslateHolder getTranslateHolder() {
        return translateHolder;
    }

    /** The translate panel under the name TranslateManager reads; built on first use. */
    public LiveTranslateHolder translateView() {
        ensureTranslateHolder();
        return translateHolder;
    }

    private void ensureTranslateHolder() {
        if (translateHolder == null) {
            initTranslatePop();
        }
    }

    /** A translate message as TranslateManager hands it on (the room's message model). */
    public void onTranslateMessage(com.ixdevex.uplive.live.model.LiveMsgModel msg) {
        if (msg != null && msg.getMessage() != null) {
            if (msg.getMessage() instanceof ConnectorUser.UserMultiLang) {
                ensureTranslateHolder();
                translateHolder.onReceiveTranslateMsg((ConnectorUser.UserMultiLang) msg.getMessage());
            }
            translateReceived = true;
        }
    }

    /**
     * The reply to a translate report that TranslateManager sent (2017): as in handleApiResult,
     * op type 1 opens translation on success, a failed 3 and any 4 turn it off.
     */
    public void onTranslateActionResponse(com.ixdevex.uplive.live.model.TransActionResponse response) {
        if (response == null || response.getRequest() == null) {
            return;
        }
        switch (response.getRequest().getOpType()) {
            case 1:
                if (ResultResponse.Code.SC_SUCCESS == response.getCode()) {
                    onTranslateOpened();
                } else {
                    switchTranslate(false);
                }
                break;
            case 3:
                if (ResultResponse.Code.SC_SUCCESS != response.getCode()) {
                    switchTranslate(false);
                }
                break;
            case 4:
                switchTranslate(false);
                break;
            default:
                break;
        }
    }

    /**
     * Translate messages of the user multi-language kind go to the translate holder, which is
     * built on first use. Type 4 sent by the server to this user is skipped. Any message with a
     * body marks that translation was received.
     */
    public void onReceiveTranslateMsg(ChatMessage message) {
        Logger.d("LiveBottomHolder", "onReceiveTranslateMsg.model=" + message);
        if (message != null && message.getMessage() != null) {
            Logger.d("LiveBottomHolder",
                    "onReceiveTranslateMsg.message=" + message.getMessage() + ",model.isServerMsgToThisUser()=" + message.isServerMsgToThisUser());
            if (message.getMessage() instanceof ConnectorUser.UserMultiLang) {
                ConnectorUser.UserMultiLang lang = (ConnectorUser.UserMultiLang) message.getMessage();
                if (4 == lang.getTranslationType() && message.isServerMsgToThisUser()) {
                    return;
                }
                ensureTranslateHolder();
                Logger.d("LiveBottomHolder",
                        "onReceiveTranslateMsg.broadcast.getTranslationType()=" + lang.getTranslationType());
                translateHolder.onReceiveTranslateMsg(message);
            }
            translateReceived = true;
        }
    }

    public void updateVideoOrVoiceSwitch(ConnectorSystem.MultiliveMsg msg, Constant.UserInfo info) {
        // Acts only on a message about the current user, in a multi-live room the user does not
        // host, with JSON content. Video and voice change only when their flag is non-zero and the
        // new value differs. Each change shows a toast naming the user, redraws its icons and
        // tells the manager (2060 video, 1000 voice).
        if (msg.getUserInfo() != null && msg.getUserInfo().getUId() == UserPreferences.getUid() && isMultiLive() && !isSelfLive
                && !TextUtils.isEmpty(msg.getContent())) {
            VideoVoiceSwitch videoVoiceSwitch = new Gson().fromJson(msg.getContent(), VideoVoiceSwitch.class);
            Logger.d("multi", "updateVideoOrVoiceSwitch " + videoVoiceSwitch.toString() + " ,userInfo = " + info);
            if (info != null) {
                if (videoVoiceSwitch.getVideoFlag() != 0 && videoOpen != videoVoiceSwitch.isVideo()) {
                    videoOpen = videoVoiceSwitch.isVideo();
                    getManager()
                            .showToastSys(SafeStringFormatter.format(getManager()
                            .getString(videoOpen ? com.aig.ludoup.R.string.multi_video_open_for_user_new
                            : com.aig.ludoup.R.string.multi_video_close_for_user_new), info.getUserName()));
                    refreshVideoIcons();
                    getManager().sendMessage(getManager().obtainMessage(2060, Boolean.valueOf(videoOpen)));
                }
                if (videoVoiceSwitch.getVoiceFlag() != 0 && voiceOpen != videoVoiceSwitch.isVoice()) {
                    voiceOpen = videoVoiceSwitch.isVoice();
                    getManager()
                            .showToastSys(SafeStringFormatter.format(getManager()
                            .getString(voiceOpen ? com.aig.ludoup.R.string.multi_voice_open_for_user_new
                            : com.aig.ludoup.R.string.multi_voice_close_for_user_new), info.getUserName()));
                    refreshVoiceIcons();
                    getManager().sendMessage(getManager().obtainMessage(1000, Boolean.valueOf(voiceOpen)));
                }
            }
        }
    }

    public boolean isForbidden() {
        // Counts local mute rows for this user and room; any database error counts as not muted.
        try {
            if (DbHelper.getSession().getForbidenModelDao().queryBuilder().where(ForbidenModelDao.Properties.Uid.eq(UserPreferences.getUid()))
                    .where(ForbidenModelDao.Properties.RoomId.eq(getRoomId())).count() > 0L) {
                return true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public void onSendRequest(SendMessageRequest request) {
        try {
            // The room's uplive code goes into the request body before the share holder sends it;
            // a failure to read it is logged, and the request still goes.
            request.getBody().upliveCode = liveSession.getUpliveCode();
        } catch (Exception e1) {
            Logger.e(e1);
        }
        shareHolder.onSendRequest(request);
    }

    public void setStickerList(List<RoomStickerOuterClass.RoomSticker> list) {
        // A non-empty list adds the sticker item to the menu once, when the menu exists, and
        // updates the dot. In game mode the sticker container becomes INVISIBLE whatever the list
        // holds.
        if (!CollectionUtils2.isEmpty(list)) {
            Logger.d(logTag, "setStickerList data " + list);
            if (popAdapter != null) {
                prepareStickerItem();
                if (!menuItems.contains(stickerItem)) {
                    menuItems.add(stickerItem);
                    popAdapter.notifyDataSetChanged();
                }
            }
            stickerHolder.setStickers(list);
            updateHintDot();
        }
        if (isGameMode()) {
            stickerContainer.setVisibility(4);
            VdsAgent.onSetViewVisibility(stickerContainer, 4);
        }
    }

    public void refreshVideoIcons() {
        // The camera item and the items that need video (camera switch, mirror, filter) follow
        // videoOpen; nothing happens before the menu adapter exists.
        BottomIconItem item = cameraItem;
        if (item != null && popAdapter != null) {
            item.setIcon(videoOpen ? com.aig.ludoup.R.mipmap.live_type_video : com.aig.ludoup.R.mipmap.live_drawer_icon_microphone_s);
            if (cameraSwitchItem != null) {
                cameraSwitchItem.setEnabled(videoOpen);
            }
            if (mirrorItem != null) {
                mirrorItem.setEnabled(videoOpen);
            }
            if (filterItem != null) {
                filterItem.setEnabled(videoOpen);
            }
            popAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setChatController(ChatController controller) {
        super.setChatController(controller);
        // A new chat controller rebuilds the buttons and removes video-only menu items for voice
        // rooms. A pending join notice then goes out once as messages 2071 (with the uid) and
        // 10014.
        refreshByRoom();
        removeVideoItems();
        refreshMenu();
        if (needNotifyJoin) {
            needNotifyJoin = false;
            getManager().sendMessage(getManager().obtainMessage(2071, Long.valueOf(UserPreferences.getUid())));
            getManager().sendEmptyMessage(10014);
        }
        refreshRoomState();
    }

    public void onForwardMessage(ChatForwardMsg forwardMsg) {
        LiveShareHolder holder = shareHolder;
        if (holder != null) {
            holder.onForwardMessage(forwardMsg);
        }
    }

    public void setMirrorChecked(boolean checked) {
        mirrorSwitch.setChecked(checked);
    }

    public void removeVideoItems() {
        try {
            ChatController controller = chatController;
            // In a voice live the camera-switch (4) and beauty (5) items leave the menu; the
            // iterator removes them while walking the list.
            if (controller != null && popAdapter != null && controller.isVoiceLive() && CollectionUtils2.isNotEmpty(menuItems)) {
                Iterator<BottomIconItem> iterator = menuItems.iterator();
                while (iterator.hasNext()) {
                    BottomIconItem item = iterator.next();
                    if (item != null && (item.getType() == 5 || item.getType() == 4)) {
                        iterator.remove();
                    }
                }
                popAdapter.notifyDataSetChanged();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void hideKeyboardInput() {
        // Closes the keyboard and the input, clears the keyboard flag so the next onSoftOpen runs,
        // shows the buttons again and hides the mask.
        KeyboardUtil.hideKeyboard(getManager().getContext());
        isShowKeyBoard = false;
        showBtns();
        inputHolder.hideInput();
        if (maskView != null) {
            maskView.setVisibility(8);
            VdsAgent.onSetViewVisibility(maskView, 8);
        }
    }

    public void onShareRewardResponse(TranslateState shareReward) {
        // A successful reply is marked handled, becomes the share state and rebuilds the icons, so
        // the share dot follows it. The share holder also receives it.
        if (shareReward == null) {
            return;
        }
        this.shareRewardModel = shareReward;
        Logger.d("liveshare", "onShareRewardResponse " + shareReward.toString());
        if (this.shareRewardModel != null && ResultResponse.Code.SC_SUCCESS == this.shareRewardModel.getCode()) {
            this.shareRewardModel.handleSuccess();
        }
        refreshShareState();
        if (getShareHolder() != null) {
            getShareHolder().onShareReward(shareReward);
        }
        refreshShareItem();
    }

    public void setTranslateMode(int mode) {
        LiveTranslateHolder holder = translateHolder;
        if (holder != null) {
            holder.setMode(mode);
        }
    }

    @Override
    public void onModeChanged(boolean toolsMode) {
        super.onModeChanged(toolsMode);
        ensureTranslateHolder();
        if (toolsMode) {
            toolsView.setVisibility(0);
            VdsAgent.onSetViewVisibility(toolsView, 0);
            sendButton.setVisibility(8);
            VdsAgent.onSetViewVisibility(sendButton, 8);
        } else {
            toolsView.setVisibility(8);
            VdsAgent.onSetViewVisibility(toolsView, 8);
            sendButton.setVisibility(0);
            VdsAgent.onSetViewVisibility(sendButton, 0);
            if (toolHolder == null) {
                (toolHolder = new LiveToolHolder(getManager())).setLiveContext(liveContext);
                View view = rootView;
                if (view != null) {
                    toolHolder.initViews(view);
                }
                toolHolder.setOnPopItemClickListener(popItemClickListener);
                toolHolder.setLiveRoomModel(liveRoomModel);
                addChild(toolHolder);
            }
        }
        dismissMenu();
        refreshBottomButtons();
    }

    /**
     * Undoes onSoftOpen once: only while isShowKeyBoard is set does it restore the float icons
     * (unless hidden), the conference padding, the treasure box and the input offset, and lay out
     * the bar again in a posted task.
     */
    public void onSoftClose() {
        try {
            Logger.d(logTag, "onSoftClose isShowKeyBoard  = " + isShowKeyBoard);
            if (isShowKeyBoard) {
                keyboardHolder.setKeyboardShowing(false);
                isShowKeyBoard = false;
                inputShowing = false;
                getManager().post(() -> refreshBottomLayout());
                LiveFloatHolder holder = floatHolder;
                if (holder != null && !floatHidden) {
                    holder.show();
                }
                rootView.findViewById(com.aig.ludoup.R.id.flConference).setPadding(0, 0, 0, 0);
                conferenceHolder.setKeyboardShowing(false);
                treasureHolder.setVisible(true);
                refreshViewsForKeyboard();
                resetBottomOffset();
                if (maskView != null) {
                    maskView.setVisibility(8);
                    VdsAgent.onSetViewVisibility(maskView, 8);
                }
            }
        } catch (Exception e1) {
            Logger.e(e1);
        }
    }

    public void setHideOnClick(View view) {
        // Used for the gift guide view: a tap hides the tapped view when it is visible.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (v.getVisibility() == 0) {
                    v.setVisibility(8);
                    VdsAgent.onSetViewVisibility(v, 8);
                }
            }
        });
    }

    public void refreshVoiceIcons() {
        // The menu voice item needs the adapter. The mic icon (18) follows voiceOpen even without
        // the adapter.
        BottomIconItem item = voiceItem;
        if (item != null && popAdapter != null) {
            item.setIcon(voiceOpen ? com.aig.ludoup.R.mipmap.live_voice_open : com.aig.ludoup.R.mipmap.live_voice_close);
            popAdapter.notifyDataSetChanged();
        }
        BottomIconItem mic = currentVideoItem;
        if (mic != null) {
            mic.setIcon(voiceOpen ? com.aig.ludoup.R.mipmap.live_icon_ownmike : com.aig.ludoup.R.mipmap.live_icon_ownmike_s);
        }
    }

    /**
     * Runs once per keyboard opening, guarded by isShowKeyBoard. The bar buttons hide. When a chat
     * input is active, the float icons and treasure box also hide and the conference frame moves
     * up by 100 dp through a negative top padding. A viewer who received translations gets the
     * translate guide, only the first time.
     */
    public void onSoftOpen() {
        Logger.d(logTag, "onSoftOpen isShowllinput " + inputHolder.isShowAllInput() + " isShowKeyBoard " + isShowKeyBoard);
        try {
            if (!isShowKeyBoard) {
                hideBtns();
                isShowKeyBoard = true;
                if (inputHolder.isInputActive()) {
                    keyboardHolder.setKeyboardShowing(true);
                    inputShowing = true;
                    if (translateReceived && !isSelfLive && !isTranslateGuideShown()) {
                        liveContext.getTranslateGuide().show(rootView);
                    }
                    getManager().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshBottomLayout();
                        }
                    });
                    inputHolder.onKeyboardShown();
                    LiveFloatHolder holder = floatHolder;
                    if (holder != null) {
                        holder.hide();
                    }
                    rootView.findViewById(com.aig.ludoup.R.id.flConference)
                            .setPadding(0, -DensityUtil.dp2px(getManager().context, 100.0F), 0, 0);
                    conferenceHolder.setKeyboardShowing(true);
                    treasureHolder.setVisible(false);
                    refreshViewsForKeyboard();
                }
            }
        } catch (Exception e1) {
            Logger.e(e1);
        }
    }

    public void setLiveCallback(LiveCallback callback) {
        liveCallback = callback;
    }

    public void onSoundSwitch() {
        // Flips the shared static sound flag, redraws its icon and sends message 4144 with the new
        // state.
        AnalyticsTracker.onEvent("chatroom_anchor_voice_click");
        soundEnabled = !soundEnabled;
        updateSoundIcon();
        getManager().sendMessage(getManager().obtainMessage(4144, Boolean.valueOf(soundEnabled)));
        Logger.d(logTag, "onSoundSwitch soundSwitch " + soundEnabled);
    }

    public void onReceiveGift(ChatMessage message, PanelGift gift) {
        giftHolder.onReceiveGift(message, gift);
    }

    // The pieces call these under other names.
    public void forwardLiveMessage(ChatMessage message, PanelGift gift) {
        onReceiveGift(message, gift);
    }

    /** After a message or sticker is sent: the input closes and the buttons come back. */
    public void resetBottomState() {
        hideKeyboardInput();
    }

    /** The translate on (1) / off (4) request (manager message 2017). */
    public MallTranslateAction.Request getTranslateParams(int type) {
        return buildRequest(type);
    }

    /** Landscape video fills the screen. */
    public boolean isFullScreen() {
        return isLandscape();
    }

    /** Lifts the bottom content by px (90 dp over the seats of a multi-guest conference). */
    public void setBottomMargin(int px) {
        // Nothing changes unless the resize layout already has margin layout params.
        if (resizeLayout != null && resizeLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) resizeLayout.getLayoutParams();
            lp.bottomMargin = px;
            resizeLayout.setLayoutParams(lp);
        }
    }

    public String fetchMessageText(long uid) {
        return getNickname(uid);
    }

    public LiveStateHolder getInputPanel() {
        return getLiveStateHolder();
    }

    /** After a gift is bought or the gift list arrives, the gift panel redraws. */
    public void refreshGifts() {
        refreshGiftPanel();
    }

    public void refreshGiftList() {
        refreshGiftPanel();
    }

    public void updateKeyboardHeight(int height, int orientation) {
        onKeyboardHeightChanged(height, orientation);
    }

    public void updateLiveStatus(int status) {
        setLiveStatus(status);
    }

    /** The message filter changed: the list draws its messages again. */
    public void refreshMessageList() {
        if (messageHolder != null) {
            messageHolder.refreshMessages();
        }
    }

    /** The viewer followed someone: the info card and the message list update. */
    public void onFollowResult(AttentionResult result) {
        onLiveEvent(result);
    }

    public boolean isChatVisible() {
        return messageHolder != null && messageHolder.getMessageView().getVisibility() == View.VISIBLE;
    }

    /** A manager message that opens the url in the room's web page (4075 guide, 4091 activity). */
    public void openWebView(int what, String url) {
        sendMsg(what, url);
    }

    public void showBottomButtons() {
        showBtns();
    }

    /** The menu's items changed (red dot, refresh): the menu redraws. */
    public void refreshMenu() {
        if (popAdapter != null) {
            popAdapter.notifyDataSetChanged();
        }
    }

    // The voice state arrives as voiceSwitch (room mode) or voiceEnabled (mic state); the icons
    // draw voiceOpen.
    public void updateVoiceItem() {
        // The room-mode voice state becomes the drawn state; refreshVoiceSwitch does the same with
        // the mic state.
        voiceOpen = voiceSwitch;
        refreshVoiceIcons();
    }

    public void refreshVoiceSwitch() {
        voiceOpen = voiceEnabled;
        refreshVoiceIcons();
    }

    public String getAuthorName() {
        return getAuthorUserName();
    }

    /** While typing, the bottom bar gives way to the input (showBtns brings it back). */
    public void hideBtns() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /** The room plays a game (any room mode but the plain multi-guest room). */
    public boolean isGameMode() {
        return gameMode != null && GameMode.GameModeRegistry.isRoomMode(gameMode);
    }

    /** A room message for the list: it goes through the mute checks of onReceiveMessage. */
    public void dispatchMessage(ChatMessage msg) {
        onReceiveMessage(msg);
    }

    public void addMessage(ChatMessage msg) {
        handleMessage(msg);
    }

    public void postChatMessage(ChatMessage msg) {
        handleMessage(msg);
    }

    /** Chat may be used again (after login or when the room allows it). */
    public void enableChat() {
        enableBottomState();
    }

    /** The message list shows or hides (screen recording). */
    public void setContentVisible(boolean visible) {
        if (messageHolder != null) {
            messageHolder.setMessageVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean canNotShowGift() {
        return isGiftBlocked();
    }

    public boolean isLiveHousePlaying() {
        return isRoomFlagE();
    }

    /** A popup of this bar: dismissed with the holder's other popups. */
    private void registerPopup(PopupWindow popup) {
        addPopupWindow(popup);
    }

    private void bindButton(IconView iconView, BottomIconItem item) {
        bindIconView(iconView, item);
    }

    public void updateMirrorItem() {
        refreshMirrorItem();
    }

    /** The mirror is set to the given state (toggled only when it differs). */
    public void switchMirror(boolean on) {
        // toggleMirror runs only on a mismatch, so asking for the current state shows no toast and
        // sends no message.
        if (isMirror != on) {
            toggleMirror();
        }
    }

    private void postRefresh() {
        rescheduleUpdate();
    }

    /** Translation is not offered to this user. */
    private void onTranslateUnavailable() {
        showTranslateNotSupportDialog();
    }

    private void showMoreMenu() {
        showMorePop();
    }

    private void setHideOnClickListener(View view) {
        setHideOnClick(view);
    }

    private void refreshBottomButtons() {
        refreshBottomBtnState();
    }

    public void setTranslateLanguage(String language) {
        onTranslateLanguageChanged(language);
    }

    /** The "more" drawer of the bottom bar (made by showMorePop). */
    public LiveMorePop getMoreHolder() {
        return liveMorePop;
    }

    /** The room's seat wait list, shared with the multi-seat holder. */
    public void setWaitListHolder(LiveMultiWaitListHolder holder) {
        // All five names then refer to the same wait-list holder; micHolder is included so
        // initMicrophoneHolder's earlier value is replaced.
        listHolder = profileHolder = waitListHolder = micHolder = holder;
    }

    @Override
    public void setViewVisibilityOnOrientationChanged(int visibility) {
        Logger.d(logTag, "setViewVisibilityOnOrientationChanged visibility = " + visibility);
        // The resize layout resets at once. The bar is laid out again 50 ms later, and the
        // orientation switch then becomes INVISIBLE in full screen and VISIBLE otherwise.
        resizeLayout.resetLayout();
        getManager().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshBottomLayout();
                View view = LiveBottomHolder.getOrientationView(LiveBottomHolder.this);
                int viewVisibility;
                if (LiveBottomHolder.this.isFullScreen()) {
                    viewVisibility = 4;
                } else {
                    viewVisibility = 0;
                }
                view.setVisibility(viewVisibility);
                VdsAgent.onSetViewVisibility(view, viewVisibility);
            }
        }, 50L);
        View view = sideView;
        if (view != null) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    public void checkForbidden() {
        // The toast shows once per room, guarded by forbidHintShown; the keyboard closes on every
        // call while muted.
        forbidden = isForbidden();
        if (forbidden) {
            if (!forbidHintShown) {
                getManager().showToastShort(com.aig.ludoup.R.string.live_fobiden_hint);
                forbidHintShown = true;
            }
            KeyboardUtil.hideKeyboard(getManager().getContext());
        }
    }

    public void setInputData(InputPanelData data) {
        inputHolder.setInputData(data);
    }

    public void showBtns() {
        Logger.d(logTag, "showBtns isShowingGiftPop = " + isShowingGiftPop() + " isShowKeyBoard = " + isShowKeyBoard + " isLandscape " + isLandscape());
        // The bar stays hidden while the gift pop shows, but the button row and its container are
        // made visible in either case.
        if (!isShowingGiftPop()) {
            bottomBar.setVisibility(0);
            VdsAgent.onSetViewVisibility(bottomBar, 0);
        }
        getButtonsHelper().showButtons(buttonsView, buttonsLayout);
    }

    public void initGiftHolder() {
        (giftHolder = new LiveGiftHolder(getManager(), liveContext)).setLiveType(liveType);
        giftHolder.setOnPanelToggleListener(new ToggleListener() {
            @Override
            public void onToggle(boolean shown) {
                int visibility = 0;
                if (!shown) {
                    LiveBottomHolder.setGiftPanelShowing(LiveBottomHolder.this, false);
                }
                LiveBottomHolder.this.setBottomVisibility(shown ? 4 : visibility);
            }
        });
        giftHolder.setGiftPanel(giftPanel);
    }

    public void showMessageAt(int position, @Nullable View view) {
        LiveMessageHolder holder = messageHolder;
        if (holder != null) {
            holder.showMessageAt(position, view);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // The host's bar stays visible whatever is asked, while a viewer's bar follows visible and
        // becomes INVISIBLE when false. Float icons show only when visible and not hidden.
        // Stickers switch between VISIBLE and INVISIBLE.
        super.setVisible(visible);
        int stickerVisibility = 4;
        if (isSelfLive) {
            this.bottomVisible = true;
            resizeLayout.setVisibility(0);
            VdsAgent.onSetViewVisibility(resizeLayout, 0);
        } else {
            this.bottomVisible = visible;
            if (visible) {
                resizeLayout.setVisibility(0);
                VdsAgent.onSetViewVisibility(resizeLayout, 0);
            } else {
                resizeLayout.setVisibility(4);
                VdsAgent.onSetViewVisibility(resizeLayout, 4);
            }
        }
        LiveFloatHolder holder = floatHolder;
        if (holder != null) {
            if (visible && !floatHidden) {
                holder.show();
            } else {
                holder.hide();
            }
        }
        if (stickerContainer != null) {
            if (visible) {
                stickerVisibility = 0;
            }
            stickerContainer.setVisibility(stickerVisibility);
            VdsAgent.onSetViewVisibility(stickerContainer, stickerVisibility);
        }
    }


    /**
     * Creates the child holders in a fixed order. The four conference names point at one holder.
     * initSubHolders makes the input, chat, share and panel holders, and initGiftHolder replaces
     * the gift holder made just above. Each holder is then registered with addChild, so initViews
     * can call its initViews. Host-only holders (invites, interaction) are added only for the
     * host.
     */
    public void initChildHolders() {
        bottomPanel = new BottomPanelHolder(getManager());
        bottomBtnState = new LiveStateHolder(getManager());
        messageHolder = new LiveMessageHolder(getManager());
        multiLiveHolder = new MultiLiveHolder(getManager());
        beautifyHolder = new com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautyConfigHolder(getManager());
        giftHolder = new LiveGiftHolder(getManager(), baseActivityRef);
        // The bar and the watch manager read the conference request holder under four names.
        multiApplyHolder = confRequestHolder = conferenceHolder = conferenceController = new com.ixdevex.uplive.live.conference.ConferenceRequestHolder(getManager());
        chatDanmuHolder = new com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmakuHolder(getManager());

        initSubHolders();
        // The gift holder the bar adds: it hides the bar while its panel is open and shows it again after.
        initGiftHolder();
        initMicrophoneHolder();
        initTranslatePop();

        addChild(bottomPanel);
        addChild(bottomBtnState);
        addChild(messageHolder);
        addChild(multiLiveHolder);
        addChild(bottomMenuHolder);
        addChild(giftButton);
        addChild(chatHolder);
        addChild(giftHolder);
        addChild(conferenceController);
        addChild(beautifyHolder);
        addChild(chatDanmuHolder);
        treasureHolder = new LiveTreasureHolder(getManager());
        addChild(treasureHolder);

        stickerHolder = new LiveStickerHolder(getManager());
        addChild(stickerHolder);
        emojiHolder = new LiveEmojiHolder(getManager());

        addChild(emojiHolder);
        extraPanelHolder = new ExtraPanelHolder(getManager());
        addChild(extraPanelHolder);
        if (isSelfLive) {
            userInviteHolder = new LiveUserInviteHolder(getManager());
            addChild(userInviteHolder);
        }

        if (isSelfLive) {
            gameHolder = new InteractionHolder(getManager());
            addChild(gameHolder);
        }

        if(conferenceHolder != null){
            addChild(conferenceHolder);
        }


        bottomBtnState.setBottomHolder(this);
    }

    public void switchVideo() {
        // Flips video, redraws the video-dependent items and sends message 2060 with the new
        // state.
        flagE4 = videoOpen = !videoOpen;
        refreshVideoIcons();
        getManager().sendMessage(getManager().obtainMessage(2060, flagE4));

        Logger.d(logTag, "onVideoSwitch videoSwitch " + flagE4);
    }

    /**
     * EventBus subscriber: a game model shows the game icon with its big picture. Tapping it opens
     * the game page with the room and game as extras, marks BaseUpActivity as coming from
     * backward, and finishes the current activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initGameIcon(LiveGameModel gameModel) {
        if (gameModel != null) {
            contentContainer.setVisibility(View.VISIBLE);
            avatarView.setImageURI(gameModel.getBigPicUrl());
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewModel webViewModel = new WebViewModel();
                    webViewModel.setUrl(gameModel.getRedirectUrl());
                    webViewModel.setRoomId(getRoomId());
                    webViewModel.setAuthorUid(getAuthorUid());
                    Intent intent = new Intent(getManager().context, WebViewGameActivity.class);
                    intent.putExtra("webView", webViewModel);
                    intent.putExtra("roominfo", getLiveListModel());
                    intent.putExtra("liveGameModel", gameModel);
                    getManager().context.startActivity(intent);
                    if (getManager().getContext() instanceof BaseUpActivity) {
                        ((BaseUpActivity) getManager().getContext()).setFromBackward(true);
                    }
                    getManager().context.finish();
                }
            });
        }
    }

    /**
     * Must run before most other calls: it finds the bar's views, creates the lists addBottomIcon
     * and buildBottomButtons rely on, creates the child holders and calls their initViews
     * (ChatHolder excluded), wires clicks, checks the gift guide and starts the one-second tick.
     */
    @Override
    public void initViews(View view) {
        this.rootView = this.rootView2 = view;
        flagH5 = UserPreferences.getBooleanPlain("live_speed_view_show", Boolean.TRUE);
        mirrorEnabled = LiveBaseUtil.isMirrorEnabled(getManager().getContext());
        resizeLayout = view.findViewById(com.aig.ludoup.R.id.rlBottom);
        this.hintAnchorView = view.findViewById(com.aig.ludoup.R.id.liveBottom);
        this.bottomMarginView = view.findViewById(com.aig.ludoup.R.id.llScreenChange);
        this.giftBarView = view.findViewById(com.aig.ludoup.R.id.llClose);
        this.chatPanel = view.findViewById(com.aig.ludoup.R.id.llObsLink);
        this.chatView = view.findViewById(com.aig.ludoup.R.id.llChatContatiner);
        this.bottomHolderView = view.findViewById(com.aig.ludoup.R.id.llGifts);
        this.bottomBarView2 = view.findViewById(com.aig.ludoup.R.id.sdConferenceLinkConfig);
        bottomLayout = buttonsLayout = view.findViewById(com.aig.ludoup.R.id.llBtns);
        this.bottomContentView = view.findViewById(com.aig.ludoup.R.id.llBtnInputContainer);
        // The chat container is hidden in portrait; onLandscapeMode shows it.
        chatView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        // -1 is MATCH_PARENT; landscape later sets -2, WRAP_CONTENT.
        layoutParams.width = -1;
        bottomLayout.setLayoutParams(layoutParams);
        this.bottomBarLayout = view.findViewById(com.aig.ludoup.R.id.rlBtns);
        this.showMoreButton = view.findViewById(com.aig.ludoup.R.id.btnShowMore);
        this.sendButton = view.findViewById(com.aig.ludoup.R.id.btnChat);
        this.messageContainer = view.findViewById(com.aig.ludoup.R.id.llEnterRoom);
        this.hintDotView = this.bottomSheetView = view.findViewById(com.aig.ludoup.R.id.ivMoreBadge);
        this.contentContainer = view.findViewById(com.aig.ludoup.R.id.flGameIcon);
        this.bottomBar = view.findViewById(com.aig.ludoup.R.id.flGameContainer);
        avatarView = contentContainer.findViewById(com.aig.ludoup.R.id.ivIcon);
        gameCloseView = contentContainer.findViewById(com.aig.ludoup.R.id.gameClose);
        gameCloseView.setImageResource(com.aig.ludoup.R.mipmap.live_game_close);
        gameCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup container = getVideoContainer(LiveBottomHolder.this);
                container.setVisibility(View.INVISIBLE);
            }
        });
        this.giftBarView.setOnClickListener(this);
        this.chatPanel.setOnClickListener(this);
        // Initialize lists
        this.moreIconItems = new ArrayList<>();
        this.allItems = new ArrayList<>();
        this.bottomButtons = new ArrayList<>();
        // Initialize child holders
        initChildHolders();
        this.messageHolder.setSelfLive(isSelfLive);

        // Initialize child holder views
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                try {
                    // A child that fails to init is logged and skipped, so the other children
                    // still get their views.
                    if (!(holder instanceof ChatHolder)) {
                        holder.initViews(view);
                        Logger.d(logTag, "bottom holder init success" + holder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(logTag, "bottom holder init view error = " + e + " holder = " + holder);
                }
            }
        }

        this.bottomBtnState.setLiveRoom(baseActivityRef);
        this.beautifyHolder.setSelfLive(isSelfLive);
        this.sendButton.setOnClickListener(this);
        this.showMoreButton.setOnClickListener(this);
        this.bottomMarginView.setOnClickListener(this);
        giftGuideEnabled = true;
        bubbleIntervals = new ArrayList<>();
        showGiftGuideIfNeeded();
        rescheduleUpdate();
        // Removing first keeps one tick chain when initViews runs again.
        getManager().removeCallbacks(tickRunnable);
        getManager().postDelayed(tickRunnable, 1000L);
        this.messageHolder.setMessageMaxHeight(DensityUtil.dp2px(getManager().context, 100.0F));
        this.bottomBarView2.setOnClickListener(this);

        // The limit is 10% of the screen height, capped at 100: a 1920 px screen gives min(100,
        // 192) = 100 and a 720 px one gives 72.
        resizeLayout.setLimitHeight(Math.min(100, (int) (CollectionUtils2.getScreenHeight(getManager().context) * 0.1)));
        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onSizeChanged(int h) {

            }

            @Override
            public void onKeyboardOpen(int h) {
                // Keyboard opening and closing are reported to the room with the height (0 when
                // closed) and the live type.
                LiveRoomBase base = getLiveRoom(LiveBottomHolder.this);
                base.onKeyboardHeightChanged(h, LiveBottomHolder.this.liveType);
            }

            @Override
            public void onKeyboardClose(int h) {
                LiveRoomBase base = getLiveRoom(LiveBottomHolder.this);
                base.onKeyboardHeightChanged(0, LiveBottomHolder.this.liveType);
            }
        });
        updateBottomBtnLayout();
        // The sticker item exists from here on, so menu code can add it without a null check.
        stickerItem = new BottomIconItem(13, com.aig.ludoup.R.string.live_sticker, com.aig.ludoup.R.mipmap.live_stickers);
        stickerHolder.initViews(view);
        emojiHolder.initViews(view);
        stickerContainer = view.findViewById(com.aig.ludoup.R.id.stickerContainer);

        initHiddenIconIds();

        dataSubscriber = new LiveIMListHolder(getManager());
        dataSubscriber.initViews(view);
        addChild(dataSubscriber);

    }

    @Override
    public void onConfigChanged(Configuration config) {
        super.onConfigChanged(config);
        updateBottomContentMargin();


    }

    /**
     * Builds both more popups lazily without showing them: the grid popup (giftPopup, with rvMore
     * and, for the host, rvMore2) and the LiveMorePop drawer, whose window is conferencePop.
     * Dismissing either posts CloseMultiLiveEvent. initMorePopItems is called here because it
     * needs conferenceRecycler.
     */
    public void showMorePop() {
        if (bottomBarView == null) {
            bottomBarView = View.inflate(getManager().getContext(), com.aig.ludoup.R.layout.live_show_more_pop, null);
            conferenceRecycler = bottomBarView.findViewById(com.aig.ludoup.R.id.rvMore);
            View llMore2 = bottomBarView.findViewById(com.aig.ludoup.R.id.llMore2);
            if (isSelfLive) {
                llMore2.setVisibility(View.VISIBLE);
            }
            cardRecycler = bottomBarView.findViewById(com.aig.ludoup.R.id.rvMore2);
            giftPopup = PopupWindowUtils.buildPopWithAni(bottomBarView, -1, -2);
            giftPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    EventBusUtils.post(new CloseMultiLiveEvent());
                }
            });
            initMorePopItems();
        }
        if (conferencePop == null) {
            liveMorePop = new LiveMorePop(getManager(), this, eventBus);
            liveMorePop.setMultiLive(isMultiLive());
            // The drawer is in anchor mode when the host uid is the current user's.
            liveMorePop.setAnchor(getAuthorUid() == UserPreferences.getUserId() ? true : false);
            liveMorePop.init();
            conferencePop = liveMorePop.getPopupWindow();
            conferencePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    EventBusUtils.post(new CloseMultiLiveEvent());
                }
            });
        }
    }


    /** The room allows truth or dare (room info flag allowTruthAndDare). */
    private boolean isAllowTruthAndDareFlag() {
        return roomInfo != null && roomInfo.isAllowTruthAndDare();
    }

    /** Whether the user's voice (microphone) is on, as the voice switch and message 1000 set it. */
    public boolean isVoiceOn() {
        return voiceOpen;
    }

    /** A game is running in the room (the room's game state, see GameTypeUtils). */
    public boolean isGamePlaying() {
        return GameTypeUtils.isGaming(gameStatus);
    }

    public void switchVoice() {
        Logger.d(logTag, "onVoiceSwitch 当前玩家绘画中 禁止开闭麦 " + (gameStage == 6));
        // While gameStage is 6 the toggle is refused with a toast, and voiceOpen and the icons stay
        // unchanged.
        if (gameStage == 6) {
            getManager().showToastShort(com.aig.ludoup.R.string.ludo_drawing_tip_170);
            return;
        }
        AnalyticsTracker.onEvent("chatroom_anchor_voice_click");
        voiceOpen = !voiceOpen;
        refreshVoiceIcons();
        getManager().sendMessage(getManager().obtainMessage(1000, voiceOpen));
        Logger.d(logTag, "onVoiceSwitch voiceSwitch " + voiceOpen);
    }

    public void showEndConference() {
        // Ending a conference needs confirmation: confirming sends message 7020 and logs that the
        // user left the seat; the other button only closes the dialog.
        dismissRoomPopup();
        Logger.d(logTag, "showEndConferenceDialog getAuthorUid= " + getAuthorUid());
        getManager().showAlert(com.aig.ludoup.R.string.multi_disconnect_hint_title, com.aig.ludoup.R.string.stopconference_confirm, com.aig.ludoup.R.string.confernce_stop, com.aig.ludoup.R.string.confernce_continue,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsTracker.onEvent("chatroom_videochat_user_end");
                        getManager().sendEmptyMessage(7020);
                        dialog.dismiss();
                        Logger.d(LiveBottomHolder.getLogTag(LiveBottomHolder.this), "showEndConferenceDialog 用户主动下麦 request uid leave " + UserPreferences.getUserId() + " getAuthorUid " + getAuthorUid());

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Logger.d(LiveBottomHolder.getLogTag(LiveBottomHolder.this), "showEndConferenceDialog dismiss  getAuthorUid= " + getAuthorUid());

                    }
                });
    }

    /**
     * Rebuilds the grid menu from scratch and does nothing until showMorePop has made
     * conferenceRecycler. The host gets chat, store, share, video, voice, admin list, camera
     * items, gift settings, recording, multi-live extras, title, speed view and room type, plus
     * the card grid. A viewer gets only video, voice and camera items. Stickers join when present
     * outside PK. The items are then sorted and the adapter redrawn.
     */
    public void initMorePopItems() {
        if (conferenceRecycler == null) {
            return;
        }
        menuItems = new ArrayList<>();
        this.popAdapter = new PopItemAdapter((ArrayList<BottomIconItem>) menuItems, getManager(), this.itemClickListener);
        GridLayoutManager layoutManager = new GridLayoutManager(getManager().getContext(), 4);
        popAdapter.setItemPadding(getManager().getContext().getResources().getDimensionPixelSize(com.aig.ludoup.R.dimen.twenty_five_dp));
        popAdapter.setIconSize(getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.fourty_five_dp));
        popAdapter.setSpanCount(4);
        this.conferenceRecycler.setLayoutManager(layoutManager);
        this.conferenceRecycler.setAdapter(popAdapter);

        if (this.isSelfLive) {

            menuItems.add(new BottomIconItem(0, com.aig.ludoup.R.string.live_chat_more_text, com.aig.ludoup.R.mipmap.live_more_icon_chat));

            if (!com.ixdevex.uplive.common.BuildVariant.isLiteMode() && !isMultiLive()) {
                menuItems.add(new BottomIconItem(20, com.aig.ludoup.R.string.gift_type_store, com.aig.ludoup.R.mipmap.live_anchor_icon_gif));
            }
            menuItems.add(new BottomIconItem(1, com.aig.ludoup.R.string.live_chat_more_share, com.aig.ludoup.R.mipmap.live_more_icon_share));
            //多人直播支持1v1视频
            if (roomInfo != null && isMultiLive() && !roomInfo.isVoiceLive() && !isRoomFlagI()) {
                cameraItem = new BottomIconItem(BUTTON_TYPE_EIGHT, com.aig.ludoup.R.string.live_type_video, com.aig.ludoup.R.mipmap.live_type_video);
                if (isSelfLive && UserPreferences.isQualityAuthed()) {
                    cameraItem.setEnabled(false);
                }
                this.menuItems.add(cameraItem);
            }
            if(!isRoomFlagI()) {
                voiceItem = new BottomIconItem(2, com.aig.ludoup.R.string.live_more_voice, com.aig.ludoup.R.mipmap.live_voice_open);
                menuItems.add(voiceItem);
            }
            menuItems.add(new BottomIconItem(MORE_MENU_ITEM_3, com.aig.ludoup.R.string.live_room_admin_title, com.aig.ludoup.R.mipmap.chatroom_admin_icon));
            if (userInfo != null && !userInfo.isAudioOnly() && !isRoomFlagI()) {
                cameraSwitchItem = new BottomIconItem(4, com.aig.ludoup.R.string.live_more_turn, com.aig.ludoup.R.mipmap.live_camera_icon);
                menuItems.add(cameraSwitchItem);
                beautyItem = new BottomIconItem(5, com.aig.ludoup.R.string.live_more_beauty, com.aig.ludoup.R.mipmap.live_beauty_open);
                menuItems.add(beautyItem);
                mirrorItem = new BottomIconItem(6, mirrorEnabled ? com.aig.ludoup.R.string.live_chat_more_mirror_open : com.aig.ludoup.R.string.live_chat_more_mirror_close, com.aig.ludoup.R.mipmap.live_more_icon_mirror);
                menuItems.add(mirrorItem);
            }

            menuItems.add(new BottomIconItem(31, com.aig.ludoup.R.string.gift_settings, com.aig.ludoup.R.mipmap.live_icon_gift_set));

            // Recording depends on the user's right in some regions, else on a public room without fee
            boolean record = DeviceUtil.isSpecialRegion(UserPreferences.getCountryCode()) ? UserPreferences.isUserRightBusType(0) : (!this.isPrivateLive() && !this.hasFee());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && record && !isRoomFlagI()) {
                BottomIconItem recordIconItem = new BottomIconItem(14, com.aig.ludoup.R.string.live_more_record, com.aig.ludoup.R.mipmap.live_more_icon_record);
                menuItems.add(recordIconItem);
            }
            if (isMultiLive()) {
                if (UserPreferences.isGameAuditOn() && LiveBaseUtil.competitionFlag == 1) {
                    BottomIconItem item = new BottomIconItem(16, com.aig.ludoup.R.string.competition_live_list, com.aig.ludoup.R.mipmap.live_icon_more_crowdfunding, "crowedfounding_hint", true);
                    menuItems.add(item);
                }
                BottomIconItem item = new BottomIconItem(BUTTON_TYPE_TWENTY_TWO, com.aig.ludoup.R.string.live_wallpaper, com.aig.ludoup.R.mipmap.live_more_icon_wallpaper, "wall_paper_hint");
                menuItems.add(item);
            }
            Logger.d(logTag, "initMorePopItems allowTurntableFlag " + LiveBaseUtil.allowTurntableFlag + ",isAllowTruthAndDareFlag =  " + isRoomOwnerOrManager());

            menuItems.add(new BottomIconItem(17, com.aig.ludoup.R.string.roomtitle_modify, com.aig.ludoup.R.mipmap.live_icon_title));
            if (!isMultiLive() && !isRoomFlagI()) {
                currentFriend = new BottomIconItem(18, (flagH5 ? com.aig.ludoup.R.string.flow_close : com.aig.ludoup.R.string.flow_open), com.aig.ludoup.R.mipmap.live_pop_icon_flow);
                menuItems.add(currentFriend);
                if (!com.ixdevex.uplive.common.BuildVariant.isLiteMode()) {
                    menuItems.add(new BottomIconItem(19, com.aig.ludoup.R.string.modify_room_type, com.aig.ludoup.R.mipmap.live_more_icon_modify_room_type));
                }
            }

            initCardItems();


        } else {
            if (roomInfo != null && isMultiLive() && !roomInfo.isVoiceLive()) {
                cameraItem = new BottomIconItem(8, com.aig.ludoup.R.string.live_type_video, com.aig.ludoup.R.mipmap.live_type_video);
                menuItems.add(cameraItem);
            }
            voiceItem = new BottomIconItem(2, com.aig.ludoup.R.string.live_more_voice, com.aig.ludoup.R.mipmap.live_voice_open);
            menuItems.add(voiceItem);
            if (userInfo != null && !userInfo.isAudioOnly()) {
                beautyItem = new BottomIconItem(5, com.aig.ludoup.R.string.live_more_beauty, com.aig.ludoup.R.mipmap.live_beauty_open);
                menuItems.add(beautyItem);
                mirrorItem = new BottomIconItem(6, mirrorEnabled ? com.aig.ludoup.R.string.live_chat_more_mirror_close : com.aig.ludoup.R.string.live_chat_more_mirror_open, com.aig.ludoup.R.mipmap.live_more_icon_mirror);
                menuItems.add(mirrorItem);
                cameraSwitchItem = new BottomIconItem(4, com.aig.ludoup.R.string.live_more_turn, com.aig.ludoup.R.mipmap.live_camera_icon);
                menuItems.add(cameraSwitchItem);
            }
        }
        // The sticker dot is set whenever stickers exist, but the item is added only outside PK
        // and flag-I rooms.
        if (!CollectionUtils2.isEmpty(stickerHolder.getStickerList())) {


            showDanmuHint();
            if (!isPking() && !isRoomFlagI()) {
                menuItems.add(stickerItem);
            }
        }

        sortButtons();
        updateHintDot();
        this.popAdapter.notifyDataSetChanged();
    }

    public void showWallPaper(List<com.ixdevex.uplive.live.wallpaper.model.LiveWallPaperModel> items) {
        // An empty list shows the network error toast. Otherwise the dialog is made once and given
        // the items, and a selection loads or resets the background only when the activity is a
        // LiveShowDc.
        if (CollectionUtils2.isNotEmpty(items)) {
            if (wallPaperDialog == null) {
                wallPaperDialog = new WallPaperMainDialog(baseActivityRef, getManager());
            }
            wallPaperDialog.setData(items);
            wallPaperDialog.setListener(new WallPaperMainDialog.OnWallPaperListener() {
                @Override
                public void onSelected(String url) {
                    if (baseActivityRef instanceof LiveShowDc) {
                        ((LiveShowDc) baseActivityRef).loadBackgroundUrl(url);
                    }

                }

                @Override
                public void onReset() {
                    if (baseActivityRef instanceof LiveShowDc) {
                        ((LiveShowDc) baseActivityRef).refreshBackground();
                    }

                }
            });
        } else {
            getManager().showNetErrorToast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The shared sound flag goes back to on when this bar detaches, so the next room starts
        // with sound.
        soundEnabled = true;
        try {
            removeAllCallbacks();
            resizeLayout.setOnResizeListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateTranslation(GiftInfo i) {
        if (giftHolder != null && i != null) {
            giftHolder.updateGiftInfo(i);
        }
        chatIconAdapter.updateGiftInfo(i);


    }

    /**
     * Schedules the gift guide only for a visible viewer bar with cached gifts and no popup open,
     * after the live guide tips were shown, and only when a valid gift of type 16 can show.
     */
    public void showGiftGuideIfNeeded() {
        if (!isVisibleToUser()) {
            return;
        }
        if (isSelfLive) {
            return;
        }
        if (CollectionUtils2.isEmpty(baseActivityRef.getCachedGifts())) {
            return;
        }

        if (holderListener != null && holderListener.isPopupShowing()) {
            return;
        }

        if (!UserPreferences.isLiveGuideTipsShown()) {
            return;
        }

        boolean showGift = false;

        // Example: [plain type-16 gift, animated gift not ready] ends false, while the reverse
        // order ends true. An animated gift that can show stops the loop with true. Each animated
        // candidate also starts its download when needed.
        for (PanelGift gift : baseActivityRef.getCachedGifts()) {
            if (gift != null) {
                if (16 == gift.getGiftType() && gift.isValid()) {
                    showGift = true;
                    if (gift instanceof GiftAnimationResource) {
                        GiftAnimationResource giftAnim = (GiftAnimationResource) gift;
                        giftAnim.downloadIfNeeded();
                        if (giftAnim.couldAnimShow()) {
                            break;
                        }
                        // an animated gift that cannot play yet clears the flag
                        showGift = false;
                    }
                }
            }
        }
        if (showGift) {
            if (giftGuideEnabled) {
                scheduleGiftGuide();
            }
        }
    }

    public void initMultiWaitListHolder() {
        // Made once. A conference already running in multi mode lifts the bottom by 90 dp.
        if (profileHolder == null) {
            profileHolder = new LiveMultiWaitListHolder(getManager());
            profileHolder.setParentHolder(this);
            profileHolder.initViews(rootView);
            if (conferenceStarted && getLiveToolsHolder().isMultiMode()) {
                setBottomMargin(DensityUtil.dp2px(getManager().context, 90.0F));
            }
        }
    }

    /**
     * Shows the gift guide at the bottom while no other popup shows and the gift anchor exists.
     * The popup and its dismiss listener, which clears the guide timers, are made on the first
     * call; while it shows, a new call returns. The arrow is placed twelve_dp right of the
     * anchor's x when x is positive, with gravity 3 (LEFT). The popup appears only in the
     * foreground on a live activity.
     */
    public void showGiftGuidePop() {
        if (!baseActivityRef.isPopupShowing() && giftAnchorView != null) {
            Logger.debug("livebottomholder", "\u663e\u793a\u793c\u7269\u5f15\u5bfc\u5f39\u7a97");
            View view = View.inflate(getManager().getContext(), R.layout.live_gift_hint_showlist, null);
            View guideView = view.findViewById(R.id.llGiftGuideShowList);
            View arrowView = view.findViewById(R.id.ivGiftHintTre);
            PopupWindow window = giftListPop;
            if (window == null) {
                (giftListPop = PopupWindowUtils.buildPop(view, -1, -2))
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        try {
                            if (guideDismissRunnable != null) {
                                getManager().removeCallbacks(guideDismissRunnable);
                            }
                            guideDismissRunnable = null;
                            hideTask = null;
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                });
            } else if (window.isShowing()) {
                return;
            }
            Button button = (Button) view.findViewById(R.id.btnShowGift);
            AnalyticsTracker.onEvent("chatroom_gift_giude1_shown");
            button.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View view) {
                    super.onClicked(view);
                    if (!getManager().getContext().isFinishing()) {
                        giftListPop.dismiss();
                        showGiftView();
                        giftHolder.onGuideGiftClicked();
                    }
                }
            });
            guideView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View view) {
                    super.onClicked(view);
                    try {
                        if (guideDismissRunnable != null) {
                            getManager().removeCallbacks(guideDismissRunnable);
                        }
                        guideDismissRunnable = null;
                        hideTask = null;
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    if (!getManager().getContext().isFinishing()) {
                        giftListPop.dismiss();
                    }
                }
            });
            // align the arrow with the gift button
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
            int[] location = new int[2];
            giftAnchorView.getLocationOnScreen(location);
            int marginLeft = location[0] + getManager().getDimenForPixSize(R.dimen.twelve_dp);
            Logger.debug(logTag, "showGiftGuidePopDelay location x" + location[0] + " marginLeft " + marginLeft);
            if (location[0] > 0) {
                layoutParams.setMargins(marginLeft, 0, 0, 0);
                layoutParams.gravity = 3;
                arrowView.setLayoutParams(layoutParams);
            }
            button.measure(0, 0);
            if (isForeground && !getManager().getContext().isFinishing()) {
                PopupWindow popup = giftListPop;
                View parent = rootView;
                popup.showAtLocation(parent, 80, 0, 0);
                VdsAgent.showAtLocation(popup, parent, 80, 0, 0);
                setHideOnClickListener(view);
                Logger.debug(logTag, "showGiftGuidePopDelay giftListPop dismiss");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = liveOnlineInfoView;
        if (view != null) {
            int visibility;
            if (isFullScreen()) {
                visibility = 8;
            } else {
                visibility = 0;
            }
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    public void onTranslateOpened() {
        liveSwitch.setChecked(true);
        chatIconAdapter.setTranslateEnabled(true);
        getManager().showToastLong(R.string.live_translate_open_success_hint);
    }

    /**
     * Posts the gift guide 70 s later, replacing any pending post. When it runs, it shows the
     * guide and dismisses it 5 s after. Both runnables are made once and reused until the popup's
     * dismiss sets them back to null.
     */
    public void scheduleGiftGuide() {
        try {
            if (hideTask == null) {
                hideTask = new Runnable() {
                    @Override
                    public void run() {
                        showGiftGuidePop();
                        if (guideDismissRunnable == null) {
                            guideDismissRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (giftListPop != null) {
                                        giftListPop.dismiss();
                                    }
                                }
                            };
                        }
                        getManager().postDelayed(guideDismissRunnable, 5000);
                    }
                };
            }
            getManager().removeCallbacks(hideTask);
            getManager().postDelayed(hideTask, 70 * 1000);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void onRoomInfoUpdate(RoomInfoModel model) {
        // A released mute deletes the local mute rows first, so checkForbidden then sees the user
        // as free. A positive balance is stored and shown; zero or less leaves the balance
        // unchanged.
        if (model.isForbidReleased()) {
            // clear the local mute records of this user in this room
            AbstractDao forbidenModelDao = DbHelper.getSession(getManager().getContext()).getForbidenModelDao();
            forbidenModelDao.deleteInTx(forbidenModelDao.queryBuilder()
                    .where(ForbidenModelDao.Properties.Uid.eq(Long.valueOf(UserPreferences.getUserId())))
                    .where(ForbidenModelDao.Properties.RoomId.eq(Long.valueOf(model.getRoomId()))).list());
        }
        checkForbidden();
        if (model.getBalance() > 0L) {
            UserPreferences.setBalance(model.getBalance());
            giftHolder.updateBalance(model.getBalance());
        }
        refreshRoomView();
    }

    public void refreshGiftPanel() {
        giftHolder.refresh();
    }

    public void showGiftPanel(int first, int second) {
        LiveGiftHolder holder = giftHolder;
        if (holder != null) {
            // The bar becomes INVISIBLE (4) while the panel shows.
            holder.showGift(first, second);
            setBottomVisibility(4);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomVisibleEvent(BottomVisibleEvent event) {
        // Sets the visibility carried by the event on the liveBottom view.
        View view = rootView.findViewById(R.id.liveBottom);
        int visibility = event.visibility;
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btnChat:
                checkLoginAndAct();
                break;
            case R.id.btnShowMore:
            case R.id.sdConferenceLinkConfig:
                showToolsMorePop();
                break;
            case R.id.llClose:
                onCloseIconClick();
                break;
            case R.id.llObsLink:
                Logger.debug(logTag, "onClick obstag llObsLink currentUserRoomInfo = " + roomInfo);
                if (roomInfo != null) {
                    // A valid OBS URL is copied; otherwise it is requested from the manager with
                    // message 4153 and the OBS request code.
                    if (roomInfo.isObsUrlValid()) {
                        roomInfo.copyObsAddress(getManager(), roomInfo.getFee());
                    } else {
                        sendMessageArgs(4153,
                                ObsConstants.Companion.getRequestCode(), null);
                        Logger.debug(logTag, "onClick obstag llObsLink LIVE_OBS_URL_REQUEST currentUserRoomInfo = " + roomInfo);
                    }
                }
                break;
            case R.id.llScreenChange:
                // Message 1003 with arg1 1 and the opposite of the current landscape flag asks for
                // the other orientation, then 4059 with 0 and TRUE follows.
                getManager().sendMessage(getManager().obtainMessage(1003, 1, 0, Boolean.valueOf(!CommonFlags.isLandscape())));

                sendMessageArgs(4059, 0, Boolean.TRUE);
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMyAudio(ToggleState state) {
        // State 0 turns the mic state off, and every other value turns it on. The icons follow
        // through refreshVoiceSwitch and message 1000 tells the manager.
        if (state.getState() == 0) {
            voiceEnabled = false;
            refreshVoiceSwitch();
            getManager().sendMessage(getManager().obtainMessage(1000, Boolean.valueOf(voiceEnabled)));
            Logger.debug(logTag, "onVoiceSwitch voiceSwitch " + voiceEnabled);
        } else {
            voiceEnabled = true;
            refreshVoiceSwitch();
            getManager().sendMessage(getManager().obtainMessage(1000, Boolean.valueOf(voiceEnabled)));
            Logger.debug(logTag, "onVoiceSwitch voiceSwitch " + voiceEnabled);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConferenceStart(ConferenceStartEvent event) {
        conferenceStarted = true;
        if (!isSelfLive) {
            bottomBtnState.setVisible(8);
            addConferenceIcon();
            updateConferenceButtons();
            if (conferenceHolder != null) {
                conferenceHolder.onConferenceStart();
            }
            if (isMultiLive()) {
                addBottomIcons(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConferenceStop(ConferenceStopEvent event) {
        // Sound comes back on for everyone. A viewer's state holder shows again, the conference
        // icons reset, the more drawer closes, and multi-live rebuilds the buttons without the mic
        // icons.
        conferenceStarted = false;
        if (!soundEnabled) {
            onSoundSwitch();
        }
        if (!isSelfLive) {
            bottomBtnState.setVisible(0);
            updateConferenceButtons();
            resetConferenceIcons();
            if (conferencePop != null) {
                conferencePop.dismiss();
            }
            if (conferenceHolder != null) {
                conferenceHolder.onConferenceStop();
            }
            if (isMultiLive()) {
                addBottomIcons(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadZipProgressEvent(DownloadProgressEvent event) {
        try {
            // Only progress for this room's game is shown; an event for another game or a null
            // event hides the download view.
            int gameId = GameDownloadManager.Companion.getGameId(getRoomMode());
            TextView progressView = (TextView) rootView.findViewById(R.id.tvDownloadProgress);
            View downloadView = rootView.findViewById(R.id.llDownloadView);
            DraweeView downloadIcon = (SimpleDraweeView) rootView.findViewById(R.id.sdvDownload);
            if (progressView == null || downloadView == null || downloadIcon == null) {
                return;
            }
            if (event != null && gameId == event.getGameId()) {
                // Values over 100 are ignored.
                if (event.getProgress() > 100.0F) {
                    return;
                }
                // Only every fifth percent is logged.
                if (event.getProgress() % 5.0F == 0.0F) {
                    Logger.debug("GameConstantDownload", "downloaded zip progress : gameId " + gameId);
                }
                // ignore progress lower than the one already shown
                try {
                    // Before the first update no tag is set, so the unboxing throws; the inner
                    // catch logs it and the update goes on.
                    if (event.getProgress() < ((Integer) progressView.getTag()).intValue()) {
                        return;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                progressView.setTag(Integer.valueOf((int) event.getProgress()));
                progressView.setText(String.format(getManager().getString(R.string.zip_download_progress),
                        Integer.valueOf((int) event.getProgress())));
                downloadView.setVisibility(0);
                VdsAgent.onSetViewVisibility(downloadView, 0);
                // The animated icon's controller is set once and then left in place.
                if (downloadIcon.getController() == null) {
                    downloadIcon.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                            .setUri("res:///2131624588").build());
                }
                // At 100 the view hides one second later.
                if ((int) event.getProgress() == 100) {
                    getManager().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View hiddenView = downloadView;
                            hiddenView.setVisibility(8);
                            VdsAgent.onSetViewVisibility(hiddenView, 8);
                        }
                    }, 1000L);
                }
            } else {
                downloadView.setVisibility(8);
                VdsAgent.onSetViewVisibility(downloadView, 8);
            }
        } catch (Exception e) {
            Logger.debug("LudoHomePage", "home download zip update Progress error");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent s) {
        Logger.debug(logTag, "onEvent MultiStateEvent  = " + s + " soundSwitch = " + soundEnabled);

        if (!isSelfLive) {
            if (liveMorePop != null) {

                liveMorePop.setMultiState(s.isMulti());
                liveMorePop.refresh();
            }
            gamePromo = s;
            bottomMenuState.onEvent(s);

            if (bubblePopup != null) {
                bubblePopup.dismiss();
            }
            if (!s.isMulti()) {
                if (!soundEnabled) {
                    onSoundSwitch();
                }
            }
            addBottomIcons(true);
            if (!isSelfLive) {
                if (LiveBaseUtil.isPartyRoom || isRoomOwnerOrManager()) {
                    removeItemById(15);
                    if (s.isMulti()) {
                        if (popAdapter != null && menuItems != null) {
                            if (CollectionUtils2.isNotEmpty(menuItems)) {
                                int index = 0;
                                for (index = 0; index < menuItems.size(); index++) {
                                    BottomIconItem item = menuItems.get(index);
                                    if (item.getType() == 7) {
                                        break;
                                    }
                                }
                            }
                            sortButtons();
                            popAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFriendRequestBadge(FriendApplyEvent event) {
        updateMessageIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(BadgeEvent event) {
        updateMessageIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftDownloadEvent(GiftDownloadEvent event) {
        if (giftHolder != null) {
            giftHolder.onGiftDownloadEvent(event);
        }
        if (event.isFailed()) {
            return;
        }
        if (giftButton != null) {
            giftButton.onGiftDownloadEvent(event);
        }
        if (baseActivityRef != null) {
            baseActivityRef.onGiftDownloadEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAvoideEvent(MessageAvoidEvent event) {
        // The list is refilled in place when it exists, so avoidedIds, which may share it, sees
        // the new types as well.
        List<Integer> list = avoidMessageTypes;
        if (list == null) {
            avoidMessageTypes = new ArrayList<>();
        } else {
            list.clear();
        }
        avoidMessageTypes.addAll(event.getTypes());
        updateAvoidMessageTypes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieve(StickerTrashEvent event) {
        // The trash area shows while the event asks for it, and its text grows to 1.2 times its
        // size while a sticker is over it.
        View view = rootView.findViewById(R.id.stickerTrash);
        int visibility;
        if (event.isShow()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
        View mStickerTrashText = rootView2.findViewById(R.id.stickerTrashText);
        mStickerTrashText.setScaleX(event.isOverTrash() ? 1.2f : 1f);
        mStickerTrashText.setScaleY(event.isOverTrash() ? 1.2f : 1f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteWindowAllDisappearEvent(RemoteWindowDisappearEvent event) {
        // In multi mode the bottom returns to no margin once all remote windows are gone.
        if (getLiveToolsHolder().isMultiMode()) {
            setBottomMargin(DensityUtil.dp2px(getManager().context, 0.0F));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteWindowAppearEvent(RemoteWindowAppearEvent event) {
        // In multi mode two or more remote windows lift the bottom by 90 dp.
        if (getLiveToolsHolder().isMultiMode() && event.count >= 2) {
            setBottomMargin(DensityUtil.dp2px(getManager().context, 90.0F));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSharePop(ShareEvent event) {
        shareRoom();
    }

    @Override
    public void onPause() {
        super.onPause();
        handlePause();
    }

    public boolean isChinaUser() {
        // Compares the stored profile's country code with "CN"; without a profile the answer is
        // false.
        ProfileModel profile = UserPreferences.getProfileModel();
        if (profile != null) {
            return "CN".equals(profile.getCountryCode());
        }
        return false;
    }

    public void releaseHolders() {
        // Releases the gift, bottom panel and message holders and marks them unbound; the holders
        // stay referenced.
        holdersBound = false;
        if (giftHolder != null) {
            giftHolder.release();
        }
        if (bottomPanel != null) {
            bottomPanel.release();
        }
        if (messageHolder != null) {
            messageHolder.release();
        }
    }

    public void showGiftForMulti(LiveMultiModel model) {
        giftHolder.showMulti(model);
        setBottomVisibility(4);
    }

    public void removeAllCallbacks() {
        // Removes the watch-time timer, the refresh task and the gift guide runnables; the
        // one-second tick is not among them.
        getManager().removeCallbacks(authorCheckRunnable);
        getManager().removeCallbacks(refreshRunnable);
        if (hideTask != null) {
            getManager().removeCallbacks(hideTask);
        }
        if (guideDismissRunnable != null) {
            getManager().removeCallbacks(guideDismissRunnable);
        }
    }

    public void showGiftView() {
        Logger.debug(logTag, "showGiftView canNotShowGift = " + canNotShowGift());
        // Gifts are refused while chat is open with the keyboard showing. Otherwise the panel
        // opens and the bar becomes INVISIBLE.
        if (canNotShowGift()) {
            return;
        }
        AnalyticsTracker.onEvent("chatroom_mall_click");
        giftHolder.showGiftPanel();
        setBottomVisibility(4);
    }

    @Override
    public void onLandscapeMode() {
        super.onLandscapeMode();

        giftBarView.setEnabled(false);
        giftBarView.setVisibility(View.INVISIBLE);

        buildBottomButtons();
        bottomItems.clear();
        bottomItems.addAll(bottomButtons);
        loadBottomButtons();

        setInputWidth(getManager().getDimenForPixSize(R.dimen.live_input_lanscape_width));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomHolderView.getLayoutParams();
        lp.bottomMargin = 0;
        bottomHolderView.setLayoutParams(lp);
        chatView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        layoutParams.width = -2;
        bottomLayout.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
        marginParams.rightMargin = getManager().getDimenForPixSize(R.dimen.live_btns_margin_left);
        marginParams.setMarginEnd(getManager().getDimenForPixSize(R.dimen.live_btns_margin_left));
        bottomLayout.setLayoutParams(marginParams);
        bottomMarginView.setVisibility(View.GONE);
        updateBottomBarView2();
        bottomBarLayout.setVisibility(View.VISIBLE);
        chatDanmuHolder.setDanmakuShown(barrageOn);
        bottomPanel.setBarrageOn(barrageOn);

        if (giftGuidePop != null && giftGuidePop.isShowing()) {
            giftGuidePop.dismiss();
        }

        updateBottomBtnLayout();
        updateBottomContentMargin();
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Viewer icon set, rebuilt in allItems with the small chat icon (22) first. In tool mode it
     * adds mic icons during a conference, gift, crowd-funding when games are allowed and not in a
     * live house, decoration when the promo is available, and the tools' icons. Otherwise it adds
     * mic icons, gift, decoration for a seated guest, share outside private lives and
     * crowd-funding. 20, 4 and, for multi-live, 23 end the list; every item gets the hint flag and
     * the list is rendered.
     */
    public void addBottomIcons(boolean animation) {
        Logger.d(logTag, "addBottomIconForWatch showHint = " + animation + getDebugInfo());
        allItems.clear();
        addBottomIcon(22);

        if (UserPreferences.isRoomDownShow()) {
            isLiveHouse();
        }

        if (getLiveToolsHolder().isToolMode()) {
            if (conferenceStarted) {
                addMicIcons();
            }
            addBottomIcon(0);
            if (LiveBaseUtil.gameSwitch == 1 && UserPreferences.isGameAuditOn()) {
                if (!conferenceStarted || !isMultiLive()) {
                    if (!isLiveHouse()) {
                        addBottomIcon(15);
                    }
                }
            }
            if (gamePromo != null && gamePromo.isAvailable()) {
                addBottomIcon(14);
            }
            getLiveToolsHolder().fillIcons(allItems);
        } else {
            if (conferenceStarted) {
                addMicIcons();
            }
            addBottomIcon(0);
            if (isMicLinkShown()) {
                addBottomIcon(14);
            }
            if (!conferenceStarted || !isMultiLive()) {
                if (!isPrivateLive()) {
                    addBottomIcon(1);
                }
                if (LiveBaseUtil.gameSwitch == 1 && UserPreferences.isGameAuditOn()) {
                    if (!isMicLinkShown() && !isLiveHouse()) {
                        addBottomIcon(15);
                    }
                }
            }
        }

        addBottomIcon(20);
        addBottomIcon(4);
        if (isMultiLive()) {
            addBottomIcon(23);
        }
        for (BottomIconItem i : allItems) {
            i.setShowHint(animation);
        }

        bottomItems.clear();
        bottomItems.addAll(allItems);
        loadBottomButtons();
        if (!isSelfLive) {
            // A viewer with game entries also has the conference holder's views initialised again.
            if (gameList != null && gameList.size() > 0) {
                if (conferenceHolder != null) {
                    conferenceHolder.initViews(rootView2);
                }
            }
        }
    }

    public void updateMessageHolder() {
        if (messageHolder != null) {
            messageHolder.refreshMessages();
        }
    }

    public void sendGiftMessage(long giftId, String giftName) {
        // Blocked gifts (chat open with the keyboard) send nothing. Otherwise the gift is sent and
        // the bar becomes INVISIBLE.
        if (isGiftBlocked()) {
            return;
        }
        giftButton.sendGift(giftId, giftName);
        setBottomVisibility(View.INVISIBLE);
    }

    @Override
    public void onStartView() {
        super.onStartView();
        dismissBottomPopup();
        resetBottomState();
    }

    public void removeItemById(int id) {
        // Removes only the first item of that type and redraws; before the more menu is built it
        // does nothing.
        try {
            if (popAdapter != null && conferenceRecycler != null) {
                if (CollectionUtils2.isNotEmpty(menuItems)) {
                    Iterator<BottomIconItem> iterator = menuItems.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getType() == id) {
                            iterator.remove();
                            break;
                        }
                    }
                    popAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleAuthorCheck() {
        // Guest mode only: restarts the watch-time timer. A watch time of 180 s posts
        // authorCheckRunnable 180000 ms later.
        if (UserPreferences.isGuestMode()) {
            getManager().removeCallbacks(authorCheckRunnable);
            getManager().postDelayed(authorCheckRunnable, UserPreferences.getGuestWatchTime() * 1000L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSettingPop(SettingPopEvent event) {
        // Message 4056 with false goes out first. The settings popup is made once with the barrage
        // holder and shown.
        sendMessageObj(4056, Boolean.FALSE);
        if (liveDataManager == null) {
            liveDataManager = new LiveDataManager(getManager(), rootView2, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            }, chatDanmuHolder);
        }
        liveDataManager.show();
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
        if (multiLiveHolder != null) {
            multiLiveHolder.onPauseView();
        }
    }

    public void enableBottomState() {
        bottomBtnState.setBottomEnabled(true);
    }

    @Override
    public void onStopView() {
        super.onStopView();
        resetBottomState();
    }

    public void handleMessage(ChatMessage msg) {
        // In guest live, the user's own chat messages also go to the barrage overlay. Every
        // message then goes through the mute checks and the combo gift row.
        if (isGuestLive() && isSelfMessage(msg)) {
            MsgViewHolder holder = msgHolderFactory.createHolder(msg, getManager());
            if (holder instanceof LiveMsgChatBaseHolder) {
                LiveMsgChatBaseHolder chatBaseHolder = (LiveMsgChatBaseHolder) holder;
                chatBaseHolder.setChatItemListener(chatItemListener);
                chatDanmuHolder.addDanmaku(chatBaseHolder.getDanmakuContent());
            }
        }
        dispatchMessage(msg);
        showComboGift(msg);
    }

    /** A received gift also plays its combo row (MultiLiveHolder): its combo model, with who sent it, to whom, and the gift. */
    private void showComboGift(ChatMessage msg) {
        if (multiLiveHolder == null || msg.getGiftModel() == null || !(msg.getGiftMsgModel() instanceof unnamed.GiftMessageModel)
                || !((unnamed.GiftMessageModel) msg.getGiftMsgModel()).isReceived()) {
            return;
        }
        unnamed.GiftMessageModel combo = (unnamed.GiftMessageModel) msg.getGiftMsgModel();
        combo.sender = msg.getUserInfo();
        // The third receiver flag is true when the gift went to someone other than the host.
        combo.receiver = new unnamed.GiftReceiver(combo.getReceiverUid(), combo.getReceiverName(), combo.getReceiverUid() != getAuthorUid());
        combo.giftInfo = new GiftInfo();
        combo.giftInfo.setGiftModel(msg.getGiftModel());
        multiLiveHolder.showGift(combo);
    }

    public boolean isLanguageMatched() {
        return AppConfig.LANGUAGE_CODE.equals(languageCode);
    }

    public void postMessageBadge() {
        TaskScheduler.getInstance().execute(() -> showMessageBadge());
    }

    @Override
    public void onDestroyViewHolder() {
        super.onDestroyViewHolder();
        getDisplayMode();
    }

    public boolean consumeUpdateFlag() {
        // Returns pendingFlag once and clears it, so a second call returns false until the next
        // automatic show.
        if (pendingFlag) {
            pendingFlag = false;
            return true;
        } else {
            return false;
        }
    }

    public void postAddMessage(String txt) {
        if (giftButton != null) {
            giftButton.hideGiftPanel();
        }
        getManager().post(() -> showChatHint(txt));
    }

    public void showChatMorePop() {
        Logger.d(logTag, "showMorePop " + getDebugInfo());
        showMorePop();
        if (!getManager().getContext().isFinishing()) {
            giftPopup.showAtLocation(rootView2, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        getDisplayMode();
    }

    public boolean isExtraEnabled() {
        return extraEnabled;
    }

    public void postUserInfo(Constant.UserInfo userInfo) {
        if (giftButton != null) {
            giftButton.hideGiftPanel();
        }
        getManager().post(() -> showUserInfo(userInfo));
    }

    @Override
    public void onPkStart(PkStatus status) {
        super.onPkStart(status);
        bottomBarView2.setVisibility(View.GONE);
        if (popAdapter != null) {
            if (menuItems.contains(stickerItem)) {
                menuItems.remove(stickerItem);
                popAdapter.notifyDataSetChanged();
                updateHintDot();
            }
        }
        stickerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Blocks gifts only while chat is open and the keyboard is showing. Every other call sets
     * chatPending, so asking has a side effect.
     */
    public boolean isGiftBlocked() {
        Logger.d(logTag, "canNotShowGift isShowKeyBoard = " + chatOpen);
        if (chatOpen && getLiveStateHolder().isKeyboardShowing()) {
            return true;
        }
        chatPending = true;
        return false;
    }

    public boolean isToolsEnabled() {
        return toolsEnabled;
    }

    public void resetTimer() {
        // lastTime back to 0 lets sendLocalLogin's uid check pass again; loginSent is not touched
        // here.
        timerActive = false;
        lastTime = 0L;
    }

    /**
     * Builds the popups if needed, then shows the drawer at the bottom. While gameStage is 6 the
     * tools group is disabled; otherwise it follows toolsEnabled. The drawer also gets the current
     * game stage.
     */
    public void showToolsMorePop() {
        Logger.d(logTag, "showMorePop " + getDebugInfo());
        showMorePop();
        if (!getManager().getContext().isFinishing()) {
            if (liveMorePop != null) {
                if (gameStage == 6) {
                    liveMorePop.setGroupEnabled(false, GroupMoreBtn.Tool);
                } else {
                    liveMorePop.setGroupEnabled(toolsEnabled, GroupMoreBtn.Tool);
                }
                if (liveMorePop != null) {
                    liveMorePop.setGameStage(gameStage);
                }
            }
            conferencePop.showAtLocation(rootView2, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onPkSessionSet(PkStatus status) {
        super.onPkSessionSet(status);
        try {
            if (pkItem != null) {
                pkItem.getIconHolder().setState(0);
                pkItem.getIconHolder().getView().setVisibility(View.VISIBLE);
                Logger.d("pkmsg", "live bottom holder onpkstop setVisibility");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (popAdapter != null) {
            if (!menuItems.contains(stickerItem) && stickerHolder.getStickers() != null && stickerHolder.getStickers().size() > 0) {
                showDanmuHint();
                menuItems.add(stickerItem);
                popAdapter.notifyDataSetChanged();
                updateHintDot();
            }
        }
        if (viewsVisible) {
            stickerContainer.setVisibility(View.VISIBLE);
        }
    }

    public boolean isVisibleToUser() {
        // True only for a bar that is visible on a live activity outside guest live;
        // showGiftGuideIfNeeded needs it.
        return !getManager().getContext().isFinishing() && bottomBarLayout.getVisibility() == View.VISIBLE && super.isNotGuestLive();
    }

    public void updateBottomBarView2() {
        // The conference link button shows only for a viewer in a room that is not multi-live,
        // while chatEnabled is set.
        if (chatEnabled && !isSelfLive && !isMultiLive()) {
            bottomBarView2.setVisibility(View.VISIBLE);
        } else {
            bottomBarView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLandscapeExit() {
        super.onLandscapeExit();

        giftBarView.setEnabled(true);
        giftBarView.setVisibility(View.VISIBLE);
        if (bottomSheet != null) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }

        bottomItems.clear();
        bottomItems.addAll(allItems);
        loadBottomButtons();

        setInputWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomHolderView.getLayoutParams();
        lp.bottomMargin = getManager().getDimenForPixSize(R.dimen.danmu_enter_margin_bottom);
        chatView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        layoutParams.width = -1;
        bottomLayout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
        marginParams.rightMargin = getManager().getDimenForPixSize(R.dimen.live_bottom_btn_margin_right);
        marginParams.setMarginEnd(getManager().getDimenForPixSize(R.dimen.live_bottom_btn_margin_right));
        bottomLayout.setLayoutParams(marginParams);

        updateBottomContentMargin();
        updateBottomBarView2();
        updateBottomBtnLayout();

        LiveDataManager liveDataManager = this.liveDataManager;
        if (liveDataManager != null) {
            liveDataManager.onPortraitMode();
        }
        PopMenuHolder bottomSheet = this.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    public boolean isSelfMessage(ChatMessage chatMessage) {
        // Message types 0 and 29 count as the user's own chat messages.
        int type = chatMessage.getMsgType();
        return type == 0 || type == 29;
    }

    public void resetMessageHolder() {
        messageHolder.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(MessageEvent event) {
        postMessageBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieve(PopupVisibilityEvent event) {
        View view = hintAnchorView;
        view.setVisibility(event.isShowing() ? View.INVISIBLE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileRefresh profileRefresh) {
        getLiveView().updateDiamond(profileRefresh.getDiamond());
    }

    @Override
    public boolean isMiniMode() {
        return true;
    }

    /** Clear-screen mode: LiveCaptureHolder's toggle hides the room views. */
    private boolean isClearScreen() {
        // viewsVisible false is clear-screen mode; updateHintDot and setRoomInfo skip their views
        // then.
        return !viewsVisible;
    }

    /** A revenge PK is being prepared. */
    private boolean isPkPreparing() {
        return pkSession != null && pkSession.getInRevengePreparation();
    }

    /** Re-lays out the bottom bar after the keyboard opened or closed; once closed, the buttons come back. */
    private void refreshBottomLayout() {
        // The bar is laid out again, and once the keyboard has closed the buttons come back.
        updateBottomBtnLayout();
        if (!isShowKeyBoard) {
            updateViewIfInputGone();
        }
    }

    /** Per-room input, keyboard and translation flags go back to their start values. */
    private void resetTransientState() {
        isShowKeyBoard = false;
        inputShowing = false;
        forbidden = false;
        forbidHintShown = false;
        translateReceived = false;
    }

    private void showGamePanel() {
        if (gamePopupHolder != null) {
            gamePopupHolder.showPopup();
        }
    }

    private void prepareStickerItem() {
        if (stickerItem == null) {
            stickerItem = new BottomIconItem(13, com.aig.ludoup.R.string.live_sticker, com.aig.ludoup.R.mipmap.live_stickers);
        }
    }

    /** The share reward just received is the share state the share icon's dot reads. */
    private void refreshShareState() {
        // Share dots read shareState, so the latest reward replaces it here.
        shareState = shareRewardModel;
    }

    /** Rebuilds the bottom icons so the share icon's dot follows shareState. */
    private void refreshShareItem() {
        updateBottomButtonsLayout(false);
    }

    /** The own camera and mic icons follow cameraOpen / micOpen when a conference starts or stops. */
    private void updateConferenceButtons() {
        refreshVideoIcons();
        refreshVoiceIcons();
    }

    /** The filtered message types (MessageAvoidEvent) are the ones the message icon and menu hide. */
    private void updateAvoidMessageTypes() {
        // From here on avoidedIds and avoidMessageTypes are one list.
        avoidedIds = avoidMessageTypes;
        updateMessageIcon();
    }

    /** Report (menu item 7): the report page for the room's host. */
    private void showReport() {
        com.ixdevex.uplive.report.ui.ReportActivity.Companion.start(getManager().getContext(), getAuthorUid());
    }

    private void showMembership() {
        Navigator.openMembership(getManager().getContext());
    }

    /** The input bar opened or closed: every room holder hears of it (the float icons hide while it is open). */
    private void refreshViewsForKeyboard() {
        setInputBottomShowing(inputShowing);
        // Every holder of the room is told, so each can react to the input opening or closing.
        for (BaseLiveHolder holder : liveRoom.holders) {
            holder.onInputBottomStatusChange();
        }
    }

    // ---- Members the pieces call that no piece wrote.

    public static LiveStateHolder getBottomBtnState(LiveBottomHolder target) {
        return target.bottomBtnState;
    }

    public static LiveStateHolder getSwitchHolder(LiveBottomHolder target) {
        return target.bottomBtnState;
    }

    /** The stored message filters (gifts, loud speaker) become the avoided types the message icon shows. */
    public static void applyAvoidSettings(LiveBottomHolder holder) {
        // Builds a new list from the stored filters (gift, loud speaker) and hands it to the
        // holder, replacing the old list instead of editing it.
        List<Integer> avoids = new ArrayList<>();
        if (UserPreferences.isMsgAvoidGift()) {
            avoids.add(ImMessageType.Category.gift());
        }
        if (UserPreferences.isMsgAvoidLoudSpeak()) {
            avoids.add(ImMessageType.Category.loudSpeaker());
        }
        holder.avoidMessageTypes = avoids;
        holder.updateAvoidMessageTypes();
    }

    public static PopupWindow setGiftGuidePop(LiveBottomHolder target, PopupWindow popup) {
        target.giftGuidePop = popup;
        return popup;
    }

    /** Shows a hint bubble over the crowd-funding button (or the bar), closed with the bar's popups. */
    private void showPopup(PopupWindow popup) {
        // Nothing shows for a null popup or a finishing activity. A bubble popup gets its arrow
        // pointed down at the anchor; any other popup drops down below it.
        if (popup == null || getManager().getContext().isFinishing()) {
            return;
        }
        registerPopup(popup);
        View anchor = crowdFundingIconView != null && crowdFundingIconView.getIconImage() != null
                ? crowdFundingIconView.getIconImage() : bottomBarLayout;
        if (popup instanceof com.ixdevex.uplive.widget.bubbleview.BubblePopupWindow) {
            ((com.ixdevex.uplive.widget.bubbleview.BubblePopupWindow) popup).showArrowTo(anchor, BubbleStyle.ArrowDirection.Down);
        } else {
            popup.showAsDropDown(anchor);
        }
    }

    /** The button row is in place: the once-a-day guides that point at its buttons may show. */
    public void onBottomButtonsLaidOut() {
        // Called after each render: the icon guide and the crowd-funding hint need the new
        // buttons' views.
        checkIconGuide();
        showCrowdFundingHint(crowdFundingIconView);
    }

    /** The daily guide bubble over the guide icon. */
    private void showIconGuide() {
        // The daily guide bubble is registered, so it closes with the bar's other popups.
        if (guideIcon == null || getManager().getContext().isFinishing()) {
            return;
        }
        registerPopup(BubbleHintFactory.showBubble(guideIcon, com.aig.ludoup.R.string.multi_hint_show, BubbleStyle.ArrowDirection.Down));
    }

    /** Bottom button 17: the room's message-filter and barrage state is read again and applied. */
    private void sendStatusRequest() {
        syncLiveStatus();
    }

    /** Tool menu item 0: the tools group of the more popup. */
    private void onToolIconClick() {
        showToolsMorePop();
    }

    /** Screen recording is not offered while the room is in a conference or a PK. */
    private boolean isScreenRecordBlocked() {
        return conferenceStarted || isPking();
    }

    /** Menu item 11: the video switch, as the video item (8) does. */
    private void showVideoPanel() {
        switchVideo();
    }

    /** Menu item 0 (chat): opens the chat input after the login check. */
    private void showDiscoverPanel() {
        checkLoginAndAct();
    }

    /** A positive live count: the chat icon is refreshed to show it. */
    private void showCountTip() {
        refreshChatIcon();
    }

    /** A new chat controller (room kind, voice or video): the bottom buttons are rebuilt for it. */
    private void refreshByRoom() {
        updateBottomButtonsLayout(false);
    }

    private void refreshRoomState() {
        refreshBottomBtnState();
    }

    /** After a room info update the bottom buttons follow the new room state. */
    private void refreshRoomView() {
        updateBottomBtnVisibility();
    }

    /** The keyboard closed: the input bar goes back to the bottom. */
    private void resetBottomOffset() {
        setBottomMargin(0);
    }

    /** Whether the translate guide was shown already; the first ask marks it shown. */
    private boolean isTranslateGuideShown() {
        // Without liveCallback the guide counts as not shown and nothing is stored. The first ask
        // stores true and returns false, so the guide is offered once.
        PlayerController prefs = liveCallback;
        if (prefs == null) {
            return false;
        }
        boolean shown = prefs.getBoolean("translate_guide_shown", false);
        if (!shown) {
            prefs.putBoolean("translate_guide_shown", true);
        }
        return shown;
    }

    private ButtonsHelper getButtonsHelper() {
        return ButtonsHelper.INSTANCE;
    }

    /** Shows the bottom button row and its container. */
    private static final class ButtonsHelper {
        static final ButtonsHelper INSTANCE = new ButtonsHelper();

        void showButtons(View buttons, View layout) {
            if (buttons != null) {
                buttons.setVisibility(View.VISIBLE);
            }
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /** The room went to the background: the bar's popups close. */
    private void handlePause() {
        dismissRootPopups();
    }

    /** The bar's sub-holders, made once when the child holders are made. */
    private void initSubHolders() {
        LiveManager manager = getManager();
        inputHolder = new LiveInputHolder(manager);
        chatHolder = new LiveChatHolder(manager);
        chatInputHolder = new LiveChatInputHolder(manager);
        chatInputHolder.attach(this, liveRoom);
        chatTextHolder = new ChatTextHolder(manager);
        shareHolder = new LiveShareHolder(manager);
        infoHolder = new LiveInfoHolder(manager);
        floatHolder = new LiveFloatHolder(manager);
        keyboardHolder = new LiveKeyboardHolder(manager);
        // The more panel is read under three names.
        moreHolder = new LiveMoreHolder(manager);
        liveMorePopup = chatIconAdapter = moreHolder;
        bottomMenuHolder = new LiveResultHandler(manager);
        titleHolder = new RoomTitleHolder(manager);
        scheduleHolder = new ScheduleHolder(manager);
        morePopupSheet = new MorePopupSheet();
        beautifyConfig = beautifyHolder;
        giftPanel = new GiftPanelHolder(manager);
        // giftButton is also read as diamondHolder; both names refer to one LiveView.
        diamondHolder = giftButton = new LiveView(manager, this);
        fansGroupHolder = new FansGroupHolder(manager);
        liveSessionHolder = new LiveSessionHolder();
        if (liveRoom != null) {
            // The top holder and the audience view come from the room, so they stay null without
            // it.
            topHolder = liveRoom.getTopHolder();
            audienceHolder = liveRoom.getLiveView();
        }
    }

    // ---- Members the room and its manager call on the bar.

    /** The room's gift animation holder (LiveRoomBase creates it; manager message 2010 renames its gift). */
    public GiftAnimHolder giftAnimHolder;
    private FansGroupHolder fansGroupHolder;
    private LiveSessionHolder liveSessionHolder;

    public FansGroupHolder getFansGroupHolder() {
        return fansGroupHolder;
    }

    public LiveSessionHolder getLiveSessionHolder() {
        return liveSessionHolder;
    }

    /** The co-host wait list, which also closes users' mics (manager message 7052). */
    public LiveMultiWaitListHolder micHolder;
    /** The gift panel, read by the room as the diamond display. */
    public LiveView diamondHolder;
    /** The co-host request holder, which shows the user's own pending application. */
    public ConferenceRequestHolder multiApplyHolder;
    /** The room's state dialog controller, which also takes the co-host seat users (update(List)). */
    public unnamed.LiveStateProvider audienceHolder;
    private GiftSendModel lastGiftSend;

    private void initMicrophoneHolder() {
        // micHolder takes whatever wait-list holder is set at this moment; setWaitListHolder later
        // sets all the names together.
        micHolder = waitListHolder;
    }

    public com.ixdevex.uplive.profile.dc.ProfileHolder getProfileHolder() {
        return liveRoom != null ? liveRoom.getProfileHolder() : null;
    }

    /** The profile card the room updates when a profile loads: the room's profile holder. */
    public com.ixdevex.uplive.profile.dc.ProfileHolder getProfileCard() {
        return getProfileHolder();
    }

    public LiveView getGiftPanel() {
        return giftButton;
    }

    public LiveView getGiftPanelHolder() {
        return giftButton;
    }

    public LiveView getGtoHolder() {
        return giftButton;
    }

    /** A pack/prop command reply from the socket goes to the gift panel. */
    public void dispatchLiveCommand(PackResponse response) {
        sokcetChatMsg(response);
    }

    /** The room's gift list reply reaches the gift holder. */
    public void pushRoomNotice(GiftListData data) {
        forwardRoomMessage(data);
    }

    /** After a gift was sent the panel's balances and lists are refreshed. */
    public void refreshData() {
        refreshGiftPanel();
    }

    /** A gift sent in the room: kept as the last send and the panel refreshed. */
    public void forwardGiftMessage(GiftSendModel data) {
        // The send is kept as lastGiftSend before the panel refreshes.
        lastGiftSend = data;
        refreshGiftPanel();
    }

    /** A bought barrage: the chat input opens so it can be written. */
    public void showBarrage(GiftInfo info) {
        updateGiftInfo(info);
        checkLoginAndAct();
    }

    public void showSpecialGift(GiftInfo info) {
        updateGiftInfo(info);
        showGiftView();
    }

    public void showEffectGift(GiftInfo info) {
        updateGiftInfo(info);
        showGiftView();
    }

    /** The chat button of a room window: opens the chat input. */
    public void onChatEvent(ChatEvent event) {
        checkLoginAndAct();
    }

    /** The PK ended or was reset: the PK button is back to normal and shown. */
    public void resetPk() {
        // The PK icon returns to state 0 and shows; without an icon holder nothing happens.
        if (pkItem != null && pkItem.getIconHolder() != null) {
            pkItem.getIconHolder().setState(0);
            pkItem.getIconHolder().setVisibility(View.VISIBLE);
        }
    }

    /** The room's resources are released: the bar's pending tasks and popups go. */
    public void resetPlayer() {
        removeAllCallbacks();
        dismissRootPopups();
    }

    /** A game switch changed: the bottom buttons are rebuilt. */
    public void updateGameButton() {
        updateBottomButtonsLayout(false);
    }

    /** A user's view joined the room's video: the own user's join rebuilds the buttons (mic icons). */
    public void onUserJoin(int uid, View userView) {
        // Only the current user's own join rebuilds the buttons; other users' views are ignored.
        if (uid == UserPreferences.getUid()) {
            updateBottomButtonsLayout(false);
        }
    }

    /** The user followed someone: following the host refreshes the bar's state. */
    public void onFollowed(long uid) {
        if (uid == getAuthorUid()) {
            refreshBottomBtnState();
        }
    }

    /** A seat's level changed: the seat list is handed on again. */
    public void updateMultiLevel(LiveMultiModel model) {
        if (multiLiveHolder != null && model != null) {
            multiLiveHolder.refresh();
        }
    }

    /** Manager message 2073: the coin balance (arg1) and diamonds (arg2). */
    public void updateBalance(int balance, int diamond) {
        if (giftButton != null) {
            giftButton.updateBalance(balance);
            giftButton.updateDiamond(diamond);
        }
    }

    /** The game desk is not live (message 2059): its popup closes. */
    public void onDeskNotLive() {
        hideGamePopup();
    }

    /** The gift guide after delayMs; daily: the guide for a room without a default gift, once a day. */
    public void scheduleGiftGuide(long delayMs, boolean daily) {
        // Builds the guide task when needed, then replaces its 70 s post with delayMs; the daily
        // flag is not read here.
        scheduleGiftGuide();
        getManager().removeCallbacks(hideTask);
        getManager().postDelayed(hideTask, delayMs);
    }

    /** Time since the last gift (0: none in the last minute): a pending guide waits a minute from it. */
    public void updateGiftTimer(long sinceLastGift, boolean daily) {
        // Only a pending guide is moved. The delay is max(0, 60000 − sinceLastGift): 45000 gives
        // 15000 ms, and 70000 gives 0, which shows it at once.
        if (hideTask != null) {
            scheduleGiftGuide(Math.max(0L, 60000L - sinceLastGift), daily);
        }
    }

    /** The current user's seat state (on a seat or not), as ListRefreshEvent carries it. */
    public void updateMultiLiveState(boolean multi) {
        if (liveMorePop != null) {
            liveMorePop.setMultiState(multi);
            liveMorePop.refresh();
        }
    }

    /** The multi-live user list reply: whether the current user holds a seat. */
    public void updateMultiUser(LiveMultiListResponse response) {
        // A null reply changes nothing. The user counts as seated when any listed uid equals the
        // current uid, and the drawer is updated with that.
        if (response == null) {
            return;
        }
        boolean onSeat = false;
        for (com.ixdevex.uplive.proto.MultiliveUserOuterClass.MultiliveUser user : response.getUsers()) {
            if (user.getUid() == UserPreferences.getUid()) {
                onSeat = true;
                break;
            }
        }
        updateMultiLiveState(onSeat);
    }

    public void onLiveCountUpdated(LiveCountModel count) {
        setLiveCount(count);
    }

    /** A translate reply arrived: translation is usable in the input. */
    public void onInputPanelData(unnamed.TranslateResponse response) {
        // The translate button's dot is refreshed because the received flag feeds the translate
        // guide and button.
        translateReceived = true;
        updateTranslateButton();
    }

    public void setGiftList(GiftListData data) {
        updateLiveGift(data);
    }

    public void setGiftTabs(List<unnamed.GiftLabel> tabs) {
        if (giftButton != null) {
            giftButton.setGiftTabs(tabs);
        }
    }

    /** The room's users: the gift panel may send to them. */
    public void updateUsers(List<Constant.UserInfo> users) {
        if (giftButton != null) {
            giftButton.updateUsers(users);
        }
    }

    public void updateGuardLevel(int level) {
        if (giftButton != null) {
            giftButton.updateGuardLevel(level);
        }
    }

    /**
     * The share red-packet entry: the share panel, which sends manager message 1055 (open the share
     * red packet); the manager then requests the packet and dismisses it.
     */
    public LiveShareHolder getRedPacketHolder() {
        return shareHolder;
    }

    /** The user's multi-live seat goes to the co-host request holder. */
    public ConferenceRequestHolder getSeatHolder() {
        return conferenceController;
    }
}
