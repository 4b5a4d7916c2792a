/*
 * Runs a diamond or coin recharge screen and the purchase cycle behind it. The constructor reads
 * fragment and intent extras, builds a DiamondListDc or LiveDC display component, and starts a
 * MallRechargeEngine that loads the recharge page and payment helpers. In handleMessage, a chosen
 * RechargeConfigModel requests an order, and the order is paid in-app or opened as a URL. The
 * result then arrives as a message or a PurchaseEvent, the engine validates it, and the success
 * branch refreshes balances, reports analytics and posts events. rechargeConfig, configId, the
 * static orderId and the isGooglePay and orderPending flags carry state between these steps, and
 * onResume consumes the flags.
 */
package com.ixdevex.uplive.profile.manager;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.android.billingclient.api.Purchase;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.liveshow.LiveDC;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.profile.dc.DiamondListDc;
import com.ixdevex.uplive.profile.engine.MallRechargeEngine;
import com.ixdevex.uplive.proto.MallPayValidate;

import java.util.List;

import unnamed.BaseItemHolder;
import unnamed.CoinsPromptInfo;
import unnamed.RechargeGroupResponse;
import unnamed.EventBusUtils;
import unnamed.NetworkUtils;
import unnamed.AnalyticsTracker;
import unnamed.RequestConfig;
import unnamed.Logger;
import unnamed.PayData;
import unnamed.Analytics;
import unnamed.BalanceRefreshEvent;
import unnamed.Navigator;
import unnamed.UserSession;
import unnamed.OrderInfo;
import unnamed.LiveManager;
import unnamed.PurchaseEvent;
import unnamed.PurchaseStore;
import unnamed.CurrencyChangeEvent;
import unnamed.JsCallbackEvent;

public class RechargeManager extends LiveManager {
    private RechargeConfigModel rechargeConfig;
    private Runnable loginRunnable;
    private int configId;
    /**
     * Set when an in-app order starts. onResume clears it and dismisses the loading dialog when no
     * Google Pay query is due.
     */
    private boolean orderPending = false;
    /**
     * Set only for CON_TYPE.GP orders and reset on each purchase click. onResume turns it into a
     * pending-purchase query.
     */
    private boolean isGooglePay=false;
    private DiamondListDc profileDC;
    private MallRechargeEngine profileEngine;
    /**
     * The success branch reports the recharge only when this object's current value equals its
     * target value. It is set from outside through setCurrentUser.
     */
    public CoinsPromptInfo currentUser;
    /**
     * Static, so it is shared by every RechargeManager instance and kept between orders. The 60001
     * branch fills it only when it is empty.
     */
    public static String orderId;
    private boolean loginDone=false;
    /**
     * True when the paid result came back as a Purchase object, and forwarded to the revenue
     * event.
     */
    private boolean purchaseRestored = false;
    private boolean isH5;
    private String jsCallback;
    private int pageSource = 0;
    private boolean isCoins = false;
    private boolean fromLudo = false;
    /**
     * lastProfileId holds the diamond balance and lastUserId the game-coin balance. Both are
     * snapshot in the constructor only when pageSource is 1, and otherwise stay 0.
     */
    private long lastProfileId = 0;
    private long lastUserId = 0;
    private int tab = 0;
    private String jumpSourceType = "";
    /**
     * Holds the purchase data of the last accepted PurchaseEvent, and onEvent drops an event that
     * carries the same data.
     */
    private String lastEventKey = "";//谷歌支付，需要避免重复监听

