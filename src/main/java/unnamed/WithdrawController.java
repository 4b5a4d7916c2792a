/*
 * Routes withdrawal-screen messages between WithdrawEngine and WithdrawDC. Message 10068 sends an
 * SMS to the mobile number in obj, and 10063 shows loading and starts a withdrawal for the Integer
 * in obj. Success (10064) dismisses loading, shows a toast, logs an analytics event and displays
 * the returned status. Messages 10000 and 10066 dismiss loading and show either the network-error
 * toast or the message string in obj.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.mall.WithdrawStatusModel;
import com.ixdevex.uplive.profile.dc.WithdrawDC;
import com.ixdevex.uplive.profile.engine.WithdrawEngine;

/**
 * info   : 提现
 */

public class WithdrawController extends LiveManager {

    private WithdrawDC withdrawDC;
    private WithdrawEngine withdrawEngine;

    public WithdrawController(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup parent) {
        super(baseFragment, inflater, parent);

        withdrawDC = new WithdrawDC(this, inflater, parent);
        withdrawEngine = new WithdrawEngine(this);
        setMainDC(withdrawDC);
    }

    @Override
    public BaseItemHolder getDC() {
        return withdrawDC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                dismissLoading();
                showToastShort(R.string.net_error);
                break;
            case 10066:
                dismissLoading();
                showToastShort((String) msg.obj);
                break;
            case 10068:
                String mobile = (String) msg.obj;
                withdrawEngine.sendSms(mobile);
                break;
            case 10063:
                showloading();
                // The first argument joins the user id string and the current time in
                // milliseconds; for example, user 42 at 1000 ms gives "421000", so it changes on
                // each call.
                withdrawEngine.withdraw(UserPreferences.getUserIdString() + System.currentTimeMillis(), (Integer) msg.obj);
                break;
            case 10064:
                dismissLoading();

                showToastShort(R.string.withdraw_success);
                AnalyticsTracker.onEvent("my_ucoin_red_success");
                WithdrawStatusModel withdrawStatusModel = (WithdrawStatusModel) msg.obj;
                withdrawDC.showWithdrawStatus(withdrawStatusModel);

                break;
        }
    }
}
