/*
 * Page controller for the current user's profile. The constructor shows loading and asks
 * NickEditEngine for the profile, and handleMessage takes the replies. A 10015 reply saves the
 * ProfileModel to the session, saves it asynchronously as well, then refreshes the ProfileInfoDC
 * holder. Replies 10000 and 10038 dismiss loading and show an error toast.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.profile.engine.NickEditEngine;

public class ProfileInfoPage extends LiveManager {

    private NickEditEngine profileEngine;
    private ProfileInfoDC profileDC;

    public ProfileInfoPage(BaseFragment basefragment, LayoutInflater inflate, ViewGroup view) {
        super(basefragment, inflate, view);

        profileDC = new ProfileInfoDC(this, inflate, view);
        profileEngine = new NickEditEngine(this);

        // The holder is set as the main view before fetchProfile, so it exists before any reply is
        // handled.
        setMainDC(profileDC);
        showloading();
        profileEngine.fetchProfile(UserSession.getUserId());
    }


    @Override
    public BaseItemHolder getDC() {
        return profileDC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 10015: {
                //获取用户信息
                dismissLoading();
                // msg.obj must be a ProfileModel. It is stored in both places before the holder
                // refreshes.
                UserSession.saveProfileModelFull((ProfileModel) msg.obj);
                ThirdPartyLogin.saveProfileAsync((ProfileModel) msg.obj);
                profileDC.refreshProfile();
                break;
            }
            case 10000:
                dismissLoading();
                showNetErrorToast();
                break;

            case 10038:
                dismissLoading();
                showToastShort(R.string.permission_error);
                break;

        }
    }

}
