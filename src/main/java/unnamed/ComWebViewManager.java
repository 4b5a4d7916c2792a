package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse;
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListManager;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.guardian.engine.GuardianEngine;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.main.invite.InviteGameBridge;
import com.ixdevex.uplive.webview.H5WebViewHelper;
import com.ixdevex.uplive.webview.WebViewBridge;

import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComWebViewManager extends LiveManager {

    /**
     * Created on the first invite-friends protocol call and reused after that.
     */
    private InviteGameBridge inviteManager;
    private WebViewBridge webViewBridge;
    private FriendsListManager friendsListManager;
    /**
     * Created by the first 6003 message. Until then, live-permission events from the event bus are
     * dropped.
     */
    public LiveStartController permissionManager;
    /**
     * Created lazily by ensureGuardianEngine when a 19001 message arrives.
     */
    private GuardianEngine guardianEngine;

    /**
     * Uses a holder supplied by the caller. Unlike the fragment constructor, it does not register
     * with the event bus.
     */
    public ComWebViewManager(@NonNull BaseActivity activity, H5WebViewHelper webViewDc) {
        super(activity);
        webViewBridge = new WebViewBridge(this);
        friendsListManager = new FriendsListManager(this);
        this.webViewDc = webViewDc;
        this.mainDC = webViewDc;
    }

    /**
     * The holder that every handler below reads from and writes to. The constructors also publish
     * it as mainDC.
     */
    private H5WebViewHelper webViewDc;

    public ComWebViewManager(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container) {
        super(baseFragment, inflater, container);
        StartTimeLogger.logStep("new ComWebViewManager");
        // createWebViewDc is public and can be overridden. It runs inside this constructor, before
        // any subclass fields are initialised.
        webViewDc = createWebViewDc(baseFragment, inflater, container);
        this.mainDC = webViewDc;
        webViewBridge = new WebViewBridge(this);
        friendsListManager = new FriendsListManager(this);
        // registerIfAbsent avoids a second registration of the same instance. onDestroy removes it
        // again.
        EventBusUtils.registerIfAbsent(this);
    }

    /**
     * getUid, getBalance and getCurrentUrl read straight from the holder, so they reflect
     * whichever holder is currently set.
     */
    public long getUid() {
        return webViewDc.getUid();
    }

    public long getBalance() {
        return webViewDc.getBalance();
    }

    public String getCurrentUrl() {
        return webViewDc.getCurrentUrl();
    }

    @Override
    public BaseItemHolder getDC() {
        return webViewDc;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null message is ignored, so msg.what below is never read on null.
        if (msg == null) {
            return;
        }
        // Any exception raised while handling is logged and swallowed. A bad payload or an obj of
        // the wrong type therefore never escapes this method.
        try {
            if (msg.what == 0) {
                // obj is turned into text with String.valueOf, so non-String objects are accepted.
                // A null obj or empty text skips the protocol dispatch.
                if (msg.obj != null && !TextUtils.isEmpty(String.valueOf(msg.obj))) {
                    String json = String.valueOf(msg.obj);
                    handleJsonRequest(json);
                }
                return;
            }
            handleWebMessage(msg);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Each case casts msg.obj to the type it expects. A mismatch throws ClassCastException, which
     * handleMessage catches and logs.
     */
    private void handleWebMessage(Message msg) {
        switch (msg.what) {
            case 5006:
                webViewDc.onNativeResult((String) msg.obj);
                break;
            case 5007:
                webViewBridge.handleUserLogin(webViewDc, (String) msg.obj);
                break;
            case 19057:
                webViewDc.loadUnlockGiftData();
                break;
            case 19058:
                webViewBridge.loadCheckinMultiDiamond();
                break;
            case 1000:
                webViewBridge.uploadPicture(webViewDc, msg);
                break;
            case 80004:
                webViewBridge.sendLoginCallback(webViewDc);
                break;
            case 80005:
                webViewBridge.startCropPhoto(webViewDc, msg);
                break;
            case 80006:
                // Success result: a null obj stays null instead of becoming the text "null". Codes
                // 80007 and 80008 below report failure with an empty string.
                webViewBridge.sendPictureResult(webViewDc, true, msg.obj == null ? null : String.valueOf(msg.obj));
                break;
            case 80007:
            case 80008:
                webViewBridge.sendPictureResult(webViewDc, false, "");
                break;
            case 80009:
                webViewBridge.replyCarmallResult(webViewDc, msg);
                break;
            case 80010:
                webViewBridge.openCameraCapture(webViewDc);
                break;
            case 80011:
                webViewBridge.sendCallbackResult(webViewDc, (ShareState) msg.obj);
                break;
            case 80012:
                webViewBridge.onPayMessage(webViewDc, msg);
                break;
            case 80013:
                webViewDc.sendShareResult((String) msg.obj);
                break;
            case 100045:
                // Closes the loading indicator before the toast is shown.
                dismissLoading();
                showToastShort(R.string.video_select_cover_loading);
                break;
            case 6001:
                webViewBridge.sendBackgroundSwitch(webViewDc, false);
                break;
            case 6002:
                webViewBridge.sendBackgroundSwitch(webViewDc, true);
                break;
            case 6003:
                // The Boolean is unboxed, so a null obj throws here and is caught by
                // handleMessage.
                startPermissionRequest((Boolean) msg.obj);
                break;
            case 6004:
                // The instanceof test already rejects null, so only String payloads reach the
                // holder.
                if (msg.obj != null && msg.obj instanceof String) {
                    webViewDc.handleInstagramCallbackUrl((String) msg.obj);
                }
                break;
            case 7002:
                // Shows loading before the bean request. Code 7003 is the matching reply, which
                // dismisses it.
                showloading();
                webViewBridge.receiveActivityBean((Integer) msg.obj);
                break;
            case 7003:
                dismissLoading();
                ActivityBeanReceiveResponse activityBeanReceiveResponse = (ActivityBeanReceiveResponse) msg.obj;
                // A null reply is treated as a network failure, and the holder is not called.
                if (activityBeanReceiveResponse == null) {
                    showNetErrorToast();
                } else {
                    webViewDc.onActivityBeanReceived(activityBeanReceiveResponse);
                }
                break;
            case 7004:
                showloading();
                webViewBridge.buyActivityPrivilege((Integer) msg.obj);
                break;
            case 7005:
                dismissLoading();
                ActivityBeanBuyPrivilegeResponse activityBeanBuyPrivilegeResponse = (ActivityBeanBuyPrivilegeResponse) msg.obj;
                if (activityBeanBuyPrivilegeResponse == null) {
                    showNetErrorToast();
                } else {
                    webViewDc.onActivityPrivilegeBought(activityBeanBuyPrivilegeResponse);
                }
                break;
            case 7006:
            case 7007:
                // Both codes share one handler; msg.what is passed along so the holder can tell
                // them apart.
                webViewDc.onTaskLevelConfig(msg.what, (TaskLevelConfig) msg.obj);
                break;
            case 7008:
                // 7008 marks the app as background and 7009 marks it as foreground.
                webViewDc.setAppForeground(Boolean.FALSE);
                break;
            case 7009:
                webViewDc.setAppForeground(Boolean.TRUE);
                break;
            case 10024:
                webViewBridge.onOrderCompleted(msg);
                break;
            case 10026:
                // 10026 is the only purchase success code. 10025, 10027, 60000, 60002 and 60003
                // all report failure, and every one of them dismisses loading first.
                dismissLoading();
                webViewBridge.sendPurchaseCallback(webViewDc, true);
                break;
            case 10025:
            case 10027:
            case 60000:
            case 60002:
            case 60003:
                dismissLoading();
                webViewBridge.sendPurchaseCallback(webViewDc, false);
                break;
            case 60001:
                showloading();
                // Loading stays visible while the purchase result is processed, until one of the
                // purchase codes above closes it.
                webViewBridge.onPurchaseResult(msg);
                break;
            case 19001: {
                // The engine is created on demand before the first availability query. It is
                // passed the balance read from the holder.
                ensureGuardianEngine();
                guardianEngine.getAvailableInfo(webViewDc.getBalance());
                break;
            }
            case 19002: {
                webViewDc.showGuardAvailableInfo((GuardAvailableInfo) msg.obj);
                break;
            }
            case 19003:
                showToastSys(R.string.guard_config_failure);
                break;
            case 19004: {
                showloading();
                // Creates an order from the holder's room id and uid, the Integer in msg.obj, and
                // a constant of 1.
                guardianEngine.createOrder(webViewDc.getRoomId(), webViewDc.getUid(), (Integer) msg.obj, 1);
                break;
            }
            case 19005: {
                webViewBridge.sendGuardCallback(webViewDc);
                webViewDc.onGuardRoomResult((RoomResult) msg.obj);
                break;
            }
            case 51001: {
                dismissLoading();
                webViewDc.showEmptyView(false);
                // 51001 and 51003 both hide the empty view and set the friends list. They differ
                // only in the boolean passed to setFriends.
                webViewDc.setFriends((List) msg.obj, false);
                break;
            }
            case 51002: {
                webViewDc.showEmptyView(false);
                // Starts a friends load. Its results come back later as 51001 or 51003.
                friendsListManager.loadFriends();
                break;
            }
            case 51003: {
                dismissLoading();
                webViewDc.showEmptyView(false);
                webViewDc.setFriends((List) msg.obj, true);
                break;
            }
            case 51004:
                webViewDc.updateChatList(msg.arg1);
                break;
            case 51005:
                webViewDc.showMiniProfile((UserInfo) msg.obj);
                break;
            case 51007:
                // 51007 and 51009 both refresh the friends list and notify the holder; they differ
                // only in the flag passed to refresh.
                friendsListManager.refresh(false);
                webViewDc.notifyListChanged();
                break;
            case 51008: {
                webViewDc.showEmptyView(true);
                // Shows the empty view, then asks for the page number carried in msg.obj.
                friendsListManager.loadPage((Integer) msg.obj);
                break;
            }
            case 51009:
                friendsListManager.refresh(true);
                webViewDc.notifyListChanged();
                break;
            case 51010: {
                webViewDc.onShareResponse((LiveShareResponse) msg.obj);
                break;
            }
            case 51011: {
                webViewDc.onShareMessageSent();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Splits "scheme://action?...json=..." into the protocol key (up to and including "?")
     * and the URL-decoded json that follows "json=".
     */
    private void handleJsonRequest(String data) {
        // If "json=" is missing, the payload is empty.
        int jsonIndex = data.indexOf("json=");
        String json = jsonIndex < 0 ? "" : data.substring(jsonIndex + 5);
        // URLDecoder turns %XX escapes and "+" into characters, so "%7B%7D" becomes "{}". A
        // malformed escape throws IllegalArgumentException, which handleMessage catches.
        json = URLDecoder.decode(json);
        String jsonKey = data.substring(0, data.indexOf("?") + 1);
        handleProtocol(json, jsonKey);
    }

    /**
     * 根据协议进行业务分发
     *
     * @param jsonStr 协议需要的 json
     * @param jsonKey 协议的key
     */
    public void handleProtocol(String jsonStr, String jsonKey) {
        Logger.logDebug("handleProtocol jsonKey=" + jsonKey + " ,jsonStr = " + jsonStr);
        // Keys must match exactly, including the scheme and the trailing "?". Unknown keys fall to
        // default and are ignored.
        switch (jsonKey) {
            case "uplive://previewAnimation?":
                webViewBridge.previewAnimation(webViewDc, jsonStr);
                break;
            case "uplive://activityRewardConfig?":
                webViewBridge.loadTaskConfig(webViewDc, jsonStr);
                break;
            case "uplive://goWindow?":
                // 跳转页面
                webViewBridge.handleNavigation(webViewDc, jsonStr);
                break;
            case "uplive://openWebView?":
                webViewBridge.openUrlPage(webViewDc, jsonStr);
                break;
            case "uplive://singleShare?":
                webViewBridge.shareToChannel(webViewDc, jsonStr);
                break;
            case "uplive://activityGoodsGet?":
                webViewBridge.backToMainWithActivityBean(webViewDc, jsonStr);
                break;
            case "uplive://selectGift?":
                webViewBridge.finishWithGiftEvent(webViewDc, jsonStr);
                break;
            case "uplive://bindMobilePhone?":
                // 绑定手机号
                webViewBridge.openBindMobile(webViewDc, jsonStr);
                break;
            case "uplive://updateDiamond?":
                webViewBridge.loadUserProfile(webViewDc, jsonStr);
                break;
            case "uplive://sendInstagramCode?":
                webViewBridge.handleUserLogin(webViewDc, jsonStr);
                break;
            case "uplive://rechargeMin?":
                webViewBridge.startPurchase(webViewDc, jsonStr);
                break;
            // Both the ludoup and uplive schemes reach the same invite handling.
            case "ludoup://inviteFriendsPlayGame?":
            case "uplive://inviteFriendsPlayGame?":
                if (inviteManager == null) {
                    inviteManager = new InviteGameBridge(ComWebViewManager.this);
                }
                // The callback is a Kotlin function type, so the lambda must return Unit. It
                // passes the callback name and data back to the web page through the holder.
                inviteManager.handleJsCall(jsonStr, (callbackName, data) -> {
                    handleInviteCallback(data, callbackName);
                    return kotlin.Unit.INSTANCE;
                });
                break;
            case "uplive://bindWechat?":
                // 绑定微信
                webViewBridge.openBindWeChat(webViewDc, jsonStr);
                break;
            case "uplive://sendIMMessage?":
                webViewBridge.sendBubbleMessage(webViewDc, jsonStr);
                break;
            case "uplive://sendIMGift?":
                webViewBridge.sendGift(webViewDc, jsonStr);
                break;
            case "uplive://acceptAgreement?":
                webViewBridge.acceptAgreement(webViewDc, jsonStr);
                break;
            case "uplive://goCashRecord?":
                webViewBridge.openWithdrawRecords(webViewDc, jsonStr);
                break;
            case "uplive://goRepairOrder?":
                webViewBridge.queryOrderInfo(webViewDc, jsonStr);
                break;
            case "uplive://appGameJump?":
                webViewBridge.dispatchTypeEvent(webViewDc, jsonStr);
                break;
            case "uplive://activityRewardGet?":
                webViewBridge.loadLevelConfig(webViewDc, jsonStr);
                break;
            case "uplive://openBrowser?":
                // 打开外部链接
                if (!webViewDc.isRestricted()) {
                    webViewBridge.openExternalUrl(webViewDc, jsonStr);
                }
                break;
            case "uplive://setNavBar?":
                webViewBridge.setStatusBarStyle(webViewDc, jsonStr);
                break;
            case "uplive://selectGiftLiveRoom?":
                webViewBridge.finishWithGiftAndRefresh(webViewDc, jsonStr);
                break;
            case "uplive://getLocation?":
                if (!webViewDc.isRestricted()) {
                    webViewBridge.getLocation(webViewDc, jsonStr);
                }
                break;
            case "uplive://getConfigs?":
                if (!webViewDc.isRestricted()) {
                    webViewBridge.forwardToPage(webViewDc, jsonStr);
                }
                break;
            case "uplive://checkRepairOrder?":
                webViewBridge.queryPurchaseStatus(webViewDc, jsonStr);
                break;
            case "uplive://sendGTOGift?":
                webViewBridge.handleGtoGift(webViewDc, jsonStr);
                break;
            case "uplive://getHostInfo?":
                // Passes the balance and uid read from the holder together with the payload.
                webViewBridge.getHostInfo(webViewDc, getBalance(), getUid(), jsonStr);
                break;
            case "uplive://openFriendList?":
                webViewBridge.openFriendList(webViewDc, jsonStr);
                break;
            case "uplive://h5payment?":
                webViewBridge.startPurchase(webViewDc, jsonStr);
                break;
            case "uplive://goLogin?":
                webViewBridge.bindAccountOrLogin(webViewDc, jsonStr);
                break;
            case "uplive://setTelegramConfigs?":
                webViewBridge.sendErrorResult(webViewDc, jsonStr);
                break;
            case "uplive://payment?":
                // Unlike rechargeMin and h5payment, which call the same startPurchase, this key
                // shows the loading indicator first.
                showloading();
                webViewBridge.startPurchase(webViewDc, jsonStr);
                break;
            case "uplive://webViewConfigs?":
                webViewBridge.setBackgroundColor(webViewDc, jsonStr);
                break;
            case "uplive://refreshPack?":
                webViewBridge.postSuccessEvent(webViewDc, jsonStr);
                break;
            case "uplive://closeWindow?":
                // 关闭 web 页面
                webViewDc.closeWindow();
                break;
            case "uplive://refreshProfile?":
                webViewBridge.loadUserProfile(webViewDc, jsonStr);
                break;
            case "uplive://h5cash?":
                webViewBridge.openWithdrawRecords(webViewDc, jsonStr);
                break;
            case "uplive://sharePage?":
                webViewBridge.shareToPlatforms(webViewDc, jsonStr);
                break;
            case "uplive://gameHallUsersShare?":
                webViewBridge.shareToPlatforms(webViewDc, jsonStr);
                break;
            case "uplive://getPhoto?":
                webViewBridge.pickImage(webViewDc, jsonStr);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the engine once; later calls reuse the same instance.
     */
    private void ensureGuardianEngine() {
        if (guardianEngine == null) {
            guardianEngine = new GuardianEngine(ComWebViewManager.this);
        }
    }

    /**
     * Forwards to the holder with data first and the callback name second, then returns null. The
     * lambda above ignores that return value.
     */
    private CallbackResult handleInviteCallback(String data, String callbackName) {
        webViewDc.invokeCallback(data, callbackName);
        return null;
    }

    /**
     * The factory used by the fragment constructor. Subclasses can override it to supply another
     * holder.
     */
    public H5WebViewHelper createWebViewDc(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container) {
        return new H5WebViewHelper(this, inflater, container);
    }

    /**
     * Replaces only this field; mainDC is not changed here.
     */
    public void setWebViewDc(H5WebViewHelper webViewDc) {
        this.webViewDc = webViewDc;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerIfAbsent in the fragment constructor, so this instance stops
        // receiving events after it is destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread. The event is forwarded only once permissionManager has been
     * created by a 6003 message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLivePermissionEvent(EventMessage event) {
        if (permissionManager != null) {
            permissionManager.onReceiveLivePermissionEvent(event);
        }
    }

    /**
     * The flag b is used only when the controller is first created. Later calls reuse the existing
     * controller and ignore b.
     */
    private void startPermissionRequest(boolean b) {
        if (permissionManager == null) {
            permissionManager = new LiveStartController(ComWebViewManager.this, b);
        }
        // Every call asks for live permissions again with false, even when the controller already
        // exists.
        permissionManager.requestLivePermissions(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setWebViewBridge(WebViewBridge webViewBridge) {
        // Replaces the bridge that all later dispatch in handleWebMessage and handleProtocol uses.
        this.webViewBridge = webViewBridge;
    }

    /**
     * Passes the tag to the bridge to start live mode.
     */
    public void pushToWebView(String tag) {
        webViewBridge.startLiveWithTag(tag);
    }
}
