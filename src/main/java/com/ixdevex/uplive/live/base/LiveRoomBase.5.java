package com.ixdevex.uplive.live.base;

import android.text.TextUtils;
import android.view.View;
import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListItem;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.AppConfig2;
import com.ixdevex.uplive.gd.PropModelDao;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.live.dc.holder.EnterRoomAnimHolder;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.dc.holder.MountEnterAnimHolder;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.model.db.PropModel;
import com.ixdevex.uplive.model.json.LuckyGiftExtraInfo;
import com.ixdevex.uplive.model.json.PkUserInfo;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import unnamed.LiveManager;
import unnamed.AnalyticsTracker;
import unnamed.ChatMessage;
import unnamed.CollectionUtils2;
import unnamed.ConferenceListener;
import unnamed.CrashReporter;
import unnamed.DownloadCallback;
import unnamed.DownloadTask;
import unnamed.EventBusUtils;
import unnamed.FightSwitch;
import unnamed.FileConstants;
import unnamed.FrameSink;
import unnamed.GiftModel2;
import unnamed.GiftMsgModel;
import unnamed.GiftSendModel;
import unnamed.GoldGiftModel;
import unnamed.LiveInfoHolder;
import unnamed.LiveTipHolder;
import unnamed.Logger;
import unnamed.PkRankParser;
import unnamed.RequestConfig;
import unnamed.ToggleState;
import unnamed.UserPreferences;
import unnamed.VipInfo;

/**
 * Shared base for live-room fragments. It routes incoming chat messages to the bottom, animation
 * and tip holders, and keeps gift lookups and delayed-gift state that subclasses read through
 * public fields.
 */
