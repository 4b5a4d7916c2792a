package com.ixdevex.uplive.live.dc.holder;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.gd.LiveGameModelDao;
import com.ixdevex.uplive.live.liveshow.LiveController;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.ixdevex.uplive.profile.ui.MyPackActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import unnamed.BottomIconItem;
import unnamed.CollectionUtils2;
import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.IconView;
import unnamed.ImMessageType;
import unnamed.LiveIMListHolder;
import unnamed.Logger;
import unnamed.MessageFilterEvent;
import unnamed.Navigator;
import unnamed.ResultObserver;
import unnamed.SubscriptionHandle;
import unnamed.UserPreferences;
import unnamed.ValueEmitter;

// This file is one part of the LiveBottomHolder class. This part handles the bottom bar:
// its buttons, their layout and icons, barrage and game entries, and click handling.
// Members used here that are declared in other parts:
//   private int getDisplayMode()
//   public static void applyAvoidSettings(LiveBottomHolder holder)
//   private void hideBottomBar()
//   public static void applyBarrageSetting(LiveBottomHolder holder)
//   public static boolean setWalkingFlag(LiveBottomHolder holder, boolean flag)
//   private void refreshLiveState()
//   public static void prepareMenuContainer(LiveBottomHolder holder)
//   public static LinearLayout getMenuContainer(LiveBottomHolder holder)
//   private void hideEmojiHolder()
//   public static LiveSwitchHolder getSwitchHolder(LiveBottomHolder holder)
//   private void refreshBottomIcons()
//   public static List getGameModels(LiveBottomHolder holder)
//   public static List setGameModels(LiveBottomHolder holder, List list)
//   private void bindButton(IconView iconView, BottomIconItem item)
//   private void postRefresh()
//   private void sendStatusRequest()
//   private void resetChatInput()
//   public void checkLoginAndAct()
//   public void showGoogleTips(boolean z1, boolean z2)
//   public void addBottomIcons(boolean z1)
//   public void showBottomButtons()
//   public void onBottomButtonsLaidOut()
public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {

    private static final int BUTTON_TYPE_NINETEEN = 19;
    public static final int BUTTON_TYPE_WEB = 30;
    public static final int BUTTON_TYPE_PACK = 29;
    private static final int BUTTON_TYPE_TWENTY_TWO = 22;
    public static final int BUTTON_TYPE_SPECIAL = 23;
    private static final int BUTTON_TYPE_ELEVEN = 11;
    public static final int BUTTON_TYPE_GIFT = 0;
    private static final int BUTTON_TYPE_THIRTEEN = 13;
    private static final int BUTTON_TYPE_FIVE = 5;
    private static final int BUTTON_TYPE_EIGHT = 8;
    private static final int BUTTON_TYPE_THREE = 3;
    private static final int BUTTON_TYPE_SEVENTEEN = 17;
    private static final int BUTTON_TYPE_NINE = 9;

    private static final int ENTRY_TYPE_FIVE = 5;

    /**
     * This field is static, so one value is shared by every holder in the process and carries over
     * to a new room.
     */
    public static boolean soundEnabled = true;

    private List<Integer> avoidedIds;

    private BottomPanelHolder bottomPanel;

    public LiveChatHolder chatHolder;

    public LiveUserOperationHolder userOperationHolder;

    //用户邀请提示列表
    public LiveUserInviteHolder userInviteHolder;

    private List<Integer> displayOrderIds;

    //礼物指南
    public LiveGiftHolder giftHolder;

    public Button sendButton;

    private LiveIMListHolder dataSubscriber;

    private MultiLiveHolder multiLiveHolder;

    /**
     * 礼物指南弹窗
     */
    private PopupWindow giftGuidePop;

    private ViewGroup contentContainer;

    private SimpleDraweeView bottomDraweeView;

    private LiveController liveController;

    public com.ixdevex.uplive.live.model.LiveBaseHolder roomModel;

    private List<BottomIconItem> menuItems;

    private LiveMultiWaitListHolder listHolder;

    private BottomIconItem currentVideoItem;

    private GamePopupHolder conferenceHolder;

    private BottomIconItem activeItem;

    private IconView giftEntryHolder;

    private LiveEventListener bottomRoomPop;

    private LiveSwitchHolder bottomBtnState;

    public IconView chatEntryHolder;

    private PopupWindow bubblePopup;

    private BottomIconItem barrageButton;//弹幕按钮

    private BottomIconItem messageItem;

    private ResizeLayout resizeLayout;

    private Runnable refreshTask;

    public BottomIconItem giftItem;

    private Runnable hideTask;

    private View bottomBarLayout;

    private View bottomContentView;

    public int[] screenLocation;

    private BottomIconItem stickerItem;

    private List<BottomIconItem> cardItems;

    private View bottomHolderView;

    private View bottomBarView;

    private EditText inputEdit;

    private TextView shareTitleView;

    private TextView googleTipText;

    private List<BottomIconItem> bottomItems;

    private List<BottomIconItem> bottomButtons;

    private com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmakuHolder chatDanmuHolder;

    private View inputLayout;

    private PopupWindow conferencePop;

    private final String tagName;

    private int lastPosition;

    public boolean pendingFlag;

    private boolean chatOpen;

    private String languageCode;

    private boolean menuShown;

    private boolean keyboardShown;

    private boolean barrageOn;

    private String logTag;

    private Runnable deferredTask;

    private boolean isMine;

    private boolean chatPending;

    private com.ixdevex.uplive.live.base.LiveRoomBase baseActivityRef;

    // 切换弹幕开关并保存设置
    private void toggleBarrage() {
        // The compound assignment flips barrageOn before its value is read, so the stored
        // avoid-all setting is always the inverse of the new state: turning barrage on saves
        // false, and turning it off saves true.
        UserPreferences.setAvoidAll(!(barrageOn ^= true));
        chatDanmuHolder.setDanmakuShown(barrageOn);
        bottomPanel.setBarrageOn(barrageOn);
        barrageButton.setIconRes(barrageOn ? com.aig.ludoup.R.mipmap.live_icon_barrage_s : com.aig.ludoup.R.mipmap.live_icon_barrage);
        barrageButton.getIconView().refresh();
    }

    private void syncLiveStatus() {
        io.reactivex.h.q1(new io.reactivex.i<Integer>() {

            @Override
            public void a(ValueEmitter<Integer> emitter) throws Exception {
                List<Integer> avoids = new ArrayList<>();
                boolean avoidGift = UserPreferences.isMsgAvoidGift();
                boolean avoidSpeak = UserPreferences.isMsgAvoidLoudSpeak();
                // Passes the inverse of the avoid-all preference, which matches the inversion
                // written by toggleBarrage.
                setWalkingFlag(LiveBottomHolder.this, !UserPreferences.isAvoidAll());
                if (avoidGift) {
                    avoids.add(ImMessageType.Category.gift());
                }
                if (avoidSpeak) {
                    avoids.add(ImMessageType.Category.loudSpeaker());
                }
                // Nothing is posted when neither category is avoided, so this path never sends an
                // empty filter list.
                if (CollectionUtils2.isNotEmpty(avoids)) {
                    EventBusUtils.post(new MessageFilterEvent(avoids));
                }
                // Only a single placeholder value is emitted. The follow-up work runs in the
                // observer's onComplete.
                emitter.onNext(0);
                emitter.onComplete();
            }
        }).a4(io.reactivex.schedulers.a.e())
                .a4(io.reactivex.android.schedulers.a.c())
                .b(new ResultObserver<Integer>() {
                    @Override
                    public void onComplete() {
                        // Runs only after the callback above has finished, so the flag and any
                        // filter event are already in place when these settings are applied.
                        applyAvoidSettings(LiveBottomHolder.this);
                        applyBarrageSetting(LiveBottomHolder.this);
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(SubscriptionHandle disposable) {

                    }
                });

    }

    /**
     * Static accessors like this one are how the anonymous callbacks below reach the holder's
     * private state.
     */
    public static int getGameCountState(LiveBottomHolder target) {
        return target.getDisplayMode();
    }

    public static GamePopupHolder getGameHolder(LiveBottomHolder target) {
        return target.conferenceHolder;
    }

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

    private void showInputLayout() {
        View layout = this.inputLayout;
        layout.setVisibility(View.VISIBLE);
        // Each visibility change is reported to the GrowingIO agent right after it is applied.
        // Keep the two calls together.
        VdsAgent.onSetViewVisibility(layout, View.VISIBLE);
        showGoogleTips(true, false);
    }

    public static GamePopupHolder setGameHolder(LiveBottomHolder target, GamePopupHolder holder) {
        target.conferenceHolder = holder;
        return holder;
    }

    private void updateBottomBtnLayout() {
        ViewGroup.LayoutParams params = bottomBarLayout.getLayoutParams();
        // Guest live uses the landscape height and a 7 dp bottom padding. Otherwise the bottom
        // padding matches the 5 dp top padding.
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

    /**
     * The width is in pixels and replaces whatever the style branches in updateInputButton set.
     */
    private void setInputWidth(int left) {
        ViewGroup.LayoutParams layoutParams = sendButton.getLayoutParams();
        layoutParams.width = left;
        sendButton.setLayoutParams(layoutParams);
    }

    public static IconView getGiftEntryHolder(LiveBottomHolder target) {
        return target.giftEntryHolder;
    }

    private void sortButtons() {
        // Positions must be reassigned before sorting, because the comparator reads the sort index
        // written here.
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
        // The margin is kept only when the switch holder is not expanded and the room is not full
        // screen. A null switch holder counts as not expanded.
        layoutParams.bottomMargin = !(switchHolder != null && switchHolder.isExpanded()) && !isFullScreen()
                ? getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.gift_lian_margin_bottom) : 0;
        bottomHolderView.setLayoutParams(layoutParams);
    }

    private void rescheduleUpdate() {
        // Removing before posting keeps at most one pending run, so repeated calls before it runs
        // collapse into a single update.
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
                    // Runs on a plain worker thread. Only games matching the ShowInMorePage
                    // condition are loaded, ordered by OrderInMorePage.
                    if (DbHelper.getDaoSession() != null && DbHelper.getDaoSession().getLiveGameModelDao() != null) {
                        setGameModels(LiveBottomHolder.this,
                                DbHelper.getDaoSession().getLiveGameModelDao().queryBuilder()
                                        .M(LiveGameModelDao.Properties.ShowInMorePage.f(1, 3))
                                        .B(LiveGameModelDao.Properties.OrderInMorePage).v());
                        if (getGameModels(LiveBottomHolder.this) != null && getGameModels(LiveBottomHolder.this).size() > 0
                                && !getManager().getContext().isFinishing()) {
                            // The popup holder is created and attached through the manager's post
                            // rather than on the worker thread. Nothing is created when the query
                            // returns no rows or the activity is finishing.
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
                    // Any database failure is logged and dropped. No popup holder is created here,
                    // and the game button's null check then skips it.
                    Logger.printError(e);
                }
            }
        }).start();
    }

    private void updateBottomContentMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomContentView.getLayoutParams();
        int startMargin = getManager()
                .getDimenForPixSize(isGuestLive() ? com.aig.ludoup.R.dimen.twenty_dp : com.aig.ludoup.R.dimen.live_common_margin);
        // Start and end margins exist only from API 17. Once set, they take precedence over left
        // and right when the direction is resolved, so the wider margin follows the layout
        // direction. Left and right are still written for older versions.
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

    private void updateBarrageIcon() {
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
        BottomIconItem item = this.messageItem;
        if (item != null) {
            // The _s variant shows when no message category is filtered; the plain icon shows when
            // any is.
            item.setIconRes(CollectionUtils2.isNotEmpty(avoidedIds) ? com.aig.ludoup.R.mipmap.live_game_icon_message
                    : com.aig.ludoup.R.mipmap.live_game_icon_message_s);
        }
    }

    public static String getLogTag(LiveBottomHolder target) {
        return target.logTag;
    }

    private void handleButtonClick(final BottomIconItem item) {
        final int buttonType = item.getType();
        switch (buttonType) {
            // The game popup exists only after loadGameEntryList has found rows.
            case 1:
                GamePopupHolder gameHolder = conferenceHolder;
                if (gameHolder != null) {
                    gameHolder.showPopup();
                }
                break;
            case BUTTON_TYPE_FIVE:
                // Runs 500 ms later on the manager's handler. Each click queues its own run, so
                // two quick clicks call checkLoginAndAct twice.
                getManager().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLoginAndAct();
                        getSwitchHolder(LiveBottomHolder.this).refreshSwitchState();
                    }
                }, 500L);
                break;
            case 7:
                // Leaves the method when login is required, before the tips are shown.
                if (com.ixdevex.uplive.init.login.ui.LoginChecker.needLogin(getManager().getContext())) {
                    return;
                }
                showGoogleTips(true, false);
                break;
            case 10:
                // Message 4075 carries the item's own URL here. The web button below sends the
                // embedded farm page URL instead.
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
        TextView tipText = this.googleTipText;
        if (tipText != null) {
            TextView titleView = this.shareTitleView;
            if (titleView != null) {
                // With pendingFlag, the tip is shown and the red packet title is used. Otherwise
                // the plain share title is used and the tip is gone. Both views must exist, or
                // nothing changes.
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
        // This is a linear scan, and the first matching entry wins when an id appears twice. Each
        // Integer is unboxed for ==, so a null entry throws NullPointerException.
        for (i = 0; i < displayOrderIds.size(); i++) {
            if (typeId == displayOrderIds.get(i)) {
                return i + 1;
            }
        }
        // Types not in the list all get 0 and share one sort value. For example, order [3, 8, 5]
        // gives type 8 position 2 and type 9 position 0.
        return 0;
    }

    private void assignPositions(List<BottomIconItem> items) {
        // Lists that isNotEmpty rejects are left as they are.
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

    private void showDanmuHint() {
        if (UserPreferences.isStickHint()) {
            // The dot is only ever turned on here.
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
        GamePopupHolder gameHolder = conferenceHolder;
        if (gameHolder != null) {
            gameHolder.hidePopup();
        }
    }

    public static void onButtonClick(LiveBottomHolder target, BottomIconItem item) {
        target.handleButtonClick(item);
    }

    private void updateViewIfInputGone() {
        // chatPending is cleared only when the buttons are actually shown; otherwise it keeps its
        // value.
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

    /**
     * hideButtonBed is used only in the non-guest branch when isSelfLive is false.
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
        target.resetChatInput();
    }

    private void loadBottomButtons() {
        io.reactivex.h.q1(new io.reactivex.i<List<IconView>>() {
            @Override
            public void a(ValueEmitter<List<IconView>> emitter) throws Exception {
                List<IconView> holders = new ArrayList<>();
                if (CollectionUtils2.isNotEmpty(getButtonModels(LiveBottomHolder.this))) {
                    IconView holder = null;
                    for (BottomIconItem item : (List<BottomIconItem>) getButtonModels(LiveBottomHolder.this)) {
                        if (item.getType() == BUTTON_TYPE_GIFT) {
                            // Gift and special holders are created once and then reused on every
                            // reload. All other buttons get a fresh IconView each time.
                            if (getGiftEntryHolder(LiveBottomHolder.this) == null) {
                                setGiftEntryHolder(LiveBottomHolder.this, new IconView(getManager(), item, getMenuContainer(LiveBottomHolder.this), LiveBottomHolder.this));
                            }
                            holder = getGiftEntryHolder(LiveBottomHolder.this);
                        } else if (item.getType() == BUTTON_TYPE_SPECIAL) {
                            if (getSpecialEntryHolder(LiveBottomHolder.this) == null) {
                                setSpecialEntryHolder(LiveBottomHolder.this, new LiveEventListener(getManager(), item, getMenuContainer(LiveBottomHolder.this), LiveBottomHolder.this));
                                // The wait list listener is wired only when the special holder is
                                // first created. A more panel that appears later is not hooked up
                                // here.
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
        }).I5(io.reactivex.schedulers.a.e())
                .a4(io.reactivex.android.schedulers.a.c())
                .b(new ResultObserver<List<IconView>>() {
                    @Override
                    public void onSubscribe(SubscriptionHandle disposable) {

                    }

                    @Override
                    public void onNext(List<IconView> holders) {
                        prepareMenuContainer(LiveBottomHolder.this);
                        if (CollectionUtils2.isNotEmpty(holders) && !getManager().getContext().isFinishing()) {
                            // The container is cleared before views are re-added, so a reload
                            // replaces the row rather than appending to it. An empty holder list
                            // or a finishing activity leaves the old row as it was.
                            getMenuContainer(LiveBottomHolder.this).removeAllViews();
                            LinearLayout.LayoutParams params = null;
                            int giftMargin = 0;
                            if (isGuestLive()) {
                                giftMargin = getManager().getDimenForPixSize(com.aig.ludoup.R.dimen.eight_dp);
                            }
                            // The helper ignores both arguments and always returns 6. With six or
                            // fewer holders, goneCount is zero or negative and nothing is hidden.
                            int canShowCount = calculateCanShowCount(giftMargin, holders.size());
                            int goneCount = holders.size() - canShowCount;
                            Logger.log("canShowCount=" + canShowCount + ",hideCount=" + goneCount + ",nowCount=" + holders.size());
                            // The counter starts at 1 in display mode 8, so one fewer button is
                            // hidden. With 8 holders, goneCount is 8 - 6 = 2. In mode 8 only the
                            // first type 21 or 20 button met is hidden; in other modes up to two
                            // are.
                            int handleGoneCount = getGameCountState(LiveBottomHolder.this) == 8 ? 1 : 0;
                            for (IconView holder : holders) {
                                holder.bind();
                                View v = holder.getView();
                                // Gift and special holders are reused across reloads and may still
                                // sit in an earlier container. addView throws
                                // IllegalStateException for a child that already has a parent.
                                // removeAllViews clears every child of that old parent, not just
                                // this view.
                                if (v.getParent() != null && v.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) v.getParent()).removeAllViews();
                                }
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
                                // The GrowingIO view id is the fixed prefix plus the button type.
                                // For example, the gift button gets "Android_room_bottom_button0".
                                AbstractGrowingIO.setViewID(v, "Android_room_bottom_button".concat(holder.getItem().getType() + ""));
                                onBindButton(LiveBottomHolder.this, holder, holder.getItem());
                            }
                            onRefreshButtons(LiveBottomHolder.this);
                            // A new array is created on each pass. It is filled only in guest live
                            // when the message button has a view; otherwise it stays {0, 0}.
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
        // Buttons are built only while the list is empty, so repeated calls add no duplicates.
        // bottomButtons must already be a list. An existing giftItem is kept, while the message
        // and barrage items are made afresh.
        if (CollectionUtils2.isEmpty(bottomButtons)) {
            if (giftItem == null) {
                giftItem = new BottomIconItem(0, 0, com.aig.ludoup.R.mipmap.live_bottom_icon_gift);
            }
            messageItem = new BottomIconItem(12, 0, com.aig.ludoup.R.mipmap.live_game_icon_message);
            // Replaces the constructor icon with the one that reflects the current filter list.
            updateMessageIcon();
            barrageButton = new BottomIconItem(10, 0,
                    barrageOn ? com.aig.ludoup.R.mipmap.live_icon_barrage_s : com.aig.ludoup.R.mipmap.live_icon_barrage);
            updateBarrageIcon();
            // The landscape order is barrage, message, gift.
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
}
