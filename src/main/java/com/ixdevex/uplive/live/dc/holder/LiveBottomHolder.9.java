package com.ixdevex.uplive.live.dc.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.liveshow.StickerContainer;
import com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmakuHolder;
import com.ixdevex.uplive.live.dc.holder.pop.BottomSheetPop;
import com.ixdevex.uplive.live.dc.holder.pop.more.GroupMoreBtn;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMorePop;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.ProfileRefresh;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.widget.ImageSwitch;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.BottomIconItem;
import unnamed.BottomSheet;
import unnamed.ChatItemListener;
import unnamed.ChatMessage;
import unnamed.CollectionUtils2;
import unnamed.ElapsedCounter;
import unnamed.ListRefreshEvent;
import unnamed.LiveDataManager;
import unnamed.LiveIMListHolder;
import unnamed.LiveMsgHolderFactory;
import unnamed.Logger;
import unnamed.MessageEvent;
import unnamed.MsgViewHolder;
import unnamed.PopupVisibilityEvent;
import unnamed.SettingPopEvent;
import unnamed.StickerTrashEvent;
import unnamed.UserPreferences;

public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {
    private static final int BUTTON_TYPE_NINE = 9;
    private static final int MENU_CODE_ZERO = 0;
    private static final int FLAG_ONE = 1;
    private static final int BUTTON_TYPE_THREE = 3;
    private static final int MODE_FOUR = 4;
    private static final int GIFT_ROW_COUNT = 6;
    public static final int GIFT_COLUMN_COUNT = 7;
    private static final int BUTTON_TYPE_EIGHT = 8;
    private LiveMorePop liveMorePop;
    private BottomPanelHolder bottomPanel;
    private View badgeView;
    private View hintAnchorView;
    private ProfileModel profileModel;
    private LiveStickerHolder stickerHolder;
    private StickerContainer stickerContainer;
    public View bottomContentView;
    private LiveIMListHolder dataSubscriber;
    public View rootView2;
    private View bottomBarView;
    public LiveView giftButton;
    private LiveMultiHolder multiLiveHolder;
    private PopupWindow giftGuidePop;
    private List<LiveGameModel> gameList;
    private SimpleDraweeView avatarView;
    private View bottomMarginView;
    private View bottomBarView2;
    private InteractionHolder interactionHolder;
    private View giftBarView;
    private List<BottomIconItem> menuItems;
    private PopItemAdapter popAdapter;
    private SquareNestedScrollHolder squareNestedScrollHolder;
    private BottomSheetPop bottomSheet;
    private LiveDataManager liveDataManager;
    private GamePopupHolder conferenceHolder;
    private LiveMessageHolder messageHolder;
    private BottomIconItem cachedItem;
    private LiveStateHolder bottomBtnState;
    private PopupWindow bubblePopup;
    private View bottomBarLayout;
    private View chatView;
    private BottomIconItem pkItem;
    private BottomIconItem stickerItem;
    private View bottomHolderView;
    private RecyclerView conferenceRecycler;
    public ListRefreshEvent gamePromo;
    private List<BottomIconItem> bottomItems;
    private View bottomBar;
    public List<BottomIconItem> allItems;
    private SwitchCompat liveSwitch;
    private List<BottomIconItem> bottomButtons;
    private LinearLayout bottomLayout;
    private List<ElapsedCounter> bannerList;
    private ChatDanmakuHolder chatDanmuHolder;
    private View bottomBarView3;
    private View extraBarView;
    private ImageSwitch imageSwitch;
    private PopupWindow conferencePop;
    private PopupWindow giftPopup;
    private boolean menuShown;
    public Runnable authorCheckRunnable;
    public boolean pendingFlag;
    private boolean chatOpen;
    private boolean authorCheckPending;
    private String languageCode;
    private boolean toolsEnabled;
    private boolean extraEnabled;
    private boolean chatPending;
    private boolean chatEnabled;
    private boolean barrageOn;
    private long lastTime;
    private boolean timerActive;
    private String logTag;
    private boolean giftGuideEnabled;
    private LiveMsgHolderFactory msgHolderFactory;
    private ChatItemListener chatItemListener;

    @Override
    public void onLandscapeMode() {
        super.onLandscapeMode();

        giftBarView.setEnabled(false);
        giftBarView.setVisibility(View.INVISIBLE);

        // Landscape swaps the bar to the separately built bottomButtons list; onLandscapeExit
        // restores allItems.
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
        // -2 is WRAP_CONTENT; onLandscapeExit sets -1 (MATCH_PARENT).
        layoutParams.width = -2;
        bottomLayout.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
        // Both right and end margins are set, so the spacing holds in left-to-right and
        // right-to-left layouts.
        marginParams.rightMargin = getManager().getDimenForPixSize(R.dimen.live_btns_margin_left);
        marginParams.setMarginEnd(getManager().getDimenForPixSize(R.dimen.live_btns_margin_left));
        bottomLayout.setLayoutParams(marginParams);
        bottomMarginView.setVisibility(View.GONE);
        updateBottomBarView2();
        bottomBarLayout.setVisibility(View.VISIBLE);
        chatDanmuHolder.setDanmakuShown(barrageOn);
        bottomPanel.setBarrageOn(barrageOn);

        // The gift guide popup is only dismissed if it is currently showing.
        if (giftGuidePop != null && giftGuidePop.isShowing()) {
            giftGuidePop.dismiss();
        }

        updateBottomBtnLayout();
        updateRightMargin();
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * The order of the addBottomIcon calls below is the order the icons appear in. Whether the
     * tools holder is in tool mode decides which branch fills the middle icons. In tool mode the
     * tools holder appends its own icons last within that branch.
     */
    public void addBottomIcons(boolean animation) {
        Logger.d(logTag, "addBottomIconForWatch showHint = " + animation + getDebugInfo());
        allItems.clear();
        addBottomIcon(22);

        if (UserPreferences.isRoomDownShow()) {
            isLiveHouse();
        }

        if (getLiveToolsHolder().isToolMode()) {
            if (isLiveTranslating()) {
                addPkIcons();
            }
            addBottomIcon(0);
            if (LiveBaseUtil.gameSwitch == 1 && UserPreferences.isGameAuditOn()) {
                // Games are skipped only when the room is both translating and multi-live; either
                // condition alone still allows them.
                if (!isLiveTranslating() || !isMultiLive()) {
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
            if (isLiveTranslating()) {
                addPkIcons();
            }
            addBottomIcon(0);
            if (isMicLinkShown()) {
                addBottomIcon(14);
            }
            if (!isLiveTranslating() || !isMultiLive()) {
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
        // Every icon gets the same hint flag, so addBottomIcons(false) turns hints off for all of
        // them.
        for (BottomIconItem i : allItems) {
            i.setShowHint(animation);
        }

        // bottomItems is refilled from allItems before loading, so the bar shows exactly this set.
        bottomItems.clear();
        bottomItems.addAll(allItems);
        loadBottomButtons();
        // The conference view is set up only for viewers (not the room's own live) and only when
        // the game list is non-empty.
        if (!isSelfLive) {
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

    /**
     * Returns without sending when gifting is blocked. A sent gift hides the bottom bar.
     */
    public void sendGiftMessage(long giftId, String giftName) {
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

    /**
     * Removes at most the first menu item whose type equals id, then refreshes the adapter even if
     * nothing matched. It does nothing unless both the adapter and the recycler exist and the list
     * is non-empty. Any exception is printed and swallowed.
     */
    public void removeItemById(int id) {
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

    /**
     * Only guest mode schedules the check. The old callback is removed first, so repeated calls
     * leave a single pending run. The guest watch time is read as seconds, e.g. 30 becomes a 30000
     * ms delay.
     */
    public void scheduleAuthorCheck() {
        if (UserPreferences.isGuestMode()) {
            getManager().removeCallbacks(authorCheckRunnable);
            getManager().postDelayed(authorCheckRunnable, UserPreferences.getGuestWatchTime() * 1000L);
        }
    }

    /**
     * The data manager is created once on first use and reused afterwards; its dismiss listener
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSettingPop(SettingPopEvent event) {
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

    /**
     * In a guest live, the sender's own chat messages are also pushed as danmaku. Every message is
     * still dispatched afterwards.
     */
    public void handleMessage(ChatMessage msg) {
        if (isGuestLive() && isSelfMessage(msg)) {
            MsgViewHolder holder = msgHolderFactory.createHolder(msg, getManager());
            if (holder instanceof LiveMsgChatBaseHolder) {
                LiveMsgChatBaseHolder chatBaseHolder = (LiveMsgChatBaseHolder) holder;
                chatBaseHolder.setChatItemListener(chatItemListener);
                chatDanmuHolder.addDanmaku(chatBaseHolder.getDanmakuContent());
            }
        }
        dispatchMessage(msg);
    }

    public boolean isLanguageMatched() {
        return AppConfig.LANGUAGE_CODE.equals(languageCode);
    }

    /**
     * showMessageBadge is handed to TaskScheduler instead of running inside the event callback.
     */
    public void postMessageBadge() {
        TaskScheduler.getInstance().execute(() -> showMessageBadge());
    }

    @Override
    public void onDestroyViewHolder() {
        super.onDestroyViewHolder();
        getDisplayMode();
    }

    /**
     * One-shot read: returns true once after pendingFlag is set and clears it, so a second call
     * returns false until the flag is set again.
     */
    public boolean consumeUpdateFlag() {
        if (pendingFlag) {
            pendingFlag = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The gift panel is hidden right away. The chat hint is posted so it runs after the current
     * main-thread work.
     */
    public void postAddMessage(String txt) {
        if (giftButton != null) {
            giftButton.hideGiftPanel();
        }
        getManager().post(() -> showChatHint(txt));
    }

    /**
     * The popup is not shown while the activity is finishing, because a window cannot be added for
     * a finishing activity.
     */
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

    /**
     * Same ordering as postAddMessage: hide the gift panel now, post showUserInfo for later.
     */
    public void postUserInfo(Constant.UserInfo userInfo) {
        if (giftButton != null) {
            giftButton.hideGiftPanel();
        }
        getManager().post(() -> showUserInfo(userInfo));
    }

    /**
     * During PK the sticker entry is removed from the menu and the sticker container is hidden.
     * onPkSessionSet restores them.
     */
    @Override
    public void onPkStart(PkStatus status) {
        super.onPkStart(status);
        bottomBarView2.setVisibility(View.GONE);
        if (popAdapter != null) {
            if (menuItems.contains(stickerItem)) {
                menuItems.remove(stickerItem);
                popAdapter.notifyDataSetChanged();
                resetChatInput();
            }
        }
        stickerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Blocks gifts only while chat is open and the keyboard is showing. Any call that does not
     * block also sets chatPending as a side effect.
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
        timerActive = false;
        lastTime = 0L;
    }

    public void showToolsMorePop() {
        Logger.d(logTag, "showMorePop " + getDebugInfo());
        showMorePop();
        if (!getManager().getContext().isFinishing()) {
            if (liveMorePop != null) {
                // At game stage 6 the tool group is disabled whatever toolsEnabled says.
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
            // Puts the PK icon back to state 0 and makes it visible. Failures are logged and
            // ignored so the sticker restore below still runs.
            if (pkItem != null) {
                pkItem.getIconHolder().setState(0);
                pkItem.getIconHolder().getView().setVisibility(View.VISIBLE);
                Logger.d("pkmsg", "live bottom holder onpkstop setVisibility");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (popAdapter != null) {
            // The sticker entry is re-added only if it is absent and at least one sticker exists,
            // which avoids duplicates and empty sticker menus.
            if (!menuItems.contains(stickerItem) && stickerHolder.getStickers() != null && stickerHolder.getStickers().size() > 0) {
                showDanmuHint();
                menuItems.add(stickerItem);
                popAdapter.notifyDataSetChanged();
                resetChatInput();
            }
        }
        // The container is shown again only while the holder's views are visible.
        if (viewsVisible) {
            stickerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visible only when the activity is not finishing, the bottom bar is VISIBLE and this is not a
     * guest live.
     */
    public boolean isVisibleToUser() {
        return !getManager().getContext().isFinishing() && bottomBarLayout.getVisibility() == View.VISIBLE && super.isNotGuestLive();
    }

    /**
     * The second bar shows only for a viewer with chat enabled in a non-multi live.
     */
    public void updateBottomBarView2() {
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
        // The sheet is cleared here, so the next landscape entry starts without it.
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

        updateBottomMargin2();
        updateBottomBarView2();
        updateBottomBtnLayout();

        LiveDataManager liveDataManager = this.liveDataManager;
        if (liveDataManager != null) {
            liveDataManager.onPortraitMode();
        }
        BottomSheet bottomSheet = this.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Only message types 0 and 29 count as the sender's own.
     */
    public boolean isSelfMessage(ChatMessage chatMessage) {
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
    public void onRecieve(StickerTrashEvent event) {
        // The trash label grows to 1.2x while a sticker is dragged over it and returns to 1x
        // otherwise.
        View mStickerTrashText = rootView2.findViewById(R.id.stickerTrashText);
        mStickerTrashText.setScaleX(event.isOverTrash() ? 1.2f : 1f);
        mStickerTrashText.setScaleY(event.isOverTrash() ? 1.2f : 1f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieve(PopupVisibilityEvent event) {
        // The hint anchor is hidden while a popup is showing so the two do not overlap.
        View view = hintAnchorView;
        view.setVisibility(event.isShowing() ? View.INVISIBLE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileRefresh profileRefresh) {
        getLiveView().updateDiamond(profileRefresh.getDiamond());
    }

    /**
     * This holder always reports mini mode.
     */
    @Override
    public boolean isMiniMode() {
        return true;
    }

    /**
     * Single-method callback for a bottom action.
     */
    public interface ActionCallback {
        void onAction();
    }
}
