/*
 * Runs the nine seats of a multi-guest live room: seat 0 is the host and seats 1 to 8 are guests,
 * kept as LiveMultiModel entries in multiModels and drawn by seat holders inside a view inflated
 * from a ViewStub. Seat lists arrive from list responses (onMultiListResponse, then
 * updateMultiUsers) and broadcast messages (handleMultiLiveMsg, then onMultiLiveEntriesUpdate);
 * updateIndexTime makes sure an older list never overwrites a newer one. Stream callbacks
 * (onUserJoin, onUserLeave, onStreamStateChange, onProgress) attach video views and set media
 * flags, and a leaving guest loses the seat after a 60 second timer. The host reports seat
 * positions back and can control guests through a bottom popup. The same holder also runs the
 * turntable prize game: invitations, join replies and result animations.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.animation.spin.LiveSpinWindow;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.liveshow.LiveShowDc;
import com.ixdevex.uplive.live.dc.holder.pop.TurnTableInvitePop;
import com.ixdevex.uplive.live.model.LiveInfoEvent;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.CharmUpdate;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.model.json.TurnTablePrizeModel;
import com.ixdevex.uplive.proto.MultiliveUserOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorMultiliveReport;
import com.ixdevex.uplive.proto.RoomChangeMultiliveStatus;
import com.ixdevex.uplive.proto.RoomMultiliveTurntableInvite;
import com.ixdevex.uplive.proto.RoomMultiliveTurntableJoin;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;
import com.ixdevex.uplive.proto.RoomTurnTableOuterClass;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MultiLiveViewHolder;
import unnamed.DownWheatEvent;
import unnamed.RefreshEvent;
import unnamed.MultiVoiceGameHolder;
import unnamed.SafeStringFormatter;
import unnamed.ProgressListener;
import unnamed.GameTypeUtils;
import unnamed.ChatMessageEvent;
import unnamed.EventBusUtils;
import unnamed.MultiUsersRequest;
import unnamed.AnalyticsTracker;
import unnamed.RoomEvent;
import unnamed.MultiOutRequest;
import kotlin.Unit;
import unnamed.SafeClickListener;
import unnamed.Logger;
import unnamed.DialogFactory;
import unnamed.TurnTableInviteResult;
import unnamed.LiveEvent;
import unnamed.ImageUrlUtil;
import com.ixdevex.uplive.live.dc.holder.pop.TurnTableResultPop;
import unnamed.BottomIconItem;
import unnamed.ShareEvent;
import unnamed.CloseMultiLiveEvent;
import unnamed.NetworkStateEvent;
import unnamed.UserVideoEvent;
import unnamed.ChatMessage;
import unnamed.ListRefreshEvent;
import unnamed.RoomNoticePopup;
import unnamed.PrizeShowHelper;
import unnamed.TurnTableJoinResult;
import unnamed.ConstantsHolder;
import unnamed.NoticeResponse;
import unnamed.GiftSendResult;
import unnamed.ItemListener;
import unnamed.FrameRequest;
import unnamed.VoiceConnectEvent;
import unnamed.UserPreferences;
import unnamed.BroadcastViewHolder;
import unnamed.LiveManager;
import unnamed.GameMode;
import unnamed.CollectionUtils2;
import unnamed.MultiSeatViewHolder;
import unnamed.ChatListener;
import unnamed.MultiListResponse;
import unnamed.TurnTableJoinRequest;

/**
 * 直播间麦位
 */
public class LiveMultiHolder extends BaseLiveHolder implements ItemListener, PopItemAdapter.OnItemClickListener, View.OnClickListener, ProgressListener, ChatListener, LiveFrameLayout.OnTouchEventListener {
    /**
     * The seat container found in the stub's inflated view. Every seat view is added here by
     * layoutMultiItem. refreshMultiItems and clearMultiModels empty it. Its layout params are cast
     * to FrameLayout.LayoutParams, so its parent must be a FrameLayout.
     */
    private ViewGroup multiGroup;
    /** The room session (as setLiveSession hands it) under the name the seat code reads. */
    private com.ixdevex.uplive.live.model.LiveModel roomData;
    /**
     * Also works as the "already inflated" marker. initMultiView inflates the stub and creates the
     * caches only while this is null. PK start and stop switch its visibility.
     */
    private View multiContainer;
    /**
     * Log tag for the seat logic. A few methods log under the literal string instead.
     */
    private String TAG = "LiveMultiLiveHolder";
    /**
     * Set in initViews. Until then, initMultiView leaves the seat part untouched and only reaches
     * the top-margin step.
     */
    private ViewStub multiStub;
    private ViewStub.OnInflateListener inflateListener;
    /**
     * Always nine entries when built: index 0 is the host, 1 to 8 are guests. A seat with uid 0 is
     * empty. clearMultiModels sets the list to null, and the next initMultiView rebuilds it.
     * updateMultiUsers and onMultiLiveEntriesUpdate apply data only when the size is exactly 9.
     */
    private List<LiveMultiModel> multiModels;
    /**
     * Last seat list taken from onMultiListResponse. updateMultiUsers applies it only when it also
     * has exactly nine entries. resetState drops it.
     */
    private List<MultiliveUserOuterClass.MultiliveUser> multiListUsers;
    /**
     * The seat whose control popup was last opened. toggleVideo, toggleVoice, roomOutUser and the
     * gift item all act on it. Dismissing the popup does not clear it.
     */
    private LiveMultiModel selectedModel;
    /**
     * Model of seat 0, filled from the user's own profile when this user is the host, otherwise
     * from chatController. resetState sets it to null.
     */
    private LiveMultiModel authorModel;
    /**
     * Which layout orientation index the seats were built for; -1 before the first build. When the
     * index changes, initMultiView clears the seats so they are rebuilt for the new layout.
     */
    public int selectedIndex = -1;
    private PopItemAdapter controlAdapter;
    private List<BottomIconItem> controlItems;
    private PopupWindow controlPop;
    /**
     * Maps a uid to its pending delete runnable. startDelayDeleteUser cancels any older one first,
     * so each user has at most one timer. The map is created only when the stub is first inflated,
     * and startDelayDeleteUser writes to it without a null check.
     */
    private Map<Long, Runnable> callBackMap;
    /**
     * Video views that arrived before their uid held a seat. checkCachedVideoViews drains it after
     * each seat update.
     */
    private Map<Integer, View> videoViewCache;
    /**
     * Stream states reported for uids that had no seat yet. updateMultiUsers hands each one, once,
     * to the seat that later gets that uid.
     */
    private LongSparseArray<CharmInfo> pendingStates;
    /**
     * The popup's video, voice and gift items, rebuilt on every showControlPop. updateControlPop
     * and the refresh methods change their icons in place.
     */
    private BottomIconItem videoControlItem;
    private BottomIconItem voiceControlItem;
    private BottomIconItem giftControlItem;
    /**
     * The selected seat's media flags as the popup shows them. The toggle methods flip them before
     * the server answers, and onStreamStateChange overwrites them with the reported state.
     */
    private boolean selectedVideoOn, selectedVoiceOn;
    private SimpleDraweeView avatarView;
    private TextView nameText;
    private TextView numText;
    private TextView statusText;
    private RecyclerView controlRecycler;
    /**
     * Lazily built notice popup, shared by the broadcast-title tap and onNoticeResponse.
     */
    private RoomNoticePopup inviteShareHelper;
    /**
     * Text shown on the host seat. It comes from the room notice, or from a default string
     * formatted with a user name, or from the host's edit.
     */
    private String broadcastTitle;
    private PopupWindow gameSelectPop;
    private LinearLayout turnTableButton;
    private LinearLayout truthGameButton;
    /**
     * Top-three winners of the last finished turntable series, refilled in
     * handleTurnTableResultMsg when isLast is 1.
     */
    private List<TurnTablePrizeModel> turnTablePrizes;
    /**
     * Layout index chosen for voice rooms; normalPortraitIndex is used for other rooms. These are
     * compared with selectedIndex to detect a layout switch.
     */
    public int normalLandscapeIndex = 0;
    public int normalPortraitIndex = 1;
    /**
     * Runnables posted by refreshModelLater. Each removes itself when it runs, and resetState
     * cancels any still queued.
     */
    private List<Runnable> pendingRunnables = new ArrayList<>();
    private final int ROLE_NONE = 0, STATE_PREPARE = 1, STATE_RUNNING = 2, STATE_END = 3;
    /**
     * Delay before a seat whose user left, or was invited but never streamed, is cleared: 60 *
     * 1000 = 60000 ms.
     */
    private long deleteDelayMillis = 60 * 1000L;
    /**
     * Becomes true after the first seat-list response and returns to false in resetState. Once it
     * is true, the host kicks a streaming user who has no seat instead of caching the view.
     * checkVideoPushFailUsers waits for it.
     */
    private boolean prizeFlag = false;
    /**
     * Set by the first onUserJoin. checkVideoPushFailUsers runs only after both this and prizeFlag
     * are true.
     */
    private boolean userJoined = false;
    /**
     * Makes checkVideoPushFailUsers run once per connection. A NetworkStateEvent reporting
     * reconnection sets it back to false.
     */
    private boolean videoCheckDone = false;
    /**
     * True while result messages carry isLast 0, meaning a draw series is still running. The
     * turntable icon then reopens the animation instead of starting a new game.
     */
    private boolean isPrizing = false;
    /**
     * Lazily set to the shorter screen side by getCachedMaxWidth; seat sizes are fractions of it.
     */
    public int cachedMaxWidth;
    private InteractionHelper interactionHelper;
    //游戏邀请信息
    private TurnTableConfig turnTableConfig;
    private TurnTableInvitePop turnTableInvitePop;
    private TurnTableResultPop turnTableResultPop;
    private LiveMultiLayoutHelper layoutHelper;
    /**
     * Time stamp of the newest seat list applied. Broadcasts and responses with a smaller non-zero
     * time are dropped. resetState sets it back to 0.
     */
    private long updateIndexTime = 0L;
    /**
     * Created on the first DownWheatEvent and reused afterwards.
     */
    private Dialog downWheatDialog = null;
    /**
     * Created on the first quit attempt during a game. Later attempts reuse it, so its confirm
     * action keeps the needPayTrip and isSwitchWheat values captured by that first call.
     */
    public Dialog quitGameDialog = null;

    public LiveMultiHolder(LiveManager manager) {
        super(manager);
        // Built here so that getTopMarginPx and the other helper calls work before initViews.
        layoutHelper = new LiveMultiLayoutHelper(this);
    }

