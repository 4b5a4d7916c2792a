package com.ixdevex.uplive.live.dc.holder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.aig.ludoup.R;
import com.ixdevex.game.download.GameDownloadManager;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.gd.ForbidenModelDao;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.liveshow.LiveDc;
import com.ixdevex.uplive.live.liveshow.LiveShowDc;
import com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmuHolder;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMorePop;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.wallpaper.WallPaperMainDialog;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import unnamed.AnalyticsTracker;
import unnamed.BottomIconItem;
import unnamed.BottomVisibleEvent;
import unnamed.CollectionUtils2;
import unnamed.ConferenceStartEvent;
import unnamed.ConferenceStopEvent;
import unnamed.CountHolder;
import unnamed.DbHelper;
import unnamed.DensityUtil;
import unnamed.DownloadProgressEvent;
import unnamed.GiftDownloadEvent;
import unnamed.GiftInfo;
import unnamed.GiftModel2;
import unnamed.ListRefreshEvent;
import unnamed.LiveMoreBtn;
import unnamed.Logger;
import unnamed.MessageAvoidEvent;
import unnamed.ObsConstants;
import unnamed.RemoteWindowAppearEvent;
import unnamed.RemoteWindowDisappearEvent;
import unnamed.SafeClickListener;
import unnamed.ShareEvent;
import unnamed.StickerTrashEvent;
import unnamed.ToggleState;
import unnamed.Transformer2;
import unnamed.TranslateState;
import unnamed.Unit;
import unnamed.UserPreferences;
import unnamed.WallPaperItem;

