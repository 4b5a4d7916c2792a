package com.ixdevex.uplive.live.base;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListView;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder2;
import com.ixdevex.uplive.live.dc.holder.LiveBroadcastHolder;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveRedpacHolder;
import com.ixdevex.uplive.live.dc.holder.LiveScreenHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.dc.holder.LoudSpeakHolder;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.dc.holder.PkHolder;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.model.json.LivePkResult;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import java.util.ArrayList;
import java.util.List;
import unnamed.ChatController;
import unnamed.ChatMessage;
import unnamed.ChatMessageSender2;
import unnamed.CollectionUtils2;
import unnamed.ConferenceListener;
import unnamed.EventBusUtils;
import unnamed.FpsCounter;
import unnamed.FrameSink;
import unnamed.GameMode;
import unnamed.GiftModel2;
import unnamed.GiftSendModel;
import unnamed.GiftSendResult;
import unnamed.ImageUrlUtil;
import unnamed.LiveConference;
import unnamed.LiveEvent;
import unnamed.LiveInfoHolder;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.MessageFilter;
import unnamed.MultiListResponse;
import unnamed.MultiWaitListResponse;
import unnamed.NetworkStateEvent;
import unnamed.PkStateEvent;
import unnamed.ResponseModel;
import unnamed.RoomMessage;
import unnamed.SeatGiftInfo;
import unnamed.StringFormatter2;
import unnamed.UserPreferences;

