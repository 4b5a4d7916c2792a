package com.ixdevex.uplive.live.base;

import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListItem;
import com.ixdevex.uplive.ferrari.FerrariActivity;
import com.ixdevex.uplive.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.guardian.vipseat.VipSeatController;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.chatroom.ChatRoomManager;
import com.ixdevex.uplive.live.dc.holder.ActivityBannerHolder;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.FollowGuideHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveControlHolder;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveEffectHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMsgListHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LiveNoticeHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRankHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTaskHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.dc.holder.LiveWidgetHolder;
import com.ixdevex.uplive.live.dc.holder.PkHolder;
import com.ixdevex.uplive.live.dc.holder.PokemonHolder;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.model.RoomInfoResponse;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.profile.dc.ProfileHolder;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import unnamed.UserPreferences;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.AnchorInfoHolder;
import unnamed.AttentionResult;
import unnamed.ChatEvent;
import unnamed.ConferenceListener;
import unnamed.CrashReporter;
import unnamed.DownloadTask;
import unnamed.EffectModel;
import unnamed.EventBusUtils;
import unnamed.FrameSink;
import unnamed.GameCallback;
import unnamed.GameFloatManager;
import unnamed.GiftSeasonDetail;
import unnamed.GiftSendModel;
import unnamed.GoldGiftModel;
import unnamed.GuardianBuyResponse;
import unnamed.ListUtils;
import unnamed.LiveEventHolder;
import unnamed.LiveGameHolder;
import unnamed.LiveMsgModel;
import unnamed.LiveStateProvider;
import unnamed.LiveTipsHolder;
import unnamed.Logger;
import unnamed.MountUtils;
import unnamed.PermissionDialog;
import unnamed.PlayerController;
import unnamed.PokemonConfig;
import unnamed.RelationType;
import unnamed.RoomInfoHolder;
import unnamed.RoomResult;
import unnamed.ShareHolder;
import unnamed.StringFormat;
import unnamed.UserSession;