public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {


    private static final int DEFAULT_ROWS = 6;
    public static final int GIFT_COLUMN_COUNT = 7;
    private static final int GIFT_ROW_COUNT = 6;

    private static final int BUTTON_TYPE_FIVE = 5;
    private static final int BUTTON_TYPE_THREE = 3;
    private static final int BUTTON_TYPE_TWENTY_TWO = 22;


    private static final int BUTTON_TYPE_THIRTEEN = 13;
    private static final int BUTTON_TYPE_NINETEEN = 19;


    public static final int BUTTON_TYPE_WEB = 30;

    public PopItemAdapter.OnPopItemClickListener popItemListener;
    private View rootView2;
    private InteractionHolder gameHolder;
    private GamePopupHolder conferenceHolder;
    private LiveResultHandler bottomMenuHolder;

    private LiveMessageHolder messageHolder;
    private LiveStateHolder bottomBtnState;
    private BottomPanelHolder bottomPanel;

    private LiveToolsHolder bottomMenuState;
    private LiveMorePopup chatIconAdapter;
    private LiveMorePop liveMorePop;
    private ChatDanmuHolder danmuHolder;
    private LiveDc holderListener;

    private PopupWindow conferencePop;
    public LiveGiftHolder giftHolder;
    public GiftButtonHolder giftButton;
    private PopupWindow bubblePopup;
    private boolean chatEnabled;
    private ResizeLayout resizeLayout;

    public Runnable authorCheckRunnable;
    private Runnable refreshRunnable;
    public final Transformer2<LiveMoreBtn, Unit> eventBus;

    private View bottomBar;
    /**
     * Static, so shared by every instance. onConferenceStop and leaving multi mode call
     * onSoundSwitchClick while it is false.
     */
    public static boolean soundEnabled = true;
    private boolean holdersBound;
    private boolean voiceEnabled;
    private boolean conferenceStarted;
    private TranslateState conferenceState;
    private BottomIconItem chatIcon;

    private List<BottomIconItem> bottomButtons;
    private View shareTitleView;
    private TextView titleView;
    private EditText chatInput;
    private PopItemAdapter popAdapter;
    private List<BottomIconItem> menuItems;
    public ListRefreshEvent gamePromo;
    private View bottomMarginView;
    private Runnable hideTask;
    private BottomIconItem anchorLinkIcon;
    private BottomIconItem gameIcon;
    private Runnable guideDismissRunnable;
    private View giftAnchorView;
    public boolean mirrorEnabled;
    public View rootView;
    private ProfileModel profileModel;
    private SwitchCompat liveSwitch;
    private List<BottomIconItem> bottomItems;
    private BottomIconItem hintList;
    private PopupWindow giftListPop;
    private CountHolder countHolder;
    private List<Integer> avoidMessageTypes;
    private String logTag;
    private WallPaperMainDialog wallPaperDialog;
    private LiveRoomBase baseActivityRef;

    private View liveOnlineInfoView;

    private LiveMultiWaitListHolder profileHolder;
    private boolean giftGuideEnabled;

    public void showWallPaper(List<WallPaperItem> items) {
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
        // Reset to on when this holder detaches, since the static value would otherwise carry over
        // to the next instance.
        soundEnabled = true;
        // A failure in either cleanup step is printed and does not stop detaching; callbacks are
        // removed before the resize listener is dropped.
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
        // giftHolder is updated only with a non-null info; chatIconAdapter receives it
        // unconditionally.
        chatIconAdapter.updateGiftInfo(i);


    }

    public void showGiftGuideIfNeeded() {
        // Each guard ends without scheduling: holder not visible, isSelfLive, no cached gifts, or
        // a popup already open.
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

        // Continues only once the live guide tips have already been shown.
        if (!UserPreferences.isLiveGuideTipsShown()) {
            return;
        }

        boolean showGift = false;

        // Only available gifts of type 16 count. A plain one sets the flag without stopping the
        // loop. An animated one has its download started and ends the search only when it can
        // already play. So a later animated gift that cannot play yet undoes an earlier match, and
        // a download is started for each such gift reached before a break.
        for (GiftModel2 gift : baseActivityRef.getCachedGifts()) {
            if (gift != null) {
                if (16 == gift.getGiftType() && gift.isAvailable()) {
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
            // Scheduling also needs giftGuideEnabled.
            if (giftGuideEnabled) {
                scheduleGiftGuide();
            }
        }
    }

    public void initMultiWaitListHolder() {
        if (profileHolder == null) {
            profileHolder = new LiveMultiWaitListHolder(getManager());
            profileHolder.setParentHolder(this);
            profileHolder.initViews(rootView);
            // The 90 dp margin is applied here only when this holder is first created during a
            // conference in multi mode; later changes come from the remote-window events.
            if (conferenceStarted && getLiveToolsHolder().isMultiMode()) {
                setBottomMargin(DensityUtil.dp2px(getManager().context, 90.0F));
            }
        }
    }

    public void showGiftGuidePop() {
        if (!baseActivityRef.isPopupShowing() && giftAnchorView != null) {
            Logger.debug("livebottomholder", "\u663e\u793a\u793c\u7269\u5f15\u5bfc\u5f39\u7a97");
            View view = View.inflate(getManager().getContext(), R.layout.live_gift_hint_showlist, null);
            View guideView = view.findViewById(R.id.llGiftGuideShowList);
            View arrowView = view.findViewById(R.id.ivGiftHintTre);
            PopupWindow window = giftListPop;
            // The pop is built once with its dismiss listener; later calls reuse it and return
            // while it is still showing.
            if (window == null) {
                (giftListPop = PopupWindowUtils.buildPop(view, -1, -2))
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The pending auto-dismiss is cancelled because the pop is already gone;
                        // clearing both fields lets the next scheduleGiftGuide build new tasks.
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
                    // Same cleanup as the dismiss listener, done before dismissing.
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
            // Arrow offset is the gift anchor's screen x plus twelve_dp in pixels, e.g. x = 900
            // with a 36 px dimen gives a left margin of 936.
            int marginLeft = location[0] + getManager().getDimenForPixSize(R.dimen.twelve_dp);
            Logger.debug(logTag, "showGiftGuidePopDelay location x" + location[0] + " marginLeft " + marginLeft);
            // An x of 0 or less leaves the arrow at its layout position. Gravity 3 is
            // Gravity.LEFT.
            if (location[0] > 0) {
                layoutParams.setMargins(marginLeft, 0, 0, 0);
                layoutParams.gravity = 3;
                arrowView.setLayoutParams(layoutParams);
            }
            // measure(0, 0) passes UNSPECIFIED specs, so the button takes its natural size.
            button.measure(0, 0);
            // Shown only while the holder is active and the activity is not finishing; gravity 80
            // is Gravity.BOTTOM, relative to rootView.
            if (isActive && !getManager().getContext().isFinishing()) {
                PopupWindow popup = giftListPop;
                View parent = rootView;
                popup.showAtLocation(parent, 80, 0, 0);
                // Mirrors the call above with the same arguments; change both together.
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
            // On each resume the online info is hidden (8, View.GONE) in full screen and shown
            // otherwise.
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
                                    dismissGiftPopup();
                                }
                            };
                        }
                        // The five-second dismissal is posted every time the task runs, whether or
                        // not showGiftGuidePop showed anything.
                        getManager().postDelayed(guideDismissRunnable, 5000);
                    }
                };
            }
            // Removing first makes a repeat call restart the 70-second countdown (70 * 1000 ms)
            // instead of queueing a second run. The task is built once and reused, so the removal
            // finds it.
            getManager().removeCallbacks(hideTask);
            getManager().postDelayed(hideTask, 70 * 1000);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void onRoomInfoUpdate(RoomInfoModel model) {
        if (model.isForbidReleased()) {
            // clear the local mute records of this user in this room
            AbstractDao forbidenModelDao = DbHelper.getDaoSession(getManager().getContext()).getForbidenModelDao();
            forbidenModelDao.deleteInTx(forbidenModelDao.queryBuilder()
                    .where(ForbidenModelDao.Properties.Uid.b(Long.valueOf(UserPreferences.getUserId())))
                    .where(ForbidenModelDao.Properties.RoomId.b(Long.valueOf(model.getRoomId()))).v());
        }
        // Runs on every room update, after any deletion above.
        checkForbidden();
        // Only a positive balance is stored and pushed to the gift panel; zero or negative keeps
        // the previous value.
        if (model.getBalance() > 0L) {
            UserPreferences.setBalance(model.getBalance());
            getGiftHolder().updateBalance(model.getBalance());
        }
        refreshRoomView();
    }

    public void refreshGiftPanel() {
        giftHolder.refresh();
    }

    public void showGiftPanel(int first, int second) {
        LiveGiftHolder holder = giftHolder;
        if (holder != null) {
            holder.showGift(first, second);
            // 4 is View.INVISIBLE, so the bottom bar keeps its layout space while the gift panel
            // is open. Nothing changes without a giftHolder.
            setBottomVisibility(4);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomVisibleEvent(BottomVisibleEvent event) {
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
            // Both ids open the same more pop.
            case R.id.sdConferenceLinkConfig:
                showMorePop();
                break;
            case R.id.llClose:
                onCloseIconClick();
                break;
            case R.id.llObsLink:
                Logger.debug(logTag, "onClick obstag llObsLink currentUserRoomInfo = " + roomInfo);
                // Does nothing without room info. A valid OBS url is copied; otherwise a request
                // goes out as message 4153 with the OBS request code.
                if (roomInfo != null) {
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
                // Requests the opposite of the current orientation: true when not currently
                // landscape.
                getManager().sendMessage(getManager().obtainMessage(1003, 1, 0, Boolean.valueOf(!CommonFlags.isLandscape())));

                sendMessageArgs(4059, 0, Boolean.TRUE);
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMyAudio(ToggleState state) {
        // State 0 turns voice off; any other value turns it on. Both paths refresh the switch
        // before sending the new value with message 1000.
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
        // Own live rooms only record the flag. Otherwise the bottom button state is hidden (8,
        // View.GONE) while a conference runs.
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
        conferenceStarted = false;
        // Sound is restored even in own live rooms, since this comes before the self-live check.
        if (!soundEnabled) {
            onSoundSwitchClick();
        }
        if (!isSelfLive) {
            // Bottom button state is shown again (0, View.VISIBLE) and the conference pop is
            // closed.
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
            int gameId = GameDownloadManager.Companion.getGameId(currentGame);
            TextView progressView = (TextView) rootView.findViewById(R.id.tvDownloadProgress);
            View downloadView = rootView.findViewById(R.id.llDownloadView);
            DraweeView downloadIcon = (SimpleDraweeView) rootView.findViewById(R.id.sdvDownload);
            if (progressView == null || downloadView == null || downloadIcon == null) {
                return;
            }
            if (event != null && gameId == event.getGameId()) {
                // Values above 100 are dropped; exactly 100.0 passes and hides the row one second
                // later.
                if (event.getProgress() > 100.0F) {
                    return;
                }
                // Logs only whole multiples of five, e.g. 35.0 but not 35.5.
                if (event.getProgress() % 5.0F == 0.0F) {
                    Logger.debug("GameConstantDownload", "downloaded zip progress : gameId " + gameId);
                }
                // ignore progress lower than the one already shown
                try {
                    // Keeps the shown value from moving backwards when events arrive out of order.
                    // Before the first event the tag is null, so the unboxing throws; that is
                    // logged and the event is still shown.
                    if (event.getProgress() < ((Integer) progressView.getTag()).intValue()) {
                        return;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                // Tag and text hold the progress cut to an int, e.g. 99.7 is stored and shown as
                // 99.
                progressView.setTag(Integer.valueOf((int) event.getProgress()));
                progressView.setText(String.format(getManager().getString(R.string.zip_download_progress),
                        Integer.valueOf((int) event.getProgress())));
                downloadView.setVisibility(0);
                VdsAgent.onSetViewVisibility(downloadView, 0);
                if (downloadIcon.getController() == null) {
                    downloadIcon.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                            .setUri("res:///2131624588").build());
                }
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
                // An event for another game, or a null event, hides the download row.
                downloadView.setVisibility(8);
                VdsAgent.onSetViewVisibility(downloadView, 8);
            }
        } catch (Exception e) {
            // Any failure while updating the row is swallowed here and only logged.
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
            // Leaving multi mode turns sound back on if it was muted.
            if (!s.isMulti()) {
                if (!soundEnabled) {
                    onSoundSwitchClick();
                }
            }
            addBottomIcons(true);
            if (!isSelfLive) {
                // Item 15 is removed for party rooms and for owners or managers.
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
        // giftHolder also receives failed downloads; giftButton and the activity get only
        // successful ones.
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
        List<Integer> list = avoidMessageTypes;
        // Created once and then refilled, so each event replaces the types instead of adding to
        // them.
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
        View view = rootView.findViewById(R.id.stickerTrash);
        int visibility;
        if (event.isShow()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteWindowAllDisappearEvent(RemoteWindowDisappearEvent event) {
        if (getLiveToolsHolder().isMultiMode()) {
            // Resets the margin to 0 dp when all remote windows are gone, but only in multi mode.
            setBottomMargin(DensityUtil.dp2px(getManager().context, 0.0F));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteWindowAppearEvent(RemoteWindowAppearEvent event) {
        // In multi mode the margin rises to 90 dp once at least two remote windows appear; fewer
        // leaves it unchanged.
        if (getLiveToolsHolder().isMultiMode() && event.count >= 2) {
            setBottomMargin(DensityUtil.dp2px(getManager().context, 90.0F));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSharePop(ShareEvent event) {
        showSharePop(false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        handlePause();
    }

    public boolean isChinaUser() {
        if (profileModel != null) {
            // Exact, case-sensitive match; without a profile the answer is false.
            return "CN".equals(profileModel.getCountryCode());
        }
        return false;
    }

    public void releaseHolders() {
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
        getGiftHolder().showMulti(model);
        setBottomVisibility(4);
    }

    public void removeAllCallbacks() {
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
        // Returns before the analytics event, so blocked attempts are not counted.
        if (canNotShowGift()) {
            return;
        }
        AnalyticsTracker.onEvent("chatroom_mall_click");
        giftHolder.showGiftPanel();
        setBottomVisibility(4);
    }


}
