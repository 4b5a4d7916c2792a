/*
 * Turns login-related messages into actions for the social page. handleMessage dispatches on
 * msg.what: some cases start a third-party login, some pass a login or bind result to a
 * ThirdPartyLogin engine, and others clear the loading indicator and show an error.
 * handleShareChannel takes the channel the user picked and opens a registration screen, opens a
 * URL, shows an alert when the channel is not available, or posts message 10001 so the login
 * starts on a later pass through handleMessage. The engine is created the first time a case needs
 * it. The SocialTabsDC built in the constructor receives the login success, login error and
 * auto-slide calls.
 */
package com.ixdevex.uplive.main.social;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.ActivityLauncher;
import unnamed.AnalyticsTracker;
import unnamed.BaseItemHolder;
import unnamed.LiveManager;
import unnamed.LoginResult;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.ShareParams;
import unnamed.ThirdUserInfoModel;
import unnamed.UserInfoParser;
import unnamed.UserPreferences;

public class SocialManager extends LiveManager {

    /**
     * Built once in the constructor and never replaced, so every login outcome and auto-slide
     * request reaches the same tab view.
     */
    private SocialTabsDC socialDC;
    /**
     * Stays null until the first message that needs it; each case that uses it creates it first,
     * so the order in which messages arrive does not matter.
     */
    private ThirdPartyLogin loginEngine;