    /**
     * initArguments must run first, because isCoins is passed to the display component and to the
     * engine. The pageSource parameter, not the field, picks the component. A value of 1 gives a
     * DiamondListDc with balance snapshots and an enabled engine, and any other value gives a
     * LiveDC.
     */
    public RechargeManager(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container, int pageSource) {
        super(baseFragment, inflater, container);
        initArguments();
        if (1 == pageSource) {
            profileDC = new DiamondListDc(this, inflater, container, isCoins);
            lastProfileId = UserSession.getDiamond();
            lastUserId = UserSession.getGameCoins();
        } else {
            profileDC = new LiveDC(this, inflater, container, isCoins);
        }
        profileEngine = new MallRechargeEngine(this);
        profileEngine.setCoins(isCoins);
        setMainDC(profileDC);
        if (1 == pageSource) {
            profileEngine.setEnabled(true);
        }

        // The multi-diamond switch is requested only when no checkin response is cached yet.
        if (UserSession.checkinResponse == null) {
            profileEngine.requestMultiDiamondSwitch();
        }
        // The page request, third-party pay init and pay util start run on every construction, and
        // cancelEngine later releases the pay util.
        profileEngine.requestRechargePage();
        profileEngine.initThirdPay();
        profileEngine.startPayUtil();
    }

    /**
     * A missing arguments bundle throws inside the try and leaves isCoins false. The intent extras
     * use their defaults, but jsCallback and jumpSourceType may be null.
     */
    private void initArguments() {
        try {
            isCoins = fragment.getArguments().getBoolean("isCoins");
        } catch (Exception e) {
            Logger.e(e);
        }
        isH5 = getContext().getIntent().getBooleanExtra("isH5", false);
        jsCallback = getContext().getIntent().getStringExtra("jsCallback");
        fromLudo = getContext().getIntent().getBooleanExtra("fromLudo", false);
        tab = getContext().getIntent().getIntExtra("tab", 0);
        jumpSourceType = getContext().getIntent().getStringExtra("jumpSourceType");
    }

    /**
     * Only guest sessions schedule the check. The runnable is created once and reposted on later
     * calls, and it runs LoginChecker after 1000 ms unless loginDone is set.
     */
    private void scheduleLogin(){
        if(!UserSession.isGuestMode())return;
        if (loginRunnable == null) {
            loginRunnable = new Runnable() {
                @Override
                public void run() {
                    if (loginDone) {
                        return;
                    }
                    LoginChecker.check(RechargeManager.this, null);
                }
            };
        }
        postDelayed(loginRunnable, 1 * 1000);
    }

    /**
     * Used for the loading dialogs of the purchase click, payment result and validation branches.
     */
    public String getLoadingText() {
        String resultText = "";
        if (isCoins) {
            resultText = getString(R.string.coins_buy_loading_text);
        } else {
            resultText = getString(R.string.diamong_loading_text);
        }
        return resultText;
    }

    public void refreshProfile() {
        if (profileDC != null) {
            profileDC.refreshBalanceView();
        }
    }

    @Override
    public BaseItemHolder getDC() {
        return profileDC;
    }

