package com.ixdevex.uplive.live.dc.holder;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.TextHelper;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.conference.ConferenceHolder;
import com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautifyConfigHolder;
import com.ixdevex.uplive.live.model.ManagerModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.json.ShowStartFragment;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AttentionResult;
import unnamed.BottomIconItem;
import unnamed.ChatMessage;
import unnamed.CollectionUtils2;
import unnamed.EventBusUtils;
import unnamed.GenderEvent;
import unnamed.GiftInfo;
import unnamed.KeyboardUtil;
import unnamed.LiveIMListHolder;
import unnamed.LivePreferences;
import unnamed.Logger;
import unnamed.RefreshEvent;
import unnamed.ShareTimeTask;
import unnamed.StopLiveEvent;
import unnamed.TranslateState;
import unnamed.UserPreferences;

/**
 * Runs the bottom bar of a live room: icon clicks, popups, chat and sticker input, and the
 * visibility of the bar and message list. Many holder fields may be null until set up, so several
 * methods check them before use.
 */
public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {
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
  private UserPopUpHolder bottomPanel;
  private View liveContentView;
  public ShareTipsHolder chatHolder;
  public ScheduleHolder scheduleHolder;
  private LiveTopHolder topHolder;
  private ProfileModel authorProfile;
  private LiveStickerHolder stickerHolder;
  public LiveUserInviteHolder userInviteHolder;
  private List<Integer> menuTypes;
  public LiveEmojiHolder emojiHolder;
  public RoomTitleHolder titleHolder;
  private BottomPanelHolder panelHolder;
  public Button actionButton;
  public View topView;
  private LiveIMListHolder imListHolder;
  public View rootView;
  private View guideView;
  public LiveInfoHolder infoHolder;
  private PopupWindow hintPopup;
  private List<LiveGameModel> gameList;
  private ViewGroup videoContainer;
  private PopupWindow morePopup;
  public ManagerModel managerModel;
  private LiveMoreHolder moreHolder;
  public ConferenceHolder conferenceHolder;
  private WaitListHolder waitListHolder;
  private View hintDotView;
  private LiveMessageHolder messageHolder;
  private BottomIconItem translateItem;
  private BottomDialogHolder dialogHolder;
  private LiveChatInputHolder chatInputHolder;
  private BeautifyConfigHolder beautifyHolder;
  private ImageView guideIcon;
  private View bottomBarLayout;
  private BottomIconItem moreItem;
  public int[] iconLocation;
  private BottomIconItem pkItem;
  private List<BottomIconItem> bottomItems;
  private BottomIconItem menuItem;
  private PopupWindow bottomPopup;
  private View popupContent;
  private View emptyView;
  private View bottomOverlay;
  private EditText inputEdit;
  private TranslateState translateState;
  private TextView googleTipText;
  private List<BottomIconItem> popItems;
  private View badgeView;
  private List<ShareTimeTask> shareTimeTasks;
  private PopupWindow bottomMenuPopup;
  private PopupWindow roomPopup;
  private final String screenName;
  private final String screenType;
  public boolean pendingFlag;
  private boolean iconsInited;
  private boolean inputShown;
  private String languageCode;
  private boolean liveStarted;
  private boolean isForbidden;
  private boolean chatClicked;
  private boolean inputLocked;
  private boolean popShown;
  private boolean menuShown;
  private boolean isNowConference;
  private long lastTime;
  private boolean loginSent;
  private String logTag;
  private boolean pendingRefresh;
  public PopItemAdapter.OnItemClickListener itemClickListener;
  private LiveRoomBase liveRoom;

  private void checkIconGuide() {
    if (guideIcon == null) {
      return;
    }
    if (UserPreferences.shouldShowIconGuide()) {
      LiveBottomHolder holder = this;
      // Posted to the icon's view queue so the guide runs after the current call, not inside it.
      guideIcon.post(() -> holder.showIconGuide());
    }
  }

  public static ViewGroup getVideoContainer(LiveBottomHolder holder) {
    return holder.videoContainer;
  }

  public static LiveRoomBase getLiveRoom(LiveBottomHolder holder) {
    return holder.liveRoom;
  }

  private void openLinkPage() {
    // When a login prompt had to be shown, the link page is not opened.
    if (LoginChecker.showLoginIfNeeded(getManager().getContext())) {
      return;
    }
    sendMessageObj(4091, APIConfigs.getLinkPageUrl());
  }

  private void sendMicToggle() {
    // The second argument is 1 for a guest live and 0 otherwise; the flag is always TRUE.
    if (isGuestLive()) {
      sendMessageArgs(4059, 1, Boolean.TRUE);
    } else {
      sendMessageArgs(4059, 0, Boolean.TRUE);
    }
  }

  public static void invokeUpdateBottomIcons(LiveBottomHolder holder) {
    holder.updateBottomIcons();
  }

  private void refreshBottomIcons() {
    updateBottomIcons();
    updateMoreIcons();
  }

  private void updateHintDot() {
    LiveStickerHolder holder;
    boolean hasSticker;
    // The sticker dot counts only when the sticker hint preference is on, no PK is running and the
    // sticker holder has stickers.
    if (UserPreferences.isStickHint() && !isPking() && (holder = stickerHolder) != null
            && CollectionUtils2.isNotEmpty(holder.getStickers())) {
      hasSticker = true;
    } else {
      hasSticker = false;
    }
    // The dot is shown only on the user's own live and never in clear-screen mode.
    if (isSelfLive && (hasSticker || hasPendingHint()) && !isClearScreen()) {
      View view = hintDotView;
      // Every visibility change in this class is paired with VdsAgent.onSetViewVisibility using
      // the same view and value, so the GrowingIO SDK records it; keep each pair together.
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
    // Only the author's profile is stored here; other users' profiles go to the superclass only.
    if (getAuthorUid() == model.getUid().longValue()) {
      setAuthorProfile(model);
      Logger.i("onProfileResponse " + model.getUsername());
    }
  }

  public void onCloseIconClick() {
    Logger.d(logTag, "close icon click getAuthorUid " + getAuthorUid() + " get author userName " + getAuthorName());
    LiveRoomBase liveRoom = this.liveRoom;
    // Nothing happens when liveRoom is null or when handleBackPressed reports that it consumed the
    // back action.
    if (liveRoom != null && !liveRoom.handleBackPressed()) {
      // The host must confirm in a dialog before the live stops; a viewer stops the player and
      // leaves at once.
      if (isSelfLive) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            // On confirm, StopLiveEvent is posted before message 1002 is sent.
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
    // Sends message 2009 once for each value from -1 through 19, so 21 messages in all.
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
        // The translate dot is shown only to viewers, when translation is off and chat sharing is
        // enabled.
        boolean show = !translateState.isEnabled() && chatHolder.isShareEnabled();
        translateItem.getHolder().setDotVisibility(show ? View.VISIBLE : View.GONE);
      }
    }
  }

  public void onConfigResult(RoomConfigInfoModel info) {
    if (info != null) {
      chatInputHolder.setRoomConfig(info);
      // The task list is replaced only when the new config has a non-empty list; a null or empty
      // list keeps the previous tasks.
      if (CollectionUtils2.isNotEmpty(info.getShareTimeTasks())) {
        shareTimeTasks.clear();
        shareTimeTasks.addAll(info.getShareTimeTasks());
      }
    }
  }

  // Posts a local join message for the current user, once per author.
  public void sendLocalLogin() {
    try {
      if (loginSent) {
        return;
      }
      // lastTime holds the author uid of the last sent message, so a repeat call for the same
      // author returns here.
      if (lastTime == getAuthorUid()) {
        return;
      }
      if (!isSelfLive && UserPreferences.getProfileModel() != null) {
        // The flag is set before the message is built, so a throw while building is only logged
        // and the flag stays set.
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

  public void checkLoginAndAct() {
    if (LoginChecker.showLoginIfNeeded(getManager().getContext())) {
      return;
    }
    onChatIconClick();
  }

  @Override
  public void onManagerResult(ManagerModel model) {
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
    // A forbidden user gets an alert and a hidden keyboard instead of the input; a locked input
    // ignores the click silently.
    if (isForbidden) {
      getManager().showAlertSingleBtn(R.string.live_fobiden_hint);
      KeyboardUtil.hideKeyboard(getManager().getContext());
      return;
    }
    if (inputLocked) {
      return;
    }
    // The bottom bar is hidden before the chat input is shown.
    chatClicked = true;
    hideBottomBar();
    chatInputHolder.showInput();
  }

  public void hideBottomBar() {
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
    // The hint waits 500 ms, while the top and chat input holders get the new language at once.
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
    // The info holder is refreshed even when the model is null.
    if (model == null) {
      return;
    }
    // A non-null profile also runs the login check, which opens the chat input when the user is
    // logged in.
    checkLoginAndAct();

    chatInputHolder.setProfile(model);
  }

  @Override
  public void releaseHolder() {
    super.releaseHolder();
    View view = liveContentView;
    view.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(view, View.GONE);
    // Cleanup errors are logged, not thrown; the hint popup is dismissed only while the activity
    // is not finishing.
    try {
      clearPendingTasks();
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

  public void modifyRoomType() {
    Logger.d(logTag, "modifyRoomType isPking " + isPking() + " isNowConference " + isNowConference);
    // Checks run in this order: PK inviting, PK preparing, PK in progress, open conference
    // windows. The first match shows its toast and stops; the start fragment is posted only when
    // none apply.
    if (isPkInviting()) {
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

  public void showStickerInput(String text) {
    // A ViewStub can be inflated only once, so the stub, the input field and both listeners are
    // set up on the first call only; later calls reuse emptyView.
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
          // Acts on the IME send action or an Enter key; a null event means the action came from
          // the IME without a key. Anything else returns false so default handling continues.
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

    // text must not be null, because its length is used for the cursor position below.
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
    // The popup is dismissed only while the activity is not finishing.
    if (roomPopup != null && !getManager().getContext().isFinishing()) {
      roomPopup.dismiss();
    }
  }

  public void onLiveEvent(AttentionResult attentionResult) {
    getInfoHolder().onAttentionResult(attentionResult);
    getMessageHolder().onAttentionResult(attentionResult);
  }

  public void setLiveVisibility(int visible) {
    try {
      View bottomBarLayout = this.bottomBarLayout;
      bottomBarLayout.setVisibility(visible);
      VdsAgent.onSetViewVisibility(bottomBarLayout, visible);
      // When the bar is shown, the panel is dismissed and the conference queue is shown only
      // outside a conference or for the host. When it is hidden, the game holder is refreshed and
      // the queue is hidden.
      if (visible == View.VISIBLE) {
        if (!isNowConference || isSelfLive) {
          dismissPanel();
          RoomInfoModel roomInfo = this.roomInfo;
          if (roomInfo != null && roomInfo.isConferenceRoom()) {
            conferenceHolder.showQueue(true);
          }
        }
      } else {
        refreshGameHolder();
        conferenceHolder.hideQueue();
      }
    } catch (Exception ex) {
      Logger.e(ex);
    }
  }

  @Override
  public void onBack() {
    super.onBack();
    if (isSelfLive) {
      BottomIconItem pkItem = this.pkItem;
      if (pkItem != null && roomInfo != null) {
        pkItem.getHolder().setVisibility(roomInfo.isPkEnabled() ? View.VISIBLE : View.GONE);
        // A visibility of 0 is View.VISIBLE, so this logs whether the PK icon is now shown.
        Logger.d(logTag, "onStartModifySuccess show pk " + (this.pkItem.getVisibility() == 0));
      }
    }
  }

  public void dismissBottomPopup() {
    if (bottomMenuPopup != null && !getManager().getContext().isFinishing()) {
      bottomMenuPopup.dismiss();
    }
  }

  public void onBottomIconClick(BottomIconItem popItemModel) {
    Logger.d(logTag, "onBottomIconClick popItemModel = " + popItemModel);
    Logger.d(logTag, "onBottomIconClick popItemModel.getType() = " + popItemModel.getType());
    // Unknown types fall through to default and are ignored.
    switch (popItemModel.getType()) {
      case 0:
        if (this.isSelfLive) {
          ClientReporter reporter = ClientReporter.INSTANCE;
          // Only the host reports this event, with type "1" for a multi live and "0" otherwise.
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
        onGameClick();
        break;
      case TYPE_CLOSE:
        onCloseIconClick();
        break;
      case TYPE_CONFERENCE:
        {
          ConferenceHolder holder = conferenceHolder;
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
        // The clicked icon's own view is the anchor for the popup menu.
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
        onSoundSwitchClick();
        break;
      case 20:
        imListHolder.show();
        break;
      case 21:
        // The farm page opens only when userInfo is set.
        if (userInfo != null) {
          sendMessageObj(4075, UserPreferences.getFarmUrl(getAuthorUid(), true));
        }
        break;
      case 22:
        checkLoginAndAct();
        break;
      case 23:
        {
          WaitListHolder holder = waitListHolder;
          if (holder != null) {
            holder.show();
          }
          break;
        }
      default:
        break;
    }
  }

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
    // No hint when the chosen translation language equals the app language.
    if (AppConfig.language.equals(languageCode)) {
      return;
    }
    LivePreferences preferences = this.preferences;
    if (preferences == null) {
      return;
    }
    // shown at most once per day
    if (preferences.getBoolean("translate_pop_hint_tip_s", true) && roomInfo != null && itemClickListener != null
            && !isHintBlocked() && !UserPreferences.isRegisteredWithinDay()
            && !this.preferences.getString("translate_pop_hint_tip_dates", "").equals(liveRoom.getSettingsHelper().getToday())) {
      showChatHint();
      this.preferences.putString("translate_pop_hint_tip_dates", liveRoom.getSettingsHelper().getToday());
    }
  }

  public void dismissRootPopups() {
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
    // The info holder gets only non-null gift info, while the chat input holder gets it even when
    // null.
    if (holder != null && giftInfo != null) {
      holder.onGiftInfo(giftInfo);
    }
    chatInputHolder.onGiftInfo(giftInfo);
  }

  public void setBottomVisibility(int visibility) {
    Logger.d(logTag, "setBtnsAndMsgVisibility visibility = " + visibility);
    View bottomBarLayout = this.bottomBarLayout;
    bottomBarLayout.setVisibility(visibility);
    VdsAgent.onSetViewVisibility(bottomBarLayout, visibility);
    // When showing, the message list is shown only for non-guest lives; when hiding, it is always
    // hidden.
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

  public void showGoogleTips(boolean isShow, boolean pendingFlag) {
    // Does nothing when the manager or its context is missing or the activity is finishing, so the
    // popup is never shown over a finishing activity.
    if (getManager() != null && getManager().context != null && !getManager().context.isFinishing()) {
      this.pendingFlag = pendingFlag;
      if (isShow) {
        TextView googleTipText = this.googleTipText;
        googleTipText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(googleTipText, View.GONE);
        View badgeView = this.badgeView;
        badgeView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(badgeView, View.VISIBLE);
        View bottomOverlay = this.bottomOverlay;
        bottomOverlay.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomOverlay, View.GONE);
        View lineView = popupContent.findViewById(R.id.ivLine1);
        lineView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(lineView, View.VISIBLE);
      } else {
        // pendingFlag picks which chat holder callback runs: onAutoShow when it is set,
        // onManualShow otherwise.
        if (pendingFlag) {
          chatHolder.onAutoShow();
        } else {
          chatHolder.onManualShow();
        }
        View badgeView = this.badgeView;
        badgeView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(badgeView, View.GONE);
        View bottomOverlay = this.bottomOverlay;
        bottomOverlay.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomOverlay, View.VISIBLE);
        updateShareTitle();
        View lineView = popupContent.findViewById(R.id.ivLine1);
        lineView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lineView, View.GONE);
        if (isGuestLive()) {
          sendMessageObj(4056, Boolean.FALSE);
        }
      }
      AnalyticsTracker.trackCountryEvent(getManager().getContext(), "chatroom_google_tips_browse");
      // Auto-show is cleared only when the popup was opened by hand; a pending open keeps it.
      if (!pendingFlag) {
        chatHolder.setAutoShow(false);
      }
      PopupWindow bottomPopup = this.bottomPopup;
      View anchor = rootView;
      // The popup is anchored to the bottom of the root view with no offset.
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
    // The body is cast to UserPopUp. A popup of type 0 that comes from history is skipped; other
    // types are shown even from history.
    if (((ConnectorUser.UserPopUp) msg.getBody()).getPopupType() == 0 && msg.isHistory()) {
      return;
    }
    this.bottomPanel.show(msg);
  }
}