    public SocialManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        socialDC = new SocialTabsDC(this, inflater, container);
        setMainDC(socialDC);
    }

    /**
     * The value goes to selectTabByTag, so it must be a tab type value such as those added in
     * SocialTabsDC.initTabs, not a page position.
     */
    public void setTabIndex(int index) {
        socialDC.selectTab(index);
    }

    @Override
    public BaseItemHolder getDC() {
        return socialDC;
    }

    @Override
    public void handleMessage(Message msg) {
        Object object;

        //登录相关
        switch (msg.what) {
            case 10000:
                dismissLoading();
                showToastShort(R.string.net_error);
                break;
            case 10001:
                // Google Plus availability is checked again here, so this case shows the alert
                // instead of starting a login no matter which path posted the message.
                if (null != msg.obj && msg.obj == PP_SHARE_CHANNEL.GOOGLE_PLUS && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.GOOGLE_PLUS)) {
                    showAlert(R.string.pay_not_support_google);
                } else {
                    if (null == loginEngine) {
                        loginEngine = new ThirdPartyLogin(this);
                    }
                    object = msg.obj;
                    // The message object is cast to PP_SHARE_CHANNEL; a message carrying any other
                    // object type would throw ClassCastException here.
                    loginEngine.loginWithThirdParty((PP_SHARE_CHANNEL) object);
                }
                break;

            case 10002:
                dismissLoading();
                socialDC.onLoginError();
                break;

            case 10007:
                dismissLoading();
                showToastShort(R.string.bind_error);
                break;

            case 10006:
                dismissLoading();
                showToastShort(msg.arg1);
                break;

            case 10009:
                dismissLoading();
                break;

            case 10014:
                if (null == loginEngine) {
                    loginEngine = new ThirdPartyLogin(this);
                }
                // Like the other engine cases, this builds the engine first, so a clear request
                // that arrives before any login still works.
                loginEngine.clearLocationProfile();
                break;

            case 10115:
                socialDC.onLoginSuccess();
                break;

            case 10005:
                // The object is a country code string. It is sent to analytics only when
                // UserPreferences reports a new user, but it is stored on the engine in every
                // case.
                if (UserPreferences.isNewUser2()) {
                    AnalyticsTracker.trackEventWithKey1("e_reg_country", (String) msg.obj);
                }

                if (null == loginEngine) {
                    loginEngine = new ThirdPartyLogin(this);
                }
                loginEngine.setCountryCodeProfile((String) msg.obj);
                break;

            case 200020: //带比参数的登录
                // The loading indicator is shown before the result is checked. Only the cancel and
                // error paths dismiss it here; on success it stays up while the token request
                // runs.
                showloading();
                LoginResult loginResult = (LoginResult) msg.obj;
                if (null != loginResult) {
                    // Status 0 passes the result data to the token request, status 1 shows the
                    // cancel toast, and any other status or a null result shows the login error
                    // toast.
                    if (loginResult.getStatus() == 0) {
                        if (null == loginEngine) {
                            loginEngine = new ThirdPartyLogin(this);
                        }
                        loginEngine.requestInsTokenAsync(loginResult.getData());
                    } else if (loginResult.getStatus() == 1) {
                        dismissLoading();
                        showToastShort(R.string.cancel_login);
                    } else {
                        dismissLoading();
                        showToastShort(R.string.login_error);
                    }
                } else {
                    dismissLoading();
                    showToastShort(R.string.login_error);
                }

                break;

            case 200018: //处理第三方绑定
                {
                    // A bind request is sent for the third-party identity held in the parsed user
                    // info, with the loading indicator shown first.
                    showloading();
                    UserInfoParser result = (UserInfoParser) msg.obj;
                    ThirdUserInfoModel userInfoModel = result.getUserInfoModel();
                    String id = userInfoModel.getThirdId();
                    String token = userInfoModel.getThirdToken();
                    String extension = userInfoModel.getExtension();
                    // Protobuf-style builder setters throw on null strings, so a missing extension
                    // is sent as an empty string.
                    if (null == extension) { //有可能为null
                        extension = "";
                    }
                    if (loginEngine == null) {
                        loginEngine = new ThirdPartyLogin(this);
                    }
                    // Besides the request, the engine also receives the channel OTHER and the full
                    // user model.
                    loginEngine.submitThirdPartyCheck(ThirdPartyCheck.Request.newBuilder()
                            .setBindTypeValue(23)
                            .setThirdId(id)
                            .setThirdToken(token)
                            .setExtension(extension)
                            .build(), PP_SHARE_CHANNEL.OTHER, userInfoModel);
                }

                break;

            case 200019:
                handleShareChannel((ShareParams) msg.obj);
                break;

            case 10124: //自动滑动
                // This only does something when the build variant enables auto slide. It then
                // slides to the tab view's stored autoSlidePosition with the first argument false.
                if (BuildVariant.isAutoSlideEnabled()) {
                    if (null != socialDC) {
                        socialDC.autoSlide(false, socialDC.autoSlidePosition);
                    }
                }
                break;

            default:
                break;
        }

    }

    /*渠道登录*/
    private void handleShareChannel(ShareParams shareParams) {
        // The order of this chain matters. SMS, QQ, EMAIL and OTHER are always handled here.
        // WEIXIN, GOOGLE_PLUS and LINE are stopped only when their app is not available; otherwise
        // they reach the final else and post 10001.
        if (shareParams.getChannel() == PP_SHARE_CHANNEL.SMS) { //SMS登录
            ActivityLauncher.start(getContext(), RegisterMobileActivity.class);
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.QQ) { //QQ登录
            try {
                // QQ uses two checks: the shared PPThirdUtils.qqAvailable flag and a live
                // availability check. Both true starts the login. Flag true but check false shows
                // the alert with the channel's URL text. Flag false shows the not-supported
                // dialog.
                boolean isSuccess = PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.QQ);
                if (PPThirdUtils.qqAvailable && isSuccess) {
                    sendMessage(obtainMessage(10001, shareParams.getChannel()));
                } else if (PPThirdUtils.qqAvailable && !isSuccess) {
                    showAlert(shareParams.getUrl());
                } else {
                    try {
                        // The dialog has no cancel button; its only button closes it. The VdsAgent
                        // call passes the click to GrowingIO's click tracking.
                        showAlertNoCancel(R.string.login_qq_not_support_title, R.string.login_qq_not_support,
                                0, R.string.know, null, new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        dialog.dismiss();
                                    }
                                });
                    } catch (Exception e1) {
                        // A failure to show the dialog is only logged, so it never escapes the
                        // message handler.
                        Logger.logException(e1);
                    }
                }
            } catch (Exception e) {
                // If the availability check throws, QQ is marked unsupported both in the shared
                // flag and in stored preferences. Later QQ taps then go straight to the
                // not-supported dialog.
                PPThirdUtils.qqAvailable = false;
                UserPreferences.setSupportQQ(false);
                try {
                    showAlertNoCancel(R.string.login_qq_not_support_title, R.string.login_qq_not_support, 0, R.string.know,
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            });
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            }
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.EMAIL) { //邮箱登录
            Bundle bundle = new Bundle();
            // The mail registration screen is started with isLogin set to true in its extras.
            bundle.putBoolean("isLogin", true);
            Navigator.startActivity(getContext(), RegisterMailActivity.class, bundle);
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.WEIXIN && !PPThirdUtils.isChannelAvailable(getContext(), shareParams.getChannel())) {
            showAlert(shareParams.getUrl());
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.GOOGLE_PLUS && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.GOOGLE_PLUS)) {
            showAlert(shareParams.getUrl());
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.OTHER) {
            // The OTHER channel opens the Telegram login URL from APIConfigs instead of starting
            // an in-app login.
            Navigator.openUrl(getContext(), APIConfigs.telegramLoginUrl());
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.LINE && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.LINE)) {
            // LINE shows the generic not-installed string, while WEIXIN and GOOGLE_PLUS show the
            // URL carried in the share params.
            showAlert(getString(R.string.live_client_noinstall));
        } else {
            // Posting 10001 instead of calling the engine directly sends the login through
            // handleMessage's case 10001, which repeats the Google Plus check.
            sendMessage(obtainMessage(10001, shareParams.getChannel()));
        }
    }
}
