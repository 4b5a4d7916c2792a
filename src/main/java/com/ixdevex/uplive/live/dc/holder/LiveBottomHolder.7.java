package com.ixdevex.uplive.live.dc.holder;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.liveshow.StickerContainer;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMorePop;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.webview.WebViewGameActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.AnalyticsTracker;
import unnamed.BottomIconItem;
import unnamed.ChatController;
import unnamed.CloseMultiLiveEvent;
import unnamed.CollectionUtils2;
import unnamed.DensityUtil;
import unnamed.DeviceUtil;
import unnamed.ElapsedCounter;
import unnamed.EventBusUtils;
import unnamed.LiveDataManager;
import unnamed.LiveIMListHolder;
import unnamed.Logger;
import unnamed.Transformer2;
import unnamed.UserPreferences;
import unnamed.Unit;

/**
 * Holder of the bottom bar of the live room: its child holders, its views and the more menu.
 */
public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {

    private static final int MORE_MENU_ITEM_3 = 3;
    private static final int BUTTON_TYPE_SIX = 6;
    private static final int BUTTON_TYPE_EIGHT = 8;
    private static final int BUTTON_TYPE_TWENTY_TWO = 22;
    public static final int BUTTON_TYPE_TWENTY_THREE = 23;


    private boolean flagH5;

    private LinearLayout bottomLayout;
    public View rootView2;

    private ResizeLayout resizeLayout;

    public boolean mirrorEnabled;
    private View bottomBarView;
    private RecyclerView conferenceRecycler;
    private RecyclerView cardRecycler;

    private PopupWindow conferencePop;
    private PopupWindow giftPopup;
    private PopupWindow roomPopup;
    private PopupWindow bubblePopup;

    private final String streamTag;
    private final String chatTag;

    private String logTag;

    private ViewGroup contentContainer;
    private BottomIconItem mirrorItem;
    private BottomIconItem beautyItem;
    private BottomIconItem voiceItem;
    private BottomIconItem cameraItem;
    private BottomIconItem cameraSwitchItem;
    private BottomIconItem stickerItem;
    private BottomIconItem currentFriend;
    private BottomIconItem decorationIcon;


    private BottomPanelHolder bottomPanel;
    public ChatHolder chatHolder;
    public LiveGiftHolder giftHolder;
    private MultiLiveHolder multiLiveHolder;
    private LiveTreasureHolder treasureHolder;
    private LiveStickerHolder stickerHolder;
    private StickerContainer stickerContainer;
    public LiveUserInviteHolder userInviteHolder;
    public LiveEmojiHolder emojiHolder;
    public ExtraPanelHolder extraPanelHolder;
    private InteractionHolder gameHolder;
    private com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmakuHolder chatDanmuHolder;
    private LiveIMListHolder dataSubscriber;
    private LiveDataManager liveDataManager;
    private LiveGiftPanel.Listener giftPanelListener;
    private LiveRoomBase baseActivityRef;

    private boolean giftGuideEnabled;


    public void initChildHolders() {
        // The addChild order below sets the order of childHolders, and initViews walks the holders
        // in that order.
        bottomPanel = new BottomPanelHolder(getManager());
        bottomBtnState = new LiveStateHolder(getManager());
        messageHolder = new LiveMessageHolder(getManager());
        multiLiveHolder = new MultiLiveHolder(getManager());
        beautifyHolder = new com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautyConfigHolder(getManager());
        giftHolder = new LiveGiftHolder(getManager(), baseActivityRef);
        conferenceController = new com.ixdevex.uplive.live.conference.ConferenceRequestHolder(getManager());
        chatDanmuHolder = new com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmakuHolder(getManager());

        initSubHolders();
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
        // userInviteHolder and gameHolder exist only in the user's own room. Elsewhere they stay
        // null.
        if (isSelfLive) {
            userInviteHolder = new LiveUserInviteHolder(getManager());
            addChild(userInviteHolder);
        }

        if (isSelfLive) {
            gameHolder = new InteractionHolder(getManager());
            addChild(gameHolder);
        }

        // conferenceHolder is added only if it was set before this runs.
        if(conferenceHolder != null){
            addChild(conferenceHolder);
        }


        // The back-reference is set after every child is created and added.
        bottomBtnState.setBottomHolder(this);
    }

    public void switchVideo() {
        // The flag is flipped before the icons refresh and before message 2060 carries the new
        // value.
        flagE4 = !flagE4;
        refreshVideoIcons();
        getManager().sendMessage(getManager().obtainMessage(2060, flagE4));

        Logger.d(logTag, "onVideoSwitch videoSwitch " + flagE4);
    }

    /**
     * This receives game models from EventBus on the main thread. A null model is ignored and the
     * icon keeps its previous state.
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
                    // setFromBackward is set only for BaseUpActivity, and it is set before the
                    // current activity finishes.
                    if (getManager().getContext() instanceof BaseUpActivity) {
                        ((BaseUpActivity) getManager().getContext()).setFromBackward(true);
                    }
                    // Opening the game closes the live room activity.
                    getManager().context.finish();
                }
            });
        }
    }

    private View bottomMarginView;
    private View messageContainer;
    private ImageView gameCloseView;
    private SimpleDraweeView avatarView;
    public Button sendButton;
    private View bottomSheetView;
    private View bottomBarLayout;
    public View chatPanel;
    private View giftBarView;
    public LiveView giftButton;
    private View showMoreButton;
    private View bottomBarView2;
    private View chatView;
    private View bottomHolderView;
    private View hintAnchorView;
    private View bottomPopup;
    private View popupContent;
    private View bottomSpaceView;

    @Override
    public void initViews(View view) {
        this.rootView2 = view;
        // The preference defaults to true when unset.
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
        bottomLayout = view.findViewById(com.aig.ludoup.R.id.llBtns);
        // The chat container starts hidden.
        chatView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        // -1 is the MATCH_PARENT width.
        layoutParams.width = -1;
        bottomLayout.setLayoutParams(layoutParams);
        this.bottomBarLayout = view.findViewById(com.aig.ludoup.R.id.rlBtns);
        this.showMoreButton = view.findViewById(com.aig.ludoup.R.id.btnShowMore);
        this.sendButton = view.findViewById(com.aig.ludoup.R.id.btnChat);
        this.messageContainer = view.findViewById(com.aig.ludoup.R.id.llEnterRoom);
        this.bottomSheetView = view.findViewById(com.aig.ludoup.R.id.ivMoreBadge);
        this.contentContainer = view.findViewById(com.aig.ludoup.R.id.flGameIcon);
        this.bottomBar = view.findViewById(com.aig.ludoup.R.id.flGameContainer);
        avatarView = contentContainer.findViewById(com.aig.ludoup.R.id.ivIcon);
        gameCloseView = contentContainer.findViewById(com.aig.ludoup.R.id.gameClose);
        gameCloseView.setImageResource(com.aig.ludoup.R.mipmap.live_game_close);
        gameCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup container = getVideoContainer(LiveBottomHolder.this);
                // INVISIBLE hides the container but keeps its layout space.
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
        // This runs after initChildHolders creates messageHolder and before the loop below calls
        // its initViews.
        this.messageHolder.setSelfLive(isSelfLive);

        // Initialize child holder views
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                try {
                    // ChatHolder is skipped in this loop, so its views are never set up through
                    // the child list.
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
        // The guide flag and interval list are set before showGiftGuideIfNeeded and
        // rescheduleUpdate run.
        giftGuideEnabled = true;
        bubbleIntervals = new ArrayList<>();
        showGiftGuideIfNeeded();
        rescheduleUpdate();
        // The message list is capped at 100 dp, converted to pixels.
        this.messageHolder.setMessageMaxHeight(DensityUtil.dp2px(getManager().context, 100.0F));
        this.bottomBarView2.setOnClickListener(this);

        // The limit is the smaller of 100 and a tenth of the screen height: a 1920 high screen
        // gives 100, an 800 high screen gives 80.
        resizeLayout.setLimitHeight(Math.min(100, (int) (CollectionUtils2.getScreenHeight(getManager().context) * 0.1)));
        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onSizeChanged(int h) {

            }

            @Override
            public void onKeyboardOpen(int h) {
                LiveRoomBase base = getLiveSession(LiveBottomHolder.this);
                base.onKeyboardHeightChanged(h, LiveBottomHolder.this.liveType);
            }

            @Override
            public void onKeyboardClose(int h) {
                LiveRoomBase base = getLiveSession(LiveBottomHolder.this);
                // A closed keyboard is reported as height 0.
                base.onKeyboardHeightChanged(0, LiveBottomHolder.this.liveType);
            }
        });
        updateBottomBtnLayout();
        // stickerItem must exist before initMorePopItems runs, since that method adds it to the
        // menu.
        stickerItem = new BottomIconItem(13, com.aig.ludoup.R.string.live_sticker, com.aig.ludoup.R.mipmap.live_stickers);
        stickerHolder.initViews(view);
        emojiHolder.initViews(view);
        stickerContainer = view.findViewById(com.aig.ludoup.R.id.stickerContainer);

        initHiddenIconIds();

        // This holder is created and added after the child loop above, so it is set up only by the
        // explicit initViews call here.
        dataSubscriber = new LiveIMListHolder(getManager());
        dataSubscriber.initViews(view);
        addChild(dataSubscriber);

    }

    @Override
    public void onConfigChanged(Configuration config) {
        super.onConfigChanged(config);
        // The bottom margin is recomputed after the base class handles the new configuration.
        updateBottomMargin2();


    }

    private boolean flagE4;
    private boolean flagD4;

    public void showMorePop() {
        // The more-menu layout is inflated and its items built only on the first call. Later calls
        // reuse the same popup and list.
        if (bottomBarView == null) {
            bottomBarView = View.inflate(getManager().getContext(), com.aig.ludoup.R.layout.live_show_more_pop, null);
            conferenceRecycler = bottomBarView.findViewById(com.aig.ludoup.R.id.rvMore);
            View llMore2 = bottomBarView.findViewById(com.aig.ludoup.R.id.llMore2);
            if (isSelfLive) {
                llMore2.setVisibility(View.VISIBLE);
            }
            cardRecycler = bottomBarView.findViewById(com.aig.ludoup.R.id.rvMore2);
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values.
            giftPopup = PopupWindowUtils.buildPopWithAni(bottomBarView, -1, -2);
            // Both popups post CloseMultiLiveEvent when dismissed.
            giftPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    EventBusUtils.post(new CloseMultiLiveEvent());
                }
            });
            initMorePopItems();
        }
        // LiveMorePop is built once. The multi-live and anchor flags are read only at that moment
        // and are not refreshed on later calls.
        if (conferencePop == null) {
            liveMorePop = new LiveMorePop(getManager(), this, eventBus);
            liveMorePop.setMultiLive(isMultiLive());
            // Anchor means the room author's uid equals the current user's id.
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

    // 更多菜单
    private List<BottomIconItem> menuItems;
    private List<BottomIconItem> moreIconItems;
    public List<BottomIconItem> allItems;
    private List<BottomIconItem> bottomButtons;

    private PopItemAdapter popAdapter;

    private List<ElapsedCounter> bubbleIntervals;


    public void switchVoice() {
        Logger.d(logTag, "onVoiceSwitch 当前玩家绘画中 禁止开闭麦 " + (gameStage == 6));
        // While gameStage is 6 the toggle is refused with a toast, and flagD4 and the icons stay
        // unchanged.
        if (gameStage == 6) {
            getManager().showToastShort(com.aig.ludoup.R.string.ludo_drawing_tip_170);
            return;
        }
        AnalyticsTracker.onEvent("chatroom_anchor_voice_click");
        // The flag is flipped before the icons refresh and before message 1000 carries the new
        // value.
        flagD4 = !flagD4;
        refreshVoiceIcons();
        getManager().sendMessage(getManager().obtainMessage(1000, flagD4));
        Logger.d(logTag, "onVoiceSwitch voiceSwitch " + flagD4);
    }

    public void showEndConference() {
        // The room popup is dismissed before the confirmation alert opens.
        dismissRoomPopup();
        Logger.d(logTag, "showEndConferenceDialog getAuthorUid= " + getAuthorUid());
        getManager().showAlert(com.aig.ludoup.R.string.multi_disconnect_hint_title, com.aig.ludoup.R.string.stopconference_confirm, com.aig.ludoup.R.string.confernce_stop, com.aig.ludoup.R.string.confernce_continue,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsTracker.onEvent("chatroom_videochat_user_end");
                        // Message 7020 is sent only when the user confirms ending the conference.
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
     * 更多菜单的点击监听
     */
    public PopItemAdapter.OnItemClickListener itemClickListener;
    public PopItemAdapter.OnItemClickListener cardItemClickListener;

    public final Transformer2<ChatController, Unit> eventBus;

    private LiveMorePop liveMorePop;

    public void initMorePopItems() {
        // Nothing is built until showMorePop has inflated the layout that holds
        // conferenceRecycler.
        if (conferenceRecycler == null) {
            return;
        }
        menuItems = new ArrayList<>();
        // The cast holds because menuItems was just created as an ArrayList. The adapter gets this
        // same list, so the items added below only show after notifyDataSetChanged at the end.
        this.popAdapter = new PopItemAdapter((ArrayList<BottomIconItem>) menuItems, getManager(), this.itemClickListener);
        // The grid uses 4 columns. The adapter's span count below must stay equal to it.
        GridLayoutManager layoutManager = new GridLayoutManager(getManager().getContext(), 4);
        popAdapter.setItemPadding(getManager().getContext().getResources().getDimensionPixelSize(com.aig.ludoup.R.dimen.twenty_five_dp));
        popAdapter.setIconSize(getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.fourty_five_dp));
        popAdapter.setSpanCount(4);
        this.conferenceRecycler.setLayoutManager(layoutManager);
        this.conferenceRecycler.setAdapter(popAdapter);

        // The first branch builds the menu for the user's own room. The else branch builds the
        // viewer menu.
        if (this.isSelfLive) {

            menuItems.add(new BottomIconItem(0, com.aig.ludoup.R.string.live_chat_more_text, com.aig.ludoup.R.mipmap.live_more_icon_chat));

            if (!com.ixdevex.uplive.common.AppConfig2.isLiteMode() && !isMultiLive()) {
                menuItems.add(new BottomIconItem(20, com.aig.ludoup.R.string.gift_type_store, com.aig.ludoup.R.mipmap.live_anchor_icon_gif));
            }
            menuItems.add(new BottomIconItem(1, com.aig.ludoup.R.string.live_chat_more_share, com.aig.ludoup.R.mipmap.live_more_icon_share));
            //多人直播支持1v1视频
            if (roomInfo != null && isMultiLive() && !roomInfo.isVideoDisabled() && !isRoomFlagI()) {
                cameraItem = new BottomIconItem(BUTTON_TYPE_EIGHT, com.aig.ludoup.R.string.live_type_video, com.aig.ludoup.R.mipmap.live_type_video);
                // isSelfLive is always true in this branch, so this check only depends on
                // isQualityAuthed.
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
                // When mirroring is enabled, this menu uses the mirror-open label, while the
                // viewer menu below uses the mirror-close label for the same state.
                mirrorItem = new BottomIconItem(6, mirrorEnabled ? com.aig.ludoup.R.string.live_chat_more_mirror_open : com.aig.ludoup.R.string.live_chat_more_mirror_close, com.aig.ludoup.R.mipmap.live_more_icon_mirror);
                menuItems.add(mirrorItem);
            }

            menuItems.add(new BottomIconItem(31, com.aig.ludoup.R.string.gift_settings, com.aig.ludoup.R.mipmap.live_icon_gift_set));

            // Recording depends on the user's right in some regions, else on a public room without fee
            boolean record = DeviceUtil.isSpecialRegion(UserPreferences.getCountryCode()) ? UserPreferences.isUserRightBusType(0) : (!this.isPrivateLive() && !this.hasFee());
            // The record item also needs API level 21 or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && record && !isRoomFlagI()) {
                BottomIconItem recordIconItem = new BottomIconItem(14, com.aig.ludoup.R.string.live_more_record, com.aig.ludoup.R.mipmap.live_more_icon_record);
                menuItems.add(recordIconItem);
            }
            if (isMultiLive()) {
                // The competition item appears only when game audit is on and competitionFlag is
                // exactly 1.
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
                // flagH5 comes from the live_speed_view_show preference, which defaults to true.
                // While it is true the item offers to close.
                currentFriend = new BottomIconItem(18, (flagH5 ? com.aig.ludoup.R.string.flow_close : com.aig.ludoup.R.string.flow_open), com.aig.ludoup.R.mipmap.live_pop_icon_flow);
                menuItems.add(currentFriend);
                if (!com.ixdevex.uplive.common.AppConfig2.isLiteMode()) {
                    menuItems.add(new BottomIconItem(19, com.aig.ludoup.R.string.modify_room_type, com.aig.ludoup.R.mipmap.live_more_icon_modify_room_type));
                }
            }

            // Card items are built only for the user's own room.
            initCardItems();


        } else {
            if (roomInfo != null && isMultiLive() && !roomInfo.isVideoDisabled()) {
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
        // An empty sticker list adds no sticker item. With stickers present, the danmu hint is
        // shown even when a PK or isRoomFlagI keeps the item out.
        if (!CollectionUtils2.isEmpty(stickerHolder.getStickerList())) {


            showDanmuHint();
            if (!isPking() && !isRoomFlagI()) {
                menuItems.add(stickerItem);
            }
        }

        // Sorting runs after every item is added and before the adapter is notified.
        sortButtons();
        resetChatInput();
        this.popAdapter.notifyDataSetChanged();
    }

    private LiveStateHolder bottomBtnState;

    private View bottomBar;


    private LiveResultHandler bottomMenuHolder;

    private LiveMessageHolder messageHolder;


    private com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautyConfigHolder beautifyHolder;
    public com.ixdevex.uplive.live.conference.ConferenceRequestHolder conferenceController;
    private GamePopupHolder conferenceHolder;


}
