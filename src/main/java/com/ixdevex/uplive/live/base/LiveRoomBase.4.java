package com.ixdevex.uplive.live.base;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LoudSpeakHolder;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.manager.LiveRoomManager;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.AnniversaryProgressMsg;
import com.ixdevex.uplive.model.json.AnniversaryTakeResult;
import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.ChatMessage;
import unnamed.ChatController;
import unnamed.CollectionUtils2;
import unnamed.ConferenceListener;
import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.FileConstants;
import unnamed.FrameSink;
import unnamed.GiftModel2;
import unnamed.GoldGiftModel;
import unnamed.GroupTaskRefreshEvent;
import unnamed.GroupTaskTextFormatter;
import unnamed.LiveBottomBar;
import unnamed.LiveTipHolder;
import unnamed.Logger;
import unnamed.ChatMessageSender2;
import unnamed.StringFormatter2;
import unnamed.StringWrapper;
import unnamed.UserSession;

/**
 * Base fragment of a live room that holds the view holders and routes incoming chat messages to
 * them by type.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver, LiveModel.LiveModelListener {

    public ConstraintLayout rootLayout;
    public FrameLayout frameContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;


    public LiveModel liveModel;
    public RoomInfoModel roomInfo;
    public ChatController anchorInfo;
    public boolean isAnchor;
    public ChatMessage currentMessage;

    private MountEnterAnimHolder msgDispatcher;
    private LiveTipHolder msgHolder;
    public LiveBottomHolder liveHolder;
    private LiveAnimationHolder bannerHolder;
    private LoudSpeakHolder bottomHolder;
    public LivePkHolder pkHolder;
    private LiveRedpacHolder chatHolder;
    public LiveTopHolder topHolder;
    public LiveMultiWaitListHolder bottomHolder3;
    public LiveMultiHolder expressionHolder;
    private BeautifyConfigModel beautifyConfig;
    public List<BaseLiveHolder> holders;
    private AlertDialog alertDialog;

    public LiveBottomBar bottomBar;

    private final List<GiftModel2> giftList;
    private final LongSparseArray<GoldGiftModel> conferenceCache;

    private final List<MallMountInfo.MountInfo> mountList;

    public int connectionState = 0;

    /**
     * Null until the first addDelayGiftInfo call creates it.
     */
    public List<DelayGiftInfo> delayGiftList;
    /**
     * addDelayGiftInfo starts playback only while this is null.
     */
    public DelayGiftInfo currentDelayGift;
    private View delayGiftView;

    private List<Integer> downloadedGiftIds;
    private boolean boxTakeEnabled;
    private long lastStickerTime;
    public ConnectorUser.UserFight userFight;


    private LiveRedpacInfo redpacInfo;

    public String logTag;
    private final String giftTag;


    private void handleUserLoginAndOutMessage(ChatMessage chatMessage) {
        ConnectorSystem.SystemUserBroadcast broadcast = (ConnectorSystem.SystemUserBroadcast) chatMessage.getBody();
        if (CollectionUtils2.isNotEmpty(broadcast.getSystemUsersList())) {
            // only the first robot above grade 3 gets an enter effect
            boolean robotShown = false;
            for (ConnectorSystem.SystemUser user : broadcast.getSystemUsersList()) {
                // Users matching the anchor are skipped entirely: no leave callback, no effect, no
                // top-holder update.
                ChatController anchor = anchorInfo;
                if (anchor != null && anchor.getUid() == user.getUserInfo().getUId()) {
                    continue;
                }
                boolean showEnter = true;
                if (Constant.UserType.ROBOT == user.getUserInfo().getUType()) {
                    RoomInfoModel room = roomInfo;
                    // Robots in a private live room are skipped entirely, before they can take the
                    // robot slot.
                    if (room != null && room.isPrivateLiveFlag()) {
                        continue;
                    }
                    // The robot slot is taken before the shouldShowUser filter below, so a robot
                    // that is later filtered out still uses up the only enter effect.
                    if (!robotShown && user.getUserInfo().getUserGrade() > 3) {
                        robotShown = true;
                    } else {
                        showEnter = false;
                    }
                }
                Constant.UserInfo userInfo = user.getUserInfo();
                if (!LiveBaseUtil.shouldShowUser(userInfo)) {
                    Logger.d(logTag, "userLoginAndOutMessage no show userInfo = " + userInfo);
                    continue;
                }
                ChatMessage userMessage = chatMessage.copyWithUser(userInfo);
                prepareMessage(userMessage);
                // The copy's body is narrowed to this one user, so downstream holders see a
                // single-user broadcast, not the whole list.
                userMessage.setBody(ConnectorSystem.SystemUserBroadcast.newBuilder().addSystemUsers(user).build());
                if (16 == chatMessage.getType()) {
                    onUserLeave(userInfo);
                }
                // An enter effect needs all of these: type 15, showEnter still true, the user is
                // not this session's own user in a realtime message (history replays may show it),
                // and the anchor is known. With anchorInfo null, no user gets an effect.
                if (showEnter && 15 == chatMessage.getType()
                        && (!chatMessage.isRealtime() || userInfo.getUId() != UserSession.getUid())
                        && anchorInfo != null && userInfo.getUId() != anchorInfo.getUid()) {
                    showEnterEffect(user, userMessage, userInfo);
                }
                // Only realtime messages reach the top holder. History replays still trigger
                // onUserLeave and can show enter effects.
                if (chatMessage.isRealtime()) {
                    topHolder.onUserBroadcast(userMessage);
                }
            }
        }
    }


    /**
     * Needs a sender and both giftId and winGiftId; otherwise nothing plays. Parse errors are
     * logged and swallowed.
     */
    private void handleBalloonGiftMsg(ChatMessage message, String content) {
        try {
            Logger.d("BalloonGame", "handleBalloonGiftMsg----json---->" + content);

            Constant.UserInfo userInfo = message.getUserInfo();
            if (userInfo != null) {
                Logger.d("BalloonGame", "handleBalloonGiftMsg----userInfo--->" + userInfo.toString());
            } else {
                Logger.d("BalloonGame", "handleBalloonGiftMsg----userInfo is null--->");
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();

                if (jsonObject.has("giftId") && jsonObject.has("winGiftId")) {
                    long giftId = jsonObject.get("giftId").getAsLong();
                    long winGiftId = jsonObject.get("winGiftId").getAsLong();
                    playBalloonGiftAnim(giftId, winGiftId, userInfo);
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }


    }


    private void applyConfiguration(Configuration newConfig) {
        // A null or empty holder list makes this a no-op.
        if (CollectionUtils2.isNotEmpty(holders)) {
            for (BaseLiveHolder holder : holders) {
                holder.onConfigurationChanged(newConfig);
            }
        }

    }

    private void handlePokemonFightMsg(ChatMessage message) {
        ConnectorUser.UserFight userFight = (ConnectorUser.UserFight) message.getBody();
        if (userFight == null) {
            return;
        }

        try {
            String content = null;
            GiftModel2 giftModel2 = getGiftModelById(userFight.getTargetGiftId());
            GiftModel2 selectedGift = getSelectedGift();
            if (isAnchor) {
                if (1 == userFight.getAction()) {
                    content = StringFormatter2
                            .format(host.getString(R.string.live_pokemon_start_author),
                                    LiveBaseUtil.getDisplayName(message
                                            .getUserInfo()), giftModel2 == null ? "" : giftModel2
                                            .getName());
                }
            } else {
                if (isPokemonWaiting()) {
                    if (1 == userFight.getAction()) {

                        if (giftModel2 != null && selectedGift != null) {
                            content = StringFormatter2.format(
                                    host.getString(R.string.live_pokemon_start_hint_msg),
                                    giftModel2.getName(), selectedGift.getName(), giftModel2.getName());
                        } else {
                            content = host.getString(R.string.live_pokemon_start_users_first);
                        }

                    }
                } else {
                    // In this branch, content is set for every action, not only action 1, so any
                    // fight message here produces a notice.
                    if (giftModel2 != null && selectedGift != null) {
                        content = StringFormatter2.format(
                                host.getString(R.string.live_pokemon_start_hint_msg),
                                giftModel2.getName(), selectedGift.getName(), giftModel2.getName());
                    } else {
                        content = host.getString(R.string.live_pokemon_start_users_first);
                    }
                    // Posted rather than shown at once. When it runs, the alert appears only if
                    // the userFight field (not the local variable of the same name) and
                    // currentMessage are both set at that moment.
                    host.post(new Runnable() {
                        @Override
                        public void run() {
                            if (LiveRoomBase.this.userFight != null && currentMessage != null) {
                                String content = null;
                                if (giftModel2 != null && selectedGift != null) {
                                    content = StringFormatter2.format(
                                            host.getString(R.string.live_pokemon_start_users_first_new),
                                            giftModel2.getName(), selectedGift.getName(), giftModel2.getName(), selectedGift.getName(), giftModel2.getName());
                                } else {
                                    content = host.getString(R.string.live_pokemon_start_users_first);
                                }
                                host.showAlert(host.getString(R.string.hint), content, host.getString(R.string.cancel), host.getString(R.string.ok), null, null);
                            }
                        }
                    });
                    saveWatchFlag();
                }
            }

            // Action 4 overrides whatever text the role branches chose above, for anchor and
            // viewers alike. A missing gift name becomes an empty string.
            if (4 == userFight.getAction()) {
                content = StringFormatter2
                        .format(host.getString(R.string.live_pokemon_finish),
                                selectedGift == null ? "" : selectedGift.getName(), giftModel2 != null ? giftModel2
                                        .getName() : "");
            }
            if (!TextUtils.isEmpty(content)) {
                //发送一条显示的消息
                ChatMessageSender2.sendNoticeText(content, host);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    private void broadcastSystemText(String text) {
        // The message goes only to the local liveHolder with an empty broadcast body; the text
        // travels in the wrapper.
        ChatMessage chatMessage = new ChatMessage(12);
        chatMessage.setBody(ConnectorSystem.SystemBroadcast.newBuilder()
                .build());
        chatMessage.setTextWrapper(new StringWrapper(text, false));
        liveHolder.handleMessage(chatMessage);
    }


    private void scheduleRefreshRoom() {
        // Runs through TaskScheduler instead of inline on the caller's thread.
        TaskScheduler.getInstance().post(() -> ensureBindMobileSwitch());
    }

    private void loadRedpacInfo() {
        try {
            redpacInfo = (LiveRedpacInfo) DbHelper.openSession(host.getContext()).getLiveRedpacInfoDao().queryBuilder().u(1).K();


            // With no stored row, all three texts come from resources. A stored row keeps its own
            // values and only blank fields are filled.
            if (null == redpacInfo) {

                redpacInfo = new LiveRedpacInfo();
                redpacInfo.setRedPacketBestLucky(host.getString(R.string.redPacketBestLucky));
                redpacInfo.setRedPacketContent(host.getString(R.string.redPacketContent));
                redpacInfo.setRedPacketMessage(host.getString(R.string.redPacketMessage));

            } else {
                if (TextUtils.isEmpty(redpacInfo.getRedPacketBestLucky())) {
                    redpacInfo.setRedPacketBestLucky(host.getString(R.string.redPacketBestLucky));
                }

                if (TextUtils.isEmpty(redpacInfo.getRedPacketContent())) {
                    redpacInfo.setRedPacketContent(host.getString(R.string.redPacketContent));
                }

                if (TextUtils.isEmpty(redpacInfo.getRedPacketMessage())) {
                    redpacInfo.setRedPacketMessage(host.getString(R.string.redPacketMessage));
                }

            }
            // Without chatHolder the info is kept only in the field. On an exception, redpacInfo
            // keeps its previous value.
            if (chatHolder != null) {
                // 保存红包配置到直播间
                chatHolder.setRedpacInfo(redpacInfo);
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private String buildKey(String prefix, long id) {
        // No separator is added, so prefix "a1" with id 23 and prefix "a" with id 123 both give
        // "a123".
        return prefix + id;
    }

    private void addDelayGiftInfo(DelayGiftInfo delayGiftInfo) {
        if (delayGiftList == null) {
            delayGiftList = new ArrayList<>();
        }
        delayGiftList.add(delayGiftInfo);
        // Playback starts only when nothing is current; later gifts just queue. Duplicates are not
        // filtered.
        if (currentDelayGift == null) {
            currentDelayGift = delayGiftInfo;
            playDelayGift(true);
        }
        Logger.d(logTag, "addDelayGiftInfo delayGift delayPlayGiftInfo = " + delayGiftInfo);
    }


    /**
     * 显示通用消息
     *
     * @param chatMessage
     */
    private void handleCommonMsg(ChatMessage chatMessage, String content) {
        Logger.d("commonMsg", "handleCommonMsg " + content);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Malformed or non-object JSON is not caught here; the exception propagates to the caller.
        JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();

        if (!jsonObject.has("content")) {
            return;
        }
        // toString() yields the JSON encoding, so a string value hi reaches parseContent as "hi"
        // with its quotes.
        String contentShow = LiveBaseUtil.parseContent(jsonObject.get("content").toString());

        if (TextUtils.isEmpty(contentShow) || !jsonObject.has("showType")) {
            return;
        }

        int showType = jsonObject.get("showType").getAsInt();

        // Only showType 0 and 1 are displayed; any other value is dropped silently.
        if (showType == 0 || showType == 1) {
            Logger.d("commonMsg", "handleCommonMsg show showContent " + contentShow);
            chatMessage.setDisplayMode(1);
            // Type 0, or a message without a sender, gets the purple system style with no name or
            // avatar. Type 1 with a sender is shown as that user's line.
            if (showType == 0 || chatMessage.getUserInfo() == null) {
                chatMessage.setSystemStyle(true);
                chatMessage.setShowName(false);
                chatMessage.setShowAvatar(false);
                chatMessage.setText(StringFormatter2.format(getString(R.string.live_msg_purple), contentShow));
                chatMessage.setTextRes(R.string.live_msg_purple);
            } else {
                chatMessage.setTextRes(R.string.live_msg_txt_white_no_colon);
                chatMessage.setSystemStyle(false);
                chatMessage.setShowName(true);
                chatMessage.setText(contentShow);
                chatMessage.setShowAvatar(true);
            }

            liveHolder.handleMessage(chatMessage);
        }
    }

    private void handleGameWinningMsg(ChatMessage chatMessage) {
        if (chatMessage.getBody() == null || !(chatMessage.getBody() instanceof ConnectorSystem.GameWinningMsg)) {
            return;
        }
        boolean switchOn = (LiveBaseUtil.foundingSwitch == 1);
        ConnectorSystem.GameWinningMsg msg = (ConnectorSystem.GameWinningMsg) chatMessage.getBody();
        Logger.d(logTag, "handleGameWinningMsg msg = {" + "getContent = " + msg.getContent() + " ," + "getTargetGameUrl = " + msg.getTargetGameUrl()
                + " ," + "foundingSwitch = " + switchOn + " ," + "isShowGame = " + UserSession.isShowGame() + " ," + "gameLabelSwitch = " + UserSession.isGameLabelSwitch());
        // The foundingSwitch value and the game label switch must both be on. isShowGame is only
        // logged.
        if (switchOn && UserSession.isGameLabelSwitch()) {
            chatMessage.setShowAvatar(false);
            chatMessage.setTextRes(R.string.live_msg_purple);
            // Extra 9 is set only for a non-empty target URL.
            if (!TextUtils.isEmpty(msg.getTargetGameUrl())) {
                chatMessage.putExtra(9, msg.getTargetGameUrl());
            }
            chatMessage.setSystemStyle(true);
            chatMessage.setText(
                    StringFormatter2.format(host.getString(R.string.live_msg_purple), msg.getContent()));
            chatMessage.setDisplayMode(1);
            liveHolder.handleMessage(chatMessage);
        }
    }

    private void handleExpressionMsg(ChatMessage chatMessage) {
        if (chatMessage.getBody() != null && chatMessage.getBody() instanceof ConnectorUser.ExpressionMsg) {
            ConnectorUser.ExpressionMsg expressionMsg = (ConnectorUser.ExpressionMsg) chatMessage.getBody();
            // Both branches can apply to one message: multi-live updates the expression and shows
            // it in chat, and a started room also shows it in the PK holder.
            if (isMultiLiveRoom2()) {
                expressionHolder.updateExpression(chatMessage.getSender().getUserInfo().getUId(), expressionMsg);

                liveHolder.handleMessage(chatMessage);
            }
            if (isInLiveRoom() && isRoomStarted()) {
                pkHolder.showExpression(chatMessage.getSender().getUserInfo().getUId(), expressionMsg);
            }
        }
    }

    private void handleFansGroupMsg(ChatMessage chatMessage) {
        if (chatMessage.getBody() == null || !(chatMessage.getBody() instanceof ConnectorSystem.FansGroupMsg)) {
            return;
        }

        ConnectorSystem.FansGroupMsg msg = (ConnectorSystem.FansGroupMsg) chatMessage.getBody();

        Logger.d("fans_group", "handleFansGroupMessage json " + msg.getContent() + " msg " + msg);
        if (TextUtils.isEmpty(msg.getContent())) {
            // With empty content, only type 4 acts: the anchor in a LiveRoomManager host reloads
            // the fans group info when it is loaded but has no name.
            if (msg.getType() == 4) {
                if (isAnchor && host instanceof LiveRoomManager) {
                    if (UserSession.fansGroupInfo != null && TextUtils.isEmpty(UserSession.fansGroupInfo.getName())) {
                        liveHolder.getFansGroupHolder().loadFansGroupInfo();
                    }
                }
            }

            return;
        }

        // Parse errors here are not caught; only the type 1 branch guards its field reads.
        JsonObject jsonObject = new JsonParser().parse(msg.getContent()).getAsJsonObject();

        switch (msg.getType()) {
            case 1:
                String groupName = null;
                try {
                    Integer fansNumberIntegar = jsonObject.has("fansNumber") ? jsonObject.get("fansNumber").getAsInt() : null;
                    groupName = jsonObject.has("groupName") ? jsonObject.get("groupName").getAsString() : null;
                    // Either value may be absent. Nothing is updated only when both are missing.
                    if (null != fansNumberIntegar || null != groupName) {
                        topHolder.updateFansGroup(fansNumberIntegar, groupName);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 3: {
                if (jsonObject.has("newGrade")) {
                    chatMessage.setTextRes(R.string.live_msg_txt_white_no_colon);
                    chatMessage.setText(
                            StringFormatter2.format(host.getString(R.string.fansgroup_msg_upgrade),
                                    String.valueOf(jsonObject.get("newGrade").getAsInt())));
                    chatMessage.setDisplayMode(1);
                    liveHolder.handleMessage(chatMessage);

                    // The task refresh event is posted only when the message is about this
                    // session's own user.
                    if (chatMessage.getUserInfo() != null && chatMessage.getUserInfo().getUId() == UserSession.getUid()) {
                        EventBusUtils.post(new GroupTaskRefreshEvent());
                    }
                }
                break;
            }
            case 2: {
                if (jsonObject.has("taskType")) {
                    int taskType = jsonObject.get("taskType").getAsInt();
                    int taskPoint = jsonObject.has("taskPoint") ? jsonObject.get("taskPoint").getAsInt() : 0;
                    int taskTarget = jsonObject.has("taskTarget") ? jsonObject.get("taskTarget").getAsInt() : 0;
                    int limit = jsonObject.has("limit") ? jsonObject.get("limit").getAsInt() : 0;

                    chatMessage.setTextRes(R.string.live_msg_txt_white_no_colon);
                    chatMessage.setDisplayMode(1);

                    // With limit 1 the limit text is used and taskPoint is not shown.
                    if (limit == 1) {
                        chatMessage.setText(
                                StringFormatter2.format(host.getString(R.string.fans_group_task_finish_limit),
                                        GroupTaskTextFormatter.instance.formatTaskText(FansGroupTaskInfo.GroupTaskInfo.Type.forNumber(taskType), taskTarget)));


                    } else {
                        chatMessage.setText(
                                StringFormatter2.format(host.getString(R.string.fansgroup_msg_task_finish),
                                        GroupTaskTextFormatter.instance.formatTaskText(FansGroupTaskInfo.GroupTaskInfo.Type.forNumber(taskType), taskTarget),
                                        String.valueOf(taskPoint)));
                    }


                    liveHolder.handleMessage(chatMessage);

                    if (chatMessage.getUserInfo() != null && chatMessage.getUserInfo().getUId() == UserSession.getUid()) {
                        EventBusUtils.post(new GroupTaskRefreshEvent());
                    }
                }
                break;
            }
        }
    }


    private void handleBoxProgressMsg(ChatMessage chatMessage, ConnectorSystem.SystemNotice msg) {
        if (msg != null) {
            if (TextUtils.isEmpty(msg.getExtJson())) {
                return;
            }
            Logger.d("live_aniversary", "handleBoxProgressMessage json " + msg.getExtJson());
            AnniversaryProgressMsg anniversaryProgressMsg = new Gson().fromJson(msg.getExtJson(),
                    AnniversaryProgressMsg.class);
            // Progress reaches chatHolder on every message, even when nothing is full yet.
            chatHolder.onBoxProgress(anniversaryProgressMsg, "message");

            if (anniversaryProgressMsg.getCurrentFullCount() > 0) {
                //show box effect
                ChatMessage chatMessage1 = chatMessage.copy();
                chatMessage1.setDisplayMode(1);
                chatMessage1.setSystemStyle(true);

                chatMessage1.setShowName(false);
                chatMessage1.setShowAvatar(false);

                chatMessage1.setText(StringFormatter2.format(host.getString(R.string.live_msg_purple),
                        StringFormatter2.format(host.getString(R.string.box_show_message),
                                anniversaryProgressMsg.getWaitTime())));
                liveHolder.handleMessage(chatMessage1);

                String webpUrl = UserSession.getConfigValue("box_webp_url");
                String voiceUrl = UserSession.getConfigValue("box_voice_url");
                if (!TextUtils.isEmpty(webpUrl)) {
                    DownloadManager downloadManager = DownloadManager.INSTANCE;
                    String path = FileConstants.Paths.DOWNLOAD_PATH;
                    File file = downloadManager.getCacheFile(webpUrl, path);

                    // The animation plays only if the file is already cached; nothing is
                    // downloaded here.
                    if (file != null && file.exists()) {
                        bannerHolder.playWebpAnimation(file, downloadManager.getCacheFile(voiceUrl, path), anniversaryProgressMsg.getCurrentFullCount());
                    }

                }
                // Only the anchor also gets a single-button alert with the full count.
                if (isAnchor) {
                    host.showAlertSingleBtn(
                            String.format(getString(R.string.box_progress_count), anniversaryProgressMsg.getCurrentFullCount()));
                }
            }
        }
    }

    private void handleBoxTakeMsg(ChatMessage chatMessage, ConnectorSystem.SystemNotice msg) {
        // History messages are ignored, so replayed takes never run the take task again.
        if (chatMessage.isHistory()) {
            return;
        }
        if (msg != null) {
            if (TextUtils.isEmpty(msg.getExtJson())) {
                return;
            }
            Logger.d("live_aniversary", "handleBoxTakeMessage json " + msg.getExtJson());
            AnniversaryTakeResult anniversaryTakeResult =
                    new Gson().fromJson(msg.getExtJson(), AnniversaryTakeResult.class);
            TaskScheduler.getInstance().post(new BoxTakeTask(this, anniversaryTakeResult, chatMessage));
        }
    }

    private void dispatchMsgByType(ChatMessage chatMessage, GiftModel2 giftModel2) {
        if (giftModel2 == null) {
            return;
        }
        // PK gifts: an animation resource is played locally only outside multi-live. Every other
        // PK gift is forwarded to liveHolder.
        if (chatMessage.getExtra().isPkGift()) {
            if (giftModel2 instanceof GiftAnimationResource) {
                if (isMultiLiveType()) {
                    liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                } else {
                    handleGiftMessage(chatMessage, giftModel2);
                }
            } else {
                liveHolder.forwardLiveMessage(chatMessage, giftModel2);
            }
        } else {
            // For types 16 and 17 the subtype decides. 1 forwards, 3 follows the multi-live rule,
            // 4 plays a banner effect and needs sender info. Any other subtype is dropped.
            if (16 == giftModel2.getType() || 17 == giftModel2.getType()) {
                if (1 == giftModel2.getSubType()) {
                    liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                } else if (3 == giftModel2.getSubType()) {
                    if (isMultiLiveType()) {
                        liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                    } else {
                        handleGiftMessage(chatMessage, giftModel2);
                    }
                } else if (4 == giftModel2.getSubType()) {
                    bannerHolder.playEffect(chatMessage.getUserInfo().getUserIcon(), giftModel2.getEffectUrl());
                }
            } else {
                if (giftModel2.isSpecial()) {
                    liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                } else {
                    if (giftModel2.getType() == 24) {
                        liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                    } else {
                        // In multi-live, types 13 and 28 are neither forwarded nor handled
                        // locally.
                        if (isMultiLiveType()) {
                            if (giftModel2.getType() != 13 && giftModel2.getType() != 28) {
                                liveHolder.forwardLiveMessage(chatMessage, giftModel2);
                            }
                        } else {
                            handleGiftMessage(chatMessage, giftModel2);
                        }
                    }
                }
            }
        }
    }

    private void handleLoudSpeak(LiveLoudSpeak speak) {
        // Loud speak is suppressed while the multi-live PK special state holds.
        if (!isPkSpecial()) {
            bottomHolder.playLoudSpeak(speak);
        }
    }

    /**
     * Outside multi-live type this is always false and liveModel is not consulted.
     */
    private boolean isPkSpecial() {
        return isMultiLiveType() && liveModel.isPkSpecial();
    }

    /**
     * Outside multi-live type this is always false and liveModel is not consulted.
     */
    private boolean isLivePkActive() {
        return isMultiLiveType() && liveModel.isPkActive();
    }

    /**
     * giftModel2 must be non-null. Type 7 is shown unless a fight is on; during a fight, only when
     * the target gift is type 9. Type 8 is never shown here.
     */
    private void dispatchByMsgType(ChatMessage chatMessage, GiftModel2 giftModel2, GiftModel2 targetGift) {
        if (giftModel2.getType() == 7) {
            if (!isFighting()) {
                liveHolder.handleMessage(chatMessage);
            } else if (targetGift != null) {
                if (9 == targetGift.getType()) {
                    liveHolder.handleMessage(chatMessage);
                }
            }
        } else if (giftModel2.getType() != 8) {
            liveHolder.handleMessage(chatMessage);
        }
    }

}
