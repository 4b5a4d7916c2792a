package com.ixdevex.uplive.live.dc.holder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.gd.ForbidenModelDao;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.LiveContext;
import com.ixdevex.uplive.live.base.LiveUserUtils;
import com.ixdevex.uplive.live.conference.ConferenceHolder;
import com.ixdevex.uplive.live.liveshow.LiveCallback;
import com.ixdevex.uplive.live.liveshow.StickerContainer;
import com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautifyConfigHolder;
import com.ixdevex.uplive.live.model.LiveRoomModel;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.ixdevex.uplive.model.json.VideoVoiceSwitch;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomStickerOuterClass;
import com.ixdevex.uplive.widget.ImageSwitch;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import java.util.Iterator;
import java.util.List;
import unnamed.KeyboardUtil;
import unnamed.GiftModel2;
import unnamed.StringFormatter2;
import unnamed.DbHelper;
import unnamed.LiveCountModel;
import unnamed.AnalyticsTracker;
import unnamed.Logger;
import unnamed.LiveDataManager;
import unnamed.TranslateState;
import unnamed.InputPanelData;
import unnamed.BottomIconItem;
import unnamed.IconView;
import unnamed.ElapsedCounter;
import unnamed.ToggleListener;
import unnamed.ChatMessage;
import unnamed.DensityUtil;
import unnamed.SendMessageRequest;
import unnamed.UserPreferences;
import unnamed.ChatController;
import unnamed.CollectionUtils2;
import unnamed.ChatForwardMsg;

