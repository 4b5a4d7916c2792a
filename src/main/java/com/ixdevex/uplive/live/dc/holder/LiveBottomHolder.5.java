package com.ixdevex.uplive.live.dc.holder;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.aig.ludoup.R;
import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.ferrari.FerrariActivity;
import com.ixdevex.uplive.gd.ForbidenModelDao;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.conference.ConferenceManager;
import com.ixdevex.uplive.live.liveshow.LiveDcManager;
import com.ixdevex.uplive.live.liveshow.StickerContainer;
import com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautifyConfigHolder;
import com.ixdevex.uplive.live.dc.holder.pop.MorePopupSheet;
import com.ixdevex.uplive.live.dc.holder.pop.more.GroupMoreBtn;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMorePop;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.LiveStateModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.ForbidenModel;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.profile.ui.MyPackActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLabelList;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.settings.ui.GiftSettingsActivity;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;

import unnamed.RefreshEvent;
import unnamed.DeviceUtil;
import unnamed.PackResponse;
import unnamed.DbHelper;
import unnamed.LiveIMListHolder;
import unnamed.EventBusUtils;
import unnamed.ActivityLauncher;
import unnamed.AnalyticsTracker;
import unnamed.RoomUpdate;
import unnamed.GiftInfo;
import unnamed.SpeedViewEvent;
import unnamed.Logger;
import unnamed.LiveDataManager;
import unnamed.TranslateState;
import unnamed.GiftGoldResponse;
import unnamed.BottomIconItem;
import unnamed.GiftListData;
import unnamed.ListRefreshEvent;
import unnamed.RoomFunctions;
import unnamed.MallGiftListModel;
import unnamed.Navigator;
import unnamed.UserPreferences;
import unnamed.ResponseModel;
import unnamed.CollectionUtils2;

/**
 * Holder for the live room's bottom bar: buttons, the more menu, input and keyboard handling, gift
 * and chat panels. The menu constants match item codes handled in onMenuItemClick.
 */
