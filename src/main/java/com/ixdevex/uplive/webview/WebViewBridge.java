/*
 * Native side of a WebView bridge: each public handler takes the page's raw request JSON, passes
 * its "receive" key to helper.markReceived, acts natively (navigation, sharing, gifts, IM
 * messages, purchases, picture upload, game cache) and answers through helper.callJs using the
 * request's "jsCallback" name. Flows that finish later keep state in fields between the request
 * and the Handler message or callback carrying the result: callback names, the pending order id
 * and product id, and the picture request in uploadParams. Database reads, chat-user lookup and
 * mount parsing run on TaskScheduler's background thread and post their results back to the main
 * thread. The picture flow runs pickImage or checkCameraPermission, then camera or crop, then
 * uploadPicture, onUploadFinished and sendPictureResult, which answers once and clears
 * uploadParams.
 */
package com.ixdevex.uplive.webview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.aig.ludoup.R;
import com.android.billingclient.api.Purchase;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse;
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel;
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.chat.dao.UserApi;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.chat.model.event.UserInfoUpdateEvent;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.main.game.GameLiveListActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.home.MainManager;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.H5GTOGiftModel;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ErrorCallback;
import com.ixdevex.uplive.profile.engine.MallRechargeEngine;
import com.ixdevex.uplive.profile.ui.BindWeChatActivity;
import com.ixdevex.uplive.profile.ui.CropActivity;
import com.ixdevex.uplive.profile.ui.MyPackActivity;
import com.ixdevex.uplive.profile.ui.PkRankHistoryActivity;
import com.ixdevex.uplive.profile.ui.RankActivity;
import com.ixdevex.uplive.profile.ui.VipSettingsActivity;
import com.ixdevex.uplive.profile.ui.WithdrawRecordsActivity;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.record.record.RecordActivity;
import com.ixdevex.uplive.settings.ui.BindAccountActivity;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.utils.Uploader;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityBeanApi;
import unnamed.ActivityBeanRepository;
import unnamed.ActivityLauncher;
import unnamed.LiveManager;
import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.AppFlags;
import unnamed.AuthenticationUtilKt;
import unnamed.CheckinDiamondSwitchRequest;
import unnamed.CheckinSwitchApi;
import unnamed.CloseWebEvent;
import unnamed.ComWebViewManager;
import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.GameCommandHandler;
import unnamed.GiftLabelEvent;
import unnamed.GiftSendResponse;
import unnamed.GtoGiftEvent;
import unnamed.HttpResUtils;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.LiveJumper;
import unnamed.Logger;
import unnamed.LoginResult;
import unnamed.MainRefreshEvent;
import unnamed.MainTabEvent;
import unnamed.MallApi;
import unnamed.MallNetRequester;
import unnamed.Navigator;
import unnamed.OrderInfo;
import unnamed.PayData;
import unnamed.NetworkUtils;
import unnamed.PermissionInfo;
import unnamed.RequestConfig;
import unnamed.ShareCallback;
import unnamed.ShareState;
import unnamed.SafeStringFormatter;
import unnamed.SuccessEvent;
import unnamed.SystemUserFactory;
import unnamed.UploadResponse;
import unnamed.UserInfoParser;
import unnamed.UserInfoSource;
import unnamed.UserPreferences;
import unnamed.ValueHolder;
import unnamed.WebViewTypeEvent;

/**
 * Extends the mall recharge engine, so the purchase steps it calls (requestRechargePackage,
 * payWithInApp, the validate methods, sendWhat and sendWhatObj) and the host field come from that
 * base. As its own upload callback, it gets image uploads back through onUploadFinished.
 */
public class WebViewBridge extends MallRechargeEngine implements Uploader.UploadCallback {
    /**
     * Created lazily by the first sendGift call and reused for every later gift.
     */
    private MallApi giftSender;
    /**
     * Holds a product id, not a count: startPurchase parses it from params.productId and
     * handleOrderInfo copies it from a stored order. onPurchaseResult then passes it to
     * validatePurchaseData.
     */
    private int quantity;
    /**
     * jsCallback name of the purchase request, set by startPurchase and handleOrderInfo and
     * answered by sendPurchaseCallback. It stays set until the next purchase request replaces it.
     */
    private String purchaseCallback;
    /**
     * Order being paid: written by onOrderCompleted and handleOrderInfo. onPurchaseResult takes
     * the id from PayData only while this field is empty.
     */
    private String orderId;

    /**
     * Parallel to shareChannelNamesArr: findShareChannel fills both lazily, and the name at index
     * i maps to the channel at the same index.
     */
    private PP_SHARE_CHANNEL[] shareChannels;
    private String[] shareChannelNamesArr;
    /**
     * Raw JSON of the picture request in progress. startCropPhoto passes it on as extraData,
     * uploadPicture reads its "type" and needs it to be set, and sendPictureResult takes the
     * jsCallback from it and then nulls it.
     */
    private String uploadParams;
    /**
     * Built lazily inside the openChat background task, only when the chat partner is neither a
     * system user nor in the local user table.
     */
    private UserInfoSource userInfoRepo;
    /**
     * Set by the openGuard navigation case only when the request carries a jsCallback, so an older
     * name survives a request without one. Read by sendGuardCallback.
     */
    private String guardCallback;
    private CheckinSwitchApi checkinRepo;
    /**
     * Saved by loadLevelConfig and sent with message 6004 after buyActivityPrivilege succeeds.
     * taskCallback does the same for loadTaskConfig and receiveActivityBean.
     */
    private String levelCallback;
    private String taskCallback;
    private ActivityBeanApi activityBeanRepo = null;
    /**
     * Saved by bindAccountOrLogin so that sendLoginCallback can answer the page once a guest has
     * bound an account.
     */
    private String loginCallback;
    /**
     * Shared H5NativeActions instance, created on first use by openCustomPage, sendRoomEvent,
     * loadWebViewCache or onPayMessage.
     */
    private H5NativeActions webHelper;
    /**
     * Saved by the carmallUseBill case. replyCarmallResult reads it and then resets it to an empty
     * string.
     */
    private String carmallCallback;
    /**
     * Saved by the pay navigation case and also put into the recharge page's bundle. onPayMessage
     * falls back to the message payload only while it is empty.
     */
    private String payCallback;

    /**
     * The host is handed to MallRechargeEngine, and every handler here reaches the context, the
     * Handler and the loading and alert UI through that stored reference.
     */
    public WebViewBridge(LiveManager host) {
        super(host);
    }

