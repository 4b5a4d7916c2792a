/*
 * Drives the login choices offered on the hot live list through handler messages. A 200019 message
 * carries the chosen ShareParams. handleLoginChannel then opens a registration screen, a URL or an
 * install prompt, or posts 10001, which starts the third-party login for that channel. Messages
 * 200018 and 200020 pass third-party credentials or a token on to ThirdPartyLogin, and 10000,
 * 10006, 10007 and 10009 close the loading state. A single ThirdPartyLogin is created on first use
 * and reused by every case, and codes not handled here go to HotManager.
 */
package com.ixdevex.uplive.main.livelist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.main.hot.HotListDC;
import com.ixdevex.uplive.main.hot.HotManager;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.ActivityLauncher;
import unnamed.AnalyticsTracker;
import unnamed.BaseItemHolder;
import unnamed.LoginResult;
import unnamed.Logger;
import unnamed.MainLiveListFragment;
import unnamed.Navigator;
import unnamed.ShareParams;
import unnamed.UserInfoParser;
import unnamed.ThirdUserInfoModel;
import unnamed.UserPreferences;

public class LiveLoginController extends HotManager {

    /**
     * Created by the first message that needs it and reused by every later login step.
     */
    private ThirdPartyLogin thirdPartyLogin;

    /**
     * Set only in createDC; messages 10002 and 10115 use it, so they depend on createDC having
     * run.
     */
    private MainLiveListFragment mainLiveList;

    public LiveLoginController(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup viewGroup) {
        super(baseFragment, inflater, viewGroup);
    }

    @Override
    public HotListDC createDC(LayoutInflater inflater, ViewGroup viewGroup) {
        // Keeps the created list view in the field, so getDC returns this same instance.
        return mainLiveList = new MainLiveListFragment(this, inflater, viewGroup);
    }

    @Override
    public BaseItemHolder getDC() {
        return mainLiveList;
    }

