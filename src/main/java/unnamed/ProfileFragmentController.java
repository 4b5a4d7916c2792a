/*
 * Screen controller that builds the profile view (ProfileDC) and loader (ProfileEngine), shows a
 * loading state and asks for page 1 at once. It then reacts to messages: reload and page requests
 * mark the view loading and call the engine, while result, finished and empty messages dismiss
 * loading and update the view.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.dc.ProfileDC;
import com.ixdevex.uplive.profile.engine.ProfileEngine;

public class ProfileFragmentController extends LiveManager {

    private ProfileDC profileDc;
    private ProfileEngine profileEngine;

    public ProfileFragmentController(BaseFragment fragment, LayoutInflater layoutInflater, ViewGroup container) {

        super(fragment, layoutInflater, container);

        profileDc = new ProfileDC(this, layoutInflater, container);
        profileEngine = new ProfileEngine(this);

        setMainDC(profileDc);

        // The loader is shown before the first request so the later finished, result or empty
        // message has one to dismiss.
        showloading();
        profileEngine.loadProfile(1, true);
    }

    @Override
    public BaseItemHolder getDC() {
        return profileDc;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 102: // reload the first page
                profileDc.setLoading(true);
                profileEngine.loadProfile(1, false);
                break;

            case 103: // load the page carried in the message
                profileDc.setLoading(true);
                profileEngine.loadProfile((Integer)message.obj, true);
                break;

            case 10071: // loading finished
                dismissLoading();
                profileDc.setLoading(false);
                profileDc.onLoadComplete();
                break;

            case 10070: // profile data arrived
                dismissLoading();
                profileDc.setLoading(false);

                ProfileResult profileResult = (ProfileResult) message.obj;
                // arg1 equal to 1 is passed as true, any other value as false.
                profileDc.showProfile(profileResult, (message.arg1 == 1) ? true : false);
                break;

            // No profile result: loading is cleared and the empty view shown instead.
            case 10000:
                dismissLoading();
                profileDc.setLoading(false);
                profileDc.showEmptyView();
                break;

        }

    }
}