/**
 * Base fragment for a live room. It routes chat and room messages to the holders, keeps PK and
 * seat state, and receives conference, frame and keyboard callbacks.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver,
        LiveModel.LiveModelListener {
    private LiveRedpacHolder chatHolder;
    private LiveBroadcastHolder broadcastHolder;
    private MountEnterAnimHolder msgDispatcher;
    private LoudSpeakHolder bottomHolder;
    private GameMode animHolder;
    public List<BaseLiveHolder> holders;
    public ChatController anchorInfo;
    public LiveModel liveModel;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public ChatMessage currentMessage;
    private SharedPreferences prefs;
    private LiveRedpacInfo redpacInfo;
    private SimpleDraweeView avatarView;
    private View delayGiftView;
    private SimpleDraweeView avatarIcon;
    public LiveMultiHolder expressionHolder;
    public LiveDreamGiftHolder dreamGiftHolder;
    public LiveMultiWaitListHolder bottomHolder3;
    private PopupWindow popupWindow;
    public LiveConference bottomBar;
    public int connectionState;
    public LiveWebViewDialog webViewDialog;
    public LiveInfoHolder audioManager;
    public BalloonMainDialog balloonDialog;
    public LivePkHolder pkHolder;
    public PkStatus pkModel;
    private List<FriendsListView> friendsList;
    public LiveTopHolder topHolder;
    private int msgCount;
    private PkHolder decorGiftHolder;
    public LiveBottomHolder liveHolder;
    private long currentExpireTime;
    private LiveAnimationHolder bannerHolder;
    private LiveScreenHolder chatHolder4;
    /**
     * Gift models by gift id, read by handleGiftNotice when isFromList2 is true.
     */
    private final LongSparseArray<GiftModel2> giftById;
    private final List<MallMountInfo.MountInfo> mountList;
    public boolean isLiveStarted;
    public boolean isChatEnabled;
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    private int cameraIndex;
    public List<Runnable> pendingRunnables;
    private boolean isGiftPlaying;
    private MessageFilter giftTimer;
    public String logTag;
    private Runnable pendingRunnable;
    public boolean isAnchor;

    /**
     * Unlike handleMsgRegist, this passes the user list through without the isShowUserInfo filter.
     */
    private void handleOnlineUsers(ChatMessage chatMessage) {
        ConnectorUser.UserGetOnlineResponse userGetOnlineResponse = (ConnectorUser.UserGetOnlineResponse) chatMessage.getBody();
        topHolder.setOnlineUsers(userGetOnlineResponse.getUserInfoList());
        topHolder.setOnlineTotal(chatMessage.getOnlineTotal());
    }

    /**
     * A null object leaves pkModel untouched. Each field changes only when its key is present, so
     * missing keys keep earlier values. Values must be numeric; nothing here catches a parse
     * failure.
     */
    private void parsePkRevengeData(PkStatus pkModel, JsonObject extJsonObject) {
        if (extJsonObject != null) {
            if (extJsonObject.has("preparationProcess")) {
                pkModel.setPreparationProcess(extJsonObject.get("preparationProcess").getAsLong());
            }
            if (extJsonObject.has("preparationTotal")) {
                pkModel.setPreparationTotal(extJsonObject.get("preparationTotal").getAsLong());
            }
            if (extJsonObject.has("revengePreparationLeftTime")) {
                pkModel.setRevengePreparationLeftTime(extJsonObject.get("revengePreparationLeftTime").getAsLong());
            }
            if (extJsonObject.has("revengeUid")) {
                pkModel.setRevengeUid(extJsonObject.get("revengeUid").getAsLong());
            }

            Logger.d("pkmsg", "parsePKRevengePrepareData " + extJsonObject);
        }
    }

    /**
     * Marks a message for translation only when all of these hold: translate auth is granted, the
     * current user is the room author, and the sender is someone else whose accept language is set
     * and differs from AppConfig.LANGUAGE. A null message or null user info is ignored.
     */
    private void markForeignLanguageMsg(ChatMessage chatMessage) {
        if (UserPreferences.isAnchorTranslateAuth()) {
            if (getAuthorUid2() == UserPreferences.getUserId()) {
                if (chatMessage != null && chatMessage.getUserInfo() != null) {
                    Constant.UserInfo userInfo = chatMessage.getUserInfo();
                    if (userInfo.getUId() != UserPreferences.getUserId() && userInfo.getAcceptLanguage() != null && !userInfo.getAcceptLanguage().equals(AppConfig.LANGUAGE)) {
                        chatMessage.setNeedTranslate(true);
                    }
                }
            }
        }
    }

    public static void dispatchDefaultMsg(LiveRoomBase liveRoomBase, ChatMessage chatMessage) {
        liveRoomBase.handleMsgDefault(chatMessage);
    }

    /**
     * isFromList2 picks both sources: gifts come from giftById and the red packet from
     * getRedPacketInfo(), otherwise from getGiftModelById and the redpacInfo field. An unknown
     * gift id leaves a null gift model on the message.
     */
    private void handleGiftNotice(final ChatMessage chatMessage, boolean isFromList2) {
        chatMessage.setViewType(36);
        ConnectorSystem.SystemNotice systemNotice = (ConnectorSystem.SystemNotice) chatMessage.getBody();
        if (isFromList2) {
            GiftModel2 giftModel = giftById.get(systemNotice.getGiftId());
            chatMessage.setGiftModel(giftModel);
        } else {
            GiftModel2 giftModel = getGiftModelById(systemNotice.getGiftId());
            chatMessage.setGiftModel(giftModel);
        }
        LiveRedpacInfo bean = isFromList2 ? getRedPacketInfo() : redpacInfo;
        chatMessage.setRedpacInfo(bean);

        chatHolder.showRedpacMsg(chatMessage);
        // The red packet is shown at once, and the same message reaches liveHolder 1000 ms later,
        // so the chat entry follows the red packet display.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                liveHolder.handleMessage(chatMessage);
            }
        }, 1000);
    }

    /**
     * A null pkModel skips parsing entirely. extJsonStr must parse to a JSON object, or
     * getAsJsonObject throws.
     */
    private void parseThemeResult(String extJsonStr, PkStatus pkModel) {
        if (pkModel == null) {
            return;
        }
        JsonParser jsonParser = new JsonParser();
        JsonObject extJsonObject = jsonParser.parse(extJsonStr).getAsJsonObject();

        if (extJsonObject.has("themeResult")) {
            pkModel.setThemeResult(extJsonObject.get("themeResult").getAsInt());
        }
    }

    public static PopupWindow getPopupWindow(LiveRoomBase liveRoomBase) {
        return liveRoomBase.popupWindow;
    }

    /**
     * The online total comes from the message even when users are filtered out, so the shown list
     * can be shorter than the total. An empty result replaces the previous list.
     */
    private void handleMsgRegist(ChatMessage chatMessage) {
        PresenceRegister.RegisterResponse registerResponse = (PresenceRegister.RegisterResponse) chatMessage.getBody();
        Logger.d("LiveUsers", " regist msg size " + registerResponse.getUserInfoList().size() + " registerResponse " + registerResponse + " getOnlineTotal " + chatMessage.getOnlineTotal());
        topHolder.setOnlineTotal(chatMessage.getOnlineTotal());
        List<Constant.UserInfo> shownUserList = new ArrayList<>();
        for (Constant.UserInfo userInfo : registerResponse.getUserInfoList()) {
            if (!LiveBaseUtil.isShowUserInfo(userInfo)) {
                Logger.d(logTag, "handleMsgRegist can not show userInfo =  " + userInfo);
            } else {
                Logger.d(logTag, "handleMsgRegist userInfo = " + userInfo);
                shownUserList.add(userInfo);
            }
        }
        topHolder.setOnlineUsers(shownUserList);
    }

    /**
     * Per-user results are keyed by the uid as a decimal string, e.g. uid 1234 is read from key
     * "1234". Both the author's and the opponent's results are stored. Any parse error, such as a
     * JSON null under a key, is logged and ends parsing there. Fields already set keep their new
     * values and the rest keep their old ones.
     */
    private void parsePkData(JsonObject extJsonObject, PkStatus pkModel) {
        if (extJsonObject == null || pkModel == null) {
            return;
        }
        Gson gson = new Gson();
        try {

            if (extJsonObject.get(String.valueOf(getAuthorUid2())) != null) {
                pkModel.putPkResult(getAuthorUid2(), gson.fromJson(extJsonObject.get(String.valueOf(getAuthorUid2())).toString(), LivePkResult.class));
            }

            if (extJsonObject.get(String.valueOf(pkModel.getPkUid())) != null) {
                pkModel.putPkResult(pkModel.getPkUid(), gson.fromJson(extJsonObject.get(String.valueOf(pkModel.getPkUid())).toString(), LivePkResult.class));
            }

            if (extJsonObject.get("hasPunish") != null) {
                pkModel.setHasPunish(extJsonObject.get("hasPunish").getAsBoolean());
            }

            if (extJsonObject.get("punishLeftTime") != null) {
                pkModel.setPunishLeftTime(extJsonObject.get("punishLeftTime").getAsLong());
            }

            if (extJsonObject.get("punishShowFlag") != null) {
                pkModel.setPunishShowFlag(extJsonObject.get("punishShowFlag").getAsBoolean());
            }

            if (extJsonObject.has("revengeShowFlag")) {
                pkModel.setRevengeShowFlag(extJsonObject.get("revengeShowFlag").getAsBoolean());
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Returns the stored window so the call can be used as an expression.
     */
    public static PopupWindow setPopupWindow(LiveRoomBase liveRoomBase, PopupWindow popupWindow) {
        liveRoomBase.popupWindow = popupWindow;
        return popupWindow;
    }

    /**
     * Only type 17 is checked with isShowUserInfo. When that check fails, the early return also
     * skips the online total update at the end. Every other path, including unknown message types,
     * updates the total.
     */
    private void handleMsgSystem(ChatMessage chatMessage) {
        // 17 carries a system broadcast; 15 and 16 are passed on as system user broadcasts
        if (17 == chatMessage.getMsgType()) {
            ConnectorSystem.SystemBroadcast systemBroadcast = (ConnectorSystem.SystemBroadcast) chatMessage.getBody();
            if (!LiveBaseUtil.isShowUserInfo(chatMessage.getUserInfo())) {
                Logger.d(logTag, "handleMsgSystem no show msg systemBroadcast = " + systemBroadcast + " ,getUserInfo = " + chatMessage.getUserInfo());
                return;
            }
            switch (systemBroadcast.getSbType()) {
                case 0:
                    liveHolder.handleMessage(chatMessage);
                    break;
                case 1:
                    Logger.d(logTag, "handleMsgSystem RACE_LAMP_VALUE systemBroadcast" + systemBroadcast);
                    // Race lamps are suppressed while isPkSpecial() is true, and also when the ext
                    // JSON fails checkJson.
                    if (giftTimer.checkJson(systemBroadcast.getExtJson()) && !isPkSpecial()) {
                        chatHolder4.showRaceLamp(systemBroadcast);
                    }
                    break;
                case 2:
                    Logger.d(logTag, "handleMsgSystem LOUD_SPEAKER_VALUE systemBroadcast" + systemBroadcast);
                    // History messages never play. Messages sent by this user skip the
                    // checkMessage test.
                    if (!chatMessage.isHistoryMsg() && !isPkSpecial() && giftTimer.checkJson(systemBroadcast.getExtJson())
                            && (giftTimer.checkMessage(chatMessage) || chatMessage.isSelfSent())) {
                        bottomHolder.playLoudSpeak(new LiveLoudSpeak(systemBroadcast, LiveBaseUtil.parseUserLabels(chatMessage.getUserInfo().getUserLabelsList())));
                    }
                    break;
                case 4:
                    Logger.d(logTag, "handleMsgSystem LINK_LOUD_SPEAKER_VALUE systemBroadcast" + systemBroadcast);
                    if (!isPkSpecial() && giftTimer.checkJson(systemBroadcast.getExtJson())) {
                        LiveLoudSpeak liveLoudSpeak = new LiveLoudSpeak(systemBroadcast, LiveBaseUtil.parseUserLabels(chatMessage.getUserInfo().getUserLabelsList()));
                        // Unlike case 2, this plays only when a jump target exists, and there is
                        // no bypass for messages this user sent.
                        if (liveLoudSpeak.getSpeakJump() != null && giftTimer.checkMessage(chatMessage)) {
                            bottomHolder.playLoudSpeak(liveLoudSpeak);
                        }
                    }
                    break;
                case 5: {
                    String extJson = systemBroadcast.getExtJson();
                    topHolder.updateLiveExt(extJson);
                    break;
                }
                case 6:
                    // Multi live rooms never show this broadcast.
                    if (!isMultiLiveRoom2()) {
                        broadcastHolder.showBroadcastInfo(systemBroadcast);
                    }
                    break;
                case 7:
                    Logger.d(logTag, "handleMsgSystem RACE_LAMP_NEW_VALUE systemBroadcast" + systemBroadcast);
                    if (!isPkSpecial() && giftTimer.checkJson(systemBroadcast.getExtJson())) {
                        chatHolder4.showRaceLamp(systemBroadcast);
                    }
                    break;
                case 8:
                    handleSystemBroadcast(chatMessage, systemBroadcast);
                    break;
                case 10:
                    addSystemTextMsg(systemBroadcast.getContent(), "COMMON_SYS_TEXT_VALUE", systemBroadcast.getExtJson());
                    break;
                default:
                    break;

            }
        } else if (15 == chatMessage.getMsgType() || 16 == chatMessage.getMsgType()) {
            dispatchSystemUserBroadcast(chatMessage);
        }
        topHolder.setOnlineTotal(chatMessage.getOnlineTotal());
    }

    public static View getContentView(LiveRoomBase liveRoomBase) {
        return liveRoomBase.delayGiftView;
    }

    private boolean isRedpacketMsg(UserRedpacketMsg.UserRedpacket userRedpacket) {
        return isTypeTwoRedpacket(userRedpacket) || isTypeThreeRedpacket(userRedpacket);
    }

    /**
     * Either model being null skips everything. Only send gifts of category 9 are attached to the
     * message. The animation also needs a chest category other than 1 and gift display turned on.
     * The cast assumes category 9 gift models are GiftAnimationResource.
     */
    private void handleChestMsg(ChatMessage chatMessage, GiftModel2 chestGiftModel, GiftModel2 sendGiftModel) {
        if (sendGiftModel == null || chestGiftModel == null) {
            return;
        }

        boolean isGiftShow = UserPreferences.isGiftShow();

        Logger.d("Chest", "chest message giftModel = " + chestGiftModel + " ," + "sendGiftModel = " + sendGiftModel + " ,isGiftShow =" + isGiftShow);

        if (9 == sendGiftModel.getCategory()) {
            chatMessage.setSendGiftModel(sendGiftModel);
            GiftSendModel sendModel = new GiftSendModel(LiveBaseUtil.getUserShowName(chatMessage.getUserInfo()), chatMessage.getUserInfo().getUserIcon(), chatMessage.getUserInfo().getVip());

            if (1 != chestGiftModel.getCategory() && isGiftShow) {
                bannerHolder.playChestAnimation(sendModel, (GiftAnimationResource) sendGiftModel);
            }
        }
    }

    /**
     * The network arguments are not read. Only FpsCounter.enabled is refreshed from the
     * preference.
     */
    private void updateNetworkFlag(int networkClass, int networkType) {
        FpsCounter.enabled = UserPreferences.isLimitFps();
    }

    public static LiveManager getMainHandler2(LiveRoomBase liveRoomBase) {
        return liveRoomBase.handler;
    }

    public static LiveManager getUiHandler(LiveRoomBase liveRoomBase) {
        return liveRoomBase.handler;
    }

    private void handleMultiFollowMsg(ChatMessage chatMessage) {
        Logger.d("handleMultiFollowMsg", " msg " + (chatMessage.getBody() != null ? chatMessage.getBody().toString() : ""));
        liveHolder.handleMessage(chatMessage);
    }

    public static Runnable getPendingRunnable(LiveRoomBase liveRoomBase) {
        return liveRoomBase.pendingRunnable;
    }

    @Override
    public int getPropCount(int propId) {
        int result = 0;
        if (isMultiLiveRoom2()) {
            result = expressionHolder.getIndexByUid(propId);
        }
        return result;
    }

    /**
     * Linear search that returns the first matching mount, or null if none match.
     */
    public MallMountInfo.MountInfo findMountInfo(int mountId){
        for (MallMountInfo.MountInfo mountItem : mountList){
            if (mountId == mountItem.getMountId()){
                return mountItem;
            }
        }
        return null;
    }

    public boolean isFighting(){
        // Only actions 1 and 2 count as fighting. A null userFight does not.
        return userFight != null && (userFight.getAction() == 2 || userFight.getAction() == 1);
    }

    public void handleResponse(ResponseBaseModel responseModel) {
        expressionHolder.onTurnTableResultResponse(responseModel);
    }

    public void setFriendListEnabled(boolean state) {
        // A null or empty list is a no-op, and null entries are skipped.
        if (!CollectionUtils2.isNotEmpty(friendsList)){
            return;
        }
        for (FriendsListView mp : friendsList) {
            if (mp != null){
                mp.setListEnabled(state);
            }
        }
    }

    public void showDecorPlayingMsg(String uName,final GiftModel2 decorGiftModel2) {
        String giftName  = decorGiftModel2.getName();
        String content = StringFormatter2.format(handler.getString(R.string.decor_playing_msg),uName,giftName);
        ChatMessageSender2.sendTextToRoom(content, handler, UserPreferences.buildUserInfoFromRoom(getRoomInfoModel()));
    }

    public boolean isSpecialRoom() {
        // False when roomInfo is null or has no labels.
        return roomInfo != null && CollectionUtils2.isNotEmpty(roomInfo.getLabels()) && roomInfo.getLabels().contains(LiveBaseUtil.SPECIAL_ROOM_LABEL);
    }

    public void onGiftSendResult(GiftSendResult resultResponse) {
        // On success the sent gift is recorded against the current seat. When money is short, the
        // gift price is reported, or 0 if the gift id is unknown. expressionHolder receives every
        // response, including null.
        if ((resultResponse != null && resultResponse.getData() != null && resultResponse.getCode() ==  ResultResponse.Code.SC_SUCCESS)){
            updateUserSeat(new SeatGiftInfo(resultResponse.getData().getGiftId(), expressionHolder.getInteractionHelper().getCurrentSeat()));
        }

        if (resultResponse != null && resultResponse.getData() != null && ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == resultResponse.getCode()){
            GiftModel2 giftModel = getGiftModelById(resultResponse.getData().getGiftId());
            long price = giftModel != null?giftModel.getPrice():0;
            liveHolder.giftButton.onMoneyNotEnough(price);
        }

        expressionHolder.onSendGiftResponse(resultResponse);
    }

    /**
     * Both gift ids must resolve, and only an animation-capable play gift is shown. The winning
     * gift contributes just its name to the animation.
     */
    public void playBalloonGiftAnim(long playGiftId,long winGiftId, Constant.UserInfo userInfo){
        GiftModel2 winModel = getGiftModelById(winGiftId);
        GiftModel2 playModel = getGiftModelById(playGiftId);
        if (winModel != null && playModel != null) {
            Logger.d("BalloonGame", "playWebpAnimForBalloonGift---->winGiftModel model " + winModel.toString());
            Logger.d("BalloonGame", "playWebpAnimForBalloonGift---->playGiftModel model " + playModel.toString());
            if (playModel instanceof GiftAnimationResource) {
                GiftSendModel sendModel = new GiftSendModel(LiveBaseUtil.getUserShowName(userInfo.getUId(), userInfo.getUserName()), ImageUrlUtil.appendSize(userInfo.getUserIcon(), "_100_100"), userInfo.getVip());
                sendModel.setDescription(handler.getString(R.string.balloon_draw_gift));
                sendModel.setShowCombo(false);
                playWebpAnimation(userInfo.getUId(), sendModel, 1, false, playModel,winModel.getName());
            }
        } else {
            if (playModel == null)
                Logger.d("BalloonGame", "playWebpAnimForBalloonGift---->playGiftModel is null");
            if (winModel == null)
                Logger.d("BalloonGame", "playWebpAnimForBalloonGift---->winGiftModel is null");
        }
    }

    public void setFriendListLevel(int level) {
        if (!CollectionUtils2.isNotEmpty(friendsList)){
            return;
        }
        for (FriendsListView mp : friendsList) {
            if (mp != null){
                mp.setLevel(level);
            }
        }
    }

    public synchronized void stopCapture() {
        Logger.i("stopCameraCapture");
    }

    public LiveMultiHolder getGiftHolder() {
        return expressionHolder;
    }

    public void sendRoomInfoMsg(ChatMessage chatMessage) {
        if (pkModel != null) {
            chatMessage.setPkModel(pkModel);
            liveHolder.handleMessage(chatMessage);
        }
    }

    public boolean isGameModeSet(){
        if(animHolder == null){
            return false;
        }
        return GameMode.GameModeRegistry.isRoomMode(animHolder);
    }

    public void handleModelResponse(ResponseBaseModel responseModel) {
        expressionHolder.onModelResponse(responseModel);
    }

    public void setMicEnabled(boolean enabled){
        liveHolder.conferenceController.setMicEnabled(enabled);
        audioManager.onVisibilityChanged(enabled);
    }

    /**
     * conferenceWindows is cleared even when no conference is running.
     */
    public void stopConference(String reason){
        if (bottomBar != null){
            bottomBar.stop();
        }
        conferenceWindows.clear();
        Logger.d(logTag, "stopConference tag = " + reason);
    }

    public LiveMultiWaitListHolder getMultiHolder(){
        return bottomHolder3;
    }

    public boolean isGameRunning(){
        return getLiveBottomHolder2() != null && getLiveBottomHolder2().isGamePlaying();
    }

    public void refreshGiftHolder(){
        expressionHolder.showJoinTurnTablePop();
    }

    public void setSeatInfo(ChatController seatInfo){
        anchorInfo = seatInfo;
        syncHolderState();
    }

    public void showStickerContainer() {
        EventBusUtils.post(new PkStateEvent(false));
        View lilv = rootView.findViewById(R.id.stickerContainer);
        lilv.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(lilv, View.VISIBLE);
    }

    public void initLiveViews() {
        onKeyboardHide();
        clearRoomViews();
        refreshChatList();
        closeTreasureView();
    }

    public int getMyPosition() {
        // Returns -1 when the holder or list is null, or when this user has no seat. The first
        // entry with this uid wins. Exceptions are logged and do not escape.
        int position = -1;
        try {
            if (expressionHolder != null) {
                List<LiveMultiModel> list = expressionHolder.getMultiModels();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUid() == UserPreferences.getUserId()) {
                            position = list.get(i).getPosition();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return position;
    }

    public boolean isOwnRoom(){
        return isAnchor;
    }

    public void handleBroadcastMsg(MultiListResponse listResponse) {
        if (isMultiLiveRoom2()) {
            expressionHolder.onMultiListResponse(listResponse);
            bottomHolder3.onMultiListResponse(listResponse);
        }
    }

    /**
     * animHolder is assigned at once, so isGameModeSet sees the new mode before the posted
     * runnable runs. Holders get the LiveEvent later on the handler, after updateRoomModeViews has
     * already run.
     */
    public void setRoomType(final GameMode roomGameMode){
        try {
            Logger.d(logTag, "setRoomType roomGameMode = " + roomGameMode);
            animHolder = roomGameMode;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LiveEvent liveEvent = new LiveEvent(roomGameMode, "" + getRoomId3());
                    onRoomTypeChanged(liveEvent);
                    //sync to child holders
                    if (CollectionUtils2.isNotEmpty(holders)) {
                        for (BaseLiveHolder holder : holders) {
                            holder.onUiStateChange(liveEvent);
                        }
                    }
                }
            });
            updateRoomModeViews();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void switchCamera() {
        Logger.i("switchCamera.old=" + cameraIndex);
        Logger.i("switchCamera.new=" + cameraIndex);
    }

    public LivePkHolder getPkHolder() {
        return pkHolder;
    }

    public boolean isMultiRoom() {
        return isLiveStarted;
    }

    public void handleMultiWaitList(MultiWaitListResponse waitListResponse) {
        Logger.d(logTag,"onMultiWaitListResponse response = " + waitListResponse);

        // Null or failed responses are ignored. Outside multi rooms, an empty list leaves the
        // previous wait list in place.
        if (waitListResponse != null && waitListResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
            if (isMultiLiveRoom2()){
                bottomHolder3.onMultiWaitListResponse(waitListResponse);
            } else {
                if (CollectionUtils2.isEmpty(waitListResponse.getList())) return;
                liveHolder.conferenceController.setWaitList(waitListResponse.getList());
            }
        }
    }

    //To play webp animation for delayed gift.
    public void playDelayGiftAnim(RoomMessage roomMessage) {
        GiftModel2 model = getGiftModelById(roomMessage.getGiftId());
        if (model != null) {
            Logger.d("BaseLiveDC", "playWebpAnimationForDelayGift " + roomMessage.getMsgId() + " gift model " + model.toString());
        }
        // The instanceof test already excludes null. The gift must also have a webp animation. The
        // frame URL falls back to "" when anchorInfo is not set.
        if (model != null && model instanceof GiftAnimationResource && model.hasWebpAnimation()) {
            GiftSendModel sendModel = new GiftSendModel(LiveBaseUtil.getUserShowName(roomMessage.getUid().longValue(), roomMessage.getUserName()), ImageUrlUtil.appendSize(roomMessage.getSender().sendAvatar, "_100_100"), (anchorInfo != null) ? anchorInfo.getFrameUrl() : "", roomMessage.getSender().getVipGrade());
            playGiftAnimation(roomMessage.getUid(), sendModel, 1, false, model);

        }
    }

    /**
     * The key depends on the role: uid 42 gives "show42" for the anchor and "watch42" for a
     * viewer. apply() writes in the background. Nothing is saved while prefs is null.
     */
    public void saveWatchFlag() {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (isAnchor) {
                editor.putBoolean("show" + UserPreferences.getUserId(), true);
            } else {
                editor.putBoolean("watch" + UserPreferences.getUserId(), true);
            }
            editor.apply();
        }
    }

    public void handleVmMsg(ResponseModel responseModel) {
        if (responseModel != null) {
            liveHolder.handleApiResult(responseModel);
        }
    }

    public void enableAudioCallback(boolean enable){
        Logger.d(logTag, "enableAudioCallback.enable=" + enable + ",conference=" + bottomBar);
        if(bottomBar!=null){
            bottomBar.enableAudioCallback(enable);
        }

        //if source is not set yet, do nothing.
        if(!TextUtils.isEmpty(LivePlayerDelegate.INSTANCE.getDataSource())) {
            LivePlayerDelegate.INSTANCE.setEnableAudioCallback(enable);
        }

    }

    /**
     * The request is handed to the handler as message 4021 and handled later, not within this
     * call.
     */
    public void requestPkInfo(String reason) {
        Logger.d(logTag, "getPkInfo tag = " + reason + getDebugInfo());

        Handler workHandler;
        workHandler = handler;
        PkInfoGet.Request infoGetRequest = PkInfoGet.Request.newBuilder()
                .setZuid(getAuthorUid2())
                .setZroomId(getRoomId3()).build();

        workHandler.sendMessage(workHandler.obtainMessage(4021, infoGetRequest));
    }

    public boolean isLinkMode() {
        return isChatEnabled;
    }

    public void onNetworkStateEvent(NetworkStateEvent event) {
        if (bottomHolder3 != null) {
            bottomHolder3.onRoomEvent(event);
        }
    }

    public void setFriendListStatus(int status) {
        if (!CollectionUtils2.isNotEmpty(friendsList)){
            return;
        }
        for (FriendsListView mp : friendsList) {
            if (mp != null){
                mp.setStatus(status);
            }
        }
    }

    /**
     * PK state is reset before the sticker container is shown and onPkStop runs.
     */
    public void onLiveResume(){
        if (pkModel != null){
            pkModel.reset();
        }
        showStickerContainer();
        onPkStop();
    }
}