/**
 * Base fragment for a live room. It owns the list of holders and passes lifecycle, room, follow
 * and orientation events on to them. Which holder comes first in the list decides who reacts
 * first.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver,
        LiveModel.LiveModelListener {
    private FollowGuideHolder followGuideHolder;
    private ActivityBannerHolder activityBannerHolder;
    private LiveTipsHolder tipsHolder;
    private LiveControlHolder controlHolder;
    private ShareHolder shareHolder;
    private LiveGameHolder gameHolder;
    private LiveNoticeHolder noticeHolder;
    public List<BaseLiveHolder> holders;
    public PermissionDialog msgSender;
    public LiveModel liveModel;
    public LiveFrameLayout liveFrame;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public VipSeatController vipSeatHolder;
    private LiveTaskHolder taskHolder;
    private ProfileHolder profileHolder;
    public LiveMsgModel currentMessage;
    private PlayerController bottomHolder2;
    private LiveRedpacInfo redpacInfo;
    private SimpleDraweeView avatarView;
    private AlertDialog alertDialog;
    private List<DownloadTask> downloadTasks;
    private SimpleDraweeView avatarView2;
    private TextView noticeText;
    private TextView countText;
    private FerrariPriceLayout priceLayout;
    public LiveMultiHolder multiHolder;
    private CircleProgressView progressView;
    public LiveDreamGiftHolder dreamGiftHolder;
    private View loadingView;
    public LiveMultiWaitListHolder waitListHolder;
    private PopupWindow popupWindow;
    private boolean gamePlaying;
    private BeautifyConfigModel beautifyConfig;
    private Runnable pendingTask;
    public LiveWebViewDialog webViewDialog;
    public LiveEventHolder eventHolder;
    private GuardianOpenController guardOpenController;
    public BalloonMainDialog balloonDialog;
    public LivePkHolder pkHolder5;
    public boolean balloonGameOpen;
    private boolean balloonGameShown;
    private List<FriendsListItem> friendsList;
    public boolean isAnchor;
    public LiveRankHolder rankHolder;
    public LiveTopHolder topHolder;
    private int msgCount;
    private LiveMsgListHolder msgListHolder;
    private PkHolder pkHolder2;
    public LiveBottomHolder liveHolder;
    private PokemonHolder pokemonHolder;
    private AnchorInfoHolder anchorInfoHolder;
    private RoomInfoHolder roomInfoHolder;
    private LiveEffectHolder effectHolder;
    private LiveWidgetHolder widgetHolder;
    public LiveStateProvider dialogController;
    private final List<GiftSeasonDetail> giftList;
    private final LongSparseArray<GoldGiftModel> conferenceCache;
    private final List<MallMountInfo.MountInfo> mountList;
    public boolean isChatEnabled;
    public int sourceType;
    public int videoWidth;
    public int videoHeight;
    public String logTag;
    private String extraInfo;
    private Runnable hintRunnable;
    public boolean autoShow;
    private int lastOrientation;

    public void setMountModels(List<MallMountInfo.MountInfo> models) {
        // A null or empty list keeps the previous mounts instead of clearing them.
        if (ListUtils.isNotEmpty(models)) {
            Logger.d(logTag, "setAllMountModels count = " + models.size());
            mountList.clear();
            mountList.addAll(models);
        }
    }

    public void showFriendsEmptyError() {
        if (ListUtils.isNotEmpty(friendsList)) {
            for (FriendsListItem item : friendsList) {
                // Null entries are skipped.
                if (item != null) {
                    item.showEmptyError();
                }
            }
        }
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public void hideWebDialogs() {
        if (webViewDialog != null) {
            webViewDialog.dismiss();
            Logger.d(logTag, "hideWebDialog webViewDialog");
        }
        try {
            // The auto-destroy web dialog is found by its fragment tag. Any failure during the
            // lookup is logged and ignored.
            LiveWebViewDialog autoDestroyDialog = (LiveWebViewDialog) fragment.getContext().getSupportFragmentManager().findFragmentByTag("webViewDialog_auto_destory");
            if (autoDestroyDialog != null) {
                autoDestroyDialog.dismiss();
                Logger.d(logTag, "hideWebDialog autoDismissDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }

    public void onRoomInfoResponse(RoomInfoResponse roomInfoResponse) {
        Logger.d(logTag, "onRoomInfoResponse roomInfoResponse = " + roomInfoResponse);
        // Each holder runs inside its own try, so one failing holder cannot keep the rest from
        // getting the room info. The holders list must already be set, because this loop has no
        // null check.
        for (BaseLiveHolder holder : holders) {
            try {
                holder.onRoomInfoResponse(roomInfoResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 翻译语言改变
     *
     * @param language
     */
    public void onTranslateLanguageChanged(String language) {
        if (liveHolder != null) {
            liveHolder.setTranslateLanguage(language);
        }
    }

    public LiveDreamGiftHolder getDreamGiftHolder() {
        return dreamGiftHolder;
    }

    public void onBalloonGameMessage(LiveMsgModel msg, ConnectorSystem.SystemBroadcast broadcast) {
        try {
            String content = broadcast.getContent();
            // The message goes to the dialog only while it is showing; it is logged either way.
            if (balloonDialog != null && balloonDialog.isShowing()) {
                balloonDialog.showMessage(content);
            }
            Logger.d("BalloonGame", "message--->" + content);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.instance.recordException2(e);
        }
    }

    public void initHolders() {
        effectHolder = new LiveEffectHolder(fragment);
        topHolder = new LiveTopHolder(fragment, this);
        msgListHolder = new LiveMsgListHolder(fragment, this);
        pokemonHolder = new PokemonHolder(fragment, this);
        liveHolder = new LiveBottomHolder(fragment, this);
        noticeHolder = new LiveNoticeHolder(fragment);
        activityBannerHolder = new ActivityBannerHolder(fragment);
        anchorInfoHolder = new AnchorInfoHolder(fragment, true);
        roomInfoHolder = new RoomInfoHolder(fragment, false);
        vipSeatHolder = new VipSeatController(fragment);
        guardOpenController = new GuardianOpenController(fragment, ClientReporter.INSTANCE.getLiveSource());
        widgetHolder = new LiveWidgetHolder(fragment);
        followGuideHolder = new FollowGuideHolder(fragment);
        eventHolder = new LiveEventHolder(fragment);
        pkHolder5 = new LivePkHolder(fragment);
        multiHolder = new LiveMultiHolder(fragment);
        waitListHolder = new LiveMultiWaitListHolder(fragment);
        // The wait list holder and the multi holder refer to each other. Both links are set once
        // both objects exist.
        waitListHolder.setMultiHolder(multiHolder);
        shareHolder = new ShareHolder(fragment);
        profileHolder = new ProfileHolder(fragment);
        tipsHolder = new LiveTipsHolder(fragment);
        controlHolder = new LiveControlHolder(fragment, rootView);
        taskHolder = new LiveTaskHolder(fragment);
        rankHolder = new LiveRankHolder(fragment);
        multiHolder.setWaitListHolder(waitListHolder);
        // The bottom holder shares the same wait list holder as the multi holder.
        liveHolder.setWaitListHolder(waitListHolder);
        dreamGiftHolder = new LiveDreamGiftHolder(fragment);
    }

    public void setPlayingState(boolean flag) {
        hideOrShowAll(true);

        // In landscape the avatar is rotated by 270 degrees; in portrait it is rotated by 0.
        if (avatarView != null) {
            avatarView.setRotation(isLandscape() ? 270.0F : 0.0F);
        }

        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                // The orientation is set before refreshView so each holder refreshes for the
                // current orientation.
                holder.setOrientation(lastOrientation);
                holder.refreshView();
            }
        }
    }

    public void onGameFinished(int gameId) {
        // A finish for a different game id is ignored. So is any finish while the floating game
        // window is showing, and gamePlaying then stays true.
        if (getCurrentGameId() == gameId && !GameFloatManager.getInstance().isShowing()) {
            gamePlaying = false;
            refreshGameState();
        }
    }

    public void setBalloonGameSwitch(boolean balloonGameOpen) {
        this.balloonGameOpen = balloonGameOpen;
        // The shown flag is reset so the balloon game can be shown again after the switch changes.
        balloonGameShown = false;
        updateVisibility();
        liveHolder.updateGameButton();
        Logger.d("BalloonGame", "gameSwitch--->" + this.balloonGameOpen);
    }

    /**
     * 请求直播间分享链接响应
     *
     * @param liveShareResponse
     */
    public void onShareResponse(LiveShareResponse liveShareResponse) {
        // The share view is shown only after the response is stored in the share holder.
        shareHolder.setShareResponse(liveShareResponse);
        shareHolder.show();
    }

    public void showFollowGuide() {
        followGuideHolder.show();
    }

    public void hideFollowGuide() {
        followGuideHolder.setVisible(false);
    }

    public void setBeautifyConfig(BeautifyConfigModel config) {
        this.beautifyConfig = config;
    }

    public void cacheGifts(List<GoldGiftModel> goldGifts) {
        // Gifts are keyed by id, so a later gift with the same id replaces the earlier one. The
        // list must not hold null entries.
        if (goldGifts != null && conferenceCache != null) {
            for (GoldGiftModel goldGift : goldGifts) {
                conferenceCache.put(goldGift.getId(), goldGift);
            }
        }
    }

    public LiveGameHolder createGameHolder(String gameUrl, GameCallback callback) {
        boolean autoShowExtra = fragment.getContext().getIntent().getBooleanExtra(LiveConstants.EXTRA_AUTO_SHOW, false);
        boolean showFullExtra = fragment.getContext().getIntent().getBooleanExtra(LiveConstants.EXTRA_SHOW_FULL, false);
        // the field wins over the intent extra when it is set
        boolean show = autoShow ? true : autoShowExtra;
        gameHolder = new LiveGameHolder(this, fragment, gameUrl, getAnchorUid(), show, showFullExtra, callback);
        // Every call adds a new game holder to holders. The gameHolder field keeps only the latest
        // one.
        holders.add(gameHolder);
        return gameHolder;
    }

    public void onFollowResponse(AttentionResult result) {
        // Only a success code updates the views. Every other code ends in one of the toasts and
        // changes no state.
        if (ResultResponse.Code.SC_SUCCESS == result.getCode()) {
            anchorInfoHolder.onFollowed(result.getUid());
            getTopHolder().onFollowResult(result);
            getLiveBottomHolder2().onFollowed(result.getUid());
            getBottomHolder().onFollowResult(result);
            if (result.getUser() != null && result.getUser().getRelation() == RelationType.FOLLOWED.getValue()) {
                LivePlayerDelegate.INSTANCE.reset();
                fragment.sendEmptyMessage(1002);
            }
            // Only the host broadcasts, and only when the followed user sits in the multi-seat
            // list and is not the anchor. A null name becomes "" because protobuf builder setters
            // reject null.
            if (isHost() && result.getUid() != getAnchorUid() && multiHolder.containsUser(result.getUid())) {
                ConnectorUser.UserBroadcast broadcast = ConnectorUser.UserBroadcast.newBuilder()
                        .setRName(TextUtils.isEmpty(result.getUser().getName()) ? "" : result.getUser().getName()).build();
                ChatRoomManager.getInstance().send(49, broadcast);
                LiveMsgModel msg = new LiveMsgModel(54);
                msg.setData(broadcast);
                // The same broadcast is also posted locally, marked not to be shown.
                msg.setNeedShow(false);
                msg.setUserLabel(UserSession.getUserLabel(getRoomInfo()));
                fragment.sendMessage(fragment.obtainMessage(1017, msg));
            }
            followGuideHolder.onFollowResult(result);
        } else if (ResultResponse.Code.SC_FOLLOW_ALREADY_REACH_MAX_FOLLOW == result.getCode()) {
            showToast(R.string.follow_response_max_num);
        } else if (ResultResponse.Code.SC_FOLLOW_ADD_LIMIT == result.getCode()) {
            showToast(R.string.can_not_see_action);
        } else {
            showToast(R.string.live_attention_failure);
        }
    }

    public void forwardLiveMessage(GiftSendModel data) {
        liveHolder.forwardGiftMessage(data);
    }

    public void setFollowState(boolean followed, long uid) {
        anchorInfoHolder.setFollowState(followed, uid);
        topHolder.setFollowState(followed, uid);
    }

    public void sendGiftMessage(long receiver, String desc) {
        liveHolder.sendGiftMessage(receiver, desc);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger.d("orientation", "onConfigurationChanged " + configuration.orientation);
        applyOrientation(configuration);
        boolean landscape = isLandscape();
        liveFrame.setLandscape(landscape);
        onOrientationChanged(configuration);
        // Landscape closes side panels, web dialogs and the floating game window.
        if (landscape) {
            hideOtherPanels();
            hideWebDialogs();
            GameFloatManager.getInstance().dismiss();
        }
        updateVisibility();
        // In landscape the hint popup is hidden and its pending runnable is removed, so the hint
        // does not appear later.
        if (isLandscape()) {
            hidePopup();
            fragment.removeCallbacks(hintRunnable);
        }
    }

    public void addCommonSystemMessage(String content, String fromopt, String extra) {
        Logger.d(logTag, "addCommonSysMsg content = " + content
                + ",from = " + fromopt
                + ",extra = " + extra);
        // An empty or null content drops the message entirely; extra is never parsed.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        LiveMsgModel msg = new LiveMsgModel();
        msg.setTopic(1);
        msg.setTag(1004);
        msg.setContent(StringFormat.format(getString(R.string.live_msg_purple), content));
        String url = "";
        if (!TextUtils.isEmpty(extra)) {
            // The url is taken only when extra is a JSON object whose "type" is 1 and that has a
            // "url". Malformed JSON, a non-object, or a non-numeric type throws inside Gson. That
            // is reported, and the message is still added without a link.
            try {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(extra);
                JsonObject reverObject = element.getAsJsonObject();
                if (reverObject.has("type") && reverObject.get("type").getAsInt() == 1) {
                    if (reverObject.has("url")) {
                        url = reverObject.get("url").getAsString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.instance.recordException2(e);
            }
        }
        if (!TextUtils.isEmpty(url)) {
            msg.setExtra(9, url);
        }
        msg.setShowAvatar(false);
        msg.setSystem(true);
        msg.setColorRes(R.string.live_msg_purple);
        msg.setShowLevel(false);
        msg.setShowBadge(false);
        liveHolder.addMessage(msg);
    }

    public LiveControlHolder getControlHolder() {
        return controlHolder;
    }

    public boolean isAdmin() {
        // A user counts as admin through the admin flag equal to 1 or through the admin label in
        // the label list.
        return 1 == UserSession.getUserInfo().getAdmin() || UserSession.getUserInfo().getLabelList().contains(LiveConstants.ADMIN_LABEL);
    }

    public boolean handleBackPressed() {
        // The first holder that returns true consumes the back press, so list order sets the
        // priority. A holder that throws is skipped and the next one is asked. The analytics event
        // fires only when no holder consumed the press.
        for (BaseLiveHolder holder : holders) {
            try {
                if (holder.onBackPressed()) {
                    Logger.d(logTag, "onBackPressed " + holder);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Analytics.onEvent("window_button_click");
        return false;
    }

    public void onChatEvent(ChatEvent event) {
        if (liveHolder != null) {
            liveHolder.onChatEvent(event);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void refreshPokemon(int type) {
        pokemonHolder.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending runnable is removed so it cannot run after the fragment is destroyed.
        if (pendingTask != null) {
            fragment.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        if (profileHolder != null) {
            profileHolder.onDestroy();
        }

        EventBusUtils.unregister(this);

        if (pkHolder2 != null) {
            pkHolder2.release();
            pkHolder2 = null;
        }

        // Download listeners are cleared so finished downloads do not call back into a destroyed
        // room. The tasks themselves keep running.
        if (ListUtils.isNotEmpty(downloadTasks)) {
            for (DownloadTask task : downloadTasks) {
                task.setListener(null);
            }
        }
    }

    public ShareHolder getShareHolder() {
        return shareHolder;
    }

    public boolean isAnyHolderShowing() {
        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                if (holder.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onPauseRoom() {
        // Chat is turned off first. A holder that throws in onPause is logged, and the others
        // still pause.
        this.isChatEnabled = false;
        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                try {
                    holder.onPause();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }

        clearGiftAnimations();
        hideOtherPanels();
        updateVisibility();

        if (msgSender != null) {
            msgSender.dismiss();
        }
        hidePopup();
        // The hint runnable is dropped so no hint appears while the room is paused.
        fragment.removeCallbacks(hintRunnable);
    }

    public void onPokemonFightMessage(LiveMsgModel msg) {
        // Nothing is recorded while the feature is disabled or when the message carries no fight
        // data.
        if (!PokemonConfig.isEnabled()) {
            return;
        }
        ConnectorUser.UserFight fight = (ConnectorUser.UserFight) msg.getData();
        if (fight == null) {
            return;
        }
        Logger.d("pokemon",
                "\u8fdb\u5165\u804a\u5929\u5ba4 \u7cbe\u7075 action " + fight.getAction() + " fight " + fight.toString());
        // Only actions 1 and 2 go on. For any other action, userFight and currentMessage keep
        // their old values.
        if (2 != fight.getAction() && 1 != fight.getAction()) {
            return;
        }
        Logger.d("pokemon",
                "\u8fdb\u5165\u804a\u5929\u5ba4 \u53d1\u73b0\u6709\u7cbe\u7075 action " + fight.getAction()
                + " tostring " + fight.toString());
        userFight = fight;
        currentMessage = msg;
        if (pokemonHolder != null) {
            pokemonHolder.setFightMessage(msg);
        }
        onPokemonFight(msg);
    }

    public void playEffect(EffectModel effect) {
        effectHolder.play(effect);
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void resetHolders() {
        // Room state is reset before the holders, so each holder resets against the cleared room.
        resetRoom();
        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.reset();
            }
        }
    }

    public void setClearScreen(boolean clear) {
        topHolder.setVisible(!clear);
        if (dialogController != null) {
            dialogController.setClearScreen(clear);
        }
    }

    public void showMountDialog(int mountId) {
        Analytics.trackCountryEvent(fragment.getContext(), "Live_room_between_the_introduction_show");
        // The dialog and its views are built once, on the first call, and reused. Later calls only
        // refill the text, price and image.
        if (alertDialog == null) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.live_mount_dialog, null);
            RelativeLayout rlMount = view.findViewById(R.id.rlMount);
            view.findViewById(R.id.llMountClose).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // alertDialog is assigned below, before the dialog can be shown, so it is set
                    // by the time a click arrives.
                    alertDialog.dismiss();
                }
            });
            avatarView2 = view.findViewById(R.id.sdMount);
            noticeText = view.findViewById(R.id.tvTitle);
            priceLayout = view.findViewById(R.id.ferrariPriceLayout);
            priceLayout.a();
            countText = view.findViewById(R.id.tvDesc);
            view.findViewById(R.id.btnMountList).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Analytics.trackCountryEvent(fragment.getContext(), "Live_room_between_introduction_window_want_click");
                    ActivityNavigator.start(fragment.getContext(), FerrariActivity.class);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlMount.getLayoutParams();
            // The panel is 80% of the screen width; a 1080 px wide screen gives 864 px.
            params.width = (int) (((double) ListUtils.getScreenWidth(fragment.getContext())) * 0.8d);
            rlMount.setLayoutParams(params);
            alertDialog = new UserPreferences(fragment.getContext()).createDialog(fragment.getContext(), view);
        }
        // An unknown mountId shows nothing, even on the first call that built the dialog.
        MallMountInfo.MountInfo mInfo = findMountInfo(mountId);
        if (mInfo != null) {
            noticeText.setText(mInfo.getName());
            String headUrl = MountUtils.getMountUrl(mInfo);
            // The image is kept as it was when there is no mount url, so a reused dialog can still
            // hold the previous mount's image.
            if (!TextUtils.isEmpty(headUrl)) {
                avatarView2.setImageURI(Uri.parse(headUrl));
            }
            priceLayout.setPrice(mInfo.getPrice());
            priceLayout.setUnit(mInfo.getTimeUnit());
            countText.setText(StringFormat.format(fragment.getString(R.string.mount_dialog_desc), mInfo.getName()));
            alertDialog.show();
            VdsAgent.showDialog(alertDialog);
        }
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        if (ListUtils.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                try {
                    holder.onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void addHolderToAllList(BaseLiveHolder holder) {
        // Null holders are ignored, and so are calls made before the holders list exists and
        // holders already in the list. This keeps each holder from getting events twice.
        if (holder == null) {
            return;
        }
        if (holders == null) {
            return;
        }
        if (holders.contains(holder)) {
            return;
        }
        // The model and player controller are handed over only once liveModel is set. Holders
        // added earlier never receive them here.
        if (liveModel != null) {
            holder.setLiveModel(liveModel);
            holder.setPlayerController(bottomHolder2);
        }
        holders.add(holder);
        Logger.d(logTag, "addHolderToAllList holder = " + holder);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void onGuardianPurchased(GuardianBuyResponse returnValue) {
        isAnchor = true;

        if (vipSeatHolder != null) {
            vipSeatHolder.clear();
            vipSeatHolder.reload();
        }
        if (guardOpenController != null) {
            guardOpenController.setPurchaseResult(returnValue);
            guardOpenController.show();
        }

        EventBusUtils.post(new RoomResult());
        // Without data, the bill and diamond counts stay as they were. The seat reload, the
        // guardian dialog and the RoomResult event have already run by then.
        if (returnValue.getData() == null) {
            return;
        }
        topHolder.updateHostBill(returnValue.getData().getHostAccBill(), "onBuyGuardian");
        // This assumes the bottom holder and its diamond holder exist; initHolders must have run.
        liveHolder.diamondHolder.updateDiamond(returnValue.getData().getDiamond());
        liveHolder.getGiftPanelHolder().onGuardianPurchased(returnValue);
    }

    public void setCurrentUserRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
        Logger.d(logTag, "setCurrentUserRoomInfo currentUserRoomInfo = " + roomInfo);
    }
}