public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {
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
    private static final int BUTTON_TYPE_FIVE = 5;//美颜
    private static final int MENU_CODE_SIX = 6;
    /**
     * Static, so the value is shared by all instances. It starts as true.
     */
    public static boolean isOpenVoice = true;
    private static final int MENU_CODE_ZERO = 0;
    public static final int MENU_CODE_SEVEN = 7;
    private static final int BUTTON_TYPE_EIGHT = 8;//视频切换
    private LiveMorePop liveMorePop;
    private List<Integer> avoidedIds;
    public RoomController giftHolder;
    private LiveMorePopup chatIconAdapter;
    private LiveStickerHolder stickerHolder;
    private LiveTreasureHolder treasureHolder;
    private StickerContainer stickerContainer;
    public RoomDetailHolder roomDetailHolder;
    private LiveToolsHolder bottomMenuState;
    public View chatPanel;
    private LiveIMListHolder dataSubscriber;
    public View rootView2;
    public LiveView giftButton;
    private MultiLiveHolder multiLiveHolder;
    private PopupWindow giftGuidePop;
    private PopupWindow popMoreWindow;
    private LiveDcManager dcManager;
    private View bottomMarginView;
    private ImageView tipImage;
    private StreamParamsModel streamParams;
    private View bottomHolderView;
    public LiveStateModel liveStateModel;
    private InteractionHolder interactionHolder;
    public ConferenceManager conferenceManager;
    private View messageContainer;
    private List<BottomIconItem> menuItems;
    private PopItemAdapter popAdapter;
    private LiveEventHandler getProfileHolder;
    private BottomIconItem exitItem;
    private BottomIconItem videoItem;
    private View bottomBarView2;
    private BottomIconItem translateItem;
    private BottomIconItem shareItem;
    private MorePopupSheet morePopupSheet;
    private LiveResultHandler bottomMenuHolder;
    private LiveDataManager liveDataManager;
    private LiveMessageHolder messageHolder;
    private BottomRoomPop bottomRoomPop;
    private LiveStateHolder bottomBtnState;
    private BeautifyConfigHolder beautifyConfig;
    private PopupWindow guidePopup;
    private ImageView giftIcon;
    public boolean isMirror;
    private ResizeLayout mResizeLayout;
    private BottomIconItem linkItem;
    private Runnable hideTask;
    public BottomIconItem multiLiveItem;
    private Runnable guideDismissRunnable;
    private View bottomBarLayout;
    public int[] bottomLocation;
    private BottomIconItem recordItem;
    private View bottomBtnLayout;
    private BottomIconItem mirrorItem;
    private LiveMorePopup.Listener morePopupListener;
    private View bottomRootView;
    private PopupWindow bottomPopup;
    private BottomIconItem speedItem;
    private RecyclerView menuRecycler;
    public ListRefreshEvent gamePromo;
    private View inputLayout;
    private EditText inputEdit;
    private TranslateState translateState;
    private List<BottomIconItem> bottomItems;
    private SwitchCompat liveSwitch;
    private SwitchCompat mirrorSwitch;
    private PopupWindow tipPopup;
    private final String holderTag;
    private int displayState;
    private boolean authorCheckPending;
    public Runnable showTask;
    public boolean hasShown;
    private boolean marginHidden;
    private boolean voiceSwitch;
    private boolean guideShown;
    private boolean chatEnabled;
    private String tag;
    private boolean speedViewShown;
    private Runnable delayTask;
    private boolean pendingRefresh;
    private boolean authorSwitch;
    private boolean lastEditShowStatus;
    private boolean guideChecked;
    public PopItemAdapter.ItemListener itemListener;
    private boolean prevVoiceSwitch;

    public void showTranslateNotSupportDialog() {
        getManager()
                .showAlert(R.string.hint, R.string.live_translate_not_support,
                        R.string.live_translate_hint_knows, R.string.live_translate_open_txt,
                        (dialog, which) -> {
                        }, (dialog, which) -> onTranslateOpened());
    }

    @Override
    public void resetState() {
        // Base state is reset first, then pending callbacks are removed, so no queued task runs
        // against the holders released below.
        super.resetState();
        removeAllCallbacks();
        authorSwitch = true;
        releaseHolders();
        if (liveSwitch != null) {
            liveSwitch.setChecked(false);
        }
        dismissRootPopups();
        bottomMarginView.setVisibility(View.GONE);
        // The gift guide is dismissed only while the activity is not finishing.
        if (giftGuidePop != null && giftGuidePop.isShowing() && !getManager().getContext().isFinishing()) {
            giftGuidePop.dismiss();
        }
        // The mirror is switched back explicitly only when it was on, so the camera is not touched
        // when mirroring is already off.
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
        if (CollectionUtils2.isNotEmpty(avoidedIds)) {
            avoidedIds.clear();
        }
        if (hideTask != null) {
            getManager().removeCallbacks(hideTask);
        }
        if (guideDismissRunnable != null) {
            getManager().removeCallbacks(guideDismissRunnable);
        }
        // Clearing these flags lets the author check and the gift guide run again in the next
        // room.
        authorCheckPending = false;
        guideChecked = false;
        gamePromo = null;
        // Stickers become visible again even if the previous room had hidden them.
        stickerContainer.setVisibility(View.VISIBLE);
        dismissGiftGuidePopup();
    }

    /**
     * 筛选更多选项
     */
    public Boolean isMoreTypeEnabled(LiveMoreType type) {
        // Screen recording needs Lollipop or newer and must not be blocked. In the local region a
        // stored preference decides. Elsewhere it is allowed only when the room is neither private
        // nor paid.
        if (type == LiveMoreType.ScreenRecording) {
            boolean allowed = DeviceUtil.isLocalRegion(UserPreferences.getCountryCode())
                    ? UserPreferences.isScreenRecordEnabled(0)
                    : !isPrivateLive() && !hasFee();
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && allowed && !isScreenRecordBlocked();
        }
        if (type == LiveMoreType.Game) {
            // Game needs both the audit preference on and the game switch equal to 1.
            return UserPreferences.isGameAuditOn() && LiveBaseUtil.gameSwitch == 1;
        }
        // Every other type is enabled. The return type is a boxed Boolean, so a true result is
        // always a non-null value.
        return Boolean.TRUE;
    }

    public void forwardRoomMessage(GiftListData data) {
        if (giftHolder != null) {
            giftHolder.forwardRoomMessage(data);
        }
    }

    public void refreshLiveState() {
        if (bottomBtnState != null) {
            bottomBtnState.refresh();
        }
    }

    public void addForbiddenUser() {
        // insertOrReplace means repeating the mute for the same key replaces the row instead of
        // failing.
        DbHelper.getSession().getForbidenModelDao()
                .insertOrReplace(new ForbidenModel(UserPreferences.getUserId(), getRoomId()));
    }

    public void resetBottomViews() {
        if (giftButton != null) {
            giftButton.reset();
        }
        if (chatIconAdapter != null) {
            chatIconAdapter.clear();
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

    public LiveToolsHolder getLiveToolsHolder() {
        // Created lazily, so the first caller builds the tools holder and later calls share it.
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

    /**
     * The bottom menu holder always gets the result first, null included. The cases below run only
     * when a request is attached, and each switches on its op type.
     */
    public void handleApiResult(ResponseModel r) {
        bottomMenuHolder.handleApiResult(r);
        if (r == null) {
            return;
        }
        if (r.getRequest() != null) {
            switch (r.getRequest().getOpType()) {
                case 1:
                    // Op type 1 opens translation on success. On any other code, the translate
                    // switch is turned back off.
                    if (ResultResponse.Code.SC_SUCCESS == r.getCode()) {
                        onTranslateOpened();
                    } else {
                        switchTranslate(false);
                    }
                    break;
                case 3:
                    // Op type 3 also turns translation off on failure. On success, r.getId() is
                    // stored as the diamond count and then shown via a post to the manager, not
                    // updated in place.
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
                    // Op type 4 turns translation off whatever the result code.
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

    public void onKeyboardHeightChanged(int height, int type) {
        Logger.d(tag, "onKeyboardHeightChanged height = " + height);
        // Keyboard changes are ignored unless focus is in the live text box or in inputEdit, so
        // other inputs don't move the bottom bar.
        if (getManager().getContext().getCurrentFocus() != getLiveStateHolder().getEditText()
                && getManager().getContext().getCurrentFocus() != inputEdit) {
            Logger.d(tag, "onKeyboardHeightChanged 当前不是文本/贴纸输入 不处理");
            return;
        }
        getLiveStateHolder().onKeyboardHeightChanged(height, type);
        // The host branch tracks keyboard open and close. Guests only react to height 0, meaning
        // the keyboard is closed.
        if (!isGuestLive()) {
            if (height > 0) {
                onSoftKeyboardOpened();
            } else if (bottomBtnState.isKeyboardShown()) {
                onSoftKeyboardClosed();
            }
            // The edit box counts as shown only while it is visible and the keyboard has nonzero
            // height.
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
        // The state is stored even when no live view exists yet.
        displayState = state;
        if (giftButton != null) {
            giftButton.setDisplayState(state);
        }
    }

    public void removeForbiddenUser() {
        AbstractDao forbidenModelDao = DbHelper.getSession().getForbidenModelDao();
        forbidenModelDao.deleteInTx(forbidenModelDao.queryBuilder()
                .M(ForbidenModelDao.Properties.Uid.b(Long.valueOf(UserPreferences.getUserId())))
                .M(ForbidenModelDao.Properties.RoomId.b(Long.valueOf(getRoomId()))).v());
        Logger.d("LiveBottomHolder", "被解除禁言了 ");
    }

    @Override
    public boolean isPanelShowing() {
        // True if any bottom input, gift panel, popup or chat panel is open.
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
        // A null model still reaches the base class, but no bottom views are rebuilt.
        if (model == null) {
            return;
        }
        initMorePop();
        updateBottomButtonsLayout(true);
        updateBottomMargin();
        // Buttons stay hidden while the screen is in cleared mode.
        if (!isScreenCleared()) {
            showBottomButtons();
        }
        // Only the host of an OBS live sees the chat panel forced visible.
        if (model.isObsLive() && isSelfLive) {
            chatPanel.setVisibility(View.VISIBLE);
        }
        // Multi-live uses a transparent bar so the video tiles show through.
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
            chatIconAdapter.dispatchRoomUpdate(r);
        }
    }

    public void refreshChatIcon() {
        if (chatIconAdapter != null) {
            chatIconAdapter.refresh();
        }
    }

    public LiveView getLiveView() {
        return giftButton;
    }

    public void updateGiftInfo(GiftInfo info) {
        if (giftButton != null && info != null) {
            giftButton.updateGiftInfo(info);
        }
        // The button state receives the info even when it is null. Only the live view call is
        // guarded.
        bottomBtnState.updateGiftInfo(info);
    }

    public void setEventHandler(LiveEventHandler getProfileHolder) {
        this.getProfileHolder = getProfileHolder;
        // Binding happens only when both the popup and the handler exist.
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
            // Mode 6 hides the tool group before the popup handles the mode itself.
            if (mode == 6) {
                liveMorePop.setGroupVisible(false, GroupMoreBtn.Tool);
            }
            liveMorePop.onLiveModeChanged(mode);
        }
        // Mode 6 forces voice off and mode 7 puts it back. Both send message 1000 with the new
        // state. If mode 7 arrives with no earlier mode 6, it restores the field default, false.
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
            // INVISIBLE rather than GONE keeps the buttons' space in the layout while in full
            // screen.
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
            multiLiveHolder.updateMultiModels(list);
        }
    }

    public LiveIMListHolder getDataSubscriber() {
        return dataSubscriber;
    }

    public void toggleMirror() {
        AnalyticsTracker.onEvent("mirror_button_click");
        // The flipped state is toasted, saved through LiveBaseUtil, sent as message 2040 and then
        // drawn on the mirror item, in that order.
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
        // A disabled item does nothing. Only the video-switch item tells the user why.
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
        switch (item.getCode()) {
            case MENU_CODE_ZERO:
                // The discover panel opens 200 ms after the popup dismissal above has started, not
                // at the same moment.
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
                // The red dot is cleared only once. The click is saved to preferences so the dot
                // stays gone on later screens.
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
                // The detail holder is created on first use and reused on later taps.
                if (roomDetailHolder == null) {
                    roomDetailHolder = new RoomDetailHolder(getManager());
                }
                addHolder(roomDetailHolder);
                roomDetailHolder.bindData(userInfo.getRoomModel());
                break;
            case 18:
                // The flow view state is saved under "live_speed_view_show". The title names the
                // action for the next tap: close while shown, open while hidden.
                speedViewShown = !speedViewShown;
                UserPreferences.putBoolean("live_speed_view_show", speedViewShown);
                speedItem.setTitle(speedViewShown ? R.string.flow_close : R.string.flow_open);
                EventBusUtils.post(new SpeedViewEvent(speedViewShown));
                break;
            case 19:
                showGamePanel();
                break;
            case MENU_CODE_TWENTY:
                // The event is reported only for the host's own room, with type "1" for multi-live
                // and "0" otherwise.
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
                // If login is required, the method returns here and skips the adapter refresh.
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
        // Every handled code reaches this line, so toggled titles and red dots redraw in the popup
        // list.
        popAdapter.notifyDataSetChanged();
    }

    public void setLiveStatus(int status) {
        bottomBtnState.setLiveStatus(status);
    }

    @Override
    public boolean isGestureEnabled() {
        // Swipe gestures are off while the more sheet, the edit box or the gift panel is showing.
        if (morePopupSheet != null && morePopupSheet.isShowing()) {
            return false;
        }
        return !bottomBtnState.isEditing() && !giftButton.isPanelShowing();
    }

    public LiveMorePopup getChatIconAdapter() {
        return chatIconAdapter;
    }

    public void updateMarginViewPosition() {
        if (!isGuestLive() && isHorizontalVideo()) {
            if (marginHidden) {
                bottomMarginView.setVisibility(View.GONE);
            } else {
                bottomMarginView.setVisibility(View.VISIBLE);
            }
            // Measuring with 0 (an UNSPECIFIED spec) gives getMeasuredHeight() a value before any
            // layout pass, even right after the view was set to GONE.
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
}
