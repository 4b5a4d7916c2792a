/*
 * Controller for the third-party login screen. Incoming message codes are routed to the
 * ThirdPartyLogin engine, the guest-login panel, registration screens, and an account-cancellation
 * prompt. The fragment constructor builds a LoginView, shows any login error passed in the intent,
 * and registers for event-bus delivery. The activity constructor has no view and uses guest mode.
 * dispatchLogin picks a path per channel: SMS tries LoginInterceptor quick login before the
 * registration screens, some channels open web pages or external launchers, and the rest post code
 * 10001 so handleMessage calls loginWithThirdParty. guestLoginHelper and accountService are
 * created lazily and reused.
 */
package com.ixdevex.uplive.init.login.manager;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;
import com.ixdevex.uplive.init.login.ui.LoginView;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileEditPasswordActivity;
import com.ixdevex.uplive.live.dao.LiveDao;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.ThirdCheckRegister;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.proto.account.AccountCancel;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.AppFlags;
import unnamed.BaseItemHolder;
import unnamed.DeviceInfo;
import unnamed.EventBusUtils;
import unnamed.InsLoginTips;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.LoginInterceptor;
import unnamed.LoginResult;
import unnamed.Navigator;
import unnamed.OtherLoginLauncher;
import unnamed.ShareParams;
import unnamed.ThirdUserInfoModel;
import unnamed.UserInfoParser;
import unnamed.UserPreferences;
import unnamed.UserService;
import unnamed.ActivityLauncher;

public class ThirdPartyLoginManager extends LiveManager {

    /**
     * Null when built with the activity constructor. Every use except getDC checks for null first.
     */
    private LoginView loginDc ;
    private ThirdPartyLogin loginEngine ;
    /**
     * Passed to LoginChannelFactory. When true, dispatchLogin skips the login-channel report.
     */
    private boolean isActivityMode = false ;
    /**
     * Only the activity constructor sets this true. It is reapplied to guestLoginHelper before
     * each show.
     */
    private boolean guestMode = false ;
    /**
     * Created on first use by code 200015 or by startLoginFlow, then reused by both.
     */
    private LoginChannelFactory guestLoginHelper ;
    private UserService accountService = null ;

