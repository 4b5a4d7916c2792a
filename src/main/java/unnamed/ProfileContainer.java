/*
 * Builds the user-center screen. The constructor creates a ProfileDC and registers it as the main
 * display controller. It then starts a ProfileEngine load with argument 1 and a RankEngine load,
 * and shows a loading indicator. handleMessage then routes incoming message codes in two
 * directions. Some trigger an engine reload or refresh. Others pass the result object in msg.obj
 * to the display controller, dismissing loading where a result arrives.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.engine.ProfileEngine;

import java.util.List;

/**
 * description: 用户中心容器
 */
public class ProfileContainer extends LiveManager {

    private ProfileEngine engine;
    private com.ixdevex.uplive.profile.dc.ProfileDC profileDC;
    private com.ixdevex.uplive.profile.engine.RankEngine listEngine;

    public ProfileContainer(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);

        profileDC = new com.ixdevex.uplive.profile.dc.ProfileDC(this, inflater, container);
        setMainDC(profileDC);
        engine = new ProfileEngine(this);
        listEngine = new com.ixdevex.uplive.profile.engine.RankEngine(this);
        engine.load(1);
        listEngine.load();
        showloading();
    }

    @Override
    public BaseItemHolder getDC() {
        return profileDC;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed are ignored. Each result case casts msg.obj to the type its target
        // expects, so a sender must attach an object of that type.
        switch (msg.what) {
            case 102:
                engine.load(1);
                break;
            case 103:
                // msg.obj must hold an Integer, which becomes the load argument.
                Integer type = (Integer) msg.obj;
                engine.load(type);
                break;
            case 10702:
                dismissLoading();
                profileDC.onLoadFinished();
                break;
            case 4009:
                profileDC.showItems((List) msg.obj);
                break;
            case 900008:
                dismissLoading();
                profileDC.showPkResult((PkResultResponse) msg.obj);
                break;
            case 10701:
                dismissLoading();
                profileDC.showListResponse((ListResponse) msg.obj);
                break;
            case 4020:
                Navigator.open(getContext());
                break;
            case 900007:
                // Loading is shown again before the refresh and is hidden by a later result case
                // that calls dismissLoading.
                showloading();
                engine.refresh();
                break;
        }
    }

    public void applyFilter(String countryName) {
        // Does nothing when the display controller is null.
        if (profileDC != null) {
            profileDC.applyFilter(countryName);
        }
    }
}
