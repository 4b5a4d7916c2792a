package com.ixdevex.uplive.live.base;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.guardian.vipseat.VipSeatHolder;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.dc.holder.GiftAnimHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.dc.holder.PkHolder;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.LivePkResult;
import com.ixdevex.uplive.model.json.LiveRedPacketInfo;
import com.ixdevex.uplive.profile.BindMobileRightUtils;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import unnamed.ChatMessage;
import unnamed.CollectionUtils2;
import unnamed.ConferenceListener;
import unnamed.DbHelper;
import unnamed.FriendListPopup;
import unnamed.GiftListData;
import unnamed.GiftModel2;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.PermissionDialog;
import unnamed.RoomFunctions;
import unnamed.StringFormatter2;
import unnamed.UserNoticeTypes;
import unnamed.UserPreferences;
import unnamed.ZegoStreamCallback;

/**
 * Abstract base for the live room fragment. It receives stream, conference, keyboard-height and
 * live-model callbacks, and holds the shared room, PK, gift and red packet state that the handlers
 * below read and update.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements ZegoStreamCallback, ConferenceListener,
        KeyboardHeightObserver, LiveModel.LiveModelListener {
    private LiveAnimationHolder animationHolder;
    private LiveManager liveManager;
    public List<BaseLiveHolder> holders;
    public PermissionDialog permissionDialog;
    public LiveModel liveModel;
    public LiveFrameLayout liveFrame;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public PkStatus liveData;
    public VipSeatHolder vipSeatHolder;
    private GiftAnimHolder giftAnimHolder;
    public ChatMessage currentMessage;
    public LiveRedpacInfo lastRedPacket;
    private SimpleDraweeView avatarView2;
    public List<DelayGiftInfo> delayGiftList;
    private TextView noticeText;
    public DelayGiftInfo currentDelayGift;
    private View delayGiftView;
    public FrameLayout frameContainer;
    private List<Integer> downloadedGiftIds;
    public FriendListPopup friendListPopup;
    private BeautifyConfigModel beautifyConfig;
    private GuardianOpenController guardOpenController;
    public PkStatus pkModel;
    private PkHolder decorGiftHolder;
    public LiveBottomHolder liveHolder;
    private long lastStickerTime;
    private MountEnterAnimHolder mountEnterAnimHolder;
    private final LongSparseArray<GiftModel2> giftById;
    private boolean isGiftPlaying;
    private List<ConnectorSystem.TopThree> topThreeList;
    public String logTag;
    private final String giftTag;
    private final String mountType;
    private final long anchorId;
    private final long pkInviteTimeout;
    public boolean isAnchor;
    private boolean ignoreFightMsg;
    private int lastOrientation;

    /**
     * Applies the final PK result. With no PK state yet, it asks for PK info instead of parsing.
     * With empty content it does nothing.
     */
    private void handlePkFightFinish(ChatMessage model) {
        String content = ((ConnectorSystem.MultiliveMsg) model.getMsgBody()).getContent();
        if (pkModel == null) {
            Logger.d(LivePkHolder.Companion.getTAG(), "handlePkFightFinish pk status is null,request pk info");
            requestPkInfoIfNotPking("pk fight finish");
        } else {
            if (!TextUtils.isEmpty(content)) {
                JsonObject obj = new JsonParser().parse(content).getAsJsonObject();
                parsePkData(obj, pkModel);
                parsePkRevengeData(pkModel, obj);
                model.setPkStatus(pkModel);
                // Extra key 16 carries the built result info. handlePkRefresh fills the same key,
                // so the holder reads both the same way.
                model.putExtra(16, pkModel.buildResultInfo(manager));
                liveHolder.handleMessage(model);
                // Live state resumes right away only when there is no punishment phase to follow.
                if (!pkModel.isHasPunish()) {
                    onLiveResume();
                }

                Logger.d("pkmsg", "handlePkFightFinish content " + content + " \n pkStatus " + pkModel.toString());
            }
        }
    }

    /**
     * Refreshes scores for both sides. onLiveResume runs even when the content is empty or there
     * is no PK state.
     */
    private void handlePkRefresh(ChatMessage model) {
        String content = ((ConnectorSystem.MultiliveMsg) model.getMsgBody()).getContent();
        if (!TextUtils.isEmpty(content) && pkModel != null) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse(content).getAsJsonObject();
            // The content is a JSON object keyed by uid as a string, for example {"1001": {...},
            // "2002": {...}}. A side whose uid key is absent keeps its previous result.
            if (obj.has(String.valueOf(getAuthorUid2()))) {
                pkModel.setPkResult(getAuthorUid2(), gson.fromJson(obj.get(String.valueOf(getAuthorUid2())).toString(), LivePkResult.class));
            }
            if (obj.has(String.valueOf(pkModel.getEnemyUid()))) {
                pkModel.setPkResult(pkModel.getEnemyUid(), gson.fromJson(obj.get(String.valueOf(pkModel.getEnemyUid())).toString(), LivePkResult.class));
            }
            model.putExtra(16, pkModel.buildResultInfo(manager));
            model.setPkStatus(pkModel);
            liveHolder.handleMessage(model);
        }

        onLiveResume();
    }

    /**
     * Counts gift kinds for logging only. Null entries are skipped, and any exception is caught so
     * logging never interrupts gift handling.
     */
    private void logGiftResponse(GiftListData data) {
        if (data == null) {
            return;
        }


        int smallGiftCount = 0;

        int decorGiftCount = 0;
        int webGiftCount = 0;
        int noInternetGiftCount = 0;
        if (CollectionUtils2.isNotEmpty(data.getGifts())) {
            try {
                for (GiftModel2 model : data.getGifts()) {
                    if (model == null) continue;
                    if (model.getType() == 31) {
                        Logger.d(logTag, "onGiftResponse LIVE_GIFT_TYPE_TREASURE id = " + model.getId());
                    }
                    // Type 1 is counted as small. An animation resource that is neither a web gift
                    // nor needs web loading is not counted.
                    if (model.getType() == 1) {
                        ++smallGiftCount;
                    } else {
                        if (model instanceof GiftAnimationResource) {
                            if (model.isWebGift()) {
                                ++webGiftCount;
                            } else if (model.isNeedLoadWebGift()) {
                                ++noInternetGiftCount;
                            }
                        } else if (model instanceof RoomFunctions) {
                            ++decorGiftCount;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d(logTag, "onGiftResponse isMultiLiveRoom = " + isMultiLiveRoom2()
                + " smallGiftCount = " + smallGiftCount
                + " ,webGiftCount = " + webGiftCount
                + " ,notOnlineNeedLoadWebGiftCount = " + noInternetGiftCount
                + " ,decorGiftCount=" + decorGiftCount);
    }


    /**
     * Only decoration gifts (type 24) addressed to the current user are queued. The holder is
     * created on first use.
     */
    private void handleDecorGift(final ChatMessage model, final GiftModel2 gift) {
        if (gift.getType() == 24 && model.getGiftSend().getReceiverUid() == UserPreferences.getUserId()) {

            Logger.log("收到装饰礼物消息 id = " + model.getGiftSend().id);
            if (gift instanceof RoomFunctions) {
                if (decorGiftHolder == null) decorGiftHolder = new PkHolder(this, manager);
                RoomFunctions tmp = (RoomFunctions) gift;
                // A single space is the fallback when the sender's name or icon cannot be read.
                // The label level falls back to 0.
                String userName = " ";
                String headIcon = " ";
                try {
                    userName = model.getUserMsgHolder().getUserMsg().getUserInfo().getUserName();
                } catch (Exception e2) {
                }
                try {
                    headIcon = model.getUserMsgHolder().getUserMsg().getUserInfo().getUserIcon();
                } catch (Exception e2) {
                }

                int userLabelLevel = 0;
                try {
                    userLabelLevel = UserLabelUtils.getLabelLevel(model.getUserInfo().getUserLabelsList());
                } catch (Exception e2) {
                }
                int count = model.getGiftSend().getCount();
                // One queued item per unit sent: a count of 3 adds three items.
                for (int i = 0; i < count; i++) {
                    PkHolder.DecorGiftItem holder = new PkHolder.DecorGiftItem(userName,
                            headIcon, tmp, userLabelLevel, model.getUserInfo());
                    decorGiftHolder.addItem(holder);
                }
            }
        }
    }


    private boolean isOppoCph1707Device() {
        return ("OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "CPH1707".equalsIgnoreCase(Build.MODEL));
    }

    /**
     * Relayout happens only on a real change. Since lastOrientation starts at 0, the first
     * reported orientation always triggers it.
     */
    private void onOrientationChanged(Configuration newConfig) {
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;
            updateLayout(false);
        }
    }

    /**
     * Only the viewer's own messages update room labels. Holders re-enter through manager.post,
     * after the current message has been handled. Exceptions are swallowed so a malformed message
     * cannot break the chat flow.
     */
    private void updateCurrentUserInfo(final ChatMessage model) {
        try {
            if (model == null || model.getUserInfo() == null) {
                return;
            }
            if (roomInfo != null && model.isSelf()) {
                roomInfo.setUserLabels(model.getUserInfo().getUserLabelsList());
                roomInfo.setLiveStatusCode(model.getUserInfo().getLabelHighest());
                Logger.d(logTag, "updateCurrentUserInfo uid " + model.getUserInfo().getUId() + " getUserLabelsList " + model.getUserInfo().getUserLabelsList() + " model.getUserInfo() " + model.getUserInfo());
                manager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (CollectionUtils2.isNotEmpty(holders)) {
                            for (BaseLiveHolder holder : holders) {
                                holder.onEnter();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePkInfoUpdate(ChatMessage model) {
        JsonObject jsonObject = parseMultiliveContent(model);
        if (jsonObject != null) {
            parsePkRevengeData(pkModel, jsonObject);
        }
    }

    private boolean isRedPacketHandled(UserRedpacketMsg.UserRedpacket redpackInfo) {
        return isPaidRedpacket(redpackInfo) || isRedpacketMsg(redpackInfo);
    }

    /**
     * Returns false for fight messages that are older than the first one seen or repeat the
     * same action for the same transaction.
     */
    private boolean isFightChanged(ChatMessage model) {
        ConnectorUser.UserFight tmp = null;
        if (model.getMsgBody() != null && model.getMsgBody() instanceof ConnectorUser.UserFight) {
            tmp = (ConnectorUser.UserFight) model.getMsgBody();
        }
        if (tmp == null) {
            return false;
        }
        if (userFight == null || currentMessage == null) {
            userFight = tmp;
            currentMessage = model;
            return true;
        }
        if (model.getTimestamp() < currentMessage.getTimestamp()) {
            return false;
        }

        // Only actions 1, 3 and 4 are deduplicated within one transaction. Any other repeated
        // action still counts as a change.
        if (tmp.getTargetTransactionId().equals(userFight.getTargetTransactionId())) {
            if (1 == tmp.getAction() && 1 == userFight.getAction()) {
                return false;
            }
            if (3 == tmp.getAction() && 3 == userFight.getAction()) {
                return false;
            }
            if (4 == tmp.getAction() && 4 == userFight.getAction()) {
                return false;
            }
        }
        // Only userFight moves forward here. currentMessage keeps the first message, so later
        // timestamps are always compared with it.
        userFight = tmp;
        return true;
    }

    /**
     * Ignored unless a PK is running. The accepted and not-waiting flags are set before parsing,
     * so they stay set even if the content cannot be parsed.
     */
    private void handlePkRevengeAccept(ChatMessage model) {
        if (!this.isPking()) {
            return;
        }
        pkModel.setRevengeAccepted(true);
        pkModel.setRevengeWaiting(false);
        JsonObject jsonObject = parseMultiliveContent(model);
        if (jsonObject == null) {
            return;
        }
        parsePkRevengeData(pkModel, jsonObject);
        // The preparation time is optional. Without it, the previous value is kept.
        if (jsonObject.has("revengePreparationLeftTime")) {
            pkModel.setRevengePreparationLeftTime(jsonObject.get("revengePreparationLeftTime").getAsLong());
        }
        String name = pkModel.getNickName(pkModel.getRevengeInitiatorUid());
        // enemyName is whichever side did not start the revenge: the enemy if the anchor started
        // it, otherwise the anchor.
        String enemyName = pkModel.getNickName(pkModel.getAnchorUid() == pkModel.getRevengeInitiatorUid() ? pkModel.getEnemyUid() : pkModel.getAnchorUid());
        // Revenge type 0 uses the invite wording. Any other type uses the match wording, which
        // also shows the revenge count. The initiator's name fills two format slots.
        broadcastSystemText(pkModel.getRevengeType() == 0 ? StringFormatter2.format(manager.getString(R.string.revenge_accept_invite_msg_format), enemyName, name, name)
                : StringFormatter2.format(manager.getString(R.string.revenge_accept_match_msg_format), enemyName, name, name, String.valueOf(pkModel.getRevengeTimes())));
        Logger.d("pkmsg", "handlePkRevengeAccept " + pkModel.toString());
    }

    /**
     * Created once on first use, with the best-lucky label set. Later calls return the same
     * instance.
     */
    private LiveRedpacInfo getRedPacketInfo() {
        if (lastRedPacket == null) {
            lastRedPacket = new LiveRedpacInfo();
            lastRedPacket.setRedPacketBestLucky(manager.getString(R.string.redPacketBestLucky));
        }
        return lastRedPacket;
    }

    /**
     * Wording depends on whether this room's author started the revenge.
     */
    private void showRevengePrepareFail() {
        broadcastSystemText(manager.getString(pkModel.getRevengeInitiatorUid() == this.getAuthorUid2() ? R.string.revenge_prepare_fail_msg
                : R.string.revenge_prepare_enemy_fail_msg));
    }

    /**
     * Shown without user info, and only when parsing produced text.
     */
    private void handleQaNoticeMsg(ChatMessage model) {
        if (model.getQaNotice() == null) {
            return;
        }
        Logger.d("qaNotice", "handleQaNoticeMsg " + model.getQaNotice().toString());
        model.parseContent(manager.getContext());
        if (!TextUtils.isEmpty(model.getText())) {
            model.setShowUserInfo(false);
            liveHolder.handleMessage(model);
        }
    }

    /**
     * The viewer's own notices are skipped, and only gift notices are shown. The local gift notice
     * type is resolved from the giftById cache. Other types go through getGiftModelById.
     */
    private void handleNoticeMsg(ChatMessage model) {
        if (model.isSelf()) {
            return;
        }
        ConnectorUser.UserNotice noticeMsg = (ConnectorUser.UserNotice) model.getMsgBody();
        if (UserNoticeTypes.INSTANCE.isGiftNotice(noticeMsg.getType())) {
            GiftModel2 giftModel;
            if (UserNoticeTypes.INSTANCE.getLocalGiftNoticeType() == noticeMsg.getType()) {
                giftModel = giftById.get(noticeMsg.getGiftId());
            } else {
                giftModel = getGiftModelById(noticeMsg.getGiftId());
            }
            model.setGift(giftModel);
            if (!TextUtils.isEmpty(noticeMsg.getExtJson())) {
                LiveRedPacketInfo info = new GsonBuilder().create().fromJson(noticeMsg.getExtJson(), LiveRedPacketInfo.class);
                // Extra key 8 holds the red packet info parsed from the notice's ext JSON.
                model.putExtra(8, info);
            }
            liveHolder.handleMessage(model);
        }
    }

    private void applyTopThree(ChatMessage model) {
        model.setTopThree(topThreeList, isAnchor);
    }

    /**
     * tag is used only for logging.
     */
    private void requestPkInfoIfNotPking(String tag) {
        Logger.d(LivePkHolder.Companion.getTAG(), "requestPkInfoIfNotPking isPking " + isPking() + " tag " + tag);
        if (!this.isPking()) {
            requestPkInfo("requestPkInfoIfNotPking");
        }
    }

    /**
     * Runs only for users with no phone number and a known country code. It makes sure the
     * live-room-message flag is in that country's stored action list, creating the row if absent
     * or appending the flag if missing.
     */
    private void ensureBindMobileSwitch() {
        if (TextUtils.isEmpty(UserPreferences.getUserPhone()) && !TextUtils.isEmpty(UserPreferences.getCountryCode())) {
            AbstractDao dao = DbHelper.openSession(manager.getContext()).getBindMobileSwitchModelDao();
            BindMobileSwitchModel model = (BindMobileSwitchModel) dao.load(UserPreferences.getCountryCode());
            if (model == null) {
                model = new BindMobileSwitchModel();
                model.setCountryCode(UserPreferences.getCountryCode());
                JsonArray array = new JsonArray();
                array.add(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag());
                model.setActions(array.toString());
                dao.insertOrReplaceInTx(new BindMobileSwitchModel[]{model});
            } else if (TextUtils.isEmpty(model.getActions()) || !model.getActions().contains(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag())) {
                String actionJson = model.getActions();
                JsonArray array = TextUtils.isEmpty(actionJson) ? new JsonArray() : (JsonArray) new JsonParser().parse(actionJson).getAsJsonArray();
                array.add(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag());
                model.setActions(array.toString());
                dao.update(model);
            }

            // The model is cached in preferences even when nothing had to change.
            UserPreferences.bindMobileSwitchModel = model;
        }
    }

    /**
     * The head of the list becomes current without being removed. An empty or null list hides the
     * view.
     */
    private void resetCurrentDelayGiftInfo(String from) {
        currentDelayGift = null;
        if (CollectionUtils2.isNotEmpty(delayGiftList)) {
            currentDelayGift = delayGiftList.get(0);
            updateDelayGiftView(true);
            Logger.d(logTag, "delayGift resetCurrentDelayGiftInfo  tag " + from + " ,currentDelayGiftInfo = " + currentDelayGift + " size = " + delayGiftList.size());
        } else {
            if (delayGiftView != null) {
                delayGiftView.setVisibility(View.GONE);
                // Each visibility change is paired with a VdsAgent notification. Keep them
                // together when changing visibility.
                VdsAgent.onSetViewVisibility(delayGiftView, View.GONE);
                Logger.d(logTag, "delayGift resetCurrentDelayGiftInfo dismiss count = 0 ");
            }

        }
    }

    private void showAndDismiss(final View showView, final View dismissView) {
        showView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
        dismissView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(dismissView, View.GONE);
        if (showView.getVisibility() == View.VISIBLE) {
            return;
        }
        Logger.d(logTag, "delayGift showAndDismiss showView " + (showView.getVisibility() == View.VISIBLE) + " ,dismissView =  " + (dismissView.getVisibility() == View.VISIBLE));
        showView.setAlpha(0f);
        showView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
        dismissView.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismissView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dismissView, View.GONE);
                showView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
                showView.animate().alpha(1f).setDuration(200).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismissView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dismissView, View.GONE);
                showView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
                showView.animate().alpha(1f).setDuration(200).start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Stickers older than the last one handled are dropped; an equal timestamp is accepted. The
     * time advances even in the own room, where stickers are not shown.
     */
    private void handleStickerMsg(ChatMessage model) {
        if (model.getMsgBody() == null) {
            return;
        }
        if (!(model.getMsgBody() instanceof ConnectorSystem.StickerMsg)) {
            return;
        }

        ConnectorSystem.StickerMsg msg = (ConnectorSystem.StickerMsg) model.getMsgBody();
        if (model.getTimestamp() < lastStickerTime) {
            return;
        }

        this.lastStickerTime = model.getTimestamp();
        if (!this.isOwnRoom()) {
            liveHolder.showSystemStickers(msg.getStickersList());
        }

        Logger.log(msg.toString());
    }

    /**
     * Only user messages with mType 34 are passed on.
     */
    private void handleMsgType34(ChatMessage model) {
        if (model.getUserMsgHolder() != null && model.getUserMsgHolder().getUserMsg() != null && model.getUserMsgHolder().getUserMsg().getMType() == 34) {
            processMsgType34(model);
        }
    }

    /**
     * After entering the room, the preference stored under the model's key is set to false. A
     * model without a key leaves preferences untouched.
     */
    private void onLiveListDialogClick(LiveListModel model, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        enterLiveRoom(model);
        if (!TextUtils.isEmpty(model.getKey())) {
            UserPreferences.putBoolean(model.getKey(), false);
        }
    }
}
