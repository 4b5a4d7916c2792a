/*
 * Mobile-number login screen built on ThirdPartyLoginManager. The constructor installs
 * MobileLoginDC as the main view and adds a LoginEngine used to check numbers. handleMessage
 * handles its own codes and passes every other code to the parent. A channel login request
 * (200019) goes to the parent's dispatchLogin only after the user agreement is accepted, either
 * already checked in the view or confirmed through an alert.
 */
package com.ixdevex.uplive.init.login.manager;

import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.ui.MobileLoginDC;
import com.ixdevex.uplive.init.login.engine.LoginEngine;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.BaseItemHolder;
import unnamed.Logger;
import unnamed.ShareParams;
import unnamed.SafeStringFormatter;

public class MobileLoginManager extends ThirdPartyLoginManager {

    private LoginEngine mobileEngine;
    private MobileLoginDC mobileDc;

    public MobileLoginManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        // The parent constructor has already built a LoginView, called setMainDC with it and
        // registered on the event bus. The setMainDC call below replaces that main view. The
        // parent's own loginDc field still points to its LoginView, so its onPause, onResume and
        // onDestroy keep acting on it.
        super(fragment, inflater, container);
        mobileDc = new MobileLoginDC(this, inflater, container);
        // This engine is separate from the parent's ThirdPartyLogin and handles only the
        // mobile-bound check.
        mobileEngine = new LoginEngine(this);
        setMainDC(mobileDc);
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes matched here skip the parent's isFinishing check and its try/catch. Only codes
        // that reach default get them.
        switch (msg.what) {
            case 200004:
                dismissLoading();
                // msg.obj is cast to Boolean and handed to the view after the loading indicator
                // closes.
                mobileDc.onMobileChecked((Boolean) msg.obj);
                break;
            case 200019:
                // This overrides the parent's 200019 handling, which calls dispatchLogin with no
                // agreement gate.
                ShareParams params = (ShareParams) msg.obj;
                if (mobileDc.isAgreementChecked()) {
                    mobileDc.hideAgreementTip();
                    dispatchLogin(params);
                } else {
                    try {
                        // The message is the introduction text with the app name formatted in. The
                        // first listener only dismisses the dialog. The second marks the agreement
                        // checked, hides the tip and then dispatches the same captured params.
                        showAlert(
                                "",
                                SafeStringFormatter.format(getString(R.string.login_introduction_desc), getString(R.string.app_name)),
                                getString(R.string.cancel), getString(R.string.agree),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        dialog.dismiss();
                                        mobileDc.setAgreementChecked();
                                        mobileDc.hideAgreementTip();
                                        dispatchLogin(params);
                                    }
                                });
                    } catch (Exception e2) {
                        Logger.error(e2);
                    }

                }
                break;
            case 200003:
                dismissLoading();
                showToastShort(R.string.login_error);
                break;
            case 200002:
                showloading();
                // Null or an empty string shows the input prompt and closes the loading just
                // opened. Any other value is cast to String, so a non-String obj would throw here.
                if (msg.obj == null || msg.obj instanceof String && TextUtils.isEmpty((String) msg.obj)) {
                    dismissLoading();
                    showToastShort(R.string.input_mobile);
                    break ;
                }else {
                    mobileEngine.checkMobileBound((String) msg.obj);
                }
                break;
            case 200011:
                dismissLoading();
                showToastShort(R.string.account_already_bind);
                break;
            case 10000:
                dismissLoading();
                showToastShort(R.string.net_error);
                break;
            default:
                // Unmatched codes, such as 10002 or 200015, fall through to the parent's handling.
                super.handleMessage(msg);
        }
    }

    @Override
    public BaseItemHolder getDC() {
        return mobileDc;
    }

    /**
     * Static accessor for the private mobileDc of the given instance. The parent has the same
     * pattern in getLoginEngine.
     */
    public static MobileLoginDC getMobileDc(MobileLoginManager mobileLoginManager) {
        return mobileLoginManager.mobileDc;
    }
}
