/*
 * Connects the login view holder LoginDC with a LoginEngine through handler messages. Request
 * codes read the email, password or verification code from the view and start an engine call.
 * Result codes dismiss the loading indicator, show a toast or tell the view about success.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.ui.LoginDC;
import com.ixdevex.uplive.init.login.engine.LoginEngine;

public class LoginFragment extends LiveManager {
    private LoginDC loginDC;
    private LoginEngine loginEngine;


    @Override
    public BaseItemHolder getDC() {
        return loginDC;
    }


    public LoginFragment(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container) {
        super(baseFragment, inflater, container);
        loginDC = new LoginDC(this, inflater, container);
        loginEngine = new LoginEngine(this);
        // The isBindAccount extra of the host's intent decides the engine's bind mode, and it
        // counts as false when absent.
        loginEngine.setBindMode(getContext().getIntent().getBooleanExtra("isBindAccount", false));
        setMainDC(loginDC);

    }

    @Override
    public void handleMessage(Message msg) {
        // Any code not listed below only dismisses the loading indicator.
        switch (msg.what) {
            case 10000:
                dismissLoading();
                showNetErrorToast();
                break;
            case 10002:
                dismissLoading();
                loginDC.onRegisterSuccess();
                break;
            // Registration uses the email and password as they are read from the view at this
            // moment.
            case 200002:
                //注册
                loginEngine.registerByEmail(loginDC.getEmail(), loginDC.getPassword());
                break;
            case 200005:
                loginEngine.sendPasswordResetEmail(loginDC.getEmail());
                break;
            case 20011:
                // Only a String payload is used, and this case leaves the loading indicator as it
                // is.
                if (msg.obj != null && msg.obj instanceof String) {
                    showToastShort(R.string.email_send_success);
                    loginDC.onEmailSent((String) msg.obj);
                }
                break;
            case 20012:
                dismissLoading();
                showToastShort(R.string.email_error_account_or_password);
                break;
            case 10006:
                // arg1 is passed where the other cases pass a string resource id.
                showToastShort(msg.arg1);
                dismissLoading();
                break;
            case 10007:
                showToastShort(R.string.email_validate_failed);
                dismissLoading();
                break;
            case 200008:
                // Loading is shown before the check, so with no verification code the indicator
                // stays up and no engine call is made.
                showloading();
                if (loginDC.getVerifyCode() != null) {
                    loginEngine.verifyEmailCode(loginDC.getVerifyCode());
                }
                break;
            case 200009:
                dismissLoading();
                showToastShort(R.string.email_send_success);
                break;
            case 200010:
                dismissLoading();
                showToastShort(R.string.email_send_error);
                break;
            default:
                dismissLoading();
                break;
        }

    }
}