    /**
     * The whole switch runs inside one try. Any exception, such as a failed cast of msg.obj,
     * dismisses loading and shows the pay_error toast.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 10000:
                    dismissLoading();
                    profileDC.showLoadError();
                    break;
                case 100045:
                    dismissLoading();
                    showToastShort(R.string.video_select_cover_loading);
                    break;
                case 19057:
                    profileDC.showRewardEntry();
                    break;
                case 10023:
                    Logger.d("REQUEST_ORDER", "金币U钻点击购买");
                    // Resetting both flags makes each purchase start fresh, so restored-purchase
                    // or Google Pay state from an earlier attempt does not carry into this one.
                    purchaseRestored=false;
                    isGooglePay = false;
                    rechargeConfig = (RechargeConfigModel) msg.obj;
                    if (rechargeConfig == null) {
                        showToastShort(R.string.pay_error);
                        return;
                    }
                    showloading(getLoadingText());
                    // Kept for the 60001 branch, which validates a returned Purchase against it.
                    configId = rechargeConfig.getConfigId();
                    profileEngine.requestRechargePackage(profileDC.getPayType(), configId, rechargeConfig);
                    break;
                case 100044:
                    Logger.d("PPPay.DiamondManager", "load by local");
                    profileDC.validatePurchases((List) msg.obj);
                    break;
                case 10020:
                    dismissLoading();
                    profileDC.bindRechargeList((RechargeGroupResponse) msg.obj);
                    break;
                case 10021:
                    dismissLoading();
                    profileDC.showLoadError();
                    break;
                case 10024:
                    MallOrderModel orderModel = (MallOrderModel) msg.obj;
                    // An empty order id ends here with a failure toast and analytics, so the
                    // FirstCharge tracking below is skipped.
                    orderId = orderModel.getOrderId();
                    if (TextUtils.isEmpty(orderId)) {
                        dismissLoading();
                        showToastShort(R.string.pay_failure);
                        AnalyticsTracker.trackEventWithKey1("my_diamond_buy_fail", "other");
                        return;
                    }else{
                        // A DE order is paid through a URL, so loading is dismissed and no pending
                        // flag is set. Every other type goes through payWithInApp and is marked
                        // pending for onResume.
                        if(orderModel.getConType()== CON_TYPE.DE){
                            dismissLoading();
                            profileDC.openUrl(orderModel.getPayUrl());
                        }else {
                            orderPending = true;
                            if(orderModel.getConType()==CON_TYPE.GP){
                                isGooglePay=true;
                            }
                            profileEngine.payWithInApp(orderModel);
                        }

                    }

                    Logger.d("FirstCharge","open pay firstcharge_to_recharge");
                    if ("FirstCharge".equals(jumpSourceType)) {
                        Logger.d("FirstCharge","open pay firstcharge_to_recharge");
                        Analytics.track("firstcharge_to_recharge");
                    }
                    break;
                case 10025:
                    dismissLoading();
                    // A positive arg1 is used as a string resource id for a specific error.
                    // Otherwise the generic failure text is shown.
                    if(msg.arg1>0){
                        showToastShort(msg.arg1);
                    }else {
                        showToastShort(R.string.pay_failure);
                    }
                    AnalyticsTracker.trackEventWithKey1("my_diamond_buy_fail", "other");
                    break;
                case 60001:
                    showloading(getLoadingText());
                    if (msg.obj instanceof PayData) {
                        PayData payData = (PayData) msg.obj;
                        // An order id from the payment result is adopted only if none is known
                        // yet.
                        if (TextUtils.isEmpty(orderId)) {
                            orderId = payData.getOrderId();
                        }
                        // A Purchase result is validated directly with the stored configId and
                        // returns early. Any other result, or a payload that is not PayData, is
                        // validated by orderId.
                        if (payData.getData() instanceof Purchase) {
                            purchaseRestored = true;
                            Purchase purchase = (Purchase) payData.getData();
                            profileEngine.validatePurchaseData(purchase.b(), configId, purchase);
                            return;
                        }
                    }
                    profileEngine.validateOrderId(orderId);
                    break;
                case 10026:
                    try {
                        // Reporting needs a matching prompt value and a config. A missing
                        // OrderInfo is created first, and an empty order id is filled from
                        // orderId. Failures here are logged and do not stop the success handling
                        // below.
                        if (this.currentUser != null && this.currentUser.getCurrentValue().equals(this.currentUser.getTargetValue())) {
                            if (rechargeConfig != null) {
                                if (rechargeConfig.getInfo()==null||TextUtils.isEmpty(rechargeConfig.getInfo().getOrderId())) {
                                    if(rechargeConfig.getInfo()==null){
                                        rechargeConfig.setInfo(new OrderInfo());
                                    }
                                    rechargeConfig.getInfo().setOrderId(orderId);
                                }
                                ClientReporter.reporter.reportRecharge(rechargeConfig);
                            }

                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }

                    // Only a MallPayValidate.Response supplies a return URL. For other payloads
                    // returnUrl keeps its previous value, which is cleared after use further down.
                    if (msg.obj instanceof MallPayValidate.Response) {
                        returnUrl = ((MallPayValidate.Response) msg.obj).getReturnUrl();
                    }

                    profileDC.hideGetDiamondText();
                    profileDC.refreshBalanceView();
                    UserSession.setFirstRechargeNew(2);
                    EventBusUtils.post(new BalanceRefreshEvent("RECHARGE_SUCCESS"));
                    if (this.isH5) {
                        // H5 callers get a JsCallbackEvent with result 1 and the callback name
                        // taken from the intent.
                        EventBusUtils.post(new JsCallbackEvent(1, this.jsCallback));
                    }
                    profileEngine.requestRechargePage();
                    AnalyticsTracker.onEvent("my_diamond_buy_success");
                    AnalyticsTracker.trackCountryEvent(getContext(), "my_diamond_buy_success_country");
                    if(rechargeConfig!=null){
                        // The revenue event carries the amount from NetworkUtils.toAmount in
                        // setSessionId and the currency in setDeviceId, plus whether the purchase
                        // was restored.
                        RequestConfig requestConfig = new RequestConfig(context);
                        requestConfig.setSessionId(NetworkUtils.toAmount(rechargeConfig.getMoney()));
                        requestConfig.setDeviceId(rechargeConfig.getCurrency());
                        AnalyticsTracker.trackRevenueEvent(requestConfig,purchaseRestored);
                    }

                    if (fromLudo) {
                        // handledLudo stops onDestroy from posting a second currency event. The
                        // first argument is 1 when game coins equal the snapshot and 0 when they
                        // changed: with lastUserId 100 and 150 coins now, it posts 0.
                        handledLudo = true;
                        EventBusUtils.post(new CurrencyChangeEvent(lastUserId == UserSession.getGameCoins() ? 1 : 0, true));
                        getContext().finish();
                    } else {
                        if (TextUtils.isEmpty(returnUrl)) {
                            showToastShort(R.string.pay_success);
                            Logger.d("FirstCharge","pay success firstcharge_recharge_success");
                            if ("FirstCharge".equals(jumpSourceType)) {
                                Logger.d("FirstCharge","pay success firstcharge_recharge_success");
                                Analytics.track("firstcharge_recharge_success");
                            }
                        } else {
                            showToastSys(R.string.recharge_package_jump);
                            Navigator.openUrl(getContext(),returnUrl);
                            // Clearing the URL keeps a later success without a response URL from
                            // opening it again.
                            returnUrl = "";
                        }
                    }

                    break;
                case 60000://用户主动取消
                    dismissLoading();
                    showToastShort(R.string.pay_cancel);
                    AnalyticsTracker.trackEventWithKey1("my_diamond_buy_fail", "user canceled");
                    break;
                case 60004:
                    showToastShort(R.string.pay_not_support_google);
                    dismissLoading();
                    break;
                case 100040:
                    showToastShort(R.string.pay_not_support_hpay);
                    dismissLoading();
                    break;
                case 60002://购买失败
                case 60003:
                    dismissLoading();
                    showToastShort(R.string.pay_error);
                    AnalyticsTracker.trackEventWithKey1("my_diamond_buy_fail", "other");
                    break;

                case 10028:
                    showloading();
                    profileEngine.requestRechargePage();
                    break;
                case 10029:
                    // A null payload shows an error and returns before any loading dialog appears.
                    // A payload of any unlisted type does nothing.
                    if (msg.obj == null) {
                        showToastShort(R.string.pay_error);
                        return;
                    }
                    if (msg.obj instanceof RechargeConfigModel) {
                        showloading(getLoadingText());
                        rechargeConfig = (RechargeConfigModel) msg.obj;
                        profileEngine.validateOrderInfo(rechargeConfig.getInfo());
                    } else if (msg.obj instanceof OrderInfo) {
                        showloading(getLoadingText());
                        profileEngine.validateOrderInfo((OrderInfo) msg.obj);
                    } else if (msg.obj instanceof com.android.billingclient.api.Purchase) {
                        showloading(getLoadingText());
                        profileEngine.validatePurchase((Purchase) msg.obj);
                    }
                    break;
                case 10027:
                case 10030:
                    dismissLoading();
                    // msg.obj must be a String here, because it is shown as the toast text.
                    showToastShort((String) msg.obj);
                    AnalyticsTracker.trackEventWithKey1("my_diamond_buy_fail", "buy success");
                    profileDC.refreshGooglePayHolder();
                    break;
                case 10130:
                    profileDC.showToolbarTag((String)msg.obj);
                    break;
            }

        } catch (Exception e) {
            dismissLoading();
            showToastShort(R.string.pay_error);
            Logger.e(e);

        }
    }

    /**
     * Only refreshes the balance view, the same as refreshProfile.
     */
    public void pauseDC() {
        if (profileDC != null) {
            profileDC.refreshBalanceView();
        }
    }