    /**
     * SMS and EMAIL open the mobile or mail registration screens, and OTHER opens the other-login
     * URL. WEIXIN, GOOGLE_PLUS and LINE show a download or not-installed prompt when their client
     * is missing. Every other channel, and those three when installed, post 10001.
     */
    private void handleLoginChannel(ShareParams shareParams) {
        if (shareParams.getChannel() == PP_SHARE_CHANNEL.SMS) {
            ActivityLauncher.start(getContext(), RegisterMobileActivity.class);
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.QQ) {
            try {
                boolean isInstallQQ = PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.QQ);
                // QQ logs in only when support is on and the client is installed; when support is
                // on but the client is missing, the share URL is offered.
                if (PPThirdUtils.qqAvailable && isInstallQQ) {
                    sendMessage(obtainMessage(10001, shareParams.getChannel()));
                    return;
                } else if (PPThirdUtils.qqAvailable && !isInstallQQ) {
                    showAlert(shareParams.getUrl());
                    return;
                }
            } catch (Exception e) {
                // A failed check turns QQ support off, both in memory and in the stored
                // preferences, and then falls through to the not-supported notice.
                PPThirdUtils.qqAvailable = false;
                UserPreferences.setSupportQQ(false);
            }
            try {
                // Reached when QQ support is off or after the check threw; the notice has only an
                // acknowledge button, which closes it.
                showAlertNoCancel(R.string.login_qq_not_support_title, R.string.login_qq_not_support, 0, R.string.know, null, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });

            } catch (Exception e) {
                Logger.logException(e);
            }

        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.EMAIL) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLogin", true);
            Navigator.startActivity(getContext(), RegisterMailActivity.class, bundle);
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.WEIXIN && !PPThirdUtils.isChannelAvailable(getContext(), shareParams.getChannel())) {
            showAlert(shareParams.getUrl());
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.GOOGLE_PLUS && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.GOOGLE_PLUS)) {
            //未安装,跳url给用户下载
            showAlert(shareParams.getUrl());
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.OTHER) {
            Navigator.openUrl(getContext(), APIConfigs.getOtherLoginUrl());
        } else if (shareParams.getChannel() == PP_SHARE_CHANNEL.LINE && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.LINE)) {
            showAlert(getString(R.string.live_client_noinstall));
        } else {
            sendMessage(obtainMessage(10001, shareParams.getChannel()));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                // Google Plus is checked again when the message is handled, and a missing client
                // gets an unsupported notice instead of a login.
                if (msg.obj == PP_SHARE_CHANNEL.GOOGLE_PLUS && !PPThirdUtils.isChannelAvailable(getContext(), PP_SHARE_CHANNEL.GOOGLE_PLUS)) {
                    showAlert(R.string.pay_not_support_google);
                } else {
                    if (null == thirdPartyLogin) {
                        thirdPartyLogin = new ThirdPartyLogin(this);
                    }
                    thirdPartyLogin.loginWithThirdParty((PP_SHARE_CHANNEL) msg.obj);
                }
                break;
            case 10009:
                dismissLoading();
                break;
            case 10006:
                dismissLoading();
                showToastShort(msg.arg1);
                break;
            case 10007:
                dismissLoading();
                showToastShort(R.string.bind_error);
                break;
            case 10014:
                if (null == thirdPartyLogin) {
                    thirdPartyLogin = new ThirdPartyLogin(this);
                }
                // 10014 starts a visitor login with no argument.
                thirdPartyLogin.visitorLogin(null);
                break;
            case 10005:
                // For new users the country registration event is tracked before the country code
                // in msg.obj is sent to the profile.
                if (UserPreferences.isNewUser2()) {
                    AnalyticsTracker.trackEventWithKey1("e_reg_country", "china");
                }
                if (null == thirdPartyLogin) {
                    thirdPartyLogin = new ThirdPartyLogin(this);
                }
                thirdPartyLogin.setCountryCodeProfile((String) msg.obj);
                break;
            case 200018:
                // The loading state shows before the check is submitted; the later result messages
                // close it.
                showloading();
                UserInfoParser userInfoParser = (UserInfoParser) msg.obj;
                ThirdUserInfoModel userInfoModel = userInfoParser.getUserInfoModel();
                String thirdId = userInfoModel.getThirdId();
                String thirdToken = userInfoModel.getThirdToken();
                String extension = userInfoModel.getExtension();
                if (null == thirdPartyLogin) {
                    thirdPartyLogin = new ThirdPartyLogin(this);
                }
                // Submits the third-party ids under the OTHER channel; a null or empty extension
                // is sent as an empty string.
                thirdPartyLogin.submitThirdPartyCheck(ThirdPartyCheck.Request.newBuilder().setBindTypeValue(23).setThirdId(thirdId).setThirdToken(thirdToken).setExtension(TextUtils.isEmpty(extension) ? "" : extension).build(), PP_SHARE_CHANNEL.OTHER, userInfoModel);
                break;
            case 10002:
                dismissLoading();
                // 10002 closes the loading state and shows the list's login helper.
                mainLiveList.showLoginHelper();
                break;
            case 200019:
                handleLoginChannel((ShareParams) msg.obj);
                break;
            case 10115:
                mainLiveList.onEmptyHook();
                break;
            case 10000:
                dismissLoading();
                showToastShort(R.string.net_error);
                break;
            case 200020:
                // Status 0 sends the token on to ThirdPartyLogin and keeps the loading state
                // showing; status 1 reports a cancel. Any other status, or a null result, closes
                // loading with a login error.
                showloading();
                LoginResult result = (LoginResult) msg.obj;
                if (result != null) {
                    // 0: 成功, 1: 用户取消
                    if (result.getStatusCode() == 0) {
                        if (null == thirdPartyLogin) {
                            thirdPartyLogin = new ThirdPartyLogin(this);
                        }
                        thirdPartyLogin.requestInsTokenAsync(result.getToken());
                    } else if (result.getStatusCode() == 1) {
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
            default:
                // Codes not handled here go to HotManager's handler.
                super.handleMessage(msg);
                break;
        }
    }
}
