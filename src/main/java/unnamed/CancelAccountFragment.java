/*
 * Drives an account cancellation screen with the login view and login engine: message codes in
 * handleMessage trigger SMS code requests, registration and login, and handle their results. When
 * message 200021 carries a ProfileModel, a confirmation alert appears, and confirming sends an
 * AccountCancel request through the account service. Service callbacks go through post to
 * onCancelSuccess or onNetworkError. A successful result sends message 10001, which logs in by
 * mobile with the form's phone and password. Loading is shown before each request and dismissed by
 * the result codes.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.init.login.ui.LoginDc;
import com.ixdevex.uplive.init.login.engine.LoginEngine;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.account.AccountCancel;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 注销提示
 */
public class CancelAccountFragment extends LiveManager {

    private LoginDc loginDc;
    private LoginEngine loginEngine;
    private UserService accountService = null;

    /**
     * loginDc is created before setMainDC, so the main view is never null; the engine receives
     * this manager and the service receives the current context.
     */
    public CancelAccountFragment(BaseFragment fragment, LayoutInflater inflater, ViewGroup parent) {
        super(fragment, inflater, parent);
        loginDc = new LoginDc(this, inflater, parent);
        loginEngine = new LoginEngine(this);
        accountService = new UserAccountService(getContext());

        setMainDC(loginDc);
    }

    @Override
    public BaseItemHolder getDC() {
        return loginDc;
    }


    /**
     * Codes that are not listed fall through the switch and are ignored; request codes show
     * loading and result codes dismiss it.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 2000: {//获取验证码
                // If the view or its phone or country code is null, no SMS request is made and
                // nothing is shown.
                if (loginDc != null && loginDc.getMobilePhone() != null && loginDc.getCountryCode() != null) {
                    loginEngine.requestSmsCode(loginDc.getMobilePhone(), loginDc.getCountryCode());
                }
                break;
            }
            case 2001: {//获取验证码成功
                showToastShort(R.string.smscode_send_success);
                break;
            }
            case 200001: {//获取验证码失败
                // msg.arg1 goes to the same showToastShort overload that elsewhere takes R.string
                // ids.
                loginDc.resetSmsCode();
                showToastShort(msg.arg1);
                break;
            }
            case 10004: {//注册
                showloading();
                loginEngine.registerByMobile(loginDc.getMobilePhone(), loginDc.getPassword(), loginDc.getVerifyCode(), loginDc.getCountryCode(),
                        loginDc.getNickname());
                break;
            }
            case 10008: {
                dismissLoading();
                break;
            }
            case 20012: {
                dismissLoading();
                showToastShort(R.string.mobile_error_account_or_password);
                loginDc.clearPassword();
                break;
            }
            case 10002:
                dismissLoading();
                loginDc.onRegisterFailed();
                break;
            case 10000:
                dismissLoading();
                showToastShort(R.string.net_error);
                break;
            case 10007:
                dismissLoading();
                showToastShort(R.string.login_error);
                break;
            case 10006:
                dismissLoading();
                // A positive arg1 is shown as the message; 0 or a negative value falls back to
                // login_error, so arg1 = 0 shows login_error.
                if(msg.arg1 > 0){
                    showToastShort(msg.arg1);
                }else{
                    showToastShort(R.string.login_error);
                }
                break;
            case 10001: {
                showloading();
                loginEngine.loginByMobile(loginDc.getMobilePhone(), loginDc.getPassword());
                break;
            }

            case 10009: {
                dismissLoading();
                break;
            }
            case 200021: {
                dismissLoading();
                // msg.obj must be a ProfileModel or null, or this cast throws ClassCastException;
                // with null only the loading is dismissed.
                ProfileModel profileModel = (ProfileModel) msg.obj;
                if (profileModel != null) {
                    showAlert("", getString(R.string.cancel_account_15), getString(R.string.cancel_account_16), getString(R.string.cancel_account_17),
                            (dialog, which) -> onConfirmCancel(profileModel, dialog, which),
                            (dialog, which) -> onDialogCancel(dialog, which));
                }
                break;
            }
        }
    }

    private void onCancelResponse(ResponseBaseModel result) {
        // Both service callbacks route through post, so the UI calls in onCancelSuccess and
        // onNetworkError run from that posted task, not inside the callback itself.
        post(() -> {
            onCancelSuccess(result);
        });
    }

    private void onCancelFailure(Object error) {
        post(() -> {
            onNetworkError();
        });
    }

    private void onNetworkError() {
        dismissLoading();
        showToastShort(R.string.net_error);
    }

    private void onCancelSuccess(ResponseBaseModel result) {
        // Only SC_SUCCESS continues with message 10001, and loading is left up because 10001 shows
        // it again for the login; any other code dismisses it and shows cancel_account_18.
        if (result.code == ResultResponse.Code.SC_SUCCESS) {
            sendEmptyMessage(10001);
        } else {
            dismissLoading();
            showToastShort(R.string.cancel_account_18);
        }
    }

    private void onConfirmCancel(ProfileModel profileModel, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        if (accountService != null) {
            showloading();
            // The type is fixed at 2; the phone comes from the login view and the uid from the
            // profile captured by the alert.
            AccountCancel.Request request =
                    AccountCancel.Request.newBuilder().setType(2)
                            .setMobilePhone(loginDc.getMobilePhone())
                            .setUid(profileModel.getUid())
                            .build();
            accountService.cancelAccount(request, result -> {
                onCancelResponse(result);
            }, error -> {
                onCancelFailure(error);
            });
        }
    }

    /**
     * Only reports the click to VdsAgent; no request is made.
     */
    private static void onDialogCancel(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
    }
}