    /**
     * Must be set before a success message arrives, or the recharge is not reported.
     */
    public void setCurrentUser(CoinsPromptInfo currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Has an effect only when the constructor built a LiveDC, that is, when pageSource was not 1.
     * The same holds for setPageSource and updateLiveTab.
     */
    public void updateLiveModel(LiveDiamondModel liveModel) {
        if (profileDC != null && profileDC instanceof LiveDC) {
            ((LiveDC) profileDC).setLiveDiamondModel(liveModel);
        }
    }
    /**
     * This is the only place the pageSource field is assigned. The constructor argument of the
     * same name does not set it.
     */
    public void setPageSource(int pageSource){
        this.pageSource=pageSource;
        if (profileDC != null && profileDC instanceof LiveDC) {
            ((LiveDC) profileDC).setPageSource(pageSource);
        }
    }

    public void updateLiveTab(int tab) {
        if (profileDC instanceof LiveDC) {
            ((LiveDC) profileDC).setTab(tab);
        }
    }

    /**
     * Releases what startPayUtil started in the constructor, and does nothing when the engine is
     * null.
     */
    public void cancelEngine() {
        if (profileEngine != null) {
            profileEngine.releasePayUtil();
        }
    }

    /**
     * Set by the fromLudo success branch before the activity finishes.
     */
    private boolean handledLudo = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!handledLudo) {
            if (lastUserId != UserSession.getGameCoins()) {
                EventBusUtils.post(new CurrencyChangeEvent(0, true));
            } else if (lastProfileId != UserSession.getDiamond()) {
                EventBusUtils.post(new CurrencyChangeEvent(1, true));
            }
        }
    }

    /**
     * Return URL from the last validation response. The success branch opens it once and then
     * resets it to empty.
     */
    private String returnUrl;

    /**
     * Only events whose tag equals this activity's simple class name, an underscore and its
     * toString are handled, so results addressed to another screen or instance are ignored.
     */
    public void onEvent(PurchaseEvent event) {
        if ((getContext().getClass().getSimpleName() + "_" + getContext().toString()).equals(event.getTag())) {
            // A repeated delivery of the same purchase data is dropped. The key is updated before
            // the result code is checked.
            if (lastEventKey.equals(event.getPurchaseData())) {
                return;
            }
            lastEventKey = event.getPurchaseData();
            switch (event.getResultCode()) {
                // Result 0 shows loading, validates the signed purchase and stores the purchase
                // data through PurchaseStore. 60051 does the same without a loading dialog.
                case 0:
                    showloading();
                    profileEngine.validateSignedPurchase(event.getOrderId(), event.getPayType(), event.getPurchaseData(),event.getSignature());
                    PurchaseStore.save(getContext(), event.getPurchaseData());
                    break;
                // Cancel codes and unknown codes are posted back as messages, so the handleMessage
                // branches show the toast and record analytics.
                case 60000:
                    sendEmptyMessage(60000);
                    break;
                case 60051:
                    profileEngine.validateSignedPurchase(event.getOrderId(), event.getPayType(), event.getPurchaseData(),event.getSignature());
                    PurchaseStore.save(getContext(), event.getPurchaseData());
                    break;
                default:
                    sendEmptyMessage(60002);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Google Pay order triggers an async pending-purchase query when the screen returns. Any
        // other in-app order only clears the pending flag and the loading dialog. The balance view
        // is refreshed on every resume.
        if (isGooglePay) {
            isGooglePay = false;
            profileEngine.queryPendingPurchasesAsync();
        } else if (orderPending) {
            dismissLoading();
            orderPending = false;
        }
        if (profileDC != null) {
            profileDC.refreshBalanceView();
        }
    }

}
