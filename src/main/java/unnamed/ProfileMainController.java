/*
 * Drives the profile screen through its own message handler. The constructor queues message 19000,
 * which shows loading, hides the content and asks ProfileEngine for the profile. Message 19001
 * carries a VipInfo to display and then reveals the content. Message 19002 keeps the content
 * hidden and shows a load failure. Both replies dismiss loading first.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.dc.ProfileDC;
import com.ixdevex.uplive.profile.engine.ProfileEngine;

/**
 * info   : 个人资料manager
 */
public class ProfileMainController extends LiveManager {

    private ProfileDC profileDC;
    public ProfileEngine profileEngine;

    public ProfileMainController(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup parent) {
       super(baseFragment, inflater, parent);
       profileDC = new ProfileDC(this, inflater, parent);
       profileEngine = new ProfileEngine(this);
       sendEmptyMessage(19000);
       setMainDC(profileDC);
   }

    @Override
    public BaseItemHolder getDC() {
        return profileDC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 19000: {
                showloading();
                profileDC.setContentShown(false);
                profileEngine.requestProfile();
                break;
            }
            case 19001: {
                dismissLoading();
                // The cast is unchecked, so a 19001 sender must put a VipInfo in obj.
                VipInfo vipInfo = (VipInfo) msg.obj;
                profileDC.showVipInfo(vipInfo);
                profileDC.setContentShown(true);
                break;
            }
            case 19002: {
                dismissLoading();
                profileDC.setContentShown(false);
                profileDC.showLoadFailed();
                break;
            }
        }
    }
}