public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {
    private static final int BUTTON_TYPE_NINE = 9;
    private static final int MODE_HIDE_MENU = 10;
    private static final int BUTTON_TYPE_THIRTEEN = 13;
    public static final int BUTTON_TYPE_SPECIAL = 23;
    public static final int BUTTON_TYPE_TWENTY_FIVE = 25;
    public static final int BUTTON_TYPE_THIRTY_ONE = 31;
    public static final int BUTTON_TYPE_THIRTY_TWO = 32;
    public static final int BUTTON_TYPE_GIFT = 0;
    public static final int BUTTON_TYPE_ONE = 1;
    private static final int BUTTON_TYPE_TWO = 2;
    private static final int BUTTON_TYPE_THREE = 3;
    private static final int BUTTON_TYPE_FOUR = 4;
    private static final int BUTTON_TYPE_SIX = 6;
    /**
     * Static, so the sound state is shared by every instance of this class.
     */
    public static boolean soundEnabled = true;
    private static final int MESSAGE_TYPE_ONE = 1;
    private static final int BUTTON_TYPE_EIGHT = 8;
    private LiveKeyboardHolder keyboardHolder;
    private View badgeView;
    public LiveShareHolder shareHolder;
    private LiveToolHolder toolHolder;
    private LiveStickerHolder stickerHolder;
    private LiveTreasureHolder treasureHolder;
    private StickerContainer stickerContainer;
    public LiveEmojiHolder emojiHolder;
    public Button sendButton;
    public View rootView;
    private View sideView;
    public LiveGiftHolder giftHolder;
    private GiftPanelHolder giftPanel;
    private LiveCallback liveCallback;
    public LiveRoomModel liveRoomModel;
    private LiveActionHolder actionHolder;
    public ConferenceHolder conferenceHolder;
    private View buttonsView;
    private List<BottomIconItem> menus;
    private PopItemAdapter popAdapter;
    private BottomIconItem mirrorItem;
    private BottomIconItem cameraSwitchItem;
    private BottomIconItem videoItem;
    private BottomIconItem voiceItem;
    private LiveTranslateHolder translateHolder;
    private BottomIconItem micItem;
    private LiveDataManager liveDataManager;
    private LiveFloatHolder floatHolder;
    private BottomIconItem shareItem;
    private IconView iconView;
    private LiveMessageHolder messageHolder;
    private BottomIconItem translateItem;
    private LiveEffectHolder effectHolder;
    private LiveInputHolder inputHolder;
    private BottomIconItem effectItem;
    private BeautifyConfigHolder beautifyConfigHolder;
    private BottomIconItem beautyItem;
    private PopupWindow morePopup;
    private BottomIconItem filterItem;
    private PopupWindow bubblePopup;
    private BottomIconItem windowItem;
    private ImageView arrowView;
    private BottomIconItem activityItem;
    public boolean mirrorEnabled;
    private ResizeLayout resizeLayout;
    private BottomIconItem pkItem;
    private Runnable hideTask;
    public BottomIconItem exitItem;
    private Runnable showTask;
    private View bottomBar;
    private BottomIconItem linkItem;
    private View giftBarView;
    private BottomIconItem flashItem;
    public int[] screenLocation;
    private View bottomBarLayout;
    private BottomIconItem blurryItem;
    private View toolsView;
    private BottomIconItem stickerItem;
    private View emptyView;
    private View chatView;
    private View maskView;
    private TranslateState shareRewardModel;
    private View messageContainer;
    private SwitchCompat mirrorSwitch;
    private LinearLayout buttonsLayout;
    private List<ElapsedCounter> counters;
    private ImageSwitch imageSwitch;
    private PopupWindow menuPopup;
    private int liveType;
    private boolean layoutReady;
    private boolean isShowKeyBoard;
    private boolean inputLocked;
    private boolean voiceOpen;
    private boolean videoOpen;
    private boolean forbidden;
    private boolean inputShowing;
    private boolean translateReceived;
    private boolean forbidHintShown;
    private boolean floatHidden;
    private String logTag;
    private boolean needNotifyJoin;
    private boolean released;
    public PopItemAdapter.OnPopItemClickListener popItemListener;
    private LiveContext liveContext;

    public void refreshMirrorItem() {
        BottomIconItem item = mirrorItem;
        // The title follows mirrorEnabled; nothing happens until the menu adapter exists.
        if (item != null && popAdapter != null) {
            item.setTitle(mirrorEnabled ? com.aig.ludoup.R.string.live_chat_more_mirror_open
                    : com.aig.ludoup.R.string.live_chat_more_mirror_close);
            popAdapter.notifyDataSetChanged();
        }
    }

    public String getNickname(long uid) {
        return messageHolder.getNickname(uid);
    }

    public void setLiveCount(LiveCountModel count) {
        getInputHolder().setLiveCount(count);
        // The input holder always gets the count, null included; the tip shows only for a positive
        // count.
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
        // Scrolling is blocked while text input is active or the tool panel is open.
        return !getInputHolder().isInputActive() && (getToolHolder() == null || !getToolHolder().isShowing());
    }

    public LiveShareHolder getShareHolder() {
        return shareHolder;
    }

    public void onReceiveMessage(ChatMessage message) {
        // Local messages with no payload are dropped; messages that are not local pass even
        // without one.
        if (message != null && (message.getMessage() != null || !message.isLocal())) {
            int type = message.getType();
            boolean showMessage = false;
            boolean show;
            // type 4: the user was forbidden to speak
            if (4 == type) {
                // The effective time is cut down to whole minutes, so 300000 gives 5, and anything
                // under 60000 gives 0, which picks the default hint with no duration.
                long minutes = ((ConnectorUser.UserBroadcast) message.getMessage()).getEffectiveTime() / 1000L / 60L;
                // This branch runs only when the local uid equals the room's rId; every other user
                // just sees the message in the list.
                if (UserPreferences.getUid() == message.getRoomModel().getRoom().getRId()) {
                    // No alert when the broadcast has no user info or names the local user. In
                    // that case show stays false, so the message is not listed either.
                    if (message.getUserInfo() != null && UserPreferences.getUid() != message.getUserInfo().getUId()) {
                        getManager()
                                .showAlert(getManager().getString(com.aig.ludoup.R.string.hint),
                                minutes == 0L ? getManager().getString(com.aig.ludoup.R.string.fobidden_default_hint)
                                : StringFormatter2.format(getManager().getString(com.aig.ludoup.R.string.live_forbiden_hint),
                                LiveUserUtils.getUserName(message.getUserInfo()), String.valueOf(minutes)), "",
                                getManager().getString(com.aig.ludoup.R.string.ok), null, null);
                        show = true;
                    } else {
                        show = false;
                    }
                    // In this branch the keyboard is hidden and input is locked whether or not the
                    // alert was shown.
                    KeyboardUtil.hideKeyboard(getManager().getContext());
                    onSpeakForbidden();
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
                    // ubConnector 1 means the ban ran out and gets the fixed time-over text; any
                    // other value names the user from the message info.
                    String text = 1 != broadcast.getUbConnector()
                            ? StringFormatter2.format(getManager().getString(com.aig.ludoup.R.string.live_unforbiden_dialog),
                            message.getUserInfo().getUserName())
                            : getManager().getString(com.aig.ludoup.R.string.live_forbidden_time_over);
                    getManager()
                            .showAlert(getManager().getString(com.aig.ludoup.R.string.hint), text, "",
                            getManager().getString(com.aig.ludoup.R.string.ok), null, null);
                    onSpeakAllowed();
                    forbidden = false;
                    // show is always true here, because type 31 never enters the type-4 branch
                    // above.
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

    public void onReceiveTranslateMsg(ChatMessage message) {
        Logger.d("LiveBottomHolder", "onReceiveTranslateMsg.model=" + message);
        if (message != null && message.getMessage() != null) {
            Logger.d("LiveBottomHolder",
                    "onReceiveTranslateMsg.message=" + message.getMessage() + ",model.isServerMsgToThisUser()=" + message.isServerMsgToThisUser());
            if (message.getMessage() instanceof ConnectorUser.UserMultiLang) {
                ConnectorUser.UserMultiLang lang = (ConnectorUser.UserMultiLang) message.getMessage();
                // Translation type 4 aimed at this user is dropped before translateReceived is
                // set, so it can never enable the translate guide on its own.
                if (4 == lang.getTranslationType() && message.isServerMsgToThisUser()) {
                    return;
                }
                ensureTranslateHolder();
                Logger.d("LiveBottomHolder",
                        "onReceiveTranslateMsg.broadcast.getTranslationType()=" + lang.getTranslationType());
                translateHolder.onReceiveTranslateMsg(message);
            }
            // Set for any non-null payload, even one that is not a UserMultiLang. onSoftOpen reads
            // this flag to decide on the translate guide.
            translateReceived = true;
        }
    }

    public void updateVideoOrVoiceSwitch(ConnectorSystem.MultiliveMsg msg, Constant.UserInfo info) {
        // Reacts only to switches for the local user in a multi-live room, when the user is not
        // the anchor and the content is non-empty.
        if (msg.getUserInfo() != null && msg.getUserInfo().getUId() == UserPreferences.getUid() && isMultiLive() && !isAnchor
                && !TextUtils.isEmpty(msg.getContent())) {
            VideoVoiceSwitch videoVoiceSwitch = new Gson().fromJson(msg.getContent(), VideoVoiceSwitch.class);
            Logger.d("multi", "updateVideoOrVoiceSwitch " + videoVoiceSwitch.toString() + " ,userInfo = " + info);
            if (info != null) {
                // A flag of 0 leaves video unchanged. The toast and message 2060 go out only on a
                // real change, so a repeated state is silent.
                if (videoVoiceSwitch.getVideoFlag() != 0 && videoOpen != videoVoiceSwitch.isVideo()) {
                    videoOpen = videoVoiceSwitch.isVideo();
                    getManager()
                            .showToastSys(StringFormatter2.format(getManager()
                            .getString(videoOpen ? com.aig.ludoup.R.string.multi_video_open_for_user_new
                            : com.aig.ludoup.R.string.multi_video_close_for_user_new), info.getUserName()));
                    refreshVideoIcons();
                    getManager().sendMessage(getManager().obtainMessage(2060, Boolean.valueOf(videoOpen)));
                }
                // Same rule for voice, reported with message 1000.
                if (videoVoiceSwitch.getVoiceFlag() != 0 && voiceOpen != videoVoiceSwitch.isVoice()) {
                    voiceOpen = videoVoiceSwitch.isVoice();
                    getManager()
                            .showToastSys(StringFormatter2.format(getManager()
                            .getString(voiceOpen ? com.aig.ludoup.R.string.multi_voice_open_for_user_new
                            : com.aig.ludoup.R.string.multi_voice_close_for_user_new), info.getUserName()));
                    refreshVoiceIcons();
                    getManager().sendMessage(getManager().obtainMessage(1000, Boolean.valueOf(voiceOpen)));
                }
            }
        }
    }

    public boolean isForbidden() {
        try {
            // Forbidden means at least one stored row matches both the local uid and this room id.
            if (DbHelper.getInstance().getForbidenModelDao().queryBuilder().M(ForbidenModelDao.Properties.Uid.b(UserPreferences.getUid()))
                    .M(ForbidenModelDao.Properties.RoomId.b(getRoomId())).m() > 0L) {
                return true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public void onSendRequest(SendMessageRequest request) {
        // Filling in the code is best effort; if it fails, the request still goes on to the share
        // holder without it.
        try {
            request.getBody().upliveCode = userModel.getUserInfo().getUpliveCode();
        } catch (Exception e1) {
            Logger.e(e1);
        }
        shareHolder.onSendRequest(request);
    }

    public void setStickerList(List<RoomStickerOuterClass.RoomSticker> list) {
        // A null or empty list leaves the current stickers and the menu as they are; it does not
        // clear them.
        if (!CollectionUtils2.isEmpty(list)) {
            Logger.d(logTag, "setStickerList data " + list);
            if (popAdapter != null) {
                prepareStickerItem();
                // The contains check keeps the sticker entry from being added twice on repeated
                // calls.
                if (!menus.contains(stickerItem)) {
                    menus.add(stickerItem);
                    popAdapter.notifyDataSetChanged();
                }
            }
            stickerHolder.setStickers(list);
            refreshStickerEntrance();
        }
        // Game mode hides the sticker container even when a list was just applied.
        if (isGameMode()) {
            stickerContainer.setVisibility(4);
            VdsAgent.onSetViewVisibility(stickerContainer, 4);
        }
    }

    public void refreshVideoIcons() {
        BottomIconItem item = videoItem;
        // Without the video item or the menu adapter nothing is refreshed, including the items
        // that depend on video.
        if (item != null && popAdapter != null) {
            item.setIcon(videoOpen ? com.aig.ludoup.R.mipmap.live_type_video : com.aig.ludoup.R.mipmap.live_drawer_icon_microphone_s);
            // Camera switch, mirror and filter are enabled exactly when videoOpen is true.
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
        // super must run first, so chatController is set before refreshByRoom and removeVideoItems
        // read it.
        super.setChatController(controller);
        refreshByRoom();
        removeVideoItems();
        updateMoreMenu();
        // One-shot: the join notice (2071 with the uid, then 10014) goes out on the first
        // controller set after needNotifyJoin was raised.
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
            // Voice rooms drop the menu entries of types 4 and 5. Nothing happens without a
            // controller, an adapter and a non-empty menu.
            if (controller != null && popAdapter != null && controller.isVoiceRoom() && CollectionUtils2.isNotEmpty(menus)) {
                Iterator<BottomIconItem> iterator = menus.iterator();
                while (iterator.hasNext()) {
                    BottomIconItem item = iterator.next();
                    if (item != null && (item.getType() == 5 || item.getType() == 4)) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking the list.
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
        // A null response is ignored and the previous reward model is kept.
        if (shareReward == null) {
            return;
        }
        this.shareRewardModel = shareReward;
        Logger.d("liveshare", "onShareRewardResponse " + shareReward.toString());
        // handleSuccess runs before the share state and share item are refreshed, so both reflect
        // the successful reward.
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
        // Tools mode shows the tools view in place of the send button; the other mode swaps them
        // back.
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
            // The tool holder is created once, on first use. Its views are bound only if rootView
            // already exists.
            if (toolHolder == null) {
                (toolHolder = new LiveToolHolder(getManager())).setLiveContext(liveContext);
                View view = rootView;
                if (view != null) {
                    toolHolder.initViews(view);
                }
                toolHolder.setOnPopItemClickListener(popItemListener);
                toolHolder.setLiveRoomModel(liveRoomModel);
                addChild(toolHolder);
            }
        }
        setMenuShowing(false);
        refreshBottomButtons();
    }

    public void onSoftClose() {
        try {
            Logger.d(logTag, "onSoftClose isShowKeyBoard  = " + isShowKeyBoard);
            // The flag turns repeated close callbacks into no-ops; the steps below undo what
            // onSoftOpen applied.
            if (isShowKeyBoard) {
                keyboardHolder.setKeyboardShowing(false);
                isShowKeyBoard = false;
                inputShowing = false;
                // Posted rather than called directly, so the layout refresh runs after this
                // callback returns.
                getManager().post(() -> refreshBottomLayout());
                LiveFloatHolder holder = floatHolder;
                // The float window stays hidden if floatHidden was set.
                if (holder != null && !floatHidden) {
                    holder.show();
                }
                // Removes the upward shift that onSoftOpen gives the conference area.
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
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicking hides the view (GONE, 8) only when it is currently visible.
                if (v.getVisibility() == 0) {
                    v.setVisibility(8);
                    VdsAgent.onSetViewVisibility(v, 8);
                }
            }
        });
    }

    public void refreshVoiceIcons() {
        BottomIconItem item = voiceItem;
        if (item != null && popAdapter != null) {
            item.setIcon(voiceOpen ? com.aig.ludoup.R.mipmap.live_voice_open : com.aig.ludoup.R.mipmap.live_voice_close);
            popAdapter.notifyDataSetChanged();
        }
        BottomIconItem mic = micItem;
        // The mic icon is updated even when the menu adapter is missing.
        if (mic != null) {
            mic.setIcon(voiceOpen ? com.aig.ludoup.R.mipmap.live_icon_ownmike : com.aig.ludoup.R.mipmap.live_icon_ownmike_s);
        }
    }

    public void onSoftOpen() {
        Logger.d(logTag, "onSoftOpen isShowllinput " + inputHolder.isShowAllInput() + " isShowKeyBoard " + isShowKeyBoard);
        try {
            // The flag is set even when input is not active, so later opens are ignored until
            // onSoftClose clears it.
            if (!isShowKeyBoard) {
                hideBtns();
                isShowKeyBoard = true;
                if (inputHolder.isInputActive()) {
                    keyboardHolder.setKeyboardShowing(true);
                    inputShowing = true;
                    // The translate guide shows only to viewers who have received a translation
                    // and have not yet seen the guide.
                    if (translateReceived && !isAnchor && !isTranslateGuideShown()) {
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
                    // Shifts the conference area up by 100dp while the keyboard is shown;
                    // onSoftClose resets it to 0.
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
        AnalyticsTracker.onEvent("chatroom_anchor_voice_click");
        // Flipped before the icon refresh and message 4144, so both carry the new value.
        soundEnabled = !soundEnabled;
        refreshSoundIcon();
        getManager().sendMessage(getManager().obtainMessage(4144, Boolean.valueOf(soundEnabled)));
        Logger.d(logTag, "onSoundSwitch soundSwitch " + soundEnabled);
    }

    public void onReceiveGift(ChatMessage message, GiftModel2 gift) {
        giftHolder.onReceiveGift(message, gift);
    }

    @Override
    public void setViewVisibilityOnOrientationChanged(int visibility) {
        Logger.d(logTag, "setViewVisibilityOnOrientationChanged visibility = " + visibility);
        resizeLayout.resetLayout();
        // Runs 50 ms after the layout reset. Full screen makes the orientation view INVISIBLE (4);
        // otherwise it is VISIBLE (0).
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
        forbidden = isForbidden();
        if (forbidden) {
            // The hint toast appears only once per holder, while the keyboard is hidden on every
            // check that finds a ban.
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
        // The bottom bar stays hidden while the gift popup is showing; the buttons are shown
        // either way.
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
                // Passes 4 (INVISIBLE) when the panel opens and 0 (VISIBLE) when it closes;
                // closing also clears the gift-panel flag.
                int visibility = 0;
                if (!shown) {
                    LiveBottomHolder.setGiftPanelShowing(LiveBottomHolder.this, false);
                }
                LiveBottomHolder.this.setGiftPanelVisibility(shown ? 4 : visibility);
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
        super.setVisible(visible);
        // Stays INVISIBLE (4) unless visible is true.
        int stickerVisibility = 4;
        // The anchor always keeps the bottom layout visible; viewers follow the requested
        // visibility.
        if (isAnchor) {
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
            // The float window comes back only if floatHidden is not set.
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
}
