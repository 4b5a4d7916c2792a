/*
 * Drives the bind-mobile screen: reads launch flags from the host intent, builds the BindMobileDC
 * view holder and a LoginEngine in bind mode, then reacts to numbered messages delivered to
 * handleMessage. Phone requests send the area code and number joined as one string. The bound
 * check shows a loading indicator that its result message clears. On a successful bind (10002) the
 * launch flags decide, in a fixed order, whether to finish, open the main screen, notify a web
 * page, open another screen or let the view show success.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.engine.LoginEngine;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.profile.ui.BindMobileRewardActivity;
import com.ixdevex.uplive.profile.ui.WithdrawActivity;
import com.ixdevex.uplive.selectcountry.model.CountryInfo;
import com.ixdevex.uplive.settings.about.BindMobileDC;

/**
 * 绑定手机页面的处理器
 */
public class BindFragmentController extends LiveManager {
    private BindMobileDC dc;
    private LoginEngine loginEngine;
    private boolean showBindReward;


    /**
     * Launch flags filled by readIntent; isRegisterBind and isFromWebView also go to the engine's
     * guest flags.
     */
    private boolean isFromRegister, isRegisterBind;
    private boolean isFromGuest, isFromWebView, bindWechat, bindOther;
    private String url;

    public BindFragmentController(BaseFragment context, LayoutInflater inflater, ViewGroup container) {
        super(context, inflater, container);
        // Must run before setGuestFlags below, which reads isRegisterBind and isFromWebView; in
        // the other order both would still be false.
        readIntent();
        dc = new BindMobileDC(this, inflater, container);
        loginEngine = new LoginEngine(this);
        loginEngine.setBindMode(true);
        loginEngine.setGuestFlags(isRegisterBind, isFromWebView);
        setMainDC(dc);
    }

    private void readIntent() {
        isFromGuest = context.getIntent().getBooleanExtra("isFromGuest", false);
        isFromWebView = context.getIntent().getBooleanExtra("isFromWebView", false);
        bindWechat = context.getIntent().getBooleanExtra("bindwechat", false);
        bindOther = context.getIntent().getBooleanExtra("bindOther", false);
        url = context.getIntent().getStringExtra("url");
        showBindReward = context.getIntent().getBooleanExtra("showBindReward", false);
        isFromRegister = context.getIntent().getBooleanExtra("isFromRegister", false);
        isRegisterBind = context.getIntent().getBooleanExtra("isRegisterBind", false);
    }

    /**
     * The picked country's area and country codes feed the later phone requests.
     */
    public void onCountrySelected(CountryInfo country) {
        dc.setCountry(country);
    }


    @Override
    public BaseItemHolder getDC() {
        return dc;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes not listed here are ignored.
        switch (msg.what) {
            case 200002:
                // The loading indicator shown here is dismissed when the result (200011 or 200004) arrives.
                showloading();
                // For example area code "+1" and number "5550100" are sent as the single string
                // "+15550100".
                loginEngine.checkMobileBound(dc.getAreaCode() + dc.getPhoneNumber());
                break;
            case 2000:
                // Asks for the SMS code for the same joined number plus the country code; no
                // loading indicator is shown for this step.
                loginEngine.requestSmsCode(dc.getAreaCode() + dc.getPhoneNumber(), dc.getCountryCode());

                break;
            case 200004:
                // The engine answers a free number's bound check with this code too (obj true).
                if (msg.obj instanceof Boolean) {
                    dismissLoading();
                    dc.onMobileBoundChecked(false);
                    break;
                }
                // Without a Boolean obj this code registers the number with the typed password,
                // SMS code, country code and the stored invite code.
                loginEngine.registerByMobile(dc.getAreaCode() + dc.getPhoneNumber(), dc.getPassword(), dc.getVerifyCode(), dc.getCountryCode(), UserPreferences.getInviteCode());
                break;
            case 200011:
                dismissLoading();
                // The engine sends this only for a number bound already (the check, or the SMS refusal).
                dc.onMobileBoundChecked(true);

                break;
            case 200003:
                dismissLoading();
                showToastShort(R.string.bind_error);

                break;
            case 200001:
                dismissLoading();
                // arg1 is used as the toast's message resource.
                showToastShort(msg.arg1);
                break;
            case 10006:
                dismissLoading();
                showToastShort(msg.arg1);
                break;
            case 10000:
                dismissLoading();
                showNetErrorToast();
                break;
            // Bind succeeded; the flags below are tested in order and only the first one that is
            // set acts.
            case 10002:
                dismissLoading();
                if (isFromGuest) {
                    getContext().finish();
                    return;
                }
                if (isFromRegister) {
                    Bundle bundle = new Bundle();
                    // Passes the incoming data extra on to the main screen unchanged.
                    bundle.putString("data", getContext().getIntent().getStringExtra("data"));
                    Navigator.startActivity(getContext(), MainActivity.class, bundle);
                    getContext().finish();
                    return;
                }
                if (isFromWebView) {
                    ShareState shareState = new ShareState();
                    shareState.setLoading(true);
                    // The page's jsCallback name travels in the title of the posted ShareState,
                    // which is flagged as loading.
                    shareState.setTitle(getContext().getIntent().getStringExtra("jsCallback"));
                    EventBusUtils.post(shareState);
                    getContext().finish();
                } else if (bindWechat) {
                    ActivityLauncher.launch(context, WithdrawActivity.class);
                    context.finish();
                } else if (bindOther) {
                    Navigator.openUrl(context, url);
                    context.finish();
                } else if (showBindReward) {
                    ActivityLauncher.launch(context, BindMobileRewardActivity.class);
                    context.finish();
                } else {
                    dc.onBindSuccess();
                }
                break;
            case 10007:
                dismissLoading();
                // A positive arg1 is a message resource; zero or less falls back to the generic
                // bind error.
                if (msg.arg1 > 0) {
                    showToastShort(msg.arg1);
                } else {
                    showToastShort(R.string.bind_error);
                }
                break;
            case 10009:
                dismissLoading();
                // Unlike 10007, no toast appears when arg1 is not positive.
                if (msg.arg1 > 0) {
                    showToastShort(msg.arg1);
                }
                break;
            case 200012:
                // obj must be a String; anything else throws ClassCastException.
                loginEngine.oneKeyBind((String) msg.obj);
                break;
        }
    }
}
