package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.mall.WithdrawStatusModel;
import com.ixdevex.uplive.profile.dc.WithdrawDC;
import com.ixdevex.uplive.profile.engine.ProfileEngine;

/**
 * 提现页面: the withdrawal itself (the DC's 10063 and its answers) is WithdrawController's, on the DC it made.
 */
public class WithdrawPage extends WithdrawController {

    private WithdrawDC withdrawDc;
    private ProfileEngine withdrawEngine;

    /**
     * The DC is the one WithdrawController made and set as the main DC. Loading is shown before the request starts,
     * so the status or error message can dismiss it.
     */
    public WithdrawPage(BaseFragment fragment, LayoutInflater inflater, ViewGroup group) {
        super(fragment, inflater, group);
        withdrawDc = (WithdrawDC) getMainDC();
        withdrawEngine = new ProfileEngine(this);
        showloading();
        withdrawEngine.loadWithdrawStatus();
    }


    public void updateWithdrawInfo(BindWeChatStatus registerRewardResult){
        withdrawDc.updateWithdrawInfo(registerRewardResult.getValue());
    }

    public void updateWithdrawStatus( WithdrawStatusModel status) {
        withdrawDc.updateWithdrawStatus(status);
    }

    @Override
    public BaseItemHolder getDC() {
        return withdrawDc;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message code not listed here goes to WithdrawController (10063 withdraw, 10064, 10066, 10068).
        switch (msg.what) {
            // withdraw status loaded
            case 10061:
                dismissLoading();
                // The payload must be a WithdrawStatusModel; any other type throws
                // ClassCastException.
                withdrawDc.updateWithdrawStatus((WithdrawStatusModel) msg.obj);
                break;
            // reload
            case 102:
                // A reload shows loading again before re-requesting, matching the dismiss in the
                // result cases.
                showloading();
                withdrawEngine.loadWithdrawStatus();
                break;
            // withdraw failed
            case 10062: {
                dismissLoading();
                showToastShort(R.string.withdraw_error);
            }
            break;
            // network error
            case 10000:
                dismissLoading();
                showToastShort(R.string.net_error);
                break;
            default:
                super.handleMessage(msg);
        }
    }

}