    private void updateMultiViewSize() {
        // Voice rooms get a band half the screen width tall; other rooms get a square. For
        // example, a 1080 px wide screen gives 540 px for voice and 1080 px for video.
        int height = isVoiceRoom() ? CollectionUtils2.getScreenWidth(getManager().getContext()) / 2 : CollectionUtils2.getScreenWidth(getManager().getContext());
        // Params are only rewritten when the measured height differs, which avoids a new layout
        // pass on every call.
        if (multiGroup != null && multiGroup.getMeasuredHeight() != height) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) multiGroup.getLayoutParams();
            params.width = CollectionUtils2.getScreenWidth(getManager().getContext());
            params.height = height;
            multiGroup.setLayoutParams(params);
        }
    }

    /**
     * 初始化麦位
     */
    private void initMultiView() {
        // Builds or refreshes the seat area. On first use it inflates the stub and creates the
        // maps; it builds the nine models when none exist; then it applies the stored list. When
        // the room is no longer multi-live, it resets everything.
        Logger.d(TAG, "initMultiView size  " +
                ((multiListUsers != null ? multiListUsers.size() : 0)) + " multi models " + (multiModels != null ? multiModels.size() : 0) + " isPking " + isPking());
        // Without the stub (before initViews) no seat state is touched.
        if (multiStub != null) {
            if (isMultiLive()) {
                int newIndex = isVoiceRoom() ? normalLandscapeIndex : normalPortraitIndex;
                // A switch between the voice and video layouts clears the old models, and the
                // emptiness check below then rebuilds them.
                if (selectedIndex != -1 && selectedIndex != newIndex) {
                    //朝向改变
                    clearMultiModels();
                }
                selectedIndex = newIndex;
                // The caches and maps below exist only from this first inflation on. Code reading
                // them before that finds null.
                if (multiContainer == null) {
                    View view = multiStub.inflate();
                    multiGroup = view.findViewById(R.id.flMulitConference);
                    multiContainer = view.findViewById(R.id.llMultiContainer);
                    videoViewCache = new HashMap<>();
                    callBackMap = new HashMap<>();
                    Logger.d(TAG, "setMuiltUsers " + ((multiListUsers != null ? multiListUsers.size() : 0)) + " multi models " + (multiModels != null ? multiModels.size() : 0));
                    pendingStates = new LongSparseArray<>();
                    //首次需要调整宽高
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            roomData.adjustLayout();
                        }
                    });
                }
                updateMultiViewSize();
                // During a PK the container stays hidden; onPkSessionSet shows it again.
                if (!isPking()) {
                    multiContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(multiContainer, View.VISIBLE);
                }
                // Rebuilds when the models are gone or their views were removed from the group,
                // for example after clearMultiModels.
                if (CollectionUtils2.isEmpty(multiModels) || multiGroup.getChildCount() == 0) {
                    multiModels = new ArrayList<>();
                    authorModel = new LiveMultiModel();
                    authorModel.setUid(getAuthorUid());
                    authorModel.setState(LiveMultiModel.State.USING);
                    authorModel.setJoined(true);
                    authorModel.setItemListener(this);
                    // The host fills seat 0 from its own stored profile. Video starts on only
                    // outside voice rooms.
                    if (isAuthor) {
                        authorModel.setVoiceOn(true);
                        authorModel.setVideoOn(!isVoiceRoom());
                        authorModel.setUserName(UserPreferences.getUserName());
                        authorModel.setAvatar(UserPreferences.getUserAvatar());
                        authorModel.setAvatarFrameInfo(UserPreferences.getProfile().getFixedAvatarFrameInfo());
                        authorModel.setPremiumInfo(UserPreferences.getProfile().getPremiumInfo());
                        authorModel.setVipGrade(UserPreferences.getUserVipGrade());
                        authorModel.setGender(UserPreferences.getUserGender());
                        if (isVoiceRoom()) {
                            authorModel.setBroadcast(broadcastTitle);
                        }
                    } else if (chatController != null) {
                        Logger.d(TAG, "initmulti view roomInfo " + chatController.toString());
                        authorModel.setUserName(chatController.getUserName());
                        authorModel.setAvatar(chatController.getAvatar());
                    }
                    authorModel.setIndex(0);
                    this.multiModels.add(authorModel);
                    Logger.d("liveTopHolder", "authorModel " + authorModel);
                    // Indexes 1 to 8 create eight empty guest seats, which makes the nine-entry
                    // list that the size checks expect.
                    for (int i = 1; i < 9; i++) {
                        LiveMultiModel multiModel = new LiveMultiModel();
                        multiModel.setIndex(i);
                        multiModel.setItemListener(this);
                        this.multiModels.add(multiModel);
                    }
                    // Builds holders and views for the new models.
                    refreshMultiItems();
                }
                // A viewer marks the host's voice from the room's audio-live flag.
                if (roomInfo != null && authorModel != null && !isAuthor) {
                    authorModel.setVoiceOn(roomInfo.isAudioLive());
                }
                updateMultiUsers();
            } else if (multiContainer != null) {
                resetState();
            }
        }
        // Recomputes the stub's top margin on each call, so a changed helper margin takes effect
        // here too.
        if (isMultiLive()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) multiStub.getLayoutParams();
            params.topMargin = layoutHelper.getTopMarginPx(getManager().getContext());
            multiStub.setLayoutParams(params);
        }
    }

    /**
     * 刷新所有麦位
     */
    private void refreshMultiItems() {
        // Rebuilds every seat holder: removes all views, binds a new holder to each model and lays
        // it out. In right-to-left layouts with reversed seats, the guest order is mirrored.
        if (multiGroup != null) {
            multiGroup.removeAllViews();
            if (CollectionUtils2.isNotEmpty(multiModels)) {
                // Reversal needs both an RTL layout and a room controller that asks for reversed
                // seats.
                if (com.ixdevex.uplive.common.CommonFlags.isRtl() &&
                        roomData.getRoomDc() != null && roomData.getRoomDc().isSeatReversed()) {
                    // An exception here ends the loop and is only logged, so the seats after the
                    // failing one are not added to the group.
                    try {
                        LiveMultiModel model;
                        for (int i = 0; i < multiModels.size(); i++) {
                            model = multiModels.get(i);
                            MultiSeatViewHolder holder = createItemHolder(i);
                            model.setHolder(holder);
                            holder.bindModel(model);
                            //倒序布局
                            int clientIndex = multiModels.size() - i;
                            if (i == 0) {
                                //主播始终排在第一位
                                clientIndex = 0;
                            }
                            layoutMultiItem(clientIndex, holder.getView(), model);
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }

                } else {
                    // Normal order: each seat's position equals its list index.
                    LiveMultiModel model;
                    for (int i = 0; i < multiModels.size(); i++) {
                        model = multiModels.get(i);
                        MultiSeatViewHolder holder = createItemHolder(i);
                        model.setHolder(holder);
                        holder.bindModel(model);
                        layoutMultiItem(i, holder.getView(), model);
                    }
                }
            }
        }
    }

    /**
     * Picks the seat view type. In voice rooms, seat 0 shows the host view and guests use either
     * the game layout (room game mode) or the plain voice layout. In video rooms every seat,
     * including the host's, uses the video item layout.
     */
    private MultiSeatViewHolder createItemHolder(int index) {
        if (isVoiceRoom()) {
            if (index == 0) {
                return new BroadcastViewHolder(getManager(), getAuthorView(), this);
            } else {
                if (GameMode.GameModeRegistry.isRoomMode(gameMode)) {
                    return new MultiVoiceGameHolder(getManager(), LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_live_list_item_voice_game, null), null);
                } else {
                    return new MultiSeatViewHolder(getManager(), LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_live_list_item_voice, null), null);
                }
            }
        } else {
            return new MultiLiveViewHolder(getManager(), LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_live_list_item, null), null);
        }
    }

    /**
     * A seat's rectangle: x and y inside the seat group, absX and absY as computed for the whole
     * screen, plus size. layoutMultiItem stores it on the model and as a tagged value on the view.
     */
    public class CellRect {
        public int x;
        public int y;
        public int absX;
        public int absY;
        public int width;
        public int height;
    }

    /**
     * Computed once, as the shorter screen side, so the seat grid has the same size in both
     * orientations. For example, 1080 x 2340 gives 1080.
     */
    public int getCachedMaxWidth() {
        if (cachedMaxWidth == 0) {
            cachedMaxWidth = Math.min(CollectionUtils2.getScreenWidth(getManager().getContext()), CollectionUtils2.getScreenHeight(getManager().getContext()));
        }
        return cachedMaxWidth;
    }

    /**
     * Computes a seat's cell and adds its view to the group. A null view is skipped, and the
     * model's cellRect then stays unset.
     */
    private void layoutMultiItem(int index, View view, LiveMultiModel model) {
        if (view == null) {
            return;
        }
        CellRect cellRect = new CellRect();
        int width, height;
        // Guest seats per row in voice rooms: 4, or 8 in room game mode.
        int standardCount = 4;
        if (GameMode.GameModeRegistry.isRoomMode(gameMode)) {
            standardCount = 8;
        }
        if (isVoiceRoom()) {
            //语音直播
            if (index == 0) {
                // The host cell in a voice room takes the host view's current size. Its offsets
                // come from the helper.
                width = getCachedMaxWidth();
                height = getCachedMaxWidth() / 2;
                cellRect.x = 0;
                cellRect.y = 0;
                cellRect.width = getAuthorView().getWidth();
                cellRect.height = getAuthorView().getHeight();
                cellRect.absX = layoutHelper.getDefaultOffset(getAuthorView().getWidth());
                cellRect.absY = layoutHelper.getDefaultOffset(getAuthorView().getHeight());
            } else {
                //其他麦位
                int itemPerLine = standardCount;
                // A guest cell is a square of maxWidth / seats per row. For example, maxWidth 1080
                // with 4 per row gives 270 px, and seat 5 gets x = ((5 - 1) % 4) * 270 = 0.
                width = getCachedMaxWidth() / itemPerLine;
                height = getCachedMaxWidth() / itemPerLine;
                cellRect.x = ((index - 1) % itemPerLine) * width;
                // In room game mode all eight guests share one row, so y stays 0. For example,
                // seat 5 gets x = 4 * 135 = 540.
                if (!GameMode.GameModeRegistry.isRoomMode(gameMode)) {
                    cellRect.y = layoutHelper.calculateRowOffset(index, height);
                }

                cellRect.absX = cellRect.x;
                // The absolute y adds the stub's top margin, because the seat group sits below it.
                cellRect.absY = layoutHelper.getTopMarginPx(getManager().getContext()) + cellRect.y;
                cellRect.width = width;
                cellRect.height = height;
            }
        } else {
            // Video rooms use a 3 x 3 grid of squares. For example, maxWidth 1080 gives 360 px
            // cells, and seat 4 lands at x = (4 % 3) * 360 = 360, y = (4 / 3) * 360 = 360.
            width = getCachedMaxWidth() / 3;
            height = getCachedMaxWidth() / 3;
            cellRect.x = (index % 3) * width;
            cellRect.y = (index / 3) * height;
            cellRect.absX = cellRect.x;
            cellRect.absY = cellRect.y;
            cellRect.width = width;
            cellRect.height = height;
        }
        model.cellRect = cellRect;
        view.setTag(R.id.multi_item_position, cellRect);
        // The view is added only when the helper's isNonZero(index) holds, or in any video room.
        // The host view of a voice room is therefore added here only if the helper allows it.
        if (layoutHelper.isNonZero(index) || !isVoiceRoom()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(width, height);
            multiGroup.addView(view, marginLayoutParams);
        }
    }

    /**
     * Builds the host control popup once. The item list is filled later, by showControlPop.
     */
    public void initControlPop() {
        View view = View.inflate(getManager().getContext(), R.layout.multi_author_control, null);
        controlPop = PopupWindowUtils.buildPopWithAni(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        controlItems = new ArrayList<>();
        view.findViewById(R.id.flControl).setOnClickListener(this);
        controlAdapter = new PopItemAdapter(controlItems, getManager(), this, 1);
        controlAdapter.setItemLayout(R.layout.pop_common_item_list);
        avatarView = view.findViewById(R.id.sdAvater);
        nameText = view.findViewById(R.id.tvName);
        numText = view.findViewById(R.id.tvNum);
        statusText = view.findViewById(R.id.tvStatus);
        controlRecycler = view.findViewById(R.id.rvControl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getManager().getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        controlRecycler.setLayoutManager(layoutManager);
        controlRecycler.setAdapter(controlAdapter);
        // Closing the popup in any way removes the highlight and dimming from every seat.
        controlPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearSelectedState();
            }
        });
        // Tapping the avatar closes the popup and sends message 4080 with the selected uid.
        // selectedModel must be set, which showControlPop does before showing the popup.
        avatarView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View view) {
                super.onClicked(view);
                dismissControlPop();
                getManager().sendMessage(getManager().obtainMessage(4080, new ChatMessageEvent(selectedModel.getUid(), true, true)));
            }
        });
    }

    /**
     * 清除所有麦位的选中状态
     */
    private void clearSelectedState() {
        // Clears the selected and dimmed flags on all nine seats and redraws them.
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                multiModel.setSelected(false);
                multiModel.setDimmed(false);
                multiModel.refreshView();
            }
        }
    }

    private void dismissControlPop() {
        // Skips dismissal while the activity is finishing.
        if (controlPop != null && controlPop.isShowing() && !getManager().getContext().isFinishing()) {
            controlPop.dismiss();
        }
    }

    private void dismissControlPopIfSelected(long userId) {
        // Used when a seat is removed, so the popup never stays open for a user who is gone.
        if (selectedModel != null && selectedModel.getUid() == userId) {
            dismissControlPop();
        }
    }

    private void sendShowSelfControlMsg() {
        getManager().sendEmptyMessage(2059);
    }

    /**
     * 显示麦位数据
     *
     * @param model
     */
    private void showControlPop(LiveMultiModel model) {
        // Fills and shows the control popup for a seat, then highlights that seat.
        this.selectedModel = model;
        if (controlPop == null) {
            initControlPop();
        }
        selectedVideoOn = model.isVideoOn();
        selectedVoiceOn = model.isVoiceOn();
        controlItems.clear();
        // The kick item (id 0) is always present.
        controlItems.add(new BottomIconItem(0, R.string.stopconference, R.mipmap.multi_kick_out));
        // The video item (id 1) appears only when the room info exists and the room is not
        // audio-only. Its icon is on or off, or a disabled icon when the seat does not allow
        // control.
        if (roomInfo != null && !roomInfo.isAudioLive()) {
            videoControlItem = new BottomIconItem(1, R.string.live_type_video, selectedModel.isControlEnabled() ? (selectedVideoOn ? R.mipmap.live_multi_camera_control_on : R.mipmap.live_multi_camera_control_off) : R.mipmap.live_multi_camera_control_unable);
            videoControlItem.setEnabled(selectedModel.isControlEnabled());
            controlItems.add(videoControlItem);
        }
        voiceControlItem = new BottomIconItem(2, R.string.live_voice, selectedModel.isControlEnabled() ? (selectedVoiceOn ? R.mipmap.preview_live_voice : R.mipmap.live_no_voice) : R.mipmap.live_multi_mac_control_unable);
        voiceControlItem.setEnabled(selectedModel.isControlEnabled());
        controlItems.add(voiceControlItem);
        // The gift item (id 3) is left out on the user's own seat.
        if (model.getUid() != UserPreferences.getUserId()) {
            giftControlItem = new BottomIconItem(3, R.string.gift_type_store, selectedModel.isControlEnabled() ? R.mipmap.wheat_icon_gift : R.mipmap.wheat_icon_gift_unable);
            controlItems.add(giftControlItem);
            giftControlItem.setEnabled(selectedModel.isControlEnabled());
        }
        // Items share the screen width. For example, four items on a 1080 px screen are 270 px
        // each.
        controlAdapter.setItemWidth(CollectionUtils2.getScreenWidth(getManager().getContext()) / controlItems.size());
        controlAdapter.setCheckEnabled(true);
        controlAdapter.notifyDataSetChanged();
        updateStatusText();
        showSelectedModelInfo(model);
    }

    /**
     * Shows "preparing" for a PREPARE seat, "linking" for USER_LEAVE, and nothing otherwise.
     */
    private void updateStatusText() {
        if (selectedModel != null && statusText != null) {
            if (selectedModel.getState() == LiveMultiModel.State.PREPARE) {
                statusText.setText(R.string.multi_status_preparing);
            } else if (selectedModel.getState() == LiveMultiModel.State.USER_LEAVE) {
                statusText.setText(R.string.multi_status_linking);
            } else {
                statusText.setText("");
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the popup's background frame closes it.
        if (v.getId() == R.id.flControl) {
            dismissControlPop();
        }
    }

    /**
     * One entry per seat, empty seats included with uid 0, so a full build gives nine. Returns
     * null when there are no models or the room is not multi-live.
     */
    public List<MultiliveUserOuterClass.MultiliveUser> buildMultiUserList() {
        if (CollectionUtils2.isNotEmpty(multiModels) && isMultiLive()) {
            List<MultiliveUserOuterClass.MultiliveUser> multiliveUsers = new ArrayList<>();
            for (LiveMultiModel multiModel : multiModels) {
                multiliveUsers.add(MultiliveUserOuterClass.MultiliveUser.newBuilder().setUid(multiModel.getUid()).setIndex(multiModel.getIndex()).build());
            }
            return multiliveUsers;
        }
        return null;
    }

    public void updateExpression(long userId, ConnectorUser.ExpressionMsg expressionMsg) {
        // Only the first seat with that uid shows the expression.
        for (LiveMultiModel multiModel : multiModels) {
            if (multiModel.getUid() == userId) {
                multiModel.getHolder().showExpression(expressionMsg);
                break;
            }
        }
    }

    /**
     * A user's stream joined. The pending delete timer is cancelled first, so a user who rejoins
     * within the 60 s keeps the seat. The join then attaches the view, runs the one-time stream
     * check, and updates the list and popup.
     */
    public void onUserJoin(int userId, @Nullable View fullView) {
        Logger.d(TAG, "onUserJoin 添加视频view uid " + userId + " view " + (fullView == null ? "为空" : "不为空") + " isVoiceLive " + isVoiceRoom() + " model " + findModelByUid(userId));
        long uid = userId;
        removeDeleteCallback(uid);
        setVideoView(userId, fullView, true);
        userJoined = true;
        checkVideoPushFailUsers();
        setAuthorMultiStatus(userId);
        notifyMultiChanged();
        updateControlPop(uid);
        // For the user's own stream, posts its seat index. If no seat holds this uid, the null
        // model throws and the error is only logged.
        if (uid == UserPreferences.getUserId()) {
            //自己连接完成
            try {
                LiveMultiModel multiModel = findModelByUid(userId);
                Logger.d("onUserJoin onUserJoinConnectVoice", "index = " + multiModel.index);
                EventBusUtils.post(new VoiceConnectEvent(multiModel.getIndex(), 0));
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    /**
     * A user's stream left. The host's own leave is ignored. A guest keeps the seat, marked
     * USER_LEAVE, until the 60 s timer clears it.
     */
    public void onUserLeave(int userId) {
        Logger.d(TAG, "onUserLeave uid " + userId + " getAuthorUid " + getAuthorUid() + " getAuthorUserName " + getAuthorUserName());
        long uid = userId;
        if (uid == getAuthorUid()) {
            return;
        }
        setVideoView(userId, null, false);
        startDelayDeleteUser(uid, "");
        checkCharmHighest();
        updateControlPop(uid);
        if (uid == UserPreferences.getUserId()) {
            //自己断开连接
            try {
                Logger.d("onUserLeave onUserJoinConnectVoice", "index = -1");
                // Index -1 tells listeners that this user is no longer connected.
                EventBusUtils.post(new VoiceConnectEvent(-1, 1));
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    /**
     * 延时删除麦上的用户
     */
    private void startDelayDeleteUser(long userId, String deleteHint) {
        // Replaces any earlier timer for the uid. After deleteDelayMillis the seat is cleared, and
        // a non-empty hint is shown as an alert. A uid that holds no seat gets no timer.
        Logger.d(TAG, "startACallBackToDelete 开启一个回调 isInList " + isInMultiList(userId));
        removeDeleteCallback(userId);
        if (!isInMultiList(userId)) {
            Logger.d(TAG, "startACallBackToDelete uid not exit in list " + userId);
            return;
        }
        Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "回调时间到 删除用户 uid " + userId + " ,deleteHint = " + deleteHint);
                deleteUser(userId, 0L);
                if (!TextUtils.isEmpty(deleteHint)) {
                    getManager().showAlert("", deleteHint, "", getManager().getString(R.string.know));
                    Logger.d(TAG, "startACallBackToDelete callBack deleteHint = " + deleteHint);
                }
            }
        };
        getManager().postDelayed(deleteRunnable, deleteDelayMillis);
        callBackMap.put(userId, deleteRunnable);
    }

    /**
     * Cancels and forgets the uid's timer. It does nothing before the map exists or while it is
     * empty.
     */
    private void removeDeleteCallback(long userId) {
        Logger.d(TAG, "removeCallBack 移除删除回调 uid " + userId);
        if (callBackMap != null && !callBackMap.isEmpty()) {
            getManager().removeCallbacks(callBackMap.remove(userId));
        }
    }

    /**
     * Clears a seat with conference id 0.
     */
    public void deleteUserLocal(long userId) {
        deleteUser(userId, 0L);
    }

    /**
     * Clears the first seat holding the uid and redraws it. For the host it also sends out-request
     * 7024 with action type 1. Whenever models exist the host then reports the new seat positions,
     * even if no seat matched. Listeners are always notified at the end.
     */
    private void deleteUser(long userId, long cid) {
        Logger.d(TAG, "deleteUser uid " + userId);
        dismissControlPopIfSelected(userId);
        LiveMultiModel model;
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (int i = 0; i < multiModels.size(); i++) {
                model = multiModels.get(i);
                if (model.getUid() == userId) {
                    Logger.d(TAG, "deleteUser uid " + userId + " before model " + model);
                    //清除model
                    model.clear();
                    model.refreshView();
                    model.refreshCharmView();
                    Logger.d(TAG, "deleteUser uid " + userId + " after model " + model);
                    if (isAuthor) {
                        sendMsg(7024, new MultiOutRequest(RoomNormalMultiliveout.Request.newBuilder()
                                .setRoomId(getRoomId()).setCid(cid).setActionType(1)
                                .setRid(userId).build(), 0));
                        Logger.d(TAG, "一分钟时间到,主播端删除连麦用户 uid " + userId);
                    }
                    break;
                }
            }
            //上报最新连麦位置
            reportMultiPositions();
        }
        notifyMultiChanged();
    }

    /**
     * Posts the user's own on-seat state, then pushes the models to the top bar's avatar holder.
     */
    private void notifyMultiChanged() {
        EventBusUtils.post(new ListRefreshEvent(isSelfInMultiList()));
        notifyRoomMultiList();
    }

    /**
     * Each link in the chain is checked, because the room controller or its top holder may not
     * exist yet.
     */
    private void notifyRoomMultiList() {
        if (roomData != null && roomData.getRoomDc() != null && roomData.getRoomDc().getTopHolder() != null
                && roomData.getRoomDc().getTopHolder().multiAvatarHolder != null) {
            roomData.getRoomDc().getTopHolder().multiAvatarHolder.updateMultiModels(multiModels);
        }
    }

    @Override
    public void setLiveSession(com.ixdevex.uplive.live.model.LiveModel liveSession) {
        super.setLiveSession(liveSession);
        // Stores the session under the seat field name as well.
        roomData = liveSession;
    }

    /** The stream SDK's media-state callback (ChatListener) under the holder's name. */
    @Override
    public void onUserMediaStateChanged(int uid, boolean video, boolean voice) {
        onStreamStateChange(uid, video, voice);
    }

    /**
     * Hands the state to the PK holder first. Then, in multi-live rooms, it sets the seat's flags,
     * or stores them until the uid gets a seat, and updates the popup if that seat is selected.
     * Any exception stops the rest and is only logged.
     */
    public void onStreamStateChange(int uid, boolean video, boolean voice) {
        try {
            roomData.getRoomDc().getPkHolder().onStreamStateChange(uid, video, voice);
            if (!isMultiLive()) {
                return;
            }
            Logger.d(TAG, "onStreamStateChange uid " + uid + " video " + video + " audio " + voice);
            boolean find = false;
            if (CollectionUtils2.isNotEmpty(multiModels)) {
                for (LiveMultiModel multiModel : multiModels) {
                    if (multiModel.getUid() == uid) {
                        find = true;
                        boolean isInAudioControl = chatController != null && chatController.isAudioOnly();
                        // The video flag is taken only outside audio-only rooms. Without room
                        // info, chatController's audio-only flag decides.
                        if (roomInfo != null ? !roomInfo.isAudioLive() : !isInAudioControl) {
                            multiModel.setVideoOn(video);
                        }
                        multiModel.setVoiceOn(voice);
                        Logger.d(TAG, "onStreamStateChange model " + multiModel.toString());
                        // Redraws on a later loop pass, and only if the user still holds a seat by
                        // then.
                        refreshModelLater(multiModel);
                        break;
                    }
                }
            }
            // A state that comes before the seat list is kept, and updateMultiUsers applies it
            // later.
            if (!find) {
                Logger.d(TAG, "onStreamStateChange 未找到用户 暂存状态 uid " + uid);
                if (pendingStates == null) {
                    pendingStates = new LongSparseArray<>();
                }
                pendingStates.put(uid, new CharmInfo(uid, video, voice));
            }
            //更新弹窗中的状态
            if (selectedModel != null && selectedModel.getUid() == uid) {
                selectedVideoOn = video;
                selectedVoiceOn = voice;
                refreshVideoControlItem();
                refreshVoiceControlItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "onStreamStateChange error " + e.getMessage());
        }

    }

    /**
     * 刷新开关视频
     */
    private void refreshVideoControlItem() {
        // Updates the icon only; the item's enabled state is left as it is.
        if (videoControlItem != null && controlAdapter != null) {
            videoControlItem.setIcon(selectedVideoOn ? R.mipmap.live_multi_camera_control_on : R.mipmap.live_multi_camera_control_off);
            controlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新开关语音
     */
    private void refreshVoiceControlItem() {
        if (voiceControlItem != null && controlAdapter != null) {
            voiceControlItem.setIcon(selectedVoiceOn ? R.mipmap.preview_live_voice : R.mipmap.live_no_voice);
            controlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True for any seat holding the uid, including one still in PREPARE or USER_LEAVE.
     */
    public boolean isInMultiList(long userId) {
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                if (multiModel.getUid() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSelfInMultiList() {
        return isUserInMultiList(UserPreferences.getUserId());
    }

    /** Whether this user sits on a seat of the conference (LiveWatchManager's name). */
    public boolean isInConference() {
        return isSelfInMultiList();
    }

    /**
     * 用户是否在麦上且已有视频view或处于使用状态
     */
    public boolean isUserInMultiList(long userId) {
        // Narrower than isInMultiList: the seat must already have a video view or be USING. An
        // invited but unconnected user does not count.
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                if (multiModel.getUid() == userId && (multiModel.getVideoView() != null || multiModel.getState() == LiveMultiModel.State.USING)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasInviteUser(long userId) {
        Logger.d(TAG, "hasInviteUser uid " + userId);
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                if (multiModel.getUid() == userId) {
                    Logger.d(TAG, "hasInviteUser uid " + userId + " true ");
                    return true;
                }
            }
        }
        Logger.d(TAG, "hasInviteUser uid " + userId + " false ");
        return false;
    }

    /**
     * Counts only guest seats (index above 0) that hold a uid.
     */
    public Boolean hasInvitedUsers() {
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                if (multiModel.index > 0 && multiModel.uid > 0L) {
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Returns -1 when the uid holds no seat.
     */
    public int getIndexOfUid(long uid) {
        if (CollectionUtils2.isNotEmpty(getMultiModels())) {
            for (LiveMultiModel multiModel : getMultiModels()) {
                if (multiModel.getUid() == uid) {
                    return multiModel.getIndex();
                }
            }
        }
        return -1;
    }


    /**
     * 根据uid找到麦位上的用户
     */
    /** The seat model of a user, as LiveWatchManager asks for it. */
    public LiveMultiModel getMultiModel(int uid) {
        return findModelByUid(uid);
    }

    /**
     * First seat whose uid matches, or null when none does or no models exist.
     */
    public LiveMultiModel findModelByUid(int uid) {
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                if (multiModel.getUid() == uid) {
                    return multiModel;
                }
            }
        }
        return null;
    }

    /**
     * Needs initControlPop to have run, because the name, avatar and popup views come from it. The
     * avatar is requested with a resize suffix.
     */
    public void showSelectedModelInfo(LiveMultiModel model) {
        nameText.setText(model.getUserName());
        if (!TextUtils.isEmpty(model.getAvatar())) {
            avatarView.setImageURI(Uri.parse(ImageUrlUtil.resize(model.getAvatar(), "_100_100")));
        }
        controlPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(controlPop, rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only a viewer whose own stream joined sends a FrameRequest: 1 for an audio-live room, else
     * 0, then the view size and the seat cell size. A missing cell or holder throws, and the error
     * is logged.
     */
    private void setAuthorMultiStatus(int uid) {
        if (!isAuthor && uid == UserPreferences.getUserId() && roomInfo != null) {
            for (int i = 0; i < multiModels.size(); i++) {
                LiveMultiModel multiMo = multiModels.get(i);
                if (multiMo.getUid() == UserPreferences.getUserId()) {
                    try {
                        int[] media = com.ixdevex.uplive.live.base.LiveBaseUtil.getViewSize(multiModels.get(i).getHolder().getView());
                        EventBusUtils.post(new FrameRequest(roomInfo.isAudioLive() ? 1 : 0, media[0], media[1], multiMo.cellRect.width, multiMo.cellRect.height));
                        return;
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }
        }
    }


    /**
     * 更新连麦用户（全量用户的list）
     */
    private void updateMultiUsers() {
        // Applies the stored full list seat by seat. Entries whose index falls outside 0 to 8 are
        // skipped. A seat that gets a uid also takes that uid's stored stream state. Cached video
        // views are then matched, and the top bar is always refreshed.
        Logger.d(TAG, "updateMultiUsers");
        if (CollectionUtils2.isNotEmpty(multiListUsers)) {
            // Both lists must have nine entries, so the list index matches the seat index.
            if (CollectionUtils2.isEmpty(multiModels) || multiModels.size() != 9) return;
            Logger.d(TAG, "setMuiltUsers " + ((multiListUsers != null ? multiListUsers.size() : 0)) + " multi models " + (multiModels != null ? multiModels.size() : 0));
            if (CollectionUtils2.isNotEmpty(multiModels) && multiModels.size() == 9 && multiListUsers.size() == 9) {
                LiveMultiModel model;
                for (MultiliveUserOuterClass.MultiliveUser user : multiListUsers) {
                    Logger.d(TAG, "updateMultiUsers user " + user.toString());
                    if (user.getIndex() > -1 && user.getIndex() < multiModels.size()) {
                        model = multiModels.get(user.getIndex());
                        //部分聊天室游戏只加载了语音
                        if (chatController != null && chatController.isAudioOnly()) {
                            model.setVideoOn(false);
                        }
                        //更新一般属性，设置麦位状态
                        model.updateFromUser(user);
                        if (model.getUid() > 0L) {
                            model.applyPendingState(getUserInfoById(model.getUid()));
                        }
                        //更新view
                        model.refreshView();
                        Logger.d(TAG, "updateMultiUsers model " + model.toString());
                    }
                }
                checkCachedVideoViews();
            }
        }
        notifyRoomMultiList();
    }

    /**
     * 缓存未找到麦位的视频view
     *
     * @param fullView
     */
    private void cacheVideoView(int userId, View fullView) {
        // Keeps the view and asks for a fresh seat list (message 2048). When that list is applied,
        // checkCachedVideoViews can place the view on its seat.
        videoViewCache.put(userId, fullView);
        if (roomInfo != null) {
            getManager().sendMessage(getManager().obtainMessage(2048, new MultiUsersRequest(false, RoomNormalMultiliveUsers.Request.newBuilder().setRoomId(roomInfo.getRoomId()).build())));
        }
        Logger.d(TAG, "addVideoViewToCache uid " + userId + " view " + fullView + " getAuthorUid " + getAuthorUid() + " getAuthorUserName " + getAuthorUserName());
    }

    public LiveMultiLayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 主播麦位
     *
     * @param model
     */
    private void onAuthorItemClick(LiveMultiModel model) {
        // The helper sends the host's room info for the tapped host seat.
        layoutHelper.sendRoomInfo(model);
    }

    /**
     * Parses the JSON into a CharmUpdate. Only a uid above 0 is applied, and the charm views then
     * refresh under the throttle.
     */
    public void onCharmUpdateMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            Gson gson = new Gson();
            CharmUpdate charmUpdate = gson.fromJson(content, CharmUpdate.class);
            if (charmUpdate != null && charmUpdate.getUid() > 0L) {
                applyCharmUpdate(charmUpdate);
                delayUpdateCharmUI();
                Logger.d(TAG, "onReceiveCharmUpdateMsg 更新用户魅力值 " + content + " model " + charmUpdate.toString() + " getAuthorUid " + getAuthorUid() + " ,lastDelayUpdateTime = " + lastDelayUpdateTime);
            }
        }
    }

    /**
     * Wall-clock time of the last run of checkCharmHighest.
     */
    public long lastCharmHighestTime = 0L;


    /**
     * 应用魅力变动数据
     */
    private void applyCharmUpdate(CharmUpdate charmUpdate) {
        // Sets the charm on the first seat with that uid and then recomputes the highest-charm
        // mark.
        for (LiveMultiModel multiModel : multiModels) {
            if (multiModel.getUid() == charmUpdate.getUid()) {
                multiModel.setCharm(charmUpdate.getCharm());
                multiModel.refreshView();
                checkCharmHighest();
                Logger.d(TAG, "onReceiveCharmUpdateMsg model " + multiModel);
                break;
            }
        }
    }

    /**
     * 检测是否是最高魅力值
     */
    private void checkCharmHighest() {
        // Marks a single top guest. Only guest seats with charm above 300 compete, and a tie at
        // the top marks nobody. For example, charms 500, 400 and 350 mark the 500 seat, while 500,
        // 500 and 400 mark none.
        Logger.d(TAG, "checkCharmHighest");
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            long charm = 0;
            int index = -1;
            int count = 0;
            for (LiveMultiModel multiModel : multiModels) {
                // A new maximum restarts the tie count at 1. Equal values below the current
                // maximum are ignored.
                if (multiModel.getCharm() > 300L && multiModel.getIndex() > 0 && multiModel.getCharm() > charm) {
                    charm = multiModel.getCharm();
                    index = multiModel.getIndex();
                    count = 1;
                } else if (multiModel.getCharm() > 300L && multiModel.getIndex() > 0 && multiModel.getCharm() == charm) {
                    count++;
                }
            }
            Logger.d(TAG, "checkCharmHighest maxCount = " + count + " ,index = " + index);
            if (count > 1) {
                //出现并列，不设置
                index = -1;
            }
            for (LiveMultiModel multiModel : multiModels) {
                if (multiModel.getIndex() == index) {
                    multiModel.setHighestCharm(true);
                    Logger.d(TAG, "checkCharmHighest setHighestCharm model " + multiModel);
                } else {
                    multiModel.setHighestCharm(false);
                }
            }
            refreshAllView();
            lastCharmHighestTime = System.currentTimeMillis();
        }
    }

    /**
     * Redraws all nine seats, including names, states and marks.
     */
    private void refreshAllView() {
        Logger.d("LiveMultiLiveHolder", "refreshAllView");
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                multiModel.refreshView();
                Logger.d("LiveMultiLiveHolder", "refreshAllView model " + multiModel);
            }
        }
    }

    /**
     * Redraws only the charm parts of the seats.
     */
    private void refreshAllCharmUI() {
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                multiModel.refreshCharmView();
            }
        }
    }

    /**
     * Any seat, the host included, can win here; on equal charm the first one wins. Returns null
     * when no charm is above 0.
     */
    private LiveMultiModel getMaxCharmModel() {
        LiveMultiModel maxModel = null;
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            long charm = 0L;
            for (LiveMultiModel multiModel : multiModels) {
                if (multiModel.getCharm() > charm) {
                    charm = multiModel.getCharm();
                    maxModel = multiModel;
                }
            }
        }
        return maxModel;
    }

    /**
     * Disabled items are ignored and the popup stays open. Any enabled item closes the popup
     * before acting on the selected seat.
     */
    @Override
    public void onPopItemClick(BottomIconItem itemModel) {
        Logger.d(TAG, "onItemClick popItemModel " + itemModel);
        if (!itemModel.isEnabled()) {
            return;
        }
        dismissControlPop();
        switch (itemModel.getId()) {
            case 0:
                //踢出房间
                roomOutUser();
                break;
            case 1:
                //修改视频开关
                toggleVideo();
                break;
            case 2:
                //修改语音开关
                toggleVoice();
                break;
            case 3:
                //送礼物
                if (selectedModel == null) {
                    break;
                }
                // Message 2080 carries the selected seat model.
                getManager().sendMessage(getManager().obtainMessage(2080, selectedModel));
                break;
            default:
                break;
        }
    }

    /**
     * Flips the local video flag first, shows a toast with the seat index, and refreshes the icon.
     * It then sends message 2061 with video flag 1 for on and 2 for off; for example, turning
     * video off sends 2. selectedModel must be set.
     */
    public void toggleVideo() {
        selectedVideoOn = !selectedVideoOn;
        getManager().showToastSys(SafeStringFormatter.format(getManager().getString(selectedVideoOn ? R.string.multi_video_open_for_author : R.string.multi_video_close_for_author), Integer.valueOf(selectedModel.getIndex())));
        refreshVideoControlItem();
        if (roomInfo != null) {
            getManager().sendMessage(getManager().obtainMessage(2061, RoomChangeMultiliveStatus.Request.newBuilder().setRoomId(roomInfo.getRoomId()).setUid(selectedModel.getUid())
                    .setVideoFlag(!selectedVideoOn ? 2 : 1).build()));
            Logger.d(TAG, "videoSwitch value=" + selectedVideoOn + " currentSelectedModel " + selectedModel);
        }
    }

    /**
     * Works like toggleVideo for voice: voice flag 1 for on, 2 for off.
     */
    public void toggleVoice() {
        selectedVoiceOn = !selectedVoiceOn;
        getManager().showToastSys(SafeStringFormatter.format(getManager().getString(selectedVoiceOn ? R.string.multi_voice_open_for_author : R.string.multi_voice_close_for_author), Integer.valueOf(selectedModel.getIndex())));
        refreshVoiceControlItem();
        if (roomInfo != null) {
            getManager().sendMessage(getManager().obtainMessage(2061, RoomChangeMultiliveStatus.Request.newBuilder().setRoomId(roomInfo.getRoomId()).setUid(selectedModel.getUid())
                    .setVoiceFlag(!selectedVoiceOn ? 2 : 1).build()));
        }
    }

    public void roomOutUser() {
        // The host in a LiveShowDc kicks the user straight away. Any other user confirms first,
        // then sends out-request 7024 with action type 3, its own uid as cid and the seat uid as
        // rid.
        if (isAuthor && getManager().getDC() instanceof LiveShowDc) {
            //直接踢出
            ((LiveShowDc) getManager().getDC()).kickOutUser((int) selectedModel.getUid());
            Logger.d(TAG, " roomOut 主播 踢出了用户 " + selectedModel + getDebugInfo());
        } else {
            Logger.d(TAG, "roomOut 场控 踢出用户弹窗确认 " + getDebugInfo());
            getManager().showAlert(R.string.hint, R.string.conference_kickout, R.string.cancel, R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            MultiOutRequest multiOutRequest = new MultiOutRequest(RoomNormalMultiliveout.Request.newBuilder()
                                    .setRoomId(getRoomId()).setActionType(3).setCid(UserPreferences.getUserId()).setRid(selectedModel.getUid()).build(), 0);
                            Logger.d(TAG, "roomOut 场控 踢出了用户  multiOutRequest = " + multiOutRequest + " ,currentSelectedModel = " + selectedModel + getDebugInfo());
                            sendMsg(7024, multiOutRequest);
                            dialog.dismiss();
                        }
                    });
        }
    }

    /** The room's kick (LiveRoomBase.kickOutUser) carries no conference id; 0 as the seat code passes it. */
    public void kickOutUser(int userId) {
        // Conference id 0 is passed on.
        kickOutUser(userId, 0L);
    }

    /**
     * Only the host acts. In a multi-live room the seat is cleared locally, and deleteUser sends
     * the out-request; the timer is then cancelled. In other rooms the out-request is sent
     * directly.
     */
    public void kickOutUser(int userId, long cid) {
        if (isAuthor) {
            Logger.d(TAG, "kickOutUser " + userId);
            if (isMultiLive()) {
                deleteUser(userId, cid);
                removeDeleteCallback(userId);
            } else {
                sendMsg(7024, new MultiOutRequest(RoomNormalMultiliveout.Request.newBuilder()
                        .setRoomId(getRoomId()).setCid(cid).setActionType(1)
                        .setRid(userId).build(), 0));
                Logger.d(TAG, "kickOutUser 普通直播间直接踢出 " + userId);
            }

        }
    }

    /**
     * Shows the notice popup filled with the current title.
     */
    public void showBroadcastPop() {
        getLiveMultiShareHelper().setContent(getBroadcastTitle()).show();
    }

    /**
     * Uses the helper's top view when it has one; otherwise each call inflates a new host layout.
     */
    private View getAuthorView() {
        View view = layoutHelper.getMultiVoiceTopView();
        return view == null ? LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_live_list_item_voice_ahthor, null) : view;
    }

    /**
     * Built once, with the room id and role known on first use.
     */
    public RoomNoticePopup getLiveMultiShareHelper() {
        if (inviteShareHelper == null) {
            inviteShareHelper = new RoomNoticePopup(getManager(), rootView, isAuthor, "", getRoomId());
        }
        return inviteShareHelper;
    }

    /**
     * The host gets its own title. A viewer gets the room notice, then the stored title, and
     * finally the default built from the host's name, which leaves the title as it was if that
     * name is empty.
     */
    private String getBroadcastTitle() {
        if (isAuthor) {
            return broadcastTitle;
        } else if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getNotice())) {
            return roomInfo.getNotice();
        } else if (!TextUtils.isEmpty(broadcastTitle)) {
            return broadcastTitle;
        } else {
            loadBroadcastTitle();
            return broadcastTitle;
        }
    }


    /**
     * Reacts only to the host's profile. It rebuilds the default title when the title is empty, or
     * when a title is set but the room has no notice, and refreshes the host seat's frame, VIP
     * grade and premium info.
     */
    @Override
    public void updateProfile(ProfileModel profile) {
        super.updateProfile(profile);
        if (authorModel != null && profile != null && profile.getUidLong() == getAuthorUid()) {
            if (!TextUtils.isEmpty(broadcastTitle) && roomInfo != null && TextUtils.isEmpty(roomInfo.getNotice())) {
                loadBroadcastTitle();
                authorModel.setBroadcast(getBroadcastTitle());
                Logger.d(TAG, "onProfileResponse update broadcast");
            } else if (TextUtils.isEmpty(broadcastTitle)) {
                loadBroadcastTitle();
                authorModel.setBroadcast(getBroadcastTitle());
                Logger.d(TAG, "onProfileResponse update broadcast");
            }
            authorModel.setAvatarFrameInfo(profile.getFixedAvatarFrameInfo());
            authorModel.setVipGrade(com.ixdevex.uplive.live.base.LiveBaseUtil.getVipGrade(profile.getLabelList()));
            authorModel.setPremiumInfo(profile.getPremiumInfo());
            authorModel.refreshView();
        }
    }

    /**
     * The title keeps its old value when the host name is empty.
     */
    private void loadBroadcastTitle() {
        if (!TextUtils.isEmpty(getAuthorUserName())) {
            broadcastTitle = SafeStringFormatter.format(getManager().getString(R.string.broad_defalut), getAuthorUserName());
        }
    }

    /**
     * Stores the title and shows it on the host seat.
     */
    public void setBroadcastTitle(String title) {
        broadcastTitle = title;
        if (authorModel != null) {
            authorModel.setBroadcast(broadcastTitle);
        }
    }

    private void setAuthorBroadcast(String broadcastTitle) {
        if (authorModel != null) {
            authorModel.setBroadcast(broadcastTitle);
        }
    }

    /**
     * Rotation and similar changes resize the area and rebuild every seat view from the current
     * models.
     */
    @Override
    public void onConfigChanged(Configuration configuration) {
        super.onConfigChanged(configuration);
        if (isMultiLive()) {
            updateMultiViewSize();
            refreshMultiItems();
        }
    }

    /**
     * The game mode chooses the holder types and the cell sizes, so a room type change moves the
     * stub and rebuilds all seat views.
     */
    @Override
    public void onRoomTypeChanged(LiveEvent event) {
        super.onRoomTypeChanged(event);
        try {
            Logger.d("LiveRoomGame", "change room type int LiveMulti " + event);
            if (isMultiLive()) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) multiStub.getLayoutParams();
                params.topMargin = layoutHelper.getTopMarginPx(getManager().getContext());
                multiStub.setLayoutParams(params);
            }
            refreshMultiItems();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Counts every occupied seat, the host included. For example, a host with two guests gives 3.
     */
    public int getCurrentMultiCount() {
        int count = 0;
        for (LiveMultiModel multiModel : multiModels) {
            if (multiModel.getUid() > 0L) {
                count++;
            }
        }
        Logger.d(TAG, "getCurrentMultiCount count 当前连麦人数 " + count + " getAuthorUid " + getAuthorUid() + " getAuthorUserName " + getAuthorUserName());
        return count;
    }

    /**
     * Only the no-permission code gives feedback.
     */
    public void onPermissionResponse(ResultResponse.Result ret) {
        if (ret != null && ret.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION) {
            getManager().showToastShort(R.string.live_no_permision);
        }
    }

    /**
     * Quits without switching seats.
     */
    public boolean tryQuitMultiLive(boolean needPayTrip) {
        return tryQuitMultiLive(needPayTrip, false);
    }

    /**
     * Returns Unit (null) because the dialog factory takes Kotlin function actions.
     */
    private Unit dismissDownWheatDialog() {
        if (downWheatDialog != null) {
            downWheatDialog.dismiss();
        }
        return null;
    }

    /**
     * Closes the dialog and posts RoomEvent(3).
     */
    private Unit cancelDownWheat() {
        if (downWheatDialog != null) {
            downWheatDialog.dismiss();
        }
        EventBusUtils.post(new RoomEvent(3));
        return null;
    }

    /**
     * Asks a seated user about leaving the seat. The dialog is built once and shown only if it is
     * not already visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameDownWheat(DownWheatEvent event) {
        if (!isSelfInMultiList()) {
            return;
        }
        try {
            if (downWheatDialog == null) {
                downWheatDialog = DialogFactory.createConfirmDialog(getManager().getContext(), R.string.down_wheat_title, R.string.leave_the_game_down_wheat,
                        R.string.chat_for_while, R.string.down_wheat_now, () -> dismissDownWheatDialog(), () -> cancelDownWheat());
            }
            if (downWheatDialog != null && !downWheatDialog.isShowing()) {
                downWheatDialog.show();
                VdsAgent.showDialog(downWheatDialog);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Starts a seat quit. Message 4165 goes out first when a non-draw-guess game is in status 1 or
     * 4. Returns true only when the confirmation alert for a seated user was shown.
     */
    public boolean tryQuitMultiLive(boolean needPayTrip, boolean isSwitchWheat) {
        if (gameMode != GameMode.DrawGuessMode.INSTANCE) {
            if (gameStatus == 1 || gameStatus == 4) {
                getManager().sendEmptyMessage(4165);
            }
        }
        // A paid quit during a game (other than draw-guess) first asks to confirm the forfeit and
        // returns false.
        if (needPayTrip && GameTypeUtils.isGaming(gameStatus) && gameMode != GameMode.DrawGuessMode.INSTANCE) {
            //游戏中退出需要确认
            Logger.i("HalfScreenGame", "quitMultiLive");
            if (quitGameDialog == null) {
                quitGameDialog = DialogFactory.createConfirmDialog(getManager().getContext(), R.string.to_quit_race, R.string.leave_after_the_game, R.string.continue_the_game, R.string.admit_defeat_leave, () -> cancelQuitGame(), () -> confirmQuitGame(needPayTrip, isSwitchWheat));
            }
            if (!quitGameDialog.isShowing()) {
                quitGameDialog.show();
                VdsAgent.showDialog(quitGameDialog);
            }
            return false;
        } else if (isSelfInMultiList()) {
            int hintID = layoutHelper.getQuitHintRes(needPayTrip);
            int buttonText = layoutHelper.getOkLabelRes(needPayTrip);
            this.addDialog(getManager().showAlert(R.string.hint, hintID, buttonText, R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            sendVideoChatEnd(needPayTrip, isSwitchWheat);
                        }
                    }, null));
            // A user who holds a seat but is not connected yet leaves without asking, through
            // message 7020 with arg1 1.
            return true;
        } else if (isInMultiList(UserPreferences.getUserId())) {
            //连接中有用户状态处理
            getManager().sendMessage(getManager().obtainMessage(7020, 1, 0, null));

        } else if (needPayTrip) {
            layoutHelper.sendResetMessage();
        }
        return false;
    }

    private Unit cancelQuitGame() {
        if (quitGameDialog != null) {
            quitGameDialog.dismiss();
        }
        return null;
    }

    /**
     * The forfeit was confirmed: 4165 is sent, then the same steps as tryQuitMultiLive run without
     * the dialog.
     */
    private Unit confirmQuitGame(boolean needPayTrip, boolean isSwitchWheat) {
        if (quitGameDialog != null) {
            quitGameDialog.dismiss();
        }
        getManager().sendEmptyMessage(4165);
        if (isSelfInMultiList()) {
            sendVideoChatEnd(needPayTrip, isSwitchWheat);
        } else if (isInMultiList(UserPreferences.getUserId())) {
            //连接中有用户状态处理
            getManager().sendMessage(getManager().obtainMessage(7020, 1, 0, null));
        } else if (needPayTrip) {
            layoutHelper.sendResetMessage();
        }
        return null;
    }

    /**
     * Chooses the action type sent as arg1 of message 7020. A seat switch gives 2, otherwise a
     * paid quit gives 1, otherwise the helper's voice layout mode is used.
     */
    private void sendVideoChatEnd(boolean needPayTrip, boolean isSwitchWheat) {
        AnalyticsTracker.onEvent("chatroom_videochat_user_end");
        int actionType = layoutHelper.getVoiceLayoutMode();
        if (isSwitchWheat) {
            actionType = 2;
        } else if (needPayTrip) {
            actionType = 1;
        }
        getManager().sendMessage(getManager().obtainMessage(7020, actionType, 0, null));
    }

    @Override
    public boolean shouldTakePress() {
        // For a viewer in the foreground, the back press is taken whenever the quit confirmation
        // was shown.
        if (!isAuthor && isForeground && tryQuitMultiLive(false)) {
            return true;
        }
        return super.shouldTakePress();
    }

    /**
     * Applying a new room info may first clear the seats (a helper flag decides), then builds
     * them, places cached views, and sets the host title from the notice or from the user-name
     * default.
     */
    @Override
    public void setRoomInfo(RoomInfoModel info) {
        super.setRoomInfo(info);
        if (info != null) {
            Logger.d(TAG, "setCurrentUserRoomInfo " + info.getUid());
            if (LiveMultiLayoutHelper.Companion.getClearMultiItemsOnSetRoomInfo()) {
                clearMultiModels();
            }
            initMultiView();
            checkCachedVideoViews();
            broadcastTitle = info.getNotice();
            if (TextUtils.isEmpty(broadcastTitle)) {
                broadcastTitle = SafeStringFormatter.format(getManager().getString(R.string.broad_defalut), getUserInfo().getUserName());
            }
            if (authorModel != null) {
                authorModel.setBroadcast(broadcastTitle);
            }
            refreshBroadcastModel();
        }
    }

    public void refreshBroadcastModel() {
        if (authorModel != null) {
            authorModel.setBroadcast(broadcastTitle);
        }
    }

    /**
     * 检查缓存的视频view
     */
    private void checkCachedVideoViews() {
        // Each cache entry is removed before matching. An entry whose uid holds no seat is
        // dropped, and a seat that already has a view keeps it.
        if (!isMultiLive() || videoViewCache == null || videoViewCache.isEmpty() || !CollectionUtils2.isNotEmpty(multiModels)) {
            return;
        }
        for (Iterator<Integer> iterator = videoViewCache.keySet().iterator(); iterator.hasNext(); ) {
            int uid = iterator.next();
            View view = videoViewCache.get(uid);
            iterator.remove();
            Logger.d(TAG, "checkCacheView 缓存的uid " + uid + " view " + (view == null ? "为空" : "不为空"));
            for (LiveMultiModel multiModel : multiModels) {
                if (multiModel.getUid() == uid) {
                    if (multiModel.getVideoView() == null) {
                        // The seat is joined and USING as soon as its view is attached.
                        multiModel.setJoined(true);
                        multiModel.setState(LiveMultiModel.State.USING);
                        multiModel.setVideoView(view);
                        Logger.d(TAG, "checkCacheView 为缓存view找到位置 设置 model = " + multiModel);
                        break;
                    } else {
                        Logger.d(TAG, " checkCacheView当前用户已经有了视频view 不需要再次添加 model = " + multiModel);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 点击麦位
     */
    /** A seat view's tap (ItemListener) carries its LiveMultiModel. */
    @Override
    public void onItemClick(Object model) {
        if (model instanceof LiveMultiModel) {
            onMultiItemClick((LiveMultiModel) model);
        }
    }

    /**
     * Routes a seat tap by role. Message 1032 is always sent first. The user's own seat sends 2059
     * and highlights it. The host opens controls for an occupied seat, or the share flow for an
     * empty one. A viewer requests a free seat, opens room info for the host seat, gets controls
     * as a manager, or opens the user's card.
     */
    public void onMultiItemClick(LiveMultiModel model) {
        Logger.d(TAG, "onItemClick model " + model);
        getManager().sendEmptyMessage(1032);
        if (model.getUid() == UserPreferences.getUserId()) {
            //点击自己头像
            sendShowSelfControlMsg();
            selectModelByUid(model.getUid());
            Logger.d(TAG, "onItemClick showControlSelfPop model " + model);
        } else if (isAuthor) {
            if (model.getUid() > 0L) {
                showControlPop(model);
                selectModelByUid(model.getUid());
                Logger.d(TAG, "onItemClick showControlOtherPop model " + model);
            } else {
                //空麦主播弹出分享弹窗
                EventBusUtils.post(new ShareEvent());
                Logger.d(TAG, "onItemClick show share pop model " + model);
            }
        } else {
            // Viewers' taps do nothing while isFirstLoad() is false.
            if (!isFirstLoad()) {
                return;
            }
            // An empty seat, or one in FREE state, is a join request. It is blocked while the room
            // intercepts clicks or the user must log in first.
            if (model.getUid() <= 0L || model.getState() == LiveMultiModel.State.FREE) {
                if (roomData != null && roomData.isInterceptClick()) {
                    return;
                }
                if (com.ixdevex.uplive.init.login.ui.LoginChecker.needLogin(getManager().getContext())) return;

                if (isManager && !isInMultiList(UserPreferences.getUserId())) {
                    //场控申请
                    getManager().showAlert(R.string.hint, R.string.multi_control_join_hint, R.string.cancel, R.string.ok, null, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // Manager request: message 7001 with the user's own uid and type 2.
                            getManager().sendMessage(getManager().obtainMessage(7001,
                                    new ConferenceInviteRequest(Constant.UserInfo.newBuilder().
                                            setUId(UserPreferences.getUserId()).build(), 2, false)));
                            Logger.d(TAG, "onItemClick is room counrol  request join " + getDebugInfo());
                        }
                    });
                } else {
                    //发送请求到主播
                    getManager().sendEmptyMessage(4077);
                    Logger.d(TAG, "onItemClick request join " + getDebugInfo());
                }
            } else {
                if (model.getUid() == getAuthorUid()) {
                    onAuthorItemClick(model);
                    Logger.d(TAG, "onItemClick onAuthorItemClick model " + model);
                } else if (isManager && model.getUid() != getAuthorUid()) {
                    showControlPop(model);
                    selectModelByUid(model.getUid());
                } else if (model.getState() == LiveMultiModel.State.PREPARE) {
                    // A user who is still preparing only has their room info requested; the seat
                    // is not highlighted.
                    requestRoomInfo(model.getUid());
                    Logger.d(TAG, "onItemClick setItemSelected showProfilePop model " + model);
                } else {
                    selectModelByUid(model.getUid());
                    // Message 2052 carries the seat model.
                    getManager().sendMessage(getManager().obtainMessage(2052, model));
                    Logger.d(TAG, "onItemClick setItemSelected model " + model);
                }
            }
        }
    }

    /**
     * Highlights the seat with the uid and dims all others. For example, with uid on seat 3, seat
     * 3 is selected and the other eight are dimmed. A uid that holds no seat dims all nine.
     */
    public void selectModelByUid(long uid) {
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel model : multiModels) {
                if (model.getUid() == uid) {
                    model.setSelected(true);
                    model.setDimmed(false);
                } else {
                    model.setSelected(false);
                    model.setDimmed(true);
                }
                model.refreshView();
            }
        }
    }

    public List<LiveMultiModel> getMultiModels() {
        return multiModels;
    }

    /**
     * In a multi-live room the invitee gets a seat first, then the list is built, including that
     * seat.
     */
    public List<MultiliveUserOuterClass.MultiliveUser> refreshUsersFor(Constant.UserInfo userInfo) {
        if (isMultiLive()) {
            findIndexForInvitedUser(userInfo);
        }
        return buildMultiUserList();
    }

    /**
     * Returns 0 when the uid holds no seat, the same value as the host seat.
     */
    public int getIndexByUid(int uid) {
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel model : multiModels) {
                if (model.getUid() == uid) {
                    return model.getIndex();
                }
            }
        }
        return 0;
    }

    /**
     * 在本地维护麦位数据
     *
     * @param userInfo
     */
    private void findIndexForInvitedUser(Constant.UserInfo userInfo) {
        // Gives an invited user the first seat with uid 0, in list order, marks it PREPARE and
        // starts the 60 s timer with a hint naming the user. Nothing changes if the user already
        // holds a seat or no seat is free. For example, with seats 1 and 2 taken, the user gets
        // seat 3.
        long uid = userInfo.getUId();
        Logger.d(TAG, "findAIndexForUser userInfo = " + userInfo);
        if (CollectionUtils2.isNotEmpty(multiModels) && uid > 0L) {
            boolean existedInList = false;
            for (LiveMultiModel model : multiModels) {
                if (model.getUid() == uid) {
                    existedInList = true;
                    break;
                }
            }
            if (!existedInList) {
                for (LiveMultiModel model : multiModels) {
                    if (model.getUid() == 0L) {
                        model.setUid(uid);
                        model.setState(LiveMultiModel.State.PREPARE);
                        //部分聊天室游戏只加载了语音
                        if (chatController != null && chatController.isAudioOnly()) {
                            model.setVideoOn(false);
                        }
                        startDelayDeleteUser(uid, SafeStringFormatter.format(getManager().getString(R.string.multi_join_remove_hint), userInfo.getUserName()));
                        Logger.d(TAG, "findAIndexForUser 邀请用户 分配位置 " + model.getIndex() + " ,userInfo = " + userInfo);
                        break;
                    }
                }
            }

        }

    }

    /**
     * 取出暂存的推流状态
     */
    private CharmInfo getUserInfoById(long uid) {
        // Read-once: the entry is removed whether or not it existed.
        if (pendingStates != null) {
            CharmInfo state = pendingStates.get(uid);
            if (state != null) {
                Logger.d(TAG, "检查缓存状态 cachestate uid" + uid);
            }
            pendingStates.remove(uid);
            return state;
        }
        return null;
    }

    @Override
    public void resetState() {
        super.resetState();
        broadcastTitle = null;
        Logger.d(TAG, "release");
        if (CollectionUtils2.isNotEmpty(pendingRunnables)) {
            for (Runnable pendingRunnable : pendingRunnables) {
                getManager().removeCallbacks(pendingRunnable);
            }
        }
        // This runs before clearMultiModels, because afterwards the seat lookup can no longer find
        // the user.
        if (!isAuthor && isInMultiList(UserPreferences.getUserId())) {
            //移除自己连麦
            Logger.d(TAG, "release in list  multi out ");
            getManager().sendEmptyMessage(7021);
        }
        multiListUsers = null;
        authorModel = null;
        clearMultiModels();
        if (multiContainer != null) {
            multiContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(multiContainer, View.GONE);
        }
        if (callBackMap != null && !callBackMap.isEmpty()) {
            for (Long userId : callBackMap.keySet()) {
                getManager().removeCallbacks(callBackMap.get(userId));
            }
            callBackMap.clear();
        }
        if (videoViewCache != null && !videoViewCache.isEmpty()) {
            videoViewCache.clear();
        }
        prizeFlag = false;

        dismissAllPops();
        isPrizing = false;
        turnTableConfig = null;
        releaseSpinHelper();
        getManager().removeCallbacks(clearGameDataRunnable);
        updateIndexTime = 0L;
    }

    /**
     * 清除麦位数据
     */
    private void clearMultiModels() {
        // Releases each model and sets the list to null, so the next initMultiView builds nine new
        // ones. The views are removed even when the list was already empty.
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                multiModel.release();
            }
            multiModels.clear();
            multiModels = null;
        }
        if (multiGroup != null) {
            multiGroup.removeAllViews();
        }
    }

    /**
     * True when any guest seat (index above 0) holds a uid.
     */
    public boolean hasJoinedUser() {
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel model : multiModels) {
                if (model.getIndex() > 0 && model.getUid() > 0L) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Attaches or detaches a user's stream view. Seats are built first if missing. A matching seat
     * becomes USING on join and USER_LEAVE on leave. A join with no seat is cached, or, for the
     * host after the first list response, kicked at once.
     */
    public void setVideoView(int userId, View videoView, boolean opened) {
        if (CollectionUtils2.isEmpty(multiModels)) {
            initMultiView();
        }
        Logger.d(TAG, "setVideoView 用户 uid" + userId + " isJoin = " + opened);
        LiveMultiModel model;
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            boolean found = false;
            for (int i = 0; i < multiModels.size(); i++) {
                model = multiModels.get(i);
                if (model.uid == userId) {
                    found = true;
                    Logger.d(TAG, "setVideoView 用户 uid" + userId + " 视频接入,找到位置 index " + model.getIndex());
                    // The joined flag turns on for every join. On leave it turns off only for
                    // guests, so the host seat stays joined.
                    if (opened || model.getIndex() > 0) {
                        model.setJoined(opened);
                    }
                    if (!opened) {
                        model.setState(LiveMultiModel.State.USER_LEAVE);
                    } else {
                        model.setState(LiveMultiModel.State.USING);
                    }
                    model.setVideoView(videoView);
                    if (chatController != null && chatController.isAudioOnly()) {
                        //部分游戏聊天室只打开了语音
                        model.setVideoOn(false);
                    }
                    Logger.d(TAG, "setVideoView after update model = " + model);
                    break;
                }
            }
            // A leave with no seat changes nothing.
            if (!found && opened) {
                Logger.d(TAG, "setVideoView 用户 uid" + userId + "接入未找到位置,缓存view");
                if (isAuthor) {
                    if (prizeFlag) {
                        Logger.d(TAG, "setVideoView 主播端 已经请求过列表接口 踢出 用户 uid" + userId);
                        ((LiveShowDc) getManager().getDC()).kickOutUserNow(userId, 0L);
                    } else {
                        Logger.d(TAG, "setVideoView 主播端 还没有请求过列表接口 保留 用户 uid" + userId);
                        cacheVideoView(userId, videoView);
                    }
                } else {
                    cacheVideoView(userId, videoView);
                }
            }
        }
    }

    /**
     * 更改麦位状态
     */
    private void updateControlPop(long userId) {
        // Refreshes the popup's icons, enabled states and status text when the changed uid is the
        // selected seat and the popup exists.
        Logger.d(TAG, "updateControlPop currentSelectedModel = " + selectedModel + " update uid = " + userId);
        if (selectedModel != null && selectedModel.getUid() == userId && controlPop != null) {
            if (videoControlItem != null) {
                videoControlItem.setIcon(selectedModel.isControlEnabled() ? (selectedVideoOn ? R.mipmap.live_multi_camera_control_on : R.mipmap.live_multi_camera_control_off) : R.mipmap.live_multi_camera_control_unable);
                videoControlItem.setEnabled(selectedModel.isControlEnabled());
            }
            if (voiceControlItem != null) {
                voiceControlItem.setIcon(selectedModel.isControlEnabled() ? (selectedVoiceOn ? R.mipmap.preview_live_voice : R.mipmap.live_no_voice) : R.mipmap.live_multi_mac_control_unable);
                voiceControlItem.setEnabled(selectedModel.isControlEnabled());
            }
            if (giftControlItem != null) {
                giftControlItem.setIcon(selectedModel.isControlEnabled() ? R.mipmap.wheat_icon_gift : R.mipmap.wheat_icon_gift_unable);
                giftControlItem.setEnabled(selectedModel.isControlEnabled());
            }
            if (controlAdapter != null) {
                controlAdapter.notifyDataSetChanged();
            }
            updateStatusText();
        }
    }

    /**
     * 检测麦上但未推流的用户，踢出并上报最新麦位
     */
    private void checkVideoPushFailUsers() {
        // Host only, and once per connection. It needs the room's stream user set, the seats, a
        // first list response and a first join. Each guest, other than the user's own seat, who
        // has a seat but no stream and is not in PREPARE is kicked and cleared. If any is, new
        // positions are reported.
        if (!isAuthor || videoCheckDone) {
            return;
        }
        Set<Integer> videoUsers = null;
        if (getManager().mainDC != null && getManager().mainDC instanceof LiveRoomBase) {
            videoUsers = ((LiveRoomBase) getManager().mainDC).getVideoUserIds();
        }
        // videoCheckDone stays false when returning here, so a later call tries again.
        if ((videoUsers == null || videoUsers.size() <= 0 || !CollectionUtils2.isNotEmpty(multiModels)) || !prizeFlag || !userJoined) {
            return;
        }
        boolean needRoomout = false;
        for (LiveMultiModel multiModel : multiModels) {
            if (multiModel.getUid() <= 0L || multiModel.getUid() == UserPreferences.getUserId()) {
                continue;
            }
            boolean find = false;
            for (Integer user : videoUsers) {
                // The Integer is unboxed and compared with the long uid by value.
                if (user == multiModel.getUid()) {
                    find = true;
                }
            }
            if (!find && multiModel.getState() != LiveMultiModel.State.PREPARE) {
                Logger.d(TAG, "checkVideoPushFailUser 用户未在zego连麦列表 uid " + multiModel.getUid() + " state " + multiModel.getState());
                ((LiveShowDc) getManager().getDC()).kickOutUserNow((int) multiModel.getUid(), 0L);
                multiModel.clear();
                needRoomout = true;
            }
        }
        if (needRoomout) {
            Logger.d(TAG, "主播端第一次userjoin,实际推流与缓存列表不符,删除并上报最新位置");
            reportMultiPositions();
        }
        videoCheckDone = true;
    }

    /**
     * 上报麦位
     */
    public void reportMultiPositions() {
        // Host only. Sends message 2057 with all nine seats' uid and index; it needs room info.
        if (isAuthor && CollectionUtils2.isNotEmpty(multiModels)) {
            Logger.d(TAG, "上报位置 " + describeAllModels());
            List<MultiliveUserOuterClass.MultiliveUser> multiliveUsers = buildMultiUserList();
            if (roomInfo != null) {
                getManager().sendMessage(getManager().obtainMessage(2057, RoomAnchorMultiliveReport.Request.newBuilder().setRoomId(roomInfo.getRoomId()).addAllMultiliveUsers(multiliveUsers).build()));
            }
        }
    }

    @Override
    public void onLiveHouseRoomChange() {
        super.onLiveHouseRoomChange();
        Logger.d(TAG, "onLiveHouseRoomChange multi holder authorInfo =" + getDebugInfo());
        // A new room starts with fresh seat state.
        resetState();
    }

    /**
     * 用于异步刷新view
     *
     * @param model
     */
    public void refreshModelLater(LiveMultiModel model) {
        // Posts a redraw to the next loop pass and tracks it so resetState can cancel it. The seat
        // is redrawn only if its uid still holds a seat when the redraw runs.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                pendingRunnables.remove(this);
                if (isInMultiList(model.getUid())) {
                    model.refreshView();
                }
            }
        };
        pendingRunnables.add(pendingRunnable);
        getManager().post(pendingRunnable);
    }

    /**
     * 描述信息
     *
     * @return
     */
    public String describeAllModels() {
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (LiveMultiModel model : multiModels) {
                stringBuffer.append("[");
                stringBuffer.append(model.toString());
                stringBuffer.append("] ");
            }
            return stringBuffer.toString();
        }
        return "";
    }

    @Override
    public void initViews(View view) {
        // The inflate listener attaches only if setInflateListener was called before this.
        super.initViews(view);
        multiStub = view.findViewById(R.id.multiStub);
        if (inflateListener != null) {
            multiStub.setOnInflateListener(inflateListener);
        }
        LiveFrameLayout flLiveRoot = view.findViewById(R.id.flLiveRoot);
        // Seat taps come through onSingleTapUp on the room's root layout.
        flLiveRoot.addTouchEventListener(this);
        initMultiView();
    }

    @Override
    public void onExit() {
        super.onExit();
        // In a multi-live room with the keyboard closed, focus moves to the host holder's focus
        // view.
        if (isMultiLive() && !isShowingKeyBoard() && CollectionUtils2.isNotEmpty(multiModels)) {
            LiveMultiModel multiModel = multiModels.get(0);
            if (multiModel.getHolder() != null && multiModel.getHolder() instanceof BroadcastViewHolder) {
                ((BroadcastViewHolder) multiModel.getHolder()).getFocusView().requestFocus();
            }
        }

    }

    @Override
    public void setViewsVisible(boolean visible) {
        super.setViewsVisible(visible);
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel multiModel : multiModels) {
                multiModel.setVisible(visible);
            }
        }
    }

    public void setInflateListener(ViewStub.OnInflateListener inflateListener) {
        this.inflateListener = inflateListener;
    }

    @Override
    public void onLiveListChanged(LiveListModel model) {
        super.onLiveListChanged(model);
        // A change of live list can switch the room type, so the seat area is rebuilt or reset.
        initMultiView();
    }

    public void setPrizeFlag(boolean flag) {
        prizeFlag = flag;
    }

    public boolean isPrizeFlag() {
        return prizeFlag;
    }

    @Override
    public void onProgress(int uid, float progress) {
        try {
            if (isPking()) {
                roomData.getRoomDc().getPkHolder().onProgress(uid, progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "onVolumeDetect error " + e.getMessage());
        }
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel model : multiModels) {
                if (model.getUid() == uid) {
                    model.setSpeaking(progress > 10.0F);
                    refreshModelLater(model);
                    break;
                }
            }
        }
    }

    /**
     * Routes a multi-live broadcast by type. 11 is a seat list, 17 a kick by a room manager (host
     * only), 21 to 23 the turntable invite, cancel and result, 3 and 13 a user who refused or
     * left. Every message is then also passed to the interaction helper.
     */
    public void handleMultiLiveMsg(ChatMessage message) {
        final ConnectorSystem.MultiliveMsg msg = (ConnectorSystem.MultiliveMsg) message.getMessage();
        switch (msg.getType()) {
            case 11:
                Logger.d(TAG, "handleMultiLiveMsg 收到连麦列表广播消息 " + describeMultiEntries(msg.getMultiLiveEntrysList()));
                onMultiLiveEntriesUpdate(msg.getMultiLiveEntrysList(), msg.getContent());
                break;
            case 17: {
                //场控踢人
                if (!TextUtils.isEmpty(msg.getContent())) {
                    Logger.d(TAG, "MULTILIVE_TYPE_KICK_OUT_USER_BY_CONTROL multiliveMsg.getContent() = " + msg.getContent());
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(msg.getContent()).getAsJsonObject();
                    // The cid value is read but not kept. A missing rid stays 0.
                    if (jsonObject.has("cid")) {
                        jsonObject.get("cid").getAsLong();
                    }
                    long rid = 0L;
                    if (jsonObject.has("rid")) {
                        rid = jsonObject.get("rid").getAsLong();
                    }
                    if (isAuthor) {
                        onUserTurnTableKick(rid, message.getUserInfo());
                    }
                }
                break;
            }
            case 21:
                handleTurnTableInviteMsg(msg.getContent());
                break;
            case 22:
                handleTurnTableCancelMsg(msg.getContent());
                break;
            case 23: {
                //抽奖结果
                boolean showingKeyboardInput = isShowingInputBottom();
                Logger.d(TAG, "handleMultiLiveMsg is showing keyboard " + isShowingKeyBoard() + " isShowingKeyBoardInput " + isShowingInputBottom());
                hideKeyboard();
                if (showingKeyboardInput) {
                    getManager().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleTurnTableResultMsg(msg.getContent());
                        }
                    }, 500L);
                    break;
                }
                handleTurnTableResultMsg(msg.getContent());
                break;
            }
            //有用户拒绝或者退出
            case 3:
            case 13:
                Logger.d(TAG, "handleMultiLiveMsg 用户拒绝或者用户主动退出 " + msg.getUserInfo().getUId() + " type " + msg.getType());
                // The timer is cancelled first so it cannot fire on the cleared seat later.
                removeDeleteCallback(msg.getUserInfo().getUId());
                deleteUser(msg.getUserInfo().getUId(), 0L);
                break;
            default:
                break;
        }
        getInteractionHelper().handleMultiLiveMsg(message);
    }


    /**
     * A host in a LiveShowDc kicks right away, passing the sender's uid as cid.
     */
    private void onUserTurnTableKick(long userId, Constant.UserInfo userInfo) {
        Logger.d(TAG, "场控通过主播踢出了用户 " + userId + " ,userInfo = " + userInfo);

        if (isAuthor && getManager().getDC() instanceof LiveShowDc && userInfo != null) {
            ((LiveShowDc) getManager().getDC()).kickOutUserNow((int) userId, userInfo.getUId());
        }
    }

    /**
     * Ends the invitation (state and timeout), then shows the failure popup with the limit number;
     * limitNum defaults to 0.
     */
    private void handleTurnTableCancelMsg(String content) {
        turnTableConfig = null;
        getManager().removeCallbacks(clearGameDataRunnable);
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(content).getAsJsonObject();
        int limitNum = 0;
        if (jsonObject.has("limitNum")) {
            limitNum = jsonObject.get("limitNum").getAsInt();
        }
        if (turnTableResultPop == null) {
            turnTableResultPop = new TurnTableResultPop(getManager(), rootView);
        }
        turnTableResultPop.setPicResId(R.mipmap.live_pop_failed).setTitle(R.string.turntable_inviet_pop_fail_title)
                .setContent(SafeStringFormatter.format(getManager().getString(R.string.turntable_inviet_pop_fail_content), limitNum))
                .show();
        Logger.d(TAG, "handleTurnTableCancelMsg show resultPop content " + content);
    }

    /**
     * Shows a received invitation. The room's turntable shares are built from the message only if
     * the room has none yet. The user's own invitation returns before the state is stored.
     * Otherwise the popup shows with a countdown, and the state clears after delayTime seconds.
     */
    private void handleTurnTableInviteMsg(String content) {
        dismissSpinPop();
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(content).getAsJsonObject();
        TurnTableConfig config = new TurnTableConfig();
        // roomInfo must be set, because it is read without a check here.
        if (roomInfo.getTurnTable() == null) {
            RoomTurnTableOuterClass.RoomTurnTable.Builder builder = RoomTurnTableOuterClass.RoomTurnTable.newBuilder();
            if (jsonObject.has("firstPrizeShare")) {
                builder.setFirstPrizeShare(jsonObject.get("firstPrizeShare").getAsInt());
                config.setFirstShare(builder.getFirstPrizeShare());
            }
            if (jsonObject.has("secondPrizeShare")) {
                builder.setSecondPrizeShare(jsonObject.get("secondPrizeShare").getAsInt());
                config.setSecondShare(builder.getSecondPrizeShare());
            }
            if (jsonObject.has("thirdPrizeShare")) {
                builder.setThirdPrizeShare(jsonObject.get("thirdPrizeShare").getAsInt());
                config.setThirdShare(builder.getThirdPrizeShare());
            }
            roomInfo.setTurnTable(builder.build());
        }
        if (jsonObject.has("userName")) {
            config.setUserName(jsonObject.get("userName").getAsString());
        }
        if (jsonObject.has("turntableFee")) {
            config.setTurntableFee(jsonObject.get("turntableFee").getAsInt());
        }
        if (jsonObject.has("uid") && UserPreferences.getUserId() == jsonObject.get("uid").getAsLong()) {
            //自己发出的邀请不处理
            return;
        }
        turnTableConfig = config;
        sendEmptyMsg(4124);
        if (turnTableInvitePop == null) {
            turnTableInvitePop = new TurnTableInvitePop(getManager(), rootView, roomInfo.getTurnTable());
        }
        turnTableInvitePop.updateTurnTable(roomInfo.getTurnTable());
        // The delay is read before the popup is shown, so the countdown uses it. Without the key
        // the default of 20 s applies.
        if (jsonObject.has("delayTime")) {
            config.setDelayTime(jsonObject.get("delayTime").getAsInt());
        }
        showTurnTableInvitePop(config);
        getManager().removeCallbacks(clearGameDataRunnable);
        // Seconds are turned into ms. For example, 20 becomes 20000.
        getManager().postDelayed(clearGameDataRunnable, config.getDelayTime() * 1000);
        Logger.d(TAG, "handleTurnTableInviteMsg show invitePop content " + content);

    }

    /**
     * Fills the join popup. Give up sends join type 2, accept sends type 1. A delay of 0 shows the
     * no-time accept label; otherwise the label holds the seconds, and the countdown runs
     * delayTime * 1000 ms.
     */
    private void showTurnTableInvitePop(final TurnTableConfig config) {
        turnTableInvitePop.setTitleVisibility(View.VISIBLE).setFeeVisibility(View.GONE).setShareVisibility(View.GONE).setTitle(R.string.turntable_pop_invite_title)
                .setCountDown(config.getDelayTime() * 1000).setCancelable(false).setContent(SafeStringFormatter.format(getManager().getString(R.string.turntable_invite_pop_hint), config.getUserName(), String.valueOf(config.getTurntableFee())))
                .setLeftText(R.string.give_up).setRightText(config.delayTime == 0 ? getManager().getString(R.string.turn_table_accecpt_no_time) : SafeStringFormatter.format(getManager().getString(R.string.turntable_accept), Integer.valueOf(config.delayTime)))
                .setStyle(TurnTableInvitePop.Style.join())
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        sendTurnTableJoin(2);
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        sendTurnTableJoin(1);
                    }
                }).show();
    }

    /**
     * Runs when an invitation times out: the state is dropped and the join popup closes.
     */
    private Runnable clearGameDataRunnable = new Runnable() {
        @Override
        public void run() {
            turnTableConfig = null;
            if (turnTableInvitePop != null) {
                turnTableInvitePop.dismiss();
            }
            Logger.d(TAG, "clearGameDataRunnable clear data");
        }
    };

    /**
     * needReset true makes onTurnTableJoinResult show the result toast.
     */
    private void sendTurnTableJoin(final int joinType) {
        sendTurnTableJoinRequest(joinType, true);
    }

    /**
     * 抽奖消息返回
     *
     * @param content
     */
    private void handleTurnTableResultMsg(String content) {
        // Handles one draw result. Prize levels outside 1 to 3 stop it after the old popups are
        // cleared. The first result of a series resets the spin window and posts the start notice.
        // Each result spins the wheel and posts the result text 3000 ms later. When the last
        // result carries winners, they show after the animation closes.
        getManager().removeCallbacks(clearGameDataRunnable);
        releaseSpinHelper();
        Constant.UserInfo resultUser = null;
        turnTableConfig = null;
        if (turnTableResultPop != null) {
            turnTableResultPop.dismiss();
        }
        Logger.d(TAG, "handleTurnTableResultMsg content " + content);
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(content).getAsJsonObject();
        //中奖等级 1-3
        int prize = jsonObject.has("prize") ? jsonObject.get("prize").getAsInt() : 0;
        if (prize <= 0 || prize > 3) {
            Logger.d(TAG, "handleTurnTableResultMsg invalid prize num " + prize);
            return;
        }
        if (turnTableInvitePop != null && turnTableInvitePop.isShowing()) {
            turnTableInvitePop.dismiss();
        }
        if (!isPrizing) {
            // Setting this to null makes a new LiveSpinWindow be created for the series.
            spinAnimationPop = null;
            sendPrizeNoticeMsg(SafeStringFormatter.format(getManager().getString(R.string.live_msg_purple), getManager().getString(R.string.turntable_start_msg)));
        }
        // -1 means the message had no isLast. 0 keeps the series running, and 1 ends it with
        // winners.
        prizeState = -1;
        //isLast 为 0 时仍在连续抽奖
        if (jsonObject.has("isLast")) {
            prizeState = jsonObject.get("isLast").getAsInt();
            isPrizing = prizeState == 0;
        }
        //中奖人id
        long resultUid = jsonObject.has("resultUid") ? jsonObject.get("resultUid").getAsLong() : 0L;
        //钻石数
        int diamond = jsonObject.has("diamond") ? jsonObject.get("diamond").getAsInt() : 0;

        // A resultUid of 0 selects the "again" text instead of a winner's.
        boolean again = resultUid == 0L;
        //参与的人
        List<Constant.UserInfo> turnTableUsers = new ArrayList<>();
        // Participants by uid, used below to add avatars and names to the winners.
        LongSparseArray<Constant.UserInfo> longSparseArray = new LongSparseArray<>();
        boolean isYouPartake = false;
        if (jsonObject.has("turntableUsers")) {
            JsonArray turnTableUsersResponse = jsonObject.get("turntableUsers").getAsJsonArray();
            for (int i = 0; i < turnTableUsersResponse.size(); i++) {
                JsonObject user = turnTableUsersResponse.get(i).getAsJsonObject();
                Constant.UserInfo.Builder turnTableUser = Constant.UserInfo.newBuilder();
                if (user.has("uid")) {
                    turnTableUser.setUId(user.get("uid").getAsLong());
                }
                if (user.has("userName")) {
                    turnTableUser.setUserName(user.get("userName").getAsString());
                }
                if (user.has("userIcon")) {
                    turnTableUser.setUserIcon(user.get("userIcon").getAsString());
                }
                if (turnTableUser.getUId() == UserPreferences.getUserId()) {
                    isYouPartake = true;
                }
                Constant.UserInfo temp = turnTableUser.build();
                if (resultUid == turnTableUser.getUId()) {
                    //中奖用户信息
                    resultUser = temp;
                }
                longSparseArray.put(temp.getUId(), temp);
                turnTableUsers.add(temp);
            }
        }
        final PrizeCounter prizeCounter = new PrizeCounter();
        if (jsonObject.has("totalAmount")) {
            prizeCounter.setTotalAmount(jsonObject.get("totalAmount").getAsInt());
        }
        if (jsonObject.has("partakeNum")) {
            prizeCounter.setPartakeNum(jsonObject.get("partakeNum").getAsInt());
        }
        if (jsonObject.has("maxNum")) {
            prizeCounter.setMaxNum(jsonObject.get("maxNum").getAsInt());
        }
        String prizeMessage = getPrizeMessage(again, prize);
        if (CollectionUtils2.isNotEmpty(turnTableUsers)) {
            // The window is created and shown only once per series. Later results spin the window
            // that already exists.
            boolean needShow = spinAnimationPop == null;
            if (spinAnimationPop == null) {
                spinAnimationPop = new LiveSpinWindow(getManager().getContext(), turnTableUsers, isYouPartake, prizeCounter);
            }
            spinAnimationPop.spinTo(resultUid, Html.fromHtml(buildInviteMessage(prizeMessage, resultUser != null ? resultUser.getUserName() : "", diamond, again)), getPrizeTitle(prize), diamond, !isPrizing);
            if (needShow) {
                showSpinPop();
            }
        }
        final String resultText = Html.fromHtml(buildResultMessage(prizeMessage, resultUser != null ? resultUser.getUserName() : "", diamond, again)).toString();
        getManager().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendPrizeNoticeMsg(resultText);
            }
        }, 3000L);
        // Winners arrive only with isLast 1, and the list is rebuilt from them.
        if (prizeState == 1) {
            //可以展示前三等奖用户信息
            if (jsonObject.has("priceUsers")) {
                JsonArray priceUsers = jsonObject.get("priceUsers").getAsJsonArray();
                if (turnTablePrizes == null) {
                    turnTablePrizes = new ArrayList<>();
                }
                turnTablePrizes.clear();
                Gson gson = new Gson();
                for (int i = 0; i < priceUsers.size(); i++) {
                    String jsonElement = priceUsers.get(i).toString();
                    Logger.d(TAG, "handleTurnTableResultMsg json " + jsonElement + " tostring " + priceUsers.get(i).toString());
                    TurnTablePrizeModel model = gson.fromJson(jsonElement, TurnTablePrizeModel.class);
                    if (model != null) {
                        if (longSparseArray.get(model.getResultUid()) != null) {
                            //填充头像和昵称
                            Constant.UserInfo priceUser = longSparseArray.get(model.getResultUid());
                            model.setAvatar(priceUser.getUserIcon());
                            model.setUserName(priceUser.getUserName());
                        }
                        Logger.d(TAG, "handleTurnTableResultMsg TurnTablePrizeModel " + model);
                        turnTablePrizes.add(model);
                    }
                }
            }
            if (CollectionUtils2.isNotEmpty(turnTablePrizes)) {
                spinAnimationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //中奖动画弹窗消失
                        if (prizeState == 1) {
                            Logger.d(TAG, "prize ani window dismiss show all prize pop");
                            showPrizeHideList(turnTablePrizes);
                        }
                    }
                });
            }
        }
    }

    /**
     * A new helper is used for every display, and it closes itself after 5000 ms.
     */
    private void showPrizeHideList(List<TurnTablePrizeModel> models) {
        if (CollectionUtils2.isNotEmpty(models)) {
            prizeShowHelper = new PrizeShowHelper(this);
            prizeShowHelper.show(models);
            getManager().removeCallbacks(prizeHideRunnable);
            //5秒后自动关闭
            getManager().postDelayed(prizeHideRunnable, 5000L);
        }
    }

    /**
     * 前三等奖用户展示的列表
     */
    private PrizeShowHelper prizeShowHelper;
    /**
     * Last isLast value from a result. The dismiss listener checks it, so winners show only for a
     * finished series.
     */
    private int prizeState = -1;
    /**
     * 5s关闭前三等奖
     */
    private Runnable prizeHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (prizeShowHelper != null) {
                Logger.d(TAG, "delay time up dismiss all prize pop");
                prizeShowHelper.dismiss();
            }

        }
    };

    /**
     * 转盘动画
     */
    private LiveSpinWindow spinAnimationPop;
    /**
     * Fragments that open the message's base font span, inside a CDATA marker text.
     */
    private String prizeStartPrefix = "<![CDATA[<font color=\"#d1ccff\">";
    private String prizeHintPrefix = "<![CDATA[<font color=\"#ffffff\">";
    private String fontSuffix = "</font>]]>";
    /**
     * These close the current span, open the highlight span (with a format slot in the first two)
     * and reopen the base span.
     */
    private String highlightFormatWithName = "</font><font color=\"#fff5c4\">%1$s</font><font color=\"#d1ccff\">";
    private String highlightFormatWhite = "</font><font color=\"#fff5c4\">%1$s</font><font color=\"#ffffff\">";
    private String highlightStartYellow = "</font><font color=\"#fff5c4\">";
    private String highlightStartWhite = "</font><font color=\"#ffffff\">";

    /**
     * Sends a chat message of type 1003, marked as not the user's own, without level display,
     * through message 1017.
     */
    private void sendPrizeNoticeMsg(String prizeText) {
        ChatMessage chatMessage = new ChatMessage(1003);
        chatMessage.setSelfMessage(false);
        chatMessage.setContent(prizeText);
        chatMessage.setShowLevel(false);
        chatMessage.setRoomUserLevel(UserPreferences.getRoomUserLevel(getRoomInfo()));
        sendMsg(1017, chatMessage);
    }

    /**
     * noResult returns the "again" text. Levels 1 to 3 pick their text, any other level gives "".
     */
    private String getPrizeMessage(boolean noResult, int type) {
        if (noResult) {
            return getManager().getString(R.string.turntable_prize_msg_again);
        }
        String message = "";
        switch (type) {
            case 1:
                message = getManager().getString(R.string.turntable_prize_msg_1);
                break;
            case 2:
                message = getManager().getString(R.string.turntable_prize_msg_2);
                break;
            case 3:
                message = getManager().getString(R.string.turntable_prize_msg_3);
                break;
        }
        return message;
    }

    private String getPrizeTitle(int type) {
        switch (type) {
            case 1:
                return getManager().getString(R.string.turntable_prize_1);
            case 2:
                return getManager().getString(R.string.turntable_prize_2);
            case 3:
                return getManager().getString(R.string.turntable_prize_3);
            default:
                return "";
        }
    }

    /**
     * Builds the spin window text. The part between the first and last '#' is highlighted, and
     * "%1$s" becomes a highlighted name slot before the name and coins are formatted in. For
     * example, "a #b# %1$s" gives "a " + highlight "b" + " " + highlighted name.
     */
    private String buildInviteMessage(String prizeMessage, String userName, int coins, boolean noResult) {
        StringBuilder builder = new StringBuilder();
        builder.append(prizeHintPrefix);
        if (!noResult) {
            try {
                // Without any '#', indexOf gives -1 and substring throws. The exception is caught,
                // so only the prefix and suffix are left.
                int start = prizeMessage.indexOf("#");
                int end = prizeMessage.lastIndexOf("#");
                String original = prizeMessage.substring(start, end + 1);
                String highlight = prizeMessage.substring(prizeMessage.indexOf("#") + 1, prizeMessage.lastIndexOf("#"));
                String replaced = prizeMessage.replace(original, highlightStartYellow + highlight + highlightStartWhite).replace("%1$s", highlightFormatWhite);
                builder.append(SafeStringFormatter.format(replaced, userName, Integer.valueOf(coins)));
            } catch (Exception e) {
                Logger.e(e);
            }
        } else {
            //再来一场
            builder.append(prizeMessage);
        }
        builder.append(fontSuffix);
        return builder.toString();
    }

    /**
     * Builds the chat text. The '#' marks are removed without highlighting, and only the name is
     * highlighted. "Again" results append the text as it is.
     */
    private String buildResultMessage(String prizeMessage, String userName, int coins, boolean noResult) {
        StringBuilder builder = new StringBuilder();
        builder.append(prizeStartPrefix);
        builder.append(getManager().getString(R.string.turntable_msg_name));
        if (!noResult) {
            //不展示高亮
            String defaultPrizeMessage = prizeMessage.replace("#", "");
            String leagalMessage = defaultPrizeMessage.replace("%1$s", highlightFormatWithName);
            builder.append(SafeStringFormatter.format(leagalMessage, userName, Integer.valueOf(coins)));
        } else {
            //再来一场
            builder.append(prizeMessage);
        }
        builder.append(fontSuffix);
        return builder.toString();
    }

    private long lastDelayUpdateTime = 0L;
    /**
     * The throttle keeps charm redraws at most one per 1000 ms.
     */
    private long charmUiDelay = 1000L;
    private boolean isPostDelayShowingCharmUI = false;

    /**
     * Redraws at once when more than 1000 ms passed since the last redraw. Otherwise it schedules
     * one redraw 1000 ms later, unless one is already pending. For example, a redraw at t=0 and
     * updates at t=300 and t=600 give one more redraw at t=1300.
     */
    private void delayUpdateCharmUI() {
        Logger.d(TAG, "delayUpdateCharmUI updateAllCharmUI lastDelayUpdateTime = " + lastDelayUpdateTime + " ,isPostDelayShowingCharmUI = " + isPostDelayShowingCharmUI);
        // abs keeps the throttle working if the clock moves backwards.
        if (Math.abs(System.currentTimeMillis() - lastDelayUpdateTime) > charmUiDelay) {
            getManager().removeCallbacks(delayUpdateCharmRunnable);
            refreshAllCharmUI();
            lastDelayUpdateTime = System.currentTimeMillis();
            isPostDelayShowingCharmUI = false;
        } else {
            if (!isPostDelayShowingCharmUI) {
                isPostDelayShowingCharmUI = true;
                getManager().removeCallbacks(delayUpdateCharmRunnable);
                Logger.d(TAG, "delayUpdateCharmUI start postDelayed updateAllCharmUI lastDelayUpdateTime " + lastDelayUpdateTime);
                getManager().postDelayed(delayUpdateCharmRunnable, charmUiDelay);
            }
        }
    }

    /**
     * The scheduled charm redraw; it also clears the pending flag and stamps the time.
     */
    private Runnable delayUpdateCharmRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAllCharmUI();
            isPostDelayShowingCharmUI = false;
            lastDelayUpdateTime = System.currentTimeMillis();
            Logger.d(TAG, "delayUpdateCharmUI postDelayed updateAllCharmUI lastDelayUpdateTime " + lastDelayUpdateTime);
        }
    };

    /**
     * Log text, one user per line.
     */
    private String describeMultiUsers(List<MultiliveUserOuterClass.MultiliveUser> multiliveUsers) {
        if (CollectionUtils2.isNotEmpty(multiliveUsers)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("\n");
            for (MultiliveUserOuterClass.MultiliveUser model : multiliveUsers) {
                stringBuffer.append(model.toString());
                stringBuffer.append("\n");
            }
            return stringBuffer.toString();
        }
        return "";
    }

    private String describeMultiEntries(List<ConnectorSystem.MultiLiveEntry> multiliveUsers) {
        if (CollectionUtils2.isNotEmpty(multiliveUsers)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("\n");
            for (ConnectorSystem.MultiLiveEntry model : multiliveUsers) {
                stringBuffer.append("index " + model.getIndex() + " uid " + model.getUserInfo().getUId() + " usernmae " + model.getUserInfo().getUserName());
                stringBuffer.append("\n");
            }
            return stringBuffer.toString();
        }
        return "";
    }

    /**
     * Applies a seat-list broadcast. Seats are built if missing. Messages whose time is older than
     * the last applied one are dropped. Each entry updates its seat, then cached views and charm
     * marks are refreshed. Listeners are notified even for an empty list.
     */
    public void onMultiLiveEntriesUpdate(List<ConnectorSystem.MultiLiveEntry> prizeWheelMsgEntrys, String content) {
        Logger.d(TAG, "updateMultiUsers msg content = " + content);
        if (CollectionUtils2.isNotEmpty(prizeWheelMsgEntrys)) {
            if (CollectionUtils2.isEmpty(multiModels) || multiModels.size() != 9) {
                initMultiView();
            }
            if (!TextUtils.isEmpty(content)) {

                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(content).getAsJsonObject();
                if (jsonObject.has("time")) {
                    long time = jsonObject.get("time").getAsLong();
                    // Time 0 is always accepted and resets the stamp to 0, so any later time
                    // passes. For example, with stamp 1000, time 900 is dropped and 1200 is
                    // applied.
                    if (time == 0L || time >= updateIndexTime) {
                        updateIndexTime = time;
                    } else {
                        //过期消息，不处理
                        Logger.d(TAG, "updateMultiUsers msg  time " + time + " ,updateIndexTime = " + updateIndexTime + " return ");
                        return;
                    }
                }
            }
            Logger.d(TAG, "updateMultiUsers msg  size " + prizeWheelMsgEntrys.size() + " ,updateIndexTime = " + updateIndexTime);
            if (CollectionUtils2.isNotEmpty(multiModels) && multiModels.size() == 9 && prizeWheelMsgEntrys.size() == 9) {
                LiveMultiModel model;
                for (ConnectorSystem.MultiLiveEntry multiliveUser : prizeWheelMsgEntrys) {
                    Logger.d(TAG, "updateMultiUsers msg  user " + multiliveUser + " user info " + multiliveUser.getUserInfo() + " getAuthorUid " + getAuthorUid() + " getAuthorUserName " + getAuthorUserName());
                    if (multiliveUser.getIndex() > -1 && multiliveUser.getIndex() < multiModels.size()) {
                        model = multiModels.get(multiliveUser.getIndex());
                        //部分聊天室游戏只加载了语音
                        if (chatController != null && chatController.isAudioOnly()) {
                            model.setVideoOn(false);
                        }
                        // The host updates only seats that already hold a uid locally, so a
                        // broadcast cannot fill a seat the host has not assigned. Viewers take
                        // every entry.
                        if (isAuthor) {
                            if (model.getUid() > 0L) {
                                model.updateFromEntry(multiliveUser, isAuthor);
                            } else {
                                Logger.d(TAG, "updateMultiUsers 该位置没人,不更新 model = " + model + " user info " + multiliveUser.getUserInfo() + getDebugInfo());
                            }
                        } else {
                            model.updateFromEntry(multiliveUser, isAuthor);
                        }
                    }
                }
                Logger.d(TAG, "updateMultiUsers msg  收到消息更新位置后的实际数据 " + describeAllModels());
                checkCachedVideoViews();
                checkCharmHighest();
                refreshAllCharmUI();
            }

        }
        notifyMultiChanged();
    }

    /**
     * Success shows the sent popup. Any failure closes the invitation popup and shows the error
     * toast.
     */
    public void onTurnTableInviteResult(TurnTableInviteResult ret) {
        if (ret != null) {
            if (ret.getCode() == ResultResponse.Code.SC_SUCCESS) {
                if (turnTableResultPop == null) {
                    turnTableResultPop = new TurnTableResultPop(getManager(), rootView);
                }
                turnTableResultPop.setPicResId(R.mipmap.live_pop_success).setTitle(R.string.turntable_inviet_pop_success_title)
                        .setContent(getManager().getString(R.string.turntable_inviet_pop_success_content))
                        .show();
            } else {
                if (turnTableInvitePop != null) {
                    turnTableInvitePop.dismiss();
                }
                showTurnTableErrorToast(ret.getCode());
            }
        }
    }

    /**
     * The popup closes on every code except not-enough-money, which keeps it open. Toasts are
     * shown only for requests with needReset. Join type 1 (accept) and type 2 (give up) have their
     * own texts, and for give-up a game-state error still counts as success.
     */
    public void onTurnTableJoinResult(TurnTableJoinResult ret) {
        if (ret != null) {
            if (turnTableInvitePop != null && ret.getCode() != ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
                turnTableInvitePop.dismiss();
            }
            if (!ret.getRequest().isNeedReset()) {
                return;
            }
            if (ret.getRequest().getRequest().getJoinType() == 1) {
                if (ret.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    getManager().showToastShort(R.string.turntable_join_success);
                } else if (ret.getCode() == ResultResponse.Code.MULTILIVE_GAME_STATE_ERROR) {
                    getManager().showToastShort(R.string.turntable_join_state_error);
                } else {
                    showTurnTableErrorToast(ret.getCode());
                }
            } else if (ret.getRequest().getRequest().getJoinType() == 2) {
                if (ret.getCode() == ResultResponse.Code.SC_SUCCESS || ret.getCode() == ResultResponse.Code.MULTILIVE_GAME_STATE_ERROR) {
                    getManager().showToastShort(R.string.turntable_reject_success);
                } else {
                    showTurnTableErrorToast(ret.getCode());
                }
            }
        }
    }

    /**
     * Maps known codes to messages. Only the player-shortage message uses a long toast; unknown
     * codes get the common error.
     */
    private void showTurnTableErrorToast(ResultResponse.Code code) {
        if (code == ResultResponse.Code.MULTILIVE_GAME_STATE_ERROR) {
            getManager().showToastShort(R.string.turntable_error_state);
        } else if (code == ResultResponse.Code.MULTILIVE_NUM_SHORTAGE) {
            getManager().showToastLong(R.string.turntable_error_num_short);
        } else if (code == ResultResponse.Code.SC_LIVE_ROOM_POLICY_DISABLED) {
            getManager().showToastShort(R.string.policy_disable);
        } else if (code == ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW) {
            getManager().showToastShort(R.string.permission_not_allow);
        } else if (code == ResultResponse.Code.MULTILIVE_UID_IN_GAME) {
            getManager().showToastShort(R.string.turn_table_in_game);
        } else if (code == ResultResponse.Code.SC_LIVE_ROOM_USER_LOW_VERSION) {
            getManager().showToastShort(R.string.turn_table_download_version);
        } else {
            getManager().showToastShort(R.string.turn_table_common_error);
        }
    }

    public void onTurnTableRejectResponse(ResponseBaseModel ret) {
        getInteractionHelper().onRejectResponse(ret);
    }

    /**
     * Applies a seat-list response. It is dropped when its first user is not the host, or when its
     * time is older than the last applied one. After the list is applied, the first response a
     * host receives starts delete timers for guests who are not streaming.
     */
    public void onMultiListResponse(MultiListResponse ret) {
        Logger.d(TAG, "onMultiListResponse response = " + ret + " ,getAuthorInfo = " + getDebugInfo());
        if (ret == null) {
            return;
        }
        if (CollectionUtils2.isNotEmpty(ret.getUsers()) && ret.getUsers().get(0).getUid() != getAuthorUid()) {
            Logger.d(TAG, "onMultiListResponse updateMultiUsers   接口返回与当前主播id不一致,不处理 response uid = " + ret.getUsers().get(0).getUid());
            return;
        }
        if (ret.getTime() > 0L && ret.getTime() < updateIndexTime) {
            Logger.d(TAG, "onMultiListResponse updateMultiUsers 接口位置时间较早不处理 response time " + ret.getTime() + " ,updateIndexTime = " + updateIndexTime);
            return;
        }

        multiListUsers = ret.getUsers();
        Logger.d(TAG, "onMultiListResponse updateMultiUsers 连麦列表接口返回 " + (multiListUsers != null ? multiListUsers.size() : 0) + (multiListUsers != null ? describeMultiUsers(multiListUsers) : "") + " multi models " + (multiModels != null ? multiModels.size() : 0) + " updatetime " + updateIndexTime);
        updateMultiUsers();
        // On the very first response prizeFlag is still false here, so this check waits for a
        // later join or response.
        checkVideoPushFailUsers();
        checkCharmHighest();
        refreshAllCharmUI();
        // The stamp takes the response time even when it is 0.
        updateIndexTime = ret.getTime();
        Logger.d(TAG, "onMultiListResponse updateMultiUsers after  updatetime " + updateIndexTime);
        if (isAuthor && !prizeFlag) {
            startDelayDeleteWhenListResponse();
        }
        prizeFlag = true;
    }

    /**
     * 在列表响应后,处理延时删除逻辑
     */
    private void startDelayDeleteWhenListResponse() {
        // Starts the 60 s timer for each guest seat whose user has neither a view nor a stream in
        // the room's stream set.
        Logger.d(TAG, "startDelayDeleteWhenListResponse 首次连麦列表返回,延时删除麦上无推流的用户");
        Set<Integer> videoUsers = null;
        if (getManager().mainDC != null && getManager().mainDC instanceof LiveRoomBase) {
            videoUsers = ((LiveRoomBase) getManager().mainDC).getVideoUserIds();
        }
        if (CollectionUtils2.isNotEmpty(multiModels)) {
            for (LiveMultiModel model : multiModels) {
                if (model.getUid() > 0L && model.getIndex() > 0) {
                    // A guest whose stream has already joined needs no timer.
                    if (model.getVideoView() != null || (videoUsers != null && videoUsers.contains((int) model.getUid()))) {
                        continue;
                    }
                    startDelayDeleteUser(model.getUid(), "");
                    Logger.d(TAG, "startDelayDeleteWhenListResponse model =  " + model);
                }
            }
        }

    }

    /**
     * A PK hides the seat area.
     */
    @Override
    public void onPkStart(PkStatus pkStatus) {
        super.onPkStart(pkStatus);
        if (multiContainer != null) {
            multiContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(multiContainer, View.GONE);
            Logger.d("pkmsg", "onPkStart hide multi list  view");
        }

    }

    /**
     * Shows the seats again, only in multi-live rooms.
     */
    @Override
    public void onPkSessionSet(PkStatus pkStatus) {
        super.onPkSessionSet(pkStatus);
        if (multiContainer != null && isMultiLive()) {
            multiContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(multiContainer, View.VISIBLE);
            Logger.d("pkmsg", "onPkStop show multi list  view");
        }
    }

    /**
     * Closes the turntable, notice, game-select and spin popups.
     */
    private void dismissAllPops() {
        if (turnTableInvitePop != null) {
            turnTableInvitePop.dismiss();
        }
        if (turnTableResultPop != null) {
            turnTableResultPop.dismiss();
        }
        if (inviteShareHelper != null) {
            inviteShareHelper.dismiss();
        }
        if (gameSelectPop != null) {
            gameSelectPop.dismiss();
        }
        dismissSpinPop();
    }

    /**
     * Built once. The turntable button follows a global flag, and the truth game button shows when
     * the room allows it or the helper says it is available.
     */
    private void showGameSelectPop() {
        if (gameSelectPop == null) {
            View view = LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_game_select, null, false);
            gameSelectPop = PopupWindowUtils.buildPopWithAni(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            turnTableButton = view.findViewById(R.id.llTurnTable);
            truthGameButton = view.findViewById(R.id.llTruthGame);
            turnTableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onTurnTableIconClick();
                    gameSelectPop.dismiss();
                }
            });
            truthGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showTruthGamePop();
                    gameSelectPop.dismiss();
                }
            });
        }
        if (com.ixdevex.uplive.live.base.LiveBaseUtil.turnTableEnabled) {
            turnTableButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(turnTableButton, View.VISIBLE);
        } else {
            turnTableButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(turnTableButton, View.GONE);
        }
        int truthVisibility = hasTruthGame() || getInteractionHelper().isTruthGameAvailable() ? View.VISIBLE : View.GONE;
        truthGameButton.setVisibility(truthVisibility);
        VdsAgent.onSetViewVisibility(truthGameButton, truthVisibility);
        gameSelectPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(gameSelectPop, rootView, Gravity.BOTTOM, 0, 0);
    }

    /** The room allows truth or dare (room info flag allowTruthAndDare). */
    private boolean hasTruthGame() {
        return roomInfo != null && roomInfo.isAllowTruthAndDare();
    }

    private void showTruthGamePop() {
        getInteractionHelper().showTruthGamePop();
    }

    /**
     * While a draw series runs or the wheel spins, the animation is reopened. A viewer without a
     * seat gets a hint. Otherwise the start popup opens, and confirming sends message 4092 with
     * the chosen fee. Errors are printed and dropped.
     */
    private void onTurnTableIconClick() {
        try {
            Logger.d(TAG, "onEvent TurnTableIconClickEvent isPrizing " + isPrizing);
            //连续抽奖中或动画播放中,直接显示动画
            if (isPrizing || (spinAnimationPop != null && spinAnimationPop.isSpinning())) {
                showSpinPop();
                return;
            }
            //不在麦上不能发起游戏
            if (!isAuthor && !isInMultiList(UserPreferences.getUserId())) {
                getManager().showToastShort(R.string.turnable_join_hint);
                Logger.d(TAG, "onTurntableClick not in multi list");
                return;
            }
            if (turnTableInvitePop == null) {
                turnTableInvitePop = new TurnTableInvitePop(getManager(), rootView, roomInfo.getTurnTable());
            }
            turnTableInvitePop.setTitleVisibility(View.VISIBLE).setFeeVisibility(View.VISIBLE).setShareVisibility(View.VISIBLE).setTitle(R.string.turntable_name).setTurnTable(roomInfo.getTurnTable()).setCountDown(0L)
                    .setStyle(TurnTableInvitePop.Style.start())
                    .setContent(getManager().getString(R.string.turn_table_start_hint))
                    .setLeftText(R.string.cancel)
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            turnTableInvitePop.dismiss();
                            RoomMultiliveTurntableInvite.Request request = RoomMultiliveTurntableInvite.Request.newBuilder().setTurntableFee(turnTableInvitePop.getSelectedFee()).setRoomId(getRoomId()).build();
                            sendMsg(4092, request);
                        }
                    })
                    .setRightTextRes(R.string.turntable_invite);
            turnTableInvitePop.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success closes the notice popup and shows the new title on the host seat. Frequency and
     * sensitive-content failures get their own toasts; other codes are silent.
     */
    public void onNoticeResponse(NoticeResponse response) {
        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            getManager().showToastShort(R.string.set_success);
            getLiveMultiShareHelper().dismiss();
            setBroadcastTitle(response.getData().getNotice());
        } else if (response.getCode() == ResultResponse.Code.SC_LIVE_ROOM_FREQUENTLY) {
            getManager().showToastShort(R.string.notice_change_error);
        } else if (response.getCode() == ResultResponse.Code.SC_SENSITIVE_CONTENT) {
            getManager().showToastShort(R.string.live_start_violation_report);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVideoEvent event) {
        // Highlights the seat of the user in the event.
        selectModelByUid(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NetworkStateEvent event) {
        if (event != null && event.isConnected) {
            Logger.d(TAG, "网络恢复");
            // A reconnection runs the stream check again on the next join or list.
            videoCheckDone = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseMultiLiveEvent event) {
        clearSelectedState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstantsHolder event) {
        // Opens the user's own control panel only if the user holds a seat.
        if (isInMultiList(UserPreferences.getUserId())) {
            sendShowSelfControlMsg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Opens the game selection popup.
        showGameSelectPop();
    }

    /**
     * 关闭前三等奖展示
     */
    private void releaseSpinHelper() {
        // Closes the winners list and cancels its timeout.
        if (prizeShowHelper != null) {
            prizeShowHelper.dismiss();
            prizeShowHelper = null;
        }
        getManager().removeCallbacks(prizeHideRunnable);

    }

    private void dismissSpinPop() {
        // Only a showing window is dismissed, destroyed and set to null. A hidden window stays for
        // the next showSpinPop.
        if (!getManager().getContext().isFinishing() && spinAnimationPop != null && spinAnimationPop.isShowing()) {
            spinAnimationPop.dismiss();
            spinAnimationPop.destroy();
            spinAnimationPop = null;
        }

    }

    private void showSpinPop() {
        if (!getManager().getContext().isFinishing() && spinAnimationPop != null && !spinAnimationPop.isShowing()) {
            spinAnimationPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            VdsAgent.showAtLocation(spinAnimationPop, rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sends message 4094. needReset travels with the request and decides whether the reply shows a
     * toast.
     */
    private void sendTurnTableJoinRequest(final int joinType, final boolean needReset) {
        sendMsg(4094, new TurnTableJoinRequest(RoomMultiliveTurntableJoin.Request.newBuilder().setJoinType(joinType).setRoomId(getRoomId())
                .build(), needReset));
    }

    @Override
    public boolean onSingleTapUp(float x, float y) {
        // Hit-tests the seats when the area is visible or was never inflated. A hit returns true,
        // which takes the tap.
        if (multiContainer == null || multiContainer.getVisibility() == View.VISIBLE) {
            if (multiGroup != null && multiGroup.getChildCount() > 0) {
                for (int i = 0; i < multiGroup.getChildCount(); i++) {
                    View view = multiGroup.getChildAt(i);
                    if (com.ixdevex.uplive.live.base.LiveBaseUtil.isTouchInView(view, x, y, getManager()) && view.getTag() != null && view.getTag() instanceof LiveMultiModel) {
                        LiveMultiModel model = (LiveMultiModel) view.getTag();
                        // On the host's voice seat, the title area opens the notice popup, the
                        // avatar acts as a seat tap, and any other part sends 1032.
                        if (model.getHolder() != null && model.getHolder() instanceof BroadcastViewHolder) {
                            BroadcastViewHolder holder = (BroadcastViewHolder) model.getHolder();
                            if (com.ixdevex.uplive.live.base.LiveBaseUtil.isTouchInView(holder.getBroadcastView(), x, y, getManager())) {
                                showBroadcastPop();
                            } else if (com.ixdevex.uplive.live.base.LiveBaseUtil.isTouchInView(holder.avatarView, x, y, getManager())) {
                                onMultiItemClick(model);
                            } else {
                                getManager().sendEmptyMessage(1032);
                            }
                        } else {
                            onMultiItemClick(model);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reopens the open invitation with delay 0, which hides the countdown label. Without an
     * invitation it shows a hint.
     */
    public void showJoinTurnTablePopIfCanOnMsgClick() {
        Logger.d(TAG, "showJoinTurnTablePopIfCanOnMsgClick");
        if (turnTableConfig != null) {
            turnTableConfig.setDelayTime(0);
            showTurnTableInvitePop(turnTableConfig);
        } else {
            getManager().showToastShort(R.string.turn_table_nogame_to_join);
        }
    }

    /**
     * Created once, given the root view and room info, and added as a child holder.
     */
    public InteractionHelper getInteractionHelper() {
        if (interactionHelper == null) {
            interactionHelper = new InteractionHelper(getManager(), this);
            interactionHelper.initViews(rootView);
            addChild(interactionHelper);
            interactionHelper.setRoomInfo(getRoomInfo());
        }
        return interactionHelper;
    }

    public void onTurnTableResponse(ResponseBaseModel ret) {
        getInteractionHelper().onStartResponse(ret);
    }

    public void onTurnTableInviteResponse(ResponseBaseModel ret) {
        getInteractionHelper().onInviteResponse(ret);
    }

    public void onTurnTableJoinResponse(ResponseBaseModel ret) {
        getInteractionHelper().onJoinResponse(ret);
    }

    public void onTurnTableResultResponse(ResponseBaseModel ret) {
        getInteractionHelper().onResultResponse(ret);
    }

    public void dismissTurnTableHelper() {
        if (interactionHelper != null) {
            interactionHelper.dismissPops();
        }
    }

    /**
     * Returns the same helper as getLayoutHelper.
     */
    public LiveMultiLayoutHelper t3Placeholder() {
        return layoutHelper;
    }

    /**
     * Counters from the turntable result, handed to LiveSpinWindow.
     */
    public static class PrizeCounter {
        /**
         * Fields stay 0 when the result JSON lacks the key.
         */
        public int partakeNum;
        public int totalAmount;
        public int maxNum;

        public int getMaxNum() {
            return maxNum;
        }

        public int getPartakeNum() {
            return partakeNum;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public void setPartakeNum(int partakeNum) {
            this.partakeNum = partakeNum;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * An invitation's data. The shares are filled only when the room had no turntable yet.
     * delayTime is in seconds.
     */
    public class TurnTableConfig {
        public String userName;
        public int turntableFee;
        public int firstPrizeShare;
        public int secondPrizeShare;
        public int thirdPrizeShare;
        public int delayTime = 20;//秒

        public int getDelayTime() {
            return delayTime;
        }

        public int getFirstShare() {
            return firstPrizeShare;
        }

        public int getSecondShare() {
            return secondPrizeShare;
        }

        public int getThirdShare() {
            return thirdPrizeShare;
        }

        public int getTurntableFee() {
            return turntableFee;
        }

        public String getUserName() {
            return userName;
        }

        public void setDelayTime(int delayTime) {
            this.delayTime = delayTime;
        }

        public void setFirstShare(int firstShare) {
            this.firstPrizeShare = firstShare;
        }

        public void setSecondShare(int secondShare) {
            this.secondPrizeShare = secondShare;
        }

        public void setThirdShare(int thirdShare) {
            this.thirdPrizeShare = thirdShare;
        }

        public void setTurntableFee(int turntableFee) {
            this.turntableFee = turntableFee;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @NonNull
        @Override
        public String toString() {
            return "userName " + userName + " turntableFee " + turntableFee + " delayTime " + delayTime;
        }
    }

    /**
     * 暂存的用户推流状态
     */
    public class CharmInfo {
        /**
         * A uid's stream state (video, voice) held until that uid gets a seat.
         */
        public long uid;
        public boolean video;
        public boolean voice;

        public CharmInfo(long uid, boolean video, boolean voice) {
            this.uid = uid;
            this.video = video;
            this.voice = voice;
        }
    }

    /**
     * Closes the turntable popups and cancels the invitation timeout when the room pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissAllPops();
        releaseSpinHelper();
        getManager().removeCallbacks(clearGameDataRunnable);
    }

    @Override
    public void onRoomInfoChanged(LiveInfoEvent event) {
        super.onRoomInfoChanged(event);
        try {
            // Only a non-empty game data string goes to the helper; errors are printed.
            if (!TextUtils.isEmpty(event.getGameData())) {
                getInteractionHelper().updateGameData(event.getGameData());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only single taps matter here. The other callbacks do nothing or return false, so those
     * gestures pass through.
     */
    @Override
    public void onTouchUp() {
    }

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent event) {
        return false;
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void onTouchCancel() {
    }

    @Override
    public boolean onDown(@NonNull MotionEvent event) {
        return false;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent event) {
    }

    // The room (LiveRoomBase) calls these under other names.
    public boolean containsUser(long uid) {
        return isInMultiList(uid);
    }

    public void onInviteResult(TurnTableInviteResult result) {
        onTurnTableInviteResult(result);
    }

    public void onJoinResult(TurnTableJoinResult result) {
        onTurnTableJoinResult(result);
    }

    public List<LiveMultiModel> getMicUsers() {
        return getMultiModels();
    }

    public void showJoinTurnTablePop() {
        showJoinTurnTablePopIfCanOnMsgClick();
    }

    public void addMultiUserView(int uid, View userView) {
        onUserJoin(uid, userView);
    }

    /** The room's seat wait list (the same one the bottom bar holds). */
    public void setWaitListHolder(LiveMultiWaitListHolder waitListHolder) {
        this.waitListHolder = waitListHolder;
    }

    private LiveMultiWaitListHolder waitListHolder;

    /** A reply of the room's multi-live game requests: a failure shows its error. */
    public void onModelResponse(ResponseBaseModel ret) {
        if (ret != null && !ret.isSuccess()) {
            showTurnTableErrorToast(ret.getCode());
        }
    }

    /** The room's PK status (null when the PK ended). */
    public void setData(PkStatus status) {
        onPkSessionSet(status);
    }

    /** The room's gift list arrived: the seats redraw. */
    public void refreshGifts() {
        refreshAllView();
    }

    /** The bottom bar's multi state: the current user is on a seat (as ListRefreshEvent carries it). */
    public boolean getMultiLiveState() {
        return isSelfInMultiList();
    }

    /** The turntable is drawing or its animation still runs. */
    public boolean isAnimating() {
        return isPrizing || (spinAnimationPop != null && spinAnimationPop.isSpinning());
    }

    /**
     * Leaving the room (LiveWatchManager.exitWithFloatWindow): a user on a seat keeps the room in
     * the app's floating window and stays in it (true); anyone else gets nothing (false) and leaves.
     */
    public boolean showFloatWindow(boolean byUser, boolean onExit) {
        Logger.d(TAG, "showFloatWindow byUser " + byUser + " onExit " + onExit + " inMulti " + isSelfInMultiList());
        if (!isSelfInMultiList() || getManager().getContext() == null) {
            return false;
        }
        com.ixdevex.uplive.floatingwindow.FloatingWindowManager.getInstance().show(getManager().getContext());
        return true;
    }

    /** The room's gift send reply (every reply, null too): a sent gift raises the seats' charm, which redraws. */
    public void onSendGiftResponse(GiftSendResult result) {
        if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS) {
            // Only throttles a charm redraw; no charm values change here.
            delayUpdateCharmUI();
        }
    }
}