    public ThirdPartyLoginManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        loginDc =new LoginView(this,inflater,container);
        loginEngine = new ThirdPartyLogin(this);
        setMainDC(loginDc);
        // initLoginView runs after setMainDC, and checkLoginError reads the launching intent, so
        // the view exists before an alert can appear.
        loginDc.initLoginView();
        checkLoginError();
        // Needed for onEvent to be delivered; onDestroy unregisters. The activity constructor does
        // not register.
        EventBusUtils.registerIfAbsent(this);
    }

    /** The user the H5 third-party login page hands back (WebViewBridge.handleUserLogin). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoParser userInfo) {
        // Routes the event through the handler, so code 200018 runs under the same isFinishing
        // check and catch as other messages.
        sendMessage(obtainMessage(200018, userInfo));
    }

    /**
     * Headless variant: no LoginView, no intent error check and no event-bus registration. Bind
     * mode on the engine is turned off.
     */
    public ThirdPartyLoginManager(BaseActivity activity) {
        super(activity);
        loginEngine = new ThirdPartyLogin(this);
        isActivityMode = true;
        guestMode = true;
        loginEngine.setBindMode(false);
    }

    private void scheduleClearLiveData() {
        // Local live data is cleared only when the host is a LoginActivity. The work is given to
        // TaskScheduler rather than run inline.
        if (!(context instanceof LoginActivity)) {
            return;
        }

        TaskScheduler.getInstance()
                .execute(this::clearLocalLiveData);
    }

    private void checkLoginError() {
        try {
            // A missing extra reads as 0, which matches neither compared code, so nothing is
            // shown.
            int loginerror = context.getIntent().getIntExtra("loginerror", 0);
            if (loginerror == ResultResponse.Code.SC_LOGINED_IN_OTHER_DEVICE.getNumber() ) {
                // Skips the alert when the activity is already closing.
                if (context.isFinishing()) {
                    return;
                }

                showAlert(R.string.login_other);
            } else if (loginerror == ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH.getNumber()) {

            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Every message is dropped once the activity is finishing, including those posted by
            // async callbacks.
            if (getContext().isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 10000:
                    dismissLoading();
                    showToastShort(R.string.net_error);
                    break;
                case 10002:
                    scheduleClearLiveData();
                    dismissLoading();
                    startLoginFlow();
                    break;
                case 10004:
                    SharedPreferences pushPrefs = UserPreferences.getPrefs("push");
                    // Re-login with the stored uid and password and login type 1. Push type and
                    // token come from the "push" preferences (defaults 0 and ""), and a null
                    // device id becomes "".
                    UserLogin.Request loginRequest = UserLogin.Request.newBuilder()
                            .setLoginType(1)
                            .setUid(UserPreferences.getUid())
                            .setPassword(UserPreferences.getPassword())
                            .setPushTypeValue(pushPrefs.getInt("type", 0))
                            .setPushToken(pushPrefs.getString("token", ""))
                            .setLocation(AppFlags.getLocation())
                            .setDeviceId(DeviceInfo.getDeviceId(context) != null ? DeviceInfo.getDeviceId(context) : "")
                            .build();
                    loginEngine.userLogin(loginRequest, null);
                    break;
                case 10001:
                    Object channelObj = msg.obj;
                    // Identity comparison against the enum constant. An unavailable Google channel
                    // shows an alert and never reaches the engine. Every other value is cast to
                    // PP_SHARE_CHANNEL.
                    if (channelObj == PP_SHARE_CHANNEL.GOOGLE_PLUS
                            && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.GOOGLE_PLUS)) {
                        showAlert(R.string.pay_not_support_google);
                        break;
                    }
                    loginEngine.loginWithThirdParty((PP_SHARE_CHANNEL) msg.obj);
                    break ;
                case 10006:
                case 10007:
                    showToastShort(R.string.login_error);
                    dismissLoading();
                    break;
                case 10008:
                    dismissLoading();
                    break;
                case 10009:
                    dismissLoading();
                    break;
                case 10005:
                    // The country event is tracked only for new users; the country code in msg.obj
                    // is always sent to the profile.
                    if (UserPreferences.isNewUser2()) {
                        AnalyticsTracker.trackEventWithKey1("e_reg_country", "china");
                    }
                    loginEngine.setCountryCodeProfile((String) msg.obj);
                    break;
                case 20013:
                    dismissLoading();
                    // Guest login is disabled in preferences before the toast, so later checks of
                    // that flag see it off.
                    UserPreferences.setCanLoginGuest(false);
                    showToastShort(R.string.guest_already_bind);
                    break;
                case 200015:
                    dismissLoading();
                    if (guestLoginHelper == null) {
                        guestLoginHelper = new LoginChannelFactory(this, isActivityMode);
                    }
                    guestLoginHelper.setGuestMode(guestMode);
                    // The panel is anchored to layoutGuestLoginRoot, which must be present in the
                    // current activity's layout.
                    guestLoginHelper.showAt(getContext().findViewById(R.id.layoutGuestLoginRoot));
                    break;
                case 200016:
                    showloading();
                    loginEngine.visitorLogin(null);
                    break;

                case 200020:
                    showloading();
                    // Status 0 passes the code on to requestInsTokenAsync and keeps the loading
                    // indicator. Status 1 is a user cancel. Any other status, or a null result, is
                    // a login error. Each non-zero path closes the loading opened above.
                    LoginResult result = (LoginResult) msg.obj;
                    if (result != null) {
                        if (result.getStatus() == 0) {
                            loginEngine.requestInsTokenAsync(result.getCode());
                        } else {
                            if (result.getStatus() == 1) {
                                dismissLoading();
                                showToastShort(R.string.cancel_login);
                            } else {
                                dismissLoading();
                                showToastShort(R.string.login_error);
                            }
                        }
                    } else {
                        dismissLoading();
                        showToastShort(R.string.login_error);
                    }
                    break;


                case 200018:
                    showloading();
                    UserInfoParser userInfoModel = (UserInfoParser) msg.obj;
                    ThirdUserInfoModel thirdUserInfoModel = userInfoModel.getUserInfoModel();
                    String id = thirdUserInfoModel.getThirdId();
                    String token = thirdUserInfoModel.getThirdToken();
                    String extend = thirdUserInfoModel.getExtension();
                    // Check request with bind type 23 under the OTHER channel. A null or empty
                    // extension is sent as "".
                    ThirdPartyCheck.Request request = ThirdPartyCheck.Request.newBuilder()
                            .setBindTypeValue(23)
                            .setThirdId(id).setThirdToken(token)
                            .setExtension(TextUtils.isEmpty(extend) ? "" : extend).build();
                    loginEngine.submitThirdPartyCheck(request, PP_SHARE_CHANNEL.OTHER, thirdUserInfoModel);
                    break;

                case 200019:
                    // MobileLoginManager intercepts this code to add its agreement check. Here
                    // dispatch is direct.
                    dispatchLogin((ShareParams) msg.obj);
                    break;

                case 200021:
                    // 账号处于注销流程中，询问是否撤销注销
                    dismissLoading();
                    Object profileObj = msg.obj;
                    // Any other payload type is ignored. Confirming runs cancelAccount with this
                    // profile. Cancelling only records the click.
                    if (profileObj instanceof ProfileModel) {
                        ProfileModel profileModel = (ProfileModel) profileObj;
                        showAlert("", getString(R.string.cancel_account_15),
                                getString(R.string.cancel_account_16),
                                getString(R.string.cancel_account_17),
                                (dialog, which) -> cancelAccount(profileModel, dialog, which),
                                (dialog, which) -> onDialogCancelClick(dialog, which));
                    }
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Returns whatever interceptLogin returns. True ends dispatchLogin; false makes it open a
     * registration screen. onSuccess turns the returned token into a ThirdCheckRegister request:
     * bind 0, bind type 1, extension "aliyun", gender 1, push settings from preferences, and OAID,
     * VAID and AAID with nulls replaced via emptyIfNull. It then submits that request under the
     * SMS channel. onUnavailable and onFallback go to openMobileRegister; onError and cancel only
     * close the loading.
     */
    private boolean handleLoginCheck(ShareParams params, final String account) {
        return LoginInterceptor.INSTANCE.interceptLogin(this, new LoginChannelFactory.QuickLoginCallback() {
            @Override
            public void onSuccess(String str) {
                SharedPreferences pusfPrefs = UserPreferences.getPrefs("push") ;
                ThirdCheckRegister.Request request = ThirdCheckRegister.Request.newBuilder()
                        .setBind(0)
                        .setBindTypeValue(1)
                        .setThirdToken(str)
                        .setExtension("aliyun")
                        .setGender(1)
                        .setPushTypeValue(pusfPrefs.getInt("type", 0))
                        .setPushToken(pusfPrefs.getString("token", ""))
                        .setDeviceId(DeviceInfo.getDeviceId(context) != null ? DeviceInfo.getDeviceId(context) : "")
                        .setLocation(AppFlags.getLocation())
                        .setOaid(getLoginEngine(ThirdPartyLoginManager.this).emptyIfNull(AppConfig.OAID))
                        .setVaid(getLoginEngine(ThirdPartyLoginManager.this).emptyIfNull(AppConfig.VAID))
                        .setAaid(getLoginEngine(ThirdPartyLoginManager.this).emptyIfNull(AppConfig.AAID))
                        .build();
                getLoginEngine(ThirdPartyLoginManager.this).handleLoginResult(request, PP_SHARE_CHANNEL.SMS, false);
            }

            @Override
            public void onUnavailable() {
                dismissLoading();
                if (params.isShowToast()) {
                    openMobileRegister(params, account);
                } else {
                    openMobileRegister(params, account);
                }
            }

            @Override
            public void onError(String str) {
                dismissLoading();
            }

            @Override
            public void onFallback() {
                dismissLoading();
                if (params.isShowToast()) {
                    openMobileRegister(params, account);
                } else {
                    openMobileRegister(params, account);
                }
            }

            @Override
            public void cancel() {
                dismissLoading();
            }

            @Override
            public void onStart() {
                showloading();
            }
        });
    }

    /**
     * When showToast is set and an account is stored, the account must start with a 4-digit
     * country prefix. For example "00861234567890" becomes "+86 1234567890", because parseInt
     * drops the leading zeros. A shorter account, or a prefix that is not numeric, is not used.
     * In every other case it opens the plain mobile registration screen.
     */
    private void openMobileRegister(ShareParams params, String account) {
        if (params.isShowToast()) {
            //TODO 存在已绑定Mobile的情况
            if (!TextUtils.isEmpty(account) && account.length() >= 4
                    && TextUtils.isDigitsOnly(account.substring(0, 4))) {
                Bundle mobileBundle = new Bundle();
                mobileBundle.putBoolean("isNewUser", false);
                // isDigitsOnly on the prefix keeps parseInt from throwing. For example,
                // "00017001234" gives "+1 7001234". thirdId keeps the unformatted account.
                String dd = "+" + Integer.parseInt(account.substring(0, 4)) + " " + account.substring(4, account.length());
                mobileBundle.putString("mobile", dd);
                mobileBundle.putString("thirdId", account);
                mobileBundle.putString("countryCode", UserPreferences.getCountryCode());
                Navigator.startActivity(getContext(), RegisterMobileEditPasswordActivity.class, mobileBundle);
                return;
            }
        }

        ActivityLauncher.start(getContext(), RegisterMobileActivity.class);
    }

    /**
     * Public hook that lets other components close this manager's loading indicator.
     */
    public void onLoadingDismissed() {
        dismissLoading();
    }

    @Override
    public BaseItemHolder getDC() {
        return loginDc;
    }

    /**
     * Static accessor for the private engine. The anonymous callback in handleLoginCheck reaches
     * the engine through it.
     */
    public static ThirdPartyLogin getLoginEngine(ThirdPartyLoginManager thirdPartyLoginManager) {
        return thirdPartyLoginManager.loginEngine;
    }

    /**
     * A null channel, or a factory that returns no params, only closes the loading indicator. This
     * ends the spinner started by cancelAccount.
     */
    public void loginWithChannel(PP_SHARE_CHANNEL channel) {
        if (channel != null) {
            ShareParams shareParams = LoginChannelFactory.createShareParams(getContext(), channel, false);
            if(shareParams != null){
                dispatchLogin(shareParams) ;
                return ;
            }
        }

        dismissLoading() ;
    }

    private void onCancelAccountResponse(ResponseBaseModel result, ProfileModel profileModel) {
        // On success, login restarts with the channel stored in the cancelled profile. Any other
        // code shows the cancel_account_18 toast.
        if(result.code == ResultResponse.Code.SC_SUCCESS ) {
            loginWithChannel(profileModel.getChannel());
        }else{
            dismissLoading();
            showToastShort(R.string.cancel_account_18);
        }
    }

    private void onCancelAccountSuccess(ProfileModel profileModel, ResponseBaseModel result) {
        // Service callbacks are posted back to the manager before any UI work runs.
        post(()->onCancelAccountResponse(result, profileModel));
    }

    private void showNetError() {
        dismissLoading();
        showToastShort(R.string.net_error);
    }

    private void onCancelAccountFailure(Object error) {
        // The error object is not used. Every failure shows the generic network error.
        post(()->showNetError());
    }

    private void cancelAccount(ProfileModel profileModel, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        // The service is created on first use and reused for later cancellations.
        if(accountService == null) {
            accountService = new UserAccountService(getContext());
        }
        showloading() ;
        // Type 2 request for the profile's uid. The loading shown above is closed by
        // loginWithChannel, or by the failure or non-success paths.
        accountService.cancelAccount( AccountCancel.Request.newBuilder()
                .setType(2)
                .setUid(profileModel.getUid())
                .build(),
                result-> onCancelAccountSuccess(profileModel, result),
                error-> onCancelAccountFailure(error)) ;
    }

    /**
     * Records the click only. No other action follows a cancel.
     */
    private static void onDialogCancelClick(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
    }

    public void dispatchLogin(final ShareParams params) {
        if (!isActivityMode) {
            // Not reported in activity mode.
            ClientReporter.Companion.reportLoginChannel(params.getTitle());
        }
        // The stored account is read once. It is used to fill the SMS registration screen and the
        // email field.
        String account = UserPreferences.getUserAccount() ;
        // SMS first tries quick login through handleLoginCheck. Only when that returns false does
        // it open a registration screen, with the same call in both branches.
        if (params.getChannel() == PP_SHARE_CHANNEL.SMS) {
            if (params.isShowToast()) {
                boolean flag = handleLoginCheck(params, account);
                if (flag) return;

                openMobileRegister(params, account);
            } else {
                boolean flag = handleLoginCheck(params, account);
                if (flag) return;

                openMobileRegister(params, account);
            }
        } else if (params.getChannel() == PP_SHARE_CHANNEL.QQ) {
            try {
                boolean qqAvailable = PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.QQ);
                // The static qqAvailable flag and the runtime check together decide the path. If
                // both are true, the engine logs in via code 10001. If the flag is true but the
                // runtime check fails, an alert shows params.getUrl(). If the flag is false,
                // control falls through to the not-supported dialog.
                if(PPThirdUtils.qqAvailable && qqAvailable){
                    sendMessage(obtainMessage(10001, params.getChannel()));
                    return;
                }else if(PPThirdUtils.qqAvailable && !qqAvailable){
                    showAlert(params.getUrl());
                    return;
                }

            } catch (Exception e1) {
                // A failed check turns QQ off for the process and in preferences, so later QQ taps
                // go straight to the not-supported dialog.
                PPThirdUtils.qqAvailable = false;
                UserPreferences.setSupportQQ(false);
            }
            try {
                // No cancel button. The "know" button only dismisses the dialog.
                showAlertNoCancel(
                        R.string.login_qq_not_support_title,
                        R.string.login_qq_not_support,
                        0,
                        R.string.know,
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        });
            } catch (Exception e2) {
                Logger.error(e2);
            }

        } else if (params.getChannel() == PP_SHARE_CHANNEL.EMAIL) {
            Bundle mailBundle = new Bundle();
            mailBundle.putBoolean("isLogin", true);
            // The stored account prefills the email screen only when showToast is set and the
            // account is non-empty. isLogin is always true.
            if (params.isShowToast()) {
                //TODO 存在已绑定Email的情况
                if (!TextUtils.isEmpty(account)) {
                    mailBundle.putString("email", account);
                }
            }
            Navigator.startActivity(getContext(), RegisterMailActivity.class, mailBundle);

        } else if (params.getChannel() == PP_SHARE_CHANNEL.WEIXIN && !PPThirdUtils.isChannelAvailable(getContext(), params.getChannel())) {
            showAlert(params.getUrl());
        } else if (params.getChannel() == PP_SHARE_CHANNEL.GOOGLE_PLUS && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.GOOGLE_PLUS)) {
            showAlert(params.getUrl());
        } else if (params.getChannel() == PP_SHARE_CHANNEL.INS) {
            // A true return means the refusal dialog was shown, so no page is opened.
            if(InsLoginTips.showInsRefuseDialog(getContext(), PP_SHARE_CHANNEL.INS)){
                return;
            }

            Navigator.openUrl(getContext(), APIConfigs.companionUrlC()) ;
        }else if (params.getChannel() == PP_SHARE_CHANNEL.OTHER) {
            Navigator.openUrl(getContext(),APIConfigs.telegramLoginUrl()) ;
        }else if (params.getChannel() == PP_SHARE_CHANNEL.LINE && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.LINE)) {
            showAlert(getString(R.string.live_client_noinstall));
        } else if (params.getChannel() == PP_SHARE_CHANNEL.OTHER1) {
            // The callback is stored in a static field before start, so it exists when the
            // launcher reports back. onCancel does nothing. onSuccess submits a check with bind
            // type 26 under the OTHER1 channel.
            OtherLoginLauncher.callback = new OtherLoginLauncher.Callback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess(ThirdUserInfoModel thirdUserInfoModel) {
                    showloading();
                    ThirdPartyCheck.Request request = ThirdPartyCheck.Request.newBuilder()
                            .setBindTypeValue(26)
                            .setThirdId(thirdUserInfoModel.getThirdId())
                            .setThirdToken(thirdUserInfoModel.getThirdToken())
                            .setExtension(TextUtils.isEmpty(thirdUserInfoModel.getExtension()) ? "" : thirdUserInfoModel.getExtension())
                            .build();
                    loginEngine.submitThirdPartyCheck(request, PP_SHARE_CHANNEL.OTHER1, thirdUserInfoModel);
                }
            };
            OtherLoginLauncher.start(getContext());
        }
        else {
            // Any other channel, or an available one from the checks above, posts 10001 so the
            // engine login runs on the handler.
            sendMessage(obtainMessage(10001, params.getChannel()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loginDc != null) {
            // The presenter is stopped while paused and restarted in onResume. Both calls skip in
            // activity mode, where loginDc is null.
            loginDc.stopPresenter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginDc != null) {
            loginDc.startPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the constructor's registration, so a destroyed manager
        // gets no more onEvent calls.
        EventBusUtils.unregister(this);
        if (loginDc != null) {
            loginDc.onDestroyLogin();
        }
    }

    /**
     * 查询结果,进入主页逻辑
     * */
    private void startLoginFlow() {
        if(loginDc != null) {
            loginDc.pauseLogin();
        }
        if (UserPreferences.isGuestMode()) {
            ActivityLauncher.start(getContext(), MainActivity.class);
            getContext().finish() ;
            return ;
        }

        if(guestLoginHelper == null){
            guestLoginHelper = new LoginChannelFactory(this, isActivityMode) ;
        }
        guestLoginHelper.setGuestMode(guestMode);
        guestLoginHelper.show() ;
    }

    private void clearLocalLiveData() {
        // Built with the application context and clears the data through LiveDao.
        new LiveDao(getContext().getApplicationContext())
                .clearLocalData();
    }
}
