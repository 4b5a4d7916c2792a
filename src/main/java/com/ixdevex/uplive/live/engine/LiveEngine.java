/*
 * Loads, caches and merges the gift lists that a live room's gift panel shows, sends gift
 * purchases, and issues the room's other server requests, handing most results to the LiveManager
 * host as numbered handler messages. Gift data comes in two layers: a per-scene label list (from a
 * local DB cache, a built-in fallback or the network) and a full catalog (from memory, the
 * GiftDbInfo table or the network). setGiftDataFromGlobalMap joins the two layers once both exist
 * and posts message 2043. Database and parsing work runs on TaskScheduler's pool, while the flags
 * isRequestingGiftAll, isRequestingGiftSimple and hasSetGiftListData keep duplicate loads and
 * merges out. Most room operations go through roomRequest, which parses the protobuf Result and
 * posts an ok or a failure message. The engine also keeps the watched room's state (entered room,
 * chat login, co-host seats, MDF users), which later requests read.
 */
package com.ixdevex.uplive.live.engine;

import unnamed.PkRevengeResponse;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse;
import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.model.PermissionInfoModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.LiveShare;
import com.ixdevex.uplive.proto.MallUserMountGarageList;
import com.ixdevex.uplive.proto.MessageTranslate;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.RedpacketNormalTake;
import com.ixdevex.uplive.proto.RoomMultiliveGameReward;
import com.ixdevex.uplive.proto.RoomNormalApplyMultilive;
import com.ixdevex.uplive.proto.RoomNormalMultiliveInvite;
import com.ixdevex.uplive.proto.RoomApplyMultiliveList;
import unnamed.MultiWaitUser;
import com.ixdevex.uplive.proto.UserLabelPermissionUse;
import com.ixdevex.uplive.proto.UserVipInfo;
import unnamed.ActivityBeanRepository;
import unnamed.AnswerResponse;
import unnamed.RedPacketGrabResult;
import unnamed.ConfigRequestHolder;
import unnamed.GameRewardResult;
import unnamed.LiveShowModel;
import unnamed.MdfTimerModel;
import unnamed.MallPropCode;
import unnamed.MessageTranslateResult;
import unnamed.MicButtonRequest;
import unnamed.MicButtonResponse;
import unnamed.MultiWaitListResponse;
import unnamed.MultiliveApplyResult;
import unnamed.PermissionUseRequest;
import unnamed.PkRoomRequest;
import unnamed.PkRoomResponse;
import unnamed.RedPacketGrabRequest;
import unnamed.TranslateResponse;
import unnamed.TranslationModel;
import unnamed.VipInfo;
import unnamed.WaitListRequest;
import com.ixdevex.uplive.proto.pk.PkRevenge;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ChatRoomProfileGet;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import unnamed.ProfileCardInfo;
import unnamed.ChatMessageEvent;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.gd.LiveSensitiveWordDao;
import com.ixdevex.uplive.model.db.LiveSensitiveWord;
import com.ixdevex.uplive.proto.SensitiveWordsGet;
import com.ixdevex.uplive.proto.MultiliveUserOuterClass;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;
import com.ixdevex.uplive.proto.RoomMultiliveTurntableInvite;
import com.ixdevex.uplive.proto.PackPropUse;
import com.ixdevex.uplive.proto.MallTranslateAction;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import unnamed.MultiUsersRequest;
import unnamed.RoomUserListModel;
import com.ixdevex.uplive.proto.RoomCommonUserlist;
import unnamed.TurnTableInviteResult;
import unnamed.TurnTableJoinRequest;
import unnamed.TurnTableJoinResult;
import unnamed.GiftPropItem;
import unnamed.PackUseResponse;
import unnamed.TranslateState;
import unnamed.ChatController;
import unnamed.AccountUtils;
import unnamed.UserSession;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.common.APIConfigs;
import com.google.protobuf.Message;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.live.model.FollowRequest;
import com.ixdevex.uplive.live.model.RoomInfoResponse;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.RankingHostReceiveRank;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;
import com.ixdevex.uplive.proto.RoomAdminShutup;
import com.ixdevex.uplive.proto.RoomAnchorMultiliveReport;
import com.ixdevex.uplive.proto.RoomChangeMultiliveStatus;
import com.ixdevex.uplive.proto.RoomGameGet;
import com.ixdevex.uplive.proto.RoomMultiliveGameInvite;
import com.ixdevex.uplive.proto.RoomMultiliveGameJoin;
import com.ixdevex.uplive.proto.RoomMultiliveGameJump;
import com.ixdevex.uplive.proto.RoomMultiliveGameWait;
import com.ixdevex.uplive.proto.RoomNormalInfoGet;
import com.ixdevex.uplive.proto.RoomNormalMGet;
import com.ixdevex.uplive.proto.UserBlockAdd;
import com.ixdevex.uplive.proto.UserBlockDelete;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import unnamed.AttentionResult;
import unnamed.MultiOutRequest;
import unnamed.PkInfoResponseModel;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.GiftCacheModelDao;
import com.ixdevex.uplive.gd.GiftDbInfoDao;
import com.ixdevex.uplive.live.LiveRoomBase;
import com.ixdevex.uplive.live.wallpaper.dao.LiveWallPaperDaoImpl;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.GiftCacheModel;
import com.ixdevex.uplive.model.db.GiftDbInfo;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.profile.dao.MallDao;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.MallGiftListHost;
import com.ixdevex.uplive.proto.MallGoldGiftLabelList;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.utils.manager.LiveBalloonManager;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.google.protobuf.InvalidProtocolBufferException;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorCallback;
import unnamed.ActivityLauncher;
import unnamed.CollectionUtils2;
import unnamed.GiftSendConfig;
import unnamed.DbHelper;
import unnamed.ActionCallback;
import com.ixdevex.uplive.live.balloon.dao.BalloonDaoImpl;
import com.ixdevex.uplive.live.balloon.model.BalloonPrizePoolModel;
import unnamed.GiftCacheManager;
import unnamed.GiftGoldResponse;
import unnamed.GiftInfo;
import unnamed.GiftLabel;
import unnamed.GiftListData;
import unnamed.GiftLoadRequest;
import unnamed.PanelGift;
import unnamed.GiftSendResponse;
import unnamed.GoldGiftModel;
import unnamed.GoldLabelItem;
import unnamed.HttpResUtils;
import unnamed.LiveBaseHolder;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.MallApi;
import unnamed.MallGiftListModel;
import unnamed.MallNetRequester;
import unnamed.MessageTypes;
import unnamed.PackResponse;
import unnamed.ProtoBase64;
import unnamed.SceneMapper;
import unnamed.TimeUtil;
import unnamed.UserPreferences;
import unnamed.SmallVideoSend;

/**
 * The same manager goes to LiveBaseHolder's constructor and is kept in host. host serves as
 * context, message handler (obtainMessage and sendMessage) and source of toasts and alerts for the
 * methods below.
 */
public class LiveEngine extends LiveBaseHolder {
    private LiveManager host;

    /**
     * Tag for this class's own log lines; getTag exposes it to the anonymous Runnables in
     * getSingleGiftInfo.
     */
    private String logTag = "GiftEngine";


    //消费相关
    private MallApi giftApi;

    /**
     * True from getGiftAllList until the full-catalog load ends. It is set before the task is
     * queued, so a second call made meanwhile returns at once. loadGiftAllData's early return,
     * onGiftAllResponse, the network error callback and responseGiftAllData each clear it.
     */
    private boolean isRequestingGiftAll = false;

    /**
     * Set only in responseGiftAllData, when a full list with SC_SUCCESS is processed, whether it
     * came from the network or was built from the DB. isGiftAllDataValid needs it as well, so a
     * new engine treats its data as stale until that happens, even if the saved request time is
     * recent. loadGiftAllData resets it when the DB table is empty.
     */
    private boolean hasRequestGiftAll = false;

    /**
     * Gift id to model for the whole catalog, replaced by the map that GiftListData.buildGiftMap
     * produces. setGiftDataFromGlobalMap looks label ids up in it and does nothing while it is
     * empty.
     */
    private LongSparseArray<PanelGift> globalGiftModelsMap = new LongSparseArray<>();

    /**
     * Age limit for the full catalog: 600,000 ms is ten minutes. With lastRequestGiftAllTime nine
     * minutes back, loadGiftAllData skips the network; at ten minutes or more it asks again.
     */
    private static final long gift_cache_valid_ms = 600_000;

    /**
     * Wall-clock ms of the last successful full-catalog reply. It is read from UserPreferences at
     * construction, so the age check spans app restarts, and only onGiftAllResponse moves it
     * forward.
     */
    private long lastRequestGiftAllTime = 0;

    /**
     * The current scene label list, which the merge fills in. The DB load or the network reply in
     * getGiftLabelSimple replaces it.
     */
    private GiftListData giftSimpleResponse;

    /**
     * Full catalog kept in memory. When it is non-null, loadGiftAllData reuses it instead of
     * parsing the DB rows again.
     */
    private GiftListData allGiftResponse;

    /**
     * Fetched lazily from DbHelper's session in loadGiftAllData and then kept; it stays null until
     * a session with this DAO exists.
     */
    public GiftDbInfoDao giftDbInfoDao = null;

    /**
     * Together with requestingScene, stops a second label-list request for the scene already in
     * flight. The success callback and the error callback both clear it.
     */
    private boolean isRequestingGiftSimple = false;

    /**
     * -1 before any network label request. It is compared only while isRequestingGiftSimple is
     * set.
     */
    private int requestingScene = -1;

    /**
     * Whether the current giftSimpleResponse has already been merged and posted.
     * getGiftLabelSimple clears it, so the next label list can be merged once.
     */
    private boolean hasSetGiftListData = false;
    //礼物缓存有效期
    public long cacheDurationMs = 0;

    /**
     * The real cache window is set here rather than in the field initializer: 1,800,000 ms (thirty
     * minutes) in normal builds and 30,000 ms (thirty seconds) in debug builds. Only
     * GiftDbCache.isDbNeedUpdate reads it.
     */
    public LiveEngine(LiveManager manager) {
        super(manager);
        this.host = manager;
        giftApi = new MallNetRequester(host.context);
        lastRequestGiftAllTime = UserPreferences.getGiftAllRequestTime();

        cacheDurationMs = 1800_000;
        if (BuildVariant.isDebug()) {
            cacheDurationMs = 30_000;
        }
    }

    /**
     * 检查webp礼物是否已下载
     *
     * @param giftModels 礼物list
     */
    @SuppressWarnings("StringConcatenationMissingWhitespace")
    private void checkWebpGiftCache(List<PanelGift> giftModels) {
        // Runs at the end of responseGiftAllData on the scheduler thread. Each non-null gift goes
        // to LiveRoomBase's cache. Null entries are counted and the count is logged; nothing is
        // thrown.
        Logger.debug("giftList", "checkWebpGiftCache start ");
        int nullSize = 0;
        for (PanelGift giftModel : giftModels) {
            if (giftModel != null) {
                LiveRoomBase.INSTANCE.cacheGiftModel(giftModel);
                // Preloading needs both type 17 and a non-empty WebP URL. A type-17 gift without a
                // URL is cached but not preloaded.
                if (giftModel.getType() == 17 && !TextUtils.isEmpty(giftModel.getWebpUrl())) {
                    LiveBalloonManager.preload(host.getContext(), giftModel.getWebpUrl());
                }
            } else {
                Logger.debug("giftList", "checkWebpGiftCache giftModel null");
                nullSize++;
            }
        }
        Logger.debug("giftList", "checkWebpGiftCache start  end nullCount = " + nullSize);
    }