public abstract class LiveRoomBase extends BaseFragment2 implements ConferenceListener, FrameSink, KeyboardHeightObserver,
        LiveModel.LiveModelListener {
    private MountEnterAnimHolder msgDispatcher;
    private LiveInfoHolder liveInfo;
    private View contentView;
    /**
     * Null until addTask first runs.
     */
    private List<DownloadTask> downloadTasks;
    /**
     * May be null or empty; the download-failure path checks with isNotEmpty.
     */
    public List<DelayGiftInfo> delayGiftList;
    public DelayGiftInfo currentDelayGift;
    private Runnable pendingTask;
    public LiveWebViewDialog webViewDialog;
    private GuardianOpenController guardOpenController;
    public BalloonMainDialog balloonDialog;
    public LivePkHolder pkHolder;
    public PkStatus pkStatus;
    private GiftModel2 giftModel;
    private List<FriendsListItem> friendsList;
    private int status;
    public LiveBottomHolder liveHolder;
    private LiveAnimationHolder bannerHolder;
    private LiveTipHolder msgHolder;
    private EnterRoomAnimHolder bannerHolder2;
    private LongSparseArray<GiftModel2> giftCache;
    private final List<GiftModel2> giftList2;
    private final LongSparseArray<GoldGiftModel> conferenceCache;
    private final LongSparseArray<GiftModel2> giftById;
    private final List<GiftModel2> giftList;
    public boolean isLiveStarted;
    private int countDown;
    public String logTag;
    private boolean boxTakeEnabled;
    private String delayHintKey;
    private boolean isFragHidden;

    private LongSparseArray<GiftModel2> getGiftCache() {
        return giftCache;
    }

    /**
     * Only two nonzero, different room ids reject a message. A missing header or a zero id on
     * either side counts as this room. Example: 0 against 55 passes; 12 against 55 does not.
     */
    private boolean isMessageForCurrentRoom(ChatMessage msg) {
        return msg.getMsgHeader() == null
                || msg.getMsgHeader().getRoomId() == 0
                || getRoomId3() == 0
                || getRoomId3() == msg.getMsgHeader().getRoomId();
    }

    /**
     * Unknown types return an empty string. For type 3, a missing name or any exception falls back
     * to the generic pack string. A null session or DAO leaves it empty.
     */
    private String getRewardName(int giftType, long rewardId) {
        String rewardName = "";
        switch (giftType) {
            case 1:
                rewardName = toaster.getString(R.string.share_pack_ucoin);
                break;
            case 2:
                rewardName = toaster.getString(R.string.exp);
                break;
            case 3:
                try {
                    PropModelDao propModelDao = null;
                    if (DaoManager.getInstance(toaster.getContext()).getSession2() != null) {
                        propModelDao = DaoManager.getInstance(toaster.getContext()).getSession2().getPropModelDao();
                    }
                    // Without a DAO the name stays empty, not the pack fallback.
                    if (propModelDao != null) {
                        PropModel propModel = propModelDao.queryBuilder().u(1).M(PropModelDao.Properties.Id.b(rewardId)).K();
                        if (propModel != null && !TextUtils.isEmpty(propModel.getName())) {
                            rewardName = propModel.getName();
                        } else {
                            rewardName = toaster.getString(R.string.pack_pro);
                        }
                    }
                } catch (Exception exception) {
                    Logger.logThrowable(exception);
                    rewardName = toaster.getString(R.string.pack_pro);
                }
                break;
            case 4:
                GiftModel2 giftModel = getGiftModelById(rewardId);
                // An unknown gift id falls back to the generic gift name.
                rewardName = giftModel == null ? toaster.getString(R.string.live_gift_imagic) : giftModel.getName();
                break;
            default:
                break;
        }
        return rewardName;
    }

    private void handleH5ActiveMsg(ChatMessage msg) {
        if (msg.getExtendMsg() != null && msg.getExtendMsg().getBody() != null) {
            String extendsBody = msg.getExtendMsg().getBody().getExtenseBody().toStringUtf8();
            if (!TextUtils.isEmpty(extendsBody)) {
                Logger.d(logTag, "handleH5ActiveMsg extendsBody " + extendsBody + " AuthorUid " + getAuthorUid2() + " RoomId " + getRoomId3());
                JsonObject json = new JsonParser().parse(extendsBody).getAsJsonObject();
                // Only a "startVote" body with a non-empty "h5Url" reaches the handler. Other
                // types are logged and ignored.
                if (json.has("type") && "startVote".equals(json.get("type").getAsString())
                        && json.has("h5Url")) {
                    String url = json.get("h5Url").getAsString();
                    if (!TextUtils.isEmpty(url)) {
                        Logger.d(logTag, "handleH5ActiveMsg show webview dialog url " + url);
                        // The url travels as the handler message's object.
                        sendHandlerMessageWithObject(4091, url);
                    }
                }
            }
        }
    }

    /**
     * These three predicates match disjoint (giftType, redPackType) pairs: (0,3), (0,2) and (1,0).
     */
    private boolean isRedPacketType3(UserRedpacketMsg.UserRedpacket redpacket) {
        return redpacket.getGiftType() == 0 && redpacket.getRedPackType() == 3;
    }

    /**
     * The list is created on first use, so downloadTasks stays null until the first task is added.
     */
    private void addTask(DownloadTask task) {
        if (downloadTasks == null) {
            downloadTasks = new ArrayList<>();
        }

        downloadTasks.add(task);

        Logger.d(logTag, "addTask task size " + downloadTasks.size());
    }

    private void handleLuckGiftPrizeMsg(ChatMessage msg, ConnectorSystem.SystemNotice notice) {
        Logger.d(logTag, "handleLuckGiftPrizeMsg json " + notice.getExtJson());
        // The fallback order is the app language, then "en-US", then empty text.
        LuckyGiftExtraInfo info = new Gson().fromJson(notice.getExtJson(), LuckyGiftExtraInfo.class);
        JsonObject content = info.getContent();
        // prefer the current language, fall back to English
        String text;
        if (content.has(AppConfig.LANGUAGE)) {
            text = content.get(AppConfig.LANGUAGE).getAsString();
        } else if (content.has("en-US")) {
            text = content.get("en-US").getAsString();
        } else {
            text = "";
        }
        // Empty text only skips the chat line. The win animation below still runs and receives the
        // empty text.
        if (!TextUtils.isEmpty(text)) {
            // The pattern matches a literal backslash followed by "n", not a newline character.
            // Example: the characters W,i,n,\,n,!,! become "Win!!".
            msg.setContent(6, text.replaceAll("\\\\n", ""));
            liveHolder.handleMessage(msg);
        }
        // A win gift id of 0 means there is no animation to show.
        if (info.getWinGiftId() != 0L) {
            GiftModel2 winGift = getGiftModelById(info.getWinGiftId());
            // Only animated gift resources are played. A null or plain gift is skipped, and
            // instanceof also rules out null.
            if (winGift instanceof GiftAnimationResource) {
                final GiftAnimationResource webpGift = (GiftAnimationResource) winGift;
                Logger.d(logTag, "handleLuckGiftPrizeMsg webpGiftModel " + webpGift);
                // The extra resource is queued on its own whenever its file is missing. Playback
                // does not wait for it.
                if (!TextUtils.isEmpty(webpGift.getExtraPath())) {
                    DownloadManager downloadManager = DownloadManager.instance;
                    if (!downloadManager.exists(webpGift.getExtraPath())) {
                        downloadManager.enqueue(new DownloadTask().setUrl(webpGift.getExtraUrl())
                                .setPath(webpGift.getExtraPath()).setDir(FileConstants.dirs.giftDir));
                    }
                }
                // An uncached animation is only downloaded here, not played. onSuccess posts a
                // ToggleState with the gift id and refreshes the cache state, so a later message
                // with this gift takes the play branch.
                if (!webpGift.isWebpCached()) {
                    Logger.d(logTag, "handleLuckGiftPrizeMsg is not in cache " + webpGift);
                    AnalyticsTracker.onEventHappenCount(new RequestConfig(toaster.getContext(), "webp_dowload"));
                    DownloadManager.instance.enqueue(new DownloadTask().setPath(webpGift.getWebpPath())
                            .setUrl(webpGift.getWebpUrl()).setDir(FileConstants.dirs.giftDir)
                            .setCallback(new DownloadCallback() {
                                @Override
                                public void onFailure(Throwable throwable) {
                                    AnalyticsTracker.onEventHappenCount(new RequestConfig(toaster.getContext()
                                            .getApplicationContext(), "webp_dowload_failed"));
                                }

                                @Override
                                public void onSuccess() {
                                    ToggleState event = new ToggleState();
                                    event.setGiftId(webpGift.getGiftId());
                                    EventBusUtils.post(event);
                                    AnalyticsTracker.onEventHappenCount(new RequestConfig(toaster.getContext()
                                            .getApplicationContext(), "webp_dowload_success"));
                                    // The cache state is refreshed after the event is posted.
                                    webpGift.refreshCacheState();
                                    Logger.d(logTag, "handleLuckGiftPrizeMsg download success" + webpGift.toString());
                                }

                                @Override
                                public void onProgress(float progress, long current, long total) {
                                }
                            }));
                } else {
                    Logger.d(logTag, "handleLuckGiftPrizeMsg start play " + webpGift);
                    // The banner shows the sender taken from the message's user info.
                    bannerHolder.playWebpGift(webpGift.getWebpPath(), webpGift.getExtraPath(),
                            new GiftSendModel(msg.getUserInfo().getUserName(), msg.getUserInfo().getUserIcon(), null,
                                    LiveBaseUtils.parseLabels(msg.getUserInfo().getUserLabelsList()), msg.getUserInfo()),
                            text, webpGift.getPlayMode());
                }
            }
        }
    }

    private boolean isRedPacketType2(UserRedpacketMsg.UserRedpacket redpacket) {
        return redpacket.getGiftType() == 0 && redpacket.getRedPackType() == 2;
    }

    private void handleMsgAddOrRemoveLabel(ChatMessage msg) {
        if (msg != null && msg.getProtoMessage() instanceof ConnectorSystem.SystemNotice) {
            ConnectorSystem.SystemNotice notice = (ConnectorSystem.SystemNotice) msg.getProtoMessage();
            // Only the notice label is forwarded to the chat. The log line runs for every system
            // notice.
            if (LiveBaseUtils.NOTICE_LABEL.equals(notice.getUserLabel())) {
                liveHolder.handleMessage(msg);
            }
            Logger.d(logTag,
                    "handleMsgAddOrRemoveLabel getUserLabelsList = " + msg.getUserInfo().getUserLabelsList()
                    + " ,getUserInfo = " + msg.getUserInfo());
        }
    }

    /**
     * The early returns run in order: released fragment, fight switch off, null message. The cast
     * assumes the message carries a UserFight.
     */
    private void handleMsgFight(ChatMessage msg) {
        if (isReleased()) {
            return;
        }
        if (!FightSwitch.isEnabled()) {
            return;
        }
        if (msg == null) {
            return;
        }
        ConnectorUser.UserFight userFight = (ConnectorUser.UserFight) msg.getProtoMessage();
        Logger.d("fight", "handleMsgFight userFight " + userFight);
        boolean setSuccess = setFightData(msg);
        Logger.d("fight", "handleMsgFight setSuccess " + setSuccess + " userFight " + userFight);
        // If setFightData fails, the message is dropped before any holder sees it.
        if (!setSuccess) {
            return;
        }
        // Only actions 2 and 3 carry a fight gift.
        if (2 == userFight.getAction() || 3 == userFight.getAction()) {
            GiftModel2 fightGift = getGiftModelById(userFight.getGiftId());
            if (fightGift != null) {
                msg.setFightGift(fightGift);
                Logger.d(logTag, "handleMsgFight  \u7cbe\u7075\u7403\u793c\u7269 giftModel " + fightGift.toString());
            }
        }
        // The target gift is attached even when the lookup returns null.
        GiftModel2 targetGift = getGiftModelById(userFight.getTargetGiftId());
        msg.setTargetGift(targetGift);
        // A failure in updateFightMessage is logged. The message still goes to both holders.
        try {
            updateFightMessage(msg);
            if (targetGift != null) {
                Logger.d(logTag, "handleMsgFight  \u7cbe\u7075 giftModel " + targetGift.toString());
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        liveHolder.handleMessage(msg);
        bannerHolder.handleFightMsg(msg);
        Logger.d("fight", "handleMsgFight userFight finish ");
    }

    /**
     * Messages flagged isSelf are not forwarded here.
     */
    private void handleNormalMessage(ChatMessage msg) {
        if (!msg.isSelf()) {
            msg.setIcon(getMessageIcon(27 == msg.getMsgType()));
            liveHolder.handleMessage(msg);
        }
    }

    private boolean isGiftTypeRedPacket(UserRedpacketMsg.UserRedpacket redpacket) {
        return redpacket.getGiftType() == 1 && redpacket.getRedPackType() == 0;
    }

    /**
     * Placeholder gift of type 1 under the generic gift name.
     */
    private GiftModel2 createDefaultGift() {
        GiftModel2 giftModel2 = new GiftModel2();
        giftModel2.setGiftType(1);
        giftModel2.setName(toaster.getString(R.string.live_gift_imagic));
        return giftModel2;
    }

    /**
     * isDeleteGift true drops matching queued gifts and resets the current one. False keeps them
     * and marks them failed. Nothing runs when delayGiftList is null or empty, including the
     * currentDelayGift check. Exceptions are recorded, not rethrown.
     */
    private void onWebpResourceDownloadFail(GiftAnimationResource webpGift, boolean isDeleteGift, Throwable throwable) {
        if (AppConfig2.isDebug()) {
            Logger.d(logTag, "onWebpResourceDownloadFail delayGift ,isWebp = " + isDeleteGift + " ,webpGiftModel = " + webpGift + " ,throwable = " + throwable);
        }
        try {

            if (CollectionUtils2.isNotEmpty(delayGiftList)) {
                Logger.d(logTag, "onWebpResourceDownloadFail delayGift ,isWebp = " + isDeleteGift + " ,webpGiftModel = " + webpGift + " ,throwable = " + throwable);
                Iterator<DelayGiftInfo> iterator = delayGiftList.iterator();
                while (iterator.hasNext()) {
                    DelayGiftInfo giftinfo = iterator.next();
                    // Queued entries match on the resource's id field, while the current gift
                    // below matches on getGiftId.
                    if (giftinfo.getGiftResource() != null && giftinfo.getGiftResource().id == webpGift.id) {
                        if (isDeleteGift) {
                            // Removal goes through the iterator so the list can shrink during the
                            // loop without a ConcurrentModificationException.
                            iterator.remove();
                        } else {
                            giftinfo.onDownloadFailed();
                        }
                        Logger.d(logTag, "onWebpResourceDownloadFail delayGift delete " + giftinfo);
                    }
                }

                Logger.d(logTag, "onWebpResourceDownloadFail delayGift after delete size " + delayGiftList.size());

                // The current delayed gift is matched only when it has a resource.
                if (currentDelayGift != null && currentDelayGift.getGiftResource() != null) {
                    if (currentDelayGift.getGiftResource().getGiftId() == webpGift.getGiftId()) {
                        if (isDeleteGift) {
                            resetCurrentDelayGiftInfo("onWebpResourceDownloadFail");
                        } else {
                            currentDelayGift.onDownloadFailed();
                        }
                        Logger.d(logTag, "onWebpResourceDownloadFail delayGift currentDelayGiftInfo " + currentDelayGift);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.instance.recordException2(ex);
        }
    }

    /**
     * Returns null for empty content or malformed JSON. The cast assumes a MultiliveMsg.
     */
    private JsonObject parseMultiliveContent(ChatMessage msg) {
        try {
            String content = ((ConnectorSystem.MultiliveMsg) msg.getProtoMessage()).getContent();
            if (!TextUtils.isEmpty(content)) {
                new Gson();
                return new JsonParser().parse(content).getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            Logger.logThrowable(e);
        }
        return null;
    }

    /**
     * Null messages and messages flagged isSelf are dropped before the proto is cast.
     */
    private void handleMsgGiftUserToUser(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        if (msg.isSelf()) {
            return;
        }
        ConnectorUser.UserGiftToUser giftToUser = (ConnectorUser.UserGiftToUser) msg.getProtoMessage();
        Logger.d(logTag, "handleMsgGiftUserToUser response " + giftToUser + " msgid " + msg.getMsgHeader().getMsgId());
        if (2005L == giftToUser.getGiftId()) {
            return;
        }
        GiftMsgModel giftMsg = new GiftMsgModel(giftToUser.getSendGiftAmount(), giftToUser.getNumContinuous(),
                giftToUser.getGiftAmount(), giftToUser.getIsContinuous(), giftToUser.getGiftId(),
                giftToUser.getSendGiftId(), giftToUser.getBiggerRatio());
        giftMsg.setLocal(false);
        giftMsg.setReceiverInfo(LiveBaseUtils.convertUserInfo(giftToUser.getRUserInfo()));
        giftMsg.setReceiverUid(giftToUser.getRUserInfo().getUId());
        giftMsg.setGiftType(giftToUser.getGiftType());
        giftMsg.setGiftoAmount(giftToUser.getGiftoAmount());
        // The stored diamond balance changes only when the current user is the receiver and the
        // total is positive. A zero total leaves it as is.
        if (UserPreferences.getUserId() == giftToUser.getRUserInfo().getUId() && giftToUser.getDiamondTotal() > 0L) {
            UserPreferences.setDiamond(giftToUser.getDiamondTotal());
            liveHolder.getGiftPanel().setDiamond(giftToUser.getDiamondTotal());
        }
        // The ext JSON is optional. Malformed JSON is recorded and the gift is still handled,
        // without a send type.
        if (!TextUtils.isEmpty(giftToUser.getExtJson())) {
            try {
                JsonObject json = new JsonParser().parse(giftToUser.getExtJson()).getAsJsonObject();
                if (json.has("sendType")) {
                    giftMsg.setSendType(json.get("sendType").getAsInt());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CrashReporter.instance.recordException2(e);
            }
        }
        Logger.d(logTag, "handleMsgGiftUserToUser sendUid " + msg.getSendUid() + " \nGiftMsgModel " + giftMsg.toString());
        msg.setGiftMsgModel(giftMsg);
        msg.setExtJson(giftToUser.getExtJson());
        handleGiftMessage(msg);
    }

    /**
     * Updates the given status in place. Empty content or a null status does nothing. Any failure,
     * such as a missing "pkUuid", is logged and ends parsing, so fields set before it stay set.
     */
    private void parseContentToPkStatus(PkStatus status, String content) {
        try {
            if (TextUtils.isEmpty(content) || status == null) {
                return;
            }
            status.setAuthorUid(getAuthorUid2());
            JsonParser parser = new JsonParser();
            Gson gson = new Gson();
            JsonObject json = parser.parse(content).getAsJsonObject();
            status.setPkUuid(json.get("pkUuid").getAsString());
            if (json.has("pkLeftTime")) {
                status.setPkLeftTime(json.get("pkLeftTime").getAsLong());
            }
            if (json.has("pkModel")) {
                status.setPkModel(json.get("pkModel").getAsInt());
            }
            PkUserInfo hostInfo;
            if (json.has("hostInfo")) {
                String hostJson = json.get("hostInfo").toString();
                hostInfo = gson.fromJson(hostJson, PkUserInfo.class);
                Logger.d(LivePkHolder.Companion.getTag(), "parseContentToPkStatus HOST_INFO " + hostJson);
            } else {
                hostInfo = null;
            }
            PkUserInfo zHostInfo;
            if (json.has("zHostInfo")) {
                String zHostJson = json.get("zHostInfo").toString();
                zHostInfo = gson.fromJson(zHostJson, PkUserInfo.class);
                Logger.d(LivePkHolder.Companion.getTag(), "parseContentToPkStatus ZHOST_INFO " + zHostJson);
            } else {
                zHostInfo = null;
            }
            if (hostInfo != null && zHostInfo != null) {
                // the side whose uid is the room author's is stored as host
                if (getAuthorUid2() == hostInfo.getUid()) {
                    status.setHostInfo(hostInfo);
                    status.setZHostInfo(zHostInfo);
                } else {
                    status.setHostInfo(zHostInfo);
                    status.setZHostInfo(hostInfo);
                }
                status.onHostInfoUpdated();
                status.setZHostUid(zHostInfo.getUid());
            }
            parsePkExtra(json, status);
            PkRankParser.instance.parse(json, status);
            // The first key of "liveMsg" is read as an integer, and its value goes to
            // parseLiveMsg. Gson keeps keys in insertion order. Example: {"7":{...}} calls
            // parseLiveMsg with the value of "7" and 7.
            if (json.get("liveMsg") != null) {
                status.setOtherLiveMsg(LiveRoomApi.parseLiveMsg(json.get("liveMsg").getAsJsonObject()
                        .get(json.get("liveMsg").getAsJsonObject().keySet().iterator().next())
                        .toString(),
                        Integer.valueOf(json.get("liveMsg").getAsJsonObject().keySet().iterator().next())));
                // All four httpFlv fields are read from the same "liveMsg" object and none are
                // optional. If any is absent the call throws and the remaining fields are not
                // parsed.
                String playUrl = json.get("liveMsg").getAsJsonObject().get("httpFlvPlayUrl").getAsString();
                status.getStreamInfo().setHttpFlvPlayUrl(playUrl);
                String playUrlAnother = json.get("liveMsg").getAsJsonObject().get("httpFlvPlayUrlAnother")
                        .getAsString();
                status.getStreamInfo().setHttpFlvPlayUrlAnother(playUrlAnother);
                String streamId = json.get("liveMsg").getAsJsonObject().get("httpFlvStreamId").getAsString();
                status.getStreamInfo().setHttpFlvStreamId(streamId);
                String streamIdAnother = json.get("liveMsg").getAsJsonObject().get("httpFlvStreamIdAnother")
                        .getAsString();
                status.getStreamInfo().setHttpFlvStreamIdAnother(streamIdAnother);
            }
            if (json.has("themeShowFlag")) {
                status.setThemeShowFlag(json.get("themeShowFlag").getAsBoolean());
            }
            if (json.has("punishShowFlag")) {
                status.setPunishShowFlag(json.get("punishShowFlag").getAsBoolean());
            }
            parsePkTheme(content, status);
            if (json.has("punishResult")) {
                status.setPunishResult(json.get("punishResult").getAsInt());
            }
            if (json.has("punishOptionLeftTime")) {
                status.setPunishOptionLeftTime(json.get("punishOptionLeftTime").getAsLong());
            }
            if (json.has("isRevenge")) {
                status.setIsRevenge(json.get("isRevenge").getAsBoolean());
            }
            if (json.has("revengeUid")) {
                status.setRevengeUid(json.get("revengeUid").getAsLong());
            }
            if (json.has("revengeShowFlag")) {
                status.setRevengeShowFlag(json.get("revengeShowFlag").getAsBoolean());
            }
            if (json.has("inRevengePreparation")) {
                status.setInRevengePreparation(json.get("inRevengePreparation").getAsBoolean());
            }
            parsePkPunish(status, json);
            if (json.has("uiDestroy")) {
                status.setUiDestroy(json.get("uiDestroy").getAsBoolean());
            }
            if (json.has("pkStatusLeftTime")) {
                status.setPkStatusLeftTime(json.get("pkStatusLeftTime").getAsLong());
            }
            if (json.has("revengeStarRatio")) {
                status.setRevengeStarRatio(json.get("revengeStarRatio").getAsInt());
            }
            if (json.has("nextRevenge")) {
                status.setNextRevenge(json.get("nextRevenge").getAsBoolean());
            }
            if (json.has("isRePush")) {
                status.setRePush(json.get("isRePush").getAsBoolean());
            }
            boolean hasRoomId = json.has("roomId");
            long defaultRoomId = 0L;
            long roomId;
            if (hasRoomId) {
                roomId = json.get("roomId").getAsLong();
            } else {
                roomId = 0L;
            }
            long zRoomId = json.has("zRoomId") ? json.get("zRoomId").getAsLong() : defaultRoomId;
            // The other room is whichever id is not the current room. Example: current 55, roomId
            // 55, zRoomId 77 gives 77; roomId 77 also gives 77. If both keys are missing, the
            // result is 0.
            status.setOtherRoomId(roomId == getRoomId3() ? zRoomId : roomId);
        } catch (Exception e) {
            Logger.logThrowable(e);
            Logger.d("pkmsg", "parse error " + e.getMessage());
        }
    }

    /**
     * A null vip shows no tip.
     */
    private void forwardMessage(VipInfo vip) {
        if (vip == null) {
            return;
        }
        msgHolder.showTip(context, vip);
    }

    /**
     * Official accounts pass for any uid. Everyone else passes only for their own uid.
     */
    private boolean isUserAllowed(long uid) {
        return UserPreferences.isOfficialAccount() || uid == UserPreferences.getUserId();
    }

    /**
     * Errors from handlePkStart are logged and not rethrown.
     */
    private void onInfoGetStartPk() {
        try {
            handlePkStart(null, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(LivePkHolder.Companion.getTag(), "onInfoGetStartPk error " + e.getMessage());
        }
    }
}
