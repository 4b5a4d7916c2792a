/*
 * Connects a profile-edit view object to a nick-edit engine. The constructor builds the view,
 * stores it as mainDC for getDC(), then creates the engine with this handler and starts its data
 * load. Results arrive as Android Messages, and handleMessage routes two message codes to the
 * view.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.dc.ProfileEditDC;
import com.ixdevex.uplive.profile.engine.NickEditEngine;

public class ProfileFragmentHandler extends LiveManager {

    private ProfileEditDC profileDc;

    private NickEditEngine engine;

    public ProfileFragmentHandler(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup viewGroup) {
        super(baseFragment, inflater, viewGroup);
        profileDc = new ProfileEditDC(this, inflater, viewGroup);
        mainDC = profileDc;

        engine = new NickEditEngine(this);
        engine.init();
        engine.loadData();
    }

    @Override
    public BaseItemHolder getDC() {
        return mainDC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // msg.obj must be a RankCloakingResult for 10039 and an Integer for 10040, or the cast
            // throws ClassCastException. Any other code is ignored.
            case 10039:
                profileDc.showResult((RankCloakingResult) msg.obj);
                break;
            case 10040:
                profileDc.showStatus((Integer) msg.obj);
                break;
            default:
                break;
        }
    }
}
