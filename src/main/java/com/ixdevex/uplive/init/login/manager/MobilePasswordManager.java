/*
 * Routes the phone form's messages to the login engine and turns the engine's replies into toasts,
 * the loading spinner and the next screen. The form (LoginDc) sends 2000 to ask for a code, 10004
 * to register and 10001 to log in, and the handler reads the typed values back through its
 * getters. The other codes are the engine's answers. Codes that show the spinner rely on a later
 * reply to dismiss it, and the default branch dismisses it for any code not listed.
 */
package com.ixdevex.uplive.init.login.manager;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.engine.LoginEngine;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;
import com.ixdevex.uplive.init.login.ui.LoginDc;

import unnamed.LiveManager;

/**
 * The phone password page (RegisterMobileEditPasswordActivity): a new number registers with the
 * SMS code and a password, a registered one logs in with its password (LoginDc's confirm picks
 * which). A bind launch ("isBindAccount") binds the number to the current account instead.
 * Once in, the login's follow-up (LoginChannelFactory.show) goes on to the home screen.
 */
public class MobilePasswordManager extends LiveManager {
    private final LoginDc loginDc;
    private final LoginEngine loginEngine;

    public MobilePasswordManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        loginDc = new LoginDc(this, inflater, container);
        loginEngine = new LoginEngine(this);
        // Bind mode is read once, from the hosting activity's intent, so it holds for the whole
        // life of this page.
        loginEngine.setBindMode(getContext().getIntent().getBooleanExtra("isBindAccount", false));
        setMainDC(loginDc);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                // The form has already checked that a number was typed. A null country code
                // (neither the intent nor the session gave one) skips the request without any
                // message.
                if (loginDc.getMobilePhone() != null && loginDc.getCountryCode() != null) {
                    loginEngine.requestSmsCode(loginDc.getMobilePhone(), loginDc.getCountryCode());
                }
                break;
            case 2001:
                showToastShort(R.string.smscode_send_success);
                break;
            // The send button is enabled again. A positive arg1 is shown as a string resource id,
            // and 0 means there is no text.
            case 200001:
                loginDc.resetSmsCode();
                if (msg.arg1 > 0) showToastShort(msg.arg1);
                break;
            case 10004:
                showloading();
                // The form has no nickname field, so the nickname sent is always "".
                loginEngine.registerByMobile(loginDc.getMobilePhone(), loginDc.getPassword(), loginDc.getVerifyCode(),
                        loginDc.getCountryCode(), loginDc.getNickname());
                break;
            case 10001:
                showloading();
                loginEngine.loginByMobile(loginDc.getMobilePhone(), loginDc.getPassword());
                break;
            case 10002:
                dismissLoading();
                // Activity mode is false, so this opens the main screen on a cleared task and
                // finishes the login activity.
                new LoginChannelFactory(this, false).show();
                break;
            case 20012:
                dismissLoading();
                showToastShort(R.string.mobile_error_account_or_password);
                // Only the password is cleared; the number and the code stay for the next try.
                loginDc.clearPassword();
                break;
            case 10000:
                dismissLoading();
                showToastShort(R.string.net_error);
                break;
            case 10006:
                dismissLoading();
                // arg1 is used as a string resource id when positive; otherwise the generic login
                // error is shown.
                showToastShort(msg.arg1 > 0 ? msg.arg1 : R.string.login_error);
                break;
            case 10007:
                dismissLoading();
                showToastShort(R.string.login_error);
                break;
            default:
                dismissLoading();
                break;
        }
    }
}