    /**
     * 请求金币商城礼物
     */
    @SuppressWarnings("StringConcatenationMissingWhitespace")
    private void getGoldGiftLabelSimple(final int scene) {
        // Both steps run on TaskScheduler's pool. The DB read comes first and posts 4160 itself
        // when its copy is fresh; the network request for the same scene follows.
        Logger.debug("GiftGold", "getGoldGiftLabelSimple " + Thread.currentThread().getName());
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The return value is ignored because the DB copy and the network reply are
                // handled separately. With a fresh cache the panel can receive 4160 twice: once
                // with source 1, once with source 2.
                callLoadGoldGiftFromDb(LiveEngine.this, scene);
                Logger.debug("GiftGold", "Get data from the network");
                MallGoldGiftLabelList.Request request = MallGoldGiftLabelList.Request.newBuilder()
                        .setScene(scene)
                        .build();

                getGiftApi(LiveEngine.this).getGoldGiftLabels(request, new ResponseCallbacks.DataCallback<GiftGoldResponse>() {
                    @SuppressWarnings("StringContatenationMissingWhitespace")
                    @Override
                    public void onData(GiftGoldResponse giftGoldResponse) {
                        // The network gold list is forwarded only when a successful label list is
                        // already held in giftSimpleResponse. Otherwise it is dropped and, if
                        // non-null, its code is logged. A null reply is dropped in both branches.
                        if (getGiftSimpleResponse(LiveEngine.this) != null && getGiftSimpleResponse(LiveEngine.this).getCode() == ResultResponse.Code.SC_SUCCESS) {
                            if (giftGoldResponse != null) {
                                // Source 2 marks a network reply; loadGoldGiftFromDb sets 1 for a
                                // DB copy.
                                giftGoldResponse.setSource(2);
                                getHandler(LiveEngine.this).sendMessage(getHandler(LiveEngine.this).obtainMessage(4160, giftGoldResponse));
                            }

                        } else {
                            if (giftGoldResponse != null) {
                                Logger.debug("GiftGold", "get mall gold gift data error code  = " + giftGoldResponse.getCode());
                            }
                        }

                    }
                }, obj -> getHandler(LiveEngine.this).sendEmptyMessage(10000));
            }
        });
    }

    /**
     * Result of a DB-cache load: whether cached data was used, and when that cache row was
     * written. It is an inner, non-static class because isDbNeedUpdate reads the outer engine's
     * cacheDurationMs.
     */
    public class GiftDbCache {
        //是否有使用db数据
        public boolean hasUseDbData = false;
        //使用的db的时间
        public long dbTime = 0;

        public long getDbTime() {
            return dbTime;
        }

        /**
         * Compares the cache's age with cacheDurationMs; Math.abs makes a clock set backwards
         * count as age too. In a release build, a dbTime 20 minutes back gives 1,200,000 ms, which
         * is not above 1,800,000, so no update is needed; 40 minutes back gives 2,400,000 and
         * needs one. A dbTime of 0 (nothing loaded) reads as stale.
         */
        public boolean isDbNeedUpdate() {
            boolean dbNeedUpdate = false;
            long use_time = Math.abs(System.currentTimeMillis() - dbTime);
            dbNeedUpdate = use_time > cacheDurationMs;
            return dbNeedUpdate;
        }

        public boolean isUseDbData() {
            return hasUseDbData;
        }

        public void setDbTime(long dbTime) {
            this.dbTime = dbTime;
        }

        public void setUseDbData(boolean useDbData) {
            this.hasUseDbData = useDbData;
        }

        @Override
        public String toString() {
            // Used in log lines; the third field spells out isDbNeedUpdate's answer.
            return "GiftDbInfo{" +
                    "hasUseDbData=" + hasUseDbData +
                    ", dbTime=" + dbTime +
                    ",isDbNeedUpdate = " + (isDbNeedUpdate() ? "需请求接口" : "不需要请求接口") +
                    '}';
        }
    }

    //生成内置礼物List
    private static List<PanelGift> buildInGifts;

    /**
     * 初始化内置礼物列表
     */

    @SuppressWarnings("StringConcatenationMissingWhitespace")
    public static synchronized void initBuildInGiftList() {

        // Static synchronized, so it holds the LiveEngine.class lock that setGiftDataFromGlobalMap
        // also takes before moving and clearing this list. The list is reused and cleared rather
        // than replaced, so each call rebuilds the eight fixed gifts below without duplicates.
        if (buildInGifts == null) {
            buildInGifts = new ArrayList<>();
        }
        buildInGifts.clear();

        // Each built-in gift carries local string and mipmap resources instead of server data;
        // responseBuildInListIfCan resolves the names later. The first four allow a count of 30,
        // the last four a count of 1.
        PanelGift giftModel = new PanelGift();
        giftModel.setGiftId(18);
        giftModel.setPrice(10);
        giftModel.setValue(25);
        giftModel.setBuildInFlag(true);
        giftModel.setNameRes(R.string.gift_buildin_1);
        giftModel.setIconRes(R.mipmap.gift_build_in_1);
        giftModel.setMaxCount(30);
        buildInGifts.add(giftModel);

        PanelGift giftModel2 = new PanelGift();
        giftModel2.setGiftId(1000342);
        giftModel2.setPrice(40);
        giftModel2.setValue(50);
        giftModel2.setBuildInFlag(true);
        giftModel2.setNameRes(R.string.gift_buildin_2);
        giftModel2.setIconRes(R.mipmap.gift_build_in_2);
        giftModel2.setMaxCount(30);
        buildInGifts.add(giftModel2);

        PanelGift giftModel3 = new PanelGift();
        giftModel3.setGiftId(1001009);
        giftModel3.setPrice(80);
        giftModel3.setValue(200);
        giftModel3.setBuildInFlag(true);
        giftModel3.setNameRes(R.string.gift_buildin_3);
        giftModel3.setIconRes(R.mipmap.gift_build_in_3);
        giftModel3.setMaxCount(30);
        buildInGifts.add(giftModel3);

        PanelGift giftModel4 = new PanelGift();
        giftModel4.setGiftId(1001011);
        giftModel4.setPrice(200);
        giftModel4.setValue(500);
        giftModel4.setBuildInFlag(true);
        giftModel4.setNameRes(R.string.gift_buildin_4);
        giftModel4.setIconRes(R.mipmap.gift_build_in_4);
        giftModel4.setMaxCount(30);
        buildInGifts.add(giftModel4);

        PanelGift giftModel5 = new PanelGift();
        giftModel5.setGiftId(2000139);
        giftModel5.setPrice(20);
        giftModel5.setValue(200);
        giftModel5.setBuildInFlag(true);
        giftModel5.setNameRes(R.string.gift_buildin_5);
        giftModel5.setIconRes(R.mipmap.gift_build_in_5);
        giftModel5.setMaxCount(1);
        buildInGifts.add(giftModel5);

        PanelGift giftModel6 = new PanelGift();
        giftModel6.setGiftId(17027);
        giftModel6.setPrice(30);
        giftModel6.setValue(300);
        giftModel6.setBuildInFlag(true);
        giftModel6.setNameRes(R.string.gift_buildin_6);
        giftModel6.setIconRes(R.mipmap.gift_build_in_6);
        giftModel6.setMaxCount(1);
        buildInGifts.add(giftModel6);

        PanelGift giftModel7 = new PanelGift();
        giftModel7.setGiftId(2000267);
        giftModel7.setPrice(20);
        giftModel7.setValue(200);
        giftModel7.setBuildInFlag(true);
        giftModel7.setNameRes(R.string.gift_buildin_7);
        giftModel7.setIconRes(R.mipmap.gift_build_in_7);
        giftModel7.setMaxCount(1);
        buildInGifts.add(giftModel7);

        PanelGift giftModel8 = new PanelGift();
        giftModel8.setGiftId(2000268);
        giftModel8.setPrice(99);
        giftModel8.setValue(990);
        giftModel8.setBuildInFlag(true);
        giftModel8.setNameRes(R.string.gift_buildin_8);
        giftModel8.setIconRes(R.mipmap.gift_build_in_8);
        giftModel8.setMaxCount(1);
        buildInGifts.add(giftModel8);


        for (PanelGift ig : buildInGifts) {
            ig.setVisible(true);
        }
        Logger.debug("gift_list", "init build in gift list 初始化内置礼物列表");
    }

    /**
     * 本地数据库缓存是否有效
     *
     * @return
     */
    private boolean isGiftAllDataValid() {
        // Both conditions must hold: a successful full list has been processed in this engine, and
        // the last successful network reply is under 600,000 ms old. Example: hasRequestGiftAll
        // true with a reply 4 minutes ago gives true; the same reply 12 minutes ago gives false.
        long use_time = Math.abs(System.currentTimeMillis() - lastRequestGiftAllTime);
        boolean notExpired = use_time < gift_cache_valid_ms;
        Logger.debug("giftList", "isGiftAllDataValid=" + (hasRequestGiftAll && notExpired));
        return hasRequestGiftAll && notExpired;
    }

    /**
     * 是否在内置礼物列表中
     *
     * @param id
     * @return
     */
    public static boolean isInBuildInList(long id) {
        // Linear scan of the static built-in list. Once setGiftDataFromGlobalMap has moved the
        // built-in gifts into a label and cleared the list, this returns false for every id until
        // initBuildInGiftList runs again.
        if (CollectionUtils2.isNotEmpty(buildInGifts)) {
            for (PanelGift giftModel : buildInGifts) {
                if (id == giftModel.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reply path of buyGift. It shares its handling with onGiftSendResponse through
     * onBuyGiftSuccess.
     */
    private void onBuyGiftResponse(GiftInfo giftInfo, GiftSendResponse response) {
        onBuyGiftSuccess(giftInfo, response);
    }


    private void onBuyGiftForVideoResponse(GiftInfo giftInfo, SmallVideoSend response) {
        // A null reply shows the generic gift error and posts nothing, so no 1014 reaches the
        // handler for this gift.
        if (response == null) {
            host.showToastShort(R.string.live_gift_error);
            return;
        }
        giftInfo.setVideoResponse(response);
        // The code is turned into user feedback before the gift is posted, so the handler sees
        // 1014 for failure codes as well as for successes.
        handleBuyErrorCode(giftInfo, response.getCode());
        host.sendMessage(host.obtainMessage(1014, giftInfo));
    }


    /**
     * Reply path of buyGiftSilently, handled exactly like a buyGift reply.
     */
    private void onGiftSendResponse(GiftInfo giftInfo, GiftSendResponse response) {
        onBuyGiftSuccess(giftInfo, response);
    }

    /**
     * Static because it needs no engine state. Both alert handlers pass the click to VdsAgent
     * before acting.
     */
    private static void onAlertCancelClick(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        dialog.dismiss();
    }

    /**
     * Positive button of the alert shown for SC_MALL_GIFT_NEED_RECHARGE: it dismisses the dialog
     * and opens DiamondListActivity.
     */
    private void onAlertGoRechargeClick(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        dialog.dismiss();
        ActivityLauncher.launch(host.getContext(), DiamondListActivity.class);
    }

    /**
     * The static helpers from here on let the anonymous callbacks and other classes reach private
     * state and methods. Each setter returns the value it stored.
     */
    public static boolean tryBuildInList(LiveEngine engine, GiftLoadRequest request) {
        return engine.responseBuildInListIfCan(request);
    }

    public static boolean setRequestingGiftSimple(LiveEngine engine, boolean z) {
        engine.isRequestingGiftSimple = z;
        return z;
    }

    public static int setRequestingScene(LiveEngine engine, int n) {
        engine.requestingScene = n;
        return n;
    }

    public static boolean hasRequestGiftAll(LiveEngine observer) {
        return observer.hasRequestGiftAll;
    }

    public static GiftListData getGiftSimpleResponse(LiveEngine engine) {
        return engine.giftSimpleResponse;
    }

    public static GiftListData setGiftSimpleResponse(LiveEngine engine, GiftListData responseValue) {
        engine.giftSimpleResponse = responseValue;
        return responseValue;
    }

    public static boolean checkGiftAllDataValid(LiveEngine engine) {
        return engine.isGiftAllDataValid();
    }

    /**
     * Returns host; the callbacks use it as the message handler.
     */
    public static LiveManager getHandler(LiveEngine engine) {
        return engine.host;
    }

    /**
     * flag tells whether loadGiftAllData already posted a DB or memory copy. If it did, the
     * network list is only kept, not posted again, so the panel is not rebuilt twice.
     */
    private void onGiftAllResponse(boolean flag, GiftListData response) {
        if (response == null) {
            return;
        }
        // Marks this copy as network data in responseGiftAllData's log lines.
        response.setDataTag("network");
        Logger.debug("giftList", "getGiftALlList onResponse = " + response);
        if (!flag) {
            postGiftAllResponse(response, null);
            Logger.debug("giftList", "getGiftALlList 全量数据返回,db未刷新,开始刷新数据及UI");
        } else {
            Logger.debug("giftList", "getGiftALlList 全量数据返回,db已刷新,无需重复刷新");
        }
        isRequestingGiftAll = false;
        // Only a successful reply moves the ten-minute window and replaces the in-memory catalog.
        // A failed code was still posted above when no DB copy existed.
        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            lastRequestGiftAllTime = System.currentTimeMillis();
            UserPreferences.setGiftAllRequest();
            allGiftResponse = response;
        }
    }

    /**
     * Runs on TaskScheduler's pool, started by getGiftAllList. It first serves what exists locally
     * (memory, else the GiftDbInfo table). It asks the network only when there was no local data
     * or the last successful reply is at least 600,000 ms old.
     */
    private void loadGiftAllData() {
        boolean dbCacheValid = false;
        // The DAO is looked up once and kept; each check guards a session or DAO that may not
        // exist yet.
        if (giftDbInfoDao == null && DbHelper.getSession() != null && DbHelper.getSession().getGiftDbInfoDao() != null) {
            giftDbInfoDao = DbHelper.getSession().getGiftDbInfoDao();
            if (giftDbInfoDao != null) {
                Logger.debug("giftList", "getGiftALlList db count " + giftDbInfoDao.count());
            }
        }
        long use_time = Math.abs(System.currentTimeMillis() - lastRequestGiftAllTime);
        // True once the last successful reply is 600,000 ms or more old; the empty-table branch
        // below forces it to true.
        boolean requestNetworkIfDataExpired = use_time >= gift_cache_valid_ms;
        if (giftDbInfoDao != null && giftDbInfoDao.count() > 0) {
            Logger.debug("giftList", "getGiftALlList use db data gifListAllResponse =  " + allGiftResponse);
            // First use in this engine. Each row holds a Base64 protobuf GiftInfo, which is
            // decoded and converted. A row that fails to parse is logged and skipped, so one bad
            // row does not lose the others.
            if (allGiftResponse == null) {//内存中没有数据
                Logger.debug("giftList", "getGiftALlList load from local db");
                allGiftResponse = new GiftListData();
                // The DB-built list is marked SC_SUCCESS, so responseGiftAllData sets
                // hasRequestGiftAll for it.
                allGiftResponse.setCode(ResultResponse.Code.SC_SUCCESS);
                allGiftResponse.setDataTag("db cache");
                List<GiftDbInfo> giftDbInfos = giftDbInfoDao.loadAll();
                if (CollectionUtils2.isNotEmpty(giftDbInfos)) {
                    List<PanelGift> gifts = new ArrayList<>();
                    for (GiftDbInfo dbInfo : giftDbInfos) {
                        try {
                            MallGiftList.GiftInfo giftInfo = MallGiftList.GiftInfo.parseFrom(ProtoBase64.INSTANCE.decodeBase64(dbInfo.getPbInfo()));
                            PanelGift giftModel = MallDao.toGiftModel(giftInfo);
                            if (giftModel != null) {
                                gifts.add(giftModel);
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                    HttpResUtils.INSTANCE.saveToDisk();
                    allGiftResponse.setGiftList(gifts);
                }
                // Posted even when no rows parsed; responseGiftAllData then only clears the
                // request flag and runs no merge.
                postGiftAllResponse(allGiftResponse, null);
            } else {//内存中有数据使用内存数据
                allGiftResponse.setDataTag("cache");
                postGiftAllResponse(allGiftResponse, null);
            }
            dbCacheValid = true;
        } else {
            Logger.debug("giftList", "getGiftALlList 本地数据没有数据,请求网络");
            // With an empty or missing table, the full list must come from the network, and
            // validity is withdrawn until a reply is processed.
            hasRequestGiftAll = false;
            //本地没有数据时始终请求网络
            requestNetworkIfDataExpired = true;
        }
        // At this point local data was posted and is still within its window. The flag is cleared
        // here because no callback will clear it.
        if (!requestNetworkIfDataExpired) {
            Logger.debug("giftList", "getGiftALlList 本地数据仍在半小时有效期内,无需调用接口更新");
            isRequestingGiftAll = false;
            return;
        }
        Logger.debug("giftList", "getGiftALlList 本地数据已超过半小时有效期,调用接口更新");
        // Copied into an effectively final local so the anonymous callback can capture it.
        boolean finalDbCacheValid = dbCacheValid;
        giftApi.getGiftCatalog(new ResponseCallbacks.DataCallback<GiftListData>() {
            @Override
            public void onData(GiftListData response) {
                onGiftAllResponse(finalDbCacheValid, response);
            }
        }, new ErrorCallback(host, "getGiftList") {
            @Override
            public void onError(Object response) {
                // The base ErrorCallback handling runs first. The flag is then cleared so a later
                // getGiftAllList can retry.
                super.onError(response);
                isRequestingGiftAll = false;
                Logger.debug("giftList", "gift all error = " + response);
            }
        });
    }

    /**
     * Reply of verifyGiftBuy. A non-null model shows feedback for its code and reaches the handler
     * as 1056; a null one is sent as an empty 1057.
     */
    private void onBuyVerifyResponse(ResponseBaseModel models) {
        if (models != null) {
            handleResultCode(models.getCode());
            host.sendMessage(host.obtainMessage(1056, models));
        } else {
            host.sendEmptyMessage(1057);
        }
    }

    /**
     * The backpack list is posted as 4156; a null reply posts nothing.
     */
    private void onPackGiftListResponse(MallGiftListModel model) {
        if (model != null) {
            host.sendMessage(host.obtainMessage(4156, model));
        }
    }

    /**
     * The balance reaches the handler as 2070; a null reply is dropped without a message.
     */
    private void onBalanceResponse(GiftoMallBalanceInfo.Response response) {
        if (response != null) {
            host.sendMessage(host.obtainMessage(2070, response));
        }
    }

    /**
     * Valid backpack items reach the handler as 2035; a null reply posts nothing.
     */
    private void onPackInfoValidResponse(PackResponse response) {
        if (response != null) {
            host.sendMessage(host.obtainMessage(2035, response));
        }
    }

    /**
     * 查找到需要预加载的礼物并进行预加载
     *
     * @param response
     */
    private static Void preloadGiftWebp(GiftListData response) throws Exception {
        // Runs inside the FutureTask that responseGiftAllData waits on for at most 20 seconds. It
        // rescans the download cache and hands the whole list to LiveRoomBase's gift cache. It
        // returns Void only so it fits a Callable.
        Logger.debug("giftList", "responseGiftAllData.checkWebpGiftCache in thread=" + Thread.currentThread());
        DownloadManager.INSTANCE.scanCacheFiles();
        LiveRoomBase.INSTANCE.cacheGiftList(response.getGiftList());
        return null;
    }

    /**
     * Runs on TaskScheduler's pool through postGiftAllResponse, for DB, memory and network lists
     * alike. With gifts present it rebuilds the id map, preloads, posts 4070 and tries the merge
     * into the label list. The request flag and the optional callback are handled in every case;
     * old-gift cleanup and the WebP checks run only when the list is non-empty.
     */
    private void responseGiftAllData(GiftListData response, Runnable callback) {
        Logger.debug("giftList", "responseGiftAllData in thread=" + Thread.currentThread());
        if (response != null) {
            // Any successful list, even one built from the DB, makes the catalog count as
            // requested for isGiftAllDataValid.
            if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                hasRequestGiftAll = true;
            }
            if (CollectionUtils2.isNotEmpty(response.getGiftList())) {
                response.buildGiftMap();
                // The whole map is replaced, not merged, so gifts dropped from the catalog
                // disappear from lookups at once.
                globalGiftModelsMap = response.getGiftMap();
                response.setResponseTime(System.currentTimeMillis());
                long time_start = System.currentTimeMillis();
                try {
                    // The preload is submitted to the scheduler's executor and waited on here: get
                    // blocks this thread for up to 20 seconds. On timeout or failure the error is
                    // logged and the list is posted anyway; a timed get does not cancel the task,
                    // so it may keep running.
                    FutureTask<Void> preloadTask = new FutureTask<>(() -> preloadGiftWebp(response));
                    TaskScheduler.getInstance().getExecutor().submit(preloadTask);
                    preloadTask.get(20, TimeUnit.SECONDS);
                    Logger.debug("giftList", "responseGiftAllData ok use time = " + (System.currentTimeMillis() - time_start));
                } catch (Exception e) {
                    Logger.debug("giftList", "responseGiftAllData err use time = " + (System.currentTimeMillis() - time_start));
                    Logger.error(e);
                }
                host.sendMessage(host.obtainMessage(4070, response));
                // The merge runs after 4070, so the handler has the full list first. It does
                // nothing if no label list is held yet or it has already been merged.
                setGiftDataFromGlobalMap();
            }
        }

        isRequestingGiftAll = false;
        if (callback != null) {
            // The callback runs on the host's thread, after the map and merge work above.
            host.post(callback);
        }
        if (response != null && CollectionUtils2.isNotEmpty(response.getGiftList())) {
            //全量礼物返回后需要删除过期的礼物
            long time = System.currentTimeMillis();
            // Gifts absent from the new list are cleared from LiveRoomBase, then each gift is
            // cached again and checked for a WebP preload. These steps come after the posts above,
            // so the handler already has the list while they run.
            LiveRoomBase.INSTANCE.clearOldGiftList(response.getGiftList());
            Logger.debug("giftList", "responseGiftAllData del use time = " + (System.currentTimeMillis() - time));
            //检查动画是否需要加载
            long use_time = System.currentTimeMillis();
            checkWebpGiftCache(response.getGiftList());
            DownloadManager.INSTANCE.clearFileSets();
            Logger.debug("giftList", "responseGiftAllData down use time = " + (System.currentTimeMillis() - use_time));
        }
    }

    /**
     * 解析礼物返回
     *
     * @param response
     * @param giftListData
     * @param isDbCache
     */
    public static void parseGiftSimpleResponse(MallGiftLabelListSimple.Response response, GiftListData giftListData, boolean isDbCache) {
        // Static, and it changes nothing but giftListData, so DB copies use it too; isDbCache only
        // shows in the logs. Labels get empty gift lists plus their id lists, and the flat gift
        // list starts with only the built-in gifts. setGiftDataFromGlobalMap later fills both from
        // the full catalog.
        List<PanelGift> gifts = new ArrayList<>();
        List<GiftLabel> labels;
        Set<PanelGift> params = new HashSet<>();
        Logger.debug("gift_list", "parseGiftSimpleResponse isDbCache = " + isDbCache);
        giftListData.setSendButtonKg(response.getSendButtonKg());
        List<MallGiftLabelListSimple.GiftLabel> giftLabels = response.getLabelsList();
        // The switch is on only for the value 1; any other value, including 0, turns it off.
        giftListData.setGiftNameSwitch(response.getGiftNameSwitch() == 1);

        labels = new ArrayList<>();
        for (MallGiftLabelListSimple.GiftLabel giftLabel : giftLabels) {
            List<PanelGift> tempGifts = new ArrayList<>();
            Logger.debug("gift_list", "parseGiftSimpleResponse getGiftLabelList response GiftLabel id " + giftLabel.getLabelId() + " url " + giftLabel.getUrl() + " name " + giftLabel.getName() + " gift count " + giftLabel.getGiftIdsCount() + " isDbCache = " + isDbCache);

            GiftLabel label;
            label = new GiftLabel();
            // The label id is narrowed to int, so an id beyond int range would wrap.
            label.setLabelId((int) giftLabel.getLabelId());
            label.setName(giftLabel.getName());
            // The label gets an empty list for now; the merge later gives each label a fresh list.
            label.setGiftModels(tempGifts);
            label.setUrl(giftLabel.getUrl());
            label.setGiftIds(giftLabel.getGiftIdsList());
            labels.add(label);
        }

        giftListData.setLabelList(labels);
        // A copy of the built-in list is taken, so a later clear of the static list leaves this
        // response's gifts in place. The gift objects themselves are shared, not copied.
        if (CollectionUtils2.isNotEmpty(buildInGifts)) {
            gifts.addAll(new ArrayList<>(buildInGifts));
            Logger.debug("gift_list", "parseGiftSimpleResponse add build in list");
        }
        List<LiveNumberModel> liveNumberModels = new ArrayList<>();
        List<MallGiftList.AmountConfig> amountConfigs = response.getAmountConfigsList();
        // Each AmountConfig becomes a LiveNumberModel with its amount, description and effect
        // level, kept in server order.
        for (MallGiftList.AmountConfig amountConfig : amountConfigs) {
            LiveNumberModel model = new LiveNumberModel();
            model.setAmount(amountConfig.getAmount());
            model.setDescription(amountConfig.getDescription());
            model.setEffectLevel(amountConfig.getEffectLevel());
            liveNumberModels.add(model);
        }
        giftListData.setAmountConfigs(liveNumberModels);
        giftListData.setGiftList(gifts);
    }

    /**
     * Fallback panel content when no usable DB copy exists: a single label titled from
     * giftlist_hot that holds the built-in gifts, posted as 2043 like a merged list. It returns
     * false without posting when the built-in list is empty, which is the case after a merge has
     * cleared it.
     */
    private boolean responseBuildInListIfCan(GiftLoadRequest request) {
        if (CollectionUtils2.isNotEmpty(buildInGifts)) {
            GiftListData giftListData = new GiftListData();
            giftListData.setCode(ResultResponse.Code.SC_SUCCESS);
            giftListData.setRequest(request);
            List<GiftLabel> labels = new ArrayList<>();
            GiftLabel hotLabel = new GiftLabel();
            hotLabel.setName(host.getString(R.string.giftlist_hot));
            // A new list, but the same gift objects, so the names set below also show on the
            // static list's entries.
            List<PanelGift> gifts = new ArrayList<>(buildInGifts);
            for (PanelGift ig : gifts) {
                // Only gifts with a name resource get a name; nameRes 0 means none was set.
                if (ig.getNameRes() != 0) {
                    ig.setName(host.getString(ig.getNameRes()));
                }
            }
            hotLabel.setGiftModels(gifts);
            labels.add(hotLabel);
            giftListData.setLabelList(labels);
            giftListData.setGiftList(gifts);
            host.sendMessage(host.obtainMessage(2043, giftListData));
            Logger.debug("gift_list", "responseBuildInListIfCan use build in list" + gifts.size());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves the list handling off the caller's thread. loadGiftAllData and onGiftAllResponse reach
     * responseGiftAllData only through here.
     */
    private void postGiftAllResponse(GiftListData response, Runnable callback) {
        Logger.debug("giftList", "responseGiftAllData getGiftALlList response = " + response + ",this = " + this);
        TaskScheduler.getInstance().execute(() -> responseGiftAllData(response, callback));
    }

    public static String getTag(LiveEngine engine) {
        return engine.logTag;
    }

    /**
     * Reads the cached label list for the request's scene and the user's country code. A
     * GiftDbCache with hasUseDbData false means nothing usable was found. That covers: the DB
     * disabled by the request, no session, no row, an empty payload, no labels after parsing, or
     * an exception, which is caught and logged.
     */
    private GiftDbCache loadGiftSimpleFromDb(GiftLoadRequest request) {
        GiftDbCache giftDbInfo = new GiftDbCache();
        if (!request.isUseDb()) {
            return giftDbInfo;
        }

        try {
            long time = System.currentTimeMillis();
            DaoSession session = DaoManager.getInstance(host.getContext()).getSession2();
            if (session != null) {
                int sence = request.getRequestProto().getScene();
                // The request's scene is mapped to the key the cache table uses before querying.
                // unique() expects at most one row per scene and country.
                int dbSence = SceneMapper.toDbScene(sence);
                GiftCacheModel cacheModel = (GiftCacheModel) session.getGiftCacheModelDao().queryBuilder().where(GiftCacheModelDao.Properties.Sence.eq(dbSence), GiftCacheModelDao.Properties.CountryCode.eq(UserPreferences.getCountryCode())).unique();
                Logger.debug("gift_list", "responseGiftSimpleDbDataIfCan dbSence = " + dbSence + " ,cacheModel = " + cacheModel);
                if (cacheModel != null && !TextUtils.isEmpty(cacheModel.getGiftResponse())) {
                    Logger.debug("gift_list", "responseGiftSimpleDbDataIfCan isGiftAllDataValid = " + isGiftAllDataValid() + "find cache " + TimeUtil.formatDuration(host.getContext(), System.currentTimeMillis() - cacheModel.getUpdateTime()));

                    MallGiftLabelListSimple.Response parseGiftResponse;
                    parseGiftResponse = MallGiftLabelListSimple.Response.parseFrom(ProtoBase64.INSTANCE.decodeBase64(cacheModel.getGiftResponse()));
                    GiftListData giftListData = new GiftListData();
                    giftListData.setRequest(request);
                    giftListData.setCode(ResultResponse.Code.SC_SUCCESS);
                    //注意线程
                    parseGiftSimpleResponse(parseGiftResponse, giftListData, true);
                    if (CollectionUtils2.isNotEmpty(giftListData.getLabelList())) {
                        // Source 1 marks a DB copy. It becomes the current label list right away,
                        // but the merge runs now only if the full catalog is still valid;
                        // otherwise it waits for the full list.
                        giftListData.setSource(1);
                        giftSimpleResponse = giftListData;
                        if (isGiftAllDataValid()) {
                            //如果全量数据有效，开始覆盖数据
                            Logger.debug("gift_list", "responseGiftSimpleDbDataIfCan load cache frome db time " + (System.currentTimeMillis() - time) + " ms");
                            setGiftDataFromGlobalMap();
                        }
                        giftDbInfo.hasUseDbData = true;
                        // The row's update time, not the time it was read, drives isDbNeedUpdate.
                        giftDbInfo.dbTime = cacheModel.getUpdateTime();
                    } else {
                        Logger.debug("gift_list", "responseGiftSimpleDbDataIfCan parseGiftSimpleResponse list is empty ");
                    }
                } else {
                    Logger.debug("gift_list", "responseGiftSimpleDbDataIfCan no db data dbSence = " + dbSence);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("gift_list", "responseGiftSimpleDbDataIfCan error = " + e.getMessage());
        }
        return giftDbInfo;
    }

    /**
     * The gold-gift cache is keyed by CACHE_GOLD_GIFT plus the scene, so scene 3 is stored under
     * CACHE_GOLD_GIFT + 3 and each scene has its own row. Unlike the label-list load, this method
     * posts 4160 itself, and only when the row is within cacheDurationMs. A stale row is still
     * reported in the returned GiftDbCache.
     */
    private GiftDbCache loadGoldGiftFromDb(int scene) {
        Logger.debug("GoldGift", "get cache db");
        GiftDbCache dbCache = new GiftDbCache();
        try {
            long time = System.currentTimeMillis();
            long dbSence = GiftCacheModel.CACHE_GOLD_GIFT + scene;
            if (DaoManager.getInstance(host.getContext()).getSession2() != null) {
                GiftCacheModel cacheModel = GiftCacheManager.INSTANCE.queryCache(dbSence, host.getContext(), UserPreferences.getCountryCode());

                Logger.debug("GoldGift", " dbSence = " + dbSence + " ,cacheModel = " + cacheModel);
                if (cacheModel != null && !TextUtils.isEmpty(cacheModel.getGiftResponse())) {
                    Logger.debug("GoldGift", " isGiftAllDataValid = " + isGiftAllDataValid() + "find cache " + TimeUtil.formatDuration(host.getContext(), System.currentTimeMillis() - cacheModel.getUpdateTime()));

                    MallGoldGiftLabelList.Response responseListDb = MallGoldGiftLabelList.Response.parseFrom(ProtoBase64.INSTANCE.decodeBase64(cacheModel.getGiftResponse()));
                    List<GoldLabelItem> goldLabels = giftApi.toGoldGiftLabelList(responseListDb, scene);
                    if (CollectionUtils2.isNotEmpty(goldLabels)) {
                        Logger.debug("GoldGift", " load cache frome db time " + (System.currentTimeMillis() - time) + " ms");
                        dbCache.hasUseDbData = true;
                        dbCache.dbTime = cacheModel.getUpdateTime();
                        GiftGoldResponse giftGoldResponse = new GiftGoldResponse();
                        giftGoldResponse.setCode(ResultResponse.Code.SC_SUCCESS);
                        giftGoldResponse.setGoldLabels(goldLabels);
                        giftGoldResponse.setSource(1);
                        // isUseDbData is true at this point (set just above), so only the row's
                        // age decides.
                        if (dbCache.isUseDbData() && !dbCache.isDbNeedUpdate()) {
                            host.sendMessage(host.obtainMessage(4160, giftGoldResponse));
                        }
                    } else {
                        Logger.debug("GoldGift", " parseGiftSimpleResponse list is empty ");
                    }
                } else {
                    Logger.debug("GoldGift", " no db data dbSence = " + dbSence);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("gift_list", " error = " + e.getMessage());
        }
        return dbCache;
    }

    public static MallApi getGiftApi(LiveEngine engine) {
        return engine.giftApi;
    }

    public static GiftDbCache callLoadGoldGiftFromDb(LiveEngine engine, int scene) {
        return engine.loadGoldGiftFromDb(scene);
    }

    public static boolean setRequestingGiftAll(LiveEngine engine, boolean z) {
        engine.isRequestingGiftAll = z;
        return z;
    }

    public static GiftDbCache callLoadGiftSimpleFromDb(LiveEngine engine, GiftLoadRequest request) {
        return engine.loadGiftSimpleFromDb(request);
    }

    /**
     * 购买普通礼物
     */
    public void buyGift(final GiftInfo giftInfo) {
        // The first non-null request in the order below picks the API, so a GiftInfo carrying
        // several requests is sent once, by the earliest branch. Each sending branch replies
        // through onBuyGiftResponse (message 1014); a GiftInfo with none of them is only logged.
        ResponseCallbacks.DataCallback<GiftSendResponse> cb = (GiftSendResponse response) -> LiveEngine.this.onBuyGiftResponse(giftInfo, response);
        //批量连击礼物购买
        if (giftInfo.getMultiLiveRequest() != null) {
            giftApi.batchSendGoldGift(giftInfo.getMultiLiveRequest(), cb, new ErrorCallback(host, "getGiftBuyForMultiLive"));
        } else if (giftInfo.getBatchMultiRequest() != null){
            giftApi.batchSendMultiGift(giftInfo.getBatchMultiRequest(), cb, new ErrorCallback(host, "getGiftBuyForMultiLive"));
        } else if (giftInfo.getMultiGiftRequest() != null) {
            giftApi.sendMultiGift(giftInfo.getMultiGiftRequest(), cb, new ErrorCallback(host, "getGiftBuyForMultiLive"));
        } else if (giftInfo.getGiftoRequest() != null) {
            giftApi.sendGiftoMall(giftInfo.getGiftoRequest(), cb, new ErrorCallback(host, "giftoGiftSend"));
        } else if (giftInfo.getPackMultiRequest() != null) {
            Logger.debug(logTag, "buyGift getPackMultiGiftBatchRequest = " + giftInfo.getPackMultiRequest());
            giftApi.sendIgGift(giftInfo, cb, new ErrorCallback(host, "packMultiGiftBatch"));
        } else if (giftInfo.getBuyType() == 0) {
            // buyType 0 sends the plain buy request; sendTarget 1 picks the targeted gift
            // endpoint, any other value the default one. This test comes before the pack request,
            // so a pack request with buyType 0 is sent here instead.
            giftApi.sendGiftToTarget(giftInfo.getBuyRequest(), giftInfo.getSendTarget() == 1 ? APIConfigs.targetGiftApi() : APIConfigs.defaultGiftApi(), cb, new ErrorCallback(host, "getGiftBuy"));
        } else if (giftInfo.getPackRequest() != null) {
            giftApi.sendPackGift(giftInfo.getPackRequest(), cb, new ErrorCallback(host, "getPackBuy"));
        } else {
            Logger.warn("invalid gift request request =" + giftInfo);
        }
    }

    /**
     * 购买视频礼物
     */
    public void buyGiftForVideo(GiftInfo giftInfo) {
        // The reply goes through onBuyGiftForVideoResponse, which posts 1014 the way buyGift's
        // reply does.
        giftApi.sendSmallVideoGift(giftInfo.getVideoRequest(),
                (SmallVideoSend response) -> LiveEngine.this.onBuyGiftForVideoResponse(giftInfo, response),
                new ErrorCallback(host, "buyGiftForVideo"));
    }

    /**
     * No error callback is passed, so a failed request produces no message. A reply still reaches
     * onBuyGiftSuccess and posts 1014.
     */
    public void buyGiftSilently(GiftInfo giftInfo) {
        ResponseCallbacks.DataCallback<GiftSendResponse> cb = (GiftSendResponse response) -> LiveEngine.this.onGiftSendResponse(giftInfo, response);
        giftApi.sendGiftToRoom(giftInfo.getGiftoSendRequest(), cb, null);
    }

    /**
     * Maps a result code to user feedback. gift may be null, as it is when handleResultCode calls.
     * Success codes show nothing. The VIP, receive-authority and guard-level codes also show
     * nothing here and skip the default handler. Codes not listed go to GiftSendConfig.
     */
    public void handleBuyErrorCode(GiftInfo gift, ResultResponse.Code rspCode) {
        switch (rspCode) {
            case GIFTO_MALL_REQUEST_SUCCESS: {
                // No alert
                break;
            }
            case SC_SUCCESS:
                break;
            case SC_MALL_MONEY_NOT_ENOUGH: {//钻石余额不足
                Logger.debug("GoldGift", "余额不足 ： SC_MALL_MONEY_NOT_ENOUGH");
                // The gold-gift wording is used only when the gift's model is a GoldGiftModel. A
                // null gift, as from handleResultCode, or any other model gets the diamond
                // wording.
                if (gift == null || gift.getGiftModel() == null || !(gift.getGiftModel() instanceof GoldGiftModel)) {
                    host.showToastSys(R.string.gift_buy_error_no_recharge);
                } else {
                    host.showToastSys(R.string.gold_gift_buy_error_no_recharge);
                }
                break;
            }
            //账户余额不足
            case GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH:
                host.showToastSys(R.string.gifto_not_enough);
                break;
            case SC_MALL_GIFT_NEED_RECHARGE: {//需要冲值
                //需要确认
                host.showAlert(0, R.string.has_not_recharge, R.string.cancel, R.string.live_go_buy, (dialog, which) -> LiveEngine.onAlertCancelClick(dialog, which), (dialog, which) -> LiveEngine.this.onAlertGoRechargeClick(dialog, which));
                break;
            }
            case GIFTO_MALL_GIFT_SEND_VIP_LIMIT:
            case GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY:
            case SC_MALL_GIFT_GUARD_TOO_LOW: {//贵族等级过低

                break;
            }
            case SC_MALL_GIFT_NOT_ALLOW: {//礼物不允许被赠送
                host.showToastShort(R.string.gift_error_not_allowed);
                break;
            }
            case SC_MALL_FIGHT_OVER: {//擂台已结束
                host.showToastSys(R.string.live_fight_ball_notuse);
                break;
            }
            case SC_MALL_PRODUCT_NOT_AVAILABLE: {
                host.showToastShort(R.string.live_gift_error_free_not_avaliable);
                break;
            }
            case GIFTO_MALL_GIFT_NOT_EXIST: {
                host.showToastSys(R.string.gift_not_exists);
                break;
            }
            case SC_DYNAMIC_NOT_EXIST_OR_DELETED: {
                host.showToastSys(R.string.feed_not_exist);
                break;
            }
            case SC_PACK_GIFT_NOT_AVAILABLE:{
                   host.showToastSys(R.string.pack_send_insufficient);
        }
            break;
            case SC_PACK_GIFT_EXPIRE: {
                host.showToastSys(R.string.pack_expire_message);
            }
            break;
            case SC_PACK_GIFT_AMOUNT_NOT_ENOUGH: {
                host.showToastSys(R.string.pack_not_enough);
            }
            break;
            default:
                GiftSendConfig.getInstance().handleGiftError(host, gift, rspCode);
                break;
        }
    }

    /**
     * Used by onBuyVerifyResponse, where no GiftInfo exists, so gift-specific wording falls back
     * to the general case.
     */
    public void handleResultCode(ResultResponse.Code code) {
        handleBuyErrorCode(null, code);
    }

    /**
     * Entry point for the full catalog; from only appears in the log.
     */
    public void getGiftAllList(String from) {
        Logger.debug("giftList", "getGiftALlList isReqeustingGiftAll = " + isRequestingGiftAll + " ,hasRequestGiftAll = " + hasRequestGiftAll + ",tag " + from + " ,lastRequestGiftAllTime" + lastRequestGiftAllTime + " lastRequestGiftAllTime = " + TimeUtil.formatTime(lastRequestGiftAllTime));
        if (isRequestingGiftAll) {
            return;
        }
        isRequestingGiftAll = true;
        // The flag is set on the caller's thread before the task is queued, so two quick calls
        // start one load; the load itself reads the database on the pool.
        TaskScheduler.getInstance().execute(this::loadGiftAllData);
    }

    /**
     * Skips even the local DB step while the catalog is valid (a successful list processed, under
     * ten minutes old); otherwise it behaves like getGiftAllList.
     */
    public void getGiftAllForOnce() {
        boolean dbCacheValid = isGiftAllDataValid();
        Logger.debug("giftList", "getGiftAllForOnce isDbDataValid = " + dbCacheValid + " ,hasRequestGiftAll = " + hasRequestGiftAll + " lastRequestGiftAllTime = " + TimeUtil.formatTime(lastRequestGiftAllTime));
        if (dbCacheValid) {
            return;
        }
        getGiftAllList("getGiftAllForOnce");
    }


    public void verifyGiftBuy() {
        giftApi.sendGift(null, (ResponseBaseModel models) -> LiveEngine.this.onBuyVerifyResponse(models), new ErrorCallback(host, "getGiftBuyVerfy"));
    }

    //加载金币礼物标签
    public void getGoldGiftLabelListOrSimple(int scene) {
        Logger.debug("GiftGold", " getGoldGiftLabelListOrSimple ");
        getGoldGiftLabelSimple(scene);
    }

    public void getPackGiftList() {
        // The backpack gift list, posted as 4156 by onPackGiftListResponse.
        giftApi.getGiftListHost(MallGiftListHost.Request.newBuilder().build(), ((MallGiftListModel model) -> LiveEngine.this.onPackGiftListResponse(model)), new ErrorCallback(host, "getPackGiftList"));
    }

    //加载 礼物标签 简版本 获取礼物标签 或者从db缓存中获取
    public void getGiftLabelListOrSimple(GiftLoadRequest request) {
        Logger.debug("gift_list", "getGiftLabelListOrSimple request = " + request);
        // A request without a protobuf body is ignored; getGiftLabelSimple relies on the body
        // being non-null when it reads the scene.
        if (request.getRequestProto() != null) {
            getGiftLabelSimple(request);
        }
    }

    public void getGiftLabelSimple(final GiftLoadRequest request) {
        // Only the same scene is deduplicated. A request for another scene while one is in flight
        // goes ahead and takes over requestingScene.
        if (isRequestingGiftSimple && request.getRequestProto() != null && request.getRequestProto().getScene() == requestingScene) {
            Logger.debug("gift_list", "getGiftLabelSimple is requesting request = " + request.getRequestProto());
            return;
        }
        // Cleared on the caller's thread, so the next successful label list, from the DB or the
        // network, may be merged and posted once more.
        hasSetGiftListData = false;
        //加入到线程池中处理

        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // The DB copy may already have become giftSimpleResponse, and even been merged,
                // during this call.
                GiftDbCache dbCache = callLoadGiftSimpleFromDb(LiveEngine.this, request);
                boolean hasUseBuildInList = false;

                // Without a DB copy the built-in gifts are posted, so the panel has content while
                // the network request runs.
                if (!dbCache.isUseDbData()) {
                    hasUseBuildInList = tryBuildInList(LiveEngine.this, request);
                }
                Logger.debug("gift_list", "getGiftLabelSimple hasUseBuildInList = " + hasUseBuildInList + " giftDbInfo = " + (dbCache));

                // The built-in list was empty, as after an earlier merge cleared it; it is rebuilt
                // and tried again.
                if (!dbCache.isUseDbData() && !hasUseBuildInList) {
                    initBuildInGiftList();
                    hasUseBuildInList = tryBuildInList(LiveEngine.this, request);
                    Logger.debug("gift_list", "getGiftLabelSimple 缓存与db都没有,初始化缓存使用 hasUseBuildInList = " + hasUseBuildInList);
                }

                // A DB copy within cacheDurationMs ends the work here: no network request is made
                // and the in-flight flags stay untouched.
                if (dbCache.isUseDbData() && !dbCache.isDbNeedUpdate()) {//db数据可以使用
                    Logger.debug("gift_list", "本地数据库中的数据有效,直接使用 giftDbInfo = " + dbCache);
                    return;
                }
                // The in-flight flags are set only when the network is actually used; reading the
                // scene needs the non-null proto that getGiftLabelListOrSimple checked.
                setRequestingGiftSimple(LiveEngine.this, true);
                setRequestingScene(LiveEngine.this, request.getRequestProto().getScene());
                Logger.debug("gift_list", "getGiftLabelSimple start request " + request.getRequestProto());

                getGiftApi(LiveEngine.this).getGiftLabelsSimple(request.getRequestProto(), new ResponseCallbacks.DataCallback<GiftListData>() {
                            @Override
                            public void onData(GiftListData response) {

                                setRequestingGiftSimple(LiveEngine.this, false);

                                // A failed or null reply only clears the flag, so the panel keeps
                                // what it shows (the DB copy or the built-ins).
                                if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                                    response.setResponseTime(System.currentTimeMillis());
                                    Logger.debug("gift_list", "getGiftLabelSimple getResponseImeditly =  " + request.getTag() + " ,hasRequestGiftAll = " + hasRequestGiftAll(LiveEngine.this) + ",giftDbInfo = " + dbCache);
                                    response.setSource(2);
                                    setGiftSimpleResponse(LiveEngine.this, response);
                                    // When a DB copy was used, the network list is only stored; it
                                    // is merged only by a later merge call, and only if no merge
                                    // has run since this request began. Otherwise it is merged now
                                    // if the catalog is valid. If the catalog is not valid, the
                                    // full catalog is loaded first and its response triggers the
                                    // merge.
                                    if (!dbCache.isUseDbData()) {
                                        Logger.debug("gift_list", "getGiftLabelSimple response 接口返回刷新UI");
                                        if (checkGiftAllDataValid(LiveEngine.this)) {
                                            setGiftDataFromGlobalMap();
                                        } else {
                                            getGiftAllList("simple response");
                                        }
                                    } else {
                                        Logger.debug("gift_list", "getGiftLabelSimple 已使用数据库数据,无需重复刷新UI");
                                    }
                                }
                            }
                        }, obj -> {
                            // On failure the flag is cleared and the handler gets an empty 10000.
                            setRequestingGiftSimple(LiveEngine.this, false);
                            getHandler(LiveEngine.this).sendEmptyMessage(10000);
                        }
                );
            }
        });


    }

    public void requestGiftBalance(long uid) {
        requestGiftoBalance(uid, true);
    }

    /**
     * Nothing is requested unless the wallet is shown to the user. With no error callback, a
     * failed request posts nothing; a reply posts 2070 through onBalanceResponse.
     */
    public void requestGiftoBalance(long uid, boolean fromServer) {
        if (!UserPreferences.isGiftoWalletShown()) {
            return;
        }
        giftApi.getBalanceInfo(GiftoMallBalanceInfo.Request.newBuilder().setUid(uid).build(), (GiftoMallBalanceInfo.Response res) -> LiveEngine.this.onBalanceResponse(res), null);
    }

    public void getPackInfoValid(PackInfoValid.Request request) {
        // Reply 2035 via onPackInfoValidResponse. It shares the error tag getPackGiftList with the
        // backpack list request.
        giftApi.validatePackInfo(request, (PackResponse response) -> LiveEngine.this.onPackInfoValidResponse(response), new ErrorCallback(host, "getPackGiftList"));
    }

    /**
     * Returns null on every path: the gift reaches the caller only through giftInfoListener,
     * called from a background thread. An id of 0 or less returns at once without calling the
     * listener. Otherwise the GiftDbInfo table is searched by id; on a miss the full catalog is
     * requested and the lookup repeated, and the failure paths below hand the listener null.
     */
    public PanelGift getSingleGiftInfo(long giftId, final GiftInfoListener giftInfoListener) {
        try {
            Logger.debug(logTag, "getSingleGiftInfo giftId = " + giftId + (",giftInfoListener = " + giftInfoListener));
            if (giftId <= 0) {
                return null;
            }
            TaskScheduler.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                    // This local DAO shadows the giftDbInfoDao field; the session is read again on
                    // the worker thread.
                    org.greenrobot.greendao.AbstractDao<GiftDbInfo, Long> giftDbInfoDao = null;
                    if (DbHelper.getSession() != null) {
                        giftDbInfoDao = DbHelper.getSession().getGiftDbInfoDao();
                    }
                    if (giftDbInfoDao == null) {
                        Logger.debug(getTag(LiveEngine.this), "getSingleGiftInfo giftDbInfoDao is null");
                        if (giftInfoListener != null) {
                            giftInfoListener.onGiftInfo(null);
                        }
                        return;
                    } else {
                        Logger.debug(getTag(LiveEngine.this), "getSingleGiftInfo db info count = " + giftDbInfoDao.count());
                    }
                    // limit(1) with unique() yields the single matching row or null.
                    GiftDbInfo dbInfo = giftDbInfoDao.queryBuilder().where(GiftDbInfoDao.Properties.Id.eq(giftId)).limit(1).unique();
                    // A parse failure is printed and the listener is still called, with null.
                    if (dbInfo != null && !TextUtils.isEmpty(dbInfo.getPbInfo())) {
                        PanelGift giftModel = null;
                        try {
                            MallGiftList.GiftInfo giftInfo = null;
                            giftInfo = MallGiftList.GiftInfo.parseFrom(ProtoBase64.INSTANCE.decodeBase64(dbInfo.getPbInfo()));
                            giftModel = MallDao.toGiftModel(giftInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.debug(getTag(LiveEngine.this), "getSingleGiftInfo load from db giftModel = " + giftModel);
                        if (giftInfoListener != null) {
                            giftInfoListener.onGiftInfo(giftModel);
                        }
                    } else {
                        // Without a listener nobody would receive the fetched gift, so no network
                        // request is made.
                        if (giftInfoListener == null) {
                            return;
                        }
                        getGiftApi(LiveEngine.this).getGiftCatalog(new ResponseCallbacks.DataCallback<GiftListData>() {
                                                        @Override
                                                        public void onData(GiftListData response) {
                                                            onGiftListResponse(giftId, giftInfoListener, response);
                                                        }

                                                    }, response -> onGiftListError(giftInfoListener, response)
                        );
                    }
                }

                // After the catalog reply, the lookup moves to another pool task and checks the
                // table again. It falls back to the reply's own id lookup only when no session or
                // DAO exists.
                private void onGiftListResponse(final long giftId, final GiftInfoListener giftInfoListener, GiftListData response) {
                    if (response != null) {
                        TaskScheduler.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (DbHelper.getSession() != null && DbHelper.getSession().getGiftDbInfoDao() != null) {
                                        org.greenrobot.greendao.AbstractDao<GiftDbInfo, Long> giftDbInfoDao = DbHelper.getSession().getGiftDbInfoDao();
                                        GiftDbInfo dbInfo = giftDbInfoDao.queryBuilder().where(GiftDbInfoDao.Properties.Id.eq(giftId)).limit(1).unique();

                                        if (dbInfo != null && !TextUtils.isEmpty(dbInfo.getPbInfo())) {
                                            MallGiftList.GiftInfo giftInfo = MallGiftList.GiftInfo.parseFrom(ProtoBase64.INSTANCE.decodeBase64(dbInfo.getPbInfo()));
                                            PanelGift giftModel = MallDao.toGiftModel(giftInfo);
                                            Logger.debug(getTag(LiveEngine.this), "getSingleGiftInfo after request giftModel = " + giftModel);
                                            giftInfoListener.onGiftInfo(giftModel);
                                        } else {
                                            giftInfoListener.onGiftInfo(null);
                                            Logger.debug(getTag(LiveEngine.this), "getSingleGiftInfo can not find giftInfo after request  giftId = " + giftId);
                                        }
                                    } else {
                                        PanelGift giftModel = response.getGiftById(giftId);
                                        giftInfoListener.onGiftInfo(giftModel);
                                        Logger.debug(getTag(LiveEngine.this), "getSingleGiftInfo load from response  giftId = " + giftId);
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                    giftInfoListener.onGiftInfo(null);
                                }
                            }
                        });
                    } else {
                        giftInfoListener.onGiftInfo(null);
                        Logger.debug(getTag(LiveEngine.this), "getSingleGiftInfo response null giftId = " + giftId);
                    }
                }

                // A request error reaches the listener as null, so the caller is not left waiting.
                private void onGiftListError(GiftInfoListener giftInfoListener, Object response) {
                    giftInfoListener.onGiftInfo(null);
                    Logger.debug(getTag(LiveEngine.this), "getSingleGiftInfo request error = " + response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(logTag, "getSingleGiftInfo error e = " + e);
        }
        return null;
    }

    /**
     * Receives a single gift or null, on a TaskScheduler thread, so any UI work must be posted by
     * the listener.
     */
    public interface GiftInfoListener {
        void onGiftInfo(PanelGift giftModels);
    }

    /**
     * Shared by the replies of buyGift and buyGiftSilently. The response is stored on the GiftInfo
     * before the code is read from getBuyResult.
     */
    public void onBuyGiftSuccess(GiftInfo giftInfo, GiftSendResponse response) {
        if (response == null) {
            host.showToastShort(R.string.live_gift_error);
            return;
        }
        giftInfo.setSendResponse(response);
        handleBuyErrorCode(giftInfo, giftInfo.getBuyResult().getCode());

        if (giftInfo.getGiftModel() != null) {
            // Type 13 gifts get the primary message source and all other types the secondary one;
            // gifts without a model keep whatever was set.
            giftInfo.getBuyResult().setMessageType(13 == giftInfo.getGiftModel().getType() ? MessageTypes.Source.primary() : MessageTypes.Source.secondary());
        }

        Logger.debug("giftBuy", "LiveEngine 购买成功 现在数量 " + response.getSendCount() + " 返回的数量 " + response.getSendCount());
        host.sendMessage(host.obtainMessage(1014, giftInfo));
    }

    /**
     * Instance-synchronized merge of the scene's label list with the full catalog, posted as 2043.
     * It returns false and changes nothing when there is no label list, when it has already run
     * for this list (hasSetGiftListData), or when the extra data or the catalog map is missing.
     * Callers simply call again once the missing part arrives.
     */
    public synchronized boolean setGiftDataFromGlobalMap() {
        Logger.debug("gift_list", "setGiftDataFromGlobalMap giftListResponse = " + giftSimpleResponse + " ,globalGiftModelsMap size = " + globalGiftModelsMap.size() + ",hasSetGiftListData = " + hasSetGiftListData);
        if (giftSimpleResponse == null || CollectionUtils2.isEmpty(giftSimpleResponse.getLabelList())) {
            return false;
        }
        if (hasSetGiftListData) {
            return false;
        }

        if (CollectionUtils2.isNotEmpty(giftSimpleResponse.getLabelList()) && giftSimpleResponse.getExtra() != null && !globalGiftModelsMap.isEmpty()) {
            for (GiftLabel giftLabel : giftSimpleResponse.getLabelList()) {
                // A fresh list for each label drops gifts from any earlier merge; a label without
                // ids is left empty.
                List<PanelGift> gifts = new ArrayList<>();
                giftLabel.setGiftModels(gifts);
                Logger.debug("gift_list", "setGiftDataFromGlobalMap start set label = " + giftLabel);
                if (!CollectionUtils2.isNotEmpty(giftLabel.getGiftIds())) {
                    Logger.debug("gift_list", "setGiftDataFromGlobalMap finish set label = " + giftLabel);
                    continue;
                }
                for (Long id : giftLabel.getGiftIds()) {
                    // Ids missing from the catalog are skipped: ids [5, 7] with only 5 in the map
                    // give a label holding gift 5.
                    PanelGift giftModel2 = globalGiftModelsMap.get(id);
                    if (giftModel2 == null) {
                        Logger.debug("gift_list", "setGiftDataFromGlabalMap gift is null ,id = " + id);
                        continue;
                    }
                    // Ids still in the static built-in list are skipped here because those gifts
                    // are added to the first label below. Other gifts get setBuildInFlag(true) and
                    // are appended to both the label and the flat list.
                    if (!isInBuildInList(id)) {
                        giftModel2.setBuildInFlag(true);
                        giftLabel.getGiftModels().add(giftModel2);
                        giftSimpleResponse.getGiftList().add(giftModel2);
                    } else {
                        Logger.debug("gift_list", "setGiftDataFromGlabalMap gift has in build in list ,id = " + id);
                    }
                }
                Logger.debug("gift_list", "setGiftDataFromGlobalMap finish set label = " + giftLabel);
            }
            //统计不在任何标签中的动画礼物并加入礼物列表
            int needLoadAllCount = 0;
            int needLoadCount = 0;
            // Second pass: animated catalog gifts that are GiftAnimationResource instances and
            // appear in no label's id list are appended to the flat gift list only. Example: an
            // animated gift 42 listed by no label raises both counters; one listed by a label
            // raises only needLoadAllCount.
            for (int i = 0; i < globalGiftModelsMap.size(); i++) {
                long key = globalGiftModelsMap.keyAt(i);
                PanelGift value = globalGiftModelsMap.valueAt(i);
                if (value != null && value.isAnimated() && value instanceof GiftAnimationResource) {
                    if (CollectionUtils2.isNotEmpty(giftSimpleResponse.getLabelList())) {
                        needLoadAllCount++;
                        boolean inList = false;
                        for (GiftLabel label : giftSimpleResponse.getLabelList()) {
                            if (!CollectionUtils2.isNotEmpty(label.getGiftIds())) {
                                continue;
                            }
                            inList = label.getGiftIds().contains(key);
                            if (inList) {
                                break;
                            }
                        }
                        if (!inList) {
                            needLoadCount++;
                            giftSimpleResponse.getGiftList().add(value);
                            BuildVariant.reset();
                        }
                    }
                }
            }

            // Same class lock as initBuildInGiftList. The built-in gifts go to the front of the
            // first label (the list is known to be non-empty here) and the static list is emptied,
            // so they are added once. isInBuildInList and responseBuildInListIfCan then see an
            // empty list until it is rebuilt.
            synchronized (LiveEngine.class) {
                if (CollectionUtils2.isNotEmpty(buildInGifts)) {
                    giftSimpleResponse.getLabelList().get(0).getGiftModels().addAll(0, new ArrayList<>(buildInGifts));
                    buildInGifts.clear();
                    Logger.debug("gift_list", "setGiftDataFromGlobalMap  response 清空内置礼物列表 ");
                }
            }

            Logger.debug("gift_list", "setGiftDataFromGlobalMap need load gift count = " + needLoadCount + " ,needLoadAllCount = " + needLoadAllCount + ",this= " + this);
            // Set before posting, so a concurrent caller that later takes the lock returns false
            // instead of posting twice.
            hasSetGiftListData = true;
            Logger.debug("gift_list", "setGiftDataFromGlobalMap set hasSetGiftListData true ");
            host.sendMessage(host.obtainMessage(2043, giftSimpleResponse));
            return true;
        }
        return false;
    }

    // Room operations of BaseLiveManager: each sends its request and posts the reply to the room's
    // handler under the message BaseLiveManager reads for it (its failure message when it has one).

    private LiveRoomApi roomApi;

    /**
     * Created on first use, from the host's context.
     */
    private LiveRoomApi roomApi() {
        if (roomApi == null) {
            roomApi = new LiveRoomApi(host.context);
        }
        return roomApi;
    }

    /** Turns a room reply into what its handler case reads; null counts as a failure. */
    private interface RoomReply {
        Object parse(ResultResponse.Result result) throws Exception;
    }

    /** Sends request to url; the parsed reply goes to the handler as okWhat, a failure as failWhat (none when 0). */
    private void roomRequest(Message request, String url, final int okWhat, final int failWhat, final RoomReply reply) {
        // The reply parser runs inside HttpClientHelper's parse step; a non-Result reply, or any
        // exception from the parser (protobuf unpack errors included), becomes null. A null result
        // posts failWhat with null and a non-null one posts okWhat with it; the error callback
        // posts failWhat too. When okWhat equals failWhat, the handler can tell success from
        // failure only by what the object holds, or by a null object.
        HttpClientHelper.sendMessage(host.context, request, url, result -> {
            try {
                return result instanceof ResultResponse.Result ? reply.parse((ResultResponse.Result) result) : null;
            } catch (Exception e) {
                Logger.error(e);
                return null;
            }
        }, data -> postRoom(data != null ? okWhat : failWhat, data), error -> postRoom(failWhat, null));
    }

    private void postRoom(int what, Object obj) {
        // 0 means no message, so requests that pass 0 as failWhat stay silent on failure.
        if (what != 0) {
            host.sendMessage(host.obtainMessage(what, obj));
        }
    }

    private static boolean isSuccess(ResultResponse.Result result) {
        return result.getCode() == ResultResponse.Code.SC_SUCCESS;
    }

    /** The reply's code alone, for the handlers that read a ResponseBaseModel. */
    private static ResponseBaseModel codeOf(ResultResponse.Result result) {
        ResponseBaseModel model = new ResponseBaseModel();
        model.setCode(result.getCode());
        return model;
    }

    /** The room's gift list for the scene: the label list merged with the full list (2043); a viewer also gets the backpack. */
    public void requestGiftList(boolean isAnchor, int scene) {
        // Starts both gift layers at once; whichever arrives second lets the merge complete.
        // Viewers also get the backpack's valid items (2035) for the same scene.
        GiftLoadRequest request = new GiftLoadRequest();
        request.setRequest(MallGiftLabelListSimple.Request.newBuilder().setScene(scene).build());
        getGiftLabelListOrSimple(request);
        getGiftAllList("room");
        if (!isAnchor) {
            getPackInfoValid(PackInfoValid.Request.newBuilder().setScene(scene).build());
        }
    }

    /** The gift panel's buy (reply 1014); the scene is already in the request. */
    public void requestGiftBuy(GiftInfo giftInfo, int scene) {
        buyGift(giftInfo);
    }

    /**
     * A gift sent from the room's other panels (reply 1031). After a system error the room sets the
     * transaction's result request on the gift: then the mall (or the backpack) is asked for that
     * result instead of sending again.
     */
    public void sendGift(final GiftInfo giftInfo) {
        // Once the request gets a parsed reply, 1031 is posted, even for a null response, which
        // skips the code handling. A request error goes to ErrorCallback instead.
        ResponseCallbacks.DataCallback<GiftSendResponse> reply = (GiftSendResponse response) -> {
            if (response != null) {
                giftInfo.setSendResponse(response);
                handleBuyErrorCode(giftInfo, giftInfo.getBuyResult().getCode());
            }
            host.sendMessage(host.obtainMessage(1031, giftInfo));
        };
        ErrorCallback error = new ErrorCallback(host, "sendGift");
        if (giftInfo.getMallResultRequest() != null) {
            giftApi.getGiftSendResult(giftInfo.getMallResultRequest(), reply, error);
        } else if (giftInfo.getPackResultRequest() != null) {
            giftApi.sendPackGiftResult(giftInfo.getPackResultRequest(), reply, error);
        } else {
            giftApi.sendGiftToRoom(giftInfo.getGiftoSendRequest(), reply, error);
        }
    }

    /** The wallet balance shown by the gift panel (2070). */
    public void requestGuardBalance(long uid) {
        requestGiftBalance(uid);
    }

    /** The share red packet: the server checks the balance (1056; 1057 on failure). */
    public void requestSharePacket() {
        verifyGiftBuy();
    }

    /** The backpack's valid items (2035). */
    public void requestGiftWall() {
        getPackInfoValid(PackInfoValid.Request.newBuilder().build());
    }

    public void follow(FollowRequest followRequest, int type) {
        // uid and user name are copied into locals because the parser runs later, after this
        // method has returned.
        final long uid = followRequest.getRequest().getFuid();
        final String userName = followRequest.getUserName();
        // The result's user carries the kind of follow asked (FollowRequest.TYPE_FOLLLOW_AND_QUIT: the room is left after it).
        final int followKind = followRequest.getType();
        // Success and failure both arrive as 1019, told apart by the AttentionResult's code. Its
        // user is filled in only for a successful FollowUserAdd reply; a parse failure posts null.
        roomRequest(followRequest.getRequest(), APIConfigs.followUserAddUrl(), 1019, 1019, result -> {
            AttentionResult attention = attention(result, uid);
            if (isSuccess(result) && result.getData().is(FollowUserAdd.Response.class)) {
                attention.setUser(new AttentionResult.User(uid, userName, followKind));
            }
            return attention;
        });
    }

    public void unfollow(FollowUserUnfollow.Request request) {
        final long uid = request.getFuid();
        // 1021 in either case, carrying the code and the uid.
        roomRequest(request, APIConfigs.followUserUnfollowUrl(), 1021, 1021, result -> attention(result, uid));
    }

    /**
     * Built for any code, so the handler gets the target uid back with failures too.
     */
    private static AttentionResult attention(ResultResponse.Result result, long uid) {
        AttentionResult attention = new AttentionResult();
        attention.code = result.getCode();
        attention.uid = uid;
        return attention;
    }

    public void requestHostRank(RankingHostReceiveRank.Request request) {
        // Goes through LiveRoomApi rather than roomRequest; the reply is posted as 1061, while
        // failures only reach ErrorCallback.
        roomApi().requestHostReceiveRank(request, rank -> postRoom(1061, rank), new ErrorCallback(host, "requestHostRank"));
    }

    /** The reply itself goes to the game holder (2062). */
    public void changeMultiStatus(RoomChangeMultiliveStatus.Request request) {
        // The raw Result is posted for success and failure codes alike; only a parse-level failure
        // posts null.
        roomRequest(request, APIConfigs.changeMultiliveStatusUrl(), 2062, 2062, result -> result);
    }

    public void shutUp(RoomAdminShutup.Request request) {
        // Only a success code counts: a failure code becomes null and is posted as 1037.
        roomRequest(request, APIConfigs.adminShutupUrl(), 1036, 1037, result -> isSuccess(result) ? codeOf(result) : null);
    }

    public void disableAnchor(RoomAdminDisabledAnchor.Request request) {
        roomRequest(request, APIConfigs.adminDisabledAnchorUrl(), 1039, 1040, result -> isSuccess(result) ? codeOf(result) : null);
    }

    /** The handler gets the uid back (1045; 1046 on failure). */
    public void addBlacklist(final Long uid) {
        // setFuid unboxes uid, so a null uid throws before any request is sent.
        roomRequest(UserBlockAdd.Request.newBuilder().setFuid(uid).build(), APIConfigs.userBlockAddUrl(), 1045, 1046, result -> isSuccess(result) ? uid : null);
    }

    public void removeBlacklist(final Long uid) {
        roomRequest(UserBlockDelete.Request.newBuilder().setFuid(uid).build(), APIConfigs.userBlockDeleteUrl(), 1048, 1049, result -> isSuccess(result) ? uid : null);
    }

    public void requestRoomGame(RoomGameGet.Request request) {
        roomApi().requestRoomGame(request, response -> postRoom(2039, response), new ErrorCallback(host, "requestRoomGame"));
    }

    /** The host's co-host data; nothing is posted back. */
    public void reportMultiAnchor(RoomAnchorMultiliveReport.Request request) {
        roomApi().reportMultilive(request, response -> Logger.debug(logTag, "reportMultiAnchor " + response), new ErrorCallback(host, "reportMultiAnchor"));
    }

    public void requestPkInfo(PkInfoGet.Request request) {
        // Failures are silent (failWhat 0). Any parsed reply, even one with a failure code, is
        // posted as 4022; the response is unpacked only on success.
        roomRequest(request, APIConfigs.pkInfoGetUrl(), 4022, 0, result -> {
            PkInfoResponseModel model = new PkInfoResponseModel();
            model.setCode(result.getCode());
            if (isSuccess(result) && result.getData().is(PkInfoGet.Response.class)) {
                model.setResponse(result.getData().unpack(PkInfoGet.Response.class));
            }
            return model;
        });
    }

    public void inviteGame(RoomMultiliveGameInvite.Request request) {
        // Each of the four game calls posts only the code under its own message, for success and
        // failure alike.
        roomRequest(request, APIConfigs.multiliveGameInviteUrl(), 4134, 4134, LiveEngine::codeOf);
    }

    public void joinGame(RoomMultiliveGameJoin.Request request) {
        roomRequest(request, APIConfigs.multiliveGameJoinUrl(), 4136, 4136, LiveEngine::codeOf);
    }

    public void waitGame(RoomMultiliveGameWait.Request request) {
        roomRequest(request, APIConfigs.multiliveGameWaitUrl(), 4138, 4138, LiveEngine::codeOf);
    }

    public void jumpGame(RoomMultiliveGameJump.Request request) {
        roomRequest(request, APIConfigs.multiliveGameJumpUrl(), 4140, 4140, LiveEngine::codeOf);
    }

    /** Leaving the co-host seats; a failed request is sent again (7024) up to three times, a second apart. */
    public void multiOut(final MultiOutRequest request) {
        // Only a success code counts: a failure code and an error both lead to retryMultiOut.
        // Nothing is posted on success.
        HttpClientHelper.sendMessage(host.context, request.getRequest(), APIConfigs.normalMultiliveStopUrl(),
                result -> result instanceof ResultResponse.Result && isSuccess((ResultResponse.Result) result) ? result : null,
                data -> {
                    if (data == null) {
                        retryMultiOut(request);
                    }
                }, error -> retryMultiOut(request));
    }

    private void retryMultiOut(MultiOutRequest request) {
        // Counts 0, 1 and 2 each schedule one more attempt after 1000 ms, with the count raised by
        // one. At 3 the attempts stop, so at most three retries follow the first try.
        if (request.getRetryCount() < 3) {
            host.sendMessageDelayed(host.obtainMessage(7024, new MultiOutRequest(request.getRequest(), request.getRetryCount() + 1)), 1000L);
        }
    }

    public void requestRoomNormalInfo(RoomNormalInfoGet.Request request) {
        // Silent on failure; only a successful reply holding a RoomNormalInfoGet.Response reaches
        // 4102.
        roomRequest(request, APIConfigs.normalRoomInfoGetUrl(), 4102, 0, result -> isSuccess(result) && result.getData().is(RoomNormalInfoGet.Response.class)
                ? new RoomInfoResponse(result.getData().unpack(RoomNormalInfoGet.Response.class)) : null);
    }

    /** A fresh M1 for the chat room (4073). */
    public void requestM1(RoomNormalMGet.Request request) {
        roomApi().requestRoomMembers(request, message -> postRoom(4073, message), new ErrorCallback(host, "requestM1"));
    }

    // ---- the watch room's state and the remaining room operations ----

    private String roomCover;
    /**
     * The room last entered. roomId() prefers it over the manager's id, and loadOfflineWatch
     * clears it.
     */
    private RoomInfoModel intoRoomInfo;
    /**
     * Reset to 0 by onIntoRoom and loadOfflineWatch; loginChat asks for a login only while it is
     * 0.
     */
    private int loginStatus;
    private ChatController chatController;
    /**
     * The engine's copy of the co-host seat users: a final list that syncMultiUsers clears and
     * refills in place.
     */
    private final List<MultiliveUserOuterClass.MultiliveUser> multiUsers = new ArrayList<>();

    /** Reloads what the engine caches for the app: the full gift list and the backpack gifts. */
    public void refresh() {
        getGiftAllList("refresh");
        getPackGiftList();
    }

    /**
     * requestShare reads this as the share image.
     */
    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public String getRoomCover() {
        return roomCover;
    }

    /** The room was entered: its info is kept and the chat login starts over. */
    public void onIntoRoom(RoomInfoModel roomInfo) {
        this.intoRoomInfo = roomInfo;
        // The chat login is reset so that the next loginChat without force logs in again for the
        // new room.
        this.loginStatus = 0;
    }

    /** 0 not logged into the room's chat, 1 logged in. */
    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setChatController(ChatController chatController) {
        this.chatController = chatController;
    }

    /** Logs into the room's chat unless already in (or when forced): the room answers 4146 with loginRoom. */
    public void loginChat(boolean force, int scene) {
        if (force || loginStatus == 0) {
            postRoom(4146, scene);
        }
    }

    /** The room's chat login: marks it logged in and asks for the room's info (101 / 4143). */
    public void loginRoom(long authorUid, long roomId) {
        // Marked logged in before the request, so repeated loginChat calls stop posting 4146 even
        // if the game request fails.
        loginStatus = 1;
        Logger.debug(logTag, "loginRoom author " + authorUid + " room " + roomId);
        // Only the room's game info is requested here (reply 2039 through requestRoomGame);
        // authorUid is only logged.
        requestRoomGame(RoomGameGet.Request.newBuilder().setRoomId(roomId).build());
    }

    /** The co-host wait list of the room (2050, the holders' LIVE_MULTI_WAIT_LIST): its reply is 2051. */
    public void pollMultiUsers(long roomId) {
        // Delegates to requestWaitList, which reads the room from roomId().
        requestWaitList(null);
    }

    /** The co-host seats: kept by the engine and handed to the room's seats (2052, a model carrying the seat users). */
    public void requestMultiUsers(final MultiUsersRequest request) {
        // Silent on failure. A successful reply first replaces the engine's seat copy; then a
        // LiveMultiModel holding its own list of the users is posted as 2052.
        roomRequest(request.getRequest(), APIConfigs.normalMultiliveUsersUrl(), 2052, 0, result -> {
            if (!isSuccess(result) || !result.getData().is(RoomNormalMultiliveUsers.Response.class)) {
                return null;
            }
            List<MultiliveUserOuterClass.MultiliveUser> users = result.getData().unpack(RoomNormalMultiliveUsers.Response.class).getMultiliveUsersList();
            syncMultiUsers(users, 0);
            LiveMultiModel seats = new LiveMultiModel();
            seats.setUserList(new ArrayList<>(users));
            return seats;
        });
    }

    /** The co-host seats of the author's room as seat models, for the caller. */
    public void requestMultiUsers(long authorUid, final ResponseCallbacks<List<LiveMultiModel>> callback) {
        // The room comes from roomId(). Each seat becomes a model with its uid, index and video
        // and voice flags. The callback gets null on a failed code or an error, and these seats do
        // not update the engine's copy.
        long roomId = roomId();
        HttpClientHelper.sendMessage(host.context, RoomNormalMultiliveUsers.Request.newBuilder().setRoomId(roomId).build(),
                APIConfigs.normalMultiliveUsersUrl(), result -> {
                    if (!(result instanceof ResultResponse.Result) || !isSuccess((ResultResponse.Result) result)
                            || !((ResultResponse.Result) result).getData().is(RoomNormalMultiliveUsers.Response.class)) {
                        return null;
                    }
                    List<LiveMultiModel> models = new ArrayList<>();
                    for (MultiliveUserOuterClass.MultiliveUser user : ((ResultResponse.Result) result).getData()
                            .unpack(RoomNormalMultiliveUsers.Response.class).getMultiliveUsersList()) {
                        LiveMultiModel model = new LiveMultiModel();
                        model.setUid(user.getUid());
                        model.setIndex(user.getIndex());
                        model.setVideoOn(user.getVideoFlag());
                        model.setVoiceOn(user.getVoiceFlag());
                        models.add(model);
                    }
                    return models;
                }, data -> callback.onResponse((List<LiveMultiModel>) data), error -> callback.onResponse(null));
    }

    /** The seats the room's messages report replace the engine's copy. */
    public void syncMultiUsers(List<MultiliveUserOuterClass.MultiliveUser> users, int scene) {
        // Replaced in place; a null list clears the copy.
        multiUsers.clear();
        if (users != null) {
            multiUsers.addAll(users);
        }
    }

    /** The users on the co-host seats, as last synced (4159). */
    public void fetchMultiAllowedUsers() {
        // A copy is posted, so the handler's list does not change on the next sync.
        postRoom(4159, new ArrayList<>(multiUsers));
    }

    /** A co-host's seat, closed: he leaves the seats (7051 with the reply). */
    public void closeMic(long roomId, Long uid) {
        // A null uid is sent as 0. The three leave paths differ only in uid and action type: 2
        // here, 1 for leaveMulti, 3 for exitMulti.
        multiOutAction(roomId, uid != null ? uid : 0L, 2);
    }

    /** The user himself leaves the co-host seats (7051). */
    public void leaveMulti(long roomId, String multiId) {
        multiOutAction(roomId, UserSession.getUid(), 1);
    }

    /** The user leaves the co-host session and the seats (7051). */
    public void exitMulti(long roomId, String multiId) {
        multiOutAction(roomId, UserSession.getUid(), 3);
    }

    private void multiOutAction(long roomId, long uid, int actionType) {
        RoomNormalMultiliveout.Request request = RoomNormalMultiliveout.Request.newBuilder()
                .setRoomId(roomId).setRid(uid).setActionType(actionType).build();
        // The raw Result goes out as 7051 in either case; only a parse-level failure posts null.
        roomRequest(request, APIConfigs.normalMultiliveStopUrl(), 7051, 7051, result -> result);
    }

    /** The turntable game invite of a co-host room (4093 with the code and the balance after it). */
    public void inviteTurntable(final RoomMultiliveTurntableInvite.Request request) {
        // The balance is read from AccountUtils when the reply is parsed, not taken from the reply
        // itself.
        roomRequest(request, APIConfigs.multiliveTurntableInviteUrl(), 4093, 4093,
                result -> new TurnTableInviteResult(request, result.getCode(), AccountUtils.getDiamondCount()));
    }

    public void joinTurntable(final TurnTableJoinRequest request) {
        roomRequest(request.getRequest(), APIConfigs.multiliveTurntableJoinUrl(), 4095, 4095,
                result -> new TurnTableJoinResult(request, result.getCode(), AccountUtils.getDiamondCount()));
    }

    /** Uses a backpack prop and plays its animation (4052). */
    public void usePropAnim(final GiftPropItem prop) {
        PackPropUse.Request.Builder builder = PackPropUse.Request.newBuilder();
        // Grid id and prop id are each set only when the item has them, so a prop with neither
        // sends an empty request.
        if (prop.getPackPropGrid() != null) {
            builder.setGridId(prop.getPackPropGrid().getGridId());
        }
        if (prop.getPropId() != null) {
            builder.setPropId(prop.getPropId());
        }
        // Code and prop are posted for any parsed reply; the server response is attached only on
        // success.
        roomRequest(builder.build(), APIConfigs.packPropUseUrl(), 4052, 4052, result -> {
            PackUseResponse response = new PackUseResponse();
            response.setCode(result.getCode());
            response.setProp(prop);
            if (isSuccess(result) && result.getData().is(PackPropUse.Response.class)) {
                response.setResponse(result.getData().unpack(PackPropUse.Response.class));
            }
            return response;
        });
    }

    /** Turns the room's message translation on or off (1063 with the new state). */
    public void translateAction(final MallTranslateAction.Request request) {
        roomRequest(request, APIConfigs.mallTranslateActionUrl(), 1063, 1063, result -> {
            TranslateState state = new TranslateState();
            state.setCode(result.getCode());
            state.setDone(true);
            // Enabled is true for a success with opType 1, or for a failure with another opType.
            // Examples: opType 1 succeeds gives true; opType 1 fails gives false; another opType
            // that succeeds gives false; one that fails gives true, so translation stays on.
            state.setEnabled(isSuccess(result) == (request.getOpType() == 1));
            return state;
        });
    }

    /** The play URL: the watch room builds the request with its M1 and asks the room engine (3010). */
    public void requestPlayUrl(boolean first, long roomId, long userId) {
        // The first request asks at once; later ones post the same empty message after 3000 ms.
        if (first) {
            postRoom(3010, null);
        } else {
            host.sendEmptyMessageDelayed(3010, 3000L);
        }
    }

    /** The room's online viewers, as the audience panel shows them (2084). */
    public void requestOnlineUser(final long roomId, Long uid, long authorUid) {
        // Silent on failure (failWhat 0); an unpack error inside userList also counts as a
        // failure.
        roomRequest(RoomCommonUserlist.Request.newBuilder().setRoomId(roomId).build(), APIConfigs.commonUserListUrl(), 2084, 0,
                result -> isSuccess(result) && result.getData().is(RoomCommonUserlist.Response.class)
                        ? userList(result, roomId).buildAudienceModels(roomId) : null);
    }

    /** The room backgrounds for the wallpaper picker of the more menu (4151 -> 4152); none when the request fails. */
    public void requestAnchorUserList() {
        // The message is posted in both cases, with an empty list when the call yields null, so
        // the handler always gets 4152.
        new LiveWallPaperDaoImpl(host.getContext()).getWallPaperList(list -> postRoom(4152, list != null ? list : new ArrayList<>()));
    }

    private static RoomUserListModel userList(ResultResponse.Result result, long roomId) throws Exception {
        RoomUserListModel model = new RoomUserListModel();
        model.setCode(result.getCode());
        model.setRoomId(roomId);
        model.setUserList(new ArrayList<>(result.getData().unpack(RoomCommonUserlist.Response.class).getUserListList()));
        return model;
    }

    /** The room's info again (4102), for the room the user is in. */
    public void requestRoomInfo() {
        requestRoomNormalInfo(RoomNormalInfoGet.Request.newBuilder().setRoomId(roomId()).build());
    }

    /** The sensitive words of the room's chat: stored in the local table, then the room reloads them (1041). */
    public void requestSensitiveWords(final boolean force) {
        // Without force, the request is skipped while the local table holds any words, so the
        // words are normally fetched only once.
        if (!force && DbHelper.getWritableSession().getLiveSensitiveWordDao().count() > 0) {
            return;
        }
        roomRequest(SensitiveWordsGet.Request.newBuilder().build(), APIConfigs.sensitiveWordsGetUrl(), 1041, 0, result -> {
            if (!isSuccess(result) || !result.getData().is(SensitiveWordsGet.Response.class)) {
                return null;
            }
            List<LiveSensitiveWord> words = new ArrayList<>();
            for (SensitiveWordsGet.Word word : result.getData().unpack(SensitiveWordsGet.Response.class).getWordsList()) {
                words.add(new LiveSensitiveWord(null, word.getWord(), word.getIden(), word.getStatus()));
            }
            // Runs inside the reply parser: the table is emptied, then refilled with insertInTx,
            // so a successful reply with no words leaves the table empty.
            LiveSensitiveWordDao dao = DbHelper.getWritableSession().getLiveSensitiveWordDao();
            dao.deleteAll();
            dao.insertInTx(words);
            return words;
        });
    }

    /** The room the engine serves: the one entered, else the room manager's. */
    private long roomId() {
        if (intoRoomInfo != null) {
            return intoRoomInfo.getRoomId();
        }
        // 0 when no room was entered and the host is not a BaseLiveManager; requests then send 0
        // as the room id.
        return host instanceof BaseLiveManager ? ((BaseLiveManager) host).getRoomId() : 0L;
    }

    /** A user's card in the room (4081): his room profile, with the event that asked for it. */
    public void requestProfileCard(final ChatMessageEvent event) {
        // Both the reply and the error post 4081, so the card always gets an answer; on error the
        // profile is null.
        new UserRepository(host.context).getChatRoomProfile(
                ChatRoomProfileGet.Request.newBuilder().setUid(event.getUid()).setRoomId(roomId()).build(),
                profile -> postRoom(4081, profileCard(event, profile)),
                error -> postRoom(4081, profileCard(event, null)));
    }

    private static ProfileCardInfo profileCard(ChatMessageEvent event, ProfileModel profile) {
        ProfileCardInfo info = new ProfileCardInfo();
        info.setRequest(event);
        info.setProfile(profile);
        // Without a profile the code is SC_SYSTEM_ERROR. Inviting is allowed only when a profile
        // exists and the card is for another user.
        info.setCode(profile != null ? profile.getCode() : ResultResponse.Code.SC_SYSTEM_ERROR);
        info.setInviteEnabled(profile != null && event.getUid() != UserSession.getUid());
        // ProfilePopup enables the card's reply, menu, gift and private-chat buttons only when this
        // reports hidden: they act on another user, not on the viewer himself.
        PermissionInfoModel actions = new PermissionInfoModel();
        actions.setHidden(event.getUid() != UserSession.getUid());
        info.setPermissionInfo(actions);
        return info;
    }

    /** The host answers a PK revenge (4118 with the request and the reply's code). */
    public void pkRevenge(final PkRevenge.Request request) {
        roomRequest(request, APIConfigs.pkRevengeOperateUrl(), 4118, 4118, result -> {
            PkRevengeResponse response = new PkRevengeResponse();
            response.setRequest(request);
            response.setCode(result.getCode());
            return response;
        });
    }

    // ---- the room's other requests (BaseLiveManager's handler cases name the reply message) ----

    /** Whether the user watches hidden (1062); the watch room starts visible. */
    private boolean invisible;
    /** The room's week-star ranking as last received (2067 redraws the top bar from it). */
    private RankingList.Response weekStar;
    /** A mic button request is on its way; resetJoinMic drops it. */
    private boolean joinMicPending;
    /** The users of the room's MDF list (2041). */
    private final List<Long> mdfUsers = new ArrayList<>();

    /** Watching offline again (the room is left or reconnects): no room entered, no chat login, no seats, no MDF users. */
    public void loadOfflineWatch() {
        // roomCover, invisible, weekStar and the chat controller are left as they are.
        intoRoomInfo = null;
        loginStatus = 0;
        multiUsers.clear();
        mdfUsers.clear();
        joinMicPending = false;
    }

    /** The user's VIP/fight state for the watching mode (2031, arg1 = the mode; mode 1 forwards it to the room). */
    public void updateWatchingMode(final int mode) {
        // mode travels in arg1 of both the reply and the error message; the error posts null as
        // the info.
        new UserAccountService(host.context).getUserVipInfo(UserVipInfo.Request.newBuilder().build(),
                (VipInfo info) -> host.sendMessage(host.obtainMessage(2031, mode, 0, info)),
                error -> host.sendMessage(host.obtainMessage(2031, mode, 0, null)));
    }

    /** The room's config for the scene (2011: BaseLiveManager.onRoomConfigReceived). */
    public void requestRoomSetting(int scene) {
        Logger.debug(logTag, "requestRoomSetting scene " + scene);
        // scene only appears in the log; the config is requested for the room from roomId().
        ConfigRequestHolder holder = new ConfigRequestHolder(true, ConfiginfoGet.Request.newBuilder().setRoomId(roomId()).build());
        roomApi().requestRoomConfig(holder, (RoomConfigInfoModel model) -> postRoom(2011, model), new ErrorCallback(host, "requestRoomSetting"));
    }

    /** The room's share: the server records it, the share panel gets the link (1023; null on failure). */
    public void requestShare(final LiveShare.Request request) {
        roomRequest(request, APIConfigs.liveShareUrl(), 1023, 1023, result -> {
            if (!isSuccess(result)) {
                return null;
            }
            LiveShareResponse share = new LiveShareResponse();
            // The link is built from the WEIXIN channel and the request's rid. The image is the
            // cover set by setRoomCover, and the title is added only while a room is entered.
            share.setUrl(APIConfigs.shareLinkUrl(PP_SHARE_CHANNEL.WEIXIN, PP_SHARE_CHANNEL.WEIXIN.toString(), String.valueOf(request.getRid())));
            share.setShareUrl(share.getUrl());
            share.setImageUrl(roomCover);
            if (intoRoomInfo != null) {
                share.setTitle(intoRoomInfo.getRoomTitle());
            }
            return share;
        });
    }

    /** The room's balloon game (its entry icon, 4148): the game's config as the main dialog takes it (4149; null when it failed). */
    public void requestBalloonConfig(long authorUid) {
        // Only the first prize pool is used; a null config or an empty pool list posts 4149 with
        // null. Buy settings are copied only when the pool has them, with the intro text going to
        // explain.
        new BalloonDaoImpl(host.context).getGameConfig(roomId(), authorUid, config -> {
            ActionCallback callback = null;
            if (config != null && config.getPrizePoolList() != null && !config.getPrizePoolList().isEmpty()) {
                BalloonPrizePoolModel pool = config.getPrizePoolList().get(0);
                callback = new ActionCallback();
                callback.broadcastMessages = config.getMsgList();
                callback.pokeConfigs = pool.getPokeConfigs();
                callback.prizePool = config;
                callback.authorUid = authorUid;
                if (pool.getBuyConfig() != null) {
                    callback.buyConfig = new ActionCallback.BuyConfig();
                    callback.buyConfig.buyurl = pool.getBuyConfig().getBuyurl();
                    callback.buyConfig.buytitle = pool.getBuyConfig().getBuytitle();
                    callback.buyConfig.sendurl = pool.getBuyConfig().getSendurl();
                    callback.buyConfig.sendtitle = pool.getBuyConfig().getSendtitle();
                    callback.buyConfig.explain = pool.getBuyConfig().getIntro();
                }
            }
            postRoom(4149, callback);
        });
    }

    public void setInvisible(Boolean invisible) {
        // null counts as visible.
        this.invisible = Boolean.TRUE.equals(invisible);
    }

    public boolean isInvisible() {
        return invisible;
    }

    /** The room's week-star (gift star) ranking, kept for the top bar (2067). */
    public void requestWeekStar(Long uid) {
        // Page 1 with size 1 asks for only the top entry of the star ranking, for the room from
        // roomId().
        RankingList.Request request = RankingList.Request.newBuilder().setRankType(RankListManager.RankType.STAR.toString())
                .setPage(1).setPageSize(1).setRoomId(roomId()).build();
        roomRequest(request, APIConfigs.rankingTopUrl(), 2067, 0, result -> {
            if (!isSuccess(result) || !result.getData().is(RankingList.Response.class)) {
                return null;
            }
            // Stored inside the parser so getWeekStar returns it; a failed request keeps the
            // previous ranking.
            weekStar = result.getData().unpack(RankingList.Response.class);
            return weekStar;
        });
    }

    public RankingList.Response getWeekStar() {
        return weekStar;
    }

    /** The show: the room's info is fetched again and the show answered with it (2004). */
    public void requestShow(final LiveShowModel model) {
        // The room-info reply serves only as a success check; the caller's model is posted back
        // unchanged.
        roomRequest(RoomNormalInfoGet.Request.newBuilder().setRoomId(roomId()).build(), APIConfigs.normalRoomInfoGetUrl(), 2004, 0,
                result -> isSuccess(result) ? model : null);
    }

    /** A paid translation of a room text (2008 with the text and the reply: code and diamonds left). */
    public void translate(final TranslationModel model) {
        // The reply and the caller's model go out together as 2008; errors only reach
        // ErrorCallback.
        roomApi().requestMessageTranslate(MessageTranslate.Request.newBuilder().build(),
                (MessageTranslateResult result) -> postRoom(2008, new TranslateResponse(model, result)),
                new ErrorCallback(host, "translate"));
    }

    /** Grabs a red packet (2021 with the grab's code; failures too, so the loading goes). */
    public void grabRedPacket(RedPacketGrabRequest request) {
        // The parser keeps only the code. A non-Result reply gives null, which grabResult turns
        // into SC_SYSTEM_ERROR, as it does for an error.
        HttpClientHelper.sendMessage(host.context, RedpacketNormalTake.Request.newBuilder().build(), APIConfigs.redPacketTakeUrl(),
                result -> result instanceof ResultResponse.Result ? ((ResultResponse.Result) result).getCode() : null,
                data -> postRoom(2021, grabResult((ResultResponse.Code) data)),
                error -> postRoom(2021, grabResult(null)));
    }

    private static RedPacketGrabResult grabResult(ResultResponse.Code code) {
        RedPacketGrabResult result = new RedPacketGrabResult();
        result.code = code != null ? code : ResultResponse.Code.SC_SYSTEM_ERROR;
        return result;
    }

    /** A label permission used on a user (2029 with the reply's code; null on failure). */
    public void submitAnswer(PermissionUseRequest request) {
        // Code, request and user name go out for any parsed reply; nextUseTime is added only on
        // success.
        roomRequest(request.getRequest(), APIConfigs.userLabelPermissionUseUrl(), 2029, 2029, result -> {
            AnswerResponse response = new AnswerResponse();
            response.setCode(result.getCode());
            response.setPermissionInfo(request.getRequest());
            response.setResultData(request.getUsername());
            if (isSuccess(result) && result.getData().is(UserLabelPermissionUse.Response.class)) {
                response.setNextUseTime(result.getData().unpack(UserLabelPermissionUse.Response.class).getNextUseTime());
            }
            return response;
        });
    }

    /** The co-host waiting list of the room: who applied for a seat, with the apply record id (2051). */
    public void requestWaitList(WaitListRequest request) {
        // The room comes from roomId(). Each applicant is kept with the id of its apply record.
        roomRequest(RoomApplyMultiliveList.Request.newBuilder().setRoomId(roomId()).build(), APIConfigs.normalApplyMultiliveListUrl(), 2051, 2051, result -> {
            MultiWaitListResponse response = new MultiWaitListResponse();
            response.setCode(result.getCode());
            if (isSuccess(result) && result.getData().is(RoomApplyMultiliveList.Response.class)) {
                List<MultiWaitUser> users = new ArrayList<>();
                for (RoomApplyMultiliveList.ApplyUser user : result.getData().unpack(RoomApplyMultiliveList.Response.class).getUsersList()) {
                    users.add(new MultiWaitUser(user.getApplyMultiLiveHisId(), user.getUser()));
                }
                response.setWaitUsers(users);
            }
            return response;
        });
    }

    /** The MDF users of the room the user watches: the anchor joins the list (2041). */
    public void requestMdfUser(Long uid) {
        // A null or already listed uid adds nothing, but the current list is posted as a copy
        // either way. Example: calls with 5, 5 and null post [5] three times.
        if (uid != null && !mdfUsers.contains(uid)) {
            mdfUsers.add(uid);
        }
        postRoom(2041, new ArrayList<>(mdfUsers));
    }

    /** Whether the user rides a car (has a mount in his garage): the top bar shows the car entry (2065). */
    public void checkCarUser(Long uid) {
        // A null uid ends here without a message. Otherwise 2065 carries the uid only when the
        // garage holds at least one mount, and failures are silent.
        if (uid == null) {
            return;
        }
        roomRequest(MallUserMountGarageList.Request.newBuilder().setUid(uid).build(), APIConfigs.userMountGarageListUrl(), 2065, 0,
                result -> isSuccess(result) && result.getData().is(MallUserMountGarageList.Response.class)
                        && result.getData().unpack(MallUserMountGarageList.Response.class).getGarageInfosCount() > 0 ? uid : null);
    }

    /** The PK state of the room (4079 with the reply's code; null on failure). */
    public void requestPkRoom(PkRoomRequest request) {
        // Asks for the PK info of the room from roomId(), and only the code is posted.
        roomRequest(PkInfoGet.Request.newBuilder().setZroomId(roomId()).build(), APIConfigs.pkInfoGetUrl(), 4079, 4079, result -> {
            PkRoomResponse response = new PkRoomResponse();
            response.setCode(result.getCode());
            return response;
        });
    }

    /** The mic button: the user applies for a co-host seat (4083 with the reply's code). */
    public void requestMicButton(MicButtonRequest request) {
        // Set before sending, so a resetJoinMic called in between causes the reply to be ignored.
        joinMicPending = true;
        roomApi().sendApply(RoomNormalApplyMultilive.Request.newBuilder().setRoomId(roomId()).build(), (MultiliveApplyResult result) -> {
            // A reply arriving after resetJoinMic is dropped without a message.
            if (!joinMicPending) {
                return;
            }
            joinMicPending = false;
            MicButtonResponse response = null;
            // A null parsed result posts 4083 with null, just as an error does.
            if (result != null) {
                response = new MicButtonResponse();
                response.setCode(result.getCode());
            }
            postRoom(4083, response);
        }, error -> {
            joinMicPending = false;
            postRoom(4083, null);
        });
    }

    /** Drops a mic button request still on its way: its reply is no longer shown. */
    public void resetJoinMic() {
        joinMicPending = false;
    }

    /** The co-host game's reward (4142 with the reply's code; null on failure). */
    public void rewardGame(RoomMultiliveGameReward.Request request) {
        roomRequest(request, APIConfigs.multiliveGameRewardUrl(), 4142, 4142, result -> {
            GameRewardResult reward = new GameRewardResult();
            reward.setCode(result.getCode());
            return reward;
        });
    }

    /** Receives the level reward the reward dialog asks for (7002 carries the level). */
    public void changePermission(final int level) {
        // The reply is only logged; no message goes to the handler.
        new ActivityBeanRepository(host.context).receiveLevel(level,
                (ActivityBeanReceiveResponse response) -> Logger.debug(logTag, "changePermission level " + level + " " + (response != null ? response.getCode() : null)),
                new ErrorCallback(host, "changePermission"));
    }

    /** The countdown of the user's props of the code (default: all) from the backpack's valid items (4050). */
    public void calculateMdf(final int propCode) {
        roomRequest(PackInfoValid.Request.newBuilder().build(), APIConfigs.packInfoValidUrl(), 4050, 0, result -> {
            if (!isSuccess(result) || !result.getData().is(PackInfoValid.Response.class)) {
                return null;
            }
            PackInfoValid.Response response = result.getData().unpack(PackInfoValid.Response.class);
            long expireTime = 0;
            for (com.ixdevex.uplive.proto.PackPropGridOuterClass.PackPropGrid grid : response.getPropGridsList()) {
                // The default code matches every grid; any other code counts only grids of that
                // prop. The latest expiry wins: grids ending at 100 and 250 give 250, and no match
                // leaves 0.
                if (propCode == MallPropCode.INSTANCE.getDefaultCode() || grid.getPropId() == propCode) {
                    expireTime = Math.max(expireTime, grid.getExpireTime());
                }
            }
            MdfTimerModel model = new MdfTimerModel();
            model.setPropCode(propCode);
            // The server's current time goes with the expiry, so the countdown can work from two
            // values on the server's clock.
            model.setCurrentTime(response.getCurrentTime());
            model.setExpireTime(expireTime);
            return model;
        });
    }

    /**
     * Invites a user onto the mic (co-host seat) of the room: a PK-room viewer's invite goes to the
     * server; the callback (when given) hears the reply, else a failed code reaches the room (10001).
     */
    public void inviteConference(boolean isAnchor, long uid, long roomId, long fromUid, int type, int gameFlag,
                                 final ResponseCallbacks.DataCallback<ResultResponse.Result> callback) {
        // A non-Result reply becomes null, and a callback then receives null.
        RoomNormalMultiliveInvite.Request request = RoomNormalMultiliveInvite.Request.newBuilder().setRoomId(roomId).setUid(uid)
                .setFromUid(fromUid).setType(type).setGameFlag(gameFlag).setIsAnchor(isAnchor).build();
        HttpClientHelper.sendMessage(host.context, request, APIConfigs.normalMultiliveeInviteUrl(),
                result -> result instanceof ResultResponse.Result ? result : null,
                data -> {
                    ResultResponse.Result result = (ResultResponse.Result) data;
                    // With a callback, the callback gets the reply whether it succeeded or failed.
                    // Without one, only a failed code reaches the room, as 10001, and a success
                    // stays silent.
                    if (callback != null) {
                        callback.onData(result);
                    } else if (result != null && !isSuccess(result)) {
                        postRoom(10001, result.getCode());
                    }
                }, new ErrorCallback(host, "inviteConference"));
    }
}