    /**
     * 回到首页并发送切换Tab事件
     * @param event 首页Tab事件
     */
    private void openMainActivity(MainTabEvent event) {
        // CLEAR_TOP removes any activities above an existing MainActivity instead of stacking a
        // new one. NEW_TASK lets the start work from the host's context. The tab event is posted
        // only after the start request.
        Intent intent = new Intent(host.getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.getContext().startActivity(intent);
        EventBusUtils.post(event);
    }

    /**
     * 在主线程回调H5，告知本地是否没有未完成的订单
     */
    private void sendPurchaseResult(String requestJson, H5WebViewHelper helper, List<OrderInfo> orders) {
        // The callback runs later through postToMain, and by then the page's activity may be
        // finishing. In that case the page is never answered.
        if (host != null && host.getContext() != null && !host.getContext().isFinishing()) {
            try {
                // A request without "receive" or "jsCallback" makes getAsString throw on null. The
                // exception is printed and the page gets no answer.
                JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
                String receiveKey = requestObj.get("receive").getAsString();
                if (!TextUtils.isEmpty(receiveKey)) {
                    helper.markReceived(receiveKey);
                }
                String jsCallback = requestObj.get("jsCallback").getAsString();
                if (!TextUtils.isEmpty(jsCallback)) {
                    JsonObject args = new JsonObject();
                    // passed is 1 when there is no pending order: a null list (including a failed
                    // database read), an empty list, or a null first entry. One stored order gives
                    // passed 0.
                    args.addProperty("passed", orders == null || orders.isEmpty() || orders.get(0) == null ? 1 : 0);
                    helper.callJs(jsCallback, args);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the background thread scheduled by queryPurchaseStatus. The database read happens
     * there, and only the reply to the page is posted to the main thread.
     */
    private void sendPurchaseResultAsync(String requestJson, H5WebViewHelper helper) {
        List<OrderInfo> orders = loadOrderInfos();
        TaskScheduler.getInstance().postToMain(() -> sendPurchaseResult(requestJson, helper, orders));
    }

    /**
     * 在主线程取出第一条未完成订单并重新校验
     */
    private void handleOrderInfo(String requestJson, H5WebViewHelper helper, List<OrderInfo> orders) {
        // Same liveness guard as sendPurchaseResult, because this also runs from a postToMain task
        // after a background database read.
        if (host != null && host.getContext() != null && !host.getContext().isFinishing()) {
            try {
                JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
                String receiveKey = requestObj.get("receive").getAsString();
                if (!TextUtils.isEmpty(receiveKey)) {
                    helper.markReceived(receiveKey);
                }
                // Only the first stored order is retried. Its id, its product id and the request's
                // jsCallback are stored in fields before validateOrderInfo, so the later purchase
                // callbacks can use them. A null list skips the retry.
                if (orders != null && orders.get(0) != null) {
                    OrderInfo orderInfo = orders.get(0);
                    this.orderId = orderInfo.getOrderId();
                    quantity = orderInfo.getProductId();
                    purchaseCallback = requestObj.get("jsCallback").getAsString();
                    validateOrderInfo(orderInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on the background thread from queryOrderInfo. The orders are loaded there and the
     * retry is posted to the main thread.
     */
    private void handleOrderInfoAsync(String requestJson, H5WebViewHelper helper) {
        List<OrderInfo> orders = loadOrderInfos();
        TaskScheduler.getInstance().postToMain(() -> handleOrderInfo(requestJson, helper, orders));
    }

    /**
     * Called by MallNetRequester when the server answers. A success code also records the gift as
     * a local chat message with the receiver, and any other code only reports success false.
     */
    private void onGiftSent(int giftId, int count, int toUid, JsonObject params, H5WebViewHelper helper, GiftSendResponse response) {
        host.dismissLoading();
        boolean success = true;
        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            // The message records a single non-continuous gift: the count goes into both
            // numContinuous and giftAmount, and the gift name is left empty.
            IMMsgContent.MsgGift gift = IMMsgContent.MsgGift.newBuilder().setGiftId(giftId).setNumContinuous(count).setGiftAmount(count).setIsContinuous(false).setGiftName("").build();
            ChatModel message = (ChatModel) new BaseChatModel.Builder(host.getContext())
                    .setMsgType(0)
                    .setChatWithUid(toUid)
                    .setFormat(8)
                    .setMessage(gift)
                    .build();
            message.setSendResult(1);
            message.setL2(1L);
            ImMessageSender.sendChatModel(host.getContext(), message);
        } else {
            success = false;
        }
        String jsCallback = params.get("jsCallback").getAsString();
        JsonObject args = new JsonObject();
        args.addProperty("success", success);
        helper.callJs(jsCallback, args);
    }

    /**
     * Network or transport failure: the loading shown by sendGift is dismissed and the page gets
     * success false, whatever the error object holds.
     */
    private void onGiftSendFailed(JsonObject params, H5WebViewHelper helper, Object error) {
        host.dismissLoading();
        String jsCallback = params.get("jsCallback").getAsString();
        JsonObject args = new JsonObject();
        args.addProperty("success", false);
        helper.callJs(jsCallback, args);
    }

    /**
     * Converts one platform's share block into a LiveShareResponse keyed by channel. url fills
     * both url and shareUrl, desc fills both desc and content, and imageUrl goes into the pair's
     * second slot.
     */
    private void putShareData(JsonObject shareData, Map<PP_SHARE_CHANNEL, Pair<LiveShareResponse, String>> shareChannelDatas,
            PP_SHARE_CHANNEL channel) {
        // shareToPlatforms passes null for any platform the page left out, and that channel is
        // then simply missing from the map.
        if (shareData == null) {
            return;
        }
        LiveShareResponse response = new LiveShareResponse();
        // A supplied block missing title, url, desc or imageUrl throws here. shareToPlatforms
        // catches the exception, so the map is never sent.
        response.setTitle(shareData.get("title").getAsString());
        response.setUrl(shareData.get("url").getAsString());
        response.setShareUrl(shareData.get("url").getAsString());
        response.setDesc(shareData.get("desc").getAsString());
        response.setContent(shareData.get("desc").getAsString());
        shareChannelDatas.put(channel, Pair.create(response, shareData.get("imageUrl").getAsString()));
    }

    /**
     * 依次检查相机与存储权限，均已授予时打开相机
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    private void requestCameraPermission(H5WebViewHelper helper, String requestJson) {
        // Saved before any permission check so that the later camera, crop and upload steps still
        // have the request's type and jsCallback after a permission prompt.
        this.uploadParams = requestJson;
        // Only one permission is asked for per call. While the camera is missing, storage is not
        // checked, and when both are granted the camera opens at once.
        if (ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(host.getContext(), new String[]{Manifest.permission.CAMERA}, 679);
        } else if (ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(host.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 680);
        } else {
            openCameraCapture(helper);
        }
    }

    /**
     * Reads every stored OrderInfo row on the calling thread. Any failure, including an
     * unavailable session, becomes null, which the purchase handlers treat as having no orders.
     */
    private List<OrderInfo> loadOrderInfos() {
        try {
            return DbHelper.getSession(host.getContext()).getOrderInfoDao().loadAll();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据H5传入的渠道名查找对应的分享渠道
     * @param shareType 渠道名
     * @return 分享渠道，找不到时返回null
     */
    private PP_SHARE_CHANNEL findShareChannel(String shareType) {
        // Null, empty and whitespace-only names all return null before the tables are built.
        if (!TextUtils.isEmpty(shareType) && !TextUtils.isEmpty(shareType.trim())) {
            if (shareChannelNamesArr == null || shareChannelNamesArr.length == 0) {
                // Both tables have 13 entries in matching order, so for example "fb" sits at index
                // 5 and maps to FACEBOOK, and "friends" at index 12 maps to the in-app IM channel.
                shareChannelNamesArr = new String[]{"qq", "qzone", "wechat_friends", "wechat_circle", "sina", "fb", "tw", "messenger",
                        "whatsapp", "ins", "line", "kakao", "friends"};
            }
            for (int i = 0; i < shareChannelNamesArr.length; i++) {
                // Matching is exact and case-sensitive: "FB" or " fb" finds nothing, and the
                // method returns null.
                if (shareChannelNamesArr[i].equals(shareType)) {
                    if (shareChannels == null || shareChannels.length == 0) {
                        shareChannels = new PP_SHARE_CHANNEL[]{PP_SHARE_CHANNEL.QQ, PP_SHARE_CHANNEL.QZONE,
                                PP_SHARE_CHANNEL.WEIXIN, PP_SHARE_CHANNEL.WEIXIN_CIRCLE, PP_SHARE_CHANNEL.SINA,
                                PP_SHARE_CHANNEL.FACEBOOK, PP_SHARE_CHANNEL.TWITTER, PP_SHARE_CHANNEL.MESSENGER,
                                PP_SHARE_CHANNEL.WHATSAPP, PP_SHARE_CHANNEL.INS, PP_SHARE_CHANNEL.LINE,
                                PP_SHARE_CHANNEL.KAKAO, PP_SHARE_CHANNEL.IM};
                    }
                    return shareChannels[i];
                }
            }
            return null;
        }
        return null;
    }

    private void notifyTaskCallback() {
        // Sends what 6004 with the task page's callback name. notifyLevelCallback sends the same
        // what with levelCallback, so only the payload tells the two apart.
        sendWhatObj(6004, taskCallback);
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Adding a separator to
     * the base keeps a sibling such as "gameX/a" from matching "game", and the directory itself
     * never counts as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
    private void notifyLevelCallback() {
        sendWhatObj(6004, levelCallback);
    }
    
    /**
     * 处理H5页面跳转请求，根据action key调用不同的Native页面
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void handleNavigation(final H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String key = requestObj.get("key").getAsString();
            // Both "key" and "receive" are required: without them getAsString throws before the
            // switch. "extend" may be absent, and the cases that read it then throw inside the
            // try.
            String receiveKey = requestObj.get("receive").getAsString();
            JsonObject extendObj = (JsonObject) requestObj.get("extend");
            switch (key) {
                case "profile":
                    //用户资料卡
                    helper.markReceived(receiveKey);
                    long uid = extendObj.get("uid").getAsLong();
                    // tab defaults to 0 when extend has none. A uid of 0 or below acknowledges the
                    // request but opens nothing.
                    int profileType = extendObj.has("tab") ? extendObj.get("tab").getAsInt() : 0;
                    if (uid > 0) {
                        Navigator.openUserProfile(host.context, uid, 0, profileType);
                    }
                    break;
                case "leagueDetail":
                    //联盟详情页
                    helper.markReceived(receiveKey);
                    Navigator.openMembershipPage(host.getContext());
                    break;
                case "pay":
                    //充值
                    helper.markReceived(receiveKey);
                    payCallback = requestObj.get("jsCallback").getAsString();
                    Bundle payBundle = new Bundle();
                    payBundle.putBoolean("isH5", true);
                    payBundle.putString("jsCallback", payCallback == null ? "" : payCallback);
                    Navigator.openRecharge(host.context, ClientReporter.Companion.getFromH5(), payBundle);
                    break;
                case "room":
                    //直播间
                    helper.markReceived(receiveKey);
                    // When the page sits inside a live room hosted by the current user, the
                    // request is acknowledged and the method returns, so the broadcaster cannot
                    // open a room from their own session.
                    if (helper.getLiveUid() != 0 && helper.getLiveUid() == UserPreferences.getUserId()) {
                        return;
                    } else {
                        LiveListModel listModel = new LiveListModel();
                        listModel.setRoomId(extendObj.get("roomid").getAsLong());
                        listModel.setUid(extendObj.get("uid").getAsLong());
                        Navigator.openLiveRoom(host.context, listModel);
                    }
                    break;
                case "starank":
                case "hostrank":
                case "wealthrank":
                    //排行榜
                    helper.markReceived(receiveKey);
                    Bundle bundle2 = new Bundle();
                    // The case key itself (starank, hostrank or wealthrank) is handed to
                    // RankActivity, so the one page serves all three boards.
                    bundle2.putString("key", key);
                    Navigator.openPage(host.context, RankActivity.class, bundle2);
                    break;
                case "hotbyarea":
                    //按国家查看热门直播
                    helper.markReceived(receiveKey);
                    LanguageLabelModel countryModel = new LanguageLabelModel();
                    countryModel.setKey(extendObj.get("countryCode").getAsString());
                    countryModel.setLabelType(LanguageLabelModel.LabelType.COUNTRY);
                    Navigator.openPageWithExtra(host.getContext(), HotCountryLiveListActivity.class, "language", countryModel);
                    break;
                case "readyToLive":
                    //准备开播，先判断权限，然后开启直播
                    Analytics.trackEvent("click_stream_h5");
                    helper.markReceived(receiveKey);
                    // This is the one case that allows a missing extend object: autoplay then
                    // defaults to false.
                    boolean isAutoPlay = extendObj != null && extendObj.has("autoplay") ? extendObj.get("autoplay").getAsBoolean() : false;
                    openLiveWithAutoPlay(isAutoPlay);
                    break;
                case "pack":
                    //我的礼物
                    helper.markReceived(receiveKey);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("expired", false);
                    Navigator.openPage(host.getContext(), MyPackActivity.class, bundle);
                    break;
                case "readyToShortVideo":
                    //带话题录制短视频
                    if (Build.VERSION.SDK_INT >= 18 && extendObj.has("topicId")) {
                        DynamicTopicOuterClass.DynamicTopic topic = DynamicTopicOuterClass.DynamicTopic.newBuilder()
                                .setTopicId(extendObj.get("topicId").getAsLong())
                                .setTopicName(extendObj.get("topicName").getAsString()).build();
                        helper.markReceived(receiveKey);
                        Bundle topicBundle = new Bundle();
                        topicBundle.putSerializable("KEY_TOPIC", topic);
                        Navigator.openPage(host.getContext(), RecordActivity.class, topicBundle);
                    }
                    break;
                case "dynamic":
                    //点击某一条动态
                    helper.markReceived(receiveKey);
                    // The single "rid" value fills both rid and dynamicId of the feed model, and
                    // from is set to 3.
                    long dynamicId = extendObj.get("rid").getAsLong();
                    FeedInfoModel feedInfoModel = new FeedInfoModel();
                    feedInfoModel.setRid(dynamicId);
                    feedInfoModel.setDynamicId(dynamicId);
                    feedInfoModel.setFrom(3);
                    Navigator.openPageWithExtra(host.getContext(), VideoDetailActivity.class, "feedinfo", feedInfoModel);
                    break;
                case "carmall":
                    helper.markReceived(receiveKey);
                    // FerrariActivity has three entry points: tab 0 for the car mall, tab 1 for
                    // owned cars, and buyType 1 for carmallUseBill, which also keeps the
                    // jsCallback for replyCarmallResult.
                    Bundle carBundle = new Bundle();
                    carBundle.putInt("tab", 0);
                    Navigator.openPage(host.getContext(), FerrariActivity.class, carBundle);
                    break;
                case "mycar":
                    helper.markReceived(receiveKey);
                    Bundle mycarBundle = new Bundle();
                    mycarBundle.putInt("tab", 1);
                    Navigator.openPage(host.getContext(), FerrariActivity.class, mycarBundle);
                    break;
                case "carmallUseBill":
                    carmallCallback = (String) requestObj.get("jsCallback").getAsString();
                    helper.markReceived(receiveKey);
                    Bundle buycarBundle = new Bundle();
                    buycarBundle.putInt("buyType", 1);
                    Navigator.openPage(host.getContext(), FerrariActivity.class, buycarBundle);
                    break;
                case "openGuard":
                    //打开守护榜
                    helper.markReceived(receiveKey);
                    // Both uid and roomid are read before the uid check, so a missing roomid fails
                    // the request even when the uid would open nothing.
                    long guardUid = extendObj.get("uid").getAsLong();
                    long roomId = extendObj.get("roomid").getAsLong();
                    if (requestObj.has("jsCallback")) {
                        guardCallback = (String) requestObj.get("jsCallback").getAsString();
                    }
                    if (guardUid > 0) {
                        helper.openGuardRoom(guardUid, roomId);
                    }
                    break;
                case "vipPrivilegesSetting":
                    //VIP特权设置
                    helper.markReceived(receiveKey);
                    ActivityLauncher.launch(host.context, VipSettingsActivity.class);

                    break;
                case "vipPrivileges":
                    //VIP特权教程
                    helper.markReceived(receiveKey);
                    Navigator.openUrl(host.getContext(), APIConfigs.vipPrivilegesDocUrl());
                    break;
                case "openChat":
                    //打开聊天会话
                    helper.markReceived(receiveKey);
                    final long chatId = extendObj.get("uid").getAsLong();
                    // The local database lookup runs off the main thread. Opening the chat is
                    // posted back to the main thread with whatever UserInfo was found.
                    TaskScheduler.getInstance().postToBackground(new Runnable() {
                        @Override
                        public void run() {

                            if (chatId > 0) {
                                UserInfo userInfo;
                                // System uids get a built-in user. Others are loaded from the
                                // local user table, and when that has no row a batch request
                                // fetches the profile while the chat opens with a bare UserInfo
                                // holding only the uid.
                                if (SystemUserFactory.isSystemUid(chatId)) {
                                    userInfo = SystemUserFactory.createSystemUser(host.getContext(), chatId);
                                } else {
                                    userInfo = DaoManager.getInstance(host.getContext()).getSession2().getUserInfoDao().load(chatId);
                                    if (userInfo == null) {
                                        if (userInfoRepo == null) {
                                            userInfoRepo = new UserApi(host.getContext());
                                        }
                                        BatchUserinfoGet.Request request = BatchUserinfoGet.Request.newBuilder().addUids(chatId).build();
                                        userInfoRepo.requestUserInfo(request, new DataCallback<UserInfoResponse>() {
                                            @Override
                                            public void onData(UserInfoResponse data) {
                                                if (data != null && data.getUserInfoList().size() > 0) {
                                                    // The fetched profile is broadcast as a
                                                    // UserInfoUpdateEvent rather than handed to the chat
                                                    // screen, which is already opening by then.
                                                    EventBusUtils.post(new UserInfoUpdateEvent((UserInfo) data.getUserInfoList().get(0)));
                                                }
                                            }
                                        }, new ErrorCallback() {
                                            @Override
                                            public void onError(Object data) {
                                                Logger.logDebug("请求UserInfo出错");
                                            }
                                        });
                                        userInfo = new UserInfo();
                                        userInfo.setUid(chatId);
                                    }
                                }
                                final UserInfo info = userInfo;
                                TaskScheduler.getInstance().postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        Navigator.openChatUser(host.getContext(), info);
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "goPKRank":
                    helper.markReceived(receiveKey);
                    if (extendObj.has("tab")) {
                        String tabstr = extendObj.get("tab").getAsString();
                        // The isEmpty check comes first because TextUtils.isDigitsOnly("") returns
                        // true. A digit string too long for an int still makes parseInt throw,
                        // which is logged and opens nothing.
                        if (!TextUtils.isEmpty(tabstr) && TextUtils.isDigitsOnly(tabstr)) {
                            Navigator.openPkRankTab(host.getContext(), Integer.parseInt(tabstr));
                        } else {
                            Navigator.openPkRank(host.getContext());
                        }
                    } else {
                        Navigator.openPkRank(host.getContext());
                    }
                    break;
                case "goPKProfile":
                    helper.markReceived(receiveKey);
                    ActivityLauncher.launch(host.getContext(), PkRankHistoryActivity.class);
                    break;
                case "hotList":
                    //热门列表
                    helper.markReceived(receiveKey);
                    // Each list shortcut brings MainActivity forward and posts a MainTabEvent. The
                    // arguments are passed through unchanged, for example (2, 13, publish) for
                    // goFeedPlaza with publish defaulting to 0.
                    openMainActivity(new MainTabEvent(0));
                    break;
                case "followList":
                    //关注列表
                    helper.markReceived(receiveKey);
                    MainTabEvent followEvent = new MainTabEvent(2, 14);
                    openMainActivity(followEvent);
                    break;
                case "findList":
                    //发现列表
                    helper.markReceived(receiveKey);
                    MainTabEvent findEvent = new MainTabEvent(1, 3);
                    openMainActivity(findEvent);
                    break;
                case "goFeedPlaza":
                    //关注列表中的去广场
                    helper.markReceived(receiveKey);
                    int needUpdateFollowType = extendObj.has("publish") ? extendObj.get("publish").getAsInt() : 0;
                    MainTabEvent feedPlazaEvent = new MainTabEvent(2, 13, needUpdateFollowType);
                    openMainActivity(feedPlazaEvent);
                    break;
                case "goGameLivingLabel":
                    //点击游戏类型
                    helper.markReceived(receiveKey);
                    String labelIdStr = extendObj.get("labelId").getAsString();
                    if (TextUtils.isEmpty(labelIdStr) || !TextUtils.isDigitsOnly(labelIdStr)) {
                        //防止服务器下发的数据不对， NumberFormatException异常
                        ActivityLauncher.launch(host.getContext(), GameLiveListActivity.class);
                    } else {
                        int labelId = Integer.parseInt(labelIdStr);
                        LanguageLabelModel labelModel = new LanguageLabelModel();
                        labelModel.setLabelId(labelId);
                        Navigator.openPageWithExtra(host.getContext(), GameLiveListActivity.class, "language", labelModel);
                    }
                    break;
                case "goGameLivingList":
                    //查看所有游戏直播间
                    helper.markReceived(receiveKey);
                    Navigator.openPageWithExtra(host.getContext(), GameLiveListActivity.class, "language", new LanguageLabelModel());
                    break;
                case "refreshBeans":
                    helper.markReceived(receiveKey);
                    // The page's bean count is written straight into the lucky-coins preference
                    // without a server round trip.
                    long beans = extendObj.get("beans").getAsLong();
                    UserPreferences.setLuckyCoins(beans);
                    break;
                case "openCheckin":
                    helper.markReceived(receiveKey);
                    ActivityLauncher.launch(host.getContext(), CheckinActivity.class);
                    break;
                case "subscribeMembership":
                    helper.markReceived(receiveKey);
                    Navigator.openMembershipPage(host.getContext());
                    break;
                case "bindAccount":
                    //绑定账户
                    helper.markReceived(receiveKey);
                    ActivityLauncher.launch(host.getContext(), BindAccountActivity.class);
                    break;
                case "goFamily":
                    // Unlike the other cases, goFamily and goHotLiveRoom do not pass the receive
                    // key to markReceived.
                    Navigator.openFamily(host.getContext());
                    break;
                case "goHotLiveRoom":
                    // index is required, and funcCode defaults to -1 when absent.
                    int regionId = extendObj.get("index").getAsInt();
                    int tabId = extendObj.has("funcCode") ? extendObj.get("funcCode").getAsInt() : -1;
                    Navigator.openHotLive(host.getContext(), regionId, tabId);
                    break;
                case "authentication":
                    //实名认证
                    helper.markReceived(receiveKey);
                    AuthenticationUtilKt.openAuthentication(host.getContext());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 检查开播所需权限，满足后进入开播页
     * @param autoplay 是否自动播放
     */
    private void openLiveWithAutoPlay(boolean autoplay) {
        // A null result ends the flow silently. A non-empty permission list routes through
        // RequestPermissionActivity, a message is shown as an alert, and only with neither does
        // the live show open.
        PermissionInfo permissionInfo = NetworkUtils.checkLivePermissions(host.getContext());
        if (permissionInfo == null) {
            return;
        }
        if (ListUtils.isNotEmpty(permissionInfo.getPermissions())) {
            Bundle bundle = new Bundle();
            String[] permissions = new String[permissionInfo.getPermissions().size()];
            for (int i = 0; i < permissionInfo.getPermissions().size(); i++) {
                permissions[i] = (String) permissionInfo.getPermissions().get(i);
            }
            bundle.putStringArray("permissionCode", permissions);
            // The tag is "webgotolive", with "autoPlay" appended when autoplay is set.
            // startLiveWithTag later looks for that suffix to restore the flag.
            bundle.putString("from_tag", "webgotolive" + (autoplay ? "autoPlay" : ""));
            Navigator.openPage(host.context, RequestPermissionActivity.class, bundle);
            return;
        }
        if (!TextUtils.isEmpty(permissionInfo.getMessage())) {
            host.showAlert(permissionInfo.getMessage());
            return;
        }
        // The room id comes from the current activity's intent and is narrowed to int.
        LiveJumper.jumpToLiveShow(host.getContext(), (int) LiveBaseUtil.getRoomId(host.getContext().getIntent()), autoplay, 1);
    }

    /**
     * 使用已有的分享数据发起分享，数据为空时回调失败
     */
    public static void shareLiveResponse(LiveManager host, PP_SHARE_CHANNEL channel, LiveShareResponse response, String imageUrl, ShareCallback callback) {
        // Static helper: shares with the response's title, desc and shareUrl plus the given image.
        // A null response reports "not support" through the callback instead of sharing.
        if (response != null && !TextUtils.isEmpty(response.toString())) {
            LiveBaseUtil.share(host, channel, response.getTitle(), response.getDesc(), response.getShareUrl(), imageUrl, "", callback);
            return;
        }
        callback.onError(channel, new Throwable("not support"));
    }

    /**
     * 根据H5传入的分享数据发起分享，站内分享通过Handler消息处理
     */
    private void shareWithJsonPayload(PP_SHARE_CHANNEL channel, JsonObject shareData, ShareCallback callback) {
        // The null check guards shareToChannel, where "platform" may resolve to no object. Once
        // the data exists, title, desc, url and imageUrl must all be present or get throws.
        if (shareData != null && !TextUtils.isEmpty(shareData.toString())) {
            // An empty title or desc falls back to the app name, so a blank share card still shows
            // text.
            String title = TextUtils.isEmpty(shareData.get("title").getAsString()) ? host.getString(R.string.app_name)
                    : shareData.get("title").getAsString();
            String desc = TextUtils.isEmpty(shareData.get("desc").getAsString()) ? host.getString(R.string.app_name)
                    : shareData.get("desc").getAsString();
            String url = shareData.get("url").getAsString();
            String imageUrl = shareData.get("imageUrl").getAsString();
            // The in-app IM channel is not handed to LiveBaseUtil.share. A LiveShareResponse
            // carrying the callback is sent to the host's Handler as message 51010, and that
            // handler reports the outcome.
            if (PP_SHARE_CHANNEL.IM == channel) {
                LiveShareResponse response = new LiveShareResponse();
                response.setUrl(url);
                response.setTitle(title);
                response.setContent(desc);
                response.setImageUrl(imageUrl);
                response.setShareType(7);
                response.setGotoType(3);
                // The body is built by string concatenation, so url abc becomes {"url":"abc"}.
                response.setBizBody("{\"url\":\"" + url + "\"}");
                response.fromH5 = 1;
                response.setShareCallback(callback);
                host.sendMessage(host.obtainMessage(51010, response));
            } else {
                LiveBaseUtil.share(host, channel, title, desc, url, imageUrl, "", callback);
            }
            return;
        }
        callback.onError(channel, new Throwable("not support"));
    }
    
    /**
     * 处理H5页面通用URL打开请求
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void openUrlPage(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // A missing or empty url is acknowledged but opens nothing.
            String url = "";
            if (requestObj.has("url")) {
                url = requestObj.get("url").getAsString();
            }
            if (!TextUtils.isEmpty(url)) {
                Navigator.openUrl(host.getContext(), url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 已登录用户调用前端 loginCallback 回调，通知 H5 页面登录成功
     * @param helper H5WebView辅助工具
     */
    public void sendLoginCallback(H5WebViewHelper helper) {

        // Nothing is sent unless bindAccountOrLogin saved a callback and the user is logged in.
        if (!TextUtils.isEmpty(loginCallback) && UserPreferences.isLoggedIn()) {
            JsonObject args = new JsonObject();
            args.addProperty("success", 1);
            helper.callJs(loginCallback, args);
        }
    }
    
    /**
     * 处理H5页面发来的用户登录信息，通过事件通知后关闭当前页面
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void handleUserLogin(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            // Both branches finish the page. With a "user" object the parsed user goes out on the
            // event bus first, and without one a login-error toast is shown.
            if (requestObj.has("user")) {
                JsonObject userObj = requestObj.get("user").getAsJsonObject();
                EventBusUtils.post(new UserInfoParser(userObj));
                host.getContext().finish();
            } else {
                host.showToastSys(R.string.login_error);
                host.getContext().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 调用系统浏览器打开外部链接
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void openExternalUrl(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // "url" is required here, unlike openUrlPage. When no app can handle the ACTION_VIEW
            // intent, startActivity throws and the exception is only printed.
            String url = requestObj.get("url").getAsString();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                host.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 打开裁剪图片页面，供H5页面请求用户裁剪图片
     * @param helper H5WebView辅助工具
     * @param message Handler消息
     */
    public void startCropPhoto(H5WebViewHelper helper, Message message) {

        try {
            Intent cropIntent = new Intent(host.getContext(), CropActivity.class);
            // Shares the same takephoto.jpg location as openCameraCapture, so the crop page works
            // on the photo the camera just wrote. With no external files directory,
            // getAbsolutePath throws and the page is told the picture failed.
            String absoluteFilePath = host.getContext().getExternalFilesDir(null).getAbsolutePath();
            Uri localUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File dir = new File(absoluteFilePath, "uplive");
                if (!dir.exists()) dir.mkdirs();
                localUri = FileProvider.getUriForFile(host.getContext(), "com.aig.ludoup.fileprovider", new File(dir, "takephoto.jpg"));
                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                absoluteFilePath += File.separator + "takephoto.jpg";
                localUri = Uri.fromFile(new File(absoluteFilePath));
            }
            // Locks the crop to a 1:1 aspect ratio.
            cropIntent.putExtra("com.ixdevex.uplive.AspectRatioSet", true);
            cropIntent.putExtra("com.ixdevex.uplive.AspectRatioX", 1);
            cropIntent.putExtra("com.ixdevex.uplive.AspectRatioY", 1);
            cropIntent.putExtra("IMAGE_LOCAL_URI_TAG", localUri.toString());
            // The pending picture request travels with the crop page as extraData.
            cropIntent.putExtra("extraData", uploadParams);
            host.getContext().startActivity(cropIntent);
        } catch (Exception e) {
            sendPictureResult(helper, false, "");
        }
    }
    
    /**
     * 转发H5页面发来的请求，交由 helper 分发处理
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void forwardToPage(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject jsonObject = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = jsonObject.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // The parsed object, not the raw string, is handed to helper.dispatchJson. "receive"
            // is required, because a missing one throws before the dispatch.
            helper.dispatchJson(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /** Answers the page's jsCallback with the host's diamond balance and uid. */
    public void getHostInfo(H5WebViewHelper helper, long balance, long uid, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            // Without "jsCallback" the request throws and gets no answer. Unlike most handlers,
            // nothing is passed to markReceived here.
            String jsCallback = requestObj.get("jsCallback").getAsString();
            if (!TextUtils.isEmpty(jsCallback)) {
                JsonObject args = new JsonObject();
                args.addProperty("balance", balance);
                args.addProperty("uid", uid);
                helper.callJs(jsCallback, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Loads the friend list for the page's invite panel; the manager's 51001–51011 show it. */
    public void openFriendList(H5WebViewHelper helper, String requestJson) {
        // Both arguments are ignored: the request is only turned into Handler message 51002.
        host.sendEmptyMessage(51002);
    }

    /**
     * 检查本地是否有未完成的内购订单，异步执行并将结果回调给H5
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void queryPurchaseStatus(H5WebViewHelper helper, String requestJson) {

        // The database read must stay off the main thread. The background task loads the orders,
        // and sendPurchaseResult answers on the main thread.
        TaskScheduler.getInstance().postToBackground(() -> sendPurchaseResultAsync(requestJson, helper));
    }
    
    /**
     * 关闭直播间内嵌WebView弹窗
     */
    public void dismissLiveWebDialog() {

        try {
            // The instanceof test also covers a null fragment. Only a ComWebViewFragment can be
            // dismissed, and other hosts just log the call.
            BaseFragment fragment = host.fragment;
            if (fragment != null && fragment instanceof ComWebViewFragment) {
                ((ComWebViewFragment) fragment).dismissDialog();
            }
            Logger.logInfo("dismissLiveWebDialogIfCan ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 订单创建完成回调，根据货币类型发起内购（InApp）或跳转支付页（DE）
     * @param message 携带 MallOrderModel 的Handler消息
     */
    public void onOrderCompleted(Message message) {

        try {
            // A non-MallOrderModel payload makes the cast throw, which ends in message 10025.
            MallOrderModel rechargeModel = (MallOrderModel) message.obj;
            orderId = rechargeModel.getOrderId();
            // For the DE currency type the order is paid on a web page, so loading is dismissed
            // and payUrl opens. Every other type starts the in-app billing flow.
            if (rechargeModel.getConType() == CON_TYPE.DE) {
                host.dismissLoading();
                Navigator.openUrl(host.getContext(), rechargeModel.getPayUrl());
            } else {
                payWithInApp(rechargeModel);
            }
        } catch (Exception e) {
            sendWhat(10025);
        }
    }
    
    /**
     * 获取设备当前经纬度信息，回调给H5的 jsCallback
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void getLocation(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // The cached location is a JSON object whose lat and lng are strings parsed into
            // doubles. With no cached location the page gets success 0 and no coordinates.
            String locationJson = AppFlags.getLocationJson();
            String jsCallback = requestObj.get("jsCallback").getAsString();
            int result = 0;
            JsonObject resultObj = new JsonObject();
            if (!TextUtils.isEmpty(locationJson)) {
                JsonObject loginObj = new JsonParser().parse(locationJson).getAsJsonObject();
                // A value that is not a number throws here, and the exception skips the callback,
                // so the page gets no answer at all.
                double latitude = Double.parseDouble(loginObj.get("lat").getAsString());
                double longitude = Double.parseDouble(loginObj.get("lng").getAsString());
                resultObj.addProperty("latitude", latitude);
                resultObj.addProperty("longitude", longitude);
                result = 1;
            }
            resultObj.addProperty("success", result);
            helper.callJs(jsCallback, resultObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 调用 jsCallback 通知 H5 内购结果（成功/失败）
     * @param helper H5WebView辅助工具
     * @param success 是否成功
     */
    public void sendPurchaseCallback(H5WebViewHelper helper, boolean success) {
        // 判断js回调方法不为空则回调
        if (!TextUtils.isEmpty(purchaseCallback)) {
            JsonObject args = new JsonObject();
            // The page gets success 1 or 0 and nothing else.
            int flag = success ? 1 : 0;
            args.addProperty("success", flag);
            helper.callJs(purchaseCallback, args);
        }
    }
    
    /**
     * 处理H5触发的内购请求，保存必要参数后启动充值流程
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void startPurchase(H5WebViewHelper helper, String requestJson) {

        try {
            // "receive", "platform", "params.productId" and "jsCallback" are all required. Any
            // missing field throws, and the catch sends message 10025.
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            String platform = requestObj.get("platform").getAsString();
            JsonObject valuesObj = requestObj.get("params").getAsJsonObject();
            String productId = valuesObj.get("productId").getAsString();
            purchaseCallback = requestObj.get("jsCallback").getAsString();
            // An empty platform or productId also sends message 10025, and purchaseCallback is
            // already set by then.
            if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(productId)) {
                sendWhat(10025);
            } else {
                // productId must be decimal: "60" becomes 60 in quantity, while "com.pack60"
                // throws NumberFormatException and ends in 10025.
                quantity = Integer.parseInt(productId);
                requestRechargePackage(platform, quantity, null);
            }
        } catch (Exception e) {
            sendWhat(10025);
        }
    }
    
    /**
     * 构建唯一交易号，格式为 payerUid-receiverUid-giftId-timestamp
     * @param toUid 收礼方UID
     * @param giftId 礼物ID
     * @return 交易号字符串
     */
    public String buildTransactionId(int toUid, long giftId) {
        // For user 1001 sending gift 7 to 2002 this gives "1001-2002-7-" followed by the current
        // epoch milliseconds. Two sends of the same gift in the same millisecond produce the same
        // id.
        return UserPreferences.getUserId() + "-" + toUid + "-" + giftId + "-" + System.currentTimeMillis();
    }
    
    /**
     * 内购付款成功回调，提取订单号后开始二次校验 Purchase 数据
     * @param msg 携带 PayData 的Handler消息
     */
    public void onPurchaseResult(Message msg) {
        // 购买成功二次校验
        try {
            // Checks the billing result a second time. Without a PayData payload only the stored
            // order id is validated.
            if (msg.obj != null && msg.obj instanceof PayData) {
                PayData payData = (PayData) msg.obj;
                // An order id already stored by onOrderCompleted or handleOrderInfo wins over the
                // one in PayData.
                if (TextUtils.isEmpty(orderId)) {
                    orderId = payData.getOrderId();
                }
                // With a billing Purchase the full purchase is validated together with the stored
                // product id. Otherwise only the order id is checked, and an exception ends in
                // message 10027.
                if (payData.getPurchase() != null && payData.getPurchase() instanceof Purchase) {
                    Purchase purchase = (Purchase) payData.getPurchase();
                    validatePurchaseData(orderId, quantity, purchase);
                } else {
                    validateOrderId(orderId);
                }
            } else {
                validateOrderId(orderId);
            }
        } catch (Exception e) {
            sendWhat(10027);
        }
    }
    
    /**
     * 请求签到多倍钻石开关配置
     */
    public void loadCheckinMultiDiamond() {

        // The repository is created once and reused. A failed request has no error callback, so
        // nothing is reported.
        if (checkinRepo == null) {
            checkinRepo = new CheckinDiamondSwitchRequest(host.getContext());
        }
        checkinRepo.requestCheckinSwitch(new DataCallback<CheckinMultiDiamondSwitch.Response>() {
            @Override
            public void onData(CheckinMultiDiamondSwitch.Response data) {
                if (data != null) {
                    // The response is kept in a static preference field, and message 19057 tells
                    // the page's handler that it is ready.
                    UserPreferences.checkinResponse = data;
                    WebViewBridge.this.sendWhat(19057);
                }

            }
        }, null);
    }
    
    /**
     * 处理H5发来的 WebView 类型事件，将 type 字段通过 EventBus 发出
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void dispatchTypeEvent(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            JsonObject requestParams = null;
            if (requestObj.has("extend")) {
                JsonObject extemd = requestObj.get("extend").getAsJsonObject();
                requestParams = extemd;
            }
            // Only a numeric "type" inside "extend" produces a WebViewTypeEvent. A missing extend
            // or type is acknowledged and ignored.
            if (requestParams != null && requestParams.has("type")) {
                int type = requestParams.get("type").getAsInt();
                EventBusUtils.post(new WebViewTypeEvent(type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 重新加载当前用户Profile数据，更新本地缓存
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void loadUserProfile(final H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // Fetches the current user's own profile (vuid is the logged-in uid). Failures have no
            // error callback and change nothing.
            UserRepository repository = new UserRepository(host.getContext());
            ProfileGet.Request profileRequest = ProfileGet.Request.newBuilder().setVuid(UserPreferences.getUserId()).build();
            repository.getProfile(profileRequest, new DataCallback<ProfileModel>() {
                @Override
                public void onData(ProfileModel model) {
                    if (model != null && model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        UserPreferences.saveProfileModelFull(model);
                        // The full profile is always saved on success, but the diamond, game-coin
                        // and lucky-coin balances change only when the returned uid is still the
                        // logged-in user.
                        if (model.getUidLong() == UserPreferences.getUserId()) {
                            if (model.getModel() != null) {
                                UserPreferences.setDiamond(model.getModel().getDiamond());
                                UserPreferences.setGameCoins(model.getModel().getGameCoins());
                                UserPreferences.setOutdiamond(model.getModel().getLuckyCoins());
                            }
                        }
                    }
                }
            }, null);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 读取本地未完成的内购订单并重新校验，校验结果回调给H5
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void queryOrderInfo(H5WebViewHelper helper, String requestJson) {
        // Same thread split as queryPurchaseStatus. handleOrderInfo then retries the first stored
        // order on the main thread.
        TaskScheduler.getInstance().postToBackground(() -> handleOrderInfoAsync(requestJson, helper));
    }
    
    /**
     * 领取活动奖励，请求后通知领取结果
     * @param id 等级ID
     */
    public void receiveActivityBean(int id) {
        // The repository is created once and shared with buyActivityPrivilege.
        if (activityBeanRepo == null) {
            activityBeanRepo = new ActivityBeanRepository(host.context);
        }
        activityBeanRepo.receiveLevel(id, new DataCallback<ActivityBeanReceiveResponse>() {
            @Override
            public void onData(ActivityBeanReceiveResponse data) {
                // Message 7003 always carries the raw response, even a failure code or null. Only
                // a success code also sends 6004 with taskCallback.
                WebViewBridge.this.sendWhatObj(7003, data);
                if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    notifyTaskCallback();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(Object data) {
                // A network error sends 7003 without an object, which is how a receiver can tell
                // it apart from a server answer.
                WebViewBridge.this.sendWhat(7003);
            }
        });
    }
    
    /**
     * 购买活动特权，请求后通知购买结果
     * @param id 特权ID
     */
    public void buyActivityPrivilege(int id) {
        if (activityBeanRepo == null) {
            activityBeanRepo = new ActivityBeanRepository(host.context);
        }
        activityBeanRepo.buyPrivilege(id, new DataCallback<ActivityBeanBuyPrivilegeResponse>() {
            @Override
            public void onData(ActivityBeanBuyPrivilegeResponse data) {
                // Same pattern as receiveActivityBean with message 7005. Success notifies the
                // level page through levelCallback.
                WebViewBridge.this.sendWhatObj(7005, data);
                if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    notifyLevelCallback();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(Object data) {
                WebViewBridge.this.sendWhat(7005);
            }
        });
    }
    
    /**
     * 已登录用户调用 guardCallback 回调，通知 H5 开通守护成功
     * @param helper H5WebView辅助工具
     */
    public void sendGuardCallback(H5WebViewHelper helper) {
        // Replies success 1 to the saved guard callback. It does nothing if openGuard saw no
        // jsCallback or the user is not logged in.
        if (!TextUtils.isEmpty(guardCallback) && UserPreferences.isLoggedIn()) {
            JsonObject args = new JsonObject();
            args.addProperty("success", 1);
            helper.callJs(guardCallback, args);
        }
    }
    
    /**
     * 处理H5触发的送礼请求，发送成功后写入本地礼物消息并将结果回调给H5
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void sendGift(final H5WebViewHelper helper, String requestJson) {

        // Not wrapped in a try, so malformed JSON or a missing receive, uid, giftId or count field
        // throws to the caller before anything is sent.
        JsonObject params = new JsonParser().parse(requestJson).getAsJsonObject();
        String receiveKey = params.get("receive").getAsString();
        if (!TextUtils.isEmpty(receiveKey)) {
            helper.markReceived(receiveKey);
        }
        if (giftSender == null) {
            giftSender = new MallNetRequester(host.getContext());
        }

        final int toUid = params.get("uid").getAsInt();
        final int giftId = params.get("giftId").getAsInt();
        final int count = params.get("count").getAsInt();
        // The receiver uid goes into rid, the count into amount, and scene is 1. Each send gets a
        // new transaction id from buildTransactionId.
        MallGiftSend.Request request = MallGiftSend.Request.newBuilder().setGiftId(giftId).setRid(toUid).setAmount(count).setScene(1).setTransactionId(buildTransactionId(toUid, giftId)).build();
        // The loading dialog stays up until onGiftSent or onGiftSendFailed dismisses it.
        host.showloading();
        giftSender.sendGiftToTarget(request, APIConfigs.mallGiftSendUrl(),
                response -> onGiftSent(giftId, count, toUid, params, helper, response),
                error -> onGiftSendFailed(params, helper, error));
    }
    
    /**
     * 记录用户接受主播协议，打开协议后续页面并关闭当前页
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void acceptAgreement(H5WebViewHelper helper, String requestJson) {
        try {
            // Requires the host to be a ComWebViewManager, because the accepted agreement is the
            // page's current URL. It is stored locally and then sent without callbacks. Any
            // failure is printed and the steps after this block still run.
            UserPreferences.getProfileModel().setAcceptAgreement(((ComWebViewManager) host).getCurrentUrl());
            UserRepository repository = new UserRepository(((ComWebViewManager) host).context);
            ProfileSet.Request profileRequest = ProfileSet.Request.newBuilder().setAcceptAgreement(((ComWebViewManager) host).getCurrentUrl()).build();
            repository.setProfile(profileRequest, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Separate try blocks keep the analytics count, the agreement page and finishing this page
        // independent of the profile update.
        AnalyticsTracker.onEventHappenCount(new RequestConfig(host.getContext(), "anchor_agreement_click"));
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the next agreement step for the room id in the current intent, then finishes this
        // page.
        Navigator.openAgreementPage(host.getContext(), LiveBaseUtil.getRoomId(host.getContext().getIntent()));
        host.context.finish();
    }
    
    /**
     * 发送气泡消息给指定用户或群组
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void sendBubbleMessage(final H5WebViewHelper helper, String requestJson) {

        JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
        String receiveKey = requestObj.get("receive").getAsString();
        if (!TextUtils.isEmpty(receiveKey)) {
            helper.markReceived(receiveKey);
        }
        // Each selected entry needs a type and a string id. Types other than "user" and
        // "groupChat" are skipped, and an id that is not a number throws out of the method.
        JsonArray selectedArray = requestObj.getAsJsonArray("selected");
        ArrayList<Long> singleIds = new ArrayList<>();
        ArrayList<Long> groupIds = new ArrayList<>();
        for (JsonElement e : selectedArray) {
            JsonObject o = (JsonObject) e;
            String type = o.get("type").getAsString();
            if (type.equals("user")) {
                long id = Long.parseLong(o.get("id").getAsString());
                singleIds.add(id);
            } else if (type.equals("groupChat")) {
                long id = Long.parseLong(o.get("id").getAsString());
                groupIds.add(id);
            }
        }
        String content = requestObj.get("content").getAsString();
        String title = requestObj.get("title").getAsString();
        String picUrl = requestObj.get("picUrl").getAsString();
        int gotoType = requestObj.get("gotoType").getAsInt();
        JsonElement bizBody = requestObj.getAsJsonObject("bizBody");
        // The builder sets the goto type twice, and the second call replaces the first, so the
        // page's gotoType is what the bubble carries. bizBody must be a JSON object, which is
        // stored as its text.
        IMMsgContent.MsgBubble bubble = IMMsgContent.MsgBubble.newBuilder().setGotoType(3).setGotoType(gotoType).setTitle(title).setContent(content).setPicUrl(picUrl).setBizBody(bizBody.toString()).build();
        // All users get one batch send, while each group gets its own send call.
        if (ListUtils.isNotEmpty(singleIds)) {
            ImMessageSender.sendBubbleToUsers(host.getContext(), bubble, 7, singleIds);
        }
        for (Long groupId : groupIds) {
            Logger.logDebug("groupId = " + groupId);
            ImMessageSender.sendBubbleToGroup(host.getContext(), bubble, 7, groupId);
        }
        // The page is told success true as soon as the sends are queued, whatever the later
        // delivery result.
        String jsCallback = requestObj.get("jsCallback").getAsString();
        JsonObject args = new JsonObject();
        boolean success = true;
        args.addProperty("success", success);
        helper.callJs(jsCallback, args);
    }
    
    /**
     * 打开绑定手机号页面，传递 jsCallback 回调地址
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void openBindMobile(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // isFromWebView and the jsCallback go to the bind page, so that page can answer this
            // web page later.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromWebView", true);
            String jsCall = requestObj.get("jsCallback").getAsString();
            bundle.putString("jsCallback", jsCall);
            Navigator.openPage(host.getContext(), BindMobileActivity.class, bundle);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 设置TabBar样式，委托 helper 处理
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void setStatusBarStyle(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            String jsCallback = requestObj.has("jsCallback") ? requestObj.get("jsCallback").getAsString() : "";
            // backgroundColor is required. skin defaults to 1, and the icon and page paths default
            // to empty strings before everything goes to helper.setTabBar.
            JsonObject extendObj = (JsonObject) requestObj.get("params");
            String bkColor = extendObj.get("backgroundColor").getAsString();
            int skin = extendObj.has("skin") ? extendObj.get("skin").getAsInt() : 1;
            String icon = extendObj.has("iconPath") ? extendObj.get("iconPath").getAsString() : "";
            String icon1 = extendObj.has("iconPath1") ? extendObj.get("iconPath1").getAsString() : "";
            String path0 = extendObj.has("pagePath") ? extendObj.get("pagePath").getAsString() : "";
            String path1 = extendObj.has("pagePath1") ? extendObj.get("pagePath1").getAsString() : "";
            helper.setTabBar(jsCallback, bkColor, skin, icon, icon1, path0, path1);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 回调成功结果给 H5 页面
     * @param helper H5WebView辅助工具
     * @param shareState 携带回调方法名的对象
     */
    public void sendCallbackResult(H5WebViewHelper helper, ShareState shareState) {
        // The ShareState's title holds the JavaScript callback name here, and the page gets
        // success 1.
        if (!TextUtils.isEmpty(shareState.getTitle())) {
            JsonObject args = new JsonObject();
            int flag = 1;
            args.addProperty("success", flag);
            helper.callJs(shareState.getTitle(), args);
        }
    }
    
    /**
     * 打开微信绑定页面，传递 jsCallback 回调地址
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void openBindWeChat(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromWebView", true);
            String jsCall = requestObj.get("jsCallback").getAsString();
            bundle.putString("jsCallback", jsCall);
            Navigator.openPage(host.getContext(), BindWeChatActivity.class, bundle);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 解析 H5 携带的等级配置数据并交给 helper 处理
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON，data 字段包含等级配置
     */
    public void loadLevelConfig(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // The callback is saved before the data is parsed, so a later successful privilege
            // purchase can notify the page even when data is missing or empty.
            levelCallback = requestObj.get("jsCallback").getAsString();
            if (requestObj.has("data")) {
                JsonObject dataJson = requestObj.get("data").getAsJsonObject();
                if (dataJson != null && dataJson.size() > 0) {
                    Gson gson = new Gson();
                    TaskLevelConfig config = gson.fromJson(dataJson, TaskLevelConfig.class);
                    if (config != null) {
                        // Level and task configs share the TaskLevelConfig type and are told apart
                        // only by the event id, 7007 here and 7006 in loadTaskConfig.
                        helper.sendConfigEvent(7007, config);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 向指定用户列表发送图片消息
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void sendPicMessage(H5WebViewHelper helper, String requestJson) {
        // The request first goes to a new GameCommandHandler. The same JSON is then parsed again
        // to send the picture message, and this part has no try, so a missing field throws to the
        // caller.
        new GameCommandHandler().handle(helper, requestJson);
        JsonObject h5Data = new JsonParser().parse(requestJson).getAsJsonObject();
        JsonArray rids = h5Data.get("rids").getAsJsonArray();
        String c = h5Data.get("c").getAsString();
        String pUrl = h5Data.get("pUrl").getAsString();
        String lUrl = h5Data.get("lUrl").getAsString();
        // The link URL goes into bizBody as {"url":...}, pUrl is the picture, c is the text, and
        // goto type is 3.
        IMMsgContent.MsgGotoPic messageBody = IMMsgContent.MsgGotoPic.newBuilder().setBizBody("{\"url\":\"" + lUrl + "\"}").setUrl(pUrl).setContent(c).setGotoType(3).build();
        // One message per recipient id, each sent through the application context.
        for (JsonElement element : rids) {
            long rid = element.getAsLong();
            ImMessageSender.sendPicToUser(host.getContext().getApplicationContext(), messageBody, 3, rid, 0);
        }
    }
    
    /**
     * 带标记地触发直播开播，记录日志后发 Handler 消息
     * @param tag 标记字符串
     */
    public void startLiveWithTag(String tag) {
        Logger.logInfo("startLive tag = " + tag);
        // The value is read by substring, so "webgotoliveautoPlay" from openLiveWithAutoPlay gives
        // true and "webgotolive" gives false. A null tag throws.
        boolean isAutoPlay = tag.contains("autoPlay");
        host.sendMessage(host.obtainMessage(6003, isAutoPlay));
    }
    
    /**
     * 发送成功事件给 EventBus，用于 H5 操作成功通知
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void postSuccessEvent(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject h5Data = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = h5Data.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // "success" must be an integer. A missing value throws and is only printed, so no
            // event is posted.
            int success = h5Data.get("success").getAsInt();
            EventBusUtils.post(new SuccessEvent(success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 启动系统相机拍照，照片保存到外部存储
     * @param helper H5WebView辅助工具
     */
    public void openCameraCapture(H5WebViewHelper helper) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Writes to the same takephoto.jpg that startCropPhoto later reads. The file URI and
            // FileProvider split works as it does there.
            String absoluteFilePath = host.getContext().getExternalFilesDir(null).getAbsolutePath();
            Uri localUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File dir = new File(absoluteFilePath, "uplive");
                if (!dir.exists()) dir.mkdirs();
                localUri = FileProvider.getUriForFile(host.getContext(), "com.aig.ludoup.fileprovider", new File(dir, "takephoto.jpg"));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                absoluteFilePath += File.separator + "takephoto.jpg";
                localUri = Uri.fromFile(new File(absoluteFilePath));
            }
            // EXTRA_OUTPUT makes the camera write the full image to that file instead of returning
            // a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, localUri);
            // Started from the host fragment with request code 678, so the result goes to that
            // fragment. A null fragment or missing camera app lands in the catch and reports
            // failure to the page.
            host.fragment.startActivityForResult(intent, 678);
        } catch (Exception e) {
            Logger.logError(e);
            sendPictureResult(helper, false, "");
        }
    }
    
    /**
     * 购车结束后回调 H5，回调后清空已保存的回调名
     * @param helper H5WebView辅助工具
     * @param message 携带回调名的Handler消息
     */
    public void replyCarmallResult(H5WebViewHelper helper, Message message) {
        // The name saved by carmallUseBill takes priority. The message payload is only a fallback,
        // and an empty string is used when both are missing.
        carmallCallback = TextUtils.isEmpty(carmallCallback) ? (message.obj == null ? "" : message.obj.toString()) : carmallCallback;
        helper.markReceived(carmallCallback);
        // Cleared after use, so a second message cannot reuse the same name.
        carmallCallback = "";
    }
    
    /**
     * 检查摄像头权限，未授予时提示用户，已授予时继续申请拍照所需权限
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void checkCameraPermission(H5WebViewHelper helper, String requestJson) {
        // This check only decides between an alert and continuing. From API 23 the runtime
        // permission state is read, and below that the install-time grant through PackageManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int per = ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.CAMERA);
            if (per != PackageManager.PERMISSION_GRANTED) {
                // Without the camera permission the user only sees the permission alert. Nothing
                // is requested and uploadParams stays untouched.
                host.showAlert(SafeStringFormatter.format(host.getString(R.string.permission_camera), host.getString(R.string.app_name)));
            } else {
                requestCameraPermission(helper, requestJson);
            }
        } else {
            int result = host.getContext().getPackageManager().checkPermission(Manifest.permission.CAMERA, host.getContext().getPackageName());
            boolean granted = result == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                host.showAlert(SafeStringFormatter.format(host.getString(R.string.permission_camera), host.getString(R.string.app_name)));
            } else {
                requestCameraPermission(helper, requestJson);
            }
        }
    }
    
    /**
     * 处理H5发来的私聊礼物通知，构造 GiftReward 消息发送给对方
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void handleGtoGift(H5WebViewHelper helper, String requestJson) {
        try {
            // The event is posted before parsing, so it goes out even for a malformed request.
            EventBusUtils.post(new GtoGiftEvent());
            Logger.logDebug("handleGTOGift"," h5 gto gift "+requestJson);
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // "data" must be an object. Its text is turned back into an H5GTOGiftModel by Gson.
            String gtoData = requestObj.get("data").getAsJsonObject().toString();
            if (!TextUtils.isEmpty(gtoData)) {
                Gson gson = new Gson();
                H5GTOGiftModel giftModel = gson.fromJson(gtoData, H5GTOGiftModel.class);
                // A gift without a positive receiver uid is dropped silently.
                if (giftModel != null && giftModel.getSendtoUid() > 0) {
                    IMMsgContent.MsgGiftReward gift = IMMsgContent.MsgGiftReward.newBuilder().setGiftId(giftModel.getGiftId())
                            .setNumContinuous(giftModel.getNumContinuous()).setGiftAmount(giftModel.getGiftAmount())
                            .setIsContinuous(giftModel.isContinuous()).setGiftName(giftModel.getGiftName())
                            .setRewardResourceUrl(giftModel.getGiftBigPicUrl()).build();
                    // Recorded as a format-15 chat message with the receiver, carrying the gift's
                    // big picture URL as the reward resource.
                    ChatModel message = (ChatModel) new BaseChatModel.Builder(host.getContext())
                            .setMessage(gift)
                            .setFormat(15)
                            .setChatWithUid(giftModel.getSendtoUid())
                            .setMsgType(0)
                            .build();
                    message.setSendResult(1);
                    ImMessageSender.sendChatModel(host.getContext(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 打开自定义页面，委托 H5NativeActions 处理
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void openCustomPage(H5WebViewHelper helper, String requestJson) {
        if (webHelper == null) {
            webHelper = new H5NativeActions();
        }
        webHelper.openCustom(helper, requestJson);
    }
    
    /**
     * 向 H5 发送前后台切换事件，通知 H5 APP 进入前后台状态
     * @param helper H5WebView辅助工具
     * @param switchState 是否进入后台
     */
    public void sendBackgroundSwitch(H5WebViewHelper helper, boolean switchState) {
        JsonObject args = new JsonObject();
        args.addProperty("enterBackground", switchState);
        // Pushed without a request: the page is expected to define the fixed global function
        // upliveWebviewSwitch, which gets enterBackground true or false.
        helper.callJs("upliveWebviewSwitch", args);
    }
    
    /**
     * 用户选择图片后执行上传流程，结果通过 onUploadFinished 返回
     * @param helper H5WebView辅助工具
     * @param message 携带图片 Uri 的Handler消息
     */
    public void uploadPicture(H5WebViewHelper helper, Message message) {
        try {
            // Needs a Uri payload and a pending picture request. Without either, nothing happens
            // and the page gets no answer.
            if (message.obj != null && message.obj instanceof Uri && !TextUtils.isEmpty(uploadParams)) {
                Uri uri = (Uri) message.obj;
                // The camera and crop steps reuse one file path, so any cached bitmap for that URI
                // is evicted to keep the old picture from showing.
                Fresco.getImagePipeline().evictFromMemoryCache(uri);
                String path = uri.toString().replace("file://", "");
                JsonObject params = new JsonParser().parse(uploadParams).getAsJsonObject();
                Map<String, Object> map = new HashMap<>();
                // The upload module is the request's "type", for example "avatar" giving module
                // avatar. The uid and a fixed description are added.
                map.put("module", params.get("type").getAsString());
                map.put("uid", UserPreferences.getUserId());
                map.put("desc", "h5 upload picture");
                host.showloading();
                // Loading stays visible until onUploadFinished, which this object receives as the
                // upload callback.
                Uploader.upload(host.getContext(), Uploader.UploadType.IMAGE, path, map, this);
            }
        } catch (Exception e) {
            sendPictureResult(helper, false, "");
        }
    }
    
    /**
     * 图片上传完成回调，成功时发出图片 URL，失败则发失败通知
     * @param path 上传的文件路径
     * @param type 上传类型
     * @param response 上传响应，包含图片URL
     */
    @Override
    public void onUploadFinished(String path, Uploader.UploadType type, UploadResponse response) {
        // Loading is dismissed first on every path, including failures.
        host.dismissLoading();
        try {
            if (response != null) {
                // A response without data.url throws and is reported as failure (80007). On
                // success, message 80006 carries the uploaded image URL.
                sendWhatObj(80006, response.getObject("data").getString("url"));
            } else {
                sendWhat(80007);
            }
        } catch (Exception e) {
            sendWhat(80007);
        }
    }
    
    /**
     * 检查本地游戏 HTML 静态缓存是否存在，用 jsCallback 通知 H5 前端
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void checkGameCache(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            // "receive", "gameName" and "jsCallback" are all required. An empty gameName is
            // acknowledged but never answered.
            String gameName = requestObj.get("gameName").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            String jsCallback = requestObj.get("jsCallback").getAsString();
            if (!TextUtils.isEmpty(gameName)) {
                File gameDir = new File(host.context.getCacheDir(), "game");
                File file = new File(host.context.getCacheDir(), "game/"+gameName);
                // The name must resolve inside cache/game, and the entry must exist with a
                // non-zero length. Anything else gets an empty JSON object, meaning no cache.
                if (isInsideDir(gameDir, file) && file.exists() && file.length() > 0) {
                    boolean newVersion = false;
                    String cacheUrl = "";
                    // Without a stored game config the page gets an empty cacheUrl and
                    // versionUpdate false.
                    if (!TextUtils.isEmpty(UserPreferences.gameConfigJson)) {
                        try {
                            JsonObject configObj = new JsonParser().parse(UserPreferences.gameConfigJson).getAsJsonObject();
                            JsonObject gameObj = configObj.get("game").getAsJsonObject();
                            if (gameObj.has(gameName)) {
                                // The cache URL is only given for games listed in the config and
                                // points at the game folder's index.html.
                                cacheUrl = "file://" + host.context.getCacheDir() + "/game/"+gameName+"/index.html";
                                String newVersionNo = gameObj.get(gameName).getAsJsonObject().get("currVersion").getAsString();
                                String cacheVersionNo = UserPreferences.getGameString(gameName);
                                // Any difference between the configured currVersion and the stored
                                // version string counts as an update. For example "1.2" against
                                // "1.10" is an update, with no ordering applied.
                                if (!newVersionNo.equals(cacheVersionNo)) {
                                    newVersion = true;
                                }
                            }
                        } catch (Exception e) {
                            Logger.logError(e);
                            newVersion = true;
                        }
                    }
                    JsonObject args = new JsonObject();
                    args.addProperty("cacheUrl", cacheUrl);
                    args.addProperty("versionUpdate", newVersion);
                    helper.callJs(jsCallback, args);
                } else {
                    helper.callJs(jsCallback, new JsonObject());
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 打开相册/相机供 H5 选取图片，选取前缓存 uploadParams
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void pickImage(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if(!TextUtils.isEmpty(receiveKey)){
                helper.markReceived(receiveKey);
            }
            String sourceType = requestObj.get("sourceType").getAsString();
            // A non-empty sourceType other than "camera" opens the album and keeps the request in
            // uploadParams. An empty sourceType or "camera" takes the camera path.
            if(!TextUtils.isEmpty(sourceType) && !sourceType.equals("camera")){
                Bundle bundle = new Bundle();
                uploadParams = requestJson;
                Navigator.openAlbum(Navigator.getInstance(), host.getContext(), requestJson);
            } else {
                // checkCameraPermission sets uploadParams only when it gets past its camera check.
                checkCameraPermission(helper, requestJson);
            }
        } catch (Exception e){
            Logger.logError(e);
        }
    }
    
    /**
     * 解析 H5 携带的任务配置数据并交给 helper 处理
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON，data 字段包含任务配置
     */
    public void loadTaskConfig(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // Saved before parsing, so receiveActivityBean can still notify the task page even
            // without config data.
            taskCallback = requestObj.get("jsCallback").getAsString();
            if (requestObj.has("data")) {
                JsonObject dataJson = requestObj.get("data").getAsJsonObject();
                if (dataJson != null && dataJson.size() > 0) {
                    Gson gson = new Gson();
                    TaskLevelConfig config = gson.fromJson(dataJson, TaskLevelConfig.class);
                    if (config != null) {
                        helper.sendConfigEvent(7006, config);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 发送图片操作结果给 H5 的 jsCallback，携带成功/失败标志和图片 URL
     * @param helper H5WebView辅助工具
     * @param success 图片操作是否成功
     * @param url 上传后的图片 URL
     */
    public void sendPictureResult(H5WebViewHelper helper, boolean success, String url) {

        try {
            // With no pending request there is no callback to answer, so the call is ignored. An
            // empty url always counts as failure, even if the caller passed true.
            if (TextUtils.isEmpty(uploadParams)) {
                return;
            } else {
                if (TextUtils.isEmpty(url)) {
                    success = false;
                }
                JsonObject jsonObject = new JsonParser().parse(uploadParams).getAsJsonObject();
                String jscallback = jsonObject.get("jsCallback").getAsString();
                JsonObject args = new JsonObject();
                int flag = success ? 1 : 0;
                args.addProperty("success", flag);
                if (success) {
                    args.addProperty("url", url);
                }
                helper.callJs(jscallback, args);

                // Clearing it makes each picture request get only one reply, and lets
                // uploadPicture refuse work with no pending request.
                uploadParams = null;
            }
        } catch (Exception e) {
            // Cleared on failure too, so a bad stored request cannot block the next one.
            uploadParams = null;
            Logger.logError(e);
        }
    }
    
    /**
     * 已登录用户直接通知 H5，游客打开绑定账号页面
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void bindAccountOrLogin(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            loginCallback = requestObj.get("jsCallback").getAsString();
            // Guests are sent to bind an account and are answered later through loginCallback.
            // Logged-in users are answered at once, and other states get no answer.
            if (UserPreferences.isGuestMode()) {
                ActivityLauncher.launch(host.getContext(), BindAccountActivity.class);
            } else if (UserPreferences.isLoggedIn()) {
                sendLoginCallback(helper);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 委托 H5NativeActions 处理直播间相关请求
     * @param helper H5WebView辅助工具
     * @param roomId 第一个ID参数
     * @param enterRid 第二个ID参数
     * @param specifyRids 附加参数
     */
    public void sendRoomEvent(H5WebViewHelper helper, long roomId, long enterRid, String specifyRids) {
        // The room ids and the specifyRids text go unchanged to the shared H5NativeActions
        // instance.
        if (webHelper == null) {
            webHelper = new H5NativeActions();
        }
        webHelper.sendRoom(helper, roomId, enterRid, specifyRids);
    }
    
    /**
     * 向 EventBus 发送 H5 返回的结果值
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void postLevelEvent(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject h5Data = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = h5Data.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // Same shape as postSuccessEvent, but the integer is wrapped in a ValueHolder event.
            int success = h5Data.get("success").getAsInt();
            EventBusUtils.post(new ValueHolder(success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 多平台分享，合并所有平台的分享数据后统一发起分享
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON，platform 字段包含各平台分享数据
     */
    public void shareToPlatforms(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            String jsCallback = requestObj.get("jsCallback").getAsString();
            // "platform" must be an object. Missing platform blocks are skipped by putShareData.
            JsonObject shareChannelData = requestObj.get("platform").getAsJsonObject();
            if (shareChannelData != null) {
                // Only these six platforms are read, and any other keys under platform are
                // ignored.
                JsonObject qqShareData = shareChannelData.getAsJsonObject("qq");
                JsonObject qZoneShareData = shareChannelData.getAsJsonObject("qzone");
                JsonObject wachatShareData = shareChannelData.getAsJsonObject("wechat_friends");
                JsonObject wachatCircleShareData = shareChannelData.getAsJsonObject("wechat_circle");
                JsonObject sinaData = shareChannelData.getAsJsonObject("sina");
                JsonObject facebookData = shareChannelData.getAsJsonObject("fb");
                Map<PP_SHARE_CHANNEL, Pair<LiveShareResponse, String>> shareChannelDatas = new HashMap<>();
                putShareData(qqShareData, shareChannelDatas, PP_SHARE_CHANNEL.QQ);
                putShareData(qZoneShareData, shareChannelDatas, PP_SHARE_CHANNEL.QZONE);
                putShareData(wachatShareData, shareChannelDatas, PP_SHARE_CHANNEL.WEIXIN);
                putShareData(wachatCircleShareData, shareChannelDatas, PP_SHARE_CHANNEL.WEIXIN_CIRCLE);
                putShareData(sinaData, shareChannelDatas, PP_SHARE_CHANNEL.SINA);
                putShareData(facebookData, shareChannelDatas, PP_SHARE_CHANNEL.FACEBOOK);
                // The helper gets the whole channel map and the callback name. With no platform
                // supplied the map is empty but is still sent.
                helper.sendShareMap(shareChannelDatas, jsCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 对指定渠道发起分享，通过 ShareCallback 将结果回调给 H5
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void shareToChannel(final H5WebViewHelper helper, String requestJson) {

        try {
            // An empty request returns at once, without an answer.
            if (TextUtils.isEmpty(requestJson)) {
                return;
            }
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String shareType = requestObj.get("type").getAsString();
            String receiveKey = requestObj.get("receive").getAsString();
            final String jsCallback = requestObj.get("jsCallback").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // An unknown type is answered with success 0 at once. helper.callJsRaw receives the
            // JSON already quoted as a JavaScript string literal.
            final PP_SHARE_CHANNEL target = findShareChannel(shareType);
            if (target == null) {
                // Error, cancel and unknown channel all look the same to the page (success 0), and
                // only completion sends 1.
                helper.callJsRaw(jsCallback,"'{\"success\":0}'");
            } else {
                JsonObject shareChannelData = requestObj.get("platform").getAsJsonObject();
                shareWithJsonPayload(target, shareChannelData, new ShareCallback() {
                    @Override
                    public void onError(PP_SHARE_CHANNEL channel, Throwable t) {
                        helper.callJsRaw(jsCallback,"'{\"success\":0}'");
                    }

                    @Override
                    public void onCancel(PP_SHARE_CHANNEL channel) {
                        helper.callJsRaw(jsCallback,"'{\"success\":0}'");
                    }

                    @Override
                    public void onComplete(PP_SHARE_CHANNEL channel) {
                        helper.callJsRaw(jsCallback,"'{\"success\":1}'");
                    }
                });
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 加载 WebView 缓存，委托 H5NativeActions 处理
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void loadWebViewCache(H5WebViewHelper helper, String requestJson) {
        if (webHelper == null) {
            webHelper = new H5NativeActions();
        }
        // Given the application context, so the cache work does not depend on this activity.
        webHelper.loadCache(host.getContext().getApplicationContext(), helper, requestJson);
    }
    
    /**
     * 将 H5 返回的登录结果通过 EventBus 发出并关闭当前页面
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void sendErrorResult(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            if (requestObj.has("receive")) {
                String receiveKey = requestObj.get("receive").getAsString();
                if (!TextUtils.isEmpty(receiveKey)) {
                    helper.markReceived(receiveKey);
                }
            }
            // Without "data" nothing is posted and the page stays open. With it, code, status and
            // error_reason are all required before the LoginResult is posted and the page
            // finishes.
            if (requestObj.has("data")) {
                JsonObject data = requestObj.get("data").getAsJsonObject();
                EventBusUtils.post(new LoginResult(data.get("code").getAsString(), data.get("status").getAsInt(), data.get("error_reason").getAsString()));
                host.getContext().finish();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 打开提现记录页面
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void openWithdrawRecords(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            ActivityLauncher.launch(host.getContext(), WithdrawRecordsActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 在后台解析 H5 传入的坐骑资源，缓存资源地址后在主线程预览动画
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON，data 字段包含坐骑信息与资源列表
     */
    public void previewAnimation(H5WebViewHelper helper, String requestJson) {
        TaskScheduler.getInstance().postToBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
                    final String receiveKey = requestObj.get("receive").getAsString();
                    String key = requestObj.get("key").getAsString();
                    // Any other key leaves silently, before anything is passed to markReceived.
                    if (!key.equals("previewanimation")) return;
                    if (!TextUtils.isEmpty(receiveKey)) {
                        // markReceived is posted to the main thread, because this code runs on the
                        // background thread.
                        TaskScheduler.getInstance().postToMain(new Runnable() {
                            @Override
                            public void run() {
                                helper.markReceived(receiveKey);
                            }
                        });
                    }
                    JsonObject data = requestObj.get("data").getAsJsonObject();
                    String mountId = data.get("productId").getAsString();
                    String mountName = data.get("name").getAsString();
                    String type = data.get("type").getAsString();
                    List<MallMountInfo.MountResourceInfo> list = new ArrayList<>();
                    JsonArray resources = data.get("resources").getAsJsonArray();
                    for (int i = 0; i < resources.size(); i++) {
                        JsonObject resource = resources.get(i).getAsJsonObject();
                        String ruType = resource.get("type").getAsString();
                        String ruUrl = resource.get("url").getAsString();
                        String ruMd5 = resource.get("md5").getAsString();
                        // Resource type and product id are numeric strings. A non-number makes
                        // parseInt throw, which is logged, and no preview is shown.
                        MallMountInfo.MountResourceInfo rsObj = MallMountInfo.MountResourceInfo.newBuilder().setType(Integer.parseInt(ruType)).setUrl(ruUrl).setMd5(ruMd5).build();
                        list.add(rsObj);
                    }
                    MallMountInfo.MountInfo mountObj = MallMountInfo.MountInfo.newBuilder().setMountId(Integer.parseInt(mountId)).setName(mountName).addAllResources(list).build();
                    // Resource URLs are replaced with cached copies before the preview, still on
                    // the background thread.
                    final MallMountInfo.MountInfo cacheMountObj = HttpResUtils.INSTANCE.cacheMountInfoUrls(mountObj);
                    // The preview is shown on the main thread with the cached mount info.
                    TaskScheduler.getInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            helper.showPreview(cacheMountObj);
                        }
                    });
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        });
    }
    
    /**
     * 发送 CloseWebEvent 事件并关闭页面
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void postFinishEvent(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            // The close event goes out before the activity finishes, so listeners learn about it
            // while the page still exists.
            EventBusUtils.post(new CloseWebEvent());
            host.getContext().finish();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 充值结束后将结果交给 H5NativeActions 回调 H5
     * @param helper H5WebView辅助工具
     * @param message 携带回调名的Handler消息
     */
    public void onPayMessage(H5WebViewHelper helper, Message message) {
        // The name saved by the pay case wins, and the message payload is a fallback. Unlike
        // carmallCallback, it is not cleared afterwards.
        payCallback = TextUtils.isEmpty(payCallback) ? (message.obj == null ? "" : message.obj.toString()) : payCallback;
        if (webHelper == null) {
            webHelper = new H5NativeActions();
        }
        webHelper.postPayEvent(helper, payCallback);
    }

    /**
     * 保存 H5 携带的活动配置后回到首页，并发送首页刷新事件
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON，data 字段包含活动配置
     */
    public void backToMainWithActivityBean(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            try {
                // Storing the config is wrapped on its own, so a malformed data object still lets
                // the return to the main page go ahead.
                if (requestObj.has("data")) {
                    JsonObject dataJson = requestObj.get("data").getAsJsonObject();
                    if (dataJson != null && dataJson.size() > 0) {
                        ActivityBeanConfigModel configModel = new Gson().fromJson(dataJson, ActivityBeanConfigModel.class);
                        if (configModel != null) {
                            // Kept in a static field on MainManager, where the main page can read
                            // it after the restart.
                            MainManager.sSplashConfig = configModel;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
            Intent intent = new Intent(host.context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.context.startActivity(intent);
            // Refresh event 2 is posted right after MainActivity is brought forward.
            EventBusUtils.post(new MainRefreshEvent(2));
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 发送礼物标签事件后关闭页面
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void finishWithGiftEvent(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            JsonObject params = requestObj.get("params").getAsJsonObject();
            if (params != null) {
                // giftId and labelId default to 0. The event is posted before the activity
                // finishes.
                int giftId = params.has("giftId") ? params.get("giftId").getAsInt() : 0;
                int labelId = params.has("labelId") ? params.get("labelId").getAsInt() : 0;
                EventBusUtils.post(new GiftLabelEvent(labelId,giftId));
                host.getContext().finish();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 发送礼物标签事件，同时关闭直播间内嵌弹窗
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void finishWithGiftAndRefresh(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            JsonObject params = requestObj.get("params").getAsJsonObject();
            if (params != null) {
                int giftId = params.has("giftId") ? params.get("giftId").getAsInt() : 0;
                int labelId = params.has("labelId") ? params.get("labelId").getAsInt() : 0;
                EventBusUtils.post(new GiftLabelEvent(labelId,giftId));
                // Same event as finishWithGiftEvent, but only the live-room dialog is dismissed
                // and the activity stays open.
                dismissLiveWebDialog();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 在 WebView 里面打开授权地址
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void openAuthUrl(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            if (requestObj.has("receive")) {
                String receiveKey = requestObj.get("receive").getAsString();
                if (!TextUtils.isEmpty(receiveKey)) {
                    helper.markReceived(receiveKey);
                }
            }
            // The URL loads in the current WebView through the helper rather than in a new page,
            // and a missing authUrl is ignored.
            if (requestObj.has("authUrl")) {
                String authUrl = requestObj.get("authUrl").getAsString();
                helper.openUrlInWebView(authUrl);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
    /**
     * 根据 H5 传入的 a/r/g/b 分量设置背景色，解析失败的分量按0处理
     * @param helper H5WebView辅助工具
     * @param requestJson 原始请求参数JSON
     */
    public void setBackgroundColor(H5WebViewHelper helper, String requestJson) {

        try {
            JsonObject requestObj = new JsonParser().parse(requestJson).getAsJsonObject();
            String receiveKey = requestObj.get("receive").getAsString();
            if (!TextUtils.isEmpty(receiveKey)) {
                helper.markReceived(receiveKey);
            }
            if (requestObj.has("params")) {
                JsonObject extendObj = requestObj.get("params").getAsJsonObject();
                // Each component that is missing or does not parse stays 0, so a request with only
                // r, g and b gives a fully transparent colour.
                int alpha = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                try {
                    float a = Float.parseFloat(extendObj.get("a").getAsString());
                    // a is a 0–1 fraction rounded to the nearest byte: 0.5 gives (int)(128.0) =
                    // 128 and 1 gives 255.
                    alpha = (int)(a*255+0.5f);
                } catch (Exception e) {
                    Logger.logError(e);
                }
                try {
                    red = Integer.parseInt(extendObj.get("r").getAsString());
                } catch (Exception e) {
                    Logger.logError(e);
                }
                try {
                    green = Integer.parseInt(extendObj.get("g").getAsString());
                } catch (Exception e) {
                    Logger.logError(e);
                }
                try {
                    blue = Integer.parseInt(extendObj.get("b").getAsString());
                } catch (Exception e) {
                    Logger.logError(e);
                }
                // Color.argb packs the components into one int without clamping, so r, g and b
                // should stay within 0–255.
                int color = Color.argb(alpha, red, green, blue);
                helper.applyBackgroundColor(color);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
    
}
