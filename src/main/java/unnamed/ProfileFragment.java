/*
 * Screen manager for the bind-phone profile page. The constructor builds the BindPhoneDC view side
 * and a BindPhoneEngine, reads the isBindMobile extra and starts the info request with loading
 * shown. handleMessage reacts to message codes: every code except 30030 dismisses loading, and
 * 30030 shows it again while a reward claim runs.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.dc.BindPhoneDC;
import com.ixdevex.uplive.profile.engine.BindPhoneEngine;

public class ProfileFragment extends LiveManager {
    private BindPhoneDC profileAdapter;
    private BindPhoneEngine profileEngine;
    private boolean bindMobile = true;

    public ProfileFragment(BaseFragment baseFragment, LayoutInflater layoutInflater, ViewGroup contentView) {
        super(baseFragment, layoutInflater, contentView);
        profileAdapter = new BindPhoneDC(this, layoutInflater, contentView);
        profileEngine = new BindPhoneEngine(this);
        // The DC must exist before setMainDC, and getDC returns this same instance.
        setMainDC(profileAdapter);
        // A missing extra defaults to true.
        bindMobile = getContext().getIntent().getBooleanExtra("isBindMobile",true);
        showloading();
        profileEngine.requestBindPhoneInfo(bindMobile);
    }

    public void updateProfileName(String profileName) {
        if (profileAdapter != null) {
            profileAdapter.setProfileName(profileName);
        }
    }

    @Override
    public DataController getDC() {
        return profileAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                dismissLoading();
                showNetErrorToast();
                break;
            case 30028:
                dismissLoading();
                ProfileMessage message = (ProfileMessage) msg.obj;
                // msg.obj must be a ProfileMessage here, or the cast throws.
                profileAdapter.showProfileMessage(message);
                break;
            case 30029:
                dismissLoading();
                break;
            case 30030:
                showloading();
                ProfileUpdate eachItemData = (ProfileUpdate) msg.obj;
                // The claim starts with loading shown, and this branch never dismisses it.
                profileEngine.claimReward(eachItemData);
                break;
            case 30031:
                dismissLoading();
                ProfileUpdate updateModel = (ProfileUpdate) msg.obj;
                profileAdapter.onRewardReceived(updateModel);
                // msg.arg1 is handed to showToastShort as the message to show.
                showToastShort(msg.arg1);
                break;
            case 30032:
                dismissLoading();
                showToastShort(R.string.get_reward_failure);
                break;
            case 30033:
                dismissLoading();
                // A null obj skips the item update and toast, but the view is still refreshed
                // below.
                if (msg.obj != null) {
                    ProfileUpdate updateData = (ProfileUpdate) msg.obj;
                    profileAdapter.updateItem(updateData);
                    showToastShort(msg.arg1);
                }
                profileAdapter.refreshView();
                break;
            case 30034:
                dismissLoading();
                showToastShort(msg.arg1);
                break;
            default:
                break;
        }
    }
}
